/*
 * Robolectric tests of the seller's sales screen. A sold goods order shows its amount and lets the
 * seller call the buyer only once the CALL_PHONE permission is granted. A sold house shows its
 * lease and opens its bills. Each test opens the screen through Manage.open and reads rows of
 * list_collect.
 */
package com.example.xinenhuadaka.shopping;

import static com.example.xinenhuadaka.shopping.Manage.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.shopping.ui.AllBillActivity;
import com.example.xinenhuadaka.shopping.ui.SellActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aGoodsSaleShowsItsOrderAndCallsTheBuyerOnlyWithTheCallPermission() {
        SellActivity sell = Manage.open(R.id.ib_position, SellActivity.class);
        ListView list = sell.findViewById(R.id.list_collect);
        assertEquals(1, Manage.rows(list));
        View row = Manage.row(list, 0);
        assertEquals("G20240510090000002", text(row, R.id.tv_order_no));
        assertEquals("实收款：￥300.00", text(row, R.id.tv_total));

        // iv_contact opens a dialog asking whether to call the buyer's number.
        row.findViewById(R.id.iv_contact).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打13800000001?", text(call, R.id.tv_content));
        call.findViewById(R.id.tv_hujiao).performClick();
        // Without CALL_PHONE the call tap only shows a toast. getNextStartedActivity returning
        // null proves that no activity was started.
        assertEquals("无电话权限 请去授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sell).getNextStartedActivity());

        // After the permission is granted on the shadow application, tapping the same dialog again
        // starts an ACTION_CALL intent with the tel: URI of the number.
        shadowOf(sell.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.findViewById(R.id.tv_hujiao).performClick();
        Intent dial = shadowOf(sell).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void aSoldHouseShowsItsLeaseAndOpensItsBills() {
        SellActivity sell = Manage.open(R.id.ib_position, SellActivity.class);
        // iv_house switches the list to sold houses, and Manage.settle runs before the rows are
        // read.
        sell.findViewById(R.id.iv_house).performClick();
        Manage.settle();
        ListView list = sell.findViewById(R.id.list_collect);
        View row = Manage.row(list, 0);
        // The lease shown is 3500 a month with a 3500 deposit, a one-year term and quarterly
        // payment, starting 2024-05-01.
        assertEquals("3500.00元/月", text(row, R.id.tv_total));
        assertEquals("押金：3500.00元", text(row, R.id.tv_type1));
        assertEquals("一年", text(row, R.id.tv_type2));
        assertEquals("季付", text(row, R.id.tv_type3));
        assertEquals("2024-05-01", text(row, R.id.tv_type4));

        row.findViewById(R.id.iv_all_bills).performClick();
        AllBillActivity bills = Session.next(sell, AllBillActivity.class);
        Backend.waitUntil(() -> ((RecyclerView) bills.findViewById(R.id.list)).getAdapter() != null);
        RecyclerView rows = bills.findViewById(R.id.list);
        // One year paid quarterly gives 4 bills. The first covers 2024-05-01 to 2024-07-31, three
        // months at 3500, so 10500.00, and it was paid on the start date. The second bill is still
        // unpaid.
        assertEquals(4, rows.getAdapter().getItemCount());
        View first = Session.row(rows, 0);
        assertEquals("第1期", text(first, R.id.tv_position));
        assertEquals("已付款", text(first, R.id.tv_payment));
        assertEquals("2024-05-01-2024-07-31", text(first, R.id.tv_bill_time));
        assertEquals("2024-05-01", text(first, R.id.tv_payment_time));
        assertEquals("10500.00", text(first, R.id.tv_cost_num));
        assertEquals("未付款", text(Session.row(rows, 1), R.id.tv_payment));

        // Back on the goods, the row the list recycles from the house shows no lease.
        sell.findViewById(R.id.iv_goods).performClick();
        Manage.settle();
        assertEquals("", text(Manage.row(list, 0), R.id.tv_type1));
    }
}
