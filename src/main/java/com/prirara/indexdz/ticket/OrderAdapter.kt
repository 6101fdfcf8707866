/*
 * Binds a list of TicketBean rows into item_completed_order2 cards showing the multiple, a short
 * ticket id, a trimmed time and the amount. Tapping a card opens a detail screen chosen from the
 * ticket's gameid, or from its type when gameid matches none of the listed codes. Every screen
 * gets the whole bean as a Serializable extra under "ticketBean". refresh swaps the backing list
 * and redraws every row.
 */
package com.prirara.indexdz.ticket

import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prirara.util.string.StringUtil
import com.elvito.caiyou.R

class OrderAdapter: BaseQuickAdapter<TicketBean, BaseViewHolder> {

    constructor(data: List<TicketBean>?) : super(R.layout.item_completed_order2, data)

    /**
     * Replaces the adapter's list reference outright rather than copying into it, then rebinds
     * every row.
     */
    fun refresh(data: List<TicketBean>?) {
        mData = data
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: TicketBean?) {
        if (item != null) {
            var outtime = item.outtime
            if (StringUtil.isNotEmpty(outtime)) {
                // A time at least 19 characters long, shaped like yyyy-MM-dd HH:mm:ss, is cut to
                // characters 5 to 15, giving "时间 MM-dd HH:mm"; shorter or empty values are shown
                // unchanged and get no prefix.
                if (outtime.length >= 19) {
                    outtime = "时间 " + outtime.substring(5, 16)
                }
            }
            if (helper != null) {
                helper.setText(R.id.mulTv, "${item.mulity} 倍")
                // Only the last six characters of ticketid are shown, so an id ending in 123456
                // displays as 123456.
                helper.setText(R.id.idTv, item.ticketid.substring(item.ticketid.length - 6))
                helper.setText(R.id.endTimeTv, outtime)
                helper.setText(R.id.tv_money, "￥ ${item.tmoney}")
            }

            // The listener is set again on every bind, so a recycled view opens the ticket it
            // currently shows.
            helper?.itemView?.setOnClickListener {
                // Each branch accepts a gameid with or without its leading zero, so "04" and "4"
                // both open the P3 detail screen.
                when {
                    item.gameid == "01" || item.gameid == "1" -> {
                        val intent = Intent(mContext, TicketDltDetailNewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("ticketBean", item)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                    item.gameid == "04" || item.gameid == "4" -> {
                        val intent = Intent(mContext, TicketP3DetailNewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("ticketBean", item)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                    item.gameid == "03" || item.gameid == "3" -> {
                        val intent = Intent(mContext, TicketP5DetailNewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("ticketBean", item)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                    item.gameid == "02" || item.gameid == "2" -> {
                        val intent = Intent(mContext, TicketQxcDetailNewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("ticketBean", item)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                    // Codes 5 and 6 share one detail screen.
                    item.gameid == "05" || item.gameid == "5" || item.gameid == "06" || item.gameid == "6" -> {
                        val intent = Intent(mContext, TicketZcDetailNewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("ticketBean", item)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                    item.gameid == "08" || item.gameid == "8" -> {
                        val intent = Intent(mContext, TicketZcBqcDetailNewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("ticketBean", item)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                    item.gameid == "07" || item.gameid == "7" -> {
                        val intent = Intent(mContext, TicketZcJqcDetailNewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("ticketBean", item)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                    else -> {
                        // type is checked only when gameid matched none of codes 1 to 8; type "3"
                        // gets its own screen, and anything else, including a null gameid, falls
                        // through to the generic one.
                        if(item.type == "3"){
                            val intent = Intent(mContext, TicketBdDetailNewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("ticketBean", item)
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        }else{
                            val intent = Intent(mContext, TicketDetailNewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("ticketBean", item)
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        }
                    }
                }

            }
        }

    }
}
