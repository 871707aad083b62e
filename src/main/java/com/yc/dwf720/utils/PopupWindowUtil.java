package com.yc.dwf720.utils;

import android.util.DisplayMetrics;
import android.view.View;

public class PopupWindowUtil {

    /**
     * Returns the screen position {x, y} that puts contentView under anchorView, or above it when
     * it does not fit below, with its right edge on the screen's right edge.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        DisplayMetrics metrics = anchorView.getResources().getDisplayMetrics();
        // UNSPECIFIED lets contentView take its natural size before any window holds it.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int anchorBottom = anchorLoc[1] + anchorView.getHeight();
        // E.g. a screen 1920 high, anchor bottom at 1700, window 300: only 220 is free, so it
        // opens above.
        boolean showUp = metrics.heightPixels - anchorBottom < windowHeight;
        // E.g. a screen 1080 wide and a window 400 wide give x = 680.
        return new int[]{metrics.widthPixels - contentView.getMeasuredWidth(),
                showUp ? anchorLoc[1] - windowHeight : anchorBottom};
    }
}
