package com.example.xinenhuadaka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.xinenhuadaka.signin.ui.SignInActivity;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;

import org.robolectric.Robolectric;

/**
 * Walks the app as its user does: signs in on the sign-in screen, and opens each screen from the
 * intent the screen before it started.
 */
public final class Session {

    private Session() {
    }

    /**
     * Signs in on SignInActivity and opens the MainActivity it leads to, with its tabs loaded.
     */
    public static MainActivity signIn(String phone, String password) {
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) signIn.findViewById(R.id.et_paw)).setText(password);
        signIn.findViewById(R.id.btn_signin).performClick();
        Backend.waitUntil(signIn::isFinishing);
        MainActivity main = next(signIn, MainActivity.class);
        Backend.waitUntil(() -> ((ViewPager) main.findViewById(R.id.vp)).getAdapter() != null);
        return main;
    }

    /**
     * Opens the activity that the app asked for last, checking that it is the expected screen.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps a tab of the main screen and returns the fragment it shows.
     */
    public static Fragment tab(MainActivity main, int button, int index) {
        main.findViewById(button).performClick();
        Backend.waitUntil(() -> true);
        ViewPager pager = main.findViewById(R.id.vp);
        assertEquals(index, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Lays a list out on a tall screen and returns the view of its row at position.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pulls a list down past its pull-to-refresh header and lets go, which refreshes it.
     */
    public static void pull(ListView list) {
        long now = System.currentTimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 1500, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 1500, 0));
    }

    /**
     * Taps the home tab's "工作打卡" channel.
     */
    public static void workChannel(MainActivity main) {
        RecyclerView list = tab(main, R.id.ib_home, 0).getView().findViewById(R.id.re);
        row(row(list, 1).findViewById(R.id.rl_chanel), 4).performClick();
    }

    /**
     * Signs in and opens the team console from the home tab's work channel.
     */
    public static ConsoleActivity console(String phone) {
        MainActivity main = signIn(phone, "123456");
        workChannel(main);
        return next(main, ConsoleActivity.class);
    }
}
