/*
 * Translates the text in a photo: the user takes a picture or picks one from the album, the image
 * is shown, compressed with Luban, then sent to the OCR client with the chosen source and target
 * language codes. On success the recognized source lines and their translations fill the two text
 * views, and a history record of type 1 is saved through HistoryTransDaoUtil. The language pair
 * lives in form and to, set from the intent, the spinners or the swap button, and is read when a
 * request starts. A path passed in the intent starts recognition at once.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.translate.ocr.OcrCallback;
import com.baidu.translate.ocr.OcrClient;
import com.baidu.translate.ocr.OcrClientFactory;
import com.baidu.translate.ocr.entity.OcrContent;
import com.baidu.translate.ocr.entity.OcrResult;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.commonlibrary.utils.LogUtil;
import com.prilania.commonlibrary.utils.PermissionUtil;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.greendao.daoUtils.HistoryTransDaoUtil;
import com.prilania.vtbtranslate.utils.GlideEngine;
import com.prilania.vtbtranslate.utils.VTBStringUtils;
import com.prilania.vtbtranslate.utils.VTBTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功    能：图片翻译
 */
public class ImageTranslateActivity extends BaseActivity {


    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_button) ImageView ivButton;
    @BindView(R.id.spinner_one) PowerSpinnerView spinnerOne;
    @BindView(R.id.spinner_two) PowerSpinnerView spinnerTwo;
    @BindView(R.id.fl_from) FrameLayout flFrom;
    @BindView(R.id.iv_msg) ImageView ivMsg;
    @BindView(R.id.iv_switch) ImageView ivSwitch;
    @BindView(R.id.tv_from) TextView tvFrom;
    @BindView(R.id.tv_to) TextView tvTo;
    @BindView(R.id.iv_copy_one) ImageView ivCopyOne;
    @BindView(R.id.iv_copy_two) ImageView ivCopyTwo;

    /**
     * Language codes; initView replaces these defaults with the intent extras.
     */
    private String form = "zh";
    private String to = "en";

    /**
     * Recreated by initClient on every recognition request.
     */
    private OcrClient qcrClient;

    private HistoryTransDaoUtil dao;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_translate);

    }


    @Override
    public void initView() {
        // Created before any get call, because the OCR callback inserts into it.
        dao = new HistoryTransDaoUtil(ImageTranslateActivity.this);

        form = getIntent().getStringExtra("form");
        to = getIntent().getStringExtra("to");
        String path = getIntent().getStringExtra("path");

        // Hints show the readable names for the current codes, via VTBStringUtils.getName.
        spinnerOne.setHint(VTBStringUtils.getName(form));
        spinnerTwo.setHint(VTBStringUtils.getName(to));

        // TextUtils.isEmpty covers null too, so without a path the screen waits for the user.
        if(!TextUtils.isEmpty(path)) {
            get(path);
        }
    }

    @Override
    public void bindEvent() {
        ivBack.setOnClickListener(this);
        ivButton.setOnClickListener(this);
        flFrom.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        ivCopyOne.setOnClickListener(this);
        ivCopyTwo.setOnClickListener(this);
        spinnerOne.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int newIndex, String newItem) {
                // Spinner items are display names; getKey maps them back to the codes the request
                // uses.
                form = VTBStringUtils.getKey(newItem);
            }
        });

        spinnerTwo.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int newIndex, String newItem) {
                to = VTBStringUtils.getKey(newItem);
            }
        });


    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy_one:
                VTBStringUtils.copyText(this,tvFrom.getText().toString());
                break;
            case R.id.iv_copy_two:
                VTBStringUtils.copyText(this,tvTo.getText().toString());
                break;
            case R.id.iv_button:
                // Stops here whenever the permission check returns false.
                if (!PermissionUtil.requestCameraPermission(mContext)){
                    return;
                }

                // An identical source and target language is rejected before any picker opens.
                if (form.equals(to)){
                    ToastUtils.showShort("翻译语言类型不能相同");
                    return;
                }

                // The result returns to onActivityResult with request code 34; the authority
                // string must match the app's FileProvider declaration.
                EasyPhotos.createCamera(this)
                        .setFileProviderAuthority("com.prilania.vtbtranslate.fileprovider")
                        .start(34);
                break;
            case R.id.fl_from:
                if (!PermissionUtil.requestCameraPermission(this)){
                    return;
                }
                if (form.equals(to)){
                    ToastUtils.showShort("翻译语言类型不能相同");
                    return;
                }

                // Album limited to one photo; the result returns with request code 35.
                EasyPhotos.createAlbum(this, false, new GlideEngine())
                        .setCount(1)
                        .start(35);
                break;
            case R.id.iv_switch:
                // Swaps the pair and refreshes both hints; later spinner picks overwrite these
                // values through the listeners.
                String temp = form;
                form = to;
                to = temp;

                spinnerOne.setHint(VTBStringUtils.getName(form));
                spinnerTwo.setHint(VTBStringUtils.getName(to));
                break;
            default:
                break;
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored.
        if (Activity.RESULT_OK == resultCode){
            // Both codes read the same result key and take only the first photo, which fits a
            // single camera shot and setCount(1).
            switch (requestCode){
                case 34:
                    ArrayList<Photo> resultPhotos1 = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    get(resultPhotos1.get(0).path);
                    break;
                case 35:
                    ArrayList<Photo> resultPhotos2 = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    get(resultPhotos2.get(0).path);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the image from disk right away, then starts recognition with the language pair current
     * at this moment.
     */
    private void get(String photoStr){
        File file = new File(photoStr);
        Glide.with(this).load(file).into(ivMsg);
        getQcrResult(form,to,file);
    }

    /**
     * Builds a fresh client from the app id and secret key each time it is called.
     */
    private void initClient() {
        // 1. 通过APPID 、SECRET KEY初始化客户端
        qcrClient = OcrClientFactory.create(this, "YOUR_BAIDU_APP_ID", "YOUR_BAIDU_SECRET_KEY");
    }

    // 2. 发起识别请求
    private void getQcrResult(String from, String to, File file) {
        // The loading dialog opens here; each path below ends in hideLoadingDialog.
        initClient();
        showLoadingDialog();

        // Luban hands the compressed file to onSuccess; files at or under the 100 KB given to
        // ignoreBy pass through uncompressed.
        Luban.with(this)
                .load(file)                                   //传人要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File fil) {

                        // from and to are this method's arguments, so changing languages
                        // mid-request does not affect it.
                        qcrClient.getOcrResult(from, to, fil, new OcrCallback() {
                            @Override
                            public void onOcrResult(OcrResult result) {
                                LogUtil.d("----------",result.toString());

                                // Error 0 means success, 69006 gets its own pixel message, and any
                                // other code gets the generic nothing-recognized toast.
                                switch (result.getError()){
                                    case 0:
                                        List<OcrContent> contents = result.getContents();
                                        String dst = "";
                                        String src = "";
                                        // Each block appends its text plus a newline; blocks "A"
                                        // and "B" give src "A\nB\n", so both texts end with a
                                        // trailing newline.
                                        for (int i = 0; i < contents.size(); i++) {
                                            OcrContent entity = contents.get(i);
                                            dst += entity.getDst()+"\n";
                                            src += entity.getSrc()+"\n";
                                        }
                                        onQcrSuccess(src,dst);

                                        // The record stores the pair, both texts, the current
                                        // time, type 1 and the compressed file's path rather than
                                        // the original photo's.
                                        HistoryTransEntity entity = new HistoryTransEntity();
                                        entity.setForm(from);
                                        entity.setTo(to);
                                        entity.setSrc(src);
                                        entity.setDst(dst);
                                        entity.setTime(VTBTimeUtils.currentDateParserLong());
                                        entity.setType(1);
                                        entity.setPhototSrc(fil.getAbsolutePath());

                                        dao.insert(entity);

                                        break;
                                    case 69006:
                                        ToastUtils.showShort("图片像素错误");
                                        break;
                                    default:
                                        ToastUtils.showShort("我什么也没识别到....");
                                        break;
                                }
                                // Reached after every branch, so the dialog closes for success and
                                // error codes alike.
                                hideLoadingDialog();
                            }
                        });
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // A compression failure shows the exception message and closes the dialog;
                        // no OCR request is sent.
                        ToastUtils.showShort(e.getMessage());
                        hideLoadingDialog();
                    }
                }).launch();    //启动压缩


    }

    /**
     * Here the parameters are texts, not language codes: source text goes to tvFrom, translation
     * to tvTo.
     */
    private void onQcrSuccess(String from, String to) {
        tvFrom.setText(from);
        tvTo.setText(to);
    }


}
