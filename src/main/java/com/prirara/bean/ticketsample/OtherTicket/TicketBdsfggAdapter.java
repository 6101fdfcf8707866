/*
 * Binds one ticket-sample row per TicketSampleBean, either as an image loaded with the app token
 * as a cookie when the tid starts with "5029", or as a parsed ticket. For a parsed ticket, the row
 * shows the number and period, fetches the sample JSON, and turns each match in the bet string
 * into a BdsfggBean. Each bean records a win or loss pick and a value taken from the match list,
 * and a nested ContentAdapter shows the beans. initData supplies the ids, period, context and
 * preferences that every bind reads, so it must run first. The in-flight request is kept on the
 * row's view tag so the next bind can dispose it.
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
 * Describe：北单投注站的票样通用Adapter
 */

public class TicketBdsfggAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {

    /**
     * Shown as "第…期" in each non-image row; it is empty until initData runs.
     */
    private String str_period = "";
    /**
     * Feeds both the play-type label through CommonMethod.getBdGtype and the sample URL.
     */
    private String str_gid = "";
    /**
     * Only forwarded to ProtocolConfig.getTicketSampleUrl with str_gid and the row's aid.
     */
    private String str_hid = "";

    private Context context;
    /**
     * Supplies the Cookie header for the image and JSON requests. It is null until initData runs,
     * and a bind before that throws into the outer catch.
     */
    private AppSharePreference appsp;

