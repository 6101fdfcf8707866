/*
 * Shows whether the store is open and, for ten game rows, whether each row is offered and whether
 * it is issued in self mode; tapping a row opens a screen that edits that setting. loadData fires
 * two independent HTTP GET requests, each sending the app token as its Cookie, and handles both
 * responses on the main thread. One request fills the open-state label and ischeck. The other
 * rebuilds the jz to fc3d Flag and show fields from a list of SaleTypeBean entries, then paints
 * the labels and row visibility. Click handlers read those fields at tap time, so they reflect the
 * last response that was handled, and both pull-to-refresh and a MessageEvent with code 0x77 rerun
 * loadData.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.indexcm.SaleTypeBean;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * appSp, mImmersionBar and addDisposable, used below but not declared here, are inherited from
 * BaseLActivity.
 */
public class CzglActivity extends BaseLActivity {

    /*门店营业状态*/
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_yingye)
    TextView tvYingye;
    @BindView(R.id.ll_yingye)
    LinearLayout llYingye;
    /*门店玩法状态*/
    @BindView(R.id.tv_jz)
    TextView tvJz;
    @BindView(R.id.ll_jz)
    LinearLayout llJz;
    @BindView(R.id.tv_jl)
    TextView tvJl;
    @BindView(R.id.ll_jl)
    LinearLayout llJl;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.ll_zc)
    LinearLayout llZc;
    @BindView(R.id.tv_dlt)
    TextView tvDlt;
    @BindView(R.id.ll_dlt)
    LinearLayout llDlt;
    @BindView(R.id.tv_p3)
    TextView tvP3;
    @BindView(R.id.ll_p3)
    LinearLayout llP3;
    @BindView(R.id.tv_p5)
    TextView tvP5;
    @BindView(R.id.ll_p5)
    LinearLayout llP5;
    @BindView(R.id.tv_ssq)
    TextView tvSsq;
    @BindView(R.id.ll_ssq)
    LinearLayout llSsq;
    @BindView(R.id.tv_qxc)
    TextView tvQxc;
    @BindView(R.id.ll_qxc)
    LinearLayout llQxc;
    @BindView(R.id.tv_fc3d)
    TextView tvFc3d;
    @BindView(R.id.ll_fc3d)
    LinearLayout llFc3d;
    /**
     * True only when the last store-info response had istop "1". It is passed unchanged to
     * SetYingyeActivity as the "ischeck" extra and stays false until that response arrives.
     */
    boolean ischeck;

    /**
     * Created in initView. httpGetCzSale reads ilianyun from its DzBean inside the response
     * handler, so initView must have run before that handler fires.
     */
    UserSharePreference userSp;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusBarDarkFont(false) keeps light status-bar icons over the main_color background.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initView() {
        super.initView();
        userSp = new UserSharePreference(this);
        // Shows the left control of the top bar and hides the right one.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("门店营业状态");
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Neither request waits for the other. The onComplete or onError of either one stops the
        // refresh spinner, so the spinner can stop while the other request is still running.
        httpGetStoreState();
        httpGetCzSale();

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reruns both requests. On success, the sale state is rebuilt from scratch
                // because resetState clears it first and showView reapplies it.
                loadData();
            }
        });
        // ischeck is read when the row is tapped, so a tap before the store-info response arrives
        // sends false.
        llYingye.setOnClickListener(view -> {
            Intent intent = new Intent(CzglActivity.this, SetYingyeActivity.class);
            intent.putExtra("ischeck", ischeck);
            startActivity(intent);
        });
        // Each row sends a fixed id from "1" to "10" together with the current value of its Flag
        // field. httpGetCzSale clears every flag before its request, so a tap while a refresh is
        // in flight sends false even for a self-issue row.
        llJz.setOnClickListener(view -> setGameType("1", jzFlag));
        llJl.setOnClickListener(view -> setGameType("2", jlFlag));
        llBd.setOnClickListener(view -> setGameType("3", bdFlag));
        llZc.setOnClickListener(view -> setGameType("4", zcFlag));
        llDlt.setOnClickListener(view -> setGameType("5", dltFlag));
        llP3.setOnClickListener(view -> setGameType("6", p3Flag));
        llP5.setOnClickListener(view -> setGameType("7", p5Flag));
        llSsq.setOnClickListener(view -> setGameType("8", ssqFlag));
        llQxc.setOnClickListener(view -> setGameType("9", qxcFlag));
        llFc3d.setOnClickListener(view -> setGameType("10", fc3dFlag));
    }

    /**
     * 获取门店营业状态
     */
    private void httpGetStoreState() {
        // Reads Resp.row.istop from the store-info response. A missing Resp or row makes
        // optJSONObject return null, and the next call then throws. That exception is caught like
        // any other parse failure and shown as a toast, and the label keeps its previous text and
        // colour.
        OkGo.<String>get(ProtocolConfig.getStoreInfo())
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
                    public void onNext(Response<String> stringResponse) {
                        try {
                            String body = stringResponse.body();
                            JSONObject jsonObject = new JSONObject(body);
                            JSONObject Resp = jsonObject.optJSONObject("Resp");
                            JSONObject object = Resp.optJSONObject("row");
                            String istop = object.optString("istop");
                            // Only the exact string "1" counts as open. An empty, missing or other
                            // value takes the closed branch; for example, istop "0" gives 已停业 in
                            // black and sets ischeck to false.
                            if ("1".equals(istop)) {
                                ischeck = true;
                                tvYingye.setText("营业中");
                                tvYingye.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_green));
                            } else {
                                ischeck = false;
                                tvYingye.setText("已停业");
                                tvYingye.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_black));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The toast fires only for failures while parsing the body. Network
                            // failures go to onError instead.
                            MyToast.show(CzglActivity.this, "获取信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or conversion failure only stops the spinner. No toast is
                        // shown, and the label and ischeck keep their last values.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /*是否自营出票*/
    boolean jzFlag = false;
    /**
     * A Flag is set to true only when the entry that decides it has imode "0". The Flag is sent to
     * SetGameTypeActivity on tap and, unless ilianyun is "0", chooses between blue 自营出票 and red
     * 联营出票.
     */
    boolean jlFlag = false;
    boolean bdFlag = false;
    boolean zcFlag = false;
    boolean dltFlag = false;
    boolean p3Flag = false;
    boolean p5Flag = false;
    boolean ssqFlag = false;
    boolean qxcFlag = false;
    boolean fc3dFlag = false;
    /*是否显示*/
    boolean jzshow = false;
    /**
     * Each show field tells showView whether its row is VISIBLE or GONE. It stays false until the
     * latest sale response supplies the gid or gids that row needs.
     */
    boolean jlshow = false;
    boolean bdshow = false;
    boolean zcshow = false;
    boolean dltshow = false;
    boolean p3show = false;
    boolean p5show = false;
    boolean ssqshow = false;
    boolean qxcshow = false;
    boolean fc3dshow = false;

    /**
     * 获取门店销售玩法
     */
    private void httpGetCzSale() {
        // Clears all twenty state fields before the request starts, so nothing from an earlier
        // load survives. If the request fails, the fields stay false, but showView is never
        // called, so rows keep their last visibility.
        resetState();
        OkGo.<String>get(ProtocolConfig.getDzGameSale())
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
                    public void onNext(Response<String> stringResponse) {
                        try {
                            String body = stringResponse.body();
                            JSONObject body1 = new JSONObject(body);
                            JSONObject resp = body1.optJSONObject("Resp");
                            // Converts the row value through SaleTypeBean.getList. If Resp is
                            // absent, resp is null and this line throws; the catch below only
                            // prints that exception.
                            List<SaleTypeBean> list = SaleTypeBean.getList(resp.opt("row"));
                            // Only the four grouped rows need counters, because each must see
                            // several gids before it is shown. The single-gid rows below are
                            // decided by one entry.
                            int jzCount = 0;
                            int jlCount = 0;
                            int zcCount = 0;
                            int bdCount = 0;
                            for (SaleTypeBean bean : list) {
                                // The jz row needs six hits from gids 70, 72 and 90 to 93.
                                // Visibility and the flag are set only at the sixth hit, and the
                                // flag uses the imode of that sixth entry alone. With five hits,
                                // jzshow stays false and the row is hidden. A repeated gid counts
                                // again, so duplicate entries also add toward six.
                                if (bean.getGid().equals("70") || bean.getGid().equals("72") ||
                                        bean.getGid().equals("90") || bean.getGid().equals("91") ||
                                        bean.getGid().equals("92") || bean.getGid().equals("93")) {
                                    jzCount++;
                                    // Because the test is == and not >=, later hits past the sixth
                                    // change nothing, even if their imode differs.
                                    if (jzCount == 6) {
                                        jzshow = true;
                                        if ("0".equals(bean.getImode()))
                                            jzFlag = true;
                                    }
                                }
                                // Same rule as jz, but with five gids: 71 and 94 to 97. The flag
                                // comes from the fifth matching entry.
                                if (bean.getGid().equals("71") || bean.getGid().equals("94") ||
                                        bean.getGid().equals("95") || bean.getGid().equals("96") ||
                                        bean.getGid().equals("97")) {
                                    jlCount++;
                                    if (jlCount == 5) {
                                        jlshow = true;
                                        if ("0".equals(bean.getImode()))
                                            jlFlag = true;
                                    }
                                }
                                // Same rule with six gids, 84 to 89, for the bd row.
                                if (bean.getGid().equals("84") || bean.getGid().equals("85") ||
                                        bean.getGid().equals("86") || bean.getGid().equals("87") ||
                                        bean.getGid().equals("88") || bean.getGid().equals("89")) {
                                    bdCount++;
                                    if (bdCount == 6) {
                                        bdshow = true;
                                        if ("0".equals(bean.getImode()))
                                            bdFlag = true;
                                    }
                                }
                                // Same rule with four gids, 80 to 83, for the zc row. Here the
                                // fourth match decides both visibility and the flag.
                                if (bean.getGid().equals("80") || bean.getGid().equals("81") ||
                                        bean.getGid().equals("82") || bean.getGid().equals("83")) {
                                    zcCount++;
                                    if (zcCount == 4) {
                                        zcshow = true;
                                        if ("0".equals(bean.getImode()))
                                            zcFlag = true;
                                    }
                                }
                                // A single-gid row is shown as soon as its gid appears, and it is
                                // flagged if that entry's imode is "0". If the gid appears twice,
                                // a later entry with another imode never clears a flag already set
                                // to true.
                                if (bean.getGid().equals("50")) {
                                    dltshow = true;
                                    if ("0".equals(bean.getImode()))
                                        dltFlag = true;
                                }
                                if (bean.getGid().equals("53")) {
                                    p3show = true;
                                    if ("0".equals(bean.getImode()))
                                        p3Flag = true;
                                }
                                if (bean.getGid().equals("52")) {
                                    p5show = true;
                                    if ("0".equals(bean.getImode()))
                                        p5Flag = true;
                                }
                                // Gids are compared as strings, so "01" and "03" match only with
                                // the leading zero; "1" or "3" would leave the row hidden.
                                if (bean.getGid().equals("01")) {
                                    ssqshow = true;
                                    if ("0".equals(bean.getImode()))
                                        ssqFlag = true;
                                }
                                if (bean.getGid().equals("51")) {
                                    qxcshow = true;
                                    if ("0".equals(bean.getImode()))
                                        qxcFlag = true;
                                }
                                if (bean.getGid().equals("03")) {
                                    fc3dshow = true;
                                    if ("0".equals(bean.getImode()))
                                        fc3dFlag = true;
                                }
                            }
                            // When the stored DzBean's ilianyun is "0", every label shows blue
                            // 自营出票 whatever the Flag fields hold, yet taps still send the flags
                            // themselves. Otherwise each label follows its own Flag, as the branch
                            // below does row by row.
                            if ("0".equals(userSp.getDzBean().getIlianyun())) {
                                tvJz.setText("自营出票");
                                tvJz.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvJl.setText("自营出票");
                                tvJl.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvBd.setText("自营出票");
                                tvBd.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvDlt.setText("自营出票");
                                tvDlt.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvP3.setText("自营出票");
                                tvP3.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvP5.setText("自营出票");
                                tvP5.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvQxc.setText("自营出票");
                                tvQxc.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvSsq.setText("自营出票");
                                tvSsq.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvFc3d.setText("自营出票");
                                tvFc3d.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                tvZc.setText("自营出票");
                                tvZc.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                            } else {
                                // Each row is painted on its own: true gives blue 自营出票, and false
                                // gives red 联营出票. Labels of hidden rows are still set.
                                if (jzFlag) {
                                    tvJz.setText("自营出票");
                                    tvJz.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvJz.setText("联营出票");
                                    tvJz.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (jlFlag) {
                                    tvJl.setText("自营出票");
                                    tvJl.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvJl.setText("联营出票");
                                    tvJl.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (bdFlag) {
                                    tvBd.setText("自营出票");
                                    tvBd.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvBd.setText("联营出票");
                                    tvBd.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (zcFlag) {
                                    tvZc.setText("自营出票");
                                    tvZc.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvZc.setText("联营出票");
                                    tvZc.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (dltFlag) {
                                    tvDlt.setText("自营出票");
                                    tvDlt.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvDlt.setText("联营出票");
                                    tvDlt.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (p3Flag) {
                                    tvP3.setText("自营出票");
                                    tvP3.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvP3.setText("联营出票");
                                    tvP3.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (p5Flag) {
                                    tvP5.setText("自营出票");
                                    tvP5.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvP5.setText("联营出票");
                                    tvP5.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (ssqFlag) {
                                    tvSsq.setText("自营出票");
                                    tvSsq.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvSsq.setText("联营出票");
                                    tvSsq.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (qxcFlag) {
                                    tvQxc.setText("自营出票");
                                    tvQxc.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvQxc.setText("联营出票");
                                    tvQxc.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                                if (fc3dFlag) {
                                    tvFc3d.setText("自营出票");
                                    tvFc3d.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_blue));
                                } else {
                                    tvFc3d.setText("联营出票");
                                    tvFc3d.setTextColor(ContextCompat.getColor(CzglActivity.this, R.color.text_red));
                                }
                            }
                            // Visibility is applied last, and only after the whole response has
                            // been parsed and every label painted.
                            showView();

                        } catch (Exception e) {
                            // Parse failures are only printed, with no toast. showView is skipped,
                            // so row visibility stays as it was, while the state fields keep
                            // whatever was set before the throw.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Like the store request, a failure here only stops the spinner. The
                        // cleared flags remain false until a later load succeeds.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Sets every Flag and show field back to false. httpGetCzSale is its only caller, and it calls
     * this before each request.
     */
    private void resetState() {
        jzFlag = false;
        jlFlag = false;
        bdFlag = false;
        zcFlag = false;
        dltFlag = false;
        p3Flag = false;
        p5Flag = false;
        ssqFlag = false;
        qxcFlag = false;
        fc3dFlag = false;
        jzshow = false;
        jlshow = false;
        bdshow = false;
        zcshow = false;
        dltshow = false;
        p3show = false;
        p5show = false;
        ssqshow = false;
        qxcshow = false;
        fc3dshow = false;
    }

    /**
     * Hidden rows use GONE rather than INVISIBLE, so they take no space in the layout.
     */
    private void showView() {
        llJz.setVisibility(jzshow ? View.VISIBLE : View.GONE);
        llJl.setVisibility(jlshow ? View.VISIBLE : View.GONE);
        llBd.setVisibility(bdshow ? View.VISIBLE : View.GONE);
        llZc.setVisibility(zcshow ? View.VISIBLE : View.GONE);
        llDlt.setVisibility(dltshow ? View.VISIBLE : View.GONE);
        llP3.setVisibility(p3show ? View.VISIBLE : View.GONE);
        llP5.setVisibility(p5show ? View.VISIBLE : View.GONE);
        llSsq.setVisibility(ssqshow ? View.VISIBLE : View.GONE);
        llQxc.setVisibility(qxcshow ? View.VISIBLE : View.GONE);
        llFc3d.setVisibility(fc3dshow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cagl;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // The handler runs on the main thread and reloads only for code 0x77; every other code is
        // ignored.
        if (message.getCode() == 0x77) {
            loadData();
        }
    }

    /** Opens the issuing-mode screen of one row; true marks self-issue (imode "0"). */
    private void setGameType(String flag, boolean ziying) {
        Intent intent = new Intent(this, SetGameTypeActivity.class);
        // The id tells SetGameTypeActivity which row was tapped. Ids run from "1" for jz to "10"
        // for fc3d, in the order the listeners are bound in bindEvent.
        intent.putExtra("flag", flag);
        // This reuses the same "ischeck" extra key as the open-state screen, but here it carries
        // the row's Flag value.
        intent.putExtra("ischeck", ziying);
        startActivity(intent);
    }
}
