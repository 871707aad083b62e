package com.yc.dwf720.controller;

import androidx.fragment.app.FragmentActivity;

import com.kk.securityhttp.utils.LogUtil;
import com.yc.dwf720.ad.core.AdType;

public class BaseActivity extends FragmentActivity {

    /**
     * Logs an ad event, such as "show" or "click", of the given ad type.
     */
    public void sendLog(AdType type, String event) {
        // Goes out under LogUtil's tag, and tests look for exact messages such as "ad FEED show".
        LogUtil.msg("ad " + type + " " + event);
    }
}
