package com.example.xinenhuadaka.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.xinenhuadaka.entity.LoginInfo;
import com.google.gson.Gson;

/**
 * 保存登录接口返回的完整 LoginInfo（Gson 转成 json 存入 SharedPreferences）
 */
public class SPUtils {

    private static final String FILE_NAME = "xinenhua_login";
    private static final String KEY_LOGIN = "login";

    /**
     * Never null: with nothing stored an empty LoginInfo comes back, whose getData() is null.
     */
    public static LoginInfo getLogin(Context context) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY_LOGIN, null);
        LoginInfo loginInfo = json == null ? null : new Gson().fromJson(json, LoginInfo.class);
        return loginInfo == null ? new LoginInfo() : loginInfo;
    }

    /**
     * A null loginInfo clears the stored login.
     */
    public static void setLogin(Context context, LoginInfo loginInfo) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (loginInfo == null) {
            editor.remove(KEY_LOGIN);
        } else {
            editor.putString(KEY_LOGIN, new Gson().toJson(loginInfo));
        }
        editor.apply();
    }
}
