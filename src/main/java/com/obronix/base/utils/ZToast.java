/*
 * Shows a short toast from a string resource using the application context, so no activity is
 * needed.
 */
package com.obronix.base.utils;

import android.widget.Toast;

import com.obronix.componentbase.ComponentBaseApp;

public class ZToast {

    public static void showShort(int resId) {
        Toast.makeText(ComponentBaseApp.ctx, resId, Toast.LENGTH_SHORT).show();
    }
}
