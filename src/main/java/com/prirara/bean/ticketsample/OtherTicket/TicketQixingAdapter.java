/*
 * Binds one ticket sample per carousel page, with a shared header of game title, period and draw
 * date, plus the ticket number, numbers, cost and multiplier. convert picks one of two layouts. A
 * code string with several ";"-separated rows fills up to five fixed rows of seven cells each. A
 * single row fills one line of seven cells and counts the combinations it covers. Header values
 * are set once through setComfirmData and reused for every item, and the five result arrays are
 * scratch buffers shared across convert calls.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.Arrays;
import java.util.List;

public class TicketQixingAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {
    private String gid = "";
    private String period = "";
    private String mulity = "";
    private String endtime = "";
    /**
     * Number of comma-separated fields read from each code row; every row must have at least this
     * many, or the out-of-bounds error is swallowed by the catch in convert.
     */
    private int arraySize = 7;
    /**
     * Scratch cells for the first multi-row line; they are reset to "*" in every convert call so
     * that values from a previously bound ticket do not leak into shorter tickets.
     */
    private String[] result1 = {"*", "*", "*", "*", "*", "*", "*"};
    private String[] result2 = {"*", "*", "*", "*", "*", "*", "*"};
    private String[] result3 = {"*", "*", "*", "*", "*", "*", "*"};
    private String[] result4 = {"*", "*", "*", "*", "*", "*", "*"};
    private String[] result5 = {"*", "*", "*", "*", "*", "*", "*"};

    /**
     * Each viewsN array holds the seven cell ids for row N, index-aligned with resultN.
     */
    private int[] views1 = {R.id.tv_result_1_1, R.id.tv_result_1_2, R.id.tv_result_1_3, R.id.tv_result_1_4,
            R.id.tv_result_1_5, R.id.tv_result_1_6, R.id.tv_result_1_7};
    private int[] views2 = {R.id.tv_result_2_1, R.id.tv_result_2_2, R.id.tv_result_2_3, R.id.tv_result_2_4,
            R.id.tv_result_2_5, R.id.tv_result_2_6, R.id.tv_result_2_7};
    private int[] views3 = {R.id.tv_result_3_1, R.id.tv_result_3_2, R.id.tv_result_3_3, R.id.tv_result_3_4,
            R.id.tv_result_3_5, R.id.tv_result_3_6, R.id.tv_result_3_7};
    private int[] views4 = {R.id.tv_result_4_1, R.id.tv_result_4_2, R.id.tv_result_4_3, R.id.tv_result_4_4,
            R.id.tv_result_4_5, R.id.tv_result_4_6, R.id.tv_result_4_7};
    private int[] views5 = {R.id.tv_result_5_1, R.id.tv_result_5_2, R.id.tv_result_5_3, R.id.tv_result_5_4,
            R.id.tv_result_5_5, R.id.tv_result_5_6, R.id.tv_result_5_7};

    /**
     * Cell ids for the single-row layout, filled straight from the parsed code fields.
     */
    private int[] views6 = {R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4,
            R.id.tv_num5, R.id.tv_num6, R.id.tv_num7};

    public TicketQixingAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_qixing, data);
    }

    /**
     * Call this before items are bound, because convert reads these fields for every item and does
     * not rebind when they change.
     */
    public void setComfirmData(String gid, String period, String mulity, String endtime) {
        this.gid = gid;
        this.period = period;
        this.mulity = mulity;
        this.endtime = endtime;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        try {
            helper.setText(R.id.tv_title, CommonMethod.getTyepName(gid));
            // Drops the first two characters of period. A shorter string throws, and the catch
            // skips the rest of this item's binding.
            helper.setText(R.id.tv_period, "第 " + period.substring(2) + "期");
            // Year, month and day are taken from fixed positions 0-3, 5-6 and 8-9, so a
            // one-character separator is assumed at index 4 and index 7.
            if (StringUtil.isNotEmpty(endtime) && endtime.length() > 10) {
                helper.setText(R.id.tv_endtime, endtime.substring(0, 4) + "年" + endtime.substring(5, 7) + "月" + endtime.substring(8, 10) + "日开奖");
            }
            String title = item.getTid();
            // For a tid such as "x_y_z", only the part after the first "_" ("y") is displayed.
            if (title.contains("_")) {
                String[] titles = title.split("_");
                title = titles[1];
            }
            String str = title;
            // Splits long numbers into 6-character groups: a 20-character value becomes 6-6-6-2
            // with dashes between the groups.
            if (str.length() > 18) {
                str = str.substring(0, 6) + "-" + str.substring(6, 12) + "-" + str.substring(12, 18) + "-" + str.substring(18);
            }
            helper.setText(R.id.tv_number, str);
            //*,*,*,*,*,*,*:**
            String[] codes = item.getCcode().split(";");
            if (codes.length > 1) {
                helper.getView(R.id.ll_more_data).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_single_data).setVisibility(View.GONE);
                // Cost is rows × multiplier × 2. For example, 3 rows with mul "2" give 3 × 2 × 2 =
                // 12.
                helper.setText(R.id.tv_sum, codes.length * Integer.parseInt(item.getMul()) * 2 + "元");
                helper.setText(R.id.tv_range, "单式票");
                helper.setText(R.id.tv_multiple, item.getMul() + "倍");

                // rows not present in this ticket show placeholders
                Arrays.fill(result1, "*");
                Arrays.fill(result2, "*");
                Arrays.fill(result3, "*");
                Arrays.fill(result4, "*");
                Arrays.fill(result5, "*");
                if (codes.length > 0) {
                    // Only rows 0 to 4 are copied; any sixth or later row is not displayed.
                    String[] codes1 = codes[0].split(":");
                    codes1 = codes1[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result1[i] = codes1[i];
                    }
                }
                if (codes.length > 1) {
                    String[] codes2 = codes[1].split(":");
                    codes2 = codes2[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result2[i] = codes2[i];
                    }
                }
                if (codes.length > 2) {
                    String[] codes3 = codes[2].split(":");
                    codes3 = codes3[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result3[i] = codes3[i];
                    }
                }
                if (codes.length > 3) {
                    String[] codes4 = codes[3].split(":");
                    codes4 = codes4[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result4[i] = codes4[i];
                    }
                }
                if (codes.length > 4) {
                    String[] codes5 = codes[4].split(":");
                    codes5 = codes5[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result5[i] = codes5[i];
                    }
                }
                // Rows with no data keep the "*" placeholder set above, so a 2-row ticket shows
                // rows 3 to 5 as "*".
                for (int i = 0; i < views1.length; i++) {
                    helper.setText(views1[i], result1[i]);
                }
                for (int i = 0; i < views2.length; i++) {
                    helper.setText(views2[i], result2[i]);
                }
                for (int i = 0; i < views3.length; i++) {
                    helper.setText(views3[i], result3[i]);
                }
                for (int i = 0; i < views4.length; i++) {
                    helper.setText(views4[i], result4[i]);
                }
                for (int i = 0; i < views5.length; i++) {
                    helper.setText(views5[i], result5[i]);
                }

            } else {
                helper.getView(R.id.ll_more_data).setVisibility(View.GONE);
                helper.getView(R.id.ll_single_data).setVisibility(View.VISIBLE);
                // The single-row code is parsed the same way: the ":" suffix is dropped and the
                // rest splits on ",".
                String[] codes1 = item.getCcode().split(":");
                codes1 = codes1[0].split(",");
                // Combination count is the product of the field lengths. For example,
                // "12,3,4,5,6,7,8" gives 2×1×1×1×1×1×1 = 2, which is over 1 and selects the second
                // range label; with mul "1" the cost is 2 × 1 × 2 = 4.
                int sum = 1;
                for (int i = 0; i < arraySize; i++) {
                    sum = sum * codes1[i].length();
                }
                if (sum > 1) {
                    helper.setText(R.id.tv_range, "复式票");
                } else {
                    helper.setText(R.id.tv_range, "单式票");
                }
                helper.setText(R.id.tv_sum, sum * Integer.parseInt(item.getMul()) * 2 + "元");
                helper.setText(R.id.tv_multiple, item.getMul() + "倍");

                // Shows each whole field, so a multi-digit field such as "12" appears in one cell.
                for (int k = 0; k < views6.length; k++) {
                    helper.setText(views6[k], codes1[k]);
                }
            }
        } catch (Exception e) {
        }
    }
}
