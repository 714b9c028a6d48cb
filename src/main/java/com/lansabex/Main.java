/*
 * Game entry activity built on Cocos2d-x that loads the native "game" library when the class
 * loads. It forwards lifecycle callbacks to three SDK layers: Sdk, SDK and Liblyt. Creation
 * initializes them in the order Sdk, Liblyt, SDK and keeps the screen on. Start-up callbacks call
 * super before the SDKs, while onDestroy calls the SDKs before super.
 */
package com.lansabex;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.quicksdk.Sdk;

import moc.DJV;

import org.cocos2dx.lib.Cocos2dxActivity;

// 项目入口类

public class Main extends Cocos2dxActivity {

    public static Main context;
    private static boolean isCreate = false;
    static {
        // The static initializer runs before any instance exists, so the native code is linked
        // before onCreate.
        System.loadLibrary("game");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Sdk.getInstance().onCreate(this);
        Liblyt.init(this, "pg1");
        SDK.init(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {

        super.onResume();
        DJV.act_init(this);
        SDK.getInstance().onResume();
        Liblyt.onResume(this);
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        SDK.getInstance().onPause();
        Liblyt.onPause(this);
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {

        // The SDK layers are torn down before super.onDestroy, so they run while the activity is
        // not yet destroyed.
        SDK.getInstance().onDestroy();
        Liblyt.onDestroy(this);
        Sdk.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // SDK receives the result before the base class and Sdk after it.
        SDK.getInstance().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {

        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onStart() {

        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }
}
