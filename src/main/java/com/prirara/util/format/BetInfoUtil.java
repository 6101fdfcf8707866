/*
 * Splits stored bet strings into per-selection BetBean lists, marks each selection against a
 * finished match, and turns coded results into display labels. getBetList, or getZcBetList for
 * one-character-per-selection strings, builds the beans. The *ListResult methods then either
 * compute each selection's result code from scores through the private getJczqResult or
 * getJclqResult, or compare it with a supplied result string. Each bean's betType is set to 2 when
 * the codes are equal and 1 otherwise. getBetString maps codes to Chinese labels by game family
 * and play type. All members are static and share no state.
 */
package com.prirara.util.format;

import com.prirara.activity.project.util.CaculateSp;
import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.bean.bbs.JclqBetBean;
import com.prirara.bean.bbs.JczqBetBean;
import com.prirara.config.GameConfig;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述: 注单信息处理类
 */

public class BetInfoUtil {

	//竞彩足球注单结果判断
	public static List<BetBean> getJczqBetListResult(String gameType, String betStr, MatchItem matchItem) {
		// Output list, filled only on the scored path; the fallback branch replaces it with a
		// fresh parse.
		List<BetBean> list = new ArrayList<>();
		// Beans are parsed once here and mutated in place by the loop below before being copied
		// into list.
		List<BetBean> betBeenList = getBetList(gameType, betStr);
		String lose = matchItem.getLose();
		String halfHostScore = matchItem.getHalfHostScore();
		String halfVisitScore = matchItem.getHalfVisitScore();
		String hostScore = matchItem.getHostScore();
		String visitScore = matchItem.getVisitScore();
		// All five fields must be non-empty before parsing, and each must then hold an integer.
		// Integer.parseInt throws NumberFormatException on any other text.
		if (StringUtil.isNotEmpty(lose)
				&& StringUtil.isNotEmpty(halfHostScore)
				&& StringUtil.isNotEmpty(halfVisitScore)
				&& StringUtil.isNotEmpty(hostScore)
				&& StringUtil.isNotEmpty(visitScore)) {
			// lose is an integer handicap that getJczqResult adds to the host score only for RSPF.
			int intLose = Integer.parseInt(lose);
			int intHalfHostScore = Integer.parseInt(halfHostScore);
			int intHalfVisitScore = Integer.parseInt(halfVisitScore);
			int intHostScore = Integer.parseInt(hostScore);
			int intVisitScore = Integer.parseInt(visitScore);

			for (BetBean betBean : betBeenList) {
				// Each bean is judged by its own game type, so an HH bet mixing play types is
				// scored per selection. For example, an SPF selection "3" on a 2:1 final gets
				// result "3" and betType 2.
				betBean.setBetType(getJczqBetType(betBean.getGameType(), betBean.getBetItem(), intLose, intHalfHostScore, intHalfVisitScore, intHostScore, intVisitScore));
				list.add(betBean);

			}
		} else {
			// Re-parses betStr instead of reusing betBeenList; both come from the same input, so
			// the beans are unmarked either way.
			list = getBetList(gameType, betStr);
		}
		return list;
	}

