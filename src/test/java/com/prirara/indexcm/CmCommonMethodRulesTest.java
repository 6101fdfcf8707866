/*
 * Checks CmCommonMethod's two game-id lookups, which map a game id to a group name, without
 * Android or a server. One lookup falls back to "jz" for an unknown id, and the other returns an
 * empty string.
 */
package com.prirara.indexcm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The game-group rules the buyer's record lists and scheme detail pick icons and labels by. */
public class CmCommonMethodRulesTest {

    @Test
    public void everyMatchGameFallsInItsGroupInBothLookups() {
        String[][] groups = {{"jz", "70", "72", "90", "91", "92", "93"}, {"jl", "71", "94", "95", "96", "97"},
                {"zc", "80", "81", "82", "83"}, {"bd", "84", "85", "86", "87", "88", "89"}};
        // In each row, g[0] is the group name and the remaining entries are its game ids.
        for (String[] g : groups) {
            for (int i = 1; i < g.length; i++) {
                assertEquals(g[i], g[0], CmCommonMethod.getGameType(g[i]));
                // Both lookups must agree for every known id, so only unknown ids tell them apart.
                assertEquals(g[i], g[0], CmCommonMethod.getGameTypeNoDefault(g[i]));
            }
        }
    }

    @Test
    public void unknownGamesDefaultToFootballOnlyInTheDefaultingLookup() {
        // The unknown id "01" falls back to "jz" in this lookup, but gives an empty string in the
        // lookup without a default.
        assertEquals("jz", CmCommonMethod.getGameType("01"));
        assertEquals("", CmCommonMethod.getGameTypeNoDefault("01"));
        // Text that is not a game id at all also gives an empty string.
        assertEquals("", CmCommonMethod.getGameTypeNoDefault("店主充值"));
    }
}
