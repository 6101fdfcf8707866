/*
 * Binds TicketBean entries into the R.layout.item_ticket2 row layout through BaseQuickAdapter's
 * convert callback, which the library calls for each row it shows. Each row shows a type label,
 * multiplier, amount, the last six characters of the ticket id, a circle icon chosen by comparing
 * GameConfig.getGtype_b with "1" to "9", and a date and a time cut from the end time. The id text
 * is registered as a child click target, so taps on it reach the item-child-click listener that
 * the owner sets on this adapter.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class TicketAdapter extends BaseQuickAdapter<TicketBean,BaseViewHolder>{

    public TicketAdapter(@Nullable List<TicketBean> data) {
        super(R.layout.item_ticket2, data);
    }


    /**
     * Stores the caller's list itself, not a copy, so later edits to that list appear after the
     * next notify; notifyDataSetChanged rebinds every row because no per-item change is reported.
     */
    public void refresh(List<TicketBean> data) {
        mData=data;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketBean item) {
        // Any exception while binding is printed and swallowed, so one bad TicketBean leaves only
        // its own row partly filled instead of stopping the list.
        try {
            if (item!=null) {
                helper.setText(R.id.tv_gtype, GameConfig.getGtypeCn(item.getGameid()))
                        .setText(R.id.mulTv,item.getMulity()+" 倍")
                        .setText(R.id.moneyTv,"￥ "+item.getTmoney())
                ;
                if (StringUtil.isNotEmpty(item.getTicketid())) {
                    // Keeps the last six characters, e.g. an id of length 10 gives substring(4);
                    // an id shorter than six throws, which jumps to the catch and skips the icon,
                    // end-time text and click registration below for that row.
                    helper.setText(R.id.idTv,item.getTicketid().substring(item.getTicketid().length()-6));
                }
                // If none of the nine codes match, nothing is loaded, so a recycled row keeps
                // whichever icon it showed last.
                if ("1".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_jz).into((ImageView) helper.getView(R.id.iv_gtype));
                }else if ("2".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_jl).into((ImageView) helper.getView(R.id.iv_gtype));
                }else if ("3".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_bd).into((ImageView) helper.getView(R.id.iv_gtype));
                }else if ("4".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_kp).into((ImageView) helper.getView(R.id.iv_gtype));
                }else if ("5".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_dlt).into((ImageView) helper.getView(R.id.iv_gtype));
                }else if ("6".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_p3).into((ImageView) helper.getView(R.id.iv_gtype));
                }else if ("7".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_p5).into((ImageView) helper.getView(R.id.iv_gtype));
                }else if ("8".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_qxc).into((ImageView) helper.getView(R.id.iv_gtype));
                }else if ("9".equals(GameConfig.getGtype_b(item.getGameid()))) {
                    Glide.with(mContext).load(R.drawable.circle_index_zc).into((ImageView) helper.getView(R.id.iv_gtype));
                }
                String stime = item.getEndtime();
                String time_d="";
                String time_m="";

                // The length check covers both substrings, which need at least 16 characters; for
                // a value shaped yyyy-MM-dd HH:mm:ss, indexes 5 to 9 give MM-dd and 11 to 15 give
                // HH:mm, while shorter or empty values leave both parts empty and the label reads
                // only " 截止".
                if (StringUtil.isNotEmpty(stime)&&stime.length()>=19) {
                    time_d=stime.substring(5,10);
                    time_m=stime.substring(11,16);
                }
                helper.setText(R.id.tv_etime_d, time_d+" 截止")
                        .setText(R.id.tv_etime_m, time_m)
                        .addOnClickListener(R.id.idTv)
                ;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
