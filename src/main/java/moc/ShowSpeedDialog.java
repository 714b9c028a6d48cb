/*
 * Keeps the chosen speed and the maximum speeds in shared preferences, and shows the dialog that
 * steps the speed between 1 and the shown maximum.
 */
package moc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowSpeedDialog {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Const.dejavu_speed, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the speed and hands it to the native library through JNICall.setNeedSpeed.
     */
    public static void setSpeed(Context context, int speed) {
        prefs(context).edit().putInt(Const.speed, speed).apply();
        JNICall.setNeedSpeed(speed);
    }

    public static void setMaxSpeed(Context context, int maxSpeed) {
        prefs(context).edit().putInt(Const.fake_maxspeed, maxSpeed).apply();
    }

    public static void setTrueMaxSpeed(Context context, int trueMaxSpeed) {
        prefs(context).edit().putInt(Const.maxspeed, trueMaxSpeed).apply();
    }

    public static void show(final Activity activity) {
        final Dialog dialog = new Dialog(activity, MResource.getIdentifier(activity, "style", Const.DJV_Dialog));
        final View root = LayoutInflater.from(activity).inflate(MResource.getIdentifier(activity, "layout", Const.a_djv_set_speed_dialog), null);
        dialog.setContentView(root);
        refresh(activity, root);
        View.OnClickListener step = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int speed = prefs(activity).getInt(Const.speed, 1);
                speed += view.getId() == MResource.getIdentifier(activity, "id", Const.add) ? 1 : -1;
                if (speed >= 1 && speed <= prefs(activity).getInt(Const.fake_maxspeed, 10)) {
                    setSpeed(activity, speed);
                    refresh(activity, root);
                }
            }
        };
        find(activity, root, Const.add).setOnClickListener(step);
        find(activity, root, Const.unadd).setOnClickListener(step);
        find(activity, root, Const.x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The overlay was hidden when its tap animation started; it comes back with the dialog gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (DJV.sImageView != null) {
                    DJV.sImageView.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the kept speed and the maximum, sizes the progress bar, and swaps each step button
     * for its disabled copy at its end of the range.
     */
    private static void refresh(Context context, View root) {
        int speed = prefs(context).getInt(Const.speed, 1);
        int max = prefs(context).getInt(Const.fake_maxspeed, 10);
        ((TextView) find(context, root, Const.currt_speed)).setText(speed + "x");
        ((TextView) find(context, root, Const.speed_count)).setText(max + "x");
        ((LinearLayout.LayoutParams) find(context, root, Const.speed_bar).getLayoutParams()).weight = speed - 1;
        ((LinearLayout.LayoutParams) find(context, root, Const.progress_bg).getLayoutParams()).weight = max - speed;
        find(context, root, Const.speed_progress_root).requestLayout();
        find(context, root, Const.add).setVisibility(speed < max ? View.VISIBLE : View.GONE);
        find(context, root, Const.add_un).setVisibility(speed < max ? View.GONE : View.VISIBLE);
        find(context, root, Const.unadd).setVisibility(speed > 1 ? View.VISIBLE : View.GONE);
        find(context, root, Const.unadd_un).setVisibility(speed > 1 ? View.GONE : View.VISIBLE);
    }

    private static View find(Context context, View root, String name) {
        return root.findViewById(MResource.getIdentifier(context, "id", name));
    }
}
