/*
 * Runs a team search screen: the search button sends the typed text with the access token through
 * Retrofit, and the asynchronous callback stores the reply in body and calls initData. initData
 * either shows the empty-result image or fills the RecyclerView, whose row taps open
 * InviteActivity with the tapped team. The navigating field is shared between the row listener and
 * onResume, so only one InviteActivity is started per visit to this screen.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.TeamSearchRecyclerAdapter;
import com.example.xinenhuadaka.entity.TeamSearchInfo;
import com.google.gson.Gson;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddTeamActivity extends Activity {

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_team)
    RecyclerView rlTeam;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    /**
     * Latest search reply, written by the Retrofit callback and read by initData; it is replaced
     * on every successful response, including null replies.
     */
    private TeamSearchInfo body;
    /**
     * Only 0 or 1: set to 1 when a row tap starts InviteActivity and reset to 0 in onResume.
     */
    int navigating = 0;
    private void init() {

    }
    /**
     * Precondition: body is non-null and its code is 0, which onResponse checks before calling; a
     * zero-size list shows the default image instead of the list.
     */
    private void initData() {
        if (body.getData().getList().size() == 0){
            MyToastUtil.showToast(this, "无此团队");
            ivDefault.setVisibility(View.VISIBLE);
            rlTeam.setVisibility(View.GONE);
        }else {
            ivDefault.setVisibility(View.GONE);
            rlTeam.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every non-empty result, so each search
            // replaces the previous rows entirely.
            rlTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The shown response, kept apart from body, which a later search replaces.
            final TeamSearchInfo shown = body;
            TeamSearchRecyclerAdapter recyclerAdapter = new TeamSearchRecyclerAdapter(this, body.getData().getList());
            recyclerAdapter.setOnItemClickListener(new TeamSearchRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int positon) {
                    // The position indexes the shown list, whatever a later search answered.
                    if (navigating == 0){
                        // Set before startActivity so a second tap before this screen is left does
                        // nothing; only onResume clears it.
                        navigating = 1;
                        Intent intent = new Intent(AddTeamActivity.this, InviteActivity.class);
                        // The list item is cast to Serializable, so its class must implement it or
                        // this throws ClassCastException.
                        intent.putExtra("team", (Serializable) shown.getData().getList().get(positon));
                        startActivity(intent);
                    }
                }
            });
            rlTeam.setAdapter(recyclerAdapter);
        }
    }

    /**
     * Builds a fresh Retrofit instance per search and reads the query text at call time; an empty
     * field is sent as an empty string.
     */
    public void getTeamSearch() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<TeamSearchInfo> info = service.getTeamSearch(Constans.access_token(),  etSearch.getText().toString());
        // enqueue is asynchronous; on Android, Retrofit delivers the callbacks on the main thread,
        // so touching views inside them is allowed.
        info.enqueue(new Callback<TeamSearchInfo>() {
            @Override
            public void onResponse(Call<TeamSearchInfo> call, Response<TeamSearchInfo> response) {
               // body() is null for a non-2xx reply or an empty body, which the null check below
               // handles by only logging.
               body = response.body();
                // Logs before the null check; Gson serialises a null body as the text "null".
                Log.e("body", new Gson().toJson(body));
                if(body != null){

                    // A non-zero code shows the server's msg and leaves the current list as it is.
                    if(body.getCode()==0)
                    {
                        initData();
                    }
                    else
                    {
                        MyToastUtil.showToast(AddTeamActivity.this, body.getMsg());
                    }
                }else {
                    Log.e("body", "null");
                }
            }

            // A transport failure leaves the screen unchanged and shows nothing to the user.
            @Override
            public void onFailure(Call<TeamSearchInfo> call, Throwable throwable) {

            }
        });
    }

    @OnClick({R.id.iv_return, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_search:
                getTeamSearch();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(AddTeamActivity.this, 0, R.color.colorWhite);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-allows a row tap once the user returns from InviteActivity or any other screen.
        navigating = 0;
    }
}
