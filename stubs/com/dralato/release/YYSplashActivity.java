/*
 * Stand-in for the channel SDK's splash screen: a plain screen that ends after one second by
 * calling onSplashStop.
 */
package com.dralato.release;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class YYSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, 1000);
    }

    public abstract void onSplashStop();
}
