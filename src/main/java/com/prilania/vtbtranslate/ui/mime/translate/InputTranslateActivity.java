/*
 * Lets the user type text, pick source and target language codes, and translate it when Enter is
 * pressed; the result is shown and saved as a history record. initView reads the starting codes
 * from the intent extras "form" and "to", builds the presenter and, when the isReview flag of
 * Share is false, loads an interstitial and a banner ad. With that flag false, Enter first loads a
 * rewarded video ad, and the presenter's getTrans runs from the ad's close, load-error or
 * video-error callback; otherwise getTrans runs at once. The presenter answers through
 * getTransSuccess, which fills the result view and inserts the record through the DAO.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.commonlibrary.utils.Share;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.commonlibrary.widget.dialog.ConfirmDialog;
import com.prilania.commonlibrary.widget.dialog.DialogUtil;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.entitys.TransResultDTO;
import com.prilania.vtbtranslate.greendao.daoUtils.HistoryTransDaoUtil;
import com.prilania.vtbtranslate.utils.VTBStringUtils;
import com.prilania.vtbtranslate.utils.VTBTimeUtils;

public class InputTranslateActivity extends BaseActivity<InputContract.Presenter> implements InputContract.View {
    /**
     * TAG keys the interstitial ad both when it is loaded in initView and when it is destroyed in
     * onDestroy, so both calls must see the same value.
     */
    private   String TAG = InputTranslateActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.spinner_one)
    PowerSpinnerView spinnerOne;
    @BindView(R.id.spinner_two)
    PowerSpinnerView spinnerTwo;
    @BindView(R.id.et_from)
    EditText etFrom;
    @BindView(R.id.iv_clear_from)
    ImageView ivClear;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.iv_copy_two)
    ImageView ivCopyTwo;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.layout_ad)
    FrameLayout layout_ad;
    private HistoryTransDaoUtil dao;
    /**
     * Source and target codes, shared by the spinners, the swap button, every getTrans call and
     * the saved record; initView overwrites these literal defaults with the intent extras.
     */
    private String form="zh",to="en";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_translate);
    }

    @Override
    public void initView() {
        // Created here because getTransSuccess writes through it after each successful request.
        dao=new HistoryTransDaoUtil(this);
        form=getIntent().getStringExtra("form");
        to=getIntent().getStringExtra("to");
        // Only the hint is set, so the spinner shows the code's display name until the user picks
        // an item.
        spinnerOne.setHint(VTBStringUtils.getName(form));
        spinnerTwo.setHint(VTBStringUtils.getName(to));
        ivBack.setOnClickListener(this);
        // The presenter must exist before any Enter press, since the key listener and the ad
        // callbacks call presenter.getTrans.
        createPresenter(new InputPresenter(this));

        if (!Share.getInstance().isReview){
            String topOnId = AdShowUtils.getInstance().getChapinAdKey(TAG);
            AdShowUtils.getInstance().loadChapinAD(this, topOnId);
            // The banner key string must match the one passed to destroyBanner in onDestroy, or
            // the banner is not released.
            AdShowUtils.getInstance().loadBannerAd(this,"InputTranslateActivityBanner",layout_ad);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdShowUtils.getInstance().destroyBanner("InputTranslateActivityBanner");
        AdShowUtils.getInstance().destroyInteractionAd(TAG);
    }

    @Override
    public void bindEvent() {
        ivClear.setOnClickListener(this);
        ivCopyTwo.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        // A selection turns the shown name back into its code with getKey, the reverse of the
        // getName used for the hints.
        spinnerOne.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int i, String s) {
                form=VTBStringUtils.getKey(s);
            }
        });
        spinnerTwo.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int i, String s) {
                to=VTBStringUtils.getKey(s);
            }
        });
        etFrom.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter's ACTION_DOWN is acted on and consumed; every other key event,
                // Enter's ACTION_UP included, returns false and gets the view's default handling.
                if(KeyEvent.KEYCODE_ENTER == keyCode&&event .getAction() == KeyEvent.ACTION_DOWN){
                    // The emptiness test uses the raw text, so input of only spaces passes it and
                    // reaches getTrans as an empty string after trim().
                    if (TextUtils.isEmpty(etFrom.getText().toString())){
                        ToastUtils.showShort("\u8bf7\u5148\u8f93\u5165\u9700\u8981\u7ffb\u8bd1\u7684\u6587\u5b57");
                    }else {
                        if (!Share.getInstance().isReview) {
                            // Text and codes are read when a callback fires, not when Enter was
                            // pressed, so edits or a swap made while the ad is up are used.
                            // Translation starts on close, load error or video error; the other
                            // callbacks do nothing.
                            AdShowUtils.getInstance().loadRewardVideoAd(InputTranslateActivity.this, new AdShowUtils.RewardAdInteractionListener() {
                                @Override
                                public void onAdLoadError() {
                                    presenter.getTrans(etFrom.getText().toString().trim(), form, to);
                                }

                                @Override
                                public void onAdShow() {

                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdClose() {
                                    presenter.getTrans(etFrom.getText().toString().trim(), form, to);

                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onVideoError() {
                                    presenter.getTrans(etFrom.getText().toString().trim(), form, to);

                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                                }

                                @Override
                                public void onSkippedVideo() {

                                }
                            });
                        }else {
                            presenter.getTrans(etFrom.getText().toString().trim(), form, to);
                        }

                    }

                    return true;
                }else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from the back, clear, copy and swap views all arrive here and are told apart by
        // view id.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_from:
                // Clearing asks for confirmation; confirm empties both the input and the result,
                // cancel leaves them as they are.
                DialogUtil.showConfirmRreceiptDialog(InputTranslateActivity.this, "\u662f\u5426\u6e05\u7a7a\u8f93\u5165\u6846", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        etFrom.setText("");
                        tvTo.setText("");
                    }

                    @Override
                    public void cancel() {

                    }
                });

                break;
            case R.id.iv_copy_two:
                // Copies the result text as shown, which is empty before the first translation or
                // after clearing.
                VTBStringUtils.copyText(InputTranslateActivity.this,tvTo.getText().toString());
                break;
            case R.id.iv_switch:
                // Exchanges the codes and refreshes both hints, e.g. zh to en becomes en to zh;
                // the input and the old result stay, and the next Enter translates in the new
                // direction.
                String temp=form;
                form=to;
                to=temp;
                spinnerOne.setHint(VTBStringUtils.getName(form));
                spinnerTwo.setHint(VTBStringUtils.getName(to));
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Called by the presenter to dismiss the loading dialog through the inherited
        // hideLoadingDialog.
        hideLoadingDialog();
    }

    @Override
    public void getTransSuccess(TransResultDTO data) {
        // A null result changes nothing: the previous output stays and no history row is written.
        if (data!=null){
            tvTo.setText(data.getDst());
            // The record takes form, to and the trimmed input as they are now, so a change made
            // after the request was sent is what gets saved.
            HistoryTransEntity entity=new HistoryTransEntity();
            entity.setForm(form);
            entity.setTo(to);
            entity.setSrc(etFrom.getText().toString().trim());
            entity.setDst(data.getDst());
            entity.setTime(VTBTimeUtils.currentDateParserLong());
            // Type 3 marks records from this screen; ShowTranslateActivity shows its image frame
            // only for type 1.
            entity.setType(3);
            dao.insert(entity);
        }
    }
}
