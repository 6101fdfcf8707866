/*
 * Binds each Project into one item_indexhm list row, filling the game name, nickname, guaranteed
 * share, sale progress, total amount, views and remaining amount. It also wires two tap targets. A
 * tap on the row opens the screen chosen by ProjectActivity.screenFor for the game, passing a
 * TradeBean that holds the game id and project id. A tap on the nickname opens HMZhanjiActivity
 * with the user and game fields as extras. Any exception while binding is printed, so a row can be
 * left only partly filled.
 */
package com.prirara.fragment.main.mainpager;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.project.ProjectActivity;
import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.bean.Project;
import com.prirara.bean.TradeBean;
import com.prirara.config.GameConfig;
import com.prirara.config.SystemConfig;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * The layout is fixed to item_indexhm; only the row data comes from the caller.
 */
public class IndexHMAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {



    public IndexHMAdapter(@Nullable List<Project> data) {
        super(R.layout.item_indexhm, data);


    }

    @Override
    protected void convert(BaseViewHolder helper,final Project item) {


        try {
            // GameConfig turns the game id into the label shown in the type field.
            helper.setText(R.id.tv_type, GameConfig.getGameName(item.getGameId()));
            helper.setText(R.id.tv_name,item.getCnickid());


            // The 100.0 makes the division floating-point, so the share is not cut off before
            // rounding; for example pnum 30 and nums 200 give 30*100.0/200 = 15.0, which rounds to
            // 15 and shows as "保15%".
            helper.setText(R.id.tv_bao,"保"+((int)Math.round(item.getPnum() * 100.0 / item.getNums()))+"%");
            helper.setText(R.id.tv_sale,item.getJindu()+"%");

            helper.setText(R.id.tv_allmoney,"¥"+item.getNums());

            helper.setText(R.id.tv_people, ""+item.getViews());
            helper.setText(R.id.tv_lastmoney, ""+item.getLnum());

            // The maximum is set to 100 so jindu is read as a percentage, the same value shown as
            // text in tv_sale.
            ProgressBar progressbar = helper.getView(R.id.progressbar);
            progressbar.setMax(100);
            progressbar.setProgress(item.getJindu());
            // The item is captured as final, so each listener opens the project that was bound to
            // this row.
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ProjectActivity.screenFor(item.getGameId()));
                TradeBean tradeBean = new TradeBean();
                tradeBean.setGid(item.getGameId());
                tradeBean.setHid(item.getCprojid());
                intent.putExtra("key_trade",tradeBean);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            });
            // This listener sits on a clickable child view, so a tap on the name opens the user
            // screen and does not also run the row listener.
            helper.getView(R.id.tv_name).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HMZhanjiActivity.class);
                intent.putExtra(SystemConfig.USER_NAME,item.getCnickid());
                intent.putExtra(SystemConfig.USER_ID,item.getUserid());
                intent.putExtra(SystemConfig.GAME_TYPE,item.getGameId());
                intent.putExtra(SystemConfig.HM_AUNUM,item.getAunum());
                mContext.startActivity(intent);
            });


        } catch (Exception e) {
            // A failure here only logs; the rest of the list still binds.
            e.printStackTrace();
        }








    }
}
