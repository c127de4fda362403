/*
 * Writes a new contact to the device contacts provider, which needs the WRITE_CONTACTS permission,
 * or the insert throws SecurityException.
 */
package com.example.xinenhuadaka.Util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

public class CommonUtil {

    /**
     * 存入通讯录：新建一个联系人，写入姓名和手机号
     */
    public static void addContact(Context context, String name, String phone) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // With empty values the raw contact goes into the default account; its id is what links
        // the two data rows below to it.
        Uri rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
        long rawContactId = ContentUris.parseId(rawContactUri);

        // The same ContentValues object is reused, so it is cleared each time; otherwise keys from
        // the previous row would be written into the next one.
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        // MIMETYPE tells the provider which kind of data row this is; the name and the phone
        // number are separate rows that share one RAW_CONTACT_ID.
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);

        MyToastUtil.showToast(context, "已存入通讯录");
    }
}
