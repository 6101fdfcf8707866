/*
 * Shows the ticket breakdown of one betting scheme as a list of tickets with a total-prize line,
 * and opens a ticket sample dialog when a ticket is tapped. The ticket list, prize flag and bonus
 * come from the TicketData holder, which must be filled before this screen starts, while the
 * lottery and scheme ids come from intent extras. initParams reads these, loadData builds the
 * list, and a tap either opens a dialog directly for ids starting with 5029_ or fetches match and
 * bill data over HTTP before showing the multi-match dialog. TicketCommonMethod.isShow is shared
 * state that blocks taps while set and is reset to false when a request fails.
 */
package com.prirara.activity.project;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.adapter.project.ProjectTicketAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.TicketInfo;
import com.prirara.bean.ticketsample.Ticket5029Dialog;
import com.prirara.bean.ticketsample.TicketBillBean;
import com.prirara.bean.ticketsample.TicketCommonMethod;
import com.prirara.bean.ticketsample.TicketMatchBean;
import com.prirara.bean.ticketsample.TicketMultyDialog;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.MyToast;
import com.prirara.util.recyclerview.RecyclerViewUtils;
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

import org.json.JSONObject;

/**
 * 出票明细
 */

public class TicketActivity extends BaseLActivity{

    private ProjectTicketAdapter ticketadapter;//投注订单内单个彩票适配器

