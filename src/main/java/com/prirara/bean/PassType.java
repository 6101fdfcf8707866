/*
 * Describes one pass option: its display name, a count, a start-to-end range, a state and a flag
 * for whether single-match selection is allowed. getPassType turns the display name into a code
 * form, and toString returns just the name.
 */
package com.prirara.bean;

import com.prirara.util.string.StringUtil;

import java.io.Serializable;

public class PassType implements Serializable {

	private String name;
	private int num;
	private int start;
	private int end;
	private int state;
	private boolean isPassOne;// true没有单关，false可以选中单关

	/**
	 * The parameter order puts end before start, and each is assigned to its matching field, so
	 * callers must pass end as the third argument.
	 */
	public PassType(String name, int num, int end, int start, int state, boolean isPassOne) {
		this.name = name;
		this.num = num;
		this.start = start;
		this.end = end;
		this.state = state;
		this.isPassOne = isPassOne;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getState() {
		return state;
	}

	public boolean isPassOne() {
		return isPassOne;
	}

	/**
	 * The order of the two steps matters: the first turns "单关" into "1串1", and the second then
	 * turns every "串" into "*". So "单关" becomes "1*1" and "3串1" becomes "3*1".
	 */
	public String getPassType() {
		String typeStr = StringUtil.replaceString(name, "单关", "1串1");
		typeStr = StringUtil.replaceString(typeStr, "串", "*");
		return typeStr;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Lists every field for logging, whereas toString returns only the name.
	 */
	public String toString2() {
		return "name == " + name + "; num == " + num + "; start == " + start + "; end ==" + end + "; state ==" + state + "; isPassOne ==" + isPassOne;
	}

}
