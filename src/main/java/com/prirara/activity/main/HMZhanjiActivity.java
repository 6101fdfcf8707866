/*
 * Shows one user's paged record list for a selected game, along with a fans count and a record
 * badge. All three are fetched with OkGo as RxJava observables and delivered on the main thread.
 * initParams reads the user and game from the intent extras, and loadData builds the list adapter
 * and requests page 1; each httpGetData call also refreshes the fans count and the badge. The
 * fields gameType, gameId and isJp are shared state that the tab group, the spinner handler and
 * the selection dialog change, and every later request reads them. parserData either replaces the
 * list on page 1 or appends to it, tracking pageIndex against the server's page count for pull-up
 * paging.
 */
package com.prirara.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.follow.FollowCusHmActivity;
import com.prirara.adapter.main.ZhanjiAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.Project;
import com.prirara.bean.record.HMRecordBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.prirara.ui.radiogroup.MyRadioGroup;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.PublicMethod;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HMZhanjiActivity extends BaseLActivity implements View.OnClickListener {

    @BindView(R.id.together_buy)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.hm_fans_value)
    TextView mFansValue;
    @BindView(R.id.hm_zhanjn_record)
    LinearLayout mRecord;
    @BindView(R.id.rg_func)
    RadioGroup mFuncRg;
    @BindView(R.id.hm_zj_jp)
    TextView mjpTv;
    @BindView(R.id.chose_game_type)
    LinearLayout chooseTypeTv;
    @BindView(R.id.tv_game_type)
    TextView gameTypeTv;
    @BindView(R.id.hm_zhanji_dingzhi)
    TextView mDingZhiBt;
    @BindView(R.id.record_ruler)
    TextView mRecordRuler;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Created in loadData and reused each time showSelectDialog places a freshly inflated
     * selection view in it.
     */
    protected BaseDialog choseTypeDialog;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    private String userId;
    /**
     * Overwritten in initParams from the GAME_TYPE extra and later by the game radio group in the
     * selection dialog; it is sent as the gid parameter of all three requests.
     */
    private String gameId = "70 ";
    /**
     * Sent as the func parameter of the record request; the code only ever sets it to "award" or
     * "jp".
     */
    private String gameType = "award";
    private String mUserName;
    private ImageButton mBackIb;
    private Button mSureBt;
    private Button mCancelBt;
    private MyRadioGroup mRg2;
    private MyRadioGroup mRg;
    private ZhanjiAdapter zhanjiAdapter;
    /**
     * Backing list handed to ZhanjiAdapter; it is cleared when page 1 arrives and appended to for
     * later pages.
     */
    private ArrayList<HMRecordBean> recordList = new ArrayList<>();
    /**
     * Total page count from the "tp" field of the last record response; pull-up paging stops once
     * pageIndex reaches it.
     */
    private int pageSum;
    /**
     * Last page actually loaded. It is set only when a response reports at least one page, so a
     * failed or empty response leaves paging where it was.
     */
    private int pageIndex = 0;
    /**
     * Forwarded to the adapter's refresh call. The spinner and the dialog set it true together
     * with gameType "jp" and false with "award", but the top tab group changes only gameType.
     */
    private boolean isJp;
    private Spinner mSelectSp;
    private Project mProject;
    /**
     * Becomes true after the first non-empty page is shown; after that, a parse failure no longer
     * swaps the visible list for the error screen.
     */
    private boolean isLoaded = false;
    /**
     * Latest follower count from the fans request.
     */
    private int allc = 0;

    @Override
    protected void initParams() {
        // Expects the starting intent to carry extras; the three keys fill the title, the uid
        // parameter and the game code.
        Bundle bundle = getIntent().getExtras();
        mUserName = bundle.getString(SystemConfig.USER_NAME);
        userId = bundle.getString(SystemConfig.USER_ID);
        gameId = bundle.getString(SystemConfig.GAME_TYPE);
    }

    @Override
    protected void initView() {
        // 显示加载框
        loadingLayout.setStatus(LoadingLayout.Loading);

        topBarView.setTitleContent(mUserName + "的战绩");
        topBarView.setLeftAndRightVisibility(true, false);
        // Shows the name for the current game code, with an empty string passed to FormatUtil as
        // the fallback.
        gameTypeTv.setText(FormatUtil.getNotNullStr(GameConfig.getGameName(gameId), ""));
        // Selects the award tab so that the tab group agrees with the default gameType.
        mFuncRg.check(R.id.hm_rb_award);
    }

    /**
     * Maps spinner position 0 to "award" and 1 to "jp", toggles the jp label and isJp to match,
     * and reloads page 1 on every selection. Any other position keeps the previous values but
     * still reloads.
     */
    private void setSpinner() {
        String[] m = getResources().getStringArray(R.array.playtype);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout
                .simple_spinner_item_new, m);
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_item_new);
        isJp = false;
        mSelectSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        gameType = "award";
                        mjpTv.setVisibility(View.GONE);
                        isJp = false;
                        break;
                    case 1:
                        gameType = "jp";
                        mjpTv.setVisibility(View.VISIBLE);
                        isJp = true;
                        break;
                }
                httpGetData(gameType, gameId, userId, 1, isJp);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_hemai_zhanji;
    }

    @Override
    protected void bindEvent() {
        chooseTypeTv.setOnClickListener(this);
        mDingZhiBt.setOnClickListener(this);
        mRecordRuler.setOnClickListener(this);
        // Switching tabs sets only gameType and reloads page 1; isJp keeps whatever value it had
        // and is passed along unchanged.
        mFuncRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.hm_rb_award:
                        gameType = "award";
                        break;
                    case R.id.hm_rb_ftj:
                        gameType = "jp";
                        break;
                }
                httpGetData(gameType, gameId, userId, 1, isJp);
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always refetches page 1, which clears the list when its response
                // arrives.
                httpGetData(gameType, gameId, userId, 1, isJp);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pageSum 3, a pageIndex of 3 ends the refresh and shows the
                // last-page toast, while a pageIndex of 2 schedules page 3.
                if (pageIndex >= pageSum) {
                    pullToRefreshListView.onRefreshComplete();
                    showShortToast(R.string.usercenter_hasgonelast);
                } else {
                    // The request for the next page is posted one second later through the
                    // handler; the pull indicator is cleared when that response arrives.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            httpGetData(gameType, gameId, userId, pageIndex + 1, isJp);
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Title and message are empty; the dialog only hosts the view built in showSelectDialog.
        choseTypeDialog = new BaseDialog(this, "", "");
        // Must exist before any record response is parsed, because parserData calls refresh on it.
        zhanjiAdapter = new ZhanjiAdapter(this, recordList, gameId);
        pullToRefreshListView.setAdapter(zhanjiAdapter);
        httpGetData(gameType, gameId, userId, 1, isJp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 whatever the request and result codes are. The only screen opened for a
        // result here is FollowCusHmActivity with code 1, so the list picks up changes made there.
        httpGetData(gameType, gameId, userId, 1, isJp);
    }

    /**
     * Posts one page request for the record list, then separately starts the fans and badge
     * requests using the gameId and userId fields rather than the gt and uid arguments. page and
     * check are final so that the response callback can hand them to parserData.
     */
    private void httpGetData(String type, String gt, String uid, final int page, final boolean check) {
        String url = ProtocolConfig.getQueryHMRcord();
        HashMap<String, String> params = new HashMap<>();
        params.put("func", type);
        params.put("gid", gt);
        params.put("uid", uid);
        // Page size is fixed at 10 rows; pn counts from 1, matching the page 1 used for every
        // reload.
        params.put("ps", "10");
        params.put("pn", String.valueOf(page));
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .cacheKey(url + "_" + type + "_" + gt + "_" + uid + "_" + page)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                parserData(stringResponse.body(), page, check);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Only the first load falls back to the error screen; once data is
                                // shown, a bad response is just logged and the old rows stay.
                                if (!isLoaded) {
                                    loadingLayout.setErrorText("加载数据发生错误")
                                            .setStatus(LoadingLayout.Error);
                                }
                            }
                            // Ends the pull indicator after any successful HTTP response, even
                            // when parsing failed; unsuccessful responses skip this call.
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any transport error shows a toast and switches to the no-network state,
                        // even if rows are already on screen.
                        showShortToast(R.string.network_error);
                        loadingLayout.setStatus(LoadingLayout.No_Network);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        httpGetZhanJiFans(gameId, userId);
        httpGetZhanJiLevel(gameId, userId);
    }

    /**
     * Fetches the follower count for a game and owner, reading it from count.allc into mFansValue.
     * Its cache key is the bare url.
     */
    private void httpGetZhanJiFans(String gameId, String owner) {
        String url = ProtocolConfig.getHMFans();
        HashMap<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        params.put("owner", owner);
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .cacheKey(url)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    // The count object is read with optJSONObject, so a response
                                    // without it throws when allc is read, and the catch below
                                    // logs it and, before the first load, shows the error screen.
                                    JSONObject rows = result.getJsonObj().optJSONObject("count");
                                    allc = rows.optInt("allc");
                                    mFansValue.setText(String.valueOf(allc));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (!isLoaded) {
                                    loadingLayout.setErrorText("加载数据发生错误")
                                            .setStatus(LoadingLayout.Error);
                                }
                            }
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(R.string.network_error);
                        loadingLayout.setStatus(LoadingLayout.No_Network);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Parses one record response. A success code with tp 0 shows the empty state, and any other
     * success code adds the page's rows and refreshes the adapter. A not-logged-in code opens the
     * login screen, and any other code changes nothing.
     */
    private void parserData(String s, int page, boolean check) {
        ResponseResult result = new ResponseResult(s);
        if (result.isReqCodeSuccess()) {
            JSONObject rows = result.getJsonObj().optJSONObject("rows");
            pageSum = rows.optInt("tp");
            // Zero total pages means there are no records for this filter, so the list is left as
            // is and the empty view covers it.
            if (pageSum == 0) {
                loadingLayout.setEmptyText("暂无数据")
                        .setStatus(LoadingLayout.Empty);
            } else {
                pageIndex = page;
                // Page 1 (or lower) starts a fresh list, e.g. after pull-down, a tab change or a
                // dialog confirm. Larger pages append, so pages 1 then 2 give up to 20 rows at
                // size 10.
                if (pageIndex <= 1) {
                    recordList.clear();
                }
                // HMRecordBean.getList builds the beans from the raw "row" value, whatever JSON
                // type the server sent.
                recordList.addAll(HMRecordBean.getList(rows.opt("row")));
                // The adapter gets the current gameId and the check flag that was captured when
                // the request was made.
                zhanjiAdapter.refresh(recordList, gameId, check);
                isLoaded = true;
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        } else if (result.isReqCodeNoLogin()) {
            // Opens the login screen; the list and the loading state are left untouched.
            startAct(LoginActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_game_type:
                showSelectDialog();
                break;
            case R.id.hm_zhanji_dingzhi:
                Intent intent = new Intent(this, FollowCusHmActivity.class);
                intent.putExtra("game_id", gameId);
                intent.putExtra("user_id", userId);
                intent.putExtra("user_name", mUserName);
                // Request code 1; onActivityResult reloads page 1 when this screen returns.
                startActivityForResult(intent, 1);
                break;
            case R.id.record_ruler:
                Intent in = new Intent(this, RecordRulerActivity.class);
                startActivity(in);
                break;
        }
    }

    /**
     * Inflates a new selection view on every call, looks up its radio groups and buttons, presets
     * them from the current type and game, and only then attaches listeners. The dialog is shown
     * first and then given the view at full display width.
     */
    private void showSelectDialog() {
        View popView1 = LayoutInflater.from(this).inflate(R.layout.pop_game_type_chose, null);
        mRg = (MyRadioGroup) popView1.findViewById(R.id.rg);
        mRg2 = (MyRadioGroup) popView1.findViewById(R.id.rg2);
        mSureBt = (Button) popView1.findViewById(R.id.btn_confirm);
        mCancelBt = (Button) popView1.findViewById(R.id.btn_cancel);
        mBackIb = (ImageButton) popView1.findViewById(R.id.back_btn);
        // The presetting runs before initBind, so its check calls happen while the new groups have
        // no listeners and start no requests.
        initSelectView();
        initBind();
        choseTypeDialog.showDialog();
        choseTypeDialog.showHmZhanjiView(popView1, DisplayUtil.getDisplayWidth(this), false);
    }

    /**
     * Fetches the record badge with a record request using func "tjp" for the game and owner. It
     * reads rows.row.aunum, defaulting to 0, and passes it to PublicMethod.setRecordView to fill
     * mRecord. Like the fans request, its cache key is the bare url.
     */
    private void httpGetZhanJiLevel(String gameId, String owner) {
        String url = ProtocolConfig.getQueryHMRcord();
        HashMap<String, String> params = new HashMap<>();
        params.put("func", "tjp");
        params.put("gid", gameId);
        params.put("uid", owner);
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .cacheKey(url)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                if (result.isReqCodeSuccess()) {
                                    JSONObject rows = result.getJsonObj().optJSONObject("rows");
                                    // The row value is cast to JSONObject; a missing rows object
                                    // or a row of another type throws, and the catch below handles
                                    // it.
                                    JSONObject row = (JSONObject) rows.opt("row");
                                    aunum = row.optInt("aunum", 0);
                                    PublicMethod.setRecordView(HMZhanjiActivity.this, mRecord, aunum);
                                } else if (result.isReqCodeNoLogin()) {
                                    // Same handling as the record list: a not-logged-in code opens
                                    // the login screen.
                                    startAct(LoginActivity.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (!isLoaded) {
                                    loadingLayout.setErrorText("加载数据发生错误")
                                            .setStatus(LoadingLayout.Error);
                                }
                            }
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(R.string.network_error);
                        loadingLayout.setStatus(LoadingLayout.No_Network);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Latest badge value from the tjp request, 0 until a response sets it.
     */
    private int aunum = 0;

    /**
     * Wires the dialog controls. Back and cancel only close the dialog; confirm shows the loading
     * state, closes the dialog and reloads page 1 with the chosen type and game.
     */
    private void initBind() {
        mBackIb.setOnClickListener(view -> {
            choseTypeDialog.dialogCancel();
        });
        mCancelBt.setOnClickListener(view -> {
            choseTypeDialog.dialogCancel();
        });
        mSureBt.setOnClickListener(view -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            choseTypeDialog.dialogCancel();
            httpGetData(gameType, gameId, userId, 1, isJp);
        });
        // Choosing a type sets gameType, isJp and the jp label at once, but the list reloads only
        // on confirm.
        mRg2.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.hm_rb_award:
                    gameType = "award";
                    isJp = false;
                    mjpTv.setVisibility(View.GONE);
                    break;
                case R.id.hm_rb_ftj:
                    gameType = "jp";
                    mjpTv.setVisibility(View.VISIBLE);
                    isJp = true;
                    break;
            }
        });
        // Maps each game button to its game code. The change applies immediately: the title, the
        // fans count, the badge and the game label follow the new code, while the record list
        // waits for confirm. An id with no case keeps the previous code.
        mRg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.jczq_rb_hh:
                    gameId = "70";
                    break;
                case R.id.jczq_rb_rqspf:
                    gameId = "72";
                    break;
                case R.id.jczq_rb_jqs:
                    gameId = "93";
                    break;
                case R.id.jczq_rb_bqc:
                    gameId = "92";
                    break;
                case R.id.jczq_rb_bf:
                    gameId = "91";
                    break;
                case R.id.jczq_rb_spf:
                    gameId = "90";
                    break;
                case R.id.jclq_rb_hh:
                    gameId = "71";
                    break;
                case R.id.jclq_rb_dxf:
                    gameId = "97";
                    break;
                case R.id.jclq_rb_sfc:
                    gameId = "96";
                    break;
                case R.id.jclq_rb_rfsf:
                    gameId = "95";
                    break;
                case R.id.jclq_rb_sf:
                    gameId = "94";
                    break;
                case R.id.zc_rb_bqc:
                    gameId = "83";
                    break;
                case R.id.zc_rb_jqc:
                    gameId = "82";
                    break;
                case R.id.zc_rb_rx9:
                    gameId = "81";
                    break;
                case R.id.zc_rb_sfc:
                    gameId = "80";
                    break;
                case R.id.bd_rb_bf:
                    gameId = "86";
                    break;
                case R.id.bd_rb_bqc:
                    gameId = "87";
                    break;
                case R.id.bd_rb_jqs:
                    gameId = "89";
                    break;
                case R.id.bd_rb_spf:
                    gameId = "85";
                    break;
                case R.id.bd_rb_sxds:
                    gameId = "88";
                    break;
                case R.id.bd_rb_dcsf:
                    gameId = "84";
                    break;
                case R.id.mp_rb_fc3d:
                    gameId = "03";
                    break;
                case R.id.mp_rb_pl5:
                    gameId = "52";
                    break;
                case R.id.mp_rb_pl3:
                    gameId = "53";
                    break;
                case R.id.mp_rb_dlt:
                    gameId = "50";
                    break;
                case R.id.mp_rb_qlc:
                    gameId = "07";
                    break;
                case R.id.mp_rb_qxc:
                    gameId = "51";
                    break;
                case R.id.mp_rb_ssq:
                    gameId = "01";
                    break;
            }
            // The title here is the user name, the game name and a suffix, whereas initView leaves
            // out the game name.
            topBarView.setTitleContent(mUserName + GameConfig.getGameName(gameId) + "的战绩");
            httpGetZhanJiFans(gameId, userId);
            httpGetZhanJiLevel(gameId, userId);
            // Appending "" makes the label text a String, so a null name shows as the text "null".
            gameTypeTv.setText(GameConfig.getGameName(gameId) + "");
        });
    }

    /**
     * Presets the dialog's radio groups from the current state: gameType picks the type button and
     * gameId picks the game button, the reverse of the mapping in initBind. A value with no case
     * leaves that group as inflated.
     */
    private void initSelectView() {
        switch (gameType) {
            case "award":
                mRg2.check(R.id.hm_rb_award);
                break;
            case "jp":
                mRg2.check(R.id.hm_rb_ftj);
                break;
        }
        // Codes are matched exactly by String equality, including leading zeros as in "03".
        switch (gameId) {
            case "70":
                mRg.check(R.id.jczq_rb_hh);
                break;
            case "72":
                mRg.check(R.id.jczq_rb_rqspf);
                break;
            case "93":
                mRg.check(R.id.jczq_rb_jqs);
                break;
            case "92":
                mRg.check(R.id.jczq_rb_bqc);
                break;
            case "91":
                mRg.check(R.id.jczq_rb_bf);
                break;
            case "90":
                mRg.check(R.id.jczq_rb_spf);
                break;
            case "71":
                mRg.check(R.id.jclq_rb_hh);
                break;
            case "97":
                mRg.check(R.id.jclq_rb_dxf);
                break;
            case "96":
                mRg.check(R.id.jclq_rb_sfc);
                break;
            case "95":
                mRg.check(R.id.jclq_rb_rfsf);
                break;
            case "94":
                mRg.check(R.id.jclq_rb_sf);
                break;
            case "83":
                mRg.check(R.id.zc_rb_bqc);
                break;
            case "82":
                mRg.check(R.id.zc_rb_jqc);
                break;
            case "81":
                mRg.check(R.id.zc_rb_rx9);
                break;
            case "80":
                mRg.check(R.id.zc_rb_sfc);
                break;
            case "86":
                mRg.check(R.id.bd_rb_bf);
                break;
            case "87":
                mRg.check(R.id.bd_rb_bqc);
                break;
            case "89":
                mRg.check(R.id.bd_rb_jqs);
                break;
            case "85":
                mRg.check(R.id.bd_rb_spf);
                break;
            case "88":
                mRg.check(R.id.bd_rb_sxds);
                break;
            case "84":
                mRg.check(R.id.bd_rb_dcsf);
                break;
            case "03":
                mRg.check(R.id.mp_rb_fc3d);
                break;
            case "52":
                mRg.check(R.id.mp_rb_pl5);
                break;
            case "53":
                mRg.check(R.id.mp_rb_pl3);
                break;
            case "50":
                mRg.check(R.id.mp_rb_dlt);
                break;
            case "07":
                mRg.check(R.id.mp_rb_qlc);
                break;
            case "51":
                mRg.check(R.id.mp_rb_qxc);
                break;
            case "01":
                mRg.check(R.id.mp_rb_ssq);
                break;
        }
    }
}
