/*
 * Binds a ranked list of RecommendBean entries into rows of the item_redpeople_new layout for a
 * RecyclerView. refresh swaps the backing list and redraws everything. convert then fills each row
 * with a rank badge, amounts from calculateJJ and caculateMulity, a type label from getTypeName
 * and getRecommonType, an avatar loaded with Picasso, and click handlers that open a plan page or
 * a user page. The bean's string fields are parsed at bind time, so bad data shows as "--" or as a
 * half-filled row rather than as an error.
 */
package com.prirara.adapter.recommend;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.bean.RecommendBean;
import com.prirara.bridge.recommon.GoRecCustomOnClickListener;
import com.prirara.bridge.recommon.GoRecProjectDetailOnClickListener;
import com.prirara.bridge.recommon.HeadViewOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedProjectAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    private GoRecCustomOnClickListener goRecCustomOnClickListener;
    private HeadViewOnClickListener headViewOnClickListener;
    private GoRecProjectDetailOnClickListener goRecProjectDetailOnClickListener;
    AppSharePreference appSp;

    public RedProjectAdapter(@Nullable List<RecommendBean> data) {
        super(R.layout.item_redpeople_new, data);
    }

    /**
     * Replaces the list reference itself rather than copying it, so later changes to the caller's
     * list show on the next redraw; appSp is kept alongside it. notifyDataSetChanged rebinds every
     * visible row.
     */
    public void refresh(List<RecommendBean> data, AppSharePreference appSp) {
        this.mData = data;
        this.appSp = appSp;
        notifyDataSetChanged();
    }

    public void setGoRecCustomOnClickListener(GoRecCustomOnClickListener goRecCustomOnClickListener) {
        this.goRecCustomOnClickListener = goRecCustomOnClickListener;
    }

    public void setHeadViewOnClickListener(HeadViewOnClickListener headViewOnClickListener) {
        this.headViewOnClickListener = headViewOnClickListener;
    }

    public void setGoRecProjectDetailOnClickListener(GoRecProjectDetailOnClickListener goRecProjectDetailOnClickListener) {
        this.goRecProjectDetailOnClickListener = goRecProjectDetailOnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        // A parse failure in the amounts, such as a non-numeric views or money string, leaves
        // those amounts as "--" and the rest of this row is still bound.
        try {
            if (item != null) {
                // Rank comes from the row's layout position, so it follows list order: position 0
                // is first place.
                int position = helper.getLayoutPosition();

                switch (position) {
                    case 0:
                        // Each branch sets the visibility of both iv_number and tv_number because
                        // rows are recycled; a row that last showed a medal image must hide it
                        // when reused for rank four or lower.
                        helper.getView(R.id.iv_number).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_number).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_number, R.drawable.ic_bonus_list_one);
                        break;
                    case 1:
                        helper.getView(R.id.iv_number).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_number).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_number, R.drawable.ic_bonus_list_two);
                        break;
                    case 2:
                        helper.getView(R.id.iv_number).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_number).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_number, R.drawable.ic_bonus_list_three);
                        break;
                    default:
                        helper.getView(R.id.iv_number).setVisibility(View.GONE);
                        helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
                        // Ranks past the third are shown as one-based text: position 3 shows "4".
                        helper.setText(R.id.tv_number, (position+1) + "");
                        break;
                }

                helper.setText(R.id.tv_zigou, item.getBuySelfMoney());

                // These are reset to "--" before the inner try so a recycled row never keeps the
                // previous item's amounts when parsing fails part way.
                helper.setText(R.id.tv_single, "--");
                helper.setText(R.id.tv_jiangjin, "--");
                helper.setText(R.id.tv_info1, "--");
                try {

                // Views minus the self-bought amount, clamped to zero: views "100" and
                // buySelfMoney "120" give -20, which is shown as 0.
                int singleMoney = Integer.parseInt(item.getViews()) - Integer.parseInt(item.getBuySelfMoney());
                if (singleMoney<0) singleMoney= 0;
                helper.setText(R.id.tv_single, singleMoney + "");

                // Drops the first five characters and turns dashes into slashes, so an end time
                // shaped like yyyy-MM-dd HH:mm shows as MM/dd HH:mm. Strings of five characters or
                // fewer are kept whole apart from the dash swap.
                helper.setText(R.id.tv_time, (item.getEndtime().length() > 5 ? item.getEndtime().substring(5) : item.getEndtime()).replaceAll("-", "/"));

                int jiangjin = calculateJJ(item.getBonus(), item.getViews(), item.getMoney());
                helper.setText(R.id.tv_jiangjin, "￥" + jiangjin);

                // yl and moneyBuy are parsed but not shown; a bad ipreprofit or money string still
                // throws here and skips the remaining amounts.
                double yl = Double.parseDouble(item.getIpreprofit());

                int moneyBuy = Integer.parseInt(item.getMoney());

                // For a zhanji of the form "7中5", the split gives two parts and the row reads 近7中5
                // / ratio倍回报. Here the 7 is fixed text and only the part after 中 comes from the
                // data. Any other shape (no 中, a trailing 中, or more than one 中) shows the ratio
                // alone. The ratio is jiangjin over views, formatted by caculateMulity.
                String info1 = item.getZhanji().split("中").length == 2 ?
                        ("近" + DisplayUtil.getBlueString("7") + "中" + DisplayUtil.getRedString(item.getZhanji().split("中")[1])  + " / " + DisplayUtil.getRedString(caculateMulity(jiangjin,Integer.parseInt(item.getViews()))) + "倍回报") : ( caculateMulity(jiangjin,Integer.parseInt(item.getViews())) + "倍回报");

                helper.setText(R.id.tv_info1, DisplayUtil.getSpanned(info1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the inner try, so the type label still appears when the amounts
                // failed. A null gid or null codes throws out to the outer catch instead, which
                // skips the description, avatar and click handlers.
                helper.setText(R.id.tv_info2, getTypeName(item.getGid()) + getRecommonType(item.getCodes()));
                helper.setText(R.id.tv_desc, item.getCdesc());

                // Users without an id get the bundled default image. Otherwise the head image URL
                // built from the user id and TYPE_100 is loaded, with the default image as
                // placeholder and on error.
                if (StringUtil.isEmpty(item.getUserid()))
                    Picasso.with(mContext).load(R.drawable.default_user).into((ImageView) helper.getView(R.id.ci_userhead));
                else
                    Picasso.with(mContext).load(ProtocolConfig.getHeadImgUrl(item.getUserid(), ProtocolConfig.TYPE_100))
                            .placeholder(R.drawable.default_user).error(R.drawable.default_user)
                            .into((ImageView) helper.getView(R.id.ci_userhead));

                helper.setText(R.id.tv_username, item.getNickid());

                // Listeners are set on every bind so a recycled row opens the item it now shows.
                // The row opens the plan page with the game id and plan id; the avatar opens the
                // user page with the user id.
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
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bonus scaled by views per money unit, truncated toward zero: bonus "2.5", views "100" and
     * money "3" give 100 / 3 * 2.5 = 83.33, returned as 83. Any argument that StringUtil judges
     * empty returns 0; non-numeric text throws NumberFormatException to the caller.
     */
    private int calculateJJ(String bonus, String views, String money) {
        if (StringUtil.isNotEmpty(bonus) && StringUtil.isNotEmpty(views) && StringUtil.isNotEmpty(money)) {
            double bounse = Double.parseDouble(bonus);
            double view = Double.parseDouble(views);
            double money2 = Double.parseDouble(money);
            return (int) (view / money2 * bounse);
        } else {
            return 0;
        }
    }

    /**
     * 计算盈利金额
     *
     * @param bonus 奖金
     * @param views 人气
     * @param money 跟买本金/份
     */
    private double calculateYL(String bonus, String views, String money) {
        if (StringUtil.isNotEmpty(bonus) && StringUtil.isNotEmpty(views) && StringUtil.isNotEmpty(money)) {
            double bounse = Double.parseDouble(bonus);
            double view = Double.parseDouble(views);
            double money2 = Double.parseDouble(money);
            double bonus2 = (view / money2 * bounse) - view;
            bonus2 = Math.round(bonus2 * 100);
            bonus2 = bonus2 / 100;
            return bonus2;
        } else {
            return 0;
        }
    }

    /**
     * 计算订单时间
     */
    private String caculateTime(String nowTime, String endTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        try {
            d1 = formatter.parse(nowTime);//定义起始日期
            Date d2 = formatter.parse(endTime);//定义结束日期
            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            hours += days * 24;
            if (hours < 0 || minutes < 0)
                return "已截止";
            String time = "";
            time = hours + "小时" + minutes + "分";
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * Maps a game id string to a short type name. Several ids share one name, and ids not listed
     * give "--". A null gid makes the string switch throw NullPointerException.
     */
    private String getTypeName(String gid) {
        String name = "--";
        switch (gid) {

            case "50":
                name = "大乐透";
                break;
            case "51":
                name = "七星彩";
                break;
            case "52":
                name = "排列五";
                break;
            case "53":
                name = "排列三";
                break;
            case "80":
                name = "胜负彩";
                break;
            case "81":
                name = "任选九";
                break;
            case "82":
                name = "进球彩";
                break;
            case "83":
                name = "半全场";
                break;
            case "84":
            case "85":
            case "86":
            case "87":
            case "88":
            case "89":
                name = "北单";
                break;

            // 竞彩足球
            case "70":
            case "90":
            case "72":
            case "91":
            case "92":
            case "93":
                name = "竞足";
                break;

            // 竞彩篮球
            case "71":
            case "94":
            case "95":
            case "96":
            case "97":
                name = "竞篮";
                break;

            case "98":
            case "99":
                name = "冠亚军";
                break;
        }
        return name;
    }

    /**
     * 获取推荐的玩法
     */
    private String getRecommonType(String codes) {
        // Takes the text after the last | and replaces each * with 串: codes ending "|2*1" yield "
        // / 2串1". Codes without | give an empty string, so nothing is appended to the type name.
        String reStr = "";
        if (codes.contains("|")) {
            reStr = " / " + codes.substring(codes.lastIndexOf("|") + 1, codes.length()).replace("*", "串");
        }
        return reStr;
    }

    /**
     * 计算
     *
     * @param p_amount     方案金额
     */
    private String caculateMulity(int sishuimodney, int p_amount) {
        // Divides the two ints as a float, formats the result to two decimals, then trims trailing
        // zeros: 150 / 100 gives "1.50" then "1.5", 200 / 100 gives "2.00" then "2", and 125 / 100
        // stays "1.25".
        String str = "--";
        try {
            float v = (float) sishuimodney / p_amount;
            DecimalFormat df = new DecimalFormat("0.00");
            str = df.format(v);
            if (str.endsWith(".00"))
                return str.replaceAll("\\.00", "");
            else if (str.endsWith("0")) {
                return str.substring(0, str.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;


    }
}
