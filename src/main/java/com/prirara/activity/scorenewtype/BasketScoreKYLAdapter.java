/*
 * Binds a flat list of basketball matches to list rows, showing teams, logos, a state label and
 * either a score or the start time. getView reuses rows through ViewHolder and maps the state code
 * twice: getStateKind picks the layout and getMatchState picks the label. It also wires two
 * actions per row. The praise toggle adds or removes the match's mid in the local BasketScoreMatch
 * table, with unchecking also removing the row from the list, and a tap opens the detail screen.
 */
package com.prirara.activity.scorenewtype;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.SApplication;
import com.prirara.activity.match.BasketballDetailYLActivity;
import com.prirara.bean.BasketScoreMatch;
import com.prirara.greendao.gen.BasketScoreMatchDao;
import com.prirara.ui.PraiseView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 篮球列表适配器
 *
 */
public class BasketScoreKYLAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored by reference from the constructor or refresh, so removals in getView also change the
     * caller's list.
     */
    private  ArrayList<ScoreKlqMatch.DataBean> basketballMatches = new ArrayList<ScoreKlqMatch.DataBean>();
    private  BasketScoreMatchDao matchDao;
    public BasketScoreKYLAdapter(Context context, ArrayList<ScoreKlqMatch.DataBean> basketballMatches) {
        this.context = context;
        this.basketballMatches = basketballMatches;
        // The DAO comes from the application-wide session; the praise listener checks it for null
        // before use.
        matchDao = SApplication.getInstance().getDaoSession().getBasketScoreMatchDao();
    }

    public void refresh(ArrayList<ScoreKlqMatch.DataBean> basketballMatches) {
        // A null list is ignored and the current rows stay.
        if (basketballMatches != null) {
            this.basketballMatches = basketballMatches;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return basketballMatches.size();
    }

    @Override
    public Object getItem(int position) {
        return basketballMatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id moves to another match once a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and kept in the tag; recycled rows reuse them,
        // so each bind must reset what a previous row changed.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_score, null);
            holder = new ViewHolder();
            holder.nameTv = convertView.findViewById(R.id.tv_match_name);
            holder.timeTextView = convertView.findViewById(R.id.tv_match_time);
            holder.scoreTv = convertView.findViewById(R.id.tv_score);
            holder.homeTeamTv = convertView.findViewById(R.id.tv_home_team);
            holder.visitTeamTv = convertView.findViewById(R.id.tv_visit_team);
            holder.shrankImg = convertView.findViewById(R.id.shrank);
            holder.homeImg = convertView.findViewById(R.id.img_home_team);
            holder.visitImg = convertView.findViewById(R.id.img_visit_team);
            holder.statusTv = convertView.findViewById(R.id.tv_match_state);
            holder.praiseView = convertView.findViewById(R.id.praise_view);
            holder.contentView = convertView.findViewById(R.id.ll_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on each bind because a recycled row may still show the live indicator; only live
        // states make it visible again. Every row starts checked, so unchecking is the toggle that
        // removes data.
        holder.shrankImg.setVisibility(View.GONE);
        holder.praiseView.setChecked(true);

        final ScoreKlqMatch.DataBean match = basketballMatches.get(position);
        holder.nameTv.setText(Html.fromHtml(DisplayUtil.getOrangekString(match.getXq())+DisplayUtil.getBlackString("  "+match.getLn())));
        holder.timeTextView.setText(match.getMtime());
        holder.homeTeamTv.setText(match.getAn());
        holder.visitTeamTv.setText(match.getHn());

        String state = match.getState();
        String matchState = getMatchState(state);
        // Kind 0 is states 1 to 8, kind 1 is state 0, and kind 2 is everything else.
        switch (getStateKind(state)) {
            case 0: //走地态
                holder.shrankImg.setVisibility(View.VISIBLE);
                // The image's drawable must be an AnimationDrawable or this cast throws. States 2,
                // 4, 6 and 8 carry the quarter-end labels in getMatchState, so the animation stops
                // during breaks and runs during play.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.shrankImg.getDrawable();
                if (match.getState().equals("2")||match.getState().equals("4")||match.getState().equals("6")||match.getState().equals("8")){
                    animationDrawable.stop();
                }else {
                    animationDrawable.start();
                }
                holder.statusTv.setTextColor(ContextCompat.getColor(context,R.color.tv_green));
                holder.scoreTv.setTextColor(ContextCompat.getColor(context,R.color.tv_green));
                // Shown as getAq, a dash, then getHq, in green for live play.
                holder.scoreTv.setText(match.getAq() + " - " + match.getHq());
                holder.timeTextView.setVisibility(View.GONE);
                holder.scoreTv.setVisibility(View.VISIBLE);
                break;
            case 1://未开赛
                holder.timeTextView.setVisibility(View.GONE);
                holder.statusTv.setTextColor(ContextCompat.getColor(context,R.color.black));
                holder.scoreTv.setTextColor(ContextCompat.getColor(context,R.color.tv_grey));
                String matchTime = FormatUtil.getNotNullStr(match.getMtime(), "");
                // Example: an mtime of 16 or more characters whose characters 11 to 15 are 19,30
                // shows as 19:30; a shorter value is shown unchanged.
                if (matchTime.length() >= 16) {
                    matchTime = matchTime.substring(11, 16).replace(",", ":"); // HH:mm
                }
                holder.scoreTv.setText(matchTime);
                break;

            case 2: //已完赛
                holder.timeTextView.setVisibility(View.GONE);
                holder.statusTv.setTextColor(ContextCompat.getColor(context,R.color.tv_grey_light));
                holder.scoreTv.setText(match.getAq() + " - " + match.getHq());
                // Finished and unrecognised states show the score in red with a light grey label.
                holder.scoreTv.setTextColor(Color.RED);
                holder.scoreTv.setVisibility(View.VISIBLE);
                break;

        }


        // Checking inserts or replaces a stored row keyed by mid; unchecking deletes the stored
        // row if one exists, then drops this item and redraws. position is captured at bind time,
        // and notifyDataSetChanged rebinds the rows so each listener gets the current index.
        holder.praiseView.setOnPraisCheckedListener(isCheck -> {
            if (matchDao != null) {
                if (isCheck) {
                    final BasketScoreMatch collect = new BasketScoreMatch();
                    collect.setZid(match.getMid());
                    matchDao.insertOrReplace(collect);
                } else {
                    final BasketScoreMatch collect = matchDao.queryBuilder().where(BasketScoreMatchDao.Properties.Zid.eq(match.getMid())).build().unique();
                    if (collect != null) {
                        matchDao.deleteByKey(collect.get_id());
                    }
                    basketballMatches.remove(position);
                    notifyDataSetChanged();
                }
            }
        });


        holder.statusTv.setText(matchState);
        // 主图片
        if (StringUtil.isNotEmpty(match.getAlogo())) {
            Picasso.with(context).load(match.getAlogo()).placeholder(R.drawable.ic_basketball_default).error(R.drawable.ic_basketball_default).into(holder.homeImg);
        } else {
            Picasso.with(context).load(R.drawable.ic_basketball_default).into(holder.homeImg);
        }
        // 客图片
        if (StringUtil.isNotEmpty(match.getHlogo())) {
            Picasso.with(context).load(match.getHlogo()).placeholder(R.drawable.ic_basketball_default).error(R.drawable.ic_basketball_default).into(holder.visitImg);
        } else {
            Picasso.with(context).load(R.drawable.ic_basketball_default).into(holder.visitImg);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes mid, xid and the first six characters of xid; an xid that is null or
                    // shorter than six throws inside the try, so the tap then does nothing.
                    Intent intent = new Intent(context, BasketballDetailYLActivity.class);
                    intent.putExtra("match_id", match.getMid());
                    intent.putExtra("match_mid", match.getXid());
                    intent.putExtra("match_cid", match.getXid().substring(0,6));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    /**
     * Maps state codes to period labels; any code not listed gives an empty label, and a null
     * state throws NullPointerException here, before getStateKind runs.
     */
    private String getMatchState(String state) {
        String matchState = "";
        switch (state) {
            case "9":
                matchState = "已完赛";
                break;
            case "0":
                matchState = "未开赛";
                break;
            case "1":
                matchState = "第一节";
                break;
            case "2":
                matchState = "第一节完";
                break;
            case "3":
                matchState = "第二节";
                break;
            case "4":
                matchState = "第二节完";
                break;
            case "5":
                matchState = "第三节";
                break;
            case "6":
                matchState = "第三节完";
                break;
            case "7":
                matchState = "第四节";
                break;
            case "8":
                matchState = "第四节完";
                break;

        }
        return matchState;
    }
    /**
     * Every code outside 0 to 8, including 9, falls to kind 2 and is drawn as finished.
     */
    private int getStateKind(String state) {
        switch (state) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
                return 0;
            case "0":
                return 1;
            default:
                return 2;
        }
    }

    class ViewHolder {
        TextView nameTv;
        TextView timeTextView;
        TextView scoreTv;
        TextView homeTeamTv;
        TextView visitTeamTv;
        ImageView shrankImg;

        ImageView homeImg;
        ImageView visitImg;
        TextView statusTv;
        PraiseView praiseView;
        View contentView;
    }
}
