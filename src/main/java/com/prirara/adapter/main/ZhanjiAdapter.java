/*
 * Binds a list of HMRecordBean records to reusable rows that show the project id, the won amount
 * and a won-to-paid multiple, with odd rows tinted. getView reuses the Holder kept in each row's
 * tag, sets the isJp badge visibility, fills the text through setData and reattaches both click
 * listeners through InitEvent. A tap builds a TradeBean from gameId and the tapped record, then
 * starts the activity class that ProjectActivity.screenFor returns for that gameId. refresh swaps
 * the list, gameId and isJp together and redraws. The listeners read gameId from the field when
 * tapped, so a refresh also changes where taps on rows already on screen lead.
 */
package com.prirara.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.activity.project.ProjectActivity;
import com.prirara.bean.TradeBean;
import com.prirara.bean.record.HMRecordBean;
import com.elvito.caiyou.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for HMRecordBean rows, one row per record; tapping a row or its id opens the
 * detail of that record's project under the current gameId (ProjectActivity for pool and number
 * games, ProjectNewActivity for match games).
 */
public class ZhanjiAdapter extends BaseAdapter {

    private static final String TAG = "ZhanjiAdapter";
    /**
     * The constructor and refresh store the caller's list itself here. getCount calls size() on
     * it, so it must not be null.
     */
    private List<HMRecordBean> recordList = new ArrayList<>();
    private int length = 10;
    private Context context;
    private String gameId = "";
    /**
     * When true, every row shows the zj_iv badge. Only refresh changes it, so a newly built
     * adapter starts with the badge hidden.
     */
    private boolean isJp = false;

    public ZhanjiAdapter(Context context, List<HMRecordBean> recordList, String gameId) {
        this.context = context;
        this.recordList = recordList;
        this.gameId = gameId;
    }

    public void refresh(List<HMRecordBean> recordList, String gameId, boolean isJp) {
        this.recordList = recordList;
        this.gameId = gameId;
        this.isJp = isJp;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recoord_list, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();
        // Visibility is set in both branches because a recycled row keeps whatever state it had
        // for the record it showed before.
        if (isJp) {
            holder.zjIv.setVisibility(View.VISIBLE);
        } else {
            holder.zjIv.setVisibility(View.GONE);

        }
        final HMRecordBean record = recordList.get(position);
        setData(holder, record);
        // Odd positions get the list tint and even ones white, e.g. position 3 is tinted and
        // position 4 is white. Both branches set a colour, so a reused row never keeps the old
        // one.
        if (position != 0 && position % 2 != 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.spinner_list_background));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(com.keyboard.view.R.color.white));
        }
        // Listeners are reattached on every bind, so a reused row opens the record now at this
        // position, not the record it was first created for.
        InitEvent(holder, record);
        return convertView;
    }

    private void InitEvent(Holder holder, final HMRecordBean record) {
        // The whole row and the id text start the same screen with identical extras.
        holder.rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectActivity.screenFor(gameId));
                intent.putExtra("is_bd_sf", "84".equals(gameId));
                TradeBean tradeBean = new TradeBean();
                tradeBean.setGid(gameId);//彩种
                tradeBean.setHid(record.getCprojid());//好友合买id
                tradeBean.setFqnickid(record.getCnickid());//发起人
                intent.putExtra("key_trade", tradeBean);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and the stored context can be any Context the caller
                // passed in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectActivity.screenFor(gameId));
                intent.putExtra("is_bd_sf", "84".equals(gameId));
                TradeBean tradeBean = new TradeBean();
                tradeBean.setGid(gameId);//彩种
                tradeBean.setHid(record.getCprojid());//好友合买id
                tradeBean.setFqnickid(record.getCnickid());//发起人
                intent.putExtra("key_trade", tradeBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    private void setData(Holder holder, HMRecordBean record) {
        holder.id.setText(record.getCprojid());
        holder.prize.setText(record.getIwmoney() + "元");
        // A record that won no more than it paid shows 0倍 and a grey amount, e.g. won 100 and paid
        // 100 leaves a difference of 0.
        if ((record.getIwmoney() - record.getIpmoney()) <= 0) {
            holder.multip.setText("0倍");
            holder.prize.setTextColor(context.getResources().getColor(R.color.text_num_gray));
        } else {
            DecimalFormat df = new DecimalFormat("######.00");
            // Otherwise the won amount is rounded to a whole number, divided by the paid amount
            // and shown with two decimals, e.g. won 300 and paid 100 gives 3.00倍.
            long iwmoney = Math.round(record.getIwmoney());
            holder.multip.setText(df.format(iwmoney / record.getIpmoney()) + "倍");
            holder.prize.setTextColor(context.getResources().getColor(R.color.main_color));
        }

    }

    /**
     * Caches the child views of one inflated row so findViewById runs once per row; getView keeps
     * it as the row's tag and reads it back when the row is reused.
     */
    class Holder {
        RelativeLayout zjIv;
        TextView id, prize, multip;
        LinearLayout rootLl;

        private Holder(View convertView) {
            id = (TextView) convertView.findViewById(R.id.record_id);
            prize = (TextView) convertView.findViewById(R.id.record_prize);
            multip = (TextView) convertView.findViewById(R.id.record_multip);
            rootLl = (LinearLayout) convertView.findViewById(R.id.hm_zhanji_root_ll);
            zjIv = (RelativeLayout) convertView.findViewById(R.id.zj_iv);
        }
    }
}
