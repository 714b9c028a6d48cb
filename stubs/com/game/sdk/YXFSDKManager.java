/*
 * Stand-in for the sign-in service's manager: it reports the screen's orientation and leaves the
 * window as it is.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class YXFSDKManager {
    private final Context context;

    private YXFSDKManager(Context context) {
        this.context = context;
    }

    public static YXFSDKManager getInstance(Context context) {
        return new YXFSDKManager(context);
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void getWindow(Activity activity, int margin) {
        Log.d("YXFSDKManager", "getWindow " + margin);
    }
}
