/*
 * Lists the matches in a betting cart. refresh takes the ItemCode list owned by an
 * AbstractMatchCode, and getView fills a recycled row per item with the match number, colored
 * league name, cutoff time, both teams, a middle label that depends on gameId, and one chip per
 * bet selection. The bets for a row are read back from the same AbstractMatchCode through
 * getCartMatchList, using a key that is the match id for BD games and the item id otherwise. The
 * dan and delete buttons pass the item or its key to the listeners given at construction.
 */
package com.prirara.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bridge.DanChangeListener;
import com.prirara.bridge.DelMatchCodeListener;
import com.prirara.config.GameConfig;
import com.prirara.ui.FlowLayout;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchCodeAdapter extends BaseAdapter {

    private static final String TAG = "MatchCodeAdapter";

    private Context context;
    private boolean showDan;
    private String gameId;
    private DanChangeListener danChangeListener;
    private DelMatchCodeListener delMatchCodeListener;

    private List<ItemCode> itemCodes;
    private AbstractMatchCode mMatchCode;
	/**
	 * Count cached by refresh; getCount reports it even if the AbstractMatchCode list changes
	 * later, until refresh runs again.
	 */
	int size;

    public MatchCodeAdapter(Context context, String gameId, AbstractMatchCode matchCodes, boolean showDan, DanChangeListener danChangeListener, DelMatchCodeListener delMatchCodeListener) {
        this.context = context;
        this.gameId = gameId;
        this.danChangeListener = danChangeListener;
        this.delMatchCodeListener = delMatchCodeListener;
        refresh(matchCodes,showDan);
    }

    public void refresh(AbstractMatchCode matchCode,boolean showDan) {
        if (itemCodes == null) {
            itemCodes = new ArrayList<ItemCode>();
        }
        // itemCodes is replaced by the list from matchCode below, so this clear empties the
        // previous list object, and is skipped when that object is matchCode's own list.
        if (itemCodes != matchCode.getItemCodes()) {
            itemCodes.clear();
        }
        mMatchCode= matchCode;
        // The adapter shares the list object owned by matchCode; no copy is made.
        itemCodes=matchCode.getItemCodes();
        size = itemCodes.size();
        this.showDan = showDan;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per inflated row and kept in a MatchHolder tag, so
        // recycled rows only rebind data.
        MatchHolder matchHolder;
        if (convertView == null) {
            matchHolder = new MatchHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_match, null);
            matchHolder.matchIdTv = (TextView) convertView.findViewById(R.id.tv_match_id);
            matchHolder.matchNameTv = (TextView) convertView.findViewById(R.id.tv_match_name);
            matchHolder.matchTimeTv = (TextView) convertView.findViewById(R.id.tv_match_time);
            matchHolder.homeNameTv = (TextView) convertView.findViewById(R.id.tv_home_team);
            matchHolder.vsTv = (TextView) convertView.findViewById(R.id.tv_vs);
            matchHolder.visitTeamTv = (TextView) convertView.findViewById(R.id.tv_visit_team);
            matchHolder.betInfoFlowView = (FlowLayout) convertView.findViewById(R.id.flow_bet_info);
            matchHolder.danBtn = (Button) convertView.findViewById(R.id.btn_dan);
            matchHolder.deleteBtn = (ImageButton) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(matchHolder);
        } else {
            matchHolder = (MatchHolder) convertView.getTag();
        }
        final ItemCode itemCode = itemCodes.get(position);
        final Match match = itemCode.getMatch();
        // The same key is used to read the row's bets and in the delete callback, so both refer to
        // one cart entry.
        String key;
        if (GameConfig.isBD(gameId)) {
            key = match.getMatchid();
        } else {
            key = match.getItemid();
        }
        matchHolder.matchIdTv.setText(match.getMatchid());
        matchHolder.matchNameTv.setText(DisplayUtil.getColorSpanned(match.getMatchname(), match.getColor()));
        // Characters 10 to 15 of the end time are shown. For a value laid out as a ten-character
        // date, a space and HH:mm:ss, that slice is the space plus HH:mm.
        matchHolder.matchTimeTv.setText(match.getEndtime().substring(10, 16) + "截止");
        // Reset on every bind, because the branches below overwrite it only for some games, and a
        // recycled row would otherwise keep the previous label.
        matchHolder.vsTv.setText("VS");
        if (GameConfig.isJCLQ(gameId)) {
            // For basketball the visiting team goes in the left name view and the host in the
            // right, the reverse of the football branch.
            matchHolder.homeNameTv.setText(match.getVisitname());
            matchHolder.visitTeamTv.setText(match.getHostname());
            if ("95".equals(gameId)) {
                // A positive handicap is shown red and a zero or negative one blue. This branch
                // has no empty check, so getLose must hold a number.
                if (Double.parseDouble(match.getLose()) > 0) {
                    matchHolder.vsTv.setText(DisplayUtil.getRedSpanned(match.getLose()));
                } else {
                    matchHolder.vsTv.setText(DisplayUtil.getBlueSpanned(match.getLose()));
                }
            } else if ("97".equals(gameId)) {
                matchHolder.vsTv.setText(DisplayUtil.getRedSpanned(match.getZlose()));
            } else if ("71".equals(gameId)) {
                // The mixed game shows only the lines the user bet on: the handicap when a
                // selection mentions 让分, and the total when one mentions 大分 or 小分, joined by a
                // slash.
                boolean rqspfIsChosen = false;
                boolean dxfIsChose = false;
                StringBuffer sb = new StringBuffer();
                List<String> cartCode = mMatchCode.getCartMatchList(key, match);
                for (String s : cartCode) {
                    LogUtils.d("bet", "cartCode" + s);
                    if (s.contains("让分"))
                        rqspfIsChosen = true;
                    if (s.contains("大分") || s.contains("小分"))
                        dxfIsChose = true;
                }
                if (StringUtil.isNotEmpty(match.getLose()) && rqspfIsChosen) {
                    if (Double.parseDouble(match.getLose()) > 0) {
                        sb.append(DisplayUtil.getRedString(match.getLose()));
                    } else {
                        sb.append(DisplayUtil.getBlueString(match.getLose()));
                    }
                }
                if (StringUtil.isNotEmpty(match.getZlose()) && dxfIsChose) {
                    // The slash is added only when the handicap markup is already in the buffer.
                    if (sb.length() > 2) sb.append("/");
                    sb.append(DisplayUtil.getRedString(match.getZlose()));
                }
                matchHolder.vsTv.setText(Html.fromHtml(sb.toString()));
            }
        } else {
            matchHolder.homeNameTv.setText(match.getHostname());
            matchHolder.visitTeamTv.setText(match.getVisitname());
            // For these football games the handicap is shown, red when positive and blue
            // otherwise; other games keep the VS label.
            if (StringUtil.isNotEmpty(match.getLose()) && ("85".equals(gameId) || "72".equals(gameId) || "72_DG".equals(gameId) || "70".equals(gameId) || "70_2H1".equals(gameId))) {
                if (Double.parseDouble(match.getLose()) > 0) {
                    matchHolder.vsTv.setText(DisplayUtil.getRedSpanned(match.getLose()));
                } else {
                    matchHolder.vsTv.setText(DisplayUtil.getBlueSpanned(match.getLose()));
                }
            }
        }
        List<String> codeList = mMatchCode.getCartMatchList(key, match);
        setBetView(matchHolder.betInfoFlowView, codeList);
        // The dan background is btn_darkgrey when getState() > 0 and btn_deep_gray otherwise. When
        // hidden, the button is INVISIBLE, so the row keeps its layout.
        if (showDan) {
            matchHolder.danBtn.setVisibility(View.VISIBLE);
            matchHolder.danBtn.setBackgroundResource(itemCode.getState() > 0 ? R.drawable.btn_darkgrey : R.drawable.btn_deep_gray);
            matchHolder.danBtn.setOnClickListener(v -> {
                if (danChangeListener != null) {
                    danChangeListener.onDanChanged(itemCode);
                }
            });
        } else {
            matchHolder.danBtn.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, so a recycled row deletes its current key rather
        // than the one it was first bound to.
        matchHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delMatchCodeListener != null) {
                	delMatchCodeListener.onDelMatch(key);
                }
            }
        });
        return convertView;
    }

    /**
     * Arranges bet strings in a fixed slot order for games 85 and 88, keeps betList order for the
     * others, then rebuilds the FlowLayout with one inflated TextView per string.
     */
    private void setBetView(FlowLayout flowLayout, List<String> betList) {
        // 确保每个比赛项顺序一致
        List<String> orderList = new ArrayList<>();
        orderList.add("");// 胜/上单
        orderList.add("");// 平/上双
        orderList.add("");// 负/下单
        orderList.add("");// 下双
        // Matching strings are inserted at the slot index, which pushes the empty placeholders
        // back, and the placeholders are removed afterwards. Example: bets ["负 1.8", "胜 2.1"] give
        // ["", "", "负 1.8", "", ""], then ["胜 2.1", "", "", "负 1.8", "", ""], and finally ["胜
        // 2.1", "负 1.8"].
        if ("85".equals(gameId)) {
            for (String s : betList) {
            	LogUtils.d(TAG, "string : " + s);
                if (s.contains("胜")) {
                    orderList.add(0, s);
                }
                if (s.contains("平")) {
                    orderList.add(1, s);
                }
                if (s.contains("负")) {
                    orderList.add(2, s);
                }
            }
        } else if ("88".equals(gameId)) {
            for (String s : betList) {
            	LogUtils.d(TAG, "string : " + s);
                if (s.contains("上单")) {
                    orderList.add(0, s);
                }
                if (s.contains("上双")) {
                    orderList.add(1, s);
                }
                if (s.contains("下单")) {
                    orderList.add(2, s);
                }
                if (s.contains("下双")) {
                    orderList.add(3, s);
                }
            }
        } else {
            // Other games keep the order of betList, placed after the four placeholders that are
            // stripped below.
            orderList.addAll(betList);
        }
        // An iterator lets entries be removed while walking the list without a
        // ConcurrentModificationException.
        Iterator<String> it = orderList.iterator();
        while (it.hasNext()) {
            if (it.next().equals("")) {
                it.remove();
            }
        }

        // Clearing first is needed because recycled rows still hold the chips from their previous
        // item.
        flowLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, 8 on each side of every chip.
        params.setMargins(8, 8, 8, 8);
        for (String s : orderList) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cart_bet_code, null, false);
            TextView tv = (TextView) view.findViewById(R.id.tv_cart_code);
            // Each string is parsed with Html.fromHtml, so any markup in it is rendered and not
            // shown as text.
            tv.setText(Html.fromHtml(s));
            tv.setGravity(Gravity.CENTER);
            flowLayout.addView(tv, params);
        }
    }

    /**
     * Caches a row's child views; one instance is stored as the tag of each inflated row.
     */
    class MatchHolder {
        TextView matchIdTv;
        TextView matchNameTv;
        TextView matchTimeTv;
        TextView homeNameTv;
        TextView vsTv;
        TextView visitTeamTv;
        FlowLayout betInfoFlowView;
        Button danBtn;
        ImageButton deleteBtn;
    }
}
