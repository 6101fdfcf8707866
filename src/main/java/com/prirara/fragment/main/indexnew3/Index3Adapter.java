/*
 * Renders a sectioned home-feed list through the BaseMultiItemQuickAdapter library. Each
 * Index3MultBean carries an item type; the constructor maps each type to a layout, and convert
 * fills the matching view holder from the single bean that item wraps. Header rows only set a name
 * in the shared item_title layout. Content rows bind articles, prize news, shared recommendations
 * and group-buy projects, and attach click listeners that start web or detail activities through
 * mContext. Two private helpers turn a pass-code string and a game id into display text for the
 * recommendation rows.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.project.ProjectActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.bean.TradeBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.util.DateUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.PicassoUtils;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Keeps no state of its own beyond the library's data list and mContext, so every row is rebuilt
 * from its bean on each bind.
 */
public class Index3Adapter extends BaseMultiItemQuickAdapter<Index3MultBean, BaseViewHolder> {
    public Index3Adapter(List<Index3MultBean> data) {
        super(data);
        // The four header types share item_title and differ only in which head bean supplies
        // tv_name; an item type with no addItemType entry here has no layout to inflate.
        addItemType(Index3MultBean.INFO_HEADER, R.layout.item_title);
        addItemType(Index3MultBean.INFO_CONTENT, R.layout.item_index3_hot);
        addItemType(Index3MultBean.DJ_HEADER, R.layout.item_title);
        addItemType(Index3MultBean.DJ_CONTENT, R.layout.item_index3_dj);
        addItemType(Index3MultBean.SHAI_HEADER, R.layout.item_title);
        addItemType(Index3MultBean.SHAI_CONTENT, R.layout.item_index3_shai);
        addItemType(Index3MultBean.HM_HEADER, R.layout.item_title);
        addItemType(Index3MultBean.HM_CONTENT, R.layout.item_index3_hm);
    }

    @Override
    protected void convert(BaseViewHolder helper, Index3MultBean item) {
        // Called for each bound position; views are recycled, so every case sets its texts,
        // visibilities and listeners again rather than relying on earlier values.
        switch (item.getItemType()) {
            case Index3MultBean.INFO_HEADER:
                helper.setText(R.id.tv_name, item.getHotHeadBean().getName());
                break;
            case Index3MultBean.INFO_CONTENT:
                String pubdate = item.getHotContentBean().getPubdate();
                // Both strings are cut to their first 10 characters, the date part, before
                // PublicMethod.getDataLong builds the time label from today and the publish date,
                // so pubdate needs at least 10 characters or substring throws.
                helper.setText(R.id.tv_time, PublicMethod.getDataLong(DateUtil.getCurrentDateTime().substring(0, 10), pubdate.substring(0, 10)));
                String litpic = ProtocolConfig.getInfoImage(item.getHotContentBean().getLitpic());
                PicassoUtils.loadImageViewHolder(mContext, litpic, R.drawable.ic_info_launch, (ImageView) helper.getView(R.id.iv));
                helper.setText(R.id.tv_big_title, item.getHotContentBean().getTitle());
                helper.setText(R.id.tv_content, item.getHotContentBean().getDescription());
                helper.setText(R.id.tv_gtype, item.getHotContentBean().getTypename());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an
                // Activity context.
                helper.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle(1);
                    bundle.putString("title", "店彩管理");
                    String url = ProtocolConfig.getInfoDetail(item.getHotContentBean().getUrl());
                    bundle.putString("url", url);
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });
                break;
            case Index3MultBean.DJ_HEADER:
                helper.setText(R.id.tv_name, item.getDjHeadBean().getName());
                break;
            case Index3MultBean.DJ_CONTENT:
                // The title uses the token "mark" as a highlight delimiter: even-indexed pieces
                // are followed by an opening red font tag and odd ones by a closing tag, e.g. "A
                // markBmark C" splits to ["A ", "B", " C"] and colours only "B". An empty title
                // leaves sb empty.
                StringBuilder sb = new StringBuilder();
                if (StringUtil.isNotEmpty(item.getDjContentBean().getTitle())) {
                    String[] split = item.getDjContentBean().getTitle().split("mark");
                    for (int i = 0; i < split.length; i++) {
                        if (i % 2 == 0) {
                            sb.append(split[i]);
                            sb.append("<font color='#f3433b'>");
                        } else {
                            sb.append(split[i]);
                            sb.append("</font>");
                        }
                    }
                }

