/*
 * Shows a summary screen for one scheme. The header holds counts and before-tax and after-tax
 * bonus text taken from intent extras, and below it is a list of detail rows fetched from the
 * server. initParams copies the extras into fields, initView fills the header through setHeadView
 * and builds the list with its two-button header, and loadData starts httpGetGgDetail. The rows go
 * into the shared lists field and reach the adapter together with isoriginal, which the two
 * buttons flip. getMax and getGgzt turn the comma-separated counts into "n/total" text.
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

public class ZcGgCensus extends BaseLActivity{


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
     * Holds comma-separated integer counts. setHeadView needs at least three of them: it shows the
     * first two and passes all of them to getMax.
     */
    String wininfo="";
    /**
     * Picks the header arithmetic and the total used by getGgzt. Together with hid and pid it also
     * builds the request URL.
     */
    String pass_gid="";
    String pass_hid="";
    String pass_pid="";
    String bonus_pre="";
    String bonus_after="";

    GgDetailAdapter adapter;
    /**
     * Starts empty, so the adapter has a list before any data arrives. Each successful response
     * replaces it instead of adding to it.
     */
    List<GgDetailBean.RowsBean.RowBean> lists=new ArrayList<>();

    /**
     * true selects the tvOriginal mode. The adapter constructor, both click handlers and
     * refreshData all read it, so every refresh uses the mode last chosen.
     */
    boolean isoriginal=true;
    boolean isaward=false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar white with dark icons, and uses statusBarView for the status bar
        // area.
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
            // Extras that are absent come back as null and replace the "" defaults. is_award falls
            // back to false.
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
        // Unless both wininfo and pass_gid are set, the header views keep their layout text.
        if (StringUtil.isNotEmpty(wininfo)&&StringUtil.isNotEmpty(pass_gid)) {
            setHeadView();
        }
        // The adapter is built over the still-empty list, and refreshData fills it once the
        // request returns.
        adapter=new GgDetailAdapter(lists,isoriginal);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);


        // This view is added as the adapter's header, so the toggle scrolls with the list.
        View header_gglist=LayoutInflater.from(this).inflate(R.layout.ggdetail_headerview,null);
        TextView tvOriginal=header_gglist.findViewById(R.id.tv_original);
        TextView tvFinish=header_gglist.findViewById(R.id.tv_finish);

        // Gives the button that matches isoriginal white text on circle_finish, and the other
        // button grey text on circle_original.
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
        // Each button restyles both buttons, stores the mode and asks the adapter to redraw the
        // rows it already has. Nothing is fetched again.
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
        // Becomes the adapter's header row above the detail rows, so the toggle scrolls away with
        // the list.
        adapter.addHeaderView(header_gglist);
    }

    private void setHeadView() {
        // Example: wininfo "2,5,0,1" with gid "80" shows "2" and "5". tvZhongjiang shows 2+5=7,
        // and getMax returns "3", so tvChangci shows "3/14". With gid "81", tvZhongjiang shows
        // "2".
        String[] zhongjiang=wininfo.split(",");
        // With fewer than three parts the whole header is skipped, bonus lines included.
        if (zhongjiang.length>2){
            tvAllclear.setText(zhongjiang[0]);
            tvSingleerror.setText(zhongjiang[1]);
            tvChangci.setText(getGgzt(getMax(zhongjiang)));
            // For gids other than "80" and "81", tvZhongjiang is left as it was. A non-numeric
            // count makes parseInt throw NumberFormatException, and nothing here catches it.
            if ("80".equals(pass_gid)) {
                tvZhongjiang.setText((Integer.parseInt(zhongjiang[0])+Integer.parseInt(zhongjiang[1]))+"");
            }else if ("81".equals(pass_gid)){
                tvZhongjiang.setText(Integer.parseInt(zhongjiang[0])+"");
            }

            // The amounts are read again from the intent, not from bonus_pre and bonus_after. The
            // amount and unit go through getRedString, the label is appended after that result,
            // and getSpanned builds the displayed text.
            tvBonusPre.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_pre") + "元") + "(税前)"));
            tvBonusAfter.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_after") + "元") +"(税后)"));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The URL needs all three ids. If any is empty, no request is made and the list stays
        // empty under its header.
        if (StringUtil.isNotEmpty(pass_gid)&&StringUtil.isNotEmpty(pass_hid)&&StringUtil.isNotEmpty(pass_pid)) {
            httpGetGgDetail();
        }
    }


    private void httpGetGgDetail(){
        // GET request with the app token as its Cookie header and the body read as a string. The
        // network call runs on the io scheduler and the callbacks run on the main thread. pid is
        // passed before hid.
        OkGo.<String>get(ProtocolConfig.getGgZcDetailUrl(pass_gid,pass_pid,pass_hid)).headers("Cookie", appSp.getAppToken()).converter(new StringConvert())
                .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to BaseLActivity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A response that is not successful is dropped without any message, and
                        // the list keeps its current rows.
                        if (!response.isSuccessful()){
                            return;
                        }
                        try {
                            // Malformed JSON, or a missing rows or row element, throws inside this
                            // try. The exception is only printed.
                            GgDetailBean itemListBean = new Gson().fromJson(response.body(), GgDetailBean.class);
                            lists=itemListBean.getRows().getRow();
                            // Passing the current isoriginal keeps the mode if the user switched
                            // it before the response arrived.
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
        // Examples: ["0","0","3","1"] stops at i=2 and returns 4-2-1 = "1". ["0","0","0"] leaves
        // maxIndex at 2 and returns "0". The result counts the entries after the first positive
        // one.
        int maxIndex =0;
        int i = 0;
        for (; i <arr.length; i++) {
            if (Integer.parseInt(arr[i]) >0) {
                break;
            }
            maxIndex =i;
        }
        // i is below the length only when the loop broke on a positive entry.
        if (i <arr.length) {
            maxIndex =i;
        }
        return (arr.length- maxIndex-1)+"";
    }

    private String getGgzt(String num){
        // "82" gives a total of 8, "83" gives 12, and "80", "81" and any other gid give 14. For
        // example, "3" with gid "82" becomes "3/8".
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