	/**
	 * Returns the display label of the actual result for one play type, or "" when any score field
	 * or betItem is empty. For HH, betItem names the play type to show.
	 */
	public static String getJczqResult(String gameType, String gameTypeItem, String betItem, MatchItem fahcMatchBean) {
		String jczqResult = "";
		String lose = fahcMatchBean.getLose();
		String halfHostScore = fahcMatchBean.getHalfHostScore();
		String halfVisitScore = fahcMatchBean.getHalfVisitScore();
		String hostScore = fahcMatchBean.getHostScore();
		String visitScore = fahcMatchBean.getVisitScore();
		if (StringUtil.isNotEmpty(lose)
				&& StringUtil.isNotEmpty(halfHostScore)
				&& StringUtil.isNotEmpty(halfVisitScore)
				&& StringUtil.isNotEmpty(hostScore)
				&& StringUtil.isNotEmpty(visitScore)
				&& StringUtil.isNotEmpty(betItem)) {
			int intLose = Integer.parseInt(lose);
			int intHalfHostScore = Integer.parseInt(halfHostScore);
			int intHalfVisitScore = Integer.parseInt(halfVisitScore);
			int intHostScore = Integer.parseInt(hostScore);
			int intVisitScore = Integer.parseInt(visitScore);

			// For HH only one result is shown, chosen in the order SPF, RSPF, JQS, BQC, CBF by
			// which names betItem contains.
			if ("HH".equals(gameTypeItem)){
				boolean ifRspf = false;
				if (betItem.contains("RSPF")){
					ifRspf = true;
				}
				// "RSPF" is removed first so that the SPF test is not set off by the "SPF" inside
				// it. For example, betItem "RSPF" becomes "" here and falls through to the ifRspf
				// branch.
				betItem = betItem.replace("RSPF", "");
				if (betItem.contains("SPF")) {
					jczqResult = getJczqResult("SPF", intLose,intHalfHostScore,intHalfVisitScore,intHostScore,intVisitScore);
					jczqResult = getBetString(gameType,"SPF",jczqResult);
				}
				else if (ifRspf) {
					jczqResult = getJczqResult("RSPF", intLose,intHalfHostScore,intHalfVisitScore,intHostScore,intVisitScore);
					jczqResult = getBetString(gameType,"RSPF",jczqResult);
				}else if (betItem.contains("JQS")) {
					jczqResult = getJczqResult("JQS", intLose,intHalfHostScore,intHalfVisitScore,intHostScore,intVisitScore);
					jczqResult = getBetString(gameType,"JQS",jczqResult);
				}
				else if (betItem.contains("BQC")) {
					jczqResult = getJczqResult("BQC", intLose,intHalfHostScore,intHalfVisitScore,intHostScore,intVisitScore);
					jczqResult = getBetString(gameType,"BQC",jczqResult);
				}
				else if (betItem.contains("CBF")) {
					jczqResult = getJczqResult("CBF", intLose,intHalfHostScore,intHalfVisitScore,intHostScore,intVisitScore);
					jczqResult = getBetString(gameType,"CBF",jczqResult);
				}
			}
			else {
				// Non-HH bets use gameTypeItem directly as the play type.
				jczqResult = getJczqResult(gameTypeItem, intLose,intHalfHostScore,intHalfVisitScore,intHostScore,intVisitScore);
				jczqResult = BetInfoUtil.getBetString(gameType, gameTypeItem, jczqResult);
			}

		}
		return jczqResult;
	}
	/**
	 * Same flow as the MatchItem overload, but lose and the four scores come from getLose, getHhs,
	 * getHvs, getHs and getVs, in that parameter order.
	 */
	public static List<BetBean> getJczqBetListResult(String gameType, String betStr, JczqBetBean jczqBetBean){
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getBetList(gameType,betStr);
		String lose = jczqBetBean.getLose();
		String halfHostScore = jczqBetBean.getHhs();
		String halfVisitScore = jczqBetBean.getHvs();
		String hostScore = jczqBetBean.getHs();
		String visitScore = jczqBetBean.getVs();
		if (StringUtil.isNotEmpty(lose)
				&& StringUtil.isNotEmpty(halfHostScore)
				&& StringUtil.isNotEmpty(halfVisitScore)
				&& StringUtil.isNotEmpty(hostScore)
				&& StringUtil.isNotEmpty(visitScore)) {
			int intLose = Integer.parseInt(lose);
			int intHalfHostScore = Integer.parseInt(halfHostScore);
			int intHalfVisitScore = Integer.parseInt(halfVisitScore);
			int intHostScore = Integer.parseInt(hostScore);
			int intVisitScore = Integer.parseInt(visitScore);

			for (BetBean betBean : betBeenList) {
				betBean.setBetType(getJczqBetType(betBean.getGameType(),betBean.getBetItem(), intLose, intHalfHostScore, intHalfVisitScore,intHostScore, intVisitScore));
				list.add(betBean);

			}
		} else {
			list = getBetList(gameType,betStr);
		}
		return list;

	}
	/**
	 * 竞彩篮球注单赛果格式
	 */
	public static List<BetBean> getJclqBetListResult(String gameType, String betStr, MatchItem fahcMatchBean) {
		// Basketball variant of the marking flow. Scores are parsed as floats because the handicap
		// and total lines can be fractional.
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getBetList(gameType, betStr);
		String hostScore = fahcMatchBean.getHostScore();
		String visitScore = fahcMatchBean.getVisitScore();
		// Handicap is field 1 and total is field 3 of the '|'-separated lose string; fewer than
		// four fields leaves both empty, so the plain bet list is returned.
		String handicapStr = "";
		String totalStr = "";
		String lose = fahcMatchBean.getLose();
		// The length check guards the reads of indexes 1 and 3; the string is split again for each
		// read.
		if (StringUtil.isNotEmpty(lose) && lose.split("\\|").length > 3) {
			handicapStr = lose.split("\\|")[1];
			totalStr = lose.split("\\|")[3];
		}
		if (StringUtil.isNotEmpty(hostScore)
				&& StringUtil.isNotEmpty(visitScore)
				&& StringUtil.isNotEmpty(handicapStr)
				&& StringUtil.isNotEmpty(totalStr)) {
			// Parsing goes through FormatUtil.str2Float, so bad numeric text is handled however
			// that helper handles it.
			float intHostScore = FormatUtil.str2Float(hostScore);
			float intVisitScore = FormatUtil.str2Float(visitScore);
			float handicap = FormatUtil.str2Float(handicapStr);
			float total = FormatUtil.str2Float(totalStr);
			for (BetBean betBean : betBeenList) {
				// getJclqBetType compares the bean's code with the computed SF, RFSF, SFC or DXF
				// code for these scores.
				betBean.setBetType(getJclqBetType(betBean.getGameType(), betBean.getBetItem(), intHostScore,intVisitScore, handicap, total));
				list.add(betBean);
			}

		} else {
			list = getBetList(gameType,betStr);
		}
		return list;
	}

