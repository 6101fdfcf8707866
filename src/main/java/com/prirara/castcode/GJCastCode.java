/*
 * Shows the champion-guess pick as the second |-separated field of the bet string, and names the
 * bet 复式 when the bet count exceeds one, otherwise 单式.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.SplitUtil;

public class GJCastCode extends CastCode {

	public GJCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String castcodes, int position) {
		// 猜冠军 投注号码 格式处理
		String[] castcode = SplitUtil.split(castcodes, "|");
		return castcode[1];
	}

	@Override
	public String getCastCodePlay(int position) {
		int zhu = this.getZhushu();
		String str = "";
		if (zhu > 1) {
			str = "复式";
		} else {
			str = "单式";
		}
		return str;
	}
}