    /**
     * Each row inflates item_ticket_bdall, holding both pv_5029 and the scrollview with the nested
     * list; convert switches between them.
     */
    public TicketBdsfggAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_bdall, data);
    }


    /**
     * 初始化数据
     */
    public void initData(String str_gid, String str_hid, String str_period, Context context) {
        // Only stores the values read by later binds; rows already shown are not refreshed here.
        this.str_gid = str_gid;
        this.str_hid = str_hid;
        this.str_period = str_period;
        this.context = context;

        // A new preferences wrapper replaces the previous one on each call.
        appsp = new AppSharePreference(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        // Exceptions from a malformed tid or a missing initData are printed here only, and the row
        // keeps whatever was set before the throw.
        try {
            // A rebind cancels the request this holder started earlier, so a late response never
            // writes into a row that now shows a different ticket.
            Object previous = helper.itemView.getTag(R.id.recyclerview);
            if (previous instanceof Disposable) {
                ((Disposable) previous).dispose();
            }
            // The tag is cleared so an image row, which subscribes to nothing, leaves no stale
            // Disposable behind.
            helper.itemView.setTag(R.id.recyclerview, null);
            //玩法
            helper.setText(R.id.tv_gtype, CommonMethod.getBdGtype(str_gid));

            //如果id是5029_xxxxxx的格式  说明票样是以图片形式显示
            if (item.getTid().startsWith("5029")) {
                // Index 1 is the text after the first underscore; a tid of just "5029" throws here
                // and the outer catch leaves the views unchanged.
                String url = ProtocolConfig.get5029BdTicketUrl(item.getTid().split("_")[1]);
                Log.d("ki5029", "initData: " + url);
                // The token rides on the image request itself as a Cookie header, because Glide
                // fetches the URL without OkGo.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("Cookie", appsp.getAppToken())
                        .build());
                // Both caches are skipped, so the image is fetched on every bind; no_ticket
                // replaces it if the load fails.
                Glide.with(context)
                        .load(glideUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.no_ticket)
                        .into((ImageView) helper.getView(R.id.pv_5029));
                // Hides the parsed area, which may still be visible from the holder's previous
                // ticket.
                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);

            } else {

                //如果id是xxx_xxxxxx的格式，则截取下划线后的ID
                String ticketId = item.getTid();
                // Worked example: "12_ABC" becomes "ABC", "1_2_3" becomes empty, and an id with no
                // underscore is kept as is.
                if (ticketId.contains("_")) {
                    String[] idList = ticketId.split("_");
                    if (idList.length == 2) {
                        ticketId = idList[1];
                    } else {
                        ticketId = "";
                    }
                }

                //期号
                helper.setText(R.id.tv_period, "第" + str_period + "期");

                //票样  (如果ID长度超过18位 则以6位 从新拆分展示)
                if (ticketId.length() > 18) {
                    // The id 12345678901234567890 becomes 123456-789012-345678-90, and the final
                    // group holds whatever follows character 18.
                    helper.setText(R.id.tv_number,
                            ticketId.substring(0, 6) + "-"
                                    + ticketId.substring(6, 12) + "-"
                                    + ticketId.substring(12, 18) + "-"
                                    + ticketId.substring(18));
                } else {
                    helper.setText(R.id.tv_number, ticketId);
                }


                //请求获取票样信息
                final String aid = item.getAid();
                // This is fired again on every bind, and cancelled when the holder is bound again.
                OkGo.<String>get(ProtocolConfig.getTicketSampleUrl(str_gid, str_hid, aid))
                        .headers("Cookie", appsp.getAppToken())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Runs during subscribe(), before convert returns, so the holder's
                                // next bind can find and dispose this request.
                                helper.itemView.setTag(R.id.recyclerview, d);
                            }

                            @Override
                            public void onNext(Response<String> stringResponse) {
                                // An unsuccessful response changes no view, so the row keeps its
                                // number, period and earlier visibility.
                                if (stringResponse.isSuccessful()) {
                                    try {
                                        // A body that is not an object with "Resp" throws, and the
                                        // catch below shows the placeholder.
                                        JSONObject json = new JSONObject(stringResponse.body()).getJSONObject("Resp");
                                        if (json != null) {
                                            // Any code other than "0", including a missing code,
                                            // leads to the placeholder image.
                                            if ("0".equals(json.optString("code"))) {
                                                //比赛信息列表
                                                List<TicketMatchBean> matchList = TicketMatchBean.getList(json.optJSONObject("matchs").opt("match"));
                                                //投注信息
                                                JSONObject billJson = json.getJSONObject("bill");
                                                // Gson reads ccodes, imulity and itmoney from the
                                                // bill object for the bet string, multiple and
                                                // amount labels.
                                                TicketBillBean billBean = new Gson().fromJson(billJson.toString(), TicketBillBean.class);
                                                String ccodes = billBean.getCcodes();  //投注串
                                                // The bet string needs at least three '|' parts. For
                                                // example, "A|1=3,2=30|2*1" gives matches "1=3,2=30"
                                                // and pass type "2串1"; fewer parts throw into the
                                                // placeholder path.
                                                String[] codes = ccodes.split("\\|");
                                                final String all_code = codes[1];  //所有赛事
                                                String all_range = codes[2].replaceAll("\\*", "串");  //过关方式

                                                //过关信息
                                                helper.setText(R.id.tv_range, "过关方式 " + all_range);
                                                helper.setText(R.id.tv_multiple, billBean.getImulity() + "倍");
                                                helper.setText(R.id.tv_sum, billBean.getItmoney() + "元");

                                                //single_code[赛事=投注]    s_codes[此赛事投注]
                                                List<BdsfggBean> datas = new ArrayList<>();
                                                // One nested row is made per comma-separated entry,
                                                // and none at all when the match list is empty.
                                                String[] all_codes = all_code.split(",");
                                                if (all_codes.length > 0 && matchList.size() > 0) {
                                                    for (int i = 0; i < all_codes.length; i++) {
                                                        BdsfggBean bean = new BdsfggBean();
                                                        // An entry is "matchId=picks"; one without '='
                                                        // throws and sends the whole row to the placeholder.
                                                        String[] single_code = all_codes[i].split("=");
                                                        String s_codes = single_code[1];
                                                        String gid = single_code[0];

                                                        // The win flag is set when the picks contain "3" and
                                                        // the loss flag when they contain "0", so "30" sets
                                                        // both; other digits set neither.
                                                        if (s_codes.contains("3")) {
                                                            bean.setSheng(true);
                                                        } else {
                                                            bean.setSheng(false);
                                                        }
                                                        if (s_codes.contains("0")) {
                                                            bean.setFu(true);
                                                        } else {
                                                            bean.setFu(false);
                                                        }
                                                        bean.setClose(matchList.get(i).getClose());
                                                        //设置赛事名称
                                                        for (TicketMatchBean matchBean : matchList) {
                                                            if (matchBean.getMid().equals(gid)) {
                                                                bean.setName(matchBean.getMid() + "." + matchBean.getHn());
                                                                break;
                                                            }
                                                        }
                                                        datas.add(bean);
                                                    }
                                                }

                                                // The layout manager and adapter are replaced on
                                                // every successful response, so the recycled holder
                                                // never mixes rows from two tickets.
                                                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview);
                                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                                recyclerView.setAdapter(new ContentAdapter(datas));
                                                helper.getView(R.id.scrollview).setVisibility(View.VISIBLE);
                                                helper.getView(R.id.pv_5029).setVisibility(View.GONE);

                                            } else {  //如果数据获取失败，则展示一张无票样图片
                                                // A non-zero code shows the same uncached no_ticket
                                                // image as a parse failure.
                                                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                                Glide.with(context)
                                                        .load(R.drawable.no_ticket)
                                                        .skipMemoryCache(true)
                                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                        .into((ImageView) helper.getView(R.id.pv_5029));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any parse failure, such as a missing key, a null bet
                                        // string or too few parts, ends here with the placeholder.
                                        e.printStackTrace();
                                        helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                        helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                        Glide.with(context)
                                                .load(R.drawable.no_ticket)
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into((ImageView) helper.getView(R.id.pv_5029));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request and conversion errors show the placeholder as well, so a
                                // failed row is never left blank.
                                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(R.drawable.no_ticket)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into((ImageView) helper.getView(R.id.pv_5029));
                            }

                            // No work is needed here, because onNext and onError make every view
                            // change.
                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //北单胜负过关-子赛事投注
    public class BdsfggBean {
        /**
         * It is set only when an entry's id matches a match mid, and stays null otherwise.
         */
        private String name;  //赛事序号.主队
        /**
         * isSheng is true when the picks contain "3", and isFu when they contain "0".
         */
        private boolean isSheng;
        private boolean isFu;
        /**
         * It is copied as text from the match list and printed in brackets by ContentAdapter.
         */
        private String close;  //让球数


        /**
         * convert uses this constructor and fills the fields through setters, so both flags start
         * false and close starts null.
         */
        public BdsfggBean() {
        }

        public BdsfggBean(String name, boolean isSheng, boolean isFu, String close) {
            this.name = name;
            this.isSheng = isSheng;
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


    /**
     * Binds one BdsfggBean per nested row into item_child_bdsfgg, with a win cell, a loss cell and
     * a bracketed close value.
     */
    private class ContentAdapter extends BaseQuickAdapter<BdsfggBean, BaseViewHolder> {


        public ContentAdapter(@Nullable List<BdsfggBean> data) {
            super(R.layout.item_child_bdsfgg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BdsfggBean item) {
            // A null name, left when no match id matched, is passed straight to setText.
            helper.setText(R.id.tv_child_name, item.getName());

            // A selected pick shows "胜" or "负", and an unselected one shows a double dash.
            if (item.isSheng()) {
                helper.setText(R.id.tv_sheng, "胜");
            } else {
                helper.setText(R.id.tv_sheng, "--");
            }
            if (item.isFu()) {
                helper.setText(R.id.tv_fu, "负");
            } else {
                helper.setText(R.id.tv_fu, "--");
            }
            // A value starting with '-' is printed as is; any other value gets a '+', so "-1"
            // shows "[ -1球]" and "1" shows "[ +1球]".
            if (item.getClose().startsWith("-")) {
                helper.setText(R.id.tv_close, "[ " + item.getClose() + "球]");
            } else {
                helper.setText(R.id.tv_close, "[ +" + item.getClose() + "球]");
            }
        }
    }
}
