/*
 * Holds six fixed, ordered tables of PassType entries, filled once in the static initializer and
 * shared by every caller. getPassType picks a table from gameCode through GameConfig. It takes a
 * bit mask from GameConfig.getGamePos, or from the caller when that returns -1, and copies into a
 * fresh list each entry whose getState has all the mask bits and whose getNum does not exceed
 * draw_num. The per-sport wrappers build on that copy and may put a 单关 entry at the front, and the
 * split helpers then cut the result at the index from getMaxPassPosition. The string helpers turn
 * a chosen list into comma-separated codes.
 */
package com.prirara.util.tool;

import com.prirara.bean.DiyPassBean;
import com.prirara.bean.PassType;
import com.prirara.config.GameConfig;
import com.studio.jframework.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PassUtil
 * @Description:过关类型信息
 */
public class PassUtil {
	/** 北单 */
	private static List<PassType> bd_passtype = new ArrayList<PassType>();
	/** 北单（玩法84） */
	private static List<PassType> bd_sf_passtype = new ArrayList<PassType>();
	/** 足球单关 */
	private static List<PassType> jczq_dg_passtype = new ArrayList<PassType>();
	/** 足球 */
	private static List<PassType> jczq_passtype = new ArrayList<PassType>();
	/** 篮球单关 */
	private static List<PassType> jclq_dg_passtype = new ArrayList<PassType>();
	/** 篮球 */
	private static List<PassType> jclq_passtype = new ArrayList<PassType>();

