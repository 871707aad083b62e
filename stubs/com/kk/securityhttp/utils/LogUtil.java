package com.kk.securityhttp.utils;

import android.util.Log;

/**
 * Stand-in for the security-http library's logger (not served by any registry): writes to
 * android.util.Log.
 */
public class LogUtil {

    public static void msg(String msg) {
        Log.d("LogUtil", msg);
    }
}