	/**
	 * Same as the MatchItem overload, reading the scores from getHs and getVs and the '|' fields
	 * from getLose.
	 */
	public static List<BetBean> getJclqBetListResult(String gameType, String betStr, JclqBetBean jclqBetBean){
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getBetList(gameType,betStr);
		String hostScore = jclqBetBean.getHs();
		String visitScore = jclqBetBean.getVs();
		String handicapStr = "";
		String totalStr = "";
		String lose = jclqBetBean.getLose();
		if (StringUtil.isNotEmpty(lose) && lose.split("\\|").length > 3) {
			handicapStr = lose.split("\\|")[1];
			totalStr = lose.split("\\|")[3];
		}
		if (StringUtil.isNotEmpty(hostScore)
				&& StringUtil.isNotEmpty(visitScore)
				&& StringUtil.isNotEmpty(handicapStr)
				&& StringUtil.isNotEmpty(totalStr)) {
			float intHostScore = FormatUtil.str2Float(hostScore);
			float intVisitScore = FormatUtil.str2Float(visitScore);
			float handicap = FormatUtil.str2Float(handicapStr);
			float total = FormatUtil.str2Float(totalStr);
			for (BetBean betBean : betBeenList) {
				betBean.setBetType(getJclqBetType(betBean.getGameType(), betBean.getBetItem(), intHostScore,intVisitScore, handicap, total));
				list.add(betBean);
			}

		} else {
			list = getBetList(gameType,betStr);
		}
		return list;

	}

	/**
	 * 竞彩篮球赛果文字
	 * @param gameType 大盘类型
	 * @param gameTypeItem 玩法
	 * @param betItem 投注内容
	 */
	public static String getJclqResult(String gameType, String gameTypeItem, String betItem, MatchItem fahcMatchBean) {
		// Unlike getJclqBetListResult, the handicap and total are read from getLoseInfo, not
		// getLose. It returns "" when either score, the handicap or the total is empty.
		String jclqResult = "";
		String hostScore = fahcMatchBean.getHostScore();
		String visitScore = fahcMatchBean.getVisitScore();
		String handicapStr = "";
		String totalStr = "";
		if (StringUtil.isNotEmpty(fahcMatchBean.getLoseInfo())
				&& fahcMatchBean.getLoseInfo().split("\\|").length > 3) {
			handicapStr = fahcMatchBean.getLoseInfo().split("\\|")[1];
			totalStr = fahcMatchBean.getLoseInfo().split("\\|")[3];
		}
		if (StringUtil.isNotEmpty(hostScore)
				&& StringUtil.isNotEmpty(visitScore)
				&& StringUtil.isNotEmpty(handicapStr)
				&& StringUtil.isNotEmpty(totalStr)
				) {
			float intHostScore = FormatUtil.str2Float(hostScore);
			float intVisitScore = FormatUtil.str2Float(visitScore);
			float handicap = FormatUtil.str2Float(handicapStr);
			float total = FormatUtil.str2Float(totalStr);
			if ("HH".equals(gameTypeItem)){
				boolean ifRfsf = false;
				// "RFSF" and then "SFC" are stripped so that the later SF test only matches a bare
				// SF. For example, betItem "RFSF" leaves "" and takes the RFSF branch. The HH
				// priority is SF, RFSF, DXF, SFC.
				if (betItem.contains("RFSF")){
					ifRfsf = true;
				}
				betItem = betItem.replace("RFSF","");
				boolean ifSfc = false;
				if (betItem.contains("SFC")){
					ifSfc = true;
				}
				betItem = betItem.replace("SFC", "");
				if (betItem.contains("SF")) {
					jclqResult = getJclqResult("SF",intHostScore,intVisitScore,handicap,total);
					jclqResult = getBetString(gameType,"SF",jclqResult);
				}
				else if (ifRfsf) {
					jclqResult = getJclqResult("RFSF", intHostScore,intVisitScore,handicap,total);
					jclqResult = getBetString(gameType,"RFSF",jclqResult);
				}else if (betItem.contains("DXF")) {
					jclqResult = getJclqResult("DXF", intHostScore,intVisitScore,handicap,total);
					jclqResult = getBetString(gameType,"DXF",jclqResult);
				}
				else if (ifSfc) {
					jclqResult = getJclqResult("SFC", intHostScore,intVisitScore,handicap,total);
					jclqResult = getBetString(gameType,"SFC",jclqResult);
				}
			}
			else {
				// Non-HH bets take gameTypeItem as the play type.
				jclqResult = getJclqResult(gameTypeItem,intHostScore,intVisitScore,handicap,total);
				jclqResult = BetInfoUtil.getBetString(gameType, gameTypeItem, jclqResult);
			}
		}
		return jclqResult;
	}
	/**
	 * 竞彩篮球注单列表，带赛果
	 */
	public static List<BetBean> getJclqBetListResultN(String gameType, String betStr, MatchItem fahcMatchBean) {
		// Reads the handicap and total from getLoseInfo, split with SplitUtil on a literal "|"
		// rather than a regex. All four conditions are checked before any field is read.
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getBetList(gameType, betStr);
		String hostScore = fahcMatchBean.getHostScore();
		String visitScore = fahcMatchBean.getVisitScore();
		if (StringUtil.isNotEmpty(fahcMatchBean.getLoseInfo())
				&& SplitUtil.split(fahcMatchBean.getLoseInfo(), "|").length > 3
				&& StringUtil.isNotEmpty(hostScore)
				&& StringUtil.isNotEmpty(visitScore)) {
			// The lose info is checked for emptiness and for at least four '|' fields before
			// fields 1 and 3 are read.
			String handicapStr = SplitUtil.split(fahcMatchBean.getLoseInfo(), "|")[1];
			String totalStr = SplitUtil.split(fahcMatchBean.getLoseInfo(), "|")[3];
			float intHostScore = FormatUtil.str2Float(hostScore);
			float intVisitScore = FormatUtil.str2Float(visitScore);
			float handicap = FormatUtil.str2Float(handicapStr);
			float total = FormatUtil.str2Float(totalStr);
			for (BetBean betBean : betBeenList) {
				betBean.setBetType(getJclqBetType(betBean.getGameType(), betBean.getBetItem(), intHostScore,intVisitScore, handicap, total));
				list.add(betBean);
			}

		} else {
			list = getBetList(gameType,betStr);
		}
		return list;
	}
	/**
	 * 竞彩篮球注单赛果，让分和大小分取自 map 中 maxkey 对应的值
	 */
	public static List<BetBean> getJclqBetListResult(String gameType, String betStr, String maxkey,MatchItem fahcMatchBean, HashMap<String, String> map) {
		// Handicap and total come from the map entry under maxkey. When the map is non-null and
		// both scores are present, that entry is expected to exist and hold at least four '|'
		// fields, since fields 1 and 3 are read without checks.
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getBetList(gameType, betStr);
		String hostScore = fahcMatchBean.getHostScore();
		String visitScore = fahcMatchBean.getVisitScore();
		if (map != null && StringUtil.isNotEmpty(hostScore)
				&& StringUtil.isNotEmpty(visitScore)) {
			String handicapStr = map.get(maxkey).split("\\|")[1];
			String totalStr = map.get(maxkey).split("\\|")[3];
			float intHostScore = FormatUtil.str2Float(hostScore);
			float intVisitScore = FormatUtil.str2Float(visitScore);
			float handicap = FormatUtil.str2Float(handicapStr);
			float total = FormatUtil.str2Float(totalStr);
			for (BetBean betBean : betBeenList) {
				betBean.setBetType(getJclqBetType(betBean.getGameType(), betBean.getBetItem(), intHostScore,intVisitScore, handicap, total));
				list.add(betBean);
			}

		} else {
			list = getBetList(gameType,betStr);
		}
		return list;
	}
	//获取单个场次结果，原注单显示
	public static List<BetBean> getBdBetListResult(String flag, String gameType, String betStr, String result) {
		// Only flag "1" together with a non-empty result marks the beans. The result is one code,
		// compared with each selection by getBdBetType.
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getBetList(gameType, betStr);
		if ("1".equals(flag) && StringUtil.isNotEmpty(result)) {
			for (BetBean betBean : betBeenList) {
				betBean.setBetType(getBdBetType(betBean.getBetItem(), result));
				// Logs each marked bean at debug level through the Logger library.
				Logger.d("getBdBet bean : " + betBean.toString());
				list.add(betBean);
			}
		} else {
			// The unmarked beans from getBetList are returned as they are.
			list = betBeenList;
		}
		return list;
	}

