/*
 * Stand-in for a third-party SDK that Main starts; it only logs the calls it gets.
 */
package com.lansabex;

import android.app.Activity;
import android.util.Log;

public class Liblyt {
    private static final String TAG = "Liblyt";

    public static void init(Activity activity, String id) {
        Log.d(TAG, "init " + id);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }
}
