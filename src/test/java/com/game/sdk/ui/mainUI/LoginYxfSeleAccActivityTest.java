/*
 * Tests the account-choice sign-in screen under Robolectric. Each test opens it with two accounts
 * plus the phone, code, account and password extras from an earlier screen, then drives its
 * picker, login button, close button and back key. Login must pass the picked account to
 * LoginAccPwdAsyTask and show a progress dialog that closes once the main looper runs. Close and
 * back must return to the screen that matches the type extra and pass the extras on, except that
 * with no active network close only warns.
 */
package com.game.sdk.ui.mainUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.game.sdk.domain.ResultCode;
import com.game.sdk.ui.asyTask.LoginAccPwdAsyTask;
import com.game.sdk.ui.weight.NumberPickerView;
import com.game.sdk.util.Tip;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class LoginYxfSeleAccActivityTest {

    /**
     * The type extra picks where close and back lead: the tests below expect 1 to lead to
     * LoginPhoneActivity and 2 to LoginPwdActivity.
     */
    private static Activity open(int type) {
        ResultCode result = new ResultCode();
        for (String name : new String[] {"ann", "bob"}) {
            ResultCode.YxfUser user = new ResultCode.YxfUser();
            user.username = name;
            user.password = name + "-pw";
            result.yxfUserList.add(user);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginYxfSeleAccActivity.class)
                .putExtra("type", type).putExtra("ResultCode", result)
                .putExtra("phone", "138").putExtra("code", "1234").putExtra("acc", "me").putExtra("pwd", "pw");
        // setup runs create, start and resume, so the picker is already filled when a test reads
        // it.
        return Robolectric.buildActivity(LoginYxfSeleAccActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, String id) {
        // Ids are looked up by resource name at runtime, the same way MResource resolves them.
        activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
    }

    @Test
    public void loginRunsWithTheChosenAccount() {
        Activity activity = open(2);
        NumberPickerView picker = activity.findViewById(activity.getResources().getIdentifier("picker", "id", activity.getPackageName()));
        // The picker shows each account's username in list order and starts on the first one.
        assertEquals(Arrays.asList("ann", "bob"), Arrays.asList(picker.getDisplayedValues()));
        assertEquals(0, picker.getValue());

        click(activity, "btn_login");
        // LoginAccPwdAsyTask.last holds the most recent request, so each click is checked by what
        // that request carried.
        assertEquals("ann", LoginAccPwdAsyTask.last.username);
        assertEquals("ann-pw", LoginAccPwdAsyTask.last.password);
        assertEquals(2, LoginAccPwdAsyTask.last.type);
        assertEquals("1234", LoginAccPwdAsyTask.last.code);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在登录...", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        // The dialog stays up until the main looper's queued work runs, and that work must close
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // setValueInternal with notify true moves the picker and fires its change listener, as a
        // user scroll would; NumberPicker.setValue alone does not notify listeners.
        ReflectionHelpers.callInstanceMethod(android.widget.NumberPicker.class, picker, "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        click(activity, "btn_login");
        assertEquals("bob", LoginAccPwdAsyTask.last.username);
        assertEquals("bob-pw", LoginAccPwdAsyTask.last.password);
    }

    private static void assertReturnedTo(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("138", next.getStringExtra("phone"));
        assertEquals("1234", next.getStringExtra("code"));
        assertEquals("me", next.getStringExtra("acc"));
        assertEquals("pw", next.getStringExtra("pwd"));
        // The screen must also finish, so it does not stay underneath the one it opened.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeAndBackReturnToTheScreenOfTheType() {
        Activity phone = open(1);
        click(phone, "iv_finish");
        assertReturnedTo(phone, LoginPhoneActivity.class);

        Activity pwd = open(2);
        // The back key must take the same path as the close button.
        pwd.onBackPressed();
        assertReturnedTo(pwd, LoginPwdActivity.class);
    }

    @Test
    public void closeWithoutNetworkOnlyWarns() {
        Activity activity = open(1);
        // With no active network, NetworkImpl reports disconnected, so close must only show
        // Tip.NET_WORSE and leave the screen open.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(activity, "iv_finish");
        assertEquals(Tip.NET_WORSE, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
