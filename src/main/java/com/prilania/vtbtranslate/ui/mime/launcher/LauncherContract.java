/*
 * Pairs the launch view's toMain step with the presenter's initWithPermissions entry point.
 */
package com.prilania.vtbtranslate.ui.mime.launcher;

import com.prilania.commonlibrary.base.BasePresenter;
import com.prilania.commonlibrary.base.BaseView;

public interface LauncherContract {
    interface View extends BaseView {
        void toMain();
    }

    interface Presenter extends BasePresenter {
        void initWithPermissions();
    }
}
