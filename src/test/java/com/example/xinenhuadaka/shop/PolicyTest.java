/*
 * Covers the policy screens opened from home channel 6 and from home banners. PolicyListActivity
 * keeps one fragment per category in a ViewPager, and each fragment has a RecyclerView inside a
 * SmartRefreshLayout. The policies helper waits, stage by stage, until a category page exists and
 * shows an expected row count. pullUp feeds raw touch events to the refresh layout to load the
 * next page. The tests check paging, a category's detail page, leaving the screen while a page
 * loads, and the screens three banners open.
 */
package com.example.xinenhuadaka.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.policy.ui.PolicyDetailActivity;
import com.example.xinenhuadaka.policy.ui.PolicyListActivity;
import com.example.xinenhuadaka.shop.ui.CommodityDetailsActivity;
import com.example.xinenhuadaka.shop.ui.HouseDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Waits in three stages because each part appears later: the pager's adapter, then the
     * fragment's view with its list adapter, then the row count. The call returns only once the
     * list holds exactly rows items; tab is the pager position read through the adapter's getItem.
     */
    private static RecyclerView policies(PolicyListActivity list, int tab, int rows) {
        ViewPager pager = list.findViewById(R.id.vp);
        Backend.waitUntil(() -> pager.getAdapter() != null);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        Backend.waitUntil(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter() != null);
        RecyclerView recycler = page.getView().findViewById(R.id.recycler_view);
        Backend.waitUntil(() -> recycler.getAdapter().getItemCount() == rows);
        return recycler;
    }

    /**
     * Pulls the refresh layout up past its footer and lets go, which loads more.
     */
    private static void pullUp(SmartRefreshLayout layout) {
        // Measuring and laying out at a fixed 1080 by 20000 gives the layout a size to handle
        // touches. The drag from y 1500 up to y 100 goes well past the footer before the up event
        // releases it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 20000);
        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, 100, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 100, 0));
    }

    @Test
    public void policiesAreListedByCategoryPagedAndShownInDetail() {
        MainActivity main = Session.signIn("13800000001", "123456");
        PolicyListActivity list = Shop.channel(main, 6, PolicyListActivity.class);
        RecyclerView recycler = policies(list, 0, 10);
        assertEquals("科技", Shop.text(list.getWindow().getDecorView(), R.id.tv_keji));
        assertEquals("政务", Shop.text(list.getWindow().getDecorView(), R.id.tv_zhengwei));

        // Records the item count on each full data change, so the test can check that the loaded
        // page arrives through notifyDataSetChanged and ends at 10 + 2 = 12.
        List<Integer> told = new ArrayList<>();
        recycler.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add(recycler.getAdapter().getItemCount());
            }
        });
        pullUp((SmartRefreshLayout) recycler.getParent());
        Backend.waitUntil(() -> recycler.getAdapter().getItemCount() == 12);
        assertEquals(12, (int) told.get(told.size() - 1));

        // tv_renshe selects tab index 2, which holds one policy. The detail screen's body reaches
        // its WebView through loadDataWithBaseURL, hence the wait on the shadow's last such load.
        Shop.click(list.findViewById(R.id.tv_renshe));
        RecyclerView renshe = policies(list, 2, 1);
        Shop.click(Session.row(renshe, 0));
        PolicyDetailActivity detail = Session.next(list, PolicyDetailActivity.class);
        Backend.waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL() != null);
        assertEquals("企业吸纳就业社会保险补贴", Shop.text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("人社局", Shop.text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data
                .contains("社会保险补贴"));

        // The first tab's page went out of the pager's reach; shown again, it starts from page 1.
        Shop.click(list.findViewById(R.id.tv_keji));
        policies(list, 0, 10);
    }

    @Test
    public void leavingThePoliciesWhileAPageLoadsMoreIsQuiet() {
        MainActivity main = Session.signIn("13800000001", "123456");
        // Taps the channel row directly and builds the list activity with a controller, so the
        // test can later pause, stop and destroy it; tab index 1 has one row.
        RecyclerView home = Session.tab(main, R.id.ib_home, 0).getView().findViewById(R.id.re);
        Shop.click(Session.row(Session.row(home, 1).findViewById(R.id.rl_chanel), 6));
        ActivityController<PolicyListActivity> controller = Robolectric.buildActivity(PolicyListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView gongxin = policies(controller.get(), 1, 1);
        pullUp((SmartRefreshLayout) gongxin.getParent());
        // The user leaves before the next page (an empty one) comes in.
        controller.pause().stop().destroy();
        // No assertion follows: the test passes if nothing is thrown while the late answer arrives
        // during the next second after destroy.
        long answered = System.currentTimeMillis() + 1000;
        Backend.waitUntil(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void bannersOfTypeTwoThreeAndFourOpenTheHouseGoodsAndPolicyDetails() {
        MainActivity main = Session.signIn("13800000001", "123456");
        RecyclerView home = Session.tab(main, R.id.ib_home, 0).getView().findViewById(R.id.re);
        // The banner's first child is its ViewPager. Positions 1 to 3 are selected in turn and the
        // looper idled so the pages exist. Every child page is then tapped rather than only the
        // current one.
        ViewPager pages = (ViewPager) ((ViewGroup) Session.row(home, 0).findViewById(R.id.banner)).getChildAt(0);
        Map<String, Intent> opened = new HashMap<>();
        for (int banner = 1; banner <= 3; banner++) {
            pages.setCurrentItem(banner);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pages.getChildCount(); i++) {
                Shop.click(pages.getChildAt(i));
            }
            // Drains each intent those taps started, keyed by class name so a screen opened more
            // than once keeps one entry.
            for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
                opened.put(intent.getComponent().getClassName(), intent);
            }
        }
        // The house and goods banners pass id 1; the policy banner's intent is built into an
        // activity to check that its title loads.
        assertEquals("1", opened.get(HouseDetailsActivity.class.getName()).getStringExtra("id"));
        assertEquals("1", opened.get(CommodityDetailsActivity.class.getName()).getStringExtra("id"));
        PolicyDetailActivity policy = Robolectric.buildActivity(PolicyDetailActivity.class,
                opened.get(PolicyDetailActivity.class.getName())).setup().get();
        Backend.waitUntil(() -> "高新技术企业认定申报指引".equals(Shop.text(policy.getWindow().getDecorView(), R.id.tv_title)));
    }
}
