/*
 * Shows the team header and the latest work notice for the stored login. init reloads the login
 * from SPUtils each time the view is built and on every resume. With a team, it shows the notice
 * card, picks the notice heading and calls getData; without one, it hides the card. getData asks
 * the service for the notice list by member id. It writes the first item's title, description and
 * time into the card, or a placeholder when the list is empty. Tapping tv1 opens MessageActivity.
 */
package com.example.xinenhuadaka.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.TuilistInfo;
import com.example.xinenhuadaka.message.ui.MessageActivity;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FindFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_job)
    ImageView ivJob;
    @BindView(R.id.tv_job_notifications)
    TextView tvJobNotifications;
    @BindView(R.id.tv_job_describe)
    TextView tvJobDescribe;
    @BindView(R.id.tv_job_time)
    TextView tvJobTime;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_order_notifications)
    TextView tvOrderNotifications;
    @BindView(R.id.tv_order_describe)
    TextView tvOrderDescribe;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    /**
     * Login data that supplies the member id in getData. init replaces it from SPUtils, so a value
     * given to a constructor holds only until the view is built.
     */
    private LoginInfo.DataBean dataBean;

    public FindFragment() {
    }

    public FindFragment(int contentLayoutId, LoginInfo.DataBean dataBean) {
        super(contentLayoutId);
        this.dataBean = dataBean;
    }

    public FindFragment(LoginInfo.DataBean login) {
        this.dataBean = login;
    }

    /**
     * Builds a new Retrofit client on each call and enqueues the request, so the method returns at
     * once and the result arrives later through the callback. Needs dataBean and its member to be
     * non-null.
     */
    public void getData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())  // 　解析Json数据
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())    //RxJava
                .build();

        XEHInfoService service = retrofit.create(XEHInfoService.class);

        // The two fixed strings go to the service as they stand. The member id becomes a string by
        // appending it to an empty string.
        Call<TuilistInfo> tuilist = service.getTuilist(Constans.access_token(), "10", "1", dataBean.getMember().getMember_id() + "");

        Log.e("canshu", 1 + "  " + dataBean.getMember().getMember_id());

        tuilist.enqueue(new Callback<TuilistInfo>() {

            @Override
            public void onFailure(Call<TuilistInfo> call, Throwable t) {
                Log.e("shibai", String.valueOf(t.getLocalizedMessage()));
                Log.e("shibai", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<TuilistInfo> call, Response<TuilistInfo> response) {
                // The reply can arrive after the fragment has left its activity. Returning here
                // keeps the Toast and the bound views from being used without a context.
                if (getActivity() == null) return;
                //   請求處理,輸出結果
                TuilistInfo body = response.body();
                // Retrofit gives no body for an unsuccessful HTTP status, so that case also ends
                // here with nothing shown.
                if (body == null) {
                    return;
                }
                TuilistInfo.DataBeanX data = body.getData();
                List<TuilistInfo.DataBeanX.DataBean> items = data == null ? null : data.getData();

                Log.e("body", new Gson().toJson(body));
                // Code 0 counts as success, and only then is the list read. For items [A, B], A's
                // title and description fill the card as "title:des", and A's time is shown.
                if (body.getCode() == 0) {
                    // An empty list shows the placeholder text and hides the time row. The else
                    // branch makes the time row visible again on a later refresh.
                    if (items.size() == 0) {
                        tvJobDescribe.setText("尚无信息");
                        tvJobTime.setVisibility(View.GONE);
                    } else {
                        TuilistInfo.DataBeanX.DataBean bean = items.get(0);
                        tvJobDescribe.setText(bean.getTitle() + ":" + bean.getDes());
                        tvJobTime.setVisibility(View.VISIBLE);
                        tvJobTime.setText(bean.getTime());
                    }


                } else {
                    // Any other code shows the server's message as a short Toast.
                    Toast.makeText(getActivity(), body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_find, container, false);
        // Views must be bound before init runs, because init writes into the bound fields.
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    /**
     * Runs from onCreateView and again from onResume, so the card is rebuilt from the stored login
     * whenever the fragment comes back to the front.
     */
    public void init() {
        dataBean = SPUtils.getLogin(getContext()).getData();
        if (dataBean.getTeam() != null) {
            tvTitle.setText(dataBean.getTeam().getName());
            cl1.setVisibility(View.VISIBLE);
            // The equals check comes first, so a null department name cannot throw. An empty or
            // null department falls back to the team name; for example, team "A" with department
            // "" gives "工作通知：A".
            if ("".equals(dataBean.getTeam().getDepartment_name()) || dataBean.getTeam().getDepartment_name() == null) {
                tvJobNotifications.setText("工作通知：" + dataBean.getTeam().getName());
            } else {
                tvJobNotifications.setText("工作通知：" + dataBean.getTeam().getDepartment_name());
            }
            getData();
        } else {
            tvTitle.setText("您尚未加入团队");
            // Hiding cl1 removes the whole notice card, and no request is sent without a team.
            cl1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("MyFragmentOnResume", "消息：onResume");
        init();
    }

    @OnClick({R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        // tv1 starts MessageActivity from the hosting activity.
        switch (view.getId()) {
            case R.id.tv1:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv2:
                break;
        }
    }
}
