/*
 * A ListView adapter that shows one of two lists, chosen by isAttention: user rows from
 * recFanceList when true, or recommended-plan rows from recordList when false. getCount, getItem
 * and getView all branch on the same flag, so the flag and the matching list must change together,
 * which each refresh overload does before notifyDataSetChanged. Every getView call inflates a new
 * view and a new ViewHolder and ignores convertView. Plan rows show values derived from the bean's
 * strings (return multiple, shortened end time, lottery type and pass type), and taps open
 * RecProjectNActivity or RecUserNActivity.
 */
package com.prirara.adapter.recommend;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.bean.RecFansBean;
import com.prirara.bean.RecommendBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecMainAdapter extends BaseAdapter {

    private Context context;
    private List<RecommendBean> recordList;
    private List<RecFansBean> recFanceList;
    private String TAG = "RecMainAdapter";

    /**
     * Must not be null: getCount and getItem unbox it, so a null here throws when the list is
     * first asked for its size.
     */
    private Boolean isAttention = false;

    private AppSharePreference appSp;

    public RecMainAdapter(Context context, List<RecommendBean> recordList,
                          List<RecFansBean> recFanceList, Boolean isAttention,
                          AppSharePreference appSp) {
        this.context = context;
        this.recordList = recordList;
        this.recFanceList = recFanceList;
        this.isAttention = isAttention;
        this.appSp = appSp;
    }

    /**
     * The two overloads differ in boolean versus Boolean as well as list type; both lists erase to
     * List, so that second parameter is what keeps their signatures distinct.
     */
    public void refresh(List<RecFansBean> recFanceList, boolean isAttention) {
        this.recFanceList = recFanceList;
        this.isAttention = isAttention;
        notifyDataSetChanged();
    }

    public void refresh(List<RecommendBean> recordList, Boolean isAttention) {
        this.recordList = recordList;
        this.isAttention = isAttention;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list not chosen by the flag is never read, so it may be stale or empty, but the
        // chosen one must not be null.
        if (isAttention)
            return recFanceList.size();
        else
            return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        if (isAttention)
            return recFanceList.get(position);
        else
            return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The holder is never stored as a tag, so nothing is cached between calls.
        final ViewHolder holder = new ViewHolder();
        if (isAttention) {
            final RecFansBean bean = recFanceList.get(position);
            // Inflating with a null parent means the row root's layout_ attributes are not applied
            // by the inflater.
            view = LayoutInflater.from(context).inflate(R.layout.item_rec_follow, null);
            holder.fancHeadView = (ImageView) view.findViewById(R.id.img_user);
            holder.fancNameTv = (TextView) view.findViewById(R.id.tv_name);
            holder.fancNumTv = (TextView) view.findViewById(R.id.tv_fans);
            holder.fancRenqiTv = (TextView) view.findViewById(R.id.tv_follow);
            holder.fancAttentionBt = (Button) view.findViewById(R.id.btn_follow);
            holder.fancRootLl = (LinearLayout) view.findViewById(R.id.item_fance_root_ll);
            // This list never shows the follow button, unlike the dedicated fan and follow
            // adapters.
            holder.fancAttentionBt.setVisibility(View.GONE);
            holder.fancNameTv.setText(bean.getCnickid());
            // Here tv_fans gets Cfuns and tv_follow gets Cviews, as in FansAdapter and
            // FollowAdapter.
            holder.fancNumTv.setText(String.valueOf(bean.getCfuns()));
            holder.fancRenqiTv.setText(String.valueOf(bean.getCviews()));
            // An empty user id gets the fixed default avatar with no network request.
            if (StringUtil.isEmpty(bean.getCuserid())) {
                holder.fancHeadView.setImageResource(R.drawable.default_user);
            } else {
                Picasso.with(context).load(ProtocolConfig.getHeadImgUrl(bean.getCuserid(), ProtocolConfig.TYPE_100))
                        .placeholder(R.drawable.ic_user).error(R.drawable.default_user).into(holder.fancHeadView);
            }
            // A tap anywhere on the row opens that user's page.
            holder.fancRootLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转到个人中心界面
                    Intent intent = new Intent(context, RecUserNActivity.class);
                    intent.putExtra("user_id", bean.getCuserid());
                    context.startActivity(intent);
                }
            });
        } else {
            final RecommendBean bean = recordList.get(position);

            view = LayoutInflater.from(context).inflate(R.layout.item_gengd_new, null);

            holder.ci_userhead = (CircleImageView) view.findViewById(R.id.ci_userhead);
            holder.tv_username = (TextView) view.findViewById(R.id.tv_username);
            holder.tv_info1 = (TextView) view.findViewById(R.id.tv_info1);
            holder.tv_info2 = (TextView) view.findViewById(R.id.tv_info2);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            holder.tv_zigou = (TextView) view.findViewById(R.id.tv_zigou);
            holder.tv_single = (TextView) view.findViewById(R.id.tv_single);
            holder.tv_gengdan = (TextView) view.findViewById(R.id.tv_gengdan);
            holder.redPacketImg = (ImageView) view.findViewById(R.id.redPacketImg);
            holder.rootLl = (LinearLayout) view.findViewById(R.id.rootLl);
            holder.tv_wen = (TextView) view.findViewById(R.id.tv_wen);
            holder.tv_buynum = (TextView) view.findViewById(R.id.tv_buynum);

            // DisplayUtil colours only the amount with its unit, and getSpanned turns the whole
            // string into styled text.
            holder.tv_zigou.setText(DisplayUtil.getSpanned("自购 " +
                    DisplayUtil.getRedString(bean.getBuySelfMoney() + "元")));

            holder.tv_gengdan.setText(bean.getMoney() + "元起投");

            holder.tv_buynum.setText(bean.getBuynum());

            // Both strings must hold integers or parseInt throws NumberFormatException. Example:
            // views "100" and buySelfMoney "120" give -20, which is then clamped to 0.
            int single = Integer.parseInt(bean.getViews()) - Integer.parseInt(bean.getBuySelfMoney());

            if (single < 0)
                single = 0;

            holder.tv_single.setText("" + single);
            //截取到的结束时间
            String lastTime = bean.getEndtime();

            // Drops the first five characters. Example: "yyyy-MM-dd HH:mm" becomes "MM-dd HH:mm"
            // and then "MM/dd HH:mm"; strings of five characters or fewer are kept whole.
            if (lastTime.length() > 5) {

                lastTime = lastTime.substring(5);  //去掉年

            }

            lastTime = lastTime.replaceAll("-", "/");
            holder.tv_time.setText(lastTime);

            // Both must parse, or the row throws. The multiple is preProfit / rawMoney in double
            // arithmetic, rounded half up: 250 / 100 = 2.5, which becomes 3. A rawMoney of 0 gives
            // Infinity, which Math.round turns into Long.MAX_VALUE.
            double preProfit = Double.parseDouble(bean.getIpreprofit());  //预计回报
            int rawMoney = Integer.parseInt(bean.getMoney());  //起投金额

            Spanned charSequence;

            // split drops trailing empty strings, so "5中" yields one part and falls to the plain
            // branch; exactly two parts are needed for the record text.
            String[] s1 = bean.getZhanji().split("中");
            if (s1.length == 2) {
                // The text before "中" is not shown; a fixed blue "7" is used in its place, and the
                // red part is the text after "中".
                String blue = DisplayUtil.getBlueString("7");
                String red = DisplayUtil.getRedString(bean.getZhanji().split("中")[1]);
                charSequence = DisplayUtil.getSpanned("近" + blue
                        + "中" + red + " / " +
                        String.valueOf(Math.round(preProfit / rawMoney)) + "倍回报");

            } else {

                charSequence = DisplayUtil.getSpanned(String.valueOf(Math.round(preProfit / rawMoney)) + "倍回报");

            }

            holder.tv_info1.setText(charSequence);
            // Joins the lottery name with the pass type, for example "竞足 / 2串1".
            String typeName = getTypeName(bean.getGid()) + getRecommonType(bean.getCodes());
            holder.tv_info2.setText(typeName);
            holder.tv_desc.setText(bean.getCdesc());
            if (StringUtil.isEmpty(bean.getUserid())) {
                Picasso.with(context).load(R.drawable.default_user).into(holder.ci_userhead);
            } else {
                Picasso.with(context).load(ProtocolConfig.getHeadImgUrl(bean.getUserid(), ProtocolConfig.TYPE_100))
                        .placeholder(R.drawable.default_user).error(R.drawable.default_user).into(holder.ci_userhead);
            }
            holder.tv_username.setText(bean.getNickid());

            // The literal comes first, so a null hasred simply hides the icon.
            ViewUtil.setViewVisible("1".equals(bean.getHasred()), holder.redPacketImg);

            // Only itype 1 shows tv_wen; every other value hides it.
            if (bean.getItype() == 1) {
                holder.tv_wen.setVisibility(View.VISIBLE);
            } else {
                holder.tv_wen.setVisibility(View.GONE);
            }

            // Tapping the row and tapping tv_gengdan both open the same plan with game_id and hid
            // (the plan id).
            holder.rootLl.setOnClickListener(v -> {
                Intent intent = new Intent(context, RecProjectNActivity.class);
                intent.putExtra("game_id", bean.getGameid());
                intent.putExtra("hid", bean.getPlanid());
                context.startActivity(intent);
            });

            // Tapping the avatar opens the author's page.
            holder.ci_userhead.setOnClickListener(v -> {
                Intent intent = new Intent(context, RecUserNActivity.class);
                intent.putExtra("user_id", bean.getUserid());
                context.startActivity(intent);
            });

            holder.tv_gengdan.setOnClickListener(v -> {
                Intent intent = new Intent(context, RecProjectNActivity.class);
                intent.putExtra("game_id", bean.getGameid());
                intent.putExtra("hid", bean.getPlanid());
                context.startActivity(intent);
            });

        }


        return view;
    }

    /**
     * Uses only the text after the last "|". "*" becomes "串", then "1串1" becomes "单关"; for example
     * "…|2*1,3*1" gives " / 2串1,3串1". Without "|" it returns "/优化过关", which has no leading space.
     */
    private String getRecommonType(String codes) {

        String result;

        if (codes.contains("|")) {

            result = " / " + codes.substring(codes.lastIndexOf("|") + 1, codes.length())
                    .replace("*", "串").replaceAll("1串1", "单关");
        } else {

            result = "/优化过关";

        }

        return result;
    }

    /**
     * Maps a gid code to a display name, with several codes sharing one name, for example "90" and
     * "70" both give "竞足". Unknown codes give "--", and a null type throws because a switch on a
     * String rejects null.
     */
    private String getTypeName(String type) {

        String typeName;
        switch (type) {
            case "50":
                typeName = "大乐透";
                break;
            case "51":
                typeName = "七星彩";
                break;
            case "52":
                typeName = "排列五";
                break;
            case "53":
                typeName = "排列三";
                break;
            case "70":
            case "72":
            case "90":
            case "91":
            case "92":
            case "93":
                typeName = "竞足";
                break;
            case "80":
                typeName = "胜负彩";
                break;
            case "81":
                typeName = "任选九";
                break;
            case "82":
                typeName = "进球彩";
                break;
            case "83":
                typeName = "半全场";
                break;
            case "84":
            case "85":
            case "86":
            case "87":
            case "88":
            case "89":
                typeName = "北单";
                break;
            case "71":
            case "94":
            case "95":
            case "96":
            case "97":
                typeName = "竞篮";
                break;
            case "98":
            case "99":
                typeName = "冠亚军";
                break;

            default:
                typeName = "--";
                break;
        }

        return typeName;
    }

    /**
     * Holds the views of both layouts; each getView fills only the group for the current mode and
     * leaves the other null.
     */
    class ViewHolder {
        ImageView fancHeadView;
        TextView fancNameTv;
        TextView fancNumTv;
        TextView fancRenqiTv;
        Button fancAttentionBt;
        LinearLayout fancRootLl;

        CircleImageView ci_userhead;
        TextView tv_username;
        TextView tv_info1;
        TextView tv_info2;
        TextView tv_desc;
        TextView tv_time;
        TextView tv_zigou;
        TextView tv_gengdan;
        ImageView redPacketImg;
        LinearLayout rootLl;
        TextView tv_wen;
        TextView tv_single;
        TextView tv_buynum;

    }
}
