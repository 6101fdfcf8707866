/*
 * Binds each ticket-sample row in one of two ways: a tid starting with "5029" loads a remote
 * image, and any other tid is formatted as a number, after which the row fetches the ticket detail
 * over HTTP and renders its picks in a nested list. initData must run before the first bind,
 * because convert reads the context, the preference helper and the gid/hid/period fields that it
 * sets. The response's "Resp" object supplies the match list and the bill. The bill's ccodes
 * string, split on "|", gives the picks and the pass type, and each pick becomes a BdspfBean shown
 * by ContentAdapter. Each holder keeps its pending request's Disposable as a view tag so the next
 * bind can cancel it. A parse failure, a non-zero code or onError shows the no_ticket image.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 北单胜平负
 */

public class TicketBdspfAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {
    /**
     * Shown as "第<period>期" on non-5029 rows; stays empty until initData sets it.
     */
    private String str_period="";
    /**
     * Passed with hid and the item's aid to build the detail URL; also the argument for the
     * game-type label.
     */
    private String str_gid = "";
    private String str_hid = "";
    /**
     * Set only by initData and used by Glide and the nested layout manager.
     */
    private Context context;
    /**
     * Supplies the token sent as the Cookie header for both the image load and the detail request.
     * While it is null, convert throws at the first token read, and the outer catch ends the bind.
     */
    private AppSharePreference appsp;

