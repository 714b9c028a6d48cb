/*
 * Sets up a draggable floating rocket overlay and native speed control for the app's main process.
 * AppInit, run from the Application, reads the asset config into static fields, may switch the
 * feature off depending on the CPU ABI, loads the native libraries and builds the overlay through
 * FloatWindow. act_init, run from a resumed activity, records that activity so that a click can
 * animate over it and open the speed dialog. The overlay collapses to a half view half a second
 * after it stops moving and grows back on touch, with the rocket's facing chosen by which half of
 * the screen it sits in. All state is static and shared by these callbacks, so act_init must have
 * stored an activity before isRight_ or a click uses it.
 */
package moc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import moc.floatwindow.FloatWindow;
import moc.floatwindow.ViewStateListenerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class DJV {
    public static final String TAG = "MZZ_DJV";
    /**
     * Last side reported by FloatWindow through isRight; it sets which way the flying rocket
     * drifts in the click animation.
     */
    private static boolean isRight = true;
    /**
     * Pixels that the clicked rocket copy moves up and sideways.
     */
    private static final int OFFSET = 60;//偏移量
    /**
     * In milliseconds, passed to AnimatorSet.setDuration for the click animation.
     */
    private static final int Duration = 500;//持续时间
    //so是否已加载
    public static boolean isLoad = false;
    /**
     * Created in AppInit on the calling thread's looper; onTouch removes every pending callback on
     * it, so a scheduled collapse never fires after a touch.
     */
    public static Handler sHandler;
    /**
     * The floating overlay, inflated once in AppInit and read by every listener callback and by
     * isRight_.
     */
    @SuppressLint("StaticFieldLeak")
    static View sImageView;
    /**
     * Last main-process activity passed to act_init; it hosts the click animation and the speed
     * dialog, and nothing here clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity mActivity;
    //真正的最大速度
    public static int true_max_speed = 0;
    /**
     * Loaded from config in AppInit: true_max_speed caps JNICall.setNeedSpeed, while
     * fake_max_speed is the value handed to ShowSpeedDialog.setMaxSpeed.
     */
    public static int fake_max_speed = 0;
    public static String sTips;
    /**
     * Master switch. It defaults to on, is overwritten from config, and is forced off by a failed
     * config read or by the ABI hide flags; when off, AppInit stops before native loading and the
     * overlay.
     */
    public static boolean sSwitchspeed = true;
    /**
     * Guards the one-time call of ShowSpeedDialog.setSpeed with 1 in AppInit.
     */
    public static boolean isInit = false;
    /**
     * Library names from config, cleared and refilled on each AppInit run.
     */
    public static ArrayList<String> soNames = new ArrayList<>();
    private static boolean sSpeed_view_hide_x86 = false;
    private static boolean sSpeed_view_hide_arm = false;
    public static int showTips = 0;
    /**
     * Click latch: true while a click animation runs, so further taps start nothing until it ends
     * or is cancelled.
     */
    public static boolean tag = false;

    /**
     * 供Activity调用
     *
     * @param activity
     */
    public static void act_init(Activity activity) {
        // Only the main process stores the activity; calls from other processes leave mActivity as
        // it was.
        boolean is_main_process = isMainProcess(activity);
        Log.e(TAG, "act_init is_main_process: " + is_main_process);

        if (is_main_process) {
            Log.e(TAG, "act_init ");
            mActivity = activity;
            if (!sSwitchspeed) return;
        }
    }

    /**
     * 供Application调用
     *
     * @param application
     */
    public static void AppInit(Application application) {
        // Everything below runs only in the main process, so other processes of the app never load
        // native code or create the overlay.
        boolean is_main_process = isMainProcess(application);
        boolean emulator = isEmulator();
        Log.e(TAG, "AppInit is_main_process: " + is_main_process);

        if (is_main_process) {
            if (!isInit) {
                ShowSpeedDialog.setSpeed(application, 1);
            }
            isInit = true;
            sHandler = new Handler();
            try {
                // Any failure reading or parsing the config lands in the catch and switches the
                // feature off, including a missing so_name array, whose length call then throws.
                JSONObject jsonObject = Kits.read_assets_config(application);
                JSONArray jsonArray = jsonObject.optJSONArray(Const.so_name);
                soNames.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry is turned into a string by concatenation, and empty results are
                    // skipped.
                    String so_name = jsonArray.get(i) + "";
                    if (!TextUtils.isEmpty(so_name)) {
                        soNames.add(so_name);
                    }
                }

                // Missing keys fall back to defaults: switch on, both max speeds 10, both hide
                // flags off.
                sSwitchspeed = jsonObject.optBoolean(Const.switchspeed, true);
                int local_maxspeed = jsonObject.optInt(Const.maxspeed, 10);
                int local_fake_maxspeed = jsonObject.optInt(Const.fake_maxspeed, 10);
                ShowSpeedDialog.setMaxSpeed(application, local_fake_maxspeed);
                ShowSpeedDialog.setTrueMaxSpeed(application, local_maxspeed);
                fake_max_speed = local_fake_maxspeed;
                true_max_speed = local_maxspeed;
                sSpeed_view_hide_x86 = jsonObject.optBoolean(Const.speed_view_hide_x86, false);
                sSpeed_view_hide_arm = jsonObject.optBoolean(Const.speed_view_hide_arm, false);
                sTips = jsonObject.optString(Const.tips);
            } catch (Exception e) {
                e.printStackTrace();
                sSwitchspeed = false;
            }


            Log.e(TAG, "emulator " + emulator + "   sSpeed_view_hide_x86 " + sSpeed_view_hide_x86 + "   sSpeed_view_hide_arm " + sSpeed_view_hide_arm);
            // Example: an x86 ABI with speed_view_hide_x86 true, or a non-x86 ABI with
            // speed_view_hide_arm true, switches the feature off before any native code loads.
            if (emulator && sSpeed_view_hide_x86) {
                sSwitchspeed = false;
            }
            if (!emulator && sSpeed_view_hide_arm) {
                sSwitchspeed = false;
            }

            if (!sSwitchspeed) return;

            // 加载so并获取方法
            Kits.load_so(application);
            // The native calls run only if isLoad is true once Kits.load_so has returned.
            if (isLoad) {
                String packageName = JNICall.getPackageName();
                Log.e("AppInit getPackageName", packageName + "");
                JNICall.initSpeedUp(1);
            }
            // The overlay starts as the full rocket facing right; the delayed task at the end of
            // this method later swaps in the half view.
            sImageView = LayoutInflater.from(application).inflate(MResource.getIdentifier(application, "layout", Const.a_djv_ufo), null);
            //初始化为全尺寸火箭
            sImageView.findViewById(getViewId(application, Const.main_view)).setVisibility(View.VISIBLE);
            RelativeLayout half_view = sImageView.findViewById(getViewId(application, Const.half_view));
            half_view.setVisibility(View.GONE);
            ImageView rocket_l = sImageView.findViewById(getViewId(application, Const.rocket_l));
            ImageView rocket_r = sImageView.findViewById(getViewId(application, Const.rocket_r));
            rocket_l.setVisibility(View.GONE);
            rocket_r.setVisibility(View.VISIBLE);


            tag = false;
            // FloatWindow sends these callbacks as the user drags and taps the overlay; they
            // switch between the full and half views.
            ViewStateListenerAdapter stateListenerAdapter = new ViewStateListenerAdapter() {
                @Override
                public void onTouch() {
                    Log.e(TAG, "onPositionUpdate:  ");
                    // Cancels any pending collapse, and restores the full view if it was
                    // collapsed, so the overlay stays full while held.
                    sHandler.removeCallbacksAndMessages(null);
                    View main_view = sImageView.findViewById(getViewId(application, Const.main_view));
                    if (main_view.getVisibility() == View.GONE) {
                        main_view.setVisibility(View.VISIBLE);
                        RelativeLayout half_view = sImageView.findViewById(getViewId(application, Const.half_view));
                        half_view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onMoveAnimEnd() {
                    // Removing older callbacks first means only the latest drag end schedules a
                    // collapse, 500 ms after movement stops.
                    sHandler.removeCallbacksAndMessages(null);
                    sHandler.postDelayed(new Runnable() {
                        public void run() {
                            sImageView.findViewById(getViewId(application, Const.main_view)).setVisibility(View.GONE);
                            RelativeLayout half_view = sImageView.findViewById(getViewId(application, Const.half_view));
                            half_view.setVisibility(View.VISIBLE);
                            // isRight_ is true when the overlay's left edge is at or left of
                            // screen centre; with width 1080 the centre is 540, so x 20 shows
                            // rocket_r_half and x 900 shows rocket_l_half.
                            if (isRight_()) {
                                sImageView.findViewById(getViewId(application, Const.rocket_l_half)).setVisibility(View.GONE);
                                sImageView.findViewById(getViewId(application, Const.rocket_r_half)).setVisibility(View.VISIBLE);
                            } else {
                                sImageView.findViewById(getViewId(application, Const.rocket_l_half)).setVisibility(View.VISIBLE);
                                sImageView.findViewById(getViewId(application, Const.rocket_r_half)).setVisibility(View.GONE);
                            }
                        }
                    }, 500);


                    Log.e(TAG, "onMoveAnimEnd:  ");
                }

                @Override
                public void isRight(boolean isright) {
                    // Stores the side for the click animation and shows the full-size rocket image
                    // matching it.
                    DJV.isRight = isright;
                    if (sImageView != null) {
                        ImageView rocket_l = sImageView.findViewById(getViewId(application, Const.rocket_l));
                        ImageView rocket_r = sImageView.findViewById(getViewId(application, Const.rocket_r));
                        if (isright) {
                            rocket_l.setVisibility(View.GONE);
                            rocket_r.setVisibility(View.VISIBLE);
                        } else {
                            rocket_r.setVisibility(View.GONE);
                            rocket_l.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onClick() {
                    // The latch is set once the activity check passes, so only one animation can
                    // run at a time and a tap with no live activity leaves later taps working.
                    if (!tag) {
                        if ((mActivity != null) && (!mActivity.isFinishing())) {
                            tag = true;
                            int location[] = new int[2];
                            // Screen position of the overlay; both animated copies start from this
                            // point in the activity's content view.
                            sImageView.getLocationOnScreen(location);
                            int x = location[0];
                            int y = location[1];

                            if (mActivity != null) {
                                //获取apk 自带页面根View。
                                final FrameLayout contentView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                                // Two fresh inflations of the overlay layout: a background copy
                                // with both rockets gone, and a moving copy with yup hidden and
                                // the rocket on the isRight_ side made invisible.
                                View rocket_background = LayoutInflater.from(application).inflate(MResource.getIdentifier(application, "layout", Const.a_djv_ufo), null);
                                View rocket_view = LayoutInflater.from(application).inflate(MResource.getIdentifier(application, "layout", Const.a_djv_ufo), null);
                                rocket_background.findViewById(getViewId(application, Const.rocket_l)).setVisibility(View.GONE);
                                rocket_background.findViewById(getViewId(application, Const.rocket_r)).setVisibility(View.GONE);
                                rocket_view.findViewById(getViewId(application, Const.yup)).setVisibility(View.INVISIBLE);
                                if (isRight_()) {
                                    rocket_view.findViewById(getViewId(application, Const.rocket_l)).setVisibility(View.INVISIBLE);
                                } else {
                                    rocket_view.findViewById(getViewId(application, Const.rocket_r)).setVisibility(View.INVISIBLE);

                                }
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                contentView.addView(rocket_background, layoutParams);
                                contentView.addView(rocket_view, layoutParams);
                                // Over 500 ms the background copy stays at (x, y) and fades to
                                // half alpha, while the rocket copy fades out and moves up by
                                // OFFSET and sideways by OFFSET toward isRight; from (100, 800)
                                // with isRight true it ends at (160, 740).
                                AnimatorSet background_anima = new AnimatorSet();
                                background_anima.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        // The real overlay is hidden as soon as the copies start
                                        // animating.
                                        sImageView.setVisibility(View.GONE);

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator a) {
                                        // The copies are removed before the speed dialog opens on
                                        // mActivity, and the latch is then released.
                                        contentView.removeView(rocket_background);
                                        contentView.removeView(rocket_view);
                                        ShowSpeedDialog.show(mActivity);
                                        tag = false;
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        tag = false;
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                background_anima.setDuration(Duration).playTogether(

                                        ObjectAnimator.ofFloat(rocket_background, "y", y, y),
                                        ObjectAnimator.ofFloat(rocket_background, "x", x, x),

                                        ObjectAnimator.ofFloat(rocket_view, "y", y, y - OFFSET),
                                        ObjectAnimator.ofFloat(rocket_view, "x", x, isRight ? x + OFFSET : x - OFFSET),
                                        ObjectAnimator.ofFloat(rocket_view, "alpha", 1.f, 0.f),
                                        ObjectAnimator.ofFloat(rocket_background, "alpha", 1f, 0.5f)
                                );
                                background_anima.start();
                            }
                        }
                    }
                }
            };
            // Taps on the overlay go to the same adapter's onClick that FloatWindow could call.
            sImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stateListenerAdapter.onClick();
                }
            });
            // Hands the overlay to FloatWindow under the application context, with move type 2 and
            // the adapter as its state listener.
            FloatWindow.with(application.getApplicationContext())
                    .setView(sImageView)
                    .setMoveType(2)
                    .setViewStateListener(stateListenerAdapter).build();
            // Half a second after setup the overlay collapses to the half view with the
            // right-facing half rocket, without consulting isRight_.
            sHandler.postDelayed(new Runnable() {
                public void run() {
                    sImageView.findViewById(getViewId(application, Const.main_view)).setVisibility(View.GONE);
                    RelativeLayout half_view = sImageView.findViewById(getViewId(application, Const.half_view));
                    half_view.setVisibility(View.VISIBLE);
                    sImageView.findViewById(getViewId(application, Const.rocket_l_half)).setVisibility(View.GONE);
                    sImageView.findViewById(getViewId(application, Const.rocket_r_half)).setVisibility(View.VISIBLE);
                }
            }, 500);
        }

    }

    /**
     * Returns the field itself, so callers see later AppInit rebuilds of the list.
     */
    public static ArrayList<String> getSoNames(){
        return soNames;
    }

    /**
     * 获取屏幕的宽度
     */
    @SuppressLint("NewApi")
    static int getScreenWidth(Context context) {
        // Width in pixels of the default display, read through WindowManager.
        Point sPoint = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(sPoint);
        return sPoint.x;
    }

    static boolean isRight_() {
        // Needs mActivity to have been set by act_init, since the width lookup goes through that
        // activity.
        int screenWidth = getScreenWidth(mActivity);
        int center = screenWidth / 2;
        int x[] = new int[2];
        sImageView.getLocationOnScreen(x);
        Log.e(TAG, "isRight_: " + x[0] + "   " + center);

        return x[0] <= center;
    }

    /**
     * Resolves a view id by name through MResource with resource type id.
     */
    private static int getViewId(Context context, String name) {
        return MResource.getIdentifier(context, "id", name);
    }


    /**
     * 是否在模拟器
     *
     * @return
     */
    public static boolean isEmulator() {
        // Reads ro.product.cpu.abi through Build's hidden getString by reflection. The result is
        // true only if the value contains x86, and false if the lookup throws; for example
        // arm64-v8a gives false and x86_64 gives true.
        boolean checkProperty = true;
        try {
            Method method = Build.class.getDeclaredMethod("getString", String.class);
            method.setAccessible(true);
            String cpuAbi = (String) method.invoke(new Build(), "ro.product.cpu.abi");
            Log.e(TAG, "isEmulator: " + cpuAbi);
            if (!cpuAbi.contains("x86"))
                checkProperty = false;
        } catch (Exception e) {
            e.printStackTrace();
            checkProperty = false;
        }
        return checkProperty;
    }


    private static String getCPU() {
        String cpu = Build.CPU_ABI;

        if (cpu.contains("mips")) {
            return "mips";
        } else if (cpu.contains("x86"))

        {
            return "x86";
        } else if (cpu.contains("armeabi-v7a")) {
            return "armeabi-v7a";
        } else {
            return "armeabi";
        }

    }


    /**
     * 是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        // Finds the running process named after the package and returns true only if its pid
        // equals this process's pid. The loop stops at the first name match, so a match with
        // another pid gives false.
        String packagename = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mRunningProcess = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo amProcess : mRunningProcess) {
            if (amProcess.processName.equals(packagename)) {
                int pid = amProcess.pid;
                if (android.os.Process.myPid() == pid) {
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
