/*
 * Application class that runs QuickSdkApplication's setup first, then passes itself to
 * DJV.AppInit.
 */
package com.lansabex;

import com.quicksdk.QuickSdkApplication;

import moc.DJV;

// 项目的application 可以在此进行三方平台的初始化

public class GameApplication extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		DJV.AppInit(this);
	}
}