    @BindView(R.id.tv_ticketview)
    TextView tv_ticketview;//税后彩金

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<TicketInfo> ticketList;//出票列表
    /**
     * Match rows from the last parsed sample response; starts empty and is replaced only when a
     * response carries a matchs object.
     */
    private List<TicketMatchBean> ticketMatchList;
    /**
     * Bill section of the last sample response, parsed with Gson.
     */
    private TicketBillBean billBean;
    @BindView(com.elvito.caiyoudz.R.id.topBarView) TopBarView topBarView;
    private double taxMoney;//税后奖金
    /**
     * Boxed, and initParams sets it to null when the holder has no IS_SEND_PRIZE entry.
     */
    private Boolean isSendPrize=false;
    /**
     * Both gid and hid must be non-empty for a ticket tap to do anything.
     */
    private String gid = "";//彩种编号
    private String hid = "";//方案编号


    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket;
    }

    /**
     * Gives the match list a non-null empty value before any response arrives.
     */
    public TicketActivity() {
        ticketMatchList = new ArrayList<TicketMatchBean>();
    }

    @Override
    protected void initParams() {
        // All reads share one try, so the first failure stops the rest: for example a missing or
        // non-numeric BONUS throws before gid and hid are read, leaving them as empty strings
        // while ticketList and isSendPrize keep what was already read.
        try {
            ticketList = (List<TicketInfo>)TicketData.getInstance().get("TICKET");
            isSendPrize = (Boolean)TicketData.getInstance().get("IS_SEND_PRIZE");
            // BONUS is held as a String, e.g. "12.5" becomes 12.5.
            taxMoney =  Double.parseDouble((String)TicketData.getInstance().get("BONUS"));
            if (getIntent() != null) {
                // getStringExtra returns null for an absent extra, which replaces the empty-string
                // default.
                gid = getIntent().getStringExtra("ticket_gid");
                hid = getIntent().getStringExtra("ticket_hid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons on a white bar.
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("出票明细");
        topBarView.setLeftAndRightVisibility(true,false);
    }

    @Override
    protected void loadData() {
        // Without a ticket list from the holder, only a failure toast is shown.
        if (ticketList != null) {

            //总计视图
            View view = View.inflate(this,R.layout.footer_ticket_detail,null);
            // Fills the footer's total line from isSendPrize and taxMoney.
            TextView ticketTotalBonusTv =view.findViewById(R.id.ticketTotalBonusTv);
            setTicketTotalBonusTvView(ticketTotalBonusTv);
            if (isSendPrize) {
                tv_ticketview.setVisibility(View.VISIBLE);
            } else {
                tv_ticketview.setVisibility(View.GONE);
            }
            // The adapter gets the same list the tap handler indexes, so position i maps to
            // ticketList.get(i).
            ticketadapter = new ProjectTicketAdapter(ticketList,isSendPrize);
            //添加分割线
            DividerItemDecoration dividerItem = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            // The gray divider is applied only when the drawable resolves.
            if(ContextCompat.getDrawable(this,R.drawable.divider_gray)!=null){
                dividerItem.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider_gray));
            }
            //初始化RecyclerView
            RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, ticketadapter, dividerItem);
            //单个彩票点击事件
            ticketadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//点击事件
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Taps are ignored unless both gid and hid are non-empty, since the sample
                    // request is built from them.
                    if(!StringUtil.isNotEmpty(gid)||!StringUtil.isNotEmpty(hid)){
                        return;
                    }
                    // Ignore taps while isShow is set; the HTTP path resets it to false on
                    // failure.
                    if(TicketCommonMethod.isShow){
                        return;
                    }
                    TicketCommonMethod.isShow = false;

                    // An id like "5029_A1" opens the dialog directly with the piece after the
                    // first underscore, here "A1" (for "5029_A1_B" it is still "A1"), while any
                    // other id goes through the HTTP lookup with the row's aid.
                    if (StringUtil.isNotEmpty(ticketList.get(i).getTicketid()) && ticketList.get(i).getTicketid().startsWith("5029_")) {
                        String ticketId = ticketList.get(i).getTicketid().split("_")[1];
                        if (StringUtil.isNotEmpty(ticketId)) {
                            httpGet5029Ticket(ticketId);
                        }
                    } else {
                        showJzMultyDialog(gid,hid,ticketList.get(i).getAid());
                    }
                }
            });
        }else {
            showShortToast("获取出票详情失败！");
        }

    }

    private void httpGet5029Ticket(String ticketId)
    {
        try {
            // Any exception while building or showing the dialog is caught, so a bad ticket id
            // does not stop the screen.
            Ticket5029Dialog dialog = new Ticket5029Dialog(TicketActivity.this,ticketId);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTicketTotalBonusTvView(TextView view){//设置总计 文本（总计：****）

        // The null check guards the boxed flag. Only a true flag with a positive bonus shows the
        // amount: 12.5 renders as black "总计： ", red "12.5" and black "元", and 12.0 shows as "12.0"
        // because the value goes through Double.toString. Zero or a negative amount shows a fixed
        // 0.00, and an absent or false flag shows dashes.
        if (isSendPrize!=null&&isSendPrize) {
            if (taxMoney>0) {
                // Html.fromHtml turns DisplayUtil's colored fragments into styled text.
                view.setText(Html.fromHtml( DisplayUtil.getBlackString("总计： ")
                        + DisplayUtil.getRedString(taxMoney+"") +DisplayUtil.getBlackString("元")));
            } else {
                view.setText("总计： 0.00元");
            }
        } else {
            view.setText("总计： --");
        }
    }

    /**
     * 竞彩 多关投注 查看方案
     * gid    彩种id
     * hid方案id
     */
    private void showJzMultyDialog(String gid,String hid,String aid) {
        // GET of the sample URL built from gid, hid and aid, with the app token sent as the Cookie
        // header. The body is read as a String on the io scheduler and delivered on the main
        // thread, so the dialog and toast can touch views.
        OkGo.<String>get(ProtocolConfig.getTicketSampleUrl(gid,hid,aid))
                .headers("Cookie",appSp.getAppToken())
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
                        if(response.isSuccessful()){
                            try {
                                JSONObject reqObj = new JSONObject(response.body());
                                // getJSONObject throws when Resp or bill is absent; the catch
                                // below then resets isShow.
                                JSONObject respObj = reqObj.getJSONObject("Resp");
                                // Only a code of "0" goes on; any other code leaves the response
                                // unused.
                                if (respObj != null && "0".equals(respObj.optString("code"))) {
                                    JSONObject matchObj = respObj.optJSONObject("matchs");
                                    if(matchObj != null){
                                        // Without a matchs object, ticketMatchList keeps its
                                        // earlier value: the empty list from the constructor or a
                                        // previous response's matches.
                                        ticketMatchList = TicketMatchBean.getList(matchObj.opt("match"));
                                    }

                                    JSONObject billBeanObj = respObj.getJSONObject("bill");
                                    if(billBeanObj != null){
                                        Gson gson = new Gson();
                                        billBean = gson.fromJson(billBeanObj.toString(), TicketBillBean.class);
                                    }

                                    // The dialog needs a non-empty match list and a bill object;
                                    // otherwise a toast says this sample cannot be viewed yet.
                                    if(ticketMatchList == null||ticketMatchList.size()<=0||billBeanObj==null){
                                        MyToast.show(TicketActivity.this,"暂时无法查看此票样！");
                                        return;
                                    }

                                    showJzMultyDialogNext(ticketMatchList,billBean);

                                }

                            } catch (Exception e) {
                                TicketCommonMethod.isShow = false;
                                e.printStackTrace();
                            }
                        }else {
                            TicketCommonMethod.isShow = false;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion errors release the isShow block so later taps work
                        // again.
                        TicketCommonMethod.isShow = false;

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 显示竞彩查看方案界面
     */
    private void showJzMultyDialogNext(List<TicketMatchBean> matchs,TicketBillBean bill) {
        // Shows the multi-match sample dialog with the parsed matches and bill.
        TicketMultyDialog dialog = new TicketMultyDialog(this,matchs,bill);
        dialog.show();
    }

}
