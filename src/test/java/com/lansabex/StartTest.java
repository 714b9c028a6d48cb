/*
 * Runs the app's start under Robolectric as the manifest declares it. The manifest's application,
 * or APP when configured in its place, must create the overlay with itself as the view's context.
 * The launcher splash must hand off to Main after about a second. Main must register itself with
 * DJV, keep the screen on, and forward each lifecycle step to three SDKs, which is checked through
 * their log tags. The channel splash must tell its listener once, and Plugin.init must log a
 * single line.
 */
package com.lansabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.dralato.release.quick.YYChannelSplashActivity;
import com.gh.plugin.Plugin;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import moc.APP;
import moc.DJV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start as the manifest declares it, Main's SDK calls, the channel splash and Plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void idle(long ms) {
        // idleFor advances the looper's clock, so delayed posts such as the one-second splash
        // timer run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static Object overlayContext() {
        // The overlay view is read from DJV by reflection, and its context shows which object
        // created it.
        return ((View) ReflectionHelpers.getStaticField(DJV.class, "sImageView")).getContext();
    }

    @Test
    public void launcherSplashOpensMainWhichStartsItsSdks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertSame(app, overlayContext());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MySplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(MySplashActivity.class, launch).setup().get();
        idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<Main> main = Robolectric.buildActivity(Main.class, next).setup();
        assertSame(main.get(), ReflectionHelpers.getStaticField(DJV.class, "mActivity"));
        assertTrue((main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        main.pause().stop().destroy();
        // Each tag's log order shows that Main forwards every lifecycle step, in order, and
        // nothing extra.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), logs("QuickSdk"));
        assertEquals(List.of("init pg1", "onResume", "onPause", "onDestroy"), logs("Liblyt"));
        assertEquals(List.of("init", "onResume", "onPause", "onDestroy"), logs("SDK"));
    }

    @Test
    @Config(application = APP.class)
    public void appWithoutItsOwnApplicationRunsTheSameSetup() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof APP);
        assertSame(RuntimeEnvironment.getApplication(), overlayContext());
    }

    @Test
    public void channelSplashTellsItsListenerOnceAndFinishes() {
        int[] told = new int[1];
        // The listener is static on the activity, so it is set before the screen is built, and the
        // lambda counts each splashFinish call.
        YYChannelSplashActivity.setSplashListener(() -> told[0]++);
        ActivityController<YYChannelSplashActivity> first = Robolectric.buildActivity(YYChannelSplashActivity.class).setup();
        idle(1000);
        assertEquals(1, told[0]);
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        // A second splash with the same listener must not tell it again, so told[0] stays 1.
        Robolectric.buildActivity(YYChannelSplashActivity.class).setup();
        idle(1000);
        assertEquals(1, told[0]);
    }

    @Test
    public void pluginInitLogs() {
        Plugin.init(Robolectric.buildActivity(Activity.class).get());
        assertEquals(List.of("GH的初始化"), logs("DJV_LOG"));
    }
}
