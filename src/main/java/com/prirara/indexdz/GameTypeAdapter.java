/*
 * Binds ProjectDzBean rows into the item_gametype layout. Each row shows a state icon, an optional
 * badge, a source icon, game type, amount, ids and end time. Tapping a row opens ProjectDzActivity
 * with a TradeBean carrying the game and project ids.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.TradeBean;
import com.prirara.indexcm.CmCommonMethod;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GameTypeAdapter extends BaseQuickAdapter<ProjectDzBean, BaseViewHolder> {

    public GameTypeAdapter(@Nullable List<ProjectDzBean> data) {
        super(R.layout.item_gametype, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProjectDzBean item) {
        try{
            // Chooses the state icon in order. An istate of "-1" gives ic_ticket_weizhifu.
            // Otherwise, a numeric istate of 3 or more gives ic_ticket_che. Otherwise, an icast of
            // 3 gives ic_ticket_yi, and anything else gives ic_ticket_wei. For example, istate "1"
            // with icast "3" shows ic_ticket_yi. A non-numeric value throws and skips the rest of
            // the row.
            if("-1".equals(item.getIstate())){
                Picasso.with(mContext)
                        .load(R.drawable.ic_ticket_weizhifu)
                        .into((ImageView) helper.getView(R.id.iv_state));
            }else{
                if(Integer.parseInt(item.getIstate())>=3){
                    Picasso.with(mContext)
                            .load(R.drawable.ic_ticket_che)
                            .into((ImageView) helper.getView(R.id.iv_state));
                }else{
                    if(Integer.parseInt(item.getIcast())==3){
                        Picasso.with(mContext)
                                .load(R.drawable.ic_ticket_yi)
                                .into((ImageView) helper.getView(R.id.iv_state));
                    }else{
                        Picasso.with(mContext)
                                .load(R.drawable.ic_ticket_wei)
                                .into((ImageView) helper.getView(R.id.iv_state));
                    }
                }
            }
            // iv_tipiao is shown only for tstate "1". An empty tstate leaves that view's
            // visibility as it was.
            if (StringUtil.isNotEmpty(item.getTstate())) {
                if ("1".equals(item.getTstate())) {
                    helper.getView(R.id.iv_tipiao).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_tipiao).setVisibility(View.GONE);
                }
            }
            // Only an isource of "3001" selects ic_source_alipay; every other value, including
            // null, selects ic_source_app.
            if("3001".equals(item.getIsource())){
                Picasso.with(mContext)
                        .load(R.drawable.ic_source_alipay)
                        .into((ImageView) helper.getView(R.id.iv_source));
            }else{
                Picasso.with(mContext)
                        .load(R.drawable.ic_source_app)
                        .into((ImageView) helper.getView(R.id.iv_source));
            }


            // The game id is mapped to display text by CmCommonMethod.getTypeNameCh.
            helper.setText(R.id.tv_gtype, CmCommonMethod.getTypeNameCh(item.getCgameid()));
            helper.setText(R.id.tv_money,"¥ "+item.getItmoney());
            helper.setText(R.id.tv_pid,item.getCprojid());
            helper.setText(R.id.tv_name,item.getCnickid());
            // The end time is cut by position: characters 5–9 go to the date view and 11–15 to the
            // time view. For a value shaped like yyyy-MM-dd HH:mm:ss these are MM-dd and HH:mm. A
            // string shorter than 16 characters throws and is caught below.
            helper.setText(R.id.tv_etime_d,item.getCendtime().substring(5,10)+" 截止");
            helper.setText(R.id.tv_etime_m,item.getCendtime().substring(11,16));

            // The TradeBean is passed under "key_trade". FLAG_ACTIVITY_NEW_TASK lets startActivity
            // run even when mContext is not an Activity.
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ProjectDzActivity.class);
                TradeBean tradeBean=new TradeBean();
                tradeBean.setGid(item.getCgameid());
                tradeBean.setHid(item.getCprojid());
                intent.putExtra("key_trade",tradeBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The "tstate" extra is added only when tstate is non-empty.
                if (StringUtil.isNotEmpty(item.getTstate())) {
                    intent.putExtra("tstate",item.getTstate());
                }
                mContext.startActivity(intent);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