	static {
		// Filled once when the class loads; getPassType copies entries from these lists into a new
		// one, so callers that insert into their result do not change the tables. This table
		// matches bd_passtype below except that it has no 单关 or 2串1 entries, so getPassType for
		// "84" returns neither of them.
		bd_sf_passtype.add(new PassType("3串1", 3, 3, 3, 63, true));

		bd_sf_passtype.add(new PassType("4串1", 4, 4, 4, 61, true));
		bd_sf_passtype.add(new PassType("5串1", 5, 5, 5, 61, true));
		bd_sf_passtype.add(new PassType("6串1", 6, 6, 6, 61, true));

		bd_sf_passtype.add(new PassType("7串1", 7, 7, 7, 33, true));
		bd_sf_passtype.add(new PassType("8串1", 8, 8, 8, 33, true));
		bd_sf_passtype.add(new PassType("9串1", 9, 9, 9, 33, true));
		bd_sf_passtype.add(new PassType("10串1", 10, 10, 10, 33, true));
		bd_sf_passtype.add(new PassType("11串1", 11, 11, 11, 33, true));
		bd_sf_passtype.add(new PassType("12串1", 12, 12, 12, 33, true));
		bd_sf_passtype.add(new PassType("13串1", 13, 13, 13, 33, true));
		bd_sf_passtype.add(new PassType("14串1", 14, 14, 14, 33, true));
		bd_sf_passtype.add(new PassType("15串1", 15, 15, 15, 33, true));
		// /多串
		bd_sf_passtype.add(new PassType("2串3", 2, 2, 1, 31, false));

		bd_sf_passtype.add(new PassType("3串4", 3, 3, 2, 31, false));
		bd_sf_passtype.add(new PassType("3串7", 3, 3, 1, 31, false));

		bd_sf_passtype.add(new PassType("4串5", 4, 4, 3, 61, false));
		bd_sf_passtype.add(new PassType("4串11", 4, 4, 2, 29, false));
		bd_sf_passtype.add(new PassType("4串15", 4, 4, 1, 29, false));

		bd_sf_passtype.add(new PassType("5串6", 5, 5, 4, 61, false));
		bd_sf_passtype.add(new PassType("5串16", 5, 5, 3, 61, false));
		bd_sf_passtype.add(new PassType("5串26", 5, 5, 2, 29, false));
		bd_sf_passtype.add(new PassType("5串31", 5, 5, 1, 29, false));

		bd_sf_passtype.add(new PassType("6串7", 6, 6, 5, 61, false));
		bd_sf_passtype.add(new PassType("6串22", 6, 6, 4, 61, false));
		bd_sf_passtype.add(new PassType("6串42", 6, 6, 3, 61, false));
		bd_sf_passtype.add(new PassType("6串57", 6, 6, 2, 29, false));
		bd_sf_passtype.add(new PassType("6串63", 6, 6, 1, 29, false));

		// Table for every other BD game code; its first entry is 单关, so when that entry survives
		// filtering, the wrappers' front check finds it and inserts no second one.
		bd_passtype.add(new PassType("单关", 1, 1, 1, 31, true));
		bd_passtype.add(new PassType("2串1", 2, 2, 2, 31, true));

		bd_passtype.add(new PassType("3串1", 3, 3, 3, 63, true));

		bd_passtype.add(new PassType("4串1", 4, 4, 4, 61, true));
		bd_passtype.add(new PassType("5串1", 5, 5, 5, 61, true));
		bd_passtype.add(new PassType("6串1", 6, 6, 6, 61, true));

		bd_passtype.add(new PassType("7串1", 7, 7, 7, 33, true));
		bd_passtype.add(new PassType("8串1", 8, 8, 8, 33, true));
		bd_passtype.add(new PassType("9串1", 9, 9, 9, 33, true));
		bd_passtype.add(new PassType("10串1", 10, 10, 10, 33, true));
		bd_passtype.add(new PassType("11串1", 11, 11, 11, 33, true));
		bd_passtype.add(new PassType("12串1", 12, 12, 12, 33, true));
		bd_passtype.add(new PassType("13串1", 13, 13, 13, 33, true));
		bd_passtype.add(new PassType("14串1", 14, 14, 14, 33, true));
		bd_passtype.add(new PassType("15串1", 15, 15, 15, 33, true));
		// /多串
		bd_passtype.add(new PassType("2串3", 2, 2, 1, 31, false));

		bd_passtype.add(new PassType("3串4", 3, 3, 2, 31, false));
		bd_passtype.add(new PassType("3串7", 3, 3, 1, 31, false));

		bd_passtype.add(new PassType("4串5", 4, 4, 3, 61, false));
		bd_passtype.add(new PassType("4串11", 4, 4, 2, 29, false));
		bd_passtype.add(new PassType("4串15", 4, 4, 1, 29, false));

		bd_passtype.add(new PassType("5串6", 5, 5, 4, 61, false));
		bd_passtype.add(new PassType("5串16", 5, 5, 3, 61, false));
		bd_passtype.add(new PassType("5串26", 5, 5, 2, 29, false));
		bd_passtype.add(new PassType("5串31", 5, 5, 1, 29, false));

		bd_passtype.add(new PassType("6串7", 6, 6, 5, 61, false));
		bd_passtype.add(new PassType("6串22", 6, 6, 4, 61, false));
		bd_passtype.add(new PassType("6串42", 6, 6, 3, 61, false));
		bd_passtype.add(new PassType("6串57", 6, 6, 2, 29, false));
		bd_passtype.add(new PassType("6串63", 6, 6, 1, 29, false));
		// /单关

		jczq_dg_passtype.add(new PassType("单关", 1, 1, 1, 31, true));

		jczq_passtype.add(new PassType("单关", 1, 1, 1, 2, true));

		jczq_passtype.add(new PassType("2串1", 2, 2, 2, 31, true));

		jczq_passtype.add(new PassType("3串1", 3, 3, 3, 31, true));

		jczq_passtype.add(new PassType("4串1", 4, 4, 4, 31, true));

		jczq_passtype.add(new PassType("5串1", 5, 5, 5, 25, true));
		jczq_passtype.add(new PassType("6串1", 6, 6, 6, 25, true));
		jczq_passtype.add(new PassType("7串1", 7, 7, 7, 17, true));
		jczq_passtype.add(new PassType("8串1", 8, 8, 8, 17, true));

		// /多串 begin
		jczq_passtype.add(new PassType("3串3", 3, 2, 2, 31, false));
		// The split helpers cut each list just after the largest isPassOne entry found by
		// getMaxPassPosition, so where these entries sit in the list decides which half they land
		// in.
		jczq_passtype.add(new PassType("3串4", 3, 3, 2, 31, false));

		jczq_passtype.add(new PassType("4串4", 4, 3, 3, 31, false));
		jczq_passtype.add(new PassType("4串5", 4, 4, 3, 31, false));
		jczq_passtype.add(new PassType("4串6", 4, 2, 2, 31, false));
		jczq_passtype.add(new PassType("4串11", 4, 4, 2, 31, false));

		jczq_passtype.add(new PassType("5串5", 5, 4, 4, 25, false));
		jczq_passtype.add(new PassType("5串6", 5, 5, 4, 25, false));
		jczq_passtype.add(new PassType("5串10", 5, 2, 2, 25, false));
		jczq_passtype.add(new PassType("5串16", 5, 5, 3, 25, false));
		jczq_passtype.add(new PassType("5串20", 5, 3, 2, 25, false));
		jczq_passtype.add(new PassType("5串26", 5, 5, 2, 25, false));

		jczq_passtype.add(new PassType("6串6", 6, 5, 5, 25, false));
		jczq_passtype.add(new PassType("6串7", 6, 6, 5, 25, false));
		jczq_passtype.add(new PassType("6串15", 6, 2, 2, 25, false));
		jczq_passtype.add(new PassType("6串20", 6, 3, 3, 25, false));
		jczq_passtype.add(new PassType("6串22", 6, 6, 4, 25, false));
		jczq_passtype.add(new PassType("6串35", 6, 3, 2, 25, false));
		jczq_passtype.add(new PassType("6串42", 6, 6, 3, 25, false));
		jczq_passtype.add(new PassType("6串50", 6, 4, 2, 25, false));
		jczq_passtype.add(new PassType("6串57", 6, 6, 2, 25, false));

		jczq_passtype.add(new PassType("7串7", 7, 6, 6, 17, false));
		jczq_passtype.add(new PassType("7串8", 7, 7, 6, 17, false));
		jczq_passtype.add(new PassType("7串21", 7, 5, 5, 17, false));
		jczq_passtype.add(new PassType("7串35", 7, 4, 4, 17, false));
		jczq_passtype.add(new PassType("7串120", 7, 7, 2, 17, false));

		jczq_passtype.add(new PassType("8串8", 8, 7, 7, 17, false));
		jczq_passtype.add(new PassType("8串9", 8, 8, 7, 17, false));
		jczq_passtype.add(new PassType("8串28", 8, 6, 6, 17, false));
		jczq_passtype.add(new PassType("8串56", 8, 5, 5, 17, false));
		jczq_passtype.add(new PassType("8串70", 8, 4, 4, 17, false));
		jczq_passtype.add(new PassType("8串247", 8, 8, 2, 17, false));

		// /多串 end

		jclq_dg_passtype.add(new PassType("单关", 1, 1, 1, 4, true));

		// The basketball 单关 entry is also first here, so getJclqPassType's front check finds it
		// whenever it passes the filter.
		jclq_passtype.add(new PassType("单关", 1, 1, 1, 4, true));

		jclq_passtype.add(new PassType("2串1", 2, 2, 2, 15, true));

		jclq_passtype.add(new PassType("3串1", 3, 3, 3, 15, true));

		jclq_passtype.add(new PassType("4串1", 4, 4, 4, 15, true));
		jclq_passtype.add(new PassType("5串1", 5, 5, 5, 11, true));
		jclq_passtype.add(new PassType("6串1", 6, 6, 6, 11, true));
		jclq_passtype.add(new PassType("7串1", 7, 7, 7, 11, true));
		jclq_passtype.add(new PassType("8串1", 8, 8, 8, 11, true));
		// /多串 begin

		jclq_passtype.add(new PassType("3串3", 3, 2, 2, 15, false));
		jclq_passtype.add(new PassType("3串4", 3, 3, 2, 15, false));

		jclq_passtype.add(new PassType("4串4", 4, 3, 3, 15, false));
		jclq_passtype.add(new PassType("4串5", 4, 4, 3, 15, false));
		jclq_passtype.add(new PassType("4串6", 4, 2, 2, 15, false));
		jclq_passtype.add(new PassType("4串11", 4, 4, 2, 15, false));

		jclq_passtype.add(new PassType("5串5", 5, 4, 4, 11, false));
		jclq_passtype.add(new PassType("5串6", 5, 5, 4, 11, false));
		jclq_passtype.add(new PassType("5串10", 5, 2, 2, 11, false));
		jclq_passtype.add(new PassType("5串16", 5, 5, 3, 11, false));
		jclq_passtype.add(new PassType("5串20", 5, 3, 2, 11, false));
		jclq_passtype.add(new PassType("5串26", 5, 5, 2, 11, false));

		jclq_passtype.add(new PassType("6串6", 6, 5, 5, 11, false));
		jclq_passtype.add(new PassType("6串7", 6, 6, 5, 11, false));
		jclq_passtype.add(new PassType("6串15", 6, 2, 2, 11, false));
		jclq_passtype.add(new PassType("6串20", 6, 3, 3, 11, false));
		jclq_passtype.add(new PassType("6串22", 6, 6, 4, 11, false));
		jclq_passtype.add(new PassType("6串35", 6, 3, 2, 11, false));
		jclq_passtype.add(new PassType("6串42", 6, 6, 3, 11, false));
		jclq_passtype.add(new PassType("6串50", 6, 4, 2, 11, false));
		jclq_passtype.add(new PassType("6串57", 6, 6, 2, 11, false));

		jclq_passtype.add(new PassType("7串7", 7, 6, 6, 11, false));
		jclq_passtype.add(new PassType("7串8", 7, 7, 6, 11, false));
		jclq_passtype.add(new PassType("7串21", 7, 5, 5, 11, false));
		jclq_passtype.add(new PassType("7串35", 7, 4, 4, 11, false));
		jclq_passtype.add(new PassType("7串120", 7, 7, 2, 11, false));

		jclq_passtype.add(new PassType("8串8", 8, 7, 7, 11, false));
		jclq_passtype.add(new PassType("8串9", 8, 8, 7, 11, false));
		jclq_passtype.add(new PassType("8串28", 8, 6, 6, 11, false));
		jclq_passtype.add(new PassType("8串56", 8, 5, 5, 11, false));
		jclq_passtype.add(new PassType("8串70", 8, 4, 4, 11, false));
		jclq_passtype.add(new PassType("8串247", 8, 8, 2, 11, false));
		// /多串 end
	}

