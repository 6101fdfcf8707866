/*
 * Shows one multi-match ticket in a centred dialog, built from a pipe-separated code string and a
 * comma-separated description string held by billBean. It fills up to eight match rows by finding
 * each row's id in matchList, and computes the multiple, amount, donation, bonus-bet count and a
 * prize figure. onCreate binds every view into parallel arrays indexed 0–7 before initData reads
 * them; initData runs inside a try, so bad input leaves a partly filled dialog. Dismissing the
 * dialog by any route clears TicketCommonMethod.isShow.
 */
package com.prirara.bean.ticketsample;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class TicketMultyDialog extends Dialog {
	/**
	 * Header views plus eight numbered sets of row views; initView packs each numbered set into an
	 * array where index 0 is row 1.
	 */
	private TextView tv_type, tv_range, tv_jj, tv_number, tv_multiple, tv_sum, tv_time, tv_date1, tv_date2, tv_date3,
			tv_date4, tv_date5, tv_date6, tv_date7, tv_date8, tv_ctype1, tv_ctype2, tv_ctype3, tv_ctype4, tv_ctype5,
			tv_ctype6, tv_ctype7, tv_ctype8, tv_hn1, tv_hn2, tv_hn3, tv_hn4, tv_hn5, tv_hn6, tv_hn7, tv_hn8, tv_an1,
			tv_an2, tv_an3, tv_an4, tv_an5, tv_an6, tv_an7, tv_an8, tv_info1, tv_info2, tv_info3, tv_info4, tv_info5,
			tv_info6, tv_info7, tv_info8, tv_rang1, tv_rang2, tv_rang3, tv_rang4, tv_rang5, tv_rang6, tv_rang7,tv_rang8,tv_dbzs;
	/**
	 * Thirty-one filler rows; initData hides those from index num upward so that fewer match rows
	 * keep more filler rows visible.
	 */
	private TextView tv_nodata1, tv_nodata2, tv_nodata3, tv_nodata4, tv_nodata5, tv_nodata6, tv_nodata7, tv_nodata8,
			tv_nodata9, tv_nodata10, tv_nodata11, tv_nodata12, tv_nodata13, tv_nodata14, tv_nodata15, tv_nodata16,
			tv_nodata17, tv_nodata18, tv_nodata19, tv_nodata20, tv_nodata21, tv_nodata22, tv_nodata23, tv_nodata24,
			tv_nodata25, tv_nodata26, tv_nodata27, tv_nodata28, tv_nodata29, tv_nodata30, tv_nodata31;
	private TextView tv_donate;// 捐献说明
	private LinearLayout ll_dbzs;
	private LinearLayout llguan1, llguan2, llguan3, llguan4, llguan5, llguan6, llguan7, llguan8;
	private ImageView iv_close;
	private LinearLayout ll_bian1, ll_bian2, ll_bian3, ll_bian4, ll_bian5, ll_bian6;
	private List<TicketMatchBean> matchList;
	private TicketBillBean billBean;
	/**
	 * Starts at "1" in every slot, so rows without a description leave the product in caculatejj
	 * unchanged.
	 */
	private String[] jj = { "1", "1", "1", "1", "1", "1", "1", "1" };
	/**
	 * Each starts as "", so rows with no selection fail every code test and their rang view is
	 * hidden.
	 */
	private String[] cTypeArray = { "", "", "", "", "", "", "", "" };// 一场的每段的单独类型
	private LinearLayout[] llArray;
	private TextView[] tvNodataArray, tvRangArray, tvCTypeArray, tvDateArray, tvHnArray, tvAnArray, tvInfoArray;
	private Activity activity;
	/**
	 * When not empty, the text after "~" is shown in tv_jj in place of the computed value.
	 */
	private String strjj = "";

	/**
	 * Only stores its arguments; nothing is parsed until onCreate.
	 */
	public TicketMultyDialog(@NonNull Activity context, List<TicketMatchBean> matchlist, TicketBillBean billBean) {
		super(context, R.style.KiChangeAccountDiaLog);
		this.activity = context;
		this.billBean = billBean;
		this.matchList = matchlist;
	}

	/**
	 * Same as the other constructor, but also keeps jjdata, which overrides the computed tv_jj
	 * text.
	 */
	public TicketMultyDialog(@NonNull Activity context, List<TicketMatchBean> matchlist, TicketBillBean billBean,
			String jjdata) {
		super(context, R.style.KiChangeAccountDiaLog);
		this.activity = context;
		this.billBean = billBean;
		this.matchList = matchlist;
		this.strjj = jjdata;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, or every findViewById returns null.
		setContentView(R.layout.football_multy_dialog);
		getWindow().setGravity(Gravity.CENTER);
		setCanceledOnTouchOutside(true);
		initView();
		// Parsing errors from malformed strings are only printed, so initEvent still runs and the
		// close button still works.
		try {
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initEvent();
	}

	private void initView() {
		llguan1 = (LinearLayout) findViewById(R.id.ll_guan1);
		llguan2 = (LinearLayout) findViewById(R.id.ll_guan2);
		llguan3 = (LinearLayout) findViewById(R.id.ll_guan3);
		llguan4 = (LinearLayout) findViewById(R.id.ll_guan4);
		llguan5 = (LinearLayout) findViewById(R.id.ll_guan5);
		llguan6 = (LinearLayout) findViewById(R.id.ll_guan6);
		llguan7 = (LinearLayout) findViewById(R.id.ll_guan7);
		llguan8 = (LinearLayout) findViewById(R.id.ll_guan8);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_range = (TextView) findViewById(R.id.tv_range);
		tv_jj = (TextView) findViewById(R.id.tv_jj);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_multiple = (TextView) findViewById(R.id.tv_multiple);
		tv_sum = (TextView) findViewById(R.id.tv_sum);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_date1 = (TextView) findViewById(R.id.tv_date1);
		tv_date2 = (TextView) findViewById(R.id.tv_date2);
		tv_date3 = (TextView) findViewById(R.id.tv_date3);
		tv_date4 = (TextView) findViewById(R.id.tv_date4);
		tv_date5 = (TextView) findViewById(R.id.tv_date5);
		tv_date6 = (TextView) findViewById(R.id.tv_date6);
		tv_date7 = (TextView) findViewById(R.id.tv_date7);
		tv_date8 = (TextView) findViewById(R.id.tv_date8);
		tv_ctype1 = (TextView) findViewById(R.id.tv_child_type1);
		tv_ctype2 = (TextView) findViewById(R.id.tv_child_type2);
		tv_ctype3 = (TextView) findViewById(R.id.tv_child_type3);
		tv_ctype4 = (TextView) findViewById(R.id.tv_child_type4);
		tv_ctype5 = (TextView) findViewById(R.id.tv_child_type5);
		tv_ctype6 = (TextView) findViewById(R.id.tv_child_type6);
		tv_ctype7 = (TextView) findViewById(R.id.tv_child_type7);
		tv_ctype8 = (TextView) findViewById(R.id.tv_child_type8);
		tv_hn1 = (TextView) findViewById(R.id.tv_hn1);
		tv_hn2 = (TextView) findViewById(R.id.tv_hn2);
		tv_hn3 = (TextView) findViewById(R.id.tv_hn3);
		tv_hn4 = (TextView) findViewById(R.id.tv_hn4);
		tv_hn5 = (TextView) findViewById(R.id.tv_hn5);
		tv_hn6 = (TextView) findViewById(R.id.tv_hn6);
		tv_hn7 = (TextView) findViewById(R.id.tv_hn7);
		tv_hn8 = (TextView) findViewById(R.id.tv_hn8);
		tv_an1 = (TextView) findViewById(R.id.tv_an1);
		tv_an2 = (TextView) findViewById(R.id.tv_an2);
		tv_an3 = (TextView) findViewById(R.id.tv_an3);
		tv_an4 = (TextView) findViewById(R.id.tv_an4);
		tv_an5 = (TextView) findViewById(R.id.tv_an5);
		tv_an6 = (TextView) findViewById(R.id.tv_an6);
		tv_an7 = (TextView) findViewById(R.id.tv_an7);
		tv_an8 = (TextView) findViewById(R.id.tv_an8);
		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);
		tv_info3 = (TextView) findViewById(R.id.tv_info3);
		tv_info4 = (TextView) findViewById(R.id.tv_info4);
		tv_info5 = (TextView) findViewById(R.id.tv_info5);
		tv_info6 = (TextView) findViewById(R.id.tv_info6);
		tv_info7 = (TextView) findViewById(R.id.tv_info7);
		tv_info8 = (TextView) findViewById(R.id.tv_info8);
		tv_nodata1 = (TextView) findViewById(R.id.tv_nodata1);
		tv_nodata2 = (TextView) findViewById(R.id.tv_nodata2);
		tv_nodata3 = (TextView) findViewById(R.id.tv_nodata3);
		tv_nodata4 = (TextView) findViewById(R.id.tv_nodata4);
		tv_nodata5 = (TextView) findViewById(R.id.tv_nodata5);
		tv_nodata6 = (TextView) findViewById(R.id.tv_nodata6);
		tv_nodata7 = (TextView) findViewById(R.id.tv_nodata7);
		tv_nodata8 = (TextView) findViewById(R.id.tv_nodata8);
		tv_nodata9 = (TextView) findViewById(R.id.tv_nodata9);
		tv_nodata10 = (TextView) findViewById(R.id.tv_nodata10);
		tv_nodata11 = (TextView) findViewById(R.id.tv_nodata11);
		tv_nodata12 = (TextView) findViewById(R.id.tv_nodata12);
		tv_nodata13 = (TextView) findViewById(R.id.tv_nodata13);
		tv_nodata14 = (TextView) findViewById(R.id.tv_nodata14);
		tv_nodata15 = (TextView) findViewById(R.id.tv_nodata15);
		tv_nodata16 = (TextView) findViewById(R.id.tv_nodata16);
		tv_nodata17 = (TextView) findViewById(R.id.tv_nodata17);
		tv_nodata18 = (TextView) findViewById(R.id.tv_nodata18);
		tv_nodata19 = (TextView) findViewById(R.id.tv_nodata19);
		tv_nodata20 = (TextView) findViewById(R.id.tv_nodata20);
		tv_nodata21 = (TextView) findViewById(R.id.tv_nodata21);
		tv_nodata22 = (TextView) findViewById(R.id.tv_nodata22);
		tv_nodata23 = (TextView) findViewById(R.id.tv_nodata23);
		tv_nodata24 = (TextView) findViewById(R.id.tv_nodata24);
		tv_nodata25 = (TextView) findViewById(R.id.tv_nodata25);
		tv_nodata26 = (TextView) findViewById(R.id.tv_nodata26);
		tv_nodata27 = (TextView) findViewById(R.id.tv_nodata27);
		tv_nodata28 = (TextView) findViewById(R.id.tv_nodata28);
		tv_nodata29 = (TextView) findViewById(R.id.tv_nodata29);
		tv_nodata30 = (TextView) findViewById(R.id.tv_nodata30);
		tv_nodata31 = (TextView) findViewById(R.id.tv_nodata31);
		tv_rang1 = (TextView) findViewById(R.id.tv_rang1);
		tv_rang2 = (TextView) findViewById(R.id.tv_rang2);
		tv_rang3 = (TextView) findViewById(R.id.tv_rang3);
		tv_rang4 = (TextView) findViewById(R.id.tv_rang4);
		tv_rang5 = (TextView) findViewById(R.id.tv_rang5);
		tv_rang6 = (TextView) findViewById(R.id.tv_rang6);
		tv_rang7 = (TextView) findViewById(R.id.tv_rang7);
		tv_rang8 = (TextView) findViewById(R.id.tv_rang8);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		ll_bian1 = (LinearLayout) findViewById(R.id.ll_bian1);
		ll_bian2 = (LinearLayout) findViewById(R.id.ll_bian2);
		ll_bian3 = (LinearLayout) findViewById(R.id.ll_bian3);
		ll_bian4 = (LinearLayout) findViewById(R.id.ll_bian4);
		ll_bian5 = (LinearLayout) findViewById(R.id.ll_bian5);
		ll_bian6 = (LinearLayout) findViewById(R.id.ll_bian6);
		tv_donate = (TextView) findViewById(R.id.tv_donate);
		tv_dbzs = (TextView) findViewById(R.id.tv_dbzs);
		ll_dbzs = (LinearLayout) findViewById(R.id.ll_dbzs);

		// Every array below uses the same row index, which initData reads from cerrdescSplit and
		// ccodes.
		llArray = new LinearLayout[] { llguan1, llguan2, llguan3, llguan4, llguan5, llguan6, llguan7, llguan8 };
		tvNodataArray = new TextView[] { tv_nodata1, tv_nodata2, tv_nodata3, tv_nodata4, tv_nodata5, tv_nodata6,
				tv_nodata7, tv_nodata8, tv_nodata9, tv_nodata10, tv_nodata11, tv_nodata12, tv_nodata13, tv_nodata14,
				tv_nodata15, tv_nodata16, tv_nodata17, tv_nodata18, tv_nodata19, tv_nodata20, tv_nodata21, tv_nodata22,
				tv_nodata23, tv_nodata24, tv_nodata25, tv_nodata26, tv_nodata27, tv_nodata28, tv_nodata29, tv_nodata30,
				tv_nodata31, };
		tvRangArray = new TextView[] { tv_rang1, tv_rang2, tv_rang3, tv_rang4, tv_rang5, tv_rang6, tv_rang7, tv_rang8 };
		tvCTypeArray = new TextView[] { tv_ctype1, tv_ctype2, tv_ctype3, tv_ctype4, tv_ctype5, tv_ctype6, tv_ctype7,
				tv_ctype8 };
		tvDateArray = new TextView[] { tv_date1, tv_date2, tv_date3, tv_date4, tv_date5, tv_date6, tv_date7, tv_date8 };
		tvHnArray = new TextView[] { tv_hn1, tv_hn2, tv_hn3, tv_hn4, tv_hn5, tv_hn6, tv_hn7, tv_hn8 };
		tvAnArray = new TextView[] { tv_an1, tv_an2, tv_an3, tv_an4, tv_an5, tv_an6, tv_an7, tv_an8 };
		tvInfoArray = new TextView[] { tv_info1, tv_info2, tv_info3, tv_info4, tv_info5, tv_info6, tv_info7,
				tv_info8 };
	}

	private void initData() {
		// Index 0 holds the play code or "HH" for mixed play, index 1 the comma-separated
		// selections, and index 2 the pass mode.
		String[] ccodesSplit = billBean.getCcodes().split("\\|");
		String[] cerrdescSplit = billBean.getCerrdesc().split(",");
		String passWay = "";
		String rangeText;
		// "1*1" counts as a single match, but "11*1" is excluded even though it contains "1*1"; it
		// becomes "过关方式 11x1".
		if (ccodesSplit[2].indexOf("1*1") > -1 && ccodesSplit[2].indexOf("11*1") == -1) {
			rangeText = "1场-单场固定";
		} else {
			// For example, "3*1" gives the label "过关方式 3x1" and passWay "3x1", which is reused in
			// tv_dbzs and in the tv_jj decision.
			rangeText = "过关方式 " + ccodesSplit[2].replace("*", "x");
			passWay = ccodesSplit[2].replace("*", "x");
		}
		tv_range.setText(rangeText);
		String typeCodes = ccodesSplit[1];
		String[] ccodes = typeCodes.split(",");
		String type = "";
		String temp;
		boolean isShowCtype = true;// 所有场次玩法是否相同
		// In mixed play each selection looks like "mid>CODE=…", and the code between ">" and "="
		// sets that row's label and cTypeArray entry.
		if (ccodesSplit[0].equals("HH")) {
			temp = ccodes[0].split(">")[1].split("=")[0];
			for (int i = 0; i < ccodes.length; i++) {
				String split = ccodes[i].split(">")[1].split("=")[0];
				tvCTypeArray[i]
						.setText(TicketCommonMethod.getTicketType(ccodes[i].split(">")[1].split("=")[0]).substring(4));
				cTypeArray[i] = ccodes[i].split(">")[1].split("=")[0];
				if (!split.equals(temp)) {
					// At the first row whose code differs from row 0's, temp becomes "HH", which
					// sends the rang logic below into its per-row branch.
					temp = ccodesSplit[0];
					isShowCtype = false;
				}
			}
			if (!isShowCtype) {
				if (billBean.getCgameid().equals("70")) {
					type = "竞彩足球混合过关";
				} else {
					type = "竞彩篮球混合过关";
				}
			} else {
				// Every row shares one code, so temp still holds it and the play label and rang
				// rules use that code.
				type = TicketCommonMethod.getTicketType(temp);
			}
		} else {
			temp = ccodesSplit[0];
			type = TicketCommonMethod.getTicketType(ccodesSplit[0]);
			// Non-mixed rows all take the play code, and isShowCtype stays true, so the per-row
			// type labels are hidden.
			for (int i = 0; i < ccodes.length; i++) {
				cTypeArray[i] = ccodesSplit[0];
			}
		}
		tv_type.setText(type);
		String ticketid = billBean.getCticketid();
		// A "_" id keeps the part after it only when there are exactly two parts; otherwise it is
		// blanked.
		if (ticketid.contains("_")) {
			if (ticketid.split("_").length == 2) {
				ticketid = ticketid.split("_")[1];
			} else {
				ticketid = "";
			}
		}
		// Ids longer than 18 characters are grouped 6-6-6-rest; a 20-character id becomes
		// "AAAAAA-BBBBBB-CCCCCC-DD", and shorter ids show nothing.
		if (ticketid.length() > 18)
			tv_number.setText(
					ticketid.substring(0, 6) + "-" + ticketid.substring(6, 12) + "-" + ticketid.substring(12, 18) + "-"
							+ ticketid.substring(18, ticketid.length()));
		else
			tv_number.setText("");
		// This is 29 minus three per row; with 3 rows num is 20, so fillers 0–19 stay and 20–30
		// are hidden.
		int num = 36 - cerrdescSplit.length * 3 - 7;
		// Single-match tickets hide all fillers, every row after the first, three bian sections
		// and the bonus-bet line.
		if (rangeText.equals("1场-单场固定")) {
			for (int i = 0; i < tvNodataArray.length; i++) {
				tvNodataArray[i].setVisibility(View.GONE);
			}
			for (int i = 1; i < llArray.length; i++) {
				llArray[i].setVisibility(View.GONE);
			}
			ll_bian1.setVisibility(View.GONE);
			ll_bian2.setVisibility(View.GONE);
			ll_bian3.setVisibility(View.GONE);

			ll_dbzs.setVisibility(View.GONE);
		} else {
			for (int i = num; i < tvNodataArray.length; i++) {
				tvNodataArray[i].setVisibility(View.GONE);
			}
			// Rows past the number of description entries are hidden; each entry fills one row.
			for (int i = cerrdescSplit.length; i < llArray.length; i++) {
				llArray[i].setVisibility(View.GONE);
			}
		}
		if (isShowCtype) {
			for (int i = 0; i < tvCTypeArray.length; i++) {
				tvCTypeArray[i].setVisibility(View.GONE);
			}
		} else {
			for (int i = 0; i < tvCTypeArray.length; i++) {
				tvCTypeArray[i].setVisibility(View.VISIBLE);
			}
		}
		// A row keeps its rang view only for RFSF, RSPF or DXF, because only those codes set rang
		// text below.
		if (temp.equals("HH")) {
			for (int i = 0; i < cTypeArray.length; i++) {
				if (!(cTypeArray[i].equals("RFSF") || cTypeArray[i].equals("RSPF") || cTypeArray[i].equals("DXF"))) {
					tvRangArray[i].setVisibility(View.GONE);
				}
			}
		} else {
			if (!(temp.equals("RFSF") || temp.equals("RSPF") || temp.equals("DXF"))) {
				for (int i = 0; i < tvRangArray.length; i++) {
					tvRangArray[i].setVisibility(View.GONE);
				}
			}
		}

		String[] ccodess = ccodesSplit[1].split(",");
		// The jth description entry is paired with the jth selection by position, so both lists
		// must be in the same order.
		for (int j = 0; j < cerrdescSplit.length; j++) {
			String mid = "";
			String cerrdesc = "";
			// The match id is the text before ">" in mixed play, or before "=" otherwise.
			if (ccodess[j].contains(">")) {
				mid = ccodess[j].split(">")[0];
			} else {
				mid = ccodess[j].split("=")[0];
			}
			cerrdesc = cerrdescSplit[j].split("=")[1];
			// A linear search where the first match wins; a row whose id is not found keeps empty
			// text.
			for (int i = 0; i < matchList.size(); i++) {
				if (matchList.get(i).getMid().equals(mid)) {
					tvDateArray[j].setText(matchList.get(i).getCname());
					// These codes show the home team first; every other code shows the away team
					// first and passes names through getBasketRealName.
					if (cTypeArray[j].equals("JQS") || cTypeArray[j].equals("RSPF") || cTypeArray[j].equals("SPF")
							|| cTypeArray[j].equals("CBF") || cTypeArray[j].equals("BQC")) {
						tvHnArray[j].setText("主队:" + matchList.get(i).getHn() + "");
						tvAnArray[j].setText("客队:" + matchList.get(i).getVn());
					} else {
						tvHnArray[j].setText("客队:" + TicketCommonMethod.getBasketRealName(matchList.get(i).getVn()) + "");
						tvAnArray[j].setText("主队:" + TicketCommonMethod.getBasketRealName(matchList.get(i).getHn()));
					}
					if (cTypeArray[j].equals("RFSF")) {
						tvRangArray[j].setText("固定奖让分:主" + isplusString(matchList.get(i).getClose()));
					} else if (cTypeArray[j].equals("DXF")) {
						tvRangArray[j].setText("固定奖预设总分:" + matchList.get(i).getZclose());
					} else if (cTypeArray[j].equals("RSPF")) {
						tvRangArray[j].setText("让球:主" + isplusString(matchList.get(i).getClose()));
					}
					tvInfoArray[j].setText(cerrdesc);
					break;
				}
			}
		}
		tv_multiple.setText(billBean.getImulity() + "倍");
		tv_sum.setText(billBean.getItmoney() + "元");
		// The first two characters are dropped and dashes become slashes, so "YYYY-MM-DD …" shows
		// as "YY/MM/DD …".
		tv_time.setText(billBean.getCticketdate().substring(2).replace("-", "/"));
		tv_donate.setText(caculateDonate(billBean.getItmoney()) + "元");
		// Fills jj from each description: the number between "@" and "元", taking the largest when
		// an entry has several "+"-joined options.
		for (int i = 0; i < cerrdescSplit.length; i++) {
			String cerrdesc = cerrdescSplit[i];
			cerrdesc = cerrdesc.split("=")[1];
			String[] split2 = null;
			// "26+" would otherwise split as an option separator, so the plus after 26 is removed
			// first.
			if (cerrdesc.contains("26+")) {
				cerrdesc = cerrdesc.replaceAll("26\\+", "26");
			}
			split2 = cerrdesc.split("\\+");
			if (split2.length > 1) {
				String maxJj = "0";
				for (int k = 0; k < split2.length; k++) {
					String split3 = split2[k];
					split3 = split3.split("@")[1];
					split3 = split3.split("元")[0];
					maxJj = caculateString(split3, maxJj);
				}
				jj[i] = maxJj;
			} else {
				jj[i] = split2[0].split("@")[1].split("元")[0];
			}
		}

		// The bonus count appears twice: once after passWay, as in "3x1*5注", and again as the
		// total.
		String dbSum = caculateDbzs(billBean.getItmoney(),billBean.getImulity());
		tv_dbzs.setText(passWay+"*"+dbSum + "注;共"+dbSum+"注");

		String jjs = caculatejj(jj, billBean.getImulity());
		String moneny1 = "";
		moneny1 = matchList.size() + "*1";
		// Without strjj, the computed value appears only when the pass mode is "<match count>*1",
		// "1*1", or passWay contains "x1"; any other mode shows "--元".
		if (StringUtil.isNotEmpty(strjj)) {
			tv_jj.setText(strjj.split("~")[1]+"元");
		} else {
			if (ccodesSplit[2].equals(moneny1) || ccodesSplit[2].equals("1*1") || passWay.contains("x1")) {
				tv_jj.setText(jjs + "元");
			} else {
				tv_jj.setText("--" + "元");
			}
		}

	}

	/**
	 * Multiplies all eight jj values, with unused slots at 1, then by 2 and by the multiple; {1.5,
	 * 2.0, 1, …} with "3" gives 1.5·2·2·3 = "18.00".
	 */
	private String caculatejj(String[] jj, String imulity) {
		double start = 1;
		for (int i = 0; i < jj.length; i++) {
			String temp = jj[i];
			double parseDouble = Double.parseDouble(temp);
			start *= parseDouble;
		}
		start *= 2;
		start = start * Double.parseDouble(imulity);
		return String.format("%.2f", start);
	}

	/**
	 * Compares as floats and returns the larger original string; on a tie it returns f2, the
	 * running maximum that starts at "0".
	 */
	private String caculateString(String f1, String f2) {
		float parseFloat = Float.parseFloat(f1);
		float parseFloat2 = Float.parseFloat(f2);
		if (parseFloat > parseFloat2) {
			return f1;
		}
		return f2;
	}

	/**
	 * 大包赠送
	 */
	private String caculateDbzs(String sum, String imulity) {
		// Both values must be integer strings or parseInt throws, which ends in onCreate's catch.
		// Integer division truncates: "20" and "2" give 10 bets, and then 5.
		int parseInt = Integer.parseInt(sum);
		int bd = parseInt / Integer.parseInt(imulity);
		int dbzs = bd / 2;// 每2注送1注
		return dbzs + "";
	}

	/**
	 * Returns 18% of the amount with two decimals, so "100" gives "18.00".
	 */
	private String caculateDonate(String s) {
		double price = Double.parseDouble(s);
		double c = 0.18;
		double result = price * c;
		return String.format("%.2f", result);
	}

	/**
	 * Unsigned values get a leading "+" so the handicap always shows a sign: "0.5" becomes "+0.5",
	 * and "-1" stays "-1".
	 */
	private String isplusString(String str) {
		if (str.startsWith("+")) {
			return str;
		} else if (str.startsWith("-")) {
			return str;
		} else {
			return "+" + str;
		}
	}

	private void initEvent() {
		// The close icon is the explicit way out; touching outside the dialog also closes it
		// through setCanceledOnTouchOutside.
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		// The flag is cleared before super.dismiss, so cancelling with the close icon, with an
		// outside touch or with back all reset it.
		TicketCommonMethod.isShow = false;
		super.dismiss();
	}
}
