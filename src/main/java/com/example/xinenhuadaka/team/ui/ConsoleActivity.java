/*
 * Shows the team console screen: it reads the stored login, shows the team name and a picture URL
 * passed in by the starting intent, and fills a four-column grid from TeamApplyRecyclerAdapter.
 * Each grid position opens its own screen, but only when the login has a team. Position 0 first
 * asks the server for attendance base data and opens ClockActivity only if that data lists at
 * least one place. The login read in init is kept in dataBean, and the click listener and
 * getAttendancebase use it later, so init must run before any click. Header buttons open the
 * rules, organization and report screens, and the return icon restarts MainActivity in a fresh
 * task.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.TeamApplyRecyclerAdapter;
import com.example.xinenhuadaka.clock.ui.ClockActivity;
import com.example.xinenhuadaka.entity.GetAttendancebaseInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.work.ui.AttendanceDetailActivity;
import com.example.xinenhuadaka.work.ui.MySQActivity;
import com.example.xinenhuadaka.work.ui.QJActivity;
import com.example.xinenhuadaka.work.ui.SPActivity;
import com.example.xinenhuadaka.work.ui.TXLActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConsoleActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.btn_console)
    TextView btnConsole;
    @BindView(R.id.btn_chart)
    TextView btnChart;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.rl_apply)
    RecyclerView rlApply;
    @BindView(R.id.btn_kqbb)
    TextView btnKqbb;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_xiaoguan)
    ImageView ivXiaoguan;
    /**
     * Progress dialog from DialogUtil; each getAttendancebase call replaces it, and both of that
     * call's callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * Login data read once in init. A null team means the user has no team, which the grid clicks
     * and the cl1 visibility check both test.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Body of the most recent attendance base response, or null when the response carried none.
     */
    private GetAttendancebaseInfo body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_console);
        // Must come after setContentView so the ids exist in the layout, and before init, which
        // uses tv1, ivXiaoguan, rlApply and cl1.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    private void init() {

        // The stored login's data supplies the team, member and staff values used by the rest of
        // this class.
        dataBean = SPUtils.getLogin(this).getData();
        // Team id 188 reads the picture URL from the "mvp" extra. Every other team, and a member
        // without a team, reads it from "mvp1".
        String imageExtra = dataBean.getTeam() != null && dataBean.getTeam().getTeam_id() == 188 ? "mvp" : "mvp1";
        String Img = getIntent().getStringExtra(imageExtra);
        // getStringExtra returns null when the chosen extra is absent, so the image depends
        // entirely on what the starting intent put in.
        Glide.with(this).load(Img).into(ivXiaoguan);
        // Without a team, tv1 keeps whatever text the layout gives it.
        if (dataBean.getTeam() != null) {
            tv1.setText(dataBean.getTeam().getName());
        }
        // Four columns, so the entries fill rows of four.
        rlApply.setLayoutManager(new GridLayoutManager(this, 4));
        TeamApplyRecyclerAdapter teamApplyRecyclerAdapter = new TeamApplyRecyclerAdapter(this);
        teamApplyRecyclerAdapter.setOnItemClickListener(new TeamApplyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Position 0 checks the team locally and then defers to the server, because
                // ClockActivity opens only from getAttendancebase's callback. Without a team this
                // position does nothing, while positions 1 to 5 show a toast.
                if (pos == 0) {
                    if (dataBean.getTeam()!=null) {
                        getAttendancebase();
                    }
                }else if (pos == 1) {
                    if (dataBean.getTeam()!=null) {
                        Intent intent = new Intent(ConsoleActivity.this, SPActivity.class);
                        startActivity(intent);
                    }else {
                        MyToastUtil.showToast(ConsoleActivity.this,"请加入团队");
                    }
                } else if (pos == 2) {
                    if (dataBean.getTeam()!=null) {
                        Intent intent = new Intent(ConsoleActivity.this, QJActivity.class);
                        startActivity(intent);
                    }else {
                        MyToastUtil.showToast(ConsoleActivity.this,"请加入团队");
                    }
                } else if (pos == 3) {
                    if (dataBean.getTeam()!=null) {
                        Intent intent = new Intent(ConsoleActivity.this, AttendanceDetailActivity.class);
                        startActivity(intent);
                    }else {
                        MyToastUtil.showToast(ConsoleActivity.this,"请加入团队");
                    }
                } else if (pos == 4) {
                    if (dataBean.getTeam()!=null) {
                        Intent intent = new Intent(ConsoleActivity.this, TXLActivity.class);
                        startActivity(intent);
                    }else {
                        MyToastUtil.showToast(ConsoleActivity.this,"请加入团队");
                    }
                }else if (pos == 5) {
                    if (dataBean.getTeam()!=null) {
                        Intent intent = new Intent(ConsoleActivity.this, MySQActivity.class);
                        startActivity(intent);
                    }else {
                        MyToastUtil.showToast(ConsoleActivity.this,"请加入团队");
                    }
                }
            }
        });
        rlApply.setAdapter(teamApplyRecyclerAdapter);
        // cl1 stays visible only for a team member whose is_manager equals 2; it is hidden with no
        // team or with any other value. getMember is reached only when a team exists.
        if (dataBean.getTeam() == null) {
            cl1.setVisibility(View.GONE);
        } else {
            if (dataBean.getMember().getIs_manager() != 2) {
                cl1.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Fetches the team's attendance base data for this staff member and opens ClockActivity when
     * it lists a place. It needs dataBean.getTeam() to be non-null, which the grid click checks
     * before calling. The progress dialog is shown before the request and closed by whichever
     * callback runs.
     */
    public void getAttendancebase() {
        dialog = DialogUtil.showDialog(this);
        DialogUtil.setTitle("获取信息中。。。");
        dialog.show();
        // A new Retrofit client is built on every call, with Gson for JSON bodies. The RxJava2
        // adapter is registered, but the request still runs as a plain Call through enqueue.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Team and staff ids are turned into strings by concatenation, and the last argument is
        // always "1".
        Call<GetAttendancebaseInfo> call = service.getAttendancebase(Constans.access_token(), dataBean.getTeam().getTeam_id() + "", dataBean.getStaff().getStaff_id() + "", "1");
        Log.e("canshu", dataBean.getTeam().getTeam_id() + "  " + dataBean.getStaff().getStaff_id());
        // enqueue sends the request off the main thread. Retrofit on Android delivers the
        // callbacks on the main thread, so they can dismiss the dialog and start activities.
        call.enqueue(new Callback<GetAttendancebaseInfo>() {
            @Override
            public void onFailure(Call<GetAttendancebaseInfo> call, Throwable t) {
                // Network and parsing errors end up here: the dialog closes and a toast asks the
                // user to check the network.
                dialog.dismiss();
                Log.e("shibai", String.valueOf(t.getLocalizedMessage()));
                Log.e("shibai", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(ConsoleActivity.this, "获取信息失败:请检测您的网络后再试");
            }

            @Override
            public void onResponse(Call<GetAttendancebaseInfo> call, Response<GetAttendancebaseInfo> response) {
                dialog.dismiss();
               // Retrofit returns a null body for non-2xx responses, and in that case no toast is
               // shown.
               body = response.body();
                Log.e("body", new Gson().toJson(body));

                if (body != null) {
                    // Code 0 means success; any other code shows the server's msg as a toast.
                    if (body.getCode() == 0) {

                        // ClockActivity opens only when attendance_team_data, its placelist and at
                        // least one entry all exist, and each missing level shows the same toast.
                        // For example, a placelist of size 0 shows the toast, while size 1 opens
                        // ClockActivity.
                        if (body.getData().getAttendance_team_data() != null) {
                            if (body.getData().getAttendance_team_data().getPlacelist()!=null) {
                                if (body.getData().getAttendance_team_data().getPlacelist().size() > 0) {


                                    Intent intent = new Intent(ConsoleActivity.this, ClockActivity.class);
                                    startActivity(intent);
                                }else {
                                    MyToastUtil.showToast(ConsoleActivity.this, "您未加入团队或尚无打卡地点");
                                }
                            }else {
                                MyToastUtil.showToast(ConsoleActivity.this, "您未加入团队或尚无打卡地点");
                            }
                        } else {
                            MyToastUtil.showToast(ConsoleActivity.this, "您未加入团队或尚无打卡地点");
                        }
                    }else {
                        MyToastUtil.showToast(ConsoleActivity.this,body.getMsg());
                    }
                }
                if (body != null) {
                    Log.e("body", body.getMsg());
                }
            }
        });
    }

    /**
     * ButterKnife routes the four header views here, and each case starts one screen.
     */
    @OnClick({R.id.iv_return, R.id.btn_console, R.id.btn_chart, R.id.btn_kqbb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, leaving MainActivity
                // as its only activity, and finish ends this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_console:
                startActivity(new Intent(this, AttendanceRulesActivity.class));
                break;
            case R.id.btn_chart:
                startActivity(new Intent(this, OrganizationalActivity.class));
                break;
            case R.id.btn_kqbb:
                startActivity(new Intent(this, KQBaobiaoActivity.class));
                break;
        }
    }
}
