/*
 * Backs a settings and about screen that compares the installed version with a stored one, sends
 * row clicks to other screens and can fetch and install a full-version APK. loadData runs the
 * version check and reads the push tag list from the launching intent, and that list is later
 * passed on to the push settings screen. Downloading has two steps: httpGetDownloadUrl fetches a
 * JSON description on an IO thread, then downLoadApp streams the normal-APK file with OkGo. A
 * progress dialog held in a field tracks the download and is dismissed on success, on finish and
 * on destroy.
 */
package com.prirara.activity.usercenter.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.main.PushSettingActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.constant.Constants;
import com.prirara.indexdz.TpnsPushSettingActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.PackageUtils;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.seting_version_num)
    TextView setingVersionNum;
    @BindView(R.id.setting_immedia_update)
    TextView settingImmediaUpdate;
    @BindView(R.id.setting_new_version_num)
    TextView settingNewVersionNum;
    @BindView(R.id.setting_new_version_ll)
    RelativeLayout settingNewVersionLl;
    @BindView(R.id.setting_push_setting_ll)
    RelativeLayout settingPushSettingLl;
    @BindView(R.id.setting_share_app_ll)
    RelativeLayout settingShareAppLl;
    @BindView(R.id.setting_feed_back_ll)
    RelativeLayout settingFeedBackLl;
    @BindView(R.id.setting_rookied_help_ll)
    RelativeLayout settingRookiedHelpLl;
    @BindView(R.id.setting_other_version_ll)
    RelativeLayout settingOtherVersionLl;
    @BindView(R.id.ll_alter_password)
    LinearLayout llAlterPassword;

    /**
     * Starts as an empty list so a click before loadData still passes a non-null list; loadData
     * then replaces it with the intent extra, which is null when that extra is absent.
     */
    private ArrayList<String> tagList = new ArrayList<>();//存放推送设置标签
    //用于版本更新，自定义dialog的百分比进度条
    private DownLoadProgressDialog downLoadProgressDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        // Reads the shared static version string, which checkVersionUpdate overwrites with the
        // installed package's version name.
        setingVersionNum.setText("店彩管理 " + Constants.SOFTWARE_VERSION);
        settingShareAppLl.setVisibility(View.VISIBLE);
        topBarView.setTitleContent(R.string.about_app);
        topBarView.setLeftAndRightVisibility(true, false);
    }

    @Override
    protected void bindEvent() {
        // The password row is wired here, so it is not in the @OnClick id list below.
        llAlterPassword.setOnClickListener(v -> startAct(AlterPwdActivity.class));
    }

    /**
     * One ButterKnife handler serves every listed row and dispatches on the view id. Two ids open
     * push settings: ll_push_setting opens the TPNS screen with no extras, and
     * setting_push_setting_ll opens PushSettingActivity with the current tagList.
     */
    @OnClick({R.id.ll_push_setting, R.id.setting_feed_back_ll, R.id.setting_new_version_ll,
            R.id.setting_other_version_ll, R.id.setting_rookied_help_ll, R.id.setting_share_app_ll,
            R.id.setting_push_setting_ll})
    public void onViewClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_push_setting:
                startAct(TpnsPushSettingActivity.class);
                break;
            case R.id.setting_push_setting_ll:
                bundle = new Bundle();
                // Uses the same PUSH_TAG key that loadData reads, so the tags received by this
                // screen are forwarded unchanged.
                bundle.putStringArrayList(SystemConfig.PUSH_TAG, tagList);
                startAct(PushSettingActivity.class, bundle);
                break;
            case R.id.setting_feed_back_ll:
                startAct(FeeBackActivity.class);
                break;
            case R.id.setting_new_version_ll:
                startAct(UpdateActivity.class);
                break;
            case R.id.setting_other_version_ll:
                appDowmload();
                break;
            case R.id.setting_rookied_help_ll:
                bundle = new Bundle(1);
                bundle.putString("title", "新手帮助");
                // WebActivity gets a title and a full guide URL built from the H5 base address.
                bundle.putString("url", ProtocolConfig.IP_H5_WEB + "/guide/guide.html");
                startAct(WebActivity.class, bundle);
                break;
            case R.id.setting_share_app_ll:
                try {
                    // The result of the permission request goes to permissionListener. An
                    // exception while building or starting the request is only printed, so the
                    // click then does nothing.
                    AndPermission.with(this)
                            .requestCode(200)
                            .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                                    android.Manifest.permission.READ_PHONE_STATE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.GET_ACCOUNTS)
                            .callback(permissionListener)
                            .start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void getPermission() {
        showView();
    }

    private void showView() {
    }

    /**
     * 用于activity项目的请求和接受数据
     */
    @Override
    protected void loadData() {
        checkVersionUpdate();
        // getStringArrayListExtra returns null when the extra is missing, and that null then
        // replaces the empty list.
        tagList = getIntent().getStringArrayListExtra(SystemConfig.PUSH_TAG);
    }

    /**
     * 检查版本更新
     */
    private void checkVersionUpdate() {
        // 检查版本更新
        String version = appSp.getAppVersion();
        // Refreshes the shared static from the installed package so later readers see the real
        // version name.
        Constants.SOFTWARE_VERSION = PackageUtils.getVersionName(this);
        // When no version is stored, or the version name is null, neither branch runs and the
        // layout keeps its default texts.
        if (StringUtil.isNotEmpty(version) && Constants.SOFTWARE_VERSION != null) {
            // Only string equality is tested. For example, stored 2.1.0 against installed 2.0.9
            // shows the update label and sets the text to 2.1.0, while equal strings show the
            // up-to-date text and hide the version number.
            if (!version.equals(Constants.SOFTWARE_VERSION)) {
                settingImmediaUpdate.setVisibility(View.VISIBLE);
                settingNewVersionNum.setText(version);
            } else {
                settingImmediaUpdate.setText("已是最新版本");
                settingNewVersionNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 下载其他版本
     */
    public void appDowmload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("温馨提示");
        builder.setMessage("是否下载店彩管理完整版?");
        // The network is checked only after the user confirms.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // This catch only sees exceptions thrown while the request is being set up.
                    // Failures later in the asynchronous stream go to onError instead.
                    if (isNetWorkAvailable(SettingActivity.this)) {
                        httpGetDownloadUrl();
                    } else {
                        MyToast.show(SettingActivity.this, "当前网络不可用,请检查网络连接");
                    }

                } catch (Exception e) {
                    MyToast.show(SettingActivity.this, "下载App失败");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 检查网络
     */
    public boolean isNetWorkAvailable(Context context) {
        // Looks only at the active network and returns false when there is none (null) or when it
        // reports itself unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    private void httpGetDownloadUrl() {
        // StringConvert turns the body into a String and the okrx2 adapter wraps the call as an
        // RxJava Observable. No request is sent until subscribe is called.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getApkDownloadUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler, and results arrive on the main thread, so
        // downLoadApp and its dialog are started from the UI thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                       addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Non-successful HTTP responses are dropped without any message. A null
                        // body or malformed JSON ends in a caught, printed exception.
                        if (response.isSuccessful()) {
                            String json = response.body();
                            try {
                                Gson gson = new Gson();
                                ApkDownloadBean apkDownloadBean = gson.fromJson(json, ApkDownloadBean.class);
                                String normalUrl = apkDownloadBean.getNormalapk();
                                // Only the normal-APK URL is used, and the file is always saved
                                // under this fixed name.
                                downLoadApp(normalUrl, "dianzhibao_normal.apk");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void downLoadApp(String urlPath, final String apkName) {
        // The activity is the request tag, which is the key OkGo uses to cancel requests by tag.
        OkGo.<File>get(urlPath)
                .tag(this)
                .execute(new FileCallback(apkName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // Each download creates a new dialog and stores it in the field, replacing
                        // any earlier reference.
                        downLoadProgressDialog = new DownLoadProgressDialog(SettingActivity.this);
                        downLoadProgressDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK plus the read grant let the package installer open the content
                        // URI.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // FileProvider converts the downloaded file into a content URI. The
                        // authority string must match the provider authority declared for the app,
                        // or getUriForFile throws.
                        intent.setDataAndType(FileProvider.getUriForFile(SettingActivity.this,
                                        "com.elvito.caiyoudz.fileProvider", response.body()),
                                "application/vnd.android.package-archive");// 设置路径
                        startActivity(intent);
                        // The dialog is dismissed after the installer is launched. The isShowing
                        // check here and in onFinish stops a second dismiss.
                        if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
                            downLoadProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);

                        // assumed total size of the apk in bytes
                        float estimatedSize = 32500000f;
                        // The int cast truncates, so 49.9 shows as 49.
                        int percent = (int) (progress.currentSize / estimatedSize * 100);
                        if (downLoadProgressDialog != null) {
                            downLoadProgressDialog.setProgress(percent <= 100 ? percent : 100);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
                            downLoadProgressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a running download's dialog from staying attached to a destroyed
        // activity window.
        if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
            downLoadProgressDialog.dismiss();
        }
    }
}
