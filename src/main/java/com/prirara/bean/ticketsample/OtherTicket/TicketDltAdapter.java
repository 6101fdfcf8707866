/*
 * Binds lottery ticket samples to rows of the item_ticket_dlt layout. Each row shows a shared
 * period and draw time, a grouped ticket number, a multiple and a price. Its number area takes one
 * of three forms, chosen by parsing the item's code string. setComfirmData must supply the shared
 * header values before any row binds, since convert reads period and endtime from fields. The five
 * result arrays are fields shared by all rows, so values written for one row persist into later
 * binds. Every parse error is swallowed by a single catch, so a failing row stops binding at the
 * step that failed.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * Recycler adapter with one view type; all branching happens inside convert, per item, based on
 * the shape of the item's code string.
 */
public class TicketDltAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {
    /**
     * Header values shared by every row. They start empty, and "".substring(2) throws, so until
     * setComfirmData runs every row aborts on its first line through the catch.
     */
    private String gid = "";
    private String period = "";
    private String mulity = "";
    private String endtime = "";

    /**
     * Replaces all four header values at once without notifying the adapter, so rows already on
     * screen keep the old header until they are bound again.
     */
    public void setComfirmData(String gid, String period, String mulity, String endtime) {
        this.gid = gid;
        this.period = period;
        this.mulity = mulity;
        this.endtime = endtime;
    }

