/*
 * Binds each ticket item into the item_otherticket layout of a BaseQuickAdapter list, drawing 14
 * match columns and up to five rows of picks. The caller sets ticket-wide details once through
 * setComfirmData, and convert reads them for every item. That call must come before binding, or
 * the money and team values are still empty and fail to parse. convert picks single or compound
 * display from the issingle flag, the count of ';' entries in the item code, and money divided by
 * the item multiple. It then fills the result arrays and copies them into the views1–views5 text
 * ids; the arrays are fields kept across binds, so cells a bind does not write keep their last
 * values.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class OtherTicketAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {

    /**
     * Ticket-wide values shared by every item and set only through setComfirmData. With the empty
     * defaults, the 14-way team split and the integer parse of money fail, and the catch in
     * convert swallows the failure.
     */
    private String gid = "";
    private String period = "";
    private String mulity = "";

    private String hteam = "";
    private boolean issingle = false;
    private String money = "";
    private String endtime = "";

    /**
     * Number of match columns per row. The team list, every pick list and each views array are
     * indexed 0 to 13 by it, so each comma-separated pick list needs at least this many values.
     */
    private int arraySize = 14;
    /**
     * One array per display row, with "*" marking an empty cell. Rows 4 and 5 are written only in
     * the ';'-separated single branches, so in the other branches they keep whatever an earlier
     * bind left.
     */
    private String[] result1 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result2 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result3 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result4 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result5 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    /**
     * Text view ids for each row in column order, matched index for index with result1–result5 in
     * the copy loops.
     */
    private int[] views1 = new int[]{R.id.tv_result_1_1, R.id.tv_result_1_2, R.id.tv_result_1_3,
            R.id.tv_result_1_4, R.id.tv_result_1_5, R.id.tv_result_1_6, R.id.tv_result_1_7,
            R.id.tv_result_1_8, R.id.tv_result_1_9, R.id.tv_result_1_10, R.id.tv_result_1_11,
            R.id.tv_result_1_12, R.id.tv_result_1_13, R.id.tv_result_1_14};
    private int[] views2 = new int[]{R.id.tv_result_2_1, R.id.tv_result_2_2, R.id.tv_result_2_3,
            R.id.tv_result_2_4, R.id.tv_result_2_5, R.id.tv_result_2_6, R.id.tv_result_2_7,
            R.id.tv_result_2_8, R.id.tv_result_2_9, R.id.tv_result_2_10, R.id.tv_result_2_11,
            R.id.tv_result_2_12, R.id.tv_result_2_13, R.id.tv_result_2_14};
    private int[] views3 = new int[]{R.id.tv_result_3_1, R.id.tv_result_3_2, R.id.tv_result_3_3,
            R.id.tv_result_3_4, R.id.tv_result_3_5, R.id.tv_result_3_6, R.id.tv_result_3_7,
            R.id.tv_result_3_8, R.id.tv_result_3_9, R.id.tv_result_3_10, R.id.tv_result_3_11,
            R.id.tv_result_3_12, R.id.tv_result_3_13, R.id.tv_result_3_14};
    private int[] views4 = new int[]{R.id.tv_result_4_1, R.id.tv_result_4_2, R.id.tv_result_4_3,
            R.id.tv_result_4_4, R.id.tv_result_4_5, R.id.tv_result_4_6, R.id.tv_result_4_7,
            R.id.tv_result_4_8, R.id.tv_result_4_9, R.id.tv_result_4_10, R.id.tv_result_4_11,
            R.id.tv_result_4_12, R.id.tv_result_4_13, R.id.tv_result_4_14};
    private int[] views5 = new int[]{R.id.tv_result_5_1, R.id.tv_result_5_2, R.id.tv_result_5_3,
            R.id.tv_result_5_4, R.id.tv_result_5_5, R.id.tv_result_5_6, R.id.tv_result_5_7,
            R.id.tv_result_5_8, R.id.tv_result_5_9, R.id.tv_result_5_10, R.id.tv_result_5_11,
            R.id.tv_result_5_12, R.id.tv_result_5_13, R.id.tv_result_5_14};

    /**
     * Every item is inflated from item_otherticket; the annotation allows data to be null.
     */
    public OtherTicketAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_otherticket, data);
    }

    /**
     * Stores the values exactly as given, with no parsing here. A bad money or hteam string only
     * shows up later as a caught exception while items are being bound.
     */
    public void setComfirmData(String gid, String period, String mulity, String hteam, boolean issingle, String money, String endtime) {
        this.gid = gid;
        this.period = period;
        this.mulity = mulity;
        this.hteam = hteam;
        this.issingle = issingle;
        this.money = money;
        this.endtime = endtime;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        // Any exception from parsing, substring or array indexing jumps to the catch below, so the
        // row keeps whatever was set before the failure.
        try {
            helper.setText(R.id.tv_title, CommonMethod.getTyepName(gid));
            // Drops the first two characters of period, so 12345 shows as 第 345期; a period shorter
            // than 2 characters throws.
            helper.setText(R.id.tv_period, "第 " + period.substring(2) + "期");
            String tidData = item.getTid();
            // Keeps only the part between the first and second underscore, so a tid of ab_123
            // becomes 123.
            if (tidData.contains("_")) {
                tidData = tidData.split("_")[1];
            }
            // Splits long ids into blocks of six joined by dashes, so 123456789012345678901234
            // becomes 123456-789012-345678-901234. An id of 18 characters or fewer is shown as is.
            if (tidData.length() > 18) {
                tidData = tidData.substring(0, 6) + "-" + tidData.substring(6, 12) + "-" + tidData.substring(12, 18) + "-" + tidData.substring(18);
            }
            helper.setText(R.id.tv_number, tidData);
            // Reads characters 0–3, 5–6 and 8–9 as year, month and day, skipping one separator at
            // positions 4 and 7. An endtime of 10 characters or fewer leaves tv_endtime unchanged.
            if (StringUtil.isNotEmpty(endtime)) {
                if (endtime.length() > 10) {
                    helper.setText(R.id.tv_endtime, (endtime.substring(0, 4) + "年" + endtime.substring(5, 7) + "月" + endtime.substring(8, 10) + "日开奖"));
                }
            }

            // Item code entries are separated by ';'; the entry count drives both the layout
            // choice and the later drawing.
            String[] resultArrays = item.getCcode().split(";");
            // The single layout shows all five rows along with their labels.
            if (issingle) {
                helper.setText(R.id.tv_range, "单式票");
                helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_zhu4).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_zhu5).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhu1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhu2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhu3).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhu4).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_zhu5).setVisibility(View.VISIBLE);
            } else {
                // Money per multiple, using integer division. Money 8 at multiple 2 gives 4, which
                // is above 2 and selects the compound layout; money 4 at multiple 2 gives 2 and
                // stays single. A multiple of 0 throws ArithmeticException.
                int mulitMoney = Integer.parseInt(money) / Integer.parseInt(item.getMul());
                // More than one entry always uses the single layout, whatever the money quotient
                // is.
                if (resultArrays.length > 1) {//单式
                    helper.setText(R.id.tv_range, "单式票");
                    helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu4).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu5).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu4).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu5).setVisibility(View.VISIBLE);
                } else if (mulitMoney > 2) {//复式
                    helper.setText(R.id.tv_range, "复式票");
                    helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu4).setVisibility(View.GONE);
                    helper.getView(R.id.ll_zhu5).setVisibility(View.GONE);
                    helper.getView(R.id.tv_zhu1).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_zhu2).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_zhu3).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_zhu4).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_zhu5).setVisibility(View.INVISIBLE);
                } else {//单式
                    helper.setText(R.id.tv_range, "单式票");
                    helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu4).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu5).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu4).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_zhu5).setVisibility(View.VISIBLE);
                }
            }
            //倍数
            helper.setText(R.id.tv_multiple, item.getMul() + "倍");
            // hteam must hold at least 14 comma-separated names. With fewer, the indexing below
            // throws before any picks are drawn.
            String[] teamArrays = hteam.split(",");
            for (int k = 0; k < teamArrays.length; k++) {
                // Each space becomes two line breaks, so a multi-word name is shown across
                // separate lines.
                if (teamArrays[k].contains(" ")) {
                    teamArrays[k] = teamArrays[k].replaceAll(" ", "\n\n");
                }
            }
            helper.setText(R.id.tv_team1, teamArrays[0]);
            helper.setText(R.id.tv_team2, teamArrays[1]);
            helper.setText(R.id.tv_team3, teamArrays[2]);
            helper.setText(R.id.tv_team4, teamArrays[3]);
            helper.setText(R.id.tv_team5, teamArrays[4]);
            helper.setText(R.id.tv_team6, teamArrays[5]);
            helper.setText(R.id.tv_team7, teamArrays[6]);
            helper.setText(R.id.tv_team8, teamArrays[7]);
            helper.setText(R.id.tv_team9, teamArrays[8]);
            helper.setText(R.id.tv_team10, teamArrays[9]);
            helper.setText(R.id.tv_team11, teamArrays[10]);
            helper.setText(R.id.tv_team12, teamArrays[11]);
            helper.setText(R.id.tv_team13, teamArrays[12]);
            helper.setText(R.id.tv_team14, teamArrays[13]);
            // With issingle set, picks are drawn the same way as the multi-entry branch further
            // down, and money is never parsed.
            if (issingle) {
                //total money
                String[] arr = item.getCcode().split(";");
                // Each entry counts as one bet at 2 per multiple, so 3 entries at multiple 2 give
                // 12元.
                helper.setText(R.id.tv_sum, arr.length * Integer.parseInt(item.getMul()) * 2 + "元");

                // For each entry, the picks before any ':' are split on commas and the first 14
                // are copied; fewer than 14 throws. Only the first five entries are shown, but
                // every entry counts toward the sum.
                if (arr.length > 0) {
                    String[] ss = arr[0].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result1[x] = s[x];
                    }
                }
                if (arr.length > 1) {
                    String[] ss = arr[1].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result2[x] = s[x];
                    }
                }
                if (arr.length > 2) {
                    String[] ss = arr[2].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result3[x] = s[x];
                    }
                }
                if (arr.length > 3) {
                    String[] ss = arr[3].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result4[x] = s[x];
                    }
                }
                if (arr.length > 4) {
                    String[] ss = arr[4].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result5[x] = s[x];
                    }
                }

                // All five rows are copied to their views, including rows this item did not write.
                for (int x = 0; x < arraySize; x++) {
                    helper.setText(views1[x], result1[x]);
                    helper.setText(views2[x], result2[x]);
                    helper.setText(views3[x], result3[x]);
                    helper.setText(views4[x], result4[x]);
                    helper.setText(views5[x], result5[x]);
                }
                // Returning here skips the money-based drawing below.
                return;
            }
            // Same quotient that chose the layout above, so the drawing branch matches the
            // visibility already set.
            int mulitMoney = Integer.parseInt(money) / Integer.parseInt(item.getMul());
            // Handled the same way as the issingle path: each entry is one row, and the sum is
            // entries × multiple × 2.
            if (resultArrays.length > 1) {//单式
                String[] arr = item.getCcode().split(";");
                //total money
                helper.setText(R.id.tv_sum, arr.length * Integer.parseInt(item.getMul()) * 2 + "元");

                if (arr.length > 0) {
                    String[] ss = arr[0].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result1[x] = s[x];
                    }
                }
                if (arr.length > 1) {
                    String[] ss = arr[1].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result2[x] = s[x];
                    }
                }
                if (arr.length > 2) {
                    String[] ss = arr[2].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result3[x] = s[x];
                    }
                }
                if (arr.length > 3) {
                    String[] ss = arr[3].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result4[x] = s[x];
                    }
                }
                if (arr.length > 4) {
                    String[] ss = arr[4].split(":");
                    String[] s = ss[0].split(",");
                    for (int x = 0; x < arraySize; x++) {
                        result5[x] = s[x];
                    }
                }

                for (int x = 0; x < arraySize; x++) {
                    helper.setText(views1[x], result1[x]);
                    helper.setText(views2[x], result2[x]);
                    helper.setText(views3[x], result3[x]);
                    helper.setText(views4[x], result4[x]);
                    helper.setText(views5[x], result5[x]);
                }

            } else if (mulitMoney > 2) {//复式

                // Compound ticket: a single entry whose part before ':' lists, for each match,
                // every outcome picked, such as 31 or 310.
                String[] arr = item.getCcode().split(":");
                String s1 = arr[0];
                String[] s = s1.split(",");
                // The bet count is the product of pick counts across all values. Picks 31, 3 and
                // 310 plus eleven single picks give 2×1×3 = 6 bets, so at multiple 2 the sum is
                // 6×2×2 = 24元.
                int result = 1;
                for (int y = 0; y < s.length; y++) {
                    result = result * s[y].length();
                }
                helper.setText(R.id.tv_sum, result * Integer.parseInt(item.getMul()) * 2 + "元");
                //数据和,分隔
                for (int x = 0; x < arraySize; x++) {

                    // A single pick puts 3, 1 or 0 into row 1, 2 or 3 and stars the other two. #
                    // stars all three, and any other character leaves the column as an earlier
                    // bind left it.
                    if (s[x].length() == 1) {
                        switch (s[x]) {
                            case "3":
                                result1[x] = s[x];
                                result2[x] = "*";
                                result3[x] = "*";
                                break;
                            case "1":
                                result1[x] = "*";
                                result2[x] = s[x];
                                result3[x] = "*";
                                break;
                            case "0":
                                result1[x] = "*";
                                result2[x] = "*";
                                result3[x] = s[x];
                                break;
                            case "#":
                                result1[x] = "*";
                                result2[x] = "*";
                                result3[x] = "*";
                                break;
                            default:
                                break;
                        }

                    } else if (s[x].length() == 2) {
                        // Two picks are matched by content rather than order, so 13 and 31 both
                        // give 3 in row 1, 1 in row 2 and a star in row 3. A pair without two of
                        // 3, 1 and 0 stars the whole column.
                        String ss = s[x].substring(0, 1);
                        String sss = s[x].substring(1, 2);
                        if (s[x].contains("3") && s[x].contains("1")) {
                            result1[x] = "3";
                            result2[x] = "1";
                            result3[x] = "*";
                        } else if (s[x].contains("3") && s[x].contains("0")) {
                            result1[x] = "3";
                            result2[x] = "*";
                            result3[x] = "0";
                        } else if (s[x].contains("1") && s[x].contains("0")) {
                            result1[x] = "*";
                            result2[x] = "1";
                            result3[x] = "0";
                        } else {
                            result1[x] = "*";
                            result2[x] = "*";
                            result3[x] = "*";
                        }
                    } else {
                        // Three or more picks: only the first three characters are routed, each 3,
                        // 1 or 0 going to row 1, 2 or 3. Rows that none of them names are not
                        // reset, so they keep earlier values.
                        String ss = s[x].substring(0, 1);
                        String sss = s[x].substring(1, 2);
                        String ssss = s[x].substring(2, 3);
                        switch (ss) {
                            case "3":
                                result1[x] = ss;
                                break;
                            case "1":
                                result2[x] = ss;
                                break;
                            case "0":
                                result3[x] = ss;
                                break;
                            default:
                                break;
                        }
                        switch (sss) {
                            case "3":
                                result1[x] = sss;
                                break;
                            case "1":
                                result2[x] = sss;
                                break;
                            case "0":
                                result3[x] = sss;
                                break;
                            default:
                                break;
                        }
                        switch (ssss) {
                            case "3":
                                result1[x] = ssss;
                                break;
                            case "1":
                                result2[x] = ssss;
                                break;
                            case "0":
                                result3[x] = ssss;
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Rows 4 and 5 are copied too, even though their containers are GONE in this
                // layout.
                for (int x = 0; x < arraySize; x++) {
                    helper.setText(views1[x], result1[x]);
                    helper.setText(views2[x], result2[x]);
                    helper.setText(views3[x], result3[x]);
                    helper.setText(views4[x], result4[x]);
                    helper.setText(views5[x], result5[x]);
                }
            } else {//单式

                // One entry with one pick per match fills row 1 alone, with # shown as a star. The
                // sum is 1 bet × multiple × 2, so multiple 3 gives 6元.
                String[] arr = item.getCcode().split(":");
                String s1 = arr[0];
                String[] s = s1.split(",");
                //总计多少钱
                helper.setText(R.id.tv_sum, 1 * Integer.parseInt(item.getMul()) * 2 + "元");

                for (int x = 0; x < arraySize; x++) {
                    if (s[x].equals("#")) {
                        result1[x] = "*";
                    } else {
                        result1[x] = s[x];
                    }
                }

                // Rows 2 to 5 are copied as they stand, since this branch writes only row 1.
                for (int x = 0; x < arraySize; x++) {
                    helper.setText(views1[x], result1[x]);
                    helper.setText(views2[x], result2[x]);
                    helper.setText(views3[x], result3[x]);
                    helper.setText(views4[x], result4[x]);
                    helper.setText(views5[x], result5[x]);
                }
            }


        } catch (Exception e) {
            // Failures are only printed. convert returns normally, and the list goes on binding
            // other items.
            e.printStackTrace();
        }
    }
}
