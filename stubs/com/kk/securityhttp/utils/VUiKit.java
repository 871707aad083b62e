package com.kk.securityhttp.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the security-http library's UI kit (not served by any registry): runs a task on the
 * main looper after a delay.
 */
public class VUiKit {

    public static void postDelayed(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
