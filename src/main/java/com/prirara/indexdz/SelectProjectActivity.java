/*
 * Shows a paged list of orders filtered by game type, order state and date range, all taken from
 * the launching Intent. initParams turns the game-type number into a gid list and the state number
 * into a func name, initView writes the heading and time range, and loadData fetches page 1
 * through httpGetData. The load-more listener fetches later pages while pageIndex is below
 * pageSum; each response appends rows to lists and passes that list to the adapter. The "select
 * again" view only closes the screen.
 */
package com.prirara.indexdz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 户内查单
 */
public class SelectProjectActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_select_again)
    TextView tvSelectAgain;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Game type from the "gametype" extra, -1 when missing; only the values 0 to 10 set gid.
     */
    private int gameTypeFlag;
    /**
     * Order state from the "state" extra, -1 when missing; it chooses func, the extra zid
     * parameter and the second half of the heading.
     */
    private int stateFlag;
    private String stime;
    private String etime;
    /**
     * Request function name derived from stateFlag; it stays null for unlisted states, so loadData
     * sends no request.
     */
    private String func;
    /**
     * Comma-separated id list sent as "gid"; it stays null for unlisted game types.
     */
    private String gid;
    /**
     * Holds every page loaded so far; each response passes this same list to setNewData.
     */
    private List<ProjectDzBean> lists = new ArrayList<>();
    private GameTypeAdapter adapter;
    /**
     * pageIndex is the last page whose rows were applied; pageSum is the page count "tp" from the
     * latest response.
     */
    private int pageIndex = 1, pageSum = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_project;
    }

    /**
     * 设置状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            gameTypeFlag = getIntent().getIntExtra("gametype", -1);//0-全部、1-竞足，2-竞蓝，3-北单，4-足彩，5-大乐透，6-排列3，7-排列5，8-双色球，9-七星彩，10-福彩3D
            stateFlag = getIntent().getIntExtra("state", -1);//0-全部；1-未出票；2-已出票；3-已撤单；4-已中奖
            stime = getIntent().getStringExtra("starttime");
            etime = getIntent().getStringExtra("endtime");
        }
        // Each game type maps to a fixed set of ids; unlisted values, including the -1 default,
        // leave gid untouched.
        switch (gameTypeFlag) {
            case 0:
                gid = "";
                break;
            case 1:
                gid = "70,72,90,91,92,93";
                break;
            case 2:
                gid = "71,94,95,96,97";
                break;
            case 3:
                gid = "84,85,86,87,88,89";
                break;
            case 4:
                gid = "80,81,82,83";
                break;
            case 5:
                gid = "50";
                break;
            case 6:
                gid = "53";
                break;
            case 7:
                gid = "52";
                break;
            case 8:
                gid = "01";
                break;
            case 9:
                gid = "51";
                break;
            case 10:
                gid = "03";
                break;
            default:
                break;
        }
        // States 2 and 4 share one func; state 4 differs only by the zid parameter added in
        // httpGetData.
        switch (stateFlag) {
            case 0:
                func = "store_proj_00";
                break;
            case 1:
                func = "store_proj_01";
                break;
            case 2:
                func = "store_proj_02";
                break;
            case 3:
                func = "store_proj_03";
                break;
            case 4:
                func = "store_proj_02";
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("历史查询");

        // Example: gameTypeFlag 5 and stateFlag 1 give "大乐透、未出票".
        tvGtype.setText(getGameType(gameTypeFlag, stateFlag));
        tvTime.setText(stime + " 至 " + etime);

        adapter = new GameTypeAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Select again only finishes this activity; the query itself cannot be changed on this
        // screen.
        tvSelectAgain.setOnClickListener(view -> {
            finish();
        });

        // The check runs after a 1000 ms delay; example: with pageIndex 1 and pageSum 2 page 2 is
        // requested, and on the next trigger pageIndex 2 equals pageSum, so loadMoreEnd is called.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();//数据全部加载完毕
            } else {
                httpGetData(pageIndex + 1);//获取更多数据
            }
        }, 1000), recyclerview);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // No request is sent unless func and both dates are non-empty, which also covers an
        // unlisted state.
        if (StringUtil.isNotEmpty(func) && StringUtil.isNotEmpty(stime) && StringUtil.isNotEmpty(etime)) {
            httpGetData(1);
        }
    }

    private void httpGetData(final int pn) {
        String url = ProtocolConfig.getDzProjUrl();
        HashMap<String, String> map = new HashMap<>();
        map.put("stime", stime);
        map.put("etime", etime);
        map.put("func", func);
        map.put("pn", String.valueOf(pn));
        map.put("gid", gid);
        // zid "0" is sent only for state 4, the one thing that sets it apart from a state 2
        // request.
        if (stateFlag == 4) {
            map.put("zid", "0");
        }
        // The stored app token goes in the Cookie header, and StringConvert delivers the raw body
        // that onNext parses.
        Observable<Response<String>> request = OkGo.<String>get(url).headers("Cookie", appSp.getAppToken()).params(map).converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    JSONObject resp = object.optJSONObject("Resp");
                    JSONObject rows = resp.optJSONObject("rows");
                    // Total pages come from Resp.rows.tp; a missing object or a non-numeric value
                    // throws into the catch below.
                    pageSum = Integer.parseInt(rows.optString("tp"));
                    if (pageSum > 0) {
                        // pageIndex advances only when the server reports pages, so a failed page
                        // can be requested again with the same number.
                        pageIndex = pn;
                        if (pageIndex <= 1) {//如果是第一页的话 需要清空,反之为加载更多
                            lists.clear();
                        }
                        // Rows are read from Resp.rows.row and appended after earlier pages.
                        lists.addAll(ProjectDzBean.getList(resp.optJSONObject("rows").opt("row")));
                        if (lists.size() > 0) {
                            // The whole accumulated list is handed over each time, not only the
                            // new page.
                            adapter.setNewData(lists);
                            recyclerview.setVisibility(View.VISIBLE);
                            tvNodata.setVisibility(View.GONE);
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A parse failure on any page, even a later one, hides the list and shows the
                    // empty view, unlike a network failure in onError.
                    e.printStackTrace();
                    recyclerview.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure on a later page marks load-more as failed and keeps the shown
                // rows; only a failed first page shows the empty view.
                if (pn > 1) {
                    adapter.loadMoreFail();
                    return;
                }
                recyclerview.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取彩种名称，[0:全部 , 1:竞彩足球, 2:竞蓝, 3:北单, 4:足彩, 5:大乐透, 6:排列3, 7:排列5, 8:双色球, 9:七星彩, 10:福彩3D]
     */
    private String getGameType(int intpet, int flag) {
        // Joins the game name and state name with "、"; a value outside either list leaves its part
        // empty, so -1 and 1 give "、未出票".
        String name = "";
        String flagstr = "";
        // -1:空 ; 0:全部 ; 1:竞彩足球; 2:竞篮球  3:北京单场; 4:传统足彩,5:大乐透,6:排列3,7:排列5; 8:双色球，9:七星彩,10:福彩3D
        if (intpet == 0) {
            name = "全部";
        } else if (intpet == 1) {
            name = "竞足";
        } else if (intpet == 2) {
            name = "竞篮";
        } else if (intpet == 3) {
            name = "北单";
        } else if (intpet == 4) {
            name = "足彩";
        } else if (intpet == 5) {
            name = "大乐透";
        } else if (intpet == 6) {
            name = "排列三";
        } else if (intpet == 7) {
            name = "排列五";
        } else if (intpet == 8) {
            name = "双色球";
        } else if (intpet == 9) {
            name = "七星彩";
        } else if (intpet == 10) {
            name = "福彩3D";
        }

        if (flag == 0) {
            flagstr = "全部";
        } else if (flag == 1) {
            flagstr = "未出票";
        } else if (flag == 2) {
            flagstr = "已出票";
        } else if (flag == 3) {
            flagstr = "已撤单";
        } else if (flag == 4) {
            flagstr = "已中奖";
        }

        return name + "、" + flagstr;
    }
}
