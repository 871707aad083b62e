/*
 * Mutable holder of one action, its position and whether it is selected.
 */
package com.yc.dwf720.model.bean;

public class ActionInfo {
    public boolean isSelect;
    public String action;
    public int position;
}
