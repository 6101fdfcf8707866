/*
 * Shows play-rule texts as a plain list, one string per row, each placed in the tv_ruler view of
 * list_item_ruler.
 */
package com.prirara.adapter.main;

import android.content.Context;

import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.List;

/**
 * @Description 玩法介绍Adapter
 */
public class RulerAdapter extends CommonAdapter<String> {

    public RulerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Row ids are positions, so they change whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int setItemLayout(int position) {
        return R.layout.list_item_ruler;
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, String item) {
        holder.setTextByString(R.id.tv_ruler, item);
    }
}
