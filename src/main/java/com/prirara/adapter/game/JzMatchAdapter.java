package com.prirara.adapter.game;
import android.widget.BaseExpandableListAdapter;
import com.prirara.bean.DayMatch;
import com.prirara.bean.game.JzSpBean;
import com.prirara.bean.game.MatchBetBean;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Expandable list adapter over a list of DayMatch groups; the fields below hold per-match state
 * maps keyed by string plus fixed tables of view ids used to find widgets by slot index.
 */
public class JzMatchAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "JzMatchAdapter";
    private List<DayMatch> dayMatchs;
    /**
     * Static, so this map is shared by every instance of the adapter and outlives any one list;
     * entries put here stay visible to the next adapter built.
     */
    private static HashMap<String, Boolean> isClick = new HashMap<>();
    private int size;
    /**
     * Selection counts keyed by string; the value is an Integer, so a missing key unboxes to a
     * NullPointerException if it is read straight into an int.
     */
    HashMap<String, Integer> selectArray = new HashMap<>();
    HashMap<String, Integer> spSelectArray = new HashMap<>();
    /**
     * Keeps the number of each match in the list; these strings can also serve as keys for the
     * maps here.
     */
    private List<String> matchindex = new ArrayList<>();//全部比赛序号
    /**
     * Item maps for the cbf, jqs, bqc and hh plays, each keyed by string with an Integer count,
     * kept apart so a choice in one play does not change the others.
     */
    private HashMap<String, Integer> cbfItemMap = new HashMap<>();
    private HashMap<String, Integer> jqsItemMap = new HashMap<>();
    private HashMap<String, Integer> bqcItemMap = new HashMap<>();
    private HashMap<String, Integer> hhItemMap = new HashMap<>();
    /**
     * Saves the record (战绩) data for each match, keyed by string, so it can be reused without
     * building it again.
     */
    private HashMap<String, MatchBetBean> zhanjiMap = new HashMap<>();//保存战绩
    /**
     * Saves the sp data for each match, keyed by string; a later put with the same key replaces
     * the earlier value.
     */
    private HashMap<String,JzSpBean> JzSpMap=new HashMap<>();//保存对阵的sp
    /**
     * The seven spf tables (time, win, pin, false, their three image tables, and the layout table)
     * are parallel: index i in each names the view whose id ends in i, so all seven must keep the
     * same length and order.
     */
    private int[] spftimeId = {R.id.spf_sp_time0, R.id.spf_sp_time1, R.id.spf_sp_time2, R.id.spf_sp_time3, R.id.spf_sp_time4, R.id.spf_sp_time5, R.id.spf_sp_time6};
    private int[] spfWinId = {R.id.tv_sp_value_win0, R.id.tv_sp_value_win1, R.id.tv_sp_value_win2, R.id.tv_sp_value_win3, R.id.tv_sp_value_win4, R.id.tv_sp_value_win5, R.id.tv_sp_value_win6};//胜
    private int[] spfPinId = {R.id.tv_sp_value_pin0, R.id.tv_sp_value_pin1, R.id.tv_sp_value_pin2, R.id.tv_sp_value_pin3, R.id.tv_sp_value_pin4, R.id.tv_sp_value_pin5, R.id.tv_sp_value_pin6};//平
    private int[] spfFalseId = {R.id.tv_sp_value_false0, R.id.tv_sp_value_false1, R.id.tv_sp_value_false2, R.id.tv_sp_value_false3, R.id.tv_sp_value_false4, R.id.tv_sp_value_false5, R.id.tv_sp_value_false6};//负
    private int[] spfWinImgId = {R.id.img_sp_value_win0, R.id.img_sp_value_win1, R.id.img_sp_value_win2, R.id.img_sp_value_win3, R.id.img_sp_value_win4, R.id.img_sp_value_win5, R.id.img_sp_value_win6};//升升降看图的
    private int[] spfPinImgId = {R.id.img_sp_value_pin0, R.id.img_sp_value_pin1, R.id.img_sp_value_pin2, R.id.img_sp_value_pin3, R.id.img_sp_value_pin4, R.id.img_sp_value_pin5, R.id.img_sp_value_pin6};
    private int[] spfFalseImgId = {R.id.img_sp_value_false0, R.id.img_sp_value_false1, R.id.img_sp_value_false2, R.id.img_sp_value_false3, R.id.img_sp_value_false4, R.id.img_sp_value_false5, R.id.img_sp_value_false6};
    /**
     * Layout ids for the seven spf rows; a loop over slots should read its bound from these
     * arrays, since any index past 6 throws ArrayIndexOutOfBoundsException.
     */
    private int[] spfLlId = {R.id.ll_spf_sp0, R.id.ll_spf_sp1, R.id.ll_spf_sp2, R.id.ll_spf_sp3, R.id.ll_spf_sp4, R.id.ll_spf_sp5, R.id.ll_spf_sp6};
    /**
     * The rqspf tables mirror the spf ones slot for slot, with seven entries each, so code that
     * handles both can share one index.
     */
    private int[] rqspftimeId = {R.id.rqspf_sp_time0, R.id.rqspf_sp_time1, R.id.rqspf_sp_time2, R.id.rqspf_sp_time3, R.id.rqspf_sp_time4, R.id.rqspf_sp_time5, R.id.rqspf_sp_time6};
    private int[] rqspfwinId = {R.id.tv_sp_value_rqspf_win0, R.id.tv_sp_value_rqspf_win1, R.id.tv_sp_value_rqspf_win2, R.id.tv_sp_value_rqspf_win3, R.id.tv_sp_value_rqspf_win4, R.id.tv_sp_value_rqspf_win5, R.id.tv_sp_value_rqspf_win6};//胜
    private int[] rqspfpinId = {R.id.tv_sp_value_rqspf_pin0, R.id.tv_sp_value_rqspf_pin1, R.id.tv_sp_value_rqspf_pin2, R.id.tv_sp_value_rqspf_pin3, R.id.tv_sp_value_rqspf_pin4, R.id.tv_sp_value_rqspf_pin5, R.id.tv_sp_value_rqspf_pin6};//平
    /**
     * Win, pin and false tables must stay the same length, because one index picks the matching
     * text view in each.
     */
    private int[] rqspffalseId = {R.id.tv_sp_value_rqspf_false0, R.id.tv_sp_value_rqspf_false1, R.id.tv_sp_value_rqspf_false2, R.id.tv_sp_value_rqspf_false3, R.id.tv_sp_value_rqspf_false4, R.id.tv_sp_value_rqspf_false5, R.id.tv_sp_value_rqspf_false6};//负
    //以下和上面对应的箭头
    private int[] rqspfwinImgId = {R.id.img_sp_value_rqspf_win0, R.id.img_sp_value_rqspf_win1, R.id.img_sp_value_rqspf_win2, R.id.img_sp_value_rqspf_win3, R.id.img_sp_value_rqspf_win4, R.id.img_sp_value_rqspf_win5, R.id.img_sp_value_rqspf_win6};//胜
    /**
     * Each image table lines up with the text table of the same outcome, so a text and its arrow
     * share one index.
     */
    private int[] rqspfpinImgId = {R.id.img_sp_value_rqspf_pin0, R.id.img_sp_value_rqspf_pin1, R.id.img_sp_value_rqspf_pin2, R.id.img_sp_value_rqspf_pin3, R.id.img_sp_value_rqspf_pin4, R.id.img_sp_value_rqspf_pin5, R.id.img_sp_value_rqspf_pin6};//平
    private int[] rqspffalseImgId = {R.id.img_sp_value_rqspf_false0, R.id.img_sp_value_rqspf_false1, R.id.img_sp_value_rqspf_false2, R.id.img_sp_value_rqspf_false3, R.id.img_sp_value_rqspf_false4, R.id.img_sp_value_rqspf_false5, R.id.img_sp_value_rqspf_false6};//负
    /**
     * The layout id names use "rspf" while the other tables in this group use "rqspf"; these names
     * must match the layout resources, so keep them as they are.
     */
    private int[] rqspfLlId = {R.id.ll_rspf_sp0, R.id.ll_rspf_sp1, R.id.ll_rspf_sp2, R.id.ll_rspf_sp3, R.id.ll_rspf_sp4, R.id.ll_rspf_sp5, R.id.ll_rspf_sp6};
    /**
     * The cbfN tables hold four ids each, for ids tv_jz_cbf0_N to tv_jz_cbf3_N: the array index is
     * the leading digit and N is fixed per array. For example, cbf5id[2] is R.id.tv_jz_cbf2_5.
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
    /**
     * The text tables run from cbf1id to cbf31id, so a caller choosing among them by number has 31
     * to pick from; there is no cbf0id.
     */
    private int[] cbf31id = {R.id.tv_jz_cbf0_31, R.id.tv_jz_cbf1_31, R.id.tv_jz_cbf2_31, R.id.tv_jz_cbf3_31};

    /**
     * The cbfNImgid tables match the cbfNid tables one to one: cbfNImgid[k] is the image shown
     * with the text cbfNid[k]. A new text table needs a matching image table.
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
    /**
     * Like the text tables, the image tables stop at 31, so both families cover the same range of
     * N.
     */
    private int[] cbf31Imgid = {R.id.img_jz_cbf0_31, R.id.img_jz_cbf1_31, R.id.img_jz_cbf2_31, R.id.img_jz_cbf3_31};

    /**
     * Time and layout ids for the four cbf rows; index k here lines up with index k in every
     * cbfNid and cbfNImgid table.
     */
    private int[] cbftimeId = {R.id.cbf_sp_time0, R.id.cbf_sp_time1, R.id.cbf_sp_time2, R.id.cbf_sp_time3};
    private int[] cbfLlId = {R.id.ll_cbf_0, R.id.ll_cbf_1, R.id.ll_cbf_2, R.id.ll_cbf_3};
    /**
     * The tvbifenNid tables use the same four-row layout as the cbf tables: index k is the leading
     * digit of tv_bifenk_N.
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
    /**
     * The tvbifen tables run only from 1 to 23, while the cbf tables run to 31, so an N taken from
     * the cbf range cannot be used to pick a tvbifen table above 23.
     */
    private int[] tvbifen23id = {R.id.tv_bifen0_23, R.id.tv_bifen1_23, R.id.tv_bifen2_23, R.id.tv_bifen3_23};

}
