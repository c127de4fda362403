/*
 * Drives the goods screens end to end under Robolectric against the server that the Backend rule
 * runs: each test signs in, opens a home channel into PriceListActivity and checks category
 * switching, search, price sorting with paging, and the detail screen's collection, sharing and
 * calling. The purchase tests take a spec chosen in the detail's popup through Order1Activity,
 * PaymentModeActivity and PaymentActivity to a WXPayEntryActivity result and the order list.
 * Answers arrive asynchronously, so every step after a request waits on visible UI state with
 * Backend.waitUntil, and later steps rely on those waits having passed.
 */
package com.example.xinenhuadaka.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.eventbus.FirstEvent;
import com.example.xinenhuadaka.order.ui.OrderGoodsActivity;
import com.example.xinenhuadaka.shop.ui.CommodityDetailsActivity;
import com.example.xinenhuadaka.shop.ui.Order1Activity;
import com.example.xinenhuadaka.shop.ui.PaymentActivity;
import com.example.xinenhuadaka.shop.ui.PaymentModeActivity;
import com.example.xinenhuadaka.shop.ui.PriceListActivity;
import com.example.xinenhuadaka.view.XListView;
import com.example.xinenhuadaka.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * JUnit makes a new instance of the test class, and so of this rule, for each test; the
     * failure test stops backend.server directly.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Application context, used for the clipboard service and for the bare WXPayEntryActivity
     * intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Title text of row i, so tests can check both which goods arrived and their order after
     * loads, searches and sorts.
     */
    private static String title(XListView list, int i) {
        return Shop.text(Shop.row(list, i), R.id.tv_title);
    }

    /**
     * A home channel (category 1 of the goods channels, or 2) opens the goods list; row i opens
     * the detail and the detail has loaded.
     */
    private static CommodityDetailsActivity detail(int channel, int rows, int i) {
        MainActivity main = Session.signIn("13800000001", "123456");
        PriceListActivity list = Shop.channel(main, channel, PriceListActivity.class);
        XListView goods = list.findViewById(R.id.list_commodity);
        // Waiting for the exact row count makes sure the channel's first answer has been drawn
        // before row i is tapped.
        Backend.waitUntil(() -> Shop.rows(goods) == rows);
        Shop.tap(goods, i);
        CommodityDetailsActivity detail = Session.next(list, CommodityDetailsActivity.class);
        // The detail counts as loaded once its WebView has a URL; the tests read the collection
        // icon and the page URL only after this wait.
        Backend.waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.webview1)).getLastLoadedUrl() != null);
        return detail;
    }

    /**
     * Resource id the icon's drawable was created from, so tests compare R.mipmap ids rather than
     * bitmaps.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aChannelListsItsCategoryAndTheListSearchesAndOpensADetail() {
        MainActivity main = Session.signIn("13800000001", "123456");
        PriceListActivity list = Shop.channel(main, 1, PriceListActivity.class);
        XListView goods = list.findViewById(R.id.list_commodity);
        // Channel 1 shows three goods on its first load.
        Backend.waitUntil(() -> Shop.rows(goods) == 3);
        assertEquals("培训教室（全天）", title(goods, 0));

        // The red category's row, bound again to the next category as on scrolling, turns grey
        // and takes a tap; a tapped category stays red when bound again.
        RecyclerView titles = list.findViewById(R.id.list_title);
        RecyclerView.ViewHolder recycled = titles.getChildViewHolder(Session.row(titles, 1));
        titles.getAdapter().bindViewHolder(recycled, 2);
        assertEquals(Color.parseColor("#414141"), ((TextView) recycled.itemView.findViewById(R.id.tv)).getCurrentTextColor());
        Shop.click(recycled.itemView.findViewById(R.id.tv));
        // Tapping the rebound row selects its category, whose answer has two goods.
        Backend.waitUntil(() -> Shop.rows(goods) == 2);
        Shop.click(Session.row(titles, 0).findViewById(R.id.tv));
        // Category row 0 fills a full first page of ten rows.
        Backend.waitUntil(() -> Shop.rows(goods) == 10);
        RecyclerView.ViewHolder all = titles.findViewHolderForAdapterPosition(0);
        titles.getAdapter().bindViewHolder(all, 0);
        assertEquals(Color.parseColor("#E83452"), ((TextView) all.itemView.findViewById(R.id.tv)).getCurrentTextColor());
        EditText seek = list.findViewById(R.id.et_seek);
        seek.requestFocus();
        seek.setText("刻制");
        // The search runs from the keyboard's done action, after the text has been set.
        seek.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.waitUntil(() -> Shop.rows(goods) == 2);
        assertEquals("发票专用章刻制", title(goods, 0));
        assertEquals("企业公章刻制", title(goods, 1));

        // Row 1 after the search is the second result; its intent is read without launching the
        // detail, and it carries the goods id "2".
        Shop.tap(goods, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
    }

    @Test
    public void sortingByPriceReloadsFromPageOneAndLoadMoreStillFetchesTheRest() {
        MainActivity main = Session.signIn("13800000001", "123456");
        // Channel 7 opens the list with two rows before any category is tapped.
        PriceListActivity list = Shop.channel(main, 7, PriceListActivity.class);
        XListView goods = list.findViewById(R.id.list_commodity);
        Backend.waitUntil(() -> Shop.rows(goods) == 2);
        Shop.click(Session.row(list.findViewById(R.id.list_title), 0).findViewById(R.id.tv));
        Backend.waitUntil(() -> Shop.rows(goods) == 10);
        // Loading more after the first ten rows fetches the remaining two, giving 12.
        Shop.more(goods);
        Backend.waitUntil(() -> Shop.rows(goods) == 12);

        Shop.click(list.findViewById(R.id.tv_price));
        // Choosing tv2 in the price popup sorts the list; it starts again at ten rows rather than
        // keeping the 12 already loaded.
        Shop.click(Shop.popup().getContentView().findViewById(R.id.tv2));
        Backend.waitUntil(() -> Shop.rows(goods) == 10);
        assertEquals("小型洽谈室（2小时）", title(goods, 0));
        // Loading more after the sort still fetches page two, so the twelfth row is the last
        // sorted item.
        Shop.more(goods);
        Backend.waitUntil(() -> Shop.rows(goods) == 12);
        assertEquals("短视频推广套餐（月）", title(goods, 11));

        // A third load has nothing more to fetch: the "没有更多了" toast appears and the 12 rows stay.
        Shop.more(goods);
        Backend.waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, Shop.rows(goods));
    }

    @Test
    public void detailShowsThePageTogglesTheCollectionSharesAndCalls() {
        // Channel 1 has three rows; index 2 opens the third good.
        CommodityDetailsActivity detail = detail(1, 3, 2);
        WebView web = detail.findViewById(R.id.webview1);
        // The loaded URL is kept to compare with the copied share link later.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/api/goods/page/1"));
        ImageView collect = detail.findViewById(R.id.iv_collect);
        // The good starts uncollected; a tap flips the icon to collected once the server answers.
        assertEquals(R.mipmap.collect1, icon(collect));
        Shop.click(collect);
        Backend.waitUntil(() -> icon(collect) == R.mipmap.collected);
        // A fresh activity with the same intent also shows collected, so the state comes from the
        // server and not from the first activity's fields.
        CommodityDetailsActivity again = Robolectric.buildActivity(CommodityDetailsActivity.class, detail.getIntent()).setup().get();
        Backend.waitUntil(() -> shadowOf((WebView) again.findViewById(R.id.webview1)).getLastLoadedUrl() != null);
        assertEquals(R.mipmap.collected, icon(again.findViewById(R.id.iv_collect)));

        Shop.click(detail.findViewById(R.id.iv_share));
        Shop.click(Shop.popup().getContentView().findViewById(R.id.iv_copylink));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link puts the page URL with "?from=app" appended on the clipboard.
        assertEquals(url + "?from=app", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Shop.click(detail.findViewById(R.id.iv_share));
        Shop.click(Shop.popup().getContentView().findViewById(R.id.iv_wechat));
        // Without WeChat installed on the test device, sharing to WeChat only shows a toast.
        Backend.waitUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

        Shop.click(detail.findViewById(R.id.tv_contact));
        Dialog phone = ShadowDialog.getLatestDialog();
        // The contact dialog asks whether to dial the number given for this good.
        assertEquals("是否拨打13800000003?", ((TextView) phone.findViewById(R.id.tv_content)).getText().toString());
        Shop.click(phone.findViewById(R.id.tv_hujiao));
        // Without CALL_PHONE granted, the call button only shows the permission toast and starts
        // nothing.
        assertEquals("无电话权限 请去授权", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Shop.click(phone.findViewById(R.id.tv_hujiao));
        // After the grant, the same dialog button starts ACTION_CALL with a tel: URI for that
        // number.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
    }

    /**
     * Picks the second value of the goods' one spec attribute in the open purchase popup.
     */
    private static View pickSecondSpec() {
        View popup = Shop.popup().getContentView();
        RecyclerView specs = popup.findViewById(R.id.list);
        Shop.click(((ViewGroup) Session.row(specs, 0).findViewById(R.id.ll_items)).getChildAt(1));
        return popup;
    }

    @Test
    public void buyingASpecGoesThroughOrderAndPaymentAndWeChatsAnswerShowsTheResult() {
        // Channel 2 has two rows; index 1 opens the good whose spec popup this test uses.
        CommodityDetailsActivity detail = detail(2, 2, 1);
        Shop.click(detail.findViewById(R.id.tv_purchase));
        View popup = pickSecondSpec();
        assertEquals("￥ 150.0", Shop.text(popup, R.id.tv_price));
        // tv_add raises the quantity from 1 to 2, so each later total is 2 × 150.0 = 300.0.
        Shop.click(popup.findViewById(R.id.tv_add));
        Shop.click(popup.findViewById(R.id.iv_pay));

        Order1Activity order = Session.next(detail, Order1Activity.class);
        assertEquals("铜质印章_", Shop.text(order.getWindow().getDecorView(), R.id.tv_type1));
        assertEquals("共2件商品  合计：￥300.0", Shop.text(order.getWindow().getDecorView(), R.id.tv_total));
        Shop.click(order.findViewById(R.id.iv_submit));
        // The payment mode screen opens only after the order submission is answered, hence the
        // wait for a started activity.
        Backend.waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        PaymentModeActivity mode = Session.next(order, PaymentModeActivity.class);
        assertEquals("¥ 300.0", Shop.text(mode.getWindow().getDecorView(), R.id.tv_price));
        Shop.click(mode.findViewById(R.id.tv_zhifu));
        Shop.click(mode.findViewById(R.id.tv_define));
        Backend.waitUntil(() -> shadowOf(mode).peekNextStartedActivity() != null);
        PaymentActivity pay = Session.next(mode, PaymentActivity.class);
        // The order number comes from PaymentModeActivity's intent; it starts with "G" and must
        // appear in the payment screen's text.
        String orderSn = mode.getIntent().getStringExtra("order_sn");
        assertTrue(orderSn.startsWith("G"));
        assertEquals("示例商家-订单编号" + orderSn, Shop.text(pay.getWindow().getDecorView(), R.id.tv_num));
        Shop.click(pay.findViewById(R.id.tv_lijizhifu));

        // Building WXPayEntryActivity with Shop.payResult(0) brings up the payment result dialog.
        Robolectric.buildActivity(WXPayEntryActivity.class, Shop.payResult(0)).setup();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The dialog's check button opens OrderGoodsActivity from the payment screen.
        Shop.click(result.findViewById(R.id.iv_check));
        OrderGoodsActivity orders = Session.next(pay, OrderGoodsActivity.class);
        XListView list = orders.findViewById(R.id.list_collect);
        // The first tab lists one order; the iv_weifu tab lists two, with the new order first and
        // its total shown with two decimals.
        Backend.waitUntil(() -> Shop.rows(list) == 1);
        Shop.click(orders.findViewById(R.id.iv_weifu));
        Backend.waitUntil(() -> Shop.rows(list) == 2);
        assertEquals(orderSn, Shop.text(Shop.row(list, 0), R.id.tv_title));
        assertEquals("共2件商品  合计：￥300.00", Shop.text(Shop.row(list, 0), R.id.tv_total));

        // Once the dialog is dismissed, a new PaymentActivity with the same intent must not show
        // it again; finishing ends that extra activity.
        result.dismiss();
        PaymentActivity next = Robolectric.buildActivity(PaymentActivity.class, pay.getIntent()).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        next.finish();
    }

    @Test
    public void theQuantityIsLimitedByTheStockOfTheChosenSpec() {
        CommodityDetailsActivity detail = detail(2, 2, 1);
        Shop.click(detail.findViewById(R.id.tv_purchase));
        View popup = pickSecondSpec();
        // The second spec shows a stock of 40.
        assertEquals("库存40件", Shop.text(popup, R.id.tv1));
        EditText number = popup.findViewById(R.id.et_num);
        // Typing 41 exceeds the stock: a toast appears and the field is reset to "1".
        number.setText("41");
        assertEquals("超出库存", ShadowToast.getTextOfLatestToast());
        assertEquals("1", number.getText().toString());
        // 40 is allowed, and the price becomes 40 × 150.0 = 6000.0.
        number.setText("40");
        assertEquals("￥ 6000.0", Shop.text(popup, R.id.tv_price));
    }

    @Test
    public void aReopenedPurchasePopupOrdersTheQuantityItShows() {
        CommodityDetailsActivity detail = detail(2, 2, 1);
        Shop.click(detail.findViewById(R.id.tv_purchase));
        // Raising the quantity to 2 and closing the popup must not carry over to the next opening.
        Shop.click(Shop.popup().getContentView().findViewById(R.id.tv_add));
        Shop.click(Shop.popup().getContentView().findViewById(R.id.iv_close));
        Shop.click(detail.findViewById(R.id.tv_purchase));
        View popup = Shop.popup().getContentView();
        // The reopened popup shows 1, and the order it places must also have quantity 1.
        assertEquals("1", ((EditText) popup.findViewById(R.id.et_num)).getText().toString());
        Shop.click(popup.findViewById(R.id.iv_pay));
        Order1Activity order = Session.next(detail, Order1Activity.class);
        assertEquals("x1", Shop.text(order.getWindow().getDecorView(), R.id.tv_num));
    }

    @Test
    public void withTheServerGoneTheListStopsRefreshingAndTheDetailIgnoresTaps() {
        MainActivity main = Session.signIn("13800000001", "123456");
        PriceListActivity list = Shop.channel(main, 1, PriceListActivity.class);
        XListView goods = list.findViewById(R.id.list_commodity);
        Backend.waitUntil(() -> Shop.rows(goods) == 3);
        // The server stops only after the first page has loaded, so the list still has rows to
        // pull and tap.
        backend.server.stop();

        Session.pull(goods);
        // Pulling shows the refreshing header at once; after the failed request it returns to
        // "下拉刷新".
        assertEquals("正在刷新...", Shop.header(goods));
        Backend.waitUntil(() -> "下拉刷新".equals(Shop.header(goods)));

        Shop.tap(goods, 0);
        CommodityDetailsActivity detail = Session.next(list, CommodityDetailsActivity.class);
        // The detail opens, but its load fails with the network toast.
        Backend.waitUntil(() -> "加载失败:请检测您的网络后再试".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing loaded, purchase, collect, contact and share taps must open no popup.
        for (int button : new int[]{R.id.tv_purchase, R.id.iv_collect, R.id.tv_contact, R.id.iv_share}) {
            Shop.click(detail.findViewById(button));
        }
        assertNull(Shop.popup());
    }

    @Test
    public void anEntryNotFromWeChatPostsNoResult() {
        // An intent without WeChat's data makes the entry finish at once without posting a sticky
        // FirstEvent.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(context, WXPayEntryActivity.class)).setup().get();
        assertTrue(entry.isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(FirstEvent.class));
    }
}
