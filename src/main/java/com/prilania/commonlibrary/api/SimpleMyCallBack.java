/*
 * Request callback base: subclasses handle results in onNext, errors show their message as a
 * toast, and completion does nothing unless overridden.
 */
package com.prilania.commonlibrary.api;

import com.prilania.commonlibrary.entitys.APIException;
import com.prilania.commonlibrary.utils.ToastUtils;

/**
 * 请求回调：错误默认以toast提示
 */
public abstract class SimpleMyCallBack<T> {

    public abstract void onNext(T t);

    public void onError(APIException e) {
        ToastUtils.showShort(e.getMessage());
    }

    public void onCompleted() {
    }
}
