/*
 * Shows either the privacy policy or the user agreement, chosen by the type extra, with the
 * company and app names from extras formatted into the text.
 */
package com.prilania.commonlibrary.baseUi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.base.WrapperBaseActivity;

/**
 * 隐私政策或用户协议，extras：type（PRIVACY的名字）、replayCompanyName、replayAppName
 */
public class UserPrivacyOrAgreementActivity extends WrapperBaseActivity {

    /**
     * Callers pass the name() of one of these constants as the type extra.
     */
    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);
    }

    @Override
    public void initView() {
        // Only the exact string privacy selects the policy, so agreement, any other value or a
        // missing extra shows the agreement.
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        initToolBar(getString(privacy ? R.string.privacy_title : R.string.agreement_title));
        ((TextView) findViewById(R.id.tv_content)).setText(getString(privacy ? R.string.privacy_text : R.string.agreement_text,
                getIntent().getStringExtra("replayCompanyName"), getIntent().getStringExtra("replayAppName")));
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
    }
}
