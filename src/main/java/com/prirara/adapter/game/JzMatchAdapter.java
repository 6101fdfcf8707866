/*
 * Builds the rows of an expandable match list and records the user's bet picks as bit flags in an
 * AbstractMatchCode. Each group row shows a day and its match count. Each child row gets one of
 * six layouts chosen by gameId, binds its shared header, team and detail views through
 * getViewHolder and initHolder, then binds its odds cells through initItemView; each cell's XClick
 * sets or clears bit 1L << index in the match's ItemCode. Tab toggles record open tabs in
 * matchindex and per-match int maps, start getSPValue to fetch odds history into JzSpMap, and call
 * notifyDataSetChanged so the next bind redraws from that state. Tapping a row body fetches record
 * data with showMatchDetail into zhanjiMap. Two dialogs edit a clone of a match's ItemCode in
 * tmpMatchCode and write it back to matchCode only on confirm.
 */
package com.prirara.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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
import com.elvito.caiyou.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.activity.match.FootballMatchDetailActivity;
import com.prirara.activity.project.util.MaskActivity;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.DayMatch;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.ZqZjBean;
import com.prirara.bean.game.JzSpBean;
import com.prirara.bean.game.MatchBetBean;
import com.prirara.code.JczqMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.match.FootballDetailMethod;
import com.prirara.net.ResponseResult;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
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

/**
 * Expandable list adapter over a list of DayMatch groups; the fields below hold per-match state
 * maps keyed by string plus fixed tables of view ids used to find widgets by slot index.
 *
 * 竟足比赛适配器
 *
 * Expandable list adapter for match rows. Tapping an odds cell stores the pick as a bit flag in
 * the shared AbstractMatchCode, and tapping a row's detail area toggles an expandable detail
 * panel.
 */
