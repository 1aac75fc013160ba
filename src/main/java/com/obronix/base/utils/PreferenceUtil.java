/*
 * Single holder of the app's private preferences file "app"; AreaUtils reads through sp(), and the
 * save methods write publishing flags.
 */
package com.obronix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obronix.componentbase.ComponentBaseApp;

/**
 * The app's settings and state kept on the device.
 */
public class PreferenceUtil {

    private static final PreferenceUtil INSTANCE = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched again on each call through ComponentBaseApp.ctx, which must already hold a context.
     */
    public SharedPreferences sp() {
        return ComponentBaseApp.ctx.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * apply() writes in the background, so this returns before the value reaches disk.
     */
    public void saveShowPublishError(boolean show) {
        sp().edit().putBoolean("show_publish_error", show).apply();
    }

    public void saveShowPublishData(String data) {
        sp().edit().putString("show_publish_data", data).apply();
    }
}
