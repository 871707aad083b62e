package com.yc.dwf720.compat;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast for messages, and a long tip toast shown while an ad plays, which setShow(true)
 * allows and dismissTips() takes away.
 */
public class ToastCompat {
    private static boolean isShow;
    private static Toast tipsToast;

    public static void setShow(boolean show) {
        isShow = show;
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showTips(Context context, String text) {
        // A tip shows only while setShow(true) stands. dismissTips() clears it, so each ad has to
        // allow tips again.
        if (!isShow) return;
        // Kept so that dismissTips() can cancel it before its long duration ends.
        tipsToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        tipsToast.show();
    }

    public static void dismissTips() {
        isShow = false;
        if (tipsToast != null) {
            tipsToast.cancel();
            tipsToast = null;
        }
    }
}
