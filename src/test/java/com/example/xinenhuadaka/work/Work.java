package com.example.xinenhuadaka.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the work console's screens as their user does: console cells, list rows,
 * the picker dialogs. api() calls the stand-in server directly, as another device would.
 */
final class Work {

    static final String ZHANG_SAN = "13800000001";
    static final String LI_SI = "13800000002";

    private Work() {
    }

    /**
     * Taps a cell of the console grid (1 审批, 2 请假, 4 通讯录, 5 我的申请) and opens its screen.
     */
    static <T extends Activity> T cell(ConsoleActivity console, int position, Class<T> type) {
        Session.row(console.findViewById(R.id.rl_apply), position).findViewById(R.id.ll).performClick();
        return Session.next(console, type);
    }

    /**
     * Row index of a list with XListView's header, as its adapter draws it.
     */
    static View row(ListView list, int index) {
        return list.getAdapter().getView(index + 1, null, list);
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - 2;
    }

    /**
     * Taps row index, as the list reports it (after the header).
     */
    static void tapRow(ListView list, int index) {
        list.performItemClick(row(list, index), index + 1, 0);
    }

    /**
     * Taps the list's footer, which loads the next page.
     */
    static void more(ListView list) {
        ListAdapter adapter = list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
    }

    /**
     * Taps a view, then lets the main looper run: ButterKnife drops a second tap that comes before
     * the looper has run once, as a finger cannot tap that fast.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Turns the shown columns of the open picker to these indexes, as a finger would, and confirms.
     */
    static void pick(int... indexes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> columns = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), NumberPicker.class, null, columns);
        for (int i = 0; i < indexes.length; i++) {
            NumberPicker column = (NumberPicker) columns.get(i);
            int old = column.getValue();
            column.setValue(indexes[i]);
            shadowOf(column).getOnValueChangeListener().onValueChange(column, old, indexes[i]);
        }
        List<View> confirm = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), TextView.class, "确定", confirm);
        confirm.get(0).performClick();
    }

    /**
     * Picks "yyyy-MM-dd HH:mm" on the open date picker (year from 1900, month and day from 1).
     */
    static void pickTime(String time) {
        String[] parts = time.split("[- :]");
        pick(Integer.parseInt(parts[0]) - 1900, Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]) - 1,
                Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
    }

    private static void find(View view, Class<?> type, String text, List<View> found) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE
                && (text == null || text.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, text, found);
            }
        }
    }

    /**
     * POSTs to the stand-in server with the app's token; the reply envelope.
     */
    static JsonObject api(String path, String... namesAndValues) {
        try {
            StringBuilder query = new StringBuilder("access_token=" + Constans.access_token());
            for (int i = 0; i < namesAndValues.length; i += 2) {
                query.append('&').append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(Constans.baseUrl1 + path + "?" + query).openConnection();
            connection.setRequestMethod("POST");
            return JsonParser.parseString(new String(read(connection.getInputStream()), "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 张三 applies for nine more leaves to 李四 (July 2030), so both of their lists hold a second page.
     */
    static void addNineLeaves() {
        for (int i = 0; i < 9; i++) {
            assertMsg("提交成功", api("apply/add", "staff_id", "2", "team_id", "188", "type", "1",
                    "begin", "2030-07-0" + (i + 1) + " 09:00", "finsh", "2030-07-0" + (i + 1) + " 18:00",
                    "num", "0天9小时", "ps", "事假" + i, "manage_staff_id", "1", "manage_staff_name", "李四"));
        }
    }

    static byte[] download(String url) {
        try {
            return read(new URL(url).openStream());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static void assertMsg(String msg, JsonObject reply) {
        assertEquals(reply.toString(), msg, reply.get("msg").getAsString());
    }
}
