/*
 * Builds a ConfirmDialog and shows it at once, returning it so the caller can dismiss it later.
 */
package com.prilania.commonlibrary.widget.dialog;

import android.content.Context;

public class DialogUtil {

    /**
     * 显示确认对话框
     */
    public static ConfirmDialog showConfirmRreceiptDialog(Context context, String message, ConfirmDialog.OnDialogClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, message, listener);
        dialog.show();
        return dialog;
    }
}
