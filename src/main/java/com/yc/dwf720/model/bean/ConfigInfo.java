package com.yc.dwf720.model.bean;

import java.io.Serializable;

/**
 * A config row: its name, its current action and the actions it may take (null for a row set by
 * typing, such as 修改定位). Public fields, so fastjson caches it as it is; Serializable, so a page's
 * arguments can carry its rows.
 */
public class ConfigInfo implements Serializable {
    public String name;
    public String action;
    public String[] actions;

    /**
     * No-argument constructor for fastjson, which builds the object before it fills the public
     * fields.
     */
    public ConfigInfo() {
    }

    public ConfigInfo(String name, String action, String[] actions) {
        this.name = name;
        this.action = action;
        this.actions = actions;
    }
}
