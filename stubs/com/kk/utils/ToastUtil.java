package com.kk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the kk utils toast helper (not served by any registry): a short Toast.
 */
public class ToastUtil {

    public static void toast2(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
