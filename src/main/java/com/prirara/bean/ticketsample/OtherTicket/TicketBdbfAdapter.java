/*
 * Binds each ticket-sample row of a list. A ticket id beginning with "5029" shows an image fetched
 * with the app token as a Cookie header; any other id shows its period and a grouped number, then
 * starts a GET request for the sample's JSON. The response is parsed on the main thread: the
 * bill's ccodes string supplies the pass type, multiple, amount and per-match score selections,
 * which become BdbfBean rows drawn by the nested ContentAdapter inside the row's RecyclerView.
 * initData must run before the first bind, because convert reads the context, preference helper
 * and gid, hid and period strings it stores, and these are shared by every row. A failed parse or
 * request swaps the content for the no_ticket drawable.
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
import com.lzy.okgo.request.GetRequest;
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
 * Outer list adapter. Every row shares the gid, hid and period given to initData; only the
 * TicketSampleBean differs per row.
 */
public class TicketBdbfAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {

    /**
     * Used for Glide loads and the nested LinearLayoutManager; it stays null until initData is
     * called.
     */
    private Context context;
    /**
     * Supplies the app token sent as the Cookie header on both the image request and the JSON
     * request. It is created in initData, so binding before that call reaches the outer catch in
     * convert.
     */
    private AppSharePreference appsp;
    /**
     * Period shown as "第…期" in every non-5029 row; it is empty until initData sets it.
     */
    private String str_period = "";
    /**
     * Selects the gtype label for every row and is the first argument of the ticket-sample URL.
     */
    private String str_gid = "";
    /**
     * Second argument of the ticket-sample URL. Nothing else here reads it.
     */
    private String str_hid = "";