    /**
     * Every row inflates item_ticket_bdall, which holds both pv_5029 and the scroll view with the
     * nested list; the branches below choose which of them is visible.
     */
    public TicketBdspfAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_bdall, data);
    }

    /**
     * Call before rows are bound. A later call only affects binds that happen after it, because
     * rows already on screen keep what they rendered.
     */
    public void initData(String gid, String hid, String period,Context context) {
        str_gid = gid;
        str_hid = hid;
        str_period=period;
        this.context = context;
        appsp = new AppSharePreference(context);
    }

    /**
     * Runs on every bind, including when a recycled holder is rebound to another item, so every
     * view the row shows must be set again here or it keeps the old item's content.
     */
    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        try {
            // The tag under the R.id.recyclerview key holds the Disposable stored by this holder's
            // previous bind. Disposing it stops an older response from filling this row after it
            // has been rebound.
            Object pending = helper.itemView.getTag(R.id.recyclerview);
            if (pending instanceof Disposable) {
                ((Disposable) pending).dispose();
            }
            // Set before the branch, so both the image rows and the list rows show the game type.
            helper.setText(R.id.tv_gtype, CommonMethod.getBdGtype(str_gid));
            // The image path makes no detail request and stores no new Disposable.
            if (item.getTid().startsWith("5029")) {
                // Uses the text after the first "_" as the image id. A 5029 tid without "_" has no
                // index 1, and the outer catch ends the bind.
                String url = ProtocolConfig.get5029BdTicketUrl(item.getTid().split("_")[1]);//5029如果pid含有"_"，_后面的就是图片id
                Log.d("ki5029", "initData: " + url);
                GlideUrl glideUrl = new GlideUrl(url,
                        new LazyHeaders.Builder()
                                .addHeader("Cookie", appsp.getAppToken())
                                .build());
                // Memory and disk caching are both turned off, so every bind downloads the image
                // again; no_ticket replaces an image that fails to load.
                Glide.with(context).load(glideUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_ticket).into((ImageView) helper.getView(R.id.pv_5029));//5029的
                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
            } else {//非5029
                String tidEnd = item.getTid();//使用截取后的pid
                // A tid with exactly one "_" keeps its tail, for example "7001_123" becomes "123".
                // Any other split count empties the number: "a_b_c" has three parts, and "abc_"
                // gives one part because split drops trailing empty strings.
                if (tidEnd.contains("_")) {
                    if (tidEnd.split("_").length == 2) {
                        tidEnd = tidEnd.split("_")[1];
                    }else{
                        tidEnd = "";
                    }
                }
                helper.setText(R.id.tv_period, "第" + str_period + "期");
                // Only numbers longer than 18 characters are grouped 6-6-6-rest; for example,
                // "12345678901234567890" becomes "123456-789012-345678-90". A number of 18
                // characters or fewer is shown unchanged.
                if (tidEnd.length() > 18) {
                    String number = tidEnd.substring(0, 6) + "-" + tidEnd.substring(6, 12) + "-" + tidEnd.substring(12, 18) + "-" + tidEnd.substring(18);
                    helper.setText(R.id.tv_number, number);
                } else {
                    helper.setText(R.id.tv_number, tidEnd);
                }

                // A new request is started on every bind. The holder's previous request is
                // disposed at the start of convert, so an earlier response cannot write into a
                // rebound holder.
                Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getTicketSampleUrl(str_gid, str_hid, item.getAid()))
                        .headers("Cookie", appsp.getAppToken())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<>());
                // The request runs on the io scheduler, and the callbacks run on the main thread
                // because every callback touches views.
                observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored before any result arrives, so a rebind that happens while
                                // the request is in flight can dispose it.
                                helper.itemView.setTag(R.id.recyclerview, d);
                            }

                            @Override
                            public void onNext(Response<String> stringResponse) {
                                // A response that is not successful changes nothing, and the row
                                // keeps whatever it showed before.
                                if (stringResponse.isSuccessful()) {
                                    try {
                                        // getJSONObject throws JSONException when "Resp" is
                                        // absent, which lands in the catch below and shows
                                        // no_ticket.
                                        JSONObject json = new JSONObject(stringResponse.body());
                                        JSONObject jsonresp = json.getJSONObject("Resp");
                                        if (jsonresp != null) {
                                            String code = jsonresp.optString("code");
                                            // Only the code "0" renders the picks; any other code,
                                            // including a missing one (optString gives ""), shows
                                            // no_ticket.
                                            if ("0".equals(code)) {
                                                //获取方案内容比赛场次
                                                List<TicketMatchBean> listmatch = TicketMatchBean.getList(jsonresp.optJSONObject("matchs").opt("match"));
                                                //获取方案票信息
                                                JSONObject jsonbill = jsonresp.getJSONObject("bill");
                                                Gson gson = new Gson();
                                                // The bill supplies ccodes, the multiple and the
                                                // amount shown below.
                                                TicketBillBean bill = gson.fromJson(jsonbill.toString(), TicketBillBean.class);

                                                //过关方式
                                                String ccodes = bill.getCcodes();
                                                // Index 1 of the "|"-separated ccodes holds the
                                                // comma-separated picks. A ccodes with fewer than
                                                // three fields throws, and the catch shows
                                                // no_ticket.
                                                String chuan = ccodes.split("\\|")[1];//135=3,135=1,135=0,0=3,0=1,0=0,1=3,1=1,1=0,2=3,2=1,2=0,3=3,3=1,3=0,4=3,4=1,4=0,5=3,5=1,5=0
                                                // Index 2 is the pass type with "*" shown as 串; for
                                                // example, "2*1" becomes "2串1".
                                                String passway = ccodes.split("\\|")[2].replaceAll("\\*", "串");
                                                helper.setText(R.id.tv_range, "过关方式 " + passway);
                                                helper.setText(R.id.tv_multiple, bill.getImulity() + "倍");
                                                helper.setText(R.id.tv_sum, bill.getItmoney() + "元");

                                                List<BdspfBean> listBdspf = new ArrayList<>();
                                                String[] listChuan = chuan.split(",");
                                                // When the match list is empty, no pick rows are
                                                // built, but the empty nested list is still made
                                                // visible.
                                                if (listChuan.length > 0 && listmatch.size() > 0) {
                                                    for (int i = 0; i < listChuan.length; i++) {
                                                        BdspfBean bdspfBean = new BdspfBean();
                                                        // Each pick has the form "mid=options". A pick
                                                        // without "=" throws, and the whole row falls back
                                                        // to no_ticket.
                                                        String data = listChuan[i].split("=")[1];
                                                        String number = listChuan[i].split("=")[0];
                                                        // Options are tested by digit containment, so one
                                                        // pick can select several outcomes: "135=30" sets
                                                        // sheng and fu and clears ping.
                                                        if (data.contains("3")) {
                                                            bdspfBean.setSheng(true);
                                                        } else {
                                                            bdspfBean.setSheng(false);
                                                        }
                                                        if (data.contains("1")) {
                                                            bdspfBean.setPing(true);
                                                        } else {
                                                            bdspfBean.setPing(false);
                                                        }
                                                        if (data.contains("0")) {
                                                            bdspfBean.setFu(true);
                                                        } else {
                                                            bdspfBean.setFu(false);
                                                        }
                                                        // The handicap is taken from the match with the
                                                        // same mid. The name and handicap stay null when
                                                        // no match has this mid.
                                                        for (TicketMatchBean mb : listmatch) {
                                                            if (mb.getMid().equals(number)) {
                                                                // The label is "mid.hn". When no match has this mid,
                                                                // the name stays null and the row is still added.
                                                                bdspfBean.setName(mb.getMid() + "." + mb.getHn());
                                                                bdspfBean.setClose(mb.getClose());
                                                                break;
                                                            }
                                                        }
                                                        listBdspf.add(bdspfBean);
                                                    }
                                                }
                                                // Each successful response installs a new layout
                                                // manager and a new adapter, replacing whatever this
                                                // recycled row showed before.
                                                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                                recyclerView.setAdapter(new ContentAdapter(listBdspf));
                                                helper.getView(R.id.scrollview).setVisibility(View.VISIBLE);
                                                helper.getView(R.id.pv_5029).setVisibility(View.GONE);
                                            } else {
                                                // A non-zero code hides the list and shows the
                                                // static no_ticket image in the image view.
                                                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                                Glide.with(context).load(R.drawable.no_ticket).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.pv_5029));//5029的
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Covers JSON errors, a missing "matchs" or "bill", and
                                        // malformed ccodes, all of which end in the same no_ticket
                                        // view.
                                        e.printStackTrace();
                                        helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                        helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                        Glide.with(context).load(R.drawable.no_ticket).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.pv_5029));//5029的
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network failures, and exceptions thrown inside onNext outside
                                // its try, end here with the no_ticket view.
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
            // Exceptions thrown during the synchronous part of the bind are only logged, so the
            // row can be left partly updated from its previous item.
            e.printStackTrace();
        }

    }

    /**
     * Renders one BdspfBean per row of item_child_spf inside the outer row's nested RecyclerView.
     */
    private class ContentAdapter extends BaseQuickAdapter<BdspfBean, BaseViewHolder> {

        public ContentAdapter(@Nullable List<BdspfBean> data) {
            super(R.layout.item_child_spf, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BdspfBean item) {
            // The name is null when the pick's mid matched no match.
            helper.setText(R.id.tv_child_name, item.getName());
            // A selected outcome shows its code (3, 1 or 0), and an unselected one shows a dash.
            if(item.isSheng()){
                helper.setText(R.id.tv_sheng,"3");
            }else{
                helper.setText(R.id.tv_sheng,"—");
            }
            if(item.isPing()){
                helper.setText(R.id.tv_ping,"1");
            }else{
                helper.setText(R.id.tv_ping,"—");
            }
            if(item.isFu()){
                helper.setText(R.id.tv_fu,"0");
            }else{
                helper.setText(R.id.tv_fu,"—");
            }
            // The handicap is hidden when it is empty or "0". A value containing "-" is shown as
            // it is, for example "[ -1]", and any other value gets a plus, for example "1" becomes
            // "[ +1]".
            if(StringUtil.isEmpty(item.getClose())||"0".equals(item.getClose())){
                helper.getView(R.id.tv_close).setVisibility(View.GONE);
            }else{
                if(item.getClose().contains("-")){
                    helper.getView(R.id.tv_close).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_close,"[ "+item.getClose()+"]");
                }else{
                    helper.getView(R.id.tv_close).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_close,"[ +"+item.getClose()+"]");
                }
            }
        }
    }


    /**
     * One parsed pick row: match name, the three selected outcomes, and the handicap text taken
     * from the match with the same mid.
     */
    public class BdspfBean {
        /**
         * Holds "mid.hn", or null when the pick's mid has no match.
         */
        private String name;
        private boolean isSheng;
        private boolean isPing;
        private boolean isFu;
        private String close;//让球数

        /**
         * Used by the parser, which fills the fields through the setters.
         */
        public BdspfBean(){}
        public BdspfBean(String name,boolean isSheng,boolean isPing,boolean isFu,String close){
            this.name=name;
            this.isSheng=isSheng;
            this.isPing = isPing;
            this.isFu = isFu;
            this.close = close;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSheng() {
            return isSheng;
        }

        public void setSheng(boolean sheng) {
            isSheng = sheng;
        }

        public boolean isPing() {
            return isPing;
        }

        public void setPing(boolean ping) {
            isPing = ping;
        }

        public boolean isFu() {
            return isFu;
        }

        public void setFu(boolean fu) {
            isFu = fu;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }
    }
}
