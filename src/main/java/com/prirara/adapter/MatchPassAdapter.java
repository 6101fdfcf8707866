/*
 * Shows a list of text labels where several can be selected at once. The choice is kept as a long
 * bitmask in which bit i set means position i is selected. Each row's click toggles its bit
 * through setSelectVal, redraws the list and reports the new mask to the optional listener.
 * Clicking can never empty the mask, and getSelectItems turns the mask back into the selected
 * items.
 */
package com.prirara.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.bridge.MulItemListener;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class MatchPassAdapter<T> extends BaseAdapter {
    private MulItemListener<T> listener;
    private LayoutInflater inflater;
    private List<T> titlelist;
    private int size = 0;
    /**
     * Bitmask of the selected positions; for example 5 (binary 101) marks rows 0 and 2.
     */
    private long selectVal = 0L;

    public MatchPassAdapter(LayoutInflater inflater, List<T> list, int selectPos) {
        this.inflater = inflater;
        // selectVal is still 0 here, so the toggle just sets the one bit for selectPos; position 3
        // gives a mask of 8.
        setSelectVal(selectPos);
        refresh(list, selectVal);
    }

    public MatchPassAdapter(MulItemListener<T> listener, LayoutInflater inflater, List<T> list, int selectVal) {
        this.listener = listener;
        this.inflater = inflater;
        // The int parameter is a position, not a mask; it is turned into a one-bit mask before
        // refresh stores it.
        setSelectVal(selectVal);
        refresh(list, this.selectVal);
    }

    /**
     * Copies the items into the adapter's own list, replaces the whole mask with the given value
     * and redraws.
     */
    public void refresh(List<T> list, long selectVal) {
        if (titlelist == null) {
            titlelist = new ArrayList<T>();
        }
        titlelist.clear();
        titlelist.addAll(list);
        this.selectVal = selectVal;
        size = list.size();
        notifyDataSetChanged();
    }

    public long getSelectValue() {
        return this.selectVal;
    }

    public List<T> getSelectItems() {
        List<T> itemlist = new ArrayList<T>();
        if (titlelist.size() > 0) {
            // Each non-empty comma-separated piece of the mask's string form is parsed as a row
            // index into titlelist.
            String[] pos = SplitUtil.split(MathUtil.getSourceEx(selectVal, ","), ",");
            for (String s : pos) {
                if (StringUtil.isNotEmpty(s)) {
                    int index = Integer.parseInt(s);
                    itemlist.add(titlelist.get(index));
                }
            }
        }

        return itemlist;
    }

    /**
     * 传参数为选中的ListView子项目的position
     */
    private boolean setSelectVal(int pos) {
        // Toggles the bit for pos and returns true. It returns false without any change when that
        // bit is the only one set: with mask 4, pos 2 is refused, while pos 0 gives 5.
        long checkVal = this.selectVal;
        long curVal = 1l << pos;
        if (Long.bitCount(checkVal & curVal) > 0) {
            if (Long.bitCount(this.selectVal) == 1) {
                return false;
            }
            this.selectVal = selectVal & (~curVal);
        } else {
            this.selectVal = selectVal | curVal;
        }
        return true;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return titlelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        TextView textView;
        if (view == null) {
            view = inflater.inflate(R.layout.pass_text, null);
            textView = (TextView) view.findViewById(R.id.label);
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }

        final T t = titlelist.get(position);
        textView.setText(t.toString());
        // A set bit for this row picks the checked look; rows are restyled on every bind because
        // recycled views keep the previous row's style.
        if (Long.bitCount(this.selectVal & (1l << position)) > 0) {
            textView.setBackgroundResource(R.drawable.bg_pass_checked);
            int color = ContextCompat.getColor(view.getContext(), R.color.main_color);
            textView.setTextColor(color);
        } else {
            textView.setBackgroundResource(R.drawable.bg_pass_normal);
            int color = ContextCompat.getColor(view.getContext(), R.color.tv_grey_light);
            textView.setTextColor(color);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only a real change redraws and notifies; the listener receives the mask as it is
                // after the toggle.
                if (setSelectVal(position)) {
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemOnClick(position, t, selectVal);
                    }
                }
            }

        });
        return view;
    }

}
