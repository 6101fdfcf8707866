/*
 * Basketball cart page that reuses the football cart flow. It swaps in the basketball pass-type
 * list, the basketball single-match check, the Bundle key and the mixed play id used for bonus
 * optimisation.
 */
package com.prirara.activity.game.jclqnew;

import com.prirara.activity.game.jczqnew.JczqCartActivity;
import com.prirara.bean.PassType;
import com.prirara.util.tool.PassUtil;

import java.util.List;

/**
 * 竞彩篮球确认投注: 流程同竞彩足球, 过关方式、单关判断和传递数据的 Bundle 名按篮球
 */
public class JclqCartActivity extends JczqCartActivity {

    @Override
    protected String getBetInfoKey() {
        return "jclq_bet_info";
    }

    @Override
    protected List<PassType> getPassTypes(int matchNum) {
        return PassUtil.getJclqPassType(matchNum, isDG, gameId, mMatchCode.getMixPos());
    }

    @Override
    protected boolean checkDG() {
        return mMatchCode.isJclqDG();
    }

    @Override
    protected String getHHPlayId() {
        return "lqhh";
    }

    @Override
    protected int getMinMatch() {
        // Game "96" or any id ending in "_DG" needs 1 match when not single; everything else needs
        // 2. Unlike football, "91" is not in the one-match set.
        return "96".equals(gameId) || gameId.endsWith("_DG") ? 1 : 2;
    }
}
