package com.prirara.adapter.game;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.game.MatchBetBean;
import com.prirara.config.GameConfig;
import com.prirara.fragment.match.FootballDetailMethod;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

public class JzMatchAdapter extends BaseExpandableListAdapter {
    private Context context;
    private AbstractMatchCode tmpMatchCode;
    private AbstractMatchCode matchCode;
    protected BaseDialog hhDialog;
    private String gameId;

    public class HHView extends JCZQChildHolder {
        Button cancelButton;
        Button comfirmButton;
        TextView homeTeamNoTv;
        TextView homeTeamTv;
        TextView visitTeamNoTv;
        TextView visitTeamTv;
    }

    /**
     * 显示盘路信息
     */
    private void showBetInfo(MatchBetBean betBean, ChildHolder holder) {
        try {
            if (StringUtil.isNotEmpty(betBean.getCount())) {
                // 0,0,2,0,1,0,1,0,2
                // 胜	平	负	胜	平	负	胜	平		负
                // 历史对战	主队					客队
                String[] counts = SplitUtil.split(betBean.getCount(), ",");

                // A count string of 3 items has only head-to-head numbers, and one of 6 lacks
                // them; only a full 9-item string fills all three rows.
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
            if (StringUtil.isNotEmpty(betBean.getOu())) {
                holder.euroTv.setVisibility(View.VISIBLE);
                holder.gEtv.setVisibility(View.VISIBLE);
                // The first "|" part holds the current odds and the second, when present, the
                // opening odds; each part is indexed at 0-5 below.
                String[] euro = SplitUtil.split(betBean.getOu(), "|");
                String[] euroNow = SplitUtil.split(euro[0], ",");
                if (euro.length >= 2) {
                    String[] euroStart = SplitUtil.split(euro[1], ",");

                    // With opening odds present, each value is coloured by how it moved from start
                    // to now.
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
                String[] ya = SplitUtil.split(betBean.getYa(), "|");
                String[] yaNow = SplitUtil.split(ya[0], ",");
                // 主水 盘口 客水
                if (ya.length >= 2) {
                    String[] yaStart = SplitUtil.split(ya[1], ",");
                    initColor(holder.ya1Tv, holder.ya1Img, yaStart[0], yaNow[0]);
                    initColorYa(holder.ya2Tv, holder.ya2Img, yaStart[1], yaNow[1]);
                    initColor(holder.ya3Tv, holder.ya3Img, yaStart[2], yaNow[2]);
                    // The handicap text is set again from the raw current value, so it shows even
                    // if initColorYa threw before setting it.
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
                String[] dx = SplitUtil.split(betBean.getDx(), "|");
                String[] dxNow = SplitUtil.split(dx[0], ",");
                if (dx.length >= 2) {
                    String[] dxStart = SplitUtil.split(dx[1], ",");
                    initColor(holder.daxiao1Tv, holder.daxiao1Img, dxStart[0], dxNow[0]);
                    initColorDx(holder.daxiao2Tv, holder.daxiao2Img, dxStart[1], dxNow[1]);
                    initColor(holder.daxiao3Tv, holder.daxiao3Img, dxStart[2], dxNow[2]);
                    // Set again for the same reason: initColorDx may throw on a line it cannot
                    // parse.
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
                String bifa[] = SplitUtil.split(betBean.getBifa(), "|");
                String bifa1[] = SplitUtil.split(bifa[0], ",");
                // Three "|" parts are required, one each for home win, draw and loss, with the
                // volume at index 5 of each.
                String bifa2[] = SplitUtil.split(bifa[1], ",");
                String bifa3[] = SplitUtil.split(bifa[2], ",");
                int a1 = Integer.parseInt(bifa1[5]);// 主胜
                int a2 = Integer.parseInt(bifa2[5]);// 主平
                int a3 = Integer.parseInt(bifa3[5]);// 主负
                // Summing as float makes each share a real fraction instead of integer division;
                // if all three counts are 0 the shares come out NaN and Math.round turns them into
                // 0.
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
                String[] rec = SplitUtil.split(betBean.getRecommend(), ",");
                // Codes 1, 2 and 3 map to home win, away win and draw; any other code leaves the
                // old text in place.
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
            // Redraws the list after the holder fields are changed.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows now and colours it against start: lower than start gets the down colour and arrow,
     * higher gets the up ones, equal is white with no arrow.
     */
    private void initColor(TextView tv, ImageView img, String start, String now) {
        try {
            // A value that does not parse skips both the text and the colour, leaving the view as
            // it was.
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
     * Same rule as initColor, but both handicap strings go through
     * FootballDetailMethod.changeYaPan before being compared as numbers.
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
     * Same rule as initColor for a total-goals line; a split line such as "2.5/3" counts as its
     * midpoint, 2.75.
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

    public void showHHDialogView(final int groupPosition, int childPosition, final ChildHolder holder, final Match match) {
        // One kind of game keys selections by match id, all others by item id; the same key is
        // used to read, copy back and remove the selection.
        final String key = GameConfig.isBD(gameId) ? match.getMatchid() : match.getItemid();
        // The current selection is cloned into tmpMatchCode so picks made in the dialog stay apart
        // from matchCode until confirm; cancel drops them.
        final ItemCode itemCode = matchCode.getItemCode(key);
        if (itemCode != null) {
            try {
                // If cloning fails the dialog opens with no earlier picks in tmpMatchCode.
                tmpMatchCode.putItemCode(key, itemCode.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_jczq_hh, null);
        final HHView holder2 = new HHView();
        holder2.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        holder2.homeTeamTv = (TextView) view.findViewById(R.id.tv_home_team);
        holder2.homeTeamNoTv = (TextView) view.findViewById(R.id.tv_home_team_no);
        holder2.visitTeamTv = (TextView) view.findViewById(R.id.tv_visit_team);
        holder2.visitTeamNoTv = (TextView) view.findViewById(R.id.tv_visit_team_no);
        holder2.comfirmButton = (Button) view.findViewById(R.id.btn_confirm);

        initRQSPFHolder(holder2, view);
        initSPFHolder(holder2, view);
        initBQCHolder(holder2, view);
        initJQSHolder(holder2, view);
        initCBFHolder(holder2, view);
        LogUtils.d("JzMatchAdapter", "getSale() : " + match.getSale());
        // Each bit of getSale() switches one play's content panel on: 1 handicap win-draw-loss, 2
        // correct score, 4 half/full time, 8 total goals, 0x10 win-draw-loss; a clear bit shows
        // that play's not-on-sale view instead.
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
        // The same bit layout in getIfsale() controls the single-match badge per play; a clear bit
        // hides that play's badge.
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

        // Option indexes run on across plays and must line up with ItemCode bits: 0-2
        // win-draw-loss, 3-5 handicap, 6-13 total goals, 14-44 correct score, 45-53 half/full
        // time.
        for (int j = 0; j <= 2; j++) {
            initItemView(true, j, match, tmpMatchCode, holder2.spfLayout[j], holder2.itemSpfTv[j], holder2.spfSpTv[j]);
        }
        for (int j = 0; j <= 2; j++) {
            initItemView(true, j + 3, match, tmpMatchCode, holder2.rqspfLayout[j], holder2.itemRqspfTv[j], holder2.rqspfSpTv[j]);
        }

        for (int j = 0; j <= 7; j++) {
            initItemView(true, j + 6, match, tmpMatchCode, holder2.jqsLayout[j], holder2.itemJqsTv[j], holder2.jqsSpTv[j]);
        }
        for (int j = 0; j <= 30; j++) {
            initItemView(true, j + 14, match, tmpMatchCode, holder2.cbfLayout[j], holder2.itemCbfSpTv[j], holder2.cbfSpTv[j]);
        }
        for (int j = 0; j < 9; j++) {
            initItemView(true, j + 45, match, tmpMatchCode, holder2.bqcLayout[j], holder2.itemBqcTv[j], holder2.bqcSpTv[j]);
        }

        holder2.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves matchCode untouched and only drops the picks made in the dialog.
                tmpMatchCode.clearItemCode();
                hhDialog.dialogCancel();
            }
        });
        holder2.comfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JCZQChildHolder holder1 = (JCZQChildHolder) holder;
                final ItemCode itemCode = tmpMatchCode.getItemCode(key);

                // A missing code or one with no bits set means nothing is picked, so the match's
                // entry is removed rather than stored empty.
                if ((itemCode == null) || (Long.bitCount(itemCode.getValue()) == 0)) {
                    matchCode.removeItemCode(key);
                    holder1.playInfoTv.setText("更多玩法");
                    holder1.playInfoTv.setTextColor(context.getResources().getColor(R.color.beidan_color));
                    holder1.playInfoTv.setBackgroundResource(com.keyboard.view.R.color.white);
                } else {
                    matchCode.putItemCode(key, itemCode);
                    holder1.playInfoTv.setText("已选 " + matchCode.getMatchItemNo(gameId, key) + "项");
                    holder1.playInfoTv.setTextColor(ContextCompat.getColor(context, com.keyboard.view.R.color.white));
                    holder1.playInfoTv.setBackgroundResource(R.color.center_buy_ren_gou);
                }

                // tmpMatchCode is cleared on both close paths, so the next dialog starts from a
                // fresh copy of matchCode.
                tmpMatchCode.clearItemCode();

                // The selected-match count on the bet screen is refreshed only when this adapter
                // belongs to that activity.
                if (context instanceof JzBetActivity) {
                    ((JzBetActivity) context).setMatchNoText("已选择" + matchCode.selectMatchNum(gameId) + "场比赛", true);
                }
                hhDialog.dialogCancel();
            }
        });
        hhDialog.showDialog();

        hhDialog.showView(view, DisplayUtil.getDisplayWidth(context) - 100);
    }
}
