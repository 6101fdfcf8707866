/*
 * Sets up the 半全场 play: six position items (half-time win, draw, loss, then full-time), valued 3,
 * 1, 0, a value range under "83", and getMaxMatch returns 6.
 */
package com.prirara.code;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.PosItem;

/**
 * 半全场玩法
 */
public class ZCBQCMatchCode extends AbstractMatchCode {
	public ZCBQCMatchCode() {
		putValueRange("83", 63L);

		String[] name = new String[]{"(半)胜","(半)平","(半)负","(全)胜","(全)平","(全)负"};
		String[] value = new String[]{"3","1","0","3","1","0"};
		for (int i = 0, len = name.length; i < len; i++) {
			putPosItem(i, new PosItem(i, name[i], value[i]));
		}
	}

	@Override
	public String getPrefix(String pcode) {
		return null;
	}

	@Override
	public int getMaxMatch(String code) {
		return 6;
	}
}
