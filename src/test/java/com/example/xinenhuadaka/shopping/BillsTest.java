/*
 * Follows the bills of a house order from two sides: the mall manager's payable list and the
 * buyer's house orders. The bills helper taps a row's button, opens AllBillActivity and waits for
 * its list to load, while Manage.settle waits out loading dialogs between taps. In one test the
 * manager pays a bill on the buyer's behalf and the next bill becomes payable; in the other the
 * buyer's payable bill goes to the payment-mode screen.
 */
package com.example.xinenhuadaka.shopping;

import static com.example.xinenhuadaka.shopping.Manage.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.order.ui.OrderHouseActivity;
import com.example.xinenhuadaka.shop.ui.PaymentModeActivity;
import com.example.xinenhuadaka.shopping.ui.AllBillActivity;
import com.example.xinenhuadaka.shopping.ui.ObligationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Taps the bills button of a list row and opens the bills screen it starts, loaded.
     */
    private static RecyclerView bills(Activity from, View button) {
        button.performClick();
        AllBillActivity bills = Session.next(from, AllBillActivity.class);
        // The list's adapter is set only once the bills arrive, so a non-null adapter marks the
        // list as loaded.
        Backend.waitUntil(() -> ((RecyclerView) bills.findViewById(R.id.list)).getAdapter() != null);
        return bills.findViewById(R.id.list);
    }

    @Test
    public void theManagerPaysThePayableBillForTheBuyerAndTheNextBecomesPayable() {
        ObligationActivity obligation = Manage.open(R.id.ib_obligation, ObligationActivity.class);
        // iv_house switches the payable list to house orders; its row 1 is the order whose bills
        // are checked.
        obligation.findViewById(R.id.iv_house).performClick();
        Manage.settle();
        RecyclerView rows = bills(obligation, Manage.row(obligation.findViewById(R.id.list_collect), 1)
                .findViewById(R.id.iv_obligation));
        // Before paying, bill row 1 shows its payment button and row 2 does not.
        assertEquals(View.VISIBLE, Session.row(rows, 1).findViewById(R.id.iv_payment).getVisibility());
        assertEquals(View.GONE, Session.row(rows, 2).findViewById(R.id.iv_payment).getVisibility());

        // For the manager, the payment button asks in a dialog whether to pay on the buyer's
        // behalf; confirming pays it, and settle waits for the list to reload.
        Session.row(rows, 1).findViewById(R.id.iv_payment).performClick();
        assertEquals("是否进行代付款操作！！", text(ShadowDialog.getLatestDialog(), R.id.tv1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_define).performClick();
        Manage.settle();
        RecyclerView paid = ((Activity) rows.getContext()).findViewById(R.id.list);
        // Afterwards row 1 reads paid and loses its button, and row 2 gains one.
        assertEquals("已付款", text(Session.row(paid, 1), R.id.tv_payment));
        assertEquals(View.GONE, Session.row(paid, 1).findViewById(R.id.iv_payment).getVisibility());
        assertEquals(View.VISIBLE, Session.row(paid, 2).findViewById(R.id.iv_payment).getVisibility());
    }

    @Test
    public void theBuyersPayableBillGoesToPayment() {
        MainActivity buyer = Session.signIn("13800000001", "123456");
        Session.tab(buyer, R.id.ib_order, 2).getView().findViewById(R.id.tv1).performClick();
        OrderHouseActivity orders = Session.next(buyer, OrderHouseActivity.class);
        // Waits out the order list's loading dialog so row 0 exists before its bills button is
        // tapped.
        Manage.settle();
        RecyclerView rows = bills(orders, Manage.row(orders.findViewById(R.id.list_collect), 0)
                .findViewById(R.id.iv_all_bills));
        Session.row(rows, 1).findViewById(R.id.iv_payment).performClick();
        // For the buyer, the same button starts PaymentModeActivity directly, with the bill number
        // and amount as extras.
        Intent pay = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        assertEquals(PaymentModeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("B20240425100000002", pay.getStringExtra("order_sn"));
        assertEquals("10500.00", pay.getStringExtra("price"));
    }
}
