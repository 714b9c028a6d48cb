/*
 * Shows a view in its own overlay window above every activity. A drag moves the window; with
 * move type 2 a release slides it to the nearer screen side. A tap is left to the view's own
 * click listener.
 */
package moc.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Builder is the only way in, and each call to build adds the view to the window manager once. The
 * touch listener it installs keeps its drag state between events.
 */
public class FloatWindow {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Only the value 2 changes behavior: after a drag the window slides to the nearer side,
         * while any other value leaves it where the drag ended.
         */
        private int moveType;
        /**
         * This defaults to an adapter whose callbacks do nothing, so build works without
         * setViewStateListener.
         */
        private ViewStateListenerAdapter listener = new ViewStateListenerAdapter();

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public Builder setViewStateListener(ViewStateListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final Point screen = new Point();
            wm.getDefaultDisplay().getSize(screen);
            // TYPE_APPLICATION_OVERLAY draws above other apps' windows and needs the
            // draw-over-other-apps permission; FLAG_NOT_FOCUSABLE lets key input go to the window
            // beneath.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = 0;
            // The window starts at the left edge, a third of the way down; on a 1920-pixel-tall
            // display, y is 640.
            params.y = screen.y / 3;
            // Movement within the touch slop counts as a tap, so small jitter does not move the
            // window.
            final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
            view.setOnTouchListener(new View.OnTouchListener() {
                private float downX, downY;
                private int startX, startY;
                private boolean dragged;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            listener.onTouch();
                            downX = event.getRawX();
                            downY = event.getRawY();
                            // Offsets are measured in raw screen coordinates from the window
                            // position at touch-down, because the view moves with the window and
                            // its local coordinates would shift under the finger.
                            startX = params.x;
                            startY = params.y;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float dx = event.getRawX() - downX;
                            float dy = event.getRawY() - downY;
                            // Once past the slop, dragged stays true for the rest of the gesture,
                            // so later small moves still track. With a slop of 8, a 5-pixel move
                            // is ignored and a 10-pixel move starts the drag.
                            if (dragged || Math.hypot(dx, dy) > slop) {
                                dragged = true;
                                params.x = startX + (int) dx;
                                params.y = startY + (int) dy;
                                wm.updateViewLayout(view, params);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // A tap, or a drag with any other move type, reports onMoveAnimEnd at
                            // once; a drag with type 2 reports it only after the slide ends.
                            if (dragged && moveType == 2) {
                                slideToSide(wm, params, screen.x);
                            } else {
                                listener.onMoveAnimEnd();
                            }
                            break;
                    }
                    // Returning false for a tap lets the view handle the events itself, so its
                    // click listener fires; a drag consumes the events, so no click follows.
                    return dragged;
                }
            });
            wm.addView(view, params);
        }

        private void slideToSide(final WindowManager wm, final WindowManager.LayoutParams params, int screenWidth) {
            // The side is chosen by the view's center. On a 1080-wide screen, a 100-wide view at
            // x=400 has its center at 450, which is at most 540, so it goes to 0; at x=600 it goes
            // to 980.
            final boolean left = params.x + view.getWidth() / 2 <= screenWidth / 2;
            ValueAnimator animator = ValueAnimator.ofInt(params.x, left ? 0 : screenWidth - view.getWidth());
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.x = (Integer) animation.getAnimatedValue();
                    wm.updateViewLayout(view, params);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // isRight gets true when the view came to rest at the left edge, and it is
                    // called before onMoveAnimEnd.
                    listener.isRight(left);
                    listener.onMoveAnimEnd();
                }
            });
            animator.start();
        }
    }
}
