/*
 * Sets up the 胜负彩 play: three position items (win, draw, loss), valued 3, 1, 0, with a value range
 * under "80"; getPrefix returns null and getMaxMatch returns 14.
 */
package com.prirara.code;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.PosItem;

/**
 * 胜负彩玩法
 */
public class ZCSFCMatchCode extends AbstractMatchCode {
	public ZCSFCMatchCode() {
		putValueRange("80", 7L);

		String[] name = new String[]{"胜","平","负"};
		String[] value = new String[]{"3","1","0"};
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
		return 14;
	}
}
