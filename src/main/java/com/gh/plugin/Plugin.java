/*
 * Only logs a debug message when init is called; the activity argument is not used.
 */
package com.gh.plugin;

import android.app.Activity;
import android.util.Log;

public class Plugin {
    private static final String TAG = "DJV_LOG";
    public static void init(final Activity act) {
        Log.d(TAG , "GH的初始化");
    }

}
