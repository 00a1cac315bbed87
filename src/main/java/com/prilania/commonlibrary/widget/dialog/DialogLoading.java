/*
 * Shows a loading dialog that the user cannot cancel, with a spinning ring, a caption and a
 * warning row that can be hidden. The constructor inflates the layout, keeps the ring and warning
 * views in fields and builds the dialog. show() and close() then display and dismiss it, starting
 * and stopping the ring animation along with it. setDialogLabelShow needs the warning views the
 * constructor looks up.
 */
package com.prilania.commonlibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.widget.view.LVCircularRing;

public class DialogLoading {

    LVCircularRing mLoadingView;
    Dialog mLoadingDialog;
    private LinearLayout ll_warn;
    private TextView warnText;
    /**
     * A false isShow sets the row to GONE so it takes no space, and the earlier warning text stays
     * in place for the next time it is shown.
     */
    public void setDialogLabelShow(boolean isShow,String string){
        if (isShow){
            ll_warn.setVisibility(View.VISIBLE);
            warnText.setText(string);
        }else {
            ll_warn.setVisibility(View.GONE);
        }
    }
    public DialogLoading(Context context, String loadingString) {
        /**
         * 得到页面
         */
        View mLoadingDialogView = LayoutInflater.from(context).inflate(
                R.layout.loading_dialog_view, null);
        /**
         * 获取每个控件的实例
         */
        LinearLayout mLoadingLayout = mLoadingDialogView
                .findViewById(R.id.dialog_view);
        mLoadingView = mLoadingDialogView.findViewById(R.id.lv_circularring);
        TextView mLoadingText = mLoadingDialogView
                .findViewById(R.id.loading_text);
         ll_warn =  mLoadingDialogView
                 .findViewById(R.id.ll_warn);
        warnText =  mLoadingDialogView
                .findViewById(R.id.ll_warn_text);
        mLoadingText.setText(loadingString);

        /**
         * 初始化Dialog
         */
        mLoadingDialog = new Dialog(context, R.style.loading_dialog);
        // Neither the back key nor a touch can dismiss it, so close() is the only way to hide it.
        mLoadingDialog.setCancelable(false);
        // Only the dialog_view layout becomes the content, stretched to fill the dialog.
        mLoadingDialog.setContentView(mLoadingLayout,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        mLoadingDialog.show();
        mLoadingView.startAnim();
    }

    public void close() {
        if (mLoadingDialog != null) {
            // Stops the ring before dismissing, the reverse of show(), which starts it after the
            // dialog appears.
            mLoadingView.stopAnim();
            mLoadingDialog.dismiss();
        }
    }
}
