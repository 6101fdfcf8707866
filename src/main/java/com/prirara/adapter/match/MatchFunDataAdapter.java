/*
 * Renders a match's data page as one flat list of header and child rows, choosing a layout and a
 * binding per item type. Types 0 and 2 are expandable headers, 4 past meetings with score and
 * odds, 5 past matches with a handicap result, 6 upcoming fixtures, and 1 the recent-record header
 * with two filter radio groups. Types 3 and 7 get a layout but no binding. Header and record rows
 * register clickView as a child click, so expanding and collapsing is left to whoever listens for
 * the adapter's child clicks. The recent header writes each radio choice back into its
 * MatchFunDataRecentGroupBean and reports it through OnRecentRadioGroupChangeListener.
 * isChangeRadio is shared between convert and the two radio setters, so a selection restored
 * during binding raises no callback.
 */
package com.prirara.adapter.match;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchFunDataArrowBean;
import com.prirara.bean.match.MatchFunDataBean;
import com.prirara.bean.match.MatchFunDataFutureBean;
import com.prirara.bean.match.MatchFunDataHisGroupBean;
import com.prirara.bean.match.MatchFunDataRecentGroupBean;
import com.prirara.bean.match.MatchFunDataRecordBean;
import com.prirara.bean.match.MatchFunDataSameBean;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class MatchFunDataAdapter extends BaseMultiItemQuickAdapter<MatchFunDataBean, BaseViewHolder> {

    /**
     * Optional. When it is null, radio changes still update the bean, but no one is told.
     */
    private OnRecentRadioGroupChangeListener onRecentRadioGroupChangeListener;
    private boolean isChangeRadio = false;//因为刷新数据重新设置选中状态，防止回调

    public MatchFunDataAdapter(List<MatchFunDataBean> data) {
        super(data);
        // Each number must be the value MatchFunDataBean.getItemType returns for that kind of row,
        // because convert switches on the same numbers.
        addItemType(0, R.layout.item_match_fun_data_group_war);
        addItemType(1, R.layout.item_match_fun_data_group_recent);
        addItemType(2, R.layout.item_match_fun_data_group_arrow);
        addItemType(3, R.layout.item_match_fun_data_group_same);
        addItemType(4, R.layout.item_match_fun_data_child_record);
        addItemType(5, R.layout.item_match_fun_data_child_same);
        addItemType(6, R.layout.item_match_fun_data_child_future);
        addItemType(7, R.layout.item_match_no_data);
    }

    public void setOnRecentRadioGroupChangeListener(OnRecentRadioGroupChangeListener onRecentRadioGroupChangeListener) {
        this.onRecentRadioGroupChangeListener = onRecentRadioGroupChangeListener;
    }

    public void refresh(List<MatchFunDataBean> list) {
        // Replaces the backing list with the caller's list and redraws every row.
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFunDataBean item) {
        switch (item.getItemType()) {
            case 0://历史交锋
                final MatchFunDataHisGroupBean hisGroupBean = item.getHisGroupBean();
                // This adapter only reads the expand flag to turn the arrow. The click on
                // clickView is passed out and not handled here.
                ViewUtil.setExpandImg(hisGroupBean.isExpand(), (ImageView) helper.getView(R.id.expandImg));
                helper.setText(R.id.infoTv, hisGroupBean.getSpanny(mContext))
                        .addOnClickListener(R.id.clickView);

                break;

            case 4://历史交锋

                MatchFunDataRecordBean recordBean = item.getRecordBean();

                ViewUtil.setExpandImg(recordBean.isExpand(), (ImageView) helper.getView(R.id.expandImg));
                // The odds area is shown or hidden by the same flag that turns the arrow, so the
                // two always agree.
                ViewUtil.setViewVisible( recordBean.isExpand(), helper.getView(R.id.expandView) );

                // Only a six-character value is prefixed with '#' and parsed, e.g. "FF0000"
                // becomes #FF0000. Other lengths leave the background as it was, and a non-hex
                // value makes parseColor throw, which is caught and printed.
                if (StringUtil.isNotEmpty(recordBean.getColor()) && recordBean.getColor().length() == 6) {
                    try {
                        helper.getView(R.id.matchTv).setBackgroundColor(Color.parseColor("#" + recordBean.getColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // mtime is in seconds. The long literal makes the product a long, so 1500000000
                // becomes 1500000000000 ms without overflowing int.
                helper.setText(R.id.matchTv, recordBean.getLgname())//赛事名称
                        .setText(R.id.matchTimeTv, DateUtil.getDateTime(recordBean.getMtime() * 1000L, "yyyy.MM.dd"))
                        .setText(R.id.homeTeamTv, recordBean.getHome())
                        .setText(R.id.scoreTv, recordBean.getHscore() + ":" + recordBean.getAscore())
                        .setText(R.id.visitTeamTv, recordBean.getAway())
                        .addOnClickListener(R.id.clickView);

                MatchFunDataRecordBean.Detail detail = recordBean.getDetail();
                // With no detail the odds fields are cleared, so a recycled view shows no old odds.
                if (detail != null) {
                    helper.setText(R.id.euroLeftTv, detail.getEuroWin())
                            .setText(R.id.euroCenterTv, detail.getEuroDraw())
                            .setText(R.id.euroRightTv, detail.getEuroFail())
                            .setText(R.id.asiaLeftTv, detail.getAsiaUpOdds())
                            .setText(R.id.asiaCenterTv, detail.getAsiaLevel())
                            .setText(R.id.asiaRightTv, detail.getAsiaDownOdds())
                            .setText(R.id.handicapTv, detail.getHandicap())
                            .setText(R.id.sizeTv, detail.getSize());
                } else {
                    helper.setText(R.id.euroLeftTv, "")
                            .setText(R.id.euroCenterTv, "")
                            .setText(R.id.euroRightTv, "")
                            .setText(R.id.asiaLeftTv, "")
                            .setText(R.id.asiaCenterTv, "")
                            .setText(R.id.asiaRightTv, "")
                            .setText(R.id.handicapTv, "")
                            .setText(R.id.sizeTv, "");
                }

                // The string scores are turned into ints with FormatUtil.str2int before the win,
                // draw or loss is worked out from the side this team played on.
                setStatusTv(recordBean.isHost(), FormatUtil.str2int(recordBean.getHscore()), FormatUtil.str2int(recordBean.getAscore()),
                        helper.getView(R.id.statusTv), helper.getView(R.id.homeTeamTv), helper.getView(R.id.visitTeamTv));
                break;
            case 2://箭头类标题
                // A plain title row with the same expand arrow and child click as the case 0
                // header.
                MatchFunDataArrowBean arrowBean = item.getArrowBean();

                ViewUtil.setExpandImg(arrowBean.isExpand(), (ImageView) helper.getView(R.id.expandImg));
                helper.setText(R.id.titleTv, FormatUtil.getNotNullStr(arrowBean.getTitle(), "--"))
                        .addOnClickListener(R.id.clickView);
                break;

            case 5://近期主客
                MatchFunDataSameBean sameBean = item.getSameBean();

                // Same six-character colour rule as the record rows.
                if (StringUtil.isNotEmpty(sameBean.getColor()) && sameBean.getColor().length() == 6) {
                    try {
                        helper.getView(R.id.matchTv).setBackgroundColor(Color.parseColor("#" + sameBean.getColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                helper.setText(R.id.matchTv, sameBean.getLgname())
                        .setText(R.id.matchTimeTv, DateUtil.getDateTime(sameBean.getMtime() * 1000L, "yyyy.MM.dd"))
                        .setText(R.id.homeTeamTv, sameBean.getHome())
                        .setText(R.id.visitTeamTv, sameBean.getAway())
                        .setText(R.id.handicapTv, sameBean.getPankouValue())
                        .setText(R.id.scoreTv, sameBean.getHscore() + ":" + sameBean.getAscore());
                // The badge text and colour come from the handicap outcome string, not from the
                // score shown beside it.
                setHandicapStatusTv(sameBean.getAsiapl(), (TextView) helper.getView(R.id.statusTv));
                break;

            case 6://未来赛事

                MatchFunDataFutureBean futureBean = item.getFutureBean();

                // Upcoming rows take their colour from getCl and their league name from getLn,
                // under the same six-character colour rule.
                if (StringUtil.isNotEmpty(futureBean.getCl()) && futureBean.getCl().length() == 6) {
                    try {
                        helper.getView(R.id.matchTv).setBackgroundColor(Color.parseColor("#" + futureBean.getCl()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A result of zero or less is shown as 今天, and any positive count N as N天后, e.g. 3
                // gives 3天后.
                int dates = DateUtil.getLastDay(futureBean.getMtime() * 1000L);
                helper.setText(R.id.matchTv, futureBean.getLn())
                        .setText(R.id.matchTimeTv, DateUtil.getDateTime(futureBean.getMtime() * 1000L, "yyyy.MM.dd"))
                        .setText(R.id.homeTeamTv, futureBean.getHome())
                        .setText(R.id.visitTeamTv, futureBean.getAway())
                        .setText(R.id.dateTv, dates > 0 ? dates + "天后" : "今天");

                break;
            case 1://近期战绩

                MatchFunDataRecentGroupBean recentGroupBean = item.getRecentGroupBean();

                helper.setText(R.id.titleTv, recentGroupBean.getSpanny(mContext));
                RadioGroup numRadioGroup = helper.getView(R.id.numRadioGroup);
                RadioGroup matchRadioGroup = helper.getView(R.id.matchRadioGroup);

                // Selections are restored from the bean before the new listeners are attached. The
                // setters raise isChangeRadio, so a listener left on a reused view by an earlier
                // binding returns early instead of writing into that earlier bean.
                setNumRadioGroup(recentGroupBean.getMatchNumType(), numRadioGroup);
                setMatchRadioGroup(recentGroupBean.getMatchType(), matchRadioGroup);

                // Each bind replaces the listener with one that captures this row's bean. The
                // three buttons map to matchNumType 0, 1 and 2.
                numRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {

                    if (isChangeRadio) return;

                    switch (checkedId) {
                        case R.id.num5Radio:
                            recentGroupBean.setMatchNumType(0);
                            break;
                        case R.id.num10Radio:
                            recentGroupBean.setMatchNumType(1);
                            break;
                        case R.id.num20Radio:
                            recentGroupBean.setMatchNumType(2);
                            break;
                    }

                    // The listener is told of any checked id, even one that matched no case and
                    // left the bean unchanged.
                    if (onRecentRadioGroupChangeListener != null) {
                        onRecentRadioGroupChangeListener.onDataChanged(recentGroupBean);
                    }
                });

                // allRadio maps to matchType 0 and homeRadio to matchType 1; other ids leave the
                // bean unchanged.
                matchRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    if (isChangeRadio) return;
                    switch (checkedId) {
                        case R.id.allRadio:
                            recentGroupBean.setMatchType(0);
                            break;
                        case R.id.homeRadio:
                            recentGroupBean.setMatchType(1);
                            break;
                    }

                    if (onRecentRadioGroupChangeListener != null) {
                        onRecentRadioGroupChangeListener.onDataChanged(recentGroupBean);
                    }
                });


                break;
            // Types 3 and 7, and any unknown type, are inflated with nothing bound.
            case 3://近期主客
            default:
                break;
        }
    }

    /**
     * @param isHost       是否主队
     * @param homeScore    主队比分
     * @param awayScore    客队比分
     * @param statusTv     赛事状态
     * @param homeTeamTv   主队队名
     * @param visitTeamTv  客队队名
     */
    private void setStatusTv(boolean isHost, int homeScore, int awayScore, TextView statusTv, TextView homeTeamTv, TextView visitTeamTv) {
        // The result is judged from the side the team played on. As host, a higher home score is a
        // win; as visitor, a higher away score is a win. For example, isHost false with a 1:2
        // score gives a red win badge and a red visiting name. Both names are recoloured in every
        // branch, so a reused row never keeps an old highlight.
        if (isHost) {//主队比赛
            if (homeScore > awayScore) {//赢了
                statusTv.setBackgroundResource(R.drawable.circle_match_red);
                statusTv.setText(R.string.match_win);
                homeTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.match_red));
                visitTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            } else if (homeScore == awayScore) {//平局
                statusTv.setBackgroundResource(R.drawable.circle_match_green);
                statusTv.setText(R.string.match_draw);
                homeTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.match_green));
                visitTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            } else {//输了
                statusTv.setBackgroundResource(R.drawable.circle_match_blue);
                statusTv.setText(R.string.match_fail);
                homeTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.match_blue));
                visitTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            }
        } else {//客队比赛
            if (homeScore < awayScore) {//赢了
                statusTv.setBackgroundResource(R.drawable.circle_match_red);
                statusTv.setText(R.string.match_win);
                visitTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.match_red));
                homeTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            } else if (homeScore == awayScore) {//平局
                statusTv.setBackgroundResource(R.drawable.circle_match_green);
                statusTv.setText(R.string.match_draw);
                visitTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.match_green));
                homeTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            } else {//输了
                statusTv.setBackgroundResource(R.drawable.circle_match_blue);
                statusTv.setText(R.string.match_fail);
                visitTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.match_blue));
                homeTeamTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            }
        }
    }

    /**
     * @param handicap   输赢走 输盘赢盘走盘
     * @param statusTv
     */
    private void setHandicapStatusTv(String handicap, TextView statusTv) {

        // Exactly "赢" gives red and exactly "走" gives green. Anything else, including null or any
        // other word, gives blue.
        statusTv.setText(FormatUtil.getNotNullStr(handicap, ""));
        if ("赢".equals(handicap)) {//赢盘
            statusTv.setBackgroundResource(R.drawable.circle_match_red);
        } else  if ("走".equals(handicap)) {//走盘
            statusTv.setBackgroundResource(R.drawable.circle_match_green);
        } else{
            statusTv.setBackgroundResource(R.drawable.circle_match_blue);
        }
    }


    private void setNumRadioGroup(int matchNumType, RadioGroup numRadioGroup) {
        // RadioGroup.check fires the checked-change listener at once, so the flag is raised around
        // the call. A matchNumType outside 0 to 2 leaves the current check as it is.
        isChangeRadio = true;
        switch (matchNumType) {
            case 0:
                numRadioGroup.check(R.id.num5Radio);
                break;
            case 1:
                numRadioGroup.check(R.id.num10Radio);
                break;
            case 2:
                numRadioGroup.check(R.id.num20Radio);
                break;
        }
        isChangeRadio = false;
    }

    private void setMatchRadioGroup(int matchType, RadioGroup matchRadioGroup) {
        // Same guard as setNumRadioGroup. A matchType other than 0 or 1 leaves the old check in
        // place.
        isChangeRadio = true;

        switch (matchType) {
            case 0:
                matchRadioGroup.check(R.id.allRadio);
                break;

            case 1:
                matchRadioGroup.check(R.id.homeRadio);
                break;
        }
        isChangeRadio = false;

    }

    /**
     * Called after either radio group in the recent header changes, with the bean's matchNumType
     * or matchType already updated when a known button was chosen.
     */
    public interface OnRecentRadioGroupChangeListener {

        void onDataChanged(MatchFunDataRecentGroupBean recentGroupBean);
    }

}
