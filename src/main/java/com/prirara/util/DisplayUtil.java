/*
 * Static display helpers for Android screens. They convert between dp and pixels, wrap text in
 * HTML font tags and turn it into Spanned, size list views to fit their rows, map match status and
 * event codes to labels, flags or drawable ids, and colour odds by whether they rose or fell. No
 * state is shared between methods; each works only on its arguments. The colour wrappers build on
 * getColorString, and each Spanned variant passes that markup to Html.fromHtml. The code mappers
 * test literal.equals(code), so an unknown code falls through to the method's default.
 */
package com.prirara.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayUtil {
	/**
	 * Multiplying by density and adding 0.5 before truncating rounds to the nearest pixel for
	 * non-negative input, e.g. 11dp at density 1.5 gives 16.5 + 0.5 = 17.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding, e.g. 100px at density 3 gives 33.33 + 0.5,
	 * truncated to 33.
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Builds the font markup and parses it with the one-argument Html.fromHtml.
	 */
	public static Spanned getColorSpanned(String str, String color) {
		return Html.fromHtml(getColorString(str, color));
	}

	/**
	 * str is appended as is, so any tags or entities it contains become part of the markup when
	 * the result is parsed; color sits inside single quotes in the attribute.
	 */
	public static String getColorString(String str, String color){
		StringBuffer buffer = new StringBuffer();
		buffer.append("<font color='" + color + "'>").append(str).append("</font>");

		return buffer.toString();
	}

	// 白
	public static String getWhiteString(String str) {
		return getColorString(str, "#FFFFFF");
	}

	// 灰
	public static String getGreyString(String str) {
		return getColorString(str, "#606060");
	}
	// 浅灰
	public static String getLightGreyString(String str) {
		return  getColorString(str,"#b0b0b0");
	}
	// 深灰
	public static String getDeepGreyString(String str) {
		return  getColorString(str,"#4A4A4A");
	}

	// 红
	public static String getRedString(String str) {
		return  getColorString(str,"#ED4344");
	}
	// 浅红
	public static String getLightRedString(String str) {
		return  getColorString(str,"#FF4F50");
	}
	// 浅蓝
	public static String getLightBlueString(String str) {
		return getColorString(str, "#2E8BFF");
	}

	// 深红
	public static String getDeepRedString(String str) {
		return  getColorString(str,"#D93C4C");
	}
//	 新绿
	public static String getGreenString(String str) {
		return  getColorString(str,"#39C951");
	}

	public static String getOrangekString(String str) {
		return  getColorString(str,"#ec9c53");
	}

	/**
	 * These build the same markup inline rather than through getColorString; the output equals
	 * getColorString(str, sameColour).
	 */
	public static String getGreenNString(String str) {
		return "<font color='#39C951'>" + str + "</font>";
	}
	public static String getRedNString(String str) {
		return "<font color='#ED4344'>" + str + "</font>";
	}
	public static String getBlueNString(String str) {
		return "<font color='#00A0E9'>" + str + "</font>";
	}
	public static String getOriginNString(String str) {
		return "<font color='#F39700'>" + str + "</font>";
	}
	// 黑绿
	public static String getBlackGreenString(String str) {
		return "<font color='#008800'>" + str + "</font>";
	}
	/**
	 * Parses the markup from getBlackGreenString into styled text.
	 */
	public static Spanned getBlackGreenSpanned(String str) {
		return Html.fromHtml(getBlackGreenString(str));
	}
	// 浅绿
	public static String getLightGreenString(String str) {
		return  getColorString(str,"#A0EAC0");
	}
	// 深绿
	public static String getDeepGreenString(String str) {
		return  getColorString(str,"#18855D");
	}

	// 黑
	public static String getBlackString(String str) {
		// Passes a colour name instead of a hex value; the markup carries that word unchanged.
		return getColorString(str,"black");
	}
	// 蓝
	public static String getBlueString(String str) {
		return  getColorString(str,"#2B99EE");
	}
	// 跑马灯
	public static String getPaomadengColor(String str) {
		return  getColorString(str,"#6468CB");
	}
	/**
	 * getYellowString and getOrangeString pass the same colour value, so both produce identical
	 * markup.
	 */
	public static String getYellowString(String str) {
		return getColorString(str,"#F6851F");
	}
	public static String getCyanString(String str) {
		return  getColorString(str,"#5FA4D7");
	}
	public static String getOrangeString(String str) {
		return  getColorString(str, "#F6851F");
	}

	//深蓝
	public static String getDeepBlueString(String str) {
		return  getColorString(str,"#0C3C8D");
	}
	//深绿
	public static String getDeepGreen(String str) {
		return  getColorString(str,"#1EE497");
	}
	/**
	 * Each Spanned helper here is Html.fromHtml applied to the matching String helper's markup.
	 */
	public static Spanned getRedSpanned(String str) {
		return Html.fromHtml(getRedString(str));
	}

	public static Spanned getOrangekSpanned(String str) {
		return Html.fromHtml(getOrangekString(str));
	}


	public static Spanned getWhiteSpanned(String str) {
		return Html.fromHtml(getWhiteString(str));
	}
	public static Spanned getGreenSpanned(String str) {
		return Html.fromHtml(getGreenString(str));
	}
	public static Spanned getBlackSpanned(String str) {
		return Html.fromHtml(getBlackString(str));
	}
	public static Spanned getBlueSpanned(String str) {
		return Html.fromHtml(getBlueString(str));
	}
	public static Spanned getYellowSpanned(String str) {
		return Html.fromHtml(getYellowString(str));
	}

	/**
	 * Concatenates two font blocks, str1 in black then str2 in red, into one markup string for a
	 * single fromHtml call.
	 */
	public static String getBlackNResString(String str1, String str2) {
		return getBlackString(str1) + getRedString(str2);
	}

	/**
	 * Above SDK 24 it uses the two-argument fromHtml with FROM_HTML_MODE_LEGACY; at 24 and below
	 * it uses the one-argument form.
	 */
	public static Spanned getSpanned(String str) {
		if (Build.VERSION.SDK_INT > 24) {
			return Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY);
		}
		return Html.fromHtml(str);
	}

	/**
	 * Metrics come from the application context whatever Context is passed in.
	 */
	public static int getDisplayHeight(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getDisplayWidth(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The height is set after the divider because setDivider replaces the divider height with the
	 * drawable's intrinsic height; setDividerHeight takes pixels, so this is a one-pixel gray
	 * line.
	 */
	public static void setDividerHeight(ListView listView) {
		@SuppressWarnings("deprecation")
		Drawable divider = new ColorDrawable(Color.GRAY);
		listView.setDivider(divider);
		listView.setDividerHeight(1);
	}

	/**
	 * applyDimension scales by density and the cast truncates, so unlike dip2px this rounds down:
	 * 11dp at density 1.5 gives 16 here but 17 from dip2px.
	 */
	public static int getPxInt(float dip, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}

	/**
	 * 根据listview内item的高度设置listview的高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// Builds every row through adapter.getView with no recycled view, sums their measured
		// heights and adds one divider between each pair, e.g. three 40px rows with a 1px divider
		// give 120 + 2 = 122. An empty adapter yields minus the divider height.
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null)
			return;
		int totalHeight = 0;
		// The params object is changed in place and then set back, because setLayoutParams is what
		// makes the list lay out again.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View listItem = adapter.getView(i, null, listView);
			// A MeasureSpec of 0 is UNSPECIFIED with size 0, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		params.height = totalHeight + (adapter.getCount() - 1)
				* listView.getDividerHeight();
		listView.setLayoutParams(params);
	}

	/**
	 * Trace: gridWidth 306, dataSize 7, rows 3, hasMark false gives itemWidth (306 - 6) / 3 - 2 =
	 * 98 and h = ceil(7 / 3) = 3. h then becomes 4, so the result is 98 * 4 + 10 = 402. hasMark
	 * doubles h before the extra row is added.
	 */
	public static int getAreaHeight(int gridWidth, int dataSize, int rows,
			boolean hasMark) {
		int itemWidth = (gridWidth - 3 * 2) / rows - 1 * 2;
		int h = dataSize % rows == 0 ? dataSize / rows : dataSize / rows + 1;
		if (hasMark) {
			h *= 2;
		}
		h++;
		return itemWidth * h + 10;
	}

	/**
	 * Recursively adds to combs every choice of m entries from a[0..n-1], picking indices from the
	 * highest downwards. b needs at least M slots, and M is the combination size, which the top
	 * call passes as m. Example: a = {10,20,30}, n = 3, m = M = 2 yields {20,30}, {10,30}, {10,20}
	 * in that order. When m > n the loop never runs and nothing is added.
	 */
	public static void combine(int[] a, int n, int m, int[] b, int M,
			List<int[]> combs) {
		for (int i = n; i >= m; i--) {
			// i counts from 1, so i - 1 is the array index. Slot m - 1 is filled at this depth and
			// deeper calls fill lower slots, leaving b[0] the smallest index.
			b[m - 1] = i - 1;
			if (m > 1) {
				combine(a, i - 1, m - 1, b, M, combs);
			} else {
				int[] comb = new int[M];
				for (int j = M - 1; j >= 0; j--) {
					// Each finished combination is copied into a new array, so later writes to b
					// do not change entries already in combs.
					comb[j] = a[b[j]];
				}
				combs.add(comb);
			}
		}
	}

	/**
	 * 设置部分文字颜色
	 */
	public static void setTextColor(TextView textView, String oldStr,
			int SETCOLOR, int start, int end) {
		// Colours the characters from start up to but not including end with SETCOLOR, an ARGB int
		// rather than a resource id. Indices outside oldStr make setSpan throw
		// IndexOutOfBoundsException.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableStringBuilder style = builder.append(oldStr);
		style.setSpan(new ForegroundColorSpan(SETCOLOR), start, end,
				Spanned.SPAN_COMPOSING);
		textView.setText(style, TextView.BufferType.EDITABLE);
	}

	/**
	 * startActivity throws ActivityNotFoundException if no installed app handles the URI.
	 */
	public static void openUrl(Context context, String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(it);
	}

	public static String getResourcesString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Shows msg in a short-duration toast.
	 */
	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 根据ExpandableListView内item的高度设置ExpandableListView的高度
	 */
	public static void setListViewHeightBasedOnChildren(
			ExpandableListView listView) {
		// Same summing as the ListView version, using the adapter that getAdapter returns for this
		// view. Here the params are read after measuring, which changes nothing because the loop
		// does not touch them.
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null)
			return;
		int totalHeight = 0;
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight()
				* (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 足球比赛状态
	 */
	public static String getMatchState(String str) {

		// Unknown codes, "0" and null all get the not-started label. Codes "7", "8" and "9" share
		// the extra-time label, "4" and "10" both give the finished label, and "404" gives the
		// fetch-failed label.
		String strMatchState = "未开赛";
		if ("1".equals(str)) {
			strMatchState = "上半场";
		} else if ("2".equals(str)) {
			strMatchState = "中场休息";
		} else if ("3".equals(str)) {
			strMatchState = "下半场";
		} else if ("4".equals(str)) {
			strMatchState = "完场";
		} else if ("5".equals(str)) {
			strMatchState = "中断";
		} else if ("6".equals(str)) {
			strMatchState = "取消";
		} else if ("7".equals(str)) {
			strMatchState = "加时";
		} else if ("8".equals(str)) {
			strMatchState = "加时";
		} else if ("9".equals(str)) {
			strMatchState = "加时";
		} else if ("10".equals(str)) {
			strMatchState = "完场";
		} else if ("11".equals(str)) {
			strMatchState = "点球";
		} else if ("12".equals(str)) {
			strMatchState = "全";
		} else if ("13".equals(str)) {
			strMatchState = "延期";
		} else if ("14".equals(str)) {
			strMatchState = "腰斩";
		} else if ("15".equals(str)) {
			strMatchState = "待定";
		} else if ("16".equals(str)) {
			strMatchState = "金球";
		} else if ("404".equals(str)) {
			strMatchState = "获取数据失败";
		}
		return strMatchState;
	}

	public static String getJczqLiveState(String str) {

		// Uses a different numbering from getMatchState: here "1" is not started and "2" is the
		// first half. Callers must choose the mapper that matches the code set they receive.
		String strMatchState = "未开赛";
		if ("1".equals(str)) {
			strMatchState = "未开赛";
		}else if ("2".equals(str)) {
			strMatchState = "上半场";
		} else if ("3".equals(str)) {
			strMatchState = "中场休息";
		} else if ("4".equals(str)) {
			strMatchState = "下半场";
		} else if ("5".equals(str)) {
			strMatchState = "完场";
		} else if ("6".equals(str)) {
			strMatchState = "取消";
		} else if ("7".equals(str)) {
			strMatchState = "延期";
		} else if ("8".equals(str)) {
			strMatchState = "腰斩";
		} else if ("9".equals(str)) {
			strMatchState = "中断";
		} else if ("10".equals(str)) {
			strMatchState = "待定";
		}

		return strMatchState;
	}

	/**
	 * "17" gives 1; "1", "2", "3", "7", "8" and "9" give 0 (the codes getMatchState labels as
	 * halves, half-time and extra time); "404" gives -1; anything else gives 2.
	 */
	public static int getState(String str) {
		int flag = 2;
		if ("17".equals(str)) {
			flag = 1;
		} else if ("1".equals(str) || "2".equals(str) || "3".equals(str)
				|| "7".equals(str) || "8".equals(str) || "9".equals(str)) {
			flag = 0;
		} else if ("404".equals(str)) {
			flag = -1;
		}
		return flag;
	}

	public static int getJczqState(String str) {
		int flag = 2;
		// Logs every input code before mapping.
		LogUtils.d("Utils ", "type " + str);
		// Follows getJczqLiveState's numbering: "1" (not started) gives 1, "2" to "4" (first half,
		// half-time, second half) give 0, "404" gives -1, and any other code gives 2.
		if ("1".equals(str)) {
			flag = 1;
		} else if ("2".equals(str) || "3".equals(str) || "4".equals(str)) {
			flag = 0;
		} else if ("404".equals(str)) {
			flag = -1;
		}
		return flag;
	}

	/**
	 * @param mTime 当前比分的时刻
	 * @param itime 比赛开赛时间
	 * @return 比赛时间的时间差字段
	 */
	public static String getDiffTime(String mTime, String itime,
	int patchTime) {
		// Both strings are parsed with the same pattern; if either Date is null, getTime throws
		// inside the try and the method returns "--".
		Date mDate = com.prirara.util.date.DateUtil.getDate(mTime, "yyyy-MM-dd HH:mm:ss");
		Date iDate = com.prirara.util.date.DateUtil.getDate(itime, "yyyy-MM-dd HH:mm:ss");
		Log.d("kikidate", "getDiffTime: mtime: "+ mTime + " time: " + itime);
		try {
			// Whole elapsed minutes plus one, so kickoff itself shows 1. Example: 20:00:00 to
			// 20:10:30 is 10 minutes, giving 11, and "11'" when patchTime is 0. Long division
			// truncates toward zero, so an mTime less than 120 seconds before itime still gives 0
			// or 1.
			int tminute = (int) ((mDate.getTime() - iDate.getTime()) / (1000 * 60)) + 1;
			if (tminute >= 0) {
				// Past 45 minutes the shown value stays at patchTime + 45, with a "+" only when
				// patchTime is positive, e.g. patchTime 45 gives "90+'".
				if (tminute > 45) {
					return (patchTime + 45) + (patchTime > 0 ? "+":"") + "'";
				} else {
					return (patchTime + tminute) + "'";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "--";
	}

	public static String getLqMatchStatus(String str) {

		// "13" to "16" are periods 1 to 4. "31" and "33" give the same labels as "14" and "16",
		// "32" is half-time, "34" and "35" are the numbered overtime periods, and "404" means
		// fetch failed. Unknown codes default to not started.
		String strMatchState = "未开赛";
		if ("0".equals(str)) {
			strMatchState = "未开赛";
		} else if ("13".equals(str)) {
			strMatchState = "第1节";
		} else if ("14".equals(str)) {
			strMatchState = "第2节";
		} else if ("15".equals(str)) {
			strMatchState = "第3节";
		} else if ("16".equals(str)) {
			strMatchState = "第4节";
		} else if ("30".equals(str)) {
			strMatchState = "暂停";
		} else if ("31".equals(str)) {
			strMatchState = "第2节";
		} else if ("32".equals(str)) {
			strMatchState = "中场休息";
		} else if ("33".equals(str)) {
			strMatchState = "第4节";
		} else if ("34".equals(str)) {
			strMatchState = "加时1";
		} else if ("35".equals(str)) {
			strMatchState = "加时2";
		} else if ("40".equals(str)) {
			strMatchState = "加时";
		} else if ("60".equals(str)) {
			strMatchState = "延期";
		} else if ("90".equals(str)) {
			strMatchState = "弃赛";
		} else if ("100".equals(str)) {
			strMatchState = "完赛";
		} else if ("110".equals(str)) {
			strMatchState = "完赛1";
		}else if ("404".equals(str)) {
			strMatchState = "获取数据失败";
		}
		return strMatchState;
	}

	/**
	 * 篮球比赛的状态
	 */
	public static int getLqStatus(String status) {
		// Gives -1 for anything StringUtil.isEmpty accepts or "404", 2 for "100" and "110", and 0
		// for the in-play codes getLqMatchStatus labels. Everything else, including "0", "60" and
		// "90", gives 1.
		int state = 1;
		if (StringUtil.isEmpty(status) || "404".equals(status)) {
			state = -1;
		} else if ("100".equals(status) || "110".equals(status)) {
			state = 2;

		} else if ("13".equals(status) || "14".equals(status)
				|| "15".equals(status) || "16".equals(status)
				|| "31".equals(status) || "32".equals(status)
				|| "33".equals(status) || "34".equals(status)
				|| "35".equals(status) || "30".equals(status)
				|| "40".equals(status)) {
			state = 0;
		}
		return state;
	}

	public static String getGroupDesc(String mtime, String group) {
		StringBuffer sb = new StringBuffer();
		// Drops the first two characters and reads the next four as month and day digits, skipping
		// a leading month zero. Example: mtime "230512" and group "AB..." give "5月12日    AB".
		// mtime needs at least six characters and group at least two, or an index exception is
		// thrown.
		String str = mtime.substring(2, mtime.length());
		group.substring(0, 2);
		char[] ss = str.toCharArray();
		if (ss[0] != '0') {
			sb.append(ss[0]);
		}
		sb.append(ss[1] + "月");
		if (ss[2] != '\0') {
			sb.append(ss[2]);
		}
		sb.append(ss[3] + "日    ");
		sb.append(group.substring(0, 2));
		return sb.toString();
	}

	public static String getMtimeGroup(String mtime) {
		// The first six characters are read as yyMMdd, with 2000 added to the year. Example:
		// "230512" gives CalculateWeekDay(2023, 5, 12) and "05月12日  " followed by the weekday.
		// Unlike getGroupDesc, the month keeps its leading zero; non-digits throw
		// NumberFormatException.
		String week = DateUtil.CalculateWeekDay(
				Integer.parseInt(mtime.substring(0, 2)) + 2000,
				Integer.parseInt(mtime.substring(2, 4)),
				Integer.parseInt(mtime.substring(4, 6)));
		String group = mtime.substring(2, 4) + "月" + mtime.substring(4, 6)
				+ "日  " + week;

		return group;
	}

	public static String getPeriod(String mid) {
		// Returns the first six characters; a shorter mid throws StringIndexOutOfBoundsException.
		return mid.substring(0, 6);
	}

	public static int getLongStatus(String dataStr, String qihaoTime) {
		// Returns the calendar-day difference from the match time to the period time, ignoring the
		// time of day, e.g. "2023-05-12 23:59:59" to "2023-05-13 00:00:01" gives 1. A parse
		// failure returns 0, the same as a same-day pair.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int days = 0;
		try {
			Date dt1 = sdf.parse(dataStr);// 赛事时间
			Date dt2 = sdf.parse(qihaoTime);// 期号的时间
			days = differentDays(dt1, dt2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

	/**
	 * Counts calendar days using DAY_OF_YEAR in the default time zone; the result is negative when
	 * date2 falls earlier in the same year.
	 */
	public static int differentDays(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		int day1 = cal1.get(Calendar.DAY_OF_YEAR);
		int day2 = cal2.get(Calendar.DAY_OF_YEAR);

		int year1 = cal1.get(Calendar.YEAR);
		int year2 = cal2.get(Calendar.YEAR);
		if (year1 != year2) // 不同年
		{
			int timeDistance = 0;
			// Adds the length of each year from year1 up to but not including year2, then the
			// day-of-year gap. Example: Dec 31 2023 (day 365) to Jan 1 2024 (day 1) gives 365 + (1
			// - 365) = 1.
			for (int i = year1; i < year2; i++) {
				if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
				{
					timeDistance += 366;
				} else
				// 不是闰年
				{
					timeDistance += 365;
				}
			}

			return timeDistance + (day2 - day1);
		} else
		// 同一年
		{
			System.out.println("判断day2 - day1 : " + (day2 - day1));
			return day2 - day1;
		}
	}


	// 比赛事件图标
	public static int getImage(String status) {
		// The default and the empty "0" branch both keep the goal icon.
		int image = R.drawable.pbp_shot_goal;
		if ("1".equals(status)) {
			image = R.drawable.pbp_shoot;
		} else if ("2".equals(status)) {
			image = R.drawable.pbp_own_goal;
		} else if ("3".equals(status)) {
			image = R.drawable.pbp_yellow_card;
		} else if ("4".equals(status)) {
			image = R.drawable.pbp_red_card;
		} else if ("5".equals(status)) {
			image = R.drawable.pbp_yellow_to_red;
		} else if ("0".equals(status)) {
		} else if ("6".equals(status)) {
			image = R.drawable.php_substitutions_new;
		}
		return image;
	}

	/**
	 * Same icons as getImage with every code one higher: "1" keeps the default, "2" is the shot
	 * icon, and so on up to "7" for substitutions.
	 */
	public static int IuLiaoImagId(String status) {
		int image = R.drawable.pbp_shot_goal;
		if ("2".equals(status)) {
			image = R.drawable.pbp_shoot;
		} else if ("3".equals(status)) {
			image = R.drawable.pbp_own_goal;
		} else if ("4".equals(status)) {
			image = R.drawable.pbp_yellow_card;
		} else if ("5".equals(status)) {
			image = R.drawable.pbp_red_card;
		} else if ("6".equals(status)) {
			image = R.drawable.pbp_yellow_to_red;
		} else if ("1".equals(status)) {
		} else if ("7".equals(status)) {
			image = R.drawable.php_substitutions_new;
		}
		return image;
	}

    //赔率升降比较
	public static int compareDx(String newOdd, String oldOdd) {
		newOdd.replace("\\%", "");
		oldOdd.replace("\\%", "");
		// formatString strips every non-alphanumeric character except the decimal point, so
		// "1.85" compares as 1.85 whatever the number of decimal places.
		newOdd = formatString(newOdd);
		double newP = Double.parseDouble(formatString(newOdd));
		double oldP = Double.parseDouble(formatString(oldOdd));
		// Returns a colour resource id, not a colour value, so callers must resolve it. A rise
		// gives bet_lever_down, a fall bet_lever_up, and equal odds the white from another
		// package's R. If stripping leaves an empty or malformed number, such as "" from "--",
		// parseDouble throws NumberFormatException, which is not caught here.
		if (newP > oldP) {
			return R.color.bet_lever_down;
		} else if (newP < oldP) {
			return R.color.bet_lever_up;
		} else {
			return com.keyboard.view.R.color.white;
		}

	}
	/**
	 * The pattern is compiled on every call. Minus signs are stripped too, so "-0.5" compares as
	 * 0.5.
	 */
	private static String formatString(String odd) {
		String regEx = "[^a-zA-Z0-9.]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(odd);
		return m.replaceAll("").trim();
	}

	public static void initColor(Context ctx, TextView oddTextView,
						  ImageView imageView, String mOldOdd, String odd) {
		try {
			// Both parses run before any view is touched, so an unparsable string leaves the views
			// unchanged, and the exception is only printed. The text shown is mOldOdd, while the
			// colour and arrow reflect how odd compares with it.
			double oddD = Double.parseDouble(odd);
			double oldOddD = Double.parseDouble(mOldOdd);
			oddTextView.setText(mOldOdd);

			if (oddD > oldOddD) {
				oddTextView
						.setTextColor(ctx.getResources().getColor(R.color.bet_lever_down));
				imageView.setImageResource(R.drawable.down_green);
				imageView.setVisibility(View.VISIBLE);

			} else if (oddD < oldOddD) {
				oddTextView.setTextColor(ctx.getResources().getColor(R.color.bet_lever_up));
				imageView.setImageResource(R.drawable.up_red);
				imageView.setVisibility(View.VISIBLE);
			} else {
				oddTextView.setTextColor(ctx.getResources().getColor(com.keyboard.view.R.color.white));
				imageView.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initCbfColor(Context ctx, TextView teamName,TextView oddTextView,
									ImageView imageView, String mOldOdd, String odd) {
		// Does the same as initColor and also colours teamName, but has no try:
		// NumberFormatException, or NullPointerException for a null string, reaches the caller
		// before any view changes.
		double oddD = Double.parseDouble(odd);
		double oldOddD = Double.parseDouble(mOldOdd);
		oddTextView.setText(mOldOdd);

		if (oddD > oldOddD) {
			teamName.setTextColor(ctx.getResources().getColor(R.color.bet_lever_down));
			oddTextView.setTextColor(ctx.getResources().getColor(R.color.bet_lever_down));
			imageView.setImageResource(R.drawable.down_green);
			imageView.setVisibility(View.VISIBLE);
		} else if (oddD < oldOddD) {
			teamName.setTextColor(ctx.getResources().getColor(R.color.bet_lever_up));
			oddTextView.setTextColor(ctx.getResources().getColor(R.color.bet_lever_up));
			imageView.setImageResource(R.drawable.up_red);
			imageView.setVisibility(View.VISIBLE);
		} else {
			teamName.setTextColor(ctx.getResources().getColor(com.keyboard.view.R.color.white));
			oddTextView.setTextColor(ctx.getResources().getColor(com.keyboard.view.R.color.white));
			imageView.setVisibility(View.GONE);
		}
	}
}
