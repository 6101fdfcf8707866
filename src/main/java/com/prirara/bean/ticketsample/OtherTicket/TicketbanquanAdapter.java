/*
 * Binds each item of a recycler list to a grid of twelve columns by up to five result rows, plus
 * header texts. The values gid, period, hteam, money, issingle and endtime come from
 * setComfirmData and are shared by every row, while each item supplies its own tid, mul and code
 * string. convert fills the header, chooses single-style or compound layout, resets the five
 * shared result arrays to "*", copies the item's codes into them, then writes every cell.
 * setComfirmData must run before rows bind, or the empty defaults make parsing fail. Any exception
 * in convert is printed and swallowed.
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

public class TicketbanquanAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {

    private String gid = "";
    private String period = "";
    private String mulity = "";
    private String hteam = "";
    /**
     * When true, every item is drawn as single-style lines whatever money and mul are; when false,
     * the ratio of money to mul chooses the layout.
     */
    private boolean issingle = false;
    /**
     * Parsed with Integer.parseInt on every bind, so a non-integer value throws and stops binding
     * that row.
     */
    private String money = "";
    /**
     * Number of columns read from each code list and written to each grid row; it matches the
     * twelve ids in each views array and the twelve team labels, so those must change together.
     */
    private int arraySize=12;
    private String endtime="";
    /**
     * These five arrays are fields, so every row reuses them. Every cell is set back to "*"
     * before a row's codes are filled, and the current row then overwrites the cells it uses.
     */
    private String[] result1 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result2 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result3 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result4 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result5 = {"*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*", "*"};
    /**
     * Cell ids of grid row one in column order; views2 to views5 follow the same order, and index
     * s of each views array is written from index s of the matching result array.
     */
    private int[] views1 = {R.id.tv_result_1_1, R.id.tv_result_1_2, R.id.tv_result_1_3, R.id.tv_result_1_4, R.id.tv_result_1_5, R.id.tv_result_1_6, R.id.tv_result_1_7, R.id.tv_result_1_8, R.id.tv_result_1_9, R.id.tv_result_1_10, R.id.tv_result_1_11, R.id.tv_result_1_12};
    private int[] views2 = {R.id.tv_result_2_1, R.id.tv_result_2_2, R.id.tv_result_2_3, R.id.tv_result_2_4, R.id.tv_result_2_5, R.id.tv_result_2_6, R.id.tv_result_2_7, R.id.tv_result_2_8, R.id.tv_result_2_9, R.id.tv_result_2_10, R.id.tv_result_2_11, R.id.tv_result_2_12};
    private int[] views3 = {R.id.tv_result_3_1, R.id.tv_result_3_2, R.id.tv_result_3_3, R.id.tv_result_3_4, R.id.tv_result_3_5, R.id.tv_result_3_6, R.id.tv_result_3_7, R.id.tv_result_3_8, R.id.tv_result_3_9, R.id.tv_result_3_10, R.id.tv_result_3_11, R.id.tv_result_3_12};
    private int[] views4 = {R.id.tv_result_4_1, R.id.tv_result_4_2, R.id.tv_result_4_3, R.id.tv_result_4_4, R.id.tv_result_4_5, R.id.tv_result_4_6, R.id.tv_result_4_7, R.id.tv_result_4_8, R.id.tv_result_4_9, R.id.tv_result_4_10, R.id.tv_result_4_11, R.id.tv_result_4_12};
    private int[] views5 = {R.id.tv_result_5_1, R.id.tv_result_5_2, R.id.tv_result_5_3, R.id.tv_result_5_4, R.id.tv_result_5_5, R.id.tv_result_5_6, R.id.tv_result_5_7, R.id.tv_result_5_8, R.id.tv_result_5_9, R.id.tv_result_5_10, R.id.tv_result_5_11, R.id.tv_result_5_12};

    /**
     * Only stores the values read by later convert calls; it does not refresh the list, so rows
     * already bound keep the old values until they are bound again.
     */
    public void setComfirmData(String gid, String period, String mulity, String hteam, boolean issingle, String money,String endtime) {
        this.gid = gid;
        this.period = period;
        this.mulity = mulity;
        this.hteam = hteam;
        this.issingle = issingle;
        this.money = money;
        this.endtime=endtime;
    }

    public TicketbanquanAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_banquan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        try {

            helper.setText(R.id.tv_title, CommonMethod.getTyepName(gid));
            // Drops the first two characters, so a period "ab123" shows as "123"; a period shorter
            // than two characters, such as the empty default, throws here.
            helper.setText(R.id.tv_period, "第 " + period.substring(2) + "期");
            String newTid = item.getTid();
            // Only the segment after the first "_" is kept, so "x_123_y" shows "123".
            if (newTid.contains("_")) {
                String[] datas = newTid.split("_");
                newTid = datas[1];
            }
            int strLabgth = newTid.length();
            // Ids longer than 18 characters are split into three groups of six plus the rest, so a
            // 20-character id becomes 6-6-6-2 joined by "-"; ids of 18 or fewer are shown
            // unchanged.
            if (strLabgth > 18) {
                newTid = newTid.substring(0, 6) + "-" + newTid.substring(6, 12) + "-"
                        + newTid.substring(12, 18) + "-" + newTid.substring(18);
            }
            helper.setText(R.id.tv_number, newTid);

            // Year, month and day come from characters 0-4, 5-7 and 8-10, so separators are
            // expected at positions 4 and 7; empty or short values leave the end-time view
            // untouched.
            if(StringUtil.isNotEmpty(endtime)&&endtime.length()>10){
                helper.setText(R.id.tv_endtime,endtime.substring(0,4)+"年"+endtime.substring(5,7)+"月"+endtime.substring(8,10)+"日开奖");
            }
            // Every branch sets all ten row views explicitly because holders are reused, and a
            // view left out would keep the state from the last item bound to it.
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
                // Integer division picks the layout: money 8 with mul 2 gives 4, above 2, so
                // compound; money 4 with mul 2 gives 2, so single-style. A zero mul throws and
                // ends binding.
                if (Integer.parseInt(money) / Integer.parseInt(item.getMul()) > 2) {
                    helper.setText(R.id.tv_range, "复式票");
                    helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                    // Compound layout uses only rows one to three, one per outcome, so rows four
                    // and five are removed while the row labels turn invisible but keep their
                    // space.
                    helper.getView(R.id.ll_zhu4).setVisibility(View.GONE);
                    helper.getView(R.id.ll_zhu5).setVisibility(View.GONE);
                    helper.getView(R.id.tv_zhu1).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_zhu2).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_zhu3).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_zhu4).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_zhu5).setVisibility(View.INVISIBLE);
                } else {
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
            helper.setText(R.id.tv_multiple, item.getMul() + "倍");
            // hteam needs at least twelve comma-separated entries; fewer makes the label indexing
            // below throw before any code cell is written.
            String[] leagueSet = hteam.split(",");
            for (int i = 0; i < leagueSet.length; i++) {
                // The first three characters of each entry are dropped, and each space becomes two
                // line breaks so the words stack in the narrow column; an entry shorter than three
                // characters throws.
                leagueSet[i] = leagueSet[i].substring(3);
                if (leagueSet[i].contains(" ")) {
                    leagueSet[i] = leagueSet[i].replaceAll(" ", "\n\n");
                }
            }
            // Suffixes alternate by column: odd columns get "半" and even columns get "全".
            helper.setText(R.id.tv_team1, leagueSet[0] + "半");
            helper.setText(R.id.tv_team2, leagueSet[1] + "全");
            helper.setText(R.id.tv_team3, leagueSet[2] + "半");
            helper.setText(R.id.tv_team4, leagueSet[3] + "全");
            helper.setText(R.id.tv_team5, leagueSet[4] + "半");
            helper.setText(R.id.tv_team6, leagueSet[5] + "全");
            helper.setText(R.id.tv_team7, leagueSet[6] + "半");
            helper.setText(R.id.tv_team8, leagueSet[7] + "全");
            helper.setText(R.id.tv_team9, leagueSet[8] + "半");
            helper.setText(R.id.tv_team10, leagueSet[9] + "全");
            helper.setText(R.id.tv_team11, leagueSet[10] + "半");
            helper.setText(R.id.tv_team12, leagueSet[11] + "全");

            // This reset is what clears cells left by the previously bound item, since the arrays
            // outlive each convert call.
            Arrays.fill(result1, "*");
            Arrays.fill(result2, "*");
            Arrays.fill(result3, "*");
            Arrays.fill(result4, "*");
            Arrays.fill(result5, "*");
            if (issingle) {
                // Lines are separated by ";" and each line's codes come before ":"; only the first
                // five lines reach the grid, but every line counts toward the amount.
                String[] singleResult = item.getCcode().split(";");
                int lineCount = singleResult.length;
                // Amount is lines × mul × 2, so 3 lines at mul 2 give 12.
                int sinSum = lineCount * Integer.parseInt(item.getMul()) * 2;
                helper.setText(R.id.tv_sum, sinSum + "元");
                if (lineCount > 0) {
                    // A line with fewer than twelve comma-separated codes throws in the copy loop,
                    // leaving that row partly filled.
                    String singleCodes = singleResult[0].split(":")[0];
                    String[] singleCodeArray = singleCodes.split(",");
                    // This copies twelve codes into the row for this line. Rows with no matching
                    // line show "*".
                    for (int c = 0; c < arraySize; c++) {
                        result1[c] = singleCodeArray[c];
                    }
                }
                if (lineCount > 1) {
                    String singleCodes = singleResult[1].split(":")[0];
                    String[] singleCodeArray = singleCodes.split(",");
                    for (int c = 0; c < arraySize; c++) {
                        result2[c] = singleCodeArray[c];
                    }
                }
                if (lineCount > 2) {
                    String singleCodes = singleResult[2].split(":")[0];
                    String[] singleCodeArray = singleCodes.split(",");
                    for (int c = 0; c < arraySize; c++) {
                        result3[c] = singleCodeArray[c];
                    }
                }
                if (lineCount > 3) {
                    String singleCodes = singleResult[3].split(":")[0];
                    String[] singleCodeArray = singleCodes.split(",");
                    for (int c = 0; c < arraySize; c++) {
                        result4[c] = singleCodeArray[c];
                    }
                }
                if (lineCount > 4) {
                    String singleCodes = singleResult[4].split(":")[0];
                    String[] singleCodeArray = singleCodes.split(",");
                    for (int c = 0; c < arraySize; c++) {
                        result5[c] = singleCodeArray[c];
                    }
                }

                // All five rows are written for every column, so rows without a line show the "*"
                // from the reset.
                for (int s = 0; s < arraySize; s++) {
                    helper.setText(views1[s], result1[s]);
                    helper.setText(views2[s], result2[s]);
                    helper.setText(views3[s], result3[s]);
                    helper.setText(views4[s], result4[s]);
                    helper.setText(views5[s], result5[s]);
                }
            } else {
                if (Integer.parseInt(money) / Integer.parseInt(item.getMul()) > 2) {
                    // Only the first line of the code string is read: its part before ":" split on
                    // "," gives one option string per column, such as "3", "10" or "310".
                    String[] oldResult = item.getCcode().split(":")[0].split(",");
                    int compustSum = 1;
                    // Amount is the product of option counts over all columns, times mul, times 2:
                    // "310", "10" and ten single codes give 3×2×1 = 6 combinations, so 24 at mul
                    // 2.
                    for (int c = 0; c < oldResult.length; c++) {
                        compustSum *= oldResult[c].length();
                    }
                    compustSum = compustSum * Integer.parseInt(item.getMul()) * 2;
                    helper.setText(R.id.tv_sum, compustSum + "元");

                    // each picked code goes to its row: "3" -> row 1, "1" -> row 2, "0" -> row 3
                    for (int b = 0; b < arraySize; b++) {
                        // Fewer than twelve columns throws here and ends binding.
                        String a = oldResult[b];
                        if (a.length() == 1) {
                            String oldCode = a;
                            switch (a){
                                case "3":
                                    result1[b] = oldCode;
                                    break;
                                case "1":
                                    result2[b] = oldCode;
                                    break;
                                case "0":
                                    result3[b] = oldCode;
                                    break;
                            }
                        } else if (a.length() == 2) {
                            // Each character is placed on its own, so "10" fills both row two and
                            // row three in this column; a character other than 3, 1 or 0 leaves
                            // its cell at "*".
                            String a1 = a.substring(0, 1);
                            String a2 = a.substring(1, 2);
                            switch (a1){
                                case "3":
                                    result1[b] = a1;
                                    break;
                                case "1":
                                    result2[b] = a1;
                                    break;
                                case "0":
                                    result3[b] = a1;
                                    break;
                            }
                            switch (a2){
                                case "3":
                                    result1[b] = a2;
                                    break;
                                case "1":
                                    result2[b] = a2;
                                    break;
                                case "0":
                                    result3[b] = a2;
                                    break;
                            }
                        } else {
                            // Strings of three or more characters are read only up to the third
                            // character; an empty column string also reaches here and throws on
                            // the first substring.
                            String a1 = a.substring(0, 1);
                            String a2 = a.substring(1, 2);
                            String a3 = a.substring(2, 3);
                            switch (a1){
                                case "3":
                                    result1[b] = a1;
                                    break;
                                case "1":
                                    result2[b] = a1;
                                    break;
                                case "0":
                                    result3[b] = a1;
                                    break;
                            }
                            switch (a2){
                                case "3":
                                    result1[b] = a2;
                                    break;
                                case "1":
                                    result2[b] = a2;
                                    break;
                                case "0":
                                    result3[b] = a2;
                                    break;
                            }
                            switch (a3){
                                case "3":
                                    result1[b] = a3;
                                    break;
                                case "1":
                                    result2[b] = a3;
                                    break;
                                case "0":
                                    result3[b] = a3;
                                    break;
                            }
                        }
                    }


                    // Rows four and five are still written, with "*" from the reset, although this
                    // layout hides them.
                    for (int r = 0; r < arraySize; r++) {
                        helper.setText(views1[r], result1[r]);
                        helper.setText(views2[r], result2[r]);
                        helper.setText(views3[r], result3[r]);
                        helper.setText(views4[r], result4[r]);
                        helper.setText(views5[r], result5[r]);
                    }
                } else {
                    // Non-single tickets whose ratio is 2 or less are drawn as one line, and the
                    // amount is mul × 2, so mul 3 gives 6.
                    String[] oldResult = item.getCcode().split(":")[0].split(",");

                    helper.setText(R.id.tv_sum, Integer.parseInt(item.getMul()) * 2 + "元");

                    for (int c = 0; c < arraySize; c++) {
                        // "#" marks a column with no pick and is shown as "*". Only row 1 is
                        // filled, and rows 2-5 show "*".
                        if (oldResult[c].equals("#")) {
                            result1[c] = "*";
                        } else {
                            result1[c] = oldResult[c];
                        }
                    }

                    for (int r = 0; r < arraySize; r++) {
                        helper.setText(views1[r], result1[r]);
                        helper.setText(views2[r], result2[r]);
                        helper.setText(views3[r], result3[r]);
                        helper.setText(views4[r], result4[r]);
                        helper.setText(views5[r], result5[r]);
                    }
                }
            }

        } catch (Exception e) {
            // Parsing and indexing failures above land here; the trace is printed and the row
            // keeps whatever its views already held.
            e.printStackTrace();
        }

    }
}
