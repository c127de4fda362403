/*
 * Drives the house screens under Robolectric against the Backend rule's server: channel 0 opens
 * HouseListActivity, whose category and search filters, repeated search and failure handling are
 * checked. The detail tests toggle the collection, pre-order through Order1Activity into
 * OrderHouseActivity, switch its tabs and delete the pending order. Every step after a request
 * waits on visible UI state with Backend.waitUntil before reading the screen.
 */
package com.example.xinenhuadaka.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.order.ui.OrderHouseActivity;
import com.example.xinenhuadaka.shop.ui.HouseDetailsActivity;
import com.example.xinenhuadaka.shop.ui.HouseListActivity;
import com.example.xinenhuadaka.shop.ui.Order1Activity;
import com.example.xinenhuadaka.view.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    /**
     * JUnit makes a new instance of the test class, and so of this rule, for each test; the
     * failure test stops backend.server directly.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theHouseChannelListsHousesByCategoryAndSearchAndOpensADetail() {
        MainActivity main = Session.signIn("13800000001", "123456");
        HouseListActivity list = Shop.channel(main, 0, HouseListActivity.class);
        XListView houses = list.findViewById(R.id.list_commodity);
        Backend.waitUntil(() -> Shop.rows(houses) == 3);
        // Channel 0 shows three houses; the first row's tv_square joins its area and floor.
        assertEquals("800㎡|1/2层", Shop.text(Shop.row(houses, 0), R.id.tv_square));
        // The selected category's row, bound again to another category as on scrolling, turns grey.
        RecyclerView titles = list.findViewById(R.id.list_title);
        RecyclerView.ViewHolder recycled = titles.getChildViewHolder(Session.row(titles, 0));
        titles.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(Color.parseColor("#414141"), ((TextView) recycled.itemView.findViewById(R.id.tv)).getCurrentTextColor());

        // Category row 2 lists a single house.
        Shop.click(Session.row(titles, 2).findViewById(R.id.tv));
        Backend.waitUntil(() -> Shop.rows(houses) == 1);
        assertEquals("步行街临街商铺 60㎡", Shop.text(Shop.row(houses, 0), R.id.tv_title));
        EditText seek = list.findViewById(R.id.et_seek);
        seek.requestFocus();
        seek.setText("写字楼");
        seek.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Searching "写字楼" after that leaves no rows; tapping category row 1 brings one row back.
        Backend.waitUntil(() -> Shop.rows(houses) == 0);
        Shop.click(Session.row(titles, 1).findViewById(R.id.tv));
        Backend.waitUntil(() -> Shop.rows(houses) == 1);

        // The intent is read without launching the detail; the first row carries id "1".
        Shop.tap(houses, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
    }

    @Test
    public void aSearchSentTwiceBeforeItsAnswerShowsTheRowsOnce() {
        MainActivity main = Session.signIn("13800000001", "123456");
        HouseListActivity list = Shop.channel(main, 0, HouseListActivity.class);
        XListView houses = list.findViewById(R.id.list_commodity);
        Backend.waitUntil(() -> Shop.rows(houses) == 3);
        // A one-element array, so the observer's anonymous class can increment the count.
        int[] answers = {0};
        ((HeaderViewListAdapter) houses.getAdapter()).getWrappedAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        EditText seek = list.findViewById(R.id.et_seek);
        seek.requestFocus();
        // Two searches are sent before either answer arrives.
        seek.onEditorAction(EditorInfo.IME_ACTION_DONE);
        seek.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // After both answers have notified, the list still holds three rows, not six, so the
        // second answer replaces the rows instead of appending.
        Backend.waitUntil(() -> answers[0] == 2);
        assertEquals(3, Shop.rows(houses));
    }

    @Test
    public void withTheServerGoneTheListStopsLoadingAndTheDetailIgnoresTaps() {
        MainActivity main = Session.signIn("13800000001", "123456");
        HouseListActivity list = Shop.channel(main, 0, HouseListActivity.class);
        XListView houses = list.findViewById(R.id.list_commodity);
        Backend.waitUntil(() -> Shop.rows(houses) == 3);
        backend.server.stop();

        Session.pull(houses);
        assertEquals("正在刷新...", Shop.header(houses));
        Backend.waitUntil(() -> "下拉刷新".equals(Shop.header(houses)));
        // A new list activity built with the server down shows a loading dialog, which must close
        // after its request fails.
        Robolectric.buildActivity(HouseListActivity.class, list.getIntent()).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.waitUntil(() -> !loading.isShowing());

        Shop.tap(houses, 0);
        HouseDetailsActivity detail = Session.next(list, HouseDetailsActivity.class);
        Backend.waitUntil(() -> "加载失败:请检测您的网络后再试".equals(ShadowToast.getTextOfLatestToast()));
        for (int button : new int[]{R.id.tv_purchase, R.id.iv_collect, R.id.tv_contact, R.id.iv_share}) {
            Shop.click(detail.findViewById(button));
        }
        // None of the taps on the unloaded detail starts an activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private static HouseDetailsActivity detail() {
        MainActivity main = Session.signIn("13800000001", "123456");
        HouseListActivity list = Shop.channel(main, 0, HouseListActivity.class);
        XListView houses = list.findViewById(R.id.list_commodity);
        Backend.waitUntil(() -> Shop.rows(houses) == 3);
        Shop.tap(houses, 0);
        HouseDetailsActivity detail = Session.next(list, HouseDetailsActivity.class);
        // The detail counts as loaded once its WebView has a URL.
        Backend.waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.webview1)).getLastLoadedUrl() != null);
        return detail;
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aHouseIsUncollectedAndPreOrderedAndThePendingOrderIsDeleted() {
        HouseDetailsActivity detail = detail();
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview1)).getLastLoadedUrl().endsWith("/api/house/page/3"));
        ImageView collect = detail.findViewById(R.id.iv_collect);
        // This house starts collected; a tap flips the icon to uncollected once the server
        // answers.
        assertEquals(R.mipmap.collected, icon(collect));
        Shop.click(collect);
        Backend.waitUntil(() -> icon(collect) == R.mipmap.collect1);

        // Purchase skips the spec popup and opens Order1Activity with quantity 1 and a total of
        // 12000.0.
        Shop.click(detail.findViewById(R.id.tv_purchase));
        Order1Activity order = Session.next(detail, Order1Activity.class);
        assertEquals("x1", Shop.text(order.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("共1件商品  合计：￥12000.0", Shop.text(order.getWindow().getDecorView(), R.id.tv_total));
        Shop.click(order.findViewById(R.id.iv_submit));
        // Submitting shows the success toast and a dialog whose tv_order button opens
        // OrderHouseActivity.
        Backend.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_order));

        OrderHouseActivity orders = Session.next(order, OrderHouseActivity.class);
        XListView list = orders.findViewById(R.id.list_collect);
        Backend.waitUntil(() -> Shop.rows(list) == 1);
        Shop.click(orders.findViewById(R.id.iv_yishengxiao));
        // The iv_yishengxiao tab shows a row with "一年" in tv_type2; that row view is kept to be
        // recycled below.
        Backend.waitUntil(() -> "一年".equals(Shop.text(Shop.row(list, 0), R.id.tv_type2)));
        View effective = Shop.row(list, 0);
        Shop.click(orders.findViewById(R.id.iv_daishengxiao));
        // The iv_daishengxiao tab's row has an empty tv_type2.
        Backend.waitUntil(() -> Shop.text(Shop.row(list, 0), R.id.tv_type2).isEmpty());
        // The pending order drawn in the row that showed the order in effect, as the list recycles it.
        View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, effective, list);
        assertEquals("工业园标准厂房 800㎡", Shop.text(row, R.id.tv_commodity_name));
        assertEquals("", Shop.text(row, R.id.tv_type2));
        // Deleting asks for confirmation; the test ends when iv_default becomes visible.
        Shop.click(row.findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Shop.click(confirm.findViewById(R.id.tv_define));
        Backend.waitUntil(() -> orders.findViewById(R.id.iv_default).getVisibility() == View.VISIBLE);
    }
}
