/*
 * Application class for the translator. initThridSdk fetches the app config from Share and, when
 * it arrives, requests the app's variable info by the returned id, then ignores that second
 * result. exit finishes every registered activity.
 */
package com.prilania.vtbtranslate.common;

import com.prilania.commonlibrary.base.VTBApplication;
import com.prilania.commonlibrary.common.ActivityPageManager;
import com.prilania.commonlibrary.utils.AppAdConfig;
import com.prilania.commonlibrary.utils.AppConfigData;
import com.prilania.commonlibrary.utils.Share;

public class App extends VTBApplication {

    public static App getInstance() {
        return (App) VTBApplication.getInstance();
    }

    /**
     * 初始化第三方：向配置服务器取审核状态，再按返回的id取广告id；都在后台进行，不等待结果
     */
    public void initThridSdk() {
        Share.getInstance().getAppConfigData(new Share.ShareDataRequestCallBack() {
            @Override
            public void onAppConfigDataRespone(AppConfigData appConfigData) {
                // Passes this same callback again, so the variable-info reply arrives in
                // onAppVariableDataRespone below.
                Share.getInstance().getAppVariableInfo(App.this, appConfigData.getId(), this);
            }

            @Override
            public void onAppVariableDataRespone(AppAdConfig appAdConfig) {
            }
        });
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exit() {
        ActivityPageManager.getInstance().finishAllActivity();
    }
}