	/**
	 * @Description:取出最大胆的数量
	 * @param list
	 *            过关方式集合
	 * @return int 胆的数量
	 */
	public static int getMaxDanMatchNum(List<PassType> list) {
		// Starts at Integer.MAX_VALUE so the first entry always lowers it; the result is the
		// smallest getNum in the list, and an empty list returns Integer.MAX_VALUE unchanged. With
		// getNum values 3, 2 and 4 it returns 2.
		int m = Integer.MAX_VALUE;
		for (PassType pt : list) {
			m = Math.min(m, pt.getNum());
		}
		return m;
	}

	/**
	 * @Description:取出N串1类型passType的分界点
	 * @param list
	 *            过关方式集合
	 * @return int 场次最多的N串1的下标
	 */
	public static int getMaxPassPosition(List<PassType> list) {
		// Finds the index of the isPassOne entry with the largest getNum; because the comparison
		// is strict, ties keep the earlier index. With isPassOne entries of getNum 1, 2 and 3 at
		// indexes 0 to 2, followed by other entries, it returns 2. When no entry is isPassOne, or
		// the list is empty, m stays 0, which the split helpers treat as a cut after the first
		// element.
		int n = list.size();
		int m = 0;
		PassType deal = null;
		for (int i = 0; i < n; i++) {
			PassType temp = list.get(i);
			if (temp.isPassOne()) {
				if (null == deal) {
					deal = temp;
					m = i;
				} else {
					if (deal.getNum() < temp.getNum()) {
						deal = temp;
						m = i;
					}
				}
			}
		}
		return m;
	}

