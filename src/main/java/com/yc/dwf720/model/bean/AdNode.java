/*
 * Mutable pair of an ad position string and a code, both null until set; the setters store values
 * with no checks.
 */
package com.yc.dwf720.model.bean;

public class AdNode {
    private String position;
    private String code;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
