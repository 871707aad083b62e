/*
 * Starts the main activity and checks the default text of both pages in view order: page 0's five
 * rows, buttons and device lines, and the first two rows of page 1.
 */
package com.yc.dwf720;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yc.dwf720.controller.MainActivity;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsEachPageWithItsRowsButtonsAndDeviceLines() {
        MainActivity activity = start();
        assertEquals("画质\n流畅\n帧率\n30帧\n阴影\n关\n抗锯齿\n关\n修改定位\n未设置\n"
                        + "使用说明\n启用配置\n系统检测\n未检测\n机型：\n系统：\n",
                texts(page(activity, 0).getView()));
        assertTrue(texts(page(activity, 1).getView()).startsWith("分辨率\n720P\n特效\n低\n"));
    }
}