	/**
	 * @Description:获取传入的玩法支持的过关方式
	 * @param gameCode
	 *            玩法编号
	 * @param draw_num
	 *            最大支持的场次数
	 * @return List<PassType> 支持的过关方式
	 */
	public static List<PassType> getPassType(String gameCode, int draw_num) {
		// A mask of 0 makes the filter accept every entry, since (state & 0) == 0, unless
		// GameConfig supplies a mask for this game code.
		return getPassType(gameCode, draw_num, 0L);
	}

	public static List<PassType> getPassType(String gameCode, int draw_num,
			long pos) {
		List<PassType> source = null;
		// "84" is excluded here and handled by the next branch, so it reaches bd_sf_passtype
		// whether or not GameConfig.isBD counts it as BD.
		if (GameConfig.isBD(gameCode) && !"84".equals(gameCode)) {
			source = bd_passtype;
		} else if ("84".equals(gameCode)) {
			source = bd_sf_passtype;
		} else if (GameConfig.isJCZQ(gameCode)) {
			// A code ending in _DG switches to the single-match table of the same sport.
			if (gameCode.endsWith("_DG")) {
				source = jczq_dg_passtype;
			} else {
				source = jczq_passtype;
			}
		} else if (GameConfig.isJCLQ(gameCode)) {
			if (gameCode.endsWith("_DG")) {
				source = jclq_dg_passtype;
			} else {
				source = jclq_passtype;
			}
		}
		// A mask from GameConfig takes precedence over the caller's pos; only a return of -1
		// leaves the caller's value in use.
		long _pos = GameConfig.getGamePos(gameCode);

		if (_pos != -1L) {
			pos = _pos;
		}
		// A new list is built on each call, so later inserts and subList views from the wrappers
		// never touch the static tables, though the PassType objects themselves are shared.
		List<PassType> result = new ArrayList<PassType>();
		for (PassType pt : source) {
			// Keeps an entry only when its state has every bit of pos set, and then only when its
			// getNum fits within draw_num. With pos 2, a state of 31 passes because 31 & 2 = 2,
			// while a state of 4 fails because 4 & 2 = 0. Table order is kept.
			if ((pt.getState() & pos) == pos) {
				if (pt.getNum() <= draw_num) {
					result.add(pt);
				}
			}
		}
		return result;
	}

