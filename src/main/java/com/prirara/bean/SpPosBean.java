/*
 * Keeps an ordered, growable list of SpBean entries; put appends, getSpBean reads by zero-based
 * index, and toString ends each entry with " $$ ".
 */
package com.prirara.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpPosBean implements Serializable{

	private List<SpBean> list;
	
	public SpPosBean() {
		list = new ArrayList<SpBean>();
	}
	
	public void put(SpBean  sp) {
		list.add(sp);
	}
	
	/**
	 * A position outside 0 to size()-1 makes the underlying list throw IndexOutOfBoundsException.
	 */
	public SpBean getSpBean(int position) {
		return list.get(position);
	}
	
	public int size() {
		return list.size();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(SpBean sp : list) {
			sb.append(sp.toString()).append(" $$ ");
		}
		return sb.toString() ;
	}
}
