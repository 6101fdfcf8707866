/*
 * Binds purchase records, grouped under date headers, into a RecyclerView: view type 1 is a header
 * row showing the header name, and type 2 is a record row. For a record row, convert fills in the
 * game name, the period, the buy time (characters 11–15 of buydate, which is HH:mm in a
 * "yyyy-MM-dd HH:mm:ss" value), the amount and the result. getMoneyStr builds the amount text.
 * getBetInfo builds the result as HTML that Html.fromHtml parses. refresh swaps the whole backing
 * list and redraws.
 */
package com.prirara.adapter.record;

import android.text.Html;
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

import java.util.List;

public class BetRecordAdapter extends BaseHeaderAdapter<PinnedHeaderBean<BuyRecord>> {


    public BetRecordAdapter(List<PinnedHeaderBean<BuyRecord>> data) {
        super(data);
    }

    public void refresh(List<PinnedHeaderBean<BuyRecord>> data) {
        if (data != null) {
            // The list reference is assigned, not copied, so later changes the caller makes to it
            // appear after the next redraw. A null list is ignored and the old rows stay.
            mData = data;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void addItemTypes() {
        addItemType(1, R.layout.item_pinned_header_date);
        addItemType(2, R.layout.item_record_bet);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinnedHeaderBean<BuyRecord> item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.dateTv, item.getPinnedHeaderName());
                break;
            case 2:
                BuyRecord buyRecord = item.getData();

                //gid
                if ("200".equals(buyRecord.getGid())) {
                    // Game id "200" is shown as scratch card ("刮刮乐") and also gets its own fixed
                    // amount text below. Any other id is looked up through GameConfig.
                    helper.setText(R.id.gid, "刮刮乐");
                } else {
                    helper.setText(R.id.gid, GameConfig.getGameName(buyRecord.getGid()));
                }

                //pid
                helper.setText(R.id.pid, "第" + buyRecord.getPid() + "期");

                //date
                helper.setText(R.id.date, buyRecord.getBuydate().substring(11, 16));

                //money
                if ("200".equals(buyRecord.getGid())) {//刮刮乐特殊处理
                    helper.setText(R.id.money, "代购：" + buyRecord.getMoney() + "元");
                } else {
                    helper.setText(R.id.money,getMoneyStr(buyRecord.getProjid(),buyRecord.getMoney()));
                }

                //award
                TextView award = helper.getView(R.id.award);
                award.setText(Html.fromHtml(getBetInfo(buyRecord)));

                break;

        }
    }


    /**
     * Picks the amount template from the first two letters of projid: "DG", "HM" and "CP" each
     * select their own string resource with the amount filled in. An empty projid or any other
     * prefix returns an empty string, so the field shows blank. The amount falls back to "--"
     * through FormatUtil.getNotNullStr.
     */
    private String getMoneyStr(String projid,String money){
        String hintStr="";
        money=FormatUtil.getNotNullStr(money,"--");
        if(StringUtil.isNotEmpty(projid)){
            if(projid.startsWith("DG")){
                hintStr = mContext.getString(R.string.bet_money_dg, money);
            }else if(projid.startsWith("HM")){
                hintStr = mContext.getString(R.string.bet_money_hm, money);
            }else if(projid.startsWith("CP")){
                hintStr = mContext.getString(R.string.bet_money_cp, money);
            }
        }
        return hintStr;
    }

    /**
     * 中奖情况
     */
    private String getBetInfo(BuyRecord data) {

        // The result depends first on cancel: 0 is a normal order, 1 and 2 are cancelled orders,
        // and any other value returns the empty string. Example: cancel 0, award 1, ireturn 2 and
        // rmoney "12.5" give the red "已中奖12.5元", while rmoney "0" gives the plain "未中奖".
        String str = "";
        switch (data.getCancel()) {//是否撤单
            case 0://正常
                if (data.getAward() == 0) {//判断是否开奖
                    str = DisplayUtil.getGreyString("未开奖");
                } else {
                    // Only ireturn 2 counts as settled; a drawn order with any other value shows
                    // "未结算". rmoney must parse as a number, or parseDouble throws.
                    if (data.getIreturn() == 2) {
                        if (Double.parseDouble(data.getRmoney()) > 0) {
                            str = DisplayUtil.getRedString("已中奖" + data.getRmoney() + "元");
                        } else {
                            str = "未中奖";
                        }
                    } else {
                        str = "未结算";
                    }
                }

                break;
            case 1:
            case 2:
                //已撤单
                if (data.getAward() == 0) {//判断是否开奖
                    str = "已撤单";
                } else {
                    // A cancelled order that was still drawn can show a win taken from amoney, in
                    // deep blue with a cancellation note. amoney must also be numeric.
                    if (Double.parseDouble(data.getAmoney()) > 0) {
                        str = DisplayUtil.getDeepBlueString("已中奖" + data.getAmoney() + "元(撤单)");
                    } else {
                        str = "已撤单";
                    }
                }
                break;
        }


        return str;

    }
}