	/**
	 * @Description:足球获取支持的玩法 false 是不添加单关
	 * @param draw_num
	 * @param draw_num_S
	 * @return List<PassType> 返回空代表的是暂时不支持
	 */
	public static List<PassType> getJczqPassType(int draw_num,
			boolean draw_num_S, String gameCode, long pos) {
		List<PassType> passType;
		// Only "70" forwards the caller's pos; any other code goes through the two-argument
		// overload, so the pos parameter is ignored there and the mask comes from GameConfig or is
		// 0.
		if ("70".equals(gameCode)) {
			passType = getPassType(gameCode, draw_num, pos);
		} else {
			passType = getPassType(gameCode, draw_num);

		}

		// When draw_num_S is true the result must start with 单关. Only the first element is
		// checked, and a fresh 单关 entry goes in at index 0 when the list is empty or starts with
		// anything else. The insert lands in the copy from getPassType, not in a static table.
		if (draw_num_S) {
			if (passType.size() > 0
					&& !passType.get(0).getName().equals("单关")) {
				passType.add(0, new PassType("单关", 1, 1, 1, 2, true));
			}else if(passType.size() == 0){
				passType.add(0, new PassType("单关", 1, 1, 1, 2, true));
			}
		}
		return passType;
	}

	/**
	 * @Description:篮球获取支持的玩法
	 * @param draw_num
	 * @param draw_num_S
	 * @return List<PassType> 返回空代表的是暂时不支持
	 */
	public static List<PassType> getJclqPassType(int draw_num,
			boolean draw_num_S, String gameCode, long pos) {
		List<PassType> passType;
		// Same flow as getJczqPassType, but here "71" is the code that forwards pos.
		if ("71".equals(gameCode)) {
			passType = getPassType(gameCode, draw_num, pos);
		} else {
			passType = getPassType(gameCode, draw_num);

		}

		// Same 单关 rule as for football; with draw_num_S false the filtered list is returned as is.
		if (draw_num_S) {
			if (passType.size() > 0
					&& !passType.get(0).getName().equals("单关")) {
				passType.add(0, new PassType("单关", 1, 1, 1, 2, true));
			}else if(passType.size() == 0){
				passType.add(0, new PassType("单关", 1, 1, 1, 2, true));
			}
		}
		return passType;
	}

