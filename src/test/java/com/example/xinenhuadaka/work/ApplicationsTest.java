/*
 * Checks 张三's applications (console cell 5), the detail screen opened from a row, withdrawal, and
 * attaching sick-leave photos. openMine sets the fields mine and list and waits for an exact row
 * count. detail opens a row from that list, so every test calls openMine first. Row 0 is the
 * pending 病假 and row 1 the agreed 事假. Paging, withdrawal and photo upload are checked through what
 * the screens show once the server answers.
 */
package com.example.xinenhuadaka.work;

import static com.example.xinenhuadaka.work.Work.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.view.XListView;
import com.example.xinenhuadaka.work.ui.ImageShowActivity;
import com.example.xinenhuadaka.work.ui.MySQActivity;
import com.example.xinenhuadaka.work.ui.SQDetailActivity;
import com.kennyc.view.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * My applications (console cell 我的申请), an application's detail, withdrawing it,
 * and the photos of a sick leave. The seed gives 张三 an agreed 事假 (apply 1) and a pending 病假
 * (apply 2), both to 李四.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest {

    /**
     * A fresh backend for each test instance.
     */
    @Rule
    public Backend backend = new Backend();

    private MySQActivity mine;
    private XListView list;

    /**
     * Opens the list from a new console login as 张三 and waits until exactly this many rows are
     * shown.
     */
    private void openMine(int rows) {
        mine = Work.cell(Session.console(Work.ZHANG_SAN), 5, MySQActivity.class);
        list = mine.findViewById(R.id.xlist_campaign);
        Backend.waitUntil(() -> Work.rows(list) == rows);
    }

    /**
     * Opens the row's detail screen and waits until the status textView2 has been filled in from
     * the server.
     */
    private SQDetailActivity detail(int row) {
        Work.tapRow(list, row);
        SQDetailActivity detail = Session.next(mine, SQDetailActivity.class);
        Backend.waitUntil(() -> !text(detail, R.id.textView2).isEmpty());
        return detail;
    }

    @Test
    public void myApplicationsShowTypePeriodAndStatusAndOpenTheirDetail() {
        openMine(2);
        View sick = Work.row(list, 0);
        assertEquals("张三的请假", text(sick, R.id.who));
        assertEquals("2024-05-21", text(sick, R.id.createtime));
        assertEquals("请假类型：病假", text(sick, R.id.type));
        assertEquals("开始时间：2024-05-22 09:00", text(sick, R.id.begin));
        assertEquals("结束时间：2024-05-23 18:00", text(sick, R.id.end));
        assertEquals("待审核", text(sick, R.id.status));
        assertEquals("同意", text(Work.row(list, 1), R.id.status));
        // The agreed row's view, bound again to the pending one as the list recycles it, loses
        // the agreed colour.
        TextView recycled = list.getAdapter().getView(1, Work.row(list, 1), list).findViewById(R.id.status);
        assertEquals(((TextView) sick.findViewById(R.id.status)).getCurrentTextColor(), recycled.getCurrentTextColor());

        // Row 1, the agreed 事假, shows the approver and decision time and hides image_add. The
        // photo area appears only for the sick leave, as the photo test checks.
        SQDetailActivity agreed = detail(1);
        assertEquals("同意", text(agreed, R.id.textView2));
        assertEquals("审批编号  202405191700000001", text(agreed, R.id.number));
        assertEquals("请假类型  事假", text(agreed, R.id.type));
        assertEquals("所在部门  技术部", text(agreed, R.id.depart));
        assertEquals("请假理由  家中有事", text(agreed, R.id.ps));
        assertEquals("张三 发起请求", text(agreed, R.id.name1));
        assertEquals("李四", text(agreed, R.id.name2));
        assertEquals("2024-05-20 10:30:00", text(agreed, R.id.time2));
        assertEquals(View.GONE, agreed.findViewById(R.id.image_add).getVisibility());
    }

    @Test
    public void pullingUpLoadsTheNextPageAlsoAfterARefreshAndOfflineTheRefreshStops() {
        // After nine more leaves the first load shows 10 rows and loading more adds an eleventh,
        // so a page holds ten.
        Work.addNineLeaves();
        openMine(10);
        // Row 0 and row 10 pin which application is on each page: the later start comes first, and
        // the 2024 one comes on the second page.
        assertEquals("开始时间：2030-07-09 09:00", text(Work.row(list, 0), R.id.begin));
        Work.more(list);
        Backend.waitUntil(() -> Work.rows(list) == 11);
        assertEquals("开始时间：2024-05-20 09:00", text(Work.row(list, 10), R.id.begin));

        // A refresh brings the list back to one page. Reaching 11 again afterwards shows that
        // loading more fetches the second page, not a third.
        Session.pull(list);
        Backend.waitUntil(() -> Work.rows(list) == 10);
        Work.more(list);
        Backend.waitUntil(() -> Work.rows(list) == 11);
        // Offline, the refresh ends with the network toast and the MultiStateView is left in
        // VIEW_STATE_UNKNOWN.
        backend.server.stop();
        Session.pull(list);
        Backend.waitUntil(() -> "加载失败:请检测您的网络后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MultiStateView.VIEW_STATE_UNKNOWN, ((MultiStateView) mine.findViewById(R.id.multiStateView)).getViewState());
    }

    @Test
    public void withdrawingEndsAPendingLeaveAndAsksTheApproverAboutAnAgreedOne() {
        openMine(2);
        // The pending leave is withdrawn outright (撤销). The agreed one only moves to 申请撤销, which
        // is left for the approver. Both screens hide tv_cancel afterwards.
        SQDetailActivity pending = detail(0);
        Work.tap(pending, R.id.tv_cancel);
        Backend.waitUntil(() -> "撤销".equals(text(pending, R.id.textView2)));
        assertEquals(View.GONE, pending.findViewById(R.id.tv_cancel).getVisibility());

        SQDetailActivity agreed = detail(1);
        Work.tap(agreed, R.id.tv_cancel);
        Backend.waitUntil(() -> "申请撤销".equals(text(agreed, R.id.textView2)));
        assertEquals(View.GONE, agreed.findViewById(R.id.tv_cancel).getVisibility());
    }

    /**
     * Writes the bytes to a named file in the app cache and returns its path, which the picker
     * result below lists.
     */
    private static String photo(String name, byte[] bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getPath();
    }

    @Test
    public void sickLeavePhotosArePickedUploadedAndShownFullSize() throws IOException {
        openMine(2);
        SQDetailActivity sick = detail(0);
        assertEquals(View.VISIBLE, sick.findViewById(R.id.image_add).getVisibility());
        // The photo button starts MultiImageSelectorActivity for a result and allows at most four
        // picks.
        Work.tap(sick, R.id.imv_sellthree_photo);
        Intent picker = shadowOf(sick).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(4, picker.getIntExtra("max_select_count", 0));
        byte[] first = {1, 2, 3};
        // The result returns two paths under select_result. The grid's adapter then counts 3 for
        // two photos, one more than the number picked.
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(photo("a.jpg", first), photo("b.jpg", new byte[]{4, 5}))));
        shadowOf(sick).receiveResult(picker, Activity.RESULT_OK, picked);
        GridView grid = sick.findViewById(R.id.gridview_sellthree_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // Uploading finishes the detail screen, which is then reopened to see what the server
        // kept.
        Work.tap(sick, R.id.uploadimage);
        Backend.waitUntil(sick::isFinishing);

        // Reopened, the detail lists just the two uploaded photos and hides uploadimage.
        // Downloading item 0 must give back a.jpg's bytes, so the upload keeps the picked order.
        SQDetailActivity again = detail(0);
        GridView shown = again.findViewById(R.id.gridview_sellthree_gridview);
        assertEquals(2, shown.getAdapter().getCount());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.uploadimage).getVisibility());
        assertArrayEquals(first, Work.download((String) shown.getAdapter().getItem(0)));
        // Clicking position 1 opens the viewer on the second of two photos; moving the pager to 0
        // updates the counter.
        shown.performItemClick(null, 1, 1);
        ImageShowActivity viewer = Session.next(again, ImageShowActivity.class);
        assertEquals("2/2", text(viewer, R.id.tvPicIndex));
        ((ViewPager) viewer.findViewById(R.id.picPager)).setCurrentItem(0);
        assertEquals("1/2", text(viewer, R.id.tvPicIndex));
    }
}
