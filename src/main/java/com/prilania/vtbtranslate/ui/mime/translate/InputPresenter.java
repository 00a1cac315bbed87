/*
 * Sends a signed text-translation request and passes the first translated entry back to the view.
 * The loading dialog opens before the request, and the view then gets either the result or a
 * failure toast.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import com.prilania.commonlibrary.api.SimpleMyCallBack;
import com.prilania.commonlibrary.base.BaseCommonPresenter;
import com.prilania.commonlibrary.entitys.APIException;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.vtbtranslate.entitys.InputResult;
import com.prilania.vtbtranslate.utils.MD5;
import com.prilania.vtbtranslate.utils.VTBTimeUtils;

/**
 * 功    能：文字翻译
 */

public class InputPresenter extends BaseCommonPresenter<InputContract.View> implements InputContract.Presenter {

    public InputPresenter(InputContract.View view) {
        super(view);
    }


    @Override
    public void getTrans(String q,String from,String to) {


        view.showLoadingDialog();


        String appid = "YOUR_BAIDU_APP_ID";
        String secretKey = "YOUR_BAIDU_SECRET_KEY";

        // sign = MD5(appid + q + salt + secretKey)
        String salt = VTBTimeUtils.currentDateParserLong().toString();
        // Salt is the current time as a number string; with q "hello" and salt "12345" the hashed
        // string is appid + "hello12345" + secretKey, so the same text gets a different sign each
        // call.
        String qq = appid + q + salt + secretKey;
        String sign = MD5.md5(qq);

        newMyConsumer(mApiWrapper.getTrans("https://api.fanyi.baidu.com/api/trans/vip/translate",appid,salt,sign,q,from,to),new SimpleMyCallBack<Object>() {
            @Override
            public void onNext(Object response) {
                // The response arrives untyped; a Gson round trip through JSON maps it onto
                // InputResult.
                InputResult entity = mGson.fromJson(mGson.toJson(response),InputResult.class);

                // Only the first trans_result item is delivered; a null or empty list gives the
                // retry toast instead.
                if (entity.getTrans_result() != null && entity.getTrans_result().size() > 0){
                    view.getTransSuccess(entity.getTrans_result().get(0));
                }else {
                    ToastUtils.showShort("翻译失败,请重试");
                }

            }

            @Override
            public void onError(APIException e) {
                // Errors are left to the base callback's handling unchanged.
                super.onError(e);
            }
        });
    }
}
