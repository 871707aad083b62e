/*
 * Drives the configuration pages through their UI to check how row values are set and paid for.
 * Tapping a row opens its options popup, while 修改定位 takes a typed city instead. A locked choice
 * first raises a reward-ad dialog whose 当前进度 text counts closed ads out of five, and the value
 * lands only after the ad is watched. The tests then check three things: an unlocked row applies
 * at once, five ads unlock one page for 启用配置, and values, counts and unlocked rows return per page
 * after a restart or recreation.
 */
package com.yc.dwf720;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fkxc.asxxl.R;
import com.yc.dwf720.controller.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A row set from its popup or, for 修改定位, from the city dialog; a locked row needs a
 * reward ad, five of them unlock the page; values, count and unlocked rows are kept per page.
 */
public class ConfigRowsTest extends AppTestBase {

    /**
     * Cuts the count out of the dialog text, between 当前进度（, which is five characters (hence the
     * +5), and 次）, so it yields something like 0/5.
     */
    private static String progress() {
        String text = texts(dialogView());
        return text.substring(text.indexOf("当前进度（") + 5, text.indexOf("次）"));
    }

    /**
     * A value counts as applied only when the row shows its name and value on two lines and the
     * latest toast names both.
     */
    private static void assertApplied(MainActivity activity, int page, int row, String name, String value) {
        assertEquals(name + "\n" + value + "\n", texts(row(activity, page, row)));
        assertEquals(name + "已设置为： " + value, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedRowFromPopupIsAppliedAfterTheRewardAdAndStaysUnlocked() {
        MainActivity activity = start();
        row(activity, 0, 0).performClick();
        idle(0);
        // The popup lists four options. The first, 流畅, is the row's starting value and is drawn
        // black, while the next is grey #666666.
        assertEquals("流畅\n高清\n超高清\nHDR\n", texts(popup()));
        RecyclerView entries = popup().findViewById(R.id.rv_pop);
        assertEquals(Color.BLACK, ((TextView) entries.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) entries.getChildAt(1)).getCurrentTextColor());

        // Choosing a locked option shows the ad dialog at 0/5, and the row takes 超高清 only after
        // the ad is watched.
        tap(popup(), "超高清");
        assertEquals("0/5", progress());
        watchRewardAd();
        assertApplied(activity, 0, 0, "画质", "超高清");

        // The row stays unlocked, so a second pick closes with no ad dialog and applies at once.
        pick(activity, 0, 0, "HDR");
        assertFalse(dialog().isShowing());
        assertApplied(activity, 0, 0, "画质", "HDR");

        // Another row on the same page is still locked, and progress reads 1/5 from the one ad
        // already closed.
        pick(activity, 0, 1, "60帧");
        assertEquals("1/5", progress());
    }

    @Test
    public void locationRowTakesTheCityAfterTheAdThenAtOnceAndIgnoresAnEmptyOne() {
        MainActivity activity = start();
        // The padded city is trimmed, so it is applied as 上海.
        typeCity(activity, 0, " 上海 ");
        assertEquals("0/5", progress());
        watchRewardAd();
        assertApplied(activity, 0, 4, "修改定位", "上海");

        typeCity(activity, 0, "北京");
        assertFalse(dialog().isShowing());
        assertApplied(activity, 0, 4, "修改定位", "北京");

        // A blank city is ignored and the row keeps 北京.
        typeCity(activity, 0, "  ");
        assertEquals("修改定位\n北京\n", texts(row(activity, 0, 4)));
    }

    @Test
    public void fiveClosedRewardAdsUnlockTheWholePageOnly() {
        MainActivity activity = start();
        String[] values = {"高清", "60帧", "低", "开"};
        // Four ads on the four option rows reach only 4/5, so 启用配置 still reports 当前配置未完成.
        for (int i = 0; i < 4; i++) {
            pick(activity, 0, i, values[i]);
            watchRewardAd();
        }
        tap(page(activity, 0).getView(), "启用配置");
        assertTrue(texts(dialogView()).contains("当前配置未完成"));
        tap(dialogView(), "知道了");

        // The fifth ad, taken on the location row, completes the page, and the next 启用配置 tap
        // reports 启用成功.
        typeCity(activity, 0, "上海");
        assertEquals("4/5", progress());
        watchRewardAd();
        afterThrottle();
        tap(page(activity, 0).getView(), "启用配置");
        assertTrue(texts(dialogView()).startsWith("提示\n启用成功"));

        // Unlocking is per page: page 1 still asks for an ad and starts at 0/5.
        pick(activity, 1, 0, "2K");
        assertEquals("0/5", progress());
    }

    @Test
    public void valuesCountAndUnlockedRowsSurviveARestartPerPage() {
        // Unlocks are made on page 0 row 0, page 1 row 1 and page 1 row 4, and idle(500) lets
        // pending work run before the activities are destroyed.
        MainActivity activity = start();
        pick(activity, 0, 0, "HDR");
        watchRewardAd();
        pick(activity, 1, 1, "高");
        watchRewardAd();
        typeCity(activity, 1, "广州");
        watchRewardAd();
        idle(500);
        destroyActivities();

        activity = start();
        // Values come back per page: page 0's location stays 未设置 while page 1's keeps 广州.
        assertEquals("画质\nHDR\n", texts(row(activity, 0, 0)));
        assertEquals("修改定位\n未设置\n", texts(row(activity, 0, 4)));
        assertEquals("特效\n高\n", texts(row(activity, 1, 1)));
        assertEquals("修改定位\n广州\n", texts(row(activity, 1, 4)));
        // Page 0 row 0 stays unlocked. Page 0 has one closed ad (1/5) and page 1 has two (2/5), so
        // the counts are kept apart.
        pick(activity, 0, 0, "流畅");
        assertApplied(activity, 0, 0, "画质", "流畅");
        pick(activity, 0, 1, "90帧");
        assertEquals("1/5", progress());
        tap(dialogView(), "关闭");
        pick(activity, 1, 0, "1080P");
        assertEquals("2/5", progress());
    }

    @Test
    public void eachPageKeepsItsOwnRowsAndKeysWhenTheActivityIsRecreated() {
        ActivityController<MainActivity> controller = launch();
        pick(controller.get(), 1, 1, "高");
        watchRewardAd();
        idle(500);
        ((ViewPager) controller.get().findViewById(R.id.vp_main)).setCurrentItem(1);
        controller.recreate();
        idle(0);

        MainActivity activity = controller.get();
        assertEquals(1, activity.getFragmentPosition());
        // Page 1 row 0 keeps 720P and page 0 row 0 keeps 流畅, so recreation doesn't mix up the
        // pages' rows.
        assertEquals("分辨率\n720P\n", texts(row(activity, 1, 0)));
        assertEquals("画质\n流畅\n", texts(row(activity, 0, 0)));
        // The row unlocked before recreation applies at once, while page 0 still shows 0/5, so the
        // pages' counts stay separate.
        pick(activity, 1, 1, "中");
        assertApplied(activity, 1, 1, "特效", "中");
        pick(activity, 0, 1, "60帧");
        assertEquals("0/5", progress());
    }
}
