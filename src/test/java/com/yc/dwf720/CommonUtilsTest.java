/*
 * Checks five CommonUtils helpers: stripping [linkid=N] tags, finding the Activity behind a
 * wrapped Context, telling whether that Activity has ended, network availability by context, and
 * copying text to the clipboard with a toast.
 */
package com.yc.dwf720;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.yc.dwf720.controller.MainActivity;
import com.yc.dwf720.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * CommonUtils where a fault could hide.
 */
public class CommonUtilsTest extends AppTestBase {

    @Test
    public void linkTagsAreStrippedUpToAnUnclosedOne() {
        // Each complete tag is removed whatever its number, even a repeated one, so a, b and c are
        // joined into abc.
        assertEquals("abc", CommonUtils.getStringWithNoLink("a[linkid=3]b[linkid=4]c[linkid=3]"));
        // The first tag is removed, but the trailing [linkid=5 has no closing bracket and is kept
        // as plain text, giving ab[linkid=5.
        assertEquals("ab[linkid=5", CommonUtils.getStringWithNoLink("a[linkid=1]b[linkid=5"));
    }

    @Test
    public void activityIsFoundThroughWrappersAndItsEndIsSeen() {
        MainActivity activity = start();
        Context wrapped = new ContextThemeWrapper(activity, 0);
        // ContextThemeWrapper is a ContextWrapper, so the lookup has to unwrap it to reach the
        // activity; the application context has no activity behind it and gives null.
        assertSame(activity, CommonUtils.findActivity(wrapped));
        assertNull(CommonUtils.findActivity(activity.getApplicationContext()));
        assertFalse(CommonUtils.isActivityDestory(wrapped));
        // The answer depends on the context passed: true through the activity's wrapper, false for
        // the application context.
        assertTrue(CommonUtils.isNetworkAvailable(wrapped));
        assertFalse(CommonUtils.isNetworkAvailable(activity.getApplicationContext()));
        // After finish(), both the activity and the wrapper around it count as ended, so the ended
        // check also looks through wrappers.
        activity.finish();
        assertTrue(CommonUtils.isActivityDestory(activity));
        assertTrue(CommonUtils.isActivityDestory(wrapped));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        MainActivity activity = start();
        CommonUtils.copy(activity, "wx123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be the first clip item, and the latest toast must be 复制成功.
        assertEquals("wx123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
