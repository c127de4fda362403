/*
 * Robolectric tests of the seller's published-items screen: paging its list, taking items down,
 * and changing a house's price so that the change reaches a customer's home screen. The takeDown
 * helper confirms removal through the dialog and settles. The titles helper reads every loaded
 * row's name, so tests can check both order and absence.
 */
package com.example.xinenhuadaka.shopping;

import static com.example.xinenhuadaka.shopping.Manage.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.shopping.ui.IssueActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Collects the tv_commodity_name text of each row loaded so far, in list order.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < Manage.rows(list); i++) {
            titles.add(text(Manage.row(list, i), R.id.tv_commodity_name));
        }
        return titles;
    }

    /**
     * Taps the row's delete button, checks the confirmation text and confirms. Afterwards the list
     * holds a first page again, as the counts in the tests show.
     */
    private static void takeDown(ListView list, int position) {
        Manage.row(list, position).findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否下架此商品！！", text(confirm, R.id.tv1));
        confirm.findViewById(R.id.tv_define).performClick();
        Manage.settle();
    }

    @Test
    public void takingDownARowAfterTheSecondPageTakesDownThatRowAndTheRestStillLoads() {
        IssueActivity issue = Manage.open(R.id.ib_issue, IssueActivity.class);
        ListView list = issue.findViewById(R.id.list_collect);
        // A page holds 10 rows, and loading more adds the 2 remaining, for 12 in all.
        assertEquals(10, Manage.rows(list));
        Manage.loadMore(list);
        assertEquals(12, Manage.rows(list));
        assertEquals("企业宣传册设计", titles(list).get(1));

        // After taking down row 1 the list holds 10 rows. The next page then brings only 1,
        // because one of the 12 is gone, giving 11 rows with the meeting room last.
        takeDown(list, 1);
        assertEquals(10, Manage.rows(list));
        Manage.loadMore(list);
        List<String> titles = titles(list);
        assertEquals(11, titles.size());
        assertFalse(titles.contains("企业宣传册设计"));
        assertEquals("多功能会议室（半天）", titles.get(10));

        // With all 11 loaded, another load shows "没有更多了" and adds no row.
        Manage.loadMore(list);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, Manage.rows(list));
    }

    @Test
    public void aHousesNewPriceAndTakeDownReachTheCustomers() {
        IssueActivity issue = Manage.open(R.id.ib_issue, IssueActivity.class);
        issue.findViewById(R.id.iv_house).performClick();
        Manage.settle();
        ListView list = issue.findViewById(R.id.list_collect);
        // In this list a house price shows two decimals and no currency sign.
        assertEquals("12000.00", text(Manage.row(list, 0), R.id.tv_price));

        Manage.row(list, 0).findViewById(R.id.iv_modify).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("￥12000.00", text(price, R.id.tv_price));
        price.findViewById(R.id.tv_define).performClick();
        // Confirming with the field still empty is refused with "请输入价格". The dialog closes only
        // once a price is accepted, as isShowing shows below.
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_price)).setText("11000");
        price.findViewById(R.id.tv_define).performClick();
        Manage.settle();
        assertFalse(price.isShowing());
        assertEquals("11000.00", text(Manage.row(list, 0), R.id.tv_price));

        // Takes down the house at row 2 of 3, leaving two.
        assertEquals("高新区写字楼 120㎡ 精装修", titles(list).get(2));
        takeDown(list, 2);
        assertEquals(2, Manage.rows(list));

        // On the customer's home list, row 3 holds the special-offer RecyclerView. It now lists
        // only the two remaining houses, and the entry at index 1 shows the new price 11000.00.
        MainActivity customer = Session.signIn("13800000001", "123456");
        RecyclerView home = Session.tab(customer, R.id.ib_home, 0).getView().findViewById(R.id.re);
        RecyclerView hot = Session.row(home, 3).findViewById(R.id.rl_specialoffer);
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("特价  ¥ 11000.00", text(Session.row(hot, 1), R.id.tv_name));
    }
}
