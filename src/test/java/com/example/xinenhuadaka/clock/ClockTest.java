/*
 * Opens the clock screen from console cell 0 at times of day set through Steps.at. It feeds the
 * screen location fixes a chosen number of metres north of the rule place, then checks the labels,
 * panels and badges shown before and after each punch. The clock helper grants location, waits for
 * today's record and checks the 09:00 start label before returning the screen, so each test starts
 * from a loaded record. Fixes within 300 m read as inside the place, and farther ones turn the
 * punch into a field punch.
 */
package com.example.xinenhuadaka.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.clock.ui.ClockActivity;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clocking in and out on the clock screen (console cell 0) against team 188's rules: 09:00 to
 * 18:00, one place with a 300 m radius.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Steps steps = new Steps();

    private ClockActivity clock(ConsoleActivity console) {
        Steps.grantLocation();
        Steps.cell(console, 0);
        ClockActivity clock = Steps.next(console, ClockActivity.class);
        Steps.waitForRecord(clock);
        assertEquals("上班时间 09:00", Steps.text(clock, R.id.tv_am));
        return clock;
    }

    @Test
    public void morningPunchInsideThePlaceIsANormalPunch() {
        // 08:00 is before the 09:00 start, so the morning punch is normal: only the 正常 badge
        // shows, the morning button panel hides, and the evening button panel appears.
        steps.at("08:00");
        ClockActivity clock = clock(Session.console("13800000001"));
        assertEquals("星辰科技有限公司", Steps.text(clock, R.id.tv_corporate_name));
        assertEquals("张三", Steps.text(clock, R.id.tv_name));
        assertEquals("技术部", Steps.text(clock, R.id.tv_department));
        assertTrue(Steps.text(clock, R.id.tv_date).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        // 100 m north lies within the 300 m radius, so the address line names the place and the
        // button reads 上班打卡.
        Steps.locate(clock, 100);
        assertEquals("已进入考勤范围：星辰科技总部", Steps.text(clock, R.id.tv_am_addr));
        assertEquals("上班打卡", Steps.text(clock, R.id.tv_shangbandaka));
        clock.findViewById(R.id.iv_shangbandaka).performClick();
        Backend.waitUntil(() -> Steps.shown(clock, R.id.cl_am));
        assertEquals("上班打卡成功", ShadowToast.getTextOfLatestToast());
        // "08:0" allows the recorded minute to drift up to 08:09 while the test runs.
        assertTrue(Steps.text(clock, R.id.tv_amdaka_time).startsWith("打卡时间 08:0"));
        assertEquals("星辰科技总部", Steps.text(clock, R.id.tv_amdaka_addr));
        assertTrue(Steps.shown(clock, R.id.iv_zhengc));
        assertFalse(Steps.shown(clock, R.id.iv_chidao));
        assertFalse(Steps.shown(clock, R.id.iv_waiqin));
        assertFalse(Steps.shown(clock, R.id.cl_am_daka));
        assertTrue(Steps.shown(clock, R.id.cl_pm_daka));
    }

    @Test
    public void todaysRecordShowsALateFieldMorningAndAnEarlyEvening() {
        // 10:00 is after the start and 2000 m is outside the radius, so this morning punch is both
        // late and a field punch.
        steps.at("10:00");
        ConsoleActivity console = Session.console("13800000001");
        ClockActivity morning = clock(console);
        Steps.locate(morning, 2000);
        assertTrue(Steps.text(morning, R.id.tv_am_addr).startsWith("不在考勤范围内："));
        assertEquals("外勤打卡", Steps.text(morning, R.id.tv_shangbandaka));
        morning.findViewById(R.id.iv_shangbandaka).performClick();
        Backend.waitUntil(() -> Steps.shown(morning, R.id.cl_am));

        // Moving the clock to 17:00 and opening a new clock screen on the same console reloads
        // today's record, which now holds the morning punch.
        steps.at("17:00");
        ClockActivity evening = clock(console);
        Backend.waitUntil(() -> Steps.shown(evening, R.id.cl_am));
        assertTrue(Steps.text(evening, R.id.tv_amdaka_time).startsWith("打卡时间 10:0"));
        assertTrue(Steps.shown(evening, R.id.iv_chidao));
        assertTrue(Steps.shown(evening, R.id.iv_waiqin));
        // The morning was punched, so the missed-morning panel stays hidden.
        assertFalse(Steps.shown(evening, R.id.cl_am_qk));
        assertTrue(Steps.shown(evening, R.id.cl_pm_daka));

        // Back at the place, the 17:00 evening punch comes before 18:00, so it is marked early
        // (早退) but is not a field punch.
        Steps.locate(evening, 0);
        evening.findViewById(R.id.tv_xiabandaka).performClick();
        Backend.waitUntil(() -> Steps.shown(evening, R.id.cl_pm));
        assertTrue(Steps.text(evening, R.id.tv_pmdaka_time).startsWith("打卡时间 17:0"));
        assertTrue(Steps.shown(evening, R.id.iv_pmzaotui));
        assertFalse(Steps.shown(evening, R.id.iv_pmwaiqin));
        assertEquals("星辰科技总部", Steps.text(evening, R.id.tv_pmdaka_addr));
        assertFalse(Steps.shown(evening, R.id.cl_pm_daka));
    }

    @Test
    public void afterMiddayAMissedMorningHasItsOwnPanelAndRefreshLocatesAgain() {
        // 14:00 is past 13:30, the midpoint of 09:00 to 18:00, so the morning counts as missed and
        // cl_am_qk replaces the morning button.
        steps.at("14:00");
        ClockActivity clock = clock(Session.console("13800000001"));
        Backend.waitUntil(() -> Steps.shown(clock, R.id.cl_am_qk));
        assertFalse(Steps.shown(clock, R.id.cl_am_daka));
        assertTrue(Steps.shown(clock, R.id.cl_pm_daka));

        // 1000 m is outside the radius, so the evening button reads 外勤打卡. Refresh asks for a new
        // fix, and the 200 m fix then turns the button back to 下班打卡.
        Steps.locate(clock, 1000);
        assertEquals("外勤打卡", Steps.text(clock, R.id.tv_xiabandaka));
        clock.findViewById(R.id.tv_pm_refresh).performClick();
        Steps.locate(clock, 200);
        assertEquals("已进入考勤范围：星辰科技总部", Steps.text(clock, R.id.tv_pm_addr));
        assertEquals("下班打卡", Steps.text(clock, R.id.tv_xiabandaka));

        // Punching from the missed panel still records the morning, and at 14:00 that punch is
        // late.
        clock.findViewById(R.id.tv_am_qkdk).performClick();
        Backend.waitUntil(() -> Steps.shown(clock, R.id.cl_am));
        assertTrue(Steps.shown(clock, R.id.iv_chidao));
        assertFalse(Steps.shown(clock, R.id.cl_am_qk));
    }

    @Test
    public void aTeamWithoutPlacesCannotOpenTheClock() {
        // This member's team has no places, so cell 0 only shows a toast and starts no screen.
        ConsoleActivity console = Session.console("13800000003");
        Steps.cell(console, 0);
        Backend.waitUntil(() -> "您未加入团队或尚无打卡地点".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(console).getNextStartedActivity());
    }
}
