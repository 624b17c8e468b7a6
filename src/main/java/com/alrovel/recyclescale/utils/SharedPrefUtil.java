/*
 * Stores and reads app settings in one private SharedPreferences file through a single shared
 * instance. getInstance must run first: it opens the file once, from the given context or from
 * GlobalCache's context when that is null, and later calls ignore their argument. Values are saved
 * directly, as Java-serialized objects in Base64 text, or as Gson JSON lists. Each write uses
 * apply, so it updates memory at once and reaches disk in the background. Readers return a fixed
 * default or an empty list when a key is missing.
 */
package com.alrovel.recyclescale.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefUtil {

    private static final String SPNAME = "pplive-sports";
    private static SharedPrefUtil sharedPrefUtil;
    /**
     * Set only by the first getInstance call; every other method reads it and needs that call to
     * have happened.
     */
    private static SharedPreferences perferences;

    /**
     * Synchronized so that two threads calling at once cannot both create an instance.
     */
    public static synchronized SharedPrefUtil getInstance(Context context) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new SharedPrefUtil();
            if (context == null) {
                perferences = GlobalCache.getInstance().getContext().getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
            } else {
                perferences = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
            }
        }
        return sharedPrefUtil;
    }

    public void saveObject(String key, Object object) {
        try {
            SharedPreferences.Editor editor = perferences.edit();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bo);
            oos.writeObject(object);
            // The object must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, and the catch removes the key so no older
            // value is left under it.
            editor.putString(key, new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT)));
            editor.apply();
        } catch (IOException e) {
            remove(key);
            e.printStackTrace();
        }
    }

    public Object getObject(String key) {
        Object object;
        try {
            String value = perferences.getString(key, "");
            // A missing or empty value gives null without attempting to decode.
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            byte[] bytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(bais);
            object = objectInputStream.readObject();
            bais.close();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            remove(key);
            object = null;
        }
        return object;
    }

    public <T> void saveList(String key, List<T> dataList) {
        SharedPreferences.Editor editor = perferences.edit();
        // A null list leaves any stored value untouched instead of clearing it.
        if (dataList == null) {
            return;
        }
        Gson gson = new Gson();
        String jsonString = gson.toJson(dataList);
        editor.putString(key, jsonString);
        editor.apply();
    }

    public <T> List<T> getList(String key) {
        List<T> dataList = new ArrayList<>();
        String dataString = perferences.getString(key, null);
        if (TextUtils.isEmpty(dataString)) {
            return dataList;
        }
        Gson gson = new Gson();
        dataList = gson.fromJson(dataString, new TypeToken<List<T>>() {
        }.getType());
        return dataList;
    }

    public <T> List<T> getList(String key, Class<T> cls) {
        List<T> dataList = new ArrayList<>();
        String dataString = perferences.getString(key, null);
        if (TextUtils.isEmpty(dataString)) {
            return dataList;
        }
        try {
            Gson gson = new Gson();
            // Each array element is converted with the concrete class. If the text is not a JSON
            // array, or an element does not fit cls, the exception is caught and the elements
            // parsed so far are returned.
            JsonArray array = new JsonParser().parse(dataString).getAsJsonArray();
            for (final JsonElement elem : array) {
                dataList.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    public void saveListString(String key, List<String> dataList) {
        SharedPreferences.Editor editor = perferences.edit();
        // A null or empty list is not written, so a previously stored list stays and getListString
        // keeps returning it.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        String jsonString = gson.toJson(dataList);
        editor.putString(key, jsonString);
        editor.apply();
    }

    public List<String> getListString(String key) {
        List<String> dataList = new ArrayList<>();
        String dataString = perferences.getString(key, null);
        if (dataString == null) {
            return dataList;
        }
        Gson gson = new Gson();
        dataList = gson.fromJson(dataString, new TypeToken<List<String>>() {
        }.getType());
        return dataList;
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = perferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = perferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = perferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = perferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return perferences.getBoolean(key, false);
    }

    public boolean getBoolean2(String key) {
        // Same lookup as getBoolean, but a missing key reads as true.
        return perferences.getBoolean(key, true);
    }

    public String getString(String key) {
        return perferences.getString(key, "");
    }

    public String getString(String key, String defaultVal) {
        return perferences.getString(key, defaultVal);
    }

    public Long getLong(String key) {
        // A missing key reads as -1, returned boxed as a Long.
        return perferences.getLong(key, -1L);
    }

    public int getInt(String key) {
        return perferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultVal) {
        return perferences.getInt(key, defaultVal);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = perferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void clearSharedPreferences() {
        SharedPreferences.Editor editor = perferences.edit();
        // Removes every key in this file, including those written by saveObject and the list
        // methods.
        editor.clear();
        editor.apply();
    }

}
