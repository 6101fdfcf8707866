/*
 * Backs an expandable list of basketball matches: each group is a label from groupName, and its
 * children are the ScoreKlqMatch.DataBean rows held at the same index of allMatchList. Each child
 * row is bound from one match: the state code picks the status text, the colours and what the
 * score slot shows. A PraiseView toggle stores or deletes a BasketScoreMatch row through the
 * greenDAO BasketScoreMatchDao and keeps markList, the mids shown as checked, in step. Tapping a
 * row opens BasketballDetailYLActivity with the match ids as extras.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.SApplication;
import com.prirara.activity.match.BasketballDetailYLActivity;
import com.prirara.bean.BasketScoreMatch;
import com.prirara.greendao.gen.BasketScoreMatchDao;
import com.prirara.ui.PraiseView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BasketScoreYLExpandableKAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * Must have at least as many entries as allMatchList has lists, because getGroupView reads
     * groupName at each index that allMatchList has.
     */
    private ArrayList groupName;// 组名
    private ArrayList<ArrayList<ScoreKlqMatch.DataBean>> allMatchList;// 子项数据
    private Context context;
    /**
     * Mids of followed matches. The first constructor and the three-argument refresh store the
     * caller's list itself, so adding or removing through the toggle also changes the caller's
     * list.
     */
    private List<String>markList;
    /**
     * When true, the follow toggle is hidden on every child row.
     */
    private boolean isDone=false;
    private BasketScoreMatchDao matchDao;
    public BasketScoreYLExpandableKAdapter(Context context, ArrayList groupName,
                                           ArrayList<ArrayList<ScoreKlqMatch.DataBean>> allMatchList,List<String>markList,boolean isDone) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.groupName = groupName;
        this.allMatchList = allMatchList;
        this.markList=markList;
        this.isDone=isDone;
        // The DAO comes from the application-wide DaoSession, so every adapter instance uses the
        // same table of followed matches.
        matchDao= SApplication.getInstance().getDaoSession().getBasketScoreMatchDao();
    }
    public BasketScoreYLExpandableKAdapter(Context context, ArrayList groupName,
                                           ArrayList<ArrayList<ScoreKlqMatch.DataBean>> allMatchList,boolean isDone) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.groupName = groupName;
        this.allMatchList = allMatchList;
        // With no mark list given, an empty list is used, so every row starts unchecked and later
        // checks still have a list to add to.
        this.markList=new ArrayList<>();
        this.isDone=isDone;
        matchDao= SApplication.getInstance().getDaoSession().getBasketScoreMatchDao();
    }
    public void refresh(ArrayList groupName,
                        ArrayList<ArrayList<ScoreKlqMatch.DataBean>> allMatchList,List<String>markList) {
        this.groupName = groupName;
        this.allMatchList = allMatchList;
        this.markList=markList;
        // Only the references are swapped; notifyDataSetChanged makes the list rebind every
        // visible row from the new data.
        notifyDataSetChanged();
    }
    public void refresh(ArrayList groupName,
                        ArrayList<ArrayList<ScoreKlqMatch.DataBean>> allMatchList) {
        this.groupName = groupName;
        this.allMatchList = allMatchList;
        // The two-argument refresh drops any marks, so after it no row shows as checked until the
        // user ticks it again.
        this.markList=new ArrayList<>();
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return groupName.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return allMatchList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the child list of the group rather than its label from groupName.
        return allMatchList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return allMatchList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.group_item_score, null);
            holder.descTv = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.matchNumTv= (TextView) convertView.findViewById(R.id.tv_match_num);
            holder.ivItemExpand = (ImageView) convertView.findViewById(R.id.iv_item_group_score_expand);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // If allMatchList is shorter than groupName, the texts are not set and a recycled header
        // keeps its old label and count.
        if (allMatchList.size() > groupPosition) {
            holder.descTv.setText("" + groupName.get(groupPosition));
            // The count is the size of the group's child list, e.g. a list of 5 matches gives the
            // count 5.
            holder.matchNumTv.setText("共" + allMatchList.get(groupPosition).size() + "场");
        }

        if (isExpanded) {
            Picasso.with(context).load(R.drawable.expand_open_score).into(holder.ivItemExpand);
        } else {
            Picasso.with(context).load(R.drawable.expand_normal).into(holder.ivItemExpand);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_list_score, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_match_name);
            holder.timeTextView=(TextView) convertView.findViewById(R.id.tv_match_time);
            holder.scoreTv = (TextView) convertView.findViewById(R.id.tv_score);
            holder.homeTeamTv = (TextView) convertView.findViewById(R.id.tv_home_team);
            holder.visitTeamTv = (TextView) convertView.findViewById(R.id.tv_visit_team);
            holder.shrankImg = (ImageView) convertView.findViewById(R.id.shrank);
            holder.homeImg= (ImageView) convertView.findViewById(R.id.img_home_team);
            holder.visitImg= (ImageView) convertView.findViewById(R.id.img_visit_team);
            holder.statusTv = (TextView) convertView.findViewById(R.id.tv_match_state);
            holder.praiseView = (PraiseView) convertView.findViewById(R.id.praise_view);
            holder.contentView = convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Reset on every bind because rows are recycled; only the in-progress branch below makes
        // the animation visible again.
        holder.shrankImg.setVisibility(View.GONE);

        ViewUtil.setViewVisible(!isDone,holder.praiseView);
        final ScoreKlqMatch.DataBean match = allMatchList.get(groupPosition).get(childPosition);
        boolean isChecked=false;
        // The loop sets isChecked if any entry in markList equals this match's mid; duplicate
        // entries do not change the result.
        for(String zid:markList){
            if(zid.equals(match.getMid())){
                isChecked=true;
            }
        }
        holder.praiseView.setChecked(isChecked);
        holder.nameTv.setText(Html.fromHtml(DisplayUtil.getOrangekString(match.getXq()) + DisplayUtil.getBlackString("  " + match.getLn())));
        holder.timeTextView.setText(match.getMtime());
        holder.homeTeamTv.setText(match.getAn());
        holder.visitTeamTv.setText(match.getHn());
        // For a code outside "0".."9" the status text is empty, and getStateKind puts that code in
        // kind 2.
        String matchStatus = getMatchState(match.getState());
        if(getStateKind(match.getState())==0){
            holder.shrankImg.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) holder.shrankImg.getDrawable();
            // Even codes 2, 4, 6 and 8, whose labels mark the end of a period, freeze the
            // animation; odd codes 1, 3, 5 and 7 run it.
            if (match.getState().equals("2")
                    || match.getState().equals("4")
                    || match.getState().equals("6")
                    || match.getState().equals("8")) {
                drawable.stop();
            } else {
                drawable.start();
            }
            holder.statusTv.setTextColor(ContextCompat.getColor(context,R.color.tv_green));
            holder.scoreTv.setTextColor(ContextCompat.getColor(context,R.color.tv_green));
            holder.scoreTv.setText(match.getAq()+" - "+match.getHq());
            holder.timeTextView.setVisibility(View.GONE);
            holder.scoreTv.setVisibility(View.VISIBLE);
        }else if(getStateKind(match.getState())==1){
            holder.timeTextView.setVisibility(View.GONE);
            holder.statusTv.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.scoreTv.setTextColor(ContextCompat.getColor(context,R.color.tv_grey));
            String value= FormatUtil.getNotNullStr(match.getMtime(),"");
            String date=value;
            // The time slot is taken from characters 11 to 15 of mtime, with commas turned into
            // colons, e.g. a 19-character value whose slot holds "19,30" shows "19:30". A value
            // shorter than 16 characters is shown whole, and a null mtime shows as an empty
            // string.
            if(value.length()>=16){
                date=value.substring(11,16).replace(",",":");
            }
            holder.scoreTv.setText(date);
        }else if(getStateKind(match.getState())==2){
            holder.timeTextView.setVisibility(View.GONE);
            holder.statusTv.setTextColor(ContextCompat.getColor(context,R.color.tv_grey_light));
            holder.scoreTv.setText(match.getAq()+" - "+match.getHq());
            holder.scoreTv.setTextColor(Color.RED);
            holder.scoreTv.setVisibility(View.VISIBLE);
        }
        holder.statusTv.setText(matchStatus);
        // Without a logo URL the default image is loaded explicitly, so a recycled row never keeps
        // another match's logo.
        if(StringUtil.isNotEmpty(match.getAlogo())){
            Picasso.with(context).load(match.getAlogo())
                    .placeholder(R.drawable.ic_basketball_default)
                    .error(R.drawable.ic_basketball_default)
                    .into(holder.homeImg);
        }else{
            Picasso.with(context).load(R.drawable.ic_basketball_default).into(holder.homeImg);
        }
        if(StringUtil.isNotEmpty(match.getHlogo())){
            Picasso.with(context).load(match.getHlogo())
                    .placeholder(R.drawable.ic_basketball_default)
                    .error(R.drawable.ic_basketball_default)
                    .into(holder.visitImg);
        }else{
            Picasso.with(context).load(R.drawable.ic_basketball_default).into(holder.visitImg);
        }
        /*checkbox 监听*/
        final ChildViewHolder holder1=holder;
        // A fresh listener is set on each bind, so it always acts on the match now shown in this
        // recycled row.
        holder.praiseView.setOnPraisCheckedListener((isChecked1)->{
            if(matchDao != null){
                if(isChecked1){
                    // The check counts every stored row in the table, not just this list's rows:
                    // when 8 or more are already stored, the tick is reverted and a toast is
                    // shown, so at most 8 matches can be followed.
                    if(matchDao.loadAll().size()>7){
                        holder1.praiseView.setChecked(false);
                        MyToast.show(context,"单赛种比赛关注条数不能超过8条！");
                    }else{
                        // Only the mid is stored, as zid; insertOrReplace means a repeated tick of
                        // the same match writes over its row and does not add another.
                        BasketScoreMatch basketScoreMatch=new BasketScoreMatch();
                        basketScoreMatch.setZid(match.getMid());
                        matchDao.insertOrReplace(basketScoreMatch);
                        if(!markList.contains(match.getMid())){
                            markList.add(match.getMid());
                        }
                    }
                }else{
                    // The row is found by zid and deleted by its primary key; if no row matches,
                    // only markList is updated.
                    BasketScoreMatch basketScoreMatch=matchDao.queryBuilder().where(BasketScoreMatchDao.Properties.Zid.eq(match.getMid())).build().unique();
                    if(basketScoreMatch != null){
                        matchDao.deleteByKey(basketScoreMatch.get_id());
                    }
                    // Unchecking removes the mid from markList as well as the table, so a rebound
                    // row shows the match unchecked. Checking adds the mid to markList, so a newly
                    // ticked match stays checked after a rebind.
                    markList.remove(match.getMid());

                }
            }
        });
        // Rows handle taps themselves, since isChildSelectable returns false.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try also catches a mid or xid that cannot be read, e.g. an xid shorter than
                // 6 characters makes substring throw, and the tap then only prints the stack
                // trace.
                try {
                    Intent intent = new Intent(context, BasketballDetailYLActivity.class);
                    intent.putExtra("match_id", match.getMid());
                    intent.putExtra("match_mid", match.getXid());
                    // match_cid is the first six characters of xid, so an xid of "1234567890"
                    // gives "123456".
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
     * Maps the codes "0" to "9" to fixed Chinese labels: not started, the four periods each
     * followed by its break, and finished. Any other code gives an empty string.
     */
    private String getMatchState(String state) {
        String status = "";
        switch (state) {
            case "0":
                status = "未开赛";
                break;
            case "1":
                status = "第一节";
                break;
            case "2":
                status = "第一节完";
                break;
            case "3":
                status = "第二节";
                break;
            case "4":
                status = "第二节完";
                break;
            case "5":
                status = "第三节";
                break;
            case "6":
                status = "第三节完";
                break;
            case "7":
                status = "第四节";
                break;
            case "8":
                status = "第四节完";
                break;
            case "9":
                status = "已完赛";
                break;
        }
        return status;
    }
    private int getStateKind(String state) {
        // Returns 0 for the in-progress codes "1" to "8", 1 for "0", and 2 for everything else;
        // the equals calls are made on the literals, so a null state also gives 2 here.
        int stateKind=-1;
        if ("1".equals(state)
                ||"2".equals(state)
                ||"3".equals(state)
                ||"4".equals(state)
                ||"5".equals(state)
                ||"6".equals(state)
                ||"7".equals(state)
                ||"8".equals(state)) {
            stateKind = 0;//进行中
        } else if("0".equals(state)){
            stateKind = 1;//未开赛
        }else{
            stateKind = 2;//完结赛
        }
        return stateKind;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupViewHolder {
        TextView descTv,matchNumTv;
        ImageView ivItemExpand;
    }

    class ChildViewHolder {
        View contentView;
        TextView nameTv,homeTeamTv,visitTeamTv,timeTextView;//timeTextView 比赛时间
        ImageView shrankImg,homeImg,visitImg;
        TextView scoreTv;
        TextView statusTv;
        PraiseView praiseView;
    }


}
