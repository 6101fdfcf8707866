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
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class JzMatchAdapter extends BaseExpandableListAdapter {
    private List<String> matchindex = new ArrayList<>();
    /**
     * These id tables are read in parallel by index in initSPFHolder and initRQSPFHolder, which
     * loop i < 7. Every table of a play must keep exactly seven entries in the same row order, or
     * the loop throws or binds mismatched rows.
     */
    private int[] spftimeId = {R.id.spf_sp_time0, R.id.spf_sp_time1, R.id.spf_sp_time2, R.id.spf_sp_time3,
            R.id.spf_sp_time4, R.id.spf_sp_time5, R.id.spf_sp_time6};
    private int[] spfWinId = {R.id.tv_sp_value_win0, R.id.tv_sp_value_win1, R.id.tv_sp_value_win2, R.id
            .tv_sp_value_win3
            , R.id.tv_sp_value_win4, R.id.tv_sp_value_win5, R.id.tv_sp_value_win6};
    private int[] spfPinId = {R.id.tv_sp_value_pin0, R.id.tv_sp_value_pin1, R.id.tv_sp_value_pin2, R.id
            .tv_sp_value_pin3,
            R.id.tv_sp_value_pin4, R.id.tv_sp_value_pin5, R.id.tv_sp_value_pin6};
    private int[] spfFalseId = {R.id.tv_sp_value_false0, R.id.tv_sp_value_false1, R.id.tv_sp_value_false2, R
            .id.tv_sp_value_false3,
            R.id.tv_sp_value_false4, R.id.tv_sp_value_false5, R.id.tv_sp_value_false6};
    private int[] spfWinImgId = {R.id.img_sp_value_win0, R.id.img_sp_value_win1, R.id.img_sp_value_win2, R
            .id.img_sp_value_win3
            , R.id.img_sp_value_win4, R.id.img_sp_value_win5, R.id.img_sp_value_win6};
    private int[] spfPinImgId = {R.id.img_sp_value_pin0, R.id.img_sp_value_pin1, R.id.img_sp_value_pin2, R.id
            .img_sp_value_pin3,
            R.id.img_sp_value_pin4, R.id.img_sp_value_pin5, R.id.img_sp_value_pin6};
    private int[] spfFalseImgId = {R.id.img_sp_value_false0, R.id.img_sp_value_false1, R.id.img_sp_value_false2, R
            .id.img_sp_value_false3,
            R.id.img_sp_value_false4, R.id.img_sp_value_false5, R.id.img_sp_value_false6};
    private int[] spfLlId = {R.id.ll_spf_sp0, R.id.ll_spf_sp1, R.id.ll_spf_sp2
            , R.id.ll_spf_sp3, R.id.ll_spf_sp4, R.id.ll_spf_sp5, R.id.ll_spf_sp6};
    private int[] rqspftimeId = {R.id.rqspf_sp_time0, R.id.rqspf_sp_time1, R.id.rqspf_sp_time2, R.id.rqspf_sp_time3
            , R.id.rqspf_sp_time4, R.id.rqspf_sp_time5, R.id.rqspf_sp_time6};
    private int[] rqspfLlId = {R.id.ll_rspf_sp0, R.id.ll_rspf_sp1, R.id.ll_rspf_sp2, R.id.ll_rspf_sp3, R.id
            .ll_rspf_sp4, R.id.ll_rspf_sp5, R.id.ll_rspf_sp6};

    /**
     * The half/full-time tables are looped with i < 5 in initBQCHolder, so each must keep five
     * entries in the same order.
     */
    private int[] bqcheadId = {R.id.ll_bqc_head_1, R.id.ll_bqc_head_2, R.id.ll_bqc_head_3, R.id.ll_bqc_head_4
            , R.id.ll_bqc_head_5};
    private int[] bqcmiddleId = {R.id.ll_bqc_middle_1, R.id.ll_bqc_middle_2, R.id.ll_bqc_middle_3, R.id
            .ll_bqc_middle_4, R
            .id.ll_bqc_middle_5};
    private int[] bqcfootId = {R.id.ll_bqc_foot_1, R.id.ll_bqc_foot_2, R.id.ll_bqc_foot_3, R.id.ll_bqc_foot_4
            , R.id.ll_bqc_foot_5};
    private int[] bqc1Id = {R.id.tv_sp_value_bqc0_0, R.id.tv_sp_value_bqc1_0, R.id.tv_sp_value_bqc2_0,
            R.id.tv_sp_value_bqc3_0, R.id.tv_sp_value_bqc4_0};
    private int[] bqc2Id = {R.id.tv_sp_value_bqc0_1, R.id.tv_sp_value_bqc1_1, R.id.tv_sp_value_bqc2_1,
            R.id.tv_sp_value_bqc3_1, R.id.tv_sp_value_bqc4_1};
    private int[] bqc3Id = {R.id.tv_sp_value_bqc0_2, R.id.tv_sp_value_bqc1_2, R.id.tv_sp_value_bqc2_2,
            R.id.tv_sp_value_bqc3_2, R.id.tv_sp_value_bqc4_2};
    private int[] bqc4Id = {R.id.tv_sp_value_bqc0_3, R.id.tv_sp_value_bqc1_3, R.id.tv_sp_value_bqc2_3,
            R.id.tv_sp_value_bqc3_3, R.id.tv_sp_value_bqc4_3};

    private Context context;
    private AbstractMatchCode matchCode;


    private View getSPFView(int groupPosition, int childPosition, View view, final Match match) {
        final JCZQChildHolder holder;
        // A recycled view already carries its holder in the tag. Lookups run only on first
        // inflation, and the cast below assumes the recycled view was inflated from this same
        // layout.
        if (null == view) {
            // With a null parent the row's root layout params from the XML are not applied.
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
        // Rebinds the shared header fields for the current match on every call, since a recycled
        // view still shows the previous match.
        initHolder(groupPosition, childPosition, holder, match);

        for (int i = 0; i <= 2; i++) {
            // Option indexes 0 to 2 belong to this play. The handicap play passes i + 3 and the
            // half/full-time play passes i + 45, so each play reads its own slice of matchCode's
            // option index space.
            initItemView(false, i, match, matchCode, holder.spfLayout[i], holder.itemSpfTv[i],
                    holder.spfSpTv[i]);
        }
        // The listener is replaced on every bind so a recycled row never acts on the match it
        // showed before.
        holder.spfChangeTv.setOnClickListener(new SClick(groupPosition, childPosition,
                holder, match));
        // matchindex holds the match ids whose change panel is switched on. Membership only
        // changes the colours of the toggle here.
        if (matchindex.contains(match.getMatchid())) {
            holder.spfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
        } else {
            holder.spfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
        }
        return view;
    }

    private void initSPFHolder(JCZQChildHolder holder, View view) {
        holder.spfChangeTv = (TextView) view.findViewById(R.id.tv_change_spf);
        holder.dgLogoImg = (ImageView) view.findViewById(R.id.img_dg_logo);
        holder.spfContentView = view.findViewById(R.id.ll_spf_content);
        holder.spfNotSaleView = view.findViewById(R.id.tv_spf_not_sale);
        // Slot order is 3, 1, 0. Array index 0 is the "3" option, 1 is "1" and 2 is "0", matching
        // option indexes 0, 1 and 2 in getSPFView.
        holder.spfLayout[0] = (LinearLayout) view.findViewById(R.id.ll_spf_3);
        holder.spfLayout[1] = (LinearLayout) view.findViewById(R.id.ll_spf_1);
        holder.spfLayout[2] = (LinearLayout) view.findViewById(R.id.ll_spf_0);
        holder.itemSpfTv[0] = (TextView) view.findViewById(R.id.tv_spf_3);
        holder.itemSpfTv[1] = (TextView) view.findViewById(R.id.tv_spf_1);
        holder.itemSpfTv[2] = (TextView) view.findViewById(R.id.tv_spf_0);
        holder.spfSpTv[0] = (TextView) view.findViewById(R.id.tv_spf_sp_3);
        holder.spfSpTv[1] = (TextView) view.findViewById(R.id.tv_spf_sp_1);
        holder.spfSpTv[2] = (TextView) view.findViewById(R.id.tv_spf_sp_0);
        // Fills the seven detail rows. Each field array in the holder must have room for seven
        // entries.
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
     * Same recycling pattern as getSPFView, but initHolder runs before the bit test here. Neither
     * step reads what the other sets.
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
                // The prefix is added to the untrimmed string. Only the parse uses trim.
                holder.rspfLoseTv.setText(DisplayUtil.getWhiteSpanned("+" + match.getLose()));
                holder.rspfLoseTv.setBackgroundResource(R.color.red_theme_colorAccent);
            } else {
                holder.rspfLoseTv.setBackgroundResource(R.color.bet_rspf_lose);
                holder.rspfLoseTv.setText(DisplayUtil.getWhiteSpanned(match.getLose()));
            }
        } else {
            holder.rspfLoseTv.setText("--");
        }
        // The i + 3 offset maps the three handicap slots to option indexes 3, 4 and 5.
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

    private void initRQSPFHolder(JCZQChildHolder holder, View view) {
        holder.dgLogoImg = (ImageView) view.findViewById(R.id.img_dg_logo);
        holder.rqspfChangeTv = (TextView) view.findViewById(R.id.tv_change_rspf);
        holder.rspfContentView = view.findViewById(R.id.ll_rspf_content);
        holder.rspfNotSaleView = view.findViewById(R.id.tv_rspf_not_sale);
        holder.rspfLoseTv = (TextView) view.findViewById(R.id.tv_rspf_lose);
        // Same 3, 1, 0 slot order as the plain play. Index i here is option i + 3.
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
     * Fills the holder once for a freshly inflated half/full-time row.
     */
    private void initBQCHolder(JCZQChildHolder holder, View view) {
        holder.dgLogoImg = (ImageView) view.findViewById(R.id.img_dg_logo);
        holder.bqcContentView = view.findViewById(R.id.ll_bqc_content);
        holder.bqcNotSaleView = view.findViewById(R.id.ll_bqc_not_sale);
        holder.bqcChangeTv1 = (TextView) view.findViewById(R.id.tv_change_bqc1);
        holder.bqcChangeTv2 = (TextView) view.findViewById(R.id.tv_change_bqc2);

        holder.bqcChangeTv3 = (TextView) view.findViewById(R.id.tv_change_bqc3);
        // The nine slots are ordered 33, 31, 30, 13, 11, 10, 03, 01, 00. Index i is option i + 45,
        // so the range is 45 to 53. Reordering these lines remaps which odds appear in which cell.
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


        // Five detail rows per table. Every id table used here must hold at least five entries.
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
     * Unlike the other two views this one is public. It binds the nine half/full-time options and
     * three independent toggles.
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
        // Bit 4 of ifsale marks this play.
        if (Long.bitCount(match.getIfsale() & 4L) == 0) {
            holder.dgLogoImg.setVisibility(View.GONE);
        } else {
            holder.dgLogoImg.setVisibility(View.VISIBLE);
        }
        // Option indexes 45 to 53, in the slot order set in initBQCHolder.
        for (int i = 0; i < 9; i++) {
            initItemView(false, i + 45, match, matchCode, holder.bqcLayout[i], holder.itemBqcTv[i],
                    holder.bqcSpTv[i]);
        }
        // The three toggles of one match are kept apart by suffixing the match id with "1", "2" or
        // "3". The plain and handicap plays use the bare id, so the keys do not collide within
        // this play.
        if (matchindex.contains(match.getMatchid() + "1")) {
            holder.bqcChangeTv1.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
            holder.bqcChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
            // When more than one toggle is on, setBqcVD runs once per active toggle in the same
            // bind.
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

        // Each toggle gets its own click class. All three are rebound on every call so a recycled
        // row never acts on the match it showed before.
        holder.bqcChangeTv1.setOnClickListener(new BhClick(groupPosition, childPosition,
                holder, match));
        holder.bqcChangeTv2.setOnClickListener(new BmClick(groupPosition, childPosition,
                holder, match));
        holder.bqcChangeTv3.setOnClickListener(new BfClick(groupPosition, childPosition,
                holder, match));

        return view;
    }
}
