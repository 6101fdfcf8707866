/*
 * Shows the installed app version and, when the check button is tapped, asks a server endpoint
 * whether a newer build exists, using UpdateAppManager with a custom HTTP helper. Each check
 * builds a new manager and keeps it in a field, because both the update dialog and the return from
 * the unknown-sources settings screen reuse it. parseJson turns the server reply into an
 * UpdateAppBean by comparing the server's versionCode with the installed one. On Android O and
 * later without install permission, hasNewApp first sends the user to grant it, and request code
 * 10086 links that settings launch back to onActivityResult, which then opens the update dialog.
 */
package com.prirara.activity.usercenter.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.prirara.util.update.UpdateAppHttpUtil;
import com.orhanobut.logger.Logger;
import com.elvito.caiyoudz.R;
import com.studio.jframework.utils.PackageUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.bridge.OnToastListener;

import org.json.JSONObject;

public class UpdateActivity extends BaseLActivity implements OnToastListener {

    @BindView(com.elvito.caiyou.R.id.versionTv)
    TextView versionTv;

    @BindView(R.id.topBarView)
    TopBarView topBarView;

    /**
     * Null until the first check; onActivityResult and showUpdateDialog both test for null before
     * using it.
     */
    private UpdateAppManager updateAppManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 10086 must match the code passed in startInstallPermissionSettingActivity; only a
        // RESULT_OK return reopens the update dialog.
        if (requestCode == 10086 && resultCode == RESULT_OK && updateAppManager != null)
        {
            updateAppManager.showDialogFragment();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(com.elvito.caiyou.R.string.vesion_info);

        // Prefixes a fixed label to the version name read from the installed package.
        String versionString = "版本："+PackageUtils.getVersionName(this);
        versionTv.setText(versionString);
    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_updata;
    }

    @OnClick({com.elvito.caiyou.R.id.checkUpdateBtn})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case com.elvito.caiyou.R.id.checkUpdateBtn:
                // The loading indicator opened here is closed in the callback's onBefore.
                showLoading("获取版本信息中...");
                checkUpdate();
                break;

            default:
                break;
        }
    }

    private void checkUpdate(){
        String versionPath = ProtocolConfig.getVersionPath();
        Logger.d("http请求地址:"+versionPath);
        // A new manager replaces any earlier one on every tap.
        updateAppManager = new UpdateAppManager.Builder()
                .setActivity(this)
                .setUpdateUrl(versionPath)
                .setHttpManager(new UpdateAppHttpUtil())
                .build();

        updateAppManager.checkNewApp(new UpdateCallback() {
            @Override
            protected void onBefore() {
                super.onBefore();
                dismissLoading();
            }

            @Override
            protected UpdateAppBean parseJson(String json) {
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    ResponseResult responseResult = new ResponseResult(json);
                    if (responseResult.isReqSuccess()){
                        JSONObject obj = responseResult.getJsonObj();
                        // The reply nests its update data under the key SystemConfig.COMEFROM; if
                        // that entry is absent, optJSONObject returns null, the next read throws,
                        // and the catch below handles it.
                        JSONObject normalObj = obj.optJSONObject(SystemConfig.COMEFROM);

                        int nowVersionCode = PackageUtils.getVersionCode(UpdateActivity.this);
                        int versionCode = normalObj.optInt("versionCode");
                        String version = normalObj.optString("version");
                        String isForcedToUp = normalObj.optString("isForcedToUp");
                        // The server's version string is stored whether or not it is newer than
                        // the installed one.
                        appSp.putAppVersion(version);

                        // Only a strictly higher code counts as an update: installed 12 with
                        // server 13 gives "Yes", while server 12 or 11 gives "No".
                        if (versionCode > nowVersionCode){
                            String apkFileUrl = normalObj.optString("url");
                            String title  = normalObj.optString("title");
                            String updateLog = normalObj.optString("message");

                            // Only the value "1" makes the update forced; any other value,
                            // including an empty one, leaves it optional.
                            updateAppBean
                                    .setUpdate("Yes")//（必须）是否更新Yes,No
                                    .setNewVersion(version)
                                    .setApkFileUrl(apkFileUrl)
                                    .setUpdateLog(updateLog)
                                    .setConstraint("1".equals(isForcedToUp));
                        }else {
                            updateAppBean.setUpdate("No");
                        }
                    }else {
                        updateAppBean.setUpdate("No");
                    }


                } catch (Exception e) {
                    // On any exception the bean is returned without an update flag having been
                    // set, after a failure toast.
                    e.printStackTrace();
                    showShortToast("获取数据失败");
                }
                return updateAppBean;
            }

            @Override
            public void hasNewApp(UpdateAppBean updateAppBean, UpdateAppManager updateAppManager) {
                // Ignores both arguments and works through the updateAppManager field.
                showUpdateDialog(UpdateActivity.this);
            }

            @Override
            protected void noNewApp() {
                super.noNewApp();
                showShortToast("您的客户端已经是最新版本");
            }

            @Override
            protected void onAfter() {
                super.onAfter();
            }
        });
    }

    private void showUpdateDialog(@NonNull final Activity activity){
        // canRequestPackageInstalls exists only from O, so the SDK test must stay first to
        // short-circuit on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("发现新版本，安装应用需要打开未知来源权限，请去设置中开启权限");
            // Confirming opens the system settings screen; cancelling just closes the dialog
            // without showing the update.
            builder.setPositiveButton("确定", (dialog, which) -> startInstallPermissionSettingActivity(activity));
            builder.setNegativeButton("取消", (dialog, which) -> {
            });
            builder.create().show();
        }else {
            if (updateAppManager != null) updateAppManager.showDialogFragment();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(@NonNull Activity activity) {
        // The package URI points the settings screen at this app's own entry.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
        activity.startActivityForResult(intent, 10086);
    }

    /**
     * The update library reports its messages through these two methods, which pass them to the
     * activity's toast helpers.
     */
    @Override
    public void onShortToast(String s) {
        showShortToast(s);
    }

    @Override
    public void onLongToast(String s) {
        MyToast.showLong(this,s);
    }
}
