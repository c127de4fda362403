/*
 * Robolectric tests of the attendance-rules screen reached from the console. One test changes work
 * hours, days, rest, places and check-in distance, saves them and reads them back after reopening;
 * the other checks what a team with no rules must set before it can save. setHours drives
 * PunchTimeActivity and its time picker, setDistance a text dialog, and both leave the test back
 * on the rules screen so its texts can be read. Location is faked through Robolectric's
 * LocationManager shadow once the fine-location permission is granted.
 */
package com.example.xinenhuadaka.team;

import static com.example.xinenhuadaka.team.Screens.setText;
import static com.example.xinenhuadaka.team.Screens.tap;
import static com.example.xinenhuadaka.team.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.team.ui.AttendanceDateActivity;
import com.example.xinenhuadaka.team.ui.AttendanceRulesActivity;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;
import com.example.xinenhuadaka.team.ui.PositionActivity;
import com.example.xinenhuadaka.team.ui.PunchTimeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A team's attendance rules, kept by its founder from the console.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRulesTest {

    /**
     * The two location permissions, in the order they are passed to onRequestPermissionsResult.
     * Only the fine one is actually granted in the test.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Rule
    public Backend backend = new Backend();

    /**
     * The running application and its LocationManager, so that the shadow settings and the
     * simulated fix act on the app under test.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = application.getSystemService(LocationManager.class);

    /**
     * Opens the rules screen from the console's btn_console and returns the activity that tap
     * started.
     */
    private static AttendanceRulesActivity rules(ConsoleActivity console) {
        tap(console, R.id.btn_console);
        return Session.next(console, AttendanceRulesActivity.class);
    }

    /**
     * Counts the attendance places shown; a list with no adapter yet counts as 0.
     */
    private static int places(AttendanceRulesActivity rules) {
        ListView list = rules.findViewById(R.id.list_position);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * Picks one time (tv_up_time or tv_down_time) on the punch time screen and saves it there.
     */
    private static void setHours(AttendanceRulesActivity rules, int time, int hour, int minute) {
        tap(rules, R.id.tv2);
        PunchTimeActivity hours = Session.next(rules, PunchTimeActivity.class);
        tap(hours, time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The dialog button's click is delivered through the main looper, so idling it runs the
        // picker callback before btn_hold saves.
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(hours, R.id.btn_hold);
        Screens.back(rules, hours);
    }

    /**
     * Opens the distance dialog with tv6, enters the metres and confirms. A refused value leaves
     * the dialog open, and the test then closes it with btn_cancel.
     */
    private static void setDistance(AttendanceRulesActivity rules, String metres) {
        tap(rules, R.id.tv6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(metres);
        dialog.findViewById(R.id.btn_determine).performClick();
    }

    @Test
    public void theFounderChangesHoursDaysRestPlacesAndDistanceAndReopeningShowsThem() {
        ConsoleActivity console = Session.console("13800000002");
        AttendanceRulesActivity rules = rules(console);
        // The team starts with Monday to Friday, 09:00 to 18:00 (9 hours), a 300 m range and 1
        // place. Waiting on the date text makes sure the rules are shown before they are read.
        Backend.waitUntil(() -> "每周一、二、三、四、五".equals(text(rules, R.id.tv_date)));
        assertEquals("09:00—18:00  9小时", text(rules, R.id.tv_time));
        assertEquals("300米", text(rules, R.id.tv_distance));
        assertEquals(1, places(rules));

        // Start 08:30 and end 18:00 give 9 hours 30 minutes. An end of 08:00, before the start, is
        // refused with a toast, and the shown hours stay the same.
        setHours(rules, R.id.tv_up_time, 8, 30);
        assertEquals("08:30—18:00  9小时30分钟", text(rules, R.id.tv_time));
        setHours(rules, R.id.tv_down_time, 8, 0);
        assertEquals("打卡时间不符合要求", ShadowToast.getTextOfLatestToast());
        assertEquals("08:30—18:00  9小时30分钟", text(rules, R.id.tv_time));

        tap(rules, R.id.tv3);
        AttendanceDateActivity days = Session.next(rules, AttendanceDateActivity.class);
        // tv_data6 adds Saturday to the week. iv_ifrest is toggled here and checked again after
        // reopening.
        tap(days, R.id.tv_data6);
        tap(days, R.id.iv_ifrest);
        tap(days, R.id.btn_create_team);
        Screens.back(rules, days);
        assertEquals("每周一、二、三、四、五、六", text(rules, R.id.tv_date));

        tap(rules, R.id.tv5);
        PositionActivity position = Session.next(rules, PositionActivity.class);
        // Grants fine location and enables GPS, then reports the permission result by hand with
        // request code 1, marking coarse as denied. The simulated fix reaches the screen once the
        // looper idles and is shown as "latitude,longitude".
        shadowOf(application).grantPermissions(LOCATION[0]);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        position.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2397);
        here.setLongitude(121.4998);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31.2397,121.4998", text(position, R.id.tv_position));
        setText(position, R.id.et_name, "陆家嘴分部");
        tap(position, R.id.btn_determine);
        Screens.back(rules, position);
        assertEquals(2, places(rules));

        // 100 is below the 150 m minimum and is refused; 500 is accepted and shown.
        setDistance(rules, "100");
        assertEquals("范围不小于150", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        setDistance(rules, "500");
        assertEquals("500米", text(rules, R.id.tv_distance));
        // Saving finishes the screen. On reopening, every change must show, including the rest
        // toggle, which now shows the unbutton image.
        tap(rules, R.id.btn_create_team);
        Backend.waitUntil(rules::isFinishing);

        AttendanceRulesActivity reopened = rules(console);
        Backend.waitUntil(() -> "500米".equals(text(reopened, R.id.tv_distance)));
        assertEquals("08:30—18:00  9小时30分钟", text(reopened, R.id.tv_time));
        assertEquals("每周一、二、三、四、五、六", text(reopened, R.id.tv_date));
        assertEquals(2, places(reopened));
        tap(reopened, R.id.tv3);
        ImageView rest = Session.next(reopened, AttendanceDateActivity.class).findViewById(R.id.iv_ifrest);
        assertEquals(R.mipmap.unbutton, shadowOf(rest.getDrawable()).getCreatedFromResId());

        // With the server stopped, saving again fails with the network-error toast.
        backend.server.stop();
        tap(reopened, R.id.btn_create_team);
        Backend.waitUntil(() -> "保存失败:请检测您的网络后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rulesOfATeamWithoutAnyNeedADayAndAPlaceBeforeTheyAreSaved() {
        // The team of 13800000003 has no rules, so the screen opens with a toast saying so. Saving
        // checks the days first and then the places, and the days screen itself refuses to save
        // with no day picked.
        AttendanceRulesActivity rules = rules(Session.console("13800000003"));
        Backend.waitUntil(() -> "您还未设置考勤规则".equals(ShadowToast.getTextOfLatestToast()));
        tap(rules, R.id.btn_create_team);
        assertEquals("请设置考勤日期", ShadowToast.getTextOfLatestToast());

        tap(rules, R.id.tv3);
        AttendanceDateActivity days = Session.next(rules, AttendanceDateActivity.class);
        tap(days, R.id.btn_create_team);
        assertEquals("请选择上班日期", ShadowToast.getTextOfLatestToast());
        tap(days, R.id.tv_data1);
        tap(days, R.id.btn_create_team);
        Screens.back(rules, days);
        tap(rules, R.id.btn_create_team);
        assertEquals("请设置考勤地点", ShadowToast.getTextOfLatestToast());
    }
}