    public TicketDltAdapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_dlt, data);
    }

    /**
     * Seven numbers make one single line: five front numbers plus two back numbers. The copy loops
     * index each split entry up to this size, so an entry with fewer than seven numbers throws.
     */
    private int arraySize = 7;
    /**
     * Per-line display buffers for up to five single lines, pre-filled with "*". They are fields,
     * so lines copied for one ticket remain here when a later ticket has fewer entries; only the
     * ll_zhu visibility switch keeps those rows out of view.
     */
    private String[] result1 = {"*", "*", "*", "*", "*", "*", "*",};
    private String[] result2 = {"*", "*", "*", "*", "*", "*", "*",};
    private String[] result3 = {"*", "*", "*", "*", "*", "*", "*",};
    private String[] result4 = {"*", "*", "*", "*", "*", "*", "*",};
    private String[] result5 = {"*", "*", "*", "*", "*", "*", "*",};
    /**
     * TextView ids for each single line, aligned index-for-index with the matching result array.
     */
    private int[] views1 = {R.id.tv_result_1_1, R.id.tv_result_1_2, R.id.tv_result_1_3, R.id.tv_result_1_4, R.id.tv_result_1_5, R.id.tv_result_1_6, R.id.tv_result_1_7, };
    private int[] views2 = {R.id.tv_result_2_1, R.id.tv_result_2_2, R.id.tv_result_2_3, R.id.tv_result_2_4, R.id.tv_result_2_5, R.id.tv_result_2_6, R.id.tv_result_2_7, };
    private int[] views3 = {R.id.tv_result_3_1, R.id.tv_result_3_2, R.id.tv_result_3_3, R.id.tv_result_3_4, R.id.tv_result_3_5, R.id.tv_result_3_6, R.id.tv_result_3_7, };
    private int[] views4 = {R.id.tv_result_4_1, R.id.tv_result_4_2, R.id.tv_result_4_3, R.id.tv_result_4_4, R.id.tv_result_4_5, R.id.tv_result_4_6, R.id.tv_result_4_7, };
    private int[] views5 = {R.id.tv_result_5_1, R.id.tv_result_5_2, R.id.tv_result_5_3, R.id.tv_result_5_4, R.id.tv_result_5_5, R.id.tv_result_5_6, R.id.tv_result_5_7, };
    /**
     * Twelve slots per zone for compound tickets, laid out as two rows of six; the second row is
     * toggled by count below.
     */
    private int[] fushiFront = {R.id.tv_front1, R.id.tv_front2, R.id.tv_front3, R.id.tv_front4, R.id.tv_front5, R.id.tv_front6, R.id.tv_front7, R.id.tv_front8, R.id.tv_front9, R.id.tv_front10,
            R.id.tv_front11, R.id.tv_front12,};
    private int[] fushiAfter = {R.id.tv_after1, R.id.tv_after2, R.id.tv_after3, R.id.tv_after4, R.id.tv_after5, R.id.tv_after6, R.id.tv_after7, R.id.tv_after8, R.id.tv_after9, R.id.tv_after10,
            R.id.tv_after11, R.id.tv_after12,};

    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        try {
            // Drops the first two characters of the period, so "ab123" is shown as 第 123期; a
            // period shorter than two characters throws here.
            helper.setText(R.id.tv_period, "第 " + period.substring(2) + "期");
            // Reads characters 0-3, 5-6 and 8-9, which assumes separators at positions 4 and 7.
            // Strings of ten characters or fewer leave whatever date the recycled view already
            // showed.
            if (StringUtil.isNotEmpty(endtime) && endtime.length() > 10) {
                helper.setText(R.id.tv_endtime, endtime.substring(0, 4) + "年" + endtime.substring(5, 7) + "月" + endtime.substring(8, 10) + "日开奖");
            }
            String tid = item.getTid();
            // Keeps only the segment after the first underscore, so "x_123_y" becomes "123".
            if (tid.contains("_")) {
                tid = tid.split("_")[1];
            }
            String number = "";
            // Tickets longer than 18 characters are grouped 6-6-6-rest; a 20-character tid becomes
            // 6-6-6-2.
            if (tid.length() > 18) {
                number = tid.substring(0, 6) + "-" + tid.substring(6, 12) + "-" + tid.substring(12, 18) + "-" + tid.substring(18);
            } else {
                number = tid;
            }
            helper.setText(R.id.tv_number, number);
            // The code string holds entries separated by ";". Each entry is "front|back:flag",
            // with the numbers inside a zone separated by commas. A dan-tuo zone splits its
            // numbers with "$".
            String[] data = item.getCcode().split(";");
            // Front and back counts of the first entry; they are used only by the compound test in
            // the last branch.
            int qianjushu = data[0].split(":")[0].split("\\|")[0].split(",").length;
            int houjushu = data[0].split(":")[0].split("\\|")[1].split(",").length;
            boolean isZhuijia = false;
            // A flag of "2" marks an add-on bet priced at 3 per bet instead of 2. Only the first
            // entry's flag is read, even when the ticket has several entries.
            if (data[0].split(":")[1].equals("2")) {
                isZhuijia = true;
            } else {
                isZhuijia = false;
            }
            if (!isZhuijia) {
                helper.setText(R.id.tv_multiple, item.getMul() + "倍");
            } else {
                helper.setText(R.id.tv_multiple, "追加投注" + item.getMul() + "倍");
            }
            // Several entries means several single bets. The price is entries × multiple × unit,
            // so 3 entries at multiple 2 with the add-on flag show 18元.
            if (data.length > 1) {//单式.数组大于1的时候
                helper.setText(R.id.tv_range, "单式票");
                if (isZhuijia) {
                    helper.setText(R.id.tv_sum, data.length * Integer.parseInt(item.getMul()) * 3 + "元");
                } else {
                    helper.setText(R.id.tv_sum, data.length * Integer.parseInt(item.getMul()) * 2 + "元");
                }
                helper.getView(R.id.ll_data_single).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_data_more).setVisibility(View.GONE);
                helper.getView(R.id.ll_data_dan).setVisibility(View.GONE);
                if (data.length > 1) {
                    // Turning "|" into "," flattens each entry into one seven-element list, so
                    // "01,02,03,04,05|06,07" yields front numbers at 0-4 and back numbers at 5-6.
                    String[] splitArray1 = data[0].split(":")[0].replaceAll("\\|", ",").split(",");
                    String[] splitArray2 = data[1].split(":")[0].replaceAll("\\|", ",").split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result1[i] = splitArray1[i];
                        result2[i] = splitArray2[i];
                    }
                }
                // Lines three to five are copied only when the ticket has that many entries;
                // otherwise the buffers keep earlier content.
                if (data.length > 2) {
                    String[] splitArray3 = data[2].split(":")[0].replaceAll("\\|", ",").split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result3[i] = splitArray3[i];
                    }
                }
                if (data.length > 3) {
                    String[] splitArray4 = data[3].split(":")[0].replaceAll("\\|", ",").split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result4[i] = splitArray4[i];
                    }
                }
                if (data.length > 4) {
                    String[] splitArray5 = data[4].split(":")[0].replaceAll("\\|", ",").split(",");
                    for (int i = 0; i < arraySize; i++) {
                        result5[i] = splitArray5[i];
                    }
                }
                // All five rows are written every time, including rows the switch below hides.
                for (int i = 0; i < arraySize; i++) {
                    helper.setText(views1[i], result1[i]);
                    helper.setText(views2[i], result2[i]);
                    helper.setText(views3[i], result3[i]);
                    helper.setText(views4[i], result4[i]);
                    helper.setText(views5[i], result5[i]);
                }
                // Shows one row per entry. A count above five matches no case, so row visibility
                // stays as the recycled view left it, while the price above still counts every
                // entry.
                switch (data.length) {
                    case 2:
                        helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu3).setVisibility(View.GONE);
                        helper.getView(R.id.ll_zhu4).setVisibility(View.GONE);
                        helper.getView(R.id.ll_zhu5).setVisibility(View.GONE);
                        break;
                    case 3:
                        helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu4).setVisibility(View.GONE);
                        helper.getView(R.id.ll_zhu5).setVisibility(View.GONE);
                        break;
                    case 4:
                        helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu4).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu5).setVisibility(View.GONE);
                        break;
                    case 5:
                        helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu3).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu4).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_zhu5).setVisibility(View.VISIBLE);
                        break;

                }
            } else if (data[0].contains("$")) {//胆拖
                helper.setText(R.id.tv_range, "胆拖票");
                helper.getView(R.id.ll_data_single).setVisibility(View.GONE);
                helper.getView(R.id.ll_data_more).setVisibility(View.GONE);
                helper.getView(R.id.ll_data_dan).setVisibility(View.VISIBLE);
                String[] splitFrontDan = new String[0];
                String[] splitFrontTuo = new String[0];
                String[] splitAfterDan = new String[0];
                String[] splitAfterTuo = new String[0];
                int frontDan = 0;
                int frontTuo = 0;
                int afterDan = 0;
                int afterTuo = 0;
                // Zone 0 is the front area and zone 1 is the back area. A code without "|" makes
                // vs[1] throw, which ends the bind through the catch.
                String[] vs = data[0].split(":")[0].split("\\|");
                if (vs[0].contains("$")) {//前区有胆码
                    splitFrontDan = data[0].split(":")[0].split("\\|")[0].split("\\$")[0].split(",");//前区胆码
                    // If a zone ends in "$", split drops the trailing empty part, so index 1
                    // throws here and the row stops binding.
                    splitFrontTuo = data[0].split(":")[0].split("\\|")[0].split("\\$")[1].split(",");//前区拖码
                    // The emptiness check is needed because "$01,02" gives an empty dan part, and
                    // splitting "" by "," still returns one element. Without the check, frontDan
                    // would be 1 instead of 0.
                    if (StringUtil.isNotEmpty(data[0].split(":")[0].split("\\|")[0].split("\\$")[0])) {//前区胆码不为空
                        frontDan = splitFrontDan.length;
                    }
                    if (StringUtil.isNotEmpty(data[0].split(":")[0].split("\\|")[0].split("\\$")[1])) {//前区拖码不为空
                        frontTuo = splitFrontTuo.length;
                    }
                } else {
                    // A zone without "$" is all tuo, leaving its dan count at 0.
                    splitFrontTuo = data[0].split(":")[0].split("\\|")[0].split(",");
                    frontTuo = splitFrontTuo.length;
                }
                if (vs[1].contains("$")) {//后区有胆码
                    splitAfterDan = data[0].split(":")[0].split("\\|")[1].split("\\$")[0].split(",");//后区胆码
                    splitAfterTuo = data[0].split(":")[0].split("\\|")[1].split("\\$")[1].split(",");//后区拖码
                    if (StringUtil.isNotEmpty(data[0].split(":")[0].split("\\|")[1].split("\\$")[0])) {//后区胆码不为空
                        afterDan = splitAfterDan.length;
                    }
                    if (StringUtil.isNotEmpty(data[0].split(":")[0].split("\\|")[1].split("\\$")[1])) {//后区拖码不为空
                        afterTuo = splitAfterTuo.length;
                    }
                } else {
                    splitAfterTuo = data[0].split(":")[0].split("\\|")[1].split(",");
                    afterTuo = splitAfterTuo.length;
                }
                String frontData1Text = "";
                String frontData2Text = "";
                String afterData1Text = "";
                String afterData2Text = "";
                // Each number is followed by three spaces. An empty dan part therefore renders as
                // spaces only.
                if (splitFrontDan.length > 0) {
                    for (int i = 0; i < splitFrontDan.length; i++) {
                        frontData1Text += splitFrontDan[i] + "   ";
                    }
                }
                if (splitFrontTuo.length > 0) {
                    for (int i = 0; i < splitFrontTuo.length; i++) {
                        frontData2Text += splitFrontTuo[i] + "   ";
                    }
                }
                if (splitAfterDan.length > 0) {
                    for (int i = 0; i < splitAfterDan.length; i++) {
                        afterData1Text += splitAfterDan[i] + "   ";
                    }
                }
                if (splitAfterTuo.length > 0) {
                    for (int i = 0; i < splitAfterTuo.length; i++) {
                        afterData2Text += splitAfterTuo[i] + "   ";
                    }
                }
                helper.setText(R.id.tv_front_data1, frontData1Text);
                helper.setText(R.id.tv_front_data2, frontData2Text);
                helper.setText(R.id.tv_after_data1, afterData1Text);
                helper.setText(R.id.tv_after_data2, afterData2Text);
                // Bet count multiplies MathUtil.combine over the tuo numbers for the places left
                // after the dan numbers, taking 5 front and 2 back places. It stays 0 when neither
                // zone has dan numbers, or when a zone's dan plus tuo count does not exceed 5
                // front or 2 back.
                int sum = 0;
                if (frontDan > 0 && afterDan == 0) {//前区有胆拖  后区只有拖
                    if (frontDan + frontTuo > 5) {
                        sum = (int) (MathUtil.combine(frontTuo, 5 - frontDan) * MathUtil.combine(afterTuo, 2));
                    }
                } else if (frontDan == 0 && afterDan > 0) {//前区没有胆拖  后区有胆拖
                    if (afterDan + afterTuo > 2) {
                        sum = (int) (MathUtil.combine(frontTuo, 5) * MathUtil.combine(afterTuo, 2 - afterDan));
                    }
                } else if (frontDan > 0 && afterDan > 0) {//前区有胆拖  后区有胆拖
                    if (frontDan + frontTuo > 5 && afterDan + afterTuo > 2) {
                        sum = (int) (MathUtil.combine(frontTuo, 5 - frontDan) * MathUtil.combine(afterTuo, 2 - afterDan));
                    }
                }
                // Price is bets × multiple × unit. For example, 30 bets at multiple 2 show 120元,
                // or 180元 with the add-on flag.
                if (isZhuijia) {
                    helper.setText(R.id.tv_sum, sum * Integer.parseInt(item.getMul()) * 3 + "元");
                } else {
                    helper.setText(R.id.tv_sum, sum * Integer.parseInt(item.getMul()) * 2 + "元");
                }
            } else {
                // A single entry with more than 5 front or more than 2 back numbers is compound;
                // exactly 5+2 falls through to the plain single ticket.
                if (qianjushu > 5 || houjushu > 2) {//复式
                    helper.setText(R.id.tv_range, "复式票");
                    helper.getView(R.id.ll_data_single).setVisibility(View.GONE);
                    helper.getView(R.id.ll_data_more).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_data_dan).setVisibility(View.GONE);
                    String[] strqian = data[0].split(":")[0].split("\\|")[0].split(",");
                    String[] strhou = data[0].split(":")[0].split("\\|")[1].split(",");
                    //前区
                    if (strqian.length > 0 && strqian.length < 13) {
                        for (int i = 0; i < fushiFront.length; i++) {
                            helper.setText(fushiFront[i], i < strqian.length ? strqian[i] : "");
                        }
                    }
                    // More than six numbers need the second row of slots.
                    if (strqian.length > 6) {//超出6个显示第二排
                        helper.getView(R.id.ll_front2).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.ll_front2).setVisibility(View.GONE);
                    }
                    //后区
                    if (strhou.length > 0 && strhou.length < 13) {
                        // Unlike the front loop, only the first strhou.length back slots are
                        // written; later slots are left untouched.
                        for (int i = 0; i < strhou.length; i++) {
                            helper.setText(fushiAfter[i], strhou[i]);
                        }
                    }
                    if (strhou.length > 6) {//超出6个显示第二排
                        helper.getView(R.id.ll_after2).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.ll_after2).setVisibility(View.GONE);
                    }
                    // Bet count is MathUtil.combine(front count, 5) times MathUtil.combine(back
                    // count, 2), truncated to int, then priced as in the other branches.
                    int sum = (int) (MathUtil.combine(strqian.length, 5) * MathUtil.combine(strhou.length, 2));
                    if (isZhuijia) {
                        helper.setText(R.id.tv_sum, sum * Integer.parseInt(item.getMul()) * 3 + "元");
                    } else {
                        helper.setText(R.id.tv_sum, sum * Integer.parseInt(item.getMul()) * 2 + "元");
                    }
                } else {//单式
                    // One plain line: the price is just multiple × unit, so multiple 5 shows 10元,
                    // or 15元 with the add-on flag.
                    helper.setText(R.id.tv_range, "单式票");
                    if (isZhuijia) {
                        helper.setText(R.id.tv_sum, Integer.parseInt(item.getMul()) * 3 + "元");
                    } else {
                        helper.setText(R.id.tv_sum, Integer.parseInt(item.getMul()) * 2 + "元");
                    }
                    helper.getView(R.id.ll_data_single).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_data_more).setVisibility(View.GONE);
                    helper.getView(R.id.ll_data_dan).setVisibility(View.GONE);
                    helper.getView(R.id.ll_zhu1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_zhu2).setVisibility(View.GONE);
                    helper.getView(R.id.ll_zhu3).setVisibility(View.GONE);
                    helper.getView(R.id.ll_zhu4).setVisibility(View.GONE);
                    helper.getView(R.id.ll_zhu5).setVisibility(View.GONE);
                    // This path hides tv_zhu1 explicitly; the multi-entry path never changes its
                    // visibility.
                    helper.getView(R.id.tv_zhu1).setVisibility(View.GONE);
                    // The entry is flattened to seven numbers as in the multi-entry case and
                    // written straight to the first row, bypassing the shared buffers.
                    String[] split1 = data[0].split(":")[0].replaceAll("\\|", ",").split(",");
                    for (int i = 0; i < arraySize; i++) {
                        helper.setText(views1[i], split1[i]);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a short string, a missing "|" or ":", or a non-numeric
            // multiple, ends binding at that step. The rest of the row keeps the recycled view's
            // content, and only a stack trace is printed.
            e.printStackTrace();
        }

    }
}
