/*
 * Base fragment that depends on its host being a BaseActivity. onCreate casts the host into
 * mContext, and toasts, navigation and loading-dialog calls are forwarded to it, so the request
 * count is shared with the activity and its other fragments. The content view is inflated, bound
 * and initialised once and returned again on later onCreateView calls. onDestroy unsubscribes the
 * presenter.
 */
package com.prilania.commonlibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.internal.$Gson$Preconditions;
import com.prilania.commonlibrary.api.ApiBaseWrapper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements View.OnClickListener {
    public T presenter;
    /**
     * Null until onCreate; the cast throws ClassCastException if the host is not a BaseActivity.
     */
    public BaseActivity mContext;
    public View mContentView = null;
    public CompositeDisposable mCompositeDisposable;
    public ApiBaseWrapper mApiWrapper;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这里获取mContext,以后直接用mContext即可
        mContext = getBaseActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContentView survives onDestroyView, so a fragment coming back from the back stack
        // reuses the same view and does not run initView or bindEvent again.
        if (mContentView == null) {
            // The container supplies layout params, and false leaves attaching to the fragment
            // manager.
            mContentView = inflater.inflate(onSetLayoutId(), container, false);
            //初始化黄油刀
            ButterKnife.bind(this, mContentView);
            initView();
            bindEvent();
        }
        return mContentView;
    }

    // 加载布局
    public abstract int onSetLayoutId();

    // 初始化view
    public abstract void initView();

    //绑定事件
    public abstract void bindEvent();

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String text) {
        mContext.showToast(text);
    }

    public void skipAct(Class cl) {
        mContext.skipAct(cl);
    }

    /**
     * 传入bundle和跳转class
     *
     * @param cl
     * @param bundle
     */
    public void skipAct(Class cl, Bundle bundle) {
        mContext.skipAct(cl, bundle);
    }

    /**
     * 传入bundle和跳转class
     *
     * @param cl
     * @param bundle
     * @param flags
     */
    public void skipAct(Class cl, Bundle bundle, int flags) {
        mContext.skipAct(cl, bundle, flags);
    }

    protected void addFragmentToFragment(Fragment fragment, int frameId) {
        // The child fragment manager nests the fragment inside this one, and
        // commitAllowingStateLoss permits calls after the state is saved.
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unsubscribe();
        }

    }

    public void createPresenter(T presenter) {
        // A null argument keeps the current presenter.
        if (null != presenter)
            this.presenter = presenter;
    }

    public void showLoadingDialog() {
        // Raises the host activity's counter, so a matching hideLoadingDialog from any fragment or
        // the activity counts towards closing.
        mContext.showLoadingDialog();
    }

    public void hideLoadingDialog() {
        mContext.hideLoadingDialog();
    }

    public void requestCount() {
        mContext.requestCount();
    }
}