	/**
	 * 原注单赛果展示
	 */
	public static List<BetBean> getBdBetListResultForScore(String gameType, String betStr, String result) {
		// Same as getBdBetListResult without the flag gate: any non-empty result marks the beans.
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getBetList(gameType, betStr);
		if (StringUtil.isNotEmpty(result)) {
			for (BetBean betBean : betBeenList) {
				betBean.setBetType(getBdBetType(betBean.getBetItem(), result));
				list.add(betBean);
			}
		} else {
			list = betBeenList;
		}
		return list;
	}

	/**
	 * 分享注单赛果展示
	 */
	public static List<BetBean> getBdBetListResultFromShareMe(String selectMatch,String gameType, String betStr, String result) {
		// selectMatch must be non-null because isEmpty is called on it directly. Beans are marked
		// only when it is empty and a result exists.
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getBetList(gameType, betStr);
		if (selectMatch.isEmpty() && StringUtil.isNotEmpty(result)) {
			for (BetBean betBean : betBeenList) {
				betBean.setBetType(getBdBetType(betBean.getBetItem(), result));
				list.add(betBean);
			}
		} else {
			// Unmarked beans are copied into the new list rather than returned as the parsed list.
			list.addAll(betBeenList);
		}
		return list;
	}

	//投注单分解
	public static List<BetBean> getBetList(String gameType, String betStr){
		// An empty betStr gives an empty list. For HH, segments split on '+' have the form
		// TYPE=v1/v2: "SPF=3/1+JQS=2" yields (SPF,3), (SPF,1), (JQS,2). Other types split on '/'
		// only, so "3/1" yields two beans with the given gameType.
		List<BetBean> list = new ArrayList<>();
		if (StringUtil.isNotEmpty(betStr)) {
			if ("HH".equals(gameType)) {
				String splitUpReason[] = betStr.split("\\+");
				for (String item : splitUpReason) {
					// Each '+' segment is expected to contain '=' followed by a value, since
					// result[1] is read unconditionally.
					String[] result = item.split("=");
					String typ = result[0];
					String betValue = result[1];
					String[] betItemArr = betValue.split("/");
					for (String bt : betItemArr){
						BetBean bet = new BetBean(typ,bt,0);
						list.add(bet);
					}
				}
			}
			else {
				String[] betItemArr = betStr.split("/");
				for (String betValue : betItemArr) {
					BetBean bet = new BetBean(gameType,betValue,0);
					list.add(bet);
				}
			}
		}
		return list;
	}

