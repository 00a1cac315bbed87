/*
 * Records speech while the button is held and shows the recognized text and its translation,
 * saving each successful result as a history record of type 2. The source and target codes come
 * from the intent extras and can be changed with the spinners or swapped. A press builds the
 * TransAsrClient if needed, clears the outputs, starts the animation and recognition; release or
 * cancel stops it. Results come back through onRecognized, and only a final one ends a session:
 * success goes to onStopReg, which fills the views and inserts the record, while an error shows a
 * toast and hides the animation.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.translate.asr.OnRecognizeListener;
import com.baidu.translate.asr.TransAsrClient;
import com.baidu.translate.asr.TransAsrConfig;
import com.baidu.translate.asr.data.RecognitionResult;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.commonlibrary.utils.LogUtil;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.greendao.daoUtils.HistoryTransDaoUtil;
import com.prilania.vtbtranslate.utils.VTBStringUtils;
import com.prilania.vtbtranslate.utils.VTBTimeUtils;

public class VoiceTranslateActivity extends BaseActivity implements OnRecognizeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.spinner_one)
    PowerSpinnerView spinnerOne;
    @BindView(R.id.spinner_two)
    PowerSpinnerView spinnerTwo;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.iv_copy_one)
    ImageView ivCopyOne;
    @BindView(R.id.iv_copy_two)
    ImageView ivCopyTwo;
    @BindView(R.id.iv_button)
    ImageView ivButton;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    /**
     * Built lazily by initClient with this activity as its listener; destroyed in onDestroy only
     * if it was ever created.
     */
    private TransAsrClient client;
    private HistoryTransDaoUtil dao;
    /**
     * These literal defaults are overwritten in initView by the intent extras "form" and "to".
     */
    private String form = "zh", to = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_translate);
    }

    @Override
    public void initView() {
        dao = new HistoryTransDaoUtil(this);
        // The animation is read from an asset of this name; it is played and made visible only in
        // onStartReg.
        animationView.setAnimation("7085_speech_on.json");
        form = getIntent().getStringExtra("form");
        to = getIntent().getStringExtra("to");
        spinnerOne.setHint(VTBStringUtils.getName(form));
        spinnerTwo.setHint(VTBStringUtils.getName(to));
    }

    @Override
    public void bindEvent() {
        ivBack.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        ivCopyOne.setOnClickListener(this);
        ivCopyTwo.setOnClickListener(this);
        // A selection maps the shown name back to its code with getKey, the reverse of the getName
        // used for the hints.
        spinnerOne.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int i, String s) {
                form = VTBStringUtils.getKey(s);
            }
        });
        spinnerTwo.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int i, String s) {
                to = VTBStringUtils.getKey(s);
            }
        });
        ivButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The same source and target language is refused with a toast. Release, or
                        // a cancelled touch, repeats the checks so that stop runs only when start did.
                        if (!form.equals(to)) {
                            // The client is built on the first press, and again after a failed
                            // build; without one nothing starts.
                            initClient();
                            if (client != null) {
                                // Clears the previous texts before recognition starts, so a
                                // session that ends in error leaves both views empty.
                                onStartReg();
                                client.startRecognize(form, to);
                            }
                        } else {
                            ToastUtils.showShort("\u7ffb\u8bd1\u8bed\u8a00\u7c7b\u578b\u4e0d\u80fd\u76f8\u540c");
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!form.equals(to) && client != null) {
                            stopReg();

                        }
                        break;
                }
                // Consuming every event keeps the UP or CANCEL event coming to this listener after the DOWN.
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy_one:
                VTBStringUtils.copyText(this, tvFrom.getText().toString());
                break;
            case R.id.iv_copy_two:
                VTBStringUtils.copyText(this, tvTo.getText().toString());
                break;
            case R.id.iv_switch:
                // Only the codes and hints change; a session already running keeps the codes given
                // to startRecognize.
                String temp = form;
                form = to;
                to = temp;
                spinnerOne.setHint(VTBStringUtils.getName(form));
                spinnerTwo.setHint(VTBStringUtils.getName(to));
                break;
        }
    }

    /**
     * 初始化client
     */
    private void initClient() {
        // A client that already exists is reused, so the config below is built at most once per
        // successful build.
        if (client != null) {
            return;
        }
        try {
            // Any exception from building the config or the client is reported only as a toast
            // with its message.
            TransAsrConfig config = new TransAsrConfig("YOUR_APP_ID", "YOUR_SECRET_KEY");
            client = new TransAsrClient(this, config);
            client.setRecognizeListener(this);
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is released only if a press ever created it.
        if (client != null) {
            client.destroy();
        }
    }

    private void onStartReg() {
        // Hidden again by onStopReg when a final result arrives.
        animationView.playAnimation();
        animationView.setVisibility(View.VISIBLE);
        tvFrom.setText("");
        tvTo.setText("");
    }

    private void stopReg() {
        // The views are not touched here; they change only when onRecognized delivers a final
        // status.
        client.stopRecognize();
    }

    private void onStopReg(Boolean isSuccess, String asrResult, String transResult) {
        // The animation is hidden on both success and error.
        animationView.setVisibility(View.GONE);
        if (isSuccess) {
            tvFrom.setText(asrResult);
            tvTo.setText(transResult);
            LogUtil.e("----------------asrResult", asrResult);
            LogUtil.e("----------------transResult", transResult);
            HistoryTransEntity entity = new HistoryTransEntity();
            // The record uses form and to as they are now, which differ from the codes passed to
            // startRecognize if the user swapped them during the session.
            entity.setForm(form);
            entity.setTo(to);
            entity.setSrc(asrResult);
            entity.setDst(transResult);
            entity.setTime(VTBTimeUtils.currentDateParserLong());
            // Type 2 marks records from this screen; ShowTranslateActivity shows its image frame
            // only for type 1.
            entity.setType(2);
            dao.insert(entity);
        }
    }

    /*****
     * 语音识别结果回调
     * @param status 识别状态，0 为最终结果，1 为识别中结果
     * @param results 识别结果
     */
    @Override
    public void onRecognized(int status, RecognitionResult results) {
        // Partial results change nothing on screen, and any status other than 0 or 1 is ignored as
        // well.
        if (status == 1) {
            //识别中
        } else if (status == 0) {
            //最终结果
            if (results.getError() == 0) {
                LogUtil.d("--------------", "\u6700\u7ec8\u8bc6\u522b\u7ed3\u679c\uff1a" + results.getAsrResult());
                LogUtil.d("--------------", "\u7ffb\u8bd1\u7ed3\u679c\uff1a" + results.getTransResult());
                onStopReg(true, results.getAsrResult(),results.getTransResult());
            } else {
                //语音识别出错
                LogUtil.d("--------------", "\u8bed\u97f3\u7ffb\u8bd1\u51fa\u9519 \u9519\u8bef\u7801\uff1a"
                        + results.getError() + " \u9519\u8bef\u4fe1\u606f\uff1a"+results.getErrorMsg());
                // On error onStopReg only hides the animation, so the texts cleared by onStartReg
                // stay empty and nothing is saved.
                ToastUtils.showShort("\u6211\u4ec0\u4e48\u4e5f\u542c\u4e0d\u89c1.... ");
                onStopReg(false,"","");

                client.play();
            }

        }
    }

}
