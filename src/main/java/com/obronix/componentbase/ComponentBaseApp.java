/*
 * Application base class that starts utilcodex and ARouter when the process is created; mAppType
 * is kept for subclasses.
 */
package com.obronix.componentbase;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

/**
 * Base application of the app's modules: sets up routing and utilcodex.
 */
public class ComponentBaseApp extends Application {

    /**
     * Static application context read by PreferenceUtil and ZToast, so it must hold a context
     * before they run.
     */
    public static Context ctx;
    protected int mAppType;

    @Override
    public void onCreate() {
        super.onCreate();
        // Gradle's manifest merge would have started utilcodex; here it is started by hand.
        Utils.init(this);
        // ARouter must be set up before any build(...).navigation() call, such as the login jump
        // in the feed adapters.
        ARouter.init(this);
    }
}
