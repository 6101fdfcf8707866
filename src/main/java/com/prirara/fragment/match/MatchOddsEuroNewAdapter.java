/*
 * Binds one row per company, showing two comma-separated value strings side by side: ndds in the
 * ji columns and odds in the chu columns, each with a return-rate cell. The type string set
 * through refreshData picks which fields are shown and whether raw values or implied percentages
 * appear. Rows with too few fields, or an unknown type, show -- in every cell. The ji cells carry
 * a red up arrow or green down arrow when they are higher or lower than the matching chu value.
 */
package com.prirara.fragment.match;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class MatchOddsEuroNewAdapter extends BaseQuickAdapter<MatchOddsEuroNewBean, BaseViewHolder> {
    /**
     * Defaults to 1; convert reads it for every row, so it has to be set before the data change is
     * announced.
     */
    private String type = "1";

    public MatchOddsEuroNewAdapter(@Nullable List<MatchOddsEuroNewBean> data) {
        super(R.layout.item_matchodds_euro_new, data);
    }

    /**
     * Replaces both the whole data list and the type, then redraws every row.
     */
    public void refreshData(List<MatchOddsEuroNewBean> list, String type) {
        this.type = type;
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchOddsEuroNewBean bean) {
        try {
            // Positions 0, 2, 4 and so on get the tinted background and odd positions get white,
            // giving alternating stripes.
            if (((holder.getAdapterPosition() + 1) % 2) != 0) {//设置颜色
                holder.getView(R.id.clickView).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
            } else {
                holder.getView(R.id.clickView).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            }

            String ndds = bean.getNdds();
            String odds = bean.getOdds();
            // An empty string splits into one element, so it falls into the -- case of types 1 to
            // 3.
            String[] nddsList = ndds.split(",");
            String[] oddsList = odds.split(",");
            // Type 1 needs three fields in each string and shows fields 0 to 2 as raw values.
            if ("1".equals(type)) {
                if (nddsList.length < 3 || oddsList.length < 3) {
                    holder.setText(R.id.chuLeftTv, "--").setText(R.id.chuCenterTv, "--").setText(R.id.chuRightTv, "--").setText(R.id.chuReturnRateTv, "--")
                            .setText(R.id.jiLeftTv, "--").setText(R.id.jiCenterTv, "--").setText(R.id.jiRightTv, "--").setText(R.id.jiReturnRateTv, "--");
                } else {
                    holder.setText(R.id.jiLeftTv, getSpanny(nddsList[0], oddsList[0]));
                    holder.setText(R.id.jiCenterTv, getSpanny(nddsList[1], oddsList[1]));
                    holder.setText(R.id.jiRightTv, getSpanny(nddsList[2], oddsList[2]));
                    double ndRate = getReturnRate(nddsList[0], nddsList[1], nddsList[2]);
                    holder.setText(R.id.jiReturnRateTv, FormatUtil.get2Point(String.valueOf(ndRate)) + "%");
                    holder.setText(R.id.chuLeftTv, oddsList[0]);
                    holder.setText(R.id.chuCenterTv, oddsList[1]);
                    holder.setText(R.id.chuRightTv, oddsList[2]);
                    double oddsRate = getReturnRate(oddsList[0], oddsList[1], oddsList[2]);
                    holder.setText(R.id.chuReturnRateTv, FormatUtil.get2Point(String.valueOf(oddsRate))  + "%");
                }

            } else if ("2".equals(type)) {
                // Type 2 needs six fields in each string; its three value columns show fields 3 to
                // 5.
                if (nddsList.length < 6 || oddsList.length < 6) {
                    holder.setText(R.id.chuLeftTv, "--").setText(R.id.chuCenterTv, "--").setText(R.id.chuRightTv, "--").setText(R.id.chuReturnRateTv, "--")
                            .setText(R.id.jiLeftTv, "--").setText(R.id.jiCenterTv, "--").setText(R.id.jiRightTv, "--").setText(R.id.jiReturnRateTv, "--");
                } else {
                    holder.setText(R.id.jiLeftTv, getSpanny(nddsList[3], oddsList[3]));
                    holder.setText(R.id.jiCenterTv, getSpanny(nddsList[4], oddsList[4]));
                    holder.setText(R.id.jiRightTv, getSpanny(nddsList[5], oddsList[5]));
                    double ndRate = getReturnRate(nddsList[0], nddsList[1], nddsList[2]);
                    holder.setText(R.id.jiReturnRateTv, FormatUtil.get2Point(String.valueOf(ndRate)) + "%");
                    holder.setText(R.id.chuLeftTv, oddsList[3]);
                    holder.setText(R.id.chuCenterTv, oddsList[4]);
                    holder.setText(R.id.chuRightTv, oddsList[5]);
                    double oddsRate = getReturnRate(oddsList[0], oddsList[1], oddsList[2]);
                    holder.setText(R.id.chuReturnRateTv, FormatUtil.get2Point(String.valueOf(oddsRate)) + "%");
                }

            } else if ("3".equals(type)) {
                // Type 3 needs six fields in each string but reads only fields 0 to 2.
                if (nddsList.length < 6 || oddsList.length < 6) {
                    holder.setText(R.id.chuLeftTv, "--").setText(R.id.chuCenterTv, "--").setText(R.id.chuRightTv, "--").setText(R.id.chuReturnRateTv, "--")
                            .setText(R.id.jiLeftTv, "--").setText(R.id.jiCenterTv, "--").setText(R.id.jiRightTv, "--").setText(R.id.jiReturnRateTv, "--");
                } else {
                    // In type "3", each row's per-outcome values divide by that row's own return
                    // rate (ndds for "ji", odds for "chu"). The "ji" return-rate
                    // column shows the rate derived from ndds.
                    double originalReturnRate = getReturnRate(nddsList[0], nddsList[1], nddsList[2]);
                    double currentReturnRate = getReturnRate(oddsList[0], oddsList[1], oddsList[2]);

                    // Worked example: ndds 2.00, 3.00, 4.00 give a return rate near 92.31, so the
                    // left value is 92.31 / 2 ≈ 46.15, then ≈ 30.77 and ≈ 23.08.
                    String leftNddsRate = FormatUtil.get2Point(String.valueOf(getRate(originalReturnRate, nddsList[0])));//即
                    String leftOddsRate = FormatUtil.get2Point(String.valueOf(getRate(currentReturnRate, oddsList[0])));//初
                    // The arrow compares two formatted strings parsed back to numbers, so a
                    // difference lost in formatting shows no arrow.
                    holder.setText(R.id.jiLeftTv, getSpanny(leftNddsRate, leftOddsRate));

                    String centerNddsRate = FormatUtil.get2Point(String.valueOf(getRate(originalReturnRate, nddsList[1])));//即
                    String centerOddsRate = FormatUtil.get2Point(String.valueOf(getRate(currentReturnRate, oddsList[1])));//初
                    holder.setText(R.id.jiCenterTv, getSpanny(centerNddsRate, centerOddsRate));

                    String rightNddsRate = FormatUtil.get2Point(String.valueOf(getRate(originalReturnRate, nddsList[2])));//即
                    String rightOddsRate = FormatUtil.get2Point(String.valueOf(getRate(currentReturnRate, oddsList[2])));//初
                    holder.setText(R.id.jiRightTv, getSpanny(rightNddsRate, rightOddsRate));

                    holder.setText(R.id.jiReturnRateTv, FormatUtil.get2Point(String.valueOf(originalReturnRate)) + "%");

                    // These recompute the same values as the OddsRate strings above.
                    holder.setText(R.id.chuLeftTv, FormatUtil.get2Point(String.valueOf(getRate(currentReturnRate, oddsList[0]))));
                    holder.setText(R.id.chuCenterTv, FormatUtil.get2Point(String.valueOf(getRate(currentReturnRate, oddsList[1]))));
                    holder.setText(R.id.chuRightTv, FormatUtil.get2Point(String.valueOf(getRate(currentReturnRate, oddsList[2]))));
                    holder.setText(R.id.chuReturnRateTv, FormatUtil.get2Point(String.valueOf(currentReturnRate)) + "%");
                }

            } else {
                holder.setText(R.id.chuLeftTv, "--").setText(R.id.chuCenterTv, "--").setText(R.id.chuRightTv, "--").setText(R.id.chuReturnRateTv, "--")
                        .setText(R.id.jiLeftTv, "--").setText(R.id.jiCenterTv, "--").setText(R.id.jiRightTv, "--").setText(R.id.jiReturnRateTv, "--");
            }

            // This is set last inside the try, so an exception earlier, for example split on a
            // null ndds, also skips the company name; the exception is only printed.
            holder.setText(R.id.companyTv, bean.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same formula as the fragment: 100 over the sum of the reciprocal odds, in float; a value
     * that parses to zero makes its reciprocal infinite and the result 0.
     */
    private double getReturnRate(String win, String draw, String fail) {
        float one = 1 / FormatUtil.str2Float(win);
        float two = 1 / FormatUtil.str2Float(draw);
        float three = 1 / FormatUtil.str2Float(fail);
        float num = 100 / (one + two + three);
        return num;
    }

    /**
     * Implied percentage of one outcome; odds that parse to zero give 0.
     */
    private double getRate(double rate, String num) {
        double rt = 0.00;
        double number = FormatUtil.str2double(num);
        if (number != 0) {
            rt = rate / number;
        }
        return rt;
    }

    /**
     * 若比较的数值增大，数值颜色为红色，上箭头；若减小，数值颜色为绿色，下箭头
     */
    private Spanny getSpanny(String a, String b) {
        // The text shown is always a unchanged; only the arrow and colour depend on the numeric
        // comparison.
        Spanny spanny = new Spanny();
        float num1 = FormatUtil.str2Float(a);
        float num2 = FormatUtil.str2Float(b);
        if (num1 > num2) {
            spanny.append(a + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (num1 < num2) {
            spanny.append(a + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanny.append(a);
        }
        return spanny;
    }
}
