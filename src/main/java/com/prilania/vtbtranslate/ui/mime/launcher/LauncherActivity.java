/*
 * Launch screen that waits about two seconds, then obtains privacy consent and storage permissions
 * before heading to the main screen. The countdown completes into permissionsCheck, which either
 * shows the consent dialog or, once consent is stored, initialises third-party SDKs through App
 * and requests storage access when it is missing. The paths through permissionsCheck and
 * checkPermissions end in presenter.initWithPermissions. toMain, declared by the contract, loads a
 * splash ad into layout_ad, and the ad's listener opens MainActivity and finishes this activity.
 */
package com.prilania.vtbtranslate.ui.mime.launcher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.prilania.commonlibrary.base.BaseActivity;
import com.prilania.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.commonlibrary.utils.PermissionUtil;
import com.prilania.commonlibrary.utils.SharedPreferencesUtil;
import com.prilania.commonlibrary.widget.dialog.PermissionsDialog;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.common.App;
import com.prilania.vtbtranslate.ui.mime.main.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<LauncherContract.Presenter> implements LauncherContract.View {

    /**
     * Container the splash ad is drawn into, filled by LauncherActivity_ViewBinding from
     * R.id.layout_ad.
     */
    @BindView(R.id.layout_ad)
    FrameLayout layout_ad;
    /**
     * Handle to the countdown, assigned in onSubscribe during onCreate, so it is set by the time
     * onDestroy disposes it.
     */
    private Disposable countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        //創建presenter
        createPresenter(new LauncherPresenter(this));

        //计时结束后检查权限
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // Counts down 2, 1, 0: interval emits 0, 1, 2 at 0 s, 1 s and 2 s, and
                        // take(3) stops after the third, so onComplete runs on the main thread
                        // about two seconds after onCreate.
                        return 2 - aLong.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called synchronously during subscribe, so countdown is set before
                        // onCreate returns.
                        countdown = d;
                    }

                    @Override
                    public void onNext(Integer i) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Only completion matters; the emitted numbers are ignored. The
                        // subscription is disposed in onDestroy, so it never fires after the
                        // activity is gone.
                        permissionsCheck();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on the subscription made in onCreate; countdown is null until then.
        countdown.dispose();
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {

    }

    //检查权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage request code goes to the main page whether or not permission was granted.
        if (requestCode == PermissionUtil.REQUEST_EXTERNAL_STORAGE) {
            if (PermissionUtil.hasAllPermissionGranted(grantResults)) {
                //当所有权限都允许之后，调用相应操作
                start();
            } else {
                start();
            }
        }

    }

    /**
     * Opens MainActivity one second later through a Handler on the current thread's looper and
     * finishes the launcher; an exception is printed and leaves this screen open.
     */
    private void start() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //直接跳转主页
                try {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    //权限检查
    private void permissionsCheck() {
        // Consent is read from SharedPreferences; until it is stored as true, every launch shows
        // the dialog instead of initialising anything.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            //当已经显示过隐私弹窗，并且已经点击同意之后,并且之前已经允许权限申请之后，初始化第三方
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //当我有读权限和写权限
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //初始化第三方
                    App.getInstance().initThridSdk();
                    //进入后续的操作
                    presenter.initWithPermissions();
                } else {
                    // SDKs are initialised even without storage access; the permission request
                    // follows and, whatever the answer, ends in initWithPermissions.
                    App.getInstance().initThridSdk();
                    checkPermissions();
                }
            } else {
                //初始化第三方
                App.getInstance().initThridSdk();
                //正常流程
                presenter.initWithPermissions();
            }
        }
    }

    /**
     * Requests both storage permissions at once, and RxPermissions emits true only when all of
     * them are granted. A denial shows a toast asking the user to enable them by hand, but
     * initWithPermissions runs either way, so the app goes on without storage access.
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            showToast("请手动开启权限");
                        }
                        //进入后续的操作
                        presenter.initWithPermissions();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //用户准同意隐私弹窗
    private void showPermissionsDialog() {
        // The dialog's four callbacks cover agree, refuse and the two document links; only
        // agreeing moves the launch forward.
        PermissionsDialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            // Consent is persisted after the request starts, so the next launch skips this dialog
            // and goes straight to the permission check.
            @Override
            public void onYes() {
                //初始化第三方
                App.getInstance().initThridSdk();
                //申请权限
                checkPermissions();

                //同意协议后存储
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Refusing consent exits the whole app through App rather than just this activity.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                //查看隐私政策
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The page is chosen by the enum constant's name; the other two extras supply the
                // developer and app names shown in it.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例开发者");
                intent.putExtra("replayAppName", "邻国翻译");
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                //查看用户协议
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // Same page as the privacy link, switched to the agreement text by the type extra.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例开发者");
                intent.putExtra("replayAppName", "邻国翻译");
                startActivity(intent);
            }
        });
        permissionsDialog.show();
    }

    //加载开屏广告后进入主页
    @Override
    public void toMain() {
        // The ad is shown inside layout_ad; when its listener calls jumpToMainScene, MainActivity
        // opens and the launcher finishes so Back does not return to it.
        AdShowUtils.getInstance().loadSplashAd(this, layout_ad, new AdShowUtils.SplashAdListener() {
            @Override
            public void jumpToMainScene() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Delegates to BaseActivity's loading dialog.
        hideLoadingDialog();
    }
}
