/*
 * A profit leaderboard screen with a weekly tab and a monthly tab. Each tab change resets the date
 * range and requests that range's list over OkGo as an RxJava observable, then parses the JSON
 * with Gson on the main thread. The loaded entries go into `mList`: the first three fill the gold,
 * silver and copper podium, and the rest feed `PorofitAdapter`. Tapping a podium head or a row
 * opens `ProfitDialog` for that entry. Every response path ends in `changeStatus`, which also
 * hides the progress bar shown at request start.
 */
package com.prirara.activity.shareproject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.pass.PassCommonMethod;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.date.DateUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProfitListActivity extends BaseLActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.iv_sliver_head)
    CircleImageView ivSliverHead;
    @BindView(R.id.iv_gold_head)
    CircleImageView ivGoldHead;
    @BindView(R.id.iv_cuprum_head)
    CircleImageView ivCuprumHead;
    @BindView(R.id.tv_sliver_name)
    TextView tvSliverName;
    @BindView(R.id.tv_gold_name)
    TextView tvGoldName;
    @BindView(R.id.tv_cuprum_name)
    TextView tvCuprumName;
    @BindView(R.id.tv_sliver_money)
    TextView tvSliverMoney;
    @BindView(R.id.tv_gold_money)
    TextView tvGoldMoney;
    @BindView(R.id.tv_cuprum_money)
    TextView tvCuprumMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radiobutton1)
    RadioButton radiobutton1;
    @BindView(R.id.radiobutton2)
    RadioButton radiobutton2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;

    /**
     * Start and end of the range currently requested. Both are reset by the tab listener before
     * each request.
     */
    private String startDay;
    private String endDay;
    /**
     * The full sorted or received list for the current tab. It is cleared and refilled on each
     * successful non-empty response.
     */
    private List<ProfitBean.RowsBean.RowBean> mList;
    private PorofitAdapter mAdapter;
    /**
     * Podium entries for ranks 1, 2 and 3. They are set only when the list is long enough and are
     * not cleared on a shorter reload.
     */
    private ProfitBean.RowsBean.RowBean bean_no1,bean_no2,bean_no3;
    /**
     * One dialog helper is reused for every podium and row tap.
     */
    private ProfitDialog dialog;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white).init();
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_profitlist;
    }

    @Override
    protected void initParams() {
        // The weekly range and the checked first button are set together, so the first load in
        // `loadData` matches the selected tab.
        super.initParams();
        startDay = DateUtil.getWeekMonday();
        endDay = DateUtil.getNextWeekMonday();
        radioGroup.check(R.id.radiobutton1);

        dialog = new ProfitDialog(this);

        mList = new ArrayList<>();
        // The adapter is handed `mList` here, but `updateData` later replaces its data with either
        // `mList` or a sublist of it.
        mAdapter = new PorofitAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, mAdapter, null);
    }

    @Override
    protected void loadData() {
        // The first load is always the weekly list, using the range set in `initParams`.
        super.loadData();
        httpGetWeekList(startDay, endDay);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Each tab recomputes its dates at the moment of the switch. So returning to the weekly
        // tab refetches the current week, not a cached list.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobutton1:
                        //周盈利榜
                        startDay = DateUtil.getWeekMonday();
                        endDay = DateUtil.getNextWeekMonday();
                        httpGetWeekList(startDay, endDay);
                        break;
                    case R.id.radiobutton2:
                        startDay = DateUtil.getCurrentMonth();
                        endDay = DateUtil.getNextMonth();
                        httpGetMonthList(startDay, endDay);
                        break;
                }
            }
        });
        // Row taps arrive here from `PorofitAdapter`. This must be registered before any row can
        // be tapped, because the adapter calls the listener without a null check.
        mAdapter.setOnClickMoreListener(rowBean -> {
            if(rowBean!=null){
                dialog.showDialog(rowBean);
            }
        });
    }


    /**
     * 获取周列表
     */
    private void httpGetWeekList(String startDay,String endDay){
        // The bar stays visible until `changeStatus` runs. Every branch of `onNext` and `onError`
        // calls it, so the bar always clears.
        progressBar.setVisibility(View.VISIBLE);

        OkGo.<String>get(ProtocolConfig.getWeekListUrl(startDay,endDay)).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to the base activity's `addDisposable`.
                addDisposable(d);
            }
            @Override
            public void onNext(com.lzy.okgo.model.Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        // A null body, a missing `rows` or `row`, or a bad number all throw inside
                        // this try block. Any of these lands in the catch below and shows the
                        // no-content state.
                        ProfitBean profitBean = new Gson().fromJson(response.body(), ProfitBean.class);
                        List<ProfitBean.RowsBean.RowBean> list = profitBean.getRows().getRow();
                        // An empty list shows the no-content state.
                        if (list.size() > 0) {
                            //计算盈利
                            for(ProfitBean.RowsBean.RowBean bean:list){
                                // For example, ibonus "200" and iviews "50" give a profit of
                                // 150.0, which is what the podium, the rows and the sort use.
                                bean.setProfit(Double.parseDouble(bean.getIbonus())-Double.parseDouble(bean.getIviews()));
                            }
                            //按盈利排序
                            Collections.sort(list, new Comparator<ProfitBean.RowsBean.RowBean>() {
                                @Override
                                public int compare(ProfitBean.RowsBean.RowBean o1, ProfitBean.RowsBean.RowBean o2) {
                                    if(o1.getProfit()>o2.getProfit()){
                                        return -1;
                                    }else if(o1.getProfit()==o2.getProfit()){
                                        return 0;
                                    }else{
                                        return 1;
                                    }
                                }
                            });
                            // The contents are copied into the existing list rather than swapping
                            // the reference, so `updateData` reads from the same `mList` each
                            // time.
                            mList.clear();
                            mList.addAll(list);
                            updateData();
                            changeStatus(true);
                        } else {
                            changeStatus(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        changeStatus(false);
                    }
                } else {
                    changeStatus(false);
                }
            }
            @Override
            public void onError(Throwable t) {
                changeStatus(false);
            }
            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * 月榜
     */
    private void httpGetMonthList(String startDay,String endDay){
        // Follows the same flow as the weekly loader, but the list keeps the server's order
        // because it is not re-sorted here.
        progressBar.setVisibility(View.VISIBLE);
        OkGo.<String>get(ProtocolConfig.getMonthListUrl(startDay,endDay)).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(com.lzy.okgo.model.Response<String> response) {
                // Unsuccessful responses show the no-content state.
                if (response.isSuccessful()) {
                    try {
                        ProfitBean profitBean = new Gson().fromJson(response.body(), ProfitBean.class);
                        List<ProfitBean.RowsBean.RowBean> list = profitBean.getRows().getRow();
                        if (list.size() > 0) {
                            //奖金
                            for(ProfitBean.RowsBean.RowBean bean:list){
                                // On this tab, profit is the bonus alone. For example, ibonus
                                // "200" gives 200.0 regardless of iviews.
                                bean.setProfit(Double.parseDouble(bean.getIbonus()));
                            }
                            mList.clear();
                            mList.addAll(list);
                            updateData();
                            changeStatus(true);
                        } else {
                            changeStatus(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        changeStatus(false);
                    }
                } else {
                    changeStatus(false);
                }
            }
            @Override
            public void onError(Throwable t) {
                changeStatus(false);
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateData(){
        // Fills the podium from the first three entries in list order. With two entries only gold
        // and silver are written, and the copper views keep whatever text they had before.
        if(mList.size()>0){
            bean_no1 = mList.get(0);
            tvGoldName.setText(bean_no1.getCnickid());
            tvGoldMoney.setText(PassCommonMethod.calculateProfit(bean_no1.getProfit()));
        }
        if(mList.size()>1){
            bean_no2 = mList.get(1);
            tvSliverName.setText(bean_no2.getCnickid());
            tvSliverMoney.setText(PassCommonMethod.calculateProfit(bean_no2.getProfit()));
        }
        if(mList.size()>2){
            bean_no3 = mList.get(2);
            tvCuprumName.setText(bean_no3.getCnickid());
            tvCuprumMoney.setText(PassCommonMethod.calculateProfit(bean_no3.getProfit()));
        }
        // With five entries, the adapter gets `subList(3, 5)`, a view backed by `mList` holding
        // entries 4 and 5, which it labels "4" and "5". With three or fewer, the whole `mList`
        // goes to the adapter.
        if(mList.size()>3){
            mAdapter.setNewData(mList.subList(3,mList.size()));
        }else{
            mAdapter.setNewData(mList);
        }
    }


    /**
     * Wired through the binding class's debounced listeners. Each head opens the dialog only after
     * a load has set its podium entry.
     */
    @OnClick({R.id.iv_back, R.id.iv_sliver_head, R.id.iv_gold_head, R.id.iv_cuprum_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sliver_head:
                //银榜
                if(bean_no2!=null){
                    dialog.showDialog(bean_no2);
                }
                break;
            case R.id.iv_gold_head:
                //金榜
                if(bean_no1!=null){
                    dialog.showDialog(bean_no1);
                }
                break;
            case R.id.iv_cuprum_head:
                //铜榜
                if(bean_no3!=null){
                    dialog.showDialog(bean_no3);
                }
                break;
        }
    }

    /**
     * Toggles the content and empty layouts as a pair. It is called once per response, including
     * error paths, so the progress bar is always hidden at the end.
     */
    private void changeStatus(boolean isSuccess) {
        if (isSuccess) {
            llContent.setVisibility(View.VISIBLE);
            llNoContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
            llNoContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
    }
}
