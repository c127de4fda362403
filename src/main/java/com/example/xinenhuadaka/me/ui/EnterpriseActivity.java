/*
 * Shows the signed-in member's enterprise details and lets a member who is not the founder leave
 * the enterprise. onCreate binds the views and calls init, which reads the stored login through
 * SPUtils, fills the text views and keeps that login in loginInfo for later requests. Tapping the
 * leave button opens a confirm dialog, and confirming calls getTeamQuit. When getTeamQuit returns
 * code 0 it calls retry to reload the login, and retry finishes the activity when that reload also
 * returns code 0. Both requests are asynchronous Retrofit calls whose callbacks run on the main
 * thread.
 */
package com.example.xinenhuadaka.me.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class EnterpriseActivity extends Activity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_administrators)
    TextView tvAdministrators;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_out)
    Button btnOut;
    /**
     * Loaded in init and read by the click handler, getTeamQuit and retry, so init must run before
     * any of them.
     */
    private LoginInfo loginInfo;
    /**
     * Holds the latest getTeamQuit response and is read only inside that callback.
     */
    private MsgInfo msgInfo;
    private void init() {
        // Each call chain assumes the stored login has data with team, staff and member set, and a
        // missing part throws NullPointerException before the screen is filled.
        loginInfo = SPUtils.getLogin(EnterpriseActivity.this);
        tvEnterpriseName.setText(loginInfo.getData().getTeam().getName());
        tvAdministrators.setText(loginInfo.getData().getTeam().getManage_name());
        tvName.setText(loginInfo.getData().getStaff().getName());
        tvPhone.setText(loginInfo.getData().getMember().getPhone());
        // the founder (is_manager == 2) cannot leave, so the button is hidden
        if (loginInfo.getData().getMember().getIs_manager() == 2) {
            btnOut.setVisibility(View.GONE);
        } else {
            btnOut.setVisibility(View.VISIBLE);
        }
    }

    public void getTeamQuit() {
        // Builds a new Retrofit client on every call, using the same base URL and Gson converter.
        // The RxJava2 adapter is registered, but this method uses a plain Call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // The team and staff ids are turned into strings by concatenation, so a team id of 15 is
        // sent as "15".
        Call<MsgInfo> call = service.getTeamQuit(Constans.access_token(), loginInfo.getData().getTeam().getTeam_id() + "", loginInfo.getData().getStaff().getStaff_id() + "");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                msgInfo = response.body();
                // Gson writes a null body as "null", so this log line also runs for an empty
                // response.
                Log.e("body", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    MyToastUtil.showToast(EnterpriseActivity.this, "null");
                    Log.e("body", "null");
                } else {
                    // Code 0 is the only case that reloads the login, and the server's message is
                    // shown as a toast in both branches.
                    if (msgInfo.getCode() == 0) {
                        MyToastUtil.showToast(EnterpriseActivity.this, msgInfo.getMsg());
                        retry();
                    } else {
                        MyToastUtil.showToast(EnterpriseActivity.this, msgInfo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this,0,R.color.colorWhite);
        // init runs after ButterKnife.bind, so the text views it fills are already assigned.
        init();
    }

    @OnClick({R.id.iv_return, R.id.btn_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_out:
                // The founder case is checked again at click time even though init hides the
                // button. With is_manager equal to 2, the toast is shown and the dialog never
                // opens.
                if (loginInfo.getData().getMember().getIs_manager() == 2) {
                    MyToastUtil.showToast(this, "创始人不能退出企业");
                } else {
                    showTCDialog();
                }
                break;
        }
    }

    /**
     * Reloads the member's login and stores it before checking the code, so a non-zero code still
     * overwrites the saved login. An empty body keeps the saved login.
     */
    public void retry() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Uses the member id from the field loaded in init. The local loginInfo in onResponse
        // shadows that field, so the reloaded login is saved to SPUtils but never replaces the
        // field.
        Call<LoginInfo> call = service.getRetry(Constans.access_token(), loginInfo.getData().getMember().getMember_id() + "");
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                LoginInfo loginInfo = response.body();
                if (loginInfo == null) {
                    MyToastUtil.showToast(EnterpriseActivity.this, "null");
                    return;
                }
                SPUtils.setLogin(EnterpriseActivity.this, loginInfo);
                Log.i("debugtag", new Gson().toJson(loginInfo));
                if (loginInfo.getCode() == 0) {
                    // The activity closes only after a successful reload. If the leave succeeds
                    // but the reload returns a non-zero code, the screen stays open with the
                    // details init showed.
                    finish();
                } else {
                    Toast.makeText(EnterpriseActivity.this, loginInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
            }
        });
    }

    public void showTCDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置点击空白处不能取消dialog
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets the custom layout draw its own shape instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        // The content and its wrap-content size are applied to the dialog's window after show.
        window.setContentView(R.layout.layout_dialog_tuichu);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // Both buttons are looked up from the window because the content was set on the window
        // rather than on the dialog.
        TextView tv_cancel = (TextView)window.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView)window.findViewById(R.id.tv_define);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so the outcome is shown only
                // through toasts or the activity finishing.
                dialog.dismiss();
                getTeamQuit();
            }
        });
    }
}