                String shorttitle = item.getDjContentBean().getShorttitle();
                // All three fields are reset to "--" first, so a missing shorttitle, or one that
                // splits into anything but 2 or 3 parts, shows placeholders instead of a recycled
                // row's values.
                helper.setText(R.id.tv_jiangjin, "--").setText(R.id.tv_gtype, "--").setText(R.id.tv_jiangji, "--");
                helper.setText(R.id.tv_content, Html.fromHtml(sb.toString()));
                if (StringUtil.isNotEmpty(shorttitle)) {
                    // Slash-separated parts go to tv_jiangjin, tv_gtype and tv_jiangji in that
                    // order; with only two parts tv_jiangji keeps "--".
                    String[] split = shorttitle.split("/");
                    if (split.length == 3) {
                        helper.setText(R.id.tv_jiangjin, split[0]).setText(R.id.tv_gtype, split[1]).setText(R.id.tv_jiangji, split[2]);
                    } else if (split.length == 2) {
                        helper.setText(R.id.tv_jiangjin, split[0]).setText(R.id.tv_gtype, split[1]);
                    }
                }
                helper.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "大奖资讯");
                    // WEB_ROOT is prefixed directly to the relative url, whereas info rows build
                    // theirs through getInfoDetail.
                    String url = ProtocolConfig.WEB_ROOT + item.getDjContentBean().getUrl();
                    bundle.putString("url", url);
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                });
                break;
            case Index3MultBean.SHAI_HEADER:
                helper.setText(R.id.tv_name, item.getShaiHeadBean().getName());
                break;
            case Index3MultBean.SHAI_CONTENT:
                // An empty user id shows default_user straight away; otherwise the head image for
                // ProtocolConfig.TYPE_100 loads with default_user as both placeholder and error
                // image.
                if (StringUtil.isEmpty(item.getShaiContentBean().getUserid())) {
                    Picasso.with(mContext).load(R.drawable.default_user).into((ImageView) helper.getView(R.id.ci_userhead));

                } else {
                    Picasso.with(mContext).load(ProtocolConfig.getHeadImgUrl(item.getShaiContentBean().getUserid(), ProtocolConfig.TYPE_100)).placeholder(R.drawable.default_user).error(R.drawable.default_user).into((ImageView) helper.getView(R.id.ci_userhead));
                }
                // Both come as strings; tv_huibao later shows preprofit / money rounded, e.g.
                // 350.0 / 100 = 3.5, which Math.round makes 4, shown as 4倍.
                double preprofit = Double.parseDouble(item.getShaiContentBean().getIpreprofit());
                int money = Integer.parseInt(item.getShaiContentBean().getMoney());
                //胜率
                String yl = "--";
                try {
                    // zhanji must split on 中 into exactly two parts; the integer after it times
                    // 100, divided by 7 in integer maths, gives the rate, e.g. "7中5" gives 500 / 7
                    // = 71, shown as 71%. Any other shape keeps "--", and a non-numeric tail is
                    // caught and also keeps "--".
                    if (item.getShaiContentBean().getZhanji().split("中").length == 2) {
                        int i = Integer.parseInt(item.getShaiContentBean().getZhanji().split("中")[1]);
                        int m = i * 100 / 7;//计算概率
                        yl = m + "%";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String gtype = getTypeName(item.getShaiContentBean().getGid());//彩种类型
                String tags = getRecommonType(item.getShaiContentBean().getCodes());//过关类型

                //已跟
                int iii = Integer.parseInt(item.getShaiContentBean().getViews()) - Integer.parseInt(item.getShaiContentBean().getBuySelfMoney());
                int i = iii < 0 ? 0 : iii;
                helper.setText(R.id.tv_username, item.getShaiContentBean().getNickid());
                helper.setText(R.id.tv_slogan, item.getShaiContentBean().getCdesc());
                helper.setText(R.id.tv_shenglv, yl);
                helper.setText(R.id.tv_gtype, gtype);
                helper.setText(R.id.tv_buyself, item.getShaiContentBean().getBuySelfMoney());
                helper.setText(R.id.tv_yigen, "" + i);
                helper.setText(R.id.tv_huibao, Math.round(preprofit / money) + "倍");
                helper.setText(R.id.tv_guoguan, tags);
                // The row opens RecProjectNActivity with gameid and planid (as "hid"), while the
                // avatar alone opens RecUserNActivity for the user id.
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, RecProjectNActivity.class);
                    intent.putExtra("game_id", item.getShaiContentBean().getGameid());
                    intent.putExtra("hid", item.getShaiContentBean().getPlanid());
                    mContext.startActivity(intent);
                });
                helper.getView(R.id.ci_userhead).setOnClickListener(v -> {
                    Intent intent=new Intent(mContext, RecUserNActivity.class);
                    intent.putExtra("user_id",item.getShaiContentBean().getUserid());
                    mContext.startActivity(intent);
                });

                // tv_wen shows only when itype is 1, and redPacketImg only when hasred is exactly
                // "1"; both branches set visibility so recycled rows don't keep a stale state.
                if (item.getShaiContentBean().getItype() == 1) {
                    helper.getView(R.id.tv_wen).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_wen).setVisibility(View.GONE);
                }

                ViewUtil.setViewVisible("1".equals(item.getShaiContentBean().getHasred()), helper.getView(R.id.redPacketImg));

                break;
            case Index3MultBean.HM_HEADER:
                helper.setText(R.id.tv_name, item.getHmHeadBean().getName());
                break;
            case Index3MultBean.HM_CONTENT:
                // Same avatar rule as the recommendation rows, keyed on this project's user id.
                if (StringUtil.isEmpty(item.getHmContentBean().getUserid())) {
                    Picasso.with(mContext).load(R.drawable.default_user).into((ImageView) helper.getView(R.id.ci_userhead));

                } else {
                    Picasso.with(mContext).load(ProtocolConfig.getHeadImgUrl(item.getHmContentBean().getUserid(), ProtocolConfig.TYPE_100)).placeholder(R.drawable.default_user).error(R.drawable.default_user).into((ImageView) helper.getView(R.id.ci_userhead));
                }
                helper.setText(R.id.tv_username, item.getHmContentBean().getCnickid());
                helper.setText(R.id.tv_jindu, item.getHmContentBean().getJindu() + "%");
                ProgressBar progressbar = helper.getView(R.id.progressbar);
                //------------------代码处理进度条--------------------
                progressbar.setMax(100);
                // Primary progress is jindu; secondary stacks the pnum share of nums (rounded
                // percent) on top, capped at 100. E.g. jindu 60 with pnum 30 of nums 100 gives 30,
                // so secondary 90; with jindu 80 the sum 110 is capped to 100.
                int jinDuVal = item.getHmContentBean().getJindu();
                int baoDiVal = (int) Math.round(item.getHmContentBean().getPnum() * 100d / item.getHmContentBean().getNums());
              progressbar.setSecondaryProgress(jinDuVal+baoDiVal<=100?(item.getHmContentBean().getJindu() + (int) Math.round(item.getHmContentBean().getPnum() * 100d / item.getHmContentBean().getNums())):100);
                progressbar.setProgress(item.getHmContentBean().getJindu());
                //-------------代码处理进度条------------------------

                int baoDi = (int) Math.round(item.getHmContentBean().getPnum() * 100d / item.getHmContentBean().getNums());
                if (baoDi == 0) {
                    helper.setText(R.id.tv_info, DisplayUtil.getSpanned(DisplayUtil.getGreyString(GameConfig.getGameName(item.getHmContentBean().getGameId())) + " / " +
                            DisplayUtil.getBlackString("已跟" + item.getHmContentBean().getViews() + "人")));
                } else {
                    helper.setText(R.id.tv_info, DisplayUtil.getSpanned(DisplayUtil.getGreyString(GameConfig.getGameName(item.getHmContentBean().getGameId())) + " / "
                            + DisplayUtil.getBlueString("保底" + baoDi + "%") + " / "
                            + DisplayUtil.getBlackString("已跟" + item.getHmContentBean().getViews() + "人")
                    ));
                }

                helper.setText(R.id.hm_money, "¥" + item.getHmContentBean().getMoney());

                // lnum is rendered black and followed by the 剩余 label.
                helper.setText(R.id.hm_left_money, DisplayUtil.getSpanned(
                        DisplayUtil.getBlackString("" + item.getHmContentBean().getLnum()) + " 剩余"
                ));

                helper.itemView.setOnClickListener(v -> {
                    // ProjectActivity.screenFor chooses the activity class from the game id, and
                    // the TradeBean passes gid plus cprojid as hid under "key_trade".
                    Intent intent = new Intent(mContext, ProjectActivity.screenFor(item.getHmContentBean().getGameId()));
                    TradeBean bean = new TradeBean();
                    bean.setGid(item.getHmContentBean().getGameId());
                    bean.setHid(item.getHmContentBean().getCprojid());
                    intent.putExtra("key_trade", bean);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });
                // Tapping the name, not the row, opens HMZhanjiActivity with name, user id, game
                // id and aunum under the SystemConfig keys.
                helper.getView(R.id.tv_username).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HMZhanjiActivity.class);
                    intent.putExtra(SystemConfig.USER_NAME, item.getHmContentBean().getCnickid());
                    intent.putExtra(SystemConfig.USER_ID, item.getHmContentBean().getUserid());
                    intent.putExtra(SystemConfig.GAME_TYPE, item.getHmContentBean().getGameId());
                    intent.putExtra(SystemConfig.HM_AUNUM, item.getHmContentBean().getAunum());
                    mContext.startActivity(intent);
                });
                break;
        }
    }

    /**
     * 根据过关串显示过关方式
     * 2*1|1*1|1*1|1*1|1*1|
     */
    private String getRecommonType(String codes) {
        // Takes the text after the last "|", turns "*" into 串 and "1串1" into 单关, e.g. "2*1|1*1"
        // gives "1*1" then 单关; codes without any "|" get the fixed 优化过关 label.
        if (codes.contains("|")) {
            return codes.substring(codes.lastIndexOf("|") + 1, codes.length()).replace("*", "串").replaceAll("1串1", "单关");
        } else {
            return "优化过关";
        }
    }

    /**
     * 根据彩种类型，获取彩种名称
     *
     * @param type 彩种编号
     */
    private String getTypeName(String type) {
        // Several ids share one display name, e.g. 90 to 93, 70 and 72 all give 竞彩足球; any id not
        // listed shows "--".
        switch (type) {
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
                return "北京单场";
            case "90":
            case "91":
            case "92":
            case "93":
            case "70":
            case "72":
                return "竞彩足球";
            case "94":
            case "95":
            case "96":
            case "97":
            case "71":
                return "竞彩篮球";
            case "98":
            case "99":
                return "冠亚军";
            case "50":
                return "大乐透";
            case "53":
                return "排列三";
            case "51":
                return "七星彩";
            case "52":
                return "排列五";
            default:
                return "--";
        }
    }
}
