/*
 * Shopping cart of CastCode bets that totals bet counts and money and shows them in two TextViews.
 * Money is the sum of each code's money multiplied by pids and muls, while the bet count is never
 * multiplied. getCastCode joins every code's cast string for submission. setCartTextView and
 * setTotalMoneyTextView must be called before showCodeNums or clearGameCode, because both write to
 * those views.
 */
package com.prirara.cart;

import android.text.Html;
import android.widget.TextView;

import com.prirara.base.CastCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CodeListCart {

    /**
     * Codes stay in insertion order, and the positional get and remove methods index into this
     * list.
     */
    List<CastCode> codes = new ArrayList<CastCode>();

    TextView cartTextView;// 购物车上面的数字
    TextView totalMoneyTextView;// 显示购物车总金额和总注数

    /**
     * pids and muls both start at 1, so by default they leave the money total unchanged.
     */
    int pids = 1;// 方案份数
    int muls = 1;// 方案倍数

    public List<CastCode> getCodes() {
        return codes;
    }

    public void setCodes(List<CastCode> codes) {
        this.codes = codes;
    }

    public void putGameCode(List<CastCode> cs) {
        codes.addAll(cs);
    }

    public void putGameCode(CastCode cs) {
        codes.add(cs);
    }

    /**
     * Removes by index, so later entries shift down by one; an index outside 0 to size-1 throws.
     */
    public void removeGameCode(int postion) {
        codes.remove(postion);
    }

    /**
     * Clearing refreshes the views, so the displayed count drops to 0 and the total to 0.
     */
    public void clearGameCode() {
        codes.clear();
        showCodeNums();// 清空后刷新界面
    }

    public void setPids(int pids) {
        this.pids = pids;
    }

    public int getPids() {
        return pids;
    }

    public void setMuls(int muls) {
        this.muls = muls;
    }

    public int getMuls() {
        return muls;
    }

    public void setCartTextView(TextView cartTextView) {
        this.cartTextView = cartTextView;
    }

    public void setTotalMoneyTextView(TextView totalMoneyTextView) {
        this.totalMoneyTextView = totalMoneyTextView;
    }

    public int getSize() {
        return codes.size();
    }

    public boolean hasCode() {
        return codes.size() > 0 ? true : false;
    }

    public CastCode getGameCode(int position) {
        return codes.get(position);
    }

    /**
     * 查询注数
     */
    public int getZhushu() {
        // Sums each code's own bet count; pids and muls are not applied here.
        int zhushu = 0;
        for (CastCode code : codes) {
            zhushu += code.getZhushu();
        }
        return zhushu;
    }

    /**
     * 查询金额
     */
    public int getMoney() {
        int money = 0;
        for (CastCode code : codes) {
            money += code.getMoney();
        }
        // Example: two codes worth 2 and 4 with pids 1 and muls 3 give (2+4)*1*3 = 18.
        money = money * pids * muls;
        return money;
    }

    /**
     * 显示投注注数和金额
     */
    public void showCodeNums() {

        // Recomputes everything from the list on each call, so the views show the current state
        // after any change to the codes.
        int nums = 0;
        int zhushu = 0;
        int money = 0;
        for (CastCode code : codes) {
            nums++;
            zhushu += code.getZhushu();
            money += code.getMoney();
        }

        // The badge shows the number of codes, not the total bet count.
        cartTextView.setText(String.valueOf(nums));
        StringBuffer sb = new StringBuffer();
        sb.append("共<font color='red'>").append(zhushu).append("</font>注 ");
        // Applies the same pids and muls multiplier as getMoney, so the displayed sum matches it.
        sb.append("<font color='red'>").append(money * pids * muls).append("</font>元");
        totalMoneyTextView.setText(Html.fromHtml(sb.toString()));
    }

    /**
     * 购物车里面号码的字符串
     */
    public String getCastCode() {
        // Each code's cast string is followed by ";", giving for example "a;b;".
        StringBuffer sb = new StringBuffer();
        for (CastCode code : codes) {
            sb.append(code.getCodeToCast());
            sb.append(";");
        }
        String str = sb.toString();
        // Strips the final separator, so "a;b;" becomes "a;b"; an empty cart yields an empty
        // string.
        if (str.endsWith(";")) {
            str = str.substring(0, str.lastIndexOf(";"));
        }
        return str;
    }

    @Override
    public String toString() {
        return "CodeListCart{" +
                "codes=" + codes +
                ", cartTextView=" + cartTextView +
                ", totalMoneyTextView=" + totalMoneyTextView +
                ", pids=" + pids +
                ", muls=" + muls +
                '}';
    }
}
