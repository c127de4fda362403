/*
 * Tests the message box reached from the find tab, and the push client that is started after
 * sign-in. Messages sit in a ListView whose HeaderViewListAdapter wraps the data adapter. Row
 * counts therefore come from the wrapped adapter, and clicks are shifted one past the header.
 * Different signed-in phones give different message sets: a few messages, more than one page,
 * none, or no team at all. Push is driven by delivering a payload through
 * PushManager.deliverTransmission, running the services the app started, and reading notification
 * 1 and its content intent.
 */
package com.example.xinenhuadaka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.getui.DemoIntentService;
import com.example.xinenhuadaka.message.ui.MessageActivity;
import com.example.xinenhuadaka.message.ui.WebBrowserActivity;
import com.example.xinenhuadaka.view.XListViewFooter;
import com.example.xinenhuadaka.work.ui.MySQActivity;
import com.example.xinenhuadaka.work.ui.SPActivity;
import com.igexin.sdk.PushManager;
import com.kennyc.view.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

/**
 * The message box from the team-notice tab, and the push client the main screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs in, opens the box from the find tab (pager index 1), and waits until rows appear or
     * the empty state shows, since either one marks a finished load.
     */
    private static MessageActivity messageBox(String phone) {
        MainActivity main = Session.signIn(phone, "123456");
        Session.tab(main, R.id.ib_find, 1).getView().findViewById(R.id.tv1).performClick();
        MessageActivity box = Session.next(main, MessageActivity.class);
        Backend.waitUntil(() -> rows(box) > 0
                || ((MultiStateView) box.findViewById(R.id.multiStateView)).getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        return box;
    }

    private static int rows(MessageActivity box) {
        ListView list = box.findViewById(R.id.xlist_campaign);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String text(MessageActivity box, int row, int id) {
        ListView list = box.findViewById(R.id.xlist_campaign);
        View view = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent tap(MessageActivity box, int row) {
        ListView list = box.findViewById(R.id.xlist_campaign);
        // Adding one skips the header, so data row n is list position n + 1.
        list.performItemClick(null, row + 1, row + 1);
        return shadowOf(box).getNextStartedActivity();
    }

    @Test
    public void messageBoxListsNewestFirstAndOpensWhatEachTypeNames() {
        MessageActivity box = messageBox("13800000001");
        assertEquals(3, rows(box));
        assertEquals("本周五下午三点召开部门例会", text(box, 0, R.id.detail));
        ListView list = box.findViewById(R.id.xlist_campaign);
        Adapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View row = adapter.getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.imageView8).getVisibility());
        // Passing the first row back in as convertView checks that a recycled view gets imageView8
        // shown again and does not keep the state of the earlier row.
        assertEquals(View.VISIBLE, adapter.getView(1, row, list).findViewById(R.id.imageView8).getVisibility());
        // Tapping the first message starts nothing. The second opens MySQActivity, and the third
        // opens WebBrowserActivity with from=tui and the member id added to its url.
        assertNull(tap(box, 0));
        assertEquals(MySQActivity.class.getName(), tap(box, 1).getComponent().getClassName());
        Intent web = tap(box, 2);
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("index/agreement?from=tui&member_id=1"));
    }

    @Test
    public void messageBoxLoadsTheNextPageFromTheFooterAndShowsApprovals() {
        MessageActivity box = messageBox("13800000002");
        // The first page holds 10 rows. The footer loads the next page, which brings the list to
        // 14, with the oldest time in the last row.
        assertEquals(10, rows(box));
        assertEquals(SPActivity.class.getName(), tap(box, 1).getComponent().getClassName());

        ListView list = box.findViewById(R.id.xlist_campaign);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        footer.performClick();
        Backend.waitUntil(() -> rows(box) == 14);
        assertEquals("2024-04-01 09:00:00", text(box, 13, R.id.time));

        // Pausing and resuming reloads from the first page, back to 10 rows. The footer still
        // loads 14 afterwards, so the page counter was reset.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(box);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(box);
        Backend.waitUntil(() -> rows(box) == 10);
        footer.performClick();
        Backend.waitUntil(() -> rows(box) == 14);
    }

    @Test
    public void loadingMoreWithoutTheServerStopsTheFootersSpinner() {
        MessageActivity box = messageBox("13800000002");
        backend.server.stop();
        ListView list = box.findViewById(R.id.xlist_campaign);
        // The footer is an XListViewFooter. Its spinner image shows right after the click and must
        // hide again once the failed request ends.
        XListViewFooter footer = (XListViewFooter) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        assertEquals(View.VISIBLE, footer.getmImageView().getVisibility());
        Backend.waitUntil(() -> footer.getmImageView().getVisibility() == View.GONE);
    }

    @Test
    public void aMessageBoxOpenedWithoutAStoredLoginSignsInBeforeItLoads() {
        // Without a stored login the box stays empty, even after asking for more.
        MessageActivity signedOut = Robolectric.setupActivity(MessageActivity.class);
        ListView list = signedOut.findViewById(R.id.xlist_campaign);
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(0, rows(signedOut));
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Backend.waitUntil(() -> true);
        assertEquals(0, rows(signedOut));

        // With credentials stored, a new box signs in by itself and then loads the three messages.
        context.getSharedPreferences("xinenhua", Context.MODE_PRIVATE).edit()
                .putString("phone", "13800000001").putString("paw", "123456").commit();
        MessageActivity box = Robolectric.setupActivity(MessageActivity.class);
        ListView boxList = box.findViewById(R.id.xlist_campaign);
        Backend.waitUntil(() -> boxList.getAdapter() != null && rows(box) == 3);
    }

    @Test
    public void messageBoxOfATeamWithoutMessagesShowsTheEmptyState() {
        MessageActivity box = messageBox("13800000003");
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, ((MultiStateView) box.findViewById(R.id.multiStateView)).getViewState());
    }

    /**
     * Runs the push services the app asked for, as the system would.
     */
    private void runStartedServices() {
        // Drains every service the app started, but builds and starts only DemoIntentService
        // (flags 0, start id 1) and skips the rest.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DemoIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    private void bindsAfterSignIn(String phone) {
        // The log is cleared first, so only entries from this sign-in are counted.
        ShadowLog.clear();
        Session.signIn(phone, "123456");
        runStartedServices();
        // Waits for the first "getSendbase" log entry, then checks that it carries the
        // binding-success text.
        Backend.waitUntil(() -> ShadowLog.getLogsForTag("getSendbase").size() > 0);
        assertTrue(ShadowLog.getLogsForTag("getSendbase").get(0).msg.contains("绑定成功"));
    }

    @Test
    public void signingInBindsThePushClientIdAlsoWithoutATeam() {
        bindsAfterSignIn("13800000004");
    }

    private Notification push(String payload) {
        // The payload is delivered as UTF-8 bytes. After the started services run, the
        // notification the app posts is read under id 1.
        assertTrue(PushManager.getInstance().deliverTransmission(context, payload.getBytes(StandardCharsets.UTF_8)));
        runStartedServices();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void aPushedMessageNotifiesAndOpensTheMessageBoxOrItsPage() {
        Session.signIn("13800000001", "123456");
        // An empty url makes the notification open the message box.
        Notification notice = push("{\"title\":\"审批通知\",\"description\":\"您的请假申请已通过\",\"url\":\"\"}");
        assertEquals("审批通知", shadowOf(notice).getContentTitle().toString());
        assertEquals("您的请假申请已通过", shadowOf(notice).getContentText().toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());

        // A payload with a url opens WebBrowserActivity on that url instead.
        String url = backend.server.base() + "/api/index/agreement";
        Intent page = shadowOf(push("{\"title\":\"通知\",\"description\":\"协议\",\"url\":\"" + url + "\"}").contentIntent).getSavedIntent();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
    }
}
