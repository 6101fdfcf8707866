/*
 * Renders a flat list that mixes date headers (type 1) and bet records (type 2), as built by
 * BetRecordTabFragment.getPinnedList. Header rows show only their date text. Record rows show the
 * game name, pid, time of day, stake, a coloured result string and a game-type icon. refresh
 * replaces the whole backing list at once instead of appending to it.
 */
package com.prirara.indexcm;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.base.BaseHeaderAdapter;
import com.prirara.bean.BuyRecord;
import com.prirara.bean.PinnedHeaderBean;
import com.prirara.config.GameConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BetRecordNewAdapter extends BaseHeaderAdapter<PinnedHeaderBean<BuyRecord>> {

    public BetRecordNewAdapter(List<PinnedHeaderBean<BuyRecord>> mData) {
        super(mData);
    }

    @Override
    protected void addItemTypes() {
        // These view-type numbers must match the type values given to PinnedHeaderBean and the
        // Builder(1) in the fragment, which pins rows of type 1.
        addItemType(1, R.layout.item_header_brown);
        addItemType(2, R.layout.item_record_bet_new);
    }

    public void refresh(List<PinnedHeaderBean<BuyRecord>> list) {
        // A null list is ignored, so the rows currently shown stay on screen.
        if (list != null) {
            this.mData = list;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PinnedHeaderBean<BuyRecord> item) {
        switch (helper.getItemViewType()) {
            case 1:
                String headerName = item.getPinnedHeaderName();
                helper.setText(R.id.dateTv, headerName);
                break;
            case 2:
                BuyRecord data = item.getData();
                // gid "200" is labelled 刮刮乐 directly instead of being looked up through
                // GameConfig.
                if ("200".equals(data.getGid())) {
                    helper.setText(R.id.gid, "刮刮乐");
                } else {
                    helper.setText(R.id.gid, GameConfig.getGameName(data.getGid()));
                }
                helper.setText(R.id.pid, data.getPid());
                // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" buydate give HH:mm. This requires
                // buydate to be at least 16 characters long.
                helper.setText(R.id.date, data.getBuydate().substring(11, 16));
                if ("200".equals(data.getGid())) {
                    helper.setText(R.id.money, "代购：" + data.getMoney() + "元");
                } else {
                    // getMoneyStr returns the money value, or "--" when it is empty, followed by
                    // 元; for example, "20" becomes "20元".
                    helper.setText(R.id.money, getMoneyStr(data.getProjid(), data.getMoney()));
                }
                TextView award = helper.getView(R.id.award);
                award.setText(Html.fromHtml(getBetInfo(data)));
                if ("jz".equals(CmCommonMethod.getGameType(item.getData().getGid()))) {
                    Picasso.with(mContext).load(R.drawable.circle_index_jz).into((ImageView) helper.getView(R.id.iv_gtype));
                } else if ("jl".equals(CmCommonMethod.getGameType(item.getData().getGid()))) {
                    Picasso.with(mContext).load(R.drawable.circle_index_jl).into((ImageView) helper.getView(R.id.iv_gtype));
                } else if ("bd".equals(CmCommonMethod.getGameType(item.getData().getGid()))) {
                    Picasso.with(mContext).load(R.drawable.circle_index_bd).into((ImageView) helper.getView(R.id.iv_gtype));
                } else if ("zc".equals(CmCommonMethod.getGameType(item.getData().getGid()))) {
                    Picasso.with(mContext).load(R.drawable.circle_index_zc).into((ImageView) helper.getView(R.id.iv_gtype));
                }
                break;
        }
    }


    /**
     * 金额文字，空时显示 "--"
     */
    private String getMoneyStr(String projId, String money) {
        String str = "";
        String pre = "元";
        str = FormatUtil.getNotNullStr(money, "--") + pre;

        if (StringUtil.isNotEmpty(projId) && !projId.startsWith("DG") && !projId.startsWith("HM")) {
            projId.startsWith("CP");
        }
        return str;
    }

    /**
     * Builds an HTML-capable result string from cancel, award, ireturn and the money fields. When
     * cancel is 0: if award is 0 the result is grey 未开奖; if ireturn is 2 it is red 已中奖X元 when
     * rmoney > 0 and 未中奖 otherwise; any other ireturn gives 未结算. When cancel is 1 or 2: if award
     * is 0 the result is 已撤单; otherwise it is deep blue 已中奖X元(撤单) when amoney > 0 and 已撤单
     * otherwise. Any other cancel value returns "". rmoney and amoney must parse as numbers.
     */
    private String getBetInfo(BuyRecord record) {
        String awardResult = "";
        switch (record.getCancel()) {
            case 0://未撤单
                if (record.getAward() == 0) {
                    awardResult = DisplayUtil.getGreyString("未开奖");
                } else {
                    if (record.getIreturn() == 2) {
                        if (Double.parseDouble(record.getRmoney()) > 0) {
                            awardResult = DisplayUtil.getRedString("已中奖" + record.getRmoney() + "元");
                        } else {
                            awardResult = "未中奖";
                        }
                    } else {
                        awardResult = "未结算";
                    }
                }
                break;
            case 1:
            case 2:
                if (record.getAward() == 0) {
                    awardResult = "已撤单";
                } else {
                    if (Double.parseDouble(record.getAmoney()) > 0) {
                        awardResult = DisplayUtil.getDeepBlueString("已中奖" + record.getAmoney() + "元(撤单)");
                    } else {
                        awardResult = "已撤单";
                    }
                }
                break;
        }
        return awardResult;
    }
}
