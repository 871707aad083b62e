/*
 * Tells ads apart by the text of showing dialogs, such as 广告 FEED, and moves main-looper time by
 * hand. The first test opens 使用说明 twice and times the interstitial after both dialogs close. The
 * second brings the activity back through restart and checks which page's vertical video shows,
 * and that an interstitial or reward video already on screen holds it back.
 */
package com.yc.dwf720;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fkxc.asxxl.R;
import com.yc.dwf720.controller.ConfigFragment;
import com.yc.dwf720.controller.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The feed ad in each dialog, the interstitial after a dialog closes, the vertical video ad
 * when the activity comes back, and one full-screen ad at a time.
 */
public class AdsTest extends AppTestBase {

    private static long shown(String ad) {
        // The tests pass "广告 VIDEO\n" with its newline so that lines reading 广告 VIDEO_REWARD,
        // which start the same way, are not counted.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(ad)).count();
    }

    private static void comeBack(ActivityController<MainActivity> controller) {
        // This path runs onRestart, which posts EventAdSplash; idle(0) then runs whatever that
        // queued.
        controller.pause().stop().restart().start().resume();
        idle(0);
    }

    @Test
    public void feedInEachDialogAndOneInterstitialAfterDialogsClose() {
        MainActivity activity = start();
        for (int i = 0; i < 2; i++) {
            afterThrottle();
            tap(page(activity, 0).getView(), "使用说明");
            ViewGroup feed = dialog().findViewById(R.id.cl_feed);
            assertEquals("广告 FEED", ((TextView) feed.getChildAt(0)).getText().toString());
            tap(dialogView(), "知道了");
        }
        // sendLog builds "ad " + type + " " + event, so a shown feed ad logs "ad FEED show".
        assertTrue(ShadowLog.getLogsForTag("LogUtil").stream().anyMatch(l -> l.msg.equals("ad FEED show")));
        // Two closes give one interstitial, due between 1300 and 1500 ms later: none at 1300 ms,
        // and one after 200 ms more.
        idle(1300);
        assertEquals(0, shown("广告 INSTER"));
        idle(200);
        assertEquals(1, shown("广告 INSTER"));
        assertTrue(activity.isInsertAdShowing());
        tap(dialogView(), "关闭");
        assertFalse(activity.isInsertAdShowing());
    }

    @Test
    public void verticalVideoOnTheSelectedPageOnlyWhenNoOtherFullScreenAdShows() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        ConfigFragment first = page(activity, 0);
        ConfigFragment second = page(activity, 1);
        comeBack(controller);
        assertTrue(first.isVideoAdShowing());
        assertFalse(second.isVideoAdShowing());
        tap(dialogView(), "关闭");
        assertFalse(first.isVideoAdShowing());

        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1, false);
        activity.insertAd();
        comeBack(controller);
        // The interstitial from insertAd is still up, so coming back shows no vertical video.
        assertEquals(0, shown("广告 VIDEO\n"));
        tap(dialogView(), "关闭");

        second.showRewardVideoAd();
        // The second call, made while a reward video shows, must not open another, hence the count
        // of 1.
        second.showRewardVideoAd();
        assertEquals(1, shown("广告 VIDEO_REWARD"));
        comeBack(controller);
        assertEquals(0, shown("广告 VIDEO\n"));
        tap(dialogView(), "关闭");
        comeBack(controller);
        assertTrue(second.isVideoAdShowing());
        assertFalse(first.isVideoAdShowing());
    }
}
