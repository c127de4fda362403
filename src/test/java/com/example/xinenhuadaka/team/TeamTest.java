/*
 * Drives the team screens under Robolectric against the Backend rule's server. A member signs in,
 * opens the home tab's work channel, and uses the dialog it shows to create a team or search for
 * one and join it; the test then checks the console each path lands on. Each move to a new screen
 * goes through Session.next, which is handed the screen that started it. Typing uses setText and
 * pressing uses tap. Answers that depend on the server are awaited with Backend.waitUntil on a
 * toast, a row count or a finishing screen, not asserted at once.
 */
package com.example.xinenhuadaka.team;

import static com.example.xinenhuadaka.Session.row;
import static com.example.xinenhuadaka.team.Screens.setText;
import static com.example.xinenhuadaka.team.Screens.tap;
import static com.example.xinenhuadaka.team.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.clock.ui.ClockActivity;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.team.ui.AddTeamActivity;
import com.example.xinenhuadaka.team.ui.AttendanceRulesActivity;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;
import com.example.xinenhuadaka.team.ui.CreateTeamActivity;
import com.example.xinenhuadaka.team.ui.InviteActivity;
import com.example.xinenhuadaka.team.ui.KQBaobiaoActivity;
import com.example.xinenhuadaka.team.ui.OrganizationalActivity;
import com.example.xinenhuadaka.work.ui.AttendanceDetailActivity;
import com.example.xinenhuadaka.work.ui.MySQActivity;
import com.example.xinenhuadaka.work.ui.QJActivity;
import com.example.xinenhuadaka.work.ui.SPActivity;
import com.example.xinenhuadaka.work.ui.TXLActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A member without a team creates one, or finds one and joins it, from the home tab's work
 * channel; the team console then offers the team's functions.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * JUnit builds one test instance per test, so each test gets its own Backend; the offline test
     * stops its server so the console's request fails.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Application context used to read back the login that SPUtils saved after a team is created
     * or joined.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void creatingATeamMakesTheMemberItsFounderAndTheWorkChannelOpensItsConsole() {
        // Account 13800000004 has no team yet, so the work channel shows the create-or-join dialog
        // instead of a console.
        MainActivity main = Session.signIn("13800000004", "123456");
        Session.workChannel(main);
        // btn_determine on that dialog leads to CreateTeamActivity; the join test presses btn_add
        // on the same dialog instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_determine).performClick();
        CreateTeamActivity create = Session.next(main, CreateTeamActivity.class);
        // Only the person's name is filled in, so the first create is refused with the toast
        // asking for a team name.
        setText(create, R.id.et_name, "赵六");
        tap(create, R.id.btn_create_team);
        Backend.waitUntil(() -> "请输入团队名称".equals(ShadowToast.getTextOfLatestToast()));
        setText(create, R.id.et_team_name, "星辰科技有限公司");
        tap(create, R.id.btn_create_team);
        // 星辰科技有限公司 already belongs to account 13800000002 (see the console tests), so the server
        // refuses that name as taken.
        Backend.waitUntil(() -> "团队名称已存在".equals(ShadowToast.getTextOfLatestToast()));

        setText(create, R.id.et_team_name, "晨光设计工作室");
        tap(create, R.id.btn_create_team);
        // The console is looked up only once the form has finished, after the successful create.
        Backend.waitUntil(create::isFinishing);
        ConsoleActivity console = Session.next(create, ConsoleActivity.class);
        assertEquals("晨光设计工作室", text(console, R.id.tv1));
        // cl1 is the founder's panel; it shows because the creator now runs the team.
        assertEquals(View.VISIBLE, console.findViewById(R.id.cl1).getVisibility());
        LoginInfo.DataBean login = SPUtils.getLogin(context).getData();
        // The login saved after creating carries is_manager 2 and the name typed into et_name.
        assertEquals(2, login.getMember().getIs_manager());
        assertEquals("赵六", login.getStaff().getName());

        // Now that the member has a team, the work channel starts the console directly, with no
        // dialog.
        Session.workChannel(main);
        assertEquals(ConsoleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchingFindsATeamWhoseNameHoldsTheKeyAndJoiningOpensItsConsoleAsStaff() {
        MainActivity main = Session.signIn("13800000004", "123456");
        Session.workChannel(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add).performClick();
        AddTeamActivity search = Session.next(main, AddTeamActivity.class);
        // A key that matches no team gives the 无此团队 toast and shows the iv_default placeholder.
        setText(search, R.id.et_search, "不存在的公司");
        tap(search, R.id.btn_search);
        Backend.waitUntil(() -> "无此团队".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_default).getVisibility());

        // 远山 is part of 远山商贸有限公司, so the search returns exactly that one team.
        setText(search, R.id.et_search, "远山");
        tap(search, R.id.btn_search);
        Backend.waitUntil(() -> Screens.count(search, R.id.rl_team) == 1);
        // An empty key is refused with a toast. The list keeps the earlier hit, which the row tap
        // below relies on.
        setText(search, R.id.et_search, "");
        tap(search, R.id.btn_search);
        Backend.waitUntil(() -> "请输入团队名称".equals(ShadowToast.getTextOfLatestToast()));
        row(search.findViewById(R.id.rl_team), 0).performClick();
        InviteActivity invite = Session.next(search, InviteActivity.class);
        assertEquals("远山商贸有限公司", text(invite, R.id.tv_team_name));
        // Joining with no name is refused before any request, so this toast is asserted without
        // waiting.
        tap(invite, R.id.btn_join);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());

        setText(invite, R.id.et_name, "赵六");
        tap(invite, R.id.btn_join);
        Backend.waitUntil(invite::isFinishing);
        ConsoleActivity console = Session.next(invite, ConsoleActivity.class);
        assertEquals("远山商贸有限公司", text(console, R.id.tv1));
        // cl1 stays hidden because joining makes the member staff, not the founder.
        assertEquals(View.GONE, console.findViewById(R.id.cl1).getVisibility());
        // The saved login now points at team 189, the team that was joined.
        assertEquals(189, SPUtils.getLogin(context).getData().getTeam().getTeam_id());
    }

    @Test
    public void consoleCellsAndTheFoundersPanelOpenTheirScreens() {
        // Account 13800000002 is the founder of 星辰科技有限公司, so the console shows both the cells and
        // the panel.
        ConsoleActivity console = Session.console("13800000002");
        assertEquals("星辰科技有限公司", text(console, R.id.tv1));
        assertNotNull(console.getIntent().getStringExtra("mvp"));
        RecyclerView cells = console.findViewById(R.id.rl_apply);
        // Expected screens for the first six cells of rl_apply, in row order.
        Class<?>[] opens = {ClockActivity.class, SPActivity.class, QJActivity.class, AttendanceDetailActivity.class,
                TXLActivity.class, MySQActivity.class};
        for (int i = 0; i < opens.length; i++) {
            row(cells, i).performClick();
            // A cell may start its screen only after a server answer, so the started intent is
            // polled. The one-element array carries the result out of the lambda, which cannot
            // assign a local variable.
            Intent[] started = new Intent[1];
            Backend.waitUntil(() -> (started[0] = shadowOf(console).getNextStartedActivity()) != null);
            assertEquals(opens[i].getName(), started[0].getComponent().getClassName());
        }
        // The panel buttons start their screens straight away, so each intent is read right after
        // tap, with no wait.
        int[] buttons = {R.id.btn_console, R.id.btn_chart, R.id.btn_kqbb};
        Class<?>[] panel = {AttendanceRulesActivity.class, OrganizationalActivity.class, KQBaobiaoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(console, buttons[i]);
            assertEquals(panel[i].getName(), shadowOf(console).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void consoleHidesThePanelFromStaff() {
        // 13800000001 is staff, so the console hides the founder's panel.
        assertEquals(View.GONE, Session.console("13800000001").findViewById(R.id.cl1).getVisibility());
    }

    @Test
    public void theClockCellOfflineClosesItsDialogAndSaysSo() {
        ConsoleActivity console = Session.console("13800000002");
        // With the server stopped, the clock cell's request fails.
        backend.server.stop();
        row(console.findViewById(R.id.rl_apply), 0).performClick();
        // The dialog is captured before waiting: it must close on the failure and be followed by
        // the network-failure toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Backend.waitUntil(() -> !dialog.isShowing());
        assertEquals("获取信息失败:请检测您的网络后再试", ShadowToast.getTextOfLatestToast());
    }
}
