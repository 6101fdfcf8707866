/*
 * Lists shared recommendation plans in a ListView, one row per RecommendBean, using a view holder
 * cached in each row view's tag. Each row shows the author's avatar and name, game name with play
 * type, deadline, follower count, return multiple, plan amount and result record. Tapping the row
 * or its follow button opens the plan in RecProjectNActivity by game id and plan id. Tapping the
 * avatar opens the author's page in RecUserNActivity.
 */
package com.prirara.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.bean.RecommendBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 推荐方案的适配器
 */

public class GuidRecAdapter extends BaseAdapter {
    private List<RecommendBean> mList;
    private Context mContext;

    public GuidRecAdapter(Context mContext, List<RecommendBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list reference and redraws; the list must not be null, because getCount reads
     * its size.
     */
    public void refresh(List<RecommendBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are inflated once and then recycled with the holder from their tag, so every
        // field below is rewritten on each bind.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_today_share, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecommendBean bean = mList.get(position);
        holder.nameTv.setText(bean.getNickid());

        String gameName = GameConfig.getGameName(bean.getGameid());
        // Joins the game name, formatted by DisplayUtil.getBlackString, two spaces and the play
        // type derived from the plan's codes, then renders the result through
        // DisplayUtil.getSpanned.
        String type = StringUtil.getRecommonType(bean.getCodes());
        String gameType = DisplayUtil.getBlackString(gameName) + "  " + type;
        holder.gameTypeTv.setText(DisplayUtil.getSpanned(gameType));
        // Deadlines longer than 16 characters are cut to characters 5 through 15. For text shaped
        // like "YYYY-MM-DD hh:mm:ss" that keeps "MM-DD hh:mm", dropping the year and seconds.
        // Shorter values are shown unchanged.
        if (bean.getEndtime().length() > 16) {
            holder.endTimeTv.setText("截止 : " + bean.getEndtime().substring(5, 16));
        } else {
            holder.endTimeTv.setText("截止 : " + bean.getEndtime());
        }
        holder.followNumTv.setText(bean.getViews());  //跟单人数
        // Both values arrive as strings and must parse as numbers, otherwise NumberFormatException
        // is thrown while the row binds. The multiple is expected profit over plan amount, rounded
        // to nearest: 450 over 100 is 4.5 and shows 5.
        double iPreprofit = Double.parseDouble(bean.getIpreprofit()); //跟单收益
        int allMoney = Integer.parseInt(bean.getMoney()); //方案总金额
        holder.beishuTv.setText(String.valueOf(Math.round(iPreprofit / allMoney)));
        holder.moneyTv.setText(bean.getMoney());

        // Without a user id no request is made and the default avatar is set directly. Otherwise
        // Picasso loads the avatar and shows the same default image while loading or on error.
        if (StringUtil.isEmpty(bean.getUserid())) {
            holder.headView.setImageResource(R.drawable.default_user);
        } else {
            Picasso.with(mContext)
                    .load(ProtocolConfig.getHeadImgUrl(bean.getUserid(), ProtocolConfig.TYPE_100))
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into(holder.headView);
        }

        // The row and the follow button start the same screen with identical extras.
        holder.rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecProjectNActivity.class);
                intent.putExtra("game_id", bean.getGameid());
                intent.putExtra("hid", bean.getPlanid());
                mContext.startActivity(intent);
            }
        });

        // An avatar tap leads to the author's page rather than to the plan.
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecUserNActivity.class);
                intent.putExtra("user_id", bean.getUserid());
                mContext.startActivity(intent);
            }
        });

        holder.followBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecProjectNActivity.class);
                intent.putExtra("game_id", bean.getGameid());
                intent.putExtra("hid", bean.getPlanid());
                mContext.startActivity(intent);
            }
        });
        holder.zhanjiTv.setText(bean.getZhanji());

        return convertView;
    }

    /**
     * Caches the row's child views, found once at inflation.
     */
    class ViewHolder {
        LinearLayout rootLl;
        ImageView headView;
        TextView nameTv;
        TextView zhanjiTv;
        Button followBt;
        TextView gameTypeTv;
        ImageView gameTypeIv;
        TextView endTimeTv;
        TextView followNumTv;
        TextView beishuTv;
        TextView moneyTv;

        public ViewHolder(View convertView) {
            headView = (ImageView) convertView.findViewById(R.id.img_head);
            nameTv = (TextView) convertView.findViewById(R.id.item_share_name_tv);
            zhanjiTv = (TextView) convertView.findViewById(R.id.item_share_zhanji_tv);
            followBt = (Button) convertView.findViewById(R.id.item_recommon_go_buy);
            gameTypeTv = (TextView) convertView.findViewById(R.id.item_recommon_game_type);
            gameTypeIv = (ImageView) convertView.findViewById(R.id.item_recommon_game_type_img);
            endTimeTv = (TextView) convertView.findViewById(R.id.item_end_of_share_time);
            followNumTv = (TextView) convertView.findViewById(R.id.tv_share_user_number);
            beishuTv = (TextView) convertView.findViewById(R.id.tv_share_user_return);
            moneyTv = (TextView) convertView.findViewById(R.id.tv_share_user_amout);
            rootLl = (LinearLayout) convertView.findViewById(R.id.item_recommon_root_ll);
        }
    }
}
