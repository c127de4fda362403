/*
 * Drives the buyer's goods and house order screens under Robolectric, against the server the
 * Backend rule runs. Each test signs in, opens an order list from the Orders tab through
 * Shop.orders, and waits for rows with Backend.waitUntil. It then taps tabs, row buttons and
 * dialogs. The lists fill from network calls that answer after the tap returns, so every check of
 * list contents comes after a wait. The goods tests cover the unpaid and paid tabs, deleting an
 * unpaid order, and paging past ten rows; the house test follows a bill list into the payment-mode
 * and payment screens.
 */
package com.example.xinenhuadaka.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.order.ui.OrderGoodsActivity;
import com.example.xinenhuadaka.order.ui.OrderHouseActivity;
import com.example.xinenhuadaka.shop.ui.PaymentActivity;
import com.example.xinenhuadaka.shop.ui.PaymentModeActivity;
import com.example.xinenhuadaka.shopping.ui.AllBillActivity;
import com.example.xinenhuadaka.view.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Taps the confirm button (tv_define) of the dialog shown last, so it must follow the tap that
     * raised that dialog.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Shop.click(dialog.findViewById(R.id.tv_define));
    }

    @Test
    public void goodsOrdersShowUnpaidAndPaidTabsAndAnUnpaidOrderIsDeleted() {
        MainActivity main = Session.signIn("13800000001", "123456");
        OrderGoodsActivity orders = Shop.orders(main, R.id.tv2, OrderGoodsActivity.class);
        XListView list = orders.findViewById(R.id.list_collect);
        // The first tab shown is the unpaid one; the wait ends when it lists one order, and
        // tv_title carries the order number.
        Backend.waitUntil(() -> Shop.rows(list) == 1);
        View unpaid = Shop.row(list, 0);
        assertEquals("G20240520100000001", Shop.text(unpaid, R.id.tv_title));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.iv_payment).getVisibility());
        // The customer-service button only raises a dialog here; the test reads its question text
        // and does not confirm it.
        Shop.click(unpaid.findViewById(R.id.iv_customer_service));
        assertEquals("是否拨打13800000003?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        // iv_yifu switches the same list view to the paid tab, so the wait keys on the first row's
        // order number changing rather than on a count.
        Shop.click(orders.findViewById(R.id.iv_yifu));
        Backend.waitUntil(() -> "G20240510090000002".equals(Shop.text(Shop.row(list, 0), R.id.tv_title)));
        // Paid orders hide their delete button.
        assertEquals(View.GONE, Shop.row(list, 0).findViewById(R.id.iv_delete).getVisibility());

        // iv_weifu returns to the unpaid tab before its only order is deleted.
        Shop.click(orders.findViewById(R.id.iv_weifu));
        Backend.waitUntil(() -> "G20240520100000001".equals(Shop.text(Shop.row(list, 0), R.id.tv_title)));
        Shop.click(Shop.row(list, 0).findViewById(R.id.iv_delete));
        confirm();
        // With no unpaid orders left, the screen shows the iv_default placeholder and hides the
        // list.
        Backend.waitUntil(() -> orders.findViewById(R.id.iv_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void rowsOfALaterPageAreTheOnesPaidOrDeletedAndARefreshPagesAgain() {
        // Eleven prebuy calls made straight to the server, plus the one existing order, give
        // twelve unpaid orders: a first page of ten, then two more from the footer.
        for (int i = 0; i < 11; i++) {
            Shop.call(backend, "goods/prebuy", "goods_id=3&member_id=1&goods_nums=1&spec_sku_id=");
        }
        MainActivity main = Session.signIn("13800000001", "123456");
        OrderGoodsActivity orders = Shop.orders(main, R.id.tv2, OrderGoodsActivity.class);
        XListView list = orders.findViewById(R.id.list_collect);
        Backend.waitUntil(() -> Shop.rows(list) == 10);
        Shop.more(list);
        Backend.waitUntil(() -> Shop.rows(list) == 12);
        // With all twelve rows loaded, the footer folds away.
        assertFalse(Shop.footer(list));

        // Row 11, the last, is the existing order; its payment button passes that order's number
        // and price to PaymentModeActivity.
        Shop.click(Shop.row(list, 11).findViewById(R.id.iv_payment));
        PaymentModeActivity mode = Session.next(orders, PaymentModeActivity.class);
        assertEquals("G20240520100000001", mode.getIntent().getStringExtra("order_sn"));
        assertEquals("200.00", mode.getIntent().getStringExtra("price"));
        Shop.click(Shop.row(list, 11).findViewById(R.id.iv_customer_service));
        assertEquals("是否拨打13800000003?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        // Deleting that order reloads from page 1: ten rows, then the footer adds one, eleven in
        // all, none of them the deleted order.
        Shop.click(Shop.row(list, 11).findViewById(R.id.iv_delete));
        confirm();
        Backend.waitUntil(() -> Shop.rows(list) == 10);
        Shop.more(list);
        Backend.waitUntil(() -> Shop.rows(list) == 11);
        for (int i = 0; i < 11; i++) {
            assertFalse("G20240520100000001".equals(Shop.text(Shop.row(list, i), R.id.tv_title)));
        }

        // A pull-to-refresh also restarts at page 1, so the count drops back to ten before the
        // footer brings the eleventh.
        Session.pull(list);
        Backend.waitUntil(() -> Shop.rows(list) == 10);
        Shop.more(list);
        Backend.waitUntil(() -> Shop.rows(list) == 11);
    }

    @Test
    public void houseOrdersShowTheTabsAndAPayableBillGoesToPayment() {
        MainActivity main = Session.signIn("13800000001", "123456");
        OrderHouseActivity orders = Shop.orders(main, R.id.tv1, OrderHouseActivity.class);
        XListView list = orders.findViewById(R.id.list_collect);
        // The house list holds one order; tv_type2 and tv_type3 show its term and payment period,
        // and house orders have no delete button.
        Backend.waitUntil(() -> Shop.rows(list) == 1);
        View row = Shop.row(list, 0);
        assertEquals("H20240425100000001", Shop.text(row, R.id.tv_title));
        assertEquals("一年", Shop.text(row, R.id.tv_type2));
        assertEquals("季付", Shop.text(row, R.id.tv_type3));
        assertEquals(View.GONE, row.findViewById(R.id.iv_delete).getVisibility());

        // The iv_daishengxiao tab has no orders, so the placeholder shows; iv_yishengxiao brings
        // the list back before its first row opens all bills.
        Shop.click(orders.findViewById(R.id.iv_daishengxiao));
        Backend.waitUntil(() -> orders.findViewById(R.id.iv_default).getVisibility() == View.VISIBLE);
        Shop.click(orders.findViewById(R.id.iv_yishengxiao));
        Backend.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        Shop.click(Shop.row(list, 0).findViewById(R.id.iv_all_bills));

        AllBillActivity bills = Session.next(orders, AllBillActivity.class);
        RecyclerView rows = bills.findViewById(R.id.list);
        // The adapter is set only once the bills arrive; of the four, the first has no payment
        // button and the second does.
        Backend.waitUntil(() -> rows.getAdapter() != null);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, Session.row(rows, 0).findViewById(R.id.iv_payment).getVisibility());
        Shop.click(Session.row(rows, 1).findViewById(R.id.iv_payment));
        PaymentModeActivity mode = Session.next(bills, PaymentModeActivity.class);
        assertEquals("B20240425100000002", mode.getIntent().getStringExtra("order_sn"));
        Shop.click(mode.findViewById(R.id.tv_define));
        // PaymentModeActivity starts PaymentActivity only after its server call answers, hence the
        // wait on the next started activity; the price shown there is the bill's amount.
        Backend.waitUntil(() -> shadowOf(mode).peekNextStartedActivity() != null);
        PaymentActivity pay = Session.next(mode, PaymentActivity.class);
        assertEquals("￥ 10500.00", Shop.text(pay.getWindow().getDecorView(), R.id.tv_price));
    }
}
