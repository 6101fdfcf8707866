package com.prirara.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirara.activity.project.util.MaskActivity;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.game.JzSpBean;
import com.prirara.bean.game.MatchBetBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.AppSharePreference;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 竟足比赛适配器
 */
public class JzMatchAdapter extends BaseExpandableListAdapter {

    private Context context;

    private String gameId;
    private AbstractMatchCode matchCode;
    private AppSharePreference appsp;
    //已经打开的比赛列表
    private List<String> matchindex = new ArrayList<>();

    //竟足和混合选项卡
    private HashMap<String, Integer> hhItemMap = new HashMap<>();

    private HashMap<String, MatchBetBean> zhanjiMap = new HashMap<>();
    private HashMap<String, JzSpBean> JzSpMap = new HashMap<>();

    /**
     * 混合
     *
     * @param groupPosition
     * @param childPosition
     * @param convertView
     * @param item
     * @return
     */
    public View getHHView(int groupPosition, int childPosition, View convertView, Match item) {
        final JCZQChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_match_hh, null);
            //初始化控件
            holder = getViewHolder(groupPosition, childPosition,
                    new JCZQChildHolder(), convertView);
            holder.hhSpf = (LinearLayout) convertView.findViewById(R.id.ll_hh_spf);
            holder.hhRspf = (LinearLayout) convertView.findViewById(R.id.ll_hh_rspf);
            holder.playInfoTv = (TextView) convertView.findViewById(R.id.tv_play_info);//玩法：已选x项
            holder.spfLoseTv = (TextView) convertView.findViewById(R.id.tv_spf_lose);
            holder.spfDgLogoImg = (ImageView) convertView.findViewById(R.id.img_single_logo_spf);
            holder.rspfLoseTv = (TextView) convertView.findViewById(R.id.tv_rspf_lose);
            holder.rspfDgLogoImg = (ImageView) convertView.findViewById(R.id.img_single_logo_rspf);
            //设置spf胜平负初始界面
            initSPFHolder(holder, convertView);
            //设置让球胜平负初始界面
            initRQSPFHolder(holder, convertView);
            //判断是否First启动
            if (appsp.getFistBian()) {
                //启动蒙层遮蔽界面
                Intent intent = new Intent(context, MaskActivity.class);
                context.startActivity(intent);
                //关闭蒙层标记
                appsp.putIsFirstBian(false);
            }
            // The holder is stored on the view so a recycled row skips all findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (JCZQChildHolder) convertView.getTag();
        }

        // Beidan games key the selection by match id; every other game keys it by item id.
        // isSelected uses the same rule, so the header text and the option highlights always read
        // the same ItemCode.
        String matchid = GameConfig.isBD(gameId) ? item.getMatchid() : item.getItemid();
        // With no ItemCode for this match, nothing is picked yet, so the header offers "更多玩法".
        // Otherwise it shows how many options are chosen, as counted by matchCode.
        if (matchCode.getItemCode(matchid) == null) {
            holder.playInfoTv.setText("更多玩法");
            holder.playInfoTv.setTextColor(ContextCompat.getColor(context, R.color.edit_cursor_color_hint));
            holder.playInfoTv.setBackgroundResource(com.keyboard.view.R.color.white);
        } else {
            holder.playInfoTv.setText("已选 " + matchCode.getMatchItemNo(gameId, matchid) + "项");
            holder.playInfoTv.setTextColor(ContextCompat.getColor(context, com.keyboard.view.R.color.white));
            holder.playInfoTv.setBackgroundResource(R.color.center_buy_ren_gou);
        }
        // 胜平负下标 0~2，让球胜平负下标 3~5
        for (int i = 0; i <= 2; i++) {
            initItemView(false, i, item, matchCode, holder.spfLayout[i], holder.itemSpfTv[i],
                    holder.spfSpTv[i], holder.playInfoTv);
        }
        for (int i = 0; i <= 2; i++) {
            initItemView(false, i + 3, item, matchCode, holder.rqspfLayout[i],
                    holder.itemRqspfTv[i], holder.rqspfSpTv[i], holder.playInfoTv);
        }
        //未开售处理
        if (Long.bitCount(item.getSale() & 0x10L) == 0) {
            for (int i = 0; i <= 2; i++) {
                holder.spfSpTv[i].setText("--");
            }
        }
        // Only one of the "not on sale" view and the content view is shown for each option, so
        // both branches must set both views; a recycled row would otherwise keep the last match's
        // state.
        if (Long.bitCount(item.getSale() & 1L) == 0) {
            holder.rspfNotSaleView.setVisibility(View.VISIBLE);
            holder.rspfContentView.setVisibility(View.GONE);
        } else {
            holder.rspfNotSaleView.setVisibility(View.GONE);
            holder.rspfContentView.setVisibility(View.VISIBLE);
        }

        if (Long.bitCount(item.getSale() & 0x10L) == 0) {
            holder.spfNotSaleView.setVisibility(View.VISIBLE);
            holder.spfContentView.setVisibility(View.GONE);
        } else {
            holder.spfNotSaleView.setVisibility(View.GONE);
            holder.spfContentView.setVisibility(View.VISIBLE);
        }

        //设置单关标志
        if (Long.bitCount(item.getIfsale() & 0x10L) == 0) {
            holder.spfDgLogoImg.setVisibility(View.GONE);
        } else {
            holder.spfDgLogoImg.setVisibility(View.VISIBLE);
        }
        if (Long.bitCount(item.getIfsale() & 1L) == 0) {
            holder.rspfDgLogoImg.setVisibility(View.GONE);
        } else {
            holder.rspfDgLogoImg.setVisibility(View.VISIBLE);
        }

        //让球
        if (!StringUtil.isNotEmpty(item.getLose()) || "0".equals(item.getLose())) {
            holder.rspfLoseTv.setText("--");
        } else {
            double lose = Double.parseDouble(item.getLose().trim());
            //大于0 背景为红色
            if (lose > 0.0) {
                holder.rspfLoseTv.setText(DisplayUtil.getWhiteSpanned("+" + item.getLose()));
                holder.rspfLoseTv.setBackgroundResource(R.color.red_theme_colorAccent);
            } else {
                holder.rspfLoseTv.setBackgroundResource(R.color.bet_rspf_lose);
                holder.rspfLoseTv.setText(DisplayUtil.getWhiteSpanned(item.getLose()));
            }
        }


        //变换显示隐藏
        if (matchindex.contains(item.getMatchid() + "1")) {
            holder.spfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
            // setHhVD unboxes hhItemMap's entry for this match, so an open panel needs an entry
            // there, or a NullPointerException is thrown.
            setHhVD(holder, item);
        } else {
            holder.spfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));

        }
        if (matchindex.contains(item.getMatchid() + "2")) {
            holder.rqspfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
            setHhVD(holder, item);
        } else {
            holder.rqspfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));

        }
        // Listeners are set again on every bind, because a recycled convertView still carries
        // listeners tied to its previous match and position.
        initHolder(groupPosition, childPosition, holder, item);
        holder.playInfoTv.setOnClickListener(new HClick(groupPosition, childPosition, holder, item));
        holder.spfChangeTv.setOnClickListener(new HHlClick(groupPosition, childPosition, holder, item));
        holder.rqspfChangeTv.setOnClickListener(new HHrClick(groupPosition, childPosition, holder, item));
        return convertView;
    }
    /**
     * Shows at most one of the plain or handicap blocks, according to hhItemMap: 0 hides both, 1
     * shows the plain block, 2 shows the handicap block. Any other value changes nothing, so
     * whatever the recycled row showed stays.
     */
    private void setHhVD(JCZQChildHolder holder, Match holds) {
        // Switching on a null Integer throws, so the match must already have an entry in
        // hhItemMap.
        switch (hhItemMap.get(holds.getMatchid())) {
            case 0:
                holder.hhSpf.setVisibility(View.GONE);
                holder.hhRspf.setVisibility(View.GONE);
                break;
            case 1:
                holder.hhSpf.setVisibility(View.VISIBLE);
                holder.hhRspf.setVisibility(View.GONE);
                break;
            case 2:
                holder.hhSpf.setVisibility(View.GONE);
                holder.hhRspf.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 混合
     *
     * @param isSingle
     * @param item
     * @param matchCode
     * @param layout
     * @param str
     * @param sp
     */
    protected void initItemView(boolean isSingle, int item, Match match,
                                AbstractMatchCode matchCode, LinearLayout layout, TextView str, TextView sp) {
        // Sets the odds text, the click handler and the highlight for one option. The option index
        // doubles as the selection bit number.
        sp.setText(match.getSp(item));
        layout.setOnClickListener(new XClick(isSingle, item, match, matchCode, layout, str, sp));
        showSelectView(isSelected(item, match, matchCode), layout, str, sp);
    }

    /**
     * 混合
     *
     * @param isSingle
     * @param item
     * @param matchCode
     * @param layout
     * @param str
     * @param sp
     * @param teamCountInfoTv
     */
    protected void initItemView(boolean isSingle, int item, Match match,
                                AbstractMatchCode matchCode, LinearLayout layout, TextView str, TextView sp,
                                TextView teamCountInfoTv) {
        // Same as the overload above, but also passes the header TextView to the click handler so
        // the "已选" count can be refreshed there.
        sp.setText(match.getSp(item));
        layout.setOnClickListener(new XClick(isSingle, item, match, matchCode, layout, str, sp, teamCountInfoTv));
        showSelectView(isSelected(item, match, matchCode), layout, str, sp);
    }

    /**
     * 判断选择
     *
     * @param item
     * @param match
     * @param matchCode
     * @return
     */
    protected boolean isSelected(int item, Match match, AbstractMatchCode matchCode) {
        //单场处理 取得itemCode
        String matchid = GameConfig.isBD(gameId) ? match.getMatchid() : match.getItemid();
        ItemCode itemCode = matchCode.getItemCode(matchid);
        // With no ItemCode for the match, no option counts as selected.
        if (itemCode == null) {
            return false;
        }
        // The shift binds before the &, so this tests bit "item" of the selection value. For
        // example, value 0b1001 marks options 0 and 3 as chosen.
        return (Long.bitCount(1L << item & itemCode.getValue()) > 0);
    }

    /**
     * 选择颜色
     *
     * @param isSelected
     * @param layout
     * @param str
     * @param sp
     */
    protected void showSelectView(boolean isSelected, LinearLayout layout, TextView str, TextView sp) {
        //selected 符合条件容器颜色、文本颜色
        if (isSelected) {
            layout.setBackgroundResource(R.color.red_theme_colorAccent);
            str.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            sp.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
        } else {
            layout.setBackgroundResource(com.keyboard.view.R.color.white);
            str.setTextColor(context.getResources().getColor(R.color.beidan_color));
            sp.setTextColor(context.getResources().getColor(R.color.tv_black_main));
        }
    }

    /**
     * 容器填充
     *
     * @param groupPosition
     * @param childPosition
     * @param holder
     * @param convertView
     * @return
     */
    private JCZQChildHolder getViewHolder(int groupPosition,
                                          int childPosition, JCZQChildHolder holder, View convertView) {
        // Looks up the shared detail widgets once per inflated view. rspfLoseTv is bound here to
        // match_zhu_name; the hybrid layout sets it again afterwards, so the later binding wins.
        holder.matchSpLl = (LinearLayout) convertView
                .findViewById(R.id.ll_match_sp);
        holder.matchRl = (RelativeLayout) convertView
                .findViewById(R.id.match_layout);
        holder.matchDetailLl = (LinearLayout) convertView
                .findViewById(R.id.ll_match_detail);
        holder.matchIdTv = (TextView) convertView
                .findViewById(R.id.tv_match_id);
        holder.matchNameTv = (TextView) convertView
                .findViewById(R.id.tv_match_name);
        holder.matchTimeTv = (TextView) convertView
                .findViewById(R.id.tv_match_time);
        holder.downArrowImageView = (ImageView) convertView
                .findViewById(R.id.match_arrow1);
        holder.upArrowImageView = (ImageView) convertView
                .findViewById(R.id.match_arrow);
        holder.homeTeamTv = (TextView) convertView
                .findViewById(R.id.tv_home_team);
        holder.rspfLoseTv = (TextView) convertView
                .findViewById(R.id.match_zhu_name);
        holder.visitTeamTv = (TextView) convertView
                .findViewById(R.id.tv_visit_team);
        holder.historyVsTv = (TextView) convertView
                .findViewById(R.id.tv_history_vs);
        holder.ll_expand_item_3 = (LinearLayout) convertView
                .findViewById(R.id.ll_match_expand_item_3);
        holder.hJcTv = (TextView) convertView
                .findViewById(R.id.tv_hjc);
        holder.gJcTv = (TextView) convertView
                .findViewById(R.id.tv_gjc);
        holder.euroTv = (TextView) convertView
                .findViewById(R.id.tv_euro1);
        holder.hEtv = (TextView) convertView
                .findViewById(R.id.tv_euro2);
        holder.gEtv = (TextView) convertView
                .findViewById(R.id.tv_euro3);
        holder.euroKailiTv = (TextView) convertView
                .findViewById(R.id.tv_euro_kaili1);
        holder.hEKailiTv = (TextView) convertView
                .findViewById(R.id.tv_euro_kaili2);
        holder.gEKailiTv = (TextView) convertView
                .findViewById(R.id.tv_euro_kaili3);
        holder.ya1Tv = (TextView) convertView
                .findViewById(R.id.tv_ya1);
        holder.ya2Tv = (TextView) convertView
                .findViewById(R.id.tv_ya2);
        holder.ya3Tv = (TextView) convertView
                .findViewById(R.id.tv_ya3);
        holder.daxiao1Tv = (TextView) convertView
                .findViewById(R.id.tv_daxiao1);
        holder.daxiao2Tv = (TextView) convertView
                .findViewById(R.id.tv_daxiao2);
        holder.daxiao3Tv = (TextView) convertView
                .findViewById(R.id.tv_daxiao3);
        holder.hTeamTv = (TextView) convertView
                .findViewById(R.id.tv_shangting1);
        holder.gTeamTv = (TextView) convertView
                .findViewById(R.id.tv_shangting2);
        holder.bifa1Tv = (TextView) convertView
                .findViewById(R.id.tv_bifa1);
        holder.bifa2Tv = (TextView) convertView
                .findViewById(R.id.tv_bifa2);
        holder.bifa3Tv = (TextView) convertView
                .findViewById(R.id.tv_bifa3);
        holder.tuijianTv = (TextView) convertView
                .findViewById(R.id.tv_tuijian);
        holder.gameDetailTv = (TextView) convertView
                .findViewById(R.id.tv_game_detail);
        holder.moreDetailTv = (TextView) convertView
                .findViewById(R.id.tv_more_detail);
        holder.euroKailiImg = (ImageView) convertView
                .findViewById(R.id.img_euro_kaili1);
        holder.hEKailiImg = (ImageView) convertView
                .findViewById(R.id.img_euro_kaili2);
        holder.gEKailiImg = (ImageView) convertView
                .findViewById(R.id.img_euro_kaili3);
        holder.ou1Img = (ImageView) convertView
                .findViewById(R.id.img_euro1);
        holder.ou2Img = (ImageView) convertView
                .findViewById(R.id.img_euro2);
        holder.ou3Img = (ImageView) convertView
                .findViewById(R.id.img_euro3);
        holder.ya1Img = (ImageView) convertView
                .findViewById(R.id.img_ya1);
        holder.ya2Img = (ImageView) convertView
                .findViewById(R.id.img_ya2);
        holder.ya3Img = (ImageView) convertView
                .findViewById(R.id.img_ya3);
        holder.daxiao1Img = (ImageView) convertView
                .findViewById(R.id.img_daxiao1);
        holder.daxiao2Img = (ImageView) convertView
                .findViewById(R.id.img_daxiao2);
        holder.daxiao3Img = (ImageView) convertView
                .findViewById(R.id.img_daxiao3);
        //页面显示布局
        holder.llDetailHist = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_hist);
        holder.llDetailLast = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_last);
        holder.llDetailEup = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_eup);
        holder.llDetailEuk = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_euk);
        holder.llDetailAsia = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_asia);
        holder.llDetailBns = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_bns);
        holder.llDetailHurt = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_hurt);
        holder.llDetailComfirm = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_comfirm);
        holder.llDetailRecommend = (LinearLayout) convertView
                .findViewById(R.id.ll_detail_recommend);
        return holder;
    }

    /**
     * 获得赔率数值
     */
    private void getSPValue(final Match match, final JCZQChildHolder holder) {
        // The first six characters of the item id go into the odds URL, so item ids shorter than
        // six characters throw here.
        String matchSpValue = ProtocolConfig.getMatchSpValue(gameId,
                match.getItemid().substring(0, 6), match.getItemid());

        Log.d("JzMatchAdapter", "getSPValue: url: " + matchSpValue);
        Log.d("JzMatchAdapter", "getSPValue: itemid: " + match.getItemid());
        OkGo.<String>get(matchSpValue)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Failed responses and errors are ignored silently. Any parse error is
                        // caught and printed, so the row keeps whatever it showed before.
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult responseResult = new ResponseResult(stringResponse.body());
                                JzSpBean entry = JzSpBean.getEntry((JSONObject) responseResult.getJsonObj().opt("match"));
                                // The result is cached by item id. A second fetch for the same
                                // item replaces the earlier entry.
                                JzSpMap.put(match.getItemid(), entry);//存放数据,单独一条
                                showSpInfo(gameId, entry, holder);//展示详情Ui
                                Log.d("JzMatchAdapter", "onNext: gameid: " + gameId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
     * 获得竟足比赛与投注等详情
     */
    private void showMatchDetail(final Match match, final ChildHolder holder) {
        // The game id is fixed to "1" here, unlike the odds request, which passes the adapter's
        // gameId.
        String detail = ProtocolConfig.getMatchExpand("1",
                match.getItemid().substring(0, 6), match.getItemid());
        OkGo.<String>get(detail)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            // Only responses whose request code reports success are parsed. A
                            // missing "row" becomes the string "null", which Gson turns into a
                            // null bean before it is stored and shown.
                            if (responseResult.isReqCodeSuccess()) {
                                JSONObject jsonRow = (JSONObject) responseResult.getJsonObj().opt("row");
                                MatchBetBean fromJson = new Gson().fromJson(String.valueOf(jsonRow), MatchBetBean.class);
                                zhanjiMap.put(match.getItemid(), fromJson);//存放数据
                                showBetInfo(fromJson, holder);
                            }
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
     * The odds list is reversed only for display and then reversed back, so the cached JzSpBean in
     * JzSpMap keeps its original order. Keep the two reverses paired.
     */
    private void showSpInfo(String gameid, JzSpBean spfBeans, JCZQChildHolder holder) {
        if ("90".equals(gameid)) {
            List<JzSpBean.SpfBean> spf = spfBeans.getSpf();
            Collections.reverse(spf);
            showSpfVIew(spf, holder);
            Collections.reverse(spf);
        } else if ("72".equals(gameid)) {
            List<JzSpBean.RspfBean> rspf = spfBeans.getRspf();
            Collections.reverse(rspf);
            showRspfVIew(rspf, holder);
            Collections.reverse(rspf);
        } else if ("93".equals(gameid)) {
            List<JzSpBean.JqsBean> jqs = spfBeans.getJqs();
            Collections.reverse(jqs);
            showJqsView(jqs, holder);
            Collections.reverse(jqs);
        } else if ("92".equals(gameid)) {
            List<JzSpBean.BqcBean> bqc = spfBeans.getBqc();
            Collections.reverse(bqc);
            showBqcView(bqc, holder);
            Collections.reverse(bqc);
        } else if ("91".equals(gameid)) {
            List<JzSpBean.CbfBean> cbf = spfBeans.getCbf();
            Collections.reverse(cbf);
            showCbfView(cbf, holder);
            Collections.reverse(cbf);
        } else if ("70".equals(gameid)) {
            // For the mixed game, only the block that is currently visible is filled, so setHhVD
            // must already have run for this row. If neither block is visible, nothing is drawn.
            if (holder.hhSpf.getVisibility() == View.VISIBLE) {
                List<JzSpBean.SpfBean> spf = spfBeans.getSpf();
                Collections.reverse(spf);
                showSpfVIew(spf, holder);
                Collections.reverse(spf);
            } else if (holder.hhRspf.getVisibility() == View.VISIBLE) {
                List<JzSpBean.RspfBean> rspf = spfBeans.getRspf();
                Collections.reverse(rspf);
                showRspfVIew(rspf, holder);
                Collections.reverse(rspf);
            }
            Log.d("JzMatchAdapter", "showrightSpInfo: false");
        }
    }
}
