/*
 * Checks that the ten-period draw history for game "01" comes back with code 0 and in period
 * order. The test starts the server, adds eight draw rows to StandIn.store() under "draws", calls
 * PeriodProtocal's getTenPeriodHistoryCode, and collects the period ids from the returned
 * HistoryCode list.
 */
package com.prirara.net.protocal;

import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.bean.HistoryCode;
import com.prirara.bean.NetDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

import static org.junit.Assert.assertEquals;

/** The ten-period history read from last_10.xml. */
@RunWith(RobolectricTestRunner.class)
public class PeriodProtocalTest {
    @Test
    @SuppressWarnings("unchecked")
    public void tenPeriodHistoryHoldsEveryRowOfTheFile() {
        TestSupport.startServer();
        // The loop adds eight rows, 2024055 to 2024062. Ten rows are still expected, starting at
        // 2024053, so the test relies on 2024053 and 2024054 being present already.
        for (int p = 2024055; p <= 2024062; p++) {
            JsonObject d = new JsonObject();
            d.addProperty("gid", "01");
            d.addProperty("pid", String.valueOf(p));
            d.addProperty("codes", "01,02,03,04,05,06|07");
            d.addProperty("date", "2024-05-20");
            StandIn.store().add("draws", d);
        }
        NetDataBean result = PeriodProtocal.getInstance().getTenPeriodHistoryCode("01");
        assertEquals(0, result.getCode());
        List<String> pids = new ArrayList<>();
        for (HistoryCode h : (List<HistoryCode>) result.getData()) pids.add(h.getPeriodId());
        assertEquals(10, pids.size());
        assertEquals("2024053", pids.get(0));
        assertEquals("2024062", pids.get(9));
    }
}
