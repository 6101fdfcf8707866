/*
 * Summarizes a list of past records into one team's win, draw and loss counts and its goals scored
 * and conceded, then renders the summary as colored text. getInstance does all the counting from
 * that team's side, whether it played at home or away in each record. The private constructor only
 * stores the totals. isExpand is a view flag that MatchFunDataProxyBean.getShowList reads to
 * decide whether the record rows follow this header.
 */
package com.prirara.bean.match;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.binaryfork.spanny.Spanny;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class MatchFunDataHisGroupBean {

    private String homeTeamName;
    private int win = 0;
    private int draw = 0;
    private int fail = 0;
    private int goal = 0;
    private int loss = 0;

    /**
     * Starts true, so a new summary shows its rows until setExpand(false) is called.
     */
    private boolean isExpand = true;// 是否展开

    private MatchFunDataHisGroupBean(String mHomeTeamName, int mWin, int mDraw, int mFail,
                                     int mGoal, int mLoss) {
        this.homeTeamName = mHomeTeamName;
        this.win = mWin;
        this.draw = mDraw;
        this.fail = mFail;
        this.goal = mGoal;
        this.loss = mLoss;
    }

    /**
     * All counts stay zero when the list is null or empty or when mHometid is empty.
     */
    public static MatchFunDataHisGroupBean getInstance(List<MatchFunDataHisBean> mHisList,
                                                       String mHomeTeamName, String mHometid) {
        int mWin = 0;
        int mDraw = 0;
        int mFail = 0;
        int mGoal = 0;
        int mLoss = 0;

        if (null != mHisList && mHisList.size() > 0 && StringUtil.isNotEmpty(mHometid)) {

            for (MatchFunDataHisBean bean : mHisList) {
                int mHS = FormatUtil.str2int(bean.getHscore());
                int mAS = FormatUtil.str2int(bean.getAscore());
                // Records are matched on htid. When the team was the home side the scores count as
                // they are; otherwise home and away are swapped. For example, a 2-1 with the team
                // at home and a 3-0 with the team away give win 1, fail 1, goal 2 and loss 4.
                if (mHometid.equals(bean.getHtid())) {
                    // 历史记录中 主队主场
                    if (mHS > mAS) {
                        mWin++;
                    } else if (mHS == mAS) {
                        mDraw++;
                    } else {
                        mFail++;
                    }
                    mGoal = mGoal + mHS;
                    mLoss = mLoss + mAS;
                } else {
                    // 历史记录中 主队客场
                    if (mHS > mAS) {
                        mFail++;
                    } else if (mHS == mAS) {
                        mDraw++;
                    } else {
                        mWin++;
                    }
                    mGoal = mGoal + mAS;
                    mLoss = mLoss + mHS;
                }
            }
        }

        return new MatchFunDataHisGroupBean(mHomeTeamName, mWin, mDraw, mFail, mGoal, mLoss);
    }

    /**
     * Builds "name W胜 D平 F负 进G球 失L球" from the stored fields. Wins are red, draws green and fails
     * blue, while the goal counts are not colored. The Context is needed only to resolve the
     * colors.
     */
    public Spanny getSpanny(Context mContext) {
        Spanny mSpanny = new Spanny();
        mSpanny.append(FormatUtil.getNotNullStr(homeTeamName + " ", ""));
        mSpanny.append(win + "胜 ", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        mSpanny.append(draw + "平 ", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        mSpanny.append(fail + "负 ", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_blue)));
        mSpanny.append("进").append(String.valueOf(goal)).append("球 ");
        mSpanny.append("失").append(String.valueOf(loss)).append("球");

        return mSpanny;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getFail() {
        return fail;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }
}
