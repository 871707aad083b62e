package com.yc.dwf720.ad.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK (ad networks can't be had here). A full-screen type shows a plain
 * placeholder dialog marked as an ad with a 关闭 control; closing it (关闭 or back) completes and
 * dismisses the ad. A feed ad puts a placeholder view into its container. No loading, no timers.
 */
public class SAdSDK {
    private static final SAdSDK IMPL = new SAdSDK();

    public static SAdSDK getImpl() {
        return IMPL;
    }

    public void showAd(Activity activity, AdType type, AdCallback callback) {
        if (activity == null || activity.isFinishing()) {
            callback.onNoAd(new AdError(-1, "no activity"));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(placeholder(activity, "广告 " + type));
        TextView close = placeholder(activity, "关闭");
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            callback.onComplete();
            callback.onDismissed();
        });
        dialog.show();
        callback.onPresent();
    }

    public void showAd(Activity activity, AdType type, AdCallback callback, ViewGroup container) {
        if (container == null) {
            callback.onNoAd(new AdError(-1, "no container"));
            return;
        }
        container.removeAllViews();
        container.addView(placeholder(container.getContext(), "广告 " + type));
        callback.onPresent();
    }

    private static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#3F51B5"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 40, 40, 40);
        return view;
    }
}
