/*
 * Renders each CashRecord as a row of the money-detail list: an icon, a signed coloured amount, a
 * memo description and a shortened date. It also wires the row to open a detail screen when the
 * record's memo points to a project. The memo string is split on "|" to find a game code and a
 * project id, and XClick then picks the target screen from the id's prefix. Rows are recycled by
 * RecyclerView, so each branch below either sets or clears the row's click listener.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.record.ChaseDetailActivity;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.bean.CashRecord;
import com.prirara.bean.TradeBean;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.GameConfig;
import com.prirara.indexcm.CmCommonMethod;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DzMoneyRecordAdapter extends BaseQuickAdapter<CashRecord, BaseViewHolder> {

    public DzMoneyRecordAdapter(@Nullable List<CashRecord> data) {
        super(R.layout.item_money_record, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CashRecord item) {
        // The part of cmemo before the first "|" is treated as a game code and mapped to one of
        // four game icons. Any other code falls back to an income or expense icon chosen by itype.
        try {
            String gameCode = item.getCmemo().split("\\|")[0];
            if ("jz".equals(CmCommonMethod.getGameTypeNoDefault(gameCode))) {
                Picasso.with(mContext).load(R.drawable.circle_index_jz).into((ImageView) helper.getView(R.id.iv_gtype));
            } else if ("jl".equals(CmCommonMethod.getGameTypeNoDefault(gameCode))) {
                Picasso.with(mContext).load(R.drawable.circle_index_jl).into((ImageView) helper.getView(R.id.iv_gtype));
            } else if ("bd".equals(CmCommonMethod.getGameTypeNoDefault(gameCode))) {
                Picasso.with(mContext).load(R.drawable.circle_index_bd).into((ImageView) helper.getView(R.id.iv_gtype));
            } else if ("zc".equals(CmCommonMethod.getGameTypeNoDefault(gameCode))) {
                Picasso.with(mContext).load(R.drawable.circle_index_zc).into((ImageView) helper.getView(R.id.iv_gtype));
            } else {
                // itype 0 is treated as money received throughout this adapter; it also selects
                // the red "+" amount below.
                if (item.getItype() == 0) {
                    Picasso.with(mContext).load(R.drawable.ic_money_get).into((ImageView) helper.getView(R.id.iv_gtype));
                } else {
                    Picasso.with(mContext).load(R.drawable.ic_money_used).into((ImageView) helper.getView(R.id.iv_gtype));
                }
            }
        } catch (Exception e) {
            // Reached when cmemo is null or a lookup fails, and shows the itype-based icon
            // instead. If even that fails, the row is left without new text or a listener.
            try {
                if (item.getItype() == 0) {
                    Picasso.with(mContext).load(R.drawable.ic_money_get).into((ImageView) helper.getView(R.id.iv_gtype));
                } else {
                    Picasso.with(mContext).load(R.drawable.ic_money_used).into((ImageView) helper.getView(R.id.iv_gtype));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }

        try {
            // The sign and colour follow itype: 0 gives red "+" text, anything else blue "-". For
            // an imoney of 5 that is "+5元" or "-5元".
            helper.setText(R.id.award, DisplayUtil.getSpanned(item.getItype() == 0 ? DisplayUtil.getRedString("+" + item.getImoney() + "元") : DisplayUtil.getBlueString("-" + item.getImoney() + "元")));
            helper.setText(R.id.gid, BizTypeUtil.getMemoDesc(item.getIbiztype(), item.getCmemo()));
            // Keeps characters 5 to 15, which for a timestamp shaped yyyy-MM-dd HH:mm:ss drops the
            // year and the seconds. A shorter string throws, and the catch below skips the rest of
            // this block.
            helper.setText(R.id.date, item.getCadddate().substring(5, 16));

            View view = helper.getView(R.id.root_view_ll);
            if (BizTypeUtil.viewDetail(item.getIbiztype())) {
                // Example: cmemo "G1|AB12[3]" splits to {"G1", "AB12[3]"}. If G1 passes checkGame,
                // the project id is "AB12", the text before the first "[".
                String cmemos[] = SplitUtil.split(item.getCmemo(), "|");

                if (GameConfig.checkGame(cmemos[0])) {
                    String[] caa = SplitUtil.split(cmemos[1], "[");
                    view.setClickable(true);
                    view.setOnClickListener(new XClick(cmemos[0],caa[0]));
                } else {
                    // Otherwise the game code may sit one field later, as in "x|G1|AB12[3]", which
                    // needs at least three fields.
                    if (cmemos.length > 2) {
                        if (GameConfig.checkGame(cmemos[1])) {
                            String[] caa = SplitUtil.split(cmemos[2], "[");
                            view.setClickable(true);
                            view.setOnClickListener(new XClick(cmemos[1],caa[0]));
                        } else {
                            view.setOnClickListener(null);
                        }
                    } else {
                        // Cleared so a recycled row does not keep a listener from an earlier
                        // record.
                        view.setOnClickListener(null);
                    }
                }
            }else if ("114".equals(item.getIbiztype())||"230".equals(item.getIbiztype())||"231".equals(item.getIbiztype())){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String memo = item.getCmemo();
                            // Example: memo "paid (AB05xyz)" gives projid "AB05xyz" and tid "05",
                            // its third and fourth characters. A memo without parentheses, or an
                            // id shorter than four characters, throws, and the catch drops this
                            // row's listener.
                            String projid = memo.substring(memo.indexOf("(") + 1, memo.indexOf(")"));
                            String tid = projid.substring(2, 4);
                            Intent intent = new Intent(mContext, RecProjectNActivity.class);
                            intent.putExtra("game_id", tid);
                            intent.putExtra("hid", projid);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.setOnClickListener(null);
                        }
                    }
                });
            }else {
                view.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Click handler for game-linked rows, holding the game id and project id parsed in convert.
     * onClick tests the id in a fixed order: a "DG" prefix, then "ZH" anywhere, then "CP" together
     * with GameConfig.isJCZQ(gid), then "PT", with ProjectDzActivity as the fallback. Because the
     * contains test comes before the later prefix tests, an id such as "CPZH1" opens
     * ChaseDetailActivity.
     */
    class XClick implements View.OnClickListener{
        String gid,projid;
        public XClick(String gid,String projid){
            this.gid = gid;
            this.projid = projid;
        }
        @Override
        public void onClick(View view) {
            Log.d("accountcommenadapter","projid : "+projid+" gid : "+gid);
            if (projid.startsWith("DG")) {
                Intent intent = new Intent(mContext, ProjectNewActivity.class);
                // ProjectNewActivity and ProjectDzActivity receive the ids wrapped in a TradeBean
                // under "key_trade". The other two targets take plain string extras.
                TradeBean bean = new TradeBean();
                bean.setGid(gid);
                bean.setHid(projid);
                intent.putExtra("key_trade", bean);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                if (projid.contains("ZH")){
                    Intent intent = new Intent(mContext, ChaseDetailActivity.class);
                    intent.putExtra("key_gameId", gid);
                    intent.putExtra("key_projectid", projid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }else if(projid.startsWith("CP") && GameConfig.isJCZQ(gid)){
                    Intent intent = new Intent(mContext, ProjectNewActivity.class);
                    TradeBean bean = new TradeBean();
                    bean.setGid(gid);
                    bean.setHid(projid);
                    intent.putExtra("key_trade", bean);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }else if(projid.startsWith("PT")){
                    Intent intent = new Intent(mContext, RecProjectNActivity.class);
                    intent.putExtra("game_id", gid);
                    intent.putExtra("hid", projid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, ProjectDzActivity.class);
                    TradeBean bean = new TradeBean();
                    bean.setGid(gid);
                    bean.setHid(projid);
                    intent.putExtra("key_trade", bean);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
