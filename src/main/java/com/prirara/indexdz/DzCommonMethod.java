/*
 * Static lookups that turn server codes into Chinese display text and bank resources for the bet
 * screens. They hold no state, so they can be called from anywhere. Each one switches on a String,
 * so a null argument throws NullPointerException unless the method catches it.
 */
package com.prirara.indexdz;

import com.elvito.caiyou.R;

public class DzCommonMethod {

    /**
     * Maps a play code to its label, and unknown codes come back unchanged; for example, "SPF"
     * gives 胜平负 and "XYZ" gives "XYZ".
     */
    public static String getNameChFromEn(String name){
        switch (name) {
            case "SPF":
                return "胜平负";
            case "RSPF":
                return "让球";
            case "CBF":
                return "猜比分";
            case "JQS":
                return "进球数";
            case "BQC":
                return "半全场";
            case "SF":
                return "胜负";
            case "RFSF":
                return "让分";
            case "SFC":
                return "胜分差";
            case "DXF":
                return "大小分";
            case "SXP":
                return "上下单双";
            default:
                return name;
        }
    }

    /**
     * Maps a two-digit game type id to its name; unknown ids give "--", and "98" and "99" share
     * one label.
     */
    public static String getTypeNameCh(String typeid){
        switch (typeid) {
            case "01":
                return "双色球";
            case "03":
                return "福彩3D";
            case "50":
                return "大乐透";
            case "51":
                return "七星彩";
            case "52":
                return "排列五";
            case "53":
                return "排列三";

            case "80":
                return "胜负彩";
            case "81":
                return "任选九";
            case "82":
                return "进球彩";
            case "83":
                return "半全场";
            case "84":
                return "胜负过关";
            case "85":
                return "北单让球";
            case "86":
                return "北单猜比分";
            case "87":
                return "北单半全场";
            case "88":
                return "上下单双";
            case "89":
                return "北单进球数";
            case "90":
                return "竞足胜平负";
            case "70":
                return "竞足混合";
            case "72":
                return "竞足让球";
            case "91":
                return "竞足猜比分";
            case "92":
                return "竞足半全场";
            case "93":
                return "竞足进球数";
            case "71":
                return "竞篮混合";
            case "94":
                return "竞篮胜负";
            case "95":
                return "竞篮让分";
            case "96":
                return "竞篮胜分差";
            case "97":
                return "竞篮大小分";
            case "98":
            case "99":
                return "冠亚军";
            default:
                return "--";
        }
    }

    /**
     * With only a default branch, every non-null card type returns 线下.
     */
    public static String getBanktype(String cardType){
        switch (cardType) {
            default:
                return "线下";
        }
    }

    /**
     * Always resolves to the generic card icon; the catch also covers a null bankid, which throws
     * in the switch and still yields that icon.
     */
    public static int getBankPic(String bankid){
        int res=R.drawable.ic_bank_card;
        try {
            switch (bankid) {
                default:
                    res = R.drawable.ic_bank_card;
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            res = R.drawable.ic_bank_card;
        }
        return res;
    }
}
