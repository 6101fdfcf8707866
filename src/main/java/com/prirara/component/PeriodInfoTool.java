/*
 * Drives a period-info panel by writing into four views given at construction: the period suffix,
 * the end time and a prize-pool summary. show and hidden toggle the panel's visibility. hidden
 * also resets the period text to the loading string, so an old period is not shown when the panel
 * reappears before setPeriodInfo runs again.
 */
package com.prirara.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.bean.HistoryCode;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.List;

/**
 * 获取期次信息框
 */

public class PeriodInfoTool {
    private static final String TAG = "PeriodInfoTool";

    private TextView periodTextView;
    private LinearLayout periodLinearLayout;

    private TextView timeTextView;
    private TextView moneyTextView;

    public PeriodInfoTool(TextView periodTextView, LinearLayout periodLinearLayout, TextView timeTextView, TextView moneyTextView) {
        this.periodTextView = periodTextView;
        this.periodLinearLayout = periodLinearLayout;
        this.timeTextView = timeTextView;
        this.moneyTextView = moneyTextView;
    }

    public TextView getPeriodTextView() {
        return periodTextView;
    }

    public LinearLayout getPeriodLinearLayout() {
        return periodLinearLayout;
    }

    public TextView getTimeTextView() {
        return timeTextView;
    }

    public TextView getMoneyTextView() {
        return moneyTextView;
    }

    public void show() {
        periodLinearLayout.setVisibility(View.VISIBLE);
    }

    public void hidden() {
        periodTextView.setText(R.string.data_loading);

        periodLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps only the last three characters of the period and appends 期, e.g. "1234567" gives
     * "567期"; a period shorter than three characters makes substring throw.
     */
    public void setPeriodInfo(String period) {
        String s = period.substring(period.length() - 3);
        periodTextView.setText(s + "期");
    }

    /**
     * The last entry of the list is taken as the latest draw; a null or empty list leaves the
     * money text unchanged.
     */
    public void setMoneyInfo(List<HistoryCode> historyCodes) {
        if (historyCodes != null && !historyCodes.isEmpty()) {
            HistoryCode historyCode = historyCodes.get(historyCodes.size() - 1);
            String pool = historyCode.getPool();

            LogUtils.d(TAG, "pool : " + pool);

            try {
                String doubleStr = StringUtil.formatMoney(pool);
                // The multiplier is the pool divided by 5000000, rounded to the nearest whole
                // number, e.g. a pool of "12000000" gives 2.4, shown as 2.
                int max = (int) Math.round(Double.parseDouble(pool) / 5000000.0);
                moneyTextView.setText(doubleStr + "元 " + max + "倍投掏空奖池");
            } catch (Exception e) {
                moneyTextView.setText("---元");
            }
        }
    }

    public void setEndTimeInfo(String time) {
        timeTextView.setText(time);
    }
}
