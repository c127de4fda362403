/*
 * Lets a logged-in member create a team by sending the entered team name and member name along
 * with the member's id and phone from the stored login. A successful create is followed by a
 * second request that fetches the member's login again. When that request returns code 0, it
 * replaces the stored login and ConsoleActivity opens in place of this screen. One progress dialog
 * stays up across both requests and is dismissed by whichever callback ends the chain.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MembreDataInfo;
import com.example.xinenhuadaka.entity.TeamAddInfo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//创建团队
public class CreateTeamActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.btn_create_team)
    Button btnCreateTeam;
    @BindView(R.id.et_team_name)
    EditText etTeamName;
    @BindView(R.id.et_name)
    EditText etName;

    private Dialog dialog;
    /**
     * Member part of the stored login, read in init. It supplies the id and phone for both
     * requests.
     */
    private LoginInfo.DataBean.MemberBean member;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    private void init() {
        member = SPUtils.getLogin(this).getData().getMember();
    }

    @OnClick({R.id.iv_return, R.id.btn_create_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_create_team:
                // The member list holds only the current member, built from the typed name and the
                // stored id and phone, then serialized with Gson.
                MembreDataInfo membreDataInfo = new MembreDataInfo();
                membreDataInfo.setMember_id(member.getMember_id()+"");
                membreDataInfo.setName(etName.getText().toString());
                membreDataInfo.setPhone(member.getPhone());
                createTeam(new Gson().toJson(membreDataInfo));
                break;
        }
    }

    /**
     * Creates a team. memberJson is one member JSON object. On success the dialog stays open and
     * retry() refreshes the login.
     */
    public void createTeam(String memberJson) {
        dialog = DialogUtil.showDialog(this);
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Brackets wrap the single object so the members argument is a one-element JSON array,
        // turning {...} into [{...}]. The team name is read from its field at the moment the
        // request is sent.
        Call<TeamAddInfo> teamAdd = service.getTeamAdd(Constans.access_token(), etTeamName.getText().toString(), member.getMember_id()+"", "[" + memberJson + "]");
        teamAdd.enqueue(new Callback<TeamAddInfo>() {
            @Override
            public void onFailure(Call<TeamAddInfo> call, Throwable t) {
                // A failed request closes the dialog without showing any message.
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<TeamAddInfo> call, Response<TeamAddInfo> response) {
                TeamAddInfo body = response.body();
                if (body != null) {
                    if (body.getCode() ==0) {
                        retry();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(CreateTeamActivity.this,body.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    Log.e("body","null");
                }
            }
        });
    }

    /**
     * Fetches the member's login again by member id so the stored login includes the new team. It
     * relies on dialog having been set by createTeam, because both of its callbacks dismiss it.
     */
    public void retry() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);

        Call<LoginInfo> call = service.getRetry(Constans.access_token(), member.getMember_id() + "");
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                dialog.dismiss();
                LoginInfo body = response.body();
                if (body == null) {
                    // A missing body leaves the stored login unchanged and keeps this screen open.
                    return;
                }
                // Only a login with code 0 replaces the stored one.
                if (body.getCode() == 0) {
                    // Storing the login before starting ConsoleActivity matters, because that
                    // screen's init reads the team from SPUtils.getLogin. finish removes this
                    // form, so back does not return to it.
                    SPUtils.setLogin(CreateTeamActivity.this, body);
                    Intent intent = new Intent(CreateTeamActivity.this, ConsoleActivity.class);
                    startActivity(intent);
                    CreateTeamActivity.this.finish();
                }else {
                    Toast.makeText(CreateTeamActivity.this,body.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
