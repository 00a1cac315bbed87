/*
 * Presenter base that holds a view, a Gson instance, an API wrapper and one CompositeDisposable
 * collecting every subscription made through newMyConsumer. newMyConsumer routes each item, the
 * error and completion to a SimpleMyCallBack, and hides the view's loading state on error or
 * completion. unsubscribe disposes the composite, after which late items are dropped and any
 * subscription added is disposed at once.
 */
package com.prilania.commonlibrary.base;

import com.google.gson.Gson;
import com.prilania.commonlibrary.api.ApiBaseWrapper;
import com.prilania.commonlibrary.api.SimpleMyCallBack;
import com.prilania.commonlibrary.common.ExceptionEngine;
import com.prilania.commonlibrary.entitys.APIException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public class BaseCommonPresenter<T extends BaseView> {
    public T view;
    /**
     * Shared by all subscriptions; once disposed it cannot be reused.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected Gson mGson;
    protected ApiBaseWrapper mApiWrapper = new ApiBaseWrapper();

    public BaseCommonPresenter(T view) {
        this.view = view;
        mGson = new Gson();
    }

    /**
     * The Observable is raw, so E is unchecked and whatever it emits reaches onNext.
     */
    protected <E> void newMyConsumer(Observable observable, final SimpleMyCallBack onNext) {
        Disposable disposable = observable
                .subscribe(new Consumer<E>() {
                               @Override
                               public void accept(E e) throws Exception {
                                   // Drops items that arrive after unsubscribe has run.
                                   if (!mCompositeDisposable.isDisposed()) {
                                       if (e instanceof Object) {
                                           onNext.onNext(e);
                                       } else {
                                           onNext.onError(setAPIException("解析类失败", "解析类失败."));
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // ExceptionEngine turns the throwable into an APIException, so
                                   // callbacks see one error type.
                                   APIException apiException = ExceptionEngine.handleException(e);
                                   onNext.onError(apiException);
                                   if (null != view) {
                                       // Done here as well because Rx never calls onComplete after
                                       // onError.
                                       view.hideLoading();
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   if (null != view) {
                                       // Hidden before onCompleted, so the callback sees the
                                       // loading state already cleared.
                                       view.hideLoading();
                                   }
                                   onNext.onCompleted();
                               }
                           }
                );
        mCompositeDisposable.add(disposable);
    }

    public APIException setAPIException(String code, String msg) {
        APIException apiException = new APIException();
        apiException.setCode(code);
        apiException.setMessage(msg);
        return apiException;
    }

    /**
     * 销毁
     */
    public void unsubscribe() {
        // After disposal, further add calls dispose the added subscription immediately.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

    }
}
