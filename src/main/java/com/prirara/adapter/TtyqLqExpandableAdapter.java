/*
 * Drives an expandable list where each group is one LqMatchBean and each group has exactly one
 * child row. getGroupView fills the header with team and match names and swaps the arrow image on
 * expansion. getChildView first shows only the sections whose keys occur in the bean's betCodes
 * string, then clears every highlight through cleanViewState, then re-highlights the picks parsed
 * from that string. The list is held by reference from the constructor, so the owner must call
 * notifyDataSetChanged after changing it.
 */
package com.prirara.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.bean.ttyq.LqMatchBean;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class TtyqLqExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Kept as passed in, not copied; group positions index straight into it, so its order is the
     * display order and its size the group count.
     */
    private List<LqMatchBean> LqMatchBeanList;
    private Context context;

    public TtyqLqExpandableAdapter(Context context, List<LqMatchBean> lqMatchBeanList) {
        this.context = context;
        this.LqMatchBeanList = lqMatchBeanList;
    }

    @Override
    public int getGroupCount() {
        return LqMatchBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every match has one child, the bet-detail row built in getChildView, so a list of 5
        // matches gives 5 groups of one row each.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return LqMatchBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object exists; getChildView reads the group's bean by groupPosition instead, so
        // getChild callers receive null.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions here (and 0 for the single child), which is why hasStableIds
        // reports false: an id does not follow its match when the list is reordered.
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

        // A recycled header is reused when passed in; the three texts and the arrow are all set
        // below, so nothing from its previous group remains.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item_ttyq_match, null);
        }
        TextView tvLeft = (TextView) convertView.findViewById(R.id.tv_team_left);
        TextView tvRight = (TextView) convertView.findViewById(R.id.tv_team_right);
        TextView tvMatch = (TextView) convertView.findViewById(R.id.tv_match);
        ImageView imgExpand = (ImageView) convertView.findViewById(R.id.img_expand);

        LqMatchBean matchBean = LqMatchBeanList.get(groupPosition);
        tvRight.setText(matchBean.getHn());
        tvLeft.setText(matchBean.getVn());
        tvMatch.setText(matchBean.getCname());


        // The arrow follows the isExpanded flag passed on each redraw, so it flips whenever the
        // group is expanded or collapsed.
        imgExpand.setImageResource(isExpanded ? R.drawable.expand_open : R.drawable.expand_normal);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ttyq_lq, null);
        }
        // A new holder is filled on every call by looking the views up again; it is not stored on
        // the view, so each bind repeats these lookups.
        ChildViewHolder childViewHolder = new ChildViewHolder();
        childViewHolder.sfView = convertView.findViewById(R.id.view_sf);
        childViewHolder.sf3Tv = (TextView) convertView.findViewById(R.id.tv_sf_3);
        childViewHolder.sf3CheckTv = (TextView) convertView.findViewById(R.id.tv_sf_3_checked);
        childViewHolder.sf0Tv = (TextView) convertView.findViewById(R.id.tv_sf_0);
        childViewHolder.sf0CheckTv = (TextView) convertView.findViewById(R.id.tv_sf_0_checked);


        childViewHolder.rfsfView = convertView.findViewById(R.id.view_rfsf);
        childViewHolder.rfsfLoseTv = (TextView) convertView.findViewById(R.id.tv_rfsf_lose);
        childViewHolder.rfsf3Tv = (TextView) convertView.findViewById(R.id.tv_rfsf_3);
        childViewHolder.rfsf3CheckTv = (TextView) convertView.findViewById(R.id.tv_rfsf_3_checked);
        childViewHolder.rfsf0Tv = (TextView) convertView.findViewById(R.id.tv_rfsf_0);
        childViewHolder.rfsf0CheckTv = (TextView) convertView.findViewById(R.id.tv_rfsf_0_checked);

        childViewHolder.dxfView = convertView.findViewById(R.id.view_dxf);
        childViewHolder.dxfLoseTv = (TextView) convertView.findViewById(R.id.tv_dxf_lose);
        childViewHolder.dxf3Tv = (TextView) convertView.findViewById(R.id.tv_dxf_3);
        childViewHolder.dxf3CheckTv = (TextView) convertView.findViewById(R.id.tv_dxf_3_checked);
        childViewHolder.dxf0Tv = (TextView) convertView.findViewById(R.id.tv_dxf_0);
        childViewHolder.dxf0CheckTv = (TextView) convertView.findViewById(R.id.tv_dxf_0_checked);

        childViewHolder.sfcView = convertView.findViewById(R.id.view_sfc);
        childViewHolder.sfcTv = (TextView) convertView.findViewById(R.id.tv_sfc);


        // getBetCodes must return a non-null string here, since contains is called on it directly.
        // Example: "RFSF=3+SF=0" shows the RFSF section and leaves "=3+SF=0", so SFC and DXF stay
        // hidden and the SF section shows.
        LqMatchBean matchBean = LqMatchBeanList.get(groupPosition);
        String betCodes = matchBean.getBetCodes();
        // Strip longer codes first so the shorter ones are not found inside them
        ViewUtil.setViewVisible(betCodes.contains("RFSF"), childViewHolder.rfsfView);
        String restCodes = betCodes.replace("RFSF", "");
        ViewUtil.setViewVisible(restCodes.contains("SFC"), childViewHolder.sfcView);
        restCodes = restCodes.replace("SFC", "");
        ViewUtil.setViewVisible(restCodes.contains("DXF"), childViewHolder.dxfView);
        restCodes = restCodes.replace("DXF", "");
        ViewUtil.setViewVisible(restCodes.contains("SF"), childViewHolder.sfView);
        //重置状态
        cleanViewState(childViewHolder);
        // The string is split on '+' (escaped because split takes a regex) into KEY=codes parts,
        // and codes are split on '/'. Parts without exactly one '=' are skipped, and codes other
        // than 0 and 3 change nothing. Example: "SF=3/0+DXF=0" highlights both SF picks and the
        // DXF 0 pick.
        String[] partBet = betCodes.split("\\+");
        for (String bet : partBet) {
            String[] partView = bet.split("=");
            if (2 == partView.length) {
                // Keys are compared exactly here, so unlike the contains checks above, "SF" does
                // not match inside "RFSF" or "SFC".
                if (partView[0].equals("SF")) {
                    String[] code = partView[1].split("/");
                    for (String codePart : code) {
                        if (codePart.equals("0")) {
                            childViewHolder.sf0Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.sf0CheckTv.setVisibility(View.VISIBLE);
                        } else if (codePart.equals("3")) {
                            childViewHolder.sf3Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.sf3CheckTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (partView[0].equals("RFSF")) {
                    String[] code = partView[1].split("/");
                    for (String codePart : code) {
                        if (codePart.equals("0")) {
                            childViewHolder.rfsf0Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.rfsf0CheckTv.setVisibility(View.VISIBLE);
                        } else if (codePart.equals("3")) {
                            childViewHolder.rfsf3Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.rfsf3CheckTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (partView[0].equals("DXF")) {
                    String[] code = partView[1].split("/");
                    for (String codePart : code) {
                        if (codePart.equals("0")) {
                            childViewHolder.dxf0Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.dxf0CheckTv.setVisibility(View.VISIBLE);
                        } else if (codePart.equals("3")) {
                            childViewHolder.dxf3Tv.setTextColor(ContextCompat.getColor(context, R.color.ruyi_guess_progress_color_second));
                            childViewHolder.dxf3CheckTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (partView[0].equals("SFC")) {
                    // Two-digit codes 01-06 become 主胜 and 11-16 become 客胜, each followed by a
                    // placeholder letter, and then each letter becomes a range. For example,
                    // "01/12" becomes "主胜a/客胜h" and then "主胜1-5/客胜6-10". The ranges contain no
                    // letters, so the later letter replacements never rewrite earlier output.
                    String codeStr = partView[1];
                    codeStr = codeStr.replace("01", "主胜a").replace("02", "主胜h").replace("03", "主胜k")
                            .replace("04", "主胜m").replace("05", "主胜s").replace("06", "主胜g")
                            .replace("11", "客胜a").replace("12", "客胜h").replace("13", "客胜k")
                            .replace("14", "客胜m").replace("15", "客胜s").replace("16", "客胜g")
                            .replace("a", "1-5").replace("h", "6-10").replace("k", "11-15").replace("m", "16-20")
                            .replace("s", "21-25").replace("g", "26+");
                    // Each '/' is swapped for the DisplayUtil.getWhiteString result, and the text
                    // is then rendered through Html.fromHtml so any markup in it is interpreted
                    // rather than shown literally.
                    codeStr = codeStr.replace("/", DisplayUtil.getWhiteString(" / "));
                    childViewHolder.sfcTv.setText(Html.fromHtml(codeStr));
                }
            }
        }
        // Both values are written on every bind, whether or not their sections are visible,
        // wrapped in parentheses, so 5.5 shows as "(5.5)".
        childViewHolder.rfsfLoseTv.setText("(" + matchBean.getClose() + ")");
        childViewHolder.dxfLoseTv.setText("(" + matchBean.getZclose() + ")");


        return convertView;
    }

    /**
     * Returns every pick label to the seashell colour, hides its check mark and empties the SFC
     * text, so a recycled child row carries no highlight from the group it last showed. Section
     * visibility is left alone because getChildView sets it on every call before this runs.
     */
    private void cleanViewState(ChildViewHolder holder) {
        holder.sf3Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.sf3CheckTv.setVisibility(View.GONE);
        holder.sf0Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.sf0CheckTv.setVisibility(View.GONE);
        holder.rfsf3Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.rfsf3CheckTv.setVisibility(View.GONE);
        holder.rfsf0Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.rfsf0CheckTv.setVisibility(View.GONE);
        holder.dxf3Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.dxf3CheckTv.setVisibility(View.GONE);
        holder.dxf0Tv.setTextColor(ContextCompat.getColor(context, R.color.seashell));
        holder.dxf0CheckTv.setVisibility(View.GONE);
        holder.sfcTv.setText("");
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as not selectable, so the list does not treat the
        // bet-detail row as a selectable item.
        return false;
    }

    /**
     * Holds the child row's views by section: one container per section, and for each pick a label
     * plus a separate check-mark view that getChildView and cleanViewState always toggle together.
     */
    class ChildViewHolder {
        View sfView;
        View rfsfView;
        View sfcView;
        View dxfView;

        TextView sf3Tv;
        TextView sf3CheckTv;
        TextView sf0Tv;
        TextView sf0CheckTv;
        TextView rfsfLoseTv;
        TextView rfsf3Tv;
        TextView rfsf3CheckTv;
        TextView rfsf0Tv;
        TextView rfsf0CheckTv;

        TextView dxfLoseTv;
        TextView dxf3Tv;
        TextView dxf3CheckTv;
        TextView dxf0Tv;
        TextView dxf0CheckTv;

        TextView sfcTv;
    }
}
