/*
 * Fills one list row per recommended betting plan: the buyer's own stake, a count floored at zero,
 * a shortened end time, a record prefix with a payout multiple, the game and pass type, the
 * description, avatar, nickname and two badges. Taps on the whole row or the follow button open
 * the plan detail screen, and taps on the avatar open the user screen. Numeric fields arrive as
 * strings and are parsed here. Any exception while filling a row is caught and printed, and the
 * rest of that row is skipped.
 */
package com.prirara.activity.shareproject;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.RecommendBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GenGDAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    public GenGDAdapter(@Nullable List<RecommendBean> data) {
        super(R.layout.item_gengd_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        try {
            if (item != null) {
                helper.setText(R.id.tv_zigou, DisplayUtil.getSpanned("自购 " + DisplayUtil.getRedString(item.getBuySelfMoney() + "元")));
                // Views minus own stake, floored at zero: views "120" and stake "50" show 70,
                // while views "30" and stake "50" show 0.
                int singleNum = Integer.parseInt(item.getViews())-Integer.parseInt(item.getBuySelfMoney());
                if (singleNum<0){
                    singleNum = 0;
                }
                helper.setText(R.id.tv_single,""+singleNum);
                helper.setText(R.id.tv_buynum, item.getBuynum());
                String endTime = item.getEndtime();
                // Text longer than five characters loses its first five, then dashes become
                // slashes: "abcde1-2 3" becomes "1/2 3".
                if (endTime.length()>5){
                    endTime = endTime.substring(5,endTime.length());
                }
                endTime = endTime.replaceAll("-","/");
                helper.setText(R.id.tv_time, endTime);
                double allbonus = Double.parseDouble(item.getIpreprofit());
                int money = Integer.parseInt(item.getMoney());
                String start = "";
                // The fragments store zhanji as "7中" plus a count, so splitting on 中 gives two
                // parts only when that count is non-empty; an empty count gives one part and no
                // prefix.
                if (item.getZhanji().split("中").length == 2) {
                    start = "近" + DisplayUtil.getBlueString("7") + "中"
                            + DisplayUtil.getRedString(item.getZhanji().split("中")[1]) + " / ";
                }


                // The multiple is expected profit over stake, rounded to the nearest whole number:
                // 250 over 100 is 2.5 and shows 3.
                Spanned spanned = DisplayUtil.getSpanned(start + String.valueOf(Math.round(allbonus / money)) + "倍回报");
                helper.setText(R.id.tv_info1, spanned);

                helper.setText(R.id.tv_info2, getTypeName(item.getGid()) + getRecommonType(item.getCodes()));

                helper.setText(R.id.tv_desc, item.getCdesc());

                // With no user id the default avatar is loaded directly; otherwise the head image
                // URL is loaded, showing the default image while loading and on error.
                if (StringUtil.isEmpty(item.getUserid())) {
                    Picasso.with(mContext).load(R.drawable.default_user).into((ImageView) helper.getView(R.id.ci_userhead));
                } else {
                    Picasso.with(mContext)
                            .load(ProtocolConfig.getHeadImgUrl(item.getUserid(), ProtocolConfig.TYPE_100))
                            .placeholder(R.drawable.default_user)
                            .error(R.drawable.default_user)
                            .into((ImageView) helper.getView(R.id.ci_userhead));
                }
                helper.setText(R.id.tv_username, item.getNickid());

                // The whole row and the follow button below start the same detail screen with the
                // same game_id and hid extras.
                helper.itemView.setOnClickListener(v -> {

                    Intent intent = new Intent(mContext, RecProjectNActivity.class);
                    intent.putExtra("game_id", item.getGameid());
                    intent.putExtra("hid", item.getPlanid());
                    mContext.startActivity(intent);
                });
                helper.getView(R.id.ci_userhead).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, RecUserNActivity.class);
                    intent.putExtra("user_id", item.getUserid());
                    mContext.startActivity(intent);
                });
                helper.getView(R.id.tv_gengdan).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, RecProjectNActivity.class);
                    intent.putExtra("game_id", item.getGameid());
                    intent.putExtra("hid", item.getPlanid());
                    mContext.startActivity(intent);
                });
                // Both badges are set on every bind because row holders are recycled: tv_wen shows
                // only for itype 1, and the red packet icon only when hasred is exactly "1".
                if (item.getItype() == 1) {
                    helper.getView(R.id.tv_wen).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_wen).setVisibility(View.GONE);
                }
                ViewUtil.setViewVisible("1".equals(item.getHasred()),helper.getView(R.id.redPacketImg));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String caculateTime(String st, String end) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date starttime = null;
        Date endtime = null;
        long xs = 0;
        long fz = 0;
        long m = 0;
        long ms = 0;


        try {
            starttime = df.parse(st);
            endtime = df.parse(end);
            m = endtime.getTime() - starttime.getTime();
            ms = m % (1000 * 60 * 60 * 24);
            xs = ms / (1000 * 60 * 60) + m / (1000 * 60 * 60 * 24) * 24;

            ms = m % (1000 * 60 * 60);
            fz = ms / (1000 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
            return end;
        }
        return xs + "小时" + fz + "分";
    }


    /**
     * Maps a game id string to its display label. Several ids share one label, and unknown ids
     * give "--". A null id throws from the string switch, which convert catches.
     */
    private String getTypeName(String gid) {
        switch (gid) {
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
            case "85":
            case "86":
            case "87":
            case "88":
            case "89":
                return "北单";
            case "70":
            case "90":
            case "72":
            case "91":
            case "92":
            case "93":
                return "竞足";
            case "71":
            case "94":
            case "95":
            case "96":
            case "97":
                return "竞篮";
            case "98":
            case "99":
                return "冠亚军";
            default:
                return "--";
        }
    }

    /**
     * Keeps the text after the last "|", turns "*" into 串, then 1串1 into 单关: "x|2*1" gives " /
     * 2串1" and "x|1*1" gives " / 单关". Codes without "|" get "/优化过关", which has no leading space.
     */
    private String getRecommonType(String codes) {
        if (codes.contains("|")) {
            codes = codes.substring(codes.lastIndexOf("|") + 1, codes.length());
            codes = codes.replace("*", "串");
            return " / " + codes.replaceAll("1串1","单关");
        } else {
            return "/优化过关";
        }
    }

}
