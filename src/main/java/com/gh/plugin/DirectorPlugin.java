/*
 * Declares plugin entry points whose bodies are all empty, so calling init, connDownloadPlugin or
 * the private config helpers has no effect. fileMd5Compare reports a match for any input, and the
 * static Handler binds to the Looper of the thread that loads the class.
 */
package com.gh.plugin;

import android.app.Activity;
import android.os.Handler;

/**
 * 导演插件
 */
public class DirectorPlugin {

    public static Handler handler = new Handler();

    public static void init(Activity act) {

    }

    public static void connDownloadPlugin(final int code) throws InterruptedException {

    }

    // MD5 校验未启用，始终通过
    private static boolean fileMd5Compare(String md5 , String path){
        return true;
    }

    private static synchronized void imgConfig(final int js_id){

    }

    private static synchronized void apkConfig(final int js_id){

    }

    private static void loadUninstallApk(final String filePath){

    }
}
