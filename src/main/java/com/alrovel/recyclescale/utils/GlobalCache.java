/*
 * Singleton with no state of its own: getContext asks MyApp.getInstance() on every call, so it
 * returns whatever that holds at the time.
 */
package com.alrovel.recyclescale.utils;

import android.content.Context;

import com.alrovel.recyclescale.MyApp;

/**
 * Process-wide holder of the application context.
 */
public class GlobalCache {
    private static final GlobalCache INSTANCE = new GlobalCache();

    public static GlobalCache getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return MyApp.getInstance();
    }
}
