/*
 * Binds ReportBean rows into item_report2 cards of sales and award figures, adding one derived
 * value: the remaining award, computed as system award minus machine award.
 */
package com.prirara.indexdz.ticket

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prirara.util.FormatUtil
import com.prirara.util.string.StringUtil
import com.elvito.caiyou.R

class ReportAdapter : BaseQuickAdapter<ReportBean, BaseViewHolder>{

    constructor(data: List<ReportBean>?) : super(R.layout.item_report2, data)

    fun refresh(data: List<ReportBean>?) {
        mData = data
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: ReportBean?) {
        if (item != null) {
            var outtime = item.outtime
            if (StringUtil.isNotEmpty(outtime)) {
                // A time of at least 10 characters, shaped like yyyy-MM-dd, is cut to characters 5
                // to 9, giving MM-dd; shorter values pass through unchanged.
                if (outtime.length >= 10) {
                    outtime = outtime.substring(5, 10)
                }
            }
            // For example, sysmoney "100.5" and wmoney "30.25" give 70.25, which get2Point then
            // formats before it is shown.
            val remainingm = FormatUtil.str2double(item.sysmoney) - FormatUtil.str2double(item.wmoney)
            val remaining = FormatUtil.get2Point(remainingm.toString())
            // Each figure is shown through getNotNullStr with "--" as the fallback, while the time
            // on timeTv has no fallback.
            helper?.setText(R.id.saleMoneyTv,
                    FormatUtil.getNotNullStr(item.tmoney, "--"))
            helper?.setText(R.id.saleNumTv,
                    FormatUtil.getNotNullStr(item.mulity, "--"))
            helper?.setText(R.id.sysAwardTv,
                    FormatUtil.getNotNullStr(item.sysmoney, "--"))
            helper?.setText(R.id.machineAwardTv,
                    FormatUtil.getNotNullStr(item.wmoney, "--"))
            helper?.setText(R.id.awardNumTv,
                    FormatUtil.getNotNullStr(item.money, "--"))
            helper?.setText(R.id.awardRemainTv,
                    FormatUtil.getNotNullStr(remaining, "--"))
            helper?.setText(R.id.timeTv, outtime)
        }


    }
}
