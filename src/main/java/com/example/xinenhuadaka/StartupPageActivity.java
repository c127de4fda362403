/*
 * Launch screen that chooses between a privacy consent dialog and an automatic sign-in. onCreate
 * calls init, which calls check. check compares the stored consent flag and version code with the
 * installed ones, then either shows the dialog or schedules a handler message two seconds out. The
 * handler reads the saved phone and password and either calls signin or opens SignInActivity.
 * signin sends a login request through Retrofit and opens MainActivity or SignInActivity from the
 * callback.
 */
package com.example.xinenhuadaka;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.xinenhuadaka.Util.AppUtil;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.message.ui.WebBrowserActivity;
import com.example.xinenhuadaka.signin.ui.SignInActivity;
import com.example.xinenhuadaka.view.PrivacyDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class StartupPageActivity extends AppCompatActivity {

    /**
     * Preference keys, used through SPUtil, for the consent flag and for the version code that
     * consent was answered under.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";
    /**
     * currentVersionCode comes from the installed app; versionCode is the one stored when the
     * dialog was last answered, 0 if it never was.
     */
    private long currentVersionCode;
    private long versionCode;
    private boolean isCheckPrivacy = false;
    /**
     * msg.what is never read, so any message runs this; only message 1 is sent, which lets
     * onDestroy cancel it by that code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

                // The dialog is created here even when no phone is saved, and signin needs it to
                // be assigned before it runs.
                dialog = DialogUtil.showDialog(StartupPageActivity.this);
                SharedPreferences sp = getSharedPreferences("xinenhua", MODE_PRIVATE);
                String phone = sp.getString("phone", "?");
                String password = sp.getString("paw", "?");
                // "?" means no saved login; a phone is only stored after a login that returned
                // code 0.
                if(!"?".equals(phone)){
                    signin(phone, password);
                    return;
                }
                Intent intent1=new Intent(StartupPageActivity.this, SignInActivity.class);
                startActivity(intent1);
                StartupPageActivity.this.finish();

        }
    };

    /**
     * 检查是不是第一次启动，是否同意了弹窗
     */
    private void check() {
        currentVersionCode = AppUtil.getAppVersionCode(this);
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0L);
        //逻辑判断，当同意了才进行下一步操作
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, Boolean.FALSE);
        // Consent is tied to a version: with consent stored under version 5 and version 6
        // installed, the equality fails and the dialog shows again.
        if (isCheckPrivacy && versionCode == currentVersionCode) {
            //当已同意则开始延时2秒后跳转
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
//            弹出第一次启动弹窗
            showPrivacy();

        }
    }

    private void init() {
        check();
    }

    private void showPrivacy() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        TextView tv_privacy_tips = (TextView) privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = (TextView) privacyDialog.findViewById(R.id.btn_exit);
        TextView btn_enter = (TextView) privacyDialog.findViewById(R.id.btn_enter);
        // The three views are found on the dialog before it is shown, so its layout must contain
        // these ids; the text and width are set after show.
        privacyDialog.show();
        //        privacy_tips的内容加 span 格式，显示多种颜色和点击事件
        String privacy_tips = getResources().getString(R.string.privacy_tips);
        String privacy_tips_key1 = getResources().getString(R.string.privacy_tips_key1);
        String privacy_tips_key2 = getResources().getString(R.string.privacy_tips_key2);
        // Each span below covers the range from a phrase's index to index plus its length, so both
        // key phrases must occur in privacy_tips for those ranges to be valid.
        int indexKey1 = privacy_tips.indexOf(privacy_tips_key1);
        int indexKey2 = privacy_tips.indexOf(privacy_tips_key2);
        // Each key phrase gets three spans over the same range: blue colour, an 18 dp size, and a
        // click handler that opens a web page.
        SpannableString spannableString = new SpannableString(privacy_tips);
        //        设置字体颜色为蓝色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), indexKey1, indexKey1 + privacy_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
