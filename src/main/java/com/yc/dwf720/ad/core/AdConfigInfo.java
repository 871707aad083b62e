/*
 * Plain mutable holder of an ad setup: an app id and name, one string per ad slot (splash, video
 * reward, inster, vertical video, feed) and a debug flag. Its getters and setters store and return
 * values with no checks.
 */
package com.yc.dwf720.ad.core;

public class AdConfigInfo {
    private String appId;
    private String appName;
    private String splash;
    private String videoReward;
    private String inster;
    private String videoVertical;
    private String feed;
    /**
     * False until setDebug(true) runs; every String field likewise stays null until its own setter
     * runs.
     */
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public String getVideoReward() {
        return videoReward;
    }

    public void setVideoReward(String videoReward) {
        this.videoReward = videoReward;
    }

    public String getInster() {
        return inster;
    }

    public void setInster(String inster) {
        this.inster = inster;
    }

    public String getVideoVertical() {
        return videoVertical;
    }

    public void setVideoVertical(String videoVertical) {
        this.videoVertical = videoVertical;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
