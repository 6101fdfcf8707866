/*
 * Binds each ticket sample into one list row: a header with the game title, period, grouped ticket
 * number and draw day, eight team names, and a grid of up to five rows by eight columns of picks
 * with cost and multiple. Ticket-wide values are set once through setComfirmData and read by every
 * convert call; each bean supplies only its own tid, multiple and pick code. convert first resets
 * the shared grid arrays, then decodes the pick code in one of three ways: several single bets,
 * one compound bet spread over rows by pick value, or one plain bet. Any exception while parsing
 * is caught, so the row stays partly bound.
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

public class TicketjinqiuAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {

    /**
     * These seven values are written only by setComfirmData and read by every convert call, so
     * they apply to all rows alike; with the "" defaults, period.substring(2) throws, leaving the
     * row with only its title.
     */
    private String gid = "";
    private String period = "";
    private String mulity = "";
    private String hteam = "";
    private boolean issingle = false;
    private String money = "";
    private String endtime = "";

    /**
     * Number of columns in every grid row; each pick list and the hteam string must have at least
     * this many comma-separated entries, or the copy loops throw and the rest of the row is left
     * unbound.
     */
    private int arraySize = 8;
    /**
     * These are fields, not locals, so every row bound by this adapter shares them. Each row resets
     * every cell to "*" before it writes its own picks. "*" marks a cell with no pick.
     */
    private String[] result1 = new String[]{"*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result2 = new String[]{"*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result3 = new String[]{"*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result4 = new String[]{"*", "*", "*", "*", "*", "*", "*", "*"};
    private String[] result5 = new String[]{"*", "*", "*", "*", "*", "*", "*", "*"};

    /**
     * View ids indexed by column: viewsN[i] shows resultN[i], so grid row N, column i+1 of the
     * layout always pairs with index i of the matching result array.
     */
    private int[] views1 = new int[]{
            R.id.tv_result_1_1, R.id.tv_result_1_2, R.id.tv_result_1_3, R.id.tv_result_1_4,
            R.id.tv_result_1_5, R.id.tv_result_1_6, R.id.tv_result_1_7, R.id.tv_result_1_8
    };
    private int[] views2 = new int[]{
            R.id.tv_result_2_1, R.id.tv_result_2_2, R.id.tv_result_2_3, R.id.tv_result_2_4,
            R.id.tv_result_2_5, R.id.tv_result_2_6, R.id.tv_result_2_7, R.id.tv_result_2_8
    };
    private int[] views3 = new int[]{
            R.id.tv_result_3_1, R.id.tv_result_3_2, R.id.tv_result_3_3, R.id.tv_result_3_4,
            R.id.tv_result_3_5, R.id.tv_result_3_6, R.id.tv_result_3_7, R.id.tv_result_3_8
    };
    private int[] views4 = new int[]{
            R.id.tv_result_4_1, R.id.tv_result_4_2, R.id.tv_result_4_3, R.id.tv_result_4_4,
            R.id.tv_result_4_5, R.id.tv_result_4_6, R.id.tv_result_4_7, R.id.tv_result_4_8
    };
    private int[] views5 = new int[]{
            R.id.tv_result_5_1, R.id.tv_result_5_2, R.id.tv_result_5_3, R.id.tv_result_5_4,
            R.id.tv_result_5_5, R.id.tv_result_5_6, R.id.tv_result_5_7, R.id.tv_result_5_8
    };

    /**
     * Every row uses the item_ticket_jinqiu layout, which must contain all the ids that convert
     * looks up.
     */
    public TicketjinqiuAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_jinqiu, data);
    }

    /**
     * Only stores the values; it does not rebind rows itself, so rows already on screen show the
     * new values only when convert runs for them again.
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

    /**
     * Fills one row from the shared ticket values and the bean. The grid text is built in the
     * shared result arrays and then copied to the views, so the reset at the top must stay first.
     */
    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        // Rows reuse these arrays, so without this reset a row would still show picks left over
        // from the previously bound row.
        Arrays.fill(result1, "*");
        Arrays.fill(result2, "*");
        Arrays.fill(result3, "*");
        Arrays.fill(result4, "*");
        Arrays.fill(result5, "*");

        try {
            helper.setText(R.id.tv_title, CommonMethod.getTyepName(gid));

            // Drops the first two characters of the period, so a period of "12345" is shown as "第
            // 345期".
            helper.setText(R.id.tv_period, "第 " + period.substring(2) + "期");

            String tid = item.getTid();
            // Keeps only the part after the first underscore, so "ab_123456" becomes "123456"; a
            // tid with no underscore is used whole.
            if (tid.contains("_")) {
                tid = tid.split("_")[1];
            }
            int len = tid.length();
            // Ids longer than 18 characters are split into groups of six with dashes and the
            // remainder last, so a 20-character id shows as 6-6-6-2; ids of 18 or fewer are shown
            // as they are.
            helper.setText(R.id.tv_number, len > 18 ? tid.substring(0, 6) + "-"
                    + tid.substring(6, 12) + "-" + tid.substring(12, 18) + "-" + tid.substring(18) : tid);
            // Reads a "YYYY-MM-DD hh:mm" layout by position: year from 0–3, month from 5–6 and day
            // from 8–9, skipping whatever separators sit at 4 and 7. If endtime is 10 characters
            // or fewer, the text is not set here.
            if (StringUtil.isNotEmpty(endtime) && endtime.length() > 10) {
                helper.setText(R.id.tv_endtime, endtime.substring(0, 4) + "年" + endtime.substring(5, 7) + "月"
                        + endtime.substring(8, 10) + "日开奖");
            }

            // A single-type ticket always shows all five grid rows with their row labels, whatever
            // its cost.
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
                // Integer division of total money by the multiple decides the layout: money "8"
                // with multiple "2" gives 4, which is above 2, so the ticket is compound; "4" with
                // "2" gives 2, so it is shown as single. A multiple of "0" or a non-numeric value
                // throws here.
                if ((Integer.parseInt(money) / Integer.parseInt(item.getMul())) > 2) {
                    // Compound tickets use rows 1 to 4, one per pick value, so row 5 is removed
                    // and the per-row labels are hidden but still take space.
                    helper.setText(R.id.tv_range, "复式票");
                    helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu4).setVisibility(View.VISIBLE);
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

            // Team names come from one comma-separated string; spaces inside a name become double
            // line breaks so its words stack inside the narrow column.
            String[] hteams = hteam.split(",");
            for (int i = 0; i < hteams.length; i++) {
                if (hteams[i].contains(" ")) {
                    hteams[i] = hteams[i].replaceAll(" ", "\n\n");
                }
            }
            // Needs at least eight names; with fewer, the first missing index throws and the rest
            // of the row is not bound.
            helper.setText(R.id.tv_team1, hteams[0]);
            helper.setText(R.id.tv_team2, hteams[1]);
            helper.setText(R.id.tv_team3, hteams[2]);
            helper.setText(R.id.tv_team4, hteams[3]);
            helper.setText(R.id.tv_team5, hteams[4]);
            helper.setText(R.id.tv_team6, hteams[5]);
            helper.setText(R.id.tv_team7, hteams[6]);
            helper.setText(R.id.tv_team8, hteams[7]);

            if (issingle) {
                // Each bet is separated by ";", and each bet's eight picks come before any ":" in
                // that bet.
                String[] ccodeitems = item.getCcode().split(";");
                // Each bet costs 2 per multiple, so three bets at multiple 2 show "12元". Bets
                // beyond the fifth count toward this sum but have no grid row.
                helper.setText(R.id.tv_sum, ccodeitems.length * Integer.parseInt(item.getMul()) * 2 + "元");
                if (ccodeitems.length > 0) {
                    // The n-th bet fills grid row n, column by column; rows with no bet keep "*".
                    String[] content = ccodeitems[0].split(":")[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result1[i] = content[i];
                    }
                }
                if (ccodeitems.length > 1) {
                    String[] content = ccodeitems[1].split(":")[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result2[i] = content[i];
                    }
                }
                if (ccodeitems.length > 2) {
                    String[] content = ccodeitems[2].split(":")[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result3[i] = content[i];
                    }
                }
                if (ccodeitems.length > 3) {
                    String[] content = ccodeitems[3].split(":")[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result4[i] = content[i];
                    }
                }
                if (ccodeitems.length > 4) {
                    String[] content = ccodeitems[4].split(":")[0].split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result5[i] = content[i];
                    }
                }
                // A stored pick of "3" is shown as "3+", while "*" and other values are shown
                // unchanged.
                for (int i = 0; i < arraySize; i++) {
                    helper.setText(views1[i], result1[i].equals("3") ? "3+" : result1[i]);
                    helper.setText(views2[i], result2[i].equals("3") ? "3+" : result2[i]);
                    helper.setText(views3[i], result3[i].equals("3") ? "3+" : result3[i]);
                    helper.setText(views4[i], result4[i].equals("3") ? "3+" : result4[i]);
                    helper.setText(views5[i], result5[i].equals("3") ? "3+" : result5[i]);
                }
            } else {
                if ((Integer.parseInt(money) / Integer.parseInt(item.getMul())) > 2) {
                    // A compound ticket has one pick code whose comma-separated fields can each
                    // hold several digits, one per chosen value for that match.
                    String[] content = item.getCcode().split(":")[0].split(",");
                    int sum = 1;
                    // The bet count is the product of the field lengths: for "3,10,2,0,1,3,210,0"
                    // the lengths are 1,2,1,1,1,1,3,1, giving 6 bets, and at multiple 2 the sum
                    // shows "24元".
                    for (int i = 0; i < content.length; i++) {
                        sum *= content[i].length();
                    }
                    helper.setText(R.id.tv_sum, sum * Integer.parseInt(item.getMul()) * 2 + "元");

                    // each chosen goal count goes into its own row: "3" -> row 1 ... "0" -> row 4
                    for (int i = 0; i < arraySize; i++) {
                        // Each digit is placed by its value, so the order of digits in a field
                        // does not matter; a digit outside 0 to 3 matches no case and leaves its
                        // cell "*", and a repeated digit writes the same cell twice.
                        if (content[i].length() == 1) {
                            switch (content[i]) {
                                case "0":
                                    result4[i] = content[i];
                                    break;
                                case "1":
                                    result3[i] = content[i];
                                    break;
                                case "2":
                                    result2[i] = content[i];
                                    break;
                                case "3":
                                    result1[i] = content[i];
                                    break;
                            }
                        } else if (content[i].length() == 2) {
                            String w1 = content[i].substring(0, 1);
                            String w2 = content[i].substring(1, 2);
                            switch (w1) {
                                case "0":
                                    result4[i] = w1;
                                    break;
                                case "1":
                                    result3[i] = w1;
                                    break;
                                case "2":
                                    result2[i] = w1;
                                    break;
                                case "3":
                                    result1[i] = w1;
                                    break;
                            }
                            switch (w2) {
                                case "0":
                                    result4[i] = w2;
                                    break;
                                case "1":
                                    result3[i] = w2;
                                    break;
                                case "2":
                                    result2[i] = w2;
                                    break;
                                case "3":
                                    result1[i] = w2;
                                    break;
                            }
                        } else if (content[i].length() == 3) {
                            String w1 = content[i].substring(0, 1);
                            String w2 = content[i].substring(1, 2);
                            String w3 = content[i].substring(2, 3);
                            switch (w1) {
                                case "0":
                                    result4[i] = w1;
                                    break;
                                case "1":
                                    result3[i] = w1;
                                    break;
                                case "2":
                                    result2[i] = w1;
                                    break;
                                case "3":
                                    result1[i] = w1;
                                    break;
                            }
                            switch (w2) {
                                case "0":
                                    result4[i] = w2;
                                    break;
                                case "1":
                                    result3[i] = w2;
                                    break;
                                case "2":
                                    result2[i] = w2;
                                    break;
                                case "3":
                                    result1[i] = w2;
                                    break;
                            }
                            switch (w3) {
                                case "0":
                                    result4[i] = w3;
                                    break;
                                case "1":
                                    result3[i] = w3;
                                    break;
                                case "2":
                                    result2[i] = w3;
                                    break;
                                case "3":
                                    result1[i] = w3;
                                    break;
                            }
                        } else {
                            // This branch reads only the first four characters, so any further
                            // digits in a field are ignored, and an empty field throws at the
                            // first substring call.
                            String w1 = content[i].substring(0, 1);
                            String w2 = content[i].substring(1, 2);
                            String w3 = content[i].substring(2, 3);
                            String w4 = content[i].substring(3, 4);
                            switch (w1) {
                                case "0":
                                    result4[i] = w1;
                                    break;
                                case "1":
                                    result3[i] = w1;
                                    break;
                                case "2":
                                    result2[i] = w1;
                                    break;
                                case "3":
                                    result1[i] = w1;
                                    break;
                            }
                            switch (w2) {
                                case "0":
                                    result4[i] = w2;
                                    break;
                                case "1":
                                    result3[i] = w2;
                                    break;
                                case "2":
                                    result2[i] = w2;
                                    break;
                                case "3":
                                    result1[i] = w2;
                                    break;
                            }
                            switch (w3) {
                                case "0":
                                    result4[i] = w3;
                                    break;
                                case "1":
                                    result3[i] = w3;
                                    break;
                                case "2":
                                    result2[i] = w3;
                                    break;
                                case "3":
                                    result1[i] = w3;
                                    break;
                            }
                            switch (w4) {
                                case "0":
                                    result4[i] = w4;
                                    break;
                                case "1":
                                    result3[i] = w4;
                                    break;
                                case "2":
                                    result2[i] = w4;
                                    break;
                                case "3":
                                    result1[i] = w4;
                                    break;
                            }
                        }
                    }

                    // Row 5 is never written in this branch, so it holds only "*" and stays
                    // hidden.
                    for (int i = 0; i < arraySize; i++) {
                        helper.setText(views1[i], result1[i].equals("3") ? "3+" : result1[i]);
                        helper.setText(views2[i], result2[i].equals("3") ? "3+" : result2[i]);
                        helper.setText(views3[i], result3[i].equals("3") ? "3+" : result3[i]);
                        helper.setText(views4[i], result4[i].equals("3") ? "3+" : result4[i]);
                        helper.setText(views5[i], result5[i].equals("3") ? "3+" : result5[i]);
                    }
                } else {
                    // A single bet on a non-single ticket fills only grid row 1; rows 2 to 5 show
                    // "*".
                    String[] content = item.getCcode().split(":")[0].split(",");
                    // One bet costs 2 per multiple, so multiple 3 shows "6元".
                    helper.setText(R.id.tv_sum, Integer.parseInt(item.getMul()) * 2 + "元");
                    for (int i = 0; i < arraySize; i++) {
                        // Here "3" is turned into "3+" when it is stored, so the display loop
                        // below writes the array values without converting them again.
                        if (content[i].equals("3")) {
                            result1[i] = "3+";
                        } else {
                            result1[i] = content[i];
                        }
                    }
                    for (int i = 0; i < arraySize; i++) {
                        helper.setText(views1[i], result1[i]);
                        helper.setText(views2[i], result2[i]);
                        helper.setText(views3[i], result3[i]);
                        helper.setText(views4[i], result4[i]);
                        helper.setText(views5[i], result5[i]);
                    }
                }
            }
        } catch (Exception e) {
            // Number, index and substring errors from any step above end up here, and views not
            // yet set in this call keep whatever text they showed before.
            e.printStackTrace();
        }
    }
}
