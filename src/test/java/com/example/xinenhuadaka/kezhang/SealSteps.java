package com.example.xinenhuadaka.kezhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.kezhang.ui.KeZhangActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's steps on the seal screens: the home banner that opens them, taps, photos handed back
 * by the image picker and choices in a picker dialog.
 */
final class SealSteps {

    private SealSteps() {
    }

    /**
     * Signs in and taps the home banner of type 5 (the fifth), which opens KeZhangActivity.
     */
    static KeZhangActivity open(String phone) {
        MainActivity main = Session.signIn(phone, "123456");
        RecyclerView list = Session.tab(main, R.id.ib_home, 0).getView().findViewById(R.id.re);
        ViewGroup banner = Session.row(list, 0).findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent intent = shadowOf(main).peekNextStartedActivity();
            if (KeZhangActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return Session.next(main, KeZhangActivity.class);
            }
            shadowOf(main).getNextStartedActivity();
        }
        throw new AssertionError("no banner opens the seal application");
    }

    /**
     * Taps a view; the looper runs after it, as between two real taps (ButterKnife lets one
     * click through per frame).
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A small PNG of one colour in the app's files dir, as a photo on the device.
     */
    static File photo(Activity activity, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the photo view, which must open the image picker, and hands the file back as the picker
     * does: RESULT_OK with the chosen paths in select_result.
     */
    static void pickPhoto(Activity activity, int id, File file) {
        tap(activity, id);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(request.intent, shadowOf(activity).getNextStartedActivity());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        Intent result = new Intent().putStringArrayListExtra("select_result", paths);
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, result);
    }

    /**
     * Turns the columns of the picker dialog just opened to the given positions, as a user's
     * scroll does (each turn lets a linked picker refill the next column), and confirms.
     */
    static void choose(int... positions) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < positions.length; i++) {
            turn.invoke(columns(dialog.getWindow().getDecorView()).get(i), positions[i], true);
        }
        for (View view : all(dialog.getWindow().getDecorView())) {
            if (view instanceof TextView && "确定".equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<NumberPicker> columns(View root) {
        List<NumberPicker> columns = new ArrayList<>();
        for (View view : all(root)) {
            if (view instanceof NumberPicker) {
                columns.add((NumberPicker) view);
            }
        }
        return columns;
    }

    private static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /**
     * Waits for the answer to a submission the app logs under "onSuccess" and returns it.
     */
    static String answer(int count) {
        Backend.waitUntil(() -> ShadowLog.getLogsForTag("onSuccess").size() >= count);
        return ShadowLog.getLogsForTag("onSuccess").get(count - 1).msg;
    }
}
