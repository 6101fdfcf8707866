/*
 * Shows a grid of play names in which one position is drawn as selected, with white text on a red
 * shape, and the rest as plain, with black text on a gray background. A click moves the selection
 * to the tapped row, redraws the grid and passes the position to the ItemListener, which does the
 * actual switching.
 */
package com.prirara.adapter.game;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.bridge.ItemListener;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 投注页标题下拉的玩法网格: 当前玩法高亮, 点击某个玩法交给 listener 切换
 */
public class GamePopAdapter extends RecyclerView.Adapter<GamePopAdapter.Holder> {

    private final List<String> titles;
    private final ItemListener listener;
    /**
     * Index of the highlighted row. A value outside 0..size-1 simply highlights nothing.
     */
    private int selected;

    public GamePopAdapter(List<String> titles, ItemListener listener, int selected) {
        this.titles = titles;
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        boolean isSelected = position == selected;
        holder.nameTv.setText(titles.get(position));
        holder.nameTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), isSelected ? R.color.white : R.color.black));
        holder.nameTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), isSelected ? R.drawable.tv_shape_red : R.drawable.shape_gray_bg));
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's live position rather than the bound one, because a holder can be
            // reused for another row. NO_POSITION means the row is being removed or has not been
            // laid out, so the click is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selected = pos;
            // Rebinds every row, so the old highlight is cleared and the new one is drawn in the
            // same pass.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemOnClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of a crash.
        return titles == null ? 0 : titles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameTv;

        Holder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_game_name);
        }
    }
}