    /**
     * Rows inflate item_ticket_bdbqc, whose views convert looks up by id.
     */
    public TicketBdbfAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_bdbqc, data);
    }

    /**
     * Must be called before the RecyclerView binds any row. Calling it again replaces the shared
     * values, but rows already on screen keep their text until they are rebound. A new
     * AppSharePreference is built from the given context on each call.
     */
    public void initData(String str_gid, String str_hid, String str_period, Context context) {
        this.str_gid = str_gid;
        this.str_hid = str_hid;
        this.str_period = str_period;
        this.context = context;
        appsp = new AppSharePreference(context);
    }

    /**
     * Thirty-two placeholder view ids in layout order. convert hides the first count_cg of them,
     * and count_cg is capped at 32 so the index never passes the end of this array.
     */
    private int nodataArr[] = {R.id.tv_nodata1, R.id.tv_nodata2, R.id.tv_nodata3, R.id.tv_nodata4,
            R.id.tv_nodata5, R.id.tv_nodata6, R.id.tv_nodata7, R.id.tv_nodata8,
            R.id.tv_nodata9, R.id.tv_nodata10, R.id.tv_nodata11, R.id.tv_nodata12,
            R.id.tv_nodata13, R.id.tv_nodata14, R.id.tv_nodata15, R.id.tv_nodata16,
            R.id.tv_nodata17, R.id.tv_nodata18, R.id.tv_nodata19, R.id.tv_nodata20,
            R.id.tv_nodata21, R.id.tv_nodata22, R.id.tv_nodata23, R.id.tv_nodata24,
            R.id.tv_nodata25, R.id.tv_nodata26, R.id.tv_nodata27, R.id.tv_nodata28,
            R.id.tv_nodata29, R.id.tv_nodata30, R.id.tv_nodata31, R.id.tv_nodata32};

    /**
     * Runs for every bind, including rebinds of a recycled holder. It either loads a 5029 image or
     * starts one network request whose callbacks fill the same holder later.
     */
    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        // An exception thrown while setting up the bind is printed and swallowed here, so one bad
        // item never crashes the list. The row then shows whatever state the failing step left
        // behind.
        try {
            // A rebind cancels the request this holder started earlier, so a late response never
            // writes into a row that now shows a different ticket.
            Object previous = helper.itemView.getTag(R.id.recyclerview);
            if (previous instanceof Disposable) {
                ((Disposable) previous).dispose();
            }
            // The tag is cleared before any new work starts. A 5029 bind, which makes no request,
            // therefore leaves no old Disposable behind for the next bind to dispose.
            helper.itemView.setTag(R.id.recyclerview, null);
            // The gtype label depends only on the shared str_gid, so it is identical on every row.
            helper.setText(R.id.tv_gtype, CommonMethod.getBdGtype(str_gid));
            // The id must contain "_" here. For "5029_ABC" the image key is "ABC". An id with no
            // underscore makes index 1 throw, and the outer catch takes over.
            if (item.getTid().startsWith("5029")) {
                String url = ProtocolConfig.get5029BdTicketUrl(item.getTid().split("_")[1]);
                Log.d("ki5029", "initData: " + url);
                // The Cookie header carries the app token, so the image request is sent with the
                // same session as the JSON request.
                GlideUrl glideUrl = new GlideUrl(url,
                        new LazyHeaders.Builder()
                                .addHeader("Cookie", appsp.getAppToken())
                                .build());
                // With both the memory and disk caches skipped, every bind fetches the image
                // again. The no_ticket drawable is shown if loading fails.
                Glide.with(context).load(glideUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_ticket).into((ImageView) helper.getView(R.id.pv_5029));
                // Hides the parsed-ticket view and shows the image view. The other branch restores
                // the opposite state in its callbacks.
                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);

            } else {
                // The tid is normalised to the part after the single underscore. "10_ABC" becomes
                // "ABC". "a_b_c" has three parts and becomes empty. "a_" splits to one part,
                // because Java drops trailing empty strings, and also becomes empty. An id with no
                // underscore is kept whole.
                String tid = item.getTid();
                if (tid.contains("_")) {
                    if (tid.split("_").length == 2) {
                        tid = tid.split("_")[1];
                    } else {
                        tid = "";
                    }
                }
                //tid为去掉gid的来源
                helper.setText(R.id.tv_period, "第" + str_period + "期");
                // Ids longer than 18 characters are split into 6-6-6-rest groups, so a
                // 20-character id "12345678901234567890" shows as "123456-789012-345678-90". An id
                // of exactly 18 characters or fewer is shown unbroken.
                if (tid.length() > 18) {
                    helper.setText(R.id.tv_number, tid.substring(0, 6) + "-" + tid.substring(6, 12) + "-" + tid.substring(12, 18) + "-"
                            + tid.substring(18));
                } else {
                    helper.setText(R.id.tv_number, tid);
                }
                //票样
                String aid = item.getAid();
                // One request is sent per bind, including rebinds after scrolling. The response
                // arrives on the main thread and writes to the holder this bind was given, unless
                // a later bind of that holder has cancelled it.
                GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getTicketSampleUrl(str_gid, str_hid, aid))
                        .headers("Cookie", appsp.getAppToken());
                // StringConvert turns the body into a String. The request is sent on the io
                // scheduler, and the result is delivered on the main thread because every callback
                // below writes to views.
                request.converter(new StringConvert())
                        .adapt(new ObservableResponse<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<String>>() {

                            // Storing the Disposable under this tag key is what lets the start of
                            // convert cancel the request when the holder is rebound.
                            @Override
                            public void onSubscribe(Disposable d) {
                                helper.itemView.setTag(R.id.recyclerview, d);
                            }

                            @Override
                            public void onNext(Response<String> stringResponse) {
                                // A response that is not successful is ignored. The row keeps the
                                // visibility it had from the previous bind, or from the layout.
                                if (stringResponse.isSuccessful()) {
                                    try {
                                        // Malformed JSON throws here and ends in the catch below,
                                        // which shows the placeholder.
                                        JSONObject json = new JSONObject(stringResponse.body());

                                        // getJSONObject throws when "Resp" is absent rather than
                                        // returning null, so a missing Resp also goes to the
                                        // catch.
                                        JSONObject Resp = json.getJSONObject("Resp");
                                        if (Resp != null) {
                                            // optString returns an empty string for a missing
                                            // code, so only a literal "0" reaches the parsing
                                            // branch. Any other value shows the placeholder.
                                            if (("0").equals(Resp.optString("code"))) {
                                                // optJSONObject returns null when "matchs" is
                                                // absent, and calling opt on that null throws. The
                                                // catch then shows the placeholder.
                                                JSONObject matchsJson = Resp.optJSONObject("matchs");
                                                List<TicketMatchBean> games = TicketMatchBean.getList(matchsJson.opt("match"));

                                                // Unlike "matchs", a missing "bill" object throws
                                                // right away. Gson maps the bill onto TicketBillBean
                                                // by field name.
                                                JSONObject billsJson = Resp.getJSONObject("bill");
                                                Gson gson = new Gson();
                                                TicketBillBean bill = gson.fromJson(billsJson.toString(), TicketBillBean.class);
                                                // ccodes is split on "|": part 1 holds the
                                                // selections and part 2 the pass type. For
                                                // "p|7=1:0,8=0:0|2*1", ccodes_4 is "7=1:0,8=0:0" and
                                                // range is "2串1". A string with fewer than three
                                                // parts throws and the placeholder is shown.
                                                String ccodes = bill.getCcodes();
                                                String ccodes_4 = ccodes.split("\\|")[1];
                                                String range = ccodes.split("\\|")[2].replaceAll("\\*", "串");
                                                // The pass type, multiple and total amount are
                                                // written as soon as the bill parses, before the
                                                // selections are examined.
                                                helper.setText(R.id.tv_range, "过关方式 " + range);
                                                helper.setText(R.id.tv_multiple, bill.getImulity() + "倍");
                                                helper.setText(R.id.tv_sum, bill.getItmoney() + "元");

                                                // One BdbfBean per selection, in the order the
                                                // selections appear in ccodes.
                                                List<BdbfBean> list_tezhen = new ArrayList<>();
                                                // Selections are separated by commas. Four
                                                // placeholder views are hidden per selection: 3
                                                // selections hide tv_nodata1 to tv_nodata12, while 9
                                                // selections would need 36 and are capped at 32.
                                                // Views past count_cg are not touched, so they keep
                                                // whatever visibility the layout or an earlier bind
                                                // gave them.
                                                String arr[] = ccodes_4.split(",");
                                                int count_cg = (arr.length) * 4;
                                                if (count_cg > 32) {
                                                    count_cg = 32;
                                                }
                                                for (int i = 0; i < count_cg; i++) {
                                                    helper.getView(nodataArr[i]).setVisibility(View.GONE);
                                                }
                                                // split always returns at least one element, so the
                                                // first test only fails in theory. With no games, no
                                                // beans are built and the inner list is set up
                                                // empty.
                                                if (arr.length > 0 && games.size() > 0) {
                                                    for (int it = 0; it < arr.length; it++) {
                                                        BdbfBean bdbfBean = new BdbfBean();
                                                        String info = arr[it];
                                                        // Each selection has the form "mid=code". A
                                                        // selection without "=" makes index 1 throw, and the
                                                        // catch shows the placeholder.
                                                        String code = info.split("=")[1];
                                                        String mid = info.split("=")[0];

                                                        // Each flag is a substring test on the code, so the
                                                        // order of scores inside it does not matter. For
                                                        // "7=1:0/3:3", only is10 and is33 become true and
                                                        // every other flag stays false.
                                                        if (code.contains("1:0")) {
                                                            bdbfBean.setIs10(true);
                                                        } else {
                                                            bdbfBean.setIs10(false);
                                                        }
                                                        if (code.contains("2:0")) {
                                                            bdbfBean.setIs20(true);
                                                        } else {
                                                            bdbfBean.setIs20(false);
                                                        }
                                                        if (code.contains("2:1")) {
                                                            bdbfBean.setIs21(true);
                                                        } else {
                                                            bdbfBean.setIs21(false);
                                                        }
                                                        if (code.contains("3:0")) {
                                                            bdbfBean.setIs30(true);
                                                        } else {
                                                            bdbfBean.setIs30(false);
                                                        }
                                                        if (code.contains("3:1")) {
                                                            bdbfBean.setIs31(true);
                                                        } else {
                                                            bdbfBean.setIs31(false);
                                                        }
                                                        if (code.contains("3:2")) {
                                                            bdbfBean.setIs32(true);
                                                        } else {
                                                            bdbfBean.setIs32(false);
                                                        }
                                                        if (code.contains("4:0")) {
                                                            bdbfBean.setIs40(true);
                                                        } else {
                                                            bdbfBean.setIs40(false);
                                                        }
                                                        if (code.contains("4:1")) {
                                                            bdbfBean.setIs41(true);
                                                        } else {
                                                            bdbfBean.setIs41(false);
                                                        }
                                                        if (code.contains("4:2")) {
                                                            bdbfBean.setIs42(true);
                                                        } else {
                                                            bdbfBean.setIs42(false);
                                                        }
                                                        // "9:0", "9:9" and "0:9" stand for the three
                                                        // catch-all cells. ContentAdapter shows them with
                                                        // text labels instead of a score.
                                                        if (code.contains("9:0")) {
                                                            bdbfBean.setIs90(true);
                                                        } else {
                                                            bdbfBean.setIs90(false);
                                                        }
                                                        // The draw scores are tested in the same way as the
                                                        // others. Each flag is set explicitly, even though a
                                                        // new bean already starts with every flag false.
                                                        if (code.contains("0:0")) {
                                                            bdbfBean.setIs00(true);
                                                        } else {
                                                            bdbfBean.setIs00(false);
                                                        }
                                                        if (code.contains("1:1")) {
                                                            bdbfBean.setIs11(true);
                                                        } else {
                                                            bdbfBean.setIs11(false);
                                                        }
                                                        if (code.contains("2:2")) {
                                                            bdbfBean.setIs22(true);
                                                        } else {
                                                            bdbfBean.setIs22(false);
                                                        }
                                                        if (code.contains("3:3")) {
                                                            bdbfBean.setIs33(true);
                                                        } else {
                                                            bdbfBean.setIs33(false);
                                                        }
                                                        if (code.contains("9:9")) {
                                                            bdbfBean.setIs99(true);
                                                        } else {
                                                            bdbfBean.setIs99(false);
                                                        }
                                                        // The remaining scores, with the second number
                                                        // larger, fill the last group of flags.
                                                        // ContentAdapter reads this group last.
                                                        if (code.contains("0:1")) {
                                                            bdbfBean.setIs01(true);
                                                        } else {
                                                            bdbfBean.setIs01(false);
                                                        }
                                                        if (code.contains("0:2")) {
                                                            bdbfBean.setIs02(true);
                                                        } else {
                                                            bdbfBean.setIs02(false);
                                                        }
                                                        if (code.contains("1:2")) {
                                                            bdbfBean.setIs12(true);
                                                        } else {
                                                            bdbfBean.setIs12(false);
                                                        }
                                                        if (code.contains("0:3")) {
                                                            bdbfBean.setIs03(true);
                                                        } else {
                                                            bdbfBean.setIs03(false);
                                                        }
                                                        if (code.contains("1:3")) {
                                                            bdbfBean.setIs13(true);
                                                        } else {
                                                            bdbfBean.setIs13(false);
                                                        }
                                                        if (code.contains("2:3")) {
                                                            bdbfBean.setIs23(true);
                                                        } else {
                                                            bdbfBean.setIs23(false);
                                                        }
                                                        if (code.contains("0:4")) {
                                                            bdbfBean.setIs04(true);
                                                        } else {
                                                            bdbfBean.setIs04(false);
                                                        }
                                                        if (code.contains("1:4")) {
                                                            bdbfBean.setIs14(true);
                                                        } else {
                                                            bdbfBean.setIs14(false);
                                                        }
                                                        if (code.contains("2:4")) {
                                                            bdbfBean.setIs24(true);
                                                        } else {
                                                            bdbfBean.setIs24(false);
                                                        }
                                                        if (code.contains("0:9")) {
                                                            bdbfBean.setIs09(true);
                                                        } else {
                                                            bdbfBean.setIs09(false);
                                                        }

                                                        // The label is the first game whose mid equals the
                                                        // selection's mid, joined to that game's Hn with a
                                                        // dot. If no game matches, name stays null and
                                                        // ContentAdapter shows "(  null )", because string
                                                        // concatenation prints null that way.
                                                        for (TicketMatchBean matchBean : games) {
                                                            if (matchBean.getMid().equals(mid)) {
                                                                bdbfBean.setName(matchBean.getMid() + "." + matchBean.getHn());
                                                                break;
                                                            }
                                                        }

                                                        list_tezhen.add(bdbfBean);

                                                    }
                                                }
                                                // A new layout manager and adapter are attached on
                                                // each successful response, replacing anything a
                                                // recycled holder still held from its previous
                                                // ticket.
                                                RecyclerView rv = helper.getView(R.id.recyclerview);
                                                rv.setLayoutManager(new LinearLayoutManager(context));
                                                ContentAdapter contentAdapter = new ContentAdapter(list_tezhen);
                                                rv.setAdapter(contentAdapter);

                                                // The parsed view is shown only after the inner list
                                                // is in place.
                                                helper.getView(R.id.scrollview).setVisibility(View.VISIBLE);
                                                helper.getView(R.id.pv_5029).setVisibility(View.GONE);
                                            } else {
                                                // A Resp code other than "0" means there is no
                                                // sample to show, so the row falls back to the
                                                // no_ticket drawable with caching skipped.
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
                                        // Any exception while parsing, including the missing-field
                                        // cases above, lands here and shows the placeholder
                                        // instead of a half-filled row.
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
                                // Request failures end here. Disposing the subscription from a
                                // later bind does not deliver onError, so a cancelled request
                                // leaves the new bind's views alone.
                                helper.getView(R.id.scrollview).setVisibility(View.GONE);
                                helper.getView(R.id.pv_5029).setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(R.drawable.no_ticket)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into((ImageView) helper.getView(R.id.pv_5029));
                            }

                            // Nothing is needed on completion. The single response has already
                            // been handled in onNext.
                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }catch (Exception e){
            // Reached by failures in the synchronous part of the bind, such as a null appsp or a
            // malformed 5029 id. The exception is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Holds one selection row: a display name and 25 flags, one per score tested in convert. It is
     * an inner class, so instances belong to an adapter instance, which is how convert creates
     * them.
     */
    public class BdbfBean {

        /**
         * convert uses this constructor and then sets each field. Until set, name is null and
         * every flag is false.
         */
        public BdbfBean(){}

        /**
         * Assigns each argument to the field of the same name, in the order listed.
         */
        public BdbfBean(String name, boolean is10, boolean is20, boolean is21, boolean is30, boolean is31,
                        boolean is32, boolean is40, boolean is41, boolean is42, boolean is90, boolean is00,
                        boolean is11, boolean is22, boolean is33, boolean is99, boolean is01, boolean is02,
                        boolean is12, boolean is03, boolean is13, boolean is23, boolean is04, boolean is14,
                        boolean is24, boolean is09) {
            this.name = name;
            this.is10 = is10;
            this.is20 = is20;
            this.is21 = is21;
            this.is30 = is30;
            this.is31 = is31;
            this.is32 = is32;
            this.is40 = is40;
            this.is41 = is41;
            this.is42 = is42;
            this.is90 = is90;
            this.is00 = is00;
            this.is11 = is11;
            this.is22 = is22;
            this.is33 = is33;
            this.is99 = is99;
            this.is01 = is01;
            this.is02 = is02;
            this.is12 = is12;
            this.is03 = is03;
            this.is13 = is13;
            this.is23 = is23;
            this.is04 = is04;
            this.is14 = is14;
            this.is24 = is24;
            this.is09 = is09;
        }

        /**
         * Set only when a game with the same mid is found; it is null otherwise.
         */
        private String name;
        /**
         * Each flag is true when the selection's code contains that score as a substring.
         * ContentAdapter reads every flag through its isIs getter.
         */
        private boolean is10;
        private boolean is20;
        private boolean is21;
        private boolean is30;
        private boolean is31;
        private boolean is32;
        private boolean is40;
        private boolean is41;
        private boolean is42;
        private boolean is90;
        private boolean is00;
        private boolean is11;
        private boolean is22;
        private boolean is33;
        private boolean is99;
        private boolean is01;
        private boolean is02;
        private boolean is12;
        private boolean is03;
        private boolean is13;
        private boolean is23;
        private boolean is04;
        private boolean is14;
        private boolean is24;
        private boolean is09;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The getters keep the isIs prefix, and ContentAdapter calls them by that name.
         */
        public boolean isIs10() {
            return is10;
        }

        public void setIs10(boolean is10) {
            this.is10 = is10;
        }

        public boolean isIs20() {
            return is20;
        }

        public void setIs20(boolean is20) {
            this.is20 = is20;
        }

        public boolean isIs21() {
            return is21;
        }

        public void setIs21(boolean is21) {
            this.is21 = is21;
        }

        public boolean isIs30() {
            return is30;
        }

        public void setIs30(boolean is30) {
            this.is30 = is30;
        }

        public boolean isIs31() {
            return is31;
        }

        public void setIs31(boolean is31) {
            this.is31 = is31;
        }

        public boolean isIs32() {
            return is32;
        }

        public void setIs32(boolean is32) {
            this.is32 = is32;
        }

        public boolean isIs40() {
            return is40;
        }

        public void setIs40(boolean is40) {
            this.is40 = is40;
        }

        public boolean isIs41() {
            return is41;
        }

        public void setIs41(boolean is41) {
            this.is41 = is41;
        }

        public boolean isIs42() {
            return is42;
        }

        public void setIs42(boolean is42) {
            this.is42 = is42;
        }

        public boolean isIs90() {
            return is90;
        }

        public void setIs90(boolean is90) {
            this.is90 = is90;
        }

        public boolean isIs00() {
            return is00;
        }

        public void setIs00(boolean is00) {
            this.is00 = is00;
        }

        public boolean isIs11() {
            return is11;
        }

        public void setIs11(boolean is11) {
            this.is11 = is11;
        }

        public boolean isIs22() {
            return is22;
        }

        public void setIs22(boolean is22) {
            this.is22 = is22;
        }

        public boolean isIs33() {
            return is33;
        }

        public void setIs33(boolean is33) {
            this.is33 = is33;
        }

        public boolean isIs99() {
            return is99;
        }

        public void setIs99(boolean is99) {
            this.is99 = is99;
        }

        public boolean isIs01() {
            return is01;
        }

        public void setIs01(boolean is01) {
            this.is01 = is01;
        }

        public boolean isIs02() {
            return is02;
        }

        public void setIs02(boolean is02) {
            this.is02 = is02;
        }

        public boolean isIs12() {
            return is12;
        }

        public void setIs12(boolean is12) {
            this.is12 = is12;
        }

        public boolean isIs03() {
            return is03;
        }

        public void setIs03(boolean is03) {
            this.is03 = is03;
        }

        public boolean isIs13() {
            return is13;
        }

        public void setIs13(boolean is13) {
            this.is13 = is13;
        }

        public boolean isIs23() {
            return is23;
        }

        public void setIs23(boolean is23) {
            this.is23 = is23;
        }

        public boolean isIs04() {
            return is04;
        }

        public void setIs04(boolean is04) {
            this.is04 = is04;
        }

        public boolean isIs14() {
            return is14;
        }

        public void setIs14(boolean is14) {
            this.is14 = is14;
        }

        public boolean isIs24() {
            return is24;
        }

        public void setIs24(boolean is24) {
            this.is24 = is24;
        }

        public boolean isIs09() {
            return is09;
        }

        public void setIs09(boolean is09) {
            this.is09 = is09;
        }
    }

    /**
     * Nested adapter for the selections of one ticket. It is created afresh for each successful
     * response in the outer convert, using the item_child_bdbf layout.
     */
    public class ContentAdapter extends BaseQuickAdapter<BdbfBean, BaseViewHolder> {

        public ContentAdapter(@Nullable List<BdbfBean> data) {
            super(R.layout.item_child_bdbf, data);
        }

        /**
         * Sets every cell on every bind, either to its score text or to dashes, so a recycled
         * child row never keeps a value from a different selection.
         */
        @Override
        protected void convert(BaseViewHolder helper, BdbfBean item) {
            // A null name appears here as "null" between the parentheses.
            helper.setText(R.id.tv_child_name, "(  "+item.getName()+" )");
            // A chosen score shows its own text. An unchosen one shows three dashes.
            if(item.isIs10()) {
                helper.setText(R.id.tv_10, "1:0");
            }else{
                helper.setText(R.id.tv_10, "---");
            }if(item.isIs20()) {
                helper.setText(R.id.tv_20, "2:0");
            }else{
                helper.setText(R.id.tv_20, "---");
            }if(item.isIs21()) {
                helper.setText(R.id.tv_21, "2:1");
            }else{
                helper.setText(R.id.tv_21, "---");
            }if(item.isIs30()) {
                helper.setText(R.id.tv_30, "3:0");
            }else{
                helper.setText(R.id.tv_30, "---");
            }if(item.isIs31()) {
                helper.setText(R.id.tv_31, "3:1");
            }else{
                helper.setText(R.id.tv_31, "---");
            }if(item.isIs32()) {
                helper.setText(R.id.tv_32, "3:2");
            }else{
                helper.setText(R.id.tv_32, "---");
            }if(item.isIs40()) {
                helper.setText(R.id.tv_40, "4:0");
            }else{
                helper.setText(R.id.tv_40, "---");
            }if(item.isIs41()) {
                helper.setText(R.id.tv_41, "4:1");
            }else{
                helper.setText(R.id.tv_41, "---");
            }if(item.isIs42()) {
                helper.setText(R.id.tv_42, "4:2");
            }else{
                helper.setText(R.id.tv_42, "---");
            }if(item.isIs90()) {
                helper.setText(R.id.tv_90, "胜其他");
            }else{
                helper.setText(R.id.tv_90, "------");
            }if(item.isIs00()) {
                helper.setText(R.id.tv_00, "0:0");
            }else{
                helper.setText(R.id.tv_00, "---");
            }if(item.isIs11()) {
                helper.setText(R.id.tv_11, "1:1");
            }else{
                helper.setText(R.id.tv_11, "---");
            }if(item.isIs22()) {
                helper.setText(R.id.tv_22, "2:2");
            }else{
                helper.setText(R.id.tv_22, "---");
            }if(item.isIs33()) {
                helper.setText(R.id.tv_33, "3:3");
            }else{
                helper.setText(R.id.tv_33, "---");
            }if(item.isIs99()) {
                helper.setText(R.id.tv_99, "平其他");
            }else{
                helper.setText(R.id.tv_99, "------");
            }if(item.isIs01()) {
                helper.setText(R.id.tv_01, "0:1");
            }else{
                helper.setText(R.id.tv_01, "---");
            }if(item.isIs02()) {
                helper.setText(R.id.tv_02, "0:2");
            }else{
                helper.setText(R.id.tv_02, "---");
            }if(item.isIs12()) {
                helper.setText(R.id.tv_12, "1:2");
            }else{
                helper.setText(R.id.tv_12, "---");
            }if(item.isIs03()) {
                helper.setText(R.id.tv_03, "0:3");
            }else{
                helper.setText(R.id.tv_03, "---");
            }if(item.isIs13()) {
                helper.setText(R.id.tv_13, "1:3");
            }else{
                helper.setText(R.id.tv_13, "---");
            }if(item.isIs23()) {
                helper.setText(R.id.tv_23, "2:3");
            }else{
                helper.setText(R.id.tv_23, "---");
            }if(item.isIs04()) {
                helper.setText(R.id.tv_04, "0:4");
            }else{
                helper.setText(R.id.tv_04, "---");
            }if(item.isIs14()) {
                helper.setText(R.id.tv_14, "1:4");
            }else{
                helper.setText(R.id.tv_14, "---");
            }if(item.isIs24()) {
                helper.setText(R.id.tv_24, "2:4");
            }else{
                helper.setText(R.id.tv_24, "---");
            }if(item.isIs09()) {
                helper.setText(R.id.tv_09, "负其他");
            }else{
                helper.setText(R.id.tv_09, "------");
            }
        }
    }

}
