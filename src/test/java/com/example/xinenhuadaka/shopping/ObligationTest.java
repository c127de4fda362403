/*
 * Robolectric tests of the seller's pending-payment screen against the server of the Backend rule.
 * The tests cover paying a goods order on the buyer's behalf, changing an order's amount, and
 * giving a house order its lease terms before it is paid. Each test opens the screen through
 * Manage.open and acts on rows of its list_collect list. After every action that changes data it
 * calls Manage.settle before reading the list again. The first test then signs in as the buyer to
 * find the paid order there, and the last follows payment into AllBillActivity.
 */
package com.example.xinenhuadaka.shopping;

import static com.example.xinenhuadaka.shopping.Manage.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.order.ui.OrderGoodsActivity;
import com.example.xinenhuadaka.shopping.ui.AllBillActivity;
import com.example.xinenhuadaka.shopping.ui.ObligationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ObligationTest {

    /**
     * JUnit builds a new test instance for every test method, and so a new Backend, before the
     * test body runs.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Opens the price dialog of the given row, types the new amount and confirms it, then settles.
     * Callers read the row again through Manage.row after this returns rather than reusing the
     * view they passed in.
     */
    private static void changePrice(View row, String price) {
        row.findViewById(R.id.iv_modify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        dialog.findViewById(R.id.tv_define).performClick();
        Manage.settle();
    }

    @Test
    public void payingAGoodsOrderForTheBuyerMovesItToTheBuyersPaidOrders() {
        ObligationActivity obligation = Manage.open(R.id.ib_obligation, ObligationActivity.class);
        ListView list = obligation.findViewById(R.id.list_collect);
        // Two goods orders await payment; the one at index 1 is the order paid below.
        assertEquals(2, Manage.rows(list));
        View row = Manage.row(list, 1);
        assertEquals("G20240520100000001", text(row, R.id.tv_order_no));
        row.findViewById(R.id.iv_obligation).performClick();
        assertEquals("是否进行代付款操作！！", text(ShadowDialog.getLatestDialog(), R.id.tv1));
        // Confirming the dialog pays the order. After settling, the order leaves the list, so only
        // G20240521140000003 remains, at index 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_define).performClick();
        Manage.settle();
        assertEquals(1, Manage.rows(list));
        assertEquals("G20240521140000003", text(Manage.row(list, 0), R.id.tv_order_no));

        // On the buyer's side: sign in, open the order tab at index 2 and its tv2 entry to reach
        // OrderGoodsActivity, then switch to the iv_yifu list, where the newly paid order makes
        // two rows.
        MainActivity buyer = Session.signIn("13800000001", "123456");
        Session.tab(buyer, R.id.ib_order, 2).getView().findViewById(R.id.tv2).performClick();
        OrderGoodsActivity orders = Session.next(buyer, OrderGoodsActivity.class);
        Manage.settle();
        orders.findViewById(R.id.iv_yifu).performClick();
        Manage.settle();
        ListView paid = orders.findViewById(R.id.list_collect);
        assertEquals(2, Manage.rows(paid));
        assertEquals("多功能会议室（半天）", text(Manage.row(paid, 0), R.id.tv_commodity_name));
    }

    @Test
    public void aGoodsOrdersAmountCanBeChanged() {
        ObligationActivity obligation = Manage.open(R.id.ib_obligation, ObligationActivity.class);
        ListView list = obligation.findViewById(R.id.list_collect);
        Manage.row(list, 0).findViewById(R.id.iv_modify).performClick();
        // The dialog first shows the current amount, ￥300.00. Cancelling changes nothing before
        // the real change below.
        assertEquals("￥300.00", text(ShadowDialog.getLatestDialog(), R.id.tv_price));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        // The entered 280 is shown back with two decimals, as "实收款：￥280.00".
        changePrice(Manage.row(list, 0), "280");
        assertEquals("实收款：￥280.00", text(Manage.row(list, 0), R.id.tv_total));
    }

    @Test
    public void leaseTermsNeedAStartDateAndGiveTheOrderItsBills() {
        ObligationActivity obligation = Manage.open(R.id.ib_obligation, ObligationActivity.class);
        // iv_house switches the list to house orders. Only row 0 offers the lease-terms button
        // iv_way.
        obligation.findViewById(R.id.iv_house).performClick();
        Manage.settle();
        ListView list = obligation.findViewById(R.id.list_collect);
        assertEquals(View.GONE, Manage.row(list, 1).findViewById(R.id.iv_way).getVisibility());
        assertEquals(View.VISIBLE, Manage.row(list, 0).findViewById(R.id.iv_way).getVisibility());

        // House amounts are monthly, so 6500 is shown as "6500.00元/月".
        changePrice(Manage.row(list, 0), "6500");
        assertEquals("6500.00元/月", text(Manage.row(list, 0), R.id.tv_total));

        Manage.row(list, 0).findViewById(R.id.iv_way).performClick();
        Dialog way = ShadowDialog.getLatestDialog();
        // The terms dialog opens with the first payment choice and the first term choice already
        // selected.
        assertTrue(way.findViewById(R.id.tv_payment1).isSelected());
        assertTrue(way.findViewById(R.id.tv_term1).isSelected());
        ((EditText) way.findViewById(R.id.et_price)).setText("6000");
        way.findViewById(R.id.tv_payment2).performClick();
        way.findViewById(R.id.tv_term2).performClick();
        way.findViewById(R.id.tv_define).performClick();
        // Confirming before a date is picked is refused with a toast, and the dialog stays usable
        // so the date can still be added.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // tv4 opens a date picker and tapping its confirm button keeps the date it offers, which
        // is today. That is why today is formatted with yyyy-MM-dd to compare.
        way.findViewById(R.id.tv4).performClick();
        Manage.tap("确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(way, R.id.tv_date));
        way.findViewById(R.id.tv_define).performClick();
        Manage.settle();

        // Once saved, the row shows the 6000 deposit, the one-year term and the half-yearly
        // payment chosen above, and both the terms and the price buttons are hidden.
        View row = Manage.row(list, 0);
        assertEquals("押金：6000.00元", text(row, R.id.tv_type1));
        assertEquals("一年", text(row, R.id.tv_type2));
        assertEquals("半年付", text(row, R.id.tv_type3));
        assertEquals(today, text(row, R.id.tv_type4));
        assertEquals(View.GONE, row.findViewById(R.id.iv_way).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_modify).getVisibility());

        row.findViewById(R.id.iv_obligation).performClick();
        // The bill list is read only after its adapter exists; until then getAdapter() returns
        // null.
        AllBillActivity bills = Session.next(obligation, AllBillActivity.class);
        Backend.waitUntil(() -> ((RecyclerView) bills.findViewById(R.id.list)).getAdapter() != null);
        RecyclerView rows = bills.findViewById(R.id.list);
        // A one-year lease paid half-yearly gives 2 bills. The first is 6 × 6500 = 39000.00,
        // without the 6000 deposit, and is dated today. Only that first bill shows the iv_payment
        // button.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("39000.00", text(Session.row(rows, 0), R.id.tv_cost_num));
        assertEquals(today, text(Session.row(rows, 0), R.id.tv_payment_time));
        assertEquals(View.VISIBLE, Session.row(rows, 0).findViewById(R.id.iv_payment).getVisibility());
        assertEquals(View.GONE, Session.row(rows, 1).findViewById(R.id.iv_payment).getVisibility());

        // Back on the goods, the rows the list recycles from the houses show no lease.
        obligation.findViewById(R.id.iv_goods).performClick();
        Manage.settle();
        assertEquals("", text(Manage.row(list, 0), R.id.tv_type1));
    }
}