	/**
	 * Every character is one selection, so "310" yields three beans: "3", "1" and "0". An empty
	 * string yields an empty list.
	 */
	public static List<BetBean> getZcBetList(String gameType, String betStr){
		List<BetBean> list = new ArrayList<>();
		if (StringUtil.isNotEmpty(betStr)) {

			for (char c : betStr.toCharArray()) {
				BetBean betBean = new BetBean(gameType, String.valueOf(c), 0);
				list.add(betBean);
			}
		}
		return list;
	}
	/**
	 * 注单赛果格式列表
	 */

	public static List<BetBean> getZcBetListResult(String gameType, String betStr,String result){
		List<BetBean> list = new ArrayList<>();
		List<BetBean> betBeenList = getZcBetList(gameType, betStr);
		// "#" counts as no result, like an empty string, and leaves the beans unmarked.
		if (StringUtil.isNotEmpty(result) && !"#".equals(result)) {
			for (BetBean betBean : betBeenList) {
				// The one-character bet is compared with the whole result string, so only a
				// single-character result can mark it 2.
				betBean.setBetType(getZcBetType(betBean.getBetItem(), result));
				list.add(betBean);
			}
		} else {
			list = getZcBetList(gameType, betStr);
		}
		return list;
	}

	/**
	 * 组装投注字符串
	 * @param gameType 大盘类型
	 * @param playType 玩法
	 * @param betStr 投注记录
	 */
	public static String getBetString(String gameType, String playType, String betStr){
		// Replacements run over the whole string, so a multi-selection string such as "3/1" under
		// SPF becomes "胜/平". A game family or play type that matches no branch returns "".
		if (StringUtil.isEmpty(betStr)){
			return "";
		}
		String str = "";
		if (GameConfig.isJCZQ(gameType)){
			if ("SPF".equals(playType)){
				str = betStr.replace("3", "胜");
				str = str.replace("0", "负");
				str = str.replace("1", "平");
			}
			else if ("CBF".equals(playType)){
				str = betStr.replace("9:0","胜其他");
				str = str.replace("9:9", "平其他");
				str = str.replace("0:9", "负其他");
			}
			else if ("BQC".equals(playType)){
				str = betStr.replace("3-3", "胜-胜");
				str = str.replace("3-1", "胜-平");
				str = str.replace("3-0", "胜-负");
				str = str.replace("1-3", "平-胜");
				str = str.replace("1-1", "平-平");
				str = str.replace("1-0", "平-负");
				str = str.replace("0-3", "负-胜");
				str = str.replace("0-1", "负-平");
				str = str.replace("0-0", "负-负");
			}
			else if ("JQS".equals(playType)){
				// "7" gains a plus, and "球" is appended once to the whole string: "7" becomes
				// "7+球", and "3" becomes "3球".
				str = betStr.replace("7", "7+") + "球";
			}
			else if ("RSPF".equals(playType)){
				str = betStr.replace("3", "让胜");
				str = str.replace("0","让负");
				str = str.replace("1","让平");
			}
		}
		else if (GameConfig.isJCLQ(gameType)){
			if ("SF".equals(playType)){
				str = betStr.replace("3", "主胜");
				str = str.replace("0","主负");
			}
			else if ("RFSF".equals(playType)){
				str = betStr.replace("3", "让胜");
				str = str.replace("0","让负");
			}
			else if ("SFC".equals(playType)){
				// Two-digit codes are first turned into a letter placeholder, and the letters
				// become ranges afterwards. Inserting "11-15" directly would let the later "11"
				// and "12" replacements rewrite it. For example, "02" becomes "主胜h" and then
				// "主胜6-10".
				str = betStr.replace("01","主胜a");
				str = str.replace("02","主胜h");
				str = str.replace("03","主胜k");
				str = str.replace("04","主胜m");
				str = str.replace("05","主胜s");
				str = str.replace("06","主胜g");
				str = str.replace("11","客胜a");
				str = str.replace("12","客胜h");
				str = str.replace("13","客胜k");
				str = str.replace("14","客胜m");
				str = str.replace("15","客胜s");
				str = str.replace("16","客胜g");
				str = str.replace("a","1-5");
				str = str.replace("h","6-10");
				str = str.replace("k","11-15");
				str = str.replace("m","16-20");
				str = str.replace("s","21-25");
				str = str.replace("g","26+");
			}
			else if ("DXF".equals(playType)){
				str = betStr.replace("3","大分");
				str = str.replace("0","小分");
			}
		}
		else if (GameConfig.isBD(gameType)){
			if ("SF".equals(playType)){
				str = betStr.replace("3", "胜");
				str = str.replace("0","负");
			}
			else if ("SPF".equals(playType)){
				str = betStr.replace("3", "胜");
				str = str.replace("0","负");
				str = str.replace("1","平");
			}
			else if ("CBF".equals(playType)){
				// The two-character form has no colon. "90", "99" and "09" get labels, and any
				// other pair gets a colon inserted, so "21" becomes "2:1". The check uses the
				// original betStr, not the replaced one.
				if (betStr.length()==2) {
					str = betStr.replace("90", "胜其他");
					str = str.replace("99", "平其他");
					str = str.replace("09", "负其他");
					if (!"90".equals(betStr) && !"99".equals(betStr) && !"09".equals(betStr)) {
						StringBuilder stringBuilder = new StringBuilder(betStr);
						stringBuilder.insert(1, ":");
						str = stringBuilder.toString();
					}
				}
				else {
					str = betStr.replace("9:0", "胜其他");
					str = str.replace("9:9", "平其他");
					str = str.replace("0:9", "负其他");
				}
			}
			else if ("BQC".equals(playType)){
				// The two-character form has no separator: "31" becomes "胜-平". Longer strings use
				// the dash form that getJczqResult produces.
				if (betStr.length() == 2) {
					str = betStr.replace("33", "胜-胜");
					str = str.replace("31", "胜-平");
					str = str.replace("30", "胜-负");
					str = str.replace("13", "平-胜");
					str = str.replace("11", "平-平");
					str = str.replace("10", "平-负");
					str = str.replace("03", "负-胜");
					str = str.replace("01", "负-平");
					str = str.replace("00", "负-负");
				}
				else {
					str = betStr.replace("3-3", "胜-胜");
					str = str.replace("3-1", "胜-平");
					str = str.replace("3-0", "胜-负");
					str = str.replace("1-3", "平-胜");
					str = str.replace("1-1", "平-平");
					str = str.replace("1-0", "平-负");
					str = str.replace("0-3", "负-胜");
					str = str.replace("0-1", "负-平");
					str = str.replace("0-0", "负-负");
				}
			}
			else if ("SXP".equals(playType)){
				str = betStr.replace("3", "上+单");
				str = str.replace("2","上+双");
				str = str.replace("1","下+单");
				str = str.replace("0","下+双");
			}
			else if ("JQS".equals(playType)){
				str = betStr.replace("7", "7+") + "球";
			}
		}
		else if (GameConfig.isZC(gameType)){
			// For game type "82" only the digit 3 changes, to "3+". "81", "80" and "83" get the
			// 胜/负/平 labels, and any other type returns "".
			if (gameType.equals("82")){
				str = betStr.replace("3", "3+");
			}
			else if (gameType.equals("81") || gameType.equals("80") || gameType.equals("83")){
				str = betStr.replace("3", "胜");
				str = str.replace("0","负");
				str = str.replace("1","平");
			}
		}
		return str;
	}
	//注单上当前玩法投注结果为中奖或未中奖（竞彩足球）
	private static int getJczqBetType(String gameType, String betStr, int lose, int halfHostScore, int halfVisitScore, int hostScore, int visitScore){
		// betType is 2 only when the computed result code equals betStr exactly; an unknown play
		// type computes "" and so gives 1 for any non-empty bet.
		int betType = 1;
		if (getJczqResult(gameType, lose ,halfHostScore, halfVisitScore, hostScore,visitScore).equals(betStr)){
			betType = 2;
		}
		return betType;
	}
	//注单上当前玩法投注结果为中奖或未中奖（北单）
	private static int getBdNBetType(String gameType, String betStr, int lose, int halfHostScore, int halfVisitScore, int hostScore, int visitScore){
		// Same computation and comparison as getJczqBetType.
		int betType = 1;
		if (getJczqResult(gameType, lose ,halfHostScore, halfVisitScore, hostScore,visitScore).equals(betStr)){
			betType = 2;
		}
		return betType;
	}
	//注单上当前玩法投注结果为中奖或未中奖（篮彩）
	private static int getJclqBetType(String gameType, String betStr, float hostScore, float visitScore, float handicap,float total){
		// An SF selection on a tied score computes "" and so never matches a non-empty bet.
		int betType = 1;
		if (getJclqResult(gameType, hostScore, visitScore, handicap, total).equals(betStr)){
			betType = 2;
		}
		return betType;
	}

