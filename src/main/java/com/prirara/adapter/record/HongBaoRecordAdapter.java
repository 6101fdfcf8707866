/*
 * Fills one ListView row per red-packet voucher, choosing the layout by playType. With "2" it uses
 * the deadline card and skips styling; any other value uses the usable card, with type colours and
 * an expiry hint. inflateContent works out validity from start and end, then sets the name, type
 * label, validity and balance, building the name and label as HTML through getHbName and showType.
 * playType must be non-null because equals is called on it.
 */
package com.prirara.adapter.record;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prirara.bean.HongBao;
import com.prirara.config.BizTypeUtil;
import com.prirara.util.DateUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class HongBaoRecordAdapter extends CommonAdapter<HongBao> {
    private int length = 10;
    List<HongBao> datas = new ArrayList<>();
    private String playType;


    public HongBaoRecordAdapter(Context context, List<HongBao> datas, String playType) {
        super(context, datas);
        this.datas = datas;
        this.playType = playType;
    }

    /**
     * Runs for each row and fetches views by id from the holder. Text fields are set on every
     * call, while styling and the expiry hint are touched only when playType is not "2".
     */
    public void inflateContent(ViewHolder holder, int position, HongBao data) {
        /**有效天数*/
        Date dataStart = DateUtil.parserDateTime(data.getStart());
        Date dataEnd = DateUtil.parserDateTime(data.getEnd());
        // start and end are parsed by one DateUtil and compared by the other's getDiff. A result
        // of 10 or more shows "永久有效"; below that, the raw end string follows "有效期:".
        int days = com.prirara.util.date.DateUtil.getDiff(dataEnd, dataStart, 1);

        /**赋值*/
        AutofitTextView hbName = (AutofitTextView) holder.getView(R.id.item_hongbao_name);
        TextView hbType = (TextView) holder.getView(R.id.item_hongbao_type);
        TextView hbData = (TextView) holder.getView(R.id.item_hongbao_date);
        TextView hbOutDate = (TextView) holder.getView(R.id.item_hongbao_outdate);
        TextView hbMoney = (TextView) holder.getView(R.id.item_hongbao_money);

        hbName.setText(Html.fromHtml(getHbName(data.getType(), data.getMax(), data.getMoney())));
        hbType.setText(Html.fromHtml(showType(data.getType(), data.getGid())));
        hbData.setText(days >= 10 ? "永久有效" : ("有效期:" + data.getEnd()));
        hbMoney.setText("¥" + data.getBalance());

        // Type 0 gets white text on bg_ticket_text_fill, and other types get the card text colour
        // on bg_ticket_text. Both branches set colour and background because rows are reused.
        if (!playType.equals("2")) {
            /**券类型样式*/
            if (data.getType() == 0) {//直用券白字
                hbType.setTextColor(mContext.getResources().getColor(com.keyboard.view.R.color.white));
                hbType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ticket_text_fill));
            } else {
                hbType.setTextColor(mContext.getResources().getColor(R.color.hongbaocardtext));
                hbType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ticket_text));
            }

            /**过期提示*/

            int days1 = com.prirara.util.date.DateUtil.getDiff(DateUtil.parserDateTime(data.getEnd()),
                    DateUtil.parserDateTime(com.prirara.util.date.DateUtil.getCurrentDateTime()), 5);

            // days1 compares end with the current time. The hint shows only when it falls between
            // 0 and 5 inclusive, so vouchers already past end or further off stay hidden.
            if (days1 <= 5 && days1 >= 0) {//在过期时间内，只显示5天内的
                hbOutDate.setVisibility(View.VISIBLE);
            } else {
                hbOutDate.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The layout depends on playType alone, so every row in one adapter uses the same card.
     */
    public int setItemLayout(int position) {
        return playType.equals("2") ? R.layout.view_hongbaocard_deadline : R.layout.view_hongbaocard_use;
    }

    /**
     * The label begins with BizTypeUtil.getHongbaoName(gid); type 0 ends in "直用券" and other types
     * end in "抵用券".
     */
    private String showType(int type, int gid) {
        if (type == 0)
            return "<span title='可分多次使用'>" + BizTypeUtil.getHongbaoName(gid) + "直用券</span>";
        else
            return "<span title='满足条件，一次使用完毕'>" + BizTypeUtil.getHongbaoName(gid) + "抵用券<span>";
    }

    /**
     * Type 0 reads "<money>元直用券". Other types read as a threshold: max "100" and money "10" give
     * "满100减10元".
     */
    private String getHbName(int type, String max, String money) {
        if (type == 0)
            return "<span title='额度'>" + money + "元直用券<span>";
        else
            return "<span title='额度'>满" + max + "减" + money + "元<span>";
    }
}
