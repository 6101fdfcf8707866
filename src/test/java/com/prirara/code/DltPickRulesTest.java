/*
 * Checks DLT pick arithmetic without a game screen. A DLTGameCode board is built and tapped the
 * way the game does it. The tests then read the bet count, the ticket string that translateCode
 * produces and its money, and the cart's totals over periods and multiples.
 */
package com.prirara.code;

import com.prirara.base.CastCode;
import com.prirara.cart.CodeListCart;
import com.prirara.util.tool.BallManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** DLT picks: bets counted from the balls, the ticket code and its money, the cart total over periods and multiples. */
@RunWith(RobolectricTestRunner.class)
public class DltPickRulesTest {

    /** Builds the play's ball board as the game screen does and taps the given ball ids. */
    private static DLTGameCode pick(int play, int... balls) {
        DLTGameCode code = new DLTGameCode("50");
        code.setContext(RuntimeEnvironment.getApplication());
        // Builds the views for the given play with a listener that does nothing.
        BallManage.initBallView(RuntimeEnvironment.getApplication(), v -> { }, code, play);
        // Each id taps one ball on the play's board.
        for (int b : balls) BallManage.initBallData(b, "50", code.getGameBall(play));
        return code;
    }

    @Test
    public void compoundPickCountsEveryFiveAndTwoCombination() {
        // front 01..06 (ids 0..5), back 01..03 (ids 35..37): C(6,5) * C(3,2) = 18 bets
        DLTGameCode code = pick(0, 0, 1, 2, 3, 4, 5, 35, 36, 37);
        assertEquals(18, code.calculateCodeNum(0));
        CastCode ticket = code.translateCode(0).get(0);
        assertEquals("01,02,03,04,05,06|01,02,03:1:2", ticket.getCodeToCast());
        // 18 bets × 2 yuan = 36.
        assertEquals(36, ticket.getMoney());
        // With a per-bet price of 3, the code's middle field becomes 2 and the money becomes 18 ×
        // 3 = 54.
        ticket.setOnemoney(3);
        assertEquals("01,02,03,04,05,06|01,02,03:2:2", ticket.getCodeToCast());
        assertEquals(54, ticket.getMoney());
    }

    @Test
    public void tooFewFrontNumbersMakeNoBet() {
        DLTGameCode code = pick(0, 0, 1, 2, 3, 35, 36);
        // Four front numbers are fewer than the five a bet needs, so no bet is counted.
        assertEquals(0, code.calculateCodeNum(0));
        assertEquals("请至少选择5个前区号码", code.getSelectedBallInfo(0));
    }

    @Test
    public void frontBankerIsInEveryBet() {
        // banker 01 (id 0), drag 02..06 (ids 36..40), back 01, 02 (ids 70, 71): C(5,4) * C(2,2) = 5 bets
        DLTGameCode code = pick(1, 0, 36, 37, 38, 39, 40, 70, 71);
        assertEquals(5, code.calculateCodeNum(1));
        List<CastCode> tickets = code.translateCode(1);
        assertEquals("01$02,03,04,05,06|$01,02:1:5", tickets.get(0).getCodeToCast());
    }

    @Test
    public void cartChargesEachPeriodAndMultiple() {
        CodeListCart cart = new CodeListCart();
        cart.putGameCode(pick(0, 0, 1, 2, 3, 4, 5, 35, 36, 37).translateCode(0));
        // Front 11 to 15 (ids 10 to 14) and back 06, 07 (ids 40, 41) make one bet at 2 yuan, so
        // the cart holds 18 + 1 = 19 bets.
        cart.putGameCode(pick(0, 10, 11, 12, 13, 14, 40, 41).translateCode(0));
        cart.setPids(3);
        cart.setMuls(2);
        assertEquals(19, cart.getZhushu());
        // 38 yuan per period and multiple, times 3 periods and 2 multiples, is 228.
        assertEquals((36 + 2) * 3 * 2, cart.getMoney());
        // Tickets are joined with ";" in the order they were put; the bet count above ignores
        // periods and multiples.
        assertEquals("01,02,03,04,05,06|01,02,03:1:2;11,12,13,14,15|06,07:1:2", cart.getCastCode());
    }
}
