/*
 * Lists the matches of an AbstractMatchCode as read-only rows. Each row shows the match id, a
 * colored league name, the kick-off time, the team names and three result cells (win, draw, loss)
 * labeled with the match odds. refresh fills the private list that getCount, getItem and getView
 * read. getView binds a row, hides its delete and dan buttons, and sets the result cells to gray
 * through initVIewHolder. It then highlights the cells named in the match code's selection text
 * for that match.
 */
package com.prirara.adapter.game.ZcCode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class SFCCodeAdapter extends BaseAdapter {
    AbstractMatchCode matchCode;
    boolean hasDan;
    /**
     * The rows shown by this adapter, created on the first refresh and then cleared and refilled
     * in place.
     */
    List<ItemCode> itemCodes;
    Context context;

    public SFCCodeAdapter(Context context, AbstractMatchCode code) {
        this.context = context;
        this.matchCode = code;
        refresh(code.getItemCodes());
    }


    /**
     * Replaces the shown rows with the entries of the given list and notifies the list view. A
     * null argument throws at addAll.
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
        // The id is the position, so it changes whenever the rows are replaced or reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate and cache the child views only when there is no recycled row; otherwise reuse
        // the holder kept in the tag.
        if (view == null) {

            holder = new ViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.item_rx9_code, null);
            holder.matchIdTv = (TextView) view.findViewById(R.id.tv_match_id);
            holder.matchNameTv = (TextView) view.findViewById(R.id.tv_match_name);
            holder.matchTimeTv = (TextView) view.findViewById(R.id.tv_match_time);
            holder.homeNameTv = (TextView) view.findViewById(R.id.tv_home_team);
            holder.vsTv = (TextView) view.findViewById(R.id.tv_vs);
            holder.visitTeamTv = (TextView) view.findViewById(R.id.tv_visit_team);
            holder.deleteBtn = (ImageButton) view.findViewById(R.id.btn_delete);
            holder.winTv = (TextView) view.findViewById(R.id.iten_rx9_win);
            holder.pinTv = (TextView) view.findViewById(R.id.iten_rx9_pin);
            holder.falseTv = (TextView) view.findViewById(R.id.iten_rx9_false);
            holder.btnDan = (Button) view.findViewById(R.id.btn_dan);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.deleteBtn.setVisibility(View.GONE);
        // Both buttons are hidden on every bind so a recycled row shows neither.
        holder.btnDan.setVisibility(View.GONE);
        ItemCode itemCode = itemCodes.get(i);
        Match match = itemCode.getMatch();
        String matchId = match.getMatchid();
        holder.matchIdTv.setText(match.getMatchid());
        String matchName = match.getMatchname();
        holder.matchNameTv.setText(DisplayUtil.getColorSpanned(matchName, match.getColor()));
        String matchTime = match.getMatchtime();
        // Keeps the six characters at indexes 10 to 15 of the match time. Shorter strings make
        // substring throw.
        holder.matchTimeTv.setText(matchTime.substring(10, 16) + "开赛");

        String visit = match.getVisitname();
        String host = match.getHostname();

        // A name longer than six characters is cut to its first six, so an eight-character name
        // drops its last two.
        if (visit.length() > 6)
            visit = visit.substring(0, 6);

        if (host.length() > 6)
            host = host.substring(0, 6);


        holder.homeNameTv.setText("(主)" + host);
        holder.visitTeamTv.setText(visit + "(客)");
        // Resets labels and colors before highlighting. Without this, a recycled row would keep
        // another match's picks.
        initVIewHolder(holder, context, match);
        String result = matchCode.getMatchItemString("80", matchId);
        // Space-separated tokens "胜", "平" and "负" highlight the win, draw and loss cells. For
        // example, "胜 负" marks two cells and leaves draw gray, and unknown tokens are ignored.
        String[] test = SplitUtil.split(result, " ");
        for (int t = 0; t < test.length; t++) {
            switch (test[t]){
                case "胜":
                    holder.winTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.winTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "平":
                    holder.pinTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.pinTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "负":
                    holder.falseTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.falseTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
            }
        }

        return view;
    }

    /**
     * Labels the cells with the odds (win shows bet3, draw bet1, loss bet0) and puts all three in
     * the gray unselected style.
     */
    private void initVIewHolder(ViewHolder holder, Context context, Match match) {


        String bet0 = match.getBet0();
        String bet1 = match.getBet1();
        String bet3 = match.getBet3();
        holder.winTv.setText("胜(" + bet3 + ")");
        holder.pinTv.setText("平(" + bet1 + ")");
        holder.falseTv.setText("负(" + bet0 + ")");
        holder.winTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.winTv.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.pinTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.pinTv.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.falseTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.falseTv.setBackgroundResource(R.drawable.shape_gray_bg);
    }

    /**
     * Child views of one row, kept in the row's tag so getView can reuse them.
     */
    class ViewHolder {
        TextView matchIdTv;
        TextView matchNameTv;
        TextView matchTimeTv;

        TextView homeNameTv;
        TextView vsTv;
        TextView visitTeamTv;

        ImageButton deleteBtn;

        TextView winTv;
        TextView pinTv;
        TextView falseTv;
        Button btnDan;
    }
}
