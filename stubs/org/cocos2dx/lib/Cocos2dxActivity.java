/*
 * Stand-in for the game engine's activity: a plain activity with an empty screen; no engine runs.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
