/*
 * Binds 北单上下单双 ticket-sample rows in the same way as the 胜平负 adapter, with a different pick
 * format. A tid starting with "5029" loads a remote image; any other tid is formatted, and the row
 * requests the ticket detail and parses it. initData must run before binding, because convert uses
 * the context, token helper and request keys that it stores. The bill's ccodes picks become
 * BdsxdsBean rows with four boolean options, labelled 上单, 上双, 下单 and 下双 by ContentAdapter. A parse
 * failure, a non-zero code or a network error replaces the list with the no_ticket image.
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**北单上下单双
 */

public class TicketBdsxdsAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {
    /**
     * Period text for the "第…期" label; empty until initData runs.
     */
    private String str_period="";
    /**
     * Together with hid and the item's aid, it forms the detail URL; it also selects the game-type
     * label.
     */
    private String str_gid = "";
    private String str_hid = "";
    /**
     * Context used for Glide loads and the nested layout manager, set only by initData.
     */
    private Context context;
    /**
     * Source of the Cookie token for both request paths. While it is null, the first token read
     * throws, and the outer catch ends the bind.
     */
    private AppSharePreference appsp;

    /**
     * All rows share item_ticket_bdall; the visibility of the image view and the scroll view
     * decides which part shows.
     */
    public TicketBdsxdsAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_bdall, data);
    }

    /**
     * Must precede the first bind. Values given in a later call only reach rows that bind
     * afterwards.
     */
    public void initData(String gid, String hid, String period,Context context) {
        str_gid = gid;
        str_hid = hid;
        str_period=period;
        this.context = context;
        appsp = new AppSharePreference(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        // The Disposable from this holder's last detail request, stored under the
        // R.id.recyclerview key, is cancelled outside the try, so it runs before any bind step can
        // throw.
        Object previous = helper.itemView.getTag(R.id.recyclerview);
        if (previous instanceof Disposable) {
            ((Disposable) previous).dispose();
        }
        try {
            // Applied to both branches before the tid is inspected.
            helper.setText(R.id.tv_gtype, CommonMethod.getBdGtype(str_gid));
            // 5029 rows show only the image and start no detail request.
            if (item.getTid().startsWith("5029")) {
                // The image id is the text after the first "_". A 5029 tid without "_" throws
                // here, and the outer catch ends the bind.
                String url = ProtocolConfig.get5029BdTicketUrl(item.getTid().split("_")[1]);//5029如果pid含有"_"，_后面的就是图片id
                Log.d("ki5029", "initData: " + url);
                GlideUrl glideUrl = new GlideUrl(url,
                        new LazyHeaders.Builder()
                                .addHeader("Cookie", appsp.getAppToken())
                                .build());
                // Caching is disabled, so the image is fetched again on each bind; a failed load
                // shows no_ticket.
                Glide.with(context).load(glideUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_ticket).into((ImageView) helper.getView(R.id.pv_5029));//5029的
                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
            } else {//非5029
                String tidEnd = item.getTid();//使用截取后的pid
                // Exactly one "_" keeps the tail ("7001_123" becomes "123"). Any other part count,
                // such as "a_b_c" or "abc_" (a trailing empty part is dropped), clears the number.
                if (tidEnd.contains("_")) {
                    if (tidEnd.split("_").length == 2) {
                        tidEnd = tidEnd.split("_")[1];
                    }else{
                        tidEnd = "";
                    }
                }
                helper.setText(R.id.tv_period, "第" + str_period + "期");
                // A number over 18 characters is grouped 6-6-6-rest, so a 20-character value
                // becomes "123456-789012-345678-90"; 18 characters or fewer are shown unchanged.
                if (tidEnd.length() > 18) {
                    String number = tidEnd.substring(0, 6) + "-" + tidEnd.substring(6, 12) + "-" + tidEnd.substring(12, 18) + "-" + tidEnd.substring(18);
                    helper.setText(R.id.tv_number, number);
                } else {
                    helper.setText(R.id.tv_number, tidEnd);
                }

                // Each bind issues a new request; the holder's earlier request is disposed on
                // rebind so a late response cannot update a recycled holder.
                Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getTicketSampleUrl(str_gid, str_hid, item.getAid()))
                        .headers("Cookie", appsp.getAppToken())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<>());
                // The request runs on an io thread, and the results are delivered on the main
                // thread where the views are updated.
                observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Saving the Disposable here lets the next bind of this holder
                                // cancel a request that is still pending.
                                helper.itemView.setTag(R.id.recyclerview, d);
                            }

                            @Override
                            public void onNext(Response<String> stringResponse) {
                                // An unsuccessful HTTP response leaves the row as it was, with no
                                // fallback image.
                                if (stringResponse.isSuccessful()) {
                                    try {
                                        JSONObject json = new JSONObject(stringResponse.body());
                                        // A missing "Resp" object throws JSONException and is
                                        // handled by the catch below.
                                        JSONObject jsonresp = json.getJSONObject("Resp");
                                        if (jsonresp != null) {
                                            String code = jsonresp.optString("code");
                                            // Only "0" proceeds; any other or missing code shows
                                            // no_ticket.
                                            if ("0".equals(code)) {
                                                //获取方案内容比赛场次
                                                List<TicketMatchBean> listmatch = TicketMatchBean.getList(jsonresp.optJSONObject("matchs").opt("match"));
                                                //获取方案票信息
                                                JSONObject jsonbill = jsonresp.getJSONObject("bill");
                                                Gson gson = new Gson();
                                                TicketBillBean bill = gson.fromJson(jsonbill.toString(), TicketBillBean.class);

                                                //过关方式
                                                String ccodes = bill.getCcodes();
                                                // The second "|" field of ccodes lists the picks as
                                                // "mid=options" separated by commas.
                                                String chuan = ccodes.split("\\|")[1];
                                                // The third field is the pass type with "*" replaced
                                                // by 串, so "3*1" becomes "3串1". Fewer than three
                                                // fields throws, and the row shows no_ticket.
                                                String passway = ccodes.split("\\|")[2].replaceAll("\\*", "串");
                                                helper.setText(R.id.tv_range, "过关方式 " + passway);
                                                helper.setText(R.id.tv_multiple, bill.getImulity() + "倍");
                                                helper.setText(R.id.tv_sum, bill.getItmoney() + "元");

                                                List<BdsxdsBean> listBdspf = new ArrayList<>();
                                                String[] listChuan = chuan.split(",");
                                                // With no matches, no rows are built, and an empty
                                                // nested list is still displayed.
                                                if (listChuan.length > 0 && listmatch.size() > 0) {
                                                    for (int i = 0; i < listChuan.length; i++) {
                                                        // 选项 3/2/1/0 依次对应 上单/上双/下单/下双
                                                        BdsxdsBean bdspfBean = new BdsxdsBean();
                                                        // A pick lacking "=" throws, and the whole row falls
                                                        // back to no_ticket.
                                                        String data = listChuan[i].split("=")[1];
                                                        String number = listChuan[i].split("=")[0];
                                                        // Options are matched by contained digit, so several
                                                        // can be set at once: "12=31" sets isdata1 and
                                                        // isdata3 and clears the other two.
                                                        if (data.contains("3")) bdspfBean.setIsdata1(true);
                                                        else  bdspfBean.setIsdata1(false);
                                                        if (data.contains("2")) bdspfBean.setIsdata2(true);
                                                        else  bdspfBean.setIsdata2(false);
                                                        if (data.contains("1")) bdspfBean.setIsdata3(true);
                                                        else  bdspfBean.setIsdata3(false);
                                                        if (data.contains("0")) bdspfBean.setIsdata4(true);
                                                        else  bdspfBean.setIsdata4(false);
                                                        for (TicketMatchBean mb : listmatch) {
                                                            if (mb.getMid().equals(number)) {
                                                                // The label is "mid.hn"; when no match has this mid,
                                                                // the name stays null and the row is still added.
                                                                bdspfBean.setName(mb.getMid() + "." + mb.getHn());
                                                                break;
                                                            }
                                                        }
                                                        listBdspf.add(bdspfBean);
                                                    }
                                                }
                                                // Every successful response installs a new layout
                                                // manager and a new adapter, replacing the ones left
                                                // from the holder's previous item.
                                                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                                recyclerView.setAdapter(new ContentAdapter(listBdspf));
                                                helper.getView(R.id.scrollview).setVisibility(View.VISIBLE);
                                                helper.getView(R.id.pv_5029).setVisibility(View.GONE);
                                            } else {
                                                // A non-zero code hides the list and loads the
                                                // static no_ticket image into the image view.
                                                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                                Glide.with(context).load(R.drawable.no_ticket).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.pv_5029));//5029的
                                            }
                                        }
                                    } catch (Exception e) {
                                        // JSON errors, a missing "matchs" or "bill", and malformed
                                        // ccodes or picks all end here.
                                        e.printStackTrace();
                                        helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                        helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                        Glide.with(context).load(R.drawable.no_ticket).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.pv_5029));//5029的
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network errors, and exceptions thrown in onNext outside its try,
                                // land here and show no_ticket.
                                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                Glide.with(context).load(R.drawable.no_ticket).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.pv_5029));//5029的
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            // Exceptions during the synchronous bind are only logged; the row may keep views from
            // its previous item.
            e.printStackTrace();
        }

    }

    /**
     * Renders each BdsxdsBean as an item_child_bdsxds row in the nested list of the outer row.
     */
    private class ContentAdapter extends BaseQuickAdapter<BdsxdsBean, BaseViewHolder> {

        public ContentAdapter(@Nullable List<BdsxdsBean> data) {
            super(R.layout.item_child_bdsxds, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BdsxdsBean item) {
            // Null when the pick's mid matched no match.
            helper.setText(R.id.tv_child_name, item.getName());
            // Each selected option shows its label, and an unselected one shows "--".
            if(item.isIsdata1()){
                helper.setText(R.id.tv_child_data1,"上单");
            }else{
                helper.setText(R.id.tv_child_data1,"--");
            }
            if(item.isIsdata2()){
                helper.setText(R.id.tv_child_data2,"上双");
            }else{
                helper.setText(R.id.tv_child_data2,"--");
            }
            if(item.isIsdata3()){
                helper.setText(R.id.tv_child_data3,"下单");
            }else{
                helper.setText(R.id.tv_child_data3,"--");
            }
            if(item.isIsdata4()){
                helper.setText(R.id.tv_child_data4,"下双");
            }else{
                helper.setText(R.id.tv_child_data4,"--");
            }

        }
    }


    /**
     * One parsed pick: the label and four flags filled from options 3, 2, 1 and 0 in that order.
     */
    public class BdsxdsBean {
        private String name;//场次名
        private boolean isdata1;
        private boolean isdata2;
        private boolean isdata3;
        private boolean isdata4;

        /**
         * The parser uses this constructor and then sets each field through the setters.
         */
        public BdsxdsBean(){}
        public BdsxdsBean(String name,  boolean isdata1, boolean isdata2, boolean isdata3,boolean isdata4){
            this.name=name;
            this.isdata1=isdata1;
            this.isdata2 = isdata2;
            this.isdata3 = isdata3;
            this.isdata4 = isdata4;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsdata1() {
            return isdata1;
        }

        public void setIsdata1(boolean isdata1) {
            this.isdata1 = isdata1;
        }

        public boolean isIsdata2() {
            return isdata2;
        }

        public void setIsdata2(boolean isdata2) {
            this.isdata2 = isdata2;
        }

        public boolean isIsdata3() {
            return isdata3;
        }

        public void setIsdata3(boolean isdata3) {
            this.isdata3 = isdata3;
        }

        public boolean isIsdata4() {
            return isdata4;
        }

        public void setIsdata4(boolean isdata4) {
            this.isdata4 = isdata4;
        }
    }
}
