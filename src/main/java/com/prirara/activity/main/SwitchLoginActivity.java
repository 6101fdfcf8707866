/*
 * Shows the saved login accounts from the local greenDAO table in a two-column grid and lets the
 * user add, delete or switch to one. initView loads the accounts newest-first and hands them to
 * the adapter with the edit flag and the current user name. A broadcast for
 * SystemConfig.ACCOUNT_ADD reloads the grid after an account is added elsewhere. Tapping an item
 * deletes it in edit mode and otherwise switches to it: the credentials are posted to the login
 * endpoint, the returned cookie is stored as the app token, the account is saved, and then the
 * user info is fetched with that cookie before handing off to AddSwitchAccountActivity. The
 * receiver registered in initView is released in onDestroy.
 */
package com.prirara.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.prirara.SApplication;
import com.prirara.adapter.user.SwitchAccountAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.LoginAccountBean;
import com.prirara.bean.user.UserBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.greendao.gen.LoginAccountBeanDao;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.ChangeAccountDialog;
import com.prirara.util.MyToast;
import com.prirara.util.httputils.HttpUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 切换登录界面
 */

public class SwitchLoginActivity extends BaseLActivity{

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Used only to store the UserBean parsed from the user-info response.
     */
    private UserSharePreference userSp;
    /**
     * Cached account rows. Item clicks and edit toggles re-query it so that a position index
     * matches the current database order.
     */
    private List<LoginAccountBean> mList;
    private SwitchAccountAdapter mAdaper;
    private ChangeAccountDialog accountDialog;
    private DaoSession daoSession;
    /**
     * Toggled by the right top-bar button. It decides whether tapping an item offers deletion or
     * switching, and it blocks the add tile while true.
     */
    private boolean isEdit = false;
    /**
     * Account currently logged in, read from appSp. It goes to the adapter on each refresh and
     * stops that account from being deleted.
     */
    private String userName;
    /**
     * Bundle key under which the add tile passes the newest saved account, or null when none is
     * saved.
     */
    private String KEY_USERNAME = "kiusername";
    boolean isLogin = false;
    // http登录protept
    private SVProgressHUD mProgressDialog;
    /**
     * Cookie string taken from the login response headers. Only a non-empty value is stored as the
     * app token and continues the switch.
     */
    private String cookies;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_switch_login;
    }
    @Override
    protected void initParams() {
        userSp = new UserSharePreference(this);
        // Every account query and write in this screen goes through this single session.
        daoSession = SApplication.getInstance().getDaoSession();
    }

    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(this);
        topBarView.setTitleContent(getString(R.string.me_account));
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setRightContent("编辑");
        mAdaper = new SwitchAccountAdapter(mList);
        View footView = getFootView();
        mAdaper.addFooterView(footView);
        mAdaper.setFooterViewAsFlow(true);
        RecyclerViewUtils.initGridRecyclerView(this,recyclerView,mAdaper,null,2);
        loadingLayout.setStatus(LoadingLayout.Success);
        userName = appSp.getUserName();
        // Descending _id puts the most recently inserted rows first. For example, ids 1, 2, 3
        // display as 3, 2, 1. The same ordering is used for every query here, so list indexes and
        // grid positions agree.
        mList = daoSession.getLoginAccountBeanDao().queryBuilder().orderDesc(LoginAccountBeanDao.Properties._id).list();
        mAdaper.refresh(mList,isEdit,userName);
        // Registered only after the adapter and daoSession exist, because onReceive uses both.
        regestRecever();
    }
    private View getFootView() {
       // Inflated against the RecyclerView's parent without attaching, so its layout params
       // resolve while the adapter adds it as the footer.
       View   view = LayoutInflater.from(this).inflate(R.layout.item_switk_account, (ViewGroup) recyclerView.getParent(), false);
        view.setOnClickListener(view1 -> {
            List<LoginAccountBean> beans =
                    daoSession.getLoginAccountBeanDao().queryBuilder().orderDesc(LoginAccountBeanDao.Properties._id).list();
            if(isEdit){
                showShortToast("请完成编辑后再添加账号操作!");
            }else{
                // Only the newest row is passed on, or null when the table is empty. With rows
                // whose ids are 5 and 7, the row with id 7 is sent.
                LoginAccountBean bean =beans!=null&&beans.size()>0?beans.get(0):null;
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY_USERNAME,bean);
                startAct(AddSwitchAccountActivity.class,bundle);
            }
        });
        return view;
    }

    @Override
    protected void bindEvent() {
        mAdaper.setOnItemClickListener((adapter, view, i) -> {
            // Re-queried on every click so that index i refers to the same row the grid shows,
            // even after deletions or added accounts.
            mList =
                    daoSession.getLoginAccountBeanDao().queryBuilder().orderDesc(LoginAccountBeanDao.Properties._id).list();
            LoginAccountBean bean =mList.get(i);
            if(isEdit){
                showAccountDialog(bean,i);
            }else{
                showChangeDialog(bean);
            }
        });
        topBarView.setRightClick(view -> {
            // Flips between edit and normal mode. It reloads the rows and refreshes the adapter
            // with the new flag so the grid redraws in the matching state.
            isEdit = !isEdit;
            topBarView.setRightContent(isEdit ?"完成":"编辑");
            mList =
                    daoSession.getLoginAccountBeanDao().queryBuilder().orderDesc(LoginAccountBeanDao.Properties._id).list();
            mAdaper.refresh(mList,isEdit,userName);
        });
    }

    // 注册登录账户添加广播
    private void regestRecever(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SystemConfig.ACCOUNT_ADD);
        registerReceiver(switchAddRecever,intentFilter);
    }
    private BroadcastReceiver switchAddRecever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when initParams already set daoSession. userName is read again because
            // adding an account may change the current user. The grid is refreshed with the edit
            // flag false.
            if(daoSession !=null){
                daoSession = SApplication.getInstance().getDaoSession();
                userName = appSp.getUserName();
                List<LoginAccountBean>  list =
                        daoSession.getLoginAccountBeanDao().queryBuilder().orderDesc(LoginAccountBeanDao.Properties._id).list();
                mAdaper.refresh(list,false,userName);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        unregisterReceiver(switchAddRecever);
    }

    private void showAccountDialog(LoginAccountBean bean, int i) {
        accountDialog = new ChangeAccountDialog(this);
        accountDialog.setTitle("是否要删除此账号?");
        accountDialog.setComfirmOnclickListener(() -> {
        // The account in use cannot be deleted. The check compares against userName as last loaded
        // by initView or the broadcast.
        if(bean.getAccount().equals(userName)){
            MyToast.show(SwitchLoginActivity.this, "该账号正在使用中,不能删除");
        }else{
            try {
                // The cached list and the adapter below are updated whether or not this delete
                // throws.
                daoSession.getLoginAccountBeanDao().delete(bean);
            }catch (Exception e){}
            // Removing from the cached list and from adapter position i updates the grid without a
            // full reload.
            mList.remove(bean);
            mAdaper.deleteItem(i);
        }
           accountDialog.dismiss();
        });
        accountDialog.setCancleOnclickListener(()-> {
           accountDialog.dismiss();
        });
        accountDialog.show();
    }
    private void showChangeDialog(LoginAccountBean bean) {
        // Compares against the user name freshly read from appSp rather than the cached userName
        // field.
        if(bean.getAccount().equals(appSp.getUserName())){
            showShortToast("此账号使用中,无需切换!");
        }else{
        accountDialog = new ChangeAccountDialog(this);
        accountDialog.setTitle("是否要切换账号?");
        // Captured before the dialog so the confirm lambda sends these exact values.
        String account  = bean.getAccount();
        String password  = bean.getPassword();
        accountDialog.setComfirmOnclickListener(() -> {
            httpLogin(account,password);
            // The dialog closes as soon as the request starts. The progress HUD shown by httpLogin
            // covers the wait.
            accountDialog.dismiss();
        });
        accountDialog.setCancleOnclickListener(()-> {
            accountDialog.dismiss();
        });
        accountDialog.show();

        }
    }
