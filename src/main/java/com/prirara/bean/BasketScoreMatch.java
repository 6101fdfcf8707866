/*
 * Carries one basketball match from the score listing as string fields, plus a Long _id. An
 * instance is built either through the full constructor or through the empty one and its setters.
 * No value is checked, so any field may be null. The two status accessors pass the status field,
 * not st, to DisplayUtil, reading whatever status holds at the time of the call.
 */
package com.prirara.bean;

import com.prirara.util.DisplayUtil;

/**
 * 篮球
 * 比分赛事数据
 *
 */
public class BasketScoreMatch {
	/**
	 * Long rather than long, so an entity with no id set returns null from get_id.
	 */
	private Long _id;

	private String st; //比赛状态 0-未开赛，1-上半场，2-中场，3-下半场，-1-完场
	
	private String hsc; //主队比分
	private String gsc; //客队比分
	
	private String jcn ; //四节比分，格式：主：12-12-12-12，（）：第一节，第二节，第三节，第四节（客）-10-8-14-16
	private String down; //下半场时间，N-N（N=0-20）
	private String mn; //主客队标示2=主队3=客队
	private String hid; //主队id
	private String gid; //客队id
	private String hfn; //主队名字id
	private String gfn; //客队名字id
	private String hn; //主队名字
	private String gn; //客队名字	
	
	private String status; //编号
	private String mtime; //比赛时间
	
	private String live; //直播
	private String visits; //人气
	private String zid; //暂定 主客id 各7位
	private String mid; //编号
	private String expect; //月份
	private String sort; //赛事归属名
	private String follow; //关注
	/**
	 * Parameter order differs from field order: zid comes right after _id, ahead of st. Callers
	 * passing arguments by position must follow this signature, not the field list, or values land
	 * in the wrong fields without any error, since all of them are Strings.
	 */
	public BasketScoreMatch(Long _id, String zid, String st, String hsc,
			String gsc, String jcn, String down, String mn, String hid,
			String gid, String hfn, String gfn, String hn, String gn,
			String status, String mtime, String live, String visits,
			String mid, String expect, String sort, String follow) {
		super();
		this._id = _id;
		this.zid = zid;
		this.st = st;
		this.hsc = hsc;
		this.gsc = gsc;
		this.jcn = jcn;
		this.down = down;
		this.mn = mn;
		this.hid = hid;
		this.gid = gid;
		this.hfn = hfn;
		this.gfn = gfn;
		this.hn = hn;
		this.gn = gn;
		this.status = status;
		this.mtime = mtime;
		this.live = live;
		this.visits = visits;
		this.mid = mid;
		this.expect = expect;
		this.sort = sort;
		this.follow = follow;
	}
	
	/**
	 * Leaves every field null, for callers that fill the entity through setters.
	 */
	public BasketScoreMatch() {
		super();
	}
	
	public String getSt() {
		return st;
	}
	public void setSt(String st) {
		this.st = st;
	}
	public String getHsc() {
		return hsc;
	}
	public void setHsc(String hsc) {
		this.hsc = hsc;
	}
	public String getGsc() {
		return gsc;
	}
	public void setGsc(String gsc) {
		this.gsc = gsc;
	}
	public String getJcn() {
		return jcn;
	}
	public void setJcn(String jcn) {
		this.jcn = jcn;
	}
	public String getDown() {
		return down;
	}
	public void setDown(String down) {
		this.down = down;
	}
	public String getMn() {
		return mn;
	}
	public void setMn(String mn) {
		this.mn = mn;
	}
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getHfn() {
		return hfn;
	}
	public void setHfn(String hfn) {
		this.hfn = hfn;
	}
	public String getGfn() {
		return gfn;
	}
	public void setGfn(String gfn) {
		this.gfn = gfn;
	}
	public String getHn() {
		return hn;
	}
	public void setHn(String hn) {
		this.hn = hn;
	}
	public String getGn() {
		return gn;
	}
	public void setGn(String gn) {
		this.gn = gn;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getStatus() {
		return status;
	}
	
	/**
	 * Derives a numeric code from status (not from st) through DisplayUtil.getLqStatus; the
	 * mapping itself lives there.
	 */
	public int getStatusCode() {
		return DisplayUtil.getLqStatus(status);
	}

	/**
	 * Turns status into display text through DisplayUtil.getLqMatchStatus; like getStatusCode it
	 * ignores st.
	 */
	public String getMatchStatus() {
		return DisplayUtil.getLqMatchStatus(status);
	}
	public String getMtime() {
		return mtime;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	
	public String getLive() {
		return live;
	}
	public void setLive(String live) {
		this.live = live;
	}
	
	public String getVisits() {
		return visits;
	}
	public void setVisits(String visits) {
		this.visits = visits;
	}
	
	public String getZid() {
		return zid;
	}
	public void setZid(String zid) {
		this.zid = zid;
	}
	
	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getExpect() {
		return expect;
	}

	public void setExpect(String expect) {
		this.expect = expect;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	@Override
	public String toString() {
		// Prints every field except _id, so two entries that differ only in id print the same.
		return "BasketScoreMatch{" +
				"st='" + st + '\'' +
				", hsc='" + hsc + '\'' +
				", gsc='" + gsc + '\'' +
				", jcn='" + jcn + '\'' +
				", down='" + down + '\'' +
				", mn='" + mn + '\'' +
				", hid='" + hid + '\'' +
				", gid='" + gid + '\'' +
				", hfn='" + hfn + '\'' +
				", gfn='" + gfn + '\'' +
				", hn='" + hn + '\'' +
				", gn='" + gn + '\'' +
				", status='" + status + '\'' +
				", mtime='" + mtime + '\'' +
				", live='" + live + '\'' +
				", visits='" + visits + '\'' +
				", zid='" + zid + '\'' +
				", mid='" + mid + '\'' +
				", expect='" + expect + '\'' +
				", sort='" + sort + '\'' +
				", follow='" + follow + '\'' +
				'}';
	}
	
	/**
	 * The accessor names keep the field's leading underscore.
	 */
	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}
	
	
}
