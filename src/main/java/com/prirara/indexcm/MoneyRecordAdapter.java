/*
 * Binds each cash record to one list row: it picks an icon from the game type found in the memo,
 * or else from the income/expense flag. It then writes the signed amount, the memo description and
 * a trimmed date, and sets a row click that opens a detail screen. The memo is parsed twice with
 * different rules. The first pass finds the icon; the second splits on "|" and "[" to pull out the
 * game id and project id that XClick uses. XClick then picks the target screen from the project
 * id's prefix.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.project.ProjectActivity;
import com.prirara.activity.record.ChaseDetailActivity;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.bean.CashRecord;
import com.prirara.bean.TradeBean;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.GameConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoneyRecordAdapter extends BaseQuickAdapter<CashRecord, BaseViewHolder> {

    /**
     * The fragment hands in its own list here and later passes that same list to setNewData.
     */
    public MoneyRecordAdapter(@Nullable List<CashRecord> data) {
        super(R.layout.item_money_record, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CashRecord item) {


        try {
            String memo = item.getCmemo();

            // Only the text before the first "|" is used to find the game type. A null memo throws
            // here and falls to the catch, which still sets an income or expense icon.
            int t = memo.indexOf('|');
            if (t >= 0) {
                memo = memo.split("\\|")[0];
            }

            // Each branch calls getGameTypeNoDefault again on the same memo, and the first of the
            // four codes that matches wins. Only when none matches does itype decide: 0 gets the
            // income icon, any other value the spent icon.
            if ("jz".equals(CmCommonMethod.getGameTypeNoDefault(memo))) {
                Picasso.with(mContext).load(R.drawable.circle_index_jz).into((ImageView) holder.getView(R.id.iv_gtype));
            } else if ("jl".equals(CmCommonMethod.getGameTypeNoDefault(memo))) {
                Picasso.with(mContext).load(R.drawable.circle_index_jl).into((ImageView) holder.getView(R.id.iv_gtype));
            } else if ("bd".equals(CmCommonMethod.getGameTypeNoDefault(memo))) {
                Picasso.with(mContext).load(R.drawable.circle_index_bd).into((ImageView) holder.getView(R.id.iv_gtype));
            } else if ("zc".equals(CmCommonMethod.getGameTypeNoDefault(memo))) {
                Picasso.with(mContext).load(R.drawable.circle_index_zc).into((ImageView) holder.getView(R.id.iv_gtype));
            } else if ((item.getItype() == 0)) {
                Picasso.with(mContext).load(R.drawable.ic_money_get).into((ImageView) holder.getView(R.id.iv_gtype));
            } else {
                Picasso.with(mContext).load(R.drawable.ic_money_used).into((ImageView) holder.getView(R.id.iv_gtype));
            }
        } catch (Exception e) {
            // Fallback when memo parsing or the game-type lookup throws. If even this fails, the
            // method returns and the row gets no amount, text, date or click handler.
            try {
                if ((item.getItype() == 0)) {

                    Picasso.with(mContext).load(R.drawable.ic_money_get).into((ImageView) holder.getView(R.id.iv_gtype));
                } else {
                    Picasso.with(mContext).load(R.drawable.ic_money_used).into((ImageView) holder.getView(R.id.iv_gtype));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }

        try {
            // An itype of 0 is shown as a red credit, e.g. an amount of 50 becomes "+50元"; every
            // other itype is shown as a blue debit, "-50元".
            if ((item.getItype() == 0)) {
                holder.setText(R.id.award, DisplayUtil.getSpanned(DisplayUtil.getRedString("+" + item.getImoney() + "元")));
            } else {
                holder.setText(R.id.award, DisplayUtil.getSpanned(DisplayUtil.getBlueString("-" + item.getImoney() + "元")));
            }

            holder.setText(R.id.gid, BizTypeUtil.getMemoDesc(item.getIbiztype(), item.getCmemo()));
            // Keeps characters 5 through 15 of the add date and drops its first five. A date
            // shorter than 16 characters throws, and the shared catch then skips the click wiring
            // below.
            holder.setText(R.id.date, item.getCadddate().substring(5, 16));

            /**点击详情**/
            final View view = holder.getView(R.id.root_view_ll);
            // For a memo shaped like gameId|projId[extra, items[0] is the game and projItems[0] is
            // projId. If the first part is not a game but a third part exists, both are read one
            // part later. A memo with no "|" makes items[1] throw, which is caught below.
            if (BizTypeUtil.viewDetail(item.getIbiztype())) {
                String[] items = SplitUtil.split(item.getCmemo(), "|");
                if (GameConfig.checkGame(items[0])) {
                    String[] projItems = SplitUtil.split(items[1], "[");
                    view.setClickable(true);
                    XClick xclick = new XClick(items[0], projItems[0]);
                    view.setOnClickListener(xclick);
                } else if (items.length > 2) {
                    if (GameConfig.checkGame(items[1])) {
                        String[] projItems = SplitUtil.split(items[2], "[");
                        view.setClickable(true);
                        view.setOnClickListener(new XClick(items[1], projItems[0]));
                    } else {
                        // Rows are recycled, so a handler left from an earlier record must be
                        // removed here.
                        view.setOnClickListener(null);
                    }
                } else {
                    view.setOnClickListener(null);
                }
            } else if ("114".equals(item.getIbiztype()) || "230".equals(item.getIbiztype()) || "231".equals(item.getIbiztype())) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String cmemo = item.getCmemo();
                            // hid is the text between the first "(" and the first ")", and game_id
                            // is its third and fourth characters: a memo "x(AB12CD)" gives hid
                            // "AB12CD" and game_id "12".
                            String hid = cmemo.substring(cmemo.indexOf("(") + 1, cmemo.indexOf(")"));
                            String game_id = hid.substring(2, 4);

                            Intent intent = new Intent(mContext, RecProjectNActivity.class);

                            intent.putExtra("game_id", game_id);
                            intent.putExtra("hid", hid);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            // This path is reached by a memo without parentheses or a hid under
                            // four characters; the listener is then removed so later taps on this
                            // row do nothing.
                            e.printStackTrace();
                            view.setOnClickListener(null);
                        }

                    }
                });
            } else {
                view.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: a "DG" prefix wins before "ZH" is looked for anywhere in projid. "CP" routes
     * here only for JCZQ games, and everything else opens the detail: ProjectActivity for pool and
     * number games, ProjectNewActivity for match games.
     */
    class XClick implements View.OnClickListener {
        /**
         * Set once per row by convert and read only when the row is tapped.
         */
        String gid;
        String projid;

        public XClick(String gid, String projid) {
            this.gid = gid;
            this.projid = projid;
        }

        @Override
        public void onClick(View v) {
            Log.d("accountcommenadapter", "projid : " + projid + " gid : " + gid);
            if (projid.startsWith("DG")) {
                Intent goDetail = new Intent(mContext, ProjectActivity.screenFor(gid));
                TradeBean trade = new TradeBean();
                trade.setGid(gid);                 //彩种ID
                trade.setHid(projid);
                goDetail.putExtra("key_trade", trade);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                // Activity context.
                goDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(goDetail);
            }//追号
            else if (projid.contains("ZH")) {
                Intent intent = new Intent(mContext, ChaseDetailActivity.class);
                intent.putExtra("key_gameId", gid);
                intent.putExtra("key_projectid", projid);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }//竞彩足球
            else if (projid.startsWith("CP") && GameConfig.isJCZQ(gid)) {
                Intent goDetail = new Intent(mContext, ProjectNewActivity.class);
                TradeBean trade = new TradeBean();
                trade.setGid(gid);    //彩种ID
                trade.setHid(projid);
                goDetail.putExtra("key_trade", trade);
                goDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(goDetail);
            } else if (projid.startsWith("PT")) {
                Intent goDetail = new Intent(mContext, RecProjectNActivity.class);
                goDetail.putExtra("game_id", gid);
                goDetail.putExtra("hid", projid);
                goDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(goDetail);
            } else {
                // Any other projid lands here, including a CP id whose gid isJCZQ rejects.
                Intent goDetail = new Intent(mContext, ProjectActivity.screenFor(gid));
                TradeBean trade = new TradeBean();
                trade.setGid(gid);    //彩种ID
                trade.setHid(projid);
                goDetail.putExtra("key_trade", trade);
                goDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(goDetail);
            }
        }
    }
}
