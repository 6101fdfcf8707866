/*
 * Drives an expandable list where each group is one ZqMatchBean and each group has exactly one
 * child row. getGroupView fills the header with team and match names and an expand arrow.
 * getChildView shows the SPF and RSPF sections according to the bean's betCodes string, clears all
 * highlights through cleanViewState, then re-highlights the 0, 1 and 3 picks parsed from that
 * string. The list is held by reference from the constructor, so the owner must call
 * notifyDataSetChanged after changing it.
 */
package com.prirara.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.bean.ttyq.ZqMatchBean;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class TtyqZqExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Kept as passed in, not copied; group positions index straight into it, so its order is the
     * display order.
     */
    private List<ZqMatchBean> zqMatchBeanList;
    private Context context;

    public TtyqZqExpandableAdapter(Context context, List<ZqMatchBean> zqMatchBeanList) {
        this.context = context;
        this.zqMatchBeanList = zqMatchBeanList;
    }


    @Override
    public int getGroupCount() {
        return zqMatchBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every match has exactly one child, the bet-detail row; getChild returns null because
        // getChildView reads the group's bean directly.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return zqMatchBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so hasStableIds reports false: an id does not follow its match
        // when the list is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A recycled header is reused when passed in; every text and the arrow are set below, so
        // nothing from its previous group remains.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item_ttyq_match, null);
        }
        TextView tvLeft = convertView.findViewById(R.id.tv_team_left);
        TextView tvRight = convertView.findViewById(R.id.tv_team_right);
        TextView tvMatch = convertView.findViewById(R.id.tv_match);
        ImageView imgExpand = convertView.findViewById(R.id.img_expand);

        ZqMatchBean lqMatchBean = zqMatchBeanList.get(groupPosition);
        tvLeft.setText(lqMatchBean.getHn());
        tvRight.setText(lqMatchBean.getVn());
        tvMatch.setText(lqMatchBean.getCname());
        // The arrow follows the isExpanded flag passed on each redraw.
        imgExpand.setImageResource(isExpanded?R.drawable.expand_open: R.drawable.expand_normal);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ttyq_zq, null);
        }
        // A new holder is filled on every call by looking the views up again; it is not stored on
        // the view.
        ChildViewHolder childViewHolder = new ChildViewHolder();
        childViewHolder.spfView = convertView.findViewById(R.id.view_spf);
        childViewHolder.spf3Tv = convertView.findViewById(R.id.tv_spf_3);
        childViewHolder.spf3CheckTv = convertView.findViewById(R.id.tv_spf_3_checked);
        childViewHolder.spf1Tv = convertView.findViewById(R.id.tv_spf_1);
        childViewHolder.spf1CheckTv = convertView.findViewById(R.id.tv_spf_1_checked);
        childViewHolder.spf0Tv = convertView.findViewById(R.id.tv_spf_0);
        childViewHolder.spf0CheckTv = convertView.findViewById(R.id.tv_spf_0_checked);


        childViewHolder.rspfView = convertView.findViewById(R.id.view_rspf);
        childViewHolder.rspfLoseTv = convertView.findViewById(R.id.tv_rspf_lose);
        childViewHolder.rspf3Tv = convertView.findViewById(R.id.tv_rspf_3);
        childViewHolder.rspf3CheckTv = convertView.findViewById(R.id.tv_rspf_3_checked);
        childViewHolder.rspf1Tv = convertView.findViewById(R.id.tv_rspf_1);
        childViewHolder.rspf1CheckTv = convertView.findViewById(R.id.tv_rspf_1_checked);
        childViewHolder.rspf0Tv = convertView.findViewById(R.id.tv_rspf_0);
        childViewHolder.rspf0CheckTv = convertView.findViewById(R.id.tv_rspf_0_checked);

        ZqMatchBean matchBean = zqMatchBeanList.get(groupPosition);
        // getBetCodes must return a non-null string, since contains is called on it directly.
        // Example: "RSPF=1" shows the RSPF section, and after removal only "=1" is left, so the
        // SPF section stays hidden.
        String betCodes = matchBean.getBetCodes();
        ViewUtil.setViewVisible(betCodes.contains("RSPF"), childViewHolder.rspfView);
        // Strip RSPF first so SPF is not found inside it
        ViewUtil.setViewVisible(betCodes.replace("RSPF", "").contains("SPF"), childViewHolder.spfView);
        //重置状态
        cleanViewState(childViewHolder);
        // The string is split on '+' (escaped because split takes a regex) into KEY=codes parts,
        // and codes are split on '/'. Parts without exactly one '=' are skipped, and codes other
        // than 0, 1 and 3 change nothing. Example: "SPF=3/1+RSPF=0" highlights SPF 3, SPF 1 and
        // RSPF 0.
        String[] partBet = betCodes.split("\\+");
        for (String bet : partBet) {
            String[] partView = bet.split("=");
            if (2 == partView.length) {
                // Keys are compared exactly here, so "SPF" does not match the "RSPF" part.
                if (partView[0].equals("SPF")) {
                    String[] code = partView[1].split("/");
                    for (String codePart : code) {
                        if (codePart.equals("0")) {
                            childViewHolder.spf0Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.spf0CheckTv.setVisibility(View.VISIBLE);
                        } else if (codePart.equals("1")) {
                            childViewHolder.spf1Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.spf1CheckTv.setVisibility(View.VISIBLE);
                        } else if (codePart.equals("3")) {
                            childViewHolder.spf3Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.spf3CheckTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (partView[0].equals("RSPF")) {
                    String[] code = partView[1].split("/");
                    for (String codePart : code) {
                        if (codePart.equals("0")) {
                            childViewHolder.rspf0Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.rspf0CheckTv.setVisibility(View.VISIBLE);
                        } else if (codePart.equals("1")) {
                            childViewHolder.rspf1Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.rspf1CheckTv.setVisibility(View.VISIBLE);
                        } else if (codePart.equals("3")) {
                            childViewHolder.rspf3Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.rspf3CheckTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // Written on every bind, even when the RSPF section is hidden, with the value wrapped in
        // parentheses, so -1 shows as "(-1)".
        childViewHolder.rspfLoseTv.setText("(" + matchBean.getClose() + ")");


        return convertView;
    }

    /**
     * Returns all six pick labels to the seashell colour and hides their check marks, so a
     * recycled child row carries no highlight from its previous group. Section visibility is not
     * reset here because getChildView sets it before calling this.
     */
    private void cleanViewState(ChildViewHolder holder) {
        holder.spf3Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.spf3CheckTv.setVisibility(View.GONE);
        holder.spf1Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.spf1CheckTv.setVisibility(View.GONE);
        holder.spf0Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.spf0CheckTv.setVisibility(View.GONE);
        holder.rspf3Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.rspf3CheckTv.setVisibility(View.GONE);
        holder.rspf1Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.rspf1CheckTv.setVisibility(View.GONE);
        holder.rspf0Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.rspf0CheckTv.setVisibility(View.GONE);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as not selectable, so the list does not treat the
        // bet-detail row as a selectable item.
        return false;
    }


    /**
     * Holds the child row's views: one container per section, and for each of the 0, 1 and 3 picks
     * a label plus a check-mark view that are always toggled together.
     */
    class ChildViewHolder {
        View spfView;
        View rspfView;

        TextView spf3Tv;
        TextView spf3CheckTv;
        TextView spf1Tv;
        TextView spf1CheckTv;
        TextView spf0Tv;
        TextView spf0CheckTv;
        TextView rspfLoseTv;
        TextView rspf3Tv;
        TextView rspf3CheckTv;
        TextView rspf1Tv;
        TextView rspf1CheckTv;
        TextView rspf0Tv;
        TextView rspf0CheckTv;
    }
}
