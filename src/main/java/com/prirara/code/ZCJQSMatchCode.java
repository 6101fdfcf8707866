/*
 * Sets up the 进球数 play: eight position items in two identical runs of 0, 1, 2 and 3+ goals, valued
 * 0 to 3, a value range under "82", and getMaxMatch returns 4.
 */
package com.prirara.code;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.PosItem;

/**
 * 进球数玩法
 */
public class ZCJQSMatchCode extends AbstractMatchCode {
	public ZCJQSMatchCode() {
		putValueRange("82", 255L);

		String[] name = new String[]{"0球","1球","2球","3+球","0球","1球","2球","3+球"};
		String[] value = new String[]{"0","1","2","3","0","1","2","3"};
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
		return 4;
	}
}
