/*
 * Drives 李四's approvals list (console cell 1) and the detail screen where he agrees or rejects,
 * then checks what the applicant sees. openApprovals sets the fields approvals and list, which
 * decide reads. decide also checks that the decision panel shenpilayout is shown before the tap
 * and gone after it. The second test first calls the server directly through Work.api to put
 * applications into the states it then decides. The paging test mirrors the one for the
 * applicant's list.
 */
package com.example.xinenhuadaka.work;

import static com.example.xinenhuadaka.work.Work.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.view.XListView;
import com.example.xinenhuadaka.work.ui.MySQActivity;
import com.example.xinenhuadaka.work.ui.SPActivity;
import com.example.xinenhuadaka.work.ui.SPDetailActivity;
import com.kennyc.view.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The approver's list (console cell 审批) and decisions, on the seed's applications of 张三
 * to 李四: an agreed 事假 (apply 1) and a pending 病假 (apply 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    /**
     * A fresh backend for each test instance.
     */
    @Rule
    public Backend backend = new Backend();

    private SPActivity approvals;
    private XListView list;

    /**
     * Opens the list from a new console login as 李四 and waits until exactly this many rows are
     * shown.
     */
    private void openApprovals(int rows) {
        approvals = Work.cell(Session.console(Work.LI_SI), 1, SPActivity.class);
        list = approvals.findViewById(R.id.xlist_campaign);
        Backend.waitUntil(() -> Work.rows(list) == rows);
    }

    /**
     * Opens a row, decides with button (stateButton2 agree, stateButton3 reject) and waits for the
     * detail to show status.
     */
    private SPDetailActivity decide(int row, String before, int button, String status) {
        Work.tapRow(list, row);
        SPDetailActivity detail = Session.next(approvals, SPDetailActivity.class);
        // Waiting for the before status shows both that the detail has loaded and that the
        // starting state is the expected one.
        Backend.waitUntil(() -> before.equals(text(detail, R.id.textView2)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.shenpilayout).getVisibility());
        Work.tap(detail, button);
        Backend.waitUntil(() -> status.equals(text(detail, R.id.textView2)));
        assertEquals(View.GONE, detail.findViewById(R.id.shenpilayout).getVisibility());
        return detail;
    }

    @Test
    public void approverAgreesToALeaveAndTheApplicantSeesIt() {
        openApprovals(2);
        assertEquals("张三的请假", text(Work.row(list, 0), R.id.who));
        assertEquals("请假类型：病假", text(Work.row(list, 0), R.id.type));
        assertEquals("待审核", text(Work.row(list, 0), R.id.status));
        assertEquals("同意", text(Work.row(list, 1), R.id.status));
        // The agreed row's view, bound again to the pending one as the list recycles it, loses
        // the agreed colour.
        TextView recycled = list.getAdapter().getView(1, Work.row(list, 1), list).findViewById(R.id.status);
        assertEquals(((TextView) Work.row(list, 0).findViewById(R.id.status)).getCurrentTextColor(), recycled.getCurrentTextColor());

        // Agreeing to row 0, the pending 病假, turns it to 同意. profile_image is a text view that
        // shows the applicant's name.
        SPDetailActivity detail = decide(0, "待审核", R.id.stateButton2, "同意");
        assertEquals("张三的请假", text(detail, R.id.name));
        assertEquals("张三 发起请求", text(detail, R.id.name1));
        assertEquals("张三", text(detail, R.id.profile_image));
        assertEquals("李四", text(detail, R.id.name2));
        assertEquals("所在部门  技术部", text(detail, R.id.depart));

        // On 张三's side his own list now shows the former pending row as 同意.
        MySQActivity mine = Work.cell(Session.console(Work.ZHANG_SAN), 5, MySQActivity.class);
        XListView applicant = mine.findViewById(R.id.xlist_campaign);
        Backend.waitUntil(() -> Work.rows(applicant) == 2);
        assertEquals("同意", text(Work.row(applicant, 0), R.id.status));
        // A fresh sign-in as 张三 opens the home tab behind ib_find, and its notice text must report
        // the approval.
        View notice = Session.tab(Session.signIn(Work.ZHANG_SAN, "123456"), R.id.ib_find, 1).getView();
        Backend.waitUntil(() -> text(notice, R.id.tv_job_describe).equals("审批通知:您的请假申请已通过"));
    }

    @Test
    public void rejectingAndDecidingWithdrawalsSetTheirStatuses() {
        // Apply 2 is decided with value 1 and then withdrawn by staff 2 (张三), like apply 1. Both
        // rows show 申请撤销 afterwards, so both count as agreed before the withdrawal.
        Work.api("apply/domanage", "apply_id", "2", "staff_id", "1", "team_id", "188", "value", "1");
        Work.api("apply/chexiao", "apply_id", "2", "staff_id", "2", "team_id", "188");
        Work.api("apply/chexiao", "apply_id", "1", "staff_id", "2", "team_id", "188");
        // A new 年假 (type 3) from staff 2 to 李四, staff 1, gives a third row, the pending one at
        // index 0.
        Work.assertMsg("提交成功", Work.api("apply/add", "staff_id", "2", "team_id", "188", "type", "3",
                "begin", "2030-08-01 09:00", "finsh", "2030-08-02 18:00", "num", "1天9小时", "ps", "年假",
                "manage_staff_id", "1", "manage_staff_name", "李四"));
        openApprovals(3);
        // Rejecting a pending leave gives 未通过. Rejecting a withdrawal request gives 撤销未通过, and
        // agreeing to one gives 撤销.
        decide(0, "待审核", R.id.stateButton3, "未通过");
        decide(1, "申请撤销", R.id.stateButton3, "撤销未通过");
        decide(2, "申请撤销", R.id.stateButton2, "撤销");
    }

    @Test
    public void pullingUpLoadsTheNextPageAlsoAfterARefreshAndOfflineTheRefreshStops() {
        Work.addNineLeaves();
        // Ten rows on the first load and an eleventh after loading more, also after a refresh, as
        // in the applicant's list.
        openApprovals(10);
        Work.more(list);
        Backend.waitUntil(() -> Work.rows(list) == 11);
        Session.pull(list);
        Backend.waitUntil(() -> Work.rows(list) == 10);
        Work.more(list);
        Backend.waitUntil(() -> Work.rows(list) == 11);

        // With the server stopped, the refresh shows the network toast and leaves the
        // MultiStateView in VIEW_STATE_UNKNOWN.
        backend.server.stop();
        Session.pull(list);
        Backend.waitUntil(() -> "加载失败:请检测您的网络后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MultiStateView.VIEW_STATE_UNKNOWN, ((MultiStateView) approvals.findViewById(R.id.multiStateView)).getViewState());
    }
}
