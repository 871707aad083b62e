/*
 * Holds the startup configuration that fastjson parses from JSON, mapping snake_case keys onto
 * fields, and derives ad settings from it. getAdConfigInfo looks up slots in the csj ad list
 * through getAdNode and builds an AdConfigInfo from them, filling any missing slot with a fixed
 * literal code id. getIp and getUserId normalize their values as they read them, so callers get a
 * non-empty IP and a non-null user id.
 */
package com.yc.dwf720.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.yc.dwf720.App;
import com.yc.dwf720.ad.core.AdConfigInfo;

import java.util.List;

public class InitInfo {
    @JSONField(name="tui_info")
    private GameInfo tuiInfo;
    @JSONField(name="ad_report")
    private UploadLogInfo uploadLogInfo;
    @JSONField(name="down_app_info")
    private DownloadInfo downloadInfo;
    @JSONField(name="csj_media_id")
    private String csjAppid;
    @JSONField(name="tx_media_id")
    private String txAppId;
    @JSONField(name="csj_ad_list")
    private List<AdNode> csjAds;
    @JSONField(name="tx_ad_list")
    private List<AdNode> txAds;
    @JSONField(name="user_id")
    private String userId;
    private String ip;

    public GameInfo getTuiInfo() {
        return tuiInfo;
    }

    public void setTuiInfo(GameInfo tuiInfo) {
        this.tuiInfo = tuiInfo;
    }

    /**
     * Linear scan that returns the first csj node whose position or code equals the argument, so a
     * slot can be requested by either value. Returns null when the list is absent or nothing
     * matches; the tx list is never searched.
     */
    public AdNode getAdNode(String position){
        if(csjAds == null){
            return null;
        }
        for(int i = 0; i< csjAds.size(); i++){
            if(csjAds.get(i).getPosition().equals(position)||csjAds.get(i).getCode().equals(position)){
                return csjAds.get(i);
            }
        }
        return null;
    }

    /**
     * Cached result of getAdConfigInfo, also settable through setAdConfigInfo; it is reused only
     * while csjAppid is empty.
     */
    private AdConfigInfo adConfigInfo;
    public AdConfigInfo getAdConfigInfo() {
        // When a media id is present, a fresh config is built on every call, replacing anything
        // cached or set through the setter. For example, a node with position spa_ad and code 123
        // gives splash 123, while a missing hb_video_ad node gives the literal reward code.
        if(!TextUtils.isEmpty(csjAppid)){
            adConfigInfo = new AdConfigInfo();
            adConfigInfo.setAppId(csjAppid);
            adConfigInfo.setAppName(App.getApp().getAppName());
            AdNode splashAdNode = getAdNode("spa_ad");
            if(splashAdNode == null){
                adConfigInfo.setSplash("YOUR_SPLASH_CODE_ID");
            }else{
                adConfigInfo.setSplash(splashAdNode.getCode());
            }
            AdNode videoAdNode = getAdNode("hb_video_ad");
            if(videoAdNode != null){
                adConfigInfo.setVideoReward(videoAdNode.getCode());
            }else{
                adConfigInfo.setVideoReward("YOUR_REWARD_VIDEO_CODE_ID");
            }
            AdNode instAdNode = getAdNode("switch_ad");
            if(instAdNode != null){
                adConfigInfo.setInster(instAdNode.getCode());
            }else{
                adConfigInfo.setInster("YOUR_INTERSTITIAL_CODE_ID");
            }
            AdNode videoVerticalAdNode = getAdNode("full_ad");
            if(videoVerticalAdNode != null){
                adConfigInfo.setVideoVertical(videoVerticalAdNode.getCode());
            }else{
                adConfigInfo.setVideoVertical("YOUR_FULL_VIDEO_CODE_ID");
            }
            AdNode feedAdNode = getAdNode("reward_code_ad");
            if(feedAdNode != null){
                adConfigInfo.setFeed(feedAdNode.getCode());
            }else{
                adConfigInfo.setFeed("YOUR_FEED_CODE_ID");
            }
            adConfigInfo.setDebug(false);
        }
        // adConfigInfo can be null here only when csjAppid is empty and nothing was cached, so the
        // method always returns a complete object with literal ids.
        if(adConfigInfo == null){
            adConfigInfo = new AdConfigInfo();
            adConfigInfo.setAppId("YOUR_CSJ_APP_ID");
            adConfigInfo.setAppName(App.getApp().getAppName());
            adConfigInfo.setSplash("YOUR_SPLASH_CODE_ID");
            adConfigInfo.setInster("YOUR_INTERSTITIAL_CODE_ID");
            adConfigInfo.setFeed("YOUR_FEED_CODE_ID");
            adConfigInfo.setVideoReward("YOUR_REWARD_VIDEO_CODE_ID");
            adConfigInfo.setVideoVertical("YOUR_FULL_VIDEO_CODE_ID");
            adConfigInfo.setDebug(false);
        }
        return adConfigInfo;
    }

    public void setAdConfigInfo(AdConfigInfo adConfigInfo) {
        this.adConfigInfo = adConfigInfo;
    }

    public String getIp() {
        // The ad report's IP overrides the stored one on every read, so a value from setIp
        // survives only while uploadLogInfo is null. An empty result falls back to a fixed literal
        // address.
        if(uploadLogInfo!= null){
            ip = uploadLogInfo.getIp();
        }
        if(TextUtils.isEmpty(ip)){
            ip = "203.0.113.10";
        }
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUserId() {
        // Null is replaced by an empty string and stored, so callers can concatenate the result
        // without a null check.
        if(TextUtils.isEmpty(userId)){
            userId = "";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCsjAppid() {
        return csjAppid;
    }

    public void setCsjAppid(String csjAppid) {
        this.csjAppid = csjAppid;
    }

    public String getTxAppId() {
        return txAppId;
    }

    public void setTxAppId(String txAppId) {
        this.txAppId = txAppId;
    }

    public List<AdNode> getCsjAds() {
        return csjAds;
    }

    public void setCsjAds(List<AdNode> csjAds) {
        this.csjAds = csjAds;
    }

    public List<AdNode> getTxAds() {
        return txAds;
    }

    public void setTxAds(List<AdNode> txAds) {
        this.txAds = txAds;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public UploadLogInfo getUploadLogInfo() {
        return uploadLogInfo;
    }

    public void setUploadLogInfo(UploadLogInfo uploadLogInfo) {
        this.uploadLogInfo = uploadLogInfo;
    }
}
