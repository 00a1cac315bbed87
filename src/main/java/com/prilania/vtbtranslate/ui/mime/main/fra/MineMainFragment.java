/*
 * Shows the "mine" page: four rows that open the feedback, about, privacy and agreement screens,
 * plus an optional banner ad. bindEvent sends every row click to onClick, which picks the action
 * by view id. The banner is loaded in initView under a fixed key and destroyed with the same key
 * in onDestroy, so the two strings must stay equal.
 */
package com.prilania.vtbtranslate.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.prilania.commonlibrary.base.BaseFragment;
import com.prilania.commonlibrary.baseUi.AboutActivity;
import com.prilania.commonlibrary.baseUi.FeedbackActivity;
import com.prilania.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.commonlibrary.utils.Share;
import com.prilania.vtbtranslate.R;

public class MineMainFragment extends BaseFragment {

     @BindView(R.id.ll_mine_message)
     LinearLayout llMessage;
     @BindView(R.id.ll_mine_about_us)
     LinearLayout llAboutUs;
     @BindView(R.id.ll_mine_yinsi)
     LinearLayout llYinsi;
     @BindView(R.id.ll_mine_tiaokuan)
     LinearLayout llTiaokuan;
     @BindView(R.id.layout_ad)
     FrameLayout layout_ad;

     public static MineMainFragment newInstance() {
          return new MineMainFragment();
     }

     @Override
     public void initView() {
         // The banner goes into layout_ad only when the flag read from Share is false.
         if(!Share.getInstance().isReview){
             AdShowUtils.getInstance().loadBannerAd(getActivity(),"MineMainFragmentBanner",layout_ad);
         }
     }

     @Override
     public void onDestroy() {
         super.onDestroy();
         // This key must match the one passed to loadBannerAd in initView.
         AdShowUtils.getInstance().destroyBanner("MineMainFragmentBanner");
     }

     @Override
     public void bindEvent() {
          llMessage.setOnClickListener(this);
          llAboutUs.setOnClickListener(this);
          llYinsi.setOnClickListener(this);
          llTiaokuan.setOnClickListener(this);
     }

     @Override
     public void onClick(View v) {
          // Only the privacy and agreement cases build an Intent by hand; the other two go through
          // skipAct.
          Intent intent = null;
          switch (v.getId()) {
               case R.id.ll_mine_message:
                    skipAct(FeedbackActivity.class);
                    break;
               case R.id.ll_mine_about_us:
                    skipAct(AboutActivity.class);
                    break;
               case R.id.ll_mine_yinsi:
                    // Privacy and agreement open the same activity and differ only in the "type"
                    // extra. That extra carries the enum constant's name() string, not the
                    // constant itself.
                    intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                    intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                    intent.putExtra("replayCompanyName", "示例公司");
                    intent.putExtra("replayAppName", "邻国翻译");
                    startActivity(intent);
                    break;
               case R.id.ll_mine_tiaokuan:
                    intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                    intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                    intent.putExtra("replayCompanyName", "示例公司");
                    intent.putExtra("replayAppName", "邻国翻译");
                    startActivity(intent);
                    break;
          }
     }

     @Override
     public int onSetLayoutId() {
          return R.layout.fra_main_mine;
     }
}
