/*
 * Mutable holder of a single ip string, null until set.
 */
package com.yc.dwf720.model.bean;

public class UploadLogInfo {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
