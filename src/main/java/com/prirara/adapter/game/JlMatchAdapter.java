/*
 * Backs an expandable list of basketball matches grouped by day. Each child row lets the user
 * toggle selections, which are stored as bits of an ItemCode in an AbstractMatchCode, and can open
 * panels with fetched SP history and match statistics. The gameId fixed at construction picks one
 * of five row builders through getBaseChildView, and every row then passes through initHolder for
 * the shared header, arrows and cached SP data. Row state that must outlive view recycling sits in
 * adapter maps keyed by position or match id; click handlers change those maps and call
 * notifyDataSetChanged so the next bind redraws from them. The dialogs edit a cloned ItemCode in
 * tmpMatchCode and copy it into matchCode only on confirm, while network replies are cached in
 * JlSpMap and zhanjiMap and drawn on the main thread.
 */
package com.prirara.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.prirara.activity.game.jclqnew.JlBetActivity;
import com.prirara.activity.game.jclqnew.JlSpBean;
import com.prirara.activity.match.BasketballDetailYLActivity;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.DayMatch;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.ZqZjBean;
import com.prirara.bean.game.MatchBetBean;
import com.prirara.code.JclqMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class JlMatchAdapter extends BaseExpandableListAdapter {

    /**
     * Day groups shown as the list's groups. refresh(list) replaces its contents in place, and
     * every group and child position in the adapter indexes into this list.
     */
    private List<DayMatch> dayMatchs;
    private Context context;
    /**
     * Group count cached by refresh(list) and returned by getGroupCount. Nothing else recomputes
     * it, so dayMatchs has to change only through refresh(list) or the count and the list drift
     * apart.
     */
    private int size;
    /**
     * Live selection store for the bet screen. List-row XClick taps, isSelected and both dialog
     * confirm buttons read or write it. Entries are keyed by match id when GameConfig.isBD(gameId)
     * is true and by item id otherwise, and every lookup in this adapter follows that same rule.
     */
    private AbstractMatchCode matchCode;
    /**
     * Scratch selection store for the two dialogs. Each dialog seeds it with a clone of the
     * match's ItemCode, XClick edits it, and both cancel and confirm clear it. matchCode therefore
     * changes only when confirm copies the result back.
     */
    private AbstractMatchCode tmpMatchCode;
    /**
     * One dialog object reused by showHHDialogView and showSFCDialogView. Each call hands it a
     * freshly inflated content view and shows it again.
     */
    protected BaseDialog hhDialog;
    private List<ZqZjBean> zqZjBeanList;
    private static final String TAG = "JlMatchAdapter";

    /**
     * Rows whose detail panel is open, keyed "group_child" (e.g. "0_3") with value 1. MClick adds
     * and removes entries, and initHolder reads them on every bind. The keys are positions, so
     * refresh(list) leaves them in place, and they then apply to whatever match sits at that
     * position.
     */
    HashMap<String, Integer> selectArray = new HashMap<>();
    /**
     * Rows whose SP history panel is open, keyed and valued like selectArray. The toggle handlers
     * (SfClick, RfsfClick, SfcClick, DxfClick and the three hh handlers) write it, and initHolder
     * decides the arrows and matchSpLl from it.
     */
    HashMap<String, Integer> spSelectArray = new HashMap<>();
    /**
     * Match statistics beans from showMatchDetail, keyed by item id. EURO reads the umatchid from
     * here, so a match whose detail panel was never opened launches the detail screen with "--" as
     * its id.
     */
    private HashMap<String, MatchBetBean> zhanjiMap = new HashMap<>();
    /**
     * SP history beans per item id, filled by getSPValue. initHolder redraws from here on every
     * bind, so a recycled row shows its match's history without a new request.
     */
    private HashMap<String, JlSpBean> JlSpMap = new HashMap<>();

    /**
     * Ids of rows whose toggle button is active. Single-section rows store the bare match id;
     * getHHView rows store the match id plus "1", "2" or "3" for the sf, rfsf or dxf toggle. The
     * hh handlers keep at most one suffixed id per match by removing the others before adding
     * their own.
     */
    private List<String> matchindex = new ArrayList<>();
    /**
     * For sfc rows, which half of the SP grid to show per match id: 2 shows the sfcwinll rows and
     * 1 the sfclosell rows. getSfcView unboxes this value for any match id found in matchindex, so
     * an entry has to exist whenever the id is there; SfcClick writes one in the same click that
     * adds the id.
     */
    private HashMap<String, Integer> sfcItemMap = new HashMap<>();
    /**
     * For hh rows, which SP panel setHhVD shows per match id: 0 none, 1 llHhSf, 2 llHhRfsf, 3
     * llHhDxf. Each hh handler writes it alongside its matchindex change.
     */
    private HashMap<String, Integer> hhItemMap = new HashMap<>();
    /**
     * Fixed for the adapter's life. It picks the row builder, the panel in showSpInfo and the
     * dialog in HClick, and it is passed to every matchCode call. Because it never changes, every
     * recycled convertView was inflated by the same builder, which the casts of its tag rely on.
     */
    private String gameId;

    /**
     * matchCode is the caller's store and is written directly by row taps and dialog confirms. The
     * list is only copied into dayMatchs by refresh(list), not kept.
     */
    public JlMatchAdapter(Context context, List<DayMatch> list,
            List<ZqZjBean> zqZjBeanList, String gameId,
            AbstractMatchCode matchCode) {
        this.gameId = gameId;
        this.zqZjBeanList = zqZjBeanList;
        this.context = context;
        this.matchCode = matchCode;
        hhDialog = new BaseDialog(context, "", "");
        tmpMatchCode = new JclqMatchCode();
        refresh(list);
        matchindex.clear();
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, so later changes
     * to the caller's list reach the adapter only through another call. An empty list gives size 0
     * and no groups; a null list throws from addAll.
     */
    public void refresh(List<DayMatch> list) {
        if (dayMatchs == null) {
            dayMatchs = new ArrayList<>();
        }
        dayMatchs.clear();
        dayMatchs.addAll(list);
        size = dayMatchs.size();
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection store. Rows redraw their colors and counts from the new store on the
     * next bind, and an open dialog's confirm writes into whichever store is set at the moment it
     * is pressed.
     */
    public void refresh(AbstractMatchCode matchCode) {
        this.matchCode = matchCode;
        notifyDataSetChanged();
    }

    public void refreshZj(List<ZqZjBean> zqZjBeanList) {
        this.zqZjBeanList = zqZjBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns the Match at the given day and index. Both positions have to be in range, or
     * List.get throws.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dayMatchs.get(groupPosition).getMatchs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Delegates to getBaseChildView, which picks the row layout from gameId, and logs the match on
     * every bind.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        Match match = dayMatchs.get(groupPosition).getMatchs().get(
                childPosition);
        LogUtils.d(TAG, "match.toSting() : " + match.toString());
        convertView = getBaseChildView(groupPosition, childPosition,
                convertView,
                match);
        return convertView;
    }

    /**
     * Returns the group's match count; an empty group yields 0 through either branch.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (dayMatchs.get(groupPosition).getMatchs().size() > 0) {
            return dayMatchs.get(groupPosition).getMatchs().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dayMatchs.get(groupPosition);
    }

    /**
     * Reads the count cached by refresh(list) rather than dayMatchs.size().
     */
    @Override
    public int getGroupCount() {
        return size;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Reuses the header view through its GroupHolder tag. Every header uses one layout, so any
     * convertView's tag is a GroupHolder. The header shows the day text and the group's match
     * count followed by a fixed label, and the arrow image follows isExpanded.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.basketball_adpater_header, null);
            holder.timeTextView = (TextView) convertView
                    .findViewById(R.id.baskeball_header_time);
            holder.matchTextView = (TextView) convertView
                    .findViewById(R.id.basketball_header_match);
            holder.arrowImageView = (ImageView) convertView
                    .findViewById(R.id.touzhu_right_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        DayMatch day = dayMatchs.get(groupPosition);
        holder.timeTextView.setText(day.getDay());
        holder.matchTextView.setText(day.getMatchs().size()
                + "场比赛可以投注");
        if (isExpanded) {
            holder.arrowImageView.setImageResource(R.drawable.expand_open_score);
        } else {
            holder.arrowImageView.setImageResource(R.drawable.expand_normal);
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

    /**
     * Resource ids for the five SP history rows of the sf panel. Index i in each sf array belongs
     * to row i, and initSFHolder copies them into the holder arrays at the same index, which
     * showSfVIew then fills.
     */
    private int[] sftimeid = {R.id.sf_sp_time0, R.id.sf_sp_time1,
            R.id.sf_sp_time2, R.id.sf_sp_time3, R.id.sf_sp_time4};
    private int[] sfllid = {R.id.ll_sf_sp0, R.id.ll_sf_sp1, R.id.ll_sf_sp2,
            R.id.ll_sf_sp3, R.id.ll_sf_sp4};
    private int[] sftvloseid = {R.id.tv_sp_sf_lose0, R.id.tv_sp_sf_lose1,
            R.id.tv_sp_sf_lose2, R.id.tv_sp_sf_lose3, R.id.tv_sp_sf_lose4};
    private int[] sfivloseid = {R.id.iv_sp_sf_lose0, R.id.iv_sp_sf_lose1,
            R.id.iv_sp_sf_lose2, R.id.iv_sp_sf_lose3, R.id.iv_sp_sf_lose4};
    private int[] sfivwinid = {R.id.iv_sp_sf_win0, R.id.iv_sp_sf_win1,
            R.id.iv_sp_sf_win2, R.id.iv_sp_sf_win3, R.id.iv_sp_sf_win4};
    private int[] sftvwinid = {R.id.tv_sp_sf_win0, R.id.tv_sp_sf_win1,
            R.id.tv_sp_sf_win2, R.id.tv_sp_sf_win3, R.id.tv_sp_sf_win4};

    /**
     * Resource ids for the five rfsf history rows, arranged like the sf arrays: index i is row i.
     * initRfsfHolder copies them into the holder, and showRfsfVIew fills the rang, lose and win
     * cells.
     */
    private int[] rfsfllid = {R.id.ll_rfsf_sp0, R.id.ll_rfsf_sp1,
            R.id.ll_rfsf_sp2, R.id.ll_rfsf_sp3, R.id.ll_rfsf_sp4};
    private int[] rfsftimeid = {R.id.rfsf_sp_time0, R.id.rfsf_sp_time1,
            R.id.rfsf_sp_time2, R.id.rfsf_sp_time3, R.id.rfsf_sp_time4};
    private int[] rfsftvrang = {R.id.tv_sp_rfsf_rang0, R.id.tv_sp_rfsf_rang1,
            R.id.tv_sp_rfsf_rang2, R.id.tv_sp_rfsf_rang3,
            R.id.tv_sp_rfsf_rang4};

    private int[] rfsfivrang = {R.id.img_sp_rfsf_rang0, R.id.img_sp_rfsf_rang1,
            R.id.img_sp_rfsf_rang2, R.id.img_sp_rfsf_rang3,
            R.id.img_sp_rfsf_rang4};
    private int[] rfsftvlose = {R.id.tv_sp_rfsf_lose0, R.id.tv_sp_rfsf_lose1,
            R.id.tv_sp_rfsf_lose2, R.id.tv_sp_rfsf_lose3,
            R.id.tv_sp_rfsf_lose4};
    private int[] rfsfivlose = {R.id.img_sp_rfsf_lose0, R.id.img_sp_rfsf_lose1,
            R.id.img_sp_rfsf_lose2, R.id.img_sp_rfsf_lose3,
            R.id.img_sp_rfsf_lose4};

    private int[] rfsftvwin = {R.id.tv_sp_rfsf_win0, R.id.tv_sp_rfsf_win1,
            R.id.tv_sp_rfsf_win2, R.id.tv_sp_rfsf_win3, R.id.tv_sp_rfsf_win4};

    private int[] rfsfivwin = {R.id.img_sp_rfsf_win0, R.id.img_sp_rfsf_win1,
            R.id.img_sp_rfsf_win2, R.id.img_sp_rfsf_win3, R.id.img_sp_rfsf_win4};

    /**
     * Resource ids for the five dxf history rows, index i being row i. initDxfHolder copies them
     * into the holder, and showDxfVIew fills the all, big and small cells.
     */
    private int[] dxfllid = {R.id.ll_dxf_sp0, R.id.ll_dxf_sp1, R.id.ll_dxf_sp2,
            R.id.ll_dxf_sp3, R.id.ll_dxf_sp4};
    private int[] dxftimeid = {R.id.dxf_sp_time0, R.id.dxf_sp_time1,
            R.id.dxf_sp_time2, R.id.dxf_sp_time3, R.id.dxf_sp_time4};
    private int[] dxftvall = {R.id.tv_sp_dxf_all0, R.id.tv_sp_dxf_all1,
            R.id.tv_sp_dxf_all2, R.id.tv_sp_dxf_all3, R.id.tv_sp_dxf_all4};

    private int[] dxftvbig = {R.id.tv_sp_dxf_big0, R.id.tv_sp_dxf_big1,
            R.id.tv_sp_dxf_big2, R.id.tv_sp_dxf_big3, R.id.tv_sp_dxf_big4};
    private int[] dxftvsmall = {R.id.tv_sp_dxf_small0, R.id.tv_sp_dxf_small1,
            R.id.tv_sp_dxf_small2, R.id.tv_sp_dxf_small3,
            R.id.tv_sp_dxf_small4};
    private int[] dxfivall = {R.id.img_sp_dxf_all0, R.id.img_sp_dxf_all1,
            R.id.img_sp_dxf_all2, R.id.img_sp_dxf_all3, R.id.img_sp_dxf_all4};
    private int[] dxfivbig = {R.id.img_sp_dxf_big0, R.id.img_sp_dxf_big1,
            R.id.img_sp_dxf_big2, R.id.img_sp_dxf_big3, R.id.img_sp_dxf_big4};
    private int[] dxfivsmall = {R.id.img_sp_dxf_small0,
            R.id.img_sp_dxf_small1, R.id.img_sp_dxf_small2,
            R.id.img_sp_dxf_small3, R.id.img_sp_dxf_small4};

    /**
     * Text ids for the sfc history grid of four rows by twelve columns: sfctvN[i] is column N of
     * row i. The sfctv, sfciv and sfctimu families are read together in initSfcSpHolder, and
     * showSfcVIew passes the three views of one cell to DisplayUtil.initCbfColor.
     */
    private int[] sfctv1 = {R.id.tv_lq_sfc0_1, R.id.tv_lq_sfc1_1,
            R.id.tv_lq_sfc2_1, R.id.tv_lq_sfc3_1};
    private int[] sfctv2 = {R.id.tv_lq_sfc0_2, R.id.tv_lq_sfc1_2,
            R.id.tv_lq_sfc2_2, R.id.tv_lq_sfc3_2};
    private int[] sfctv3 = {R.id.tv_lq_sfc0_3, R.id.tv_lq_sfc1_3,
            R.id.tv_lq_sfc2_3, R.id.tv_lq_sfc3_3};
    private int[] sfctv4 = {R.id.tv_lq_sfc0_4, R.id.tv_lq_sfc1_4,
            R.id.tv_lq_sfc2_4, R.id.tv_lq_sfc3_4};
    private int[] sfctv5 = {R.id.tv_lq_sfc0_5, R.id.tv_lq_sfc1_5,
            R.id.tv_lq_sfc2_5, R.id.tv_lq_sfc3_5};
    private int[] sfctv6 = {R.id.tv_lq_sfc0_6, R.id.tv_lq_sfc1_6,
            R.id.tv_lq_sfc2_6, R.id.tv_lq_sfc3_6};
    private int[] sfctv7 = {R.id.tv_lq_sfc0_7, R.id.tv_lq_sfc1_7,
            R.id.tv_lq_sfc2_7, R.id.tv_lq_sfc3_7};
    private int[] sfctv8 = {R.id.tv_lq_sfc0_8, R.id.tv_lq_sfc1_8,
            R.id.tv_lq_sfc2_8, R.id.tv_lq_sfc3_8};
    private int[] sfctv9 = {R.id.tv_lq_sfc0_9, R.id.tv_lq_sfc1_9,
            R.id.tv_lq_sfc2_9, R.id.tv_lq_sfc3_9};
    private int[] sfctv10 = {R.id.tv_lq_sfc0_10, R.id.tv_lq_sfc1_10,
            R.id.tv_lq_sfc2_10, R.id.tv_lq_sfc3_10};
    private int[] sfctv11 = {R.id.tv_lq_sfc0_11, R.id.tv_lq_sfc1_11,
            R.id.tv_lq_sfc2_11, R.id.tv_lq_sfc3_11};
    private int[] sfctv12 = {R.id.tv_lq_sfc0_12, R.id.tv_lq_sfc1_12,
            R.id.tv_lq_sfc2_12, R.id.tv_lq_sfc3_12};

    /**
     * Image ids for the same sfc grid, cell for cell with sfctv1 to sfctv12.
     */
    private int[] sfciv1 = {R.id.img_lq_sfc0_1, R.id.img_lq_sfc1_1,
            R.id.img_lq_sfc2_1, R.id.img_lq_sfc3_1};
    private int[] sfciv2 = {R.id.img_lq_sfc0_2, R.id.img_lq_sfc1_2,
            R.id.img_lq_sfc2_2, R.id.img_lq_sfc3_2};
    private int[] sfciv3 = {R.id.img_lq_sfc0_3, R.id.img_lq_sfc1_3,
            R.id.img_lq_sfc2_3, R.id.img_lq_sfc3_3};
    private int[] sfciv4 = {R.id.img_lq_sfc0_4, R.id.img_lq_sfc1_4,
            R.id.img_lq_sfc2_4, R.id.img_lq_sfc3_4};
    private int[] sfciv5 = {R.id.img_lq_sfc0_5, R.id.img_lq_sfc1_5,
            R.id.img_lq_sfc2_5, R.id.img_lq_sfc3_5};
    private int[] sfciv6 = {R.id.img_lq_sfc0_6, R.id.img_lq_sfc1_6,
            R.id.img_lq_sfc2_6, R.id.img_lq_sfc3_6};
    private int[] sfciv7 = {R.id.img_lq_sfc0_7, R.id.img_lq_sfc1_7,
            R.id.img_lq_sfc2_7, R.id.img_lq_sfc3_7};
    private int[] sfciv8 = {R.id.img_lq_sfc0_8, R.id.img_lq_sfc1_8,
            R.id.img_lq_sfc2_8, R.id.img_lq_sfc3_8};
    private int[] sfciv9 = {R.id.img_lq_sfc0_9, R.id.img_lq_sfc1_9,
            R.id.img_lq_sfc2_9, R.id.img_lq_sfc3_9};
    private int[] sfciv10 = {R.id.img_lq_sfc0_10, R.id.img_lq_sfc1_10,
            R.id.img_lq_sfc2_10, R.id.img_lq_sfc3_10};
    private int[] sfciv11 = {R.id.img_lq_sfc0_11, R.id.img_lq_sfc1_11,
            R.id.img_lq_sfc2_11, R.id.img_lq_sfc3_11};
    private int[] sfciv12 = {R.id.img_lq_sfc0_12, R.id.img_lq_sfc1_12,
            R.id.img_lq_sfc2_12, R.id.img_lq_sfc3_12};

    /**
     * Third text id of each sfc grid cell, laid out like sfctv1 to sfctv12.
     */
    private int[] sfctimu1 = {R.id.tv_lqsfc0_1, R.id.tv_lqsfc1_1,
            R.id.tv_lqsfc2_1, R.id.tv_lqsfc3_1};
    private int[] sfctimu2 = {R.id.tv_lqsfc0_2, R.id.tv_lqsfc1_2,
            R.id.tv_lqsfc2_2, R.id.tv_lqsfc3_2};
    private int[] sfctimu3 = {R.id.tv_lqsfc0_3, R.id.tv_lqsfc1_3,
            R.id.tv_lqsfc2_3, R.id.tv_lqsfc3_3};
    private int[] sfctimu4 = {R.id.tv_lqsfc0_4, R.id.tv_lqsfc1_4,
            R.id.tv_lqsfc2_4, R.id.tv_lqsfc3_4};
    private int[] sfctimu5 = {R.id.tv_lqsfc0_5, R.id.tv_lqsfc1_5,
            R.id.tv_lqsfc2_5, R.id.tv_lqsfc3_5};
    private int[] sfctimu6 = {R.id.tv_lqsfc0_6, R.id.tv_lqsfc1_6,
            R.id.tv_lqsfc2_6, R.id.tv_lqsfc3_6};
    private int[] sfctimu7 = {R.id.tv_lqsfc0_7, R.id.tv_lqsfc1_7,
            R.id.tv_lqsfc2_7, R.id.tv_lqsfc3_7};
    private int[] sfctimu8 = {R.id.tv_lqsfc0_8, R.id.tv_lqsfc1_8,
            R.id.tv_lqsfc2_8, R.id.tv_lqsfc3_8};
    private int[] sfctimu9 = {R.id.tv_lqsfc0_9, R.id.tv_lqsfc1_9,
            R.id.tv_lqsfc2_9, R.id.tv_lqsfc3_9};
    private int[] sfctimu10 = {R.id.tv_lqsfc0_10, R.id.tv_lqsfc1_10,
            R.id.tv_lqsfc2_10, R.id.tv_lqsfc3_10};
    private int[] sfctimu11 = {R.id.tv_lqsfc0_11, R.id.tv_lqsfc1_11,
            R.id.tv_lqsfc2_11, R.id.tv_lqsfc3_11};
    private int[] sfctimu12 = {R.id.tv_lqsfc0_12, R.id.tv_lqsfc1_12,
            R.id.tv_lqsfc2_12, R.id.tv_lqsfc3_12};

    /**
     * Row containers, time labels and the per-row win and lose sub-layouts of the four sfc history
     * rows. getSfcView toggles the win and lose sub-layouts from sfcItemMap.
     */
    private int[] llsfcsp = {R.id.ll_lq_sfc_0, R.id.ll_lq_sfc_1,
            R.id.ll_lq_sfc_2, R.id.ll_lq_sfc_3};
    private int[] sfctvtime = {R.id.lq_sfc_sp_time0, R.id.lq_sfc_sp_time1,
            R.id.lq_sfc_sp_time2, R.id.lq_sfc_sp_time3};
    private int[] sfcwinid = {R.id.win_lq_sfc0_1, R.id.win_lq_sfc1_1,
            R.id.win_lq_sfc2_1, R.id.win_lq_sfc3_1};
    private int[] sfcloseid = {R.id.lose_lq_sfc0_1, R.id.lose_lq_sfc1_1,
            R.id.lose_lq_sfc2_1, R.id.lose_lq_sfc3_1};

    /**
     * View cache for the parts every child row shares: header texts, the statistics panel that
     * showBetInfo fills, the two arrow images and the containers initHolder toggles. getViewHolder
     * fills the common fields, and the per-layout init methods fill the rest.
     */
    class ChilderHolder extends GroupHolder {
        TextView endTimeTv;
        TextView visiteTeamTv;
        TextView homeTeamTv;
        TextView loseTv;
        TextView WinTv;
        TextView historyVsTv;
        TextView hJcTv;
        TextView gJcTv;
        TextView ou1;
        TextView ou2;
        TextView dx1;
        TextView dx2;
        TextView dx3;
        TextView rf1;
        TextView rf2;
        TextView rf3;

        TextView rfsfCloseColorTc;
        TextView rfsfcloseTv;
        TextView DxfTv;

        ImageView ou1Img;
        ImageView ou2Img;
        ImageView dx1Img;
        ImageView dx2Img;
        ImageView dx3Img;
        ImageView rf1Img;
        ImageView rf2Img;
        ImageView rf3Img;
        LinearLayout itemRfVisiterl;
        ImageView upArrowImageView;
        ImageView downArrowImageView;
        TextView matchIdTv;
        RelativeLayout matchlayoutrl;
        LinearLayout matchSpLl;
        LinearLayout matchDetailLl;
        TextView mDetailll;
        TextView leaguMatchTv;
        ImageView dgLogoImg;
        ImageView sfDgLogoImg;
        ImageView rfsfDgLogoImg;
        /**
         * Count label of hh rows that opens the hh dialog through HClick; XClick also rewrites it
         * when it is passed as playInfoTv.
         */
        TextView morePointTv;
        ImageView dxfDgLogoImg;
        /**
         * Count label of sfc rows that opens the sfc dialog through HClick.
         */
        TextView sfcTouZhu;

    }

    /**
     * Adds the per-section views: toggle buttons, sale and not-sale containers, the five-row sf,
     * rfsf and dxf history arrays, the four-row sfc grid and the selection cells of each section.
     * Array sizes match the id arrays above, so the loops in the init and draw methods index them
     * directly.
     */
    class JCLQChildHolder extends ChilderHolder {
        TextView sfbian;
        TextView dxfbian;
        TextView rfsfbian;
        TextView sfcbian;
        View sfNotSaleView;
        View rfsfNotSaleView;
        View dxNotSaleView;
        View dxContentView;
        View rfsfContentView;
        View sfContentView;

        View sfcNotSaleView;
        View sfcContentView;
        TextView hhsfbian;
        TextView hhrfsfbian;
        TextView hhdxfbian;
        LinearLayout llHhSf;
        LinearLayout llHhRfsf;
        LinearLayout llHhDxf;
        LinearLayout[] llsf = new LinearLayout[5];
        TextView[] sftime = new TextView[5];
        TextView[] sftvlose = new TextView[5];
        TextView[] sftvwin = new TextView[5];
        ImageView[] sfivlose = new ImageView[5];
        ImageView[] sfivwin = new ImageView[5];

        LinearLayout[] llrfsf = new LinearLayout[5];
        TextView[] rfsftime = new TextView[5];
        TextView[] rfsftvrang = new TextView[5];
        TextView[] rfsftvlose = new TextView[5];
        TextView[] rfsftvwin = new TextView[5];
        ImageView[] rfsfivrang = new ImageView[5];
        ImageView[] rfsfivlose = new ImageView[5];
        ImageView[] rfsfivwin = new ImageView[5];

        LinearLayout[] lldxf = new LinearLayout[5];
        TextView[] dxftime = new TextView[5];
        TextView[] dxftvall = new TextView[5];
        TextView[] dxftvbig = new TextView[5];
        TextView[] dxftvsmall = new TextView[5];
        ImageView[] dxfivall = new ImageView[5];
        ImageView[] dxfivbig = new ImageView[5];
        ImageView[] dxfivsmall = new ImageView[5];

        TextView[] sfctvtime = new TextView[4];
        LinearLayout[] sfcll = new LinearLayout[4];
        LinearLayout[] sfcwinll = new LinearLayout[4];
        LinearLayout[] sfclosell = new LinearLayout[4];

        TextView[] sfctimu1 = new TextView[4];
        TextView[] sfctimu2 = new TextView[4];
        TextView[] sfctimu3 = new TextView[4];
        TextView[] sfctimu4 = new TextView[4];
        TextView[] sfctimu5 = new TextView[4];
        TextView[] sfctimu6 = new TextView[4];
        TextView[] sfctimu7 = new TextView[4];
        TextView[] sfctimu8 = new TextView[4];
        TextView[] sfctimu9 = new TextView[4];
        TextView[] sfctimu10 = new TextView[4];
        TextView[] sfctimu11 = new TextView[4];
        TextView[] sfctimu12 = new TextView[4];

        TextView[] sfcid1 = new TextView[4];
        TextView[] sfcid2 = new TextView[4];
        TextView[] sfcid3 = new TextView[4];
        TextView[] sfcid4 = new TextView[4];
        TextView[] sfcid5 = new TextView[4];
        TextView[] sfcid6 = new TextView[4];
        TextView[] sfcid7 = new TextView[4];
        TextView[] sfcid8 = new TextView[4];
        TextView[] sfcid9 = new TextView[4];
        TextView[] sfcid10 = new TextView[4];
        TextView[] sfcid11 = new TextView[4];
        TextView[] sfcid12 = new TextView[4];

        ImageView[] sfciv1 = new ImageView[4];
        ImageView[] sfciv2 = new ImageView[4];
        ImageView[] sfciv3 = new ImageView[4];
        ImageView[] sfciv4 = new ImageView[4];
        ImageView[] sfciv5 = new ImageView[4];
        ImageView[] sfciv6 = new ImageView[4];
        ImageView[] sfciv7 = new ImageView[4];
        ImageView[] sfciv8 = new ImageView[4];
        ImageView[] sfciv9 = new ImageView[4];
        ImageView[] sfciv10 = new ImageView[4];
        ImageView[] sfciv11 = new ImageView[4];
        ImageView[] sfciv12 = new ImageView[4];

        TextView tvsfcwin;
        TextView tvsfclose;
        /**
         * Selection cells: index i of sfLayout, itemSfTv and sfSpTv forms one cell whose ItemCode
         * bit is i. rfsf cells use bits 2 + i, dxf cells 16 + i and sfc cells 4 + i, so the four
         * sections never share a bit.
         */
        LinearLayout[] sfLayout = new LinearLayout[2];
        LinearLayout[] rfsfLayout = new LinearLayout[2];
        LinearLayout[] dxfLayout = new LinearLayout[2];
        LinearLayout[] sfcLayout = new LinearLayout[12];

        TextView[] itemSfTv = new TextView[2];
        TextView[] itemRfsfTv = new TextView[2];
        TextView[] itemDxfTv = new TextView[2];
        TextView[] itemSfcTv = new TextView[12];

        TextView[] sfSpTv = new TextView[2];
        TextView[] rfsfSpTv = new TextView[2];
        TextView[] dxfSpTv = new TextView[2];
        TextView[] sfcSpTv = new TextView[12];

    }

    /**
     * Content view cache for the hh dialog. Its homeTeamTv field hides the inherited
     * ChilderHolder.homeTeamTv, so code that sees the object as a JCLQChildHolder reads the
     * inherited field, not this one.
     */
    class HHView extends JCLQChildHolder {
        TextView homeTeamTv;
        TextView homeTeamNoTv;
        TextView visitTeamTv;
        TextView visitTeamNoTv;
        Button cancelBt;
        Button comfirmBt;
        TextView rftv;
        TextView rftv1;
        TextView zColoseTv;
    }

    /**
     * Content view cache for the sfc dialog, with the same hiding of the inherited homeTeamTv.
     */
    class SFCView extends JCLQChildHolder {
        TextView homeTeamTv;
        TextView homeTeamNoTv;
        TextView visitTeamTv;
        TextView visitTeamNoTv;
        Button cancelBt;
        Button comfirmBt;
    }

    /**
     * Cache for the three views of a group header. ChilderHolder extends it, so child holders
     * carry these fields as well.
     */
    class GroupHolder {
        TextView timeTextView;
        TextView matchTextView;
        ImageView arrowImageView;
    }

    /**
     * Picks the row builder by gameId: "71" getHHView, "94" getSfView, "95" getRfSFView, "96"
     * getSfcView, "97" getDxfView. Any other gameId returns convertView exactly as passed.
     */
    private View getBaseChildView(int groupPosition, int childPosition,
            View convertView, Match match) {


        if ("71".equals(gameId)) {
            convertView = getHHView(groupPosition, childPosition, convertView,
                    match);
        } else if ("94".equals(gameId)) {
            convertView = getSfView(groupPosition, childPosition, convertView,
                    match);
        } else if ("95".equals(gameId)) {
            convertView = getRfSFView(groupPosition, childPosition,
                    convertView, match);
        } else if ("96".equals(gameId)) {
            convertView = getSfcView(groupPosition, childPosition, convertView,
                    match);
        } else if ("97".equals(gameId)) {
            convertView = getDxfView(groupPosition, childPosition, convertView,
                    match);
        }
        return convertView;
    }

    /**
     * Builds a dxf row. The holder is inflated and cached on first use; on every bind initHolder
     * redraws the shared parts, then this method sets the single logo, the zlose text, the two
     * selection cells and the toggle's colors.
     */
    private View getDxfView(final int groupposition,
            final int childposition, View convertView, final Match match) {

        final JCLQChildHolder viewHolder;
        final View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_basketball_dxf, null);
            viewHolder = getViewHolder(groupposition, childposition,
                    new JCLQChildHolder(), view);
            initDxfHolder(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (JCLQChildHolder) convertView.getTag();
        }

        initHolder(groupposition, childposition, viewHolder, match);

        // Long.bitCount(x & 8L) == 0 holds exactly when bit 8 is clear, so the logo shows for
        // ifsale values such as 8, 9 or 12 and hides for 1, 2 or 6.
        if ((Long.bitCount(match.getIfsale() & 8L)) == 0) {
            viewHolder.dgLogoImg.setVisibility(View.GONE);
        } else {
            viewHolder.dgLogoImg.setVisibility(View.VISIBLE);
        }

        viewHolder.DxfTv.setText(match.getZlose());

        // The cells use bits 16 and 17 of the match's ItemCode, which keeps these selections apart
        // from sf (0-1), rfsf (2-3) and sfc (4-15).
        for (int i = 0; i <= 1; i++) {
            initItemView(false, i + 16, match, matchCode,
                    viewHolder.dxfLayout[i], viewHolder.itemDxfTv[i],
                    viewHolder.dxfSpTv[i]);
        }
        // A new listener is attached on every bind because a recycled view can now belong to
        // another match; DxfClick captures this match and holder.
        viewHolder.dxfbian
                .setOnClickListener(new  DxfClick(groupposition, childposition, viewHolder, match));
        // The colors come from matchindex rather than from the view's previous state, so the
        // toggle's look follows the match when the view is recycled.
        if (matchindex.contains(match.getMatchid())) {
            viewHolder.dxfbian.setTextColor(context.getResources().getColor(
                    R.color.white));
            viewHolder.dxfbian.setBackgroundColor(context.getResources()
                    .getColor(R.color.main_color_new));

        } else {
            viewHolder.dxfbian.setTextColor(context.getResources().getColor(
                    R.color.black));
            viewHolder.dxfbian.setBackgroundColor(context.getResources()
                    .getColor(R.color.grey_little));
        }

        return view;
    }

    //大小分viewHolder
    private void initDxfHolder(JCLQChildHolder viewHolder, View view) {
        // Looks up the dxf toggle, logo, sale containers, zlose text, two selection cells and five
        // history rows. getHHView and showHHDialogView also call it; findViewById returns null for
        // any id the inflated layout lacks.
        viewHolder.dxfbian = view.findViewById(R.id.dxf_bian);
        viewHolder.dgLogoImg = view.findViewById(R.id.img_dg_logo);
        viewHolder.dxContentView = view
                .findViewById(R.id.ll_basketball_dxf_content);
        viewHolder.dxNotSaleView = view
                .findViewById(R.id.ll_basketball_dxf_not_sale);
        viewHolder.DxfTv = view.findViewById(R.id.tv_item_basketball_dxf);
        viewHolder.dxfLayout[0] = (LinearLayout) view
                .findViewById(R.id.ll_basketball_df);
        viewHolder.dxfLayout[1] = (LinearLayout) view
                .findViewById(R.id.ll_basketball_xf);

        viewHolder.itemDxfTv[0] = (TextView) view
                .findViewById(R.id.tv_basketball_df1);
        viewHolder.itemDxfTv[1] = (TextView) view
                .findViewById(R.id.tv_basketball_xf1);

        viewHolder.dxfSpTv[0] = (TextView) view
                .findViewById(R.id.tv_basketball_df2);
        viewHolder.dxfSpTv[1] = (TextView) view
                .findViewById(R.id.tv_basketball_xf2);

        // Copies the id arrays into the holder arrays by index so showDxfVIew can address history
        // row i directly.
        for (int i = 0; i < 5; i++) {
            viewHolder.lldxf[i] = (LinearLayout) view.findViewById(dxfllid[i]);
            viewHolder.dxftime[i] = (TextView) view.findViewById(dxftimeid[i]);
            viewHolder.dxftvall[i] = (TextView) view.findViewById(dxftvall[i]);
            viewHolder.dxftvbig[i] = (TextView) view.findViewById(dxftvbig[i]);
            viewHolder.dxftvsmall[i] = (TextView) view
                    .findViewById(dxftvsmall[i]);
            viewHolder.dxfivall[i] = (ImageView) view.findViewById(dxfivall[i]);
            viewHolder.dxfivbig[i] = (ImageView) view.findViewById(dxfivbig[i]);
            viewHolder.dxfivsmall[i] = (ImageView) view
                    .findViewById(dxfivsmall[i]);
        }
    }

    //胜分差viewHolder
    private View getSfcView(final int groupposition,
            final int childposition, View convertView, final Match match) {
        // Builds an sfc row. Instead of inline selection cells it shows a count label (sfcTouZhu)
        // that opens the sfc dialog through HClick, plus a win/lose switch that decides which half
        // of the SP grid is visible.
        final JCLQChildHolder viewHolder;
        final View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_basketball_sfc, null);
            viewHolder = getViewHolder(groupposition, childposition,
                    new JCLQChildHolder(), view);
            viewHolder.sfcTouZhu = view.findViewById(R.id.tv_play_info);
            viewHolder.sfcbian = view.findViewById(R.id.jl_sfc_change);
            viewHolder.tvsfcwin = view.findViewById(R.id.tv_lq_sfc_win);
            viewHolder.tvsfclose = view.findViewById(R.id.tv_lq_sfc_lose);
            initSfcSpHolder(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (JCLQChildHolder) convertView.getTag();
        }
        // dgLogoImg is looked up on every bind here because neither getViewHolder nor
        // initSfcSpHolder sets it.
        viewHolder.dgLogoImg = view.findViewById(R.id.img_dg_logo);
        initHolder(groupposition, childposition, viewHolder, match);

        // Bit 4 of ifsale drives this row's logo; e.g. ifsale 6 shows it and ifsale 9 hides it.
        if ((Long.bitCount(match.getIfsale() & 4L)) == 0) {
            viewHolder.dgLogoImg.setVisibility(View.GONE);
        } else {
            viewHolder.dgLogoImg.setVisibility(View.VISIBLE);
        }

        ItemCode itemCode;

        // Same key rule as every other matchCode call: match id when GameConfig.isBD(gameId) is
        // true, item id otherwise. Using a different key here would hide the match's selections
        // from this label.
        String key = GameConfig.isBD(gameId) ? match.getMatchid() : match
                .getItemid();

        itemCode = matchCode.getItemCode(key);

        Log.d(TAG, "getSfcView: match.getitemid: " + match.getItemid());

        // No ItemCode means no selections for this match, so the label invites a first pick.
        // Otherwise it shows the number of space-separated entries that getMatchItemString
        // returns; e.g. "a b c" gives 3.
        if (itemCode == null) {
            viewHolder.sfcTouZhu.setText("立刻投注");
            viewHolder.sfcTouZhu.setTextColor(context.getResources().getColor(
                    R.color.beidan_color));
            viewHolder.sfcTouZhu.setBackgroundResource(R.color.white);
        } else {

            String str = matchCode.getMatchItemString(gameId, key);

            viewHolder.sfcTouZhu.setText("已选" + SplitUtil.split(str, " ").length
                    + "项");
            viewHolder.sfcTouZhu.setTextColor(context.getResources().getColor(
                    R.color.white));
            viewHolder.sfcTouZhu.setBackgroundResource(R.color.center_buy_ren_gou);

        }

        viewHolder.sfcTouZhu
                .setOnClickListener(new HClick(groupposition, childposition,
                        viewHolder, match));

        viewHolder.sfcbian.setOnClickListener(new SfcClick(groupposition,
                childposition, viewHolder, match));
        // For an active row sfcItemMap decides the grid half: 2 shows the four sfcwinll rows and
        // styles tvsfcwin as chosen, 1 does the reverse. Values other than 1 and 2 leave both
        // layouts as they were.
        if (matchindex.contains(match.getMatchid())) {
            switch (sfcItemMap.get(match.getMatchid())) {
                case 2:
                    viewHolder.tvsfcwin.setBackground(context.getResources()
                            .getDrawable(R.drawable.bg_cbf_s));
                    viewHolder.tvsfcwin.setTextColor(context.getResources()
                            .getColor(R.color.white));
                    viewHolder.tvsfclose.setTextColor(context.getResources()
                            .getColor(R.color.bet_lever_down));
                    viewHolder.tvsfclose.setBackground(context.getResources()
                            .getDrawable(R.drawable.bg_cbf_normal));
                    for (int i = 0; i < 4; i++) {
                        viewHolder.sfcwinll[i].setVisibility(View.VISIBLE);
                        viewHolder.sfclosell[i].setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    viewHolder.tvsfcwin.setBackground(context.getResources()
                            .getDrawable(R.drawable.bg_cbf_normal));
                    viewHolder.tvsfcwin.setTextColor(context.getResources()
                            .getColor(R.color.bet_lever_up));
                    viewHolder.tvsfclose.setBackground(context.getResources()
                            .getDrawable(R.drawable.bg_cbf_f));
                    viewHolder.tvsfclose.setTextColor(context.getResources()
                            .getColor(R.color.white));
                    for (int i = 0; i < 4; i++) {
                        viewHolder.sfcwinll[i].setVisibility(View.GONE);
                        viewHolder.sfclosell[i].setVisibility(View.VISIBLE);
                    }

                    break;
            }
            viewHolder.sfcbian.setTextColor(context.getResources().getColor(
                    R.color.white));
            viewHolder.sfcbian
                    .setBackgroundColor((context.getResources().getColor(
                            R.color.main_color_new)));

        } else {
            viewHolder.sfcbian.setTextColor(context.getResources().getColor(
                    R.color.black));
            viewHolder.sfcbian.setBackgroundColor((context.getResources()
                    .getColor(R.color.grey_little)));
        }

        // Stores 2 for the match and restyles this holder at once; notifyDataSetChanged schedules
        // a rebind, which redraws from the stored value.
        viewHolder.tvsfcwin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sfcItemMap.put(match.getMatchid(), 2);
                notifyDataSetChanged();
                for (int i = 0; i < 4; i++) {
                    viewHolder.sfcwinll[i].setVisibility(View.VISIBLE);
                    viewHolder.sfclosell[i].setVisibility(View.GONE);
                }
                viewHolder.tvsfcwin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_s));
                viewHolder.tvsfcwin.setTextColor(context.getResources()
                        .getColor(R.color.white));
                viewHolder.tvsfclose.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_down));
                viewHolder.tvsfclose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
            }
        });

        // Stores 1 for the match, showing the sfclosell rows; as with the win switch, the rebind
        // redraws from the map.
        viewHolder.tvsfclose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sfcItemMap.put(match.getMatchid(), 1);
                notifyDataSetChanged();
                for (int i = 0; i < 4; i++) {
                    viewHolder.sfcwinll[i].setVisibility(View.GONE);
                    viewHolder.sfclosell[i].setVisibility(View.VISIBLE);
                }
                viewHolder.tvsfcwin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                viewHolder.tvsfcwin.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_up));
                viewHolder.tvsfclose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_f));
                viewHolder.tvsfclose.setTextColor(context.getResources()
                        .getColor(R.color.white));
            }
        });

        return view;

    }

    /**
     * Fills the 4 x 12 sfc grid. For row i it takes the i-th id from each column array, so
     * sfcidN[i], sfcivN[i] and sfctimuN[i] all describe column N of row i.
     */
    private void initSfcSpHolder(JCLQChildHolder viewHolder, View view) {
        for (int i = 0; i < 4; i++) {
            viewHolder.sfctvtime[i] = (TextView) view
                    .findViewById(sfctvtime[i]);
            viewHolder.sfcll[i] = (LinearLayout) view.findViewById(llsfcsp[i]);
            viewHolder.sfcwinll[i] = (LinearLayout) view
                    .findViewById(sfcwinid[i]);
            viewHolder.sfclosell[i] = (LinearLayout) view
                    .findViewById(sfcloseid[i]);

            viewHolder.sfctimu1[i] = (TextView) view
                    .findViewById(sfctimu1[i]);
            viewHolder.sfctimu2[i] = (TextView) view
                    .findViewById(sfctimu2[i]);
            viewHolder.sfctimu3[i] = (TextView) view
                    .findViewById(sfctimu3[i]);
            viewHolder.sfctimu4[i] = (TextView) view
                    .findViewById(sfctimu4[i]);
            viewHolder.sfctimu5[i] = (TextView) view
                    .findViewById(sfctimu5[i]);
            viewHolder.sfctimu6[i] = (TextView) view
                    .findViewById(sfctimu6[i]);
            viewHolder.sfctimu7[i] = (TextView) view
                    .findViewById(sfctimu7[i]);
            viewHolder.sfctimu8[i] = (TextView) view
                    .findViewById(sfctimu8[i]);
            viewHolder.sfctimu9[i] = (TextView) view
                    .findViewById(sfctimu9[i]);
            viewHolder.sfctimu10[i] = (TextView) view
                    .findViewById(sfctimu10[i]);
            viewHolder.sfctimu11[i] = (TextView) view
                    .findViewById(sfctimu11[i]);
            viewHolder.sfctimu12[i] = (TextView) view
                    .findViewById(sfctimu12[i]);

            viewHolder.sfcid1[i] = (TextView) view.findViewById(sfctv1[i]);
            viewHolder.sfcid2[i] = (TextView) view.findViewById(sfctv2[i]);
            viewHolder.sfcid3[i] = (TextView) view.findViewById(sfctv3[i]);
            viewHolder.sfcid4[i] = (TextView) view.findViewById(sfctv4[i]);
            viewHolder.sfcid5[i] = (TextView) view.findViewById(sfctv5[i]);
            viewHolder.sfcid6[i] = (TextView) view.findViewById(sfctv6[i]);
            viewHolder.sfcid7[i] = (TextView) view.findViewById(sfctv7[i]);
            viewHolder.sfcid8[i] = (TextView) view.findViewById(sfctv8[i]);
            viewHolder.sfcid9[i] = (TextView) view.findViewById(sfctv9[i]);
            viewHolder.sfcid10[i] = (TextView) view.findViewById(sfctv10[i]);
            viewHolder.sfcid11[i] = (TextView) view.findViewById(sfctv11[i]);
            viewHolder.sfcid12[i] = (TextView) view.findViewById(sfctv12[i]);

            viewHolder.sfciv1[i] = (ImageView) view.findViewById(sfciv1[i]);
            viewHolder.sfciv2[i] = (ImageView) view.findViewById(sfciv2[i]);
            viewHolder.sfciv3[i] = (ImageView) view.findViewById(sfciv3[i]);
            viewHolder.sfciv4[i] = (ImageView) view.findViewById(sfciv4[i]);
            viewHolder.sfciv5[i] = (ImageView) view.findViewById(sfciv5[i]);
            viewHolder.sfciv6[i] = (ImageView) view.findViewById(sfciv6[i]);
            viewHolder.sfciv7[i] = (ImageView) view.findViewById(sfciv7[i]);
            viewHolder.sfciv8[i] = (ImageView) view.findViewById(sfciv8[i]);
            viewHolder.sfciv9[i] = (ImageView) view.findViewById(sfciv9[i]);
            viewHolder.sfciv10[i] = (ImageView) view.findViewById(sfciv10[i]);
            viewHolder.sfciv11[i] = (ImageView) view.findViewById(sfciv11[i]);
            viewHolder.sfciv12[i] = (ImageView) view.findViewById(sfciv12[i]);

        }
    }

    /**
     * Looks up the twelve sfc selection cells and the sfc sale containers by fixed ids. Only the
     * two dialogs call it, and their loops bind cell k to ItemCode bit 4 + k.
     */
    private void initSFCHolder(JCLQChildHolder viewHolder, View view) {
        viewHolder.dgLogoImg = view.findViewById(R.id.img_dg_logo);
        viewHolder.sfcContentView = view.findViewById(R.id.ll_sfc_content);
        viewHolder.sfcNotSaleView = view.findViewById(R.id.ll_sfc_not_sale);
        viewHolder.sfcLayout[0] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_1);
        viewHolder.sfcLayout[1] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_2);
        viewHolder.sfcLayout[2] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_3);
        viewHolder.sfcLayout[3] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_4);
        viewHolder.sfcLayout[4] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_5);
        viewHolder.sfcLayout[5] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_6);
        viewHolder.sfcLayout[6] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_7);
        viewHolder.sfcLayout[7] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_8);
        viewHolder.sfcLayout[8] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_9);
        viewHolder.sfcLayout[9] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_10);
        viewHolder.sfcLayout[10] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_11);
        viewHolder.sfcLayout[11] = (LinearLayout) view
                .findViewById(R.id.ll_sfc_12);

        viewHolder.itemSfcTv[0] = (TextView) view.findViewById(R.id.tv_sfc_1);
        viewHolder.itemSfcTv[1] = (TextView) view.findViewById(R.id.tv_sfc_2);
        viewHolder.itemSfcTv[2] = (TextView) view.findViewById(R.id.tv_sfc_3);
        viewHolder.itemSfcTv[3] = (TextView) view.findViewById(R.id.tv_sfc_4);
        viewHolder.itemSfcTv[4] = (TextView) view.findViewById(R.id.tv_sfc_5);
        viewHolder.itemSfcTv[5] = (TextView) view.findViewById(R.id.tv_sfc_6);
        viewHolder.itemSfcTv[6] = (TextView) view.findViewById(R.id.tv_sfc_7);
        viewHolder.itemSfcTv[7] = (TextView) view.findViewById(R.id.tv_sfc_8);
        viewHolder.itemSfcTv[8] = (TextView) view.findViewById(R.id.tv_sfc_9);
        viewHolder.itemSfcTv[9] = (TextView) view.findViewById(R.id.tv_sfc_10);
        viewHolder.itemSfcTv[10] = (TextView) view
                .findViewById(R.id.tv_sfc_11);
        viewHolder.itemSfcTv[11] = (TextView) view
                .findViewById(R.id.tv_sfc_12);

        viewHolder.sfcSpTv[0] = (TextView) view.findViewById(R.id.tv_sfc_sp_1);
        viewHolder.sfcSpTv[1] = (TextView) view.findViewById(R.id.tv_sfc_sp_2);
        viewHolder.sfcSpTv[2] = (TextView) view.findViewById(R.id.tv_sfc_sp_3);
        viewHolder.sfcSpTv[3] = (TextView) view.findViewById(R.id.tv_sfc_sp_4);
        viewHolder.sfcSpTv[4] = (TextView) view.findViewById(R.id.tv_sfc_sp_5);
        viewHolder.sfcSpTv[5] = (TextView) view.findViewById(R.id.tv_sfc_sp_6);
        viewHolder.sfcSpTv[6] = (TextView) view.findViewById(R.id.tv_sfc_sp_7);
        viewHolder.sfcSpTv[7] = (TextView) view.findViewById(R.id.tv_sfc_sp_8);
        viewHolder.sfcSpTv[8] = (TextView) view.findViewById(R.id.tv_sfc_sp_9);
        viewHolder.sfcSpTv[9] = (TextView) view
                .findViewById(R.id.tv_sfc_sp_10);
        viewHolder.sfcSpTv[10] = (TextView) view
                .findViewById(R.id.tv_sfc_sp_11);
        viewHolder.sfcSpTv[11] = (TextView) view
                .findViewById(R.id.tv_sfc_sp_12);

    }

    //让分胜负viewHolder
    private View getRfSFView(final int groupposition,
            final int childposition, View convertView, final Match match) {

        // Builds an rfsf row: shared parts through initHolder, the single logo from bit 2 of
        // ifsale, the lose text, and the two selection cells.
        final View view;
        final JCLQChildHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_basketball_rfsf, null);
            viewHolder = getViewHolder(groupposition, childposition,
                    new JCLQChildHolder(), view);
            initRfsfHolder(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (JCLQChildHolder) convertView.getTag();
        }
        initHolder(groupposition, childposition, viewHolder, match);
        if ((Long.bitCount(match.getIfsale() & 2L)) == 0) {
            viewHolder.dgLogoImg.setVisibility(View.GONE);
        } else {
            viewHolder.dgLogoImg.setVisibility(View.VISIBLE);
        }
        // An empty or "0" lose value shows "--". Otherwise the trimmed text is parsed as a double:
        // above zero it is drawn with DisplayUtil.getRedSpanned, zero or below as plain text in
        // dark green; e.g. "-3.5" takes the dark green branch.
        if (StringUtil.isNotEmpty(match.getLose())
                && !"0".equals(match.getLose())) {
            if (Double.parseDouble(match.getLose().trim()) > 0) {
                viewHolder.rfsfcloseTv.setText(DisplayUtil.getRedSpanned(match
                        .getLose()));
            } else {

                viewHolder.rfsfcloseTv.setText(match.getLose());
                viewHolder.rfsfcloseTv.setTextColor(viewHolder.rfsfcloseTv
                        .getResources().getColor(R.color.darkgreen));
            }

        } else {
            viewHolder.rfsfcloseTv.setText("--");
        }
        // These cells use bits 2 and 3, so cell 0 toggles 4 and cell 1 toggles 8 in the ItemCode
        // value.
        for (int i = 0; i <= 1; i++) {
            initItemView(false, i + 2, match, matchCode,
                    viewHolder.rfsfLayout[i], viewHolder.itemRfsfTv[i],
                    viewHolder.rfsfSpTv[i]);
        }
        // Rebuilt on every bind so the handler carries this row's positions, holder and match.
        viewHolder.rfsfbian
                .setOnClickListener(new RfsfClick(groupposition, childposition, viewHolder, match));

        return view;
    }

    /**
     * Looks up the rfsf toggle, logo, sale containers, lose text, two selection cells and five
     * history rows. getHHView calls it before its own lookups, and showHHDialogView calls it after
     * the sf and dxf init methods.
     */
    private void initRfsfHolder(JCLQChildHolder viewHolder, View view) {
        viewHolder.rfsfbian = view.findViewById(R.id.rfsf_bian);
        viewHolder.dgLogoImg = view.findViewById(R.id.img_dg_logo);

        viewHolder.rfsfContentView = view
                .findViewById(R.id.ll_basketball_rfsf_content);
        viewHolder.rfsfNotSaleView = view
                .findViewById(R.id.ll_basketball_rfsf_not_sale);

        viewHolder.rfsfcloseTv = (TextView) view
                .findViewById(R.id.tv_basketball_rfsf2);
        viewHolder.rfsfLayout[0] = (LinearLayout) view
                .findViewById(R.id.ll_basketball_rfsf_visite);

        viewHolder.rfsfLayout[1] = (LinearLayout) view
                .findViewById(R.id.ll_basketball_rfsf_home);

        viewHolder.itemRfsfTv[0] = (TextView) view
                .findViewById(R.id.tv_basketBall_rfsf_visite1);
        viewHolder.itemRfsfTv[1] = (TextView) view
                .findViewById(R.id.tv_basketball_rfsf_home1);

        viewHolder.rfsfSpTv[0] = (TextView) view
                .findViewById(R.id.tv_basketball_rfsf_visite2);
        viewHolder.rfsfSpTv[1] = (TextView) view
                .findViewById(R.id.tv_basketball_rfsf_home2);

        for (int i = 0; i < 5; i++) {

            viewHolder.llrfsf[i] = (LinearLayout) view
                    .findViewById(rfsfllid[i]);
            viewHolder.rfsftime[i] = (TextView) view
                    .findViewById(rfsftimeid[i]);
            viewHolder.rfsftvrang[i] = (TextView) view
                    .findViewById(rfsftvrang[i]);
            viewHolder.rfsftvlose[i] = (TextView) view
                    .findViewById(rfsftvlose[i]);
            viewHolder.rfsftvwin[i] = (TextView) view
                    .findViewById(rfsftvwin[i]);

            viewHolder.rfsfivrang[i] = (ImageView) view
                    .findViewById(rfsfivrang[i]);
            viewHolder.rfsfivlose[i] = (ImageView) view
                    .findViewById(rfsfivlose[i]);
            viewHolder.rfsfivwin[i] = (ImageView) view
                    .findViewById(rfsfivwin[i]);

        }
    }

    //胜负viewHolder
    private View getSfView(final int groupposition, final int childposition,
            View convertView, final Match match) {

        // Builds an sf row. The logo follows bit 1 of ifsale and is set before initHolder, which
        // does not touch dgLogoImg, so the order has no effect on it.
        final JCLQChildHolder viewHolder;
        final View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_basketball_sf, null);
            viewHolder = getViewHolder(groupposition, childposition,
                    new JCLQChildHolder(), view);
            initSFHolder(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (JCLQChildHolder) convertView.getTag();
        }
        if ((Long.bitCount(match.getIfsale() & 1L)) == 0) {
            viewHolder.dgLogoImg.setVisibility(View.GONE);
        } else {
            viewHolder.dgLogoImg.setVisibility(View.VISIBLE);
        }

        initHolder(groupposition, childposition, viewHolder, match);

        // These cells use bits 0 and 1, so cell 0 toggles 1 and cell 1 toggles 2 in the ItemCode
        // value.
        for (int i = 0; i <= 1; i++) {
            initItemView(false, i, match, matchCode, viewHolder.sfLayout[i],
                    viewHolder.itemSfTv[i], viewHolder.sfSpTv[i]);
        }
        viewHolder.sfbian
                .setOnClickListener(new SfClick(groupposition, childposition, viewHolder, match));
        // Colors come from matchindex, so the toggle's look follows the match rather than the
        // recycled view.
        if (matchindex.contains(match.getMatchid())) {
            viewHolder.sfbian.setTextColor(context.getResources().getColor(
                    R.color.white));
            viewHolder.sfbian
                    .setBackgroundColor((context.getResources().getColor(
                            R.color.main_color_new)));

        } else {
            viewHolder.sfbian.setTextColor(context.getResources().getColor(
                    R.color.black));
            viewHolder.sfbian.setBackgroundColor((context.getResources()
                    .getColor(R.color.grey_little)));
        }

        return view;
    }

    /**
     * Looks up the sf toggle, logo, sale containers, two selection cells and five history rows;
     * getHHView and showHHDialogView reuse it for their history rows.
     */
    private void initSFHolder(JCLQChildHolder viewHolder, View view) {
        viewHolder.sfbian = view.findViewById(R.id.jl_sf_change);
        viewHolder.dgLogoImg = view.findViewById(R.id.img_dg_logo);
        viewHolder.sfContentView = view
                .findViewById(R.id.ll_basketball_sf_content);
        viewHolder.sfNotSaleView = view
                .findViewById(R.id.tv_basketball_sf_not_sale);

        viewHolder.sfLayout[0] = (LinearLayout) view
                .findViewById(R.id.item_ll_basketball_sf_visite);

        viewHolder.sfLayout[1] = (LinearLayout) view
                .findViewById(R.id.item_ll_basketball_sf_home);

        viewHolder.itemSfTv[0] = (TextView) view
                .findViewById(R.id.item_tv_sf_visite);
        viewHolder.itemSfTv[1] = (TextView) view
                .findViewById(R.id.item_tv_sf_home);

        viewHolder.sfSpTv[0] = (TextView) view
                .findViewById(R.id.item_tv_sf_visite2);
        viewHolder.sfSpTv[1] = (TextView) view
                .findViewById(R.id.item_tv_sf_home2);

        // Copies the id arrays into the holder arrays by index for showSfVIew.
        for (int i = 0; i < 5; i++) {
            viewHolder.llsf[i] = (LinearLayout) view
                    .findViewById(sfllid[i]);
            viewHolder.sftime[i] = (TextView) view.findViewById(sftimeid[i]);
            viewHolder.sftvlose[i] = (TextView) view
                    .findViewById(sftvloseid[i]);
            viewHolder.sfivlose[i] = (ImageView) view
                    .findViewById(sfivloseid[i]);
            viewHolder.sftvwin[i] = (TextView) view.findViewById(sftvwinid[i]);
            viewHolder.sfivwin[i] = (ImageView) view.findViewById(sfivwinid[i]);
        }
    }

    //胜负，让分，大小比分的联合viewHolder
    private View getHHView(final int groupposition,
            final int childposition, View convertView, final Match match) {
        // Builds an hh row, which places the sf, rfsf and dxf sections side by side. Each section
        // has its own toggle (hhsfbian, hhrfsfbian, hhdxfbian), sale state and logo, and the row
        // also has a count label that opens the hh dialog.
        LogUtils.d(TAG, "match.toString() : " + match.toString());
        final JCLQChildHolder viewHolder;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_basketball_hh, null);
            viewHolder = getViewHolder(groupposition, childposition,
                    new JCLQChildHolder(), view);
            // The three shared init methods run first and fill the history-row arrays (llsf,
            // llrfsf, lldxf and their views) that showSpInfo draws into. The lookups after them
            // repoint the section containers, selection cells, texts and logos at the _hh ids, so
            // this order has to stay.
            initRfsfHolder(viewHolder, view);
            initSFHolder(viewHolder, view);
            initDxfHolder(viewHolder, view);
            viewHolder.hhsfbian = view.findViewById(R.id.hh_sf_bian);
            viewHolder.hhrfsfbian = view.findViewById(R.id.hh_rfsf_bian);
            viewHolder.hhdxfbian = view.findViewById(R.id.hh_dxf_bian);
            viewHolder.llHhSf = (LinearLayout) view.findViewById(R.id.ll_hh_sf);
            viewHolder.llHhRfsf = (LinearLayout) view
                    .findViewById(R.id.ll_hh_rfsf);
            viewHolder.llHhDxf = (LinearLayout) view
                    .findViewById(R.id.ll_hh_dxf);
            viewHolder.morePointTv = view.findViewById(R.id.tv_hh_more_point);
            viewHolder.rfsfCloseColorTc = view
                    .findViewById(R.id.tv_basketball_rfsf1);
            viewHolder.DxfTv = view.findViewById(R.id.tv_item_basketball_dxf);
            viewHolder.rfsfcloseTv = (TextView) view
                    .findViewById(R.id.tv_basketball_rfsf2);
            viewHolder.dgLogoImg = view.findViewById(R.id.img_dg_logo);
            //胜负
            viewHolder.sfDgLogoImg = view
                    .findViewById(R.id.img_single_logo_hh_sf_hh);

            viewHolder.sfContentView = view
                    .findViewById(R.id.ll_basketball_sf_content_hh);
            viewHolder.sfNotSaleView = view
                    .findViewById(R.id.ll_basketball_sf_not_sale_hh);

            viewHolder.sfLayout[0] = (LinearLayout) view
                    .findViewById(R.id.ll_basketball_sf_visite_hh);

            viewHolder.sfLayout[1] = (LinearLayout) view
                    .findViewById(R.id.ll_basketball_sf_home_hh);

            viewHolder.itemSfTv[0] = (TextView) view
                    .findViewById(R.id.tv_basketBall_sf_visite1_hh);
            viewHolder.itemSfTv[1] = (TextView) view
                    .findViewById(R.id.tv_basketball_sf_home1_hh);

            viewHolder.sfSpTv[0] = (TextView) view
                    .findViewById(R.id.tv_basketball_sf_visite2_hh);
            viewHolder.sfSpTv[1] = (TextView) view
                    .findViewById(R.id.tv_basketball_sf_home2_hh);
            //让分
            viewHolder.rfsfDgLogoImg = view
                    .findViewById(R.id.img_single_logo_hh_rf_hh);
            viewHolder.rfsfNotSaleView = view
                    .findViewById(R.id.ll_basketball_rfsf_not_sale_hh);
            viewHolder.rfsfContentView = view
                    .findViewById(R.id.ll_basketball_rfsf_content_hh);
            viewHolder.rfsfLayout[0] = (LinearLayout) view
                    .findViewById(R.id.ll_basketball_rfsf_visite_hh);

            viewHolder.rfsfLayout[1] = (LinearLayout) view
                    .findViewById(R.id.ll_basketball_rfsf_home_hh);

            viewHolder.itemRfsfTv[0] = (TextView) view
                    .findViewById(R.id.tv_basketBall_rfsf_visite1_hh);
            viewHolder.itemRfsfTv[1] = (TextView) view
                    .findViewById(R.id.tv_basketball_rfsf_home1_hh);

            viewHolder.rfsfSpTv[0] = (TextView) view
                    .findViewById(R.id.tv_basketball_rfsf_visite2_hh);
            viewHolder.rfsfSpTv[1] = (TextView) view
                    .findViewById(R.id.tv_basketball_rfsf_home2_hh);
            //总分
            viewHolder.dxfDgLogoImg = view
                    .findViewById(R.id.img_single_logo_hh_dxf_hh);
            viewHolder.dxNotSaleView = view
                    .findViewById(R.id.ll_basketball_dxf_not_sale_hh);
            viewHolder.dxContentView = view
                    .findViewById(R.id.ll_basketball_dxf_content_hh);

            viewHolder.dxfLayout[0] = (LinearLayout) view
                    .findViewById(R.id.ll_basketball_df_hh);
            viewHolder.dxfLayout[1] = (LinearLayout) view
                    .findViewById(R.id.ll_basketball_xf_hh);

            viewHolder.itemDxfTv[0] = (TextView) view
                    .findViewById(R.id.tv_basketball_df1_hh);
            viewHolder.itemDxfTv[1] = (TextView) view
                    .findViewById(R.id.tv_basketball_xf1_hh);

            viewHolder.dxfSpTv[0] = (TextView) view
                    .findViewById(R.id.tv_basketball_df2_hh);
            viewHolder.dxfSpTv[1] = (TextView) view
                    .findViewById(R.id.tv_basketball_xf2_hh);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (JCLQChildHolder) convertView.getTag();
        }
        initHolder(groupposition, childposition, viewHolder, match);

        // Same key rule as every other matchCode call in this adapter.
        String key = GameConfig.isBD(gameId) ? match.getMatchid() : match
                .getItemid();
        ItemCode itemCode = matchCode.getItemCode(key);

        // The label shows the count from getMatchItemNo once the match has an ItemCode, and the
        // plain label otherwise.
        if (itemCode == null) {
            viewHolder.morePointTv.setText("更多选项");
            viewHolder.morePointTv.setTextColor(ContextCompat.getColor(context,
                    R.color.edit_cursor_color_hint));
            viewHolder.morePointTv.setBackgroundResource(R.color.white);
        } else {

            viewHolder.morePointTv.setText("已选 "
                    + matchCode.getMatchItemNo(gameId, key) + "项");
            viewHolder.morePointTv.setTextColor(ContextCompat.getColor(context,
                    R.color.white));
            viewHolder.morePointTv
                    .setBackgroundResource(R.color.center_buy_ren_gou);
        }

        // An empty or "0" lose value shows "--"; any other value is parsed as a double and drawn
        // through DisplayUtil.getBlackGreenSpanned together with a fixed prefix in
        // rfsfCloseColorTc.
        if (StringUtil.isNotEmpty(match.getLose())
                && !"0".equals(match.getLose())) {
            if (Double.parseDouble(match.getLose().trim()) > 0) {

                viewHolder.rfsfcloseTv.setText(DisplayUtil
                        .getBlackGreenSpanned(match.getLose()));
                viewHolder.rfsfCloseColorTc.setText(DisplayUtil
                        .getBlackGreenSpanned("主"));
            } else {

                viewHolder.rfsfcloseTv.setText(DisplayUtil
                        .getBlackGreenSpanned(match.getLose()));
                viewHolder.rfsfCloseColorTc.setText(DisplayUtil
                        .getBlackGreenSpanned("主"));
            }

        } else {
            viewHolder.rfsfcloseTv.setText("--");
        }
        // Only the rfsf and dxf cells get morePointTv as playInfoTv, so XClick refreshes the count
        // label on those taps; sf taps update it at the next bind.
        for (int i = 0; i <= 1; i++) {
            initItemView(false, i + 2, match, matchCode,
                    viewHolder.rfsfLayout[i], viewHolder.itemRfsfTv[i],
                    viewHolder.rfsfSpTv[i], viewHolder.morePointTv);
        }

        for (int i = 0; i <= 1; i++) {
            initItemView(false, i + 16, match, matchCode,
                    viewHolder.dxfLayout[i], viewHolder.itemDxfTv[i],
                    viewHolder.dxfSpTv[i], viewHolder.morePointTv);
        }

        for (int i = 0; i <= 1; i++) {
            initItemView(false, i, match, matchCode, viewHolder.sfLayout[i],
                    viewHolder.itemSfTv[i], viewHolder.sfSpTv[i]);
        }

        viewHolder.DxfTv.setText(DisplayUtil.getBlackSpanned(match.getZlose()));

        // 让分不在售
        if ((Long.bitCount(match.getSale() & 2L)) == 0) {
            // Bit 2 of getSale() is clear: the not-sale view replaces the content and the toggle
            // is hidden, so this section's SP panel cannot be opened. With sale 9 (bits 1 and 8)
            // only this section takes this branch.
            viewHolder.rfsfNotSaleView.setVisibility(View.VISIBLE);
            viewHolder.rfsfContentView.setVisibility(View.GONE);

            viewHolder.hhrfsfbian.setVisibility(View.GONE);
        } else {
            viewHolder.rfsfNotSaleView.setVisibility(View.GONE);
            viewHolder.rfsfContentView.setVisibility(View.VISIBLE);
            viewHolder.hhrfsfbian.setVisibility(View.VISIBLE);
        }
        // 总分不在售
        if ((Long.bitCount(match.getSale() & 8L)) == 0) {
            viewHolder.dxNotSaleView.setVisibility(View.VISIBLE);
            viewHolder.dxContentView.setVisibility(View.GONE);
            viewHolder.hhdxfbian.setVisibility(View.GONE);
        } else {
            viewHolder.dxNotSaleView.setVisibility(View.GONE);
            viewHolder.dxContentView.setVisibility(View.VISIBLE);
            viewHolder.hhdxfbian.setVisibility(View.VISIBLE);
        }
        // 胜负不在售
        if ((Long.bitCount(match.getSale() & 1L)) == 0) {
            viewHolder.sfNotSaleView.setVisibility(View.VISIBLE);
            viewHolder.sfContentView.setVisibility(View.GONE);
            viewHolder.hhsfbian.setVisibility(View.GONE);

        } else {
            viewHolder.sfNotSaleView.setVisibility(View.GONE);
            viewHolder.sfContentView.setVisibility(View.VISIBLE);
            viewHolder.hhsfbian.setVisibility(View.VISIBLE);
        }

        // 让分单关标志
        if ((Long.bitCount((2L) & (match.getIfsale()))) == 0) {
            // The logos follow getIfsale(), a separate mask from getSale() used above, so a
            // section can be on sale while its logo stays hidden.
            viewHolder.rfsfDgLogoImg.setVisibility(View.GONE);
        } else {
            viewHolder.rfsfDgLogoImg.setVisibility(View.VISIBLE);
        }
        // 总分单关标志
        if ((Long.bitCount(match.getIfsale() & 8L)) == 0) {
            viewHolder.dxfDgLogoImg.setVisibility(View.GONE);
        } else {
            viewHolder.dxfDgLogoImg.setVisibility(View.VISIBLE);
        }
        // 胜负单关标志
        if ((Long.bitCount(match.getIfsale() & 1L)) == 0) {
            viewHolder.sfDgLogoImg.setVisibility(View.GONE);
        } else {
            viewHolder.sfDgLogoImg.setVisibility(View.VISIBLE);
        }

        // Whichever suffixed id is present decides that toggle's colors, and setHhVD then shows
        // the matching panel from hhItemMap. Since the handlers keep one suffix per match, setHhVD
        // runs for at most one of the three checks.
        if (matchindex.contains(match.getMatchid() + "1")) {
            viewHolder.hhsfbian.setTextColor(context.getResources().getColor(
                    R.color.white));
            viewHolder.hhsfbian
                    .setBackgroundColor((context.getResources().getColor(
                            R.color.main_color_new)));
            setHhVD(viewHolder, match);

        } else {
            viewHolder.hhsfbian.setTextColor(context.getResources().getColor(
                    R.color.black));
            viewHolder.hhsfbian.setBackgroundColor((context.getResources()
                    .getColor(R.color.grey_little)));
        }
        if (matchindex.contains(match.getMatchid() + "2")) {
            viewHolder.hhrfsfbian.setTextColor(context.getResources().getColor(
                    R.color.white));
            viewHolder.hhrfsfbian
                    .setBackgroundColor((context.getResources().getColor(
                            R.color.main_color_new)));
            setHhVD(viewHolder, match);

        } else {
            viewHolder.hhrfsfbian.setTextColor(context.getResources()
                    .getColor(R.color.black));
            viewHolder.hhrfsfbian.setBackgroundColor((context.getResources()
                    .getColor(R.color.grey_little)));
        }

        if (matchindex.contains(match.getMatchid() + "3")) {
            viewHolder.hhdxfbian.setTextColor(context.getResources().getColor(
                    R.color.white));
            viewHolder.hhdxfbian
                    .setBackgroundColor((context.getResources().getColor(
                            R.color.main_color_new)));
            setHhVD(viewHolder, match);

        } else {
            viewHolder.hhdxfbian.setTextColor(context.getResources().getColor(
                    R.color.black));
            viewHolder.hhdxfbian.setBackgroundColor((context.getResources()
                    .getColor(R.color.grey_little)));
        }

        // All listeners are attached again on every bind so they capture this row's match and
        // holder.
        viewHolder.morePointTv
                .setOnClickListener(new HClick(groupposition, childposition,
                        viewHolder, match));

        viewHolder.hhsfbian.setOnClickListener(new HhSfClick(groupposition,
                childposition, viewHolder, match));
        viewHolder.hhrfsfbian
                .setOnClickListener(new HhRfsfClick(groupposition,
                        childposition, viewHolder, match));
        viewHolder.hhdxfbian
                .setOnClickListener(new HhDxfClick(groupposition,
                        childposition, viewHolder, match));

        return view;
    }

    //胜负监听
    class  SfClick implements OnClickListener{
        /**
         * Toggle for sf rows. It first requests SP history through getSPValue, then flips the
         * match id in matchindex and the row key in spSelectArray. The direct view changes last
         * only until the rebind from notifyDataSetChanged, after which initHolder redraws arrows
         * and the SP panel from spSelectArray.
         */
        int gpos;
        int cpos;
        Match match;
        JCLQChildHolder holder;
        public SfClick(int gpos, int cpos, JCLQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            // Position key in the same "group_child" form initHolder reads.
            String key = gpos + "_" + cpos;
            // The request runs on both select and deselect; its reply is cached in JlSpMap and
            // drawn into this holder whenever it arrives.
            getSPValue(match,holder);
            if (matchindex.contains(match.getMatchid())) {

                holder.sfbian.setTextColor(context.getResources().getColor(
                        R.color.black));
                holder.sfbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.grey_little)));

                matchindex.remove(match.getMatchid());
                spSelectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            } else {
                holder.sfbian.setTextColor(context.getResources().getColor(
                        R.color.white));
                holder.sfbian
                        .setBackgroundColor(context.getResources().getColor(
                                R.color.main_color_new));
                matchindex.add(match.getMatchid());
                spSelectArray.put(key, 1);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same flow as SfClick for rfsf rows, with rfsfbian as the toggle and the bare match id in
     * matchindex.
     */
    class RfsfClick implements  OnClickListener{
        int gpos;
        int cpos;
        Match match;
        JCLQChildHolder holder;
        public RfsfClick(int gpos, int cpos, JCLQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String key = gpos + "_" + cpos;
            getSPValue(match, holder);
            if (matchindex.contains(match.getMatchid())) {

                holder.rfsfbian.setTextColor(context.getResources().getColor(
                        R.color.black));
                holder.rfsfbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.grey_little)));

                matchindex.remove(match.getMatchid());
                spSelectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            } else {
                holder.rfsfbian.setTextColor(context.getResources().getColor(
                        R.color.white));
                holder.rfsfbian
                        .setBackgroundColor(context.getResources().getColor(
                                R.color.main_color_new));
                matchindex.add(match.getMatchid());
                spSelectArray.put(key, 1);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        }
    }

    //胜分差监听
    class SfcClick implements  OnClickListener{
        /**
         * Toggle for sfc rows; like SfClick it requests SP history and flips matchindex and
         * spSelectArray.
         */
        int gpos;
        int cpos;
        Match match;
        JCLQChildHolder holder;

        public SfcClick(int gpos, int cpos, JCLQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String key = gpos + "_" + cpos;
            getSPValue(match, holder);
            if (matchindex.contains(match.getMatchid())) {

                holder.sfcbian.setTextColor(context.getResources().getColor(
                        R.color.black));
                holder.sfcbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.grey_little)));

                matchindex.remove(match.getMatchid());
                spSelectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                holder.sfcbian.setTextColor(context.getResources().getColor(
                        R.color.white));
                holder.sfcbian
                        .setBackgroundColor(context.getResources().getColor(
                                R.color.main_color_new));
                matchindex.add(match.getMatchid());
                // Written in the same click that adds the id, because getSfcView unboxes this
                // entry for any id in matchindex; 1 makes the rebind show the sfclosell rows.
                sfcItemMap.put(match.getMatchid(), 1);
                spSelectArray.put(key, 1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.tvsfcwin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_s));
                holder.tvsfcwin.setTextColor(context.getResources()
                        .getColor(R.color.white));
                holder.tvsfclose.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_down));
                holder.tvsfclose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same flow as SfClick for dxf rows, with dxfbian as the toggle.
     */
    class DxfClick implements  OnClickListener{
        int gpos;
        int cpos;
        Match match;
        JCLQChildHolder holder;

        public DxfClick(int gpos, int cpos, JCLQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String key = gpos + "_" + cpos;
            getSPValue(match, holder);
            if (matchindex.contains(match.getMatchid())) {

                holder.dxfbian.setTextColor(context.getResources().getColor(
                        R.color.black));
                holder.dxfbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.grey_little)));

                matchindex.remove(match.getMatchid());
                spSelectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            } else {
                holder.dxfbian.setTextColor(context.getResources().getColor(
                        R.color.white));
                holder.dxfbian
                        .setBackgroundColor(context.getResources().getColor(
                                R.color.main_color_new));
                matchindex.add(match.getMatchid());
                spSelectArray.put(key, 1);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Toggle for the hh dxf section. Deselect removes the id with suffix "3" and stores 0 in
     * hhItemMap. Select first removes the "2" or "1" id, then adds "3" and stores 3, so only one
     * hh section is active per match.
     */
    class HhDxfClick implements  OnClickListener{
        int gpos;
        int cpos;
        Match match;
        JCLQChildHolder holder;

        public HhDxfClick(int gpos, int cpos, JCLQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            getSPValue(match, holder);
            holder.matchDetailLl.setVisibility(View.GONE);
            String key = gpos + "_" + cpos;
            // With a match id of "1001" the entry checked here is "10013".
            if (matchindex.contains(match.getMatchid() + "3")) {
                holder.hhdxfbian
                        .setTextColor(context.getResources().getColor(
                                R.color.text_black));
                holder.hhdxfbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.grey_little)));
                matchindex.remove(match.getMatchid() + "3");
                spSelectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                hhItemMap.put(match.getMatchid(), 0);

                notifyDataSetChanged();

            } else {
                if (matchindex.contains(match.getMatchid() + "2")) {
                    matchindex.remove(match.getMatchid() + "2");
                } else if (matchindex.contains(match.getMatchid() + "1")) {
                    matchindex.remove(match.getMatchid() + "1");
                }
                holder.hhdxfbian.setTextColor(context.getResources().getColor(
                        R.color.white));
                holder.hhdxfbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.main_color_new)));
                matchindex.add(match.getMatchid() + "3");
                spSelectArray.put(key, 1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                hhItemMap.put(match.getMatchid(), 3);

                notifyDataSetChanged();
            }


        }
    }

    /**
     * Same as HhDxfClick with suffix "2" and panel value 2; select first removes the "1" or "3"
     * id.
     */
    class HhRfsfClick implements  OnClickListener{
        int gpos;
        int cpos;
        Match match;
        JCLQChildHolder holder;

        public HhRfsfClick(int gpos, int cpos, JCLQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            getSPValue(match, holder);
            holder.matchDetailLl.setVisibility(View.GONE);
            String key = gpos + "_" + cpos;
            if (matchindex.contains(match.getMatchid() + "2")) {
                holder.hhrfsfbian.setTextColor(context.getResources().getColor(
                        R.color.text_black));
                holder.hhrfsfbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.grey_little)));
                matchindex.remove(match.getMatchid() + "2");
                spSelectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                hhItemMap.put(match.getMatchid(), 0);

                notifyDataSetChanged();

            } else {
                if (matchindex.contains(match.getMatchid() + "1")) {
                    matchindex.remove(match.getMatchid() + "1");
                } else if (matchindex.contains(match.getMatchid() + "3")) {
                    matchindex.remove(match.getMatchid() + "3");
                }
                holder.hhrfsfbian.setTextColor(context.getResources().getColor(
                        R.color.white));
                holder.hhrfsfbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.main_color_new)));
                matchindex.add(match.getMatchid() + "2");
                spSelectArray.put(key, 1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                hhItemMap.put(match.getMatchid(), 2);

                notifyDataSetChanged();
            }

        }
    }

    /**
     * Same as HhDxfClick with suffix "1" and panel value 1; select first removes the "2" or "3"
     * id.
     */
    class HhSfClick implements  OnClickListener{
        int gpos;
        int cpos;
        Match match;
        JCLQChildHolder holder;

        public HhSfClick(int gpos, int cpos, JCLQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            getSPValue(match, holder);
            holder.matchDetailLl.setVisibility(View.GONE);
            String key = gpos + "_" + cpos;
            if (matchindex.contains(match.getMatchid() + "1")) {
                holder.hhsfbian.setTextColor(context.getResources().getColor(
                        R.color.text_black));
                holder.hhsfbian
                        .setBackgroundColor((context.getResources().getColor(
                                R.color.grey_little)));
                matchindex.remove(match.getMatchid() + "1");
                spSelectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                hhItemMap.put(match.getMatchid(), 0);

                notifyDataSetChanged();

            } else {
                if (matchindex.contains(match.getMatchid() + "2")) {
                    matchindex.remove(match.getMatchid() + "2");
                } else if (matchindex.contains(match.getMatchid() + "3")) {
                    matchindex.remove(match.getMatchid() + "3");
                }
                holder.hhsfbian.setTextColor(context.getResources().getColor(
                        R.color.white));
                holder.hhsfbian.setBackgroundColor(context.getResources()
                        .getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid() + "1");
                spSelectArray.put(key, 1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                hhItemMap.put(match.getMatchid(), 1);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows at most one hh SP panel according to hhItemMap. The value is unboxed, so getHHView
     * calls this only when a suffixed id sits in matchindex, which the handlers always pair with a
     * map entry. Values outside 0 to 3 leave all three panels as they were.
     */
    private void setHhVD(JCLQChildHolder viewHolder, Match match) {
        switch (hhItemMap.get(match.getMatchid())) {
            case 0:
                viewHolder.llHhSf.setVisibility(View.GONE);
                viewHolder.llHhRfsf.setVisibility(View.GONE);
                viewHolder.llHhDxf.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.llHhSf.setVisibility(View.VISIBLE);
                viewHolder.llHhRfsf.setVisibility(View.GONE);
                viewHolder.llHhDxf.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.llHhSf.setVisibility(View.GONE);
                viewHolder.llHhRfsf.setVisibility(View.VISIBLE);
                viewHolder.llHhDxf.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.llHhSf.setVisibility(View.GONE);
                viewHolder.llHhRfsf.setVisibility(View.GONE);
                viewHolder.llHhDxf.setVisibility(View.VISIBLE);
                break;
        }

    }

    //综合viewHolder
    private void initHolder(int groupposition, int childposition,
            JCLQChildHolder viewHolder, Match match) {

        // Shared binding for every row: redraws cached SP history, header texts and the detail and
        // SP panels from the adapter maps. Everything runs in one try block, so an exception such
        // as a null color or an end time shorter than 16 characters skips the remaining steps and
        // leaves those views as the previous binding left them.
        try {
            // Redraws from JlSpMap so a recycled view shows this match's history without a network
            // call.
            if (JlSpMap.get(match.getItemid()) != null) {

                showSpInfo(gameId, JlSpMap.get(match.getItemid()),
                        viewHolder);
            }

            LogUtils.d(TAG, match.toString());
            viewHolder.matchIdTv.setText(match.getMatchid());
            viewHolder.leaguMatchTv.setText(match.getMatchname());
            String color = match.getColor();
            LogUtils.d(TAG, "color : " + color);
            // Empty text and "#fff" leave the background untouched; any other value goes to
            // Color.parseColor, which throws for an unknown format.
            if (!color.isEmpty()&&!color.equals("#fff")) {
                viewHolder.leaguMatchTv.setBackgroundColor(Color.parseColor(color));
            }

            // Keeps characters 10 to 15 of the end time, so the text needs at least 16 characters;
            // e.g. a 19-character value keeps the six characters starting at index 10.
            viewHolder.endTimeTv.setText(match.getEndtime().substring(10, 16)
                    + "截止");

            viewHolder.homeTeamTv.setText(match.getHostname());
            viewHolder.visiteTeamTv.setText(match.getVisitname());

            viewHolder.matchlayoutrl.setOnClickListener(new MClick(groupposition, childposition, viewHolder, match));

            // Same "group_child" key that MClick and the toggle handlers write.
            String key = groupposition + "_" + childposition;
            Integer isexp = selectArray.get(key);
            if (isexp == null) {
                isexp = 0;
            }

            Integer isexpSp = spSelectArray.get(key);
            if (isexpSp == null) {
                isexpSp = 0;
            }

            // isexp opens the detail panel, but the isexpSp block below sets the arrows last; with
            // isexp 1 and isexpSp 0 the detail panel shows while the down arrow is visible.
            if (isexp > 0) {

                viewHolder.downArrowImageView.setVisibility(View.GONE);
                viewHolder.upArrowImageView.setVisibility(View.VISIBLE);
                viewHolder.matchDetailLl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downArrowImageView.setVisibility(View.VISIBLE);
                viewHolder.upArrowImageView.setVisibility(View.GONE);
                viewHolder.matchDetailLl.setVisibility(View.GONE);
            }

            // An open SP panel hides the detail panel only when it is currently shown; isShown
            // also requires the view and all its ancestors to be visible.
            if (isexpSp > 0) {

                viewHolder.downArrowImageView.setVisibility(View.GONE);
                viewHolder.upArrowImageView.setVisibility(View.VISIBLE);
                if (viewHolder.matchDetailLl.isShown()) {
                    viewHolder.matchDetailLl.setVisibility(View.GONE);
                }
                viewHolder.matchSpLl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downArrowImageView.setVisibility(View.VISIBLE);
                viewHolder.upArrowImageView.setVisibility(View.GONE);
                viewHolder.matchSpLl.setVisibility(View.GONE);
            }
            // Attached on every bind so the link opens this row's match.
            viewHolder.mDetailll.setOnClickListener(new EURO(match));

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Header tap that flips the detail panel for the row key. The counter goes 0 -> 1, which opens
     * the panel and stores 1, and 1 -> 2 % 2 = 0, which closes it and removes the entry. Every
     * opening calls showMatchDetail, so the statistics are fetched again each time.
     */
    class MClick implements OnClickListener{
        int gpos;
        int cpos;
        ChilderHolder holder;
        Match match;

        public MClick(int gpos, int cpos, ChilderHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {

            LogUtils.d(TAG, " click ");
            String key = gpos + "_" + cpos;
            Integer isexp = selectArray.get(key);
            if (isexp == null) {
                isexp = 0;
            }
            isexp++;
            isexp = isexp % 2;

            if (isexp > 0) { // 选择
                selectArray.put(key, isexp);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchDetailLl.setVisibility(View.VISIBLE);
                showMatchDetail(match, holder);
            } else { // 取消
                selectArray.remove(key);

                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchDetailLl.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Opens BasketballDetailYLActivity for a match. "match_id" is the umatchid cached in zhanjiMap
     * by showMatchDetail, or "--" when nothing is cached or the value is empty; "match_cid" is the
     * first six characters of the item id and "match_mid" the whole item id.
     */
    class EURO implements OnClickListener{
        Match match;

        public EURO(Match match) {
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            try {
                Log.d("testbetjl", "onClick: " + match.toString());
                Intent intent = new Intent(context,
                        BasketballDetailYLActivity.class);
                if (zhanjiMap != null && StringUtil.isNotEmpty(match.getItemid())
                        && zhanjiMap.get(match.getItemid()) != null) {

                    if (StringUtil.isNotEmpty(zhanjiMap.get(match.getItemid())
                            .getUmatchid())) {
                        intent.putExtra("match_id",
                                zhanjiMap.get(match.getItemid()).getUmatchid());
                    } else {
                        intent.putExtra("match_id", "--");

                    }
                } else {
                    intent.putExtra("match_id", "--");
                }

                // An item id shorter than six characters throws here; the catch below only prints
                // it and the activity is not started.
                intent.putExtra("match_cid", match.getItemid().substring(0,
                        6));
                intent.putExtra("match_mid", match.getItemid());
                context.startActivity(intent);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    //选择投注，开始编辑监听
    public class HClick implements OnClickListener{
        /**
         * Opens the selection dialog for one match. It is allowed when attachMaxMatch(gameId) is
         * true or the match already has an ItemCode, so an existing selection can still be edited
         * at the limit; otherwise a toast shows getMaxMatch. "71" opens the hh dialog and every
         * other gameId the sfc dialog.
         */
        int gpos;
        int cpos;
        Match match;
        JCLQChildHolder holder;

        public HClick(int gpos, int cpos, JCLQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            String key = GameConfig.isBD(gameId) ? match.getMatchid() : match
                    .getItemid();
            ItemCode itemCode = matchCode.getItemCode(key);
            if (matchCode.attachMaxMatch(gameId) || itemCode != null) {
                if ("71".equals(gameId)) {
                    showHHDialogView(gpos, cpos, holder, match);
                } else {
                    showSFCDialogView(gpos, cpos, holder, match);
                }
            } else {
                Toast.makeText(
                        context,
                        "最多只能选择" + matchCode.getMaxMatch(gameId) + "场",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Draws up to five dxf history rows: all five are hidden, then one row is shown per entry.
     * Each row pairs its three comma-separated values with those of the next row for
     * DisplayUtil.initColor, and the last row is paired with itself.
     */
    private void showDxfVIew(List<JlSpBean.DxfBean> dxfList,
            JCLQChildHolder holder) {
        // subList only narrows the local reference, so the reverse-back in showSpInfo still
        // restores the whole stored list.
        if (dxfList.size() > 5) {
            dxfList = dxfList.subList(0, 5);
        }
        for (int i = 0; i < 5; i++) {
            holder.lldxf[i].setVisibility(View.GONE);
        }
        String[] temp = null;
        String[] temp2 = null;

        for (int i = 0; i < dxfList.size(); i++) {

            holder.lldxf[i].setVisibility(View.VISIBLE);
            temp = SplitUtil.split(dxfList.get(i).getValue(), ",");
            // Row i is compared with row i + 1; for three entries, rows 0 and 1 look ahead and row
            // 2 uses its own values.
            if (i != dxfList.size() - 1) {
                temp2 = SplitUtil.split(
                        dxfList.get(i + 1).getValue(), ",");
            } else {
                temp2 = temp;
            }
            DisplayUtil.initColor(context, holder.dxftvall[i],
                    holder.dxfivall[i], temp[0], temp2[0]);
            DisplayUtil.initColor(context, holder.dxftvbig[i],
                    holder.dxfivbig[i], temp[1], temp2[1]);
            DisplayUtil.initColor(context, holder.dxftvsmall[i],
                    holder.dxfivsmall[i], temp[2], temp2[2]);
            // Drops the first six and the last three characters of the time; a 19-character value
            // keeps indices 6 to 15.
            holder.dxftime[i].setText(dxfList.get(i).getTime()
                    .substring(6, dxfList.get(i).getTime().length() - 3));

        }
    }

    /**
     * Same layout as showDxfVIew for rfsf rows: fields 0, 1 and 2 of each value go to the rang,
     * lose and win cells, compared with the next row.
     */
    private void showRfsfVIew(List<JlSpBean.RfsfBean> rfsfList,
            JCLQChildHolder holder) {
        if (rfsfList.size() > 5) {
            rfsfList = rfsfList.subList(0, 5);
        }
        for (int i = 0; i < 5; i++) {
            holder.llrfsf[i].setVisibility(View.GONE);
        }
        String[] temp = null;
        String[] temp2 = null;

        for (int i = 0; i < rfsfList.size(); i++) {

            holder.llrfsf[i].setVisibility(View.VISIBLE);
            temp = SplitUtil.split(rfsfList.get(i).getValue(), ",");
            if (i != rfsfList.size() - 1) {
                temp2 = SplitUtil.split(rfsfList.get(i + 1)
                        .getValue(), ",");
            } else {
                temp2 = temp;
            }
            DisplayUtil.initColor(context, holder.rfsftvrang[i],
                    holder.rfsfivrang[i], temp[0], temp2[0]);
            DisplayUtil.initColor(context, holder.rfsftvlose[i],
                    holder.rfsfivlose[i], temp[1], temp2[1]);
            DisplayUtil.initColor(context, holder.rfsftvwin[i],
                    holder.rfsfivwin[i], temp[2], temp2[2]);
            holder.rfsftime[i].setText(rfsfList.get(i).getTime()
                    .substring(6, rfsfList.get(i).getTime().length() - 3));

        }
    }

    /**
     * Same row handling as the other history panels, but only fields 1 and 2 of each value are
     * drawn, to the lose and win cells. Field 0 is skipped, so each value still needs at least
     * three fields.
     */
    private void showSfVIew(List<JlSpBean.SfBean> spfList,
            JCLQChildHolder holder) {
        Log.d(TAG, "showSpfVIew: spfList: " + spfList.toString());
        if (spfList.size() > 5) {
            spfList = spfList.subList(0, 5);
        }
        for (int i = 0; i < 5; i++) {
            holder.llsf[i].setVisibility(View.GONE);

        }
        String[] temp = null;
        String[] temp2 = null;

        for (int i = 0; i < spfList.size(); i++) {

            holder.llsf[i].setVisibility(View.VISIBLE);
            temp = SplitUtil.split(spfList.get(i).getValue(), ",");
            if (i != spfList.size() - 1) {
                temp2 = SplitUtil.split(spfList.get(i + 1).getValue(), ",");
            } else {
                temp2 = temp;
            }
            DisplayUtil.initColor(context, holder.sftvlose[i],
                    holder.sfivlose[i], temp[1], temp2[1]);
            DisplayUtil.initColor(context, holder.sftvwin[i], holder.sfivwin[i],
                    temp[2], temp2[2]);
            holder.sftime[i].setText(spfList.get(i).getTime()
                    .substring(6, spfList.get(i).getTime().length() - 3));
        }

    }

    /**
     * Draws up to four sfc history rows, each value split by commas into at least 13 fields.
     * Columns 1 to 6 read fields 7 to 12 and columns 7 to 12 read fields 1 to 6; e.g. column 3
     * takes field 9 and column 9 takes field 3. Field 0 is not drawn.
     */
    private void showSfcVIew(List<JlSpBean.SfcBean> sfcList,
            JCLQChildHolder holder) {
        List<JlSpBean.SfcBean> tmpList = null;
        // A separate tmpList keeps the caller's list untouched; subList is only a view, so the
        // reverse-back in showSpInfo still works.
        if (sfcList.size() > 4) {
            tmpList = sfcList.subList(0, 4);
        } else {
            tmpList = sfcList;
        }
        for (int i = 0; i < 4; i++) {
            holder.sfcll[i].setVisibility(View.GONE);
        }
        String[] temp = null;
        String[] temp2 = null;

        for (int i = 0; i < tmpList.size(); i++) {

            holder.sfcll[i].setVisibility(View.VISIBLE);
            temp = SplitUtil.split(tmpList.get(i).getValue(), ",");
            if (i != tmpList.size() - 1) {
                temp2 = SplitUtil.split(tmpList.get(i + 1)
                        .getValue(), ",");
            } else {
                temp2 = temp;
            }

            // Each cell passes its own value and the next row's value at the same field, like the
            // other history panels.
            DisplayUtil.initCbfColor(context, holder.sfctimu1[i],
                    holder.sfcid1[i], holder.sfciv1[i], temp[7], temp2[7]);
            DisplayUtil.initCbfColor(context, holder.sfctimu2[i],
                    holder.sfcid2[i], holder.sfciv2[i], temp[8], temp2[8]);
            DisplayUtil.initCbfColor(context, holder.sfctimu3[i],
                    holder.sfcid3[i], holder.sfciv3[i], temp[9], temp2[9]);
            DisplayUtil.initCbfColor(context, holder.sfctimu4[i],
                    holder.sfcid4[i], holder.sfciv4[i], temp[10], temp2[10]);
            DisplayUtil.initCbfColor(context, holder.sfctimu5[i],
                    holder.sfcid5[i], holder.sfciv5[i], temp[11], temp2[11]);
            DisplayUtil.initCbfColor(context, holder.sfctimu6[i],
                    holder.sfcid6[i], holder.sfciv6[i], temp[12], temp2[12]);
            DisplayUtil.initCbfColor(context, holder.sfctimu7[i],
                    holder.sfcid7[i], holder.sfciv7[i], temp[1], temp2[1]);
            DisplayUtil.initCbfColor(context, holder.sfctimu8[i],
                    holder.sfcid8[i], holder.sfciv8[i], temp[2], temp2[2]);
            DisplayUtil.initCbfColor(context, holder.sfctimu9[i],
                    holder.sfcid9[i], holder.sfciv9[i], temp[3], temp2[3]);
            DisplayUtil.initCbfColor(context, holder.sfctimu10[i],
                    holder.sfcid10[i], holder.sfciv10[i], temp[4], temp2[4]);
            DisplayUtil.initCbfColor(context, holder.sfctimu11[i],
                    holder.sfcid11[i], holder.sfciv11[i], temp[5], temp2[5]);
            DisplayUtil.initCbfColor(context, holder.sfctimu12[i],
                    holder.sfcid12[i], holder.sfciv12[i], temp[6], temp2[6]);

            holder.sfctvtime[i].setText(tmpList.get(i).getTime()
                    .substring(6, tmpList.get(i).getTime().length() - 3));

        }

    }

    /**
     * Looks up the views every row layout shares and returns the holder it was given, so builders
     * chain it with their per-layout init. The positions are not used.
     */
    private JCLQChildHolder getViewHolder(int groupposition, int childposition,
            JCLQChildHolder viewHolder, View view) {
        viewHolder.matchSpLl = (LinearLayout) view.findViewById(R.id.ll_match_sp);
        viewHolder.matchlayoutrl = (RelativeLayout) view.findViewById(R.id.match_layout);
        viewHolder.matchDetailLl = (LinearLayout) view
                .findViewById(R.id.ll_match_detail);
        viewHolder.itemRfVisiterl = (LinearLayout) view
                .findViewById(R.id.ll_basketball_rfsf_visite);
        viewHolder.matchIdTv = (TextView) view.findViewById(R.id.tv_match_id);
        viewHolder.endTimeTv = (TextView) view.findViewById(R.id.tv_match_time);

        viewHolder.downArrowImageView = (ImageView) view
                .findViewById(R.id.match_arrow1);
        viewHolder.upArrowImageView = (ImageView) view
                .findViewById(R.id.match_arrow);
        viewHolder.leaguMatchTv = (TextView) view
                .findViewById(R.id.tv_match_name);
        viewHolder.visiteTeamTv = (TextView) view
                .findViewById(R.id.tv_visit_team);
        viewHolder.homeTeamTv = (TextView) view.findViewById(R.id.tv_home_team);

        viewHolder.loseTv = (TextView) view.findViewById(R.id.fb_title_lose);
        viewHolder.WinTv = (TextView) view.findViewById(R.id.fb_title_win);

        viewHolder.historyVsTv = (TextView) view.findViewById(R.id.tv_history_vs);
        viewHolder.hJcTv = (TextView) view.findViewById(R.id.tv_hjc);
        viewHolder.gJcTv = (TextView) view.findViewById(R.id.tv_gjc);

        viewHolder.ou1 = (TextView) view.findViewById(R.id.tv_euro1);
        viewHolder.ou2 = (TextView) view.findViewById(R.id.tv_euro2);

        viewHolder.dx1 = (TextView) view.findViewById(R.id.tv_dxf1);
        viewHolder.dx2 = (TextView) view.findViewById(R.id.tv_dxf2);
        viewHolder.dx3 = (TextView) view.findViewById(R.id.tv_dxf3);

        viewHolder.rf1 = (TextView) view.findViewById(R.id.tv_rf1);
        viewHolder.rf2 = (TextView) view.findViewById(R.id.tv_rf2);
        viewHolder.rf3 = (TextView) view.findViewById(R.id.tv_rf3);

        viewHolder.dx1Img = (ImageView) view.findViewById(R.id.img_dxf1);
        viewHolder.dx2Img = (ImageView) view.findViewById(R.id.img_dxf2);
        viewHolder.dx3Img = (ImageView) view.findViewById(R.id.img_dxf3);

        viewHolder.rf1Img = (ImageView) view.findViewById(R.id.img_rf1);
        viewHolder.rf2Img = (ImageView) view.findViewById(R.id.img_rf2);
        viewHolder.rf3Img = (ImageView) view.findViewById(R.id.img_rf3);

        viewHolder.ou1Img = (ImageView) view.findViewById(R.id.img_euro1);
        viewHolder.ou2Img = (ImageView) view.findViewById(R.id.img_euro2);

        viewHolder.mDetailll = (TextView) view
                .findViewById(R.id.tv_more_detail);
        // The more-detail link is made visible once, when the holder is created; initHolder
        // attaches EURO to it on every bind.
        viewHolder.mDetailll.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    /**
     * Binds one selection cell: the SP text from match.getSp(pos), a new XClick for bit pos, and
     * the chosen colors when isSelected finds that bit in mCode. isHH is passed to XClick, where
     * true suppresses the bet screen's count update.
     */
    protected void initItemView(boolean isHH, int pos, Match mItem,
                                AbstractMatchCode mCode, LinearLayout layout, TextView titleTv, TextView seconderTv) {
        seconderTv.setText(mItem.getSp(pos));
        layout.setOnClickListener(new XClick(
                isHH, pos, mItem, mCode, layout, titleTv, seconderTv));
        showSelectView(isSelected(pos, mItem, mCode), layout, titleTv, seconderTv);
    }

    /**
     * Same as the overload above, with playInfoTv handed to XClick so a tap also refreshes that
     * count label.
     */
    protected void initItemView(boolean isHH, int pos, Match mItem,
                                AbstractMatchCode mCode, LinearLayout layout, TextView titleTv, TextView seconderTv,
                                TextView playInfoTv) {
        seconderTv.setText(mItem.getSp(pos));
        layout.setOnClickListener(new XClick(
                isHH, pos, mItem, mCode, layout, titleTv, seconderTv, playInfoTv));
        showSelectView(isSelected(pos, mItem, mCode), layout, titleTv, seconderTv);

    }

    /**
     * Fetches the statistics for one match on an IO thread and handles the reply on the main
     * thread, where views may be changed. Only a successful HTTP reply whose result code also
     * reports success is parsed: its "row" object becomes a MatchBetBean through Gson, is cached
     * in zhanjiMap for EURO and is drawn by showBetInfo. Errors are only printed.
     */
    private void showMatchDetail(Match match,
                                 final ChilderHolder holder) {
        // The URL is built by ProtocolConfig.getMatchExpand from "5", the first six characters of
        // the item id and the full item id; an item id shorter than six characters throws before
        // any request.
        String url = ProtocolConfig.getMatchExpand("5", match.getItemid()
                .substring(0, 6), match.getItemid());


        OkGo.<String>get(url).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<String> stringResponse) {
                if (stringResponse.isSuccessful()) {
                    ResponseResult result = new ResponseResult(
                            stringResponse.body());
                    // The second check reads the code inside the reply body, separate from the
                    // HTTP status checked above.
                    if (result.isReqCodeSuccess()) {

                        JSONObject json = (JSONObject) result
                                .getJsonObj().opt("row");
                        MatchBetBean entry = new Gson().fromJson(String.valueOf(json), MatchBetBean.class);
                        zhanjiMap.put(match.getItemid(), entry);
                        showBetInfo(entry, holder);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Fills the statistics panel from a MatchBetBean. The whole method runs in a try block, so a
     * short or malformed field stops the rest of the panel for this call, and the views keep what
     * they showed before.
     */
    private void showBetInfo(MatchBetBean bean, ChilderHolder holder) {

        try {
            LogUtils.d(TAG, bean.toString());

            // All eight trend images are hidden first, so after this call they are changed only by
            // the DisplayUtil.initColor calls below.
            holder.dx1Img.setVisibility(View.GONE);
            holder.dx2Img.setVisibility(View.GONE);
            holder.dx3Img.setVisibility(View.GONE);
            holder.rf1Img.setVisibility(View.GONE);
            holder.rf2Img.setVisibility(View.GONE);
            holder.rf3Img.setVisibility(View.GONE);
            holder.ou1Img.setVisibility(View.GONE);
            holder.ou2Img.setVisibility(View.GONE);

            if (StringUtil.isNotEmpty(bean.getCount())) {

                String[] countArray = SplitUtil.split(bean.getCount(), ",");
                // Indices 0 to 7 are read only from a full count list; a shorter one goes to the
                // length checks below.
                if (countArray.length >= 8) {
                    holder.historyVsTv.setText(DisplayUtil.getSpanned(
                            "主队" + DisplayUtil.getRedNString(countArray[0] + "胜")
                                    + DisplayUtil.getGreenNString(countArray[1] + "负    ")
                                    + DisplayUtil.getRedNString(countArray[2] + "大")
                                    + DisplayUtil.getBlueNString(countArray[3] + "小")));
                    holder.hJcTv.setText(DisplayUtil.getSpanned(
                            "主队" + DisplayUtil.getRedNString(countArray[4] + "胜")
                                    + DisplayUtil.getBlueNString(countArray[5] + "负")));
                    holder.gJcTv.setText(DisplayUtil.getSpanned(
                            "客队" + DisplayUtil.getRedNString(countArray[6] + "胜")
                                    + DisplayUtil.getBlueNString(countArray[7] + "负")));
                }
                // A two-field count shows the placeholder in hJcTv and hides gJcTv; a four-field
                // count shows it in historyVsTv. Other lengths under eight leave these three views
                // unchanged.
                if (countArray.length == 2) {
                    holder.hJcTv.setText("暂无数据");
                    holder.gJcTv.setVisibility(View.INVISIBLE);
                    holder.hJcTv.setTextColor(context.getResources().getColor(
                            R.color.edit_cursor_color_hint));
                } else if (countArray.length == 4) {
                    holder.historyVsTv.setText("暂无数据");
                    holder.historyVsTv.setTextColor(context.getResources()
                            .getColor(R.color.edit_cursor_color_hint));
                }

            } else {
                holder.historyVsTv.setText("暂无数据");
                holder.historyVsTv.setTextColor(context.getResources().getColor(
                        R.color.edit_cursor_color_hint));
            }

            // With "|" the value holds two comma lists, and field k after the "|" is paired with
            // field k before it: ou2 takes field 0 and ou1 field 1, so each part needs two fields.
            // Without "|" the first two fields are written as plain text.
            if (StringUtil.isNotEmpty(bean.getOu())) {
                if (bean.getOu().contains("|")) {
                    String[] temp = SplitUtil.split(bean.getOu(), "|");
                    String[] temp1 = SplitUtil.split(temp[0], ",");
                    String[] temp2 = SplitUtil.split(temp[1], ",");

                    DisplayUtil.initColor(context, holder.ou2, holder.ou2Img, temp2[0], temp1[0]);
                    DisplayUtil.initColor(context, holder.ou1, holder.ou1Img, temp2[1], temp1[1]);

                } else {
                    String[] temp = SplitUtil.split(bean.getOu(), ",");
                    holder.ou2.setText(temp[0] + "");
                    holder.ou1.setText(temp[1] + "");

                }
            } else {
                holder.ou1.setVisibility(View.INVISIBLE);
                holder.ou2.setText("暂无数据");
                holder.ou2.setTextColor(context.getResources().getColor(
                        R.color.edit_cursor_color_hint));
            }

            // The dx pairs are drawn in reverse order: for "a,b,c|d,e,f" dx3 gets (d, a), dx2 (e,
            // b) and dx1 (f, c). Both parts need three fields, or nothing is drawn.
            if (StringUtil.isNotEmpty(bean.getDx())) {
                if (bean.getDx().contains("|")) {
                    String[] temp = SplitUtil.split(bean.getDx(), "|");
                    String[] temp1 = SplitUtil.split(temp[0], ",");
                    String[] temp2 = SplitUtil.split(temp[1], ",");
                    if (temp2.length >= 3 && temp1.length >= 3) {
                        DisplayUtil.initColor(context, holder.dx3, holder.dx3Img,
                                temp2[0], temp1[0]);
                        DisplayUtil.initColor(context, holder.dx2, holder.dx2Img,
                                temp2[1], temp1[1]);
                        DisplayUtil.initColor(context, holder.dx1, holder.dx1Img,
                                temp2[2], temp1[2]);
                    }
                } else {
                    String[] temp = SplitUtil.split(bean.getDx(), ",");
                    if (temp.length >= 3) {
                        holder.dx2.setText(temp[1] + "");
                        holder.dx1.setText(temp[2] + "");
                        holder.dx3.setText(temp[0] + "");
                    }

                }
            } else {
                holder.dx1.setVisibility(View.INVISIBLE);
                holder.dx3.setVisibility(View.INVISIBLE);
                holder.dx2.setText("暂无数据");
                holder.dx2.setTextColor(context.getResources().getColor(
                        R.color.edit_cursor_color_hint));
            }

            // The ya value follows the same reverse mapping as dx: rf3 gets field 0, rf2 field 1
            // and rf1 field 2, each paired across the "|".
            if (StringUtil.isNotEmpty(bean.getYa())) {
                if (bean.getYa().contains("|")) {
                    String[] temp = SplitUtil.split(bean.getYa(), "|");
                    String[] temp1 = SplitUtil.split(temp[0], ",");
                    String[] temp2 = SplitUtil.split(temp[1], ",");
                    if (temp2.length >= 3 && temp1.length >= 3) {
                        DisplayUtil.initColor(context, holder.rf1, holder.rf1Img,
                                temp2[2], temp1[2]);
                        DisplayUtil.initColor(context, holder.rf2, holder.rf2Img,
                                temp2[1], temp1[1]);
                        DisplayUtil.initColor(context, holder.rf3, holder.rf3Img,
                                temp2[0], temp1[0]);
                    }

                } else {
                    String[] temp = SplitUtil.split(bean.getYa(), ",");
                    if (temp.length >= 3) {
                        holder.rf1.setText(temp[2] + "");
                        holder.rf2.setText(temp[1] + "");
                        holder.rf3.setText(temp[0] + "");
                    }

                }
            } else {
                holder.rf1.setVisibility(View.INVISIBLE);
                holder.rf3.setVisibility(View.INVISIBLE);
                holder.rf2.setText("暂无数据");
                holder.rf2.setTextColor(context.getResources().getColor(
                        R.color.edit_cursor_color_hint));
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tests bit pos of the match's ItemCode; e.g. value 5 (bits 0 and 2) with pos 2 gives (1 << 2)
     * & 5 = 4, so true, while pos 1 gives 0, so false. No ItemCode means nothing is selected.
     */
    protected boolean isSelected(int pos, Match mItem, AbstractMatchCode mCode) {
        ItemCode itemCode = mCode.getItemCode(GameConfig.isBD(gameId) ? mItem
                .getMatchid() : mItem.getItemid());
        if (itemCode == null) {
            return false;
        } else {
            return Long.bitCount((1L << pos) & itemCode.getValue()) > 0;
        }
    }

    /**
     * Chosen cells get the highlight background and white text; others return to white with the
     * main text color, which matters because cells are reused across matches.
     */
    protected void showSelectView(boolean isSelected, LinearLayout layout,
                                  TextView first, TextView second) {
        if (isSelected) {
            layout.setBackgroundResource(R.color.center_buy_ren_gou);
            first.setTextColor(context.getResources().getColor(R.color.white));
            second.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            layout.setBackgroundResource(R.color.white);
            first.setTextColor(context.getResources().getColor(
                    R.color.tv_black_main));
            second.setTextColor(context.getResources().getColor(
                    R.color.tv_black_main));
        }
    }

    /**
     * Opens the sfc selection dialog. Taps edit a clone in tmpMatchCode so matchCode stays
     * unchanged until confirm. Cancel clears the scratch store; confirm copies the result into
     * matchCode, or removes the entry when no bit is set, then updates the row's count label and
     * the bet screen's match count.
     */
    public void showSFCDialogView(final int groupPosition,
            final int childPostion, final JCLQChildHolder holder,
            final Match match) {

        String key = GameConfig.isBD(gameId) ? match.getMatchid() : match
                .getItemid();
        ItemCode itemCode = matchCode.getItemCode(key);
        if (itemCode != null) {
            try {
                // The clone keeps dialog edits off the live ItemCode; if cloning fails the dialog
                // starts with no selections for this match.
                tmpMatchCode.putItemCode(key, itemCode.clone());
            } catch (CloneNotSupportedException e) {

                e.printStackTrace();
            }
        }

        View view = LayoutInflater.from(context).inflate(R.layout.pop_jclq_sfc, null);
        SFCView sfcView = new SFCView();
        sfcView.cancelBt = (Button) view.findViewById(R.id.btn_cancel);
        sfcView.homeTeamTv = (TextView) view.findViewById(R.id.tv_home_team);
        sfcView.homeTeamNoTv = (TextView) view
                .findViewById(R.id.tv_home_team_no);
        sfcView.visitTeamTv = (TextView) view.findViewById(R.id.tv_visit_team);
        sfcView.visitTeamNoTv = (TextView) view
                .findViewById(R.id.tv_visit_team_no);
        sfcView.comfirmBt = (Button) view.findViewById(R.id.btn_confirm);

        initSFCHolder(sfcView, view);

        String homeName = match.getHostname();
        String visitName = match.getVisitname();
        // Bit 4 of ifsale clear hides the dialog's logo; e.g. ifsale 6 keeps it.
        if ((Long.bitCount(match.getIfsale() & 4L)) == 0) {
            view.findViewById(R.id.tv_sfc_dg_logo)
                    .setVisibility(View.GONE);
        }

        String hlevel = "";
        String vlevel = "";

        if (!StringUtil.isEmpty(match.getHlevel())) {
            hlevel = "[" + match.getHlevel() + "]";
        }
        if (!StringUtil.isEmpty(match.getVlevel())) {
            vlevel = "[" + match.getVlevel() + "]";
        }
        sfcView.homeTeamTv.setText(homeName);
        sfcView.visitTeamTv.setText(visitName);

        // Dialog cell k maps to bit 4 + k, so cell 0 is bit 4 and cell 11 is bit 15; the cells
        // edit tmpMatchCode with isHH true.
        for (int i = 0; i < 12; i++) {
            initItemView(true, i + 4, match, tmpMatchCode,
                    sfcView.sfcLayout[i], sfcView.itemSfcTv[i],
                    sfcView.sfcSpTv[i]);
        }

        sfcView.cancelBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tmpMatchCode.clearItemCode();
                hhDialog.dialogCancel();
            }
        });
        // The anonymous listener below needs a final copy of the key.
        final String finalKey = key;
        sfcView.comfirmBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ItemCode code = tmpMatchCode.getItemCode(finalKey);
                // A missing or all-zero code means every selection was cleared in the dialog, so
                // the entry is removed rather than stored empty.
                if (code == null
                        || Long.bitCount(code.getValue()) == 0) {
                    matchCode.removeItemCode(finalKey);
                    holder.sfcTouZhu.setText("立刻投注");
                    holder.sfcTouZhu.setTextColor(context.getResources().getColor(R.color.beidan_color_zhi));
                    holder.sfcTouZhu.setTextColor(context.getResources().getColor(
                            R.color.white));

                } else {
                    matchCode.putItemCode(finalKey, code);
                    String str = matchCode.getMatchItemString(gameId, finalKey);
                    // The prefix joins the first token, so the count equals the number of
                    // space-separated entries in str; e.g. "a b" gives 2.
                    holder.sfcTouZhu.setText(SplitUtil.split("选中了" + str, " ").length +
                            "项");

                    holder.sfcTouZhu.setTextColor(context.getResources().getColor(
                            R.color.center_buy_ren_gou));
                }
                // Cleared on both paths so the next dialog starts again from matchCode.
                tmpMatchCode.clearItemCode();

                // Only JlBetActivity shows the selected match count, which is read from matchCode
                // after the commit.
                if (context instanceof JlBetActivity) {
                    ((JlBetActivity) context).setMatchNoText("已选择"
                            + DisplayUtil.getRedNString(""
                            + matchCode.selectMatchNum(gameId)) + "场比赛", true);
                }
                hhDialog.dialogCancel();
            }
        });

        hhDialog.showDialog();
        // The dialog is as wide as the display minus 100 pixels.
        hhDialog.showView(view, DisplayUtil.getDisplayWidth(context) - 100);

    }

    /**
     * Opens the hh selection dialog with all four sections in one ItemCode: sf bits 0-1, rfsf 2-3,
     * sfc 4-15 and dxf 16-17. E.g. one sf selection on bit 0 and one dxf selection on bit 17 give
     * 1 + 131072 = 131073. Cloning, cancel and confirm work as in showSFCDialogView, with
     * morePointTv as the row's count label.
     */
    public void showHHDialogView(final int groupPosition,
            final int childPostion, final JCLQChildHolder holder,
            final Match match) {

        String key = GameConfig.isBD(gameId) ? match.getMatchid() : match
                .getItemid();
        ItemCode itemCode = matchCode.getItemCode(key);
        if (itemCode != null) {
            try {
                tmpMatchCode.putItemCode(key, itemCode.clone());
            } catch (CloneNotSupportedException e) {

                e.printStackTrace();
            }
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_jclq_hh, null);
        HHView hhView = new HHView();
        hhView.cancelBt = (Button) view.findViewById(R.id.btn_cancel);
        hhView.homeTeamTv = (TextView) view.findViewById(R.id.tv_home_team);
        hhView.homeTeamNoTv = (TextView) view
                .findViewById(R.id.tv_home_team_no);
        hhView.visitTeamTv = (TextView) view.findViewById(R.id.tv_visit_team);
        hhView.visitTeamNoTv = (TextView) view
                .findViewById(R.id.tv_visit_team_no);
        hhView.comfirmBt = (Button) view.findViewById(R.id.btn_confirm);
        hhView.rftv = view.findViewById(R.id.pop_tv_item_rfsf);
        hhView.rftv1 = view.findViewById(R.id.pop_tv_item_rfsf1);
        hhView.zColoseTv = view.findViewById(R.id.pop_item_tv_zclose);

        initSFHolder(hhView, view);

        initDxfHolder(hhView, view);

        initRfsfHolder(hhView, view);

        initSFCHolder(hhView, view);
        // An empty or "0" lose value shows "--"; a positive one is drawn red with its prefix, and
        // zero or below is drawn as plain text with both views in dark green.
        if (StringUtil.isNotEmpty(match.getLose())
                && !"0".equals(match.getLose())) {
            if (Double.parseDouble(match.getLose().trim()) > 0) {
                hhView.rftv.setText(DisplayUtil.getRedSpanned(match.getLose()));
                hhView.rftv1.setText(DisplayUtil.getRedSpanned("主"));
            } else {
                hhView.rftv.setText(match.getLose());
                hhView.rftv.setTextColor(hhView.rftv.getResources().getColor(
                        R.color.darkgreen));
                hhView.rftv1.setTextColor(hhView.rftv.getResources().getColor(
                        R.color.darkgreen));
            }
        } else {
            hhView.rftv.setText("--");
        }

        if (StringUtil.isNotEmpty(match.getZlose())
                && !"0".equals(match.getZlose())) {
            if (Double.parseDouble(match.getZlose().trim()) > 0) {
                hhView.zColoseTv.setText(DisplayUtil.getRedSpanned(match
                        .getZlose()));
            } else {
                hhView.zColoseTv.setText(DisplayUtil.getRedSpanned(match
                        .getZlose()));
            }
        } else {
            hhView.zColoseTv.setText("--");

        }
        LogUtils.d(TAG,
                "sale : " + match.getSale());
        //胜负
        if ((Long.bitCount(match.getSale() & 1L)) == 0) {
            // Each section shows its content only when its bit of getSale() is set: 1 sf, 2 rfsf,
            // 4 sfc, 8 dxf; e.g. sale 6 opens rfsf and sfc and shows the not-sale views for sf and
            // dxf.
            hhView.sfNotSaleView.setVisibility(View.VISIBLE);
            hhView.sfContentView.setVisibility(View.GONE);
        } else {
            hhView.sfNotSaleView.setVisibility(View.GONE);
            hhView.sfContentView.setVisibility(View.VISIBLE);
        }
        //让分
        if ((Long.bitCount(match.getSale() & 2L)) == 0) {
            hhView.rfsfNotSaleView.setVisibility(View.VISIBLE);
            hhView.rfsfContentView.setVisibility(View.GONE);
        } else {
            hhView.rfsfNotSaleView.setVisibility(View.GONE);
            hhView.rfsfContentView.setVisibility(View.VISIBLE);
        }
        //胜分差
        if ((Long.bitCount(match.getSale() & 4L)) == 0) {
            hhView.sfcNotSaleView.setVisibility(View.VISIBLE);
            hhView.sfcContentView.setVisibility(View.GONE);
        } else {
            hhView.sfcNotSaleView.setVisibility(View.GONE);
            hhView.sfcContentView.setVisibility(View.VISIBLE);
        }

        if ((Long.bitCount(match.getSale() & 8L)) == 0) {
            hhView.dxNotSaleView.setVisibility(View.VISIBLE);
            hhView.dxContentView.setVisibility(View.GONE);
        } else {
            hhView.dxNotSaleView.setVisibility(View.GONE);
            hhView.dxContentView.setVisibility(View.VISIBLE);
        }

        String homeName = match.getHostname();
        String visitName = match.getVisitname();

        if ((Long.bitCount(1L & (match.getIfsale()))) == 0) {
            // Logos follow getIfsale() with the same bit per section, and each one is hidden when
            // its bit is clear.
            view.findViewById(R.id.tv_sf_dg_logo).setVisibility(
                    View.GONE);
        }
        if ((Long.bitCount(match.getIfsale() & 2L)) == 0) {
            view.findViewById(R.id.img_single_logo_hh_rf_hh)
                    .setVisibility(View.GONE);
        }
        if ((Long.bitCount(match.getIfsale() & 4L)) == 0) {
            view.findViewById(R.id.tv_sfc_dg_logo).setVisibility(View.GONE);
        }
        if ((Long.bitCount(match.getIfsale() & 8L)) == 0) {
            view.findViewById(R.id.img_single_logo_hh_dxf_hh)
                    .setVisibility(View.GONE);
        }

        String hlevel = "";
        String vlevel = "";

        if (!StringUtil.isEmpty(match.getHlevel())) {
            hlevel = "[" + match.getHlevel() + "]";
        }
        if (!StringUtil.isEmpty(match.getVlevel())) {
            vlevel = "[" + match.getVlevel() + "]";
        }
        hhView.homeTeamTv.setText(homeName);

        hhView.visitTeamTv.setText(visitName);
        hhView.visitTeamNoTv.setText(vlevel);

        // All four sections edit tmpMatchCode with isHH true, on the same bit ranges the list rows
        // use, so a selection made here shows up in the row after confirm.
        for (int i = 0; i <= 1; i++) {
            initItemView(true, i, match, tmpMatchCode, hhView.sfLayout[i],
                    hhView.itemSfTv[i], hhView.sfSpTv[i]);
        }
        for (int i = 0; i <= 1; i++) {
            initItemView(true, i + 2, match, tmpMatchCode,
                    hhView.rfsfLayout[i], hhView.itemRfsfTv[i],
                    hhView.rfsfSpTv[i]);
        }
        for (int i = 0; i <= 1; i++) {
            initItemView(true, i + 16, match, tmpMatchCode,
                    hhView.dxfLayout[i], hhView.itemDxfTv[i],
                    hhView.dxfSpTv[i]);
        }

        for (int i = 0; i < 12; i++) {
            initItemView(true, i + 4, match, tmpMatchCode,
                    hhView.sfcLayout[i], hhView.itemSfcTv[i],
                    hhView.sfcSpTv[i]);
        }
        hhView.cancelBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tmpMatchCode.clearItemCode();
                hhDialog.dialogCancel();
            }
        });
        // Same commit rules as the sfc dialog: an empty or missing code removes the entry,
        // anything else is stored and counted with getMatchItemNo.
        hhView.comfirmBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // key is never reassigned, so the listener can capture it without a separate final
                // copy.
                ItemCode code = tmpMatchCode.getItemCode(key);
                if (code == null
                        || Long.bitCount(code.getValue()) == 0) {
                    matchCode.removeItemCode(key);
                    holder.morePointTv.setText("更多选项");
                    holder.morePointTv.setTextColor(context.getResources().getColor(R.color.beidan_color));
                    holder.morePointTv.setTextColor(context.getResources().getColor(
                            R.color.white));

                } else {
                    matchCode.putItemCode(key, code);

                    holder.morePointTv.setText("已选 "
                            + matchCode.getMatchItemNo(gameId, key) + "项");

                    holder.morePointTv
                            .setTextColor(ContextCompat.getColor(context, R.color.center_buy_ren_gou));

                }
                tmpMatchCode.clearItemCode();

                // Only JlBetActivity shows the selected match count, read from matchCode after the
                // commit.
                if (context instanceof JlBetActivity) {
                    ((JlBetActivity) context).setMatchNoText("已选"
                            + DisplayUtil.getRedNString(""
                            + matchCode.selectMatchNum(gameId)) + "场比赛", true);
                }
                hhDialog.dialogCancel();
            }
        });

        hhDialog.showDialog();
        hhDialog.showView(view, DisplayUtil.getDisplayWidth(context) - 100);

    }

    /**
     * Fetches SP history for one match on an IO thread and draws it on the main thread. The URL
     * comes from ProtocolConfig.getMatchSpValue with gameId, the first six characters of the item
     * id and the full item id. The parsed bean is cached in JlSpMap for initHolder and drawn into
     * the holder captured when the tap happened; errors are ignored.
     */
    private void getSPValue(final Match match,
            final JCLQChildHolder holder) {

        String url = ProtocolConfig.getMatchSpValue(gameId, match.getItemid()
                .substring(0, 6), match.getItemid());
        Log.d(TAG, "getSPValue: url: " + url);
        Log.d(TAG, "getSPValue: itemid: " + match.getItemid());
        OkGo.<String>get(url).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<String> s) {
                if (s.isSuccessful()) {
                    ResponseResult result = new ResponseResult(
                            s.body());
                    // Only the HTTP status is checked before the "match" object is read and handed
                    // to JlSpBean.getEntry.
                    JSONObject json = (JSONObject) result.getJsonObj().opt("match");
                    JlSpBean bean = JlSpBean.getEntry(json);
                    JlSpMap.put(match.getItemid(), bean);
                    showSpInfo(gameId, bean, holder);
                    Log.d(TAG, "onNext: gameid: " + gameId);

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
     * Routes a JlSpBean to the history panel for gameId. Each list is reversed in place before
     * drawing and reversed back afterwards, so the bean cached in JlSpMap keeps its stored order
     * for the next bind. The draw methods take the first rows of the reversed list, which are the
     * last entries of the stored one.
     */
    private void showSpInfo(String gameId, JlSpBean bean,
            JCLQChildHolder holder) {
        if ("96".equals(gameId)) {
            List<JlSpBean.SfcBean> sfc = bean.getSfc();
            Collections.reverse(sfc);
            showSfcVIew(sfc, holder);
            Collections.reverse(sfc);
        } else if ("94".equals(gameId)) {
            List<JlSpBean.SfBean> sf = bean.getSf();
            Collections.reverse(sf);
            showSfVIew(sf, holder);
            Collections.reverse(sf);

        } else if ("95".equals(gameId)) {
            List<JlSpBean.RfsfBean> rfsf = bean.getRfsf();
            Collections.reverse(rfsf);
            showRfsfVIew(rfsf, holder);
            Collections.reverse(rfsf);

        } else if ("97".equals(gameId)) {
            List<JlSpBean.DxfBean> dxf = bean.getDxf();
            Collections.reverse(dxf);
            showDxfVIew(dxf, holder);
            Collections.reverse(dxf);
        } else if ("71".equals(gameId)) {

            // For hh rows the panel visible at this moment decides which history is drawn;
            // visibility comes from setHhVD, so with no hh panel visible nothing is drawn.
            if (holder.llHhSf.getVisibility() == View.VISIBLE) {

                List<JlSpBean.SfBean> sf = bean.getSf();
                Collections.reverse(sf);
                showSfVIew(sf, holder);
                Collections.reverse(sf);

            } else if (holder.llHhRfsf.getVisibility() == View.VISIBLE) {
                List<JlSpBean.RfsfBean> rfsf = bean.getRfsf();
                Collections.reverse(rfsf);
                showRfsfVIew(rfsf, holder);
                Collections.reverse(rfsf);

            } else if (holder.llHhDxf.getVisibility() == View.VISIBLE) {
                List<JlSpBean.DxfBean> dxf = bean.getDxf();
                Collections.reverse(dxf);
                showDxfVIew(dxf, holder);
                Collections.reverse(dxf);

            }

        }

    }

    /**
     * Tap on one selection cell: toggles bit value in the match's ItemCode inside mCode, which is
     * matchCode for list rows and tmpMatchCode for dialog cells.
     */
    public class XClick implements OnClickListener {
        int value;
        Match match;
        AbstractMatchCode mCode;
        LinearLayout layout;
        boolean isHH;
        TextView titleTextView;
        TextView spTextView;
        TextView playInfoTv;

        public XClick(boolean isHH, int value, Match match,
                AbstractMatchCode mCode,
                LinearLayout layout, TextView titleTextView, TextView spTextView) {
            this.value = value;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;

        }

        public XClick(boolean isHH, int value, Match match,
                AbstractMatchCode mCode,
                LinearLayout layout, TextView titleTextView, TextView spTextView, TextView playInfoTv) {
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

            String key = GameConfig.isBD(gameId) ? match.getMatchid() : match
                    .getItemid();
            ItemCode itemCode = mCode.getItemCode(key);
            // A match that already has an ItemCode may always be edited; a new match is accepted
            // only while attachMaxMatch(gameId) allows more, otherwise a toast shows getMaxMatch
            // and the tap changes nothing.
            if (mCode.attachMaxMatch(gameId) || itemCode != null) {

            } else {
                Toast.makeText(
                        context,
                        "最多只能选择" + mCode.getMaxMatch(gameId) + "场",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            boolean click;

            // No ItemCode yet: the new one holds only this bit; e.g. value 17 stores 1L << 17 =
            // 131072.
            if (itemCode == null) {
                long value = 1L << this.value;
                itemCode = new ItemCode(match, value);
                mCode.putItemCode(key, itemCode);
                click = true;
            } else {
                // Bit already set: clear it with a mask of every bit except this one, since XOR
                // with all ones equals ~number. E.g. value 3 on code 12 (bits 2 and 3): 8 & 12 = 8
                // is set, so the new value is 12 & ~8 = 4. A result of 0 removes the entry.
                long number = 1L << this.value;
                long resultNumber = number & itemCode.getValue();
                if (Long.bitCount(resultNumber) > 0) {
                    long newValue = 0xffffffffffffffffL ^ number;
                    newValue = itemCode.getValue() & newValue;
                    itemCode.setValue(newValue);
                    if (Long.bitCount(itemCode.getValue()) == 0) {
                        mCode.removeItemCode(key);
                    } else {
                        mCode.putItemCode(key, itemCode);
                    }

                    click = false;
                } else {
                    // Bit not set: OR it in; e.g. value 0 on code 4 gives 5.
                    long newValue = itemCode.getValue() | number;
                    itemCode.setValue(newValue);
                    mCode.putItemCode(key, itemCode);
                    click = true;
                }
            }
            // Redraws only this cell from the outcome; other cells keep their looks until the next
            // bind.
            showSelectView(click, layout, titleTextView, spTextView);

            if (playInfoTv != null) {
                // After the last bit is cleared itemCode is still the local object with value 0,
                // which is why the bit count is tested as well as null.
                if (itemCode == null
                        || Long.bitCount(itemCode.getValue()) == 0) {
                    if ("71".equals(gameId)) {
                        playInfoTv.setText("更多选项");

                    } else {
                        playInfoTv.setText("立刻投注");
                    }
                    playInfoTv.setTextColor(ContextCompat.getColor(context, R.color.beidan_color));
                    playInfoTv.setBackgroundResource(R.color.white);

                } else {

                    // playInfoTv is passed only from list rows, where mCode is matchCode, so the
                    // count is read from matchCode.
                    playInfoTv.setText("已选 "
                            + matchCode.getMatchItemNo(gameId, key) + "项");

                    playInfoTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    playInfoTv.setBackgroundResource(R.color.center_buy_ren_gou);
                }
            }
            // Dialog taps (isHH true) skip this, because the dialog's confirm updates the count
            // after committing to matchCode.
            if (context instanceof JlBetActivity && !isHH) {
                ((JlBetActivity) context).setMatchNoText("已选择"
                        + DisplayUtil.getRedNString("" + mCode.selectMatchNum(gameId))
                        + "场比赛", false);
            }

        }
    }
}
