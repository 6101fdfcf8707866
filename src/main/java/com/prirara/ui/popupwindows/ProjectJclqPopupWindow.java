/*
 * Builds a popup for a single basketball match that shows the bets placed on it, split into four
 * play-type grids. Construction inflates the layout, then initView caches the views and bindEvent
 * sets the close-button and dismiss handlers. Each call to show fills the match title, the team
 * names and score, the single-match tags and the grids, and then opens the window at the anchor.
 * Because the views persist between calls, each step sets visibility explicitly. The status
 * listener gets true after a show and false whenever the window is dismissed.
 */
package com.prirara.ui.popupwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.bridge.OnPopupWindowStatusChangeListener;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 竞彩篮球
 * 串单弹出框
 */
public class ProjectJclqPopupWindow extends BaseProjectPopupWindow {
    /**
     * Its click handler only closes the window; bindEvent sets it.
     */
    AutofitTextView moreInfoTv;

    //标题
    AutofitTextView matchIdTv;
    TextView matchDayTv;
    TextView matchTimeTv;

    //VS
    TextView homeTeamTv;
    TextView scoreTv;
    TextView visitTeamTv;

    //胜负
    AutofitTextView sfDgTv;
    GridView sfGv;

    //让分胜负
    AutofitTextView rfsfDgTv;
    GridView rfsfGv;

    //大小分
    AutofitTextView dxfDgTv;
    GridView dxfGv;

    //胜分差
    AutofitTextView sfcDgTv;
    GridView sfcGv;

    /**
     * Wraps one play's grid and tag; showBetInfo hides it when that play has no bets.
     */
    View sfView;
    View rfsfView;
    View dxfView;
    View sfcView;
    /**
     * Used by the grid adapters to create item views and to look up colors.
     */
    private Context context;

    /**
     * May be null; each use is guarded. It is told true on show and false on dismiss.
     */
    OnPopupWindowStatusChangeListener onStatusChangeListener;

