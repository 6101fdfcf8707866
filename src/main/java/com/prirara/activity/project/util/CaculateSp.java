/*
 * Looks up one SP value for a football or basketball pick and maps a pick to a flat option index.
 * Each spMap value is a '|'-separated list of per-play segments, and each segment is a
 * comma-separated list of SP strings. Football uses segments 0 to 4 for SPF, CBF, BQC, JQS and
 * RSPF; basketball uses 0 to 3 for SF, RFSF, SFC and DXF. getZqIndex and getLqIndex start each
 * play type's block at a fixed base, and the offset inside a block equals the field the matching
 * getter reads.
 */
package com.prirara.activity.project.util;

import java.util.HashMap;

public class CaculateSp {

	/**
	 * Holds the JQS options in field order, so a position is both the field read by getZqSp and
	 * the offset within the JQS index block.
	 */
	public static String[] JQSSTR = { "0", "1", "2", "3", "4", "5", "6", "7" };

	/**
	 * Holds 31 options whose positions match the CBF fields read by getZqSp, for example "9:0" at
	 * 12 and "0:9" at 30. getZqIndex relies on this order.
	 */
	public static String[] CBFSTR = { "1:0", "2:0", "2:1", "3:0", "3:1",
			"3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "9:0", "0:0",
			"1:1", "2:2", "3:3", "9:9", "0:1", "0:2", "1:2", "0:3", "1:3",
			"2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "0:9" };

	/**
	 * Holds nine BQC options ordered like the fields of segment 2, so a position doubles as the
	 * field index.
	 */
	public static String[] BQCSTR = { "3-3", "3-1", "3-0", "1-3", "1-1",
			"1-0", "0-3", "0-1", "0-0" };

	/***
	 * 返回某场竞彩足球的单个sp值
	 * 
	 * @param matchId
	 *            场次ID
	 * @param singleWanFa
	 *            投注选项
	 * @param spMap
	 *            按场次ID索引的sp值
	 * @param spStrId
	 *            玩法类型 SPF、CBF、BQC、JQS、RSPF
	 * @return sp值，未匹配时为空串
	 */
	public static String getZqSp(String matchId, String singleWanFa,
			HashMap<String, String> spMap, String spStrId) {
		// Stays empty when the play type is unrecognised, the segment has at most one field, or no
		// branch matches the option. Callers that parse it must handle that case.
		String sp = "";
		if ("SPF".equals(spStrId)) {

			// For any recognised play type, matchId must be a key of spMap; otherwise get returns
			// null and split throws NullPointerException. The value must also hold as many
			// segments as the branch indexes: three for BQC, four for JQS, five for RSPF.
			if (spMap.get(matchId).split("\\|").length > 1) {

				// A segment with a single field yields an empty result rather than an index error.
				if (spMap.get(matchId).split("\\|")[0].split("\\,").length > 1) {

					// SPF fields run in the order 3, 1, 0. For the segment "2.10,3.20,3.05",
					// option "0" returns "3.05" and "3" returns "2.10".
					if ("0".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[0].split("\\,")[2];

					} else if ("1".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[0].split("\\,")[1];

					} else if ("3".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[0].split("\\,")[0];

					}
				}
			}

		} else if ("CBF".equals(spStrId)) {

			if (spMap.get(matchId).split("\\|").length > 1) {

				if (spMap.get(matchId).split("\\|")[1].split("\\,").length > 1) {

					// Field positions follow CBFSTR, so the segment must hold 31 fields for the
					// 0:9 branch to read field 30.
					if ("9:0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[12];
					} else if ("1:0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[0];
					} else if ("2:0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[1];
					} else if ("2:1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[2];
					} else if ("3:0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[3];
					} else if ("3:1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[4];
					} else if ("3:2".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[5];
					} else if ("4:0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[6];
					} else if ("4:1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[7];
					} else if ("4:2".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[8];
					} else if ("5:0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[9];
					} else if ("5:1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[10];
					} else if ("5:2".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[11];
					} else if ("9:9".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[17];
					} else if ("0:0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[13];
					} else if ("1:1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[14];
					} else if ("2:2".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[15];
					} else if ("3:3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[16];
					} else if ("0:9".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[30];
					} else if ("0:1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[18];
					} else if ("0:2".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[19];
					} else if ("1:2".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[20];
					} else if ("0:3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[21];
					} else if ("1:3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[22];
					} else if ("2:3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[23];
					} else if ("0:4".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[24];
					} else if ("1:4".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[25];
					} else if ("2:4".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[26];
					} else if ("0:5".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[27];
					} else if ("1:5".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[28];
					} else if ("2:5".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[29];
					}
				}
			}

		} else if ("BQC".equals(spStrId)) {

			if (spMap.get(matchId).split("\\|").length > 1) {

				// Segment 2 needs nine fields, in BQCSTR order.
				if (spMap.get(matchId).split("\\|")[2].split("\\,").length > 1) {

					if ("3-3".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[0];
					} else if ("3-1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[1];
					} else if ("3-0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[2];
					} else if ("1-3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[3];
					} else if ("1-1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[4];
					} else if ("1-0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[5];
					} else if ("0-3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[6];
					} else if ("0-1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[7];
					} else if ("0-0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[2].split("\\,")[8];
					}
				}
			}

		} else if ("JQS".equals(spStrId)) {

			if (spMap.get(matchId).split("\\|").length > 1) {

				// Segment 3 holds eight fields, one for each JQSSTR option from "0" to "7".
				if (spMap.get(matchId).split("\\|")[3].split("\\,").length > 1) {

					if ("0".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[0];
					} else if ("1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[1];
					} else if ("2".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[2];
					} else if ("3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[3];
					} else if ("4".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[4];
					} else if ("5".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[5];
					} else if ("6".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[6];
					} else if ("7".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[7];
					}
				}
			}

		} else if ("RSPF".equals(spStrId)) {

			if (spMap.get(matchId).split("\\|").length > 1) {

				if (spMap.get(matchId).split("\\|")[4].split("\\,").length > 1) {

					// Uses the same 3, 1, 0 field order as SPF, read from segment 4.
					if ("0".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[4].split("\\,")[2];
					} else if ("1".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[4].split("\\,")[1];
					} else if ("3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[4].split("\\,")[0];

					}
				}
			}

		}

		return sp;

	}

	/***
	 * 返回某场竞彩篮球的单个sp值
	 * 
	 * @param matchId
	 *            场次ID
	 * @param singleWanFa
	 *            投注选项
	 * @param spMap
	 *            按场次ID索引的sp值
	 * @param spStrId
	 *            玩法类型 SF、RFSF、SFC、DXF
	 * @return sp值，未匹配时为空串
	 */
	public static String getLqSp(String matchId, String singleWanFa,
			HashMap<String, String> spMap, String spStrId) {
		// Follows the same contract as getZqSp: matchId must be a key of spMap for a recognised
		// play type, and the value needs as many '|' segments as the branch indexes.
		String sp = "";
		if ("SF".equals(spStrId)) {

			if (spMap.get(matchId).split("\\|").length > 1) {

				if (spMap.get(matchId).split("\\|")[0].split("\\,").length > 1) {

					// SF and RFSF store option 0 in field 0 and option 3 in field 1.
					if ("0".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[0].split("\\,")[0];

					} else if ("3".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[0].split("\\,")[1];

					}
				}
			}

		} else if ("RFSF".equals(spStrId)) {

			if (spMap.get(matchId).split("\\|").length > 1) {

				if (spMap.get(matchId).split("\\|")[1].split("\\,").length > 1) {

					if ("0".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[0];
					} else if ("3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[1].split("\\,")[1];
					}
				}
			}

		} else if ("SFC".equals(spStrId)) {

			if (spMap.get(matchId).split("\\|").length > 1) {

				if (spMap.get(matchId).split("\\|")[2].split("\\,").length > 1) {

					// Needs twelve fields: options 11 to 16 sit in fields 0 to 5, and options 01
					// to 06 sit in fields 6 to 11. For example, "03" reads field 8.
					String[] sfcSp = spMap.get(matchId).split("\\|")[2]
							.split("\\,");

					if ("01".equals(singleWanFa)) {

						sp = sfcSp[6];
					} else if ("02".equals(singleWanFa)) {
						sp = sfcSp[7];
					} else if ("03".equals(singleWanFa)) {
						sp = sfcSp[8];
					} else if ("04".equals(singleWanFa)) {
						sp = sfcSp[9];
					} else if ("05".equals(singleWanFa)) {
						sp = sfcSp[10];
					} else if ("06".equals(singleWanFa)) {
						sp = sfcSp[11];
					} else if ("11".equals(singleWanFa)) {
						sp = sfcSp[0];
					} else if ("12".equals(singleWanFa)) {
						sp = sfcSp[1];
					} else if ("13".equals(singleWanFa)) {
						sp = sfcSp[2];
					} else if ("14".equals(singleWanFa)) {
						sp = sfcSp[3];
					} else if ("15".equals(singleWanFa)) {
						sp = sfcSp[4];
					} else if ("16".equals(singleWanFa)) {
						sp = sfcSp[5];
					}
				}
			}

		} else if ("DXF".equals(spStrId)) {

			if (spMap.get(matchId).split("\\|").length > 1) {

				if (spMap.get(matchId).split("\\|")[3].split("\\,").length > 1) {

					// DXF stores option 3 first, the reverse of SF.
					if ("0".equals(singleWanFa)) {

						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[1];
					} else if ("3".equals(singleWanFa)) {
						sp = spMap.get(matchId).split("\\|")[3].split("\\,")[0];
					}
				}
			}

		}

		return sp;

	}

	/*** 返回足球投注选项对应的index */
	public static long getZqIndex(String checkGaunDan, String spStrId) {

		// Prints the incoming option to standard output on every call.
		System.out.println("TZ == " + checkGaunDan);

		// Unmatched options and unknown play types return 0, which is also the SPF index of option
		// "3".
		long index = 0;
		// The flat layout is SPF 0-2, RSPF 3-5, JQS 6-13, CBF 14-44 and BQC 45-53.
		if ("SPF".equals(spStrId)) {

			if ("0".equals(checkGaunDan)) {
				index = 2;
			} else if ("1".equals(checkGaunDan)) {
				index = 1;
			} else if ("3".equals(checkGaunDan)) {
				index = 0;
			}

		} else if ("CBF".equals(spStrId)) {
			// The loop has no break, but CBFSTR entries are distinct, so at most one position
			// matches. An option missing from the table leaves 0 and ends at 14, the same result
			// as "1:0".
			int i = 0;
			for (i = 0; i < 31; i++) {

				if (CBFSTR[i].equals(checkGaunDan)) {
					index = i;
				}
			}
			index = index + 14;
		} else if ("BQC".equals(spStrId)) {
			int i = 0;
			for (i = 0; i < 9; i++) {

				if (BQCSTR[i].equals(checkGaunDan)) {
					index = i;
				}
			}
			// The BQC block starts at 45, just after the 31 CBF slots that begin at 14. An unknown
			// option yields 45.
			index = index + 45;

		} else if ("JQS".equals(spStrId)) {
			int i = 0;
			for (i = 0; i < 8; i++) {
				if (JQSSTR[i].equals(checkGaunDan)) {
					index = i;
				}

			}
			// The JQS block spans 6 to 13, between RSPF and CBF. An unknown option yields 6, the
			// same as "0".
			index = index + 6;
		} else if ("RSPF".equals(spStrId)) {

			// RSPF mirrors SPF shifted by 3: "3" gives 3 and "0" gives 5.
			if ("0".equals(checkGaunDan)) {
				index = 5;
			} else if ("1".equals(checkGaunDan)) {
				index = 4;
			} else if ("3".equals(checkGaunDan)) {
				index = 3;
			}

		}
		return index;

	}

	/*** 返回篮球投注选项对应的index */
	public static long getLqIndex(String checkGaunDan, String spStrId) {

		// The basketball flat layout is SF 0-1, RFSF 2-3, SFC 4-15 and DXF 16-17. Unmatched input
		// returns 0, the same as SF option "0".
		long index = 0;
		if ("SF".equals(spStrId)) {
			if ("0".equals(checkGaunDan)) {
				index = 0;
			} else if ("3".equals(checkGaunDan)) {
				index = 1;
			}
		} else if ("RFSF".equals(spStrId)) {

			if ("0".equals(checkGaunDan)) {
				index = 2;
			} else if ("3".equals(checkGaunDan)) {
				index = 3;
			}

		} else if ("SFC".equals(spStrId)) {

			// SFC offsets follow getLqSp's field order: "11" is field 0, giving 4, and "01" is
			// field 6, giving 10.
			if ("11".equals(checkGaunDan)) {
				index = 4;
			} else if ("12".equals(checkGaunDan)) {
				index = 5;
			} else if ("13".equals(checkGaunDan)) {
				index = 6;
			} else if ("14".equals(checkGaunDan)) {
				index = 7;
			} else if ("15".equals(checkGaunDan)) {
				index = 8;
			} else if ("16".equals(checkGaunDan)) {
				index = 9;
			} else if ("01".equals(checkGaunDan)) {
				index = 10;
			} else if ("02".equals(checkGaunDan)) {
				index = 11;
			} else if ("03".equals(checkGaunDan)) {
				index = 12;
			} else if ("04".equals(checkGaunDan)) {
				index = 13;
			} else if ("05".equals(checkGaunDan)) {
				index = 14;
			} else if ("06".equals(checkGaunDan)) {
				index = 15;
			}

		} else if ("DXF".equals(spStrId)) {

			// DXF option "3" reads field 0 in getLqSp and so gives 16; option "0" gives 17.
			if ("0".equals(checkGaunDan)) {
				index = 17;
			} else if ("3".equals(checkGaunDan)) {
				index = 16;
			}

		}

		return index;

	}

}
