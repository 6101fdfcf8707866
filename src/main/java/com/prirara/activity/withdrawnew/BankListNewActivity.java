/*
 * Lists the user's bank cards from a server endpoint and lets the user edit a card by tapping it,
 * delete it by long-pressing it, or add one from the top bar. initParams creates the records list,
 * initView gives that same list to the adapter, and bindEvent attaches listeners to the adapter,
 * so bindEvent needs initView to have run first. loadData fetches the cards, sending the stored
 * token as a Cookie header, and replaces the list contents, while deletion posts a request and
 * then removes the row at the pressed position. A broadcast receiver, registered in onResume and
 * unregistered in onDestroy, reloads the list when its action arrives.
 */
package com.prirara.activity.withdrawnew;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.usercenter.bank.BindBankActivity;
import com.prirara.activity.usercenter.bank.EditBankActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.BankBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankListNewActivity extends BaseLActivity{

    @BindView(R.id.iv_navigation_bars_back)
    ImageView ivNavigationBarsBack;

    @BindView(R.id.tv_navigation_bars_action)
    TextView tvNavigationBarsAction;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.tv_navigation_bars_title)
    TextView tvNavigationBarsTitle;
    @BindView(R.id.topBarParentView)
    RelativeLayout topBarParentView;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar topProgressBar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Shared with the adapter; item positions from click callbacks index straight into this list.
     */
    private List<BankBean> records;
    /**
     * Created in initView, shown while a delete is running, and closed in the delete callbacks or
     * in onStop.
     */
    private SVProgressHUD progressDialog;
    private MyBankCardAdapter adapter;

    @BindView(R.id.null_data)
    RelativeLayout nullDataRelativeLayout;

    @BindView(R.id.null_hint)
    TextView nullDataTextView;

    @BindView(R.id.view_hint)
    LinearLayout viewHint;

    @BindView(android.R.id.progress)
    ProgressBar progress;

    @BindView(R.id.tv_progress)
    TextView tvProgress;

    @BindView(R.id.view_progress)
    NestedScrollView viewProgress;

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The adapter's position is used directly as an index into records.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                editBankInfo(position);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long tap asks for delete confirmation; returning true consumes the
                // long click.
                deleteCard(position);

                return true;
            }
        });
        // Back closes the screen; the right-hand image opens the add-card screen.
        ivNavigationBarsBack.setOnClickListener(v -> BankListNewActivity.this.finish());
        rightImg.setOnClickListener(view -> startAct(BindBankActivity.class));
    }

    @Override
    protected void initParams() {
        records = new ArrayList<>();
        // The tip dialog keeps appearing until the user taps its close image, which stores the
        // flag tested here.
        if (!appSp.getBindCardTip()) initTipDialog();
    }

    @Override
    protected void initView() {
        super.initView();
        progressDialog = new SVProgressHUD(this);
        adapter = new MyBankCardAdapter(records);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The top progress bar stays visible until onNext or onError hides it.
        topProgressBar.setVisibility(View.VISIBLE);

        // GET with the stored token as the Cookie header; the body is read as a string on an IO
        // thread and delivered on the main thread.
        OkGo.<String>get(ProtocolConfig.getUserBankInfoPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class so it can be tracked along with
                        // the activity's other requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        topProgressBar.setVisibility(View.GONE);
                        // A non-successful HTTP response only hides the progress bar and leaves
                        // the list unchanged.
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            try {
                                // Three outcomes: success replaces the list, an expired login
                                // shows a toast and opens login, and any other code shows the
                                // server's description in the empty-data view.
                                if (responseResult.isReqCodeSuccess()) {
                                    // Clearing and refilling keeps the same list instance the
                                    // adapter was built with.
                                    records.clear();
                                    records.addAll(BankBean.getRecords(responseResult.getRow()));
                                    nullDataRelativeLayout.setVisibility(View.GONE);
                                    adapter.refresh(records);
                                }else if (responseResult.isReqCodeNoLogin()){
                                    showShortToast( "登录信息已过期，请重新登录！");
                                    startAct(LoginActivity.class);
                                }else {
                                    showNullDataInfo(responseResult.getDesc());
                                }
                            }catch (Exception e) {
                                // Any exception while reading the reply ends in a parse-failure
                                // toast and keeps the old list.
                                showShortToast("数据解析失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        topProgressBar.setVisibility(View.GONE);
                        // Any request failure hides the progress bar and shows a network-error
                        // toast.
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initTipDialog() {
        // The dialog is shown before its window content is replaced with the custom tip layout.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_tip_bind_bank_card);
        // A ColorDrawable built with no arguments has a transparent color, so only the custom
        // layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable());
        ImageView img = window.findViewById(R.id.id_img_know);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saving the flag stops initParams from showing this tip on later visits.
                appSp.putBindCardTip(true).apply();
            }
        });
        // Not cancelable, so the close image is the only way to dismiss the tip.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void editBankInfo(int position) {
        // Passes the card's fields to the edit screen under the keys bank, name, code, prov, city
        // and rid.
        BankBean bankBean = records.get(position);
        Intent intent = new Intent(this, EditBankActivity.class);
        intent.putExtra("bank", bankBean.getBankcardid());
        intent.putExtra("name", bankBean.getName());
        intent.putExtra("code", bankBean.getCode());
        intent.putExtra("prov", bankBean.getProv());
        intent.putExtra("city", bankBean.getCity());
        intent.putExtra("rid", bankBean.getRid());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void deleteCard(final int position) {
        // Nothing is deleted until the user confirms; the confirm action sends the rid of the row
        // at this position.
        showTDialog("是否删除该银行卡？");
        addOKButtonOnClickListener(() -> httpDeleteCard(records.get(position).getRid(), position));
    }

    private void httpDeleteCard(int rid, final int position) {
        progressDialog.showWithStatus("删除中...");

        String bankPath = ProtocolConfig.getBindBankPath();

        HashMap<String, String> requestParams = new HashMap<>();
        // Sent as form parameters to the bind-bank path together with the card's rid.
        requestParams.put("tid", "2");
        requestParams.put("rid", String.valueOf(rid));


        OkGo.<String>post(bankPath)
                .headers("Cookie", appSp.getAppToken())
                .params(requestParams)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        // The HUD is closed first, whatever the outcome.
                        if (progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        if (response.isSuccessful()){
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                // On success the row is removed locally rather than by reloading
                                // the whole list.
                                records.remove(position);
                                adapter.refresh(records);
                            }else {
                                // A server refusal leaves the list unchanged and shows the
                                // server's description in a dialog.
                                showXCDialog(responseResult.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Any broadcast matching the registered filter triggers a full reload.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };


    private void registBroadcast() {
        IntentFilter filter = new IntentFilter();
        // Only this action string triggers the reload.
        filter.addAction("com.prirara.activity.usercenter.bank.BankListActivity");
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Shows the empty-data view with the text the server returned.
     */
    private void showNullDataInfo(String nullData) {
        nullDataRelativeLayout.setVisibility(View.VISIBLE);
        nullDataTextView.setText(nullData);
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is white with dark icons, and the layout fits the system windows.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bank_list_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume.
        registBroadcast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a HUD that is still showing, so it does not stay on screen after the activity
        // leaves view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onResume.
        unregisterReceiver(mBroadcastReceiver);
    }


}
