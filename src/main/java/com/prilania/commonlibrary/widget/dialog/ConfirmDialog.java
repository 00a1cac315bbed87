/*
 * Dialog showing a message with confirm and cancel buttons. Either click dismisses it and then
 * calls the matching listener method.
 */
package com.prilania.commonlibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prilania.commonlibrary.R;

/**
 * 确认对话框：一段提示，确定和取消
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }

    public ConfirmDialog(Context context, String message, OnDialogClickListener listener) {
        super(context, R.style.loading_dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling back. Any view other than the confirm button counts as cancel,
        // and the listener must be non-null.
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            listener.confirm();
        } else {
            listener.cancel();
        }
    }
}
