package com.yc.dwf720.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.yc.dwf720.App;

import java.lang.reflect.Type;

/**
 * Keeps values as fastjson JSON in the app's SharedPreferences.
 */
public class CacheUtils {

    private static SharedPreferences preferences() {
        // Needs App.onCreate to have run, since it goes through App.getApp().
        return App.getApp().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static void setCache2(String key, Object value) {
        // apply() writes to disk later, but a read right after already sees the new value.
        preferences().edit().putString(key, JSON.toJSONString(value)).apply();
    }

    /**
     * Returns null for a key never set.
     */
    public static Object getCache2(String key, Type type) {
        String json = preferences().getString(key, null);
        // type has to match the stored JSON, e.g. a TypeReference's type for a generic list.
        return json == null ? null : JSON.parseObject(json, type);
    }
}