public class JzMatchAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "JzMatchAdapter";
    /**
     * List owned by the adapter and created on the first refresh. refresh copies the caller's
     * items into it, so later changes to the caller's list are not seen until refresh runs again.
     * Every position lookup in this class reads it without bounds checks.
     */
    private List<DayMatch> dayMatchs;
    /**
     * Static, so this map is shared by every instance of the adapter and outlives any one list;
     * entries put here stay visible to the next adapter built.
     *
     * This map is static, so it is shared by every instance of the adapter. setIsCheck replaces it
     * for all of them at once.
     */
    private static HashMap<String, Boolean> isClick = new HashMap<>();
    /**
     * Cached group count, set only in refresh(List). getGroupCount returns this value rather than
     * a live dayMatchs.size(), so the two agree only because refresh updates both together.
     */
    private int size;
    /**
     * Selection counts keyed by string; the value is an Integer, so a missing key unboxes to a
     * NullPointerException if it is read straight into an int.
     *
     * These two maps are keyed by "groupPosition_childPosition". They store expansion state per
     * position rather than per match, so a refresh that reorders matches carries the state over to
     * whichever match lands in that slot.
     *
     * Keyed by "groupPosition_childPosition" and only read in RClick, where the result is not
     * used.
     *
     * Maps "group_child" keys to the open state of each row's detail panel. A key is present only
     * while that row's panel is open.
     */
    HashMap<String, Integer> selectArray = new HashMap<>();
    /**
     * Holds 1 under a "group_child" key while that row's odds-history panel matchSpLl is open. The
     * tab click classes put or remove the key, RClick also counts taps in it, and initHolder shows
     * matchSpLl on every bind whose value is above zero.
     */
    HashMap<String, Integer> spSelectArray = new HashMap<>();
    /**
     * Keeps the number of each match in the list; these strings can also serve as keys for the
     * maps here.
     *
     * This list holds selection keys made from a match id plus the suffix "1" or "2". getJQSView
     * only reads it with contains, so a duplicate key changes nothing there.
     */
    //已经打开的比赛列表
    private List<String> matchindex = new ArrayList<>();//全部比赛序号
    /**
     * Item maps for the cbf, jqs, bqc and hh plays, each keyed by string with an Integer count,
     * kept apart so a choice in one play does not change the others.
     *
     * Match id mapped to 1 once the score tab has been opened. The entry is never reset to 0 here.
     */
    private HashMap<String, Integer> cbfItemMap = new HashMap<>();
    /**
     * Maps a match id to the jqs group to show: 0 for none, 1 set by JsClick for the jqsSmall
     * rows, 2 set by JbClick for the jqsBig rows. setJqsVD reads it on rebind while a jqs key for
     * the match is in matchindex.
     */
    private HashMap<String, Integer> jqsItemMap = new HashMap<>();
    /**
     * Maps a match id to 0, 1, 2 or 3, written by BhClick, BmClick and BfClick. setBqcVD shows the
     * bqcHead, bqcMiddle or bqcFoot rows for 1, 2 or 3 and hides all three groups for 0.
     */
    private HashMap<String, Integer> bqcItemMap = new HashMap<>();
    //竟足和混合选项卡
    private HashMap<String, Integer> hhItemMap = new HashMap<>();
    /**
     * Cache of parsed MatchBetBean objects keyed by item id, filled by showMatchDetail. initHolder
     * redraws the detail panel from it on each bind, so a row scrolled back into view shows the
     * data without a new request.
     */
    private HashMap<String, MatchBetBean> zhanjiMap = new HashMap<>();//保存战绩
    /**
     * Keyed by item id. getSPValue stores each parsed JzSpBean here before drawing it, and
     * initHolder passes the cached bean to showSpInfo on every bind, so an open history panel
     * redraws after recycling.
     */
    private HashMap<String,JzSpBean> JzSpMap=new HashMap<>();//保存对阵的sp
    /**
     * The seven spf tables (time, win, pin, false, their three image tables, and the layout table)
     * are parallel: index i in each names the view whose id ends in i, so all seven must keep the
     * same length and order.
     *
     * These id tables are read in parallel by index in initSPFHolder and initRQSPFHolder, which
     * loop i < 7. Every table of a play must keep exactly seven entries in the same row order, or
     * the loop throws or binds mismatched rows.
     */
    private int[] spftimeId = {R.id.spf_sp_time0, R.id.spf_sp_time1, R.id.spf_sp_time2, R.id.spf_sp_time3, R.id.spf_sp_time4, R.id.spf_sp_time5, R.id.spf_sp_time6};
    private int[] spfWinId = {R.id.tv_sp_value_win0, R.id.tv_sp_value_win1, R.id.tv_sp_value_win2, R.id.tv_sp_value_win3, R.id.tv_sp_value_win4, R.id.tv_sp_value_win5, R.id.tv_sp_value_win6};//胜
    private int[] spfPinId = {R.id.tv_sp_value_pin0, R.id.tv_sp_value_pin1, R.id.tv_sp_value_pin2, R.id.tv_sp_value_pin3, R.id.tv_sp_value_pin4, R.id.tv_sp_value_pin5, R.id.tv_sp_value_pin6};//平
    private int[] spfFalseId = {R.id.tv_sp_value_false0, R.id.tv_sp_value_false1, R.id.tv_sp_value_false2, R.id.tv_sp_value_false3, R.id.tv_sp_value_false4, R.id.tv_sp_value_false5, R.id.tv_sp_value_false6};//负
    private int[] spfWinImgId = {R.id.img_sp_value_win0, R.id.img_sp_value_win1, R.id.img_sp_value_win2, R.id.img_sp_value_win3, R.id.img_sp_value_win4, R.id.img_sp_value_win5, R.id.img_sp_value_win6};//升升降看图的
    private int[] spfPinImgId = {R.id.img_sp_value_pin0, R.id.img_sp_value_pin1, R.id.img_sp_value_pin2, R.id.img_sp_value_pin3, R.id.img_sp_value_pin4, R.id.img_sp_value_pin5, R.id.img_sp_value_pin6};
    private int[] spfFalseImgId = {R.id.img_sp_value_false0, R.id.img_sp_value_false1, R.id.img_sp_value_false2, R.id.img_sp_value_false3, R.id.img_sp_value_false4, R.id.img_sp_value_false5, R.id.img_sp_value_false6};
    private int[] spfLlId = {R.id.ll_spf_sp0, R.id.ll_spf_sp1, R.id.ll_spf_sp2, R.id.ll_spf_sp3, R.id.ll_spf_sp4, R.id.ll_spf_sp5, R.id.ll_spf_sp6};
    private int[] rqspftimeId = {R.id.rqspf_sp_time0, R.id.rqspf_sp_time1, R.id.rqspf_sp_time2, R.id.rqspf_sp_time3, R.id.rqspf_sp_time4, R.id.rqspf_sp_time5, R.id.rqspf_sp_time6};
    private int[] rqspfwinId = {R.id.tv_sp_value_rqspf_win0, R.id.tv_sp_value_rqspf_win1, R.id.tv_sp_value_rqspf_win2, R.id.tv_sp_value_rqspf_win3, R.id.tv_sp_value_rqspf_win4, R.id.tv_sp_value_rqspf_win5, R.id.tv_sp_value_rqspf_win6};//胜
    private int[] rqspfpinId = {R.id.tv_sp_value_rqspf_pin0, R.id.tv_sp_value_rqspf_pin1, R.id.tv_sp_value_rqspf_pin2, R.id.tv_sp_value_rqspf_pin3, R.id.tv_sp_value_rqspf_pin4, R.id.tv_sp_value_rqspf_pin5, R.id.tv_sp_value_rqspf_pin6};//平
    private int[] rqspffalseId = {R.id.tv_sp_value_rqspf_false0, R.id.tv_sp_value_rqspf_false1, R.id.tv_sp_value_rqspf_false2, R.id.tv_sp_value_rqspf_false3, R.id.tv_sp_value_rqspf_false4, R.id.tv_sp_value_rqspf_false5, R.id.tv_sp_value_rqspf_false6};//负
    //以下和上面对应的箭头
    private int[] rqspfwinImgId = {R.id.img_sp_value_rqspf_win0, R.id.img_sp_value_rqspf_win1, R.id.img_sp_value_rqspf_win2, R.id.img_sp_value_rqspf_win3, R.id.img_sp_value_rqspf_win4, R.id.img_sp_value_rqspf_win5, R.id.img_sp_value_rqspf_win6};//胜
    private int[] rqspfpinImgId = {R.id.img_sp_value_rqspf_pin0, R.id.img_sp_value_rqspf_pin1, R.id.img_sp_value_rqspf_pin2, R.id.img_sp_value_rqspf_pin3, R.id.img_sp_value_rqspf_pin4, R.id.img_sp_value_rqspf_pin5, R.id.img_sp_value_rqspf_pin6};//平
    private int[] rqspffalseImgId = {R.id.img_sp_value_rqspf_false0, R.id.img_sp_value_rqspf_false1, R.id.img_sp_value_rqspf_false2, R.id.img_sp_value_rqspf_false3, R.id.img_sp_value_rqspf_false4, R.id.img_sp_value_rqspf_false5, R.id.img_sp_value_rqspf_false6};//负
    private int[] rqspfLlId = {R.id.ll_rspf_sp0, R.id.ll_rspf_sp1, R.id.ll_rspf_sp2, R.id.ll_rspf_sp3, R.id.ll_rspf_sp4, R.id.ll_rspf_sp5, R.id.ll_rspf_sp6};
    /**
     * The cbfN tables hold four ids each, for ids tv_jz_cbf0_N to tv_jz_cbf3_N: the array index is
     * the leading digit and N is fixed per array. For example, cbf5id[2] is R.id.tv_jz_cbf2_5.
     *
     * Each cbfNid array lists one view id per index 0..3, and initCbfSpView reads them by that
     * index.
     */
    private int[] cbf1id = {R.id.tv_jz_cbf0_1, R.id.tv_jz_cbf1_1, R.id.tv_jz_cbf2_1, R.id.tv_jz_cbf3_1};
    private int[] cbf2id = {R.id.tv_jz_cbf0_2, R.id.tv_jz_cbf1_2, R.id.tv_jz_cbf2_2, R.id.tv_jz_cbf3_2};
    private int[] cbf3id = {R.id.tv_jz_cbf0_3, R.id.tv_jz_cbf1_3, R.id.tv_jz_cbf2_3, R.id.tv_jz_cbf3_3};
    private int[] cbf4id = {R.id.tv_jz_cbf0_4, R.id.tv_jz_cbf1_4, R.id.tv_jz_cbf2_4, R.id.tv_jz_cbf3_4};
    private int[] cbf5id = {R.id.tv_jz_cbf0_5, R.id.tv_jz_cbf1_5, R.id.tv_jz_cbf2_5, R.id.tv_jz_cbf3_5};
    private int[] cbf6id = {R.id.tv_jz_cbf0_6, R.id.tv_jz_cbf1_6, R.id.tv_jz_cbf2_6, R.id.tv_jz_cbf3_6};
    private int[] cbf7id = {R.id.tv_jz_cbf0_7, R.id.tv_jz_cbf1_7, R.id.tv_jz_cbf2_7, R.id.tv_jz_cbf3_7};
    private int[] cbf8id = {R.id.tv_jz_cbf0_8, R.id.tv_jz_cbf1_8, R.id.tv_jz_cbf2_8, R.id.tv_jz_cbf3_8};
    private int[] cbf9id = {R.id.tv_jz_cbf0_9, R.id.tv_jz_cbf1_9, R.id.tv_jz_cbf2_9, R.id.tv_jz_cbf3_9};
    private int[] cbf10id = {R.id.tv_jz_cbf0_10, R.id.tv_jz_cbf1_10, R.id.tv_jz_cbf2_10, R.id.tv_jz_cbf3_10};
    private int[] cbf11id = {R.id.tv_jz_cbf0_11, R.id.tv_jz_cbf1_11, R.id.tv_jz_cbf2_11, R.id.tv_jz_cbf3_11};
    private int[] cbf12id = {R.id.tv_jz_cbf0_12, R.id.tv_jz_cbf1_12, R.id.tv_jz_cbf2_12, R.id.tv_jz_cbf3_12};
    private int[] cbf13id = {R.id.tv_jz_cbf0_13, R.id.tv_jz_cbf1_13, R.id.tv_jz_cbf2_13, R.id.tv_jz_cbf3_13};
    private int[] cbf14id = {R.id.tv_jz_cbf0_14, R.id.tv_jz_cbf1_14, R.id.tv_jz_cbf2_14, R.id.tv_jz_cbf3_14};
    private int[] cbf15id = {R.id.tv_jz_cbf0_15, R.id.tv_jz_cbf1_15, R.id.tv_jz_cbf2_15, R.id.tv_jz_cbf3_15};
    private int[] cbf16id = {R.id.tv_jz_cbf0_16, R.id.tv_jz_cbf1_16, R.id.tv_jz_cbf2_16, R.id.tv_jz_cbf3_16};
    private int[] cbf17id = {R.id.tv_jz_cbf0_17, R.id.tv_jz_cbf1_17, R.id.tv_jz_cbf2_17, R.id.tv_jz_cbf3_17};
    private int[] cbf18id = {R.id.tv_jz_cbf0_18, R.id.tv_jz_cbf1_18, R.id.tv_jz_cbf2_18, R.id.tv_jz_cbf3_18};
    private int[] cbf19id = {R.id.tv_jz_cbf0_19, R.id.tv_jz_cbf1_19, R.id.tv_jz_cbf2_19, R.id.tv_jz_cbf3_19};
    private int[] cbf20id = {R.id.tv_jz_cbf0_20, R.id.tv_jz_cbf1_20, R.id.tv_jz_cbf2_20, R.id.tv_jz_cbf3_20};
    private int[] cbf21id = {R.id.tv_jz_cbf0_21, R.id.tv_jz_cbf1_21, R.id.tv_jz_cbf2_21, R.id.tv_jz_cbf3_21};
    private int[] cbf22id = {R.id.tv_jz_cbf0_22, R.id.tv_jz_cbf1_22, R.id.tv_jz_cbf2_22, R.id.tv_jz_cbf3_22};
    private int[] cbf23id = {R.id.tv_jz_cbf0_23, R.id.tv_jz_cbf1_23, R.id.tv_jz_cbf2_23, R.id.tv_jz_cbf3_23};
    private int[] cbf24id = {R.id.tv_jz_cbf0_24, R.id.tv_jz_cbf1_24, R.id.tv_jz_cbf2_24, R.id.tv_jz_cbf3_24};
    private int[] cbf25id = {R.id.tv_jz_cbf0_25, R.id.tv_jz_cbf1_25, R.id.tv_jz_cbf2_25, R.id.tv_jz_cbf3_25};
    private int[] cbf26id = {R.id.tv_jz_cbf0_26, R.id.tv_jz_cbf1_26, R.id.tv_jz_cbf2_26, R.id.tv_jz_cbf3_26};
    private int[] cbf27id = {R.id.tv_jz_cbf0_27, R.id.tv_jz_cbf1_27, R.id.tv_jz_cbf2_27, R.id.tv_jz_cbf3_27};
    private int[] cbf28id = {R.id.tv_jz_cbf0_28, R.id.tv_jz_cbf1_28, R.id.tv_jz_cbf2_28, R.id.tv_jz_cbf3_28};
    private int[] cbf29id = {R.id.tv_jz_cbf0_29, R.id.tv_jz_cbf1_29, R.id.tv_jz_cbf2_29, R.id.tv_jz_cbf3_29};
    private int[] cbf30id = {R.id.tv_jz_cbf0_30, R.id.tv_jz_cbf1_30, R.id.tv_jz_cbf2_30, R.id.tv_jz_cbf3_30};
    private int[] cbf31id = {R.id.tv_jz_cbf0_31, R.id.tv_jz_cbf1_31, R.id.tv_jz_cbf2_31, R.id.tv_jz_cbf3_31};

    /**
     * Arrow-image counterparts of the cbfN text tables: index k of cbfNImgid sits next to the text
     * at cbfNid[k]. initCbfSpView binds both in the same loop pass, so each pair of tables must
     * keep the same four-entry order.
     */
    private int[] cbf1Imgid = {R.id.img_jz_cbf0_1, R.id.img_jz_cbf1_1, R.id.img_jz_cbf2_1, R.id.img_jz_cbf3_1};
    private int[] cbf2Imgid = {R.id.img_jz_cbf0_2, R.id.img_jz_cbf1_2, R.id.img_jz_cbf2_2, R.id.img_jz_cbf3_2};
    private int[] cbf3Imgid = {R.id.img_jz_cbf0_3, R.id.img_jz_cbf1_3, R.id.img_jz_cbf2_3, R.id.img_jz_cbf3_3};
    private int[] cbf4Imgid = {R.id.img_jz_cbf0_4, R.id.img_jz_cbf1_4, R.id.img_jz_cbf2_4, R.id.img_jz_cbf3_4};
    private int[] cbf5Imgid = {R.id.img_jz_cbf0_5, R.id.img_jz_cbf1_5, R.id.img_jz_cbf2_5, R.id.img_jz_cbf3_5};
    private int[] cbf6Imgid = {R.id.img_jz_cbf0_6, R.id.img_jz_cbf1_6, R.id.img_jz_cbf2_6, R.id.img_jz_cbf3_6};
    private int[] cbf7Imgid = {R.id.img_jz_cbf0_7, R.id.img_jz_cbf1_7, R.id.img_jz_cbf2_7, R.id.img_jz_cbf3_7};
    private int[] cbf8Imgid = {R.id.img_jz_cbf0_8, R.id.img_jz_cbf1_8, R.id.img_jz_cbf2_8, R.id.img_jz_cbf3_8};
    private int[] cbf9Imgid = {R.id.img_jz_cbf0_9, R.id.img_jz_cbf1_9, R.id.img_jz_cbf2_9, R.id.img_jz_cbf3_9};
    private int[] cbf10Imgid = {R.id.img_jz_cbf0_10, R.id.img_jz_cbf1_10, R.id.img_jz_cbf2_10, R.id.img_jz_cbf3_10};
    private int[] cbf11Imgid = {R.id.img_jz_cbf0_11, R.id.img_jz_cbf1_11, R.id.img_jz_cbf2_11, R.id.img_jz_cbf3_11};
    private int[] cbf12Imgid = {R.id.img_jz_cbf0_12, R.id.img_jz_cbf1_12, R.id.img_jz_cbf2_12, R.id.img_jz_cbf3_12};
    private int[] cbf13Imgid = {R.id.img_jz_cbf0_13, R.id.img_jz_cbf1_13, R.id.img_jz_cbf2_13, R.id.img_jz_cbf3_13};
    private int[] cbf14Imgid = {R.id.img_jz_cbf0_14, R.id.img_jz_cbf1_14, R.id.img_jz_cbf2_14, R.id.img_jz_cbf3_14};
    private int[] cbf15Imgid = {R.id.img_jz_cbf0_15, R.id.img_jz_cbf1_15, R.id.img_jz_cbf2_15, R.id.img_jz_cbf3_15};
    private int[] cbf16Imgid = {R.id.img_jz_cbf0_16, R.id.img_jz_cbf1_16, R.id.img_jz_cbf2_16, R.id.img_jz_cbf3_16};
    private int[] cbf17Imgid = {R.id.img_jz_cbf0_17, R.id.img_jz_cbf1_17, R.id.img_jz_cbf2_17, R.id.img_jz_cbf3_17};
    private int[] cbf18Imgid = {R.id.img_jz_cbf0_18, R.id.img_jz_cbf1_18, R.id.img_jz_cbf2_18, R.id.img_jz_cbf3_18};
    private int[] cbf19Imgid = {R.id.img_jz_cbf0_19, R.id.img_jz_cbf1_19, R.id.img_jz_cbf2_19, R.id.img_jz_cbf3_19};
    private int[] cbf20Imgid = {R.id.img_jz_cbf0_20, R.id.img_jz_cbf1_20, R.id.img_jz_cbf2_20, R.id.img_jz_cbf3_20};
    private int[] cbf21Imgid = {R.id.img_jz_cbf0_21, R.id.img_jz_cbf1_21, R.id.img_jz_cbf2_21, R.id.img_jz_cbf3_21};
    private int[] cbf22Imgid = {R.id.img_jz_cbf0_22, R.id.img_jz_cbf1_22, R.id.img_jz_cbf2_22, R.id.img_jz_cbf3_22};
    private int[] cbf23Imgid = {R.id.img_jz_cbf0_23, R.id.img_jz_cbf1_23, R.id.img_jz_cbf2_23, R.id.img_jz_cbf3_23};
    private int[] cbf24Imgid = {R.id.img_jz_cbf0_24, R.id.img_jz_cbf1_24, R.id.img_jz_cbf2_24, R.id.img_jz_cbf3_24};
    private int[] cbf25Imgid = {R.id.img_jz_cbf0_25, R.id.img_jz_cbf1_25, R.id.img_jz_cbf2_25, R.id.img_jz_cbf3_25};
    private int[] cbf26Imgid = {R.id.img_jz_cbf0_26, R.id.img_jz_cbf1_26, R.id.img_jz_cbf2_26, R.id.img_jz_cbf3_26};
    private int[] cbf27Imgid = {R.id.img_jz_cbf0_27, R.id.img_jz_cbf1_27, R.id.img_jz_cbf2_27, R.id.img_jz_cbf3_27};
    private int[] cbf28Imgid = {R.id.img_jz_cbf0_28, R.id.img_jz_cbf1_28, R.id.img_jz_cbf2_28, R.id.img_jz_cbf3_28};
    private int[] cbf29Imgid = {R.id.img_jz_cbf0_29, R.id.img_jz_cbf1_29, R.id.img_jz_cbf2_29, R.id.img_jz_cbf3_29};
    private int[] cbf30Imgid = {R.id.img_jz_cbf0_30, R.id.img_jz_cbf1_30, R.id.img_jz_cbf2_30, R.id.img_jz_cbf3_30};
    private int[] cbf31Imgid = {R.id.img_jz_cbf0_31, R.id.img_jz_cbf1_31, R.id.img_jz_cbf2_31, R.id.img_jz_cbf3_31};

    /**
     * One time label and one row layout per odds-history row, four of each. showCbfView trims the
     * history list to four entries because only these four rows exist.
     */
    private int[] cbftimeId = {R.id.cbf_sp_time0, R.id.cbf_sp_time1, R.id.cbf_sp_time2, R.id.cbf_sp_time3};
    private int[] cbfLlId = {R.id.ll_cbf_0, R.id.ll_cbf_1, R.id.ll_cbf_2, R.id.ll_cbf_3};
    /**
     * The tvbifenN tables follow the same four-row pattern. showCbfView passes tvbifenN[i],
     * cbfN[i] and cbfImgN[i] together to DisplayUtil.initCbfColor for value column N-1 of history
     * row i, so these three families must stay aligned by N.
     */
    private int[] tvbifen1id = {R.id.tv_bifen0_1, R.id.tv_bifen1_1, R.id.tv_bifen2_1, R.id.tv_bifen3_1};

    private int[] tvbifen2id = {R.id.tv_bifen0_2, R.id.tv_bifen1_2, R.id.tv_bifen2_2, R.id.tv_bifen3_2};
    private int[] tvbifen3id = {R.id.tv_bifen0_3, R.id.tv_bifen1_3, R.id.tv_bifen2_3, R.id.tv_bifen3_3};
    private int[] tvbifen4id = {R.id.tv_bifen0_4, R.id.tv_bifen1_4, R.id.tv_bifen2_4, R.id.tv_bifen3_4};
    private int[] tvbifen5id = {R.id.tv_bifen0_5, R.id.tv_bifen1_5, R.id.tv_bifen2_5, R.id.tv_bifen3_5};
    private int[] tvbifen6id = {R.id.tv_bifen0_6, R.id.tv_bifen1_6, R.id.tv_bifen2_6, R.id.tv_bifen3_6};
    private int[] tvbifen7id = {R.id.tv_bifen0_7, R.id.tv_bifen1_7, R.id.tv_bifen2_7, R.id.tv_bifen3_7};
    private int[] tvbifen8id = {R.id.tv_bifen0_8, R.id.tv_bifen1_8, R.id.tv_bifen2_8, R.id.tv_bifen3_8};
    private int[] tvbifen9id = {R.id.tv_bifen0_9, R.id.tv_bifen1_9, R.id.tv_bifen2_9, R.id.tv_bifen3_9};
    private int[] tvbifen10id = {R.id.tv_bifen0_10, R.id.tv_bifen1_10, R.id.tv_bifen2_10, R.id.tv_bifen3_10};
    private int[] tvbifen11id = {R.id.tv_bifen0_11, R.id.tv_bifen1_11, R.id.tv_bifen2_11, R.id.tv_bifen3_11};
    private int[] tvbifen12id = {R.id.tv_bifen0_12, R.id.tv_bifen1_12, R.id.tv_bifen2_12, R.id.tv_bifen3_12};
    private int[] tvbifen13id = {R.id.tv_bifen0_13, R.id.tv_bifen1_13, R.id.tv_bifen2_13, R.id.tv_bifen3_13};
    private int[] tvbifen14id = {R.id.tv_bifen0_14, R.id.tv_bifen1_14, R.id.tv_bifen2_14, R.id.tv_bifen3_14};
    private int[] tvbifen15id = {R.id.tv_bifen0_15, R.id.tv_bifen1_15, R.id.tv_bifen2_15, R.id.tv_bifen3_15};
    private int[] tvbifen16id = {R.id.tv_bifen0_16, R.id.tv_bifen1_16, R.id.tv_bifen2_16, R.id.tv_bifen3_16};
    private int[] tvbifen17id = {R.id.tv_bifen0_17, R.id.tv_bifen1_17, R.id.tv_bifen2_17, R.id.tv_bifen3_17};
    private int[] tvbifen18id = {R.id.tv_bifen0_18, R.id.tv_bifen1_18, R.id.tv_bifen2_18, R.id.tv_bifen3_18};
    private int[] tvbifen19id = {R.id.tv_bifen0_19, R.id.tv_bifen1_19, R.id.tv_bifen2_19, R.id.tv_bifen3_19};
    private int[] tvbifen20id = {R.id.tv_bifen0_20, R.id.tv_bifen1_20, R.id.tv_bifen2_20, R.id.tv_bifen3_20};
    private int[] tvbifen21id = {R.id.tv_bifen0_21, R.id.tv_bifen1_21, R.id.tv_bifen2_21, R.id.tv_bifen3_21};
    private int[] tvbifen22id = {R.id.tv_bifen0_22, R.id.tv_bifen1_22, R.id.tv_bifen2_22, R.id.tv_bifen3_22};
    private int[] tvbifen23id = {R.id.tv_bifen0_23, R.id.tv_bifen1_23, R.id.tv_bifen2_23, R.id.tv_bifen3_23};
    /**
     * Used for inflating layouts, reading resources, showing toasts and starting activities.
     * Several places check it with instanceof JzBetActivity before updating that screen's
     * selected-match text, so a different host only skips that update.
     */
    private Context context;
    /**不同玩法展开返回的ID*/
    private String gameId;
    private List<ZqZjBean> zqZjBeanList;
    /**
     * A single dialog shared by showHHDialogView and showCBFDialogView. Each call sets new content
     * with showView, and both the cancel and confirm buttons close it through dialogCancel.
     */
    protected BaseDialog hhDialog;
    /**
     * Selection store for the whole list. Row cells write into it directly through XClick, while
     * the dialogs write into it only when confirmed. refresh(AbstractMatchCode) replaces it, and
     * new listeners built on the next bind capture the new store.
     */
    private AbstractMatchCode matchCode;
    /**
     * Read when a new hh row view is created to decide whether to launch MaskActivity; the flag is
     * then written false so later row creations skip the launch.
     */
    private AppSharePreference appsp;

    /**
     * Scratch selection store for the two dialogs. They put a clone of the match's ItemCode here
     * so taps inside the dialog change only the copy; both cancel and confirm call clearItemCode
     * on it afterwards.
     */
    private AbstractMatchCode tmpMatchCode;

    private int[] tvbifen24id = {R.id.tv_bifen0_24, R.id.tv_bifen1_24, R.id.tv_bifen2_24, R.id.tv_bifen3_24};
    private int[] tvbifen25id = {R.id.tv_bifen0_25, R.id.tv_bifen1_25, R.id.tv_bifen2_25, R.id.tv_bifen3_25};
    private int[] tvbifen26id = {R.id.tv_bifen0_26, R.id.tv_bifen1_26, R.id.tv_bifen2_26, R.id.tv_bifen3_26};
    private int[] tvbifen27id = {R.id.tv_bifen0_27, R.id.tv_bifen1_27, R.id.tv_bifen2_27, R.id.tv_bifen3_27};
    private int[] tvbifen28id = {R.id.tv_bifen0_28, R.id.tv_bifen1_28, R.id.tv_bifen2_28, R.id.tv_bifen3_28};
    private int[] tvbifen29id = {R.id.tv_bifen0_29, R.id.tv_bifen1_29, R.id.tv_bifen2_29, R.id.tv_bifen3_29};
    private int[] tvbifen30id = {R.id.tv_bifen0_30, R.id.tv_bifen1_30, R.id.tv_bifen2_30, R.id.tv_bifen3_30};
    private int[] tvbifen31id = {R.id.tv_bifen0_31, R.id.tv_bifen1_31, R.id.tv_bifen2_31, R.id.tv_bifen3_31};
    /**
     * Per history row, the ids of the three groups that getCBFView and the tvCbf listeners switch
     * between. Exactly one of winll, pinll or losell is made visible across all four rows at a
     * time.
     */
    private int[] cbfwinid = {R.id.win_jz_cbf0_1, R.id.win_jz_cbf1_1, R.id.win_jz_cbf2_1, R.id.win_jz_cbf3_1};
    private int[] cbfpinid = {R.id.pin_jz_cbf0_1, R.id.pin_jz_cbf1_1, R.id.pin_jz_cbf2_1, R.id.pin_jz_cbf3_1};
    private int[] cbfloseid = {R.id.lose_jz_cbf0_1, R.id.lose_jz_cbf1_1, R.id.lose_jz_cbf2_1, R.id.lose_jz_cbf3_1};
    /**
     * Five rows each for the head, middle and foot groups of the bqc history. setBqcVD changes all
     * five entries of one kind together, so the three tables need the same length as its loop
     * bound.
     */
    private int[] bqcheadId = {R.id.ll_bqc_head_1, R.id.ll_bqc_head_2, R.id.ll_bqc_head_3, R.id.ll_bqc_head_4,
            R.id.ll_bqc_head_5};
    private int[] bqcmiddleId = {R.id.ll_bqc_middle_1, R.id.ll_bqc_middle_2, R.id.ll_bqc_middle_3, R.id.ll_bqc_middle_4,
            R.id.ll_bqc_middle_5};
    private int[] bqcfootId = {R.id.ll_bqc_foot_1, R.id.ll_bqc_foot_2, R.id.ll_bqc_foot_3, R.id.ll_bqc_foot_4,
            R.id.ll_bqc_foot_5};
    /**
     * The jqsN tables hold five ids, one per history row. showJqsView writes value column N-1 of
     * row i into jqsN[i], so eight tables cover the eight values each history entry carries.
     */
    private int[] jqs1Id = {R.id.tv_sp_value_jqs0_0, R.id.tv_sp_value_jqs1_0, R.id.tv_sp_value_jqs2_0,
            R.id.tv_sp_value_jqs3_0, R.id.tv_sp_value_jqs4_0};
    private int[] jqs2Id = {R.id.tv_sp_value_jqs0_1, R.id.tv_sp_value_jqs1_1, R.id.tv_sp_value_jqs2_1,
            R.id.tv_sp_value_jqs3_1, R.id.tv_sp_value_jqs4_1};
    private int[] jqs3Id = {R.id.tv_sp_value_jqs0_2, R.id.tv_sp_value_jqs1_2, R.id.tv_sp_value_jqs2_2,
            R.id.tv_sp_value_jqs3_2, R.id.tv_sp_value_jqs4_2};
    private int[] jqs4Id = {R.id.tv_sp_value_jqs0_3, R.id.tv_sp_value_jqs1_3, R.id.tv_sp_value_jqs2_3,
            R.id.tv_sp_value_jqs3_3, R.id.tv_sp_value_jqs4_3};
    private int[] jqs5Id = {R.id.tv_sp_value_jqs0_4, R.id.tv_sp_value_jqs1_4, R.id.tv_sp_value_jqs2_4,
            R.id.tv_sp_value_jqs3_4, R.id.tv_sp_value_jqs4_4};
    private int[] jqs6Id = {R.id.tv_sp_value_jqs0_5, R.id.tv_sp_value_jqs1_5, R.id.tv_sp_value_jqs2_5,
            R.id.tv_sp_value_jqs3_5, R.id.tv_sp_value_jqs4_5};
    private int[] jqs7Id = {R.id.tv_sp_value_jqs0_6, R.id.tv_sp_value_jqs1_6, R.id.tv_sp_value_jqs2_6,
            R.id.tv_sp_value_jqs3_6, R.id.tv_sp_value_jqs4_6};
    private int[] jqs8Id = {R.id.tv_sp_value_jqs0_7, R.id.tv_sp_value_jqs1_7, R.id.tv_sp_value_jqs2_7,
            R.id.tv_sp_value_jqs3_7, R.id.tv_sp_value_jqs4_7};
    private int[] jqs1ImgId = {R.id.img_sp_value_jqs0_0, R.id.img_sp_value_jqs1_0, R.id.img_sp_value_jqs2_0,
            R.id.img_sp_value_jqs3_0, R.id.img_sp_value_jqs4_0};
    private int[] jqs2ImgId = {R.id.img_sp_value_jqs0_1, R.id.img_sp_value_jqs1_1, R.id.img_sp_value_jqs2_1,
            R.id.img_sp_value_jqs3_1, R.id.img_sp_value_jqs4_1};
    private int[] jqs3ImgId = {R.id.img_sp_value_jqs0_2, R.id.img_sp_value_jqs1_2, R.id.img_sp_value_jqs2_2,
            R.id.img_sp_value_jqs3_2, R.id.img_sp_value_jqs4_2};
    private int[] jqs4ImgId = {R.id.img_sp_value_jqs0_3, R.id.img_sp_value_jqs1_3, R.id.img_sp_value_jqs2_3,
            R.id.img_sp_value_jqs3_3, R.id.img_sp_value_jqs4_3};
    private int[] jqs5ImgId = {R.id.img_sp_value_jqs0_4, R.id.img_sp_value_jqs1_4, R.id.img_sp_value_jqs2_4,
            R.id.img_sp_value_jqs3_4, R.id.img_sp_value_jqs4_4};
    private int[] jqs6ImgId = {R.id.img_sp_value_jqs0_5, R.id.img_sp_value_jqs1_5, R.id.img_sp_value_jqs2_5,
            R.id.img_sp_value_jqs3_5, R.id.img_sp_value_jqs4_5};
    private int[] jqs7ImgId = {R.id.img_sp_value_jqs0_6, R.id.img_sp_value_jqs1_6, R.id.img_sp_value_jqs2_6,
            R.id.img_sp_value_jqs3_6, R.id.img_sp_value_jqs4_6};
    private int[] jqs8ImgId = {R.id.img_sp_value_jqs0_7, R.id.img_sp_value_jqs1_7, R.id.img_sp_value_jqs2_7,
            R.id.img_sp_value_jqs3_7, R.id.img_sp_value_jqs4_7};
    private int[] jqsTimeId = {R.id.jqs_sp_time0, R.id.jqs_sp_time1, R.id.jqs_sp_time2, R.id.jqs_sp_time3,
            R.id.jqs_sp_time4};
    private int[] jqsLlId = {R.id.ll_jqs_sp0, R.id.ll_jqs_sp1, R.id.ll_jqs_sp2, R.id.ll_jqs_sp3, R.id.ll_jqs_sp4};
    /**
     * Small and big row groups switched by setJqsVD and JbClick: jqsItemMap value 1 shows
     * jqsSmall, value 2 shows jqsBig. Both tables share the five-row bound of the jqs history
     * loop.
     */
    private int[] jqsSmallId = {R.id.ll_jqs_small_1, R.id.ll_jqs_small_2, R.id.ll_jqs_small_3, R.id.ll_jqs_small_4,
            R.id.ll_jqs_small_5};
    private int[] jqsBigId = {R.id.ll_jqs_big_1, R.id.ll_jqs_big_2, R.id.ll_jqs_big_3, R.id.ll_jqs_big_4,
            R.id.ll_jqs_big_5};
    /**
     * Nine tables of five ids, matching the nine comma-separated values per history entry that
     * showBqcView reads by index 0 to 8.
     */
    private int[] bqc1Id = {R.id.tv_sp_value_bqc0_0, R.id.tv_sp_value_bqc1_0, R.id.tv_sp_value_bqc2_0,
            R.id.tv_sp_value_bqc3_0, R.id.tv_sp_value_bqc4_0};
    private int[] bqc2Id = {R.id.tv_sp_value_bqc0_1, R.id.tv_sp_value_bqc1_1, R.id.tv_sp_value_bqc2_1,
            R.id.tv_sp_value_bqc3_1, R.id.tv_sp_value_bqc4_1};
    private int[] bqc3Id = {R.id.tv_sp_value_bqc0_2, R.id.tv_sp_value_bqc1_2, R.id.tv_sp_value_bqc2_2,
            R.id.tv_sp_value_bqc3_2, R.id.tv_sp_value_bqc4_2};
    private int[] bqc4Id = {R.id.tv_sp_value_bqc0_3, R.id.tv_sp_value_bqc1_3, R.id.tv_sp_value_bqc2_3,
            R.id.tv_sp_value_bqc3_3, R.id.tv_sp_value_bqc4_3};
    private int[] bqc5Id = {R.id.tv_sp_value_bqc0_4, R.id.tv_sp_value_bqc1_4, R.id.tv_sp_value_bqc2_4,
            R.id.tv_sp_value_bqc3_4, R.id.tv_sp_value_bqc4_4};
    private int[] bqc6Id = {R.id.tv_sp_value_bqc0_5, R.id.tv_sp_value_bqc1_5, R.id.tv_sp_value_bqc2_5,
            R.id.tv_sp_value_bqc3_5, R.id.tv_sp_value_bqc4_5};
    private int[] bqc7Id = {R.id.tv_sp_value_bqc0_6, R.id.tv_sp_value_bqc1_6, R.id.tv_sp_value_bqc2_6,
            R.id.tv_sp_value_bqc3_6, R.id.tv_sp_value_bqc4_6};
    private int[] bqc8Id = {R.id.tv_sp_value_bqc0_7, R.id.tv_sp_value_bqc1_7, R.id.tv_sp_value_bqc2_7,
            R.id.tv_sp_value_bqc3_7, R.id.tv_sp_value_bqc4_7};
    private int[] bqc9Id = {R.id.tv_sp_value_bqc0_8, R.id.tv_sp_value_bqc1_8, R.id.tv_sp_value_bqc2_8,
            R.id.tv_sp_value_bqc3_8, R.id.tv_sp_value_bqc4_8};
    private int[] bqc1ImgId = {R.id.img_sp_value_bqc0_0, R.id.img_sp_value_bqc1_0, R.id.img_sp_value_bqc2_0,
            R.id.img_sp_value_bqc3_0, R.id.img_sp_value_bqc4_0};
    private int[] bqc2ImgId = {R.id.img_sp_value_bqc0_1, R.id.img_sp_value_bqc1_1, R.id.img_sp_value_bqc2_1,
            R.id.img_sp_value_bqc3_1, R.id.img_sp_value_bqc4_1};
    private int[] bqc3ImgId = {R.id.img_sp_value_bqc0_2, R.id.img_sp_value_bqc1_2, R.id.img_sp_value_bqc2_2,
            R.id.img_sp_value_bqc3_2, R.id.img_sp_value_bqc4_2};
    private int[] bqc4ImgId = {R.id.img_sp_value_bqc0_3, R.id.img_sp_value_bqc1_3, R.id.img_sp_value_bqc2_3,
            R.id.img_sp_value_bqc3_3, R.id.img_sp_value_bqc4_3};
    private int[] bqc5ImgId = {R.id.img_sp_value_bqc0_4, R.id.img_sp_value_bqc1_4, R.id.img_sp_value_bqc2_4,
            R.id.img_sp_value_bqc3_4, R.id.img_sp_value_bqc4_4};
    private int[] bqc6ImgId = {R.id.img_sp_value_bqc0_5, R.id.img_sp_value_bqc1_5, R.id.img_sp_value_bqc2_5,
            R.id.img_sp_value_bqc3_5, R.id.img_sp_value_bqc4_5};
    private int[] bqc7ImgId = {R.id.img_sp_value_bqc0_6, R.id.img_sp_value_bqc1_6, R.id.img_sp_value_bqc2_6,
            R.id.img_sp_value_bqc3_6, R.id.img_sp_value_bqc4_6};
    private int[] bqc8ImgId = {R.id.img_sp_value_bqc0_7, R.id.img_sp_value_bqc1_7, R.id.img_sp_value_bqc2_7,
            R.id.img_sp_value_bqc3_7, R.id.img_sp_value_bqc4_7};
    private int[] bqc9ImgId = {R.id.img_sp_value_bqc0_8, R.id.img_sp_value_bqc1_8, R.id.img_sp_value_bqc2_8,
            R.id.img_sp_value_bqc3_8, R.id.img_sp_value_bqc4_8};
    private int[] bqcTimeId = {R.id.bqc_sp_time0, R.id.bqc_sp_time1, R.id.bqc_sp_time2, R.id.bqc_sp_time3,
            R.id.bqc_sp_time4};
    private int[] bqcLlid = {R.id.ll_bqc_sp0, R.id.ll_bqc_sp1, R.id.ll_bqc_sp2, R.id.ll_bqc_sp3, R.id.ll_bqc_sp4};

    /**
     * Stores the inputs, builds the shared dialog and the JczqMatchCode scratch store, then copies
     * dayMatchs through refresh. The passed list must not be null, because refresh calls addAll on
     * it.
     */
    public JzMatchAdapter(Context context, List<DayMatch> dayMatchs,List<ZqZjBean> zqZjBeanList,String gameId,AbstractMatchCode matchCode) {
        this.gameId=gameId;
        this.zqZjBeanList = zqZjBeanList;
        this.context = context;
        this.matchCode = matchCode;
        hhDialog = new BaseDialog(context, "", "");
        tmpMatchCode = new JczqMatchCode();
        // Fills the groups and sets size before the adapter is attached, so getGroupCount is
        // correct on the first layout pass.
        this.refresh(dayMatchs);
        matchindex.clear();
        appsp=new AppSharePreference(context);
    }

    /**
     * Reuses one list object: it clears, then refills from the argument. A null argument therefore
     * throws from addAll after the old items are already cleared. size is updated before
     * notifyDataSetChanged so the list view reads the new count.
     */
    public void refresh(List<DayMatch> dayMatchs) {
        // Created lazily because the constructor calls refresh before any list exists.
        if (this.dayMatchs==null) {
            this.dayMatchs=new ArrayList<DayMatch>();
        }
        this.dayMatchs.clear();
        this.dayMatchs.addAll(dayMatchs);
        size = this.dayMatchs.size();
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection store read by isSelected and captured by new XClick listeners;
     * tmpMatchCode and the row state maps keep their contents. The rebind makes cell highlights
     * follow the new store.
     */
    public void refresh(AbstractMatchCode matchCode) {
        this.matchCode = matchCode;
        notifyDataSetChanged();
    }

    public void refreshZj(List<ZqZjBean> zqZjBeanList){
        this.zqZjBeanList = zqZjBeanList;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up by position without bounds checks; positions come from the list view and must
        // fit the current dayMatchs.
        return dayMatchs.get(groupPosition).getMatchs().get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,boolean isExpanded, View view, ViewGroup parent) {
        Match match=dayMatchs.get(groupPosition).getMatchs().get(childPosition);
        view=getBaseChildView(groupPosition, childPosition, view, match);
        return view;
    }

    /**
     * Both branches of the check return getMatchs().size(), so an empty group reports 0 children.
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
     * Returns the count cached by refresh rather than a live size.
     */
    @Override
    public int getGroupCount() {
        return size;
    }

    /**
     * Uses the GroupHolder tag pattern: the header is inflated and its three views found once,
     * then reused on recycle. The text counts every match in the group, so a group of 12 shows
     * "12场比赛可投注", and the arrow image follows isExpanded.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View view, ViewGroup parent) {
        GroupHolder holder;
        if (view==null) {
            holder=new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.football_adpater_header,null);
            holder.timeTextView = (TextView) view.findViewById(R.id.football_header_time);
            holder.matchTextView = (TextView) view.findViewById(R.id.football_header_match);
            holder.arrowImageView = (ImageView) view.findViewById(R.id.touzhu_right_arrow);
            view.setTag(holder);
        }else {
            holder = (GroupHolder) view.getTag();
        }
        DayMatch dayMatch=dayMatchs.get(groupPosition);
        holder.timeTextView.setText(dayMatch.getDay());
        holder.matchTextView.setText(dayMatch.getMatchs().size()+ "场比赛可投注");
        if (isExpanded) {
            holder.arrowImageView.setImageResource(R.drawable.expand_open_score);
        }else {
            holder.arrowImageView.setImageResource(R.drawable.expand_normal);
        }
        return view;
    }

    /**
     * Chooses the row builder by exact string match on gameId; each builder inflates its own
     * layout and tags it with a JCZQChildHolder. For a gameId matching none of the six values, the
     * recycled view is returned untouched, which is null on the first call.
     */
    private View getBaseChildView(int groupPosition,
            int childPosition, View view, Match match) {
        if ("72".equals(gameId))
            view=getRQSPFView(groupPosition, childPosition, view, match);
        else if ("90".equals(gameId))
            view=getSPFView(groupPosition, childPosition, view, match);
        else if ("93".equals(gameId))
            view=getJQSView(groupPosition, childPosition, view, match);
        else if ("92".equals(gameId))
            view=getBQCView(groupPosition, childPosition, view, match);
        else if ("91".equals(gameId))
            view=getCBFView(groupPosition, childPosition, view, match);
        else if ("70".equals(gameId))
            view=getHHView(groupPosition, childPosition, view, match);
        return view;
    }

    /**
     * Returns the static map itself, so a caller's edits are seen by every adapter instance.
     */
    public static HashMap<String, Boolean> getIsCheck() {
        return isClick;
    }

    public static void setIsCheck(HashMap<String, Boolean> isCheck) {
        JzMatchAdapter.isClick = isCheck;
    }

    /** Binds a match row: cached bet and odds info, match and team texts, and the expanded state */
    private void initHolder(int groupPosition, int childPosition, JCZQChildHolder holder, Match match) {
        // Redraws record data cached by an earlier showMatchDetail response into this holder,
        // which may be a recycled one, without a new request.
        MatchBetBean bean=zhanjiMap.get(match.getItemid());
        if (bean!=null) {
            showBetInfo(bean, holder);
        }
        // Odds history cached by getSPValue is redrawn on every bind, so an open history panel
        // survives scrolling.
        if (JzSpMap.get(match.getItemid())!=null) {
            showSpInfo(gameId, JzSpMap.get(match.getItemid()), holder);
        }
        // Position key shared with selectArray and spSelectArray; group 0, child 3 gives "0_3".
        // Because it is positional, the state belongs to the slot, not to the match.
        String key=groupPosition+"_"+childPosition;
        holder.matchIdTv.setText(match.getMatchid());
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so each match
        // color must be a form it accepts, such as "#RRGGBB".
        holder.matchNameTv.setBackgroundColor(Color.parseColor(match.getColor()));
        holder.matchNameTv.setText(match.getMatchname());
        // Takes characters 10 to 15 of the end time. For a value shaped yyyy-MM-dd HH:mm:ss that
        // is a space followed by HH:mm. A value shorter than 16 characters throws
        // StringIndexOutOfBoundsException out of the bind.
        holder.matchTimeTv.setText(match.getEndtime().substring(10, 16)+"截止");
        holder.homeTeamTv.setText(match.getHostname());
        // Ranks are wrapped in brackets only when present. The home rank follows the name and the
        // visiting rank precedes it, so ranks 3 and 5 give "Home[3]" and "[5]Away".
        String hostLevel=StringUtil.isEmpty(match.getHlevel())?"":"["+match.getHlevel()+"]";
        String visitLevel=StringUtil.isEmpty(match.getVlevel())?"":"["+match.getVlevel()+"]";
        String hostname=match.getHostname();
        holder.homeTeamTv.setText(hostname+hostLevel);
        String visitname=match.getVisitname();
        holder.visitTeamTv.setText(visitLevel+visitname);
        // A new listener per bind captures the current positions and holder, so a recycled row
        // toggles the detail panel of the match it now shows.
        holder.matchRl.setOnClickListener(new MClick(groupPosition, childPosition, holder, match));
        // A missing key means closed; reading into an Integer first avoids unboxing a null value.
        Integer selectValue=selectArray.get(key);
        int selectField=selectValue==null?0:selectValue.intValue();
        Integer spSelectValue=spSelectArray.get(key);
        int selectSp=spSelectValue==null?0:spSelectValue.intValue();
        // Visibility is set in both branches on every bind, so a recycled row does not keep
        // another slot's open state.
        if (selectField>0) {
            holder.downArrowImageView.setVisibility(View.GONE);
            holder.upArrowImageView.setVisibility(View.VISIBLE);
            holder.matchDetailLl.setVisibility(View.VISIBLE);
        }else {
            holder.downArrowImageView.setVisibility(View.VISIBLE);
            holder.upArrowImageView.setVisibility(View.GONE);
            holder.matchDetailLl.setVisibility(View.GONE);
        }
        // The history panel takes priority: when its key is set, the up arrow shows and the detail
        // panel is hidden if isShown reports it on screen.
        if (selectSp>0) {
            holder.downArrowImageView.setVisibility(View.GONE);
            holder.upArrowImageView.setVisibility(View.VISIBLE);
            if (holder.matchDetailLl.isShown()) {
                holder.matchDetailLl.setVisibility(View.GONE);
            }
            holder.matchSpLl.setVisibility(View.VISIBLE);
        }else {
            holder.matchSpLl.setVisibility(View.GONE);
        }
        // Built per bind with the cached bean, which stays null until showMatchDetail has stored
        // one for this item; MatchDetailClick then does nothing on tap.
        holder.moreDetailTv.setOnClickListener(new MatchDetailClick(bean, match));
    }

    /**
     * Builds the spf row: header binding through getViewHolder and initHolder, three odds cells
     * using bit indexes 0, 1 and 2, and the toggle that opens the odds history. The toggle's
     * highlight follows whether matchindex holds the bare match id.
     */
    private View getSPFView(int groupPosition, int childPosition, View view, final Match match) {
        final JCZQChildHolder holder;
        // The holder is built once per inflated view and kept as its tag; later binds reuse it, so
        // all findViewById work happens only on creation.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_match_spf, null);
            holder = getViewHolder(groupPosition, childPosition, new JCZQChildHolder(), view);
            initSPFHolder(holder, view);
            view.setTag(holder);
        } else {
            holder = (JCZQChildHolder) view.getTag();
        }
        //代购标识
        if (Long.bitCount(match.getIfsale() & 0x10L) == 0) {
            holder.dgLogoImg.setVisibility(View.GONE);
        } else {
            holder.dgLogoImg.setVisibility(View.VISIBLE);
        }
        initHolder(groupPosition, childPosition, holder, match);

        // Slot i lines up with the spfLayout entries found from ids ll_spf_3, ll_spf_1 and
        // ll_spf_0 in initSPFHolder, so bit 0 belongs to the first of those.
        for (int i = 0; i <= 2; i++) {
            initItemView(false, i, match, matchCode, holder.spfLayout[i], holder.itemSpfTv[i],
                    holder.spfSpTv[i]);
        }
        holder.spfChangeTv.setOnClickListener(new SClick(groupPosition, childPosition,
                holder, match));
        // The key is the bare match id here, as in the rqspf and cbf rows, while the jqs, bqc and
        // hh rows add a digit suffix.
        if (matchindex.contains(match.getMatchid())) {
            holder.spfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
        } else {
            holder.spfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }
        return view;
    }

    /**
     * Finds the spf widgets: the toggle, the logo, the content and not-sale views, three cell
     * slots ordered by ids ending 3, 1 and 0, and seven history rows. getHHView and
     * showHHDialogView also call it, as their layouts reuse these ids.
     */
    private void initSPFHolder(JCZQChildHolder holder, View view) {
        holder.spfChangeTv = (TextView) view.findViewById(R.id.tv_change_spf);
        holder.dgLogoImg = (ImageView) view.findViewById(R.id.img_dg_logo);
        holder.spfContentView = view.findViewById(R.id.ll_spf_content);
        holder.spfNotSaleView = view.findViewById(R.id.tv_spf_not_sale);
        holder.spfLayout[0] = (LinearLayout) view.findViewById(R.id.ll_spf_3);
        holder.spfLayout[1] = (LinearLayout) view.findViewById(R.id.ll_spf_1);
        holder.spfLayout[2] = (LinearLayout) view.findViewById(R.id.ll_spf_0);
        holder.itemSpfTv[0] = (TextView) view.findViewById(R.id.tv_spf_3);
        holder.itemSpfTv[1] = (TextView) view.findViewById(R.id.tv_spf_1);
        holder.itemSpfTv[2] = (TextView) view.findViewById(R.id.tv_spf_0);
        holder.spfSpTv[0] = (TextView) view.findViewById(R.id.tv_spf_sp_3);
        holder.spfSpTv[1] = (TextView) view.findViewById(R.id.tv_spf_sp_1);
        holder.spfSpTv[2] = (TextView) view.findViewById(R.id.tv_spf_sp_0);
        for (int i = 0; i < 7; i++) {
            holder.spfWin[i] = (TextView) view.findViewById(spfWinId[i]);
            holder.spfPin[i] = (TextView) view.findViewById(spfPinId[i]);
            holder.spffalse[i] = (TextView) view.findViewById(spfFalseId[i]);
            holder.spfWinImg[i] = (ImageView) view.findViewById(spfWinImgId[i]);
            holder.spfPinImg[i] = (ImageView) view.findViewById(spfPinImgId[i]);
            holder.spffalseImg[i] = (ImageView) view.findViewById(spfFalseImgId[i]);
            holder.spftime[i] = (TextView) view.findViewById(spftimeId[i]);
            holder.spfLl[i] = (LinearLayout) view.findViewById(spfLlId[i]);
        }
    }

    /**
     * Same shape as getSPFView for the rqspf layout, except that its cells use bit indexes 3 to 5,
     * its logo tests bit 1 of ifsale, and it shows the lose value with a sign-based background.
     */
    private View getRQSPFView(int groupPosition, int childPosition, View view, Match match) {
        JCZQChildHolder holder;
        if (null == view) {
            view = LayoutInflater.from(this.context).inflate(R.layout.listitem_match_rspf, null);
            holder = getViewHolder(groupPosition, childPosition, new JCZQChildHolder(), view);
            initRQSPFHolder(holder, view);
            view.setTag(holder);
        } else {
            holder = (JCZQChildHolder) view.getTag();
        }
        initHolder(groupPosition, childPosition, holder, match);
        //代购标识
        if (Long.bitCount(match.getIfsale() & 1L) == 0) {
            holder.dgLogoImg.setVisibility(View.GONE);
        } else {
            holder.dgLogoImg.setVisibility(View.VISIBLE);
        }
        //让球显示
        if (StringUtil.isNotEmpty(match.getLose()) && !"0".equals(match.getLose()) ) {
            if (Double.parseDouble(match.getLose().trim()) > 0) {
                holder.rspfLoseTv.setText(DisplayUtil.getWhiteSpanned("+" + match.getLose()));
                holder.rspfLoseTv.setBackgroundResource(R.color.red_theme_colorAccent);
            } else {
                holder.rspfLoseTv.setBackgroundResource(R.color.bet_rspf_lose);
                holder.rspfLoseTv.setText(DisplayUtil.getWhiteSpanned(match.getLose()));
            }
        } else {
            holder.rspfLoseTv.setText("--");
        }
        // i + 3 maps slots 0 to 2 onto bits 3 to 5, keeping these picks apart from the spf bits 0
        // to 2 in the same ItemCode; getHHView and the hh dialog rely on that split.
        for (int i = 0; i <= 2; i++) {
            initItemView(false, i + 3, match, matchCode, holder.rqspfLayout[i], holder.itemRqspfTv[i],
                    holder.rqspfSpTv[i]);
        }
        holder.rqspfChangeTv.setOnClickListener(new RClick(groupPosition, childPosition,
                holder, match));
        if (matchindex.contains(match.getMatchid())) {
            holder.rqspfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
        } else {
            holder.rqspfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }
        return view;
    }

    /**
     * Finds the rqspf widgets. rspfLoseTv set here replaces the view getViewHolder found under
     * match_zhu_name, so in rows built by both methods the lose text goes to tv_rspf_lose. The hh
     * row and dialog call it too.
     */
    private void initRQSPFHolder(JCZQChildHolder holder, View view) {
        holder.dgLogoImg = (ImageView) view.findViewById(R.id.img_dg_logo);
        holder.rqspfChangeTv = (TextView) view.findViewById(R.id.tv_change_rspf);
        holder.rspfContentView = view.findViewById(R.id.ll_rspf_content);
        holder.rspfNotSaleView = view.findViewById(R.id.tv_rspf_not_sale);
        holder.rspfLoseTv = (TextView) view.findViewById(R.id.tv_rspf_lose);
        holder.rqspfLayout[0] = (LinearLayout) view.findViewById(R.id.ll_rspf_3);
        holder.rqspfLayout[1] = (LinearLayout) view.findViewById(R.id.ll_rspf_1);
        holder.rqspfLayout[2] = (LinearLayout) view.findViewById(R.id.ll_rspf_0);
        holder.itemRqspfTv[0] = (TextView) view.findViewById(R.id.tv_rspf_3);
        holder.itemRqspfTv[1] = (TextView) view.findViewById(R.id.tv_rspf_1);
        holder.itemRqspfTv[2] = (TextView) view.findViewById(R.id.tv_rspf_0);
        holder.rqspfSpTv[0] = (TextView) view.findViewById(R.id.tv_rspf_sp_3);
        holder.rqspfSpTv[1] = (TextView) view.findViewById(R.id.tv_rspf_sp_1);
        holder.rqspfSpTv[2] = (TextView) view.findViewById(R.id.tv_rspf_sp_0);
        for (int i = 0; i < 7; i++) {
            holder.rspfWin[i] = (TextView) view.findViewById(rqspfwinId[i]);
            holder.rspfPin[i] = (TextView) view.findViewById(rqspfpinId[i]);
            holder.rspfFalse[i] = (TextView) view.findViewById(rqspffalseId[i]);
            holder.rspfWinImg[i] = (ImageView) view.findViewById(rqspfwinImgId[i]);
            holder.rspfPinimg[i] = (ImageView) view.findViewById(rqspfpinImgId[i]);
            holder.rspfFalseImg[i] = (ImageView) view.findViewById(rqspffalseImgId[i]);
            holder.rspfTime[i] = (TextView) view.findViewById(rqspftimeId[i]);
            holder.rspfpfLl[i] = (LinearLayout) view.findViewById(rqspfLlId[i]);
        }
    }

    /**
     * Finds the bqc widgets: nine cell slots ordered by ids ending 33, 31, 30, 13, 11, 10, 03, 01,
     * 00, three tab toggles, and five history rows with their head, middle and foot groups. Used
     * by getBQCView and showHHDialogView.
     */
    private void initBQCHolder(JCZQChildHolder holder, View view) {
        holder.dgLogoImg = (ImageView) view.findViewById(R.id.img_dg_logo);
        holder.bqcContentView = view.findViewById(R.id.ll_bqc_content);
        holder.bqcNotSaleView = view.findViewById(R.id.ll_bqc_not_sale);
        holder.bqcChangeTv1 = (TextView) view.findViewById(R.id.tv_change_bqc1);
        holder.bqcChangeTv2 = (TextView) view.findViewById(R.id.tv_change_bqc2);

        holder.bqcChangeTv3 = (TextView) view.findViewById(R.id.tv_change_bqc3);
        holder.bqcLayout[0] = (LinearLayout) view.findViewById(R.id.ll_bqc_33);
        holder.bqcLayout[1] = (LinearLayout) view.findViewById(R.id.ll_bqc_31);
        holder.bqcLayout[2] = (LinearLayout) view.findViewById(R.id.ll_bqc_30);
        holder.bqcLayout[3] = (LinearLayout) view.findViewById(R.id.ll_bqc_13);
        holder.bqcLayout[4] = (LinearLayout) view.findViewById(R.id.ll_bqc_11);
        holder.bqcLayout[5] = (LinearLayout) view.findViewById(R.id.ll_bqc_10);
        holder.bqcLayout[6] = (LinearLayout) view.findViewById(R.id.ll_bqc_03);
        holder.bqcLayout[7] = (LinearLayout) view.findViewById(R.id.ll_bqc_01);
        holder.bqcLayout[8] = (LinearLayout) view.findViewById(R.id.ll_bqc_00);
        holder.itemBqcTv[0] = (TextView) view.findViewById(R.id.tv_bqc_33);
        holder.itemBqcTv[1] = (TextView) view.findViewById(R.id.tv_bqc_31);
        holder.itemBqcTv[2] = (TextView) view.findViewById(R.id.tv_bqc_30);
        holder.itemBqcTv[3] = (TextView) view.findViewById(R.id.tv_bqc_13);
        holder.itemBqcTv[4] = (TextView) view.findViewById(R.id.tv_bqc_11);
        holder.itemBqcTv[5] = (TextView) view.findViewById(R.id.tv_bqc_10);
        holder.itemBqcTv[6] = (TextView) view.findViewById(R.id.tv_bqc_03);
        holder.itemBqcTv[7] = (TextView) view.findViewById(R.id.tv_bqc_01);
        holder.itemBqcTv[8] = (TextView) view.findViewById(R.id.tv_bqc_00);

        holder.bqcSpTv[0] = (TextView) view.findViewById(R.id.tv_bqc_sp_33);
        holder.bqcSpTv[1] = (TextView) view.findViewById(R.id.tv_bqc_sp_31);
        holder.bqcSpTv[2] = (TextView) view.findViewById(R.id.tv_bqc_sp_30);
        holder.bqcSpTv[3] = (TextView) view.findViewById(R.id.tv_bqc_sp_13);
        holder.bqcSpTv[4] = (TextView) view.findViewById(R.id.tv_bqc_sp_11);
        holder.bqcSpTv[5] = (TextView) view.findViewById(R.id.tv_bqc_sp_10);
        holder.bqcSpTv[6] = (TextView) view.findViewById(R.id.tv_bqc_sp_03);
        holder.bqcSpTv[7] = (TextView) view.findViewById(R.id.tv_bqc_sp_01);
        holder.bqcSpTv[8] = (TextView) view.findViewById(R.id.tv_bqc_sp_00);

        // Every bqc history table has five entries, so this bound must match their length.
        for (int i = 0; i < 5; i++) {
            holder.bqc1[i] = (TextView) view.findViewById(bqc1Id[i]);
            holder.bqc2[i] = (TextView) view.findViewById(bqc2Id[i]);
            holder.bqc3[i] = (TextView) view.findViewById(bqc3Id[i]);
            holder.bqc4[i] = (TextView) view.findViewById(bqc4Id[i]);
            holder.bqc5[i] = (TextView) view.findViewById(bqc5Id[i]);
            holder.bqc6[i] = (TextView) view.findViewById(bqc6Id[i]);
            holder.bqc7[i] = (TextView) view.findViewById(bqc7Id[i]);
            holder.bqc8[i] = (TextView) view.findViewById(bqc8Id[i]);
            holder.bqc9[i] = (TextView) view.findViewById(bqc9Id[i]);
            holder.bqc1Img[i] = (ImageView) view.findViewById(bqc1ImgId[i]);
            holder.bqc2Img[i] = (ImageView) view.findViewById(bqc2ImgId[i]);
            holder.bqc3Img[i] = (ImageView) view.findViewById(bqc3ImgId[i]);
            holder.bqc4Img[i] = (ImageView) view.findViewById(bqc4ImgId[i]);
            holder.bqc5Img[i] = (ImageView) view.findViewById(bqc5ImgId[i]);
            holder.bqc6Img[i] = (ImageView) view.findViewById(bqc6ImgId[i]);
            holder.bqc7Img[i] = (ImageView) view.findViewById(bqc7ImgId[i]);
            holder.bqc8Img[i] = (ImageView) view.findViewById(bqc8ImgId[i]);
            holder.bqc9Img[i] = (ImageView) view.findViewById(bqc9ImgId[i]);
            holder.bqcTime[i] = (TextView) view.findViewById(bqcTimeId[i]);
            holder.bqcLl[i] = (LinearLayout) view.findViewById(bqcLlid[i]);
            holder.bqcHead[i] = (LinearLayout) view.findViewById(bqcheadId[i]);
            holder.bqcMiddle[i] = (LinearLayout) view.findViewById(bqcmiddleId[i]);
            holder.bqcFoot[i] = (LinearLayout) view.findViewById(bqcfootId[i]);
        }
    }

    /**
     * Builds the bqc row with cell bits 45 to 53 and three tab toggles. A toggle is lit when
     * matchindex holds the match id plus "1", "2" or "3", and setBqcVD then shows that tab's
     * history rows.
     */
    public View getBQCView(int groupPosition, int childPosition, View view, Match match) {
        JCZQChildHolder holder;
        if (null == view) {
            view = LayoutInflater.from(this.context).inflate(R.layout.listitem_match_bqc, null);
            holder = getViewHolder(groupPosition, childPosition, new JCZQChildHolder(), view);
            initBQCHolder(holder, view);
            view.setTag(holder);
        } else {
            holder = (JCZQChildHolder) view.getTag();
        }
        initHolder(groupPosition, childPosition, holder, match);
        // Tests bit 4 of ifsale; for ifsale 6 the masked value is 4 and the logo shows.
        if (Long.bitCount(match.getIfsale() & 4L) == 0) {
            holder.dgLogoImg.setVisibility(View.GONE);
        } else {
            holder.dgLogoImg.setVisibility(View.VISIBLE);
        }
        // i + 45 places the nine cells at bits 45 to 53; for i = 8, 1L << 53 still fits in the
        // long mask.
        for (int i = 0; i < 9; i++) {
            initItemView(false, i + 45, match, matchCode, holder.bqcLayout[i], holder.itemBqcTv[i],
                    holder.bqcSpTv[i]);
        }
        // The three bqc click classes remove the other two suffixed keys whenever they add their
        // own, so at most one of these branches normally calls setBqcVD.
        if (matchindex.contains(match.getMatchid() + "1")) {
            holder.bqcChangeTv1.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.bqcChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
            setBqcVD(holder, match);
        } else {
            holder.bqcChangeTv1.setTextColor(context.getResources().getColor(R.color.black));
            holder.bqcChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }

        if (matchindex.contains(match.getMatchid() + "2")) {
            holder.bqcChangeTv2.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.bqcChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
            setBqcVD(holder, match);
        } else {
            holder.bqcChangeTv2.setTextColor(context.getResources().getColor(R.color.black));
            holder.bqcChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }

        if (matchindex.contains(match.getMatchid() + "3")) {
            holder.bqcChangeTv3.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.bqcChangeTv3.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
            setBqcVD(holder, match);
        } else {
            holder.bqcChangeTv3.setTextColor(context.getResources().getColor(R.color.black));
            holder.bqcChangeTv3.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }

        // Listeners are rebuilt on every bind so they capture the current positions and holder.
        holder.bqcChangeTv1.setOnClickListener(new BhClick(groupPosition, childPosition,
                holder, match));
        holder.bqcChangeTv2.setOnClickListener(new BmClick(groupPosition, childPosition,
                holder, match));
        holder.bqcChangeTv3.setOnClickListener(new BfClick(groupPosition, childPosition,
                holder, match));

        return view;
    }

    /**
     * Shows one group across all five history rows by the value stored for the match: 0 hides all
     * three, 1 shows bqcHead, 2 bqcMiddle, 3 bqcFoot, any other value leaves visibility unchanged.
     * The get is unboxed to int, so it relies on a bqc click class having put an entry before
     * adding the matching key to matchindex.
     */
    private void setBqcVD(final JCZQChildHolder viewHolder, Match match) {
        int type = bqcItemMap.get(match.getMatchid());
        switch (type) {
        case 0:
            for (int i = 0; i < 5; i++) {
                viewHolder.bqcHead[i].setVisibility(View.GONE);
                viewHolder.bqcMiddle[i].setVisibility(View.GONE);
                viewHolder.bqcFoot[i].setVisibility(View.GONE);
            }

            break;
        case 1:
            for (int i = 0; i < 5; i++) {
                viewHolder.bqcHead[i].setVisibility(View.VISIBLE);
                viewHolder.bqcMiddle[i].setVisibility(View.GONE);
                viewHolder.bqcFoot[i].setVisibility(View.GONE);
            }
            break;
        case 2:
            for (int i = 0; i < 5; i++) {
                viewHolder.bqcHead[i].setVisibility(View.GONE);
                viewHolder.bqcMiddle[i].setVisibility(View.VISIBLE);
                viewHolder.bqcFoot[i].setVisibility(View.GONE);
            }
            break;
        case 3:
            for (int i = 0; i < 5; i++) {
                viewHolder.bqcHead[i].setVisibility(View.GONE);
                viewHolder.bqcMiddle[i].setVisibility(View.GONE);
                viewHolder.bqcFoot[i].setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Binds the 31 cbf cells used by the two dialogs: layouts, titles and odds texts from ids
     * numbered 1 to 31 into array slots 0 to 30. initItemView later maps slot j to bit j + 14.
     */
    private void initCBFHolder(JCZQChildHolder viewHolder, View rowView) {
        viewHolder.dgLogoImg = (ImageView) rowView
                .findViewById(R.id.img_dg_logo);
        viewHolder.cbfContentView = rowView.findViewById(R.id.ll_cbf_content);
        viewHolder.cbfNotSaleView = rowView
                .findViewById(R.id.ll_cbf_not_sale);
        viewHolder.cbfLayout[0] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_1);
        viewHolder.cbfLayout[1] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_2);
        viewHolder.cbfLayout[2] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_3);
        viewHolder.cbfLayout[3] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_4);
        viewHolder.cbfLayout[4] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_5);
        viewHolder.cbfLayout[5] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_6);
        viewHolder.cbfLayout[6] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_7);
        viewHolder.cbfLayout[7] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_8);
        viewHolder.cbfLayout[8] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_9);
        viewHolder.cbfLayout[9] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_10);
        viewHolder.cbfLayout[10] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_11);
        viewHolder.cbfLayout[11] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_12);
        viewHolder.cbfLayout[12] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_13);
        viewHolder.cbfLayout[13] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_14);
        viewHolder.cbfLayout[14] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_15);
        viewHolder.cbfLayout[15] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_16);
        viewHolder.cbfLayout[16] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_17);
        viewHolder.cbfLayout[17] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_18);
        viewHolder.cbfLayout[18] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_19);
        viewHolder.cbfLayout[19] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_20);
        viewHolder.cbfLayout[20] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_21);
        viewHolder.cbfLayout[21] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_22);
        viewHolder.cbfLayout[22] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_23);
        viewHolder.cbfLayout[23] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_24);
        viewHolder.cbfLayout[24] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_25);
        viewHolder.cbfLayout[25] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_26);
        viewHolder.cbfLayout[26] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_27);
        viewHolder.cbfLayout[27] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_28);
        viewHolder.cbfLayout[28] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_29);
        viewHolder.cbfLayout[29] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_30);
        viewHolder.cbfLayout[30] = (LinearLayout) rowView
                .findViewById(R.id.ll_cbf_31);
        // itemCbfSpTv holds the cell titles from tv_cbf_N and cbfSpTv the odds texts from
        // tv_cbf_sp_N; initItemView writes getSp into the second one.
        viewHolder.itemCbfSpTv[0] = (TextView) rowView
                .findViewById(R.id.tv_cbf_1);
        viewHolder.itemCbfSpTv[1] = (TextView) rowView
                .findViewById(R.id.tv_cbf_2);
        viewHolder.itemCbfSpTv[2] = (TextView) rowView
                .findViewById(R.id.tv_cbf_3);
        viewHolder.itemCbfSpTv[3] = (TextView) rowView
                .findViewById(R.id.tv_cbf_4);
        viewHolder.itemCbfSpTv[4] = (TextView) rowView
                .findViewById(R.id.tv_cbf_5);
        viewHolder.itemCbfSpTv[5] = (TextView) rowView
                .findViewById(R.id.tv_cbf_6);
        viewHolder.itemCbfSpTv[6] = (TextView) rowView
                .findViewById(R.id.tv_cbf_7);
        viewHolder.itemCbfSpTv[7] = (TextView) rowView
                .findViewById(R.id.tv_cbf_8);
        viewHolder.itemCbfSpTv[8] = (TextView) rowView
                .findViewById(R.id.tv_cbf_9);
        viewHolder.itemCbfSpTv[9] = (TextView) rowView
                .findViewById(R.id.tv_cbf_10);
        viewHolder.itemCbfSpTv[10] = (TextView) rowView
                .findViewById(R.id.tv_cbf_11);
        viewHolder.itemCbfSpTv[11] = (TextView) rowView
                .findViewById(R.id.tv_cbf_12);
        viewHolder.itemCbfSpTv[12] = (TextView) rowView
                .findViewById(R.id.tv_cbf_13);
        viewHolder.itemCbfSpTv[13] = (TextView) rowView
                .findViewById(R.id.tv_cbf_14);
        viewHolder.itemCbfSpTv[14] = (TextView) rowView
                .findViewById(R.id.tv_cbf_15);
        viewHolder.itemCbfSpTv[15] = (TextView) rowView
                .findViewById(R.id.tv_cbf_16);
        viewHolder.itemCbfSpTv[16] = (TextView) rowView
                .findViewById(R.id.tv_cbf_17);
        viewHolder.itemCbfSpTv[17] = (TextView) rowView
                .findViewById(R.id.tv_cbf_18);
        viewHolder.itemCbfSpTv[18] = (TextView) rowView
                .findViewById(R.id.tv_cbf_19);
        viewHolder.itemCbfSpTv[19] = (TextView) rowView
                .findViewById(R.id.tv_cbf_20);
        viewHolder.itemCbfSpTv[20] = (TextView) rowView
                .findViewById(R.id.tv_cbf_21);
        viewHolder.itemCbfSpTv[21] = (TextView) rowView
                .findViewById(R.id.tv_cbf_22);
        viewHolder.itemCbfSpTv[22] = (TextView) rowView
                .findViewById(R.id.tv_cbf_23);
        viewHolder.itemCbfSpTv[23] = (TextView) rowView
                .findViewById(R.id.tv_cbf_24);
        viewHolder.itemCbfSpTv[24] = (TextView) rowView
                .findViewById(R.id.tv_cbf_25);
        viewHolder.itemCbfSpTv[25] = (TextView) rowView
                .findViewById(R.id.tv_cbf_26);
        viewHolder.itemCbfSpTv[26] = (TextView) rowView
                .findViewById(R.id.tv_cbf_27);
        viewHolder.itemCbfSpTv[27] = (TextView) rowView
                .findViewById(R.id.tv_cbf_28);
        viewHolder.itemCbfSpTv[28] = (TextView) rowView
                .findViewById(R.id.tv_cbf_29);
        viewHolder.itemCbfSpTv[29] = (TextView) rowView
                .findViewById(R.id.tv_cbf_30);
        viewHolder.itemCbfSpTv[30] = (TextView) rowView
                .findViewById(R.id.tv_cbf_31);
        viewHolder.cbfSpTv[0] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_1);
        viewHolder.cbfSpTv[1] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_2);
        viewHolder.cbfSpTv[2] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_3);
        viewHolder.cbfSpTv[3] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_4);
        viewHolder.cbfSpTv[4] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_5);
        viewHolder.cbfSpTv[5] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_6);
        viewHolder.cbfSpTv[6] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_7);
        viewHolder.cbfSpTv[7] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_8);
        viewHolder.cbfSpTv[8] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_9);
        viewHolder.cbfSpTv[9] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_10);
        viewHolder.cbfSpTv[10] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_11);
        viewHolder.cbfSpTv[11] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_12);
        viewHolder.cbfSpTv[12] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_13);
        viewHolder.cbfSpTv[13] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_14);
        viewHolder.cbfSpTv[14] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_15);
        viewHolder.cbfSpTv[15] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_16);
        viewHolder.cbfSpTv[16] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_17);
        viewHolder.cbfSpTv[17] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_18);
        viewHolder.cbfSpTv[18] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_19);
        viewHolder.cbfSpTv[19] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_20);
        viewHolder.cbfSpTv[20] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_21);
        viewHolder.cbfSpTv[21] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_22);
        viewHolder.cbfSpTv[22] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_23);
        viewHolder.cbfSpTv[23] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_24);
        viewHolder.cbfSpTv[24] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_25);
        viewHolder.cbfSpTv[25] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_26);
        viewHolder.cbfSpTv[26] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_27);
        viewHolder.cbfSpTv[27] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_28);
        viewHolder.cbfSpTv[28] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_29);
        viewHolder.cbfSpTv[29] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_30);
        viewHolder.cbfSpTv[30] = (TextView) rowView
                .findViewById(R.id.tv_cbf_sp_31);
    }

    // 比分逻辑
    public View getCBFView(final int groupPosition, final int childPosition,
            View rowView, final Match match) {
        // Builds the cbf row: playInfoTv shows a pick count or a prompt and opens
        // showCBFDialogView through HClick, and three buttons choose which of the winll, pinll or
        // losell groups the odds history shows, stored per match in cbfItemMap.
        JCZQChildHolder viewHolder;
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_cbf, null);
            viewHolder = getViewHolder(groupPosition, childPosition,
                    new JCZQChildHolder(), rowView);

            viewHolder.playInfoTv = (TextView) rowView
                    .findViewById(R.id.tv_play_info);
            viewHolder.cbfChangeTv = (TextView) rowView
                    .findViewById(R.id.tv_change_cbf);
            viewHolder.tvCbfWin = (TextView) rowView
                    .findViewById(R.id.tv_cbf_win);
            viewHolder.tvCbfPin = (TextView) rowView
                    .findViewById(R.id.tv_cbf_pin);
            viewHolder.tvCbfLose = (TextView) rowView
                    .findViewById(R.id.tv_cbf_lose);
            // No cbf odds cells are bound in this row; picks are made in showCBFDialogView.
            initCbfSpView(viewHolder, rowView);
            rowView.setTag(viewHolder);

        } else {
            viewHolder = (JCZQChildHolder) rowView.getTag();
        }
        final JCZQChildHolder finalHolder = viewHolder;
        // This builder has no holder-setup call that sets dgLogoImg, so the logo view is found
        // here on each bind.
        finalHolder.dgLogoImg = (ImageView) rowView
                .findViewById(R.id.img_dg_logo);
        initHolder(groupPosition, childPosition, finalHolder, match);
        // Tests bit 2 of ifsale: for ifsale 3 the masked value is 2, one bit, so the logo shows.
        long dgType = (match.getIfsale()) & 2L;
        long dgCount = Long.bitCount(dgType);
        if (dgCount == 0) {
            finalHolder.dgLogoImg.setVisibility(View.GONE);
        } else {
            finalHolder.dgLogoImg.setVisibility(View.VISIBLE);
        }

        String id;
        // GameConfig.isBD decides which id keys the selection store. isSelected, XClick, HClick
        // and both dialogs make the same choice, and they must agree or a stored pick will not be
        // found.
        if (GameConfig.isBD(gameId)) {
            id = match.getMatchid();
        } else {
            id = match.getItemid();
        }
        // With no ItemCode the prompt "立刻投注" shows on white; otherwise the count of picks shows on
        // a colored background.
        if (matchCode.getItemCode(id) == null) {
            finalHolder.playInfoTv.setText("立刻投注");
            finalHolder.playInfoTv.setTextColor(context.getResources().getColor(
                    R.color.beidan_color));
            finalHolder.playInfoTv.setBackgroundResource(com.keyboard.view.R.color.white);
        } else {
            // The count is the number of parts SplitUtil.split returns for the item string with a
            // prefix; the prefix joins the first part, so it does not add a part of its own.
            String itemCodes = matchCode.getMatchItemString(gameId, id);
            int itemCode = SplitUtil.split("选择了" + itemCodes, " ").length;
            finalHolder.playInfoTv.setText(itemCode + "项");
            finalHolder.playInfoTv.setTextColor(context.getResources().getColor(
                    com.keyboard.view.R.color.white
                    ));
            finalHolder.playInfoTv
                 .setBackgroundResource(R.color.center_buy_ren_gou);
        }
        // 查看本场赛事玩法
        finalHolder.playInfoTv.setOnClickListener(new HClick(groupPosition,
                childPosition, finalHolder, match));
        // 切换玩法
        finalHolder.cbfChangeTv.setOnClickListener(new CbfClick(groupPosition,
                childPosition, finalHolder, match));

        // 1：胜，2：平，3：负
        if (matchindex.contains(match.getMatchid())) {
            // Unboxing needs an entry; CbfClick puts 1 whenever it adds the id to matchindex, so
            // an opened row starts on the first group. Cases 1, 2 and 3 match what the tvCbfWin,
            // tvCbfPin and tvCbfLose listeners below store.
            switch (cbfItemMap.get(match.getMatchid())) {
            case 1:
                finalHolder.tvCbfWin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_s));
                finalHolder.tvCbfWin.setTextColor(context.getResources()
                        .getColor(com.keyboard.view.R.color.white));
                finalHolder.tvCbfLose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfLose.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_down));
                finalHolder.tvCbfPin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfPin.setTextColor(context.getResources()
                        .getColor(R.color.bet_rspf_lose));
                // All four history rows switch together, matching the four-row limit in
                // showCbfView.
                for (int k = 0; k < 4; k++) {
                    finalHolder.winll[k].setVisibility(View.VISIBLE);
                    finalHolder.pinll[k].setVisibility(View.GONE);
                    finalHolder.losell[k].setVisibility(View.GONE);
                }
                break;
            case 2:
                finalHolder.tvCbfWin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfWin.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_up));
                finalHolder.tvCbfLose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfLose.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_down));
                finalHolder.tvCbfPin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_p));
                finalHolder.tvCbfPin.setTextColor(context.getResources()
                        .getColor(com.keyboard.view.R.color.white));
                for (int k = 0; k < 4; k++) {
                    finalHolder.winll[k].setVisibility(View.GONE);
                    finalHolder.pinll[k].setVisibility(View.VISIBLE);
                    finalHolder.losell[k].setVisibility(View.GONE);
                }
                break;
            case 3:
                finalHolder.tvCbfWin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfWin.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_up));
                finalHolder.tvCbfLose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_f));
                finalHolder.tvCbfLose.setTextColor(context.getResources()
                        .getColor(com.keyboard.view.R.color.white));
                finalHolder.tvCbfPin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfPin.setTextColor(context.getResources()
                        .getColor(R.color.bet_rspf_lose));
                for (int k = 0; k < 4; k++) {
                    finalHolder.winll[k].setVisibility(View.GONE);
                    finalHolder.pinll[k].setVisibility(View.GONE);
                    finalHolder.losell[k].setVisibility(View.VISIBLE);
                }
                break;
            }
            finalHolder.cbfChangeTv.setTextColor(context.getResources()
                    .getColor(com.keyboard.view.R.color.white));
            finalHolder.cbfChangeTv.setBackgroundColor(context.getResources()
                    .getColor(R.color.main_color_new));
        } else {
            finalHolder.cbfChangeTv.setTextColor(context.getResources()
                    .getColor(R.color.black));
            finalHolder.cbfChangeTv.setBackgroundColor(context.getResources()
                    .getColor(R.color.grey_little));
        }

        // Each listener stores the choice, calls notifyDataSetChanged, and also updates this
        // holder at once. The rebind redraws from cbfItemMap through the switch above, so both
        // paths must set the same backgrounds, colors and groups.
        finalHolder.tvCbfWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored even when the history panel is closed; the value is read only while
                // matchindex holds the id.
                cbfItemMap.put(match.getMatchid(), 1);
                notifyDataSetChanged();
                for (int k = 0; k < 4; k++) {
                    finalHolder.winll[k].setVisibility(View.VISIBLE);
                    finalHolder.pinll[k].setVisibility(View.GONE);
                    finalHolder.losell[k].setVisibility(View.GONE);
                }
                finalHolder.tvCbfWin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_s));
                finalHolder.tvCbfWin.setTextColor(context.getResources()
                        .getColor(com.keyboard.view.R.color.white));
                finalHolder.tvCbfLose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfLose.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_down));
                finalHolder.tvCbfPin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfPin.setTextColor(context.getResources()
                        .getColor(R.color.bet_rspf_lose));
            }
        });

        finalHolder.tvCbfPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbfItemMap.put(match.getMatchid(), 2);
                notifyDataSetChanged();
                for (int k = 0; k < 4; k++) {
                    finalHolder.winll[k].setVisibility(View.GONE);
                    finalHolder.pinll[k].setVisibility(View.VISIBLE);
                    finalHolder.losell[k].setVisibility(View.GONE);
                }
                finalHolder.tvCbfWin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfWin.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_up));
                finalHolder.tvCbfLose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfLose.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_down));
                finalHolder.tvCbfPin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_p));
                finalHolder.tvCbfPin.setTextColor(context.getResources()
                        .getColor(com.keyboard.view.R.color.white));
            }
        });

        finalHolder.tvCbfLose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cbfItemMap.put(match.getMatchid(), 3);
                notifyDataSetChanged();
                for (int k = 0; k < 4; k++) {
                    finalHolder.winll[k].setVisibility(View.GONE);
                    finalHolder.pinll[k].setVisibility(View.GONE);
                    finalHolder.losell[k].setVisibility(View.VISIBLE);
                }
                finalHolder.tvCbfWin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfWin.setTextColor(context.getResources()
                        .getColor(R.color.bet_lever_up));
                finalHolder.tvCbfLose.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_f));
                finalHolder.tvCbfLose.setTextColor(context.getResources()
                        .getColor(com.keyboard.view.R.color.white));
                finalHolder.tvCbfPin.setBackground(context.getResources()
                        .getDrawable(R.drawable.bg_cbf_normal));
                finalHolder.tvCbfPin.setTextColor(context.getResources()
                        .getColor(R.color.bet_rspf_lose));
            }
        });

        return rowView;
    }

    /**
     * 初始化
     */
    private void initCbfSpView(JCZQChildHolder holder, View convertView) {
        // One pass per history row binds 31 value texts, 31 arrows, 31 labels, the row layout and
        // its three groups. Every table read here must keep exactly four entries.
        for (int i = 0; i < 4; i++) {
            holder.cbfTime[i] = (TextView) convertView.findViewById(cbftimeId[i]);
            holder.cbf1[i] = (TextView) convertView.findViewById(cbf1id[i]);
            holder.cbf2[i] = (TextView) convertView.findViewById(cbf2id[i]);
            holder.cbf3[i] = (TextView) convertView.findViewById(cbf3id[i]);
            holder.cbf4[i] = (TextView) convertView.findViewById(cbf4id[i]);
            holder.cbf5[i] = (TextView) convertView.findViewById(cbf5id[i]);
            holder.cbf6[i] = (TextView) convertView.findViewById(cbf6id[i]);
            holder.cbf7[i] = (TextView) convertView.findViewById(cbf7id[i]);
            holder.cbf8[i] = (TextView) convertView.findViewById(cbf8id[i]);
            holder.cbf9[i] = (TextView) convertView.findViewById(cbf9id[i]);
            holder.cbf10[i] = (TextView) convertView.findViewById(cbf10id[i]);
            holder.cbf11[i] = (TextView) convertView.findViewById(cbf11id[i]);
            holder.cbf12[i] = (TextView) convertView.findViewById(cbf12id[i]);
            holder.cbf13[i] = (TextView) convertView.findViewById(cbf13id[i]);
            holder.cbf14[i] = (TextView) convertView.findViewById(cbf14id[i]);
            holder.cbf15[i] = (TextView) convertView.findViewById(cbf15id[i]);
            holder.cbf16[i] = (TextView) convertView.findViewById(cbf16id[i]);
            holder.cbf17[i] = (TextView) convertView.findViewById(cbf17id[i]);
            holder.cbf18[i] = (TextView) convertView.findViewById(cbf18id[i]);
            holder.cbf19[i] = (TextView) convertView.findViewById(cbf19id[i]);
            holder.cbf20[i] = (TextView) convertView.findViewById(cbf20id[i]);
            holder.cbf21[i] = (TextView) convertView.findViewById(cbf21id[i]);
            holder.cbf22[i] = (TextView) convertView.findViewById(cbf22id[i]);
            holder.cbf23[i] = (TextView) convertView.findViewById(cbf23id[i]);
            holder.cbf24[i] = (TextView) convertView.findViewById(cbf24id[i]);
            holder.cbf25[i] = (TextView) convertView.findViewById(cbf25id[i]);
            holder.cbf26[i] = (TextView) convertView.findViewById(cbf26id[i]);
            holder.cbf27[i] = (TextView) convertView.findViewById(cbf27id[i]);
            holder.cbf28[i] = (TextView) convertView.findViewById(cbf28id[i]);
            holder.cbf29[i] = (TextView) convertView.findViewById(cbf29id[i]);
            holder.cbf30[i] = (TextView) convertView.findViewById(cbf30id[i]);
            holder.cbf31[i] = (TextView) convertView.findViewById(cbf31id[i]);
            holder.cbfImg1[i] = (ImageView) convertView.findViewById(cbf1Imgid[i]);
            holder.cbfImg2[i] = (ImageView) convertView.findViewById(cbf2Imgid[i]);
            holder.cbfImg3[i] = (ImageView) convertView.findViewById(cbf3Imgid[i]);
            holder.cbfImg4[i] = (ImageView) convertView.findViewById(cbf4Imgid[i]);
            holder.cbfImg5[i] = (ImageView) convertView.findViewById(cbf5Imgid[i]);
            holder.cbfImg6[i] = (ImageView) convertView.findViewById(cbf6Imgid[i]);
            holder.cbfImg7[i] = (ImageView) convertView.findViewById(cbf7Imgid[i]);
            holder.cbfImg8[i] = (ImageView) convertView.findViewById(cbf8Imgid[i]);
            holder.cbfImg9[i] = (ImageView) convertView.findViewById(cbf9Imgid[i]);
            holder.cbfImg10[i] = (ImageView) convertView.findViewById(cbf10Imgid[i]);
            holder.cbfImg11[i] = (ImageView) convertView.findViewById(cbf11Imgid[i]);
            holder.cbfImg12[i] = (ImageView) convertView.findViewById(cbf12Imgid[i]);
            holder.cbfImg13[i] = (ImageView) convertView.findViewById(cbf13Imgid[i]);
            holder.cbfImg14[i] = (ImageView) convertView.findViewById(cbf14Imgid[i]);
            holder.cbfImg15[i] = (ImageView) convertView.findViewById(cbf15Imgid[i]);
            holder.cbfImg16[i] = (ImageView) convertView.findViewById(cbf16Imgid[i]);
            holder.cbfImg17[i] = (ImageView) convertView.findViewById(cbf17Imgid[i]);
            holder.cbfImg18[i] = (ImageView) convertView.findViewById(cbf18Imgid[i]);
            holder.cbfImg19[i] = (ImageView) convertView.findViewById(cbf19Imgid[i]);
            holder.cbfImg20[i] = (ImageView) convertView.findViewById(cbf20Imgid[i]);
            holder.cbfImg21[i] = (ImageView) convertView.findViewById(cbf21Imgid[i]);
            holder.cbfImg22[i] = (ImageView) convertView.findViewById(cbf22Imgid[i]);
            holder.cbfImg23[i] = (ImageView) convertView.findViewById(cbf23Imgid[i]);
            holder.cbfImg24[i] = (ImageView) convertView.findViewById(cbf24Imgid[i]);
            holder.cbfImg25[i] = (ImageView) convertView.findViewById(cbf25Imgid[i]);
            holder.cbfImg26[i] = (ImageView) convertView.findViewById(cbf26Imgid[i]);
            holder.cbfImg27[i] = (ImageView) convertView.findViewById(cbf27Imgid[i]);
            holder.cbfImg28[i] = (ImageView) convertView.findViewById(cbf28Imgid[i]);
            holder.cbfImg29[i] = (ImageView) convertView.findViewById(cbf29Imgid[i]);
            holder.cbfImg30[i] = (ImageView) convertView.findViewById(cbf30Imgid[i]);
            holder.cbfImg31[i] = (ImageView) convertView.findViewById(cbf31Imgid[i]);
            //比分LinearLayout
            holder.cbffLl[i] = (LinearLayout) convertView.findViewById(cbfLlId[i]);
            // 胜平负
            holder.winll[i] = (LinearLayout) convertView.findViewById(cbfwinid[i]);
            holder.pinll[i] = (LinearLayout) convertView.findViewById(cbfpinid[i]);
            holder.losell[i] = (LinearLayout) convertView.findViewById(cbfloseid[i]);
            holder.tvbifen1[i] = (TextView) convertView.findViewById(tvbifen1id[i]);
            holder.tvbifen2[i] = (TextView) convertView.findViewById(tvbifen2id[i]);
            holder.tvbifen3[i] = (TextView) convertView.findViewById(tvbifen3id[i]);
            holder.tvbifen4[i] = (TextView) convertView.findViewById(tvbifen4id[i]);
            holder.tvbifen5[i] = (TextView) convertView.findViewById(tvbifen5id[i]);
            holder.tvbifen6[i] = (TextView) convertView.findViewById(tvbifen6id[i]);
            holder.tvbifen7[i] = (TextView) convertView.findViewById(tvbifen7id[i]);
            holder.tvbifen8[i] = (TextView) convertView.findViewById(tvbifen8id[i]);
            holder.tvbifen9[i] = (TextView) convertView.findViewById(tvbifen9id[i]);
            holder.tvbifen10[i] = (TextView) convertView.findViewById(tvbifen10id[i]);
            holder.tvbifen11[i] = (TextView) convertView.findViewById(tvbifen11id[i]);
            holder.tvbifen12[i] = (TextView) convertView.findViewById(tvbifen12id[i]);
            holder.tvbifen13[i] = (TextView) convertView.findViewById(tvbifen13id[i]);
            holder.tvbifen14[i] = (TextView) convertView.findViewById(tvbifen14id[i]);
            holder.tvbifen15[i] = (TextView) convertView.findViewById(tvbifen15id[i]);
            holder.tvbifen16[i] = (TextView) convertView.findViewById(tvbifen16id[i]);
            holder.tvbifen17[i] = (TextView) convertView.findViewById(tvbifen17id[i]);
            holder.tvbifen18[i] = (TextView) convertView.findViewById(tvbifen18id[i]);
            holder.tvbifen19[i] = (TextView) convertView.findViewById(tvbifen19id[i]);
            holder.tvbifen20[i] = (TextView) convertView.findViewById(tvbifen20id[i]);
            holder.tvbifen21[i] = (TextView) convertView.findViewById(tvbifen21id[i]);
            holder.tvbifen22[i] = (TextView) convertView.findViewById(tvbifen22id[i]);
            holder.tvbifen23[i] = (TextView) convertView.findViewById(tvbifen23id[i]);
            holder.tvbifen24[i] = (TextView) convertView.findViewById(tvbifen24id[i]);
            holder.tvbifen25[i] = (TextView) convertView.findViewById(tvbifen25id[i]);
            holder.tvbifen26[i] = (TextView) convertView.findViewById(tvbifen26id[i]);
            holder.tvbifen27[i] = (TextView) convertView.findViewById(tvbifen27id[i]);
            holder.tvbifen28[i] = (TextView) convertView.findViewById(tvbifen28id[i]);
            holder.tvbifen29[i] = (TextView) convertView.findViewById(tvbifen29id[i]);
            holder.tvbifen30[i] = (TextView) convertView.findViewById(tvbifen30id[i]);
            holder.tvbifen31[i] = (TextView) convertView.findViewById(tvbifen31id[i]);

        }
    }

    /**
     * 初始化总进球
     */
    private void initJQSHolder(JCZQChildHolder holder, View view) {
        // Binds eight jqs cells from ids 0 to 7, the two tab toggles, and five history rows with
        // their small and big groups. Used by getJQSView and showHHDialogView.
        holder.jqsChangeTv1 = (TextView) view.findViewById(R.id.tv_change_jqs1);
        holder.jqsChangeTv2 = (TextView) view.findViewById(R.id.tv_change_jqs2);
        holder.dgLogoImg = (ImageView) view.findViewById(R.id.img_dg_logo);
        holder.jqsContentView = view.findViewById(R.id.ll_jqs_content);
        holder.jqsNotSaleView = view.findViewById(R.id.ll_jqs_not_sale);
        holder.jqsLayout[0] = (LinearLayout) view.findViewById(R.id.ll_jqs_0);
        holder.jqsLayout[1] = (LinearLayout) view.findViewById(R.id.ll_jqs_1);
        holder.jqsLayout[2] = (LinearLayout) view.findViewById(R.id.ll_jqs_2);
        holder.jqsLayout[3] = (LinearLayout) view.findViewById(R.id.ll_jqs_3);
        holder.jqsLayout[4] = (LinearLayout) view.findViewById(R.id.ll_jqs_4);
        holder.jqsLayout[5] = (LinearLayout) view.findViewById(R.id.ll_jqs_5);
        holder.jqsLayout[6] = (LinearLayout) view.findViewById(R.id.ll_jqs_6);
        holder.jqsLayout[7] = (LinearLayout) view.findViewById(R.id.ll_jqs_7);

        holder.itemJqsTv[0] = (TextView) view.findViewById(R.id.tv_jqs_0);
        holder.itemJqsTv[1] = (TextView) view.findViewById(R.id.tv_jqs_1);
        holder.itemJqsTv[2] = (TextView) view.findViewById(R.id.tv_jqs_2);
        holder.itemJqsTv[3] = (TextView) view.findViewById(R.id.tv_jqs_3);
        holder.itemJqsTv[4] = (TextView) view.findViewById(R.id.tv_jqs_4);
        holder.itemJqsTv[5] = (TextView) view.findViewById(R.id.tv_jqs_5);
        holder.itemJqsTv[6] = (TextView) view.findViewById(R.id.tv_jqs_6);
        holder.itemJqsTv[7] = (TextView) view.findViewById(R.id.tv_jqs_7);

        holder.jqsSpTv[0] = (TextView) view.findViewById(R.id.tv_jqs_sp_0);
        holder.jqsSpTv[1] = (TextView) view.findViewById(R.id.tv_jqs_sp_1);
        holder.jqsSpTv[2] = (TextView) view.findViewById(R.id.tv_jqs_sp_2);
        holder.jqsSpTv[3] = (TextView) view.findViewById(R.id.tv_jqs_sp_3);
        holder.jqsSpTv[4] = (TextView) view.findViewById(R.id.tv_jqs_sp_4);
        holder.jqsSpTv[5] = (TextView) view.findViewById(R.id.tv_jqs_sp_5);
        holder.jqsSpTv[6] = (TextView) view.findViewById(R.id.tv_jqs_sp_6);
        holder.jqsSpTv[7] = (TextView) view.findViewById(R.id.tv_jqs_sp_7);

        for (int i = 0; i < 5; i++) {
            holder.jqs1[i] = (TextView) view.findViewById(jqs1Id[i]);
            holder.jqs2[i] = (TextView) view.findViewById(jqs2Id[i]);
            holder.jqs3[i] = (TextView) view.findViewById(jqs3Id[i]);
            holder.jqs4[i] = (TextView) view.findViewById(jqs4Id[i]);
            holder.jqs5[i] = (TextView) view.findViewById(jqs5Id[i]);
            holder.jqs6[i] = (TextView) view.findViewById(jqs6Id[i]);
            holder.jqs7[i] = (TextView) view.findViewById(jqs7Id[i]);
            holder.jqs8[i] = (TextView) view.findViewById(jqs8Id[i]);

            holder.jqs1Img[i] = (ImageView) view.findViewById(jqs1ImgId[i]);
            holder.jqs2Img[i] = (ImageView) view.findViewById(jqs2ImgId[i]);
            holder.jqs3Img[i] = (ImageView) view.findViewById(jqs3ImgId[i]);
            holder.jqs4Img[i] = (ImageView) view.findViewById(jqs4ImgId[i]);
            holder.jqs5Img[i] = (ImageView) view.findViewById(jqs5ImgId[i]);
            holder.jqs6Img[i] = (ImageView) view.findViewById(jqs6ImgId[i]);
            holder.jqs7Img[i] = (ImageView) view.findViewById(jqs7ImgId[i]);
            holder.jqs8Img[i] = (ImageView) view.findViewById(jqs8ImgId[i]);

            holder.jqsTime[i] = (TextView) view.findViewById(jqsTimeId[i]);
            holder.jqsLl[i] = (LinearLayout) view.findViewById(jqsLlId[i]);

            holder.jqsSmall[i] = (LinearLayout) view.findViewById(jqsSmallId[i]);
            holder.jqsBig[i] = (LinearLayout) view.findViewById(jqsBigId[i]);
        }
    }

    /**
     * 初始化总进球球view
     */
    private View getJQSView(int i, int i1, View convertView, Match match) {
        // Builds the jqs row with cell bits 6 to 13 and two tab toggles keyed by the match id plus
        // "1" or "2". The parameters i and i1 are the group and child positions.
        JCZQChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_jqs, null);
            holder = new JCZQChildHolder();
            holder = getViewHolder(i, i1, holder, convertView);
            initJQSHolder(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (JCZQChildHolder) convertView.getTag();
        }

        // 单关标识：ifsale 的第 4 位
        int ifSaleMask = 0x0008;
        // Masks bit 3, value 8. For ifsale 12 the result is 8, bitCount gives 1, and the logo
        // shows.
        int holdMask = match.getIfsale() & ifSaleMask;
        int ifSaleRet = Long.bitCount(holdMask);
        if (ifSaleRet == 0) {
            holder.dgLogoImg.setVisibility(View.GONE);
        } else {
            holder.dgLogoImg.setVisibility(View.VISIBLE);
        }

        initHolder(i, i1, holder, match);

        //总进球,       0-7
        for (int i2 = 0; i2 <= 7; i2++) {
            // i2 + 6 places the eight cells at bits 6 to 13, directly after the rqspf bits 3 to 5.
            initItemView(false, i2 + 6, match, matchCode, holder.jqsLayout[i2], holder.itemJqsTv[i2], holder.jqsSpTv[i2]);
        }

        // JsClick and JbClick each remove the other's key when adding their own, so at most one of
        // these branches normally calls setJqsVD.
        if (matchindex.contains(match.getMatchid() + "1")) {
            holder.jqsChangeTv1.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.jqsChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));

            setJqsVD(holder, match);
        } else {
            holder.jqsChangeTv1.setTextColor(context.getResources().getColor(R.color.black));
            holder.jqsChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }

        if (matchindex.contains(match.getMatchid() + "2")) {
            holder.jqsChangeTv2.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.jqsChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));

            setJqsVD(holder, match);
        } else {
            holder.jqsChangeTv2.setTextColor(context.getResources().getColor(R.color.black));
            holder.jqsChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }

        holder.jqsChangeTv1.setOnClickListener(new JsClick(i, i1, holder, match));
        holder.jqsChangeTv2.setOnClickListener(new JbClick(i, i1, holder, match));
        return convertView;
    }

    /** 总进球显示视图 */
    private void setJqsVD(JCZQChildHolder holder, Match match) {
        // Reads the group to show from jqsItemMap; unboxing to int needs an entry, which JsClick
        // or JbClick put before adding a key to matchindex. 0 hides both groups, 1 shows jqsSmall,
        // 2 shows jqsBig, other values change nothing.
        int vd = jqsItemMap.get(match.getMatchid());
        switch (vd) {
            case 0:
                for (int i = 0; i < 5; i++) {
                    holder.jqsSmall[i].setVisibility(View.GONE);
                    holder.jqsBig[i].setVisibility(View.GONE);
                }
                break;
            case 1:
                for (int i = 0; i < 5; i++) {
                    holder.jqsSmall[i].setVisibility(View.VISIBLE);
                    holder.jqsBig[i].setVisibility(View.GONE);
                }
                break;
            case 2:
                for (int i = 0; i < 5; i++) {
                    holder.jqsSmall[i].setVisibility(View.GONE);
                    holder.jqsBig[i].setVisibility(View.VISIBLE);
                }
                break;
        }
    }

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
        // Builds the hh row, which carries both spf cells at bits 0 to 2 and rqspf cells at bits 3
        // to 5, per-play sale and logo flags, a pick count in playInfoTv, and two tab toggles
        // keyed by match id plus "1" or "2". Creating the first row view while the preference flag
        // is set also launches MaskActivity.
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
                // The flag is written false right after this launch, so only the first hh row view
                // created while it was set starts the activity.
                context.startActivity(intent);
                //关闭蒙层标记
                appsp.putIsFirstBian(false);
            }
            convertView.setTag(holder);
        } else {
            holder = (JCZQChildHolder) convertView.getTag();
        }

        // Same key rule as isSelected and XClick, so the count shown here matches what cell taps
        // stored.
        String matchid = GameConfig.isBD(gameId) ? item.getMatchid() : item.getItemid();
        // With no ItemCode the prompt "更多玩法" shows; otherwise getMatchItemNo supplies the count,
        // for example "已选 2项".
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
            // Uses the overload that gives playInfoTv to XClick, so tapping a cell updates the
            // row's pick count at once without waiting for a rebind.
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
        // Sale bits use the same masks as the logo bits: 1 for rqspf, 0x10 for spf. Each play
        // switches its not-sale view and its content view in opposite directions.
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
        // hh rows have a logo per play: bit 0x10 of ifsale for spf above, bit 1 for rqspf here.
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
        // initHolder runs after the toggles in this builder, so showSpInfo, which for hh rows
        // picks the spf or rqspf history by checking hhSpf and hhRspf visibility, sees the
        // visibility setHhVD has just set.
        initHolder(groupPosition, childPosition, holder, item);
        holder.playInfoTv.setOnClickListener(new HClick(groupPosition, childPosition, holder, item));
        holder.spfChangeTv.setOnClickListener(new HHlClick(groupPosition, childPosition, holder, item));
        holder.rqspfChangeTv.setOnClickListener(new HHrClick(groupPosition, childPosition, holder, item));
        return convertView;
    }

    /**
     * Unboxes hhItemMap's value, which HHlClick or HHrClick put before adding a key to matchindex.
     * 0 hides both groups, 1 shows hhSpf, 2 shows hhRspf.
     */
    private void setHhVD(JCZQChildHolder holder, Match holds) {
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
        // Writes the odds text for bit index item, attaches an XClick for that bit, and colors the
        // cell from the given store. With isSingle true the listener does not update
        // JzBetActivity's match count; the dialogs pass true.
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
        // Same as the other overload, but gives teamCountInfoTv to XClick, which rewrites that
        // text after each tap.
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
        // Tests bit item of the stored mask; shift binds tighter than &. For mask 10 (bits 1 and
        // 3) and item 3, (1L << 3) & 10 is 8, so the cell shows selected.
        ItemCode itemCode = matchCode.getItemCode(matchid);
        if (itemCode == null) {
            // No ItemCode means no pick for this match.
            return false;
        }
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
            // Selected cells get the red background with white title and odds; unselected cells
            // get white with separate title and odds colors.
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
        // Finds the header, arrow and detail-panel views that every row layout and both holder
        // subclasses use, stores them in the given holder and returns it. findViewById returns
        // null for an id a layout lacks, so such fields stay null.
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
        // Builds the history URL from gameId, the first six characters of the item id and the full
        // item id; an item id shorter than six characters throws before any request.
        String matchSpValue = ProtocolConfig.getMatchSpValue(gameId,
                match.getItemid().substring(0, 6), match.getItemid());

        Log.d("JzMatchAdapter", "getSPValue: url: " + matchSpValue);
        Log.d("JzMatchAdapter", "getSPValue: itemid: " + match.getItemid());
        // OkGo with its RxJava2 adapter: the request runs on Schedulers.io and onNext runs on the
        // Android main thread, where the view updates in showSpInfo must happen.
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
                        // Unsuccessful responses, errors and parse exceptions all leave JzSpMap
                        // and the panel unchanged.
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult responseResult = new ResponseResult(stringResponse.body());
                                // The cast expects the "match" field to be a JSON object; any
                                // exception in parsing or drawing is caught below.
                                JzSpBean entry = JzSpBean.getEntry((JSONObject) responseResult.getJsonObj().opt("match"));
                                // Cached before drawing, so the next bind can draw from the cache
                                // even if drawing here throws.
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
        // Fetches record and odds data for the match, parses the "row" object with Gson into a
        // MatchBetBean, caches it in zhanjiMap, draws it with showBetInfo and rebinds the list.
        // Only responses whose request code is successful are used.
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
                            // A failed request code leaves the cache and panel as they were.
                            if (responseResult.isReqCodeSuccess()) {
                                JSONObject jsonRow = (JSONObject) responseResult.getJsonObj().opt("row");
                                MatchBetBean fromJson = new Gson().fromJson(String.valueOf(jsonRow), MatchBetBean.class);
                                zhanjiMap.put(match.getItemid(), fromJson);//存放数据
                                showBetInfo(fromJson, holder);
                                // The rebind lets each visible row redraw from zhanjiMap under its
                                // own item id.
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
     * Picks the history list to draw by gameId, reverses it in place, draws, then reverses it
     * back. The show methods draw the first entries of the reversed list, so for 10 entries they
     * show original entries 9 down to 3. For "70", spf or rqspf history is drawn depending on
     * which hh group is visible, and nothing when neither is.
     */
    private void showSpInfo(String gameid, JzSpBean spfBeans, JCZQChildHolder holder) {
        if ("90".equals(gameid)) {
            List<JzSpBean.SpfBean> spf = spfBeans.getSpf();
            // The list belongs to the bean held in JzSpMap, so the second reverse restores its
            // order for the next bind.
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

    /**
     * 显示盘路信息
     */
    private void showBetInfo(MatchBetBean betBean, ChildHolder holder) {
        // Fills the detail panel from a MatchBetBean whose fields are comma- and pipe-separated
        // strings. Each section shows its values, or hides side views and shows "暂无数据" when its
        // field is empty. Any parse or index error ends the rest of the sections through the outer
        // catch, leaving those views as they were.
        try {
            if (StringUtil.isNotEmpty(betBean.getCount())) {
                // 0,0,2,0,1,0,1,0,2
                // 胜	平	负	胜	平	负	胜	平		负
                // 历史对战	主队					客队
                String[] counts = SplitUtil.split(betBean.getCount(), ",");

                // A nine-part count string fills three views in groups of three:
                // "3,1,2,4,0,1,2,2,1" shows history 3胜1平2负, home 4胜0平1负 and away 2胜2平1负.
                if (counts.length == 3) {
                    holder.gJcTv.setText("暂无数据");
                    holder.gJcTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
                } else if (counts.length == 6) {
                    holder.historyVsTv.setText("暂无数据");
                    holder.historyVsTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
                } else {
                    holder.historyVsTv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString(counts[0] + "胜") + DisplayUtil.getGreenNString(counts[1] + "平") + DisplayUtil.getBlueNString(counts[2]
                            + "负")));
                    holder.hJcTv.setText(DisplayUtil.getSpanned("主队" + DisplayUtil.getRedNString(counts[3 + 0] + "胜") + DisplayUtil.getGreenNString(counts[3 + 1] + "平")
                            + DisplayUtil.getBlueNString(counts[3 + 2] + "负")));
                    holder.gJcTv.setText(DisplayUtil.getSpanned("客队" + DisplayUtil.getRedNString(counts[6 + 0] + "胜") + DisplayUtil.getGreenNString(counts[6 + 1] + "平")
                            + DisplayUtil.getBlueNString(counts[6 + 2] + "负")));
                }
            }
            // With ou empty, euroTv and gEtv are hidden and hEtv shows "暂无数据" in the hint color.
            if (StringUtil.isNotEmpty(betBean.getOu())) {
                holder.euroTv.setVisibility(View.VISIBLE);
                holder.gEtv.setVisibility(View.VISIBLE);
                // The ou field is "now|start" with six comma parts in each half: indexes 0 to 2 go
                // to euroTv, hEtv and gEtv and 3 to 5 to the three kaili views. With a start half
                // each value is colored against it by initColor; without one, values are only
                // styled.
                String[] euro = SplitUtil.split(betBean.getOu(), "|");
                String[] euroNow = SplitUtil.split(euro[0], ",");
                if (euro.length >= 2) {
                    String[] euroStart = SplitUtil.split(euro[1], ",");

                    initColor(holder.euroKailiTv, holder.euroKailiImg, euroStart[3], euroNow[3]);
                    initColor(holder.hEKailiTv, holder.hEKailiImg, euroStart[4], euroNow[4]);
                    initColor(holder.gEKailiTv, holder.gEKailiImg, euroStart[5], euroNow[5]);

                    initColor(holder.euroTv, holder.ou1Img, euroStart[0], euroNow[0]);
                    initColor(holder.hEtv, holder.ou2Img, euroStart[1], euroNow[1]);
                    initColor(holder.gEtv, holder.ou3Img, euroStart[2], euroNow[2]);
                } else {
                    holder.euroKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(euroNow[3])));
                    holder.hEKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(euroNow[4])));
                    holder.gEKailiTv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(euroNow[5])));
                    holder.euroTv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString(euroNow[0])));
                    holder.hEtv.setText(DisplayUtil.getSpanned(DisplayUtil.getOriginNString(euroNow[1])));
                    holder.gEtv.setText(DisplayUtil.getSpanned(DisplayUtil.getGreenNString(euroNow[2])));

                    holder.euroTv.setVisibility(View.VISIBLE);
                    holder.gEtv.setVisibility(View.VISIBLE);
                }
            } else {
                holder.euroTv.setVisibility(View.GONE);
                holder.gEtv.setVisibility(View.GONE);
                holder.hEtv.setText("暂无数据");
                holder.hEtv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            }

            if (StringUtil.isNotEmpty(betBean.getYa())) {
                // The ya field is "now|start" with three comma parts: index 1 is compared by
                // initColorYa after conversion, indexes 0 and 2 numerically by initColor.
                String[] ya = SplitUtil.split(betBean.getYa(), "|");
                String[] yaNow = SplitUtil.split(ya[0], ",");
                // 主水 盘口 客水
                if (ya.length >= 2) {
                    String[] yaStart = SplitUtil.split(ya[1], ",");
                    initColor(holder.ya1Tv, holder.ya1Img, yaStart[0], yaNow[0]);
                    initColorYa(holder.ya2Tv, holder.ya2Img, yaStart[1], yaNow[1]);
                    initColor(holder.ya3Tv, holder.ya3Img, yaStart[2], yaNow[2]);
                    // Sets the raw now value again after initColorYa, so the text is present even
                    // when that method's parsing throws before its own setText.
                    holder.ya2Tv.setText(yaNow[1]);
                } else {
                    holder.ya1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(yaNow[0])));
                    holder.ya2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(yaNow[1])));
                    holder.ya3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(yaNow[2])));
                }
                holder.ya1Tv.setVisibility(View.VISIBLE);
                holder.ya3Tv.setVisibility(View.VISIBLE);
            } else {
                holder.ya1Tv.setVisibility(View.GONE);
                holder.ya3Tv.setVisibility(View.GONE);
                holder.ya2Tv.setText("暂无数据");
                holder.ya2Tv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            }

            if (StringUtil.isNotEmpty(betBean.getDx())) {
                // The dx field is "now|start" with three comma parts: index 1 goes through
                // initColorDx, which handles values with a slash, and indexes 0 and 2 through
                // initColor.
                String[] dx = SplitUtil.split(betBean.getDx(), "|");
                String[] dxNow = SplitUtil.split(dx[0], ",");
                if (dx.length >= 2) {
                    String[] dxStart = SplitUtil.split(dx[1], ",");
                    initColor(holder.daxiao1Tv, holder.daxiao1Img, dxStart[0], dxNow[0]);
                    initColorDx(holder.daxiao2Tv, holder.daxiao2Img, dxStart[1], dxNow[1]);
                    initColor(holder.daxiao3Tv, holder.daxiao3Img, dxStart[2], dxNow[2]);
                    // Same reason as for ya2Tv: the text is set even when initColorDx's parsing
                    // throws first.
                    holder.daxiao2Tv.setText(dxNow[1]);
                } else {
                    holder.daxiao1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(dxNow[0])));
                    holder.daxiao2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(dxNow[1])));
                    holder.daxiao3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getWhiteString(dxNow[2])));
                }
                holder.daxiao1Tv.setVisibility(View.VISIBLE);
                holder.daxiao3Tv.setVisibility(View.VISIBLE);
            } else {
                holder.daxiao1Tv.setVisibility(View.GONE);
                holder.daxiao3Tv.setVisibility(View.GONE);
                holder.daxiao2Tv.setText("暂无数据");
                holder.daxiao2Tv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            }

            if (StringUtil.isNotEmpty(betBean.getSt())) {
                // Needs four comma parts: values at 0 and 1 go to the home line, values at 2 and 3
                // to the away line.
                String[] st = SplitUtil.split(betBean.getSt(), ",");
                holder.hTeamTv.setText(DisplayUtil.getSpanned("主队  " + DisplayUtil.getRedNString("伤" + st[0]) + DisplayUtil.getGreenNString(" 停" + st[1])));
                holder.gTeamTv.setText(DisplayUtil.getSpanned("客队  " + DisplayUtil.getRedNString("伤" + st[2]) + DisplayUtil.getGreenNString(" 停" + st[3])));

                holder.hTeamTv.setVisibility(View.VISIBLE);
            } else {
                holder.hTeamTv.setVisibility(View.GONE);
                holder.gTeamTv.setText("暂无数据");
                holder.gTeamTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            }

            if (StringUtil.isNotEmpty(betBean.getBifa())) {
                // Needs three pipe parts, each with at least six comma parts; the integer at index
                // 5 of each is used. Percentages are rounded from a float sum: 1, 1, 1 each round
                // to 33, and the last shows 33 - (99 - 100) = 34, totalling 100. When all three
                // are 0 the divisions give NaN, Math.round returns 0, and the last shows 100.
                String bifa[] = SplitUtil.split(betBean.getBifa(), "|");
                String bifa1[] = SplitUtil.split(bifa[0], ",");
                String bifa2[] = SplitUtil.split(bifa[1], ",");
                String bifa3[] = SplitUtil.split(bifa[2], ",");
                int a1 = Integer.parseInt(bifa1[5]);// 主胜
                int a2 = Integer.parseInt(bifa2[5]);// 主平
                int a3 = Integer.parseInt(bifa3[5]);// 主负
                float sum = a1 + a2 + a3;
                int b1 = Math.round((a1 / sum) * 100);// 主胜率
                int b2 = Math.round((a2 / sum) * 100);// 主平率
                int b3 = Math.round((a3 / sum) * 100);// 主负率
                holder.bifa1Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedNString("胜" + a1 + "(" + b1 + "%)")));
                holder.bifa2Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getGreenNString("平" + a2 + "(" + b2 + "%)")));
                // 负率吸收四舍五入误差，使三项合计为 100%
                holder.bifa3Tv.setText(DisplayUtil.getSpanned(DisplayUtil.getBlueNString("负" + a3 + "(" + (b3 - (b1 + b2 + b3 - 100)) + "%)")));

                holder.bifa1Tv.setVisibility(View.VISIBLE);
                holder.bifa3Tv.setVisibility(View.VISIBLE);
            } else {
                holder.bifa1Tv.setVisibility(View.GONE);
                holder.bifa3Tv.setVisibility(View.GONE);
                holder.bifa2Tv.setText("暂无数据");
                holder.bifa2Tv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            }

            if (StringUtil.isNotEmpty(betBean.getRecommend())) {
                // rec[0] codes "1", "2" and "3" select the three labels; any other code leaves
                // tuijianTv unchanged. rec[1] is shown as plain text.
                String[] rec = SplitUtil.split(betBean.getRecommend(), ",");
                if (rec[0].equals("2")) {
                    holder.tuijianTv.setText("客胜");
                } else if (rec[0].equals("3")) {
                    holder.tuijianTv.setText("平局");
                } else if (rec[0].equals("1")) {
                    holder.tuijianTv.setText("主胜");
                }
                holder.gameDetailTv.setText(rec[1]);
                holder.gameDetailTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            } else {
                holder.tuijianTv.setText("暂无数据");
                holder.tuijianTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));

                holder.gameDetailTv.setText("暂无数据");
                holder.gameDetailTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows now and colors it against start: lower than start gets the down color and down arrow,
     * higher gets the up color and up arrow, equal gets white with the arrow hidden. Start 2.10
     * and now 1.95 give the down arrow. A value that does not parse leaves both views unchanged.
     */
    private void initColor(TextView tv, ImageView img, String start, String now) {
        try {
            double s = Double.parseDouble(start);
            double n = Double.parseDouble(now);
            tv.setText(now);
            if (s > n) {
                tv.setTextColor(context.getResources().getColor(R.color.bet_lever_down));
                img.setImageResource(R.drawable.down_green);
                img.setVisibility(View.VISIBLE);
            } else if (s < n) {
                tv.setTextColor(context.getResources().getColor(R.color.bet_lever_up));
                img.setImageResource(R.drawable.up_red);
                img.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                img.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts both values with FootballDetailMethod.changeYaPan before comparing; the variable
     * startNum holds the converted now value. Otherwise the rule is that of initColor.
     */
    private void initColorYa(TextView tv, ImageView img, String start, String now) {
        try {
            String startNum = FootballDetailMethod.changeYaPan(now);

            // 盘口转为数值后，以即时盘对比初盘
            double sNum = Double.parseDouble(FootballDetailMethod.changeYaPan(start));
            double nNum = Double.parseDouble(startNum);
            tv.setText(now);
            if (sNum > nNum) {
                tv.setTextColor(context.getResources().getColor(R.color.bet_lever_down));
                img.setImageResource(R.drawable.down_green);
                img.setVisibility(View.VISIBLE);
            } else if (sNum < nNum) {
                tv.setTextColor(context.getResources().getColor(R.color.bet_lever_up));
                img.setImageResource(R.drawable.up_red);
                img.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                img.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value with a slash counts as the mean of its two halves, so "2.5/3" is 2.75; a value
     * without one is used as is. The coloring rule is that of initColor, so start "2.5" and now
     * "2.5/3" give the up arrow.
     */
    private void initColorDx(TextView tv, ImageView img, String start, String now) {
        try {
            String[] s = start.split("/");
            String[] n = now.split("/");

            double sNum = 0;
            double nNum = 0;
            if (s.length == 2) {
                sNum = (Double.parseDouble(s[0]) + Double.parseDouble(s[1])) / 2;
            } else {
                sNum = Double.parseDouble(s[0]);
            }

            if (n.length == 2) {
                nNum = (Double.parseDouble(n[0]) + Double.parseDouble(n[1])) / 2;
            } else {
                nNum = Double.parseDouble(n[0]);
            }

            tv.setText(now);
            if (sNum > nNum) {
                tv.setTextColor(context.getResources().getColor(R.color.bet_lever_down));
                img.setImageResource(R.drawable.down_green);
                img.setVisibility(View.VISIBLE);
            } else if (sNum < nNum) {
                tv.setTextColor(context.getResources().getColor(R.color.bet_lever_up));
                img.setImageResource(R.drawable.up_red);
                img.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                img.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the hh dialog with every play's cells for one match. It copies the match's ItemCode
     * into tmpMatchCode, binds all cells to that copy with isSingle true, and on confirm moves the
     * edited copy into matchCode, or removes the entry when nothing is picked, then updates the
     * row's playInfoTv and JzBetActivity's match count. Cancel discards the copy.
     */
    public void showHHDialogView(final int groupPosition, int childPosition, final ChildHolder holder, final Match match) {
        final String key = GameConfig.isBD(gameId) ? match.getMatchid() : match.getItemid();
        final ItemCode itemCode = matchCode.getItemCode(key);
        if (itemCode != null) {
            try {
                // A clone, so taps in the dialog change only the copy and the row keeps its old
                // picks until confirm. With no existing ItemCode nothing is copied, and XClick
                // creates one in tmpMatchCode on the first tap.
                tmpMatchCode.putItemCode(key, itemCode.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Inflated fresh on each call, so no state from an earlier dialog carries over in its
        // views.
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_jczq_hh, null);
        final HHView holder2 = new HHView();
        holder2.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        holder2.homeTeamTv = (TextView) view.findViewById(R.id.tv_home_team);
        holder2.homeTeamNoTv = (TextView) view.findViewById(R.id.tv_home_team_no);
        holder2.visitTeamTv = (TextView) view.findViewById(R.id.tv_visit_team);
        holder2.visitTeamNoTv = (TextView) view.findViewById(R.id.tv_visit_team_no);
        holder2.comfirmButton = (Button) view.findViewById(R.id.btn_confirm);

        // The dialog layout reuses the row view ids, so the same holder setup methods fill an
        // HHView, a subclass of JCZQChildHolder.
        initRQSPFHolder(holder2, view);
        initSPFHolder(holder2, view);
        initBQCHolder(holder2, view);
        initJQSHolder(holder2, view);
        initCBFHolder(holder2, view);
        LogUtils.d("JzMatchAdapter", "getSale() : " + match.getSale());
        // Sale bits per play: 1 rqspf, 2 cbf, 4 bqc, 8 jqs, 0x10 spf. For getSale 0x13 the rqspf,
        // cbf and spf sections show content, and bqc and jqs show their not-sale views.
        if (Long.bitCount((match.getSale() & 1L)) == 0) {
            holder2.rspfNotSaleView.setVisibility(View.VISIBLE);
            holder2.rspfContentView.setVisibility(View.GONE);
        } else {
            holder2.rspfNotSaleView.setVisibility(View.GONE);
            holder2.rspfContentView.setVisibility(View.VISIBLE);
        }
        if (Long.bitCount((match.getSale() & 2L)) == 0) {
            holder2.cbfNotSaleView.setVisibility(View.VISIBLE);
            holder2.cbfContentView.setVisibility(View.GONE);
        } else {
            holder2.cbfNotSaleView.setVisibility(View.GONE);
            holder2.cbfContentView.setVisibility(View.VISIBLE);
        }
        if (Long.bitCount((match.getSale() & 4L)) == 0) {
            holder2.bqcNotSaleView.setVisibility(View.VISIBLE);
            holder2.bqcContentView.setVisibility(View.GONE);
        } else {
            holder2.bqcNotSaleView.setVisibility(View.GONE);
            holder2.bqcContentView.setVisibility(View.VISIBLE);
        }
        if (Long.bitCount((match.getSale() & 8L)) == 0) {
            holder2.jqsNotSaleView.setVisibility(View.VISIBLE);
            holder2.jqsContentView.setVisibility(View.GONE);
        } else {
            holder2.jqsNotSaleView.setVisibility(View.GONE);
            holder2.jqsContentView.setVisibility(View.VISIBLE);
        }
        if (Long.bitCount((match.getSale() & 0x10L)) == 0) {
            holder2.spfNotSaleView.setVisibility(View.VISIBLE);
            holder2.spfContentView.setVisibility(View.GONE);
        } else {
            holder2.spfNotSaleView.setVisibility(View.GONE);
            holder2.spfContentView.setVisibility(View.VISIBLE);
        }

        // 单关

        LogUtils.d("JzMatchAdapter", "ifSale : " + match.getIfsale());
        // Same bit order for the logo views, which are only hidden here and never shown, since the
        // dialog view starts fresh on each call.
        if (Long.bitCount((1 & match.getIfsale())) == 0) {
            view.findViewById(R.id.tv_rspf_dg_logo).setVisibility(View.GONE);
        }
        if (Long.bitCount((2 & match.getIfsale())) == 0) {
            view.findViewById(R.id.tv_cbf_dg_logo).setVisibility(View.GONE);
        }
        if (Long.bitCount((4 & match.getIfsale())) == 0) {
            view.findViewById(R.id.tv_bqc_dg_logo).setVisibility(View.GONE);
        }
        if (Long.bitCount((8 & match.getIfsale())) == 0) {
            view.findViewById(R.id.tv_jqs_dg_logo).setVisibility(View.GONE);
        }
        if (Long.bitCount((16 & match.getIfsale())) == 0) {
            view.findViewById(R.id.tv_spf_dg_logo).setVisibility(View.GONE);
        }

        // 让球
        if (StringUtil.isNotEmpty(match.getLose()) && !"0".equals(match.getLose())) {
            holder2.rspfLoseTv.setText(match.getLose());
            if (Double.parseDouble(match.getLose()) > 0) {
                holder2.rspfLoseTv.setBackgroundColor(context.getResources().getColor(R.color.hm_suiyuan));
            } else {
                holder2.rspfLoseTv.setBackgroundColor(context.getResources().getColor(R.color.emerald));
            }
        }
        // 排名
        String homeNo = "";
        String visitNo = "";
        if (StringUtil.isEmpty(match.getHlevel())) {
            homeNo = "";
        } else {
            homeNo = "[" + match.getHlevel() + "]";
        }

        if (StringUtil.isEmpty(match.getVlevel())) {
            visitNo = "";
        } else {
            visitNo = "[" + match.getVlevel() + "]";
        }
        // 队名
        holder2.homeTeamNoTv.setText(homeNo);
        holder2.homeTeamTv.setText(match.getHostname());
        holder2.visitTeamTv.setText(match.getVisitname());
        holder2.visitTeamNoTv.setText(visitNo);

        // Bit ranges here: spf 0 to 2, rqspf 3 to 5, jqs 6 to 13, cbf 14 to 44, bqc 45 to 53, the
        // same as the row builders, so picks made here light the same cells in the rows.
        for (int j = 0; j <= 2; j++) {
            initItemView(true, j, match, tmpMatchCode, holder2.spfLayout[j], holder2.itemSpfTv[j], holder2.spfSpTv[j]);
        }
        for (int j = 0; j <= 2; j++) {
            initItemView(true, j + 3, match, tmpMatchCode, holder2.rqspfLayout[j], holder2.itemRqspfTv[j], holder2.rqspfSpTv[j]);
        }

        for (int j = 0; j <= 7; j++) {
            initItemView(true, j + 6, match, tmpMatchCode, holder2.jqsLayout[j], holder2.itemJqsTv[j], holder2.jqsSpTv[j]);
        }
        // j runs 0 to 30 for 31 cells; j + 14 reaches 44, just below the bqc start at 45.
        for (int j = 0; j <= 30; j++) {
            initItemView(true, j + 14, match, tmpMatchCode, holder2.cbfLayout[j], holder2.itemCbfSpTv[j], holder2.cbfSpTv[j]);
        }
        for (int j = 0; j < 9; j++) {
            initItemView(true, j + 45, match, tmpMatchCode, holder2.bqcLayout[j], holder2.itemBqcTv[j], holder2.bqcSpTv[j]);
        }

        holder2.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the scratch store drops the copy, so cancelled taps never reach
                // matchCode.
                tmpMatchCode.clearItemCode();
                hhDialog.dialogCancel();
            }
        });
        holder2.comfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HClick is attached only by getCBFView and getHHView, whose holders are
                // JCZQChildHolder, so this cast holds for those rows.
                JCZQChildHolder holder1 = (JCZQChildHolder) holder;
                final ItemCode itemCode = tmpMatchCode.getItemCode(key);

                // An empty mask counts as no pick, so the key is removed instead of storing a zero
                // value.
                if ((itemCode == null) || (Long.bitCount(itemCode.getValue()) == 0)) {
                    matchCode.removeItemCode(key);
                    holder1.playInfoTv.setText("更多玩法");
                    holder1.playInfoTv.setTextColor(context.getResources().getColor(R.color.beidan_color));
                    holder1.playInfoTv.setBackgroundResource(com.keyboard.view.R.color.white);
                } else {
                    // The edited copy becomes the stored pick for this key, and the row's count is
                    // read back from matchCode.
                    matchCode.putItemCode(key, itemCode);
                    holder1.playInfoTv.setText("已选 " + matchCode.getMatchItemNo(gameId, key) + "项");
                    holder1.playInfoTv.setTextColor(ContextCompat.getColor(context, com.keyboard.view.R.color.white));
                    holder1.playInfoTv.setBackgroundResource(R.color.center_buy_ren_gou);
                }

                tmpMatchCode.clearItemCode();

                // Only a JzBetActivity host gets the updated match count; other hosts skip it.
                if (context instanceof JzBetActivity) {
                    ((JzBetActivity) context).setMatchNoText("已选择" + matchCode.selectMatchNum(gameId) + "场比赛", true);
                }
                hhDialog.dialogCancel();
            }
        });
        hhDialog.showDialog();

        // Shown after showDialog, sized to the screen width minus 100.
        hhDialog.showView(view, DisplayUtil.getDisplayWidth(context) - 100);
    }

    /**
     * Same flow as showHHDialogView with only the 31 cbf cells at bits 14 to 44. Confirm shows the
     * count as "已选择N项" from getMatchItemString, and on an empty or missing result removes the pick
     * and resets playInfoTv to "立刻投注".
     */
    public void showCBFDialogView(int gpos, int cpos, ChildHolder holder,
                                  final Match match) {
        String matchKey = null;

        if (GameConfig.isBD(gameId)) {
            matchKey = match.getMatchid();
        } else {
            matchKey = match.getItemid();
        }

        ItemCode itemCode;
        // 首先从正规的成品中获取投注注码
        itemCode = matchCode.getItemCode(matchKey);
        // Without an existing ItemCode the copy step is skipped; XClick creates one in
        // tmpMatchCode on the first tap.
        if (itemCode != null) {
            try {
                // 将投注注码克隆到缓存区
                tmpMatchCode.putItemCode(matchKey, itemCode.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_jczq_cbf, null);
        HHView view2 = new HHView();

        view2.cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        view2.homeTeamTv = (TextView) view.findViewById(R.id.tv_home_team);
        view2.homeTeamNoTv = (TextView) view
                .findViewById(R.id.tv_home_team_no);
        view2.visitTeamTv = (TextView) view
                .findViewById(R.id.tv_visit_team);
        view2.visitTeamNoTv = (TextView) view
                .findViewById(R.id.tv_visit_team_no);

        view2.comfirmButton = (Button) view.findViewById(R.id.btn_confirm);

        // 初始化标签
        initCBFHolder(view2, view);

        // Tests bit 2 of ifsale, the same bit getCBFView uses for its row logo.
        if (Long.bitCount(match.getIfsale() & 0x02) == 0) {
            view.findViewById(R.id.tv_cbf_dg_logo).setVisibility(View.GONE);
        }
        String hLevel = StringUtil.isEmpty(match.getHlevel()) ? "" : "["
                + match.getHlevel() + "]";
        String vLevel = StringUtil.isEmpty(match.getVlevel()) ? "" : "["
                + match.getVlevel() + "]";

        view2.homeTeamNoTv.setText(hLevel);
        view2.homeTeamTv.setText(match.getHostname());
        view2.visitTeamTv.setText(match.getVisitname());
        view2.visitTeamNoTv.setText(vLevel);

        // 比分
        for (int i = 0; i <= 30; i++) {
            // 初始化属性
            initItemView(true, i + 14, match, tmpMatchCode, view2.cbfLayout[i],
                    view2.itemCbfSpTv[i], view2.cbfSpTv[i]);
        }

        view2.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 清空临时投注注码
                tmpMatchCode.clearItemCode();
                hhDialog.dialogCancel();
            }
        });

        // Copied into a final local so the anonymous confirm listener can capture it.
        final String matchKey2 = matchKey;
        view2.comfirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JCZQChildHolder viewHolder = (JCZQChildHolder) holder;

                ItemCode itemCode = tmpMatchCode.getItemCode(matchKey2);
                // Same rule as in showHHDialogView with the checks reversed: a present, non-empty
                // mask is stored, anything else removes the pick.
                if (itemCode != null && Long.bitCount(itemCode.getValue()) != 0) {
                    matchCode.putItemCode(matchKey2, itemCode);

                    String result = matchCode.getMatchItemString(gameId,
                            matchKey2);
                    viewHolder.playInfoTv.setText("已选择"
                            + SplitUtil.split(result, " ").length + "项");
                    viewHolder.playInfoTv.setTextColor(ContextCompat.getColor(context, com.keyboard.view.R.color.white));
                    viewHolder.playInfoTv
                            .setBackgroundResource(R.color.center_buy_ren_gou);
                } else {
                    matchCode.removeItemCode(matchKey2);

                    viewHolder.playInfoTv.setText("立刻投注");
                    viewHolder.playInfoTv
                            .setTextColor(context.getResources().getColor(R.color.beidan_color_zhi));
                }

                tmpMatchCode.clearItemCode();
                if (context instanceof JzBetActivity) {
                    ((JzBetActivity) context).setMatchNoText("已选择"
                            + matchCode.selectMatchNum(gameId) + "场比赛", true);
                }

                hhDialog.dialogCancel();
            }
        });

        hhDialog.showDialog();
        hhDialog.showView(view, DisplayUtil.getDisplayWidth(context) - 100);

    }

    /**
     * Draws up to seven history rows: it hides all seven, then fills the first spfList.size() of
     * them. Each row's three values are colored against the same column of the next entry, and the
     * last row against itself. For three entries, row 0 compares to entry 1, row 1 to entry 2, and
     * row 2 to itself.
     */
    private void showSpfVIew(List<JzSpBean.SpfBean> spfList,
                             JCZQChildHolder holder) {
        Log.d("JzMatchAdapter", "showSpfVIew: spfList: " + spfList.toString());
        // subList is a view of the bean's list, not a copy; after the reverse in showSpInfo these
        // are the seven newest-ordered entries of the reversed list.
        if (spfList.size() > 7)
            spfList = spfList.subList(0, 7);
        for (int i = 0; i < 7; i++) {
            holder.spfLl[i].setVisibility(View.GONE);

        }
        for (int i = 0; i < spfList.size(); i++) {
            holder.spfLl[i].setVisibility(View.VISIBLE);
            String[] spfItemArr = SplitUtil.split(spfList.get(i).getValue(), ",");
            String[] lastNewItemArr;
            // The next entry supplies the comparison value; the last row has none, so it is
            // compared with itself.
            if (i != spfList.size() - 1) {
                lastNewItemArr = SplitUtil
                        .split(spfList.get(i + 1).getValue(), ",");
            } else {
                lastNewItemArr = spfItemArr;
            }
            DisplayUtil.initColor(context, holder.spfWin[i], holder.spfWinImg[i], spfItemArr[0], lastNewItemArr[0]);
            DisplayUtil.initColor(context, holder.spfPin[i], holder.spfPinImg[i], spfItemArr[1], lastNewItemArr[1]);
            DisplayUtil.initColor(context, holder.spffalse[i], holder.spffalseImg[i], spfItemArr[2], lastNewItemArr[2]);
            // Drops the first six and the last three characters, so a 19-character time keeps
            // characters 6 to 15. A time shorter than nine characters throws.
            holder.spftime[i].setText(spfList.get(i).getTime()
                    .substring(6, spfList.get(i).getTime().length() - 3));
        }
    }

    /**
     * Same as showSpfVIew for the seven rqspf history rows.
     */
    private void showRspfVIew(List<JzSpBean.RspfBean> spfList,
                              JCZQChildHolder holder) {

        if (spfList.size() > 7)
            spfList = spfList.subList(0, 7);
        for (int i = 0; i < 7; i++) {
            holder.rspfpfLl[i].setVisibility(View.GONE);

        }
        for (int i = 0; i < spfList.size(); i++) {
            holder.rspfpfLl[i].setVisibility(View.VISIBLE);
            String[] spfItemArr = SplitUtil.split(spfList.get(i).getValue(), ",");

            String[] lastNewItemArr;
            if (i != spfList.size() - 1) {
                lastNewItemArr = SplitUtil
                        .split(spfList.get(i + 1).getValue(), ",");
            } else {
                lastNewItemArr = spfItemArr;
            }
            DisplayUtil.initColor(context, holder.rspfWin[i], holder.rspfWinImg[i], spfItemArr[0], lastNewItemArr[0]);
            DisplayUtil.initColor(context, holder.rspfPin[i], holder.rspfPinimg[i], spfItemArr[1], lastNewItemArr[1]);
            DisplayUtil.initColor(context, holder.rspfFalse[i], holder.rspfFalseImg[i], spfItemArr[2], lastNewItemArr[2]);
            holder.rspfTime[i].setText(spfList.get(i).getTime()
                    .substring(6, spfList.get(i).getTime().length() - 3));
        }
    }

    /**
     * Five history rows of eight values each; each value is colored against the same column of the
     * next entry, and the last row against itself.
     */
    private void showJqsView(List<JzSpBean.JqsBean> jqsList,
                             JCZQChildHolder holder) {

        if (jqsList.size() > 5)
            jqsList = jqsList.subList(0, 5);
        for (int i = 0; i < 5; i++) {
            holder.jqsLl[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < jqsList.size(); i++) {
            holder.jqsLl[i].setVisibility(View.VISIBLE);
            String[] jqsItemArr = SplitUtil.split(jqsList.get(i).getValue(), ",");
            String[] lastNewItemArr;
            if (i != jqsList.size() - 1) {
                lastNewItemArr = SplitUtil.split(jqsList.get(i + 1).getValue(), ",");
            } else {
                lastNewItemArr = jqsItemArr;
            }

            DisplayUtil.initColor(context, holder.jqs1[i], holder.jqs1Img[i], jqsItemArr[0], lastNewItemArr[0]);
            DisplayUtil.initColor(context, holder.jqs2[i], holder.jqs2Img[i], jqsItemArr[1], lastNewItemArr[1]);
            DisplayUtil.initColor(context, holder.jqs3[i], holder.jqs3Img[i], jqsItemArr[2], lastNewItemArr[2]);
            DisplayUtil.initColor(context, holder.jqs4[i], holder.jqs4Img[i], jqsItemArr[3], lastNewItemArr[3]);
            DisplayUtil.initColor(context, holder.jqs5[i], holder.jqs5Img[i], jqsItemArr[4], lastNewItemArr[4]);
            DisplayUtil.initColor(context, holder.jqs6[i], holder.jqs6Img[i], jqsItemArr[5], lastNewItemArr[5]);
            DisplayUtil.initColor(context, holder.jqs7[i], holder.jqs7Img[i], jqsItemArr[6], lastNewItemArr[6]);
            DisplayUtil.initColor(context, holder.jqs8[i], holder.jqs8Img[i], jqsItemArr[7], lastNewItemArr[7]);
            holder.jqsTime[i].setText(jqsList.get(i).getTime()
                    .substring(6, jqsList.get(i).getTime().length() - 3));
        }
    }

    /**
     * Five history rows of nine values each, with the same next-entry comparison and the same time
     * trimming as the other history views.
     */
    private void showBqcView(List<JzSpBean.BqcBean> bqcList,
                             JCZQChildHolder holder) {

        if (bqcList.size() > 5)
            bqcList = bqcList.subList(0, 5);
        for (int i = 0; i < 5; i++) {
            holder.bqcLl[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < bqcList.size(); i++) {
            holder.bqcLl[i].setVisibility(View.VISIBLE);

            String[] bqcItemArr = SplitUtil.split(bqcList.get(i).getValue(), ",");
            String[] lastNewItemArr;
            if (i != bqcList.size() - 1) {
                lastNewItemArr = SplitUtil.split(bqcList.get(i + 1).getValue(), ",");
            } else {
                lastNewItemArr = bqcItemArr;
            }
            DisplayUtil.initColor(context, holder.bqc1[i], holder.bqc1Img[i], bqcItemArr[0], lastNewItemArr[0]);
            DisplayUtil.initColor(context, holder.bqc2[i], holder.bqc2Img[i], bqcItemArr[1], lastNewItemArr[1]);
            DisplayUtil.initColor(context, holder.bqc3[i], holder.bqc3Img[i], bqcItemArr[2], lastNewItemArr[2]);
            DisplayUtil.initColor(context, holder.bqc4[i], holder.bqc4Img[i], bqcItemArr[3], lastNewItemArr[3]);
            DisplayUtil.initColor(context, holder.bqc5[i], holder.bqc5Img[i], bqcItemArr[4], lastNewItemArr[4]);
            DisplayUtil.initColor(context, holder.bqc6[i], holder.bqc6Img[i], bqcItemArr[5], lastNewItemArr[5]);
            DisplayUtil.initColor(context, holder.bqc7[i], holder.bqc7Img[i], bqcItemArr[6], lastNewItemArr[6]);
            DisplayUtil.initColor(context, holder.bqc8[i], holder.bqc8Img[i], bqcItemArr[7], lastNewItemArr[7]);
            DisplayUtil.initColor(context, holder.bqc9[i], holder.bqc9Img[i], bqcItemArr[8], lastNewItemArr[8]);
            holder.bqcTime[i].setText(bqcList.get(i).getTime()
                    .substring(6, bqcList.get(i).getTime().length() - 3));
        }
    }

    /**
     * Four history rows of 31 values each. DisplayUtil.initCbfColor also receives the tvbifenN
     * label for that column.
     */
    private void showCbfView(List<JzSpBean.CbfBean> cbfList,
                             JCZQChildHolder holder) {
        // Trimmed to four because cbffLl and every per-row cbf array have four entries.
        if (cbfList.size() > 4)
            cbfList = cbfList.subList(0, 4);
        for (int i = 0; i < 4; i++) {
            holder.cbffLl[i].setVisibility(View.GONE);
        }

        for (int i = 0; i < cbfList.size(); i++) {
            holder.cbffLl[i].setVisibility(View.VISIBLE);
            String[] cbfItemArr = SplitUtil.split(cbfList.get(i).getValue(), ",");
            String[] lastNewItemArr;
            if (i != cbfList.size() - 1) {
                lastNewItemArr = SplitUtil.split(cbfList.get(i + 1).getValue(), ",");
            } else {
                lastNewItemArr = cbfItemArr;
            }
            DisplayUtil.initCbfColor(context, holder.tvbifen1[i], holder.cbf1[i], holder.cbfImg1[i], cbfItemArr[0], lastNewItemArr[0]);
            DisplayUtil.initCbfColor(context, holder.tvbifen2[i], holder.cbf2[i], holder.cbfImg2[i], cbfItemArr[1], lastNewItemArr[1]);
            DisplayUtil.initCbfColor(context, holder.tvbifen3[i], holder.cbf3[i], holder.cbfImg3[i], cbfItemArr[2], lastNewItemArr[2]);
            DisplayUtil.initCbfColor(context, holder.tvbifen4[i], holder.cbf4[i], holder.cbfImg4[i], cbfItemArr[3], lastNewItemArr[3]);
            DisplayUtil.initCbfColor(context, holder.tvbifen5[i], holder.cbf5[i], holder.cbfImg5[i], cbfItemArr[4], lastNewItemArr[4]);
            DisplayUtil.initCbfColor(context, holder.tvbifen6[i], holder.cbf6[i], holder.cbfImg6[i], cbfItemArr[5], lastNewItemArr[5]);
            DisplayUtil.initCbfColor(context, holder.tvbifen7[i], holder.cbf7[i], holder.cbfImg7[i], cbfItemArr[6], lastNewItemArr[6]);
            DisplayUtil.initCbfColor(context, holder.tvbifen8[i], holder.cbf8[i], holder.cbfImg8[i], cbfItemArr[7], lastNewItemArr[7]);
            DisplayUtil.initCbfColor(context, holder.tvbifen9[i], holder.cbf9[i], holder.cbfImg9[i], cbfItemArr[8], lastNewItemArr[8]);
            DisplayUtil.initCbfColor(context, holder.tvbifen10[i], holder.cbf10[i], holder.cbfImg10[i], cbfItemArr[9], lastNewItemArr[9]);
            DisplayUtil.initCbfColor(context, holder.tvbifen11[i], holder.cbf11[i], holder.cbfImg11[i], cbfItemArr[10], lastNewItemArr[10]);
            DisplayUtil.initCbfColor(context, holder.tvbifen12[i], holder.cbf12[i], holder.cbfImg12[i], cbfItemArr[11], lastNewItemArr[11]);
            DisplayUtil.initCbfColor(context, holder.tvbifen13[i], holder.cbf13[i], holder.cbfImg13[i], cbfItemArr[12], lastNewItemArr[12]);
            DisplayUtil.initCbfColor(context, holder.tvbifen14[i], holder.cbf14[i], holder.cbfImg14[i], cbfItemArr[13], lastNewItemArr[13]);
            DisplayUtil.initCbfColor(context, holder.tvbifen15[i], holder.cbf15[i], holder.cbfImg15[i], cbfItemArr[14], lastNewItemArr[14]);
            DisplayUtil.initCbfColor(context, holder.tvbifen16[i], holder.cbf16[i], holder.cbfImg16[i], cbfItemArr[15], lastNewItemArr[15]);
            DisplayUtil.initCbfColor(context, holder.tvbifen17[i], holder.cbf17[i], holder.cbfImg17[i], cbfItemArr[16], lastNewItemArr[16]);
            DisplayUtil.initCbfColor(context, holder.tvbifen18[i], holder.cbf18[i], holder.cbfImg18[i], cbfItemArr[17], lastNewItemArr[17]);
            DisplayUtil.initCbfColor(context, holder.tvbifen19[i], holder.cbf19[i], holder.cbfImg19[i], cbfItemArr[18], lastNewItemArr[18]);
            DisplayUtil.initCbfColor(context, holder.tvbifen20[i], holder.cbf20[i], holder.cbfImg20[i], cbfItemArr[19], lastNewItemArr[19]);
            DisplayUtil.initCbfColor(context, holder.tvbifen21[i], holder.cbf21[i], holder.cbfImg21[i], cbfItemArr[20], lastNewItemArr[20]);
            DisplayUtil.initCbfColor(context, holder.tvbifen22[i], holder.cbf22[i], holder.cbfImg22[i], cbfItemArr[21], lastNewItemArr[21]);
            DisplayUtil.initCbfColor(context, holder.tvbifen23[i], holder.cbf23[i], holder.cbfImg23[i], cbfItemArr[22], lastNewItemArr[22]);
            DisplayUtil.initCbfColor(context, holder.tvbifen24[i], holder.cbf24[i], holder.cbfImg24[i], cbfItemArr[23], lastNewItemArr[23]);
            DisplayUtil.initCbfColor(context, holder.tvbifen25[i], holder.cbf25[i], holder.cbfImg25[i], cbfItemArr[24], lastNewItemArr[24]);
            DisplayUtil.initCbfColor(context, holder.tvbifen26[i], holder.cbf26[i], holder.cbfImg26[i], cbfItemArr[25], lastNewItemArr[25]);
            DisplayUtil.initCbfColor(context, holder.tvbifen27[i], holder.cbf27[i], holder.cbfImg27[i], cbfItemArr[26], lastNewItemArr[26]);
            DisplayUtil.initCbfColor(context, holder.tvbifen28[i], holder.cbf28[i], holder.cbfImg28[i], cbfItemArr[27], lastNewItemArr[27]);
            DisplayUtil.initCbfColor(context, holder.tvbifen29[i], holder.cbf29[i], holder.cbfImg29[i], cbfItemArr[28], lastNewItemArr[28]);
            DisplayUtil.initCbfColor(context, holder.tvbifen30[i], holder.cbf30[i], holder.cbfImg30[i], cbfItemArr[29], lastNewItemArr[29]);
            DisplayUtil.initCbfColor(context, holder.tvbifen31[i], holder.cbf31[i], holder.cbfImg31[i], cbfItemArr[30], lastNewItemArr[30]);
            holder.cbfTime[i].setText(cbfList.get(i).getTime()
                    .substring(6, cbfList.get(i).getTime().length() - 3));
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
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
     * Adds the dialog's buttons and team views to the row holder type, so the holder setup methods
     * can fill a dialog layout.
     */
    public class HHView extends JCZQChildHolder {

        Button cancelButton;
        Button comfirmButton;
        TextView homeTeamNoTv;
        TextView homeTeamTv;
        TextView visitTeamNoTv;
        TextView visitTeamTv;

        public HHView() {
            super();
        }
    }

    /**
     * Opens the pick dialog for one match. gameId "70" gets the full hh dialog and every other
     * gameId the cbf dialog.
     */
    public class HClick implements View.OnClickListener {

        int gpos;
        int cpos;
        ChildHolder holder;
        Match match;

        public HClick(int gpos, int cpos, ChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View arg0) {
            String matchKey = null;
            if (GameConfig.isBD(gameId)) {
                matchKey = match.getMatchid();
            } else {
                matchKey = match.getItemid();
            }
            ItemCode itemCode = matchCode.getItemCode(matchKey);

            // A match that already has picks passes even when attachMaxMatch refuses, so existing
            // picks can still be edited; otherwise a toast shows the limit from getMaxMatch.
            if (matchCode.attachMaxMatch(gameId) || itemCode != null) {
                if (("70").equals(gameId)) {
                    showHHDialogView(gpos, cpos, holder, match);
                } else {
                    showCBFDialogView(gpos, cpos, holder, match);
                }
            } else {
                Toast.makeText(
                        context,
                        "最多只能选择"
                                + matchCode.getMaxMatch(gameId)
                                + "场", Toast.LENGTH_SHORT)
                        .show();
            }

        }

    }

    /**
     * Toggles the rqspf history tab of an hh row. Opening removes the match's "1" key, adds "2",
     * marks the position in spSelectArray and stores 2 in hhItemMap; closing removes "2" and the
     * position and stores 0. It first hides the detail panel and starts an odds request.
     */
    public class HHrClick implements View.OnClickListener {

        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;

        public HHrClick(int gpos, int cpos, JCZQChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View arg0) {
            Log.d("JzMatchAdapter", "hhlonClick: gpos: " + gpos + " cpos: " + cpos);
            holder.matchDetailLl.setVisibility(View.GONE);
            // The odds request starts before the toggle, on both open and close.
            getSPValue(match, holder);
            String key = gpos + "_" + cpos;
            if (matchindex.contains(match.getMatchid() + "2")) {
                holder.rqspfChangeTv.setTextColor(context.getResources().getColor(R.color.text_black));
                holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid() + "2");
                spSelectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                // hhItemMap is written before notifyDataSetChanged, so the rebind reads the new
                // value.
                hhItemMap.put(match.getMatchid(), 0);
                notifyDataSetChanged();
            } else {
                if (matchindex.contains(match.getMatchid() + "1")) {
                    matchindex.remove(match.getMatchid() + "1");
                }
                holder.rqspfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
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
     * Toggles the cbf history panel of a row keyed by the bare match id. Opening stores 1 in
     * cbfItemMap and highlights tvCbfWin, so the first group is shown; closing leaves cbfItemMap
     * as it is.
     */
    public class CbfClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public CbfClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);

            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            if (matchindex.contains(match.getMatchid())){
                holder.cbfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
                holder.cbfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid());
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                notifyDataSetChanged();
            }else {
                holder.cbfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.cbfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid());
                // Written before notifyDataSetChanged, because getCBFView unboxes this value
                // whenever matchindex holds the id.
                cbfItemMap.put(match.getMatchid(),1);
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);

                holder.tvCbfWin.setBackground(context.getResources().getDrawable(R.drawable.bg_cbf_s));
                holder.tvCbfWin.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.tvCbfPin.setTextColor(context.getResources().getColor(R.color.bet_rspf_lose));
                holder.tvCbfPin.setBackground(context.getResources().getDrawable(R.drawable.bg_cbf_normal));
                holder.tvCbfLose.setTextColor(context.getResources().getColor(R.color.bet_lever_down));
                holder.tvCbfLose.setBackground(context.getResources().getDrawable(R.drawable.bg_cbf_normal));

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Toggles the jqs tab keyed "2". Closing removes the key and the position and stores 0;
     * opening drops key "1", adds "2", marks the position and stores 2.
     */
    public class JbClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public JbClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);

            // Shows the big groups before the branch runs, on close as well as open; the rebind
            // then calls setJqsVD only if a jqs key remains for the match.
            for (int i =0; i<5;i++){
                holder.jqsSmall[i].setVisibility(View.GONE);
                holder.jqsBig[i].setVisibility(View.VISIBLE);
            }

            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            if (matchindex.contains(match.getMatchid()+"2")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.jqsChangeTv2.setTextColor(context.getResources().getColor(R.color.black));
                holder.jqsChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"2");
                jqsItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                if (matchindex.contains(match.getMatchid()+"1")) {
                    matchindex.remove(match.getMatchid()+"1");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.jqsChangeTv2.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.jqsChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"2");
                jqsItemMap.put(match.getMatchid(),2);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Toggles the jqs tab keyed "1", the mirror of JbClick: opening drops "2", adds "1" and stores
     * 1 in jqsItemMap; closing removes "1" and stores 0.
     */
    public class JsClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public JsClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            if (matchindex.contains(match.getMatchid()+"1")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.jqsChangeTv1.setTextColor(context.getResources().getColor(R.color.black));
                holder.jqsChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"1");
                jqsItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                if (matchindex.contains(match.getMatchid()+"2")) {
                    matchindex.remove(match.getMatchid()+"2");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.jqsChangeTv1.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.jqsChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"1");
                jqsItemMap.put(match.getMatchid(),1);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Middle of the three bqc tabs: opening removes keys "1" and "3", adds "2" and stores 2 in
     * bqcItemMap; closing removes "2" and stores 0. It hides the detail panel and starts an odds
     * request first.
     */
    public class BmClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public BmClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            getSPValue(match,holder);
            String pos = gpos +"_"+cpos;
            if (matchindex.contains(match.getMatchid()+"2")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.bqcChangeTv2.setTextColor(context.getResources().getColor(R.color.black));
                holder.bqcChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"2");
                bqcItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                if (matchindex.contains(match.getMatchid()+"1")) {
                    matchindex.remove(match.getMatchid()+"1");
                }
                if (matchindex.contains(match.getMatchid()+"3")) {
                    matchindex.remove(match.getMatchid()+"3");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.bqcChangeTv2.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.bqcChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"2");
                bqcItemMap.put(match.getMatchid(),2);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Third bqc tab: opening removes keys "2" and "1", adds "3" and stores 3 in bqcItemMap;
     * closing removes "3" and stores 0.
     */
    public class BfClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public BfClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            getSPValue(match,holder);
            String pos = gpos +"_"+cpos;
            if (matchindex.contains(match.getMatchid()+"3")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.bqcChangeTv3.setTextColor(context.getResources().getColor(R.color.black));
                holder.bqcChangeTv3.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"3");
               bqcItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                if (matchindex.contains(match.getMatchid()+"2")) {
                    matchindex.remove(match.getMatchid()+"2");
                }
                if (matchindex.contains(match.getMatchid()+"1")) {
                    matchindex.remove(match.getMatchid()+"1");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.bqcChangeTv3.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.bqcChangeTv3.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"3");
                bqcItemMap.put(match.getMatchid(),3);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * First bqc tab: opening removes keys "2" and "3", adds "1" and stores 1 in bqcItemMap;
     * closing removes "1" and stores 0.
     */
    public class BhClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public BhClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            if (matchindex.contains(match.getMatchid()+"1")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.bqcChangeTv1.setTextColor(context.getResources().getColor(R.color.black));
                holder.bqcChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"1");
                bqcItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                if (matchindex.contains(match.getMatchid()+"2")) {
                    matchindex.remove(match.getMatchid()+"2");
                }
                if (matchindex.contains(match.getMatchid()+"3")) {
                    matchindex.remove(match.getMatchid()+"3");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.bqcChangeTv1.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.bqcChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"1");
                bqcItemMap.put(match.getMatchid(),1);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Toggles the rqspf row on two tracks: the bare match id in matchindex for the toggle color,
     * and a tap count in spSelectArray for the history panel. It requests odds only when the panel
     * opens.
     */
    public class  RClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public RClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            // The color track flips first and rebinds; the panel track below follows its own
            // count.
            if (matchindex.contains(match.getMatchid())){
                holder.rqspfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
                holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid());
                notifyDataSetChanged();
            }else {
                holder.rqspfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
               matchindex.add(match.getMatchid());
                notifyDataSetChanged();
            }

            Integer i = selectArray.get(pos);
            Integer spno = spSelectArray.get(pos);
            // A missing count starts at 0, so the first tap makes 1, odd, and opens; the next tap
            // reads 1, makes 2, even, and closes.
            if (spno==null)spno = 0;
            ++spno;
            // Odd counts open the odds panel, even counts close it
            if (spno%2>0) {
                // Stores spno % 2, which is 1 here, so the stored value never grows past 1.
                spSelectArray.put(pos, spno%2);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                getSPValue(match,holder);
            } else {

                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the spf row: opening adds the bare match id to matchindex and puts 1 under the
     * position in spSelectArray; closing removes both. It requests odds on every tap and then
     * rebinds, so initHolder's spSelectArray check sets the final panel and arrow state.
     */
    public class SClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public SClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            if (matchindex.contains(match.getMatchid())){
                holder.spfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
                holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid());
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }else {
                holder.spfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid());
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Toggles the spf history tab of an hh row, the mirror of HHrClick: opening drops "2", adds
     * "1" and stores 1 in hhItemMap; closing removes "1" and stores 0.
     */
    public class HHlClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public HHlClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            getSPValue(match,holder);
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            if (matchindex.contains(match.getMatchid()+"1")){
                holder.spfChangeTv.setTextColor(context.getResources().getColor(R.color.text_black));
                holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"1");
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
               hhItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                if (matchindex.contains(match.getMatchid()+"2")) {
                    matchindex.remove(match.getMatchid()+"2");
                }
                holder.spfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"1");
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                hhItemMap.put(match.getMatchid(),1);

                notifyDataSetChanged();
            }

        }
    }

    /**
     * Views of one group header, kept as the header view's tag.
     */
    class GroupHolder {
        ImageView arrowImageView;
        TextView matchTextView;
        TextView timeTextView;
    }

    /**
     * Views shared by every row layout: header texts, arrows, the detail panel filled by
     * showBetInfo, and the history panel matchSpLl. showBetInfo and MClick take this base type, so
     * they work for every row kind.
     */
    public class ChildHolder {
        TextView matchNameTv;
        TextView matchTimeTv;
        TextView visitTeamTv;
        TextView homeTeamTv;
        TextView euroTv;
        ImageView euroKailiImg;
        TextView euroKailiTv;
        TextView bifa1Tv;
        TextView bifa2Tv;
        TextView bifa3Tv;
        TextView gEtv;
        ImageView gEKailiImg;
        TextView gEKailiTv;
        TextView hEtv;
        ImageView hEKailiImg;
        TextView hEKailiTv;
        ImageView ou1Img;
        ImageView ou2Img;
        ImageView ou3Img;
        TextView ya1Tv;
        ImageView ya1Img;
        TextView ya2Tv;
        ImageView ya2Img;
        TextView ya3Tv;
        ImageView ya3Img;
        TextView daxiao1Tv;
        ImageView daxiao1Img;
        TextView daxiao2Tv;
        ImageView daxiao2Img;
        TextView daxiao3Tv;
        ImageView daxiao3Img;
        TextView matchIdTv;
        RelativeLayout matchRl;
        TextView gameDetailTv;
        TextView gTeamTv;
        TextView hTeamTv;
        TextView moreDetailTv;
        TextView gJcTv;
        TextView hJcTv;
        ImageView downArrowImageView;
        ImageView upArrowImageView;
        LinearLayout matchDetailLl;
        LinearLayout llDetailEuk;
        LinearLayout llDetailAsia;
        LinearLayout llDetailBns;
        LinearLayout llDetailHurt;
        LinearLayout llDetailLast;
        LinearLayout llDetailHist;
        LinearLayout llDetailEup;
        LinearLayout llDetailComfirm;
        TextView historyVsTv;
        TextView tuijianTv;
        LinearLayout matchSpLl;
        LinearLayout llDetailRecommend;
        LinearLayout ll_expand_item_3;
    }

    /**
     * Adds the per-play views. The array sizes fix the shapes the rest of the code relies on: 3
     * spf and 3 rqspf cells, 8 jqs, 9 bqc, 31 cbf, and history rows of 7 for spf and rqspf, 5 for
     * jqs and bqc, 4 for cbf.
     */
    class JCZQChildHolder extends ChildHolder {

        //竞彩 的各种玩法
        View spfNotSaleView;    // 未开售 view （胜平负）
        View spfContentView;    // 内容 view （胜平负）

        View rspfContentView;   // 内容 view （让球胜平负）
        View rspfNotSaleView;   // 未开售 view （让球胜平负）

        View cbfContentView;    // 内容 view （猜比分）
        View cbfNotSaleView;    // 未开售 view （猜比分）

        View jqsContentView ;    // 内容 view （总进球数）
        View jqsNotSaleView ;    // 未开售 view （总进球数）

        View bqcContentView ;    // 内容 view （半全场）
        View bqcNotSaleView ;    // 未开售 view （半全场）

        LinearLayout spfLayout[] = new LinearLayout[3];
        TextView spfChangeTv ;
        ImageView spfDgLogoImg ;
        TextView spfLoseTv ;

        LinearLayout rqspfLayout[] = new LinearLayout[3];
        TextView rqspfChangeTv ;
        ImageView rspfDgLogoImg ;
        TextView rspfLoseTv ;

        LinearLayout jqsLayout[] = new LinearLayout[8];
        TextView jqsChangeTv1;
        TextView jqsChangeTv2;

        LinearLayout bqcLayout[] = new LinearLayout[9];
        TextView bqcChangeTv1;
        TextView bqcChangeTv2;
        TextView bqcChangeTv3;

        LinearLayout cbfLayout[] = new LinearLayout[31];
        TextView tvCbfWin;
        TextView tvCbfPin;
        TextView tvCbfLose;
        TextView cbfChangeTv ;

        TextView playInfoTv ;
        ImageView dgLogoImg ;

        LinearLayout hhRspf;
        LinearLayout hhSpf;

        TextView[] itemSpfTv = new TextView[3];
        TextView[] itemRqspfTv = new TextView[3];
        TextView[] itemJqsTv = new TextView[8];
        TextView[] itemBqcTv = new TextView[9];
        TextView[] itemCbfSpTv = new TextView[31];

        TextView[] spfSpTv = new TextView[3];
        TextView[] rqspfSpTv = new TextView[3];
        TextView[] jqsSpTv = new TextView[8];
        TextView[] bqcSpTv = new TextView[9];
        TextView[] cbfSpTv = new TextView[31];

        TextView[] spftime = new TextView[7];
        TextView[] spfWin = new TextView[7];
        TextView[] spfPin = new TextView[7];
        TextView[] spffalse = new TextView[7];
        ImageView[] spfWinImg = new ImageView[7];
        ImageView[] spfPinImg = new ImageView[7];
        ImageView[] spffalseImg = new ImageView[7];
        LinearLayout[] spfLl = new LinearLayout[7];

        TextView[] rspfTime = new TextView[7];
        TextView[] rspfWin = new TextView[7];
        TextView[] rspfPin = new TextView[7];
        TextView[] rspfFalse = new TextView[7];
        ImageView[] rspfWinImg = new ImageView[7];
        ImageView[] rspfPinimg = new ImageView[7];
        ImageView[] rspfFalseImg = new ImageView[7];
        LinearLayout[] rspfpfLl = new LinearLayout[7];

        TextView[] cbfTime = new TextView[4];
        TextView[] cbf1 = new TextView[4];
        TextView[] cbf2 = new TextView[4];
        TextView[] cbf3 = new TextView[4];
        TextView[] cbf4 = new TextView[4];
        TextView[] cbf5 = new TextView[4];
        TextView[] cbf6 = new TextView[4];
        TextView[] cbf7 = new TextView[4];
        TextView[] cbf8 = new TextView[4];
        TextView[] cbf9 = new TextView[4];
        TextView[] cbf10 = new TextView[4];
        TextView[] cbf11 = new TextView[4];
        TextView[] cbf12 = new TextView[4];
        TextView[] cbf13 = new TextView[4];
        TextView[] cbf14 = new TextView[4];
        TextView[] cbf15 = new TextView[4];
        TextView[] cbf16 = new TextView[4];
        TextView[] cbf17 = new TextView[4];
        TextView[] cbf18 = new TextView[4];
        TextView[] cbf19 = new TextView[4];
        TextView[] cbf20 = new TextView[4];
        TextView[] cbf21 = new TextView[4];
        TextView[] cbf22 = new TextView[4];
        TextView[] cbf23 = new TextView[4];
        TextView[] cbf24 = new TextView[4];
        TextView[] cbf25 = new TextView[4];
        TextView[] cbf26 = new TextView[4];
        TextView[] cbf27 = new TextView[4];
        TextView[] cbf28 = new TextView[4];
        TextView[] cbf29 = new TextView[4];
        TextView[] cbf30 = new TextView[4];
        TextView[] cbf31 = new TextView[4];

        ImageView[] cbfImg1 = new ImageView[4];
        ImageView[] cbfImg2 = new ImageView[4];
        ImageView[] cbfImg3 = new ImageView[4];
        ImageView[] cbfImg4 = new ImageView[4];
        ImageView[] cbfImg5 = new ImageView[4];
        ImageView[] cbfImg6 = new ImageView[4];
        ImageView[] cbfImg7 = new ImageView[4];
        ImageView[] cbfImg8 = new ImageView[4];
        ImageView[] cbfImg9 = new ImageView[4];
        ImageView[] cbfImg10 = new ImageView[4];
        ImageView[] cbfImg11 = new ImageView[4];
        ImageView[] cbfImg12 = new ImageView[4];
        ImageView[] cbfImg13 = new ImageView[4];
        ImageView[] cbfImg14 = new ImageView[4];
        ImageView[] cbfImg15 = new ImageView[4];
        ImageView[] cbfImg16 = new ImageView[4];
        ImageView[] cbfImg17 = new ImageView[4];
        ImageView[] cbfImg18 = new ImageView[4];
        ImageView[] cbfImg19 = new ImageView[4];
        ImageView[] cbfImg20 = new ImageView[4];
        ImageView[] cbfImg21 = new ImageView[4];
        ImageView[] cbfImg22 = new ImageView[4];
        ImageView[] cbfImg23 = new ImageView[4];
        ImageView[] cbfImg24 = new ImageView[4];
        ImageView[] cbfImg25 = new ImageView[4];
        ImageView[] cbfImg26 = new ImageView[4];
        ImageView[] cbfImg27 = new ImageView[4];
        ImageView[] cbfImg28 = new ImageView[4];
        ImageView[] cbfImg29 = new ImageView[4];
        ImageView[] cbfImg30 = new ImageView[4];
        ImageView[] cbfImg31 = new ImageView[4];

        TextView[] tvbifen1 = new TextView[4];
        TextView[] tvbifen2 = new TextView[4];
        TextView[] tvbifen3 = new TextView[4];
        TextView[] tvbifen4 = new TextView[4];
        TextView[] tvbifen5 = new TextView[4];
        TextView[] tvbifen6 = new TextView[4];
        TextView[] tvbifen7 = new TextView[4];
        TextView[] tvbifen8 = new TextView[4];
        TextView[] tvbifen9 = new TextView[4];
        TextView[] tvbifen10 = new TextView[4];
        TextView[] tvbifen11 = new TextView[4];
        TextView[] tvbifen12 = new TextView[4];
        TextView[] tvbifen13 = new TextView[4];
        TextView[] tvbifen14 = new TextView[4];
        TextView[] tvbifen15 = new TextView[4];
        TextView[] tvbifen16 = new TextView[4];
        TextView[] tvbifen17 = new TextView[4];
        TextView[] tvbifen18 = new TextView[4];
        TextView[] tvbifen19 = new TextView[4];
        TextView[] tvbifen20 = new TextView[4];
        TextView[] tvbifen21 = new TextView[4];
        TextView[] tvbifen22 = new TextView[4];
        TextView[] tvbifen23 = new TextView[4];
        TextView[] tvbifen24 = new TextView[4];
        TextView[] tvbifen25 = new TextView[4];
        TextView[] tvbifen26 = new TextView[4];
        TextView[] tvbifen27 = new TextView[4];
        TextView[] tvbifen28 = new TextView[4];
        TextView[] tvbifen29 = new TextView[4];
        TextView[] tvbifen30 = new TextView[4];
        TextView[] tvbifen31 = new TextView[4];
        LinearLayout[] cbffLl = new LinearLayout[4];
        LinearLayout[] winll = new LinearLayout[4];
        LinearLayout[] pinll = new LinearLayout[4];
        LinearLayout[] losell = new LinearLayout[4];

        LinearLayout[] bqcHead = new LinearLayout[5];
        LinearLayout[] bqcMiddle = new LinearLayout[5];
        LinearLayout[] bqcFoot = new LinearLayout[5];

        TextView[] jqs1 = new TextView[5];
        TextView[] jqs2 = new TextView[5];
        TextView[] jqs3 = new TextView[5];
        TextView[] jqs4 = new TextView[5];
        TextView[] jqs5 = new TextView[5];
        TextView[] jqs6 = new TextView[5];
        TextView[] jqs7 = new TextView[5];
        TextView[] jqs8 = new TextView[5];

        ImageView[] jqs1Img = new ImageView[5];
        ImageView[] jqs2Img = new ImageView[5];
        ImageView[] jqs3Img = new ImageView[5];
        ImageView[] jqs4Img = new ImageView[5];
        ImageView[] jqs5Img = new ImageView[5];
        ImageView[] jqs6Img = new ImageView[5];
        ImageView[] jqs7Img = new ImageView[5];
        ImageView[] jqs8Img = new ImageView[5];

        TextView[] jqsTime = new TextView[5];
        LinearLayout[] jqsLl = new LinearLayout[5];
        LinearLayout[] jqsSmall = new LinearLayout[5];
        LinearLayout[] jqsBig = new LinearLayout[5];

        TextView[] bqc1 = new TextView[5];
        TextView[] bqc2 = new TextView[5];
        TextView[] bqc3 = new TextView[5];
        TextView[] bqc4 = new TextView[5];
        TextView[] bqc5 = new TextView[5];
        TextView[] bqc6 = new TextView[5];
        TextView[] bqc7 = new TextView[5];
        TextView[] bqc8 = new TextView[5];
        TextView[] bqc9 = new TextView[5];

        ImageView[] bqc1Img = new ImageView[5];
        ImageView[] bqc2Img = new ImageView[5];
        ImageView[] bqc3Img = new ImageView[5];
        ImageView[] bqc4Img = new ImageView[5];
        ImageView[] bqc5Img = new ImageView[5];
        ImageView[] bqc6Img = new ImageView[5];
        ImageView[] bqc7Img = new ImageView[5];
        ImageView[] bqc8Img = new ImageView[5];
        ImageView[] bqc9Img = new ImageView[5];

        TextView[] bqcTime = new TextView[5];
        LinearLayout[] bqcLl = new LinearLayout[5];

    }

    /**
     * Toggles one bit of a match's pick mask in the store it was given. A tap is accepted when the
     * match already has an ItemCode or attachMaxMatch allows another match; otherwise a toast
     * names the limit and nothing changes.
     */
    public class XClick implements View.OnClickListener {

        /**
         * Bit index of this cell, from 0 to 53 across all plays.
         */
        int value;
        Match match;
        AbstractMatchCode mCode;
        LinearLayout layout;
        /**
         * True for dialog cells; it suppresses the JzBetActivity count update, which the dialogs
         * make on confirm instead.
         */
        boolean isHH;
        TextView titleTextView;
        TextView spTextView;
        /**
         * Set only by the eight-argument constructor; when null, no count text is updated after a
         * tap.
         */
        TextView playInfoTv ;

        /**
         * @param value
         *            保存每一个点击事件的标识
         * @param match
         *            对应的Match 对象
         * @param mCode
         *            对应的AbstractMatchCode 对象
         * @param layout
         *            对应的linearlayout
         */
        public XClick(boolean isHH, int value, Match match, AbstractMatchCode mCode, LinearLayout layout, TextView titleTextView, TextView spTextView) {
            this.value = value;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;

        }

        public XClick(boolean isHH, int value, Match match, AbstractMatchCode mCode, LinearLayout layout, TextView titleTextView, TextView spTextView, TextView playInfoTv) {
            this.value = value;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;
            this.playInfoTv = playInfoTv ;

        }

        @Override
        public void onClick(View v) {
            String mId;
            if(GameConfig.isBD(gameId)){
                mId = match.getMatchid();
            }else{
                mId = match.getItemid();
            }

            ItemCode code = mCode.getItemCode(mId);
            // A match that already has picks is always editable; the limit only blocks adding a
            // new match.
            if (mCode.attachMaxMatch(gameId) || code != null) {
                boolean bl = true;

                if (code == null) {
                    // 当前这场比赛还没有添加到 matchcode中
                    code = new ItemCode(match, (long)1 << value);
                    mCode.putItemCode(mId, code);

                } else {
                    // For mask 5 and value 2, bit 4 is set, so it is cleared to 1 and the cell
                    // unselects. Clearing the last bit removes the ItemCode from the store.
                    boolean isExist = Long.bitCount(code.getValue() & 1L << value) > 0;
                    if (!isExist) {
                        // 不存在
                        code.setValue(code.getValue() | (1L << value));
                        mCode.putItemCode(mId,code);
                    } else {
                        // 存在
                        code.setValue(code.getValue() & ~(1L << value));
                        // 清除完之后 数据为空 就移除
                        if (Long.bitCount(code.getValue()) == 0) {
                            mCode.removeItemCode(mId);
                        } else {
                            mCode.putItemCode(mId, code);
                        }
                        bl = false;
                    }
                }

                // bl is false only when a bit was cleared, so the cell color follows the new state
                // without a rebind.
                showSelectView(bl, layout, titleTextView, spTextView);

                if (playInfoTv != null) {
                    // code keeps its local reference after removal, so an emptied mask is caught
                    // by the bitCount check and the prompt comes back.
                    if (code == null || Long.bitCount(code.getValue()) == 0) {
                        if("70".equals(gameId)){
                            playInfoTv.setText("更多玩法");
                        }else{
                            playInfoTv.setText("立刻投注");
                        }

                        playInfoTv.setTextColor(ContextCompat.getColor(context, R.color.beidan_color));
                        playInfoTv.setBackgroundResource(com.keyboard.view.R.color.white);
                    } else {
                        // The count is read from the adapter's matchCode; playInfoTv is only
                        // passed by row cells, which are bound to that same store.
                        playInfoTv.setText("已选 " + matchCode.getMatchItemNo(gameId, mId) + "项");
                        playInfoTv.setTextColor(ContextCompat.getColor(context, com.keyboard.view.R.color.white));
                        playInfoTv.setBackgroundResource(R.color.center_buy_ren_gou);
                    }
                }

                // Dialog cells skip this. Row taps send the count wrapped by
                // DisplayUtil.getRedString with the flag false, while the dialogs send plain text
                // with true.
                if (context instanceof  JzBetActivity && !isHH) {
                    ((JzBetActivity)context).setMatchNoText("已选择" + DisplayUtil.getRedString("" + mCode.selectMatchNum(gameId)) + "场比赛", false);
                }
            } else {
                Toast.makeText(context, "最多只能选择" + mCode.getMaxMatch(gameId) + "场", Toast.LENGTH_SHORT).show();
                return;
            }

        }

    }

    /**
     * 点击查看详情
     */
    public class MatchDetailClick implements View.OnClickListener {

        /**
         * Bet bean taken from zhanjiMap at bind time; it is null until showMatchDetail has cached
         * one for the item.
         */
        MatchBetBean match;
        Match matchbean;

        public MatchDetailClick(MatchBetBean match,Match matchbean) {
            this.match = match;
            this.matchbean = matchbean;
        }

        @Override
        public void onClick(View v) {
            try {
                // Opens the detail page only when a match id is present. The id passed as
                // match_cid is the first six characters of the item id; for example, an item id
                // "201905011001" gives "201905".
                // The detail screen opens only when there is a bet bean with a non-empty umatchid.
                // Otherwise the tap does nothing.
                if (match != null && StringUtil.isNotEmpty(match.getUmatchid()) && matchbean != null) {
                    Intent intent = new Intent(context, FootballMatchDetailActivity.class);
                    intent.putExtra("match_id", match.getUmatchid());
                    intent.putExtra("exflag",0);
                    intent.putExtra("typeflag","1");
                    // substring throws if the item id is shorter than six characters, and the
                    // catch below then swallows the failure, so nothing opens.
                    // The first six characters of the item id are sent as match_cid, so an item id
                    // shorter than 6 characters throws. The surrounding catch only prints that
                    // exception.
                    intent.putExtra("match_cid",matchbean.getItemid().substring(0,6));
                    intent.putExtra("match_mid",matchbean.getItemid());
                    context.startActivity(intent);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Toggles one row's detail panel by a tap count in selectArray under the position key. Opening
     * also fetches data with showMatchDetail; closing removes the key, so initHolder treats the
     * row as closed on the next bind.
     */
    public class MClick implements View.OnClickListener{

        int gpos;
        int cpos;
        ChildHolder holder;
        String peroid;
        String matchid;
        Match match;

        public MClick(int gpos, int cpos, ChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
            peroid = peroid;
            matchid = matchid;
        }

        @Override
        public void onClick(View v) {
            // On the first tap the count goes from 0 to 1, odd, so the panel opens and 1 is
            // stored; the second tap reads 1, makes 2, even, and removes the key.
            String key = gpos+"_"+cpos;
            Integer count = selectArray.get(key);
            if(count==null)	{
                count = 0;
            }
            count+=1;
            int mcount = count%2;
            if(mcount>0){
                selectArray.put(key, mcount);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchDetailLl.setVisibility(View.VISIBLE);
                // Fetches on every open, so reopening refreshes zhanjiMap for this item.
                showMatchDetail(match, holder);
            }else{
                selectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchDetailLl.setVisibility(View.GONE);
            }
        }
    }
}
