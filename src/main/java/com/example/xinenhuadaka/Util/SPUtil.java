/*
 * Stores app settings in one private SharedPreferences file, choosing the typed getter or putter
 * from the runtime type of the value.
 */
package com.example.xinenhuadaka.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置（隐私协议同意状态等），按默认值/存入值的类型读写 Boolean 和 Long
 */
public class SPUtil {

    private static final String FILE_NAME = "xinenhua_setting";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Values other than Boolean or Long are skipped silently, and apply still commits the
        // now-empty edit.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException.
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type comes back unchanged, without reading the file.
        return defaultObject;
    }
}
