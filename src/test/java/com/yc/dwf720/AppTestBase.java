/*
 * Time moves only when a test says so: the main looper through idle, and RxJava's computation
 * scheduler through afterThrottle. Lookups go by the pager's fragment tag, the latest dialog or
 * popup, and the RecyclerView's laid-out rows. tap and texts walk the visible view tree, and pick,
 * typeCity, watchRewardAd and unlockPage chain these into user flows.
 */
package com.yc.dwf720;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fkxc.asxxl.R;
import com.yc.dwf720.controller.ConfigFragment;
import com.yc.dwf720.controller.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

/**
 * Starts MainActivity as the launcher does, taps views as a user would, and destroys every started
 * activity after the test so that no page stays on EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    /**
     * Stands still until advanceTimeBy is called, so a throttle window never closes on its own.
     */
    private final TestScheduler throttleClock = new TestScheduler();

    /** The buttons' 500 ms tap throttle runs on this clock, which afterThrottle() moves on. */
    @Before
    public void holdThrottleClock() {
        // Each Schedulers.computation() lookup after this returns throttleClock, so throttles set
        // up during the test run on it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> throttleClock);
    }

    @After
    public void releaseThrottleClock() {
        RxJavaPlugins.reset();
    }

    protected void afterThrottle() {
        // Advancing runs the timers due by then, which ends a pending throttle window so the next
        // tap counts.
        throttleClock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
    }

    protected ActivityController<MainActivity> launch() {
        // setup drives create, start, post-create, resume and visible, so the pages exist and are
        // resumed on return.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        idle(0);
        return controller;
    }

    protected MainActivity start() {
        return launch().get();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<MainActivity> controller : controllers) {
            // Skips an activity the test has already destroyed; after recreate, get() returns the
            // new activity.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    protected static void idle(long millis) {
        // idleFor moves the paused main looper's clock by millis and runs every task due by then;
        // 0 runs only what is due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static ConfigFragment page(MainActivity activity, int position) {
        // Null when the pager has not created that page yet; the cast passes null through.
        return (ConfigFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + position);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    protected static View row(MainActivity activity, int page, int row) {
        RecyclerView rv = page(activity, page).getView().findViewById(R.id.rv_config);
        // getChildAt counts laid-out children, so this is list row n only while the list is
        // scrolled to its top.
        return rv.getChildAt(row);
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static void pick(MainActivity activity, int page, int row, String value) {
        row(activity, page, row).performClick();
        // Lets the row's popup show before its value is tapped.
        idle(0);
        tap(popup(), value);
    }

    protected static void typeCity(MainActivity activity, int page, String city) {
        row(activity, page, 4).performClick();
        idle(0);
        ((EditText) dialogView().findViewById(R.id.et_city)).setText(city);
        tap(dialogView(), "确定");
    }

    /** On the 特别说明 prompt: 前往解锁, then close the reward ad. */
    protected static void watchRewardAd() {
        assertEquals("特别说明", ((TextView) dialogView().findViewById(R.id.tv_title)).getText().toString());
        tap(dialogView(), "前往解锁");
        assertTrue(texts(dialogView()).contains("广告 VIDEO_REWARD"));
        tap(dialogView(), "关闭");
    }

    /** Five reward ads watched from the page's rows, which unlocks the page. */
    protected static void unlockPage(MainActivity activity, int page) {
        for (int i = 0; i < 4; i++) {
            row(activity, page, i).performClick();
            idle(0);
            ((ViewGroup) popup()).getChildAt(1).performClick();
            idle(0);
            watchRewardAd();
        }
        typeCity(activity, page, "上海");
        watchRewardAd();
    }

    /** Taps the first shown view under root whose text is the given one. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        view.performClick();
        idle(0);
    }

    private static View find(View view, String text) {
        // Hidden views and their subtrees are skipped, so a GONE control such as TextDialog's 关闭
        // in mode 1 is never tapped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text, searched depth first in child order, so "关闭" does not match
        // "关闭配置".
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown views under view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        // Empty TextViews add no line, so a dialog titled 提示 with one message and 知道了 reads
        // "提示\n<message>\n知道了\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }
}