/********************************************************** http *****************************************************/
    private void httpLogin(final String account, final String password) {
        // The HUD is dismissed when the login returns an HTTP success or fails. On a successful
        // login, httpGetUserInfo dismisses it again if it is still showing.
        mProgressDialog.showWithStatus("网络连接中...");
        HashMap map = new HashMap();
        // The server expects the account as uid and the password as pwd.
        map.put("uid", account);
        map.put("pwd", password);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // toasts and screen changes in the callbacks run on the UI thread.
        OkGo.<String>post(ProtocolConfig.getLoginPath())
                .params(
                        (Map<String, String>) map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // isSuccessful reflects the HTTP status, while isReqCodeSuccess checks the
                        // server's own result code inside the body.
                        if (response.isSuccessful()) {
                    dismissProgressDialog();
                    ResponseResult result = new ResponseResult(response.body());
                    if (result.isReqCodeSuccess()) {
                        cookies = HttpUtil.getCookie(response.headers());
                        Log.d("ConAppToken", "apptoken received: " + StringUtil.isNotEmpty(cookies));
                        // When no cookie is returned, nothing more happens: no toast is shown and
                        // the HUD is already dismissed.
                        if (StringUtil.isNotEmpty(cookies)) {
                            // Marks the app as logged in and stores the cookie as the token that
                            // httpGetUserInfo sends.
                            appSp.putLoginState(true).putAppToken(cookies).apply();
                            isLogin = true;
                            //登录成功记住密码
                            if (daoSession.getLoginAccountBeanDao() != null) {
                                LoginAccountBean instance = new LoginAccountBean();
                                instance.setAccount(account);
                                instance.setPassword(password);
                                appSp.putUserName(account).apply();
                                appSp.putPassword(password).apply();
                                // Saves the account with its password so it appears in the grid.
                                // The same user name and password are also written to appSp.
                                daoSession.getLoginAccountBeanDao().insertOrReplace(instance);

                            }
                            // Runs only after the token is stored, because the user-info request
                            // reads appSp.getAppToken() for its Cookie header.
                            httpGetUserInfo();
                        }
                    } else {
                        showShortToast(result.getDesc());
                    }
                } else {
                    dismissProgressDialog();
                    showShortToast(getString(R.string.network_error));
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                dismissProgressDialog();
                showShortToast(getString(R.string.network_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }
  private void httpGetUserInfo() {
      OkGo.<String>get(ProtocolConfig.getUserInfoPath())
              .headers("Cookie", appSp.getAppToken()).converter(new StringConvert())
              .adapt(new ObservableResponse<String>())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<Response<String>>() {
                  @Override
                  public void onSubscribe(Disposable d) {
                      addDisposable(d);
                  }

                  @Override
                  public void onNext(Response<String> response) {
                      dismissProgressDialog();
                      // A non-success HTTP status only dismisses the HUD and shows no message.
                      if (response.isSuccessful()) {
                          ResponseResult result = new ResponseResult(response.body());
                          if (result.isReqCodeSuccess()) {
                              // The server's row is cast to JSONObject and parsed into a UserBean.
                              // setUserBean below receives it even when it is null.
                              UserBean bean = UserBean.getEntity((JSONObject) result.getRow());
                              userSp.setUserBean(bean);
                              if(bean!=null){
                                  LoginAccountBean instance =
                                          daoSession.getLoginAccountBeanDao().queryBuilder().where(LoginAccountBeanDao.Properties.Account.eq(bean.getNickid())).unique();
                                  if(instance!=null){
                                      instance.setFaceImg(bean.getCuserid());
                                      daoSession.getLoginAccountBeanDao().update(instance);
                                  }
                              }
                              // AddSwitchAccountActivity runs the store info and ticket-backend login, then LoginUtil.login.
                              Bundle bundle = new Bundle();
                              bundle.putBoolean(AddSwitchAccountActivity.KEY_SWITCH, true);
                              startAct(AddSwitchAccountActivity.class, bundle);
                              // Finishing this screen means Back from the next one does not return
                              // to the account grid.
                              finish();
                          } else {
                              showShortToast(result.getDesc());
                          }
                      }
                  }

                  @Override
                  public void onError(Throwable t) {
                      dismissProgressDialog();
                      showShortToast(getString(R.string.network_error));
                  }

                  @Override
                  public void onComplete() {

                  }
              });
  }
    protected void dismissProgressDialog() {
        // The guard makes repeated calls harmless, since both requests may try to dismiss the same
        // HUD.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
