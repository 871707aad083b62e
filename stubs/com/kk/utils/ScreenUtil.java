package com.kk.utils;

import android.content.Context;

/**
 * Stand-in for the kk utils screen helper (not served by any registry): converts dp to pixels.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
