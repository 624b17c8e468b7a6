/*
 * Shows a short toast with the application context from any thread. On the main thread it shows at
 * once; elsewhere it is posted to a Handler on the main looper.
 */
package com.alrovel.recyclescale.model.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alrovel.recyclescale.MyApp;

/**
 * 描    述：Toast 工具，可在任意线程调用，显示在主线程
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        Runnable toast = () -> Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }
}
