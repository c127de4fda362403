package com.example.xinenhuadaka.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Ways through the team screens as their user takes them.
 */
final class Screens {

    private Screens() {
    }

    /**
     * The number of rows of a list; 0 before it has an adapter.
     */
    static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps a view, then lets the main looper run, as time passes between a user's taps (the
     * screens' click bindings take one tap per frame).
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the screen the app asked for last, keeping its controller to bring it back later.
     */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Hands the result a finished screen set back to the screen that started it for one.
     */
    static void back(Activity to, Activity from) {
        Backend.waitUntil(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
