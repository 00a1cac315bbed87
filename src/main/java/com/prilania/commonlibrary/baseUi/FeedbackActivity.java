/*
 * Feedback page. The submit button sends clicks to onClick, which rejects blank text and otherwise
 * saves the text on the device and closes the page.
 */
package com.prilania.commonlibrary.baseUi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.base.WrapperBaseActivity;

/**
 * 意见反馈：提交的内容保存在本机
 */
public class FeedbackActivity extends WrapperBaseActivity {
    private EditText etFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.feedback_title));
        etFeedback = findViewById(R.id.et_feedback);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String text = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入反馈内容");
            return;
        }
        SharedPreferences sp = getSharedPreferences("feedback", Context.MODE_PRIVATE);
        // Each entry is keyed by the current time in milliseconds in the private feedback
        // preferences file, and commit writes synchronously. Two submissions within the same
        // millisecond share a key, so the later one replaces the earlier.
        sp.edit().putString(String.valueOf(System.currentTimeMillis()), text).commit();
        showToast("感谢您的反馈");
        finish();
    }
}
