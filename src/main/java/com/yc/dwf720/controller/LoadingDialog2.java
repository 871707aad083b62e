/*
 * Dialog whose layout is set once at construction; show(String) writes a new message into
 * tv_loading before each show.
 */
package com.yc.dwf720.controller;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fkxc.asxxl.R;

/**
 * A spinner with a message.
 */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
    }

    public void show(String message) {
        ((TextView) findViewById(R.id.tv_loading)).setText(message);
        show();
    }
}
