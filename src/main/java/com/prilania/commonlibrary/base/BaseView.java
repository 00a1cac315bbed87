/*
 * View contract for presenters: show and hide a loading indicator.
 */
package com.prilania.commonlibrary.base;

/**
 * 所有view的基础接口
 */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
