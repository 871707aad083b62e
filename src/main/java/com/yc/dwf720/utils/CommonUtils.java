/*
 * Static helpers for Android UI and system chores: status bar height, stripping link markers from
 * text, enabling hardware acceleration when memory is not low, network checks, clipboard copies
 * with toasts, and launching external activities. Several checks go through
 * isActivityDestory(Context), which uses findActivity to unwrap ContextWrapper layers down to an
 * Activity and treats a context with no Activity as destroyed. No state is kept between calls.
 */
package com.yc.dwf720.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.kk.securityhttp.utils.LogUtil;
import com.kk.utils.ScreenUtil;
import com.kk.utils.ToastUtil;
import com.yc.dwf720.compat.ToastCompat;

public class CommonUtils {

    /**
     * Starts from 25dp converted to pixels and switches to the platform's status_bar_height dimen
     * when that resource id resolves (id > 0).
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = ScreenUtil.dip2px(context, 25);
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resId);
        }
        return statusHeight;
    }


    /**
     * Each pass takes the first [linkid= marker through its closing bracket, removes every
     * identical copy of that segment via replace, and then recurses until no complete segment
     * remains. For example, "a[linkid=7]b[linkid=8]c" becomes "abc" after two passes. A marker
     * with no later ] is left in place.
     */
    public static String getStringWithNoLink(String string) {
        int start = string.indexOf("[linkid=");
        int end = string.indexOf("]", start);
        if (start != -1 && end != -1 && end > start) {
            String linkString = string.substring(start, end + 1);
            string = string.replace(linkString, "");
            return getStringWithNoLink(string);
        } else {
            return string;
        }
    }

    public static void checkActivityHardWare(Activity activity){
        if(CommonUtils.isActivityDestory(activity)){
            return;
        }
        try{
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Hardware acceleration is requested only when the system does not report low memory;
            // any exception is printed and ignored.
            if(!memoryInfo.lowMemory){
                Window window = activity.getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if(context == null){
            return false;
        }
        // A context that does not unwrap to a live Activity, such as the Application context,
        // makes this return false even when a network is connected.
        if(CommonUtils.isActivityDestory(context)){
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Applies the same memory rule as checkActivityHardWare, but without the destroyed check or
     * the exception guard; if the dialog's window is null, nothing is changed.
     */
    public static void checkDialogHardWare(Dialog dialog){
        ActivityManager activityManager = (ActivityManager) dialog.getContext().getSystemService(Activity.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if(!memoryInfo.lowMemory){
            Window window = dialog.getWindow();
            if(window != null){
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }
    }

    /**
     * The account is copied to the clipboard before a fixed launcher component is started in a new
     * task, so the user can paste it there. If that activity is missing, a second toast follows
     * the first one.
     */
    public static void openWinxin(Context context, String wx){
        try{
            ToastUtil.toast2(context,"微信帐号已复制, 正在前往微信...");
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, wx);
            cmb.setPrimaryClip(clip);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        }catch (ActivityNotFoundException e){
            ToastUtil.toast2(context,"请先安装微信");
        }
    }

    public static void copyEmail(Context context, String email){
        ToastUtil.toast2(context,"邮箱帐号已复制");
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, email);
        cmb.setPrimaryClip(clip);
    }

    public static void startBrowser(Context context,String url) {
        LogUtil.msg("startBrowser: url "+url);
        // Empty or null URLs are ignored after logging; any failure to start the ACTION_VIEW
        // intent is reported with a toast instead of being thrown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            ToastCompat.show(context, "未能打开链接");
        }
    }

    public static void callPhone(Context context,String phone){
        // A tel: URI with ACTION_VIEW opens the number in a dialing app rather than placing the
        // call directly.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * Each call returns a new 300 ms ChangeBounds; the return variant adds a decelerating
     * interpolator.
     */
    public static Transition enterTransition() {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setDuration(300);
        return bounds;
    }

    public static Transition returnTransition() {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setInterpolator(new DecelerateInterpolator());
        bounds.setDuration(300);
        return bounds;
    }


    public static boolean isActivityDestory(Activity activity) {
        // isDestroyed only exists from API 17, and this guard requires a level strictly above it,
        // so on API 17 and below only null and isFinishing are checked.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public static boolean isActivityDestory(Context context) {
        Activity activity = findActivity(context);
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Follows getBaseContext recursively through wrappers until it finds an Activity; returns null
     * when the chain ends in a context that is not a wrapper.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static boolean hasWebViewFeature(Context context) {
        // Returns false whenever no live Activity backs the context, regardless of the device
        // feature.
        if (CommonUtils.isActivityDestory(context)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_WEBVIEW);

    }

    /**
     * Unlike copyEmail, this shows the toast after the clip is set.
     */
    public static void copy(Context context, String txt) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, txt);
        cmb.setPrimaryClip(clip);
        ToastCompat.show(context, "复制成功");
    }

}
