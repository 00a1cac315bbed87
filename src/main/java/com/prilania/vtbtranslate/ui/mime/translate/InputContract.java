/*
 * Pairs the text-translation screen with its presenter: the view calls getTrans with the query and
 * language codes, and the presenter hands back one TransResultDTO through getTransSuccess.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import com.prilania.commonlibrary.base.BasePresenter;
import com.prilania.commonlibrary.base.BaseView;
import com.prilania.vtbtranslate.entitys.TransResultDTO;

/**
 * 功    能：文字翻译
 */

public interface InputContract {

    interface View extends BaseView {
        void getTransSuccess(TransResultDTO entity);

    }

    interface Presenter extends BasePresenter {
        void getTrans(String q,String from,String to);
    }



}
