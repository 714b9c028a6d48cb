/*
 * Stand-in for the sign-in service's other login screen: a plain, empty activity.
 */
package com.game.sdk.ui.mainUI;

import android.app.Activity;

public class LoginPwdActivity extends Activity {
}
