package com.prirara.bean;

/**
 * Province entry; name and id are stored by SData.
 */
public class Prov extends SData {

	/**
	 * name  : 省份
	 * id    : 省份id
	 */
	
	public Prov(String name, int id) {
		super(name, id);
	}

}