//        设置字体颜色为蓝色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), indexKey2, indexKey2 + privacy_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //        设置字体大小为18dp
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexKey1, indexKey1 + privacy_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //        设置字体大小为18dp
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexKey2, indexKey2 + privacy_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //        添加点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //协议页面1-跳转H5
                Log.e("dialog","111");
                // Opens baseUrl1 plus "index/agreement" in WebBrowserActivity with an empty title.
                Intent intent = new Intent(StartupPageActivity.this, WebBrowserActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", Constans.baseUrl1 + "index/agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline; colour and size still come from the other
                // spans.
                ds.setUnderlineText(false);
            }
        }, indexKey1, indexKey1 + privacy_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //        添加点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //协议页面2-跳转H5
                Log.e("dialog","222");
                Intent intent = new Intent(StartupPageActivity.this, WebBrowserActivity.class);
                intent.putExtra("title", "");
                // The second phrase opens "index/yinsi" under the same base URL.
                intent.putExtra("url", Constans.baseUrl1 + "index/yinsi");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, indexKey2, indexKey2 + privacy_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //        去除点击span时的背景色
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        //        设置LinkMovementMethod，使ClickableSpan的点击事件生效
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannableString);

        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = privacyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog 864 pixels wide.
        p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
        privacyDialog.getWindow().setAttributes(p);

        //暂不同意隐私协议
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
                //记录拒绝并直接退出
                SPUtil.put(StartupPageActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(StartupPageActivity.this, SP_PRIVACY, Boolean.FALSE);
                StartupPageActivity.this.finish();
            }
        });

        //同意隐私协议
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
                //当已同意则开始延时2秒后跳转
                handler.sendEmptyMessageDelayed(1, 2000);
                // Consent is saved at once, before the delayed message fires two seconds later, so
                // it counts on the next launch even if this screen closes first.
                SPUtil.put(StartupPageActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(StartupPageActivity.this, SP_PRIVACY, Boolean.TRUE);
            }
        });
    }
    /**
     * Builds a new client on each call. It adds a JSON content type and fixed version headers to
     * every request; the header values are constants, not the installed version code read in
     * check. Timeouts are 35 seconds to connect and 30 to read and write.
     */
    public OkHttpClient getOkhttpClient(){
        return new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        builder.addHeader("Content-Type", "application/json;charset=UTF-8")
                                .addHeader("x-versionname", "1.6")
                                .addHeader("x-versioncode","7");
                        request = builder.build();
                        return chain.proceed(request);

                    }
                })
                .connectTimeout(35, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//设置写的超时时间
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup_page);
        MyStatusBarUtil.setTransparent(this);
        int flags = getIntent().getFlags();
        // Finishes without running the startup flow when the launching intent carries
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT. Android sets this flag when an existing activity is
        // brought to the front instead of started.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {

            finish();
            return;
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed within the delay neither signs in nor opens the next screen.
        handler.removeMessages(1);
    }
    /**
     * Created in handleMessage; signin and its callbacks show and dismiss it.
     */
    private Dialog dialog;
    public void signin(String phone, String password) {
        DialogUtil.setTitle("登录中。。。");
        dialog.show();
        // A fresh Retrofit instance and client are built on each sign-in, using baseUrl1 and Gson
        // to parse LoginInfo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .client(getOkhttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService loginInfoService = retrofit.create(XEHInfoService.class);
        Call<LoginInfo> call = loginInfoService.getLoginInfo(Constans.access_token(), phone, password);
        Log.e("denglu", phone);
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so they can use the dialog and start activities.
        call.enqueue(new retrofit2.Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, retrofit2.Response<LoginInfo> response) {
                dialog.dismiss();
                LoginInfo body = response.body();
                // The body is stored through SPUtils before the null check, so a null body is
                // stored too.
                SPUtils.setLogin(StartupPageActivity.this,body);
                Log.e("denglu", new Gson().toJson(body));
                // A null body, which Retrofit gives for a non-success HTTP status, sends the user
                // to manual sign-in.
                if(body==null)
                {
                    Intent intent=new Intent(StartupPageActivity.this, SignInActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(StartupPageActivity.this,"null",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 0 is success: the credentials are saved again with commit, which writes
                // synchronously, before MainActivity opens. Any other code shows the server's
                // message over the sign-in screen.
                if(body.getCode()==0) {
                    SharedPreferences sp = getSharedPreferences("xinenhua", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("phone",phone);
                    edit.putString("paw",password);
                    edit.commit();

                    Intent intent=new Intent(StartupPageActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{

                    Intent intent=new Intent(StartupPageActivity.this, SignInActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(StartupPageActivity.this,body.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("denglu", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(StartupPageActivity.this, "自动登录失败");
                // The failure text is also appended to the log file on external storage.
                write("自动登录失败"+t.getMessage());
                Intent intent=new Intent(StartupPageActivity.this, SignInActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Appended to the external storage root path, which is why it starts with a slash.
     */
    private String FILENAME = "/dakarizhi.txt";
    /**
     * Kept across calls, so a call whose getCanonicalPath throws returns whatever the previous
     * call left here.
     */
    private Boolean written = false;
    public boolean write(String str) {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {

            try {
                File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录

                File saveFile = new File(sdCardDir.getCanonicalPath()+FILENAME);

                FileWriter fileWriter = null;

                    try {
                        // Opens in append mode, so each call adds one line ending in CRLF.
                        fileWriter = new FileWriter(saveFile,true);
                        fileWriter.write(str);
                        fileWriter.write("\r\n"); // 换行
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if(fileWriter != null){
                            try {
                                fileWriter.close();
                            } catch (IOException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                    // Reached even when the inner write threw, since that IOException is caught
                    // inside; only a failure while resolving the path skips this line.
                    written = true;
            } catch (IOException e) {

                e.printStackTrace();


            }


        }else {

            // Storage is not mounted: nothing is written and false is returned.
            written = false;
        }
        return written;
        }

}