	/**
	 * @Description:北单获取支持的玩法
	 * @param draw_num
	 * @param draw_num_S
	 * @return List<PassType> 返回空代表的是暂时不支持
	 */
	public static List<PassType> getBjdcPassType(int draw_num,
			boolean draw_num_S, String gameCode, long pos) {
		List<PassType> passType;
		// "84" forwards pos here, and getPassType maps it to bd_sf_passtype, which holds no 单关, so
		// with draw_num_S true the inserted entry is the only 单关 in the result.
		if ("84".equals(gameCode)) {
			passType = getPassType(gameCode, draw_num, pos);
		} else {
			passType = getPassType(gameCode, draw_num);

		}

		if (draw_num_S) {

			if (passType.size() > 0
					&& !passType.get(0).getName().equals("单关")) {
				passType.add(0, new PassType("单关", 1, 1, 1, 2, true));
			}else if(passType.size() == 0){
				passType.add(0, new PassType("单关", 1, 1, 1, 2, true));
			}

		}
		return passType;
	}

	/**
	 * @Description:足球过关方式中截取到最大N串1为止的部分
	 * @return 筛选后的集合
	 */
	public static List<PassType> getJczqPassOneTypeList(int draw_num,
			boolean draw_num_S, String gameCode, long pos) {
		List<PassType> originList = getJczqPassType(draw_num, draw_num_S,
				gameCode, pos);
		// The list already holds any 单关 inserted at index 0, which shifts every later index by one
		// before the split point is found.
		int n = getMaxPassPosition(originList);
		// This is a view over originList and includes index n. If the list is empty, the result is
		// empty.
		return originList.subList(0, Math.min(n + 1, originList.size()));
	}

	/**
	 * @Description:篮球过关方式中截取到最大N串1为止的部分
	 * @return 筛选后的集合
	 */
	public static List<PassType> getJclqPassOneTypeList(int draw_num,
			boolean draw_num_S, String gameCode, long pos) {
		List<PassType> originList = getJclqPassType(draw_num, draw_num_S,
				gameCode, pos);
		// Cuts after the largest isPassOne entry. Math.min only matters for an empty list, where n
		// is 0 and the end bound becomes 0 instead of 1. The result is a view over the fresh list
		// from getJclqPassType.
		int n = getMaxPassPosition(originList);
		return originList.subList(0, Math.min(n + 1, originList.size()));
	}

	/**
	 * @Description:足球过关方式中最大N串1之后的部分 (只有多串)
	 * @return 筛选后的集合
	 */
	public static List<PassType> getJczqPassMoreTypeList(int draw_num,
			boolean draw_num_S, String gameCode, long pos) {
		List<PassType> originList = getJczqPassType(draw_num, draw_num_S,
				gameCode, pos);
		int n = getMaxPassPosition(originList);
		// Returns the entries after that index as a view. When no isPassOne entry exists, n is 0
		// and this still drops the first element; an empty list gives an empty view because both
		// bounds are 0.
		return originList.subList(Math.min(n + 1, originList.size()), originList.size());
	}

	/**
	 * 返回以逗号分隔的过关方式code字符串
	 * 
	 * @param list
	 * @return
	 */
	public static String getPassTypeString(List<PassType> list) {
		// Joins each entry's getPassType value with commas and no trailing separator; an empty
		// list yields an empty string. For codes a, b and c it returns "a,b,c".
		int n = list.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++) {
			sb.append(list.get(i).getPassType());
			if (i != n - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * 拼接自定义过关方式及倍数的字符串
	 * 
	 * @param list
	 *            自定义过关方式bean集合
	 */
	public static String getDiyPassTypeString(List<DiyPassBean> list) {
		int n = list.size();
		StringBuffer sb = new StringBuffer();

		// Each bean becomes its pass-type code, an underscore, then getMul; a code x with multiple
		// 3 followed by y with 2 gives "x_3,y_2".
		for (int i = 0; i < n; i++) {
			// Logs the text built before this bean is appended, so the last item never appears in
			// the log.
			LogUtils.d("bet", "sb : " + sb);
			sb.append(list.get(i).getPassType().getPassType() + "_"
					+ list.get(i).getMul());
			if (i != n - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}
}
