/*
 * Shows one match's details and its bet list in a full-width popup centred on the screen. show
 * fills the header from the MatchItem: the match name, a day and time cut from its bt string, the
 * team names, the score or "vs", and the game name. It then fills the grid from the bet list and
 * displays the window through the base class's showView in centred mode. The
 * OnPopupWindowStatusChangeListener receives true after each show and false on every dismissal,
 * including the one from tapping moreInfoTv. A null MatchItem makes show do nothing.
 */
package com.prirara.ui.popupwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.bridge.OnPopupWindowStatusChangeListener;
import com.prirara.config.GameConfig;
import com.prirara.util.FormatUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class ProjectBdCompatPopupWindow extends BaseProjectPopupWindow {


    /**
     * Views are looked up and listeners bound before setContentView. If no inflater is returned,
     * the view fields stay null.
     */
    public ProjectBdCompatPopupWindow(Context context, OnPopupWindowStatusChangeListener onStatusChangeListener) {
        super(context);
        // Kept for the grid adapter and its colour lookups.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            contentView = inflater.inflate(R.layout.pop_project_bd, null);
            initView(contentView);
            bindEvent();
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable());
        }
        // Assigned after bindEvent. The dismiss lambda reads the field only when it runs, so it
        // still reaches this listener.
        this.onStatusChangeListener = onStatusChangeListener;
    }

    AutofitTextView moreInfoTv;
    AutofitTextView matchIdTv;
    TextView matchDayTv;
    TextView matchTimeTv;
    TextView homeTeamTv;
    TextView scoreTv;
    TextView visitTeamTv;
    AutofitTextView gameTypeTv;
    GridView gridView;

    private Context context;
    OnPopupWindowStatusChangeListener onStatusChangeListener;

    private void initView(View contentView) {
        moreInfoTv = contentView.findViewById(R.id.moreInfoTv);
        moreInfoTv = contentView.findViewById(R.id.moreInfoTv);
        matchIdTv = contentView.findViewById(R.id.matchIdTv);
        matchDayTv = contentView.findViewById(R.id.matchDayTv);
        matchTimeTv = contentView.findViewById(R.id.matchTimeTv);
        homeTeamTv = contentView.findViewById(R.id.homeTeamTv);
        scoreTv = contentView.findViewById(R.id.scoreTv);
        visitTeamTv = contentView.findViewById(R.id.visitTeamTv);
        gameTypeTv = contentView.findViewById(R.id.gameTypeTv);
        gridView = contentView.findViewById(R.id.gridView);
    }

    private void bindEvent() {

        moreInfoTv.setOnClickListener(v -> dismiss());


        // Sends false on every close, pairing with the true sent from show.
        setOnDismissListener(() -> {
            if (onStatusChangeListener != null)
                onStatusChangeListener.onStatusChanged(false);
        });
    }

    @Override
    public void show(String gameId, MatchItem matchItem, List<BetBean> betInfoArray, View attachedView) {
        if (matchItem != null) {
            //set title
            setTitleView(matchItem);
            //set host team and visit team;
            setVsView(matchItem);
            //set game code
            setGameTypeTv(gameId);
            // set bet info
            showBetInfo(gameId, betInfoArray);

            // true selects the centred placement in showView instead of the position below the
            // anchor; showView does nothing when attachedView is null.
            showView(attachedView, true);
            //set status has show flag
            if (onStatusChangeListener != null) {
                onStatusChangeListener.onStatusChanged(true);
            }
        }
    }

    /**
     * 设置游戏描述
     *
     * @param gameType 游戏类型
     */
    private void setGameTypeTv(String gameType) {
        // GameConfig.getGameName must return a non-null name here, because replace is called
        // directly on its result.
        gameTypeTv.setText(GameConfig.getGameName(gameType).replace("(北单)", ""));
    }


    /**
     * 设置 比赛ID和 日期的描述
     *
     * @param item 基本的比赛信息
     */
    private void setTitleView(MatchItem item) {
        matchIdTv.setText(FormatUtil.getNotNullStr(item.getMatchName(), "--"));
        // For a bt laid out as yyyy-MM-dd HH:mm:ss (19 characters), characters 5 to 9 give MM-dd
        // and 11 to 15 give HH:mm. Shorter or empty values show "--" in both fields.
        if (StringUtil.isNotEmpty(item.getBt())
                && item.getBt().length() >= 19) {
            matchDayTv.setText(item.getBt().substring(5, 10));
            matchTimeTv.setText(item.getBt().substring(11, 16));
        } else {
            matchDayTv.setText("--");
            matchTimeTv.setText("--");
        }
    }

    /**
     * 设置比赛双方队伍描述
     *
     * @param item 基本的比赛信息
     */
    private void setVsView(MatchItem item) {
        homeTeamTv.setText(item.getHostName());
        visitTeamTv.setText(item.getVisitName());
        // The score appears as host:visit only when both scores are non-empty. Otherwise "vs" is
        // shown; for example, host "2" with visit "" gives "vs".
        if (StringUtil.isNotEmpty(item.getHostScore())
                && StringUtil.isNotEmpty(item.getVisitScore())) {
            scoreTv.setText(item.getHostScore() + ":" + item.getVisitScore());
        } else {
            scoreTv.setText("vs");
        }
    }

    /**
     * gameCode is captured by the adapter and used to format the text of every cell. With a null
     * or empty list no adapter is set, so the grid keeps whatever it showed from an earlier call.
     */
    private void showBetInfo(String gameCode, List<BetBean> betInfos) {

        if (betInfos != null && betInfos.size() > 0) {
            gridView.setAdapter(new CommonAdapter<BetBean>(context, betInfos) {

                @Override
                public void inflateContent(ViewHolder viewHolder, int position, BetBean content) {
                    TextView textView = (TextView) viewHolder.getView(R.id.itemTv);
                    textView.setText(BetInfoUtil.getBetString(gameCode, content.getGameType(), content.getBetItem()));
                    textView.setGravity(Gravity.CENTER);
                    // Types 1 and 2 get white text on the fail or win background. Every other
                    // value, not only 0, falls through to grey text on the neutral background.
                    switch (content.getBetType()) {
                        case 1://失败
                            textView.setTextColor(ContextCompat.getColor(ProjectBdCompatPopupWindow.this.context,
                                    com.keyboard.view.R.color.white));
                            textView.setBackgroundResource(R.drawable.btn_bet_fail_new);
                            break;
                        case 2://胜利
                            textView.setTextColor(ContextCompat.getColor(ProjectBdCompatPopupWindow.this.context,
                                    com.keyboard.view.R.color.white));
                            textView.setBackgroundResource(R.drawable.btn_bet_win_new);
                            break;
                        case 0://普通
                        default:
                            textView.setTextColor(ContextCompat.getColor(ProjectBdCompatPopupWindow.this.context,
                                    R.color.tv_grey));
                            textView.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                            break;
                    }
                }

                @Override
                public long getItemId(int position) {
                    // Item ids are just positions, so they are unique only within the current
                    // list.
                    return position;
                }

                @Override
                public int setItemLayout(int position) {
                    // Every cell uses the same layout regardless of position.
                    return R.layout.item_project_pop_bet_big;
                }

            });
        }

    }
}
