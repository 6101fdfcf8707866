/*
 * Fills one card per ticket sample: shared header text from setComfirmData plus, for each item,
 * its ticket number, play kind, bet count, multiple, cost and picked numbers. The ccode string is
 * split into picks, way and type, and the way/type pair selects how the bet count is computed,
 * either from digit counts or from the sum-count tables. Any parsing failure is printed and leaves
 * the rest of that card unset.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class TicketPai3Adapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {

    /**
     * Header values shared by every card, set by the activity only when all four are present.
     */
    private String gid="";
    private String period="";
    private String mulity="";
    private String endtime="";

    /**
     * zxhz_value is indexed by the sum itself (0 to 27) for direct sum tickets; z3hz_value is
     * indexed by sum minus 1 for group sum tickets.
     */
    int zxhz_value[]={1,3,6,10,15,21,28,36,45,55,63,69,73,75,75,73,69,63,55,45,36,28,21,15,10,6,3,1};
    int z3hz_value[]={1,2,2,4,5,6,8,10,11,13,14,14,15,15,14,14,13,11,10,8,6,5,4,2,2,1};
    int z6hz_value[]={1,2,2,4,5,6,8,10,11,13,14,14,15,15,14,14,13,11,10,8,6,5,4,2,2,1};


    public TicketPai3Adapter(@Nullable List<TicketSampleBean> data) {
        super(R.layout.item_ticket_pai3, data);
    }

    public void setComfirmData(String gid, String period, String mulity, String endtime) {
        this.gid=gid;
        this.period=period;
        this.mulity=mulity;
        this.endtime=endtime;
    }



    @Override
    protected void convert(BaseViewHolder helper, TicketSampleBean item) {
        try {
            helper.setText(R.id.tv_title, CommonMethod.getTyepName(gid));
            // Drops the first two characters of period; with the empty default this throws and the
            // catch skips the rest of the card.
            helper.setText(R.id.tv_period, "第 "+period.substring(2)+"期");
            if (StringUtil.isNotEmpty(endtime) && endtime.length() > 10) {
                // Takes characters 0-3, 5-6 and 8-9 as year, month and day, so it expects a
                // separator after the year and after the month.
                helper.setText(R.id.tv_endtime, endtime.substring(0, 4)+"年"+ endtime.substring(5,7)+"月"+ endtime.substring(8, 10)+"日开奖");
            }
            String tid=item.getTid();
            // Keeps only the part after the first underscore.
            if(tid.contains("_")){
                tid=tid.split("_")[1];
            }
            // Ids over 18 characters are grouped 6-6-6-rest with dashes, e.g. a 20-character id
            // becomes 6+6+6+2.
            helper.setText(R.id.tv_number, tid.length()>18? tid.substring(0, 6)+"-"+
                    tid.substring(6, 12)+"-"+tid.substring(12, 18)+"-"+tid.substring(18):tid);


            // ccode layout: codes:way:type
            String[] ccodes = item.getCcode().split(":");
            String  way =ccodes[1];
            String type = ccodes[2];

            String[] codes1 = ccodes[0].split(",");
            int num = 0;

            // Way 1 with type 1 or 2 is direct: the bet count is the product of each position's
            // digit count, e.g. picks 12,3,456 give 2*1*3 = 6.
            if (("1".equals(way)&&"2".equals(type))||("1".equals(way)&&"1".equals(type))) {

                helper.setText(R.id.tv_range,  "直选票");
                num=codes1[0].length()*codes1[1].length()*codes1[2].length();
            }
            else if("3".equals(type)||("2".equals(way)&&"1".equals(type))){
                helper.setText(R.id.tv_range,  "组选票");
                // Way 2 with type 3 counts n*(n-1) for n picked digits, so 4 digits give 12; other
                // group cases take MathUtil.combine(n, 3).
                if("2".equals(way)&&"3".equals(type)){
                    num=codes1.length*(codes1.length-1);
                }else{
                    num=(int)MathUtil.combine(codes1.length,3);
                }

            } else if("1".equals(way)&&"4".equals(type)){
                helper.setText(R.id.tv_range, "直选和值票");
                // Each picked sum adds its table entry, e.g. sums 10 and 11 give 63 + 69 = 132.
                for (int i=0;i<codes1.length;i++){
                    num+=zxhz_value[Integer.parseInt(codes1[i])];
                }

            }
            else {
                helper.setText(R.id.tv_range, "组选和值票");
                // Any other way/type pair lands here; each sum s adds z3hz_value[s-1], e.g. sum 1
                // adds 1 and sum 3 adds 2.
                for (int i=0;i<codes1.length;i++){
                    num+=z3hz_value[Integer.parseInt(codes1[i])-1];

                }
            }

            helper.setText(R.id.tv_multiple, item.getMul() + "倍");
            // Cost is num * 2 * multiple, e.g. 6 bets at multiple 2 shows 24元; a non-numeric mul
            // throws, leaving the cost and number row unset.
            helper.setText(R.id.tv_sum, (num * 2 * Integer.parseInt(item.getMul())) + "元");

            // Picked groups are joined with five-space gaps before, between and after them.
            String weiStr = "     ";
            for (int i = 0; i < codes1.length; i++) {
                weiStr += codes1[i] + "     ";

            }
            helper.setText(R.id.tv_num, weiStr);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
