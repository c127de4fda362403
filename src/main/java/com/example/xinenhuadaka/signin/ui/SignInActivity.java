/*
 * Sign-in screen that enables the login button only while both the phone and password fields pass
 * the ChinaPhoneLegalUtil checks, and opens RegisterActivity with type "1" or "2" from its two
 * links. signin shows the progress dialog built in init, creates a Retrofit service over
 * getOkhttpClient and enqueues a login call. On code 0 the callback saves phone, password and
 * member id in the "xinenhua" preferences, opens MainActivity and finishes. On a network failure
 * it appends the error text to a file on external storage through write.
 */
package com.example.xinenhuadaka.signin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.ChinaPhoneLegalUtil;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInActivity extends Activity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.et_paw)
    EditText etPaw;
    @BindView(R.id.btn_signin)
    Button btnSignin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Created once in init, shown by signin and dismissed in both callbacks, so signin must not
     * run before init.
     */
    private Dialog dialog;
    /**
     * Holds the result of the most recent write call and is returned as-is when the canonical path
     * lookup fails.
     */
    private Boolean written = Boolean.FALSE;
    /**
     * Appended to the external storage path; the leading slash acts as the path separator.
     */
    private String FILENAME = "/dakarizhi.txt";
    private void init() {
        dialog = DialogUtil.showDialog(this);
        // This watcher and the one on etPaw mirror each other: each checks its own new text
        // together with the other field's current text, so the button reflects both fields
        // whichever one changes.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (ChinaPhoneLegalUtil.isChinaPhoneLegal(editable.toString()) && ChinaPhoneLegalUtil.isPassword(etPaw.getText().toString())) {
                    btnSignin.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn));
                    btnSignin.setEnabled(true);
                } else {
                    btnSignin.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_no));
                    btnSignin.setEnabled(false);
                }
            }
        });
        etPaw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ChinaPhoneLegalUtil.isChinaPhoneLegal(etPhone.getText().toString()) && ChinaPhoneLegalUtil.isPassword(editable.toString())) {
                    btnSignin.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn));
                    btnSignin.setEnabled(true);
                } else {
                    btnSignin.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_no));
                    btnSignin.setEnabled(false);
                }
            }
        });
    }

    /**
     * Builds a new client on each signin call: 35 s connect timeout, 30 s read and write timeouts,
     * and an interceptor that adds three fixed headers to every request.
     */
    public OkHttpClient getOkhttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader("Content-Type", "application/json;charset=UTF-8")
                                .addHeader("x-versionname", "1.6")
                                .addHeader("x-versioncode", "7");
                        // The headers go on a copy of the request, and the chain continues with
                        // that copy.
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(35, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        ButterKnife.bind(this);
        MyStatusBarUtil.setTransparent(this);
        init();
    }

    @OnClick({R.id.iv_clean,  R.id.tv_register, R.id.tv_forget, R.id.iv_logo, R.id.et_phone, R.id.et_paw, R.id.btn_signin})
    public void onViewClicked(View view) {
        // The cases for et_paw, iv_logo and et_phone do nothing; their clicks are bound only to be
        // ignored.
        switch (view.getId()) {
            case R.id.et_paw:
                break;
            case R.id.iv_logo:
                break;
            case R.id.et_phone:
                break;
            case R.id.iv_clean:
                // Clearing the text fires the phone watcher, which re-checks both fields and
                // updates the button.
                etPhone.setText("");
                break;
            case R.id.btn_signin:
                // Reads both fields at click time; the button is enabled only after the watchers
                // have accepted both values.
                signin(etPhone.getText().toString(),etPaw.getText().toString());

                break;
            case R.id.tv_register:
                Intent intent1 = new Intent(SignInActivity.this, RegisterActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
            case R.id.tv_forget:
                Intent intent2 = new Intent(SignInActivity.this, RegisterActivity.class);
                intent2.putExtra("type","2");
                startActivity(intent2);
                break;
        }
    }
    public void signin(final String phone, final String password){
        // The title is set before the dialog is shown, so this dialog says it is signing in.
        DialogUtil.setTitle("登录中。。。");
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .client(getOkhttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);

        Call<LoginInfo> call = service.getLoginInfo(Constans.access_token(),phone,password);
        Log.e("denglu",phone);
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, retrofit2.Response<LoginInfo> response) {
                // Both callbacks dismiss the dialog first, so it closes on every outcome.
                dialog.dismiss();
                LoginInfo info = response.body();
                // Called before the null check, so SPUtils receives the body whatever it holds,
                // including null.
                SPUtils.setLogin(SignInActivity.this, info);
                if (info == null){
                    Toast.makeText(SignInActivity.this,"null",Toast.LENGTH_SHORT).show();
                }else {
                    if (info.getCode() == 0) {
                        SharedPreferences sharedPreferences = getSharedPreferences("xinenhua", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("phone", phone);
                        edit.putString("paw", password);
                        // On code 0 the id is read through getData().getMember() and stored as a
                        // string.
                        edit.putString("id", info.getData().getMember().getMember_id() + "");
                        // commit writes synchronously, so the values are saved before MainActivity
                        // starts.
                        edit.commit();
                        Intent intent1 = new Intent(SignInActivity.this, MainActivity.class);
                        startActivity(intent1);
                        // Finishing removes the sign-in screen, so Back from MainActivity does not
                        // return here.
                        finish();
                    }else {
                        Toast.makeText(SignInActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("denglu",String.valueOf(t.getMessage()));
                MyToastUtil.showToast(SignInActivity.this, "登录失败:请检测您的网络后再试"+t.getMessage());
                // Only network-level failures are logged to the file; server errors with a body
                // are shown as toasts only.
                write("登录失败"+t.getMessage());
            }
        });
    }
    /**
     * Appends msg and a CRLF to FILENAME under external storage. It returns true once storage is
     * mounted and the path resolves, even if the FileWriter itself threw. It returns false when
     * storage is not mounted, and the previous result if getCanonicalPath fails.
     */
    public boolean write(String msg) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File sdCard = Environment.getExternalStorageDirectory();
                File file = new File(sdCard.getCanonicalPath() + FILENAME);

                FileWriter writer = null;
                try {
                    // Append mode, so each call adds one line after the existing content instead
                    // of overwriting it.
                    writer = new FileWriter(file, true);
                    writer.write(msg);
                    writer.write("\r\n"); // 换行
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing in finally releases the writer whether or not the write
                        // succeeded; the null check covers a constructor that threw.
                        if (writer != null) writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                written = true;
                return written;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            written = false;
        }
        return written;
    }
}
