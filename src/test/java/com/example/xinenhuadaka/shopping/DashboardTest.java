package com.example.xinenhuadaka.shopping;

import static com.example.xinenhuadaka.shopping.Manage.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.shopping.ui.ShoppingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void dashboardCountsTheListsAndRanksTheSales() {
        ShoppingActivity shopping = Manage.dashboard();
        assertEquals("我卖出的 2", text(shopping.findViewById(R.id.ib_position)));
        assertEquals("待付款 4", text(shopping.findViewById(R.id.ib_obligation)));
        assertEquals("我发布的 15", text(shopping.findViewById(R.id.ib_issue)));
        assertEquals("5", text(shopping.findViewById(R.id.tv53)));

        RecyclerView ranking = shopping.findViewById(R.id.list);
        assertEquals(2, ranking.getAdapter().getItemCount());
        View first = Session.row(ranking, 0);
        assertEquals("1", text(first, R.id.tv_nomber));
        assertEquals("高新区写字楼 120㎡ 精装修", text(first, R.id.tv_name));
        assertEquals("1", text(first, R.id.tv_order_num));
        assertEquals("￥10500.00", text(first, R.id.tv_money));
        assertEquals("小规模纳税人代理记账（月）", text(Session.row(ranking, 1), R.id.tv_name));
    }
}
