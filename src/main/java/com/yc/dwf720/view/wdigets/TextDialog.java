/*
 * Builds all its content in the constructor: the title as plain text, the content parsed as
 * legacy-mode HTML so tags render rather than show, and the button label. Each handler reads the
 * listener field at click time, so the listener may be set after show, as MainActivity.showDialog
 * does.
 */
package com.yc.dwf720.view.wdigets;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fkxc.asxxl.R;

/**
 * A title, HTML content and a button; mode 0 also shows the 关闭 control, mode 1 the button alone.
 * Each control closes the dialog before it calls the listener.
 */
public class TextDialog extends Dialog {
    private OnViewClickListener onViewClickListener;

    public TextDialog(Context context, String title, String html, String button, int mode) {
        super(context);
        setContentView(R.layout.dialog_text);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setText(button);
        tvNext.setOnClickListener(v -> {
            dismiss();
            if (onViewClickListener != null) onViewClickListener.clickNext();
        });
        View tvClose = findViewById(R.id.tv_close);
        // Every mode other than 0 hides it, not just mode 1; a hidden close control still keeps
        // its listener.
        tvClose.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        tvClose.setOnClickListener(v -> {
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

        void clickNext();
    }
}
