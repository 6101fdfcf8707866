/*
 * Shows the details of one chase plan, identified by a game id and a plan id taken from the
 * launching Intent. The screen has a header summary and a list of per-issue rows under it.
 * loadData fires two independent POST requests, one for the header summary (BuyChase) and one for
 * the rows (ChaseDetail), each wrapped in an RxJava Observable that runs on the io scheduler and
 * delivers on the main thread. The user can cancel one pending row or every pending row; a
 * successful cancel calls loadData again, which refreshes both parts. The back arrow and the back
 * key go to SplashActivity first when push_type is "1".
 */
package com.prirara.activity.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.splash.SplashActivity;
import com.prirara.adapter.user.ChaseDetailAdapter;
import com.prirara.adapter.user.ChaseGameResultAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.base.CastCode;
import com.prirara.bean.BuyChase;
import com.prirara.bean.ChaseDetail;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.bridge.recommon.CancelProjectOnClicklistener;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.MyToast;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.CastCodeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChaseDetailActivity extends BaseLActivity {


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Set once in initParams and sent as the "gid" parameter of every request; it also picks the
     * header's game icon and name.
     */
    private String gid;
    /**
     * Plan id, sent as "tid" by both load requests and as "zid" by cancelChase.
     */
    private String zhid;
    private List<ChaseDetail> mList;
    private ChaseDetailAdapter mAdapter;
    /**
     * Copied from the header response in showHeadView; when it is 1 the cancel-all handler
     * collects no ids and sends nothing.
     */
    private int finish;
    private ImageView mDetailTypeImg;
    private TextView mDetailTypeTv;
    private TextView mDetailStopTv;
    private TextView mDetailProjectTv;
    private TextView mIsWinBonusTv;
    private TextView mProjectJinduTv;
    private TextView mProjectMoneyTv;
    private TextView mProjectJinduStateTv;
    private TextView mProjectBuyDataTv;
    private Button mProjectCancelBt;
    private LinearLayout mProjectCancelBtLl;
    private RecyclerView innerRecyclerView;
    /**
     * Becomes true once setInnerRecyleview has run, so the header refresh after a cancel does not
     * rebuild the inner code list.
     */
    private boolean headIsShow = false;
    /**
     * "1" sends back navigation through SplashActivity; "0" is the default, and a null extra is
     * reset to "0" at the end of initParams.
     */
    private String push_type = "0";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chase_detail;
    }

    @Override
    protected void initParams() {

        mList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // Push extras are used only when both the game id and the plan id extras are
            // non-empty; otherwise the key_gameId/key_projectid extras are read and push_type
            // stays "0".
            if (StringUtil.isNotEmpty(intent.getStringExtra(SystemConfig.PUSH_GID)) && StringUtil.isNotEmpty(intent.getStringExtra(SystemConfig.PUSH_PID))) {
                gid = intent.getStringExtra(SystemConfig.PUSH_GID);
                zhid = intent.getStringExtra(SystemConfig.PUSH_PID);
                push_type = intent.getStringExtra(SystemConfig.PUSH_COMMING);
            } else {
                gid = intent.getStringExtra("key_gameId");
                zhid = intent.getStringExtra("key_projectid");
            }
            Log.d("devpush", "initParams: zhid=" + zhid);
        }
        if (push_type == null) {
            push_type = "0";
        }

    }

    @Override
    protected void initView() {

        topBarView.setTitleContent("追号详情");
        topBarView.setLeftAndRightVisibility(true, false);

        // Stays in the loading state until a map step sees a successful HTTP response; only the
        // detail-list error path switches it to Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        mAdapter = new ChaseDetailAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerview, mAdapter, null);
        //头部布局文件

        View chaseHeaderView = LayoutInflater.from(this).inflate(R.layout.view_header_chase, null);
        mAdapter.addHeaderView(chaseHeaderView);

        mDetailTypeImg = (ImageView) chaseHeaderView.findViewById(R.id.chase_head_game_type_img);
        mDetailTypeTv = (TextView) chaseHeaderView.findViewById(R.id.chase_detail_game_type_tv);
        mDetailStopTv = (TextView) chaseHeaderView.findViewById(R.id.chase_detail_game_stop);
        mDetailProjectTv = (TextView) chaseHeaderView.findViewById(R.id.chase_detail_game_projid_tv);
        mIsWinBonusTv = (TextView) chaseHeaderView.findViewById(R.id.chase_detial_game_bonus);
        mProjectJinduTv = (TextView) chaseHeaderView.findViewById(R.id.chase_proid_jindu);
        mProjectJinduStateTv = (TextView) chaseHeaderView.findViewById(R.id.chase_proid_jindu_state);
        mProjectMoneyTv = (TextView) chaseHeaderView.findViewById(R.id.chase_detail_money);
        mProjectBuyDataTv = (TextView) chaseHeaderView.findViewById(R.id.chase_detail_game_buy_date);
        innerRecyclerView = (RecyclerView) chaseHeaderView.findViewById(R.id.inner_recyleview);
        mProjectCancelBt = (Button) chaseHeaderView.findViewById(R.id.chase_detail_game_cancel);
        mProjectCancelBtLl = (LinearLayout) chaseHeaderView.findViewById(R.id.chase_detail_game_cancel_ll);
        mProjectCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTDialog("确定撤销全部追号任务");
                addOKButtonOnClickListener(new ButtonOnClickListener() {
                    @Override
                    public void onButtonOnClick() {
                        // Joins the ids of rows whose istate is 0 with commas, e.g. ids 11 and 12
                        // give "11,12,", and the trailing comma is cut to "11,12" before
                        // cancelChase; when finish is 1 or no row has istate 0 the string is empty
                        // and no request is made.
                        StringBuffer buffer = new StringBuffer();
                        if (finish != 1) {
                            for (ChaseDetail detail : mList) {
                                if (detail.getIstate() == 0) {
                                    buffer.append(detail.getIdetailid());
                                    buffer.append(",");
                                }
                            }
                        }
                        String str = new String(buffer);
                        if (StringUtil.isNotEmpty(str)) {
                            String ss = str.substring(0, str.length() - 1);
                            cancelChase(ss);
                        }

                        // The OK listener is removed after each confirm; each click handler adds
                        // its own before the user confirms.
                        removeOKButtonOnClickListener();
                    }
                });
            }
        });
    }

    /**
     * 初始化头部布局的游戏号码（列表）
     */
    private void setInnerRecyleview(BuyChase bc) {
        // Each non-empty ";"-separated code is formatted by the game-specific CastCode into HTML
        // and parsed into a Spanned for the inner list.
        String[] strs = SplitUtil.split(bc.getCodes(), ";");
        List<Spanned> list = new ArrayList<>();
        CastCode castCode = CastCodeUtil.getCastCode(bc.getGameid());

        for (String str : strs) {
            if (StringUtil.isNotEmpty(str)) {
                list.add(Html.fromHtml(castCode.getCastCode(str)));
            }
        }
        ChaseGameResultAdapter inneradapter = new ChaseGameResultAdapter(list);
        RecyclerViewUtils.initCommonRecyclerView(this, innerRecyclerView, inneradapter, null);

        // Icon and name come from the gid field, while the code formatter above uses
        // bc.getGameid().
        mDetailTypeImg.setImageResource(GameConfig.getGameImg(gid));
        mDetailTypeTv.setText(GameConfig.getGameName(gid));
        mDetailProjectTv.setText("编号 :  " + zhid);
        headIsShow = true;
    }


    @Override
    protected void bindEvent() {


        // A row's cancel action passes a single detail id, which is sent as did once the user
        // confirms.
        mAdapter.setCancelProjectOnClicklistener(new CancelProjectOnClicklistener() {
            @Override
            public void cancelProject(final String did) {
                showTDialog("确定撤销该追号任务");
                addOKButtonOnClickListener(new ButtonOnClickListener() {
                    @Override
                    public void onButtonOnClick() {
                        cancelChase(did);
                        removeOKButtonOnClickListener();
                    }
                });

            }
        });
        // push_type "1" opens SplashActivity before finishing; every other value only finishes.
        topBarView.setLeftClick(v -> {
            if ("0".equals(push_type)) {
                finish();
            } else if ("1".equals(push_type)) {
                startAct(SplashActivity.class);
                finish();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // The two requests run independently, so either one may finish first; the header and the
        // list update separately.
        httpgetChaseDetailList(gid, zhid);
        httpGetChaseinfo();
    }

    private void httpGetChaseinfo() {
        // Wraps the OkGo callback in an Observable; only onSuccess is forwarded to the emitter.
        Observable.<Response<String>>create(e -> {
            PostRequest<String> request = OkGo.<String>post(ProtocolConfig.getChaseDettailInfo())
                    .headers("Cookie", appSp.getAppToken())
                    .params("gid", gid)
                    .params("tid", zhid);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    e.onNext(response);
                }
            });
        }).map(new Function<Response<String>, BuyChase>() {
            @Override
            public BuyChase apply(Response<String> response) throws Exception {
                // A failed HTTP status, a null body or an unsuccessful request code all map to
                // null, which RxJava 2 reports as an error, so the header is left unchanged and
                // the stack trace is printed.
                if (response.isSuccessful()) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    String resultStr = response.body();
                    if (resultStr != null) {
                        ResponseResult result = new ResponseResult(resultStr);
                        if (result.isReqCodeSuccess()) {
                            JSONObject obj = result.getJsonObj();
                            // The header data is the "row" object of the response JSON.
                            return BuyChase.getEntity(obj.optJSONObject("row"));
                        } else {
                            return null;
                        }
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BuyChase>() {
            @Override
            public void accept(BuyChase bc) throws Exception {
                showHeadView(bc);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
            }
        });


    }

    /**
     * zhflag 1 shows stop-on-win, 2 shows stop-on-profit, and any other value keeps the default
     * don't-stop text; e.g. success 3, pnums 10 and failure 1 give the progress text 追3期/共10期/撤1期,
     * with the 3 in deep green.
     */
    private void showHeadView(BuyChase bc) {
        String stopTxt = "中奖后不停止";
        mProjectCancelBt.setVisibility(View.VISIBLE);

        if (bc.getZhflag() == 1) {
            stopTxt = "中奖后停止";
        } else if (bc.getZhflag() == 2) {
            stopTxt = "盈利后停止";
        }
        mDetailStopTv.setText(stopTxt);
        mIsWinBonusTv.setText(bc.getBonus() + "元");
        mProjectJinduTv.setText(DisplayUtil.getSpanned("追" + DisplayUtil.getDeepGreen(String.valueOf(bc.getSuccess())) + "期/共"
                + bc.getPnums() + "期/撤" + bc.getFailure() + "期"));
        mProjectMoneyTv.setText(bc.getTmoney() + "元");
        mProjectBuyDataTv.setText(bc.getAdddate());
        mProjectJinduStateTv.setText(bc.getFinish() == 1 ? "已完成" : "进行中");
        // The cancel-all button is hidden once the plan is finished, so it only shows for plans
        // still running.
        if (bc.getFinish() == 1) {
            mProjectCancelBt.setVisibility(View.GONE);
        } else {
            mProjectCancelBt.setVisibility(View.VISIBLE);
        }
        if (!headIsShow)
            setInnerRecyleview(bc);
        // The finish flag is stored for the cancel-all handler and passed to the adapter's
        // refresh(int).
        finish = bc.getFinish();
        mAdapter.refresh(finish);
    }

    /**
     * Unlike httpGetChaseinfo, this Observable forwards request errors to onError, which switches
     * the loading layout to Error.
     */
    private void httpgetChaseDetailList(final String gid, final String zhid) {
        Observable.create(new ObservableOnSubscribe<Response<String>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<String>> e) throws Exception {
                PostRequest<String> request = OkGo.<String>post(ProtocolConfig.getChaseDetailPath())
                        .headers("Cookie", appSp.getAppToken())
                        .params("gid", gid)
                        .params("tid", zhid);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        e.onNext(response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        e.onError(response.getException());
                    }
                });
            }
        }).map(new Function<Response<String>, String>() {
            @Override
            public String apply(Response<String> response) throws Exception {
                if (response.isSuccessful()) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    return response.body();
                } else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String resultStr) throws Exception {
                ResponseResult result = new ResponseResult(resultStr);
                if (result.isReqCodeSuccess()) {
                    try {
                        JSONObject jsonObject = result.getJsonObj();
                        // "row" may be any JSON value; ChaseDetail.getList converts it, and the
                        // list is cleared first so a reload after a cancel replaces the rows
                        // instead of adding to them.
                        Object res = jsonObject.opt("row");

                        mList.clear();
                        mList.addAll(ChaseDetail.getList(res));
                        mAdapter.refresh(mList);

                        ChaseDetail detail = mList.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        });
    }


    /**
     * did is either one detail id or a comma-joined list of ids; it is sent with gid and with the
     * plan id as "zid".
     */
    private void cancelChase(String did) {
        Observable.create(new ObservableOnSubscribe<Response<String>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<String>> e) throws Exception {
                PostRequest<String> request = OkGo.<String>post(ProtocolConfig.getZHCancalProject())
                        .headers("Cookie", appSp.getAppToken())
                        .params("gid", gid)
                        .params("zid", zhid)
                        .params("did", did);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        e.onNext(response);
                    }
                });
            }
        }).map(new Function<Response<String>, String>() {
            @Override
            public String apply(Response<String> response) throws Exception {
                if (response.isSuccessful()) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    return response.body();
                } else {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String resultStr) throws Exception {
                ResponseResult result = new ResponseResult(resultStr);
                // The body is read twice: ResponseResult checks the request code, while the raw
                // JSON's Resp.desc is shown as a toast whatever the outcome.
                JSONObject object = new JSONObject(resultStr);
                Object desc = object.optJSONObject("Resp").opt("desc");
                MyToast.show(ChaseDetailActivity.this, String.valueOf(desc));
                if (result.isReqCodeSuccess()) {
                    // A successful cancel reloads both the header and the row list.
                    loadData();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll cancels every pending request on the shared OkGo instance, not only the
        // requests started by this screen.
        dispose();
        OkGo.getInstance().cancelAll();
    }

    /**
     * 监听物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With push_type "1" the back key opens SplashActivity and finishes, then still falls
        // through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(push_type)) {
            startAct(SplashActivity.class);
            finish();
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
