/*
 * Shows a drop-down menu of six option rows below an anchor view and forwards row taps to an
 * OnOptionClickListener. The constructor inflates the layout and caches the rows in initView, so
 * setViewVisible can hide or show each one. bindEvent then wires each row to call its callback and
 * close the window. showView places the menu just under the anchor, with a vertical offset of 1 by
 * default or one the caller supplies.
 */
package com.prirara.ui.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

public class BuyOptionPopupWindow extends PopupWindow {

    private View trendView;
    private View joinHmView;
    private View lotteryView;
    private View liveView;
    private View recordView;
    private View introduceView;

    public BuyOptionPopupWindow(Activity activity, OnOptionClickListener onOptionClickListener) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is returned, no content view is set and the row fields stay null, while
        // the sizing and touch settings below are still applied.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.pop_buy_option, null);
            setContentView(view);
            initView(view);
            bindEvent(view, onOptionClickListener);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch plus focus let a tap elsewhere on the screen close the menu.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
    }

    /**
     * @param isTrendVisible       跟单大厅
     * @param isJoinHmVisible      合买大厅
     * @param isLotteryListVisible 投注大厅
     * @param isLiveVisible        比分直播
     * @param isMyRecordVisible    购买记录
     * @param isIntroduceVisible   功能介绍
     */
    public void setViewVisible(boolean isTrendVisible, boolean isJoinHmVisible,
                               boolean isLotteryListVisible, boolean isLiveVisible,
                               boolean isMyRecordVisible, boolean isIntroduceVisible) {
        // Each flag maps to one row in parameter order; the row fields must already be filled by
        // initView for this to reach the views.
        ViewUtil.setViewVisible(isTrendVisible, trendView);
        ViewUtil.setViewVisible(isJoinHmVisible, joinHmView);
        ViewUtil.setViewVisible(isLotteryListVisible, lotteryView);
        ViewUtil.setViewVisible(isLiveVisible, liveView);
        ViewUtil.setViewVisible(isMyRecordVisible, recordView);
        ViewUtil.setViewVisible(isIntroduceVisible, introduceView);
    }

    /**
     * The ids here match the ones bound in bindEvent, so hiding a row also hides the control that
     * fires its callback.
     */
    private void initView(View view) {
        trendView = view.findViewById(R.id.buy_group_layout0);
        joinHmView = view.findViewById(R.id.buy_group_layout1);
        lotteryView = view.findViewById(R.id.buy_group_layout2);
        liveView = view.findViewById(R.id.buy_group_layout_bf);
        recordView = view.findViewById(R.id.buy_group_layout3);
        introduceView = view.findViewById(R.id.buy_group_layout4);
    }

    private void bindEvent(View view, OnOptionClickListener onOptionClickListener) {
        if (view != null) {
            BuyOptionPopupWindow buyOptionPopOper = this;
            // Each row handler calls its callback first and then dismisses, and it dismisses even
            // when no listener was given.
            view.findViewById(R.id.buy_group_layout0).setOnClickListener(v -> {
                if (onOptionClickListener != null)
                    onOptionClickListener.onTrend();
                buyOptionPopOper.dismiss();
            });

            view.findViewById(R.id.buy_group_layout1).setOnClickListener(v -> {
                if (onOptionClickListener != null)
                    onOptionClickListener.onJoinHeMai();
                buyOptionPopOper.dismiss();
            });

            view.findViewById(R.id.buy_group_layout2).setOnClickListener(v -> {
                if (onOptionClickListener != null)
                    onOptionClickListener.onLottery();
                buyOptionPopOper.dismiss();
            });

            view.findViewById(R.id.buy_group_layout_bf).setOnClickListener(v -> {
                if (onOptionClickListener != null)
                    onOptionClickListener.onLive();
                buyOptionPopOper.dismiss();
            });

            view.findViewById(R.id.buy_group_layout3).setOnClickListener(v -> {
                if (onOptionClickListener != null)
                    onOptionClickListener.onRecord();
                buyOptionPopOper.dismiss();
            });

            view.findViewById(R.id.buy_group_layout4).setOnClickListener(v -> {
                if (onOptionClickListener != null)
                    onOptionClickListener.onIntroduce();
                buyOptionPopOper.dismiss();
            });

            // Only touches on the root that no row consumes reach this listener, and they close
            // the menu; returning false leaves the event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return false;
                }
            });
        }
    }

    /**
     * A null anchor is ignored and nothing is shown.
     */
    public void showView(View view) {
        if (view != null) {
            // A y offset of 1 pixel places the menu just below the anchor's bottom edge.
            showAsDropDown(view, 0, 1);
        }
    }

    public void showView(View view, int yoff) {
        if (view != null) {
            showAsDropDown(view, 0, yoff);
        }
    }


    /**
     * onTrend and onLive have empty defaults, so implementers need to supply only the other four
     * callbacks.
     */
    public interface OnOptionClickListener {
        default  void onTrend() {}

        void onJoinHeMai();

        void onLottery();

        default void onLive() {}

        void onRecord();

        void onIntroduce();
    }
}
