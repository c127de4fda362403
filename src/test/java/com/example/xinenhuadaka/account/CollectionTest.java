/*
 * Checks the collection screen opened from the My tab. It covers the goods and houses lists,
 * opening a row's detail screen, un-collecting from a row or from a detail screen, and paging with
 * pull-to-refresh and the load-more footer. The list's adapter is a HeaderViewListAdapter with the
 * refresh header at position 0 and the footer last. The helpers therefore count rows on the
 * wrapped adapter and shift click positions by one. Collecting on a detail screen is confirmed by
 * the resource that the iv_collect icon was created from.
 */
package com.example.xinenhuadaka.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.me.ui.CollectionActivity;
import com.example.xinenhuadaka.shop.ui.CommodityDetailsActivity;
import com.example.xinenhuadaka.shop.ui.HouseDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My collection from the My tab: the goods and houses tabs, opening and un-collecting a row.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Rule
    public Backend backend = new Backend();

    private static CollectionActivity collection() {
        MainActivity main = Session.signIn("13800000001", "123456");
        Session.tab(main, R.id.ib_my, 3).getView().findViewById(R.id.tv3).performClick();
        return Session.next(main, CollectionActivity.class);
    }

    /**
     * Counts data rows only, without the header and footer.
     */
    private static ListAdapter rows(CollectionActivity collection) {
        ListView list = collection.findViewById(R.id.list_collect);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View row(CollectionActivity collection, int position) {
        // Builds the row view fresh from the adapter, so no layout pass is needed to read it.
        return rows(collection).getView(position, null, collection.findViewById(R.id.list_collect));
    }

    private static String title(CollectionActivity collection, int position) {
        return ((TextView) row(collection, position).findViewById(R.id.title)).getText().toString();
    }

    private static Intent open(CollectionActivity collection, int position) {
        ListView list = collection.findViewById(R.id.list_collect);
        // Adding one skips the refresh header, so data row 0 is list position 1.
        list.performItemClick(null, position + 1, position + 1);
        return shadowOf(collection).getNextStartedActivity();
    }

    private static boolean empty(CollectionActivity collection) {
        // The default image is visible only while the list has nothing to show.
        return collection.findViewById(R.id.iv_default).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the list's footer, which asks for the next page, and waits for the answer.
     */
    private static void more(CollectionActivity collection) {
        ListView list = collection.findViewById(R.id.list_collect);
        // The last adapter position is the footer, and a click on it asks for the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        // Expects a loading dialog to have been shown for the request, and waits until that dialog
        // closes.
        Backend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Pulls the list down past its header and lets go, which refreshes it, and waits for the
     * answer.
     */
    private static void pull(CollectionActivity collection) {
        Session.pull(collection.findViewById(R.id.list_collect));
        Backend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String header(CollectionActivity collection) {
        ListView list = collection.findViewById(R.id.list_collect);
        // The hint text of the position-0 header shows whether the refresh ended or is still
        // running.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.xlistview_header_hint_textview)).getText().toString();
    }

    @Test
    public void collectionShowsGoodsAndHousesOpensThemAndCancelReloads() {
        CollectionActivity collection = collection();
        // This account starts with exactly one collected goods item.
        Backend.waitUntil(() -> rows(collection).getCount() == 1);
        assertEquals("企业公章刻制", title(collection, 0));
        Intent goods = open(collection, 0);
        assertEquals(CommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("id"));

        // Switching tab reloads the list, so the wait is on the title changing to the house row.
        collection.findViewById(R.id.iv_house).performClick();
        Backend.waitUntil(() -> "工业园标准厂房 800㎡".equals(title(collection, 0)));
        Intent house = open(collection, 0);
        assertEquals(HouseDetailsActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("3", house.getStringExtra("id"));

        // Un-collecting the only house empties the list, while the goods collection is left
        // untouched.
        row(collection, 0).findViewById(R.id.iv_cancel).performClick();
        Backend.waitUntil(() -> empty(collection));
        collection.findViewById(R.id.iv_goods).performClick();
        Backend.waitUntil(() -> !empty(collection));
        assertEquals("企业公章刻制", title(collection, 0));
    }

    /**
     * Returns the resource id the icon's drawable came from, which is compared with collected and
     * collect1.
     */
    private static int icon(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectingOnADetailScreenTogglesAndTheLatestComesFirst() {
        CollectionActivity collection = collection();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailsActivity.class).putExtra("id", "1");
        HouseDetailsActivity detail = Robolectric.buildActivity(HouseDetailsActivity.class, intent).setup().get();
        // Waits until the web view has been given a url, a sign that the detail data arrived,
        // before collect is tapped.
        Backend.waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.webview1)).getLastLoadedUrl() != null);
        detail.findViewById(R.id.iv_collect).performClick();
        Backend.waitUntil(() -> icon(detail) == R.mipmap.collected);

        collection.findViewById(R.id.iv_house).performClick();
        // The house just collected is listed first, ahead of the one collected before it.
        Backend.waitUntil(() -> rows(collection).getCount() == 2);
        assertEquals("高新区写字楼 120㎡ 精装修", title(collection, 0));

        // A second tap un-collects, and the list drops back to its original single house.
        detail.findViewById(R.id.iv_collect).performClick();
        Backend.waitUntil(() -> icon(detail) == R.mipmap.collect1);
        collection.findViewById(R.id.iv_house).performClick();
        Backend.waitUntil(() -> rows(collection).getCount() == 1);
        assertEquals("工业园标准厂房 800㎡", title(collection, 0));
    }

    @Test
    public void aRefreshAfterTheLastPageStillLoadsMoreAndARefreshWithNoServerEnds() {
        CollectionActivity collection = collection();
        // Collects goods 1 to 12, skipping 2 because it is already collected, so 12 goods are
        // collected in all.
        for (int id = 1; id <= 12; id++) {
            if (id != 2) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", "" + id);
                CommodityDetailsActivity detail = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
                Backend.waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.webview1)).getLastLoadedUrl() != null);
                detail.findViewById(R.id.iv_collect).performClick();
                Backend.waitUntil(() -> icon(detail) == R.mipmap.collected);
            }
        }
        // A refresh shows the first page of 10. The footer then brings the remaining 2, for 12.
        pull(collection);
        assertEquals(10, rows(collection).getCount());
        more(collection);
        assertEquals(12, rows(collection).getCount());

        // A refresh after the last page was reached still leaves the footer able to load more, so
        // refreshing resets the paging.
        pull(collection);
        assertEquals(10, rows(collection).getCount());
        more(collection);
        assertEquals(12, rows(collection).getCount());

        // With the server stopped, a refresh still ends, and the header returns to its idle hint.
        backend.server.stop();
        pull(collection);
        assertEquals("下拉刷新", header(collection));
    }
}
