/*
 * Maps JSON project records onto Project beans. getEntity reads a fixed set of keys into one bean.
 * getList keeps every parsed record in input order, while getSetNotTree feeds the records into a
 * TreeSet keyed by nickname, which sorts them and drops repeated nicknames. nid and ifile are
 * never read from JSON and keep 0 unless their setters are called.
 */
package com.prirara.bean;

import com.prirara.util.string.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Project implements Serializable {
	private String gameId;
	private String cnickid;// 6 发起人昵称
	private String cprojid;// 8 方案编号（系统生成）
	private String userid;// 方案发起人id
	private int istate;// 3 方案状态 <br> 方案状态：<br>0=进行中<br>1=满员出票成功<br>2
	// =满员出票失败<br>3=撤单<br>4=已中奖<br>5=未中奖<br>6=逾期未满
	private int iorder;// 4 方案类型 <br>0=认购<br>1=代购
	private int iopen;// 0 公开程度<br>0=完全公开<br>1=截至后开奖
	private int agnum;// 点赞
	private int pnum;// 回复数
	private int views;// 浏览数
	private int iplay;// 过关类型选择<br>0=自由过关<br>1=至少选1关
	private int money;// 方案总金额
	private int jindu;// 方案进度
	private int aunum;// 认购或代购分数
	private int lnum;// 保底份数

	private int nid;// 12 是否分享微博

	private int iwrate;// 14 是否提成<br>0=不提成<br>1=提成

	/**
	 * Set only through setIfile; getEntity leaves it 0.
	 */
	private int ifile;
	private int iupload;// 是否上传方案文件<br>0=不上传<br>1=上传

	private int nums;// 等于方案的倍数
	/**
	 * Several JSON keys differ from the field names: "hid" becomes cprojid, "state" becomes
	 * istate, "open" becomes iopen, "play" becomes iplay, "wrate" becomes iwrate and "upload"
	 * becomes iupload. Missing int keys read as 0 and missing strings as "".
	 */
	public static Project getEntity(JSONObject json) {
		Project project = new Project();
		// The id is left-padded with "0" to two characters, so "1" becomes "01" in the two-digit
		// form.
		project.setGameId(StringUtil.getLeftPadding(json.optString("gid"), "0", 2));
		project.setCnickid(json.optString("nickid"));
		project.setIstate(json.optInt("state"));
		project.setIorder(json.optInt("iorder"));
		project.setCprojid(json.optString("hid"));
		project.setIopen(json.optInt("open"));
		project.setAunum(json.optInt("aunum"));
		project.setIplay(json.optInt("play"));
		project.setIwrate(json.optInt("wrate"));
		project.setAgnum(json.optInt("agnum"));
		project.setIupload(json.optInt("upload"));
		project.setLnum(json.optInt("lnum"));
		project.setMoney(json.optInt("money"));
		project.setNums(json.optInt("nums"));
		project.setPnum(json.optInt("pnum"));
		project.setJindu(json.optInt("jindu"));
		project.setUserid(json.optString("userid"));
		project.setViews(json.optInt("views"));
		return project;
	}

	/**
	 * Anything that is not a JSONObject is cast straight to JSONArray, so the input must be one of
	 * the two. Per-element failures are logged and that record is skipped.
	 */
	public static Set<Project> getSetNotTree(Object object) {
		List<Project> list = new ArrayList<>();
		JSONArray array;
		if (object instanceof JSONObject) {
			array = new JSONArray();
			array.put(object);
		} else {
			array = (JSONArray) object;
		}
		int length = array.length();
		for (int i = 0; i < length; i++) {
			try {
				Project project = getEntity(array.getJSONObject(i));
				list.add(project);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The comparator looks only at cnickid. Projects with the same nickname count as one, and
		// TreeSet keeps the first one added. For example, ten projects from two users yield a set
		// of two, sorted by nickname. Records without "nickid" all read as "" and so collapse into
		// a single entry.
		Set<Project> projectSetNotTree = new TreeSet<>(new Comparator<Project>() {
			@Override
			public int compare(Project o1, Project o2) {
				return o1.getCnickid().compareTo(o2.getCnickid());
			}
		});
		projectSetNotTree.addAll(list);
		return projectSetNotTree;
	}

	/**
	 * Unlike getSetNotTree, this keeps duplicates and input order, and returns an empty list for
	 * inputs of any other type.
	 */
	public static List<Project> getList(Object object) {
		List<Project> list = new ArrayList<>();
		JSONArray array = new JSONArray();
		if (object instanceof JSONObject) {
			array.put(object);
		} else if (object instanceof JSONArray) {
			array = (JSONArray) object;
		}

		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject jsonObject = array.getJSONObject(i);
				Project project = getEntity(jsonObject);
				list.add(project);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setCnickid(String cnickid) {
		this.cnickid = cnickid;
	}

	public String getGameId() {
		return gameId;
	}

	public void setIstate(int istate) {
		this.istate = istate;
	}

	public void setIorder(int iorder) {
		this.iorder = iorder;
	}

	public void setCprojid(String cprojid) {
		this.cprojid = cprojid;
	}

	public void setIopen(int iopen) {
		this.iopen = iopen;
	}

	public void setNid(int nid) {
		this.nid = nid;
	}

	public void setAunum(int aunum) {
		this.aunum = aunum;
	}

	public void setIplay(int iplay) {
		this.iplay = iplay;
	}

	public void setIupload(int iupload) {
		this.iupload = iupload;
	}

	public void setIfile(int ifile) {
		this.ifile = ifile;
	}

	public void setIwrate(int iwrate) {
		this.iwrate = iwrate;
	}

	public void setAgnum(int agnum) {
		this.agnum = agnum;
	}

	public void setJindu(int jindu) {
		this.jindu = jindu;
	}

	public void setPnum(int pnum) {
		this.pnum = pnum;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public void setNums(int nums) {
		this.nums = nums;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setLnum(int lnum) {
		this.lnum = lnum;
	}

	public String getCnickid() {
		return cnickid;
	}

	public int getIstate() {
		return istate;
	}

	public int getIorder() {
		return iorder;
	}

	public String getCprojid() {
		return cprojid;
	}

	public int getIopen() {
		return iopen;
	}

	public int getNid() {
		return nid;
	}

	public int getAunum() {
		return aunum;
	}

	public int getIplay() {
		return iplay;
	}

	public int getIupload() {
		return iupload;
	}

	public int getIfile() {
		return ifile;
	}

	public int getIwrate() {
		return iwrate;
	}

	public int getAgnum() {
		return agnum;
	}

	public int getJindu() {
		return jindu;
	}

	public int getPnum() {
		return pnum;
	}

	public int getViews() {
		return views;
	}

	public int getNums() {
		return nums;
	}

	public int getMoney() {
		return money;
	}

	public int getLnum() {
		return lnum;
	}

	@Override
	public String toString() {
		return "Project{" + "gameId='" + gameId + '\'' + ", cnickid='" + cnickid + '\'' + ", istate=" + istate + ", iorder=" + iorder + ", cprojid='" +
			cprojid + '\'' + ", iopen=" + iopen + ", nid=" + nid + ", aunum=" + aunum + ", iplay=" + iplay + ", iupload=" + iupload + ", ifile=" + ifile
			+ ", iwrate=" + iwrate + ", agnum=" + agnum +
			", jindu=" + jindu + ", pnum=" + pnum + ", views=" + views + ", nums=" + nums + ", money=" + money + ", lnum=" + lnum + ", userid='" +
			userid + '\'' + '}';
	}
}
