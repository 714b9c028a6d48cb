/*
 * Stand-in for a third-party SDK that Main starts; it only logs the calls it gets.
 */
package com.lansabex;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class SDK {
    private static final String TAG = "SDK";
    private static final SDK INSTANCE = new SDK();

    public static void init(Activity activity) {
        Log.d(TAG, "init");
    }

    public static SDK getInstance() {
        return INSTANCE;
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
