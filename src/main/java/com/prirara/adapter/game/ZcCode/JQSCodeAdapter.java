/*
 * Lists the matches of an AbstractMatchCode as read-only rows. Each row shows the match id, a
 * colored league name, the kick-off time, the team names and two rows of four goal-count cells,
 * one row for the host team and one for the visiting team. refresh fills the private list that
 * getCount, getItem and getView read. For each row, getView binds the header fields and sets all
 * eight cells to gray through initVIewHolder. It then fetches the match's selection text, cuts it
 * at the last visiting marker into a host part and a visit part, and highlights each cell that a
 * part names.
 */
package com.prirara.adapter.game.ZcCode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JQSCodeAdapter extends BaseAdapter {
    AbstractMatchCode matchCode;
    /**
     * The rows shown by this adapter. The list is created on the first refresh, then cleared and
     * refilled in place.
     */
    List<ItemCode> itemCodes;
    Context context;

    public JQSCodeAdapter(Context context, AbstractMatchCode code) {
        this.context = context;
        this.matchCode = code;
        refresh(code.getItemCodes());
    }


    /**
     * Replaces the shown rows with the entries of the given list and tells the list view to
     * rebind. A null argument throws at addAll.
     */
    public void refresh(List<ItemCode> itemCodes) {
        if (this.itemCodes == null) {
            this.itemCodes = new ArrayList<>();
        }
        this.itemCodes.clear();
        this.itemCodes.addAll(itemCodes);
        Collections.sort(itemCodes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemCodes.size();
    }

    @Override
    public Object getItem(int i) {
        return itemCodes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it does not follow a match when the rows change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // No recycled row is available: inflate the layout and cache its child views in a
        // ViewHolder stored as the tag, so later binds skip the lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_jqs_code, null);
            holder.matchIdTv = (TextView) view.findViewById(R.id.tv_match_id);
            holder.matchNameTv = (TextView) view.findViewById(R.id.tv_match_name);
            holder.matchTimeTv = (TextView) view.findViewById(R.id.tv_match_time);
            holder.homeNameTv = (TextView) view.findViewById(R.id.tv_home_team);
            holder.vsTv = (TextView) view.findViewById(R.id.tv_vs);
            holder.visitTeamTv = (TextView) view.findViewById(R.id.tv_visit_team);
            holder.deleteBtn = (ImageButton) view.findViewById(R.id.btn_delete);

            holder.hostTv0 = (TextView) view.findViewById(R.id.item_hose_jqs_0);
            holder.hostTv1 = (TextView) view.findViewById(R.id.item_hose_jqs_1);
            holder.hostTv2 = (TextView) view.findViewById(R.id.item_hose_jqs_2);
            holder.hostTv3 = (TextView) view.findViewById(R.id.item_hose_jqs_3);

            holder.visiteTv0 = (TextView) view.findViewById(R.id.item_visist_jqs_0);
            holder.visiteTv1 = (TextView) view.findViewById(R.id.item_visist_jqs_1);
            holder.visiteTv2 = (TextView) view.findViewById(R.id.item_visist_jqs_2);
            holder.visiteTv3 = (TextView) view.findViewById(R.id.item_visist_jqs_3);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every bind so a recycled row never shows the button.
        holder.deleteBtn.setVisibility(View.GONE);

        ItemCode itemCode = itemCodes.get(i);
        Match match = itemCode.getMatch();
        String matchId = match.getMatchid();
        holder.matchIdTv.setText(match.getMatchid());
        String matchName = match.getMatchname();
        holder.matchNameTv.setText(DisplayUtil.getColorSpanned(matchName, match.getColor()));
        String matchTime = match.getMatchtime();
        // Keeps the six characters at indexes 10 through 15 plus the kick-off label. The time
        // string needs at least 16 characters.
        holder.matchTimeTv.setText(matchTime.substring(10, 16) + "开赛");

        String visit = match.getVisitname();
        String host = match.getHostname();

        // A name longer than six characters keeps only its first six.
        if (visit.length() > 6)
            visit = visit.substring(0, 6);

        if (host.length() > 6)
            host = host.substring(0, 6);


        holder.homeNameTv.setText("(主)" + host);
        holder.visitTeamTv.setText(visit + "(客)");
        // Clears the highlights a recycled row may still carry from another match. This must
        // happen before the loops below mark this match's picks.
        initVIewHolder(holder, context, match);
        String jqsItemString = matchCode.getJQSItemString("82", matchId);
        // split the selection text into the host part and the visit part
        int loc = jqsItemString.lastIndexOf("客") - 1;
        String host_str = jqsItemString.substring(0, loc);
        String visit_str = jqsItemString.substring(loc, jqsItemString.length());
        String[] host_split = SplitUtil.split(host_str, " ");
        String[] visit_split = SplitUtil.split(visit_str, " ");

        // Each visit token equal to one of the four goal labels highlights the matching visit
        // cell. Tokens with any other text match no case and change nothing.
        for (int j = 0; j < visit_split.length; j++) {
            String val = visit_split[j];
            switch (val) {
                case "0球":
                    holder.visiteTv0.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.visiteTv0.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "1球":
                    holder.visiteTv1.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.visiteTv1.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "2球":
                    holder.visiteTv2.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.visiteTv2.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "3+球":
                    holder.visiteTv3.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.visiteTv3.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
            }
        }

        // Applies the same label-to-cell mapping to the host part, using the host row's cells. The
        // two loops touch separate views, so their order does not matter.
        for (int j = 0; j < host_split.length; j++) {
            String val = host_split[j];
            switch (val) {
                case "0球":
                    holder.hostTv0.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.hostTv0.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "1球":
                    holder.hostTv1.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.hostTv1.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "2球":
                    holder.hostTv2.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.hostTv2.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "3+球":
                    holder.hostTv3.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.hostTv3.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
            }
        }

        return view;
    }

    /**
     * Puts all eight goal-count cells into the gray unselected style. It sets no text, so the
     * cells keep whatever text the layout gives them.
     */
    private void initVIewHolder(ViewHolder holder, Context context, Match match) {
        holder.hostTv0.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.hostTv0.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.hostTv1.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.hostTv1.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.hostTv2.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.hostTv2.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.hostTv3.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.hostTv3.setBackgroundResource(R.drawable.shape_gray_bg);

        holder.visiteTv0.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.visiteTv0.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.visiteTv1.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.visiteTv1.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.visiteTv2.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.visiteTv2.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.visiteTv3.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.visiteTv3.setBackgroundResource(R.drawable.shape_gray_bg);
    }

    /**
     * Child views of one inflated row, kept in the row's tag for reuse.
     */
    class ViewHolder {
        TextView matchIdTv;
        TextView matchNameTv;
        TextView matchTimeTv;

        TextView homeNameTv;
        TextView vsTv;
        TextView visitTeamTv;

        ImageButton deleteBtn;

        TextView hostTv0;
        TextView hostTv1;
        TextView hostTv2;
        TextView hostTv3;
        TextView visiteTv0;
        TextView visiteTv1;
        TextView visiteTv2;
        TextView visiteTv3;
    }
}
