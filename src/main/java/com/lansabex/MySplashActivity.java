/*
 * Splash screen built on QuickSdkSplashActivity with a white background. When the splash ends, it
 * starts Main and finishes itself, so pressing back does not return here.
 */
package com.lansabex;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

import moc.DJV;

/**
 * 启动页和SDK初始化页
 */
public class MySplashActivity extends QuickSdkSplashActivity {

	@Override
	public void onSplashStop() {
		 Intent intent = new Intent(MySplashActivity.this, Main.class);
		 startActivity(intent);
		 finish();
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onResume() {
		super.onResume();
		DJV.act_init(this);
	}
}
