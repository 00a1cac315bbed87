/*
 * Shows one saved translation, read from the serializable intent extra "historyTrans", with
 * buttons to copy either side. For a record of type 1 the frame holding an image is shown and the
 * picture at its photo source is loaded into it with Glide; for any other type the frame is
 * hidden. When the extra is absent nothing is filled in and the views keep their layout contents.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.utils.VTBStringUtils;

public class ShowTranslateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_from)
    FrameLayout fl;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.iv_copy_one)
    ImageView ivCopyOne;
    @BindView(R.id.iv_copy_two)
    ImageView ivCopyTwo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_translate);
    }

    @Override
    public void initView() {
        // The cast matches the key under which a HistoryTransEntity is expected; any other value
        // type under this key throws ClassCastException here.
        HistoryTransEntity entity= (HistoryTransEntity) getIntent().getSerializableExtra("historyTrans");
        if (entity!=null){
            if (entity.getType()==1){
                fl.setVisibility(View.VISIBLE);
                // If the image fails to load, ic_error is shown in its place.
                Glide.with(this).load(entity.getPhototSrc()).error(R.drawable.ic_error).into(ivMsg);
            }else {
                // GONE takes the frame out of the layout, so the texts move up instead of leaving
                // an empty gap.
                fl.setVisibility(View.GONE);
            }
            tvFrom.setText(entity.getSrc());
            tvTo.setText(entity.getDst());
        }
    }

    @Override
    public void bindEvent() {
        ivBack.setOnClickListener(this);
        ivCopyOne.setOnClickListener(this);
        ivCopyTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy_one:
                // Copies whatever the view shows, including an empty string when no record was
                // passed.
                VTBStringUtils.copyText(ShowTranslateActivity.this,tvFrom.getText().toString());

                break;
            case R.id.iv_copy_two:
                VTBStringUtils.copyText(ShowTranslateActivity.this,tvTo.getText().toString());
                break;
        }
    }
}
