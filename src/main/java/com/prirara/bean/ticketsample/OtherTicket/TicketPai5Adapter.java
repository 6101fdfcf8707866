/*
 * Renders each ticket sample as one card. The header is built from gid, period and endtime
 * supplied through setComfirmData, followed by the ticket number split into groups. Below that
 * comes either a single five-position number row or a grid of up to five bets, plus a cost of bets
 * × multiplier × 2. Any parse error inside convert is caught and printed, which leaves that card
 * only partly filled.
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

public class TicketPai5Adapter extends BaseQuickAdapter<TicketSampleBean,BaseViewHolder> {

	/**
	 * convert needs period to have at least two characters; otherwise substring(2) throws and the
	 * catch skips the rest of the card.
	 */
	private String gid = "", period = "", mulity = "", endtime = "";
	private int arraySize = 5;
	/**
	 * These row buffers are shared by every bound item, so they are reset to "*" before each
	 * multi-bet card is filled.
	 */
	private String[] result1 = {"*","*","*","*","*"};
	private String[] result2 = {"*","*","*","*","*"};
	private String[] result3 = {"*","*","*","*","*"};
	private String[] result4 = {"*","*","*","*","*"};
	private String[] result5 = {"*","*","*","*","*"};
	/**
	 * Each id table lines up index for index with the matching result array; views6 holds the
	 * single-bet row.
	 */
	private int[] views1 = {R.id.tv_result_1_1,R.id.tv_result_1_2,R.id.tv_result_1_3,R.id.tv_result_1_4,R.id.tv_result_1_5,};
	private int[] views2 = {R.id.tv_result_2_1,R.id.tv_result_2_2,R.id.tv_result_2_3,R.id.tv_result_2_4,R.id.tv_result_2_5,};
	private int[] views3 = {R.id.tv_result_3_1,R.id.tv_result_3_2,R.id.tv_result_3_3,R.id.tv_result_3_4,R.id.tv_result_3_5,};
	private int[] views4 = {R.id.tv_result_4_1,R.id.tv_result_4_2,R.id.tv_result_4_3,R.id.tv_result_4_4,R.id.tv_result_4_5,};
	private int[] views5 = {R.id.tv_result_5_1,R.id.tv_result_5_2,R.id.tv_result_5_3,R.id.tv_result_5_4,R.id.tv_result_5_5,};
	private int[] views6 = {R.id.tv_num1,R.id.tv_num2,R.id.tv_num3,R.id.tv_num4,R.id.tv_num5,};

	public TicketPai5Adapter(@Nullable List<TicketSampleBean> data) {
		super(R.layout.item_ticket_pai5, data);
	}

	public void setComfirmData(String gid, String period, String mulity, String endtime) {
		this.gid = gid;
		this.period = period;
		this.mulity = mulity;
		this.endtime = endtime;
	}

	@Override
	protected void convert(BaseViewHolder holder, TicketSampleBean item) {
		try {
			holder.setText(R.id.tv_title, CommonMethod.getTyepName(gid));
			// The first two characters of period are dropped; for example, "1234567" is shown as
			// "第 34567期".
			holder.setText(R.id.tv_period, "第 " + period.substring(2) + "期");
			String time = "";
			if (StringUtil.isNotEmpty(endtime) && endtime.length() > 10) {
				// Fixed offsets assume a "YYYY-MM-DD hh:mm"-like layout: year from chars 0–3,
				// month from 5–6, day from 8–9. A string of 10 characters or fewer leaves the
				// label unchanged.
				time = endtime.substring(0, 4) + "年" + endtime.substring(5, 7) + "月" + endtime.substring(8, 10) + "日开奖";
				holder.setText(R.id.tv_endtime, time);
			}
			String tid = item.getTid();
			if (tid.contains("_")) {
				// Only the text between the first and second underscores is kept; "a_b_c" becomes
				// "b".
				tid = tid.split("_")[1];
			}
			//票号分段显示
			String orderNo = tid.length()>18?tid.substring(0, 6) + "-" + tid.substring(6, 12) + "-" + tid.substring(12, 18) + "-" + tid.substring(18):tid;
			holder.setText(R.id.tv_number, orderNo);

			// Bets are separated by ";". Each bet is "n,n,n,n,n:..." and only the part before the
			// colon is used.
			String[] items = item.getCcode().split(";");
			if(items.length>1){//多注
				holder.getView(R.id.ll_more_data).setVisibility(View.VISIBLE);
				holder.getView(R.id.ll_single_data).setVisibility(View.GONE);
				// Each multi-bet entry counts as one bet; for example, 3 bets at multiplier 2 give
				// 3 × 2 × 2 = 12元.
				holder.setText(R.id.tv_sum, items.length * Integer.parseInt(item.getMul()) * 2 + "元");
				holder.setText(R.id.tv_multiple, item.getMul() + "倍");
				// 清除上一条票样留下的号码
				Arrays.fill(result1, "*");
				Arrays.fill(result2, "*");
				Arrays.fill(result3, "*");
				Arrays.fill(result4, "*");
				Arrays.fill(result5, "*");
				// Only the first five bets are shown, and rows for absent bets keep "*". Each bet
				// needs at least five comma fields, or the index error ends filling at that row.
				if(items.length>0){
					String[] nums = items[0].split(":")[0].split(",");
					for(int i = 0;i < arraySize;i++){
						result1[i] = nums[i];
					}
				}
				if(items.length>1){
					String[] nums = items[1].split(":")[0].split(",");
					for(int i = 0;i < arraySize;i++){
						result2[i] = nums[i];
					}
				}
				if(items.length>2){
					String[] nums = items[2].split(":")[0].split(",");
					for(int i = 0;i < arraySize;i++){
						result3[i] = nums[i];
					}
				}
				if(items.length>3){
					String[] nums = items[3].split(":")[0].split(",");
					for(int i = 0;i < arraySize;i++){
						result4[i] = nums[i];
					}
				}
				if(items.length>4){
					String[] nums = items[4].split(":")[0].split(",");
					for(int i = 0;i < arraySize;i++){
						result5[i] = nums[i];
					}
				}
				for(int i = 0;i < arraySize;i++){
					holder.setText(views1[i], result1[i]);
					holder.setText(views2[i], result2[i]);
					holder.setText(views3[i], result3[i]);
					holder.setText(views4[i], result4[i]);
					holder.setText(views5[i], result5[i]);
				}
			}else{//单注
				holder.getView(R.id.ll_more_data).setVisibility(View.GONE);
				holder.getView(R.id.ll_single_data).setVisibility(View.VISIBLE);
				// For a single entry, the bet count is the product of the character counts per
				// position; for example, "12,3,45,6,7" gives 2 × 1 × 2 × 1 × 1 = 4 bets, which at
				// multiplier 3 costs 24元.
				String[] nums = item.getCcode().split(":")[0].split(",");
				int count = 1;
				for(int i = 0;i<arraySize;i++){
					count = count * nums[i].length();
				}
				holder.setText(R.id.tv_sum, count * Integer.parseInt(item.getMul()) * 2+ "元");
				holder.setText(R.id.tv_multiple, item.getMul() + "倍");
				for(int i = 0;i < arraySize;i++){
					holder.setText(views6[i], nums[i]);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
