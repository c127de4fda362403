package com.example.xinenhuadaka.clock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/**
 * The work console's cells, the device's position, and the wall clock: at()
 * moves the default time zone so that the clock reads the given time now, on the UTC date the
 * test started (the app and the stand-in both read the time through it); the zone is put back
 * after the test.
 */
public class Steps extends ExternalResource {

    /**
     * The one place of team 188's rules in the seed.
     */
    static final double PLACE_LAT = 31.230416;
    static final double PLACE_LNG = 121.473701;

    private TimeZone saved;
    private long midnight;

    @Override
    protected void before() {
        saved = TimeZone.getDefault();
        midnight = System.currentTimeMillis() / 86400000 * 86400000;
    }

    @Override
    protected void after() {
        TimeZone.setDefault(saved);
    }

    void at(String hhmm) {
        int target = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
        int offset = target - (int) ((System.currentTimeMillis() - midnight) / 60000);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    static void cell(ConsoleActivity console, int position) {
        Session.row(console.findViewById(R.id.rl_apply), position).findViewById(R.id.ll).performClick();
        Backend.waitUntil(() -> true);
    }

    /**
     * Waits for the screen the app starts after a call and opens it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Backend.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Session.next(from, type);
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Gives the screen's location service a fix metres north of the rule place.
     */
    static void locate(Activity screen, int metresNorth) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(PLACE_LAT + metresNorth / 111195.0);
        location.setLongitude(PLACE_LNG);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Backend.waitUntil(() -> true);
    }

    /**
     * Waits for today's record on the clock screen: until it comes in, after the rule, the layout
     * shows both punch buttons and no punched or missed half-day.
     */
    static void waitForRecord(Activity clock) {
        Backend.waitUntil(() -> shown(clock, R.id.cl_am) || shown(clock, R.id.cl_am_qk) || !shown(clock, R.id.cl_pm_daka));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /**
     * The first view under root showing exactly this text.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
