/*
 * Lists the matches of an AbstractMatchCode as read-only rows. Each row shows the match id, a
 * colored league name, the kick-off time, both team names and six option cells: three half-time
 * and three full-time outcomes, each labeled with the match odds. The constructor loads the code's
 * item list through refresh, which keeps a sorted private copy that getCount, getItem and getView
 * read. For each row, getView binds the header fields and sets every option cell back to gray
 * through initVIewHolder. It then asks the match code for the options picked for that match and
 * highlights each cell those options name.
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

public class BQCCodeAdapter extends BaseAdapter {
    /**
     * Source of the per-match selection text read in getView.
     */
    AbstractMatchCode matchCode;

    /**
     * The list this adapter shows. It is created on the first refresh and then cleared and
     * refilled in place, so the same instance serves every refresh.
     */
    List<ItemCode> itemCodes;
    Context context;

    public BQCCodeAdapter(Context context, AbstractMatchCode code) {
        this.context = context;
        this.matchCode = code;
        refresh(code.getItemCodes());
    }


    /**
     * Replaces the rows with copies of the given list's entries. Later changes to the caller's
     * list do not show until refresh is called again. A null argument throws at addAll.
     */
    public void refresh(List<ItemCode> itemCodes) {
        if (this.itemCodes == null) {
            this.itemCodes = new ArrayList<>();
        }
        this.itemCodes.clear();
        this.itemCodes.addAll(itemCodes);
        // This sorts the copy this adapter displays, not the passed-in list.
        Collections.sort(this.itemCodes);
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
        // The id is the position, so ids change when a refresh reorders or replaces the rows.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available. The layout is inflated and its child
        // views are cached in a ViewHolder stored as the view's tag, so reused rows skip the
        // findViewById lookups.
        if (view == null) {

            holder = new ViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.item_bqc_code, null);
            holder.matchIdTv = (TextView) view.findViewById(R.id.tv_match_id);
            holder.matchNameTv = (TextView) view.findViewById(R.id.tv_match_name);
            holder.matchTimeTv = (TextView) view.findViewById(R.id.tv_match_time);
            holder.homeNameTv = (TextView) view.findViewById(R.id.tv_home_team);
            holder.vsTv = (TextView) view.findViewById(R.id.tv_vs);
            holder.visitTeamTv = (TextView) view.findViewById(R.id.tv_visit_team);
            holder.deleteBtn = (ImageButton) view.findViewById(R.id.btn_delete);

            holder.halfWinTv = (TextView) view.findViewById(R.id.item_bqc_half_win);
            holder.halfPinTv = (TextView) view.findViewById(R.id.item_bqc_half_pin);
            holder.halfFalseTv = (TextView) view.findViewById(R.id.item_bqc_half_false);
            holder.winTv = (TextView) view.findViewById(R.id.item_bqc_win);
            holder.pinTv = (TextView) view.findViewById(R.id.item_bqc_pin);
            holder.falseTv = (TextView) view.findViewById(R.id.item_bqc_false);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Hidden on every bind because a recycled row must end up in the same state as a new one.
        holder.deleteBtn.setVisibility(View.GONE);
        ItemCode itemCode = itemCodes.get(i);
        Match match = itemCode.getMatch();
        String matchId = match.getMatchid();
        holder.matchIdTv.setText(match.getMatchid());
        String matchName = match.getMatchname();
        holder.matchNameTv.setText(DisplayUtil.getColorSpanned(matchName, match.getColor()));
        String matchTime = match.getMatchtime();
        // Keeps the six characters at indexes 10 through 15 of the match time and appends the
        // kick-off label. The time string needs at least 16 characters, or substring throws.
        holder.matchTimeTv.setText(matchTime.substring(10, 16) + "开赛");

        String visit = match.getVisitname();
        String host = match.getHostname();

        // A name longer than six characters is cut to its first six, so a nine-character name
        // loses its last three; shorter names pass unchanged.
        if (visit.length() > 6)
            visit = visit.substring(0, 6);

        if (host.length() > 6)
            host = host.substring(0, 6);


        holder.homeNameTv.setText("(主)" + host);
        holder.visitTeamTv.setText(visit + "(客)");
        // Must run before the highlight loop. A recycled row still carries the previous row's
        // highlights, so all six cells are first set back to gray and their odds labels are
        // rewritten.
        initVIewHolder(holder, context, match);
        String result = matchCode.getMatchItemString("83", matchId);
        // Splits the selection text on spaces. Each token naming one of the six outcomes switches
        // that cell to the highlight style; tokens that match no case are ignored. For example,
        // the tokens "(半)胜" and "(全)平" highlight only the half-time win cell and the full-time
        // draw cell.
        String[] test = SplitUtil.split(result, " ");
        for (int t = 0; t < test.length; t++) {
            switch (test[t]) {
                case "(半)胜":
                    holder.halfWinTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.halfWinTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "(半)平":
                    holder.halfPinTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.halfPinTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "(半)负":
                    holder.halfFalseTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.halfFalseTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "(全)胜":
                    holder.winTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.winTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "(全)平":
                    holder.pinTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.pinTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
                case "(全)负":
                    holder.falseTv.setTextColor(context.getResources().getColor(R.color.center_buy_ren_gou));
                    holder.falseTv.setBackgroundResource(R.drawable.item_shape_tv);
                    break;
            }
        }

        return view;
    }

    /**
     * Writes the odds into the option labels: win shows bet3, draw shows bet1 and loss shows bet0.
     * The half-time and full-time rows use the same three values. Every cell is then put in the
     * gray unselected style.
     */
    private void initVIewHolder(ViewHolder holder, Context context, Match match) {
        holder.vsTv.setText("VS");
        String bet0 = match.getBet0();
        String bet1 = match.getBet1();
        String bet3 = match.getBet3();
        holder.halfWinTv.setText("胜(" + bet3 + ")");
        holder.halfPinTv.setText("平(" + bet1 + ")");
        holder.halfFalseTv.setText("负(" + bet0 + ")");
        holder.winTv.setText("胜(" + bet3 + ")");
        holder.pinTv.setText("平(" + bet1 + ")");
        holder.falseTv.setText("负(" + bet0 + ")");

        holder.halfWinTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.halfWinTv.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.halfPinTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.halfPinTv.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.halfFalseTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.halfFalseTv.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.winTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.winTv.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.pinTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.pinTv.setBackgroundResource(R.drawable.shape_gray_bg);
        holder.falseTv.setTextColor(context.getResources().getColor(R.color.edit_cursor_color_hint));
        holder.falseTv.setBackgroundResource(R.drawable.shape_gray_bg);
    }

    class ViewHolder {
        TextView matchIdTv;
        TextView matchNameTv;
        TextView matchTimeTv;

        TextView homeNameTv;
        TextView vsTv;
        TextView visitTeamTv;

        ImageButton deleteBtn;

        TextView halfWinTv;
        TextView halfPinTv;
        TextView halfFalseTv;
        TextView winTv;
        TextView pinTv;
        TextView falseTv;
    }
}
