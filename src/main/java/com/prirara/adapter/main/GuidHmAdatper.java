/*
 * Feeds group-purchase projects into a ListView, one row per Project, using a view holder cached
 * in each row view's tag. Each row shows the game name, a circular progress ring with a guarantee
 * hint, the starter's name, amounts, follower count, record icons and level. Tapping the main
 * block hands the whole list and the position to GoHmDetailOnClickListener. Tapping the name opens
 * HMZhanjiActivity with the starter's name, id, game and level.
 */
package com.prirara.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.bean.Project;
import com.prirara.bridge.GoHmDetailOnClickListener;
import com.prirara.config.GameConfig;
import com.prirara.config.SystemConfig;
import com.prirara.ui.smoothProgressBar.HMCircleProgressView;
import com.prirara.util.PublicMethod;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 热门合买的的适配器
 *
 */

public class GuidHmAdatper extends BaseAdapter {

    private List<Project> mList;
    private Context mContext;

    public GuidHmAdatper(Context context, List<Project> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Swaps the list reference and redraws; getCount and getView read mList directly, so it must
     * not be null.
     */
    public void refresh(List<Project> mList) {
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
        // Child lookups run only when a row view is first inflated; recycled views reuse the
        // holder stored in their tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_guid_hm_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Project project = mList.get(position);

        // Any positive iorder marks a pinned project and shows the top badge; otherwise the badge
        // is hidden, because the row may be recycled from a pinned one.
        if (project.getIorder() > 0) {
            holder.hm_top.setVisibility(View.VISIBLE);
        } else {
            holder.hm_top.setVisibility(View.GONE);
        }

        holder.hm_gid.setText(GameConfig.getGameName(project.getGameId()));
        holder.hmCircleProgressView.setProgress(project.getJindu());
        // The guarantee share is pnum over nums as a percentage, rounded to the nearest whole
        // number; the 1.0 forces floating-point division, so 3 of 8 gives 37.5 and shows 38. A
        // fully sold project with a guarantee gets the "(已清)" prefix and no percent sign, and with
        // no guarantee the hint is just "进度".
        if (project.getJindu() == 100 && project.getPnum() > 0) {
            // 保底的用户,显示已保底
            holder.hmCircleProgressView.setmTxtHint2("(已清)保" + (int) Math.round(100 * project.getPnum() * 1.0 / project.getNums()));
        } else {
            if (project.getPnum() == 0) {
                holder.hmCircleProgressView.setmTxtHint2("进度");
            } else {
                holder.hmCircleProgressView.setmTxtHint2("保" + (int) Math.round(100 * project.getPnum() * 1.0 / project.getNums()) + "%");
            }
        }
        holder.hm_user_name.setText(project.getCnickid());

        // Concatenating with "" hands setText text, not a number.
        holder.hm_money.setText(project.getMoney() + "");
        holder.hm_follower.setText(project.getViews() + "");
        holder.hm_left_money.setText(project.getLnum() + "");

        // The same aunum value drives both the record icons and the level label.
        PublicMethod.setRecordView(mContext, holder.hm_record, project.getAunum());

        holder.hm_level.setText(project.getAunum() + "级");

        // New listeners are attached on every bind, so a recycled row never keeps the previous
        // project's handlers.
        holder.hm_recommond_group.setOnClickListener(new GoHmDetailOnClickListener(mContext, mList, position));

        holder.hm_user_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HMZhanjiActivity.class);
                intent.putExtra(SystemConfig.USER_NAME, project.getCnickid());
                intent.putExtra(SystemConfig.USER_ID, project.getUserid());
                intent.putExtra(SystemConfig.GAME_TYPE, project.getGameId());
                intent.putExtra(SystemConfig.HM_AUNUM, project.getAunum());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation, so getView avoids repeated
     * findViewById calls.
     */
    class ViewHolder {
        ImageView hm_top;
        LinearLayout hm_recommond_group;
        TextView hm_gid, hm_user_name, hm_money, hm_follower, hm_left_money;
        HMCircleProgressView hmCircleProgressView;
        LinearLayout hm_record;
        TextView hm_level;

        public ViewHolder(View convertView) {
            hm_recommond_group = (LinearLayout) convertView.findViewById(R.id.hm_recommend_group);
            hm_record = (LinearLayout) convertView.findViewById(R.id.ll_record);
            hm_top = (ImageView) convertView.findViewById(R.id.item_hm_center_recommend);
            hm_gid = (TextView) convertView.findViewById(R.id.hm_gid);
            hm_user_name = (TextView) convertView.findViewById(R.id.hm_user_name);
            hm_money = (TextView) convertView.findViewById(R.id.hm_money);
            hm_follower = (TextView) convertView.findViewById(R.id.hm_follower);
            hm_left_money = (TextView) convertView.findViewById(R.id.hm_left_money);
            hmCircleProgressView = (HMCircleProgressView) convertView.findViewById(R.id.item_center_hm_circle);
            hm_level = (TextView) convertView.findViewById(R.id.item_hm_level);
        }
    }
}
