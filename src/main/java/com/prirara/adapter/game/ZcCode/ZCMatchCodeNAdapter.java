/*
 * Shows the match entries of an AbstractMatchCode as list rows. refresh copies the ItemCode
 * entries into the adapter's list, caches their count and redraws; getView then fills each row
 * from that entry's Match. Rows are reused through a MatchHolder stored as the view's tag, so the
 * child-view lookups run only when a row is first inflated. The constructor calls refresh, so the
 * match code and its item list must not be null when the adapter is created.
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
import com.prirara.bridge.DanChangeListener;
import com.prirara.bridge.DelMatchCodeListener;
import com.prirara.config.GameConfig;
import com.prirara.ui.CodeListView;
import com.prirara.ui.FlowLayout;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class ZCMatchCodeNAdapter extends BaseAdapter {

    private static final String TAG = "MatchCodeAdapter";

    // 数据源
    private List<ItemCode> itemCodes;
    private Context context;

    private AbstractMatchCode mMatchCode;
    // 是否显示胆
    private boolean showDan;
    private String gameId;
    private DanChangeListener danChangeListener;
    private DelMatchCodeListener delMatchCodeListener;

    /**
     * Row count cached by refresh and returned by getCount, so it changes only when refresh runs
     * again.
     */
    int size;

    public ZCMatchCodeNAdapter(Context context, String gameId, AbstractMatchCode matchCode) {
        this.context = context;
        this.gameId = gameId;
        this.danChangeListener = danChangeListener;
        this.delMatchCodeListener = delMatchCodeListener;
        refresh(matchCode);
    }

    /**
     * Refresh data and notify data set change
     *
     * @param matchCode
     */
    public void refresh(AbstractMatchCode matchCode) {
        // The list is created once and then reused, so each refresh replaces its contents instead
        // of allocating a new list.
        if (itemCodes == null) {
            itemCodes = new ArrayList<>();
        }
        // This clears the adapter's own list. The match code's list is not touched.
        itemCodes.clear();
        this.mMatchCode = matchCode;
        // The adapter keeps its own copy of the match code's list.
        itemCodes.addAll(matchCode.getItemCodes());
        // 比赛场次个数
        size = itemCodes.size();
        this.showDan = showDan;
        notifyDataSetChanged();// 通知界面更新显示
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return itemCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids: the id is the position, so it shifts whenever refresh reorders
        // or removes entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MatchHolder holder = null;
        // A null convertView means there is no row to reuse; otherwise the holder saved with
        // setTag on the reused row supplies the child views.
        if (convertView == null) {
            holder = new MatchHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_zc_new, null);
            holder.matchIdTv = (TextView) convertView.findViewById(R.id.tv_match_id);
            holder.matchNameTv = (TextView) convertView.findViewById(R.id.tv_match_name);
            holder.matchTimeTv = (TextView) convertView.findViewById(R.id.tv_match_time);
            holder.homeNameTv = (TextView) convertView.findViewById(R.id.tv_home_team);
            holder.vsTv = (TextView) convertView.findViewById(R.id.tv_vs);
            holder.visitTeamTv = (TextView) convertView.findViewById(R.id.tv_visit_team);
            holder.betInfoFlowView = (FlowLayout) convertView.findViewById(R.id.flow_bet_info);
            holder.danBtn = (Button) convertView.findViewById(R.id.btn_dan);
            holder.deleteBtn = (ImageButton) convertView.findViewById(R.id.btn_delete);
            holder.codeListView = (CodeListView) convertView.findViewById(R.id.bet_code_item);
            convertView.setTag(holder);
        } else {
            holder = (MatchHolder) convertView.getTag();
        }
        // Match fields are read without null checks, so an ItemCode without a Match, or a match
        // with no time or team names, throws here or below.
        Match match = itemCodes.get(position).getMatch();
        String matchid = GameConfig.isBD(gameId) ? match.getMatchid() : match.getItemid();
        holder.matchIdTv.setText(match.getMatchid());
        holder.matchNameTv.setText(DisplayUtil.getColorSpanned(match.getMatchname(), match.getColor()));
        // Keeps characters 10 through 15 of the match time; for a value laid out as yyyy-MM-dd
        // HH:mm:ss that is a leading space plus HH:mm, followed by the start suffix. A time
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        holder.matchTimeTv.setText(match.getMatchtime().substring(10, 16) + "开赛");
        String visitTeamName = match.getVisitname();
        String hostTeamName = match.getHostname();
        // Team names longer than six characters are cut to their first six, so an eight-character
        // name shows only characters 0 to 5.
        if (visitTeamName.length() > 6) {
            visitTeamName = visitTeamName.substring(0, 6);
        }
        if (hostTeamName.length() > 6) {
            hostTeamName = hostTeamName.substring(0, 6);
        }
        holder.homeNameTv.setText(hostTeamName);
        holder.visitTeamTv.setText(visitTeamName);
        holder.vsTv.setText("VS");
        return convertView;
    }

    /**
     * Holds a row's child views so that a recycled row is rebound without calling findViewById
     * again.
     */
    class MatchHolder {
        TextView matchIdTv;
        TextView matchNameTv, matchTimeTv, homeNameTv, visitTeamTv, vsTv;
        CodeListView codeListView;
        Button danBtn;
        FlowLayout betInfoFlowView;
        ImageButton deleteBtn;
    }

}
