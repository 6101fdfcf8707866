/*
 * Binds each TicketInfo to a row with its sequence number, play type and multiple, a bonus column,
 * and a nested list of the ticket's match lines. The isAward flag, fixed at construction, decides
 * whether the bonus shows as a number or "--" and whether the ticket view block is visible at all.
 * Each bind builds a fresh ProjectTicketItemAdapter, which colours its rows as a win when the tax
 * value is above zero.
 */
package com.prirara.adapter.project;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.TicketInfo;
import com.prirara.ui.recyclerview.DividerItemDecoration;
import com.prirara.util.FormatUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class ProjectTicketAdapter extends BaseQuickAdapter<TicketInfo, BaseViewHolder> {

    boolean isAward;

    public ProjectTicketAdapter(@Nullable List<TicketInfo> data, boolean isAward) {
        super(R.layout.item_project_ticket, data);
        this.isAward = isAward;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketInfo item) {
        if (item == null) {
            return;
        }
        String playType = FormatUtil.getNotNullStr(item.getPlayType(), "");
        String multiple = FormatUtil.getNotNullStr(item.getMul(), "");
        // A null or empty tax gives 0. Otherwise the tax is parsed, formatted by
        // MathUtil.bonusFormat and parsed back, and Double.parseDouble throws
        // NumberFormatException on non-numeric text at either step.
        double bonus = StringUtil.isNotEmpty(item.getTax())?Double.parseDouble(MathUtil.bonusFormat(Double.parseDouble(item.getTax()))):0;

        String awardText = "";
        if (isAward) {
            // Appending a double to the empty string gives its Java text form, so a zero bonus
            // appears as "0.0".
            awardText += bonus;
        } else {
            awardText = "--";
        }
        // Rows are numbered from 1 by adding one to the adapter position.
        helper.setText(R.id.numTv, "" + (helper.getAdapterPosition() + 1))
                .setText(R.id.playTypeTv, playType + "\n" + multiple + "倍")
                .setText(R.id.bonusTv,awardText); //奖金

        if (isAward) {
            helper.getView(R.id.ll_ticketview).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_ticketview).setVisibility(View.GONE);
        }

        // The same tax value decides the win colour of the nested rows; zero or below counts as no
        // win.
        boolean winFlag = FormatUtil.str2double(item.getTax()) > 0;

        List<String> list = item.getMatchTicketListSimple();

        ProjectTicketItemAdapter adapter = new ProjectTicketItemAdapter(list, winFlag);//适配数据
        // The divider is built on every bind; the gray drawable is set only when a context exists
        // and the resource resolves.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 1);
        //设置分割线
        if (mContext != null && ContextCompat.getDrawable(mContext, R.drawable.divider_gray) != null) {
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_gray));
        }
        //初始化数据
        RecyclerViewUtils.initCommonRecyclerView(mContext, (RecyclerView) helper.getView(R.id.itemRecyclerView), adapter,
                dividerItemDecoration);

        // Registers checkTv with the adapter's child-click mechanism, so the click is handled by
        // whatever child-click listener the adapter is given.
        helper.addOnClickListener(R.id.checkTv);
    }
}