    /**
     * When the inflater is null, neither the content view nor the view fields are set, and a later
     * show would fail on them; the listener is assigned in both cases.
     */
    public ProjectJclqPopupWindow(Context context, OnPopupWindowStatusChangeListener listener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            contentView = inflater.inflate(R.layout.pop_project_jclq, null);
            // The view fields must be found before bindEvent uses moreInfoTv.
            initView(contentView);
            bindEvent();
            setContentView(contentView);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            // PopupWindow on older Android releases needs a background drawable to close on
            // outside touches; the default ColorDrawable is transparent.
            setBackgroundDrawable(new ColorDrawable());
        }
        this.onStatusChangeListener = listener;
    }

    private void initView(View contentView) {
        moreInfoTv = (AutofitTextView) contentView.findViewById(R.id.moreInfoTv);
        moreInfoTv = (AutofitTextView) contentView.findViewById(R.id.moreInfoTv);
        matchIdTv = (AutofitTextView) contentView.findViewById(R.id.matchIdTv);
        matchDayTv = (TextView) contentView.findViewById(R.id.matchDayTv);
        matchTimeTv = (TextView) contentView.findViewById(R.id.matchTimeTv);
        homeTeamTv = (TextView) contentView.findViewById(R.id.homeTeamTv);
        scoreTv = (TextView) contentView.findViewById(R.id.scoreTv);
        visitTeamTv = (TextView) contentView.findViewById(R.id.visitTeamTv);
        sfDgTv = (AutofitTextView) contentView.findViewById(R.id.sfDgTv);
        sfGv = (GridView) contentView.findViewById(R.id.sfGv);
        rfsfDgTv = (AutofitTextView) contentView.findViewById(R.id.rfsfDgTv);
        rfsfGv = (GridView) contentView.findViewById(R.id.rfsfGv);
        dxfDgTv = (AutofitTextView) contentView.findViewById(R.id.dxfDgTv);
        dxfGv = (GridView) contentView.findViewById(R.id.dxfGv);
        sfcDgTv = (AutofitTextView) contentView.findViewById(R.id.sfcDgTv);
        sfcGv = (GridView) contentView.findViewById(R.id.sfcGv);
        sfView = contentView.findViewById(R.id.sfView);
        rfsfView = contentView.findViewById(R.id.rfsfView);
        dxfView = contentView.findViewById(R.id.dxfView);
        sfcView = contentView.findViewById(R.id.sfcView);
    }

    private void bindEvent() {
        //更多
        moreInfoTv.setOnClickListener(view -> {
            dismiss();
        });
        /*popupWindow点击隐藏时的操作*/
        setOnDismissListener(() -> {
            if (onStatusChangeListener != null) {
                onStatusChangeListener.onStatusChanged(false);
            }
        });
    }

    @Override
    public void show(String gameId, MatchItem matchItem, List<BetBean> betBeans, View anchor) {
        // Without a match nothing is displayed and the listener is not notified.
        if (matchItem == null) {
            return;
        }

        //标题信息
        setTitleView(matchItem);
        //VS信息
        setVsView(matchItem);
        //当场单关
        showDgTag(matchItem);
        //投注信息
        showBetInfo(gameId, betBeans);
        // Called after all labels, tags and grids are set, so the window never opens with stale
        // content from an earlier match; this call passes false as the second argument.
        showView(anchor, false);
        if (onStatusChangeListener != null) {
            onStatusChangeListener.onStatusChanged(true);
        }
    }

    /**
     * 标题信息
     */
    private void setTitleView(MatchItem matchItem) {
        matchIdTv.setText(FormatUtil.getNotNullStr(matchItem.getMatchName(), "--"));
        // The string needs at least 19 characters so that substring(11, 16) stays in bounds. A
        // yyyy-MM-dd HH:mm:ss shaped value yields MM-dd for the day and HH:mm for the time;
        // anything else shows "--" twice.
        if (StringUtil.isNotEmpty(matchItem.getBt()) && matchItem.getBt().length() >= 19) {
            matchDayTv.setText(matchItem.getBt().substring(5, 10));
            matchTimeTv.setText(matchItem.getBt().substring(11, 16));
        } else {
            matchDayTv.setText("--");
            matchTimeTv.setText("--");
        }
    }

    /**
     * VS视图
     */
    private void setVsView(MatchItem matchItem) {
        homeTeamTv.setText(matchItem.getHostName());
        visitTeamTv.setText(matchItem.getVisitName());

        if (StringUtil.isNotEmpty(matchItem.getHostScore())
                && StringUtil.isNotEmpty(matchItem.getVisitScore())) {
            // The visitor's score is printed before the host's: host 88 and visitor 91 give
            // "91:88". The label falls back to "vs" when either score is empty.
            scoreTv.setText(matchItem.getVisitScore() + ":" + matchItem.getHostScore());
        } else {
            scoreTv.setText("vs");
        }
    }

    // 当场单关
    private void showDgTag(MatchItem bean) {
        // The tags are reset to visible on each call, because a previous match may have hidden
        // them.
        sfDgTv.setVisibility(View.VISIBLE);
        rfsfDgTv.setVisibility(View.VISIBLE);
        sfcDgTv.setVisibility(View.VISIBLE);
        dxfDgTv.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(bean.getDgsale())) {//有值
            // dgsale is read as a bit set: 1 for SF, 2 for RFSF, 4 for SFC and 8 for DXF. For
            // example, "10" (binary 1010) keeps the RFSF and DXF tags and hides SF and SFC.
            long dgsale = FormatUtil.str2int(bean.getDgsale());
            if ((dgsale & 1) == 0) {//sf
                sfDgTv.setVisibility(View.GONE);
            }
            if ((dgsale & 2) == 0) {//rfsf
                rfsfDgTv.setVisibility(View.GONE);
            }
            if ((dgsale & 4) == 0) {//sfc
                sfcDgTv.setVisibility(View.GONE);
            }
            if ((dgsale & 8) == 0) {//dxf
                dxfDgTv.setVisibility(View.GONE);
            }
        } else {
            // An empty dgsale hides all four tags.
            sfDgTv.setVisibility(View.GONE);
            rfsfDgTv.setVisibility(View.GONE);
            sfcDgTv.setVisibility(View.GONE);
            dxfDgTv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示投注内容
     */
    private void showBetInfo(String gameId, List<BetBean> betBeans) {
        // Returning here leaves the section visibility and grid adapters from the previous show
        // untouched.
        if (betBeans == null || betBeans.size() <= 0) {
            return;
        }
        List<BetBean> sfList = new ArrayList<>();
        List<BetBean> rfsfList = new ArrayList<>();
        List<BetBean> sfcList = new ArrayList<>();
        List<BetBean> dxfList = new ArrayList<>();
        for (BetBean betBean : betBeans) {
            String gameType = betBean.getGameType();
            if (StringUtil.isNotEmpty(gameType)) {
                // Only the four listed game types are grouped; any other value is skipped.
                switch (gameType) {
                    case "SF"://胜负
                        sfList.add(betBean);
                        break;
                    case "SFC"://胜分差
                        sfcList.add(betBean);
                        break;
                    case "RFSF"://让分胜负
                        rfsfList.add(betBean);
                        break;
                    case "DXF"://大小分
                        dxfList.add(betBean);
                        break;
                }
            }
        }
        // Each section is shown only if its list is non-empty, and only those sections get an
        // adapter below.
        ViewUtil.setViewVisible(sfList.size() > 0, sfView);
        ViewUtil.setViewVisible(rfsfList.size() > 0, rfsfView);
        ViewUtil.setViewVisible(sfcList.size() > 0, sfcView);
        ViewUtil.setViewVisible(dxfList.size() > 0, dxfView);
        if (sfList.size() > 0) {
            showItemBetInfo(gameId, sfList, sfGv, false);
        }
        if (rfsfList.size() > 0) {
            showItemBetInfo(gameId, rfsfList, rfsfGv, false);
        }
        if (sfcList.size() > 0) {
            // The SFC grid is the only one given the big item layout.
            showItemBetInfo(gameId, sfcList, sfcGv, true);
        }
        if (dxfList.size() > 0) {
            showItemBetInfo(gameId, dxfList, dxfGv, false);
        }
    }

    /**
     * Each call installs a new adapter on the grid. The callers already guarantee a non-empty
     * list, so the check here only matters for other callers.
     */
    private void showItemBetInfo(String gameId, List<BetBean> betBeans, GridView gv, boolean isSfc) {
        if (betBeans != null && betBeans.size() > 0) {
            gv.setAdapter(new CommonAdapter<BetBean>(context, betBeans) {

                @Override
                public int setItemLayout(int position) {
                    return isSfc ? R.layout.item_project_pop_bet_big : R.layout.item_project_pop_bet;
                }

                @Override
                public void inflateContent(ViewHolder holder, int position, BetBean betBean) {
                    TextView betItemTv = (TextView) holder.getView(R.id.itemTv);
                    // BetInfoUtil turns the game id, game type and bet item into the cell text.
                    betItemTv.setText(BetInfoUtil.getBetString(gameId, betBean.getGameType(), betBean.getBetItem()));
                    betItemTv.setGravity(Gravity.CENTER);//文字居中显示
                    // A betType of 1 marks a lost bet and 2 a won bet, both with white text on
                    // their own backgrounds. Every other value is shown as not yet drawn, with
                    // grey text on the cancel-button background.
                    switch (betBean.getBetType()) {
                        //未中
                        case 1:
                            betItemTv.setTextColor(ContextCompat.getColor(ProjectJclqPopupWindow.this.context, com.keyboard.view.R.color.white));
                            betItemTv.setBackgroundResource(R.drawable.btn_bet_fail_new);
                            break;
                        //已中
                        case 2:
                            betItemTv.setTextColor(ContextCompat.getColor(ProjectJclqPopupWindow.this.context, com.keyboard.view.R.color.white));
                            betItemTv.setBackgroundResource(R.drawable.btn_bet_win_new);
                            break;
                        //未开奖
                        default:
                            betItemTv.setTextColor(ContextCompat.getColor(ProjectJclqPopupWindow.this.context, R.color.tv_grey));
                            betItemTv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                            break;
                    }
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }
            });
        }
    }
}
