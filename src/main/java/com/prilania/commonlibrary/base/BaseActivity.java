/*
 * Base activity that registers itself with ActivityPageManager when created and removes itself
 * when destroyed. Subclasses call setContentView(layoutResID), which sets a transparent status
 * bar, inflates and attaches the layout, binds ButterKnife views and then runs init. init reads
 * the "fromWhere" extra, then calls initView and bindEvent. Each skipAct overload stamps this
 * activity's simple class name as that extra, so the target reads it back the same way. A request
 * counter decides when the shared loading dialog closes. onDestroy unbinds view references,
 * unsubscribes the presenter and closes the dialog.
 */
package com.prilania.commonlibrary.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.internal.$Gson$Preconditions;
import com.prilania.commonlibrary.common.ActivityPageManager;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.commonlibrary.widget.dialog.DialogLoading;

/**
 * 基础activity类
 */

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set only through createPresenter; if it is never set, onDestroy skips the unsubscribe.
     */
    public T presenter;
    protected AppCompatActivity mContext;
    protected String fromWhere;
    protected boolean isExit = false; //退出标志

    /**
     * View标记是为了activity销毁视图时候回收资源
     */
    protected View mContentView;
    protected String className;

    private static final String TAG="BaseActivity";
    /**
     * Outstanding requests: showLoadingDialog and requestCount raise it, hideLoadingDialog lowers
     * it, and the dialog closes only at zero. Example: two shows then one hide leaves 1 and the
     * dialog stays open; the second hide reaches 0 and closes it.
     */
    private int MRequestCount = 0;//请求个数
    /**
     * Created on the first showLoadingDialog and reused afterwards.
     */
    protected DialogLoading loading;
    protected String offlineMsg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //添加act到pageManager管理类当中
        ActivityPageManager.getInstance().addActivity(this);
        className = this.getClass().getSimpleName();
        //矢量图的兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        //初始化布局
        setActionBar();
        // Inflating with a null root means nothing is attached yet; delegating to the View
        // overload keeps binding and init in one place.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        mContentView = view;
        //初始化黄油刀
        ButterKnife.bind(this);
        //添加布局之后，进行初始化
        init();
    }

    public abstract void initView();

    public abstract void bindEvent();

    /**
     * fromWhere is read before initView so subclasses can branch on it, and bindEvent follows
     * initView so the bound views already exist.
     */
    public void init() {
        initFromWhere();
        initView();
        bindEvent();
    }

    /**
     * A null argument leaves any existing presenter in place.
     */
    public void createPresenter(T presenter) {
        if (null != presenter)
            this.presenter = presenter;
    }


    /**
     * 显示请求加载Dialog
     */
    public void showLoadingDialog() {
        // When the activity is finishing, neither the count nor the dialog changes.
        if (!this.isFinishing()) {
            MRequestCount++;
            if (null == loading) {
                loading = new DialogLoading(BaseActivity.this, "正在加载中......");
            }
            loading.show();
        }
    }

    /**
     * 隐藏加载Dialog
     */
    public void hideLoadingDialog() {
        // An unmatched hide takes the count from 0 to -1, and the reset below puts it back to 0.
        // The warning label is cleared before closing so the reused dialog starts without it.
        MRequestCount--;
        if (MRequestCount <= 0) {
            if (null != loading) {
                loading.setDialogLabelShow(false, "当前页面加载较慢");
                loading.close();
            }
            MRequestCount = 0;
        }
    }


    //计数
    public void requestCount(){
        // Raises the count without showing the dialog, so a matching hideLoadingDialog is needed
        // before the dialog can close.
        MRequestCount++;
    }

    /**
     * 显示加载特别多的时候的警告语
     *
     * @param warnText 警告内容
     */
    public void setLoadingWarn(String warnText) {
        // Does nothing until showLoadingDialog has created the dialog.
        if (null != loading) {
            loading.setDialogLabelShow(true, warnText);
        }
    }

    /**
     * 往intent里面取得fromWhere来源标志位
     */
    protected void initFromWhere() {
        // fromWhere stays null when there are no extras or no "fromWhere" key.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere").toString();
            }
        }
    }


    public String getFromWhere() {
        return fromWhere;
    }

    /**
     * 添加fragment
     *
     * @param fragment
     * @param frameId  布局id
     */
    protected void addFragmentToActivity(Fragment fragment, int frameId) {
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets this run after the state is saved, at the cost of losing
        // the change on restore.
        transaction.add(frameId, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 替换fragment
     *
     * @param fragment
     * @param frameId
     */
    protected void replaceFragmentToActivity(Fragment fragment, int frameId) {
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        // Plain commit throws if it is called after onSaveInstanceState.
        transaction.commit();

    }

    public void showToast(String text) {
        if (null != text)
            ToastUtils.showShort(text);
    }

    public void skipAct(Class cl) {
        Intent intent = new Intent(this, cl);
        // The target's initFromWhere reads this value back.
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * 传入bundle和跳转class
     *
     * @param cl
     * @param bundle
     */
    public void skipAct(Class cl, Bundle bundle) {
        Intent intent = new Intent(this, cl);
        intent.putExtras(bundle);
        // Put after the bundle, so it overrides any "fromWhere" key the bundle carried.
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * 传入bundle和跳转class
     *
     * @param cl
     * @param bundle
     * @param flags
     */
    public void skipAct(Class cl, Bundle bundle, int flags) {
        Intent intent = new Intent(this, cl);
        intent.putExtras(bundle);
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        // setFlags replaces the intent's flags rather than adding to them.
        intent.setFlags(flags);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 处理内存泄露
        ActivityPageManager.unbindReferences(mContentView);
        //释放act
        ActivityPageManager.getInstance().removeActivity(this);
        // Cleared after unbinding so the destroyed view tree is not kept reachable.
        mContentView = null;

        if (presenter != null) {
            presenter.unsubscribe();
        }
        // A loading dialog whose request was just disposed would never be closed otherwise.
        if (loading != null) {
            loading.close();
        }
    }

    protected void setActionBar() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // The layout extends behind the status bar, and the light-status-bar flag asks for dark
        // icons.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        // setStatusBarColor exists only from Lollipop, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
