/*
 * Stand-in for the sign-in service's login request. It reaches no server and signs in nobody: it
 * logs the request, keeps the last one in `last`, and, done, ends the progress dialog.
 */
package com.game.sdk.ui.asyTask;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.game.sdk.util.DialogUtil;

public class LoginAccPwdAsyTask {
    public static LoginAccPwdAsyTask last;

    public final String username;
    public final String password;
    public final Activity activity;
    public final int type;
    public final String phone;
    public final String code;
    public final String acc;
    public final String pwd;

    public LoginAccPwdAsyTask(String username, String password, Activity activity, int type,
                              String phone, String code, String acc, String pwd) {
        this.username = username;
        this.password = password;
        this.activity = activity;
        this.type = type;
        this.phone = phone;
        this.code = code;
        this.acc = acc;
        this.pwd = pwd;
    }

    public void execute() {
        last = this;
        Log.d("LoginAccPwdAsyTask", "login " + username + " type " + type);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissDialog();
            }
        });
    }
}
