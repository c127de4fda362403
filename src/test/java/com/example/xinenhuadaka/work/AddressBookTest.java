/*
 * Opens 张三's address book from console cell 4 and checks it. Tapping a person raises a dialog
 * whose positive button calls them and whose negative button saves them to the device contacts;
 * typing a key in the search field filters the list. The fields book and list are set by the test
 * once the screen is open, and the helpers search and offer use them, so both helpers work only
 * after that point.
 */
package com.example.xinenhuadaka.work;

import static com.example.xinenhuadaka.work.Work.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.xinenhuadaka.Backend;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Session;
import com.example.xinenhuadaka.view.XListView;
import com.example.xinenhuadaka.work.ui.TXLActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The address book (console cell 通讯录) of team 188, 李四 and 张三.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * A fresh backend for each test instance.
     */
    @Rule
    public Backend backend = new Backend();

    private TXLActivity book;
    private XListView list;

    /**
     * Enters the keyword, fires the search editor action that the field reacts to, then waits
     * until exactly one row remains and that row shows the given name.
     */
    private void search(String keyword, String name) {
        EditText field = book.findViewById(R.id.editText6);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitUntil(() -> Work.rows(list) == 1 && name.equals(text(Work.row(list, 0), R.id.name)));
    }

    /**
     * Taps a row and returns the alert it raises. Only 李四's row is tapped here, so the expected
     * message is fixed to his name.
     */
    private AlertDialog offer(int row) {
        Work.tapRow(list, row);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("拨打李四的电话?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void searchesTheTeamsPeopleAndCallsOrSavesOne() {
        // Both permissions are granted first, so neither the call nor the contact insert lacks a
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_CONTACTS);
        book = Work.cell(Session.console(Work.ZHANG_SAN), 4, TXLActivity.class);
        list = book.findViewById(R.id.xlist_campaign);
        Backend.waitUntil(() -> Work.rows(list) == 2);
        assertEquals("李四", text(Work.row(list, 0), R.id.name));
        assertEquals(Work.LI_SI, text(Work.row(list, 0), R.id.phone));
        assertEquals("张三", text(Work.row(list, 1), R.id.name));

        // The positive button places the call. Idling the looper lets the ACTION_CALL intent for
        // 李四's number be started before it is read.
        offer(0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + Work.LI_SI, call.getDataString());

        // The negative button saves the contact and shows a toast.
        offer(0).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已存入通讯录", ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        // The last two insert statements are expected to be the name row followed by the phone
        // row.
        ContentValues name = inserts.get(inserts.size() - 2).getContentValues();
        ContentValues phone = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("李四", name.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
        assertEquals(Work.LI_SI, phone.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));

        // After filtering down to 张三, clearing the field with no search action must bring both
        // rows back.
        search("张", "张三");
        ((EditText) book.findViewById(R.id.editText6)).setText("");
        Backend.waitUntil(() -> Work.rows(list) == 2);
    }
}
