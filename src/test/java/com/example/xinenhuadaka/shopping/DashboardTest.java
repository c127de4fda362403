/*
 * Checks the mall manager's dashboard: the counts on its three list labels and one more figure,
 * the two-row sales ranking, and each list screen's pull-to-refresh header once the server is
 * gone. Manage.dashboard signs in and waits for the counts to load. The list helper opens a screen
 * from a label and waits out its loading dialog.
 */
package com.example.xinenhuadaka.shopping;

import static com.example.xinenhuadaka.shopping.Manage.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.shopping.ui.IssueActivity;
import com.example.xinenhuadaka.shopping.ui.ObligationActivity;
import com.example.xinenhuadaka.shopping.ui.SellActivity;
import com.example.xinenhuadaka.shopping.ui.ShoppingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Taps a count label of the dashboard and returns the list of the screen it opens, loaded.
     */
    private static ListView list(ShoppingActivity shopping, int label, Class<? extends Activity> type) {
        // All three screens are opened from the same dashboard activity, which stays the one
        // Session.next reads the started intent from.
        shopping.findViewById(label).performClick();
        Activity screen = Session.next(shopping, type);
        Manage.settle();
        return screen.findViewById(R.id.list_collect);
    }

    @Test
    public void dashboardCountsTheListsAndRanksTheSales() {
        ShoppingActivity shopping = Manage.dashboard();
        // Each label joins its caption and count with a space, the mark Manage.dashboard waits for
        // before these reads.
        assertEquals("我卖出的 2", text(shopping.findViewById(R.id.ib_position)));
        assertEquals("待付款 4", text(shopping.findViewById(R.id.ib_obligation)));
        assertEquals("我发布的 15", text(shopping.findViewById(R.id.ib_issue)));
        assertEquals("5", text(shopping.findViewById(R.id.tv53)));

        RecyclerView ranking = shopping.findViewById(R.id.list);
        // Two products rank; tv_nomber holds the rank, followed on the first row by its order
        // count and amount.
        assertEquals(2, ranking.getAdapter().getItemCount());
        View first = Session.row(ranking, 0);
        assertEquals("1", text(first, R.id.tv_nomber));
        assertEquals("高新区写字楼 120㎡ 精装修", text(first, R.id.tv_name));
        assertEquals("1", text(first, R.id.tv_order_num));
        assertEquals("￥10500.00", text(first, R.id.tv_money));
        assertEquals("小规模纳税人代理记账（月）", text(Session.row(ranking, 1), R.id.tv_name));
    }

    @Test
    public void aRefreshOfTheListsWithNoServerEnds() {
        ShoppingActivity shopping = Manage.dashboard();
        ListView sales = list(shopping, R.id.ib_position, SellActivity.class);
        ListView payable = list(shopping, R.id.ib_obligation, ObligationActivity.class);
        ListView published = list(shopping, R.id.ib_issue, IssueActivity.class);
        // With the server stopped, each pull's call fails; the header must return to its idle
        // prompt 下拉刷新 instead of staying on the refreshing text.
        backend.server.stop();
        List<String> headers = new ArrayList<>();
        for (ListView list : new ListView[]{sales, payable, published}) {
            Manage.pull(list);
            headers.add(Manage.header(list));
        }
        assertEquals(Arrays.asList("下拉刷新", "下拉刷新", "下拉刷新"), headers);
    }
}
