/*
 * Holds the running Application in a static field, set in onCreate, so code without a Context can
 * reach it and its app name.
 */
package com.yc.dwf720;

import android.app.Application;

import com.fkxc.asxxl.R;

public class App extends Application {
    private static App app;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public String getAppName() {
        return getString(R.string.app_name);
    }
}
