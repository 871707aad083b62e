/*
 * Dialog from dialog_edit whose 确定 and 关闭 handlers are wired in the constructor. Each handler
 * reads the listener field at click time, so the listener may be set before or after show.
 * getClFeed hands out the cl_feed container for callers to fill.
 */
package com.yc.dwf720.view.wdigets;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fkxc.asxxl.R;

/**
 * Asks for a city: 确定 closes and hands on the trimmed text, 关闭 only closes.
 */
public class EditDialog extends Dialog {
    private OnViewClickListener onViewClickListener;

    public EditDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_edit);
        EditText etCity = findViewById(R.id.et_city);
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setText("确定");
        tvNext.setOnClickListener(v -> {
            dismiss();
            // The text survives dismiss; trim turns " 上海 " into "上海" and a blank entry into an
            // empty string, which is passed on as it is.
            if (onViewClickListener != null) onViewClickListener.clickNext(etCity.getText().toString().trim());
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            dismiss();
            if (onViewClickListener != null) onViewClickListener.clickClose();
        });
    }

    public ViewGroup getClFeed() {
        return findViewById(R.id.cl_feed);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void clickClose();

        void clickNext(String city);
    }
}
