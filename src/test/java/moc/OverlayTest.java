/*
 * Checks the floating overlay and the speed dialog that GameApplication creates at start-up,
 * driving them through DJV's static view. The tests advance the main looper's clock so the
 * overlay's timed work runs. The full rocket collapses to a half view after about half a second. A
 * drag slides the window to the nearer side and shows that side's rocket. A tap plays views over
 * the current activity before the speed dialog opens. The speed tests check the stepper's bounds,
 * that the value is kept, and the value that reaches JNICall.
 */
package moc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansabex.Main;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The overlay and speed dialog as GameApplication sets them up at the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private static View view(View root, String name) {
        // Ids are resolved by name through MResource, as ShowSpeedDialog does.
        return root.findViewById(MResource.getIdentifier(root.getContext(), "id", name));
    }

    private static boolean shown(View root, String name) {
        return view(root, name).isShown();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // FloatWindow reads raw coordinates, which for a freshly obtained event equal the x and y
        // given here.
        DJV.sImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void drag(float fromX, float toX) {
        touch(MotionEvent.ACTION_DOWN, fromX, 100);
        // The move is well past the touch slop, for example 150 pixels for drag(250, 100), so it
        // counts as a drag.
        touch(MotionEvent.ACTION_MOVE, toX, 110);
        touch(MotionEvent.ACTION_UP, toX, 110);
    }

    private static Main resumedMain() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Advances 600 ms so the work posted while Main starts has run before the test touches the
        // overlay.
        idle(600);
        return main;
    }

    @Test
    public void setupLoadsSpeedLibraryAndShowsRightRocketThenHalfView() {
        assertTrue(DJV.isLoad);
        // The dialog shows a maximum of 10, while the stored true maximum is 8.
        assertEquals(8, DJV.true_max_speed);
        assertEquals(10, DJV.fake_max_speed);
        assertEquals("djvspeed", DJV.getSoNames().get(0));
        idle(100);
        assertTrue(DJV.sImageView.isAttachedToWindow());
        assertTrue(shown(DJV.sImageView, Const.rocket_r));
        assertFalse(shown(DJV.sImageView, Const.rocket_l));
        idle(500);
        assertFalse(shown(DJV.sImageView, Const.main_view));
        assertTrue(shown(DJV.sImageView, Const.rocket_r_half));
    }

    @Test
    public void dragGoesToNearerSideAndCollapsesToThatSidesHalfRocket() {
        resumedMain();
        touch(MotionEvent.ACTION_DOWN, 10, 100);
        idle(10);
        assertTrue(shown(DJV.sImageView, Const.main_view));
        // After this 240-pixel drag, the test expects the release to end at the right edge, that
        // is, screen width minus view width.
        touch(MotionEvent.ACTION_MOVE, 250, 110);
        touch(MotionEvent.ACTION_UP, 250, 110);
        idle(300);
        int[] location = new int[2];
        DJV.sImageView.getLocationOnScreen(location);
        assertEquals(DJV.getScreenWidth(DJV.sImageView.getContext()) - DJV.sImageView.getWidth(), location[0]);
        // Resting on the right edge, the view shows the rocket for that side and hides the other
        // one.
        assertTrue(shown(DJV.sImageView, Const.rocket_l));
        assertFalse(shown(DJV.sImageView, Const.rocket_r));
        idle(500);
        assertTrue(shown(DJV.sImageView, Const.rocket_l_half));
        assertFalse(shown(DJV.sImageView, Const.rocket_r_half));

        // Dragging 150 pixels back to the left must bring the window to x 0 with the other rocket
        // shown.
        drag(250, 100);
        idle(300);
        assertTrue(shown(DJV.sImageView, Const.rocket_r));
        DJV.sImageView.getLocationOnScreen(location);
        assertEquals(0, location[0]);
    }

    @Test
    public void touchWithoutDragKeepsPlaceAndCollapsesAgain() {
        resumedMain();
        touch(MotionEvent.ACTION_DOWN, 10, 100);
        // A 1-pixel move stays within the slop, so there is no drag: the full view shows briefly
        // and then collapses again.
        touch(MotionEvent.ACTION_MOVE, 11, 100);
        touch(MotionEvent.ACTION_UP, 11, 100);
        idle(300);
        assertTrue(shown(DJV.sImageView, Const.main_view));
        idle(300);
        assertTrue(shown(DJV.sImageView, Const.rocket_r_half));
    }

    private static Dialog tapOpensDialog(Main main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        int children = content.getChildCount();
        // Two clicks must add two views to the activity's content and hide the overlay; after 600
        // ms both views are gone and the latest dialog is returned.
        DJV.sImageView.performClick();
        DJV.sImageView.performClick();
        assertEquals(children + 2, content.getChildCount());
        assertEquals(View.GONE, DJV.sImageView.getVisibility());
        idle(600);
        assertEquals(children, content.getChildCount());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tapFliesRocketOverActivityThenOpensDialogAndCloseRestoresOverlay() {
        Main main = resumedMain();
        Dialog dialog = tapOpensDialog(main);
        assertTrue(dialog.isShowing());
        view(dialog.getWindow().getDecorView(), Const.x).performClick();
        assertFalse(dialog.isShowing());
        idle(10);
        assertEquals(View.VISIBLE, DJV.sImageView.getVisibility());
    }

    @Test
    public void tapWhileActivityFinishingLeavesLaterTapsWorking() {
        // A tap while Main is finishing must not block the next Main's tap from opening the
        // dialog.
        resumedMain().finish();
        DJV.sImageView.performClick();
        assertTrue(tapOpensDialog(resumedMain()).isShowing());
    }

    @Test
    public void speedStepsWithinShownMaximumAndNativeGetsItCapped() {
        Main main = resumedMain();
        View root = tapOpensDialog(main).getWindow().getDecorView();
        TextView current = (TextView) view(root, Const.currt_speed);
        assertEquals("1x", current.getText().toString());
        assertEquals("10x", ((TextView) view(root, Const.speed_count)).getText().toString());
        assertTrue(shown(root, Const.unadd_un));
        // Stepping below 1 is refused, and twelve steps up stop at the shown maximum of 10.
        view(root, Const.unadd).performClick();
        assertEquals("1x", current.getText().toString());
        for (int i = 0; i < 12; i++) {
            view(root, Const.add).performClick();
        }
        assertEquals("10x", current.getText().toString());
        assertTrue(shown(root, Const.add_un));
        assertFalse(shown(root, Const.add));
        // JNICall must have logged this exact line once the shown speed reached 10; the test's
        // name ties it to the native side getting a value below the shown maximum.
        assertTrue(ShadowLog.getLogsForTag("JNICall").stream().anyMatch(l -> l.msg.equals("setNeedSpeed: true8")));
        view(root, Const.unadd).performClick();
        assertEquals("9x", current.getText().toString());

        view(root, Const.x).performClick();
        View again = tapOpensDialog(main).getWindow().getDecorView();
        // The speed is kept in shared preferences, so a newly opened dialog starts at 9x.
        assertEquals("9x", ((TextView) view(again, Const.currt_speed)).getText().toString());
    }

    @Test
    public void setNeedSpeedPassesNothingWithoutLibrary() {
        // isLoad is a static field, so it is set back to true at the end to keep it from carrying
        // into other tests.
        DJV.isLoad = false;
        ShadowLog.clear();
        JNICall.setNeedSpeed(5);
        assertTrue(ShadowLog.getLogsForTag("JNICall").isEmpty());
        DJV.isLoad = true;
    }
}
