/*
 * Wraps one private SharedPreferences file and exposes typed getters and chainable putters for
 * login data, UI flags, cached settings and generic int or boolean keys. A single Editor, created
 * in the constructor, is shared by every putter. Most putters commit at once. putAppToken,
 * putGuideStatus, putNetLine and putCookie only stage their value, which is written by the next
 * commit or apply on that same editor. Getters read directly from the preferences and return a
 * fixed default when a key is missing. loginOut relies on this shared staging to clear the
 * session.
 */
package com.prirara.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharePreference {
    /**
     * Read only in the constructor, so changing it on an existing instance does not switch files.
     */
    public String spName = "AppSharePreference";
    private SharedPreferences sp;
    /**
     * Shared by all putters; staged edits accumulate here until one commit or apply writes them
     * all together.
     */
    private SharedPreferences.Editor editor;

    public AppSharePreference(Context context) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 保存token
     *
     * @param token token
     * @return
     */
    public AppSharePreference putAppToken(String token) {
        // There is no commit here. The token reaches storage only with the next commit or apply on
        // this editor, e.g. a following putLoginState call or apply().
        editor.putString("app_token", token);
        return this;
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getAppToken() {
        // Returns an empty string when no token has been stored, or after loginOut has blanked it.
        return sp.getString("app_token", "");
    }

    /**
     * 保存App版本
     *
     * @param version
     * @return
     */
    public AppSharePreference putAppVersion(String version) {
        editor.putString("app_version", version);
        // commit writes synchronously, so each committing putter blocks its caller until the write
        // finishes. It also writes any values the non-committing putters left staged.
        editor.commit();
        return this;
    }

    public String getAppVersion() {
        return sp.getString("app_version", "");
    }

    /**
     * Uses the same is_first_guid key as putIsFirstGuid, so both putters and
     * getFirstStart/getFirstGuid share one stored value.
     */
    public AppSharePreference putIsFirstStart(boolean isFirstGuide) {
        editor.putBoolean("is_first_guid", isFirstGuide);
        com.studio.jframework.utils.LogUtils.e("AppSp", "不是第一次启动啦");
        editor.commit();
        return this;
    }

    /**
     * Defaults to true, so a fresh install counts as a first start until false is stored.
     */
    public boolean getFirstStart() {
        return sp.getBoolean("is_first_guid", true);
    }

    public AppSharePreference putNeedSelectCD(int needSelectCD) {
        editor.putInt("spneedselectcd", needSelectCD);
        editor.commit();
        return this;
    }

    public int getNeedSelectCD() {
        return sp.getInt("spneedselectcd", -1);
    }

    public AppSharePreference putIsFirstBian(Boolean isFirstBian) {
        editor.putBoolean("is_first_bian", isFirstBian);
        editor.commit();
        return this;
    }

    public boolean getFistBian() {
        return sp.getBoolean("is_first_bian", true);
    }

    public AppSharePreference putTitleIndex(int index) {
        editor.putInt("title_index", index);
        editor.commit();
        return this;
    }

    public int getTitleIndex() {
        return sp.getInt("title_index", 0);
    }

    public AppSharePreference putTitleIndexBd(int indexBd) {
        editor.putInt("title_index_bd", indexBd);
        editor.commit();
        return this;
    }

    public int getTitleIndexBd() {
        return sp.getInt("title_index_bd", 0);
    }

    /**
     * 保存第一次启动App
     *
     * @return
     */
    public AppSharePreference putIsFirstGuid(boolean isFirstGuide) {
        editor.putBoolean("is_first_guid", isFirstGuide);
        com.studio.jframework.utils.LogUtils.e("AppSp", "不是第一次进入引导页");
        editor.commit();
        return this;
    }

    public boolean getFirstGuid() {
        return sp.getBoolean("is_first_guid", true);
    }

    public AppSharePreference putSplashImgId(String id) {
        editor.putString("splash_img", id);
        editor.commit();
        return this;
    }

    public String getSplashImgId() {
        return sp.getString("splash_img", "");
    }

    public AppSharePreference putSplashImgUrl(String url) {
        editor.putString("splash_img_url", url);
        editor.commit();
        return this;
    }

    public String getSplashImgUrl() {
        return sp.getString("splash_img_url", "");
    }

    public AppSharePreference putCdName(String cdName) {
        editor.putString("cd_name", cdName);
        editor.commit();
        return this;
    }

    public String getCdName() {
        return sp.getString("cd_name", "");
    }

    public AppSharePreference putCdIcon(int id) {
        editor.putInt("cd_icon", id);
        editor.commit();
        return this;
    }

    public int getCdIcon() {
        return sp.getInt("cd_icon", -1);
    }

    public AppSharePreference putCdAddress(String address) {
        editor.putString("cd_address", address);
        editor.commit();
        return this;
    }

    public String getCdAddress() {
        return sp.getString("cd_address", "");
    }

    public AppSharePreference putCdNetPoint(String netPoint) {
        editor.putString("cd_netpoint", netPoint);
        editor.commit();
        return this;
    }

    public String getCdNetPoint() {
        return sp.getString("cd_netpoint", "");
    }

    public AppSharePreference putCdIconNum(int num) {
        editor.putInt("cd_icon_num", num);
        editor.commit();
        return this;
    }

    public int getCdIconNum() {
        return sp.getInt("cd_icon_num", -1);
    }

    public AppSharePreference putCdInfo(String info) {
        editor.putString("cd_info", info);
        editor.commit();
        return this;
    }

    public String getCdInfo() {
        return sp.getString("cd_info", "");
    }

    /**
     * 保存用户Id
     *
     * @param id id
     * @return
     */
    public AppSharePreference putUserId(String id) {
        editor.putString("user_id", id);
        editor.commit();
        return this;
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public String getUserId() {
        return sp.getString("user_id", "");
    }

    /**
     * 保存用户名
     *
     * @param username
     * @return
     */
    public AppSharePreference putUserName(String username) {
        editor.putString("user_name", username);
        editor.commit();
        return this;
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getUserName() {
        return sp.getString("user_name", "");
    }

    /**
     * 保存密码
     *
     * @param pwd 密码
     * @return
     */
    public AppSharePreference putPassword(String pwd) {
        editor.putString("password", pwd);
        editor.commit();
        return this;
    }

    /**
     * Defaults to true, so with nothing saved the password is remembered.
     */
    public boolean getIsRemPwd() {
        return sp.getBoolean("is_remember_pwd", true);
    }

    public AppSharePreference putIsRemPwd(boolean isRemember) {
        editor.putBoolean("is_remember_pwd", isRemember);
        editor.commit();
        return this;
    }

    /**
     * 获取密码
     *
     * @return
     */
    public String getPassword() {
        return sp.getString("password", "");
    }

    /**
     * 保存登录状态
     *
     * @return
     */
    public AppSharePreference putLoginState(boolean state) {
        editor.putBoolean("login_state", state);
        editor.commit();
        return this;
    }

    /**
     * False until putLoginState(true) has been committed.
     */
    public boolean getLoginState() {
        return sp.getBoolean("login_state", false);
    }

    /**
     * 保存引导页显示状态
     *
     * @return
     */
    public AppSharePreference putGuideStatus(boolean state) {
        // Staged only; it is persisted by a later commit or apply on the shared editor.
        editor.putBoolean("guide_state", state);
        return this;
    }

    public boolean getGuideStatus() {
        return sp.getBoolean("guide_state", false);
    }

    /**
     * 保存网络线路
     *
     * @return
     */
    public AppSharePreference putNetLine(int netLine) {
        // Staged only like putGuideStatus; getNetLine returns 0 until the value is actually
        // written.
        editor.putInt("net_line", netLine);
        return this;
    }

    public int getNetLine() {
        return sp.getInt("net_line", 0);
    }

    /**
     * 保存首页展示
     *
     * @return
     */
    public AppSharePreference putIndexGames(String indexGames) {
        editor.putString("index_games", indexGames);
        editor.commit();
        return this;
    }

    /**
     * 获取意见反馈FeedBackImgs
     *
     * @return
     */
    public String getFeedBackImgs() {
        return sp.getString("feeback_list", "");
    }

    /**
     * 保存意见反馈FeedBackImgs
     *
     * @return
     */
    public AppSharePreference putFeedBackImgs(String imgList) {
        editor.putString("feeback_list", imgList);
        editor.commit();
        return this;
    }

    /**
     * When unset, returns a fixed comma-separated default list rather than an empty string.
     */
    public String getIndexGames() {
        return sp.getString("index_games", "jczq,jclq,01,50,81,80,bd");
    }

    public AppSharePreference putBindQQ(Boolean isBind) {
        editor.putBoolean("bind_qq", isBind);
        editor.commit();
        return this;
    }

    /**
     * Returned boxed; the default is false.
     */
    public Boolean getBindQQ() {
        return sp.getBoolean("bind_qq", false);
    }

    public AppSharePreference putBindCardTip(boolean isShow) {
        editor.putBoolean("open_tip", isShow);
        editor.commit();
        return this;
    }

    public boolean getBindCardTip() {
        return sp.getBoolean("open_tip", false);
    }

    /**
     * The key is built per user by concatenation: userId 42 gives bbs_new_msg42, and a null userId
     * gives bbs_new_msgnull. getBbsMsgNum must be passed the same id to read the value back.
     */
    public AppSharePreference putBbsMsgNum(String userId, int num) {
        editor.putInt("bbs_new_msg" + userId, num);
        editor.commit();
        return this;
    }

    public AppSharePreference putPrizeViewTime(String time) {
        editor.putString("prize_view_time", time);
        editor.commit();
        return this;
    }

    /*
     * 获取推荐分享界面显示的时间
     */
    public String getPrizeViewTime() {
        return sp.getString("prize_view_time", "");
    }

    public AppSharePreference putPrizeViewValue(double value) {
        // Stored as text through string concatenation, e.g. 12.5 becomes "12.5", which
        // getPrizeViewValue parses back.
        editor.putString("prize_view_value", value + "");
        editor.commit();
        return this;
    }

    public boolean getIsBackUp() {
        return sp.getBoolean("net_back_up", false);
    }

    public AppSharePreference putIsBackUp(boolean isBackUp) {
        editor.putBoolean("net_back_up", isBackUp);
        editor.commit();
        return this;
    }

    /**
     * 获取推荐分享界面显示的金额
     */
    public double getPrizeViewValue() {
        // Parses the stored text; with nothing saved, the default "0" gives 0.0. A non-numeric
        // string under this key makes parseDouble throw NumberFormatException.
        return Double.parseDouble(sp.getString("prize_view_value", "0"));
    }

    public int getBbsMsgNum(String userId) {
        return sp.getInt("bbs_new_msg" + userId, 0);
    }

    /**
     * 注销
     *
     * @return
     */
    public void loginOut() {
        // Order matters here. putUserId commits, putAppToken only stages the empty token, and
        // putLoginState's commit then writes that token too. The password is cleared only when
        // remember-password is off. The final apply writes anything still staged.
        putUserId("");
        putAppToken("");
        putLoginState(false);
        if (!getIsRemPwd()) { // 不记住密码
            putPassword("");
        }
        editor.apply();
    }

    /**
     * 保存int值
     *
     * @param key
     * @param value
     */
    public void putIntValue(String key, int value) {
        // Writes any int key through the shared editor, and the commit also writes whatever else
        // was staged with it.
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存boolean值
     *
     * @param key
     * @param value
     */
    public void putBooleanValue(String key, boolean value) {
        // Swaps in a fresh editor before writing. Edits staged on the previous editor and not yet
        // committed are no longer reached by later commit or apply calls through this object.
        editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as false; getIntValue likewise reads a missing key as 0.
     */
    public boolean getBooleanValue(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * 获取int值
     *
     * @param key
     * @return
     */
    public int getIntValue(String key) {
        return sp.getInt(key, 0);
    }

    public void apply() {
        // Writes everything staged on the shared editor asynchronously, including values from the
        // non-committing putters.
        editor.apply();
    }

    @Override
    public String toString() {
        // The text is built from getAppToken, so the stored token appears in the result.
        return "AppSharePreference{" +
                "app_token" + getAppToken() + "}";
    }

    public AppSharePreference putRName(String rName) {
        editor.putString("rname", rName);
        editor.commit();
        return this;
    }

    public String getRName() {
        return sp.getString("rname", "");
    }

    public AppSharePreference putIndexPopupFlag(String indexPopupFlag) {
        editor.putString("indexpopupflag", indexPopupFlag);
        editor.commit();
        return this;
    }

    public String getIndexPopupFlag() {
        return sp.getString("indexpopupflag", "");
    }

    public AppSharePreference putShaiRatio(String shaiRatio) {
        editor.putString("shai_ratio", shaiRatio);
        editor.commit();
        return this;
    }

    public String getShaiRatio() {
        // Default "5" is returned as a string when nothing is stored; getShaiState likewise
        // defaults to "1".
        return sp.getString("shai_ratio", "5");
    }

    public AppSharePreference putShaiState(String shaiState) {
        editor.putString("shai_state", shaiState);
        editor.commit();
        return this;
    }

    public String getShaiState() {
        return sp.getString("shai_state", "1");
    }

    public AppSharePreference putIsShai(boolean isShai) {
        editor.putBoolean("isshai", isShai);
        editor.commit();
        return this;
    }

    public boolean getIsShai() {
        // Defaults to true until a value is stored.
        return sp.getBoolean("isshai", true);
    }

    public AppSharePreference putDetailJson(String darenDetailStr) {
        editor.putString("detail_shai", darenDetailStr);
        editor.commit();
        return this;
    }

    public String getDetailJson() {
        return sp.getString("detail_shai", "");
    }

    public AppSharePreference putIndexAction(int action) {
        editor.putInt("index_action", action);
        editor.commit();
        return this;
    }

    public int getIndexAction() {
        return sp.getInt("index_action", 0);
    }

    public AppSharePreference putStoreSettingFlag(int flag) {
        editor.putInt("storesetting_flag", flag);
        editor.commit();
        return this;
    }

    public int getStoreSettingFlag() {
        return sp.getInt("storesetting_flag", 0);
    }

    public AppSharePreference putIsTips(boolean isTips) {
        editor.putBoolean("istips", isTips);
        editor.commit();
        return this;
    }

    public boolean getIsTips() {
        return sp.getBoolean("istips", false);
    }

    public AppSharePreference putCookie(String rName) {
        // Staged only; the value reaches storage with the next commit or apply on the shared
        // editor.
        editor.putString("cookie", rName);
        return this;
    }

    public String getCookie() {
        return sp.getString("cookie", "");
    }
}
