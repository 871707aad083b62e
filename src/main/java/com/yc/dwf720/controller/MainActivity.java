/*
 * Builds two ConfigFragment pages in a ViewPager from fixed row lists and keeps state the pages
 * read back: the selected page and whether an interstitial is showing. onRestart posts
 * EventAdSplash. Once the user goes on, showDialog runs updateData on each attached
 * ConfigFragment. insertAd requests one interstitial at a time and frees its guard on no ad or
 * dismissal.
 */
package com.yc.dwf720.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fkxc.asxxl.R;
import com.yc.dwf720.ad.core.AdCallback;
import com.yc.dwf720.ad.core.AdError;
import com.yc.dwf720.ad.core.AdType;
import com.yc.dwf720.ad.core.SAdSDK;
import com.yc.dwf720.model.bean.ConfigInfo;
import com.yc.dwf720.model.bean.EventAdSplash;
import com.yc.dwf720.view.wdigets.TextDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Starts at 0 to match the pager's first item; only onPageSelected changes it.
     */
    private int fragmentPosition = 0;
    private boolean isInsertAdShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each page has four rows set from a list and the location row, so its five reward ads
        // can be watched from its own rows.
        List<List<ConfigInfo>> pages = Arrays.asList(
                rows(row("画质", "流畅", "高清", "超高清", "HDR"), row("帧率", "30帧", "60帧", "90帧"),
                        row("阴影", "关", "低", "高"), row("抗锯齿", "关", "开")),
                rows(row("分辨率", "720P", "1080P", "2K"), row("特效", "低", "中", "高"),
                        row("声音", "关", "开"), row("视野", "默认", "广角")));
        ViewPager viewPager = findViewById(R.id.vp_main);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager has no fragment for the position; the pager tags the
                // result android:switcher:<pager id>:<position>.
                return new ConfigFragment(position, pages.get(position));
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentPosition = position;
            }
        });
    }

    private static ConfigInfo row(String name, String... actions) {
        // The first action is the start value, so row("帧率", "30帧", "60帧", "90帧") starts at 30帧;
        // with no actions at all, actions[0] throws.
        return new ConfigInfo(name, actions[0], actions);
    }

    private static List<ConfigInfo> rows(ConfigInfo... rows) {
        // Copied because the Arrays.asList view is fixed-size and add would throw.
        List<ConfigInfo> list = new ArrayList<>(Arrays.asList(rows));
        // Each page ends with this unset location row, which has null actions and sits at index 4
        // after the four given rows.
        list.add(new ConfigInfo("修改定位", "未设置", null));
        return list;
    }

    /**
     * Coming back to the foreground is when a splash ad would show.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().post(new EventAdSplash());
    }

    public int getFragmentPosition() {
        return fragmentPosition;
    }

    public boolean isInsertAdShowing() {
        return isInsertAdShowing;
    }

    /**
     * Asks to check the device; going on runs the check on every page.
     */
    public void showDialog() {
        TextDialog dialog = new TextDialog(this, "设备检测", "检测当前设备是否可以启用配置", "开始检测", 0);
        dialog.show();
        dialog.setOnViewClickListener(new TextDialog.OnViewClickListener() {
            @Override
            public void clickClose() {
            }

            @Override
            public void clickNext() {
                // getFragments holds only attached fragments, so pages the pager has not created
                // are not updated.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ConfigFragment) {
                        ((ConfigFragment) fragment).updateData();
                    }
                }
            }
        });
    }

    public void insertAd() {
        if (isInsertAdShowing) return;
        isInsertAdShowing = true;
        SAdSDK.getImpl().showAd(this, AdType.INSTER, new AdCallback() {
            @Override
            public void onPresent() {
                sendLog(AdType.INSTER, "show");
            }

            @Override
            public void onClick() {
                sendLog(AdType.INSTER, "click");
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNoAd(AdError error) {
                // Either ending frees the guard, so a failed request does not block later
                // interstitials.
                isInsertAdShowing = false;
            }

            @Override
            public void onDismissed() {
                isInsertAdShowing = false;
            }
        });
    }
}
