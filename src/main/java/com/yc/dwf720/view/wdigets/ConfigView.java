/*
 * Builds its two TextViews in code rather than from XML, so setName and setAction work as soon as
 * the constructor returns.
 */
package com.yc.dwf720.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A config row: its name at the start and its value at the end.
 */
public class ConfigView extends LinearLayout {
    private final TextView tvName;
    private final TextView tvAction;

    public ConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvName = new TextView(context);
        tvAction = new TextView(context);
        // Zero width with weight 1 gives the name all the spare room; this relies on the default
        // horizontal orientation.
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvAction);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setAction(String action) {
        tvAction.setText(action);
    }
}
