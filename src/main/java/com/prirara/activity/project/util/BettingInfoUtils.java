/*
 * Parses delimited bet strings and, when a draw result is supplied, marks the matching parts for
 * display. The map helpers split entries on ',' with a key separator ('>' under code "HH", '='
 * otherwise), and '$' divides the banker entries from the rest. The set*WinRed methods, getZcBet
 * and getDltBet return HTML text with hits wrapped in red font tags. The get*BetProject methods
 * read the numbers before a code's first ':' and the play numbers after it, and fill a
 * BallBetBean's four ball lists through ReplaceUtils. All methods are static and share only the
 * two tag constants.
 */
package com.prirara.activity.project.util;

import com.prirara.bean.project.BallBean;
import com.prirara.bean.project.BallBetBean;
import com.prirara.config.GameTypeManager;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.CastCodeUtil;
import com.studio.jframework.utils.LogUtils;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BettingInfoUtils {

	/**
	 * Tags wrapped around matched text. setLqWinRed's second insert offset adds
	 * RED_FONT_START.length() because the opening tag is already in the buffer at that point; with
	 * this value that adds 16 characters.
	 */
	static String RED_FONT_START = "<font color=red>";
	static String RED_FONT_END = "</font>";


	/**
	 * 获取胆码
	 *
	 * @param betStr
	 * @return
	 */
	public static HashMap<String, Boolean> getDanMap(String betStr, String cpcode) {

		// Maps each entry key to true when it sits before the first '$' (banker entries) and to
		// false when it sits after it; a string without '$' gives an empty map. Example with a
		// cpcode other than "HH": "1001=3,1002=1$1003=0" gives {1001=true, 1002=true, 1003=false}.
		// A key on both sides ends as false because the second loop runs last.
		HashMap<String, Boolean> _map = new HashMap<String, Boolean>();
		if (betStr.indexOf("$") != -1) {
			String[] _bet = betStr.split("\\$")[0].split("\\,");
			_map.clear();
			for (int i = 0; i < _bet.length; i++) {
				String[] _string;
				// Under "HH" the key is the text before '>', otherwise the text before '='; only
				// element 0 is used, so an entry with no separator keys on its whole text.
				if (("HH").equals(cpcode)) {
					_string = _bet[i].split("\\>");
				} else {
					_string = _bet[i].split("\\=");
				}
				_map.put(_string[0], true);
			}
			// Only the segment right after the first '$' is read, and later '$' segments are
			// ignored. The string needs text after the '$', since split drops a trailing empty
			// piece and index 1 would then not exist.
			_bet = betStr.split("\\$")[1].split("\\,");
			for (int i = 0; i < _bet.length; i++) {
				String[] _string;
				if (("HH").equals(cpcode)) {
					_string = _bet[i].split("\\>");
				} else {
					_string = _bet[i].split("\\=");
				}
				_map.put(_string[0], false);
			}
		}
		return _map;
	}

	/**
	 * 获取胆码HTML
	 *
	 * @param betStr
	 * @return
	 */
	public static HashMap<String, Boolean> getDanMapEscape(String betStr, String cpcode) {

		// Same as getDanMap, but for input whose ">" is already HTML-escaped as "&gt;".
		HashMap<String, Boolean> _map = new HashMap<String, Boolean>();
		if (betStr.indexOf("$") != -1) {
			String[] _bet = betStr.split("\\$")[0].split("\\,");
			_map.clear();
			for (int i = 0; i < _bet.length; i++) {
				String[] _string;
				if (("HH").equals(cpcode)) {

					// "&gt;" contains no regex metacharacters, so split matches it literally.
					_string = _bet[i].split("&gt;");
				} else {
					_string = _bet[i].split("\\=");
				}
				_map.put(_string[0], true);
			}
			// Entries after the first '$' map to false and overwrite any true set by the first
			// loop.
			_bet = betStr.split("\\$")[1].split("\\,");
			for (int i = 0; i < _bet.length; i++) {
				String[] _string;
				if (("HH").equals(cpcode)) {
					_string = _bet[i].split("&gt;");
				} else {
					_string = _bet[i].split("\\=");
				}
				_map.put(_string[0], false);
			}
		}
		return _map;
	}

	/**
	 * 投注号码
	 *
	 * @param betStr
	 * @return
	 */
	public static HashMap<String, String> getBetMap(String betStr, String cpcode) {

		// Builds a key-to-selection map over every entry, banker or not: '$' is first turned into
		// ',' so both halves parse as one list. Example, non-HH: "1001=3/1$1002=0" becomes
		// "1001=3/1,1002=0" and maps {1001="3/1", 1002="0"}. A repeated key keeps the last value.
		HashMap<String, String> _map = new HashMap<String, String>();
		if (betStr.contains("$")) {
			betStr = betStr.replace("$", ",");
		}
		String[] _bet = betStr.split("\\,");
		_map.clear();
		String[] _string;
		if (("HH").equals(cpcode)) {
			for (int i = 0; i < _bet.length; i++) {
				// For "HH" the value is only the piece between the first and second '>'; entries
				// lacking a '>' are skipped by the length check.
				_string = _bet[i].split("\\>");
				if (_string.length >= 2) {
					_map.put(_string[0], _string[1]);
				}
			}
		} else {
			for (int i = 0; i < _bet.length; i++) {
				// Non-HH entries get no such check: each must contain '=' followed by text, or
				// reading index 1 throws ArrayIndexOutOfBoundsException.
				_string = _bet[i].split("\\=");
				_map.put(_string[0], _string[1]);
			}
		}
		return _map;
	}

	/**
	 * Escaped-input twin of getBetMap. Under "HH" it splits on the literal "&gt;" instead of ">".
	 */
	public static HashMap<String, String> getBetMapEscape(String betStr, String cpcode) {

		HashMap<String, String> _map = new HashMap<String, String>();
		if (betStr.contains("$")) {
			betStr = betStr.replace("$", ",");
		}
		String[] _bet = betStr.split("\\,");
		_map.clear();
		String[] _string;
		if (("HH").equals(cpcode)) {
			for (int i = 0; i < _bet.length; i++) {
				_string = _bet[i].split("&gt;");
				// As in getBetMap, HH entries without a separator are skipped, while non-HH
				// entries must carry '=' and a value.
				if (_string.length >= 2) {
					_map.put(_string[0], _string[1]);
				}
			}
		} else {
			for (int i = 0; i < _bet.length; i++) {
				_string = _bet[i].split("\\=");
				_map.put(_string[0], _string[1]);
			}
		}
		return _map;
	}

	/**
	 * @param cpcode
	 * @return String 得到处理后的投注号码
	 */
	public static String setLqWinRed(String cpcode, String bet, String open) {
		// Non-HH: wraps only the first occurrence of open inside bet. Example: for bet "3/1/0" and
		// open "1" the position is 2. The start tag goes in at 2 and the end tag at 2 + 1 + 16,
		// just past the "1", giving "3/<font color=red>1</font>/0". If open does not occur, bet is
		// returned unchanged.
		if (!"HH".equals(cpcode)) {
			if (bet.contains(open)) {
				int position = bet.indexOf(open);
				StringBuffer buffer = new StringBuffer(bet);
				buffer.insert(position, RED_FONT_START);
				buffer.insert(position + 0 + open.length()
						+ RED_FONT_START.length(), RED_FONT_END);
				bet = buffer.toString();
			}
		} else {
			// HH: both open and bet hold ';'-separated "key:value" items. Despite their names,
			// betKey/betValue come from open and openKey/openValue come from bet. The result
			// lists, in open's order, every bet item whose key matches an open item, each followed
			// by ';'. Bet items with no matching key are left out of the output.
			String[] betArr = open.split("\\;");
			String result = "";
			for (String str : betArr) {
				// Empty items, such as those from ";;" or a leading ';', are skipped; every
				// non-empty item must contain ':' with text after it.
				if (!"".equals(str)) {
					String betKey = str.split("\\:")[0];
					String betValue = str.split("\\:")[1];
					String[] openArr = bet.split("\\;");
					for (String strs : openArr) {
						String openKey = strs.split("\\:")[0];
						String openValue = strs.split("\\:")[1];
						StringBuffer buffer = new StringBuffer(strs);
						if (betKey.equals(openKey)) {
							if (openValue.contains(betValue)) {
								// The offset within the whole item is the characters up to and
								// including ':', plus the match's offset inside the value.
								// Example: item "SF:3,0" with value "0" gives 2 + 1 + 2 = 5, the
								// index of that '0'. Only the first occurrence is wrapped.
								int position = strs.indexOf(":") + 1
										+ openValue.indexOf(betValue);
								buffer.insert(position, RED_FONT_START);
								buffer.insert(
										position + RED_FONT_START.length()
												+ betValue.length(),
										RED_FONT_END);
							}
							// A matching item is appended even when its value holds no hit, so it
							// still appears in the output, just without red.
							result += buffer.toString() + ";";
						}

					}
				}
			}
			bet = result;
		}

		return bet;
	}

	/**
	 * @param cpcode
	 * @return String 得到处理后的投注号码
	 */
	public static String setZqWinRed(String cpcode, String bet, String open) {
		String result = "";
		// Non-HH bets are a single '/'-list and are handled whole by setWinRed.
		if (!"HH".equals(cpcode)) {
			result = setWinRed(bet, open);
		} else {

			// HH: bet and open are ';'-separated "key#value" items. For each bet item, the open
			// items are scanned for the same key. On a match, the item is rebuilt as
			// key#highlighted-value followed by ';'. Because str is reset first, a bet item with
			// no matching key adds nothing, and if several open items share the key the last one
			// wins.
			String[] resultArr = bet.split("\\;");
			String str = "";
			for (String betStr : resultArr) {
				str = "";
				String betKey = betStr.split("\\#")[0];
				String betValue = betStr.split("\\#")[1];
				String[] openStr = open.split("\\;");
				for (String opens : openStr) {
					String openKey = opens.split("\\#")[0];
					String openValue = opens.split("\\#")[1];
					if (openKey.equals(betKey)) {
						str = openKey + "#" + setWinRed(betValue, openValue)
								+ ";";

					}
				}
				result += str;
			}
		}
		return result;
	}

	/**
	 * Splits bet into '/'-separated options and wraps every option whose text before '(' contains
	 * open, keeping its bracketed part inside the tags. Example: bet "3(1.50)/1(3.20)" with open
	 * "3" gives "<font color=red>3(1.50)</font>/1(3.20)". The test is substring containment, so
	 * open "1" also matches an option "10".
	 */
	public static String setWinRed(String bet, String open) {
		String[] openArr = bet.split("\\/");
		String result = "";

		for (String str : openArr) {
			String str1 = "";
			String[] betArr = str.split("\\(");
			if (betArr[0].contains(open)) {
				StringBuffer buffer = new StringBuffer(str);
				// The end tag is inserted first, at the original end, so inserting the start tag
				// at 0 afterwards does not shift its position.
				buffer.insert(str.length(), RED_FONT_END);
				buffer.insert(0, RED_FONT_START);
				str1 = buffer.toString() + "/";
			} else {
				str1 = str + "/";
			}
			result += str1;
		}
		// Every processed option adds a trailing '/', so removing one restores the separators. The
		// else branch is reached only when split produced no options (bet made only of '/'
		// characters), and then bet comes back unchanged.
		if (result.endsWith("/")) {
			result = result.substring(0, result.length() - 1);
		} else {
			result = bet;
		}

		return result;
	}

	/**
	 * Returns one display string per match slot, with that slot's drawn result shown in red. The
	 * selection is the part of code before the first ':', with ',' between slots and '#' for an
	 * unpicked slot; an optional '$' half supplies a second row of slots.
	 */
	public static List<String> getZcBet(String code, String resultCode) {
		List<String> betMatchScoreList = new ArrayList<String>();
		String[] codeStr = code.split(":");
		String betMatch = "";
		String betStr = codeStr[0]; // 投注内容
		// Without a result every slot defaults to "#", so picks without '#' pass through
		// unchanged. This default has 14 slots, and betArr must not be longer than resultArr.
		String[] resultArr = {"#", "#", "#", "#", "#", "#", "#",
				"#", "#", "#", "#", "#", "#", "#"};
		if (StringUtil.isNotEmpty(resultCode)) {
			resultArr = SplitUtil.split(resultCode, ",");
		}
		String[] betArr = SplitUtil.split(betStr.split("\\$")[0], ",");
		// When the selection has a '$' half, a slot picked in the first half gets a red "(胆)"
		// suffix. Otherwise the slot is taken from the second half, and a slot unpicked in both
		// halves yields "". betArrDan needs at least as many slots as betArr.
		if (betStr.split("\\$").length == 2) {
			String[] betArrDan = SplitUtil.split(betStr.split("\\$")[1], ",");
			for (int i = 0; i < betArr.length; i++) {
				if (!"#".equals(betArr[i])) {

					// replace marks every occurrence of the result within the pick. Example: pick
					// "310" with result "1" becomes "3", then the red form of "1", then "0".
					betMatch = betArr[i].replace(resultArr[i],
							DisplayUtil.getRedString(resultArr[i]))
							+ DisplayUtil.getRedString("(胆)");
				} else {
					if (!"#".equals(betArrDan[i])) {

						betMatch = betArrDan[i].replace(resultArr[i],
								DisplayUtil.getRedString(resultArr[i]));
					} else {
						betMatch = "";
					}
				}

				betMatchScoreList.add(betMatch);
			}
		} else {
			// Without '$', each picked slot is highlighted the same way and each unpicked slot
			// yields "", so in both branches the list length equals the number of slots in betArr.
			for (int i = 0; i < betArr.length; i++) {
				if (!"#".equals(betArr[i])) {

					betMatch = betArr[i].replace(resultArr[i],
							DisplayUtil.getRedString(resultArr[i]));
				} else {
					betMatch = "";
				}
				betMatchScoreList.add(betMatch);
			}
		}
		return betMatchScoreList;
	}

	/**
	 * Builds one HTML line for a two-zone ticket: a gray "[play]" label, the first zone, a black "
	 * | ", then the second zone. code holds "front|back" before its first ':', followed by two
	 * play numbers.
	 */
	public static String getDltBet(String code, String resultCode) {
		LogUtils.d("ContentValues", "code : " + code + " resultCodes  ; "
				+ resultCode);
		int playStart = code.indexOf(":");
		String _code = code.substring(0, playStart);// 投注号码
		LogUtils.d("ContentValues", "_code : " + _code);
		String _play = code.substring(playStart); // 玩法
		LogUtils.d("ContentValues", "_play : " + _play);
		String[] _playStr = SplitUtil.split(_play, ":");
		String play = ":" + Integer.parseInt(_playStr[1]) + ":"
				+ Integer.parseInt(_playStr[2]);
		String playStr = "";
		// Play suffix elements 1 and 2 are parsed as integers. p2 == 5 selects banker mode "胆投",
		// any other value "复式", and p1 == 2 appends "追加".
		if (Integer.parseInt(_playStr[2]) == 5) {
			playStr = "胆投";
		} else {
			playStr = "复式";
		}
		if (Integer.parseInt(_playStr[1]) == 1) {

		} else if (Integer.parseInt(_playStr[1]) == 2) {
			playStr += "追加";
		}
		String betStr = _code.split("\\|")[0];
		String betStr1 = _code.split("\\|")[1];
		String resultStr1 = "";
		String resultStr2 = "";
		// With a draw result, the result is split into two zones the same way, and each ticket
		// zone is highlighted by ReplaceUtils against the matching result zone.
		if (!StringUtils.isEmpty(resultCode)) {
			String resultCode1 = resultCode.split("\\|")[0];
			String resultCode2 = resultCode.split("\\|")[1];
			String[] resultCodeRed = SplitUtil.split(resultCode1, ",");
			String[] resultCodeBlue = SplitUtil.split(resultCode2, ",");
			if (Integer.parseInt(_playStr[2]) == 5) {
				// In banker mode a red half without "$" is treated as having no banker part.
				String[] resultCodeRedDan = betStr.contains("$") ? SplitUtil
						.split(betStr, "$") : new String[]{"", betStr};
				String[] resultCodeBlueDan = {null, null};
				String[] betStrArr = {null, null};
				String[] betStr1Arr = {null, null};
				// For the second zone, the part before '$' is the banker row and the part after it
				// is the rest; without '$' the whole zone counts as the rest.
				if (betStr1.contains("$")) {
					resultCodeBlueDan = SplitUtil.split(betStr1, "$");
					betStrArr = SplitUtil.split(resultCodeBlueDan[0], ",");
					betStr1Arr = SplitUtil.split(resultCodeBlueDan[1], ",");

				} else {
					betStrArr = new String[]{"", ""};
					betStr1Arr = SplitUtil.split(betStr1, ",");
				}
				String[] resultCodeRedTop = SplitUtil
						.split(resultCodeRedDan[0], ",");
				String[] resultCodeRedGall = SplitUtil.split(
						resultCodeRedDan[1], ",");
				String str1 = "";
				String str2 = "";

				// Banker rows, when present, appear in black parentheses ahead of the remaining
				// numbers, which follow after a space.
				if (!StringUtils.isEmpty(resultCodeRedDan[0])) {
					str1 = "<font color='black'>(</font>"
							+ ReplaceUtils.setWinRed(resultCodeRedTop,
							resultCodeRed, "").trim()
							+ "<font color='black'>)</font>";
				}
				if (!StringUtils.isEmpty(resultCodeBlueDan[0])) {
					str2 = "<font color='black'>(</font>"
							+ ReplaceUtils.setWinBlue(betStrArr,
							resultCodeBlue, "").trim()
							+ "<font color='black'>)</font>";
				}

				str1 += " "
						+ ReplaceUtils.setWinRed(resultCodeRedGall,
						resultCodeRed, "");

				str2 += " "
						+ ReplaceUtils.setWinBlue(betStr1Arr, resultCodeBlue,
						"");
				resultStr1 = str1;
				resultStr2 = str2;
			} else {
				String[] betStrArr = SplitUtil.split(betStr, ",");
				String[] betStr1Arr = SplitUtil.split(betStr1, ",");
				resultStr1 = ReplaceUtils.setWinRed(betStrArr, resultCodeRed, "");
				resultStr2 = ReplaceUtils
						.setWinBlue(betStr1Arr, resultCodeBlue, "");
			}
		} else {
			// No result: banker mode rewrites a '$' that is not at position 0 into ") " and
			// prefixes "(". Example: "01,02$03,04" becomes "(01,02) 03,04", then commas become
			// spaces, giving "(01 02) 03 04". A leading or missing '$' is just turned into ',';
			// replace acts on every '$'.
			if (Integer.parseInt(_playStr[2]) == 5) {

				if (betStr.contains("$") && betStr.indexOf("$") != 0) {
					betStr = ("(" + betStr).replace("$", ")" + " ");
				} else {
					betStr = betStr.replace("$", ",");
				}
				if (betStr1.contains("$") && betStr1.indexOf("$") != 0) {
					betStr1 = ("(" + betStr1).replace("$", ")" + " ");
				} else {
					betStr1 = betStr1.replace("$", ",");
				}

			}
			betStr = betStr.replace(",", " ");
			resultStr1 = "<font color='black'>" + betStr + "</font>";

			betStr1 = betStr1.replace(",", " ");
			resultStr2 = "<font color='black'>" + betStr1 + "</font>";
		}
		// Only the first zone is trimmed, which removes the leading space left when a leading '$'
		// was turned into ',' and then into a space.
		return "<font color='gray'>" + "[" + playStr + "]"
				+ "</font> " + resultStr1.trim()
				+ "<font color='black'> | </font>" + resultStr2;
	}

	/**
	 * Parses exactly like getDanMap: keys before the first '$' map to true, keys after it map to
	 * false, and no '$' gives an empty map.
	 */
	public static HashMap<String, Boolean> getJCLQDanMap(String betStr,
														 String cpcode) {

		HashMap<String, Boolean> _map = new HashMap<String, Boolean>();
		if (betStr.indexOf("$") != -1) {
			String[] _bet = betStr.split("\\$")[0].split("\\,");
			_map.clear();
			for (int i = 0; i < _bet.length; i++) {
				String[] _string;
				if (("HH").equals(cpcode)) {
					_string = _bet[i].split("\\>");
				} else {
					_string = _bet[i].split("\\=");
				}
				_map.put(_string[0], true);
			}
			_bet = betStr.split("\\$")[1].split("\\,");
			for (int i = 0; i < _bet.length; i++) {
				String[] _string;
				if (("HH").equals(cpcode)) {
					_string = _bet[i].split("\\>");
				} else {
					_string = _bet[i].split("\\=");
				}
				_map.put(_string[0], false);
			}
		}
		return _map;
	}

	/**
	 * Like getBetMap, but every HH entry must contain '>' followed by text, since index 1 is read
	 * without a length check.
	 */
	public static HashMap<String, String> getJCLQBetMap(String betStr,
														String cpcode) {
		HashMap<String, String> _map = new HashMap<String, String>();
		String[] _bet = betStr.replace("$", ",").split("\\,");
		_map.clear();
		String[] _string;
		if (("HH").equals(cpcode)) {
			for (int i = 0; i < _bet.length; i++) {
				_string = _bet[i].split("\\>");
				_map.put(_string[0], _string[1]);
			}
		} else {
			for (int i = 0; i < _bet.length; i++) {
				_string = _bet[i].split("\\=");
				_map.put(_string[0], _string[1]);
			}
		}
		return _map;
	}

	/**
	 * Builds a BallBetBean for a two-zone ticket: the first zone fills the red lists and the
	 * second the blue lists. With a draw result, ReplaceUtils.initResultBall builds balls against
	 * the matching result zone; without one, initGameBall builds them from the picks alone. The
	 * boolean passed is true for the first zone and false for the second.
	 */
	public static BallBetBean getDLTBetProject(String code, String resultCode) {
		BallBetBean ballBetBean = new BallBetBean();
		int playStart = code.indexOf(":");
		String _code = code.substring(0, playStart);// 投注号码
		String _play = code.substring(playStart); // 玩法
		String[] _playStr = SplitUtil.split(_play, ":");
		String play = ":" + Integer.parseInt(_playStr[1]) + ":"
				+ Integer.parseInt(_playStr[2]);
		String playStr = "";
		if (Integer.parseInt(_playStr[2]) == 5) {
			playStr = "胆投";
		} else {
			playStr = "复式";
		}
		if (Integer.parseInt(_playStr[1]) == 1) {

		} else if (Integer.parseInt(_playStr[1]) == 2) {
			playStr += "追加";
		}

		List<BallBean> oneBetList = new ArrayList<BallBean>();
		List<BallBean> twoBetList = new ArrayList<BallBean>();
		List<BallBean> threeBetList = new ArrayList<BallBean>();
		List<BallBean> fourBetList = new ArrayList<BallBean>();
		String betStr = _code.split("\\|")[0];
		String betStr1 = _code.split("\\|")[1];
		if (StringUtil.isNotEmpty(resultCode)) {
			String resultCode1 = resultCode.split("\\|")[0];
			String resultCode2 = resultCode.split("\\|")[1];
			// Banker mode (p2 == 5) splits each zone at '$' into a banker list and a remaining
			// list. A zone without '$' goes entirely into its banker list, and its remaining list
			// stays empty.
			if (Integer.parseInt(_playStr[2]) == 5) {
				ballBetBean.setDan(true);
				if (betStr.contains("$")) {
					String[] betStrArr = SplitUtil.split(betStr, "$");
					String betStrQ = betStrArr[0];
					String betStrH = betStrArr[1];
					oneBetList = ReplaceUtils
							.initResultBall(betStrQ, resultCode1, true);
					twoBetList = ReplaceUtils
							.initResultBall(betStrH, resultCode1, true);
				} else {
					oneBetList = ReplaceUtils
							.initResultBall(betStr, resultCode1, true);
				}
				if (betStr1.contains("$")) {
					String[] betStr1Arr = SplitUtil.split(betStr1, "$");
					String betStrQ = betStr1Arr[0];
					String betStrH = betStr1Arr[1];
					threeBetList = ReplaceUtils.initResultBall(betStrQ,
							resultCode2, false);
					fourBetList = ReplaceUtils.initResultBall(betStrH,
							resultCode2, false);
				} else {
					threeBetList = ReplaceUtils.initResultBall(betStr1,
							resultCode2, false);
				}
			} else {
				// Plain mode passes each whole zone text, '$' included if present, to the first
				// list of that zone; the red and blue remaining lists stay empty.
				ballBetBean.setDan(false);
				threeBetList = ReplaceUtils
						.initResultBall(betStr1, resultCode2, false);
				oneBetList = ReplaceUtils.initResultBall(betStr, resultCode1,
						true);
			}
		} else {
			if (Integer.parseInt(_playStr[2]) == 5) {
				ballBetBean.setDan(true);
				if (betStr.contains("$")) {
					String[] betStrArr = SplitUtil.split(betStr, "$");
					String betStrQ = betStrArr[0];
					String betStrH = betStrArr[1];
					oneBetList = ReplaceUtils.initGameBall(betStrQ, true);
					twoBetList = ReplaceUtils.initGameBall(betStrH, true);
				} else {
					oneBetList = ReplaceUtils.initGameBall(betStr, true);
				}
				if (betStr1.contains("$")) {
					String[] betStr1Arr = SplitUtil.split(betStr1, "$");
					String betStrQ = betStr1Arr[0];
					String betStrH = betStr1Arr[1];
					threeBetList = ReplaceUtils.initGameBall(betStrQ, false);
					fourBetList = ReplaceUtils.initGameBall(betStrH, false);
				} else {
					threeBetList = ReplaceUtils.initGameBall(betStr1, false);
				}

			} else {
				ballBetBean.setDan(false);
				oneBetList = ReplaceUtils.initGameBall(betStr, true);
				threeBetList = ReplaceUtils.initGameBall(betStr1, false);
			}
		}
		// All four lists are set every time, so unused ones arrive as empty lists rather than
		// null.
		ballBetBean.setGameType(playStr);
		ballBetBean.setRedDanList(oneBetList);
		ballBetBean.setRedTuoList(twoBetList);
		ballBetBean.setBlueDanList(threeBetList);
		ballBetBean.setBlueTuoList(fourBetList);
		return ballBetBean;
	}

	/**
	 * Same four-list construction as getDLTBetProject, except that the play name comes from a
	 * game-type lookup and the '$' split applies whatever the play mode.
	 */
	public static BallBetBean getSSQBetProject(String code, String resultCode,
											   String cpCode) {
		BallBetBean ballBetBean = new BallBetBean();
		int playStart = code.indexOf(":");
		LogUtils.d("ContentValues", "  code : " + code + " code.length()"
				+ code.length() + "  index : " + playStart);
		String _code = code.substring(0, playStart);// 投注号码
		String _play = code.substring(playStart); // 玩法
		String[] _playStr = SplitUtil.split(_play, ":");
		String play = ":" + Integer.parseInt(_playStr[1]) + ":"
				+ Integer.parseInt(_playStr[2]);
		String playStr2 = "";
		// Play keys ending in ":1" are looked up as ":2", so ":1:1" becomes ":1:2"; any other key
		// is used as built.
		if (play.endsWith(":1")) {
			playStr2 = play.substring(0, play.length() - 2) + ":2"; // :1:1
		} else {
			playStr2 = play;
		}
		// The lookup returns a ':'-separated value whose second field is the index passed to
		// getCastCodePlay. A missing value, or one with a single field, gives index 0.
		String value = GameTypeManager.getInstance().getValueKey(cpCode,
				playStr2);
		String[] codeStrp = new String[0];
		if (value != null) {

			codeStrp = SplitUtil.split(value, ":");
		}
		int prophase = 0;
		if (codeStrp.length > 1) {
			prophase = Integer.parseInt(codeStrp[1]);
		} else {
			prophase = 0;
		}
		// Only p2 values 1 and 5 set the banker flag; any other value leaves the bean's default.
		if (Integer.parseInt(_playStr[2]) == 1) {

			ballBetBean.setDan(false);
		} else if (Integer.parseInt(_playStr[2]) == 5) {
			ballBetBean.setDan(true);

		}
		String playStr = CastCodeUtil.getCastCode(cpCode).getCastCodePlay(
				prophase);
		ballBetBean.setGameType(playStr);
		List<BallBean> oneBetList = new ArrayList<BallBean>();
		List<BallBean> twoBetList = new ArrayList<BallBean>();
		List<BallBean> threeBetList = new ArrayList<BallBean>();
		List<BallBean> fourBetList = new ArrayList<BallBean>();
		String betStr = _code.split("\\|")[0];
		String betStr1 = _code.split("\\|")[1];

		if (StringUtil.isNotEmpty(resultCode)) {
			String resultCode1 = resultCode.split("\\|")[0];
			String resultCode2 = resultCode.split("\\|")[1];

			// With a result, each zone splits at '$' into banker and remaining lists built against
			// the matching result zone; a zone without '$' fills only its banker list.
			if (betStr.contains("$")) {
				String[] betStrArr = SplitUtil.split(betStr, "$");
				String betStrQ = betStrArr[0];
				String betStrH = betStrArr[1];
				oneBetList = ReplaceUtils.initResultBall(betStrQ, resultCode1,
						true);
				twoBetList = ReplaceUtils.initResultBall(betStrH, resultCode1,
						true);
			} else {
				oneBetList = ReplaceUtils.initResultBall(betStr, resultCode1,
						true);
			}
			if (betStr1.contains("$")) {
				String[] betStr1Arr = SplitUtil.split(betStr1, "$");
				String betStrQ = betStr1Arr[0];
				String betStrH = betStr1Arr[1];
				threeBetList = ReplaceUtils.initResultBall(betStrQ, resultCode2,
						false);
				fourBetList = ReplaceUtils.initResultBall(betStrH, resultCode2,
						false);
			} else {
				threeBetList = ReplaceUtils.initResultBall(betStr1, resultCode2,
						false);
			}

		} else {
			if (betStr.contains("$")) {
				String[] betStrArr = SplitUtil.split(betStr, "$");
				String betStrQ = betStrArr[0];
				String betStrH = betStrArr[1];
				oneBetList = ReplaceUtils.initGameBall(betStrQ, true);
				twoBetList = ReplaceUtils.initGameBall(betStrH, true);
			} else {
				oneBetList = ReplaceUtils.initGameBall(betStr, true);
			}
			if (betStr1.contains("$")) {
				String[] betStr1Arr = SplitUtil.split(betStr1, "$");
				String betStrQ = betStr1Arr[0];
				String betStrH = betStr1Arr[1];
				threeBetList = ReplaceUtils.initGameBall(betStrQ, false);
				fourBetList = ReplaceUtils.initGameBall(betStrH, false);
			} else {
				threeBetList = ReplaceUtils.initGameBall(betStr1, false);
			}
		}
		ballBetBean.setGameType(playStr);
		ballBetBean.setRedDanList(oneBetList);
		ballBetBean.setRedTuoList(twoBetList);
		ballBetBean.setBlueDanList(threeBetList);
		ballBetBean.setBlueTuoList(fourBetList);
		return ballBetBean;
	}

	/**
	 * Single-list variant: the whole number part goes into the red banker list, the banker flag is
	 * false, and the other three lists stay empty. The play name comes from the same lookup as in
	 * getSSQBetProject.
	 */
	public static BallBetBean getBetProject(String code, String resultCode,
											String cpCode) {
		BallBetBean ballBetBean = new BallBetBean();
		int playStart = code.indexOf(":");
		String _code = code.substring(0, playStart);// 投注号码
		String _play = code.substring(playStart); // 玩法
		String[] _playStr = SplitUtil.split(_play, ":");
		String play = ":" + Integer.parseInt(_playStr[1]) + ":"
				+ Integer.parseInt(_playStr[2]);
		String playStr2 = "";
		if (play.endsWith(":1")) {
			playStr2 = play.substring(0, play.length() - 2) + ":2"; // :1:1
		} else {
			playStr2 = play;
		}
		String value = GameTypeManager.getInstance().getValueKey(cpCode, playStr2);
		String[] codeStrp = new String[0];
		if (value != null) {

			codeStrp = SplitUtil.split(value, ":");
		}
		int prophase = 0;
		if (codeStrp.length > 1) {
			prophase = Integer.parseInt(codeStrp[1]);
		} else {
			prophase = 0;
		}
		String playStr = CastCodeUtil.getCastCode(cpCode).getCastCodePlay(prophase);
		ballBetBean.setGameType(playStr);
		ballBetBean.setDan(false);
		List<BallBean> oneBetList = new ArrayList<BallBean>();
		List<BallBean> twoBetList = new ArrayList<BallBean>();
		List<BallBean> threeBetList = new ArrayList<BallBean>();
		List<BallBean> fourBetList = new ArrayList<BallBean>();
		LogUtils.d("ContentValues", "_code : " + _code + "  playStr : " + playStr);
		String betStr = _code;
		// With a result, initResultBallMP receives cpCode and the play name, and the whole result
		// string is passed to it.
		if (StringUtil.isNotEmpty(resultCode)) {
			oneBetList = ReplaceUtils.initResultBallMP(betStr, resultCode, true,
					cpCode, playStr);
		} else {
			// Without a result, initGameBallOther is used for the "直选" play and for cpCode "51" or
			// "52"; every other case uses initGameBall.
			if (!playStr.equals("直选") && !"52".equals(cpCode) && !"51".equals(cpCode)) {
				oneBetList = ReplaceUtils.initGameBall(betStr, true);
			} else {
				oneBetList = ReplaceUtils.initGameBallOther(betStr, true);
			}
		}
		ballBetBean.setGameType(playStr);
		ballBetBean.setRedDanList(oneBetList);
		ballBetBean.setRedTuoList(twoBetList);
		ballBetBean.setBlueDanList(threeBetList);
		ballBetBean.setBlueTuoList(fourBetList);
		return ballBetBean;
	}


	/**
	 * Builds the bean for one-zone tickets: the number part fills only the red lists, split at '$'
	 * into banker and remaining lists. Two all-pick plays, "三同号通选" and "三连号通选", are flagged
	 * through setTv and setType instead of listing picks.
	 */
	public static BallBetBean getKPBetProject(String code, String resultCode,
											  String cpCode) {
		BallBetBean ballBetBean = new BallBetBean();
		int playStart = code.indexOf(":");
		String _code = code.substring(0, playStart);// 投注号码
		String _play = code.substring(playStart); // 玩法
		String[] _playStr = SplitUtil.split(_play, ":");
		String play = ":" + Integer.parseInt(_playStr[1]) + ":"
				+ Integer.parseInt(_playStr[2]);
		String playStr2 = "";
		if (play.endsWith(":1")) {
			playStr2 = play.substring(0, play.length() - 2) + ":2"; // :1:1
		} else {
			playStr2 = play;
		}
		String value = GameTypeManager.getInstance().getValueKey(cpCode,
				playStr2);
		String codeStrp[] = new String[0];
		if (value != null) {

			codeStrp = SplitUtil.split(value, ":");
		}
		int prophase = 0;
		if (codeStrp.length > 1) {
			prophase = Integer.parseInt(codeStrp[1]);
		} else {
			prophase = 0;
		}
		String playStr = CastCodeUtil.getCastCode(cpCode).getCastCodePlay(
				prophase);

		ballBetBean.setGameType(playStr);
		List<BallBean> oneBetList = new ArrayList<BallBean>();
		List<BallBean> twoBetList = new ArrayList<BallBean>();
		List<BallBean> threeBetList = new ArrayList<BallBean>();
		List<BallBean> fourBetList = new ArrayList<BallBean>();

		LogUtils.d("ContentValues", "_code : " + _code);
		String betStr = _code;
		if (StringUtil.isNotEmpty(resultCode)) {

			// A '$' means banker mode whatever the play: both halves are highlighted by
			// initResultBallKP with the play name and cpCode.
			if (betStr.contains("$")) {
				ballBetBean.setDan(true);
				ballBetBean.setTv(false);
				String[] betStrArr = SplitUtil.split(betStr, "$");
				String betStrQ = betStrArr[0];
				String betStrH = betStrArr[1];
				oneBetList = ReplaceUtils.initResultBallKP(betStrQ, resultCode,
						true, playStr, cpCode);
				twoBetList = ReplaceUtils.initResultBallKP(betStrH, resultCode,
						true, playStr, cpCode);
			} else {
				if ("三同号通选".equals(playStr)) {
					ballBetBean.setTv(true);
					ballBetBean.setType("三同号通选");
					// "三同号通选" wins when the first three comma-separated result entries are equal,
					// so the result must hold at least three entries. On a win the list is built
					// from the result matched against itself; on a loss it stays empty.
					String[] resultCodes = SplitUtil.split(resultCode, ",");
					if (resultCodes[0].equals(resultCodes[1])
							&& resultCodes[1].equals(resultCodes[2])) {
						ballBetBean.setTvIsWin(true);
						oneBetList = ReplaceUtils.initResultBall(resultCode,
								resultCode, true);
					}
				} else if ("三连号通选".equals(playStr)) {
					ballBetBean.setTv(true);
					ballBetBean.setType("三连号通选");
					// "三连号通选" wins only when the result string equals the bet text exactly,
					// character for character.
					if (resultCode.equals(betStr)) {
						ballBetBean.setTvIsWin(true);
						oneBetList = ReplaceUtils.initResultBall(resultCode,
								resultCode, true);
					}
				} else {
					ballBetBean.setTv(false);
					ballBetBean.setDan(false);
					oneBetList = ReplaceUtils.initResultBallKP(betStr,
							resultCode, true, playStr, cpCode);
				}
			}
		} else {
			// Without a result, '$' tickets set only the banker flag and leave the tv flag
			// untouched. The two all-pick plays get no balls at all, and other plays list their
			// picks through initGameBallKP.
			if (betStr.contains("$")) {
				ballBetBean.setDan(true);
				String[] betStrArr = SplitUtil.split(betStr, "$");
				String betStrQ = betStrArr[0];
				String betStrH = betStrArr[1];
				oneBetList = ReplaceUtils.initGameBallKP(betStrQ, true);
				twoBetList = ReplaceUtils.initGameBallKP(betStrH, true);
			} else {
				if ("三同号通选".equals(playStr)) {
					ballBetBean.setTv(true);
					ballBetBean.setType("三同号通选");
				} else if ("三连号通选".equals(playStr)) {
					ballBetBean.setTv(true);
					ballBetBean.setType("三连号通选");
				} else {
					ballBetBean.setDan(false);
					oneBetList = ReplaceUtils.initGameBallKP(betStr, true);
				}
			}
		}
		// The play name is set again here. All four lists are set, and the blue ones are always
		// empty in this method.
		ballBetBean.setGameType(playStr);
		ballBetBean.setRedDanList(oneBetList);
		ballBetBean.setRedTuoList(twoBetList);
		ballBetBean.setBlueDanList(threeBetList);
		ballBetBean.setBlueTuoList(fourBetList);
		return ballBetBean;
	}

}
