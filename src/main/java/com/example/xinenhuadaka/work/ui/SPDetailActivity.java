/*
 * Shows one leave request's details and lets a manager approve, reject or rule on a revoke
 * request. On creation it reads the signed-in user's staff and team from SPUtils, takes the
 * request id from the intent extras, and calls getData, whose successful reply is stored in
 * applyInfo and rendered by updateView. Each action button sends a decision code through sp,
 * chosen by the request's current status, and a successful decision calls getData again so the
 * screen shows the new state. Both calls run asynchronously and share dataBean, id and applyInfo,
 * while the loading dialog opened per click is closed in sp's callbacks.
 */
package com.example.xinenhuadaka.work.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtils;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.ApplyInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.view.StateButton;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * View fields below are filled by ButterKnife.bind in onCreate; until then they are null.
 */
public class SPDetailActivity extends Activity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.profile_image)
    TextView profileImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.depart)
    TextView depart;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.ps)
    TextView ps;
    @BindView(R.id.profile_image1)
    TextView profileImage1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.profile_image2)
    TextView profileImage2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.shenhe_status)
    TextView shenheStatus;
    @BindView(R.id.stateButton2)
    StateButton stateButton2;
    @BindView(R.id.stateButton3)
    StateButton stateButton3;
    @BindView(R.id.shenpilayout)
    LinearLayout shenpilayout;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time2)
    TextView time2;
    /**
     * Signed-in user's record; its staff id and team id go with every request this screen sends.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Id of the leave request shown, read once from the intent in init and reused by both getData
     * and sp.
     */
    private String id;
    /**
     * Replaced on each button click; the sp callbacks cancel whichever dialog is current.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spdetail);
        // Binding must come before init so the view fields exist by the time getData's callback
        // reaches updateView.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, Color.TRANSPARENT, R.color.colorWhite);
        init();

    }

    /**
     * Reached through the binding's click listeners for the return arrow and the two action
     * buttons; the buttons read applyInfo, which getData sets.
     */
    @OnClick({R.id.stateButton2, R.id.iv_return, R.id.stateButton3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stateButton2:
                dialog = DialogUtils.createLoadingDialog(this);
                dialog.show();
                // The code sent mirrors the status list in updateView: a pending request (0) is
                // marked agreed (1), a revoke request (4) is marked revoked (3).
                if (applyInfo.getStatus() == 0) {
                    sp("1");
                } else if (applyInfo.getStatus() == 4) {
                    sp("3");
                }
                break;
            case R.id.stateButton3:
                dialog = DialogUtils.createLoadingDialog(this);
                dialog.show();
                // Rejecting maps pending (0) to not passed (2) and a revoke request (4) to revoke
                // not passed (5).
                if (applyInfo.getStatus() == 0) {
                    sp("2");
                } else if (applyInfo.getStatus() == 4) {
                    sp("5");
                }
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a decision for request id as this staff member and team; code is one of the status
     * values listed in updateView.
     */
    public void sp(String code) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Numeric ids are turned into strings by appending "" because the service call takes them
        // as strings.
        Call<MsgInfo> msgInfoCall = service
                .getApplyDomanage(
                        Constans.access_token(),
                        id,
                        dataBean.getStaff().getStaff_id() + "",
                        dataBean.getTeam().getTeam_id() + "",
                        code);
        Log.e("sp", dataBean.getTeam().getTeam_id() + "  " + dataBean.getTeam().getTeam_id());
        msgInfoCall.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                // The dialog closes first so it goes away whatever the reply holds.
                dialog.cancel();
                MsgInfo msgInfo = response.body();
                Log.e("qingjiabody", new Gson().toJson(msgInfo));
                // Retrofit gives a null body for non-2xx replies, which lands here with a "no
                // data" toast.
                if (msgInfo == null) {
                    MyToastUtil.showToast(SPDetailActivity.this, "暂无数据");
                } else if (msgInfo.getCode() == 0) {
                    MyToastUtil.showToast(SPDetailActivity.this, msgInfo.getMsg());
                    // Code 0 means the server accepted the decision; refetching updates the status
                    // text and hides or shows the button row.
                    getData();
                } else {
                    MyToastUtil.showToast(SPDetailActivity.this, msgInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                // A network failure is only logged; the user sees the dialog close with no
                // message.
                dialog.cancel();
                Log.e("qingjia", String.valueOf(t.getLocalizedMessage()));
                Log.e("qingjia", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Null until the first successful getData; updateView and onViewClicked both read it.
     */
    private ApplyInfo.DataBean applyInfo;

    /**
     * Fetches the current record for id; the last argument is always "1" here. Called from init
     * and after each accepted decision.
     */
    public void getData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<ApplyInfo> call =
                service.getApplyInfo(
                        Constans.access_token(),
                        dataBean.getStaff().getStaff_id() + "",
                        dataBean.getTeam().getTeam_id() + "",
                        id,
                        "1");
        Log.e("qingjia", dataBean.getStaff().getStaff_id() + "  " + dataBean.getTeam().getTeam_id() + "  " + id);
        call.enqueue(new Callback<ApplyInfo>() {
            @Override
            public void onResponse(Call<ApplyInfo> call, Response<ApplyInfo> response) {
                ApplyInfo qingjiaInfo = response.body();
                Log.e("qingjiabody", new Gson().toJson(qingjiaInfo));
                if (qingjiaInfo == null) {
                    MyToastUtil.showToast(SPDetailActivity.this, "暂无数据");
                } else if (qingjiaInfo.getCode() == 0) {
                    // The record is stored before updateView runs because updateView reads only
                    // this field.
                    applyInfo = qingjiaInfo.getData();
                    updateView();
                } else {
                    MyToastUtil.showToast(SPDetailActivity.this, qingjiaInfo.getMsg());
                }
            }

            // Failures are only logged, so the screen keeps its previous or empty contents.
            @Override
            public void onFailure(Call<ApplyInfo> call, Throwable t) {
                Log.e("qingjia", String.valueOf(t.getLocalizedMessage()));
                Log.e("qingjia", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * dataBean and id must be set before getData, which reads both.
     */
    public void init() {
        dataBean = SPUtils.getLogin(this).getData();
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry the request id under the key "id".
        id = extras.getString("id");
        getData();
    }

    /**
     * Fills every label from applyInfo; fixed Chinese prefixes such as 开始时间 (start time) are
     * prepended to each value.
     */
    private void updateView() {
        time1.setText(applyInfo.getCreate_time());
        time2.setText(applyInfo.getManage_time());
        finish.setText("结束时间  " + applyInfo.getFinsh());
        ps.setText("请假理由  " + applyInfo.getPs());
        start.setText("开始时间  " + applyInfo.getBegin());
        String type = "";
        // Type codes 1 to 8 map to personal, sick, annual, time in lieu, marriage, maternity,
        // paternity and other leave; any other code leaves the label with only its prefix.
        switch (applyInfo.getType()) {
            case 1:
                type = "事假";
                break;
            case 2:
                type = "病假";
                break;
            case 3:
                type = "年假";
                break;
            case 4:
                type = "调休";
                break;
            case 5:
                type = "婚嫁";
                break;
            case 6:
                type = "产假";
                break;
            case 7:
                type = "陪产假";
                break;
            case 8:
                type = "其他";
                break;
            default:
                break;
        }
        this.type.setText("请假类型  " + type);
        // A null or empty department shows 员工无部门 (employee has no department).
        if (applyInfo.getDepartment() == null || "".equals(applyInfo.getDepartment())) {
            depart.setText("所在部门  员工无部门");
        } else {
            depart.setText("所在部门  " + applyInfo.getDepartment());
        }
        number.setText("审批编号  " + applyInfo.getNumber());
        name.setText(applyInfo.getStaff_name() + "的请假");
        // The applicant's name feeds both the avatar text and the "发起请求" line.
        String name = applyInfo.getStaff_name();
        // Names longer than two characters are cut to their last two for the avatar text, e.g.
        // "ABCD" gives "CD"; shorter names are shown whole.
        if (name.length() > 2) {
            String shortName = name.substring(name.length() - 2, name.length());
            Log.e("name", shortName);
            profileImage.setText(shortName);
            profileImage1.setText(shortName);
        } else {
            profileImage.setText(name);
            profileImage1.setText(name);
        }
        // Keeps only the text before the first space of the creation time, e.g. "X Y" becomes "X".
        date.setText(applyInfo.getCreate_time().split(" ")[0]);
        // For statuses 0 to 5 the switch below overrides this choice, so the manager flag alone
        // decides visibility only for other status values.
        if (applyInfo.getIf_manager() == 1) {
            shenpilayout.setVisibility(View.VISIBLE);
        } else {
            shenpilayout.setVisibility(View.GONE);
        }
        /**
         * 请假状态 0 待审核 1 同意 2 未通过 3 撤销 4 申请撤销 5 撤销未通过
         */
        String status = "";
        // Only pending (0) and revoke requested (4) show the action row, matching the two statuses
        // onViewClicked acts on.
        switch (applyInfo.getStatus()) {
            case 0:
                status = "待审核";
                textView2.setTextColor(getResources().getColor(R.color.app_notagree));
                shenpilayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                status = "同意";
                textView2.setTextColor(getResources().getColor(R.color.app_agree));
                shenpilayout.setVisibility(View.GONE);
                break;
            case 2:
                status = "未通过";
                textView2.setTextColor(getResources().getColor(R.color.app_notagree));
                shenpilayout.setVisibility(View.GONE);
                break;
            case 3:
                status = "撤销";
                textView2.setTextColor(getResources().getColor(R.color.gray_line));
                shenpilayout.setVisibility(View.GONE);
                break;
            case 4:
                status = "申请撤销";
                textView2.setTextColor(getResources().getColor(R.color.gray_line));
                shenpilayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                status = "撤销未通过";
                textView2.setTextColor(getResources().getColor(R.color.gray_line));
                shenpilayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        textView2.setText(status);
        name1.setText(name + " 发起请求");
        name2.setText(applyInfo.getManage_staff_name());
        // The approver's avatar uses the same last-two-characters rule as the applicant's.
        if (applyInfo.getManage_staff_name().length() > 2) {
            String substring = applyInfo.getManage_staff_name().substring(applyInfo.getManage_staff_name().length() - 2, applyInfo.getManage_staff_name().length());
            Log.e("name", substring);
            profileImage2.setText(substring);
        } else {
            profileImage2.setText(applyInfo.getManage_staff_name());
        }
        // The same status text appears in both the header and the approval-flow line.
        shenheStatus.setText(status);
    }
}
