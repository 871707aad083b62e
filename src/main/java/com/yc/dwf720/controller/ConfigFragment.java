/*
 * Shows one page of configuration rows, whose values the user changes through a popup list or, for
 * the location row, through a text dialog. Each change is gated behind a reward video until more
 * than four videos have been watched or that row was unlocked before. The watched count, the row
 * values and the unlocked row indexes are stored through CacheUtils under keys ending in the page
 * position, so each page keeps its own state. A pending change waits in configPosition,
 * popPosition and locationCity until the reward ad's dismissal applies it. Dialogs carry a feed
 * ad, and closing one schedules an interstitial through MainActivity.
 */
package com.yc.dwf720.controller;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fkxc.asxxl.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.dwf720.ad.core.AdCallback;
import com.yc.dwf720.ad.core.AdError;
import com.yc.dwf720.ad.core.AdType;
import com.yc.dwf720.ad.core.SAdSDK;
import com.yc.dwf720.compat.ToastCompat;
import com.yc.dwf720.model.bean.ActionInfo;
import com.yc.dwf720.model.bean.ConfigInfo;
import com.yc.dwf720.model.bean.EventAdSplash;
import com.yc.dwf720.utils.CacheUtils;
import com.yc.dwf720.utils.PopupWindowUtil;
import com.yc.dwf720.view.adapters.ConfigAdapter;
import com.yc.dwf720.view.adapters.PopAdapter;
import com.yc.dwf720.view.wdigets.EditDialog;
import com.yc.dwf720.view.wdigets.TextDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfigFragment extends BaseFragment {

    /**
     * ButterKnife fills these views from R.layout.fragment_config, so they can be used only after
     * the layout is bound.
     */
    @BindView(R.id.rv_config)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn_explain)
    TextView tvBtnExplain;
    @BindView(R.id.tv_btn_start)
    TextView tvBtnStart;
    @BindView(R.id.tv_btn_system)
    TextView tvBtnSystem;
    @BindView(R.id.tv_detection_state)
    TextView tvDetectionState;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_system)
    TextView tvSystem;


    /**
     * Page index. It suffixes the three cache keys and is compared with
     * MainActivity.getFragmentPosition() so that only the visible page reacts to a splash event.
     */
    private int fragmentPosition = 0;
    /**
     * Rows shown in the list. A list cached under KEY_CONFIGDATA takes precedence over the one
     * passed in the arguments.
     */
    private List<ConfigInfo> datas;


    private PopupWindow mPopupWindow;
    private View mPopupView;
    /**
     * The same list instance is handed to PopAdapter, so each row click refills it in place and
     * then calls notifyDataSetChanged. The field is final so that the adapter never loses this
     * reference.
     */
    private final List<ActionInfo> popDatas = new ArrayList<>();
    private ConfigAdapter configAdapter;
    private PopAdapter popAdapter;

    /**
     * Written with HTML line breaks and colored font spans, like the other dialog texts except
     * unsupportedText, which uses a plain newline.
     */
    String explainText = "如果辅助功能开启之后，启动游戏修改配置无效，请尝试下面方法：" +
            "<br>1.请再次确认配置的功能是否为开启状态；" +
            "<br>2.手动清除辅助缓存；" +
            "<font color='#F1211F' >（方法：手机系统-应用管理-找到本软件-清除数据）</font>" +
            "<br>3.点击首页" + "【系统检测】" + "，检测当前设备是否可以启用配置；" +
            "<br><font color='#F1211F' >温馨提示：部分手机可能存在不兼容无法使用，小哥正努力适配全机型；</font>";


    String enableSuccessText = "启用成功，请前往游戏查看是否生效！" +
            "<br><font color='#F1211F' >PS：如游戏内未生效，建议进行" + "【系统检测】" + "</font>";

    String unsupportedText = "非常抱歉您的手机配置，无法使用本软件，\n我们正在努力适配更多设备，敬请期待！";

    String notFinishedText = "当前配置未完成，请先进行功能配置！";

    String systemTestText = "使用系统检测功能需观看完整视频" +
            "<br><font color='#000000' >使用步骤:</font>" +
            "<br>1.点击【开始检测】按钮" +
            "<br>2.安装推荐应用/游戏，并体验3分钟" +
            "<br>3.完整观看完广告";


    /**
     * Row waiting for a reward ad, or -1 when none is waiting; onDismissed applies a change only
     * when this is not -1. popPosition is the chosen index in popDatas.
     */
    private int configPosition = -1;
    private int popPosition = -1;

    /**
     * Filled in initViews as a fixed prefix plus fragmentPosition, so page 2 uses "lookNumber2",
     * "configData2" and "configPositions2".
     */
    private String KEY_LOOKNUMBER;
    private String KEY_CONFIGDATA;
    private String KEY_CONFIGPOSITIONS;

    /**
     * Every gate tests lookNumber <= maxLookCount, so at 4 views the gate still holds and it opens
     * only at 5, which matches the "/5次" shown by getlookHint.
     */
    private final int maxLookCount = 4;     //最大观看数
    /**
     * Count of reward-ad dismissals, loaded from and saved to KEY_LOOKNUMBER.
     */
    private int lookNumber = 0;
    /**
     * These two flags stop a second reward or vertical video from starting while one is up.
     * onSplashAd also reads them.
     */
    private boolean isRewardAdShowing = false;
    private boolean isVideoAdShowing = false;
    /**
     * Toggled by the start button only. It is not cached, so a rebuilt page starts in the "not
     * started" state.
     */
    private boolean startSuccess = false;
    boolean isStartSystemTest;
    /**
     * Unlocked row indexes kept as strings, so lookups go through String.valueOf(configPosition).
     * Rows listed here skip the ad gate.
     */
    private List<String> configPositions = new ArrayList<>();
    /**
     * City typed into the location dialog, held until the reward ad is dismissed. An empty value
     * means a popup choice is pending instead.
     */
    private String locationCity = "";

    /**
     * Android rebuilds a page with the no-argument constructor; initViews then takes the page's
     * position and rows from the arguments that the other constructor set.
     */
    public ConfigFragment() {
        fragmentPosition = 0;
        datas = new ArrayList<>();
    }

    /**
     * Stores position and rows in the arguments, copying the rows into an ArrayList because
     * putSerializable needs a Serializable value. This way a page rebuilt through the empty
     * constructor can restore them.
     */
    public ConfigFragment(int position, List<ConfigInfo> datas) {
        this.datas = datas;
        this.fragmentPosition = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("datas", new ArrayList<>(datas));
        setArguments(args);
    }

    public boolean isRewardAdShowing() {
        return isRewardAdShowing;
    }

    public boolean isVideoAdShowing() {
        return isVideoAdShowing;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashAd(EventAdSplash event) {
        // A splash event never starts a vertical video over a reward or vertical video that is
        // already showing.
        if (isRewardAdShowing || isVideoAdShowing) return;

        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            // Only the page that MainActivity reports as current shows the video, and not while
            // its interstitial is up.
            if (fragmentPosition == mainActivity.getFragmentPosition()) {
                if (mainActivity.isInsertAdShowing()) {
                    return;
                }
                showVideoVerticalAd();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_config;
    }

    @Override
    protected void initViews() {
        // Arguments override the constructor's fields, which matters after a rebuild, where the
        // empty constructor left position 0 and no rows.
        if (getArguments() != null) {
            fragmentPosition = getArguments().getInt("position");
            datas = (List<ConfigInfo>) getArguments().getSerializable("datas");
        }
        KEY_LOOKNUMBER = "lookNumber" + fragmentPosition;
        KEY_CONFIGDATA = "configData" + fragmentPosition;
        KEY_CONFIGPOSITIONS = "configPositions" + fragmentPosition;

        //初始化数据
        Object object_LOOKNUMBER = CacheUtils.getCache2(KEY_LOOKNUMBER, new TypeReference<Integer>() {
        }.getType());
        if (object_LOOKNUMBER != null) {
            lookNumber = (int) object_LOOKNUMBER;
        }

        Object object_CONFIGDATAS = CacheUtils.getCache2(KEY_CONFIGDATA, new TypeReference<List<ConfigInfo>>() {
        }.getType());
        if (object_CONFIGDATAS != null) {
            datas = (List<ConfigInfo>) object_CONFIGDATAS;
        }

        Object object_CONFIGPOSITIONS = CacheUtils.getCache2(KEY_CONFIGPOSITIONS, new TypeReference<List<String>>() {
        }.getType());
        if (object_CONFIGPOSITIONS != null) {
            configPositions = (List<String>) object_CONFIGPOSITIONS;
        }

        // throttleFirst drops any repeat tap within 500 ms of the first, so fast double taps open
        // only one dialog.
        RxView.clicks(tvBtnStart)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Until five videos have been watched, the start button only shows the "not
                    // finished" notice.
                    if (lookNumber <= maxLookCount) {
                        TextDialog dialog = new TextDialog(getActivity(), "提示", notFinishedText, "知道了", 1);
                        dialog.show();
                        dialog.setOnViewClickListener(getDialogCloseListener());
                        showFeedAd(dialog.getClFeed());
                    } else {
                        // Past the gate, the button alternates between start and close. Only
                        // startSuccess and the button's text, color and background change here.
                        if (!startSuccess) {
                            TextDialog dialog = new TextDialog(getActivity(), "提示", enableSuccessText, "知道了", 1);
                            dialog.show();
                            dialog.setOnViewClickListener(getDialogCloseListener());
                            showFeedAd(dialog.getClFeed());

                            startSuccess = true;
                            tvBtnStart.setText("关闭配置");
                            tvBtnStart.setTextColor(Color.parseColor("#888888"));
                            tvBtnStart.setBackground(getResources().getDrawable(R.drawable.select_btn_gran));
                        } else {
                            Toast.makeText(getActivity(), "关闭成功", Toast.LENGTH_SHORT).show();
                            tvBtnStart.setText("启用配置");
                            tvBtnStart.setTextColor(Color.parseColor("#ffffff"));
                            tvBtnStart.setBackground(getResources().getDrawable(R.drawable.select_btn_green));
                            startSuccess = false;
                        }

                    }
                });
        RxView.clicks(tvBtnSystem)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // The system check is gated the same way as the start button.
                    if (lookNumber <= maxLookCount) {
                        TextDialog dialog = new TextDialog(getActivity(), "提示", notFinishedText, "知道了", 1);
                        dialog.show();
                        dialog.setOnViewClickListener(getDialogCloseListener());
                        showFeedAd(dialog.getClFeed());
                    } else {
                        TextDialog dialog = new TextDialog(getActivity(), "特别说明", systemTestText, "开始检测", 0);
                        dialog.show();
                        showFeedAd(dialog.getClFeed());
                        dialog.setOnViewClickListener(new TextDialog.OnViewClickListener() {
                            @Override
                            public void clickClose() {
                                showInsertAd();
                            }

                            @Override
                            public void clickNext() {
                                // The flag makes the next reward-ad dismissal show the test
                                // result. configPosition is cleared, so no row changes.
                                isStartSystemTest = true;
                                configPosition = -1;
                                showRewardVideoAd();
                            }
                        });
                    }
                });
        RxView.clicks(tvBtnExplain)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    TextDialog dialog = new TextDialog(getActivity(), "使用说明", explainText, "知道了", 0);
                    dialog.show();
                    showFeedAd(dialog.getClFeed());
                    dialog.setOnViewClickListener(getDialogCloseListener());
                });
        RxView.clicks(tvDetectionState)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Reacts only while the label reads "未检测". After updateData sets "已检测", taps
                    // do nothing.
                    if (tvDetectionState.getText().toString().equals("未检测")) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        if (mainActivity != null) {
                            mainActivity.showDialog();
                        }
                    }
                });

        // Both adapters and the popup exist before any row can be clicked, which the row listener
        // needs because it fills popAdapter and shows mPopupWindow.
        initRv();
        initpop();
    }

    /**
     * Shared by plain notice dialogs: either button schedules an interstitial through
     * showInsertAd.
     */
    private TextDialog.OnViewClickListener getDialogCloseListener() {
        return new TextDialog.OnViewClickListener() {
            @Override
            public void clickClose() {
                showInsertAd();
            }

            @Override
            public void clickNext() {
                showInsertAd();
            }
        };
    }

    private void initRv() {
        // Created empty; the rows are given at the end of initRv through setNewInstance(datas).
        configAdapter = new ConfigAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(configAdapter);
        configAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks this row as pending and clears any city or popup options left from an
                // earlier row.
                configPosition = position;
                locationCity = "";
                popDatas.clear();
                ConfigInfo configInfo = configAdapter.getData().get(position);
                // The location row is found by its display name and edited as free text instead of
                // through a popup list.
                if (configInfo.name.equals("修改定位")) {
                    EditDialog editDialog = new EditDialog(getActivity());
                    editDialog.show();
                    showFeedAd(editDialog.getClFeed());
                    editDialog.setOnViewClickListener(new EditDialog.OnViewClickListener() {
                        @Override
                        public void clickClose() {
                            showInsertAd();
                        }

                        @Override
                        public void clickNext(String city) {
                            // Same gate as the popup. A row already in configPositions, or any row
                            // once lookNumber exceeds 4, is changed at once without an ad.
                            if (lookNumber <= maxLookCount && !configPositions.contains(String.valueOf(configPosition))) {
                                TextDialog tipDialog = new TextDialog(getActivity(), "特别说明", getlookHint(lookNumber), "前往解锁", 0);
                                tipDialog.show();
                                showFeedAd(tipDialog.getClFeed());
                                tipDialog.setOnViewClickListener(new TextDialog.OnViewClickListener() {
                                    @Override
                                    public void clickClose() {
                                        showInsertAd();
                                    }

                                    @Override
                                    public void clickNext() {
                                        // The city is stored only when the user goes on to the ad,
                                        // and onDismissed applies it to configPosition.
                                        locationCity = city;
                                        showRewardVideoAd();
                                    }
                                });
                            } else {
                                // An empty city leaves the row unchanged and shows no toast.
                                if (!TextUtils.isEmpty(city)) {
                                    configInfo.action = city;
                                    setConfigAdapter(position, configInfo);
                                    Toast.makeText(getActivity(), configInfo.name + "已设置为： " + city, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });

                } else {
                    // Builds one option per entry in actions and marks the one equal to the
                    // current action. For actions {A, B, C} with action B, only the second option
                    // is selected. Each option also carries the row index, so updateConfig can
                    // find the row later.
                    for (int i = 0; i < configInfo.actions.length; i++) {
                        ActionInfo actionInfo = new ActionInfo();
                        if (configInfo.action.equals(configInfo.actions[i])) {
                            actionInfo.isSelect = true;
                        } else {
                            actionInfo.isSelect = false;
                        }
                        actionInfo.action = configInfo.actions[i];
                        actionInfo.position = position;
                        popDatas.add(actionInfo);
                    }
                    popAdapter.notifyDataSetChanged();
                    // The computed anchor position is moved 90 px to the left before the popup is
                    // shown at the top-start of the clicked view.
                    int[] pos = PopupWindowUtil.calculatePopWindowPos(view, mPopupView);
                    pos[0] -= 90;
                    mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, pos[0], pos[1]);
                }
            }
        });

        configAdapter.setNewInstance(datas);
    }

    private void initpop() {
        // Inflated without a parent because the view becomes the popup's content instead of being
        // added to a layout.
        mPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_action, null);
        RecyclerView popRv = mPopupView.findViewById(R.id.rv_pop);
        popAdapter = new PopAdapter(popDatas);
        popRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        popRv.setAdapter(popAdapter);

        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background together with outside-touchable and focusable settings lets a
        // tap outside, or the back key, close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);


        popAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Remembered for onDismissed, which calls updateConfig(popPosition) once a reward
                // ad ends.
                popPosition = position;
                mPopupWindow.dismiss();
                // The row checked is configPosition, which was set by the row click that opened
                // this popup.
                if (lookNumber <= maxLookCount && !configPositions.contains(String.valueOf(configPosition))) {
                    TextDialog tipDialog = new TextDialog(getActivity(), "特别说明", getlookHint(lookNumber), "前往解锁", 0);
                    tipDialog.show();
                    showFeedAd(tipDialog.getClFeed());
                    tipDialog.setOnViewClickListener(new TextDialog.OnViewClickListener() {
                        @Override
                        public void clickClose() {
                            showInsertAd();
                        }

                        @Override
                        public void clickNext() {
                            showRewardVideoAd();
                        }
                    });
                } else {
                    // No ad is needed, so the choice is applied right away.
                    updateConfig(position);
                }
            }
        });

    }


    /**
     * Shows the current count against five. For example, lookCount 2 gives "（2/5次）".
     */
    private String getlookHint(int lookCount) {
        return "此功能需要观看广告进行解锁;<br><font color='#000000' >使用步骤:</font>" +
                "<br>1.点击【前往解锁】开始" +
                "<br>2.安装推荐应用/游戏，并体验3分钟" +
                "<br>3.完整观看完广告" +
                "<br><font color='#F1211F' >注：累计观看5次视频，免费解锁所有功能；当前进度（"
                + lookCount + "/5次）</font>";
    }

    /**
     * 展示全屏激励视频广告
     */
    public void showRewardVideoAd() {
        // The flag is set before the SDK call and cleared only by onNoAd or onDismissed, so taps
        // during loading or playback do nothing.
        if (isRewardAdShowing) return;
        ToastCompat.setShow(true);
        isRewardAdShowing = true;
        SAdSDK.getImpl().showAd(getActivity(), AdType.VIDEO_REWARD, new AdCallback() {
            @Override
            public void onPresent() {
                loadingDialog.dismiss();
                ((BaseActivity) getActivity()).sendLog(AdType.VIDEO_REWARD, "show");
                showTips();
            }

            @Override
            public void onClick() {
                ((BaseActivity) getActivity()).sendLog(AdType.VIDEO_REWARD, "click");
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }

            @Override
            public void onNoAd(AdError error) {
                ToastCompat.dismissTips();
                loadingDialog.dismiss();
                // With no ad, the count stays the same and no pending change is applied.
                // configPosition keeps its value until the next row click.
                isRewardAdShowing = false;
                ToastCompat.show(getActivity(), "加载激励视频广告错误");
            }

            @Override
            public void onDismissed() {
                loadingDialog.dismiss();
                isRewardAdShowing = false;
                ToastCompat.dismissTips();
                // Every dismissal counts as one view and is saved at once. Nothing here checks
                // whether the video was completed.
                lookNumber++;
                CacheUtils.setCache2(KEY_LOOKNUMBER, lookNumber);

                // Applies the pending change. A city wins over a popup choice, and then the row is
                // recorded as unlocked so later changes to it skip the gate.
                if (configPosition != -1) {
                    if (!TextUtils.isEmpty(locationCity)) {
                        ConfigInfo configInfo = configAdapter.getData().get(configPosition);
                        configInfo.action = locationCity;
                        setConfigAdapter(configPosition, configInfo);
                        Toast.makeText(getActivity(), configInfo.name + "已设置为： " + locationCity, Toast.LENGTH_LONG).show();
                        locationCity = "";
                    } else {
                        updateConfig(popPosition);
                    }
                    configPositions.add(String.valueOf(configPosition));
                    CacheUtils.setCache2(KEY_CONFIGPOSITIONS, configPositions);
                    // Cleared so a later reward ad, such as the system check, does not reapply a
                    // change to this row.
                    configPosition = -1;
                }

                // The system test result comes only after a 2300 ms delay following the ad, unless
                // the fragment is detached by then. The flag is cleared at once, so the message
                // shows once for each test start.
                if (isStartSystemTest) {
                    loadingDialog.show("检测中...");
                    VUiKit.postDelayed(2300, () -> {
                        loadingDialog.dismiss();
                        if (getActivity() == null) return;
                        TextDialog dialog = new TextDialog(getActivity(), "非常抱歉", unsupportedText, "知道了", 1);
                        dialog.show();
                        showFeedAd(dialog.getClFeed());
                        dialog.setOnViewClickListener(getDialogCloseListener());
                    });
                    isStartSystemTest = false;
                }


            }
        });
    }

    private void updateConfig(int popPosition) {
        // Changes nothing unless popPosition indexes popDatas and the option's row indexes the
        // list. For example, popPosition -1, or 3 with three options, is ignored.
        if (popPosition >= 0 && popAdapter.getData().size() > popPosition) {
            ActionInfo actionInfo = popAdapter.getData().get(popPosition);
            if (actionInfo != null && actionInfo.position >= 0 && configAdapter.getData().size() > actionInfo.position) {
                ConfigInfo configInfo = configAdapter.getData().get(actionInfo.position);
                configInfo.action = actionInfo.action;
                setConfigAdapter(actionInfo.position, configInfo);
                Toast.makeText(getActivity(), configInfo.name + "已设置为： " + configInfo.action, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Replaces the row in the adapter, then saves the whole row list 400 ms later under this
     * page's KEY_CONFIGDATA.
     */
    private void setConfigAdapter(int position, ConfigInfo configInfo) {
        configAdapter.setData(position, configInfo);
        VUiKit.postDelayed(400, () -> {
            CacheUtils.setCache2(KEY_CONFIGDATA, configAdapter.getData());
        });
    }


    private void showTips() {
        ToastCompat.showTips(getActivity(), "观看视频并下载体验3分钟可全部解锁");
    }

    final void showInsertAd() {
        // Waits 1400 ms after a dialog closes. If the page has left its activity by then,
        // getActivity() is null, the instanceof test fails and no ad is shown.
        VUiKit.postDelayed(1400, () -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).insertAd();
            }
        });
    }

    /**
     * Renders the feed ad into the given container, which is the ad area of a dialog. A missing ad
     * is only logged, so the dialog shows without it.
     */
    private void showFeedAd(ViewGroup container) {
        SAdSDK.getImpl().showAd(getActivity(), AdType.FEED, new AdCallback() {
            @Override
            public void onPresent() {
                ((BaseActivity) getActivity()).sendLog(AdType.FEED, "show");
            }

            @Override
            public void onClick() {
                ((BaseActivity) getActivity()).sendLog(AdType.FEED, "click");
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNoAd(AdError error) {
                Log.d("00671", "onNoAd: " + error.getCode() + " " + error.getMessage());
            }

            @Override
            public void onDismissed() {

            }
        }, container);
    }

    private void showVideoVerticalAd() {
        // Guarded like the reward video. Both onNoAd and onDismissed clear the flag so that a
        // later splash event can show another.
        if (isVideoAdShowing) return;
        ToastCompat.setShow(true);
        isVideoAdShowing = true;
        SAdSDK.getImpl().showAd(getActivity(), AdType.VIDEO, new AdCallback() {
            @Override
            public void onPresent() {
                ((BaseActivity) getActivity()).sendLog(AdType.VIDEO, "show");
            }

            @Override
            public void onClick() {
                ((BaseActivity) getActivity()).sendLog(AdType.VIDEO, "click");
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNoAd(AdError error) {
                isVideoAdShowing = false;
                ToastCompat.dismissTips();
            }

            @Override
            public void onDismissed() {
                isVideoAdShowing = false;
                ToastCompat.dismissTips();
            }
        });
    }

    /**
     * The detection text is set after 2200 ms, timed with the loading dialog. That dialog is shown
     * only when the fragment is attached; the text update is always posted and skipped if the
     * page's view is gone by then.
     */
    public void updateData() {
        // The loading dialog is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            LoadingDialog2 dialog = new LoadingDialog2(getActivity());
            dialog.show("检测中...");
            VUiKit.postDelayed(2200, dialog::dismiss);
        }
        VUiKit.postDelayed(2200, () -> {
            // Skipped when the page's view has been destroyed during the delay, because the bound
            // text views would then be gone.
            if (getView() == null) return;
            tvDetectionState.setText("已检测");
            tvDetectionState.setTextColor(Color.parseColor("#09BA07"));
            // Fills the device line from Build.MANUFACTURER and Build.DEVICE, and the system line
            // from Build.VERSION.RELEASE.
            tvMobile.setText("机型：" + Build.MANUFACTURER + " " + Build.DEVICE);
            tvSystem.setText("系统：Android " + Build.VERSION.RELEASE);
        });

    }


}
