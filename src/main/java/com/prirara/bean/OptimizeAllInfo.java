/*
 * Bundles a list of match items, a list of tickets, a codes string and a type. getBetDetail
 * produces a readable bet string by swapping each match's mid inside codes for that match's host
 * name.
 */
package com.prirara.bean;

import java.io.Serializable;
import java.util.List;

public class OptimizeAllInfo implements Serializable {
	private List<MatchItem> list = null;
	private List<TicketInfo> listTicket = null;
	private String codes;
	private String type;

	public List<TicketInfo> getListTicket() {
		return listTicket;
	}

	public void setListTicket(List<TicketInfo> listTicket) {
		this.listTicket = listTicket;
	}

	public List<MatchItem> getList() {
		return list;
	}

	public void setList(List<MatchItem> list) {
		this.list = list;
	}

	public String getCodes() {
		return codes;
	}

	public void setCodes(String codes) {
		this.codes = codes;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * String.replace substitutes every occurrence of each mid, in list order, including
	 * occurrences inside longer tokens. With codes "12,123" and a mid "12", both tokens are
	 * changed. Any exception, such as a null codes, list, mid or host name, is logged and "" is
	 * returned.
	 */
	public String getBetDetail() {
		try {
			String cds = codes;
			for (MatchItem item : list) {
				cds = cds.replace(item.getMid(), item.getHostName());
			}
			return cds;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	@Override
	public String toString() {
		return "OptimizeAllInfo{" +
			"list=" + list +
			", listTicket=" + listTicket +
			", codes='" + codes + '\'' +
			", type='" + type + '\'' +
			'}';
	}
}
