/*
 * Shows one SpecialColumnEntity passed in the intent: its image, loaded with rounded corners and
 * no disk cache, and its text, which the copy icon puts on the clipboard. Banner and interstitial
 * ads are loaded in initView unless Share's isReview flag is set, and both are released in
 * onDestroy under the same banner key and TAG.
 */
package com.prilania.vtbtranslate.ui.mime.specialColumn;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenghuajueli.lib_ad.AdShowUtils;
import com.prilania.commonlibrary.base.WrapperBaseActivity;
import com.prilania.commonlibrary.utils.Share;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.SpecialColumnEntity;
import com.prilania.vtbtranslate.utils.VTBStringUtils;

/**
 * 功    能：特色专栏
 */

public class SpecialColumnActivity extends WrapperBaseActivity {


    @BindView(R.id.iv_src) ImageView iv;
    @BindView(R.id.tv_to) TextView tvTo;
    @BindView(R.id.iv_copy_two) ImageView ivCopy;
    @BindView(R.id.layout_ad)
    FrameLayout layout_ad;

    /**
     * Simple class name, used as the key both to load and to destroy the interstitial, so both
     * calls see the same value.
     */
    private String TAG = SpecialColumnActivity.class.getSimpleName();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_column);

    }


    @Override
    public void initView() {

        initToolBar("每日一句");

        // Null when the extra is absent; the image and text views then keep their layout defaults.
        SpecialColumnEntity column = (SpecialColumnEntity) getIntent().getSerializableExtra("SpecialColumn");

        if (column != null){

            RoundedCorners mRoundedCorners = new RoundedCorners(20);
            RequestOptions options = new RequestOptions()
                    .centerCrop() //调整显示比例
                    .placeholder(R.drawable.icon_error) //占位图片
                    .error(R.drawable.icon_error) //加载错误的时候配置的图片
                    .priority(Priority.HIGH);//优先级
            //最后一个是磁盘缓存策略
            RequestOptions myOptions = RequestOptions.bitmapTransform(mRoundedCorners).diskCacheStrategy(DiskCacheStrategy.NONE);
            iv.setTag(column.getImageurl());
            // A null or empty URL hides the image with GONE, which frees its layout space, instead
            // of showing the error drawable.
            if (column.getImageurl() == null || column.getImageurl().isEmpty()){
                iv.setVisibility(View.GONE);
            }else {
                Glide.with(this).load(column.getImageurl()).apply(myOptions).into(iv);
            }

            tvTo.setText(column.getContent());
        }

        //广告初始化
        if (!Share.getInstance().isReview){
            // This banner key must match the one passed to destroyBanner in onDestroy.
            AdShowUtils.getInstance().loadBannerAd(this,"SpecialColumnActivityBanner",layout_ad);
            String key = AdShowUtils.getInstance().getChapinAdKey(TAG);
            AdShowUtils.getInstance().loadChapinAD(this,key);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when isReview skipped loading, so destroy is called whether or not an ad
        // exists.
        AdShowUtils.getInstance().destroyBanner("SpecialColumnActivityBanner");
        //销毁插屏
        AdShowUtils.getInstance().destoryChapinAd(TAG);
    }

    @Override
    public void bindEvent() {
        // Only the copy icon is wired; onClick routes by view id.
        ivCopy.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_copy_two:
                // Copies whatever tvTo shows right now, which is the layout default if no column
                // arrived.
                VTBStringUtils.copyText(this,tvTo.getText().toString());
                break;
            default:
                break;
        }
    }
}
