/*
 * Declares empty presenter and view contracts for the main screen, adding nothing to BasePresenter
 * and BaseView.
 */
package com.prilania.vtbtranslate.ui.mime.main;

import com.prilania.commonlibrary.base.BasePresenter;
import com.prilania.commonlibrary.base.BaseView;

public interface MainContract {

    interface Presenter extends BasePresenter {
    }
    
    interface View extends BaseView {

    }
}
