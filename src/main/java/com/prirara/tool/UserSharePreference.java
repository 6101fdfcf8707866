/*
 * Saves a user profile and a store-point profile as flat key/value pairs in one private
 * SharedPreferences file, and rebuilds the beans from those keys. Both setters stage their puts on
 * a single Editor made in the constructor, commit at the end, and return this so calls can be
 * chained. The getters always build fresh beans, so a key never written reads back as an empty
 * string or 0. The two profiles share the cadddate key.
 */
package com.prirara.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirara.bean.user.UserBean;
import com.prirara.indexdz.DzBean;

public class UserSharePreference {

	/**
	 * Name of the preferences file; it is read only in the constructor, so changing it later has
	 * no effect on this instance.
	 */
	public String spName = "UserSharePreference";
	private SharedPreferences sp;
	/**
	 * One editor is reused by every setter, so puts staged by any call are written by that call's
	 * commit.
	 */
	private SharedPreferences.Editor editor;

	public UserSharePreference(Context context) {
		sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/** 保存用户信息 */
	public UserSharePreference setUserBean(UserBean userBean) {
		// Some stored keys differ from the bean property names (nickid goes to nid, cagentid to
		// cwebsite, cuserid to userid); getUserBean must read these same keys.
		editor.putString("nid", userBean.getNickid());
		// The balance is narrowed to float, so getUserBean returns the float-rounded value, for
		// example 0.1 comes back as 0.10000000149011612.
		editor.putFloat("sbalance", (float) userBean.getUsermoeny());
		editor.putString("cwebsite", userBean.getCagentid());
		editor.putString("userjifen", userBean.getUserjifen());
		editor.putString("userid", userBean.getCuserid());
		editor.putString("qq", userBean.getQq());
		editor.putString("address", userBean.getAddress());
		editor.putString("city", userBean.getCity());
		editor.putString("sex", userBean.getSex());
		editor.putString("cadddate", userBean.getCadddate());
		editor.putString("tel", userBean.getTel());
		editor.putString("pro", userBean.getPro());
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		editor.commit();
		return this;
	}

	/** 得到用户信息 */
	public UserBean getUserBean() {
		// A key that was never saved falls back to "" or 0.0f, so a fresh install yields an empty
		// bean rather than null.
		UserBean userBean = new UserBean();
		userBean.setNickid(sp.getString("nid", ""));
		userBean.setUsermoeny((double) sp.getFloat("sbalance", 0.0f));
		userBean.setCagentid(sp.getString("cwebsite", ""));
		userBean.setUserjifen(sp.getString("userjifen", ""));
		userBean.setCuserid(sp.getString("userid", ""));
		userBean.setTel(sp.getString("tel", ""));
		userBean.setPro(sp.getString("pro", ""));
		userBean.setSex(sp.getString("sex", ""));
		userBean.setCity(sp.getString("city", ""));
		userBean.setCadddate(sp.getString("cadddate", ""));
		userBean.setAddress(sp.getString("address", ""));
		userBean.setQq(sp.getString("qq", ""));
		return userBean;
	}

	/** 保存代售点信息 */
	public UserSharePreference setDzBean(DzBean dzBean) {
		editor.putString("cstorename", dzBean.getCstorename());
		editor.putString("cmobile", dzBean.getCmobile());
		editor.putString("cproxycard", dzBean.getCproxycard());
		editor.putString("csiteno", dzBean.getCsiteno());
		editor.putString("cstoreimgs", dzBean.getCstoreimgs());
		editor.putString("cstoreaddr", dzBean.getCstoreaddr());
		editor.putString("istate", dzBean.getIstate());
		editor.putString("istop", dzBean.getIstop());
		editor.putString("cproxyimg", dzBean.getCproxyimg());
		editor.putString("ccardimg", dzBean.getCcardimg());
		// Same key as the user's cadddate, so whichever setter commits last decides what both
		// getUserBean and getDzBean read.
		editor.putString("cadddate", dzBean.getCadddate());
		editor.putString("cemail", dzBean.getCemail());
		editor.putString("cagentid", dzBean.getCagentid());
		editor.putString("ilianyun", dzBean.getIlianyun());
		editor.putString("ccardno", dzBean.getCcardno());
		editor.putString("crealname", dzBean.getCrealname());
		editor.putString("cnickid", dzBean.getCnickid());
		editor.putString("ctel", dzBean.getCtel());
		editor.putString("cdesc", dzBean.getCdesc());
		editor.putString("calipayno", dzBean.getCalipayno());
		editor.putString("cproxyno", dzBean.getCproxyno());
		editor.putString("cstorein", dzBean.getCstorein());
		editor.putString("iregtype", dzBean.getIregtype());
		editor.putString("cweixin", dzBean.getCweixin());
		editor.putString("transtoken", dzBean.getTranstoken());
		editor.commit();
		return this;
	}

	/** 得到代售点信息 */
	public DzBean getDzBean() {
		// Every property falls back to "" when its key is missing.
		DzBean dzBean = new DzBean();
		dzBean.setIstop(sp.getString("istop", ""));
		dzBean.setIstate(sp.getString("istate", ""));
		dzBean.setCstorename(sp.getString("cstorename", ""));
		dzBean.setCstoreimgs(sp.getString("cstoreimgs", ""));
		dzBean.setCstoreaddr(sp.getString("cstoreaddr", ""));
		dzBean.setCsiteno(sp.getString("csiteno", ""));
		dzBean.setCproxycard(sp.getString("cproxycard", ""));
		dzBean.setCmobile(sp.getString("cmobile", ""));
		dzBean.setCproxyimg(sp.getString("cproxyimg", ""));
		dzBean.setCcardimg(sp.getString("ccardimg", ""));
		dzBean.setCadddate(sp.getString("cadddate", ""));
		dzBean.setCemail(sp.getString("cemail", ""));
		dzBean.setCagentid(sp.getString("cagentid", ""));
		dzBean.setIlianyun(sp.getString("ilianyun", ""));
		dzBean.setCcardno(sp.getString("ccardno", ""));
		dzBean.setCrealname(sp.getString("crealname", ""));
		dzBean.setCnickid(sp.getString("cnickid", ""));
		dzBean.setCtel(sp.getString("ctel", ""));
		dzBean.setCdesc(sp.getString("cdesc", ""));
		dzBean.setCalipayno(sp.getString("calipayno", ""));
		dzBean.setCproxyno(sp.getString("cproxyno", ""));
		dzBean.setCstorein(sp.getString("cstorein", ""));
		dzBean.setIregtype(sp.getString("iregtype", ""));
		dzBean.setCweixin(sp.getString("cweixin", ""));
		dzBean.setTranstoken(sp.getString("transtoken", ""));
		return dzBean;
	}

	/**
	 * Writes a freshly constructed UserBean over the user keys; the store-point keys are left as
	 * they are.
	 */
	public void clean() {
		setUserBean(new UserBean());
	}
}
