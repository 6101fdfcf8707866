package com.prirara.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.Match;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class JzMatchAdapter extends BaseExpandableListAdapter       {

    private Context context;
    /**
     * This list holds selection keys made from a match id plus the suffix "1" or "2". getJQSView
     * only reads it with contains, so a duplicate key changes nothing there.
     */
    private List<String> matchindex = new ArrayList<>();

    private AbstractMatchCode matchCode;

    /**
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

    /**
     * 初始化
     */
    private void initCbfSpView(JCZQChildHolder holder, View convertView) {
        // Each score-row id array holds 4 entries, one per index i, and every holder array filled
        // here must have at least 4 slots.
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
        holder.jqsChangeTv1 = (TextView) view.findViewById(R.id.tv_change_jqs1);
        holder.jqsChangeTv2 = (TextView) view.findViewById(R.id.tv_change_jqs2);
        holder.dgLogoImg = (ImageView) view.findViewById(R.id.img_dg_logo);
        holder.jqsContentView = view.findViewById(R.id.ll_jqs_content);
        holder.jqsNotSaleView = view.findViewById(R.id.ll_jqs_not_sale);
        // Entries 0 to 7 line up one-to-one with goal totals 0 to 7 in getJQSView, so the order
        // must match the tv_jqs_* and tv_jqs_sp_* entries below.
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

        // The jqs id arrays and the holder arrays filled here need at least 5 entries. setJqsVD
        // loops over the same 5 indexes of jqsSmall and jqsBig.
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
        JCZQChildHolder holder;
        // A new row is inflated only when the list offers no view to reuse. The holder is created
        // here, stored with setTag, and read back with getTag on later binds. This works only if
        // every reused view came from this same method with the listitem_match_jqs layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_match_jqs, null);
            holder = new JCZQChildHolder();
            // getViewHolder fills the common fields of the holder first, and initJQSHolder then
            // adds the goal-total fields to that same holder. Its return value replaces the new
            // instance.
            holder = getViewHolder(i, i1, holder, convertView);
            initJQSHolder(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (JCZQChildHolder) convertView.getTag();
        }

        // 单关标识：ifsale 的第 4 位
        int ifSaleMask = 0x0008;
        // Only the bit 0x0008 of getIfsale() is kept, so holdMask is either 0 or 8. Long.bitCount
        // then gives 0 or 1. For example, ifsale 0x000C keeps 8, which counts as 1 and shows the
        // logo, while 0x0004 keeps 0 and hides it. Any other bit in ifsale has no effect on the
        // single-game logo.
        int holdMask = (int) (match.getIfsale() & ifSaleMask);
        int ifSaleRet = Long.bitCount(holdMask);
        // Both branches set the visibility explicitly. A recycled convertView may still show the
        // logo from an earlier match, so the GONE case cannot be skipped.
        if (ifSaleRet == 0) {
            holder.dgLogoImg.setVisibility(View.GONE);
        } else {
            holder.dgLogoImg.setVisibility(View.VISIBLE);
        }

        // initHolder fills the common row fields from match before the goal-total items are drawn.
        initHolder(i, i1, holder, match);

        //总进球,       0-7
        for (int i2 = 0; i2 <= 7; i2++) {
            // Goal totals 0 to 7 are passed as item indexes 6 to 13, an offset of 6, so total 0 is
            // item 6 and total 7 is item 13. holder.jqsLayout, itemJqsTv and jqsSpTv hold 8
            // entries each, and i2 must stay within 0..7 to index them.
            initItemView(false, i2 + 6, match, matchCode, holder.jqsLayout[i2], holder.itemJqsTv[i2], holder.jqsSpTv[i2]);
        }

        // The selection key is the match id with the character "1" appended, which marks the first
        // toggle of this match as selected. Because the id is joined as text, an id ending in a
        // digit can produce the same string as another id plus a suffix. For example, id 11 with
        // "1" and id 111 with nothing both give "111".
        if (matchindex.contains(match.getMatchid() + "1")) {
            // Both the selected and unselected branches set the text and background colours. A
            // reused row must not keep the highlight from another match.
            holder.jqsChangeTv1.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.jqsChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));

            // setJqsVD runs only when a toggle is selected. When neither is selected, jqsSmall and
            // jqsBig keep whatever visibility the recycled view last had.
            setJqsVD(holder, match);
        } else {
            holder.jqsChangeTv1.setTextColor(context.getResources().getColor(R.color.black));
            holder.jqsChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }

        // The key with "2" marks the second toggle. If both "1" and "2" keys are present, setJqsVD
        // runs twice with the same map value, and the result is the same.
        if (matchindex.contains(match.getMatchid() + "2")) {
            holder.jqsChangeTv2.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.jqsChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));

            setJqsVD(holder, match);
        } else {
            holder.jqsChangeTv2.setTextColor(context.getResources().getColor(R.color.black));
            holder.jqsChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }

        // New listeners are attached on every bind, so each click refers to the current group i,
        // child i1, holder and match, not to those the recycled view was first made for.
        holder.jqsChangeTv1.setOnClickListener(new JsClick(i, i1, holder, match));
        holder.jqsChangeTv2.setOnClickListener(new JbClick(i, i1, holder, match));
        return convertView;
    }

    /** 总进球显示视图 */
    private void setJqsVD(JCZQChildHolder holder, Match match) {
        // jqsItemMap must hold an entry for this match id before a toggle key is present in
        // matchindex. get returns an Integer here, and unboxing a missing entry throws
        // NullPointerException.
        int vd = jqsItemMap.get(match.getMatchid());
        // 0 hides both the small and big rows, 1 shows only the small rows, and 2 shows only the
        // big rows. Any other value leaves the visibility unchanged.
        switch (vd) {
            case 0:
                // Each mode sets both jqsSmall and jqsBig so that no state from a recycled row
                // survives. All three loops assume 5 entries, matching the loop in initJQSHolder.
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
}
