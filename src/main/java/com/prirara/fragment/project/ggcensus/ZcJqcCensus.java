/*
 * Shows a census screen with a counts-and-bonus header built from intent extras and a detail list
 * fetched from the server, using GgJqcDetailAdapter and its own header layout. initParams fills
 * the fields from the extras, initView draws the header and wires the list and its two mode
 * buttons, and loadData sends the request. The response rows and the isoriginal flag are both
 * handed to the adapter. Unlike the other census screen, the winning count here is always the
 * first count, whatever the gid.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZcJqcCensus extends BaseLActivity{


    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_allclear)
    TextView tvAllclear;
    @BindView(R.id.tv_singleerror)
    TextView tvSingleerror;
    @BindView(R.id.tv_changci)
    TextView tvChangci;
    @BindView(R.id.tv_zhongjiang)
    TextView tvZhongjiang;
    @BindView(R.id.tv_bonus_pre)
    TextView tvBonusPre;
    @BindView(R.id.tv_bonus_after)
    TextView tvBonusAfter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Holds comma-separated integer counts. At least three are needed before anything is shown in
     * the header.
     */
    String wininfo="";
    /**
     * Chooses the total in getGgzt and is part of the request URL.
     */
    String pass_gid="";
    String pass_hid="";
    String pass_pid="";
    String bonus_pre="";
    String bonus_after="";

    GgJqcDetailAdapter adapter;
    /**
     * Stays empty until a successful response replaces it as a whole.
     */
    List<GgDetailBean.RowsBean.RowBean> lists=new ArrayList<>();

    /**
     * Shared by the adapter constructor, the click handlers and refreshData, so a late response
     * keeps the mode the user picked.
     */
    boolean isoriginal=true;

    boolean isaward=false;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(true).statusBarView(statusBarView).statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        try {
            // Missing extras come back as null and replace the "" defaults. is_award defaults to
            // false.
            if (getIntent()!=null){
                wininfo=getIntent().getStringExtra("gg_wininfo");
                pass_gid=getIntent().getStringExtra("gg_gid");
                pass_hid=getIntent().getStringExtra("gg_hid");
                pass_pid=getIntent().getStringExtra("gg_pid");
                bonus_pre=getIntent().getStringExtra("gg_bonus_pre");
                bonus_after=getIntent().getStringExtra("gg_bonus_after");
                isaward=getIntent().getBooleanExtra("is_award",false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zcggcensus;
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("方案过关统计");
        // Without both wininfo and pass_gid the header keeps its layout text.
        if (StringUtil.isNotEmpty(wininfo)&&StringUtil.isNotEmpty(pass_gid)) {
            setHeadView();
        }
        // The adapter starts on the empty list. refreshData fills it after the request returns.
        adapter=new GgJqcDetailAdapter(lists,isoriginal);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);


        View header_gglist=LayoutInflater.from(this).inflate(R.layout.ggdetail_headerview_jqc,null);
        TextView tvOriginal=header_gglist.findViewById(R.id.tv_original);
        TextView tvFinish=header_gglist.findViewById(R.id.tv_finish);

        // Marks the button that matches isoriginal as selected: white text on circle_finish, while
        // the other gets grey text on circle_original.
        if (isoriginal){
            tvOriginal.setTextColor(ContextCompat.getColor(this,com.keyboard.view.R.color.white));
            tvOriginal.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_finish));
            tvFinish.setTextColor(ContextCompat.getColor(this,R.color.ki_line_grey));
            tvFinish.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_original));
        }else {
            tvOriginal.setTextColor(ContextCompat.getColor(this,R.color.ki_line_grey));
            tvOriginal.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_original));
            tvFinish.setTextColor(ContextCompat.getColor(this,com.keyboard.view.R.color.white));
            tvFinish.setBackground(ContextCompat.getDrawable(this,R.drawable.fill_white));
        }
        // Switching modes restyles both buttons, stores the choice and redraws the rows already
        // loaded. No new request is sent.
        tvOriginal.setOnClickListener((v)->{
            tvOriginal.setTextColor(ContextCompat.getColor(this,com.keyboard.view.R.color.white));
            tvOriginal.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_finish));
            tvFinish.setTextColor(ContextCompat.getColor(this,R.color.ki_line_grey));
            tvFinish.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_original));
            isoriginal=true;
            adapter.refresh(isoriginal);
        });
        tvFinish.setOnClickListener((v)->{
            tvOriginal.setTextColor(ContextCompat.getColor(this,R.color.ki_line_grey));
            tvOriginal.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_original));
            tvFinish.setTextColor(ContextCompat.getColor(this,com.keyboard.view.R.color.white));
            tvFinish.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_finish));
            isoriginal=false;
            adapter.refresh(isoriginal);
        });
        // Shown as the first adapter row, above the detail rows.
        adapter.addHeaderView(header_gglist);
    }

    private void setHeadView() {
        // Example: "4,1,0" gives "4" and "1". getMax returns "2", so with gid "83" tvChangci shows
        // "2/12", and tvZhongjiang shows "4".
        String[] zhongjiang=wininfo.split(",");
        // Fewer than three parts skips the header, bonus lines included.
        if (zhongjiang.length>2){
            tvAllclear.setText(zhongjiang[0]);
            tvSingleerror.setText(zhongjiang[1]);
            tvChangci.setText(getGgzt(getMax(zhongjiang)));
            // A non-numeric first count makes parseInt throw NumberFormatException out of
            // setHeadView.
            tvZhongjiang.setText(Integer.parseInt(zhongjiang[0])+"");

            // Reads the amounts straight from the intent. The amount and unit pass through
            // getRedString, then the label is appended and getSpanned builds the final text.
            tvBonusPre.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_pre") + "元") + "(税前)"));
            tvBonusAfter.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_after") + "元") +"(税后)"));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // No request is sent unless all three ids are present.
        if (StringUtil.isNotEmpty(pass_gid)&&StringUtil.isNotEmpty(pass_hid)&&StringUtil.isNotEmpty(pass_pid)) {
            httpGetGgDetail();
        }
    }


    private void httpGetGgDetail(){
        // GET with the app token sent as a Cookie header. The request runs on the io scheduler and
        // results arrive on the main thread. Note the argument order gid, pid, hid.
        OkGo.<String>get(ProtocolConfig.getGgZcDetailUrl(pass_gid,pass_pid,pass_hid)).headers("Cookie", appSp.getAppToken()).converter(new StringConvert())
                .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Unsuccessful responses are ignored, and the current rows stay.
                        if (!response.isSuccessful()){
                            return;
                        }
                        try {
                            // A parse failure or a missing rows or row element is caught below and
                            // only printed.
                            GgDetailBean itemListBean = new Gson().fromJson(response.body(), GgDetailBean.class);
                            lists=itemListBean.getRows().getRow();
                            // Reuses the current isoriginal, so a mode chosen during loading is
                            // kept.
                            adapter.refreshData(lists,isoriginal);
                        }catch (Exception e){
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


    /**
     * Uses the index of the first positive count; if there is none, the last index.
     */
    public String getMax(String[] arr){
        // Example: ["0","2","0"] breaks at i=1 and returns 3-1-1 = "1". All zeros returns "0",
        // because maxIndex ends on the last index.
        int maxIndex =0;
        int i = 0;
        for (; i <arr.length; i++) {
            if (Integer.parseInt(arr[i]) >0) {
                break;
            }
            maxIndex =i;
        }
        // True only when the loop stopped at a positive entry.
        if (i <arr.length) {
            maxIndex =i;
        }
        return (arr.length- maxIndex-1)+"";
    }

    private String getGgzt(String num){
        // "83" gives a total of 12, "82" gives 8, and "80" and every other gid give 14.
        if ("80".equals(pass_gid)){
            return num+ "/" + 14;
        }else if ("83".equals(pass_gid)){
            return num + "/" + 12;
        }else if ("82".equals(pass_gid)){
            return num + "/" + 8;
        }
        return num+ "/" + 14;
    }
}
