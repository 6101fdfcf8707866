/*
 * Shows a list of strings as one-TextView rows, colored red when isWin is true and black
 * otherwise; refresh(Boolean) changes that flag and redraws every row.
 */
package com.prirara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvito.caiyou.R;

import java.util.List;

public class TableItemAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * getView unboxes this value, so it must not be null when rows are drawn; the two-argument
     * constructor leaves it false.
     */
    private Boolean isWin = false;

    public TableItemAdapter(Context context, List<String> list) {
        super();
        this.context = context;
        this.list = list;
    }

    public TableItemAdapter(Context context, List<String> list, Boolean isWin) {
        super();
        this.context = context;
        this.list = list;
        refresh(isWin);
    }

    public void refresh(Boolean isWin){
        this.isWin = isWin;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates against parent without attaching, so the list supplies the layout params.
            convertView = inflater.inflate(R.layout.item_project_table, parent, false);
            holder.ticketTextView = (TextView) convertView.findViewById(R.id.ticket_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String detail = list.get(position);
        // A null entry keeps the TextView's current text, which on a recycled row is whatever it
        // last showed.
        if(detail != null){
            holder.ticketTextView.setText(detail);
        }

        if(isWin){
            holder.ticketTextView.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.ticketTextView.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    private class ViewHolder {
        TextView ticketTextView;
    }
}
