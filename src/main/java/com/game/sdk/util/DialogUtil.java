/*
 * Shows a non-cancelable progress dialog with a message while a request runs, until the request
 * dismisses it.
 */
package com.game.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogUtil {
    private static ProgressDialog dialog;

    public static void showDialog(Activity activity, String msg) {
        dismissDialog();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
