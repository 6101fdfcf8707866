/*
 * Fills rows of the item_doc_hm_my_cus layout from FollowSdBean entries with the owner, a game
 * label from GameConfig.getGameTypeStringId and the followed amount, plus a switch that is opened
 * when the state is 0. Toggling in either direction sends the same call, carrying the entry and a
 * weak reference to the row's progress bar, to the OnCusStatusChangeListener given at
 * construction. The adapter itself leaves the entry unchanged, so the listener decides the new
 * state.
 */
package com.prirara.adapter.follow;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;

import ch.ielse.view.SwitchView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.follow.FollowSdBean;
import com.prirara.bridge.OnCusStatusChangeListener;
import com.prirara.config.GameConfig;
import com.elvito.caiyou.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class FollowSdMyCusAdapter extends BaseQuickAdapter<FollowSdBean, BaseViewHolder> {
    /**
     * Holds the OnCusStatusChangeListener; it may be null, and toggles are then reported to no
     * one.
     */
    private OnCusStatusChangeListener onDocStatusChangeListener;

    public FollowSdMyCusAdapter(@Nullable List<FollowSdBean> data, OnCusStatusChangeListener onDocStatusChangeListener) {
        super(R.layout.item_doc_hm_my_cus, data);
        this.onDocStatusChangeListener = onDocStatusChangeListener;
    }

    public void refresh(List<FollowSdBean> mList) {
        this.mData = mList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowSdBean item) {
        if (item != null) {
            Spanny spanny = new Spanny();
            spanny.append("已跟").append
                    (" " + item.getTmoney() + " ", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red))).
                    append(mContext.getString(R.string.yuan));
            helper.setText(R.id.nameTv, item.getOwner())
                    .setText(R.id.gameTv, GameConfig.getGameTypeStringId(item.getGameid()))
                    .setText(R.id.moneyTv, spanny);
            SwitchView switchView = helper.getView(R.id.switchView);
            // Sets the switch from the entry on every bind, so a reused row shows this entry's
            // state rather than the previous one's.
            switchView.setOpened(item.getState() == 0);
            ProgressBar progressBar = helper.getView(R.id.progressBar);
            // Starts hidden on each bind; the listener reaches the bar only through the weak
            // reference below, which yields null once the view is released.
            progressBar.setVisibility(View.INVISIBLE);
            WeakReference<ProgressBar> weakReference = new WeakReference<>(progressBar);
            switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView switchView) {
                    if (onDocStatusChangeListener != null) {
                        onDocStatusChangeListener.onCusStatusChange(item, weakReference);
                    }
                }

                @Override
                public void toggleToOff(SwitchView switchView) {
                    if (onDocStatusChangeListener != null) {
                        onDocStatusChangeListener.onCusStatusChange(item, weakReference);
                    }
                }
            });

        }
    }
}
