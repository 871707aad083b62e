/*
 * Checks each button on page 0 by the dialogs, toasts, texts and colours it leaves. Before
 * unlockPage's five reward ads, both 启用配置 and 系统检测 give the 当前配置未完成 prompt. After the unlock, 启用配置
 * toggles, and 系统检测 runs a reward ad and then a timed check that ends in an apology. The device
 * check fills its lines on both pages, and a recreate in the middle of a check must leave the new
 * page untouched.
 */
package com.yc.dwf720;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.fkxc.asxxl.R;
import com.yc.dwf720.controller.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 启用配置, 系统检测, 使用说明 and the device check. A second tap on the same button
 * comes after its 500 ms throttle.
 */
public class ButtonsTest extends AppTestBase {

    @Test
    public void enableConfigNeedsTheUnlockThenToggles() {
        MainActivity activity = start();
        View page = page(activity, 0).getView();
        TextView start = page.findViewById(R.id.tv_btn_start);
        tap(page, "启用配置");
        // texts joins the visible lines, pinning the title, message, button and feed ad
        // placeholder in order.
        assertEquals("提示\n当前配置未完成，请先进行功能配置！\n知道了\n广告 FEED\n", texts(dialogView()));
        tap(dialogView(), "知道了");

        unlockPage(activity, 0);
        // The earlier 启用配置 tap opened a throttle window; moving past it lets this tap count.
        afterThrottle();
        tap(page, "启用配置");
        assertTrue(texts(dialogView()).startsWith("提示\n启用成功"));
        assertEquals("关闭配置", start.getText().toString());
        // Enabling greys the label to #888888; closing brings back white.
        assertEquals(Color.parseColor("#888888"), start.getCurrentTextColor());
        tap(dialogView(), "知道了");

        afterThrottle();
        tap(page, "关闭配置");
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        assertEquals("启用配置", start.getText().toString());
        assertEquals(Color.WHITE, start.getCurrentTextColor());
    }

    @Test
    public void systemTestNeedsTheUnlockThenARewardAdThenSaysSorry() {
        MainActivity activity = start();
        View page = page(activity, 0).getView();
        tap(page, "系统检测");
        assertTrue(texts(dialogView()).contains("当前配置未完成"));
        tap(dialogView(), "知道了");

        unlockPage(activity, 0);
        afterThrottle();
        tap(page, "系统检测");
        assertTrue(texts(dialogView()).startsWith("特别说明\n使用系统检测功能需观看完整视频"));
        tap(dialogView(), "开始检测");
        assertTrue(texts(dialogView()).contains("广告 VIDEO_REWARD"));
        tap(dialogView(), "关闭");
        assertEquals("检测中...\n", texts(dialogView()));
        // The check dialog lasts 2300 ms: it is still up at 2299 ms and is replaced by the apology
        // 1 ms later.
        idle(2299);
        assertTrue(dialog().isShowing());
        idle(1);
        assertTrue(texts(dialogView()).startsWith("非常抱歉\n非常抱歉您的手机配置"));
        // The city 上海 typed during unlockPage stays on the location row after the check.
        assertEquals("修改定位\n上海\n", texts(row(activity, 0, 4)));
    }

    @Test
    public void explainShowsItsHtmlRendered() {
        tap(page(start(), 0).getView(), "使用说明");
        String text = texts(dialogView());
        assertTrue(text.startsWith("使用说明\n如果辅助功能开启之后"));
        assertTrue(text.contains("1.请再次确认配置的功能是否为开启状态；\n2.手动清除辅助缓存；"));
        // No '<' left means the tags were parsed rather than shown as text.
        assertFalse(text.contains("<"));
    }

    @Test
    public void deviceCheckFillsTheDeviceLinesOnce() {
        MainActivity activity = start();
        View page = page(activity, 0).getView();
        TextView state = page.findViewById(R.id.tv_detection_state);
        tap(page, "未检测");
        assertTrue(texts(dialogView()).startsWith("设备检测\n"));
        tap(dialogView(), "开始检测");
        assertEquals("检测中...\n", texts(dialogView()));
        // By 2200 ms the device check has closed its dialog and marked the page as checked.
        idle(2200);
        assertFalse(dialog().isShowing());
        assertEquals("已检测", state.getText().toString());
        assertEquals(Color.parseColor("#09BA07"), state.getCurrentTextColor());
        assertEquals("机型：" + Build.MANUFACTURER + " " + Build.DEVICE + "\n系统：Android " + Build.VERSION.RELEASE + "\n",
                texts(page.findViewById(R.id.tv_mobile)) + texts(page.findViewById(R.id.tv_system)));
        // Page 1 shows 已检测 too, since showDialog runs updateData on every attached ConfigFragment.
        assertEquals("已检测", texts(page(activity, 1).getView().findViewById(R.id.tv_detection_state)).trim());

        Dialog last = dialog();
        // Once the device is checked, tapping 已检测 opens no dialog, so the latest dialog is
        // unchanged.
        tap(page, "已检测");
        assertEquals(last, dialog());
    }

    @Test
    public void checksStillRunningWhenThePageIsRecreatedEndQuietly() {
        ActivityController<MainActivity> controller = launch();
        View page = page(controller.get(), 0).getView();
        unlockPage(controller.get(), 0);
        afterThrottle();
        tap(page, "系统检测");
        tap(dialogView(), "开始检测");
        tap(dialogView(), "关闭");
        tap(page, "未检测");
        tap(dialogView(), "开始检测");
        // Both timed checks are still pending when recreate destroys the page; idle(2300) lets
        // their delays pass.
        controller.recreate();
        idle(2300);
        // The new page starts unchecked, and the old check's result never reaches it.
        assertEquals("未检测", texts(page(controller.get(), 0).getView().findViewById(R.id.tv_detection_state)).trim());
    }
}