	//注单上当前玩法投注结果为中奖或未中奖（北单）
	private static int getBdBetType(String betStr, String result){
		// ':' and '-' are stripped so that display-style selections match the compact codes of
		// getBdResultValue: "2:1" becomes "21", and "3-1" becomes "31".
		int betType = 1;
		betStr = betStr.replace(":", "");
		betStr = betStr.replace("-", "");
		if (betStr.equals(result)){
			betType = 2;
		}
		return betType;
	}
	//注单上当前玩法投注结果为中奖或未中奖（足彩）
	private static int getZcBetType(String betStr, String result){
		// A plain equality test; no separators are stripped.
		int betType = 1;
		if (betStr.equals(result)){
			betType = 2;
		}
		return betType;
	}
	//拿到球队对应赛果
	private static String getJczqResult(String gameType, int lose, int halfHostScore, int halfVisitScore, int hostScore, int visitScore){
		// Returns the compact result code for one play type, or "" for an unknown type.
		String result = "";
		if ("SPF".equals(gameType)){
			if (hostScore > visitScore){
				result = "3";
			}
			else if (hostScore == visitScore){
				result = "1";
			}
			else if (hostScore < visitScore){
				result = "0";
			}
		}
		else if ("CBF".equals(gameType)){
			// The exact "host:visit" score is kept only if it appears in CaculateSp.CBFSTR.
			// Otherwise it collapses by outcome into "9:0", "9:9" or "0:9", which getBetString
			// labels as the "other" scores.
			result = String.valueOf(hostScore) + ":" + String.valueOf(visitScore);
			String[] str = CaculateSp.CBFSTR;
			boolean isExist = false;
			for (String s : str){
				if ((s.equals(result))){
					isExist = true;
				}
			}
			if (!isExist) {
				if (hostScore > visitScore) {
					result = "9:0";
				} else if (hostScore == visitScore) {
					result = "9:9";
				} else if (hostScore < visitScore) {
					result = "0:9";
				}
			}
		}

		else if ("BQC".equals(gameType)){
			String halfResultStr = "";
			String fullResultStr = "";
			if (halfHostScore > halfVisitScore) {
				halfResultStr = "3";
			} else if (halfHostScore == halfVisitScore) {
				halfResultStr = "1";
			} else if (halfHostScore < halfVisitScore) {
				halfResultStr = "0";
			}

			if (hostScore > visitScore) {
				fullResultStr = "3";
			} else if (hostScore == visitScore) {
				fullResultStr = "1";
			} else if (hostScore < visitScore) {
				fullResultStr = "0";
			}
			// Half-time and full-time codes are joined with '-': half-time 1:0 and full-time 1:1
			// give "3-1".
			result = halfResultStr + "-" + fullResultStr;
		}
		else if ("JQS".equals(gameType)){
			//进球数
			int jqsInt = hostScore + visitScore;
			// Totals above 6 collapse to "7"; 4:3 gives 7, so "7".
			if (jqsInt > 6){
				result = "7";
			}
			else {
				result = String.valueOf(jqsInt);
			}
		}
		else if ("RSPF".equals(gameType)){
			//让分胜平负结果
			int rspfInt = hostScore + lose - visitScore;
			if (rspfInt > 0){
				result = "3";
			}

			else if (rspfInt == 0){
				result = "1";
			}

			else if (rspfInt < 0){
				result = "0";
			}
		}
		return result;
	}
	//拿到北单结果
	public static String getBdResultValue(String gameType, double lose, int halfHostScore, int halfVisitScore, int hostScore, int visitScore){
		// lose is a double added to the host score for both SF and SPF. For example, a 2:1 final
		// with lose -1.5 gives 0.5 < 1, so "0".
		String result = "";
		if ("SF".equals(gameType)||"SPF".equals(gameType)){
			//让分胜平负结果
			if (hostScore + lose > visitScore) {
				result = "3";
			} else if (hostScore + lose ==visitScore){
				result = "1";
			} else if (hostScore + lose < visitScore) {
				result = "0";
			}
		}
		else if ("CBF".equals(gameType)){
			// Scores are kept as colon-free two-digit codes only within the listed limits. Wins go
			// up to 4 host and 2 visit goals, draws up to 3:3, and losses mirror wins. Others
			// become "90", "99" or "09", so 3:2 gives "32" and 5:0 gives "90".
			if (hostScore > visitScore) {
				if (visitScore <=2 && hostScore<=4){
					result = "" + hostScore + visitScore;
				}
				else {
					result = "90";
				}
			} else if (hostScore == visitScore) {
				if (visitScore <=3){
					result = "" + hostScore + visitScore;
				} else {
					result = "99";
				}
			} else if (hostScore < visitScore) {
				if (hostScore <= 2 && visitScore <= 4) {
					result = "" + hostScore + visitScore;
				}
				else {
					result = "09";
				}
			}
		}
		else if ("BQC".equals(gameType)){
			String halfResultStr = "";
			String fullResultStr = "";
			halfResultStr = getSpfResultValue(halfHostScore, halfVisitScore);
			fullResultStr = getSpfResultValue(hostScore, visitScore);
			// Unlike the football form, there is no separator: half-time and full-time wins give
			// "33".
			result = halfResultStr + fullResultStr;
		}
		else if ("SXP".equals(gameType)){
			//进球数
			int jqsInt = hostScore + visitScore;
			// Total goals of 3 or more give "2" when even and "3" when odd; fewer give "0" when
			// even and "1" when odd. So 2:2 gives "2", and 1:0 gives "1".
			if (jqsInt >= 3) {
				if (jqsInt % 2 == 0) {
					result = "2";
				} else {
					result = "3";
				}
			} else {
				if (jqsInt % 2 == 0) {
					result = "0";
				} else {
					result = "1";
				}
			}
		}
		else if ("JQS".equals(gameType)){
			int jqsInt = hostScore + visitScore;
			if (jqsInt >= 7){
				result = "7";
			}
			else {
				result = "" + jqsInt;
			}
		}
		return result;
	}
	public static String getJczqResultFormat(String gameType, int lose, int halfHostScore, int halfVisitScore, int hostScore, int visitScore){
		// An empty code, from an unknown play type, is shown as "--".
		String result = getJczqResult(gameType,lose ,halfHostScore,halfVisitScore,hostScore,visitScore);
		if(StringUtil.isNotEmpty(result)){
			// The literal "jczq" is passed as the game type, so the labels depend on
			// GameConfig.isJCZQ accepting it.
			result = BetInfoUtil.getBetString("jczq", gameType, result);
		}
		else {
			result = "--";
		}
		return result;
	}
	public static String getJclqResultFormat(String gameType,float hostScore,float visitScore, float handicap, float total){
		String result = getJclqResult(gameType,hostScore,visitScore,handicap,total);
		if(StringUtil.isNotEmpty(result)) {
			// The labels depend on GameConfig.isJCLQ accepting the literal "jclq"; an empty code
			// shows "--".
			result = BetInfoUtil.getBetString("jclq", gameType, result);
		}
		else {
			result = "--";
		}
		return result;
	}

