/*
 * Shows a non-cancelable progress dialog with a message while a request runs.
 */
package com.game.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogUtil {

    public static void showDialog(Activity activity, String msg) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }
}
