/*
 * Exercises the leave form opened from console cell 2: its pickers for type, start, end and
 * duration, the checks it runs before submitting, and the approver it loads. openForm waits until
 * name1 is filled, which shows that the approver lookup has answered. submitRefused taps submit
 * and expects the refusing toast at once, with the form still open. The last test calls
 * TimeUtil.ifQJ directly to pin the hour-level comparison behind the form's order check.
 */
package com.example.xinenhuadaka.work;

import static com.example.xinenhuadaka.work.Work.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.Util.TimeUtil;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;
import com.example.xinenhuadaka.view.XListView;
import com.example.xinenhuadaka.work.ui.MySQActivity;
import com.example.xinenhuadaka.work.ui.QJActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The leave form (console cell 请假), its checks, and the approver apply/getbase names.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Set by openForm, or directly by the test that cannot wait for an approver; used by
     * submitRefused.
     */
    private QJActivity form;

    private QJActivity openForm(ConsoleActivity console) {
        form = Work.cell(console, 2, QJActivity.class);
        Backend.waitUntil(() -> !text(form, R.id.name1).isEmpty());
        return form;
    }

    /**
     * No wait here: each refusal must be shown synchronously, and the form must not finish.
     */
    private void submitRefused(String msg) {
        Work.tap(form, R.id.button);
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void memberFilesASickLeaveWithTheFounderAsApprover() {
        ConsoleActivity console = Session.console(Work.ZHANG_SAN);
        openForm(console);
        assertEquals("李四", text(form, R.id.name1));
        assertEquals("李四", text(form, R.id.profile_image1));

        // pick(1) selects 病假. The duration picker takes a day column and an hour column, and 1 and
        // 9 give 1天9小时.
        Work.tap(form, R.id.leixing);
        Work.pick(1);
        Work.tap(form, R.id.begin);
        Work.pickTime("2030-06-03 09:00");
        Work.tap(form, R.id.endtime);
        Work.pickTime("2030-06-04 18:00");
        Work.tap(form, R.id.tianshu);
        Work.pick(1, 9);
        assertEquals("病假", text(form, R.id.textView10));
        assertEquals("1天9小时", text(form, R.id.textView103));
        ((EditText) form.findViewById(R.id.editText3)).setText("感冒发烧");
        Work.tap(form, R.id.button);
        Backend.waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // 张三's list now has three rows, and the new leave is the pending row on top.
        MySQActivity mine = Work.cell(console, 5, MySQActivity.class);
        XListView list = mine.findViewById(R.id.xlist_campaign);
        Backend.waitUntil(() -> Work.rows(list) == 3);
        assertEquals("请假类型：病假", text(Work.row(list, 0), R.id.type));
        assertEquals("开始时间：2030-06-03 09:00", text(Work.row(list, 0), R.id.begin));
        assertEquals("结束时间：2030-06-04 18:00", text(Work.row(list, 0), R.id.end));
        assertEquals("待审核", text(Work.row(list, 0), R.id.status));

        // 李四, the approver, is told about the new application on his home tab.
        View notice = Session.tab(Session.signIn(Work.LI_SI, "123456"), R.id.ib_find, 1).getView();
        Backend.waitUntil(() -> text(notice, R.id.tv_job_describe).equals("审批提醒:张三提交了请假申请，请及时处理"));
    }

    @Test
    public void formRefusesMissingFieldsAnEndNotAfterTheStartUnderTwoHoursAndNoApprover() {
        ConsoleActivity console = Session.console(Work.ZHANG_SAN);
        // The server is stopped before the form opens, so no approver is ever loaded and the last
        // check ends with 暂无审批人.
        backend.server.stop();
        // Opened without openForm, since name1 never fills while the server is down.
        form = Work.cell(console, 2, QJActivity.class);
        // Each check is reached only once the fields before it are filled, in order: type, start,
        // end, duration, order of times, minimum length, reason, approver.
        submitRefused("请选择请假类型");
        Work.tap(form, R.id.leixing);
        Work.pick(0);
        submitRefused("请选择开始时间");
        Work.tap(form, R.id.begin);
        Work.pickTime("2030-06-03 09:00");
        submitRefused("请选择结束时间");
        Work.tap(form, R.id.endtime);
        Work.pickTime("2030-06-03 09:30");
        submitRefused("请选择请假天数");
        Work.tap(form, R.id.tianshu);
        Work.pick(0, 1);
        // An end 30 minutes after the start is refused as not later, because the comparison works
        // in whole hours (see the ifQJ cases).
        submitRefused("结束时间不得小于等于开始时间");
        Work.tap(form, R.id.endtime);
        Work.pickTime("2030-06-03 11:00");
        // With the end at 11:00 the order check passes, but 0 days 1 hour is below the two-hour
        // minimum; 0 and 2 then passes.
        submitRefused("请假天数不得小于2小时");
        Work.tap(form, R.id.tianshu);
        Work.pick(0, 2);
        submitRefused("请填写请假原因");
        ((EditText) form.findViewById(R.id.editText3)).setText("感冒发烧");
        submitRefused("暂无审批人");
    }

    @Test
    public void ifQJComparesDownToTheHour() {
        // ifQJ gives 1 when the end's hour is later than the start's, across a year boundary too,
        // and 0 otherwise. Minutes are ignored, so 08:59 to 09:00 gives 1 while 09:00 to 09:59
        // gives 0.
        assertEquals(1, TimeUtil.ifQJ("2029-12-31 23:00", "2030-01-01 00:00"));
        assertEquals(0, TimeUtil.ifQJ("2030-01-02 08:00", "2030-01-01 09:00"));
        assertEquals(1, TimeUtil.ifQJ("2030-01-01 08:59", "2030-01-01 09:00"));
        assertEquals(0, TimeUtil.ifQJ("2030-01-01 09:00", "2030-01-01 09:59"));
    }
}
