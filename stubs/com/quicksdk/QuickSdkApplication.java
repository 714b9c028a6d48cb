/*
 * Stand-in for the channel SDK's Application (sign-in and billing). It does no setup of its own.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
