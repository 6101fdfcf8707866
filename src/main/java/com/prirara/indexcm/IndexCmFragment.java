/*
 * Shows a store's home screen: store name, address, phone, two payment-account fields and an
 * image, plus entries that open one of three betting screens for a fixed game id. loadData,
 * refreshAgain, a true login-state event and a successful user-info reload each start the same
 * three independent OkGo/RxJava requests. Each request runs on an IO thread and delivers its
 * result on the main thread: store info fills the text views and storeName, pay info fills the two
 * payment fields, and the sale-type response replaces lists. Every game entry checks isOnSale
 * against lists before starting an activity, so clicks made before the sale-type response arrives
 * are refused with a toast. The app-bar offset listener also reads storeName to title the
 * collapsed toolbar.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.game.bjdcnew.BDBetActivity;
import com.prirara.activity.game.jclqnew.JlBetActivity;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.user.UserBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.LoginUtil;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Relies on BaseFragment for appSp, mImmersionBar, mContext, addDisposable and the loading and
 * toast helpers used below; the overrides supply the layout and turn on immersion-bar and EventBus
 * support.
 */
public class IndexCmFragment extends BaseFragment {

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.iv_original)
    ImageView ivOriginal;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.ll_original)
    LinearLayout llOriginal;
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_cdname)
    TextView tvCdname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMoblie;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    /**
     * llJz, llJl and llBd act as group headers: each checks one fixed gid and starts its betting
     * activity without any game-id extra.
     */
    @BindView(R.id.ll_jz)
    LinearLayout llJz;
    @BindView(R.id.ll_jl)
    LinearLayout llJl;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    @BindView(R.id.ll_zc)
    LinearLayout llZc;
    @BindView(R.id.iv_userhead)
    ImageView ivUserHead;
    /**
     * Each of these entry views passes its own gid to its activity as an extra, after the same
     * on-sale check the headers use.
     */
    @BindView(R.id.tv_jzhh)
    TextView tvJzhh;
    @BindView(R.id.tv_jzspf)
    TextView tvJzspf;
    @BindView(R.id.tv_jzrqspf)
    TextView tvJzrqspf;
    @BindView(R.id.tv_jzcbf)
    TextView tvJzcbf;
    @BindView(R.id.tv_jzjqs)
    TextView tvJzjqs;
    @BindView(R.id.tv_jzbqc)
    TextView tvJzbqc;
    @BindView(R.id.tv_jlhh)
    TextView tvJlhh;
    @BindView(R.id.tv_jlsf)
    TextView tvJlsf;
    @BindView(R.id.tv_jlrfsf)
    TextView tvJlrfsf;
    @BindView(R.id.tv_jlsfc)
    TextView tvJlsfc;
    @BindView(R.id.tv_jldxf)
    TextView tvJldxf;
    @BindView(R.id.tv_bdspf)
    TextView tvBdspf;
    @BindView(R.id.tv_bdbqc)
    TextView tvBdbqc;
    @BindView(R.id.tv_bdcbf)
    TextView tvBdcbf;
    @BindView(R.id.tv_bdsxds)
    TextView tvBdsxds;
    @BindView(R.id.tv_bdzjq)
    TextView tvBdzjq;
    @BindView(R.id.tv_bdsfgg)
    TextView tvBdsfgg;
    @BindView(R.id.tv_zcrx9)
    TextView tvZcrx9;
    @BindView(R.id.tv_zcjqc)
    TextView tvZcjqc;
    @BindView(R.id.tv_zcbqc)
    TextView tvZcbqc;
    @BindView(R.id.tv_zcsfc)
    TextView tvZcsfc;
    /**
     * Store details from the latest store-info response. They start empty, so the collapsed title
     * stays blank until data arrives. They keep their previous values when a response has no Resp
     * or row object, because parsing then fails before the first assignment.
     */
    private String storeMobile = "";
    private String storeAddress = "";
    private String storeName = "";
    private String storeImg = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_indexcm;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColorTransformEnable(false)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Created in initParams; loadData, refreshAgain, onMessageEvent and httpGetUserInfo read the
     * current user's agent id from it, so it must exist before any of them runs.
     */
    UserSharePreference userSp;

    @Override
    protected void initParams() {
        super.initParams();
        userSp = new UserSharePreference(getActivity());
    }

    @Override
    protected void initView() {
        super.initView();

        // Hides both side parts of the top bar; only its title changes, set by the offset listener
        // below.
        topBarView.setLeftAndRightVisibility(false, false);
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, so the title is cleared.
                // Once the absolute offset reaches the total scroll range the bar is fully
                // collapsed and storeName is shown. In between nothing changes: with a range of
                // 300 and an offset of -150, the title keeps whatever it last held.
                if (verticalOffset == 0) {
                    topBarView.setTitleContent("");
                } else {
                    // If store data arrives while the bar is already collapsed, the title is not
                    // updated until the next offset change.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        topBarView.setTitleContent(storeName);
                    }
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The two image buttons swap which of llOriginal and llExpand is visible, so after either
        // click exactly one of the two layouts shows.
        ivOriginal.setOnClickListener(view -> {
            llOriginal.setVisibility(View.GONE);
            llExpand.setVisibility(View.VISIBLE);
        });
        ivExpand.setOnClickListener(view -> {
            llOriginal.setVisibility(View.VISIBLE);
            llExpand.setVisibility(View.GONE);
        });
        // The header checks the same gid that the first entry of its group passes, but it starts
        // the activity with no extra, so the activity's own default applies.
        llJz.setOnClickListener(view -> {
            if (!isOnSale("70")) {
                MyToast.show(getActivity(), "此玩法未开售！");
                return;
            }
            startAct(JzBetActivity.class);
        });
        llJl.setOnClickListener(view -> {
            if (!isOnSale("71")) {
                MyToast.show(getActivity(), "此玩法未开售！");
                return;
            }
            startAct(JlBetActivity.class);
        });
        llBd.setOnClickListener(view -> {
            if (!isOnSale("85")) {
                MyToast.show(getActivity(), "此玩法未开售！");
                return;
            }
            startAct(BDBetActivity.class);
        });
        // Entries that open JzBetActivity put their gid under the key intent_gid. The
        // JlBetActivity and BDBetActivity entries below use game_id, so a new entry must reuse the
        // key its group already uses.
        tvJzhh.setOnClickListener(view -> {
            // getActivity() returns null while the fragment is detached; the click is then ignored
            // without a toast.
            if (getActivity() != null) {
                if (!isOnSale("70")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JzBetActivity.class);
                intent.putExtra("intent_gid", "70");
                getActivity().startActivity(intent);
            }
        });
        tvJzspf.setOnClickListener(view -> {
            if (getActivity() != null) {
                // The gid checked for sale and the gid sent in the extra are always the same
                // literal, so a new entry must keep both in step.
                if (!isOnSale("90")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JzBetActivity.class);
                intent.putExtra("intent_gid", "90");
                getActivity().startActivity(intent);
            }
        });
        tvJzrqspf.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("72")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JzBetActivity.class);
                intent.putExtra("intent_gid", "72");
                getActivity().startActivity(intent);
            }
        });
        tvJzcbf.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("91")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JzBetActivity.class);
                intent.putExtra("intent_gid", "91");
                getActivity().startActivity(intent);
            }
        });
        tvJzjqs.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("93")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JzBetActivity.class);
                intent.putExtra("intent_gid", "93");
                getActivity().startActivity(intent);
            }
        });
        tvJzbqc.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("92")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JzBetActivity.class);
                intent.putExtra("intent_gid", "92");
                getActivity().startActivity(intent);
            }
        });
        // The JlBetActivity group follows the same check-then-start pattern but sends its gid
        // under the key game_id.
        tvJlhh.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("71")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JlBetActivity.class);
                intent.putExtra("game_id", "71");
                getActivity().startActivity(intent);
            }
        });
        tvJlsf.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("94")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JlBetActivity.class);
                intent.putExtra("game_id", "94");
                getActivity().startActivity(intent);
            }
        });
        tvJlrfsf.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("95")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JlBetActivity.class);
                intent.putExtra("game_id", "95");
                getActivity().startActivity(intent);
            }
        });
        tvJlsfc.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("96")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JlBetActivity.class);
                intent.putExtra("game_id", "96");
                getActivity().startActivity(intent);
            }
        });
        tvJldxf.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("97")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), JlBetActivity.class);
                intent.putExtra("game_id", "97");
                getActivity().startActivity(intent);
            }
        });
        // The BDBetActivity group also uses the key game_id; its header, llBd, checks the same gid
        // as this first entry.
        tvBdspf.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("85")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), BDBetActivity.class);
                intent.putExtra("game_id", "85");
                getActivity().startActivity(intent);
            }
        });
        tvBdbqc.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("87")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), BDBetActivity.class);
                intent.putExtra("game_id", "87");
                getActivity().startActivity(intent);
            }
        });
        tvBdcbf.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("86")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), BDBetActivity.class);
                intent.putExtra("game_id", "86");
                getActivity().startActivity(intent);
            }
        });
        tvBdsxds.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("88")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), BDBetActivity.class);
                intent.putExtra("game_id", "88");
                getActivity().startActivity(intent);
            }
        });
        tvBdzjq.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("89")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), BDBetActivity.class);
                intent.putExtra("game_id", "89");
                getActivity().startActivity(intent);
            }
        });
        tvBdsfgg.setOnClickListener(view -> {
            if (getActivity() != null) {
                if (!isOnSale("84")) {
                    MyToast.show(getActivity(), "此玩法未开售！");
                    return;
                }
                Intent intent = new Intent(getActivity(), BDBetActivity.class);
                intent.putExtra("game_id", "84");
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fires three independent requests. Their responses may arrive in any order, and isOnSale
        // keeps answering false until the sale-type response has been parsed.
        httpGetStoreData(userSp.getUserBean().getCagentid());
        httpGetStorePayData();
        httpGetSaleType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Codes not handled here are ignored.
        switch (event.getCode()) {
            case LoginUtil.EVENT_LOGIN_STATE:
                // A login-state event must carry a Boolean in obj; any other type fails the cast.
                // true reloads all three data sets for the possibly new user.
                if ((boolean) (event.getObj())) {
                    httpGetStoreData(userSp.getUserBean().getCagentid());
                    httpGetStorePayData();
                    httpGetSaleType();
                } else {
                    // On logout the store fields show "--" and the avatar reverts to the default
                    // drawable. lists, storeName and the other store fields keep their old values.
                    tvAddress.setText("--");
                    tvAlipay.setText("--");
                    tvWechat.setText("--");
                    tvCdname.setText("--");
                    tvMoblie.setText("--");
                    Picasso.with(getActivity()).load(R.drawable.default_user).into(ivUserHead);
                }
                break;
            // This event code only triggers a user-info fetch; the three data requests follow only
            // if that fetch succeeds.
            case 118:
                httpGetUserInfo();
                break;
        }
    }

    /**
     * The most recent sale-type list, replaced as a whole by each parsed response and kept
     * unchanged when parsing throws. An empty list makes every game count as not on sale.
     */
    private List<SaleTypeBean> lists = new ArrayList<>();

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * True only when some entry has the given gid and a non-empty csiteid. A matching entry with
     * an empty csiteid does not stop the search. For example, with entries {gid "70", csiteid ""}
     * and {gid "70", csiteid "3"}, isOnSale("70") returns true from the second entry. An unknown
     * gid or an empty list returns false.
     */
    private boolean isOnSale(String gid) {
        if (lists.size() > 0) {
            for (SaleTypeBean bean : lists) {
                if (gid.equals(bean.getGid())) {
                    if (StringUtil.isNotEmpty(bean.getCsiteid())) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private void httpGetSaleType() {
        // Sends the stored app token as the Cookie header, as every request in this fragment does,
        // and hands the subscription to addDisposable.
        OkGo.<String>get(ProtocolConfig.getSaleTypeUrl())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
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
                        try {
                            // Takes Resp.row from the JSON body as a plain Object and lets
                            // SaleTypeBean.getList build the list. A missing Resp throws a
                            // NullPointerException, which the catch absorbs, so the old list
                            // stays.
                            Object obj = new JSONObject(response.body()).optJSONObject("Resp").opt("row");
                            lists = SaleTypeBean.getList(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // These are the only dismissLoading calls here. The indicator shown by
                        // refreshAgain is hidden when this request ends, whether or not the other
                        // two have finished.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void httpGetStorePayData() {
        // Fills the two payment-account fields. Failures are swallowed silently, so the fields
        // keep their previous text.
        OkGo.<String>get(ProtocolConfig.getStorePay())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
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
                        try {
                            Object obj = new JSONObject(response.body()).optJSONObject("Resp").opt("row");
                            List<StorePayBean> list = StorePayBean.getList(obj);
                            // An empty list leaves both fields as they were, for example still
                            // "--" after a logout.
                            if (list.size() > 0) {
                                for (StorePayBean bean : list) {
                                    // A cbankid of "1" fills tvWechat and "2" fills tvAlipay;
                                    // other ids are skipped. If two rows share an id, the later
                                    // row's text wins.
                                    if ("1".equals(bean.getCbankid())) {
                                        tvWechat.setText(bean.getCmchinfo());
                                    } else if ("2".equals(bean.getCbankid())) {
                                        tvAlipay.setText(bean.getCmchinfo());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    private void httpGetUserInfo() {
        // Without an app token there is no session, so no request is made and no toast is shown.
        if (StringUtil.isEmpty(appSp.getAppToken())) {
            return;
        }
        OkGo.<String>get(ProtocolConfig.getUserInfoPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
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
                        try {
                            // A non-2xx response, or a code that is neither success nor no-login,
                            // is ignored without any message.
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    UserBean entity = UserBean.getEntity(new JSONObject(response.body()).optJSONObject("Resp").optJSONObject("row"));
                                    // The new UserBean is stored before the three reloads, so
                                    // httpGetStoreData reads the refreshed agent id instead of the
                                    // old one.
                                    userSp.setUserBean(entity);
                                    // Posts a MessageEvent with code 109 and true to the default
                                    // EventBus, then reloads the store, pay and sale-type data.
                                    EventBus.getDefault().post(new MessageEvent<>(109, true));
                                    httpGetStoreData(userSp.getUserBean().getCagentid());
                                    httpGetStorePayData();
                                    httpGetSaleType();
                                } else if (result.isReqCodeNoLogin()) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(mContext);
                                    if (mContext != null && mContext instanceof MainGroupActivity) {
                                        ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this request reports a network failure to the user; the other three
                        // stay silent on error.
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void httpGetStoreData(String agentId) {
        // The agent id becomes part of the store-info URL built by ProtocolConfig.
        OkGo.<String>get(ProtocolConfig.getStoreInfo(agentId))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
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
                        try {
                            // optJSONObject returns null for a missing Resp or row; the resulting
                            // NullPointerException is caught before any field changes. Missing
                            // keys inside row become empty strings through optString.
                            JSONObject object = new JSONObject(response.body()).optJSONObject("Resp").optJSONObject("row");
                            storeMobile = object.optString("cmobile");
                            storeAddress = object.optString("cstoreaddr");
                            storeImg = object.optString("cstoreimgs");
                            storeName = object.optString("cstorename");
                            // Sets the visible text only. The toolbar title picks up storeName on
                            // its next offset change.
                            tvCdname.setText(storeName);
                            tvAddress.setText(storeAddress);
                            tvMoblie.setText(storeMobile);
                            // The image is requested only for a non-empty path, so an empty
                            // cstoreimgs keeps the current image. The URL is WEB_ROOT with the
                            // path appended directly: a path "a.png" yields WEB_ROOT followed by
                            // "a.png", with no separator added.
                            if (StringUtil.isNotEmpty(storeImg)) {
                                Picasso.with(getActivity()).load(ProtocolConfig.WEB_ROOT + storeImg)
                                        .error(R.drawable.default_user)
                                        .placeholder(R.drawable.default_user).into(ivUserHead);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    public void refreshAgain() {
        // Shows a loading indicator that only the sale-type request dismisses, then repeats the
        // three loads from loadData for the current user's agent id.
        showLoading("正在刷新数据...");
        httpGetStoreData(userSp.getUserBean().getCagentid());
        httpGetStorePayData();
        httpGetSaleType();
    }

}
