/*
 * Lets the signed-in member join the chosen team under a typed name, then reloads the login.
 * joinTeam shows a progress dialog and sends the join request. On code 0 it hands over to retry
 * without closing the dialog, and retry's callbacks close it. A successful reload saves the login,
 * opens ConsoleActivity and finishes this screen. A rejected join or reload shows the server's
 * message and leaves the user here.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.entity.TeamSearchInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//加入团队
public class InviteActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_join)
    Button btnJoin;

    /**
     * Created anew by each join; both request chains dismiss the most recent one.
     */
    private Dialog dialog;
    /**
     * The team tapped in AddTeamActivity, passed as the "team" extra.
     */
    private TeamSearchInfo.DataBean.ListBean team;
    /**
     * Taken from the stored login; its member id goes with the join and the reload.
     */
    private LoginInfo.DataBean.MemberBean member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    private void init() {
        member = SPUtils.getLogin(this).getData().getMember();
        // The "team" extra must be present, because init reads its name right away and joinTeam
        // reads its id.
        team = (TeamSearchInfo.DataBean.ListBean) getIntent().getSerializableExtra("team");
        tvTeamName.setText(team.getName());
    }

    @OnClick({R.id.iv_return, R.id.btn_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_join:
                // Only an empty name is refused, and the name is sent exactly as typed.
                if ("".equals(etName.getText().toString())) {
                    MyToastUtil.showToast(this, "请输入您的姓名");
                } else {
                    joinTeam();
                }
                break;
        }
    }

    /**
     * Joins the team under the typed name. On success the dialog stays open and retry() refreshes
     * the login.
     */
    public void joinTeam() {
        dialog = DialogUtil.showDialog(this);
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Member and team ids become strings by appending an empty string.
        Call<MsgInfo> call = service.getTeamJoin(Constans.access_token(), member.getMember_id() + "", team.getTeam_id() + "", etName.getText().toString());
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                // On a network failure the dialog closes with no message, and the user can press
                // join again.
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                if (body != null) {
                    if (body.getCode() == 0) {
                        // The dialog stays up here, because retry's callbacks are the ones that
                        // dismiss it.
                        retry();
                    } else {
                        dialog.dismiss();
                        MyToastUtil.showToast(InviteActivity.this, body.getMsg());
                    }
                } else {
                    // A null body, as from a non-2xx response, closes the dialog and is only
                    // logged.
                    dialog.dismiss();
                    Log.e("body", "null");
                }
            }
        });
    }

    /**
     * Refetches and saves the login so that ConsoleActivity sees the joined team.
     */
    public void retry() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);

        // Asks for the login again using only the member id, with the access token sent as on the
        // join call.
        Call<LoginInfo> call = service.getRetry(Constans.access_token(), member.getMember_id() + "");
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                // Dismissed before the body is read, so every outcome below, including a null
                // body, leaves no dialog open.
                dialog.dismiss();
                LoginInfo body = response.body();
                if (body == null) {
                    return;
                }
                // Only a login with code 0 replaces the stored one.
                if (body.getCode() == 0) {
                    SPUtils.setLogin(InviteActivity.this, body);
                    Intent intent = new Intent(InviteActivity.this, ConsoleActivity.class);
                    startActivity(intent);
                    // Finishing keeps the join screen off the back stack behind ConsoleActivity.
                    InviteActivity.this.finish();
                } else {
                    MyToastUtil.showToast(InviteActivity.this, body.getMsg());
                }
            }
        });
    }
}
