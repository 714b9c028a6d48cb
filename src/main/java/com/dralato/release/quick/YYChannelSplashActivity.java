/*
 * Splash screen that reports its end to one static listener, and on each resume passes itself to
 * DJV, which stores it as the current activity when running in the main process.
 */
package com.dralato.release.quick;

import com.dralato.release.YYSplashActivity;

import moc.DJV;

public class YYChannelSplashActivity extends YYSplashActivity
{
    /**
     * Static so it can be set before the activity exists; only one listener is held at a time.
     */
    private static YYChannelSplashListener sListener;

    public static void setSplashListener(YYChannelSplashListener listener)
    {
        sListener = listener;
    }

    @Override
    public void onSplashStop()
    {
        if (sListener != null)
            sListener.splashFinish();
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cleared after the base class runs, so a listener set for this screen is not reused for a
        // later one.
        sListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        DJV.act_init(this);
    }
}
