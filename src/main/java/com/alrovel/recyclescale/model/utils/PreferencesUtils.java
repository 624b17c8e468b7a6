/*
 * Stores and reads values in the private "share_data" preferences file. put chooses the typed
 * setter from the value's runtime class and writes with apply, so other readers in the process see
 * the change at once while the disk write finishes later. get chooses the typed getter from the
 * default's class. A key must therefore be read back with a default of the type it was stored as.
 */
package com.alrovel.recyclescale.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrovel.recyclescale.MyApp;

/**
 * 描    述：SharedPreferences 工具，值按其类型保存，按默认值的类型读回
 */
public class PreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp(MyApp.getInstance()).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, null included, is saved as its String.valueOf text. For example,
            // put("k", null) stores "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp(MyApp.getInstance());
        if (defaultValue instanceof Integer) {
            // The stored type must match the default's type. For example, after
            // put("organizationId", "5"), the call get("organizationId", 0) makes
            // SharedPreferences throw ClassCastException.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default reads a string. A default of any other class, such as a Double,
        // fails this cast.
        return sp.getString(key, (String) defaultValue);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }
}
