/*
 * Drives the attendance screens through Robolectric against the Backend rule. The Steps rule fixes
 * the time of day before anything reads the clock. Each test first makes the punches it needs
 * through punchMorningAtThePlace. It then opens either the monthly statistics from console cell 3
 * or the report from the founder's console, and reads the results back from tab titles, from the
 * rows the list adapters draw, or from the exported file fetched over its URL. The helpers title,
 * lines and wheel dig into the view trees of the detail screen and its month picker, while report
 * and pickYesterday drive the founder's report screen.
 */
package com.example.xinenhuadaka.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.clock.ui.ClockActivity;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;
import com.example.xinenhuadaka.team.ui.KQBaobiaoActivity;
import com.example.xinenhuadaka.work.ui.AttendanceDetailActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * What the punches add up to: the member's monthly statistics (console cell 3) and the founder's
 * report of the team's punches (manager panel).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordsTest {

    @Rule
    public Backend backend = new Backend();
    @Rule
    public Steps steps = new Steps();

    /**
     * yyyy-MM-dd in the zone Steps.at chose, so made after it.
     */
    private static String day(Date date) {
        // A new formatter is built on each call because SimpleDateFormat takes the default zone
        // when it is constructed; a cached formatter would keep the zone in force at its first use
        // and could print a different day than the app.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Grants location first, since the clock screen needs it to get a fix. Opens the screen from
     * cell 0 and places the device exactly on the rule place (0 m north). Then waits for today's
     * record before tapping the morning punch, and returns once the punched-morning panel cl_am is
     * shown.
     */
    private void punchMorningAtThePlace(ConsoleActivity console) {
        Steps.grantLocation();
        Steps.cell(console, 0);
        ClockActivity clock = Steps.next(console, ClockActivity.class);
        Steps.locate(clock, 0);
        Steps.waitForRecord(clock);
        clock.findViewById(R.id.iv_shangbandaka).performClick();
        Backend.waitUntil(() -> Steps.shown(clock, R.id.cl_am));
    }

    /**
     * The tab titles carry the counts in brackets; for example, 迟到(1) means one late morning.
     */
    private static String title(AttendanceDetailActivity detail, int tab) {
        return ((SlidingTabLayout) detail.findViewById(R.id.tl_3)).getTitleView(tab).getText().toString();
    }

    /**
     * The rows a tab's list shows, as its adapter draws them.
     */
    private static List<String> lines(AttendanceDetailActivity detail, int tab) {
        // Goes from the pager's adapter to the tab's fragment, then to the list inside that
        // fragment's view by id.
        ViewPager pager = detail.findViewById(R.id.vp);
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.xlist_campaign);
        // The list wraps its adapter in a HeaderViewListAdapter, so the inner adapter is unwrapped
        // to keep header and footer rows out of the count and the indexes.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is drawn with a null convertView, so the adapter builds a fresh row each
            // time, and only that row's tv_content text is kept.
            lines.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_content)).getText().toString());
        }
        return lines;
    }

    /**
     * Depth-first search that returns the first NumberPicker under view, or null if there is none.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof test sits in the loop condition, so a leaf that is not a picker ends the
        // loop at once and the method falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void monthlyStatisticsCountTodaysLateMorningAndLastMonthsMissedCards() {
        // At 10:00, past the 09:00 start, the morning punch at the place counts both as attendance
        // and as late, which gives 出勤(1), 迟到(1) and 早退(0).
        steps.at("10:00");
        ConsoleActivity console = Session.console("13800000001");
        punchMorningAtThePlace(console);
        Steps.cell(console, 3);
        AttendanceDetailActivity detail = Session.next(console, AttendanceDetailActivity.class);
        // Waits on the late tab because the counts arrive after the screen opens. The missed-card
        // count is not fixed by this test, so it is only checked against the number of rows its
        // list draws.
        Backend.waitUntil(() -> title(detail, 1).equals("迟到(1)"));
        assertEquals("出勤(1)", title(detail, 0));
        assertEquals("早退(0)", title(detail, 2));
        assertEquals("缺卡(" + lines(detail, 3).size() + ")", title(detail, 3));
        String today = day(new Date());
        assertTrue(lines(detail, 0).get(0).startsWith(today));
        assertTrue(lines(detail, 1).get(0).startsWith(today));
        // The row shows a time after the date, and " 10:0" matches any punch from 10:00 to 10:09,
        // which leaves room for the minutes the test takes.
        assertTrue(lines(detail, 1).get(0).contains(" 10:0"));

        // The right-hand image opens a month picker. The first wheel found is set to 1 and
        // confirmed with 确定, and the assertions below then expect last month's figures.
        detail.findViewById(R.id.iv_rimage).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        wheel(picker.getWindow().getDecorView()).setValue(1);
        Steps.withText(picker.getWindow().getDecorView(), "确定").performClick();
        // Last month has no punches, so attendance and late drop to zero while missed cards
        // remain.
        Backend.waitUntil(() -> title(detail, 0).equals("出勤(0)"));
        assertEquals("迟到(0)", title(detail, 1));
        List<String> missed = lines(detail, 3);
        assertTrue(missed.size() > 0);
        assertEquals("缺卡(" + missed.size() + ")", title(detail, 3));
        // Stepping back one month from the first of this month gives the first of last month,
        // whose yyyy-MM- prefix the first missed row must carry.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        assertTrue(missed.get(0).startsWith(new SimpleDateFormat("yyyy-MM-").format(lastMonth.getTime())));
        assertTrue(missed.get(0).endsWith("上班缺卡"));
    }

    /**
     * The founder's console shows the manager panel cl1, and its btn_kqbb button starts the report
     * screen.
     */
    private KQBaobiaoActivity report() {
        ConsoleActivity founder = Session.console("13800000002");
        assertTrue(Steps.shown(founder, R.id.cl1));
        founder.findViewById(R.id.btn_kqbb).performClick();
        return Session.next(founder, KQBaobiaoActivity.class);
    }

    /**
     * Returns yesterday as yyyy-MM-dd, built after any zone shift, so it can be compared with the
     * text the field shows.
     */
    private String pickYesterday(KQBaobiaoActivity report, int field) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        report.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog.updateDate takes a 0-based month, which is what Calendar.MONTH already
        // holds, so no adjustment is needed.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitUntil(() -> true);
        return day(yesterday.getTime());
    }

    @Test
    public void theReportWritesTheTeamsPunchesOfTheRangeToAServedFile() throws Exception {
        // At 08:00 the punch at the place is on time, so the exported row ends with the normal
        // statuses.
        steps.at("08:00");
        ConsoleActivity member = Session.console("13800000001");
        // A member's console has no manager panel, unlike the founder's console opened in
        // report().
        assertFalse(Steps.shown(member, R.id.cl1));
        punchMorningAtThePlace(member);

        KQBaobiaoActivity report = report();
        String today = day(new Date());
        // The end field defaults to today. Moving the start to yesterday gives a range that ends
        // on a later day, so the export goes ahead.
        assertEquals(today, Steps.text(report, R.id.tv_down_time));
        assertEquals(pickYesterday(report, R.id.tv_up_time), Steps.text(report, R.id.tv_up_time));
        report.findViewById(R.id.btn_export).performClick();
        Backend.waitUntil(() -> !Steps.text(report, R.id.tv_url).isEmpty());

        // The file is fetched straight from the URL shown in tv_url, read byte by byte and decoded
        // as UTF-8.
        InputStream in = new URL(Steps.text(report, R.id.tv_url)).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
        }
        // Splitting on CRLF must give exactly two rows: one row ahead of the member's single
        // punch, and the punch itself.
        String[] rows = new String(out.toByteArray(), StandardCharsets.UTF_8).split("\r\n");
        assertEquals(2, rows.length);
        // The punch row starts with name, department, date, 上班 and a time between 08:00 and 08:09,
        // and ends with the normal statuses, a 0 and the place name.
        assertTrue(rows[1].startsWith("张三,技术部," + today + ",上班,08:0"));
        assertTrue(rows[1].endsWith(",正常,0,正常,星辰科技总部"));
    }

    @Test
    public void aReportRangeEndingBeforeItBeginsIsRefused() {
        // With the end moved to yesterday the range ends before it begins, so export is refused
        // with a toast and no URL is filled in.
        KQBaobiaoActivity report = report();
        pickYesterday(report, R.id.tv_down_time);
        report.findViewById(R.id.btn_export).performClick();
        Backend.waitUntil(() -> true);
        assertEquals("时间输入有误,请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("", Steps.text(report, R.id.tv_url));
    }
}