	/**
	 * 获取游戏ID
	 */
	public static String getGameId(String gameType){
		// The map is rebuilt on every call; an unknown play type returns null.
		Map<String,String> map = new HashMap<>();
		map.put("SPF","90");
		map.put("RSPF","72");
		map.put("CBF","91");
		map.put("BQC","92");
		map.put("JQS","93");
		map.put("SF","94");
		map.put("RFSF","95");
		map.put("SFC","96");
		map.put("DXF","97");
		return map.get(gameType);
	}

	/**
	 * 根据游戏Id获取到游戏类型
	 */
	public static String getGameType(String gameId){
		// Both "70" and "71" map to HH; any unknown id returns null.
		Map<String,String> map = new HashMap<>();
		map.put("90","SPF");
		map.put("72","RSPF");
		map.put("91","CBF");
		map.put("92","BQC");
		map.put("93","JQS");
		map.put("70","HH");
		//篮彩
		map.put("94","SF");
		map.put("95","RFSF");
		map.put("96","SFC");
		map.put("97","DXF");
		//北单
		map.put("71","HH");
		map.put("87","BQC");
		map.put("86","CBF");
		map.put("89","JQS");
		map.put("84","SF");
		map.put("85","SPF");
		map.put("88","SXP");
		return map.get(gameId);
	}
	//篮彩赛果，handicap 为让分，total 为大小分基准
	private static String getJclqResult(String gameType, float hostScore, float visitScore, float handicap, float total){
		String result = "";
		// winPoint is the host margin, shifted by the handicap only for RFSF.
		float winPoint = hostScore - visitScore;
		if ("SF".equals(gameType)){
			// A tie matches neither branch and leaves the code empty.
			if (hostScore > visitScore){
				result = "3";
			}
			else if (hostScore < visitScore){
				result = "0";
			}
		}
		else if ("RFSF".equals(gameType)){
			//让分胜负
			winPoint = winPoint + handicap;
			if (winPoint > 0){
				result = "3";
			}
			else {
				result = "0";
			}
		}
		else if ("SFC".equals(gameType)){
			// Margins fall into five-point bands, host bands "01" to "06" and visitor bands "11"
			// to "16". A margin of 7 gives "02", and -12 gives "13". A zero margin matches no band
			// and yields "".
			if (winPoint > 0 && winPoint < 6){
				result = "01";
			}
			else if (winPoint > 5 && winPoint < 11){
				result = "02";
			}
			else if (winPoint > 10 && winPoint < 16){
				result = "03";
			}
			else if (winPoint > 15 && winPoint < 21){
				result = "04";
			}
			else if (winPoint > 20 && winPoint < 26){
				result = "05";
			}
			else if (winPoint > 25){
				result = "06";
			}
			else if (winPoint > -6 && winPoint < 0){
				result = "11";
			}
			else if (winPoint > -11 && winPoint < -5){
				result = "12";
			}
			else if (winPoint < -10 && winPoint > -16){
				result = "13";
			}
			else if (winPoint < -15 && winPoint > -21){
				result = "14";
			}
			else if (winPoint < -20 && winPoint > -26){
				result = "15";
			}
			else if (winPoint < -25){
				result = "16";
			}
		}
		else if ("DXF".equals(gameType)){
			//大小分
			float totalPoint = hostScore + visitScore;
			// A total exactly on the line counts as "0", because only a strictly greater total
			// gives "3".
			if (totalPoint > total){
				result = "3";
			}
			else {
				result = "0";
			}
		}
		return result;
	}

	/**
	 * 获取SPF数值
	 */
	private static String getSpfResultValue(int host, int visit){
		// Shared by the BQC branch of getBdResultValue for both the half-time and full-time codes;
		// a draw gives "1".
		if (host > visit){
			return "3";
		}
		else if (host == visit){
			return "1";
		}
		else {
			return "0";
		}
	}
}
