/*
 * Runs the app's screens against the test server, with a fresh Backend rule for each test, and
 * checks the sign-in rules, the four tabs and where their rows lead. Most tests get a MainActivity
 * from Session.signIn for a seeded account and a tab's fragment from Session.tab. They then click
 * views and read the next started activity from the Robolectric shadow, which hands intents out in
 * start order. Texts filled by the server are awaited with Backend.waitUntil before asserting.
 */
package com.example.xinenhuadaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.fragment.FindFragment;
import com.example.xinenhuadaka.fragment.HomeFragment;
import com.example.xinenhuadaka.fragment.MyFragment;
import com.example.xinenhuadaka.fragment.OrderFragment;
import com.example.xinenhuadaka.kezhang.ui.KeZhangActivity;
import com.example.xinenhuadaka.message.ui.WebBrowserActivity;
import com.example.xinenhuadaka.policy.ui.PolicyListActivity;
import com.example.xinenhuadaka.shop.ui.HouseDetailsActivity;
import com.example.xinenhuadaka.shop.ui.HouseListActivity;
import com.example.xinenhuadaka.shop.ui.PriceListActivity;
import com.example.xinenhuadaka.signin.ui.SignInActivity;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signInNeedsAValidPhoneAndPasswordAndShowsTheServersRefusal() {
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        EditText phone = signIn.findViewById(R.id.et_phone);
        EditText password = signIn.findViewById(R.id.et_paw);
        View button = signIn.findViewById(R.id.btn_signin);
        // The button follows the inputs: a ten-digit phone keeps it off, eleven digits with a
        // six-character password turn it on, and a five-character password turns it off again.
        phone.setText("1380000000");
        password.setText("123456");
        assertFalse(button.isEnabled());
        phone.setText("13800000001");
        assertTrue(button.isEnabled());
        password.setText("12345");
        assertFalse(button.isEnabled());

        // A well-formed login that the server refuses: the test waits for the server's error
        // toast, and the screen stays open.
        password.setText("654321");
        button.performClick();
        Backend.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void signingInStoresTheLoginAndShowsFourTabs() {
        MainActivity main = Session.signIn("13800000001", "123456");
        // The password is stored in the "xinenhua" preferences under "paw", and the saved login
        // names member 1.
        assertEquals("123456", context.getSharedPreferences("xinenhua", Context.MODE_PRIVATE).getString("paw", ""));
        assertEquals(1, SPUtils.getLogin(context).getData().getMember().getMember_id());

        // Each bottom button is paired with the index Session.tab takes and the fragment class
        // expected there.
        assertTrue(Session.tab(main, R.id.ib_find, 1) instanceof FindFragment);
        assertTrue(Session.tab(main, R.id.ib_order, 2) instanceof OrderFragment);
        assertTrue(Session.tab(main, R.id.ib_my, 3) instanceof MyFragment);
        assertTrue(Session.tab(main, R.id.ib_home, 0) instanceof HomeFragment);
    }

    @Test
    public void homeTabOpensBannersChannelsAndHotHouses() {
        MainActivity main = Session.signIn("13800000001", "123456");
        View home = Session.tab(main, R.id.ib_home, 0).getView();
        RecyclerView list = home.findViewById(R.id.re);

        Banner banner = Session.row(list, 0).findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner's first page should open the web screen with an agreement page url.
        pages.setCurrentItem(0);
        pages.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("index/agreement"));

        RecyclerView channels = Session.row(list, 1).findViewById(R.id.rl_chanel);
        // The eight channels in row 1, in display order. Each click's intent is consumed before
        // the next click, so each one is checked on its own.
        Class<?>[] opens = {HouseListActivity.class, PriceListActivity.class, PriceListActivity.class, PriceListActivity.class,
                ConsoleActivity.class, PriceListActivity.class, PolicyListActivity.class, PriceListActivity.class};
        for (int i = 0; i < 8; i++) {
            Session.row(channels, i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
        }

        // Row 3 holds the hot houses, and its first item opens the house details.
        RecyclerView hot = Session.row(list, 3).findViewById(R.id.rl_specialoffer);
        Session.row(hot, 0).performClick();
        Intent house = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), house.getComponent().getClassName());
    }

    @Test
    public void homeSearchOffersHousesAndGoods() {
        MainActivity main = Session.signIn("13800000001", "123456");
        View home = Session.tab(main, R.id.ib_home, 0).getView();
        Class<?>[] opens = {HouseListActivity.class, PriceListActivity.class};
        int[] options = {R.id.tv_house, R.id.tv_goods};
        for (int i = 0; i < 2; i++) {
            // Each pass opens a fresh search dialog; picking an option must close it and open the
            // matching list.
            home.findViewById(R.id.et_seek).performClick();
            android.app.Dialog search = ShadowDialog.getLatestDialog();
            search.findViewById(options[i]).performClick();
            assertFalse(search.isShowing());
            assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void workChannelWithoutATeamOffersToJoinOrCreateOne() {
        MainActivity main = Session.signIn("13800000004", "123456");
        RecyclerView list = Session.tab(main, R.id.ib_home, 0).getView().findViewById(R.id.re);
        RecyclerView channels = Session.row(list, 1).findViewById(R.id.rl_chanel);
        // Index 4 is the channel that opens ConsoleActivity for a member with a team. This account
        // has none, so a dialog with btn_add shows instead.
        Session.row(channels, 4).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_add).isShown());
    }

    @Test
    public void bannerOfTypeFiveOpensTheSealApplication() {
        MainActivity main = Session.signIn("13800000001", "123456");
        RecyclerView list = Session.tab(main, R.id.ib_home, 0).getView().findViewById(R.id.re);
        ViewPager pages = (ViewPager) ((ViewGroup) Session.row(list, 0).findViewById(R.id.banner)).getChildAt(0);
        // After moving to item 4 and idling, which attached page holds that item is not fixed. So
        // every attached page is clicked, all started intents are drained, and the test passes if
        // any of them opens KeZhangActivity.
        pages.setCurrentItem(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        boolean seal = false;
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            seal |= KeZhangActivity.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(seal);
    }

    private String text(Fragment fragment, int id) {
        // Reads a TextView from the fragment's view, so the fragment must already have a view.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void teamNoticeTabShowsTheTeamAndItsNewestNotice() {
        MainActivity main = Session.signIn("13800000001", "123456");
        Fragment find = Session.tab(main, R.id.ib_find, 1);
        // The notice comes from the server, so the test waits for it before checking the title and
        // text.
        Backend.waitUntil(() -> text(find, R.id.tv_job_describe).startsWith("工作通知"));
        assertEquals("星辰科技有限公司", text(find, R.id.tv_title));
        assertEquals("工作通知:本周五下午三点召开部门例会", text(find, R.id.tv_job_describe));

        // A second account without a team gets the no-team title on the same tab.
        MainActivity alone = Session.signIn("13800000004", "123456");
        assertEquals("您尚未加入团队", text(Session.tab(alone, R.id.ib_find, 1), R.id.tv_title));
    }

    @Test
    public void ordersTabShowsTheBillAndOrderNotices() {
        MainActivity main = Session.signIn("13800000001", "123456");
        Fragment orders = Session.tab(main, R.id.ib_order, 2);
        // Waits for the order notice to load; the second notice text must then be filled too.
        Backend.waitUntil(() -> text(orders, R.id.tv_order_describe).length() > 0);
        assertTrue(text(orders, R.id.tv_job_describe).length() > 0);
    }

    @Test
    public void myTabShowsTheMemberAndMallManagementOnlyForAMallManager() {
        MainActivity member = Session.signIn("13800000001", "123456");
        Fragment my = Session.tab(member, R.id.ib_my, 3);
        assertEquals("张三", text(my, R.id.tv_name));
        assertEquals("13800000001", text(my, R.id.tv_phone));
        assertEquals("星辰科技有限公司", text(my, R.id.tv_clerk));
        // For an ordinary member, the mall management row is hidden and its parent is collapsed to
        // height 0; the manager account sees it.
        assertFalse(my.getView().findViewById(R.id.tv5).isShown());
        assertEquals(0, ((View) my.getView().findViewById(R.id.tv5).getParent()).getHeight());

        MainActivity manager = Session.signIn("13800000003", "123456");
        assertTrue(Session.tab(manager, R.id.ib_my, 3).getView().findViewById(R.id.tv5).isShown());
    }
}
