/*
 * Immutable holder for a position, a name and a code. toString joins the name and code with an
 * underscore, so name "A" with code "1" gives "A_1".
 */
package com.prirara.bean;

import java.io.Serializable;

public class PosItem implements Serializable{

	private int pos;
	private String name;
	private String code;

	public PosItem(int pos, String name, String code) {
		this.pos = pos;
		this.name = name;
		this.code = code;
	}

	public int getPos() {
		return pos;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return name + "_" + code;
	}
}
