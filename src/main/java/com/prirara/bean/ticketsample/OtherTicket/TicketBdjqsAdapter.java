/*
 * Binds one ticket-sample row per TicketSampleBean, in one of two ways. If the tid starts with
 * "5029", the row loads an image with the app token as a cookie. Otherwise it prints the ticket
 * number and period, then fetches the sample JSON over HTTP. The bet string in that JSON is turned
 * into one BdjqsBean per match and shown in a nested RecyclerView through ContentAdapter, and any
 * failure swaps in the no_ticket image. initData must run before the first bind because every row
 * reads the ids, period, context and preferences it stores. Each row keeps its in-flight request
 * as a view tag so the next bind can dispose it.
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

public class TicketBdjqsAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {

    /**
     * Shown as "第…期" in each non-image row; it stays empty until initData runs, so a row bound
     * earlier reads "第期".
     */
    private String str_period = "";
    /**
     * Used twice per bind: once for the play-type label through CommonMethod.getBdGtype and once
     * as part of the sample URL.
     */
    private String str_gid = "";
    /**
     * Only forwarded to ProtocolConfig.getTicketSampleUrl together with str_gid and the row's aid.
     */
    private String str_hid = "";

    /**
     * Used by Glide and by the nested LinearLayoutManager for every row, including callbacks that
     * arrive after convert has returned.
     */
    private Context context;
    /**
     * Supplies the Cookie header for both the image load and the JSON request. It is null until
     * initData runs, so a bind before that throws, and the outer catch leaves the row half filled.
     */
    private AppSharePreference appsp;

    /**
     * Every row inflates item_ticket_bdall, which holds both the image view pv_5029 and the
     * scrollview with the nested list; convert decides which of the two is visible.
     */
    public TicketBdjqsAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_bdall, data);
    }


    /**
     * 初始化数据
     */
    public void initData(String str_gid, String str_hid, String str_period, Context context) {
        // Only stores the values later read by convert. Nothing is rebound here, so rows already
        // on screen keep the old values until RecyclerView binds them again.
        this.str_gid = str_gid;
        this.str_hid = str_hid;
        this.str_period = str_period;
        this.context = context;

        // A new preferences wrapper is created on each call, replacing the previous one for all
        // later binds.
        appsp = new AppSharePreference(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        // Any exception thrown while binding, such as one from a malformed tid, is only printed
        // here, and the row keeps whatever was set before the throw.
        try {
            // The sample request in flight is kept on the row, so a rebind can cancel it.
            Object previous = helper.itemView.getTag(R.id.recyclerview);
            if (previous instanceof Disposable) {
                ((Disposable) previous).dispose();
            }
            // Clearing the tag before any new request means an image row, which starts no request,
            // leaves nothing to dispose on its next bind.
            helper.itemView.setTag(R.id.recyclerview, null);
            //玩法
            helper.setText(R.id.tv_gtype, CommonMethod.getBdGtype(str_gid));

            //如果id是5029  说明票样是以图片形式显示
            if (item.getTid().startsWith("5029")) {
                // The part after the first underscore selects the image. A tid such as "5029" with
                // no underscore makes index 1 out of range, and the outer catch then leaves the
                // views as they were.
                String url = ProtocolConfig.get5029BdTicketUrl(item.getTid().split("_")[1]);
                Log.d("ki5029", "initData: " + url);
                // The token is sent as a Cookie header on the image request itself, because Glide
                // fetches the URL directly instead of going through OkGo.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("Cookie", appsp.getAppToken())
                        .build());
                // Memory and disk caches are both bypassed, so the image is downloaded again on
                // every bind; on load failure no_ticket is shown.
                Glide.with(context)
                        .load(glideUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.no_ticket)
                        .into((ImageView) helper.getView(R.id.pv_5029));
                // Hides the parsed-ticket area, which may still be visible from the ticket this
                // holder showed before.
                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);

            } else {

                //如果id是xxx_xxxxxx的格式，则截取下划线后的ID
                String ticketId = item.getTid();
                // Worked example: "12_ABC" gives "ABC", "1_2_3" splits into three parts and leaves
                // an empty number, and an id with no underscore is used whole.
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
                    // A 20-character id 12345678901234567890 is shown as 123456-789012-345678-90.
                    // The last group takes everything after the 18th character, so its length
                    // varies.
                    helper.setText(R.id.tv_number,
                            ticketId.substring(0, 6) + "-"
                                    + ticketId.substring(6, 12) + "-"
                                    + ticketId.substring(12, 18) + "-"
                                    + ticketId.substring(18));
                } else {
                    // Ids of 18 characters or fewer, including the empty one, are shown unchanged.
                    helper.setText(R.id.tv_number, ticketId);
                }


                //请求获取票样信息
                final String aid = item.getAid();


                // The request is started on every bind and disposed when the holder is bound
                // again, so a late response cannot write into the ticket the holder now shows. It
                // runs on the io scheduler and is delivered on the main thread, so the view calls
                // below are made on the UI thread.
                OkGo.<String>get(ProtocolConfig.getTicketSampleUrl(str_gid, str_hid, aid))
                        .headers("Cookie", appsp.getAppToken())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // onSubscribe runs during subscribe(), before convert returns, so
                                // a later bind of this holder finds this Disposable under the same
                                // tag.
                                helper.itemView.setTag(R.id.recyclerview, d);
                            }

                            @Override
                            public void onNext(Response<String> stringResponse) {
                                // An unsuccessful response changes no view: the row keeps the
                                // number and period set in convert and whatever visibility its
                                // previous bind left.
                                if (stringResponse.isSuccessful()) {
                                    try {
                                        // The body must be a JSON object holding a "Resp" object;
                                        // anything else throws a JSONException, which the catch
                                        // below turns into the placeholder image.
                                        JSONObject json = new JSONObject(stringResponse.body()).getJSONObject("Resp");
                                        if (json != null) {
                                            // Only code "0" is parsed further; any other code, or
                                            // a missing one, shows the placeholder image instead.
                                            if ("0".equals(json.optString("code"))) {
                                                //比赛信息列表
                                                List<TicketMatchBean> matchList = TicketMatchBean.getList(json.optJSONObject("matchs").opt("match"));
                                                //投注信息
                                                JSONObject billJson = json.getJSONObject("bill");
                                                // Gson maps the bill object; its ccodes, imulity and
                                                // itmoney feed the bet string, the multiple label
                                                // and the amount label.
                                                TicketBillBean billBean = new Gson().fromJson(billJson.toString(), TicketBillBean.class);
                                                String ccodes = billBean.getCcodes();  //投注串
                                                // The bet string is split on '|' and needs at least
                                                // three parts: index 1 lists the matches and index 2
                                                // the pass type. For example, "A|1=0,2=37|2*1"
                                                // yields matches "1=0,2=37" and pass type "2串1".
                                                // Fewer parts throw and end in the placeholder.
                                                String[] codes = ccodes.split("\\|");
                                                final String all_code = codes[1];  //所有赛事
                                                String all_range = codes[2].replaceAll("\\*", "串");  //过关方式

                                                //过关信息
                                                helper.setText(R.id.tv_range, "过关方式 " + all_range);
                                                helper.setText(R.id.tv_multiple, billBean.getImulity() + "倍");
                                                helper.setText(R.id.tv_sum, billBean.getItmoney() + "元");

                                                //single_code[赛事=投注]    s_codes[此赛事投注]
                                                List<BdjqsBean> datas = new ArrayList<>();
                                                // Each comma-separated entry becomes one nested row.
                                                // If the response's match list is empty, no rows are
                                                // built and an empty nested list is shown.
                                                String[] all_codes = all_code.split(",");
                                                if (all_codes.length > 0 && matchList.size() > 0) {
                                                    for (int i = 0; i < all_codes.length; i++) {
                                                        BdjqsBean bean = new BdjqsBean();
                                                        // Each entry has the form "matchId=picks". An entry
                                                        // without '=' makes index 1 out of range, and the
                                                        // whole row falls back to the placeholder.
                                                        String[] single_code = all_codes[i].split("=");
                                                        String s_codes = single_code[1];
                                                        String gid = single_code[0];

                                                        //0  1  2  3  4  5  6  7
                                                        if (s_codes.contains("0")) {
                                                            bean.setIsdata0(true);
                                                        } else {
                                                            bean.setIsdata0(false);
                                                        }
                                                        if (s_codes.contains("1")) {
                                                            bean.setIsdata1(true);
                                                        } else {
                                                            bean.setIsdata1(false);
                                                        }
                                                        if (s_codes.contains("2")) {
                                                            bean.setIsdata2(true);
                                                        } else {
                                                            bean.setIsdata2(false);
                                                        }
                                                        if (s_codes.contains("3")) {
                                                            bean.setIsdata3(true);
                                                        } else {
                                                            bean.setIsdata3(false);
                                                        }
                                                        if (s_codes.contains("4")) {
                                                            bean.setIsdata4(true);
                                                        } else {
                                                            bean.setIsdata4(false);
                                                        }
                                                        if (s_codes.contains("5")) {
                                                            bean.setIsdata5(true);
                                                        } else {
                                                            bean.setIsdata5(false);
                                                        }
                                                        if (s_codes.contains("6")) {
                                                            bean.setIsdata6(true);
                                                        } else {
                                                            bean.setIsdata6(false);
                                                        }
                                                        if (s_codes.contains("7")) {
                                                            bean.setIsdata7(true);
                                                        } else {
                                                            bean.setIsdata7(false);
                                                        }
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

                                                // A fresh layout manager and ContentAdapter are set
                                                // on every successful response, replacing whatever
                                                // the recycled holder showed before.
                                                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview);
                                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                                recyclerView.setAdapter(new ContentAdapter(datas));
                                                // The list is made visible only after its adapter is
                                                // filled, and the image view is hidden in the same
                                                // step.
                                                helper.getView(R.id.scrollview).setVisibility(View.VISIBLE);
                                                helper.getView(R.id.pv_5029).setVisibility(View.GONE);

                                            } else {  //如果数据获取失败，则展示一张无票样图片
                                                // A non-zero code gets the same placeholder as a
                                                // parse failure, loaded uncached from resources.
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
                                        // Parse errors of any kind end here, including missing
                                        // keys, a null bet string and short bet strings.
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
                                // Network and conversion errors also show the placeholder, so the
                                // row never stays blank after a failed request.
                                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(R.drawable.no_ticket)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into((ImageView) helper.getView(R.id.pv_5029));
                            }

                            // Nothing is needed on completion, because every view change happens
                            // in onNext or onError.
                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //北单进球数-子赛事投注
    public class BdjqsBean {
        /**
         * Label for the nested row, set only when an entry's id matches a match; otherwise it
         * stays null.
         */
        private String name;
        /**
         * isdata0 to isdata7 record whether the digit 0 to 7 appears in this match's picks;
         * ContentAdapter prints either the digit or a dash for each.
         */
        private boolean isdata0;
        private boolean isdata1;
        private boolean isdata2;
        private boolean isdata3;
        private boolean isdata4;
        private boolean isdata5;
        private boolean isdata6;
        private boolean isdata7;


        /**
         * convert uses this constructor and fills the fields through setters, so every flag starts
         * false.
         */
        public BdjqsBean() {
        }

        public BdjqsBean(String name, boolean isdata0, boolean isdata1, boolean isdata2, boolean isdata3,
                         boolean isdata4, boolean isdata5, boolean isdata6, boolean isdata7) {
            this.name = name;
            this.isdata0 = isdata0;
            this.isdata1 = isdata1;
            this.isdata2 = isdata2;
            this.isdata3 = isdata3;
            this.isdata4 = isdata4;
            this.isdata5 = isdata5;
            this.isdata6 = isdata6;
            this.isdata7 = isdata7;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsdata0() {
            return isdata0;
        }

        public void setIsdata0(boolean isdata0) {
            this.isdata0 = isdata0;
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

        public boolean isIsdata5() {
            return isdata5;
        }

        public void setIsdata5(boolean isdata5) {
            this.isdata5 = isdata5;
        }

        public boolean isIsdata6() {
            return isdata6;
        }

        public void setIsdata6(boolean isdata6) {
            this.isdata6 = isdata6;
        }

        public boolean isIsdata7() {
            return isdata7;
        }

        public void setIsdata7(boolean isdata7) {
            this.isdata7 = isdata7;
        }
    }


    /**
     * Binds one BdjqsBean per nested row into item_child_bdjqs, with one text cell per digit.
     */
    private class ContentAdapter extends BaseQuickAdapter<BdjqsBean, BaseViewHolder> {


        public ContentAdapter(@Nullable List<BdjqsBean> data) {
            super(R.layout.item_child_bdjqs, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BdjqsBean item) {
            // A null name, left when no match id matched, is passed straight to setText.
            helper.setText(R.id.tv_child_name, item.getName());

            // Each selected digit shows itself, and each unselected one shows a single dash.
            if (item.isIsdata0()) {
                helper.setText(R.id.tv_data0, "0");
            } else {
                helper.setText(R.id.tv_data0, "-");
            }
            if (item.isIsdata1()) {
                helper.setText(R.id.tv_data1, "1");
            } else {
                helper.setText(R.id.tv_data1, "-");
            }
            if (item.isIsdata2()) {
                helper.setText(R.id.tv_data2, "2");
            } else {
                helper.setText(R.id.tv_data2, "-");
            }
            if (item.isIsdata3()) {
                helper.setText(R.id.tv_data3, "3");
            } else {
                helper.setText(R.id.tv_data3, "-");
            }
            if (item.isIsdata4()) {
                helper.setText(R.id.tv_data4, "4");
            } else {
                helper.setText(R.id.tv_data4, "-");
            }
            if (item.isIsdata5()) {
                helper.setText(R.id.tv_data5, "5");
            } else {
                helper.setText(R.id.tv_data5, "-");
            }
            if (item.isIsdata6()) {
                helper.setText(R.id.tv_data6, "6");
            } else {
                helper.setText(R.id.tv_data6, "-");
            }
            // The last cell is labelled "7+" and uses a double dash when unselected, unlike cells
            // 0 to 6.
            if (item.isIsdata7()) {
                helper.setText(R.id.tv_data7, "7+");
            } else {
                helper.setText(R.id.tv_data7, "--");
            }
        }
    }

}
