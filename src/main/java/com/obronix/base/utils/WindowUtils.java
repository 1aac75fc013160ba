/*
 * Switches an activity's window into or out of full screen, and can hide the navigation bar.
 */
package com.obronix.base.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * Shows the activity full screen (hiding the status bar) or not, and hides the navigation bar
     * when asked.
     */
    public static void full(boolean fullScreen, boolean hideNavigation, Activity activity) {
        if (fullScreen) {
            // FLAG_FULLSCREEN hides the status bar; clearing it brings the bar back.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hideNavigation) {
            // This replaces every system UI visibility flag on the decor view with only the
            // hide-navigation flag; passing false leaves the current flags untouched.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
