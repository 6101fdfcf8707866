/*
 * Supplies a ListView with one row per issued champion or runner-up ticket: a 1-based index, the
 * play type, the pick detail, the multiplier and the bonus. getView computes the row's bonus from
 * its tax into the shared bonus field and reads it back in the same call. The hasSend flag fixed
 * at construction decides whether bonuses are shown at all.
 */
package com.prirara.adapter.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.bean.TicketInfo;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.List;

/**
 * 我的竞彩 - 冠亚军 - 出票详情
 */
public class GYJTicketAdapter extends BaseAdapter {
    private Context context;
    private List<TicketInfo> list;

    /**
     * Bonus of the row being bound; null when that row's tax is empty.
     */
    private Double bonus;

    private static final String TAG = "MatchTicketAdapter";
    private boolean hasSend;//该方案是否出票

    public GYJTicketAdapter(Context context, List<TicketInfo> list, boolean hasSend) {
        super();
        this.context = context;
        this.list = list;
        this.hasSend = hasSend;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Views are inflated against the parent without attaching, and the five text views are
        // cached in a tag-stored holder so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_match_gyj_ticket, parent, false);
            holder.txtId = (TextView) view.findViewById(R.id.tv_id);
            holder.txtPlayType = (TextView) view.findViewById(R.id.tv_playtype);
            holder.txtMultiply = (TextView) view.findViewById(R.id.tv_multiply);
            holder.txtBonus = (TextView) view.findViewById(R.id.tv_bonus);
            holder.txMatchDetail = (TextView) view.findViewById(R.id.ticket_detail);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        TicketInfo info = list.get(position);
        LogUtils.d(TAG, info.toString());
        if (info != null) {
            String playtype;
            String multiply = "";
            // A null multiplier becomes an empty cell, not "null".
            if (info.getMul() != null) {
                multiply = info.getMul();
            }
            if (StringUtil.isNotEmpty(info.getTax())) {
                // The tax string is parsed, passed through MathUtil.bonusFormat, then parsed back
                // to a Double so it can be printed with String.valueOf. A non-numeric tax would
                // throw NumberFormatException here.
                bonus = Double.parseDouble(MathUtil.bonusFormat(Double.parseDouble(info.getTax())));
            } else {
                // Resetting to null matters because the field is shared across rows; without it, a
                // row with no tax would show the previous row's bonus.
                bonus = null;
            }
            // Positions are 0-based, so the first row shows "1".
            holder.txtId.setText(String.valueOf(position + 1));
            String s = info.getCode();
            // A code such as "GYJ|detail" shows "detail" and the play type 冠亚军, and "GJ|…" gives
            // 冠军. Any other prefix, or a code with no "|", leaves those cells as they were on a
            // reused row.
            if (s.contains("|")) {
                String[] content = SplitUtil.split(s, "|");
                holder.txMatchDetail.setText(content[1]);
                if ("GYJ".equals(content[0])) {
                    //冠亚军
                    playtype = "冠亚军";
                    holder.txtPlayType.setText(playtype);
                } else if ("GJ".equals(content[0])) {
                    //冠军
                    playtype = "冠军";
                    holder.txtPlayType.setText(playtype);
                }
            }


            holder.txtMultiply.setText(multiply);

            // "--" is shown when the plan has not been issued or the row has no tax.
            if (!hasSend || bonus == null) {
                holder.txtBonus.setText("--");
            } else {
                holder.txtBonus.setText(String.valueOf(bonus));
            }

        }

        return view;
    }


    public class ViewHolder {
        TextView txtId;
        TextView txtPlayType;
        TextView txtMultiply;
        TextView txtBonus;
        TextView txMatchDetail;
    }

}
