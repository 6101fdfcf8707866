/*
 * Checks the betting arithmetic of two match-code classes with no screen involved. JczqMatchCode
 * counts bets, money and the prize range for a 2*1 pass over three matches, first without and then
 * with a banker. BDMatchCode prices a single-match bet. Each test builds matches with match, adds
 * picks with putItemCode, chooses the pass type with pass, then reads a MatchMoneyBean and the
 * ticket string from getCastCode.
 */
package com.prirara.code;

import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.util.tool.PassUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules the match carts rest on: bets, prize range and ticket code of the picks, with a banker, and the 65% of the single-match pool. */
@RunWith(RobolectricTestRunner.class)
public class MatchCodeRulesTest {
    /** A match whose odds list starts with home win / draw / away win. */
    private static Match match(String id, String win, String draw, String lose) {
        // Item id and match id are the same string, so the putItemCode key, the getItemCode key
        // and the id in the cast code all agree.
        Match m = new Match();
        m.setItemid(id);
        m.setMatchid(id);
        m.addSp(win);
        m.addSp(draw);
        m.addSp(lose);
        return m;
    }

    /**
     * Keeps only the named type from PassUtil's list for this game and match count, and fails the
     * test unless exactly one matches.
     */
    private static List<PassType> pass(String game, int matches, String name) {
        List<PassType> out = new ArrayList<>();
        for (PassType t : PassUtil.getPassType(game, matches)) {
            if (t.getPassType().equals(name)) out.add(t);
        }
        assertEquals(name, 1, out.size());
        return out;
    }

    @Test
    public void aBankerGoesIntoEveryCombination() {
        JczqMatchCode code = new JczqMatchCode();
        code.putItemCode("241215001", new ItemCode(match("241215001", "1.60", "3.30", "4.20"), 1L));
        code.putItemCode("241215002", new ItemCode(match("241215002", "1.90", "3.40", "3.80"), 1L));
        // Pick mask 1L|2L picks two results of this match; the cast code below shows them as 3/1.
        code.putItemCode("241215003", new ItemCode(match("241215003", "2.00", "3.20", "3.50"), 1L | 2L));
        MatchMoneyBean all = code.getMatchMoneyBean("90", pass("90", 3, "2*1"), false);
        // pairs 1-2, 1-3 (x2 picks), 2-3 (x2 picks)
        assertEquals(5, all.getZhushu());
        // Each bet costs 2, so 5 bets cost 10.
        assertEquals(10, all.getMoney());

        // setState(1) makes match 241215001 the banker, so every pair must contain it.
        code.getItemCode("241215001").setState(1);
        MatchMoneyBean banker = code.getMatchMoneyBean("90", pass("90", 3, "2*1"), false);
        // Pair 1-2 gives 1 bet and pair 1-3 gives 2, so 3 bets.
        assertEquals(3, banker.getZhushu());
        // lowest 1.60 x 1.90, highest 1.60 x 1.90 + 1.60 x 3.20 (only one pick of match 3 can win)
        assertEquals(6.08, banker.getMinPrize(), 0.001);
        // A bet pays 2 times its odds product: 2 x (1.60 x 1.90) = 6.08 at least, and 2 x (3.04 +
        // 5.12) = 16.32 at most.
        assertEquals(16.32, banker.getMaxPrize(), 0.001);
        // The banker's pick stands before $; the other matches follow, comma-separated, with
        // several picks of one match joined by /.
        assertEquals("SPF|241215001=3$241215002=3,241215003=3/1|2*1", code.getCastCode("90", "2*1", false));
    }

    @Test
    public void singleMatchPoolPaysSixtyFivePercent() {
        BDMatchCode code = new BDMatchCode();
        // Pick mask 4L prices on the 2.00 odds, and the cast code shows it as 3.
        code.putItemCode("1", new ItemCode(match("1", "3.80", "3.10", "2.00"), 4L));
        MatchMoneyBean one = code.getMatchMoneyBean("85", pass("85", 1, "1*1"), false);
        assertEquals(2, one.getMoney());
        // One 2-cost bet at 2.00 pays 2 x 2.00 x 0.65 = 2.60.
        assertEquals(2 * 2.00 * 0.65, one.getMaxPrize(), 0.001);
        assertEquals("SPF|1=3|1*1", code.getCastCode("85", "1*1", false));
    }
}
