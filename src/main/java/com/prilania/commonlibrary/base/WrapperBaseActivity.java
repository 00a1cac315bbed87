/*
 * Activity base with a title bar. The two fields are filled by its view binding, and initToolBar
 * sets the title and makes the back icon finish the activity.
 */
package com.prilania.commonlibrary.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prilania.commonlibrary.R;

/**
 * 带标题栏的activity：布局需包含layout_title_bar
 */
public abstract class WrapperBaseActivity<T extends BasePresenter> extends BaseActivity<T> {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 显示标题，返回键关闭页面
     */
    protected void initToolBar(String title) {
        // Expects both views to be bound already.
        tvTitle.setText(title);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
