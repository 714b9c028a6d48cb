/*
 * Java side of the native methods, plus setNeedSpeed, which caps a requested speed at
 * DJV.true_max_speed and forwards it only when DJV.isLoad is true.
 */
package moc;

import android.util.Log;

/**
 * 用来调用c++代码。
 */
public class JNICall
{
    private static final String TAG = "JNICall";

    public native static void initSpeedUp(int processPriority);

    /**
     * 设置加速的倍数，不超过 true_max_speed
     */
    public static void setNeedSpeed(int speed) {
        if (DJV.isLoad) {
            Log.e(TAG, "setNeedSpeed: " + speed);

            int true_speed = DJV.true_max_speed;
            // Example: with true_max_speed 10, a request of 16 sends 10, while a request of 4
            // sends 4.
            if (speed > true_speed) {
                Log.e(TAG, "setNeedSpeed: true" + true_speed);

                setSpeed(true_speed);
            } else {
                setSpeed(speed);
            }
        }
    }

    public native static void setSpeed(int speed);

    public native static String getPackageName();
}
