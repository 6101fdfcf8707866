/*
 * Holds a bank's code alongside the name and index kept by SData, and sorts banks by ascending
 * index.
 */
package com.prirara.bean;

/**
 * 银行数据
 * 
 */
public class Bank extends SData implements Comparable<Bank> {
	private String code;// 编码
	
	public String getCode() {
		return code;
	}

	public Bank(int index, String code, String name) {
		super(name,index);
		this.code = code;
	}
	
	/**
	 * 根据序号进行排序
	 */
	@Override
	public int compareTo(Bank another) {
		return this.getIndex() - another.getIndex();
	}
	
}
