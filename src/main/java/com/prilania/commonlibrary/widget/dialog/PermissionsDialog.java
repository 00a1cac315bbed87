/*
 * Shows a consent dialog that the user cannot cancel. It asks the user to accept the privacy
 * policy and user agreement and reports the choice through Callback. onCreate inflates the layout
 * and routes both buttons to one shared listener. It then builds the message from plain text and
 * two ClickableSpan links. Agreeing works only while the checkbox is ticked; otherwise a toast
 * appears and the dialog stays open.
 */
package com.prilania.commonlibrary.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.prilania.commonlibrary.R;

public class PermissionsDialog extends AppCompatDialog {
    private Callback callback;
    private TextView tvContent;
    private TextView tv_no, tv_yes;
    private CheckBox cb_confirm;

    /**
     * The button handler calls onNo and onYes after the dialog has been dismissed. The text links
     * call onYinsi and onXieyi and leave the dialog open.
     */
    public interface Callback {
        void onNo();

        void onYes();

        void onYinsi();

        void onXieyi();

    }
    /**
     * Kept only so the toast in clickListener has a context.
     */
    private Context currentContext;
    /**
     * Views are not looked up here; the view fields stay null until onCreate runs.
     */
    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        this.currentContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permissions);
        tvContent = findViewById(R.id.tv_content);
        tv_no = findViewById(R.id.tv_no);
        tv_yes = findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(clickListener);
        tv_no.setOnClickListener(clickListener);
        cb_confirm = findViewById(R.id.cb_confirm);
        // With outside touches and back both disabled, only tv_no or an accepted tv_yes closes the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        SpannableString string = new SpannableString("《隐私政策》");
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //设置文本的点击事件
                callback.onYinsi();
            }

            // Super is not called, so the default link styling is skipped and only this colour is
            // applied.
            @Override
            public void updateDrawState(TextPaint textPaint) {
                //Setze die Textfarbe auf blau
                textPaint.setColor(Color.parseColor("#3C73FB"));
            }
        };
        // The span covers the whole string, from 0 to its length. With EXCLUSIVE_EXCLUSIVE, text
        // added at either edge does not join the link.
        string.setSpan(myClickableSpan, 0, string.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString string2 = new SpannableString("《用户协议》");
        ClickableSpan myClickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //设置文本的点击事件
                callback.onXieyi();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                //Setze die Textfarbe auf blau
                textPaint.setColor(Color.parseColor("#3C73FB"));
            }
        };
        string2.setSpan(myClickableSpan2, 0, string2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText clears the view, and the appends that follow keep each string's spans, so the
        // two links stay clickable inside the sentence.
        tvContent.setText("感谢您使用本app！\n" +
                "我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读：");
        tvContent.append(string);
        tvContent.append("和");
        tvContent.append(string2);
        tvContent.append("。我们将严格按照前述政策，为您提供更好的服务。如您同意该隐私政策，请点击“同意”并开始使用我们的产品及服务。");
        //当前TextView中需要添加点击事件
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Declining never looks at the checkbox; it closes the dialog before notifying the
            // caller.
            if (id == R.id.tv_no) {
                dismiss();
                callback.onNo();
            } else if (id == R.id.tv_yes) {
                // An unticked box returns early, so there is no dismiss and no onYes; the user
                // must tick it and tap again.
                if (!cb_confirm.isChecked()){
                    Toast.makeText(currentContext, "请勾选阅读同意条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                callback.onYes();
            }
        }
    };
}
