/*
 * Configures a two-outcome match game, win valued 3 and loss 0, on top of AbstractMatchCode, with
 * a fixed match limit, a fixed prefix and scaled prizes.
 */
package com.prirara.code;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.bean.PosItem;

import java.util.List;

public class DCMatchCode extends AbstractMatchCode {
	/**
	 * Registers range 3 under key 84 and one PosItem per outcome, indexed from 0.
	 */
	public DCMatchCode() {
		putValueRange("84", 3L);
		String titles[] = { "胜","负" };
		String values[] = { "3", "0" };
		for (int i = 0, len = titles.length; i < len; i++)
			putPosItem(i, new PosItem(i, titles[i], values[i]));
		
	}
	
	/**
	 * 15 for any code.
	 */
	@Override
	public int getMaxMatch(String code) {
		return 15;
	}

	@Override
	public String getPrefix(String matchTime) {
		return "SF";
	}

	@Override
	public MatchMoneyBean getMatchMoneyBean(String code,
			List<PassType> passTypeList, boolean isPrize) {
		MatchMoneyBean bean = super.getMatchMoneyBean(code, passTypeList, isPrize);
		// Base prizes are scaled to 65%, e.g. a maximum of 100 becomes 65.
		bean.setMinPrize(bean.getMinPrize() * 0.65);
		bean.setMaxPrize(bean.getMaxPrize() * 0.65);
		return bean;
	}
}
