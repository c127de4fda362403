/*
 * Robolectric tests of a team's organisation screens, opened from the founder's console. They
 * cover listing departments and staff, adding a department, renaming a department and setting its
 * manager, deleting it, working with the server stopped, and editing and removing staff. The
 * organisation helper returns an ActivityController, so tests can pause and resume a screen to
 * make it show data changed on another screen. Backend.waitUntil polls until lists reach the
 * expected size, because they fill only after their screens open.
 */
package com.example.xinenhuadaka.team;

import static com.example.xinenhuadaka.team.Screens.count;
import static com.example.xinenhuadaka.Session.row;
import static com.example.xinenhuadaka.team.Screens.setText;
import static com.example.xinenhuadaka.team.Screens.tap;
import static com.example.xinenhuadaka.team.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;
import com.example.xinenhuadaka.team.ui.DepartmentActivity;
import com.example.xinenhuadaka.team.ui.DepartmentInstallActivity;
import com.example.xinenhuadaka.team.ui.EditorialStaffActivity;
import com.example.xinenhuadaka.team.ui.OrganizationalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The founder of team 188 (李四) keeps its organisation: departments 技术部 (张三) and 行政部 (李四).
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Signs in to the console as 13800000002, opens the organisation chart with btn_chart and
     * waits until both staff are listed, so every caller starts from a filled screen.
     */
    private ActivityController<OrganizationalActivity> organisation() {
        ConsoleActivity console = Session.console("13800000002");
        tap(console, R.id.btn_chart);
        ActivityController<OrganizationalActivity> organisation = Screens.open(console, OrganizationalActivity.class);
        Backend.waitUntil(() -> count(organisation.get(), R.id.list_staff) == 2);
        return organisation;
    }

    /**
     * Reads the text of a view in the row at the given position of a RecyclerView.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Opens the add-department dialog, types the name and confirms.
     */
    private static void addDepartment(OrganizationalActivity organisation, String name) {
        tap(organisation, R.id.btn_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.btn_determine).performClick();
    }

    /**
     * Presses the positive button of the latest AlertDialog. Android delivers that click through
     * the main looper, so idling it runs the listener.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void organisationListsDepartmentsAndStaffAndAddsADepartmentOfANewName() {
        OrganizationalActivity organisation = organisation().get();
        RecyclerView departments = organisation.findViewById(R.id.list_department);
        assertEquals("星辰科技有限公司", text(organisation, R.id.tv_corporate_name));
        assertEquals("技术部", rowText(departments, 0, R.id.tv_name));
        assertEquals("张三", rowText(organisation.findViewById(R.id.list_staff), 1, R.id.tv_name));

        // A name already in use is refused with "部门名称已存在"; a new name is added as the third
        // department.
        addDepartment(organisation, "技术部");
        Backend.waitUntil(() -> "部门名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        addDepartment(organisation, "市场部");
        Backend.waitUntil(() -> count(organisation, R.id.list_department) == 3);
        assertEquals("市场部", rowText(organisation.findViewById(R.id.list_department), 2, R.id.tv_name));
    }

    @Test
    public void departmentSettingsRenameItSetItsManagerAndDeleteItKeepingItsStaff() {
        ActivityController<OrganizationalActivity> organisation = organisation();
        // Opens department 0, which has one staff member, and then its settings. With no manager
        // yet, a toast says so.
        row(organisation.get().findViewById(R.id.list_department), 0).performClick();
        ActivityController<DepartmentActivity> controller = Screens.open(organisation.get(), DepartmentActivity.class);
        DepartmentActivity department = controller.get();
        Backend.waitUntil(() -> count(department, R.id.list_staff) == 1);
        tap(department, R.id.btn_install);
        DepartmentInstallActivity settings = Session.next(department, DepartmentInstallActivity.class);
        Backend.waitUntil(() -> "本部门暂无管理员".equals(ShadowToast.getTextOfLatestToast()));
        // tv_supervisor opens a popup listing staff, and item 0 is picked as the manager.
        tap(settings, R.id.tv_supervisor);
        ListView staff = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        staff.performItemClick(null, 0, 0);
        setText(settings, R.id.et_department_name, "研发部");
        tap(settings, R.id.tv_complete);
        Backend.waitUntil(settings::isFinishing);

        // Pausing and resuming the department screen makes it show the new name.
        controller.pause().resume();
        assertEquals("研发部", text(department, R.id.tv_department));
        tap(department, R.id.btn_install);
        DepartmentInstallActivity again = Session.next(department, DepartmentInstallActivity.class);
        Backend.waitUntil(() -> "张三".equals(text(again, R.id.tv_supervisor)));
        assertEquals("研发部", text(again, R.id.et_department_name));

        // Deleting ends on the console. The resumed organisation has one department left but still
        // both staff, so the department's staff are kept.
        tap(again, R.id.btn_delete);
        Backend.waitUntil(again::isFinishing);
        Session.next(again, ConsoleActivity.class);
        organisation.pause().resume();
        Backend.waitUntil(() -> count(organisation.get(), R.id.list_department) == 1);
        assertEquals(2, count(organisation.get(), R.id.list_staff));
    }

    @Test
    public void departmentSettingsOfflineOpenAndSaveWithoutTheirManagerOrStaff() {
        OrganizationalActivity organisation = organisation().get();
        row(organisation.findViewById(R.id.list_department), 0).performClick();
        DepartmentActivity department = Session.next(organisation, DepartmentActivity.class);
        Backend.waitUntil(() -> count(department, R.id.list_staff) == 1);
        // The server is stopped after department 0 has shown its staff. Its settings still open,
        // let a manager be picked from the popup, and keep showing 张三 after tv_complete.
        backend.server.stop();
        tap(department, R.id.btn_install);
        DepartmentInstallActivity settings = Session.next(department, DepartmentInstallActivity.class);
        tap(settings, R.id.tv_supervisor);
        ListView staff = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        staff.performItemClick(null, 0, 0);
        tap(settings, R.id.tv_complete);
        assertEquals("张三", text(settings, R.id.tv_supervisor));

        // The second department is opened only after the server stopped, and its manager popup
        // lists nobody.
        row(organisation.findViewById(R.id.list_department), 1).performClick();
        DepartmentActivity office = Session.next(organisation, DepartmentActivity.class);
        tap(office, R.id.btn_install);
        tap(Session.next(office, DepartmentInstallActivity.class), R.id.tv_supervisor);
        ListView none = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        assertEquals(0, none.getAdapter().getCount());
    }

    @Test
    public void editingAStaffMemberShowsInTheListsAndRemovingTakesThemOutButNotTheFounder() {
        ActivityController<OrganizationalActivity> controller = organisation();
        OrganizationalActivity organisation = controller.get();
        // Staff row 1 is 张三 of 技术部. The test changes the position, the department (dialog item 1)
        // and the entry date.
        row(organisation.findViewById(R.id.list_staff), 1).performClick();
        EditorialStaffActivity edit = Session.next(organisation, EditorialStaffActivity.class);
        assertEquals("张三", text(edit, R.id.et_name));
        assertEquals("技术部", text(edit, R.id.tv_department));
        assertEquals("2024-03-10", text(edit, R.id.tv_entry_time));
        setText(edit, R.id.et_position, "高级工程师");
        tap(edit, R.id.tv_department);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        tap(edit, R.id.tv_entry_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 3 is April and the field reads 2024-04-01.
        picker.updateDate(2024, 3, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-04-01", text(edit, R.id.tv_entry_time));
        tap(edit, R.id.btn_save);
        Screens.back(organisation, edit);
        // Back on the organisation, waiting for the new position in row 1 shows the save has
        // reached the list.
        Backend.waitUntil(() -> "高级工程师".equals(rowText(organisation.findViewById(R.id.list_staff), 1, R.id.tv_position)));

        row(organisation.findViewById(R.id.list_department), 1).performClick();
        ActivityController<DepartmentActivity> office = Screens.open(organisation, DepartmentActivity.class);
        // The second department now lists 2 staff, with the founder at row 0.
        Backend.waitUntil(() -> count(office.get(), R.id.list_staff) == 2);
        row(office.get().findViewById(R.id.list_staff), 0).performClick();
        EditorialStaffActivity founder = Session.next(office.get(), EditorialStaffActivity.class);
        // Deleting the founder is refused with a toast, and the edit screen stays open.
        tap(founder, R.id.btn_delete);
        confirm();
        Backend.waitUntil(() -> "不能删除团队创始人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(founder.isFinishing());

        row(office.get().findViewById(R.id.list_staff), 1).performClick();
        EditorialStaffActivity member = Session.next(office.get(), EditorialStaffActivity.class);
        // Deleting the other member finishes the screen. Resuming the department and then the
        // organisation shows one staff member in each.
        tap(member, R.id.btn_delete);
        confirm();
        Backend.waitUntil(member::isFinishing);
        office.pause().resume();
        Backend.waitUntil(() -> count(office.get(), R.id.list_staff) == 1);
        controller.pause().resume();
        Backend.waitUntil(() -> count(organisation, R.id.list_staff) == 1);
    }
}
