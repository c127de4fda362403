/*
 * Shows one department of the signed-in user's team and that department's staff list. The
 * department arrives as the "data" intent extra and is put into the static DepartmentBean holder.
 * init fills the header texts and calls getdepartmentList, whose Retrofit callback stores the
 * response in the static TeamDepertmentInfo holder; when the code is 0, initData builds the
 * RecyclerView from that response. Tapping a staff row opens EditorialStaffActivity with that row
 * as the "staff" extra, and the settings button opens DepartmentInstallActivity, which reads both
 * static holders. init runs from both onCreate and onResume, so each resume fetches the list
 * again.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.TeamStaffRecyclerAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.TeamDepertmentInfo;
import com.example.xinenhuadaka.entity.TeamStaffListInfo;
import com.google.gson.Gson;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DepartmentActivity extends Activity {

    /**
     * Department being shown; init reads it back from the shared holder right after writing the
     * intent extra into that holder.
     */
    private TeamStaffListInfo.DataBean.DepartmentBean department;
    /**
     * Last response body; null until the first callback arrives, and read by initData and the row
     * click listener.
     */
    private TeamDepertmentInfo teamDepertmentInfo;
    /**
     * Signed-in user's data from SPUtils, which supplies the team name and team_id.
     */
    private LoginInfo.DataBean data;



    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_corporate_name)
    TextView tvCorporateName;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.list_staff)
    RecyclerView listStaff;
    @BindView(R.id.btn_install)
    Button btnInstall;

    private void init(){
        data = SPUtils.getLogin(this).getData();
        Intent intent = getIntent();
        TeamStaffListInfo.DataBean.DepartmentBean departmentExtra = (TeamStaffListInfo.DataBean.DepartmentBean) intent.getSerializableExtra("data");
        // Each call replaces the shared DepartmentBean holder with the extra, which is how
        // DepartmentInstallActivity later finds this department.
        TeamStaffListInfo.DataBean.DepartmentBean.setDepartmentBean(departmentExtra);
        department = TeamStaffListInfo.DataBean.DepartmentBean.getDepartmentBean();
        tvDepartment.setText(department.getName());
        tvCorporateName.setText(this.data.getTeam().getName());
        // Breadcrumb text: a department named "Sales" shows as " > Sales".
        tvDepartmentName.setText(" > "+department.getName());
        getdepartmentList();
    }

    private void initData() {
        listStaff.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Reached only when the code is 0. The adapter and the click listener use the same list,
        // so position indexes the tapped row.
        TeamStaffRecyclerAdapter adapter = new TeamStaffRecyclerAdapter(this,teamDepertmentInfo.getData().getList());
        adapter.setOnItemClickListener(new TeamStaffRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(DepartmentActivity.this,EditorialStaffActivity.class);
                intent.putExtra("staff", (Serializable) teamDepertmentInfo.getData().getList().get(position));
                startActivity(intent);
            }
        });
        listStaff.setAdapter(adapter);
    }


    /**
     * Sends the access token, team_id and department_id as strings, so an id of 3 becomes "3". A
     * new Retrofit instance is built for each call.
     */
    public void getdepartmentList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<TeamDepertmentInfo> call = service.getdepartmentList(Constans.access_token(), data.getTeam().getTeam_id()+"",department.getDepartment_id()+"");
        call.enqueue(new Callback<TeamDepertmentInfo>() {
            @Override
            public void onResponse(Call<TeamDepertmentInfo> call, Response<TeamDepertmentInfo> response) {
                teamDepertmentInfo = response.body();
                // The body goes into the shared holder before any check, so a null body or an
                // error response also replaces it. DepartmentInstallActivity reads this holder for
                // its supervisor choices.
                TeamDepertmentInfo.setTeamDepertmentInfo(teamDepertmentInfo);
                Log.e("body", new Gson().toJson(teamDepertmentInfo));
                if (teamDepertmentInfo == null){
                    Toast.makeText(DepartmentActivity.this, "null", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (teamDepertmentInfo.getCode() == 0){
                    initData();
                }else {
                    Toast.makeText(DepartmentActivity.this, teamDepertmentInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TeamDepertmentInfo> call, Throwable t) {


            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        // Binding must come before init, because init writes into the bound TextViews.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this,0,R.color.colorWhite);
        // Another department's list stays out of the holder until this one's arrives.
        TeamDepertmentInfo.setTeamDepertmentInfo(null);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onResume","onResume");
        // onResume also runs right after onCreate, so first display calls init and the fetch
        // twice. Returning from DepartmentInstallActivity reloads the list.
        init();
    }

    @OnClick({R.id.iv_return, R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_install:
                // No extras are passed; the next screen reads the department and the staff list
                // from the shared holders.
                Intent intent = new Intent(DepartmentActivity.this,DepartmentInstallActivity.class);
                startActivity(intent);
                break;
        }
    }
}
