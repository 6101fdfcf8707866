/*
 * Binds CeleBean entries to rows showing an avatar, a name, tag and game icons, a title, match
 * state, start time, summary, price and recent record. refresh copies the given beans into an
 * adapter-owned list and stores the sysTime string that the match-state and price texts are judged
 * against. Tapping a row opens a detail screen chosen by TtyqUtils.isZc. When header clicks are
 * enabled, tapping the avatar opens CelePeopleActivity with the entry's profile extras.
 */
package com.prirara.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.activity.ttyq.CelePeopleActivity;
import com.prirara.activity.ttyq.TjMatchDetailActivity;
import com.prirara.activity.ttyq.TjZcDetailActivity;
import com.prirara.bean.ttyq.CeleBean;
import com.prirara.config.TtyqConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.TtyqUtils;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CeleBallAdapter extends BaseAdapter {
    private List<CeleBean> celeBeanList;
    private Context context;
    private String sysTime;
    /**
     * Only the four-argument constructor can turn this on; when it is false, this adapter sets no
     * listener on the avatar.
     */
    private boolean isHeaderClick = false;

    public CeleBallAdapter(Context context, List<CeleBean> celeBeanList, String sysTime){
        this.context = context;
        refresh(celeBeanList,sysTime);
    }

    public CeleBallAdapter(Context context, List<CeleBean> celeBeanList, String sysTime, boolean isClick){
        this.context = context;
        this.isHeaderClick = isClick;
        refresh(celeBeanList,sysTime);
    }

    public void refresh(List<CeleBean> celeBeanList, String sysTime){
        // The list is created once and then refilled in place, so the caller's list is copied, not
        // kept, and later changes to it do not reach the adapter until refresh is called again.
        if(this.celeBeanList==null){
            this.celeBeanList = new ArrayList<>();
        }
        this.sysTime = sysTime;
        this.celeBeanList.clear();
        this.celeBeanList.addAll(celeBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return celeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cele_ball, parent, false);
            holder.headImg = convertView.findViewById(R.id.img_head);
            holder.nameTv = convertView.findViewById(R.id.tv_name);
            holder.identityImg = convertView.findViewById(R.id.img_identity);
            holder.gameImg = convertView.findViewById(R.id.img_game);
            holder.introTv = convertView.findViewById(R.id.tv_intro);
            holder.moneyTv = convertView.findViewById(R.id.tv_money);
            holder.titleTv = convertView.findViewById(R.id.tv_title);
            holder.gameTv = convertView.findViewById(R.id.tv_game);
            holder.matchStateTv = convertView.findViewById(R.id.tv_match_state);
            holder.timeTv = convertView.findViewById(R.id.tv_time);
            holder.contentTv = convertView.findViewById(R.id.tv_content);
            holder.tvZhanji = convertView.findViewById(R.id.tv_zhanji);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CeleBean bean = celeBeanList.get(position);
        if(bean!=null){
            // Shows a white placeholder while the image loads and the ic_user drawable if loading
            // fails.
            Picasso.with(context).load(bean.getHeadimgurl()).placeholder(com.keyboard.view.R.color.white).error(R.drawable.ic_user)
                    .into(holder.headImg);
            holder.nameTv.setText(bean.getVname());
            holder.identityImg.setImageResource(TtyqConfig.getInstance().getTagDrawableId(bean.getTag()));
            holder.gameImg.setImageResource(TtyqConfig.getInstance().getGameDrawableId(bean.getGameid()));
            holder.introTv.setText(bean.getAdesc());
            holder.titleTv.setText(bean.getTitle());
            // The period is appended as " <pid>期" for every game id except "70" and "71", which
            // show the type name alone.
            holder.gameTv.setText(TtyqConfig.getInstance().getGameTypeName(bean.getGameid())+(!"71".equals(bean.getGameid())&&
                    !"70".equals(bean.getGameid())?(" "+bean.getPid()+"期"):""));
            holder.matchStateTv.setText(Html.fromHtml(TtyqConfig.getInstance().getMatchStateString(bean.getStime(),bean.getEtime(),sysTime)));
            // Keeps characters 5 to 15 of the start time; stime must be at least 16 characters
            // long or substring throws.
            holder.timeTv.setText("开赛时间: "+bean.getStime().substring(5,16));
            holder.contentTv.setText(bean.getPsummary().trim());
            // When TtyqConfig.isEnd reports true for the end time against sysTime, the label reads
            // "查看". Otherwise it shows the price from DisplayUtil.getRedString followed by 元.
            holder.moneyTv.setText(Html.fromHtml(TtyqConfig.getInstance().isEnd( bean.getEtime(),sysTime) ? "查看" :  DisplayUtil.getRedString(bean.getPrice()) + "元"));
            // Counts the '1' characters in vrec by comparing its length with and without them: for
            // "1011001", 7 - 3 = 4, shown as "近7中4".
            int win = bean.getVrec().length() - bean.getVrec().replace("1", "").length();
            holder.tvZhanji.setText("近7中" + win);

            // The avatar listener is set only when header clicks are enabled. Its extras carry the
            // game id, name, avatar URL, tag, description and advantage fields to
            // CelePeopleActivity.
            if(isHeaderClick){
                holder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CelePeopleActivity.class);
                        intent.putExtra("game_id", bean.getGameid());
                        intent.putExtra("user_name", bean.getVname());
                        intent.putExtra("face_img", bean.getHeadimgurl());
                        intent.putExtra("ttyq_tag", bean.getTag());
                        intent.putExtra("ttyq_adesc", bean.getAdesc());
                        intent.putExtra("ttyq_advantage", bean.getAdvantage());
                        context.startActivity(intent);
                    }
                });
            }

            // The row click opens TjZcDetailActivity when TtyqUtils.isZc is true for the game id
            // and TjMatchDetailActivity otherwise, passing the game id, plan id and avatar URL.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,
                            TtyqUtils.getInstance().isZc(bean.getGameid()) ? TjZcDetailActivity.class : TjMatchDetailActivity.class);
                    intent.putExtra("game_id", bean.getGameid());
                    intent.putExtra("plan_id", bean.getPlanid());
                    intent.putExtra("face_img", bean.getHeadimgurl());
                    context.startActivity(intent);
                }
            });

        }

        return convertView;
    }




    private class ViewHolder {
        ImageView headImg;
        TextView nameTv;
        ImageView identityImg;
        TextView tvZhanji;
        ImageView gameImg;
        TextView introTv;
        TextView titleTv;
        TextView gameTv;
        TextView matchStateTv;
        TextView timeTv;
        TextView contentTv;
        TextView moneyTv;

    }
}
