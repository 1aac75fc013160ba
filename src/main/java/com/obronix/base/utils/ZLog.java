/*
 * Info-level logging that passes tag and message straight to Android's Log.
 */
package com.obronix.base.utils;

import android.util.Log;

public class ZLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
