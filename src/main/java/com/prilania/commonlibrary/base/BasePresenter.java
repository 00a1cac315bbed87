package com.prilania.commonlibrary.base;

/**
 * 所有presenter的基础接口
 */
public interface BasePresenter {
    /**
     * 销毁时取消全部订阅
     */
    void unsubscribe();
}
