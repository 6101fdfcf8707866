/*
 * Drives an expandable list of betting matches: each group is one DayMatch, and each child is one
 * Match drawn with one of six row layouts picked by gameId. Each odds cell stands for one bit of a
 * long held in an ItemCode, which the shared AbstractMatchCode stores under the match's key;
 * XClick flips the bit and showSelectView repaints the cell. Tapping a row header toggles a detail
 * panel whose stats are fetched over HTTP, cached in zhanjiMap and painted by showBetInfo. For
 * gameId "86" the cells sit in a dialog that edits a clone in tmpMatchCode and copies it back only
 * on confirm.
 */
package com.prirara.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.prirara.activity.game.bjdcnew.BDBetActivity;
import com.prirara.activity.match.FootballMatchDetailActivity;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.DayMatch;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.ZqZjBean;
import com.prirara.bean.game.MatchBetBean;
import com.prirara.code.BDMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.match.FootballDetailMethod;
import com.prirara.net.ResponseResult;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * gameId is fixed for the adapter's life, so every recycled child view was inflated from the same
 * layout. That is why each builder casts its tag to BDChildHolder without checking.
 */
public class BdMatchAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "JclqMatchNadapter";

    /**
     * Selects the child layout in getBaseChildView and the bit range each cell uses. Together with
     * GameConfig.isBD it also decides whether selections are keyed by match id or item id.
     */
    private String gameId;
    /**
     * Holds the committed selections and is shared with the hosting screen. Rows read it through
     * isSelected to colour cells, XClick writes to it, and refresh(AbstractMatchCode) swaps it for
     * another store.
     */
    private AbstractMatchCode matchCode;
    /**
     * Scratch store used only by the score dialog. It receives a clone of the match's ItemCode
     * when the dialog opens, and both the cancel and confirm buttons clear it, so matchCode stays
     * untouched until confirm.
     */
    private AbstractMatchCode tmpMatchCode;
    private Context context;

    private List<DayMatch> dayMatchs;
    private List<ZqZjBean> zqZjBeanList;

    /**
     * Records which child rows have their detail panel open, keyed "group_child" (e.g. "0_3" for
     * the fourth match of the first day). A key holds 1 while the panel is expanded and is removed
     * on collapse. Keys are positions, and refresh(list) does not clear them.
     */
    HashMap<String, Integer> selectArray = new HashMap<String, Integer>();
    /**
     * Group count cached by refresh(list) and returned by getGroupCount, so it follows dayMatchs
     * only through that method.
     */
    private int size;
    /**
     * One dialog is created in the constructor and reused for every score popup. showCBFDialogView
     * fills it and shows it, and both of its buttons dismiss it.
     */
    protected BaseDialog hhDialog;

    /**
     * Fetched detail beans keyed by String.valueOf(match.getMid()). showMatchDetail fills it and
     * initHolder reads it, so a rebound row shows its own stats once they have arrived. Entries
     * are never removed.
     */
    private HashMap<String, MatchBetBean> zhanjiMap = new HashMap<String, MatchBetBean>();


    /**
     * list must be non-null because refresh(list) passes it to addAll. tmpMatchCode is always a
     * BDMatchCode, whatever type matchCode has.
     */
    public BdMatchAdapter(Context context, List<DayMatch> list, List<ZqZjBean> zqZjBeanList, String gameId, AbstractMatchCode matchCode) {
        this.gameId = gameId;
        this.zqZjBeanList = zqZjBeanList;
        this.context = context;
        this.matchCode = matchCode;
        hhDialog = new BaseDialog(context, "", "");
        tmpMatchCode = new BDMatchCode();
        refresh(list);
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call. The cached size is set before notifyDataSetChanged so the
     * redraw reads the new count.
     */
    public void refresh(List<DayMatch> list) {
        if (dayMatchs == null) {
            dayMatchs = new ArrayList<>();
        }
        dayMatchs.clear();
        dayMatchs.addAll(list);
        this.size = dayMatchs.size();
        notifyDataSetChanged();
    }

    /**
     * Swaps the selection store; cells are re-coloured from the new store when the list redraws.
     * tmpMatchCode is left as it is.
     */
    public void refresh(AbstractMatchCode abstractMatchCode) {
        this.matchCode = abstractMatchCode;
        notifyDataSetChanged();
    }

    public void refreshZj(List<ZqZjBean> zqZjBeanList) {
        this.zqZjBeanList = zqZjBeanList;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dayMatchs.get(groupPosition).getMatchs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Looks up the Match once and hands it to the per-game builder, which also handles view
        // recycling.
        return getBaseChildView(groupPosition, childPosition, convertView, dayMatchs.get(groupPosition).getMatchs()
                .get (childPosition));
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the size of the group's match list; an empty list yields 0 on either path.
        if (dayMatchs.get(groupPosition).getMatchs().size() > 0) {
            return dayMatchs.get(groupPosition).getMatchs().size();
        }
        return 0;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return dayMatchs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.size;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Standard holder pattern: a fresh header is inflated and its views are cached in the tag,
        // while a recycled header reuses the tag. Every field is rewritten below, so nothing stale
        // remains from the previous group.
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bjdc_adpater_header, null);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.bjdc_header_time);
            holder.matchTextView = (TextView) convertView.findViewById(R.id.bjdc_header_match);
            holder.arrowImageView = (ImageView) convertView.findViewById(R.id.touzhu_right_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        DayMatch daymatch = dayMatchs.get(groupPosition);
        holder.timeTextView.setText(daymatch.getDay());
        // The header text is the number of matches in the day followed by a fixed label; e.g. a
        // day with 12 matches shows "12" and then the label.
        holder.matchTextView.setText(daymatch.getMatchs().size() + "场比赛可投注");

        // The arrow icon mirrors the expansion state the list view passes in.
        if (isExpanded) {
            holder.arrowImageView
                    .setImageResource(R.drawable.expand_open_score);
        } else {
            holder.arrowImageView.setImageResource(R.drawable.expand_normal);
        }


        return convertView;
    }

    private View getBaseChildView(int groupPosition, int childPosition, View convertView, Match match) {
        // Each listed gameId maps to one builder. Any other id returns the passed convertView
        // unchanged.
        if ("85".equals(this.gameId)) {
            convertView = getRQSPFView(groupPosition, childPosition, convertView, match);//让球胜平负
        } else if ("87".equals(this.gameId)) {
            convertView = getBQCView(groupPosition, childPosition, convertView, match);//半全场
        } else if ("86".equals(this.gameId)) {
            convertView = getCBFView(groupPosition, childPosition, convertView, match);//猜比分
        } else if ("88".equals(this.gameId)) {
            convertView = getSXDCView(groupPosition, childPosition, convertView, match);//上下单场
        } else if ("89".equals(this.gameId)) {
            convertView = getJQSView(groupPosition, childPosition, convertView, match);//进球数
        } else if ("84".equals(this.gameId)) {
            convertView = getSFView(groupPosition, childPosition, convertView, match);//胜负
        }

        return convertView;
    }


    /**
     * Eight cells, where cell i uses bit i + 3: cell 0 is bit 3 and cell 7 is bit 10. On a fresh
     * view getViewHolder binds the shared header and panel views before the play-specific arrays
     * are filled.
     */
    private View getJQSView(int groupPosition, int childPosition, View convertView, Match match) {
        BDChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_match_bjdc_jqs, null);
            holder = getViewHolder(groupPosition, childPosition, new BDChildHolder(), convertView);
            holder.jqsContentView = convertView.findViewById(R.id.ll_bd_jqs_content);
            holder.jqsNotSaleView = convertView.findViewById(R.id.ll_bd_jqs_not_sale);
            holder.jqsLayout[0] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_jqs_0);
            holder.jqsLayout[1] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_jqs_1);
            holder.jqsLayout[2] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_jqs_2);
            holder.jqsLayout[3] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_jqs_3);
            holder.jqsLayout[4] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_jqs_4);
            holder.jqsLayout[5] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_jqs_5);
            holder.jqsLayout[6] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_jqs_6);
            holder.jqsLayout[7] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_jqs_7);

            holder.itemJqsTextView[0] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_0_1);
            holder.itemJqsTextView[1] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_1_1);
            holder.itemJqsTextView[2] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_2_1);
            holder.itemJqsTextView[3] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_3_1);
            holder.itemJqsTextView[4] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_4_1);
            holder.itemJqsTextView[5] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_5_1);
            holder.itemJqsTextView[6] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_6_1);
            holder.itemJqsTextView[7] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_7_1);

            holder.jqsTextView[0] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_0_2);
            holder.jqsTextView[1] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_1_2);
            holder.jqsTextView[2] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_2_2);
            holder.jqsTextView[3] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_3_2);
            holder.jqsTextView[4] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_4_2);
            holder.jqsTextView[5] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_5_2);
            holder.jqsTextView[6] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_6_2);
            holder.jqsTextView[7] = (TextView) convertView.findViewById(R.id.tv_match_bd_jqs_7_2);
            convertView.setTag(holder);
        } else {
            holder = (BDChildHolder) convertView.getTag();
        }

        initHolder(groupPosition, childPosition, holder, match);

        for (int i = 0; i < 8; i++) {
            initItemView(false, i + 3, match, matchCode, holder.jqsLayout[i], holder.itemJqsTextView[i], holder.jqsTextView[i]);
        }
        return convertView;
    }

    /**
     * Four cells using bits 11 to 14, with array index i mapped to bit i + 11. Index 0 (the
     * down_and_dual layout) is bit 11 and index 3 (the up_and_singular layout) is bit 14. The loop
     * runs downwards, but each call touches only its own cell, so the order has no effect.
     */
    private View getSXDCView(int groupPosition, int childPosition, View convertView, Match match) {
        BDChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_match_bjdc_sfds, null);
            holder = getViewHolder(groupPosition, childPosition, new BDChildHolder(), convertView);
            holder.sxpContentView = convertView.findViewById(R.id.ll_bd_sfds_content);
            holder.sxpNotSaleView = convertView.findViewById(R.id.ll_bd_sfds_not_sale);
            holder.sxpLayout[3] = (LinearLayout) convertView.findViewById(R.id.ll_match_sx_up_and_singular);
            holder.sxpLayout[2] = (LinearLayout) convertView.findViewById(R.id.ll_match_sx_up_and_dual);
            holder.sxpLayout[1] = (LinearLayout) convertView.findViewById(R.id.ll_match_sx_down_and_singular);
            holder.sxpLayout[0] = (LinearLayout) convertView.findViewById(R.id.ll_match_sx_down_and_dual);

            holder.itemSxpTextView[3] = (TextView) convertView.findViewById(R.id.tv_match_sx_up_and_singular_1);
            holder.itemSxpTextView[2] = (TextView) convertView.findViewById(R.id.tv_match_sx_up_and_dual_1);
            holder.itemSxpTextView[1] = (TextView) convertView.findViewById(R.id.tv_match_sx_down_and_singular_1);
            holder.itemSxpTextView[0] = (TextView) convertView.findViewById(R.id.tv_match_sx_down_and_dual_1);

            holder.sxpTextView[3] = (TextView) convertView.findViewById(R.id.tv_match_sx_up_and_singular_2);
            holder.sxpTextView[2] = (TextView) convertView.findViewById(R.id.tv_match_sx_up_and_dual_2);
            holder.sxpTextView[1] = (TextView) convertView.findViewById(R.id.tv_match_sx_down_and_singular_2);
            holder.sxpTextView[0] = (TextView) convertView.findViewById(R.id.tv_match_sx_down_and_dual_2);
            convertView.setTag(holder);
        } else {
            holder = (BDChildHolder) convertView.getTag();
        }

        initHolder(groupPosition, childPosition, holder, match);

        for (int i = 3; i >= 0; i--) {
            initItemView(false, i + 11, match, matchCode, holder.sxpLayout[i], holder.itemSxpTextView[i], holder.sxpTextView[i]);
        }
        return convertView;
    }

    /**
     * No cells are shown inline. The row carries one button whose text and colours reflect whether
     * matchCode holds an entry for this match, and tapping it goes through HClick to the score
     * dialog.
     */
    private View getCBFView(int groupPosition, int childPosition, View convertView, Match match) {
        BDChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_match_bjdc_cbf, null);
            holder = getViewHolder(groupPosition, childPosition, new BDChildHolder(), convertView);
            holder.cbfContentView = convertView.findViewById(R.id.ll_bd_cbf_Content);
            holder.cbfNotSaleView = convertView.findViewById(R.id.ll_bd_cbf_not_sale);
            holder.cbfTouZhu = (TextView) convertView.findViewById(R.id.tv_play_info);
            convertView.setTag(holder);
        } else {
            holder = (BDChildHolder) convertView.getTag();
        }
        initHolder(groupPosition, childPosition, holder, match);

        /***每场可选比赛的id***/
        String key;
        // Same key rule as XClick, isSelected and HClick, so all of them address the same
        // ItemCode.
        if (GameConfig.isBD(gameId)) {
            key = match.getMatchid();
        } else {
            key = match.getItemid();
        }

        if (this.matchCode.getItemCode(key) == null) {
            holder.cbfTouZhu.setText("立刻投注");
            holder.cbfTouZhu.setTextColor(context.getResources().getColor(R.color.beidan_color));
            holder.cbfTouZhu.setBackgroundResource(com.keyboard.view.R.color.white);
        } else {
            // The count shown is the number of space-separated codes returned by
            // getMatchItemString; e.g. a string holding three codes gives 3.
            String string = matchCode.getMatchItemString(gameId, key);
            String[] codes = SplitUtil.split(string, " ");
            holder.cbfTouZhu.setText("已选择" + codes.length + "项");
            holder.cbfTouZhu.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.cbfTouZhu.setBackgroundResource(R.color.center_buy_ren_gou);
        }
        holder.cbfTouZhu.setOnClickListener(new HClick(groupPosition, childPosition, holder, match));
        return convertView;

    }


    /**
     * Nine cells, where cell i uses bit i + 40, so bits 40 to 48. The shift in XClick works on a
     * long, which these bits need.
     */
    private View getBQCView(int groupPosition, int childPosition, View convertView, Match match) {
        BDChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_match_bjdc_bqc, null);
            holder = getViewHolder(groupPosition, childPosition, new BDChildHolder(), convertView);
            holder.bqcContentView = convertView.findViewById(R.id.ll_bd_bqc_content);
            holder.bqcNotSaleView = convertView.findViewById(R.id.ll_bd_bqc_not_sale);
            holder.bqcLayout[0] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_double_win);
            holder.bqcLayout[1] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_win_ping);
            holder.bqcLayout[2] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_win_fu);
            holder.bqcLayout[3] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_ping_win);
            holder.bqcLayout[4] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_double_ping);
            holder.bqcLayout[5] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_ping_fu);
            holder.bqcLayout[6] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_fu_win);
            holder.bqcLayout[7] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_fu_ping);
            holder.bqcLayout[8] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_bqc_double_fu);

            holder.itemBqcTextView[0] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_double_win1);
            holder.itemBqcTextView[1] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_win_ping1);
            holder.itemBqcTextView[2] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_win_fu1);
            holder.itemBqcTextView[3] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_ping_win1);
            holder.itemBqcTextView[4] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_double_ping1);
            holder.itemBqcTextView[5] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_ping_fu1);
            holder.itemBqcTextView[6] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_fu_win1);
            holder.itemBqcTextView[7] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_fu_ping1);
            holder.itemBqcTextView[8] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_double_fu1);

            holder.bqcTextView[0] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_double_win2);
            holder.bqcTextView[1] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_win_ping2);
            holder.bqcTextView[2] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_win_fu2);
            holder.bqcTextView[3] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_ping_win2);
            holder.bqcTextView[4] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_double_ping2);
            holder.bqcTextView[5] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_ping_fu2);
            holder.bqcTextView[6] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_fu_win2);
            holder.bqcTextView[7] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_fu_ping2);
            holder.bqcTextView[8] = (TextView) convertView.findViewById(R.id.tv_bjdc_bqc_double_fu2);
            convertView.setTag(holder);
        } else {
            holder = (BDChildHolder) convertView.getTag();
        }

        initHolder(groupPosition, childPosition, holder, match);
        for (int i = 0; i < 9; i++) {
            initItemView(false, i + 40, match, matchCode, holder.bqcLayout[i], holder.itemBqcTextView[i], holder.bqcTextView[i]);
        }
        return convertView;
    }

    /**
     * Three cells using bits 0 to 2, where index 2 is the home layout and index 0 the visiting
     * one. The team labels set by initHolder are rewritten here to add the value from getLose.
     */
    private View getRQSPFView(int groupPosition, int childPosition, View convertView, Match match) {
        BDChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_match_bjdc_rqspf, null);
            holder = getViewHolder(groupPosition, childPosition, new BDChildHolder(), convertView);
            holder.spfContentView = convertView.findViewById(R.id.ll_bd_rqspf_content);
            holder.spfNotSaleView = convertView.findViewById(R.id.ll_bd_rqspf_not_sale);
            holder.spfLayout[2] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_rqspf_home);
            holder.spfLayout[1] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_rqspf_ping);
            holder.spfLayout[0] = (LinearLayout) convertView.findViewById(R.id.ll_bjdc_rqspf_visite);

            holder.itemSpfTextView[2] = (TextView) convertView.findViewById(R.id.tv_bjdc_rqspf_home1);
            holder.itemSpfTextView[1] = (TextView) convertView.findViewById(R.id.tv_bjdc_rqspf_ping1);
            holder.itemSpfTextView[0] = (TextView) convertView.findViewById(R.id.tv_bjdc_rqspf_visite1);

            holder.spfTextView[2] = (TextView) convertView.findViewById(R.id.tv_bjdc_rqspf_home2);
            holder.spfTextView[1] = (TextView) convertView.findViewById(R.id.tv_bjdc_rqspf_ping2);
            holder.spfTextView[0] = (TextView) convertView.findViewById(R.id.tv_bjdc_rqspf_visite2);

            convertView.setTag(holder);
        } else {
            holder = (BDChildHolder) convertView.getTag();
        }

        initHolder(groupPosition, childPosition, holder, match);
        String hostname = match.getHostname();
        String visitname = match.getVisitname();
        // A name of 7 or more characters keeps only its first 6; a 6-character name is kept whole.
        if (hostname.length() >= 7) {
            hostname = hostname.substring(0, 6);

        }
        if (visitname.length() >= 7) {
            visitname = visitname.substring(0, 6);
        }
        String hlevel = (StringUtil.isEmpty(match.getHlevel()) ? "" : "[" + match.getHlevel() + "]");
        String vlevel = (StringUtil.isEmpty(match.getVlevel()) ? "" : "[" + match.getVlevel() + "]");
        // With a lose value of "0", the levels are attached only when both teams have one;
        // otherwise both names are shown bare.
        if ("0".equals(match.getLose())) {
            if (StringUtil.isNotEmpty(hlevel) && StringUtil.isNotEmpty(vlevel)) {
                holder.matchVisitNameTextView.setText("[" + match.getVlevel() + "]" + visitname);
                holder.matchHomeNameTextView.setText(hostname + "[" + match.getHlevel() + "]");
            } else {
                holder.matchHomeNameTextView.setText(hostname);
                holder.matchVisitNameTextView.setText(visitname);
            }
        } else {
            // A value containing '-' is shown in blue as given: "-1" puts "(-1)" before the home
            // name. Any other value gets a '+' and red: "1" gives "(+1)". In both branches the
            // visiting label keeps the text initHolder set.
            if (match.getLose().contains("-")) {
                if (StringUtil.isNotEmpty(hlevel)) {
                    holder.matchHomeNameTextView.setText(DisplayUtil.getSpanned(DisplayUtil.getBlueNString
                            ("(" + match.getLose() + ")") + hostname + "[" + match.getHlevel() + "]"));
                } else {
                    holder.matchHomeNameTextView.setText(DisplayUtil.getSpanned(DisplayUtil.getBlueNString("(" + match
                            .getLose() + ")") + hostname));
                }
            } else {
                if (StringUtil.isNotEmpty(hlevel)) {
                    holder.matchHomeNameTextView.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString("(+" +
                            match.getLose() + ")") + hostname + "[" + match.getHlevel() + "]"));
                } else {
                    holder.matchHomeNameTextView.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString("(+" + match
                            .getLose() + ")") + hostname));
                }
            }
        }

        // Cell i uses bit i, matching the 0 to 2 indices of the arrays above.
        for (int i = 0; i <= 2; i++) {
            initItemView(false, i, match, matchCode, holder.spfLayout[i], holder.itemSpfTextView[i], holder
                    .spfTextView[i]);
        }
        return convertView;
    }

    /**
     * Fills the views shared by every layout. Cached detail stats are repainted only when
     * zhanjiMap has an entry for this match; without one, the panel keeps whatever the recycled
     * view last showed.
     */
    private void initHolder(final int groupPosition, final int childPosition,
                            final ChilderHolder holder, final Match match) {

        MatchBetBean matchBetBean = zhanjiMap.get(String.valueOf(match.getMid()));
        if(matchBetBean!=null){
            showBetInfo(zhanjiMap.get(String.valueOf(match.getMid())),holder);
        }
        holder.matchIdTextView.setText(match.getMatchid());

        holder.matchNameTextView.setText(match.getMatchname());

        String color = match.getColor();
        LogUtils.d(TAG, "color : "+color);
        // An empty colour or "#fff" leaves the background as it is. Anything else goes to
        // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
        if (!color.isEmpty() && !color.equals("#fff")) {
            holder.matchNameTextView.setBackgroundColor(Color.parseColor(color));
        }


        // Takes characters 10 to 15 of the end time, so getEndtime must return at least 16
        // characters; a shorter string throws StringIndexOutOfBoundsException.
        holder.matchTimeTextView.setText(match.getEndtime().substring(10,
                16) + "截止");
        String hostname = match.getHostname();
        if (hostname.length() >= 7) {
            hostname = hostname.substring(0, 6);
        }
        holder.matchHomeNameTextView.setText(hostname + "[" + match.getHlevel() + "]");
        String hlevel = (StringUtil.isEmpty(match.getHlevel()) ? "" : "[" + match.getHlevel() + "]");
        String vlevel = (StringUtil.isEmpty(match.getVlevel()) ? "" : "[" + match.getVlevel() + "]");


        String guest = match.getVisitname();
        if (guest.length() >= 7) {
            guest = guest.substring(0, 6);
        }
        holder.matchVisitNameTextView.setText("[" + match.getVlevel() + "]"
                + guest);

        // These are the texts that remain. hlevel and vlevel are either "[level]" or empty, so a
        // team without a level shows no brackets.
        holder.matchHomeNameTextView.setText(hostname+hlevel);
        holder.matchVisitNameTextView.setText(vlevel+guest);



        // "84" rows are built by getSFViewHolder, which binds no detail views. Both blocks guarded
        // by this check must therefore stay skipped for "84", or they would dereference null
        // fields.
        if (!"84".equals(gameId)) {
            holder.matchRelativeLayout.setOnClickListener(new MClick(
                    groupPosition, childPosition, holder, match));
            // When GameConfig.isJCLQ(gameId) is false, the panel and arrows are restored from
            // selectArray. That way a recycled view matches the expansion state of the row it now
            // shows.
            if(!GameConfig.isJCLQ(gameId)){
                String id = groupPosition + "_" + childPosition;
                int type = (selectArray.get(id) == null ? 0 : selectArray
                        .get(id));

                if (type > 0) {
                    holder.downArrowImageView.setVisibility(View.GONE);
                    holder.upArrowImageView.setVisibility(View.VISIBLE);
                    holder.matchLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.downArrowImageView.setVisibility(View.VISIBLE);
                    holder.upArrowImageView.setVisibility(View.GONE);
                    holder.matchLinearLayout.setVisibility(View.GONE);
                }
            }

        }
        if (!"84".equals(gameId)) {
            // The listener captures the cached bean as it is at bind time. Before the fetch
            // completes it is null and a tap does nothing; the notifyDataSetChanged in
            // showMatchDetail then rebinds the row with the fetched bean.
            holder.moreDetailTv.setOnClickListener(new MatchDetailClick(zhanjiMap.get(String.valueOf(match.getMid())),
                    match));
            holder.moreDetailTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the header and detail-panel views shared by every layout except gameId "84", which
     * uses getSFViewHolder instead.
     */
    private BDChildHolder getViewHolder(int g, int c, final BDChildHolder holder, View convertView) {

        holder.matchLinearLayout = (LinearLayout) convertView
                .findViewById(R.id.match_handle);
        holder.matchRelativeLayout = (RelativeLayout) convertView
                .findViewById(R.id.match_layout);
        holder.matchIdTextView = (TextView) convertView
                .findViewById(R.id.tv_match_id);
        holder.matchNameTextView = (TextView) convertView
                .findViewById(R.id.tv_match_name);
        holder.matchTimeTextView = (TextView) convertView
                .findViewById(R.id.tv_match_time);
        holder.downArrowImageView=(ImageView)convertView.findViewById(R.id.match_arrow1);
        holder.upArrowImageView=(ImageView)convertView.findViewById(R.id.match_arrow);
        holder.matchHomeNameTextView = (TextView) convertView
                .findViewById(R.id.tv_home_team);
        holder.matchVisitNameTextView = (TextView) convertView
                .findViewById(R.id.tv_visit_team);
        holder.historyVsTv = (TextView) convertView
                .findViewById(R.id.tv_history_vs);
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


        return holder;
    }


    /**
     * Opens the match detail screen for a row. It does nothing when the fetched bean is missing,
     * its getUmatchid is empty or the Match is null. Any exception from building or starting the
     * intent is caught and printed.
     */
    public class MatchDetailClick implements View.OnClickListener {
        MatchBetBean match;
        Match matchbean;

        public MatchDetailClick(MatchBetBean match, Match matchbean) {
            this.match = match;
            this.matchbean = matchbean;
        }

        @Override
        public void onClick(View view) {
            try {
                if (match == null || !StringUtil.isNotEmpty(match.getUmatchid()) || matchbean == null) {
                    return;
                }
                Intent intent = new Intent(context, FootballMatchDetailActivity.class);
                intent.putExtra("match_id", match.getUmatchid());
                intent.putExtra("exflag", 1);
                intent.putExtra("typeflag", "2");
                intent.putExtra("match_cid", matchbean.getExpect());
                // The match id is zero-padded to three characters by getFullXid.
                intent.putExtra("match_mid", getFullXid(matchbean.getMatchid()));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the panel data with OkGo as an RxJava Observable. The request runs on the io
     * scheduler and the callbacks on the main thread, which the view updates need. A request is
     * sent on every expand, even when zhanjiMap already holds the match.
     */
    private void showMatchDetail(Match match, final ChilderHolder holder) {
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getMatchExpand("2", match.getExpect(), String.valueOf
                (match.getMid())))
                .converter(new StringConvert());
        ObservableResponse<String> response = new ObservableResponse<>();
        Observable<Response<String>> responseObservable = request.adapt(response);
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Only an HTTP success whose body ResponseResult also reports as
                        // successful is used. Other responses and onError leave the panel as it
                        // was.
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                // Gson parses the "row" field into a MatchBetBean, which is cached
                                // before painting. notifyDataSetChanged then rebinds the visible
                                // rows, so initHolder repaints them from the cache, even if holder
                                // has since been reused for another row.
                                String row = responseResult.getJsonObj().optString("row");
                                Gson gson = new Gson();
                                MatchBetBean bean = gson.fromJson(row, MatchBetBean.class);
                                zhanjiMap.put(String.valueOf(match.getMid()), bean);
                                showBetInfo(bean, holder);
                                notifyDataSetChanged();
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
     * Paints the detail panel from one bean. The whole body sits in a single try, so a parse or
     * index failure in any section is printed and every section after it is skipped.
     */
    private void showBetInfo(MatchBetBean bean, final ChilderHolder holder) {
        try {
            LogUtils.d(TAG, bean.toString());

            // All twelve trend arrows start hidden, and initColor and its variants show only the
            // arrows whose values differ. This way a recycled view drops the arrows left by its
            // previous match.
            holder. euroKailiImg.setVisibility(View.GONE);
            holder. hEKailiImg.setVisibility(View.GONE);
            holder. gEKailiImg.setVisibility(View.GONE);
            holder. ou1Img.setVisibility(View.GONE);
            holder.ou2Img.setVisibility(View.GONE);
            holder. ou3Img.setVisibility(View.GONE);
            holder.ya1Img.setVisibility(View.GONE);
            holder.ya2Img.setVisibility(View.GONE);
            holder. ya3Img.setVisibility(View.GONE);
            holder. daxiao1Img.setVisibility(View.GONE);
            holder. daxiao2Img.setVisibility(View.GONE);
            holder. daxiao3Img.setVisibility(View.GONE);
            //历史交锋
            if (StringUtil.isNotEmpty(bean.getCount())) {
                // getCount is split on commas. Three fields put the placeholder in gJcTv and six
                // fields put it in historyVsTv. Any other count is read as nine numbers: arr[0..2]
                // go to historyVsTv, arr[3..5] to hJcTv and arr[6..8] to gJcTv, each as red, green
                // and blue counts; e.g. "2,1,0,3,1,1,0,2,3" puts 2, 1 and 0 in historyVsTv.
                String[] arr = SplitUtil.split(bean.getCount() + "", ",");
                if (arr.length ==3) {
                    holder.gJcTv.setText("暂无数据");
                    holder.gJcTv.setTextColor(context.getResources().getColor(R.color
                            .edit_cursor_color_hint));
                }else if (arr.length ==6) {
                    holder.historyVsTv.setText("暂无数据");
                    holder.historyVsTv.setTextColor(context.getResources().getColor(R.color
                            .edit_cursor_color_hint));
                }else{

                    holder.historyVsTv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString(arr[0] + "胜")
                            + DisplayUtil.getGreenNString(arr[1] + "平") + DisplayUtil.getBlueNString(arr[2] + "负")));
                    holder.hJcTv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString(arr[3] + "胜")
                            + DisplayUtil.getGreenNString(arr[4] + "平") + DisplayUtil.getBlueNString(arr[5] + "负")));
                    holder.gJcTv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString(arr[6] + "胜")
                            + DisplayUtil.getGreenNString(arr[7] + "平") + DisplayUtil.getBlueNString(arr[8] + "负")));
                }

            }
            //欧赔
            if (StringUtil.isNotEmpty(bean.getOu())) {
                holder.euroTv.setVisibility(View.VISIBLE);
                holder.gEtv.setVisibility(View.VISIBLE);
                // getOu is "shown|baseline", with six comma-separated values in each half.
                // initColor compares each shown value with the baseline at the same index; e.g.
                // shown 1.80 against baseline 1.90 gives the down colour and arrow. Without a
                // baseline, the six shown values are written in fixed colours.
                String[] arr = SplitUtil.split(bean.getOu(), "|");
                String[] arr2end = SplitUtil.split(arr[0], ",");
                // With fewer than six shown values, the odds views are left unchanged apart from
                // the visibility set above.
                if (arr2end.length >= 6) {
                    if (arr.length >= 2) {
                        String[] arr1 = SplitUtil.split(arr[1], ",");
                        initColor(holder.euroKailiTv, holder.euroKailiImg, arr1[3], arr2end[3]);
                        initColor(holder.hEKailiTv, holder.hEKailiImg, arr1[4], arr2end[4]);
                        initColor(holder.gEKailiTv, holder.gEKailiImg, arr1[5], arr2end[5]);
                        initColor(holder.euroTv, holder.ou1Img, arr1[0], arr2end[0]);
                        initColor(holder.hEtv, holder.ou2Img, arr1[1], arr2end[1]);
                        initColor(holder.gEtv, holder.ou3Img, arr1[2], arr2end[2]);
                    } else {
                        holder.euroKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[3])));
                        holder.hEKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[4])));
                        holder.gEKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[5])));

                        holder.euroTv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString(arr2end[0])));
                        holder.hEtv.setText(DisplayUtil.getSpanned(DisplayUtil.getOriginNString(arr2end[1])));
                        holder.gEtv.setText(DisplayUtil.getSpanned(DisplayUtil.getGreenNString(arr2end[2])));
                        holder.euroTv.setVisibility(View.VISIBLE);
                        holder.gEtv.setVisibility(View.VISIBLE);
                    }
                }


            } else {
                // Without data the two outer views are hidden and the middle one carries the
                // placeholder; the sections below follow the same pattern.
                holder.euroTv.setVisibility(View.INVISIBLE);
                holder.gEtv.setVisibility(View.INVISIBLE);
                holder.hEtv.setText("暂无数据");
                holder.hEtv.setTextColor(context.getResources().getColor(R.color
                        .edit_cursor_color_hint));
            }
           //亚盘
            if (StringUtil.isNotEmpty(bean.getYa())) {
                // Same "shown|baseline" layout, with three values. The middle one is compared by
                // initColorYa, and its text is then written again with the raw shown value.
                String[] arr = SplitUtil.split(bean.getYa(), "|");
                String[] arr2end = SplitUtil.split(arr[0], ",");
                if (arr2end.length >= 3) {
                    if (arr.length >= 2) {
                        String[] arr1 = SplitUtil.split(arr[1], ",");
                        initColor(holder.ya1Tv, holder.ya1Img, arr1[0], arr2end[0]);
                        initColorYa(holder.ya2Tv, holder.ya2Img, arr1[1], arr2end[1]);
                        initColor(holder.ya3Tv, holder.ya3Img, arr1[2], arr2end[2]);
                        holder.ya2Tv.setText(arr2end[1]);
                    } else {
                        holder.ya1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[0])));
                        holder.ya2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[1])));
                        holder.ya3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[2])));
                        
                    }
                }
                holder.ya1Tv.setVisibility(View.VISIBLE);
                holder.ya3Tv.setVisibility(View.VISIBLE);
            } else {
                holder.ya1Tv.setVisibility(View.INVISIBLE);
                holder.ya3Tv.setVisibility(View.INVISIBLE);
                holder.ya2Tv.setText("暂无数据");
                holder.ya2Tv.setTextColor(context.getResources().getColor(R.color
                        .edit_cursor_color_hint));
            }

            if (StringUtil.isNotEmpty(bean.getDx())) {
                
                // Three values per half, like the other sections. The middle one is compared by
                // initColorDx, which averages values written as "a/b".
                String[] arr = SplitUtil.split(bean.getDx(), "|");
                String[] arr2end = SplitUtil.split(arr[0], ",");
                if (arr.length >= 2) {
                    String[] arr1 = SplitUtil.split(arr[1], ",");
                    initColor(holder.daxiao1Tv, holder.daxiao1Img, arr1[0], arr2end[0]);
                    initColorDx(holder.daxiao2Tv, holder.daxiao2Img, arr1[1], arr2end[1]);
                    initColor(holder.daxiao3Tv, holder.daxiao3Img, arr1[2], arr2end[2]);
                    holder.daxiao2Tv.setText(arr2end[1]);
                } else {
                    holder.daxiao1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[0])));
                    holder.daxiao2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[1])));
                    holder.daxiao3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(arr2end[2])));
                }
                holder.daxiao1Tv.setVisibility(View.VISIBLE);
                holder.daxiao3Tv.setVisibility(View.VISIBLE);


            } else {
                holder.daxiao1Tv.setVisibility(View.INVISIBLE);
                holder.daxiao3Tv.setVisibility(View.INVISIBLE);
                holder.daxiao2Tv.setText("暂无数据");
                holder.daxiao2Tv.setTextColor(context.getResources().getColor(R.color
                        .edit_cursor_color_hint));
            }


            if (StringUtil.isNotEmpty(bean.getSt())) {
                // getSt holds four comma-separated values: arr[0] and arr[1] for the home line,
                // arr[2] and arr[3] for the away line.
                String[] arr = SplitUtil.split(bean.getSt(), ",");

                holder.hTeamTv.setText(DisplayUtil.getSpanned("主队  " + DisplayUtil.getRedNString("伤" + arr[0])
                        + DisplayUtil.getGreenNString(" 停" + arr[1])));
                holder.gTeamTv.setText(DisplayUtil.getSpanned("客队  " + DisplayUtil.getRedNString("伤" + arr[2])
                        + DisplayUtil.getGreenNString(" 停" + arr[3])));
                holder.hTeamTv.setVisibility(View.VISIBLE);
            } else {
                holder.hTeamTv.setVisibility(View.INVISIBLE);
                holder.gTeamTv.setText("暂无数据");
                holder.gTeamTv.setTextColor(context.getResources().getColor(R.color
                        .edit_cursor_color_hint));
            }

            if (StringUtil.isNotEmpty(bean.getBifa())) {
                String[] arr = SplitUtil.split(bean.getBifa(), "|");
                // getBifa has three '|' segments, and the sixth comma field (index 5) of each must
                // parse as an int. These give the three counts a, p and b.
                int a = Integer.parseInt(SplitUtil.split(arr[0], ",")[5]);
                int p = Integer.parseInt(SplitUtil.split(arr[1], ",")[5]);
                int b = Integer.parseInt(SplitUtil.split(arr[2], ",")[5]);

                float all = a + b + p;
                // Each share is its count divided by the float total, times 100 and rounded. E.g.
                // a = p = b = 1 gives 33 each, and the last share then shows 33 - (99 - 100) = 34.
                // When all three are zero the shares are NaN, Math.round turns them into 0, and
                // the last share shows 100.
                int aa = Math.round(a / all * 100);
                int pp = Math.round(p / all * 100);
                int bb = Math.round(b / all * 100);
                holder.bifa1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString("胜" + a + "(" + aa + "%)")));
                holder.bifa2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getGreenNString("平" + p + "(" + pp + "%)")));
                // the last share absorbs the rounding difference so the three add up to 100
                holder.bifa3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getBlueNString("负" + b + "(" + (bb-(aa+pp+bb-100)) + "%)")));
                holder.bifa1Tv.setVisibility(View.VISIBLE);
                holder.bifa3Tv.setVisibility(View.VISIBLE);
            } else {
                holder.bifa1Tv.setVisibility(View.INVISIBLE);
                holder.bifa3Tv.setVisibility(View.INVISIBLE);
                holder.bifa2Tv.setText("暂无数据");
                holder.bifa2Tv.setTextColor(context.getResources().getColor(R.color
                        .edit_cursor_color_hint));
            }




            if (StringUtil.isNotEmpty(bean.getRecommend())) {
                // getRecommend is "code,text". Code "1", "2" or "3" picks one of three fixed
                // outcome texts, and any other code leaves tuijianTv as it was. The text after the
                // comma goes to gameDetailTv.
                String[] arr = SplitUtil.split(bean.getRecommend(), ",");

                if (arr[0].equals("2")) {
                    holder.tuijianTv.setText("客胜");
                } else if (arr[0].equals("3")) {
                    holder.tuijianTv.setText("平局");
                } else if (arr[0].equals("1")) {
                    holder.tuijianTv.setText("主胜");
                }

                holder.gameDetailTv.setText(arr[1]);
                holder.gameDetailTv.setTextColor(context.getResources().getColor(R.color
                        .edit_cursor_color_hint));
            } else {
                holder.tuijianTv.setText("暂无数据");
                holder.tuijianTv.setTextColor(context.getResources().getColor(R.color
                        .edit_cursor_color_hint));
                holder.gameDetailTv.setText("暂无数据");
                holder.gameDetailTv.setTextColor(context.getResources().getColor(R.color
                        .edit_cursor_color_hint));
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows shangtingNum and colours it by comparing it with kailiNum. A larger kailiNum gives the
     * down colour and green arrow, a smaller one the up colour and red arrow, and equal values
     * white with no arrow. Both are parsed before setText, so a non-numeric value leaves the
     * view's previous text and colour.
     */
    private void initColor(TextView textView, ImageView imageView, String kailiNum, String shangtingNum) {
        try {
            double fanhuanL = Double.parseDouble(kailiNum);
            double fanhuanS = Double.parseDouble(shangtingNum);
            textView.setText(shangtingNum);
            if (fanhuanL > fanhuanS) {
                textView.setTextColor(context.getResources().getColor(R.color.bet_lever_down));
                imageView.setImageResource(R.drawable.down_green);
                imageView.setVisibility(View.VISIBLE);
            } else if (fanhuanL < fanhuanS) {
                textView.setTextColor(context.getResources().getColor(R.color.bet_lever_up));
                imageView.setImageResource(R.drawable.up_red);
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                imageView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same comparison as initColor, but both values first pass through
     * FootballDetailMethod.changeYaPan, whose results must parse as doubles. The view still shows
     * the raw shangtingNum.
     */
    private void initColorYa(TextView textView, ImageView imageView, String kailiNum, String shangtingNum) {
        try {
            String changedShangting = FootballDetailMethod.changeYaPan(shangtingNum);
            double fanhuanL = Double.parseDouble(FootballDetailMethod.changeYaPan(kailiNum));
            double fanhuanS = Double.parseDouble(changedShangting);

           
            textView.setText(shangtingNum);
            if (fanhuanL > fanhuanS) {
                textView.setTextColor(context.getResources().getColor(R.color.bet_lever_down));
                imageView.setImageResource(R.drawable.down_green);
                imageView.setVisibility(View.VISIBLE);
            } else if (fanhuanL < fanhuanS) {
                textView.setTextColor(context.getResources().getColor(R.color.bet_lever_up));
                imageView.setImageResource(R.drawable.up_red);
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                imageView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same comparison for values that may be written "a/b": a two-part value is averaged and a
     * one-part value is used as is. E.g. kailiNum "2.5/3" gives 2.75 and shangtingNum "3" gives 3,
     * so 2.75 < 3 picks the up colour and red arrow.
     */
    private void initColorDx(TextView textView, ImageView imageView, String kailiNum, String shangtingNum) {
        try {
            String[] shangtingNums = shangtingNum.split("/");
            String[] kailiNums = kailiNum.split("/");
            double fanhuanL;
            double fanhuanS;

            if (shangtingNums.length == 2) {
                fanhuanS = (Double.parseDouble(shangtingNums[0]) + Double.parseDouble(shangtingNums[1])) / 2;
            } else {
                fanhuanS = Double.parseDouble(shangtingNums[0]);
            }

            if (kailiNums.length == 2) {
                fanhuanL = (Double.parseDouble(kailiNums[0]) + Double.parseDouble(kailiNums[1])) / 2;
            } else {
                fanhuanL = Double.parseDouble(kailiNums[0]);
            }


            textView.setText(shangtingNum);
            if (fanhuanL > fanhuanS) {
                textView.setTextColor(context.getResources().getColor(R.color.bet_lever_down));
                imageView.setImageResource(R.drawable.down_green);
                imageView.setVisibility(View.VISIBLE);
            } else if (fanhuanL < fanhuanS) {
                textView.setTextColor(context.getResources().getColor(R.color.bet_lever_up));
                imageView.setImageResource(R.drawable.up_red);
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                imageView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Toggles a row's detail panel and records the state in selectArray, so rebinding the row
     * restores it.
     */
    class MClick implements View.OnClickListener {
        int gpos;
        int cpos;
        ChilderHolder holder;
        Match match;

        public MClick(int g, int c, ChilderHolder holder, Match match) {
            this.gpos = g;
            this.cpos = c;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {

            // The same key format that initHolder reads.
            String id = gpos + "_" + cpos;
            int type = (selectArray.get(id) == null ? 0 : selectArray
                    .get(id));

            // type flips between 0 and 1. (0 + 1) % 2 = 1 expands the panel and fetches the
            // details; (1 + 1) % 2 = 0 collapses it and removes the key.
            type += 1;
            type = type % 2;
            if (type > 0) {
                selectArray.put(id, type);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchLinearLayout.setVisibility(View.VISIBLE);
                showMatchDetail(match, holder);
            } else {
                selectArray.remove(id);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchLinearLayout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Toggles one odds cell, which is bit value of the match's ItemCode in mCode. mCode is
     * matchCode for inline cells and tmpMatchCode inside the score dialog.
     */
    public class XClick implements View.OnClickListener {

        int value;
        boolean isHH;
        LinearLayout layout;
        Match match;
        AbstractMatchCode mCode;
        TextView titleTextView;
        TextView spTextView;
        /**
         * Set only by the eight-argument constructor; when it is null the button update below is
         * skipped.
         */
        TextView playInfoTv;

        public XClick(boolean isHH, int value, Match match, AbstractMatchCode mCode, LinearLayout layout,
                      TextView titleTextView, TextView spTextView) {
            this.value = value;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;
        }

        public XClick(boolean isHH, int value, Match match, AbstractMatchCode mCode, LinearLayout layout,
                      TextView titleTextView, TextView spTextView, TextView playInfoTv) {

            this.value = value;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;
            this.playInfoTv = playInfoTv;
        }

        @Override
        public void onClick(View v) {
            String key;
            if (GameConfig.isBD(gameId)) {
                key = match.getMatchid();
            } else {
                key = match.getItemid();
            }

            ItemCode item = mCode.getItemCode(key);
            // A match that already has an entry can always be edited. A new one is accepted only
            // when attachMaxMatch(gameId) returns true; otherwise a toast shows getMaxMatch.
            if (mCode.attachMaxMatch(gameId) || item != null) {
                boolean flag = true;
                if (item == null) {
                    // 0x1L makes the shift 64-bit, which bits 40 to 48 need; an int 1 << 40 would
                    // wrap to 1 << 8.
                    item = new ItemCode(match, 0x1L << value);
                    mCode.putItemCode(key, item);
                } else {
                    // A set bit is cleared: value 3 uses mask 8, so 0b1001 becomes 0b0001. An
                    // entry left with no bits is removed from the store; otherwise it is stored
                    // again. An unset bit is ORed in instead.
                    if (Long.bitCount(item.getValue() & (0x1L << value)) > 0) {
                        flag = false;
                        item.setValue(item.getValue() & (~(0x1L << value)));
                        if (Long.bitCount(item.getValue()) == 0) {
                            mCode.removeItemCode(key);
                        } else {
                            mCode.putItemCode(key, item);
                        }
                    } else {
                        flag = true;
                        item.setValue(item.getValue() | (0x1L << value));
                        mCode.putItemCode(key, item);
                    }
                }
                // flag says whether the cell is now selected, so the cell is repainted without
                // calling isSelected.
                showSelectView(flag, layout, titleTextView, spTextView);

                if (playInfoTv != null) {
                    // When bits remain, the button shows the count from matchCode.getMatchItemNo;
                    // when none remain it resets. gameId "71" uses a different reset text.
                    if (item == null || Long.bitCount(item.getValue()) == 0) {
                        if ("71".equals(gameId)) {
                            playInfoTv.setText("更多选项");
                        } else {
                            playInfoTv.setText("立刻投注");
                        }
                        playInfoTv.setTextColor(ContextCompat.getColor(context, R.color.beidan_color));
                        playInfoTv.setBackgroundResource(com.keyboard.view.R.color.white);
                    } else {
                        playInfoTv.setText("已选 " + matchCode.getMatchItemNo(gameId, key) + "项");
                        playInfoTv.setTextColor(ContextCompat.getColor(context, com.keyboard.view.R.color.white));
                        playInfoTv.setBackgroundResource(R.color.center_buy_ren_gou);
                    }
                }

                // Refreshes the hosting screen's selected-match counter through selectMatchNum.
                // This is skipped when isHH is true or the context is of another type.
                if (context instanceof BDBetActivity) {
                    if (!isHH) {
                        ((BDBetActivity) context).setMatchNoText("已选择" + DisplayUtil.getRedNString(mCode.selectMatchNum
                                (gameId) + "") + "场比赛", false);
                    }
                } else if (context instanceof BDBetActivity) {
                    if (!isHH) {
                        ((BDBetActivity) context).setMatchNoText("已选择" + DisplayUtil.getRedNString(mCode.selectMatchNum
                                (gameId) + "") + "场比赛", false);
                    }
                }

            } else {
                Toast.makeText(context, "最多只能选择" + mCode.getMaxMatch(gameId) + "场", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Left-pads with zeros to three characters: "7" becomes "007" and "12" becomes "012". Three or
     * more characters are returned unchanged.
     */
    private String getFullXid(String matchId) {
        if (matchId.length() == 1) {
            matchId = "00" + matchId;
        } else if (matchId.length() == 2) {
            matchId = "0" + matchId;
        }
        return matchId;
    }

    /**
     * Writes one cell's SP text from match.getSp(value) and attaches an XClick for the same bit
     * and store. It then paints the cell from the store's current state, so a recycled view always
     * shows this match's selection.
     */
    protected void initItemView(boolean isHH, int value, Match match,
                                AbstractMatchCode mCode, LinearLayout layout, TextView titleTextView,
                                TextView spTextView) {

        // For gameId "86" the SP is shortened. From 100 up to below 1000 one decimal is kept
        // ("123.45" becomes "123.4"); above 1000 the decimals are dropped ("1234.56" becomes
        // "1234"). Exactly 1000 and values under 100 are unchanged. The value must be "--" or
        // numeric, because parseDouble runs on anything else.
        if ("86".equals(gameId)) {
            String sp = match.getSp(value);
            if (!sp.equals("--")) {
                double il = Double.parseDouble(sp);
                if ((il >= 100) && (il < 1000)) {
                    if (sp.contains(".")) {
                        sp = sp.substring(0, sp.lastIndexOf(".") + 2);
                    }
                } else if (il > 1000) {
                    if (sp.contains(".")) {
                        sp = sp.substring(0, sp.lastIndexOf("."));
                    }
                }
                spTextView.setText(sp);
            } else {
                spTextView.setText(sp);
            }

        } else {
            spTextView.setText(match.getSp(value));
        }
        layout.setOnClickListener(new XClick(isHH, value, match, mCode,
                layout, titleTextView, spTextView));

        showSelectView(isSelected(value, match, mCode), layout, titleTextView,
                spTextView);
    }

    /**
     * Returns true when bit value is set in the match's entry in mCode, using the same key rule as
     * XClick; e.g. value 2 tests mask 4.
     */
    protected boolean isSelected(int value, Match match,
                                 AbstractMatchCode mCode) {
        String key;
        if (GameConfig.isBD(gameId)) {
            key = match.getMatchid();
        } else {
            key = match.getItemid();
        }

        ItemCode item = mCode.getItemCode(key);
        if (item != null) {
            long reValue = 0x1L << value;
            if (Long.bitCount(item.getValue() & reValue) > 0)
                return true;
        }
        return false;

    }

    /**
     * Selected cells get the highlight background and white text; unselected cells get a white
     * background and the main black text colour.
     */
    protected void showSelectView(boolean isSelected, LinearLayout layout,
                                  TextView titleTextView, TextView spTextView) {
        if (isSelected) {
            layout.setBackgroundResource(R.color.center_buy_ren_gou);
            titleTextView.setTextColor(context.getResources()
                    .getColor(com.keyboard.view.R.color.white));
            spTextView.setTextColor(context.getResources().getColor(
                    com.keyboard.view.R.color.white));
        } else {
            layout.setBackgroundResource(com.keyboard.view.R.color.white);
            titleTextView.setTextColor(context.getResources()
                    .getColor(R.color.tv_black_main));
            spTextView.setTextColor(context.getResources().getColor(
                    R.color.tv_black_main));
        }

    }


    /**
     * Opens the score dialog from the row button, under the same limit check as XClick. For any
     * gameId other than "86", an allowed tap does nothing.
     */
    public class HClick implements View.OnClickListener {
        int gpos;
        int cpos;
        BDChildHolder holder;
        Match match;

        public HClick(int g, int c, BDChildHolder holder, Match match) {
            this.gpos = g;
            this.cpos = c;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {

            String key;
            if (GameConfig.isBD(gameId)) {
                key = match.getMatchid();
            } else {
                key = match.getItemid();
            }
            ItemCode itemCode = matchCode.getItemCode(key);
            if (matchCode.attachMaxMatch(gameId) || itemCode != null) {
                if ("86".equals(gameId)) {
                    showCBFDialogView(gpos, cpos, holder, match);
                }
            } else {
                Toast.makeText(context, "最多只能选择" + matchCode.getMaxMatch(gameId) + "场", Toast.LENGTH_SHORT)
                        .show();
            }

        }

    }

    /**
     * Builds and shows the score dialog, whose cells read and write tmpMatchCode rather than
     * matchCode. Cancel discards the edits and confirm copies the result into matchCode.
     */
    public void showCBFDialogView(int groupPosition, int childPosition, final BDChildHolder holder, Match match) {
        String key;
        if (GameConfig.isBD(gameId)) {
            key = match.getMatchid();
        } else {
            key = match.getItemid();
        }
        ItemCode item = matchCode.getItemCode(key);
        if (item != null) {
            try {
                // The clone gives the dialog's XClick calls a separate object. Storing item itself
                // would let taps that are never confirmed change the committed entry.
                tmpMatchCode.putItemCode(key, item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        LayoutInflater factory = LayoutInflater.from(context);
        View layout = factory.inflate(R.layout.pop_bd_cbf, null);

        final CBFView viewHolder = new CBFView();
        viewHolder.cancelBt = (Button) layout.findViewById(R.id.btn_cancel);
        viewHolder.homeTeamTv = (TextView) layout.findViewById(R.id.tv_home_team);
        viewHolder.homeTeamNoTv = (TextView) layout.findViewById(R.id.tv_home_team_no);
        viewHolder.visitTeamTv = (TextView) layout.findViewById(R.id.tv_visit_team);
        viewHolder.visitTeamNoTv = (TextView) layout.findViewById(R.id.tv_visit_team_no);
        viewHolder.comfirmBt = (Button) layout.findViewById(R.id.btn_confirm);
        // initCBFHolder fills the cell arrays of viewHolder, which the loop below reads.
        initCBFHolder(viewHolder, layout);

        // getIfsale is treated as bits. When bit 1 (mask 2) is clear the logo is hidden: 5 (0b101)
        // hides it and 6 (0b110) keeps it.
        if (Long.bitCount(match.getIfsale() & 2L) == 0) {
            layout.findViewById(R.id.tv_cbf_dg_logo).setVisibility(View.GONE);
        }

        String hlevel = (StringUtil.isEmpty(match.getHlevel()) ? "" : "[" + match.getHlevel() + "]");
        String vlevel = (StringUtil.isEmpty(match.getVlevel()) ? "" : "[" + match.getVlevel() + "]");
        viewHolder.homeTeamNoTv.setText(hlevel);
        viewHolder.homeTeamTv.setText(match.getHostname());
        viewHolder.visitTeamTv.setText(match.getVisitname());
        viewHolder.visitTeamNoTv.setText(vlevel);

        // Twenty-five cells against tmpMatchCode, where cell i uses bit i + 15, so bits 15 to 39.
        for (int i = 0; i < 25; i++) {
            initItemView(false, i + 15, match, tmpMatchCode, viewHolder.cbfLayout[i], viewHolder.itemCbfTextView[i],
                    viewHolder.cbfTextView[i]);
        }

        // Cancel drops every edit made in the dialog by clearing tmpMatchCode before dismissing.
        viewHolder.cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmpMatchCode.clearItemCode();
                hhDialog.dialogCancel();
            }
        });
        viewHolder.comfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BDChildHolder srcHolder = holder;
                // The dialog's clone decides the result. No entry, or an entry with no bits,
                // removes the match from matchCode and resets the button. Otherwise the clone
                // becomes the committed entry and the button shows its code count.
                ItemCode itemCode = tmpMatchCode.getItemCode(key);
                if (itemCode == null || Long.bitCount(itemCode.getValue()) == 0) {
                    matchCode.removeItemCode(key);
                    srcHolder.cbfTouZhu.setText("立刻投注");
                    srcHolder.cbfTouZhu.setTextColor(context.getResources().getColor(R.color.beidan_color_zhi));
                    srcHolder.cbfTouZhu.setBackgroundResource(com.keyboard.view.R.color.white);
                } else {
                    matchCode.putItemCode(key, itemCode);
                    String matchItemString = matchCode.getMatchItemString(gameId, key);
                    String[] codes = SplitUtil.split(matchItemString, " ");
                    srcHolder.cbfTouZhu.setText("已选择" + codes.length + "项");
                    srcHolder.cbfTouZhu.setBackgroundResource(R.color.center_buy_ren_gou);
                }
                // Cleared on both paths, so the next dialog starts again from matchCode.
                tmpMatchCode.clearItemCode();
                // The counter update passes true here, where XClick passes false.
                if (context instanceof BDBetActivity) {
                    ((BDBetActivity) context).setMatchNoText("已选择" + DisplayUtil.getRedNString(matchCode
                            .selectMatchNum(gameId) + "") + "场比赛", true);
                }
                hhDialog.dialogCancel();
            }
        });
        hhDialog.showDialog();
        // The dialog is shown 100 narrower than the width reported by DisplayUtil.getDisplayWidth.
        hhDialog.showView(layout, (DisplayUtil.getDisplayWidth(context) - 100));

    }

    /**
     * Fills the 25-slot arrays from views whose id suffixes run from 1 to 25. Slot i holds suffix
     * i, except that suffix 10 goes to slot 0, 15 to slot 10 and 25 to slot 15. With bit = slot +
     * 15, suffix 10 therefore uses bit 15, suffix 15 bit 25 and suffix 25 bit 30.
     */
    private void initCBFHolder(BDChildHolder holder, View layout) {
        holder.cbfLayout[1] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_1);
        holder.cbfLayout[2] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_2);
        holder.cbfLayout[3] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_3);
        holder.cbfLayout[4] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_4);
        holder.cbfLayout[5] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_5);
        holder.cbfLayout[6] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_6);
        holder.cbfLayout[7] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_7);
        holder.cbfLayout[8] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_8);
        holder.cbfLayout[9] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_9);
        holder.cbfLayout[0] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_10);
        holder.cbfLayout[11] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_11);
        holder.cbfLayout[12] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_12);
        holder.cbfLayout[13] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_13);
        holder.cbfLayout[14] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_14);
        holder.cbfLayout[10] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_15);
        holder.cbfLayout[16] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_16);
        holder.cbfLayout[17] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_17);
        holder.cbfLayout[18] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_18);
        holder.cbfLayout[19] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_19);
        holder.cbfLayout[20] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_20);
        holder.cbfLayout[21] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_21);
        holder.cbfLayout[22] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_22);
        holder.cbfLayout[23] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_23);
        holder.cbfLayout[24] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_24);
        holder.cbfLayout[15] = (LinearLayout) layout.findViewById(R.id.ll_match_cbf_25);

        holder.itemCbfTextView[1] = (TextView) layout.findViewById(R.id.tv_match_cbf_1);
        holder.itemCbfTextView[2] = (TextView) layout.findViewById(R.id.tv_match_cbf_2);
        holder.itemCbfTextView[3] = (TextView) layout.findViewById(R.id.tv_match_cbf_3);
        holder.itemCbfTextView[4] = (TextView) layout.findViewById(R.id.tv_match_cbf_4);
        holder.itemCbfTextView[5] = (TextView) layout.findViewById(R.id.tv_match_cbf_5);
        holder.itemCbfTextView[6] = (TextView) layout.findViewById(R.id.tv_match_cbf_6);
        holder.itemCbfTextView[7] = (TextView) layout.findViewById(R.id.tv_match_cbf_7);
        holder.itemCbfTextView[8] = (TextView) layout.findViewById(R.id.tv_match_cbf_8);
        holder.itemCbfTextView[9] = (TextView) layout.findViewById(R.id.tv_match_cbf_9);
        holder.itemCbfTextView[0] = (TextView) layout.findViewById(R.id.tv_match_cbf_10);
        holder.itemCbfTextView[11] = (TextView) layout.findViewById(R.id.tv_match_cbf_11);
        holder.itemCbfTextView[12] = (TextView) layout.findViewById(R.id.tv_match_cbf_12);
        holder.itemCbfTextView[13] = (TextView) layout.findViewById(R.id.tv_match_cbf_13);
        holder.itemCbfTextView[14] = (TextView) layout.findViewById(R.id.tv_match_cbf_14);
        holder.itemCbfTextView[10] = (TextView) layout.findViewById(R.id.tv_match_cbf_15);
        holder.itemCbfTextView[16] = (TextView) layout.findViewById(R.id.tv_match_cbf_16);
        holder.itemCbfTextView[17] = (TextView) layout.findViewById(R.id.tv_match_cbf_17);
        holder.itemCbfTextView[18] = (TextView) layout.findViewById(R.id.tv_match_cbf_18);
        holder.itemCbfTextView[19] = (TextView) layout.findViewById(R.id.tv_match_cbf_19);
        holder.itemCbfTextView[20] = (TextView) layout.findViewById(R.id.tv_match_cbf_20);
        holder.itemCbfTextView[21] = (TextView) layout.findViewById(R.id.tv_match_cbf_21);
        holder.itemCbfTextView[22] = (TextView) layout.findViewById(R.id.tv_match_cbf_22);
        holder.itemCbfTextView[23] = (TextView) layout.findViewById(R.id.tv_match_cbf_23);
        holder.itemCbfTextView[24] = (TextView) layout.findViewById(R.id.tv_match_cbf_24);
        holder.itemCbfTextView[15] = (TextView) layout.findViewById(R.id.tv_match_cbf_25);

        holder.cbfTextView[1] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_1);
        holder.cbfTextView[2] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_2);
        holder.cbfTextView[3] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_3);
        holder.cbfTextView[4] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_4);
        holder.cbfTextView[5] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_5);
        holder.cbfTextView[6] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_6);
        holder.cbfTextView[7] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_7);
        holder.cbfTextView[8] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_8);
        holder.cbfTextView[9] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_9);
        holder.cbfTextView[0] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_10);
        holder.cbfTextView[11] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_11);
        holder.cbfTextView[12] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_12);
        holder.cbfTextView[13] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_13);
        holder.cbfTextView[14] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_14);
        holder.cbfTextView[10] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_15);
        holder.cbfTextView[16] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_16);
        holder.cbfTextView[17] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_17);
        holder.cbfTextView[18] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_18);
        holder.cbfTextView[19] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_19);
        holder.cbfTextView[20] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_20);
        holder.cbfTextView[21] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_21);
        holder.cbfTextView[22] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_22);
        holder.cbfTextView[23] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_23);
        holder.cbfTextView[24] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_24);
        holder.cbfTextView[15] = (TextView) layout.findViewById(R.id.tv_match_cbf_sp_25);
    }

    /**
     * Extends BDChildHolder so initCBFHolder can fill the cbf arrays; the dialog's buttons and
     * team labels are added here.
     */
    class CBFView extends BDChildHolder {
        Button cancelBt;
        Button comfirmBt;
        TextView homeTeamTv;
        TextView homeTeamNoTv;
        TextView visitTeamNoTv;
        TextView visitTeamTv;
    }


    /// 胜负赛事
    private View getSFView(int groupPosition, int childPosition, View convertView, Match match) {
        // Two cells using bits 0 and 1. The lose value is shown in its own view: a value that
        // parses as greater than zero is shown in red, and any other non-empty value gets the down
        // colour, e.g. "-1.5".
        BDChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_match_bjdc_sf, null);
            holder = getSFViewHolder(groupPosition, childPosition, new BDChildHolder(), convertView);

            holder.mLoseTextView = (TextView) convertView.findViewById(R.id.tv_match_bd_close);

            holder.sfLayout[0] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_sf_zhu_win);
            holder.sfLayout[1] = (LinearLayout) convertView.findViewById(R.id.ll_match_bd_sf_zhu_fu);
            holder.itemSfTextView[0] = (TextView) convertView.findViewById(R.id.tv_match_bd_sf_zhu_win1);
            holder.itemSfTextView[1] = (TextView) convertView.findViewById(R.id.tv_match_bd_sf_zhu_fu1);

            holder.sfTextView[0] = (TextView) convertView.findViewById(R.id.tv_match_bd_sf_zhu_win2);
            holder.sfTextView[1] = (TextView) convertView.findViewById(R.id.tv_match_bd_sf_zhu_fu2);
            convertView.setTag(holder);
        } else {
            holder = (BDChildHolder) convertView.getTag();
        }
        initHolder(groupPosition, childPosition, holder, match);

        holder.mLoseTextView.setText(match.getLose());

        if (StringUtil.isNotEmpty(match.getLose()) && !"0".equals( "+" +match.getLose())) {
            if(Double.parseDouble(match.getLose().trim())>0){
                holder.mLoseTextView.setText(DisplayUtil.getRedSpanned(match.getLose()));
            }else {
                holder.mLoseTextView.setText(match.getLose());
                holder.mLoseTextView.setTextColor(holder.mLoseTextView.getResources().getColor(R.color.bet_lever_down));
            }
        }
        for (int i = 0; i < 2; i++) {
            initItemView(false, i, match, matchCode, holder.sfLayout[i], holder.itemSfTextView[i], holder.sfTextView[i]);
        }

        return convertView;
    }
    /**
     * Binds only the header views, leaving the detail-panel fields null; that is why initHolder
     * skips them for gameId "84".
     */
    private BDChildHolder getSFViewHolder(int groupPosition, int childPosition, BDChildHolder holder, View convertView) {
        holder.sfContentView = convertView.findViewById(R.id.ll_bd_sf_content);
        holder.sfNotSaleView = convertView.findViewById(R.id.ll_bd_sf_not_sale);

        holder.matchLinearLayout = (LinearLayout) convertView
                .findViewById(R.id.match_handle);
        holder.matchRelativeLayout = (RelativeLayout) convertView
                .findViewById(R.id.match_layout);
        holder.matchIdTextView = (TextView) convertView
                .findViewById(R.id.tv_match_id);
        holder.matchNameTextView = (TextView) convertView
                .findViewById(R.id.tv_match_name);
        holder.matchTimeTextView = (TextView) convertView
                .findViewById(R.id.tv_match_time);
        holder.downArrowImageView=(ImageView)convertView.findViewById(R.id.match_arrow1);
        holder.upArrowImageView=(ImageView)convertView.findViewById(R.id.match_arrow);
        holder.matchHomeNameTextView = (TextView) convertView
                .findViewById(R.id.tv_home_team);
        holder.matchVisitNameTextView = (TextView) convertView
                .findViewById(R.id.tv_visit_team);

        return holder;
    }


    /**
     * Header views cached in a group view's tag.
     */
    class GroupHolder {
        TextView timeTextView;
        TextView matchTextView;
        ImageView arrowImageView;
    }

    /**
     * One holder type serves every layout, and only the arrays for the current gameId are filled.
     * In each builder, index i of an array is the cell whose bit is i plus that play's offset.
     */
    class BDChildHolder extends ChilderHolder {
        View spfContentView;
        View sxpContentView;
        View jqsContentView;
        View cbfContentView;
        View bqcContentView;
        View sfContentView;

        View spfNotSaleView;
        View sxpNotSaleView;
        View jqsNotSaleView;
        View cbfNotSaleView;
        View bqcNotSaleView;
        View sfNotSaleView;


        LinearLayout[] spfLayout = new LinearLayout[3];
        LinearLayout[] jqsLayout = new LinearLayout[8];
        LinearLayout[] sxpLayout = new LinearLayout[4];
        LinearLayout[] bqcLayout = new LinearLayout[9];
        LinearLayout[] cbfLayout = new LinearLayout[25];
        LinearLayout[] sfLayout = new LinearLayout[2];

        TextView[] itemSpfTextView = new TextView[3];
        TextView[] itemJqsTextView = new TextView[8];
        TextView[] itemSxpTextView = new TextView[4];
        TextView[] itemBqcTextView = new TextView[9];
        TextView[] itemCbfTextView = new TextView[25];
        TextView[] itemSfTextView = new TextView[2];

        TextView[] spfTextView = new TextView[3];
        TextView[] jqsTextView = new TextView[8];
        TextView[] sxpTextView = new TextView[4];
        TextView[] bqcTextView = new TextView[9];
        TextView[] cbfTextView = new TextView[25];
        TextView[] sfTextView = new TextView[2];

    }

    /**
     * Holds the views shared by all child layouts, plus the detail-panel views painted by
     * showBetInfo. It is cached in the child view's tag.
     */
    class ChilderHolder extends GroupHolder {
        public LinearLayout matchLinearLayout;

        public RelativeLayout matchRelativeLayout;

        public TextView matchIdTextView;

        public TextView matchNameTextView;

        public TextView matchTimeTextView;

        public ImageView downArrowImageView;

        public ImageView upArrowImageView;

        public TextView matchHomeNameTextView;

        public TextView matchVsNameTextView;

        public TextView matchVisitNameTextView;

        public TextView euroTextView;

        public TextView gJcTv;
        public TextView hJcTv;
        public TextView historyVsTv;
        public TextView euroTv;
        public TextView hEtv;
        public TextView gEtv;
        public TextView euroKailiTv;
        public TextView hEKailiTv;
        public TextView gEKailiTv;
        public TextView ya1Tv;
        public TextView ya2Tv;
        public TextView ya3Tv;
        public TextView daxiao1Tv;
        public TextView daxiao2Tv;
        public TextView daxiao3Tv;
        public TextView hTeamTv;
        public TextView gTeamTv;
        public TextView bifa1Tv;
        public TextView bifa2Tv;
        public TextView bifa3Tv;
        public TextView tuijianTv;
        public TextView gameDetailTv;
        public TextView moreDetailTv;

        ImageView ou1Img ,ou2Img,ou3Img;
        public ImageView euroKailiImg;
        public ImageView hEKailiImg;
        public ImageView gEKailiImg;
        public ImageView ya1Img;
        public ImageView ya2Img;
        public ImageView ya3Img;
        public ImageView daxiao1Img;
        public ImageView daxiao2Img;
        public ImageView daxiao3Img;


        public TextView rfspfTv;
        public TextView mLoseTextView;

        public TextView cbfTouZhu;
    }
}
