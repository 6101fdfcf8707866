/*
 * Binds ticket sample rows. A row shows either a remote ticket image or a fetched bill whose
 * per-match picks go into a nested list. initData must run before any row binds, since convert
 * reads the context, the preference helper and the gid/hid/period strings it sets. For a non-5029
 * ticket, convert starts an HTTP request and keeps its Disposable in the row view's tag under
 * R.id.recyclerview, so a rebind cancels it. A successful reply's "bill" ccodes string is split
 * into "mid=options" picks, each turned into a BdbqcBean with nine flags and drawn by
 * ContentAdapter; any failure shows the no_ticket drawable instead.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.prirara.bean.ticketsample.TicketBillBean;
import com.prirara.bean.ticketsample.TicketMatchBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.AppSharePreference;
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
 * Adapter for item_ticket_bdbqc rows; all rows share the gid, hid and period passed to initData
 * rather than reading them per item.
 */
public class TicketBdbqcAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {
    /**
     * Shown as the period label on every non-5029 row; stays "" until initData runs.
     */
    private String str_period="";
    private String str_gid="";
    private String str_hid="";
    /**
     * Used by Glide and the nested LinearLayoutManager; null until initData runs.
     */
    private Context context;
    /**
     * Supplies the Cookie header for both the image load and the JSON request.
     */
    private AppSharePreference appsp;
    /**
     * 32 placeholder view ids in display order; convert hides the first two per match, so more
     * than 16 matches can't hide more than these.
     */
    private int[] nodataArr = {R.id.tv_nodata1,R.id.tv_nodata2,R.id.tv_nodata3,R.id.tv_nodata4,
            R.id.tv_nodata5,R.id.tv_nodata6,R.id.tv_nodata7,R.id.tv_nodata8,R.id.tv_nodata9,R.id.tv_nodata10,R.id.tv_nodata11,R.id.tv_nodata12,R.id.tv_nodata13,
    R.id.tv_nodata14,R.id.tv_nodata15,R.id.tv_nodata16,R.id.tv_nodata17,R.id.tv_nodata18,R.id.tv_nodata19,R.id.tv_nodata20,R.id.tv_nodata21,R.id.tv_nodata22,
            R.id.tv_nodata23,R.id.tv_nodata24,R.id.tv_nodata25,R.id.tv_nodata26,R.id.tv_nodata27,R.id.tv_nodata28,R.id.tv_nodata29,R.id.tv_nodata30,R.id.tv_nodata31,R.id.tv_nodata32};
    /**
     * Rows inflate item_ticket_bdbqc; the data list goes to BaseQuickAdapter unchanged.
     */
    public TicketBdbqcAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_bdbqc, data);
    }

    /**
     * Must be called before the list is shown: without it appsp is null, and convert's call to
     * getAppToken throws into the outer catch, which only prints the stack trace.
     */
    public void initData(String gid, String hid, String period, Context mcontext) {
        this.str_gid = gid;
        this.str_hid = hid;
        this.str_period = period;
        this.context = mcontext;
        appsp = new AppSharePreference(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        try {
            // A rebind cancels the request this holder started earlier, so a late response never
            // writes into a row that now shows a different ticket.
            Object previous = helper.itemView.getTag(R.id.recyclerview);
            if (previous instanceof Disposable) {
                ((Disposable) previous).dispose();
            }
            helper.itemView.setTag(R.id.recyclerview, null);
            // Set before branching, so both the image path and the request path show this label.
            helper.setText(R.id.tv_gtype, CommonMethod.getBdGtype(str_gid));
            // A tid starting "5029" takes the image path and never hits the ticket URL; it needs
            // an "_", because split("_")[1] on a tid without one throws into the outer catch.
            if (item.getTid().startsWith("5029")) {
                String url5029 = ProtocolConfig.get5029BdTicketUrl(item.getTid().split("_")[1]);
                Log.d("ki5029","initData: "+url5029);
                // The image server gets the same Cookie token as the JSON request.
                GlideUrl glideUrl = new GlideUrl(url5029, new LazyHeaders.Builder().addHeader("Cookie", appsp.getAppToken()).build());
                // Memory and disk caching are both off, so every bind fetches the image again; a
                // failed load shows no_ticket.
                Glide.with(context).load(glideUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_ticket).into((ImageView) helper.getView(R.id.pv_5029));
                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
            } else {
                String tid = item.getTid();
                // A tid with exactly one "_" keeps the part after it ("a_123" gives "123"); two or
                // more gives "" ("a_b_c"), and so does a trailing one, because "a_".split("_") has
                // length 1; a tid without "_" is kept whole.
                if (tid.contains("_")) {
                    if (tid.split("_").length == 2) {
                        tid = tid.split("_")[1];
                    } else {
                        tid = "";
                    }
                }
                helper.setText(R.id.tv_period, "第" + str_period + "期");
                // Only tids longer than 18 chars are split into 6-char groups plus the rest:
                // "12345678901234567890" becomes "123456-789012-345678-90"; exactly 18 chars shows
                // unsplit.
                if (tid.length() > 18) {
                    helper.setText(R.id.tv_number, tid.substring(0, 6) + "-" + tid.substring(6, 12) + "-" + tid.substring(12, 18) + "-" + tid.substring(18));
                } else {
                    helper.setText(R.id.tv_number, tid);
                }

                String aid = item.getAid();
                // The request runs on the io scheduler and its result comes back on the main
                // thread, so the callbacks below may touch views directly.
                OkGo.<String>get(ProtocolConfig.getTicketSampleUrl(str_gid, str_hid, aid)).headers("Cookie", appsp.getAppToken()).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next convert on this holder can dispose it before binding
                        // another item.
                        helper.itemView.setTag(R.id.recyclerview, d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // A non-successful response does nothing, leaving the row's views as they
                        // were.
                        if (stringResponse.isSuccessful()) {
                            try {
                                // A body without "Resp" makes getJSONObject throw, which lands in
                                // the catch below and shows no_ticket.
                                JSONObject jb = new JSONObject(stringResponse.body()).getJSONObject("Resp");
                                if (jb == null) {
                                    return;
                                }
                                String code = jb.optString("code");
                                // Only code "0" renders the bill; any other code shows the
                                // no_ticket image.
                                if ("0".equals(code)) {
                                    JSONObject matchs = jb.optJSONObject("matchs");
                                    // A missing "matchs" object makes opt throw a
                                    // NullPointerException here, handled by the catch below.
                                    Object match = matchs.opt("match");
                                    List<TicketMatchBean> matchBeans = TicketMatchBean.getList(match);
                                    JSONObject jrecord = jb.getJSONObject("bill");
                                    TicketBillBean bill_record = new Gson().fromJson(jrecord.toString(), TicketBillBean.class);
                                    String str_ccodes = bill_record.getCcodes();
                                    // ccodes is "|"-separated: field 1 holds the picks and field 2
                                    // the pass type. With "x|101=3-3,102=0-0|2*1", ccodes is
                                    // "101=3-3,102=0-0" and gtype becomes "2串1".
                                    String ccodes = str_ccodes.split("\\|")[1];//每场比赛的投注选项
                                    String gtype = str_ccodes.split("\\|")[2].replaceAll("\\*", "串");//过关方式

                                    helper.setText(R.id.tv_range, "过关方式 " + gtype);
                                    helper.setText(R.id.tv_multiple, bill_record.getImulity() + "倍");
                                    helper.setText(R.id.tv_sum, bill_record.getItmoney() + "元");

                                    List<BdbqcBean> beanList = new ArrayList<>();
                                    String[] ccodeArr = ccodes.split(",");
                                    //每场比赛隐藏两个占位视图,最多32个
                                    int number=ccodeArr.length*2 > 32 ?32: ccodeArr.length*2;
                                    for(int i=0;i<number;i++){
                                        helper.getView(nodataArr[i]).setVisibility(View.GONE);
                                    }
                                    // split never returns an empty array, so this only guards
                                    // against an empty match list, which leaves beanList empty and
                                    // the nested list blank.
                                    if(ccodeArr.length>0&&matchBeans.size()>0){
                                        for(int j=0;j<ccodeArr.length;j++){
                                            BdbqcBean bdbqcBean=new BdbqcBean();
                                            String ccd=ccodeArr[j];
                                            // Each pick is "mid=options"; a pick with no "="
                                            // throws here, and the catch switches the row to
                                            // no_ticket.
                                            String cc=ccd.split("=")[1];
                                            String mid=ccd.split("=")[0];
                                            // These are substring tests, so the nine flags are
                                            // independent, and the order or separator of the
                                            // options inside cc doesn't matter.
                                            if(cc.contains("3-3")){
                                                bdbqcBean.setIs33(true);
                                            }else{
                                                bdbqcBean.setIs33(false);
                                            }
                                            if(cc.contains("3-1")){
                                                bdbqcBean.setIs31(true);
                                            }else{
                                                bdbqcBean.setIs31(false);
                                            }
                                            if(cc.contains("3-0")){
                                                bdbqcBean.setIs30(true);
                                            }else{
                                                bdbqcBean.setIs30(false);
                                            }
                                            if(cc.contains("1-3")){
                                                bdbqcBean.setIs13(true);
                                            }else{
                                                bdbqcBean.setIs13(false);
                                            }
                                            if(cc.contains("1-1")){
                                                bdbqcBean.setIs11(true);
                                            }else{
                                                bdbqcBean.setIs11(false);
                                            }
                                            if(cc.contains("1-0")){
                                                bdbqcBean.setIs10(true);
                                            }else{
                                                bdbqcBean.setIs10(false);
                                            }
                                            if(cc.contains("0-3")){
                                                bdbqcBean.setIs03(true);
                                            }else{
                                                bdbqcBean.setIs03(false);
                                            }
                                            if(cc.contains("0-1")){
                                                bdbqcBean.setIs01(true);
                                            }else{
                                                bdbqcBean.setIs01(false);
                                            }
                                            if(cc.contains("0-0")){
                                                bdbqcBean.setIs00(true);
                                            }else{
                                                bdbqcBean.setIs00(false);
                                            }
                                            // The first match with the same mid supplies the label
                                            // "mid.hn"; if none matches, name stays null and the
                                            // child row shows "(  null )".
                                            for(TicketMatchBean match1:matchBeans){
                                                if(match1.getMid().equals(mid)){
                                                    bdbqcBean.setName(match1.getMid()+"."+match1.getHn());
                                                    break;
                                                }
                                            }
                                            beanList.add(bdbqcBean);
                                        }

                                    }
                                    RecyclerView view=helper.getView(R.id.recyclerview);
                                    // Every successful response installs a new layout manager and
                                    // adapter, replacing whatever the recycled row held before.
                                    view.setLayoutManager(new LinearLayoutManager(context));
                                    ContentAdapter adapter=new ContentAdapter(beanList);
                                    view.setAdapter(adapter);

                                    // Switches the row to the bill view; the image branch and the
                                    // failure paths do the reverse.
                                    helper.getView(R.id.scrollview).setVisibility(View.VISIBLE);
                                    helper.getView(R.id.pv_5029).setVisibility(View.GONE);
                                } else {
                                    helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                    helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                    Glide.with(context).load(R.drawable.no_ticket).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.pv_5029));
                                }
                            } catch (Exception e) {
                                // Any parse failure, including a missing field, a short ccodes
                                // split or a null bill, lands here and shows no_ticket.
                                e.printStackTrace();
                                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                Glide.with(context).load(R.drawable.no_ticket).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.pv_5029));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures get the same no_ticket fallback as a non-"0" code.
                        // Disposing the request on rebind suppresses this callback, so a cancelled
                        // request doesn't overwrite the new item.
                        helper.getView(R.id.scrollview).setVisibility(View.GONE);
                        helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.drawable.no_ticket).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.pv_5029));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }catch (Exception e){
            // Errors thrown before the request starts are only printed, so the row keeps whatever
            // it had already been set to.
            e.printStackTrace();
        }
    }


    /**
     * Draws one item_child_bdbqc row per match pick built in convert.
     */
    public class ContentAdapter extends BaseQuickAdapter<BdbqcBean, BaseViewHolder> {
        public ContentAdapter(@Nullable List<BdbqcBean> data) {
            super(R.layout.item_child_bdbqc, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BdbqcBean item) {
            // Name is wrapped as "(  name )" with two spaces inside the opening parenthesis.
            helper.setText(R.id.tv_child_name,"(  "+item.getName()+" )");
            // Each of the nine cells shows its own label when its flag is set and "---" otherwise;
            // "3-3,1-1" lights tv_33 and tv_11 and dashes the other seven.
            if(item.isIs33()){
                helper.setText(R.id.tv_33,"3-3");
            }else{
                helper.setText(R.id.tv_33,"---");
            }
            if(item.isIs31()){
                helper.setText(R.id.tv_31,"3-1");
            }else{
                helper.setText(R.id.tv_31,"---");
            }
            if(item.isIs30()){
                helper.setText(R.id.tv_30,"3-0");
            }else{
                helper.setText(R.id.tv_30,"---");
            }
            if(item.isIs13()){
                helper.setText(R.id.tv_13,"1-3");
            }else{
                helper.setText(R.id.tv_13,"---");
            }
            if(item.isIs11()){
                helper.setText(R.id.tv_11,"1-1");
            }else{
                helper.setText(R.id.tv_11,"---");
            }
            if(item.isIs10()){
                helper.setText(R.id.tv_10,"1-0");
            }else{
                helper.setText(R.id.tv_10,"---");
            }
            if(item.isIs03()){
                helper.setText(R.id.tv_03,"0-3");
            }else{
                helper.setText(R.id.tv_03,"---");
            }
            if(item.isIs01()){
                helper.setText(R.id.tv_01,"0-1");
            }else{
                helper.setText(R.id.tv_01,"---");
            }
            if(item.isIs00()){
                helper.setText(R.id.tv_00,"0-0");
            }else{
                helper.setText(R.id.tv_00,"---");
            }

        }
    }
    /**
     * One match pick: the display name and a flag for each of the nine options, in the fixed order
     * 3-3, 3-1, 3-0, 1-3, 1-1, 1-0, 0-3, 0-1, 0-0.
     */
    public class BdbqcBean {
        private String name;
        private boolean is33;
        private boolean is31;
        private boolean is30;
        private boolean is13;
        private boolean is11;
        private boolean is10;
        private boolean is03;
        private boolean is01;
        private boolean is00;

        /**
         * convert uses this constructor and sets every flag explicitly through the setters.
         */
        public BdbqcBean() {
        }

        /**
         * Arguments follow the same option order as the fields.
         */
        public BdbqcBean(String name, boolean is33, boolean is31, boolean is30, boolean is13, boolean is11, boolean is10, boolean is03, boolean is01, boolean is00) {
            this.name = name;
            this.is33 = is33;
            this.is31 = is31;
            this.is30 = is30;
            this.is13 = is13;
            this.is11 = is11;
            this.is10 = is10;
            this.is03 = is03;
            this.is01 = is01;
            this.is00 = is00;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIs33() {
            return is33;
        }

        public void setIs33(boolean is33) {
            this.is33 = is33;
        }

        public boolean isIs31() {
            return is31;
        }

        public void setIs31(boolean is31) {
            this.is31 = is31;
        }

        public boolean isIs30() {
            return is30;
        }

        public void setIs30(boolean is30) {
            this.is30 = is30;
        }

        public boolean isIs13() {
            return is13;
        }

        public void setIs13(boolean is13) {
            this.is13 = is13;
        }

        public boolean isIs11() {
            return is11;
        }

        public void setIs11(boolean is11) {
            this.is11 = is11;
        }

        public boolean isIs10() {
            return is10;
        }

        public void setIs10(boolean is10) {
            this.is10 = is10;
        }

        public boolean isIs03() {
            return is03;
        }

        public void setIs03(boolean is03) {
            this.is03 = is03;
        }

        public boolean isIs01() {
            return is01;
        }

        public void setIs01(boolean is01) {
            this.is01 = is01;
        }

        public boolean isIs00() {
            return is00;
        }

        public void setIs00(boolean is00) {
            this.is00 = is00;
        }
    }
}
