/*
 * Binds match days and their matches for one play type, fixed by gameId at construction, to an
 * expandable list, and turns taps on option cells into bits of a per-match ItemCode in the shared
 * AbstractMatchCode. getBaseChildView picks each child row's layout and bit range by gameId.
 * initHolder fills the common header, and initItemView wires every option cell to an XClick that
 * sets or clears one bit. For gameId "86" a single button opens a dialog that edits a cloned
 * ItemCode in tmpMatchCode and commits it only on confirm. Expansion state lives in selectArray,
 * keyed by position, and selection changes are reported to the hosting activity as a
 * selected-match count.
 */
package com.prirara.activity.game.bjdcnew;

import android.content.Context;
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

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.DayMatch;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.ZqZjBean;
import com.prirara.code.BDMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BjdcMatchNAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "JclqMatchNadapter";
    /**
     * Adapter-owned copy of the day list. refresh replaces its contents rather than the reference,
     * so later changes to the caller's list are not shown until the next refresh.
     */
    private List<DayMatch> dayMatchs;
    /**
     * Cached dayMatchs.size(), returned by getGroupCount. It is only updated in refresh(List), so
     * it matches the list as long as the list is changed only through that method.
     */
    private int size;
    /**
     * Expansion flags for child rows, keyed "groupPosition_childPosition", e.g. "0_3" for the
     * fourth match of the first day. A key is present with value 1 while that row's
     * matchLinearLayout is open. MClick adds or removes it, and initHolder reads it to restore the
     * state on recycled views.
     */
    HashMap<String, Integer> selectArray = new HashMap<String, Integer>();
    // 玩法ID
    private String gameId;
    private Context context;
    /**
     * Selection store that maps a match key to its ItemCode bit mask. Row cells, HClick, XClick
     * and the dialog's confirm step all read or write it. refresh(AbstractMatchCode) swaps it for
     * another store and redraws.
     */
    private AbstractMatchCode matchCode;
    /**
     * One dialog instance, created in the constructor and reused each time showCBFDialogView shows
     * new content; both dialog buttons close it through dialogCancel.
     */
    protected BaseDialog hhDialog;
    /**
     * Scratch store for the dialog. It holds a clone of one match's ItemCode while the user edits,
     * so matchCode is untouched until confirm. Both dialog buttons call clearItemCode, so it
     * starts empty for the next dialog.
     */
    private AbstractMatchCode tmpMatchCode;
    private List<ZqZjBean> zqZjBeanList;

    /**
     * gameId is set once here and never reassigned, so every child row of this adapter uses the
     * same layout and holder type. That is what lets the builders cast a recycled convertView's
     * tag to BDChildHolder. refresh runs last because it creates the list, sets size and calls
     * notifyDataSetChanged.
     */
    public BjdcMatchNAdapter(Context context, List<DayMatch> dayMatchs,
                             List<ZqZjBean> zqZjBeanList, String gameid, AbstractMatchCode matchCode) {
        super();
        this.gameId = gameid;
        this.zqZjBeanList = zqZjBeanList;
        this.context = context;
        this.matchCode = matchCode;
        this.hhDialog = new BaseDialog(context, "", "");
        tmpMatchCode = new BDMatchCode();
        refresh(dayMatchs);
    }

    /**
     * Copies the given days into the adapter's own list, recomputes size and redraws. The argument
     * must not be null, since ArrayList.addAll throws on null; an empty list gives zero groups.
     * Expansion flags in selectArray are left as they are.
     */
    public void refresh(List<DayMatch> dayMatchs) {
        if (this.dayMatchs == null) {
            this.dayMatchs = new ArrayList<>();
        }
        this.dayMatchs.clear();
        this.dayMatchs.addAll(dayMatchs);
        this.size = this.dayMatchs.size();
        this.notifyDataSetChanged();
    }

    /**
     * Points the adapter at another selection store. On the redraw, cells are repainted from it
     * and get new XClick listeners bound to it.
     */
    public void refresh(AbstractMatchCode abstractMatchCode) {
        this.matchCode = abstractMatchCode;
        this.notifyDataSetChanged();
    }
    /**
     * Keeps the given reference as is, without copying, and redraws.
     */
    public void refreshZj(List<ZqZjBean> zqZjBeanList) {
         this.zqZjBeanList = zqZjBeanList;
        this.notifyDataSetChanged();
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The children of a group are the matches of that day, in list order.
        return dayMatchs.get(groupPosition).getMatchs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Looks up the match by position and hands building to getBaseChildView, which picks the
        // layout for this adapter's gameId.
        Match match = dayMatchs.get(groupPosition).getMatchs()
                .get(childPosition);
        return getBaseChildView(groupPosition, childPosition, convertView,
                match);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the size of that day's match list; an empty list gives 0, so the group shows no
        // children.
        if (dayMatchs.get(groupPosition).getMatchs().size() > 0) {
            return dayMatchs.get(groupPosition).getMatchs().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dayMatchs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Uses the count cached by refresh rather than querying the list.
        return size;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Holder pattern: the header is inflated and its views looked up only when convertView is
        // null. A recycled header carries its GroupHolder in the tag.
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.bjdc_adpater_header, null);
            holder.timeTextView = (TextView) convertView
                    .findViewById(R.id.bjdc_header_time);
            holder.matchTextView = (TextView) convertView
                    .findViewById(R.id.bjdc_header_match);
            holder.arrowImageView = (ImageView) convertView
                    .findViewById(R.id.touzhu_right_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        DayMatch dayMatch = dayMatchs.get(groupPosition);
        holder.timeTextView.setText(dayMatch.getDay());
        // The count comes from the list size, e.g. a day with 12 matches shows "12场比赛".
        holder.matchTextView.setText(dayMatch.getMatchs().size() + "场比赛");
        // The arrow follows the expanded flag passed in on every bind, so recycled headers always
        // show the current direction.
        if (isExpanded) {
            holder.arrowImageView.setImageResource(R.drawable.football_header_up);
        } else {
            holder.arrowImageView
                    .setImageResource(R.drawable.football_header_down);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View getBaseChildView(final int groupPosition,
                                      final int childPosition, View convertView, final Match match) {
        // Dispatch on the fixed gameId: "85", "87", "86", "88", "89" and "84" each have their own
        // builder. For any other value the convertView passed in is returned unchanged.
        if ("85".equals(gameId)) {
            convertView = getRQSPFView(groupPosition, childPosition,
                    convertView, match);
        } else if ("87".equals(gameId)) {
            convertView = getBQCView(groupPosition, childPosition, convertView,
                    match);
        } else if ("86".equals(gameId)) {
            convertView = getCBFView(groupPosition, childPosition, convertView,
                    match);
        } else if ("88".equals(gameId)) {
            convertView = getSXDCView(groupPosition, childPosition,
                    convertView, match);
        } else if ("89".equals(gameId)) {
            convertView = getJQSView(groupPosition, childPosition, convertView,
                    match);
        } else if ("84".equals(gameId)) {
            convertView = getSFView(groupPosition, childPosition, convertView,
                    match);
        }
        return convertView;
    }

    /**
     * Builds a row with eight option cells. The holder is created only for a fresh inflation; a
     * recycled row reuses the one in its tag, and only the data binding below runs again.
     */
    private View getJQSView(int groupPosition, int childPosition,
                                View convertView, final Match match) {
        BDChildHolder jqsViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_bjdc_jqs, null);
            jqsViewHolder = getViewHolder(groupPosition, childPosition,
                    new BDChildHolder(), convertView);
            // 显示正常赛事
            jqsViewHolder.jqsContentView = convertView
                    .findViewById(R.id.ll_bd_jqs_content);
            // 显示停售赛事
            jqsViewHolder.jqsNotSaleView = convertView
                    .findViewById(R.id.ll_bd_jqs_not_sale);
            jqsViewHolder.jqsLayout[0] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_jqs_0);
            jqsViewHolder.jqsLayout[1] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_jqs_1);
            jqsViewHolder.jqsLayout[2] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_jqs_2);
            jqsViewHolder.jqsLayout[3] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_jqs_3);
            jqsViewHolder.jqsLayout[4] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_jqs_4);
            jqsViewHolder.jqsLayout[5] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_jqs_5);
            jqsViewHolder.jqsLayout[6] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_jqs_6);
            jqsViewHolder.jqsLayout[7] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_jqs_7);

            // 初始化title
            jqsViewHolder.itemJqsTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_0_1);
            jqsViewHolder.itemJqsTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_1_1);
            jqsViewHolder.itemJqsTextView[2] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_2_1);
            jqsViewHolder.itemJqsTextView[3] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_3_1);
            jqsViewHolder.itemJqsTextView[4] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_4_1);
            jqsViewHolder.itemJqsTextView[5] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_5_1);
            jqsViewHolder.itemJqsTextView[6] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_6_1);
            jqsViewHolder.itemJqsTextView[7] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_7_1);

            // 初始化SP
            jqsViewHolder.jqsTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_0_2);
            jqsViewHolder.jqsTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_1_2);
            jqsViewHolder.jqsTextView[2] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_2_2);
            jqsViewHolder.jqsTextView[3] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_3_2);
            jqsViewHolder.jqsTextView[4] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_4_2);
            jqsViewHolder.jqsTextView[5] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_5_2);
            jqsViewHolder.jqsTextView[6] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_6_2);
            jqsViewHolder.jqsTextView[7] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_jqs_7_2);
            convertView.setTag(jqsViewHolder);
        } else {
            jqsViewHolder = (BDChildHolder) convertView.getTag();
        }

        // 初始化赛事数据
        initHolder(groupPosition, childPosition, jqsViewHolder, match);

        // Cell i maps to bit and SP index i + 3, so the eight cells cover bits 3 to 10; e.g. cell
        // 0 uses bit 3 and cell 7 uses bit 10. initItemView runs on every bind, so each cell gets
        // the current match's SP, selection colors and a fresh click listener.
        for (int i = 0; i < 8; i++) {
            initItemView(false, i + 3, match, matchCode,
                    jqsViewHolder.jqsLayout[i], jqsViewHolder.itemJqsTextView[i],
                    jqsViewHolder.jqsTextView[i]);
        }

        return convertView;

    }

    /**
     * Builds a row with four option cells. The holder arrays are filled at indices 3 down to 0, in
     * the order of the layout ids below.
     */
    private View getSXDCView(int groupPosition, int childPosition,
                                 View convertView, final Match match) {
        BDChildHolder sxpViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_bjdc_sfds, null);
            sxpViewHolder = getViewHolder(groupPosition, childPosition,
                    new BDChildHolder(), convertView);
            // 显示正常赛事
            sxpViewHolder.sxpContentView = convertView
                    .findViewById(R.id.ll_bd_sfds_content);
            // 显示停售赛事
            sxpViewHolder.sxpNotSaleView = convertView
                    .findViewById(R.id.ll_bd_sfds_not_sale);
            sxpViewHolder.sxpLayout[3] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_sx_up_and_singular);
            sxpViewHolder.sxpLayout[2] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_sx_up_and_dual);
            sxpViewHolder.sxpLayout[1] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_sx_down_and_singular);
            sxpViewHolder.sxpLayout[0] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_sx_down_and_dual);
            sxpViewHolder.itemSxpTextView[3] = (TextView) convertView
                    .findViewById(R.id.tv_match_sx_up_and_singular_1);
            sxpViewHolder.itemSxpTextView[2] = (TextView) convertView
                    .findViewById(R.id.tv_match_sx_up_and_dual_1);
            sxpViewHolder.itemSxpTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_match_sx_down_and_singular_1);
            sxpViewHolder.itemSxpTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_match_sx_down_and_dual_1);
            sxpViewHolder.sxpTextView[3] = (TextView) convertView
                    .findViewById(R.id.tv_match_sx_up_and_singular_2);
            sxpViewHolder.sxpTextView[2] = (TextView) convertView
                    .findViewById(R.id.tv_match_sx_up_and_dual_2);
            sxpViewHolder.sxpTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_match_sx_down_and_singular_2);
            sxpViewHolder.sxpTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_match_sx_down_and_dual_2);
            convertView.setTag(sxpViewHolder);
        } else {
            sxpViewHolder = (BDChildHolder) convertView.getTag();
        }

        // 初始化赛事数据
        initHolder(groupPosition, childPosition, sxpViewHolder, match);

        // Cell i uses bit i + 11, so this row covers bits 11 to 14: index 0 (the down_and_dual id)
        // is bit 11 and index 3 (the up_and_singular id) is bit 14. The loop direction does not
        // change the result, since each call touches only its own cell.
        for (int i = 3; i >= 0; i--) {
            initItemView(false, i + 11, match, matchCode,
                    sxpViewHolder.sxpLayout[i], sxpViewHolder.itemSxpTextView[i],
                    sxpViewHolder.sxpTextView[i]);
        }
        return convertView;
    }

    /**
     * Builds a row with no option cells of its own. Instead, one text view, cbfTouZhu, summarises
     * the selection and opens the full grid in a dialog through HClick.
     */
    private View getCBFView(int groupPosition, int childPosition,
                                View convertView, final Match match) {
        BDChildHolder cbfViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_bjdc_cbf, null);
            cbfViewHolder = getViewHolder(groupPosition, childPosition,
                    new BDChildHolder(), convertView);
            // 显示正常赛事
            cbfViewHolder.cbfContentView = convertView
                    .findViewById(R.id.ll_bd_cbf_Content);
            // 显示停售赛事
            cbfViewHolder.cbfNotSaleView = convertView
                    .findViewById(R.id.ll_bd_cbf_not_sale);
            cbfViewHolder.cbfTouZhu = (TextView) convertView
                    .findViewById(R.id.tv_play_info);
            convertView.setTag(cbfViewHolder);
        } else {
            cbfViewHolder = (BDChildHolder) convertView.getTag();
        }

        // 初始化赛事数据
        initHolder(groupPosition, childPosition, cbfViewHolder, match);

        // Chooses the store key the same way isSelected, HClick, XClick and showCBFDialogView do:
        // matchid when GameConfig.isBD(gameId) holds, itemid otherwise. They must agree, or a
        // selection written under one key is not found under the other.
        String matchId;
        if (GameConfig.isBD(gameId)) {
            matchId = match.getMatchid();
        } else {
            matchId = match.getItemid();
        }
        ItemCode itemCode = matchCode.getItemCode(matchId);
        // No ItemCode means nothing is selected for this match, so the "立刻投注" prompt is shown on
        // white. Otherwise the summary from getMatchItemString is shown on dark yellow. Both
        // branches set text, color and background, so a recycled row never keeps the previous
        // match's look.
        if (itemCode == null) {
            cbfViewHolder.cbfTouZhu.setText("立刻投注");
            cbfViewHolder.cbfTouZhu.setTextColor(context.getResources().getColor(R.color.beidan_color));
            cbfViewHolder.cbfTouZhu.setBackgroundResource(com.keyboard.view.R.color.white);
        } else {
            cbfViewHolder.cbfTouZhu.setText(matchCode.getMatchItemString(gameId, matchId));
            cbfViewHolder.cbfTouZhu.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            cbfViewHolder.cbfTouZhu.setBackgroundResource(R.color.darkyellow);
        }
        // A new HClick is attached on each bind, so the listener refers to this position's match
        // and holder, not the ones a recycled row showed before.
        cbfViewHolder.cbfTouZhu.setOnClickListener(new HClick(groupPosition,
                childPosition, cbfViewHolder, match));
        return convertView;
    }

    /**
     * Builds a row with nine option cells stored at indices 0 to 8.
     */
    private View getBQCView(int groupPosition, int childPosition,
                                View convertView, final Match match) {

        BDChildHolder bqcViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_bjdc_bqc, null);
            bqcViewHolder = getViewHolder(groupPosition, childPosition,
                    new BDChildHolder(), convertView);
            // 显示正常赛事
            bqcViewHolder.bqcContentView = convertView
                    .findViewById(R.id.ll_bd_bqc_content);
            // 显示停售赛事
            bqcViewHolder.bqcNotSaleView = convertView
                    .findViewById(R.id.ll_bd_bqc_not_sale);

            bqcViewHolder.bqcLayout[0] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_double_win);
            bqcViewHolder.bqcLayout[1] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_win_ping);
            bqcViewHolder.bqcLayout[2] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_win_fu);
            bqcViewHolder.bqcLayout[3] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_ping_win);
            bqcViewHolder.bqcLayout[4] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_double_ping);
            bqcViewHolder.bqcLayout[5] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_ping_fu);
            bqcViewHolder.bqcLayout[6] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_fu_win);
            bqcViewHolder.bqcLayout[7] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_fu_ping);
            bqcViewHolder.bqcLayout[8] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_bqc_double_fu);

            // 初始化title
            bqcViewHolder.itemBqcTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_double_win1);
            bqcViewHolder.itemBqcTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_win_ping1);
            bqcViewHolder.itemBqcTextView[2] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_win_fu1);
            bqcViewHolder.itemBqcTextView[3] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_ping_win1);
            bqcViewHolder.itemBqcTextView[4] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_double_ping1);
            bqcViewHolder.itemBqcTextView[5] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_ping_fu1);
            bqcViewHolder.itemBqcTextView[6] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_fu_win1);
            bqcViewHolder.itemBqcTextView[7] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_fu_ping1);
            bqcViewHolder.itemBqcTextView[8] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_double_fu1);

            // 初始化SP
            bqcViewHolder.bqcTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_double_win2);
            bqcViewHolder.bqcTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_win_ping2);
            bqcViewHolder.bqcTextView[2] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_win_fu2);
            bqcViewHolder.bqcTextView[3] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_ping_win2);
            bqcViewHolder.bqcTextView[4] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_double_ping2);
            bqcViewHolder.bqcTextView[5] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_ping_fu2);
            bqcViewHolder.bqcTextView[6] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_fu_win2);
            bqcViewHolder.bqcTextView[7] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_fu_ping2);
            bqcViewHolder.bqcTextView[8] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_bqc_double_fu2);

            convertView.setTag(bqcViewHolder);
        } else {
            bqcViewHolder = (BDChildHolder) convertView.getTag();
        }

        // 初始化赛事数据
        initHolder(groupPosition, childPosition, bqcViewHolder, match);

        // Cell i uses bit i + 40, so the nine cells cover bits 40 to 48. Bit 48 still fits the
        // long mask, since 1L << value is valid up to 63.
        for (int i = 0; i < 9; i++) {
            initItemView(false, i + 40, match, matchCode,
                    bqcViewHolder.bqcLayout[i], bqcViewHolder.itemBqcTextView[i],
                    bqcViewHolder.bqcTextView[i]);
        }
        return convertView;
    }

    /**
     * Builds a row with three option cells. Per their layout ids, index 2 holds the home cell, 1
     * the ping cell and 0 the visite cell.
     */
    private View getRQSPFView(int groupPosition, int childPosition,
                                  View convertView, final Match match) {
        BDChildHolder spfViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_bjdc_rqspf, null);
            spfViewHolder = getViewHolder(groupPosition, childPosition,
                    new BDChildHolder(), convertView);
            // 显示正常赛事
            spfViewHolder.spfContentView = convertView
                    .findViewById(R.id.ll_bd_rqspf_content);
            // 显示停售赛事
            spfViewHolder.spfNotSaleView = convertView
                    .findViewById(R.id.ll_bd_rqspf_not_sale);
            spfViewHolder.spfLayout[2] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_rqspf_home);
            spfViewHolder.spfLayout[1] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_rqspf_ping);
            spfViewHolder.spfLayout[0] = (LinearLayout) convertView
                    .findViewById(R.id.ll_bjdc_rqspf_visite);
            spfViewHolder.itemSpfTextView[2] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_rqspf_home1);
            spfViewHolder.itemSpfTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_rqspf_ping1);
            spfViewHolder.itemSpfTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_rqspf_visite1);
            spfViewHolder.spfTextView[2] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_rqspf_home2);
            spfViewHolder.spfTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_rqspf_ping2);
            spfViewHolder.spfTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_bjdc_rqspf_visite2);
            convertView.setTag(spfViewHolder);
        } else {
            spfViewHolder = (BDChildHolder) convertView.getTag();
        }

        // 初始化赛事数据
        initHolder(groupPosition, childPosition, spfViewHolder, match);

        // RFSPF 让球胜平负
        if (StringUtil.isNotEmpty(match.getLose()) && !"0".equals(match.getLose())) {
            // Shows match.getLose() in brackets when it is non-empty and not "0". The trimmed
            // value is parsed as a double, so it must be numeric or parseDouble throws. A positive
            // value such as "1" shows as a red "(1)", a negative one such as "-1" as "(-1)" in
            // dark green; an empty or "0" value clears the text.
            if (Double.parseDouble(match.getLose().trim()) > 0) {
                spfViewHolder.rfspfTv.setText(DisplayUtil.getRedSpanned("(" + match.getLose() + ")"));
            } else {
                spfViewHolder.rfspfTv.setText("(" + match.getLose() + ")");
                spfViewHolder.rfspfTv.setTextColor(spfViewHolder.rfspfTv.getResources().getColor(R.color.darkgreen));
            }
        } else {
            spfViewHolder.rfspfTv.setText("");
        }

        // Cell i uses bit i, so the three cells cover bits 0 to 2: index 0 is bit 0 and index 2 is
        // bit 2.
        for (int i = 0; i <= 2; i++) {
            initItemView(false, i, match, matchCode,
                    spfViewHolder.spfLayout[i], spfViewHolder.itemSpfTextView[i],
                    spfViewHolder.spfTextView[i]);
        }

        return convertView;
    }

    /**
     * Fills the header views common to every play type and wires row expansion. The holder must
     * come from getViewHolder or getSFViewHolder for the same layout, since only the views those
     * methods looked up are set here.
     */
    private void initHolder(final int groupPosition, final int childPosition,
                            ChilderHolder holder, final Match match) {

        // The end time is shown as characters 10 to 15 followed by "截止". substring(10,16) needs
        // getEndtime() to be at least 16 characters long, or it throws.
        holder.matchIdTextView.setText(match.getMatchid());
        // 设置colorSpan（设置接队的颜色显示）
        holder.matchNameTextView.setText(DisplayUtil.getColorSpanned(
                match.getMatchname(), match.getColor()));
        // 截止时间
        holder.matchTimeTextView.setText(match.getEndtime().substring(10,16) + "截止");

        // Team names of seven or more characters are cut to their first six, e.g. a 7-character
        // name loses its last character while a 6-character name is kept whole. getHostname() and
        // getVisitname() must not be null, since length() is called on them.
        String temp = match.getHostname();

        if (temp.length() >= 7) {
            temp = temp.substring(0, 6);
        }
        holder.matchHomeNameTextView.setText(temp);
        String temp1 = match.getVisitname();
        if (temp1.length() >= 7) {
            temp1 = temp1.substring(0, 6);
        }
        holder.matchVisitNameTextView.setText(temp1);
        // For gameId "84" only the fields above are bound. That layout's holder comes from
        // getSFViewHolder, which looks up no bet, rank or rfspf views, so these calls must stay
        // skipped for it. Every other play type sets the odds texts and the expand toggle.
        if (!"84".equals(gameId)) {
            holder.bet3TextView.setText(match.getBet3());
            holder.bet0TextView.setText(match.getBet0());

            // The row header toggles matchLinearLayout through MClick. A new listener on each bind
            // keeps it tied to this position.
            holder.matchRelativeLayout.setOnClickListener(new MClick(
                    groupPosition, childPosition, holder));

            // When GameConfig.isJCLQ(gameId) is false, the expanded or collapsed state is restored
            // from selectArray, since the view may be recycled from another row. A stored value
            // above 0 shows the up arrow and the panel; no entry shows the down arrow and hides
            // the panel. Both branches set all three views, so nothing leaks from the previous
            // row.
            if (!GameConfig.isJCLQ(gameId)) {
                String key = groupPosition + "_" + childPosition;
                Integer beanValue = selectArray.get(key);
                int type = 0;
                if (beanValue != null) {
                    type = beanValue;
                }
                if (type > 0) {
                    holder.downArrowImageView.setVisibility(ViewGroup.GONE);
                    holder.upArrowImageView.setVisibility(ViewGroup.VISIBLE);
                    holder.matchLinearLayout.setVisibility(ViewGroup.VISIBLE);
                } else {
                    holder.downArrowImageView.setVisibility(ViewGroup.VISIBLE);
                    holder.upArrowImageView.setVisibility(ViewGroup.GONE);
                    holder.matchLinearLayout.setVisibility(ViewGroup.GONE);
                }

                holder.bet1TextView.setText(match.getBet1());
                // Empty ranks are shown as "--".
                holder.homeRankTextView.setText(StringUtil.isEmpty(match
                        .getHlevel()) ? "--" : match.getHlevel());
                holder.visitRankTextView.setText(StringUtil.isEmpty(match
                        .getVlevel()) ? "--" : match.getVlevel());
            }
        }
    }

    /**
     * Looks up the header views shared by the non-"84" child layouts and stores them on the
     * holder. It runs once per inflation, before the builder adds its own cells.
     */
    private BDChildHolder getViewHolder(final int groupPosition,
                                            final int childPosition, BDChildHolder viewHolder, View convertView) {

        viewHolder.matchLinearLayout = (LinearLayout) convertView
                .findViewById(R.id.match_handle);
        viewHolder.matchRelativeLayout = (RelativeLayout) convertView
                .findViewById(R.id.match_layout);
        viewHolder.matchIdTextView = (TextView) convertView
                .findViewById(R.id.tv_match_id);
        viewHolder.matchNameTextView = (TextView) convertView
                .findViewById(R.id.tv_match_name);
        viewHolder.matchTimeTextView = (TextView) convertView
                .findViewById(R.id.tv_match_time);

        viewHolder.downArrowImageView = (ImageView) convertView
                .findViewById(R.id.match_arrow1);
        viewHolder.upArrowImageView = (ImageView) convertView
                .findViewById(R.id.match_arrow);

        viewHolder.matchHomeNameTextView = (TextView) convertView
                .findViewById(R.id.tv_home_team);
        viewHolder.matchVisitNameTextView = (TextView) convertView
                .findViewById(R.id.tv_visit_team);
        viewHolder.bet3TextView = (TextView) convertView
                .findViewById(R.id.fb_title_win);
        viewHolder.bet0TextView = (TextView) convertView
                .findViewById(R.id.fb_title_lose);
        viewHolder.bet1TextView = (TextView) convertView
                .findViewById(R.id.fb_title_equal);
        viewHolder.homeRankTextView = (TextView) convertView.findViewById(R.id.tv_home_rank);
        viewHolder.visitRankTextView = (TextView) convertView.findViewById(R.id.tv_visit_rank);
        viewHolder.rfspfTv = (TextView) convertView.findViewById(R.id.tv_rfspf);
        return viewHolder;
    }

    /**
     * Binds one option cell: SP text from match.getSp(value), a new XClick that toggles bit value
     * in mCode, and the selected or plain colors from isSelected. The same value serves as SP
     * index and bit position, so both must follow one numbering. isHH is only passed on to XClick.
     */
    protected void initItemView(boolean isHH, final int value, Match match,
                                AbstractMatchCode mCode, LinearLayout layout, TextView tilteTextView,
                                TextView spTextView) {
        spTextView.setText(match.getSp(value));// 设置SP值
        layout.setOnClickListener(new XClick(isHH, value, match, mCode, layout,
                tilteTextView, spTextView));
        showSelectView(isSelected(value, match, mCode), layout, tilteTextView,
                spTextView);
    }

    /**
     * Tests a single bit of the match's mask. E.g. value 2 with a stored mask of 5 (binary 101)
     * gives 4 & 5 = 4, one bit set, so true; value 1 gives 2 & 5 = 0, so false. A match with no
     * ItemCode is never selected.
     */
    protected boolean isSelected(int value, Match match, AbstractMatchCode mCode) {
        String matchId;
        if (GameConfig.isBD(gameId)) {
            matchId = match.getMatchid();
        } else {
            matchId = match.getItemid();
        }
        ItemCode itemCode = mCode.getItemCode(matchId);
        if (itemCode != null) {
            return (Long.bitCount((1L << value) & itemCode.getValue()) > 0);
        }
        return false;
    }

    /**
     * The boolean chooses the selected look: dark yellow background with white texts when true,
     * white background with the beidan colors when false. Both branches set all three views, so a
     * recycled cell loses its old look.
     */
    protected void showSelectView(boolean isHH, LinearLayout layout,
                                  TextView tilteTextView, TextView spTextView) {
        if (isHH) {
            layout.setBackgroundResource(R.color.darkyellow);
            tilteTextView.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            spTextView.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
        } else {
            layout.setBackgroundResource(com.keyboard.view.R.color.white);
            tilteTextView.setTextColor(context.getResources()
                    .getColor(R.color.beidan_color));
            spTextView.setTextColor(context.getResources()
                    .getColor(R.color.beidan_color_zhi));
        }
    }

    /**
     * Opens the full option grid for one match in hhDialog. Any current selection is cloned into
     * tmpMatchCode, so taps in the dialog change only the copy. Confirm copies the result back
     * into matchCode; cancel throws it away.
     */
    public void showCBFDialogView(final int groupPosition,
                                  final int childPosition, final BDChildHolder holder,
                                  final Match match) {
        // 弹出比分选择对话框
        String matchId;
        if (GameConfig.isBD(gameId)) {
            matchId = match.getMatchid();
        } else {
            matchId = match.getItemid();
        }
        final ItemCode item = matchCode.getItemCode(matchId);
        // With no stored ItemCode, tmpMatchCode gets no entry, and the first tap in the dialog
        // creates one through XClick. If clone throws, the stack trace is printed and the dialog
        // opens as if nothing were selected.
        if (item != null) {
            try {
                tmpMatchCode.putItemCode(matchId, item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // The dialog view is inflated fresh on each call, so its holder and listeners never carry
        // state from an earlier dialog.
        View v = LayoutInflater.from(context).inflate(R.layout.pop_bd_cbf,
                null);
        CBFView cbfViewHolder = new CBFView();

        cbfViewHolder.cancelBt = (Button) v.findViewById(R.id.btn_cancel);
        cbfViewHolder.homeTeamTv = (TextView) v
                .findViewById(R.id.tv_home_team);
        cbfViewHolder.homeTeamNoTv = (TextView) v
                .findViewById(R.id.tv_home_team_no);
        cbfViewHolder.visitTeamTv = (TextView) v
                .findViewById(R.id.tv_visit_team);
        cbfViewHolder.visitTeamNoTv = (TextView) v
                .findViewById(R.id.tv_visit_team_no);
        cbfViewHolder.comfirmBt = (Button) v.findViewById(R.id.btn_confirm);
        // initCBFHolder accepts a CBFView because CBFView extends BDChildHolder, which owns the
        // 25-entry cbf arrays.
        initCBFHolder(cbfViewHolder, v);

        // Bit 1 of getIfsale() decides whether the tv_cbf_dg_logo view stays visible. When ifsale
        // & 2 is 0, as for ifsale 1, it is hidden; ifsale 2 or 3 keeps it.
        if (Long.bitCount(match.getIfsale() & 2L) == 0) {
            v.findViewById(R.id.tv_cbf_dg_logo).setVisibility(View.GONE);
        }
        cbfViewHolder.homeTeamTv.setText(match.getHostname());
        cbfViewHolder.visitTeamTv.setText(match.getVisitname());
        // 将SP填入图标和文字中

        for (int i = 0; i < 25; i++) {
            // Cell i uses bit i + 15, so the 25 cells cover bits 15 to 39. They read and write
            // tmpMatchCode rather than matchCode, so the dialog opens with the cloned selection
            // painted.
            initItemView(false, i + 15, match, tmpMatchCode,
                    cbfViewHolder.cbfLayout[i], cbfViewHolder.itemCbfTextView[i],
                    cbfViewHolder.cbfTextView[i]);
        }
        cbfViewHolder.cancelBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel discards the edited copy; matchCode and the row's summary keep their
                // previous state.
                tmpMatchCode.clearItemCode();
                hhDialog.dialogCancel();
            }
        });

        // Captured for the confirm listener, which runs after this method has returned.
        final String key = matchId;

        cbfViewHolder.comfirmBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm commits the copy. An absent or all-zero mask removes the match from
                // matchCode and resets the row button to "立刻投注". Otherwise the copy replaces the
                // stored ItemCode and the button shows getMatchItemString; e.g. a mask with bits
                // 15 and 16 set has bitCount 2 and is stored. The holder updated is the one bound
                // when the dialog opened.
                BDChildHolder holder1 = holder;
                ItemCode tmpItem = tmpMatchCode.getItemCode(key);
                if (tmpItem == null
                        || Long.bitCount(tmpItem.getValue()) == 0) {
                    matchCode.removeItemCode(key);
                    holder1.cbfTouZhu.setText("立刻投注");
                    holder1.cbfTouZhu.setTextColor(context.getResources().getColor(R.color.beidan_color_zhi));
                } else {
                    matchCode.putItemCode(key, tmpItem);
                    holder1.cbfTouZhu.setText(matchCode.getMatchItemString(gameId, key));
                    holder1.cbfTouZhu.setTextColor(context.getResources().getColor(R.color.beidan_color));
                }
                // tmpMatchCode is cleared only after its result has been read, so the next dialog
                // starts empty. Then, when the context is a BjdcNAcitvity, its selected-match text
                // is refreshed.
                tmpMatchCode.clearItemCode();
                if (context instanceof BjdcNAcitvity) {
                    ((BjdcNAcitvity) context).setMatchNoText("已选择" + matchCode.selectMatchNum(gameId) + "场比赛", true);
                }
                hhDialog.dialogCancel();
            }
        });

        hhDialog.showDialog();
        hhDialog.showView(v);
    }

    /**
     * Fills the 25-cell arrays from the dialog layout. Layout ids 1 to 9, 11 to 14 and 16 to 24 go
     * to the same index, but id 10 goes to index 0, id 15 to index 10 and id 25 to index 15. With
     * the + 15 offset in showCBFDialogView, id 1 is bit 16, id 10 is bit 15, id 15 is bit 25 and
     * id 25 is bit 30.
     */
    private void initCBFHolder(BDChildHolder holder, View view) {
        holder.cbfLayout[1] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_1);
        holder.cbfLayout[2] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_2);
        holder.cbfLayout[3] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_3);
        holder.cbfLayout[4] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_4);
        holder.cbfLayout[5] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_5);
        holder.cbfLayout[6] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_6);
        holder.cbfLayout[7] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_7);
        holder.cbfLayout[8] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_8);
        holder.cbfLayout[9] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_9);
        holder.cbfLayout[0] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_10);

        holder.cbfLayout[11] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_11);
        holder.cbfLayout[12] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_12);
        holder.cbfLayout[13] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_13);
        holder.cbfLayout[14] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_14);
        holder.cbfLayout[10] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_15);

        holder.cbfLayout[16] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_16);
        holder.cbfLayout[17] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_17);
        holder.cbfLayout[18] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_18);
        holder.cbfLayout[19] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_19);
        holder.cbfLayout[20] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_20);
        holder.cbfLayout[21] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_21);
        holder.cbfLayout[22] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_22);
        holder.cbfLayout[23] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_23);
        holder.cbfLayout[24] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_24);
        holder.cbfLayout[15] = (LinearLayout) view
                .findViewById(R.id.ll_match_cbf_25);

        // 初始化title
        holder.itemCbfTextView[1] = (TextView) view
                .findViewById(R.id.tv_match_cbf_1);
        holder.itemCbfTextView[2] = (TextView) view
                .findViewById(R.id.tv_match_cbf_2);
        holder.itemCbfTextView[3] = (TextView) view
                .findViewById(R.id.tv_match_cbf_3);
        holder.itemCbfTextView[4] = (TextView) view
                .findViewById(R.id.tv_match_cbf_4);
        holder.itemCbfTextView[5] = (TextView) view
                .findViewById(R.id.tv_match_cbf_5);
        holder.itemCbfTextView[6] = (TextView) view
                .findViewById(R.id.tv_match_cbf_6);
        holder.itemCbfTextView[7] = (TextView) view
                .findViewById(R.id.tv_match_cbf_7);
        holder.itemCbfTextView[8] = (TextView) view
                .findViewById(R.id.tv_match_cbf_8);
        holder.itemCbfTextView[9] = (TextView) view
                .findViewById(R.id.tv_match_cbf_9);
        holder.itemCbfTextView[0] = (TextView) view
                .findViewById(R.id.tv_match_cbf_10);

        holder.itemCbfTextView[11] = (TextView) view
                .findViewById(R.id.tv_match_cbf_11);
        holder.itemCbfTextView[12] = (TextView) view
                .findViewById(R.id.tv_match_cbf_12);
        holder.itemCbfTextView[13] = (TextView) view
                .findViewById(R.id.tv_match_cbf_13);
        holder.itemCbfTextView[14] = (TextView) view
                .findViewById(R.id.tv_match_cbf_14);
        holder.itemCbfTextView[10] = (TextView) view
                .findViewById(R.id.tv_match_cbf_15);
        holder.itemCbfTextView[16] = (TextView) view
                .findViewById(R.id.tv_match_cbf_16);
        holder.itemCbfTextView[17] = (TextView) view
                .findViewById(R.id.tv_match_cbf_17);
        holder.itemCbfTextView[18] = (TextView) view
                .findViewById(R.id.tv_match_cbf_18);
        holder.itemCbfTextView[19] = (TextView) view
                .findViewById(R.id.tv_match_cbf_19);
        holder.itemCbfTextView[20] = (TextView) view
                .findViewById(R.id.tv_match_cbf_20);
        holder.itemCbfTextView[21] = (TextView) view
                .findViewById(R.id.tv_match_cbf_21);
        holder.itemCbfTextView[22] = (TextView) view
                .findViewById(R.id.tv_match_cbf_22);
        holder.itemCbfTextView[23] = (TextView) view
                .findViewById(R.id.tv_match_cbf_23);
        holder.itemCbfTextView[24] = (TextView) view
                .findViewById(R.id.tv_match_cbf_24);
        holder.itemCbfTextView[15] = (TextView) view
                .findViewById(R.id.tv_match_cbf_25);

        // 初始化SP
        holder.cbfTextView[1] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_1);
        holder.cbfTextView[2] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_2);
        holder.cbfTextView[3] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_3);
        holder.cbfTextView[4] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_4);
        holder.cbfTextView[5] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_5);
        holder.cbfTextView[6] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_6);
        holder.cbfTextView[7] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_7);
        holder.cbfTextView[8] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_8);
        holder.cbfTextView[9] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_9);
        holder.cbfTextView[0] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_10);

        holder.cbfTextView[11] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_11);
        holder.cbfTextView[12] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_12);
        holder.cbfTextView[13] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_13);
        holder.cbfTextView[14] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_14);
        holder.cbfTextView[10] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_15);

        holder.cbfTextView[16] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_16);
        holder.cbfTextView[17] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_17);
        holder.cbfTextView[18] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_18);
        holder.cbfTextView[19] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_19);
        holder.cbfTextView[20] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_20);
        holder.cbfTextView[21] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_21);
        holder.cbfTextView[22] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_22);
        holder.cbfTextView[23] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_23);
        holder.cbfTextView[24] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_24);
        holder.cbfTextView[15] = (TextView) view
                .findViewById(R.id.tv_match_cbf_sp_25);
    }

    /**
     * Builds the row for gameId "84" with two option cells. Its holder comes from getSFViewHolder,
     * which looks up fewer header views than getViewHolder, matching what initHolder binds for
     * this id.
     */
    private View getSFView(int groupPosition, int childPosition,
                               View convertView, final Match match) {
        BDChildHolder sfViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_bjdc_sf, null);
            sfViewHolder = getSFViewHolder(groupPosition, childPosition,
                    new BDChildHolder(), convertView);
            sfViewHolder.mLoseTextView = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_close);
            sfViewHolder.sfLayout[0] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_sf_zhu_win);
            sfViewHolder.sfLayout[1] = (LinearLayout) convertView
                    .findViewById(R.id.ll_match_bd_sf_zhu_fu);
            sfViewHolder.itemSfTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_sf_zhu_win1);
            sfViewHolder.itemSfTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_sf_zhu_fu1);
            sfViewHolder.sfTextView[0] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_sf_zhu_win2);
            sfViewHolder.sfTextView[1] = (TextView) convertView
                    .findViewById(R.id.tv_match_bd_sf_zhu_fu2);
            convertView.setTag(sfViewHolder);
        } else {
            sfViewHolder = (BDChildHolder) convertView.getTag();
        }

        // 初始化赛事数据
        initHolder(groupPosition, childPosition, sfViewHolder, match);

        // The plain value is set first, so the text is always replaced on a recycled row before
        // the branch below may restyle it. When non-empty, the trimmed value is parsed as a
        // double, so it must be numeric. A positive value goes through getRedSpanned; any other
        // value is shown in dark green.
        sfViewHolder.mLoseTextView.setText(match.getLose());

        // 让分胜负 主负，主胜
        if (StringUtil.isNotEmpty(match.getLose()) && !"0".equals("+" + match.getLose())) {
            if (Double.parseDouble(match.getLose().trim()) > 0) {
                sfViewHolder.mLoseTextView.setText(DisplayUtil.getRedSpanned(match.getLose()));
            } else {
                sfViewHolder.mLoseTextView.setText(match.getLose());
                sfViewHolder.mLoseTextView.setTextColor(sfViewHolder.mLoseTextView.getResources().getColor(R.color.darkgreen));
            }
        }

        // Cell i uses bit i, so the two cells cover bits 0 and 1.
        for (int i = 0; i < 2; i++) {
            initItemView(false, i, match, matchCode, sfViewHolder.sfLayout[i],
                    sfViewHolder.itemSfTextView[i], sfViewHolder.sfTextView[i]);
        }

        return convertView;
    }

    /**
     * Looks up the content and not-sale panels and the header views for this layout. It skips the
     * bet, rank and rfspf views that getViewHolder finds, which is why initHolder binds none of
     * them for "84".
     */
    private BDChildHolder getSFViewHolder(int groupPosition, int childPosition,
                                          BDChildHolder viewHolder, View convertView) {
        // 显示正常赛事
        viewHolder.sfContentView = convertView
                .findViewById(R.id.ll_bd_sf_content);
        // 显示停售赛事
        viewHolder.sfNotSaleView = convertView
                .findViewById(R.id.ll_bd_sf_not_sale);
        viewHolder.matchLinearLayout = (LinearLayout) convertView
                .findViewById(R.id.match_handle);
        viewHolder.matchRelativeLayout = (RelativeLayout) convertView
                .findViewById(R.id.match_layout);
        viewHolder.matchIdTextView = (TextView) convertView
                .findViewById(R.id.tv_match_id);
        viewHolder.matchNameTextView = (TextView) convertView
                .findViewById(R.id.tv_match_name);
        viewHolder.matchTimeTextView = (TextView) convertView
                .findViewById(R.id.tv_match_time);

        viewHolder.downArrowImageView = (ImageView) convertView
                .findViewById(R.id.match_arrow1);
        viewHolder.upArrowImageView = (ImageView) convertView
                .findViewById(R.id.match_arrow);

        viewHolder.matchHomeNameTextView = (TextView) convertView
                .findViewById(R.id.tv_home_team);
        viewHolder.matchVisitNameTextView = (TextView) convertView
                .findViewById(R.id.tv_visit_team);
        return viewHolder;
    }

    /**
     * Header holder, stored in the tag of each group view.
     */
    class GroupHolder {
        TextView timeTextView;
        TextView matchTextView;
        ImageView arrowImageView;
    }

    /**
     * Child holder with the header views shared by every play type. The fields inherited from
     * GroupHolder are not set on child rows.
     */
    class ChilderHolder extends GroupHolder {
        // 赛事ID，赛事名称,赛事截止时间
        public TextView matchIdTextView, matchNameTextView, matchTimeTextView;
        public TextView homeRankTextView, visitRankTextView;
        public TextView matchHomeNameTextView, matchVsNameTextView,
                matchVisitNameTextView;
        public TextView homeHisTextView, visitHisTextView, euroTextView;
        public ImageView downArrowImageView, upArrowImageView;
        public TextView bet3TextView, bet1TextView, bet0TextView;// 固定赔率 胜平负

        public LinearLayout matchLinearLayout;
        public RelativeLayout matchRelativeLayout;
        public TextView rfspfTv;// 让球文本框
        public TextView mLoseTextView;// 亚盘的让球
        public TextView cbfTouZhu;// 投注
    }

    /**
     * Holder for the dialog view only. It reuses BDChildHolder's cbf arrays and adds the dialog's
     * buttons and team texts.
     */
    class CBFView extends BDChildHolder {
        Button cancelBt, comfirmBt;
        TextView homeTeamTv, homeTeamNoTv, visitTeamTv, visitTeamNoTv;
    }

    /**
     * Each play type has three parallel arrays (layouts, titles and SP texts) of the same length,
     * and index i of each belongs to the same cell. The lengths match the builders' loop bounds,
     * e.g. 9 for the bqc arrays covering bits 40 to 48. One holder class serves all rows; only the
     * arrays for the adapter's gameId get filled.
     */
    class BDChildHolder extends ChilderHolder {

        View spfContentView, jqsContentView, sxpContentView, bqcContentView,
                cbfContentView, sfContentView;
        View spfNotSaleView, jqsNotSaleView, sxpNotSaleView, bqcNotSaleView,
                cbfNotSaleView, sfNotSaleView;

        // 初始化LinearLayout
        LinearLayout[] spfLayout = new LinearLayout[3];
        LinearLayout[] jqsLayout = new LinearLayout[8];
        LinearLayout[] sxpLayout = new LinearLayout[4];
        LinearLayout[] bqcLayout = new LinearLayout[9];
        LinearLayout[] cbfLayout = new LinearLayout[25];
        LinearLayout[] sfLayout = new LinearLayout[2];

        // 初始化title
        TextView[] itemSpfTextView = new TextView[3];
        TextView[] itemJqsTextView = new TextView[8];
        TextView[] itemSxpTextView = new TextView[4];
        TextView[] itemBqcTextView = new TextView[9];
        TextView[] itemCbfTextView = new TextView[25];
        TextView[] itemSfTextView = new TextView[2];

        // 初始化SP
        TextView[] spfTextView = new TextView[3];
        TextView[] jqsTextView = new TextView[8];
        TextView[] sxpTextView = new TextView[4];
        TextView[] bqcTextView = new TextView[9];
        TextView[] cbfTextView = new TextView[25];
        TextView[] sfTextView = new TextView[2];

    }

    /**
     * Click handler for the summary button. For a match not yet in matchCode, it stops with a
     * toast showing getMaxMatch once attachMaxMatch returns false. Matches already selected can
     * always be edited. Only gameId "86" goes on to open the dialog.
     */
    public class HClick implements View.OnClickListener {
        int gpos, cpos;
        BDChildHolder holder;
        Match match;

        public HClick(final int groupPosition, final int childPosition,
                      BDChildHolder viewHolder, Match match) {
            gpos = groupPosition;
            cpos = childPosition;
            this.holder = viewHolder;
            this.match = match;
        }

        @Override
        public void onClick(View arg0) {
            String matchId;
            if (GameConfig.isBD(gameId)) {
                matchId = match.getMatchid();
            } else {
                matchId = match.getItemid();
            }
            ItemCode itemCode = matchCode.getItemCode(matchId);
            if (!matchCode.attachMaxMatch(gameId) && itemCode == null) {
                Toast.makeText(context,
                        "最多只能选择" + matchCode.getMaxMatch(gameId) + "场",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // For any other id the click ends after the limit check.
            if ("86".equals(gameId)) {
                showCBFDialogView(gpos, cpos, holder, match);
            }
        }
    }

    /**
     * Toggles a child row's detail panel. The stored value steps 0, 1, 0: (0 + 1) % 2 = 1 is
     * stored, and (1 + 1) % 2 = 0 removes the key, so the map holds only open rows. The views are
     * changed directly here, and initHolder reapplies the state when the row is rebound.
     */
    class MClick implements View.OnClickListener {
        int gpos, cpos;
        ChilderHolder holder;

        public MClick(int gpos, int cpos, ChilderHolder holder) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            String key = gpos + "_" + cpos;
            Integer isSelectV = selectArray.get(key);
            int isSelect = isSelectV == null ? 0 : isSelectV;
            isSelect++;
            isSelect = isSelect % 2;
            if (isSelect > 0) {
                selectArray.put(key, isSelect);
                holder.downArrowImageView.setVisibility(ViewGroup.GONE);
                holder.upArrowImageView.setVisibility(ViewGroup.VISIBLE);
                holder.matchLinearLayout.setVisibility(ViewGroup.VISIBLE);
            } else {
                selectArray.remove(key);
                holder.downArrowImageView.setVisibility(ViewGroup.VISIBLE);
                holder.upArrowImageView.setVisibility(ViewGroup.GONE);
                holder.matchLinearLayout.setVisibility(ViewGroup.GONE);
            }
        }
    }

    /**
     * Toggles one option bit of one match in the store captured at bind time (matchCode for row
     * cells, tmpMatchCode in the dialog), then repaints the tapped cell.
     */
    public class XClick implements View.OnClickListener {
        int value;
        Match match;
        LinearLayout layout;
        TextView titleTextView, spTextView, playInfoTv;
        AbstractMatchCode mCode;
        boolean isHH;

        public XClick(boolean isHH, int position, Match match,
                      AbstractMatchCode mCode, LinearLayout layout,
                      TextView titleTextView, TextView spTextView) {
            this.value = position;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;
        }
        /**
         * Same as the constructor above, plus a summary text view that is updated after each
         * toggle.
         */
        public XClick(boolean isHH, int position, Match match,
                      AbstractMatchCode mCode, LinearLayout layout,
                      TextView titleTextView, TextView spTextView,TextView playInfoTv) {
            this.value = position;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;
            this.playInfoTv = playInfoTv;
        }

        @Override
        public void onClick(View view) {
            String matchId = null;
            if (GameConfig.isBD(gameId)) {
                matchId = match.getMatchid();
            } else {
                matchId = match.getItemid();
            }
            ItemCode itemCode = mCode.getItemCode(matchId);
            // The limit applies only to adding a new match. If attachMaxMatch is false and the
            // match has no ItemCode yet, a toast is shown and nothing changes; toggling options of
            // an already selected match is always allowed.
            if (!mCode.attachMaxMatch(gameId) && itemCode == null) {
                Toast.makeText(context,
                        "最多只能选择" + mCode.getMaxMatch(gameId) + "场",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            boolean isSelect;
            // Three cases on the mask. With no ItemCode, one is created with only this bit, e.g.
            // value 3 gives 8. If the bit is set it is cleared, and a mask that becomes 0 is
            // removed from the store so the match stops counting as selected: 8 with value 3 goes
            // to 0 and is removed, while 12 goes to 4 and is kept. If the bit is clear it is set,
            // e.g. 4 with value 3 becomes 12.
            if (itemCode == null) {
                itemCode = new ItemCode(match, 1L << value);
                mCode.putItemCode(matchId, itemCode);
                isSelect = true;
            } else {// 如果投注里面存在
                if (Long.bitCount((1L << value) & itemCode.getValue()) > 0) {// 如果存在则删除
                    itemCode.setValue(itemCode.getValue() & ~(1L << value));
                    if (Long.bitCount(itemCode.getValue()) == 0) {// 为空的情况
                        mCode.removeItemCode(matchId);
                    } else {
                        mCode.putItemCode(matchId, itemCode);
                    }
                    isSelect = false;
                } else {
                    itemCode.setValue(itemCode.getValue() | (1L << value));
                    mCode.putItemCode(matchId, itemCode);
                    isSelect = true;
                }
            }
            // isSelect holds the new state of this one bit, so only the tapped cell is repainted.
            showSelectView(isSelect, layout, titleTextView, spTextView);
            // Only the eight-argument constructor sets playInfoTv. When it is set, the label shows
            // a prompt for an empty mask ("更多选项" for gameId "71", "立刻投注" otherwise), or the option
            // count from matchCode.getMatchItemNo.
            if (playInfoTv != null) {
                if (itemCode == null
                        || Long.bitCount(itemCode.getValue()) == 0) {
                    if ("71".equals(gameId)){
                        playInfoTv.setText("更多选项");
                    }else {
                        playInfoTv.setText("立刻投注");
                    }
                    playInfoTv.setTextColor(ContextCompat.getColor(context,
                            R.color.beidan_color));
                } else {
                    playInfoTv.setText("已选 "
                            + matchCode.getMatchItemNo(gameId, matchId) + "项");
                    playInfoTv.setTextColor(ContextCompat.getColor(context,
                            R.color.tv_blue));
                }
            }
            // The hosting activity gets the new selected-match count only when the isHH value
            // passed in is false. Contexts of other types are not notified.
            if (context instanceof BjdcNAcitvity) {
                if (!isHH) {
                    ((BjdcNAcitvity) context).setMatchNoText("已选择"
                            + mCode.selectMatchNum(gameId) + "场比赛", false);
                }
            } else if (context instanceof BjdcSfNActivity) {
                if (!isHH) {
                    ((BjdcSfNActivity) context).setMatchNoText("已选择"
                            + mCode.selectMatchNum(gameId) + "场比赛", false);
                }
            }
        }
    }
}
