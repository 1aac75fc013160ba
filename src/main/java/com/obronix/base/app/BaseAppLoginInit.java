/*
 * Holds the Application for a start-up step; setMApp must be called before onCreate, which
 * subclasses implement.
 */
package com.obronix.base.app;

import android.app.Application;

/**
 * A module's start-up step, created by name by the application.
 */
public abstract class BaseAppLoginInit {

    protected Application mApp;

    public void setMApp(Application app) {
        mApp = app;
    }

    public abstract void onCreate();
}
