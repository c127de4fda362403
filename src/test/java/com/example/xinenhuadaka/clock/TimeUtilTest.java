/*
 * Checks TimeUtil's rules on HH:mm standard times and HH:mm:ss punch times: the flags for late and
 * early punches, the seconds those punches count, the midday cut-off that makes a morning missed,
 * and the check on a report's date range.
 */
package com.example.xinenhuadaka.clock;

import static org.junit.Assert.assertEquals;

import com.example.xinenhuadaka.Util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the clock screen and the report rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void aMorningPunchAfterTheStandardTimeIsLateAndCountsItsSeconds() {
        // amTime gives "1" for late, so 08:59:59 against 09:00 is on time and 09:01:00 is late.
        // chidaoSC counts 09:05:30 minus 09:00 as 5 × 60 + 30 = 330 seconds.
        assertEquals("0", TimeUtil.amTime("09:00", "08:59:59"));
        assertEquals("1", TimeUtil.amTime("09:00", "09:01:00"));
        assertEquals("1", TimeUtil.amTime("09:30", "10:15:00"));
        assertEquals("0", TimeUtil.amTime("09:30", "08:45:00"));
        assertEquals("330", TimeUtil.chidaoSC("09:00", "09:05:30"));
    }

    @Test
    public void anEveningPunchBeforeTheStandardTimeIsEarlyAndCountsItsSeconds() {
        // An early punch is flagged "2", not "1". zaotuiSC counts 18:00 minus 17:58:20 as 100
        // seconds.
        assertEquals("2", TimeUtil.pmTime("18:00", "17:59:59"));
        assertEquals("0", TimeUtil.pmTime("18:00", "18:00:00"));
        assertEquals("2", TimeUtil.pmTime("18:15", "17:30:00"));
        assertEquals("0", TimeUtil.pmTime("18:30", "19:05:00"));
        assertEquals("100", TimeUtil.zaotuiSC("18:00", "17:58:20"));
    }

    @Test
    public void theMorningIsMissedFromTheMiddleOfTheWorkingDay() {
        // The cut-off is the midpoint of start and end: (09:00 + 18:00) / 2 = 13:30, so 13:29
        // gives 1 and 13:30 or later gives 0. For 08:30 to 17:30 the cut-off is 13:00, so 12:45
        // gives 1.
        assertEquals(1, TimeUtil.ifQk1("13:29", "09:00", "18:00"));
        assertEquals(0, TimeUtil.ifQk1("13:30", "09:00", "18:00"));
        assertEquals(0, TimeUtil.ifQk1("14:10", "09:00", "18:00"));
        assertEquals(1, TimeUtil.ifQk1("12:45", "08:30", "17:30"));
    }

    @Test
    public void aReportRangeMustEndOnALaterDay() {
        // kqbb returns 1 only when the end falls on a later day, including across month and year
        // boundaries; equal dates give 0.
        assertEquals(1, TimeUtil.kqbb("2020-03-01", "2020-03-02"));
        assertEquals(1, TimeUtil.kqbb("2020-01-25", "2020-02-05"));
        assertEquals(1, TimeUtil.kqbb("2019-12-01", "2020-01-15"));
        assertEquals(0, TimeUtil.kqbb("2020-03-02", "2020-03-02"));
        assertEquals(0, TimeUtil.kqbb("2020-02-05", "2020-01-25"));
        assertEquals(0, TimeUtil.kqbb("2021-01-01", "2020-12-31"));
    }
}
