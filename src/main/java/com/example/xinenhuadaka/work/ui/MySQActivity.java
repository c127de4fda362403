/*
 * Shows the logged-in staff member's own applications in a paged pull-to-refresh list, and opens a
 * detail screen for a tapped row. getData requests page pageIndex for the staff and team ids from
 * the stored login data. On a code-0 reply it uses total to decide whether more pages remain, then
 * posts the rows to handler with the requested page number. The handler replaces list on page 1
 * and appends on later pages, then refreshes the adapter, which shares that same list. onRefresh
 * and onResume reset pageIndex to 1, and init must run before any getData call because it sets
 * dataBean and creates the adapter.
 */
package com.example.xinenhuadaka.work.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.ShenqingAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MySQInfo;
import com.example.xinenhuadaka.view.XListView;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MySQActivity extends Activity {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.xlist_campaign)
    XListView xListView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Shared with the adapter as the same object. Only handler changes it, and item clicks read it
     * by position, so rows on screen and entries here stay aligned.
     */
    private ArrayList<MySQInfo.DataBeanX.DataBean> list = new ArrayList<MySQInfo.DataBeanX.DataBean>();

    /**
     * Recomputed after each successful page; onLoadMore sends a request only while it is true.
     */
    private boolean hasMoreData = true;
    /**
     * Next page to request: reset to 1 by onRefresh and onResume, and set to current_page + 1
     * after each successful reply.
     */
    private int pageIndex = 1;  //默认为第一页

    private ShenqingAdapter adapter;
    /**
     * Read in init; getData dereferences its staff and team on every call.
     */
    private LoginInfo.DataBean dataBean;

    /**
     * Builds a fresh Retrofit client on each call and sends the request asynchronously; Retrofit
     * on Android delivers the callbacks on the main thread, so they may touch views directly.
     */
    public void getData() {
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService xehInfoService = retrofit.create(XEHInfoService.class);
        // Sends the token, the fixed string "10", the current pageIndex, the staff id and the team
        // id, all as strings.
        Call<MySQInfo> call = xehInfoService.getApplyMyInfo(Constans.access_token(),
                "10",pageIndex+"",  dataBean.getStaff().getStaff_id()+"" ,dataBean.getTeam().getTeam_id()+"" );

        Log.e("qingjia",dataBean.getTeam().getTeam_id()+"  "+dataBean.getTeam().getTeam_id()+"");
        call.enqueue(new Callback<MySQInfo>() {
            @Override
            public void onFailure(Call<MySQInfo> call, Throwable t) {
                // On failure both pull indicators stop so the user can pull again, and list keeps
                // the rows it already has.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                xListView.stopLoadMore();
                xListView.stopRefresh();
                Log.e("qingjia", String.valueOf(t.getLocalizedMessage()));
                Log.e("qingjia", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(MySQActivity.this, "加载失败:请检测您的网络后再试");
            }

            @Override
            public void onResponse(Call<MySQInfo> call, Response<MySQInfo> response) {
                // Runs for every reply, including null and error bodies, so the loading state set
                // by onRefresh never stays.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                MySQInfo body = response.body();
                Log.e("qingjiabody", new Gson().toJson(body));
                if (body == null) {
                    MyToastUtil.showToast(MySQActivity.this, "暂无数据");
                } else if (body.getCode() == 0) {
                    Log.e("MySQ", "listSize " + body.getData().getData().size());
                    // Only a first-page reply switches to content; later pages leave the state as
                    // it is.
                    if (Integer.parseInt(body.getData().getCurrent_page()) == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    // Checked after the content switch, so a zero total ends on the empty view.
                    if(body.getData().getTotal()==0){
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                    }
                    Log.e("MySQ", "total " + body.getData().getTotal());
                    // This runs before the handler merges the page, so the count after it is this
                    // page's rows plus, past page 1 (which replaces the list), list.size().
                    if (body.getData().getTotal() <= (pageIndex == 1 ? 0 : list.size()) + body.getData().getData().size()) {
                        // Example: with total 25, a page 3 reply of 5 rows while list holds 20
                        // gives 25 <= 25, so loading stops and the footer hides.
                        hasMoreData = false;
                    } else {
                        hasMoreData = true;
                    }

                    if (hasMoreData) {
                        xListView.showFooter();
                    } else {
                        xListView.hideFooter();
                    }
                    xListView.setRefreshTime();
                    xListView.stopLoadMore();
                    xListView.stopRefresh();

                    // pageIndex goes into what before the increment below, so the handler sees the
                    // page just fetched and knows whether to clear.
                    Message message = Message.obtain();
                    message.what = pageIndex;  //将请求的页数放入msg.what
                    message.obj = body.getData().getData();  //将返回的数据设置msg.obj;
                    handler.sendMessage(message);
                    // Follows the server's current_page rather than incrementing pageIndex; for
                    // example, current_page "2" sets 3.
                    pageIndex = Integer.parseInt(body.getData().getCurrent_page()) + 1;
                } else {
                    MyToastUtil.showToast(MySQActivity.this, body.getMsg());
                }

            }
        });
    }

    /**
     * Built with no explicit looper in a field initializer, so it binds to the thread that creates
     * the activity and handleMessage runs there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                list.clear();
            }
            list.addAll((List<MySQInfo.DataBeanX.DataBean>) msg.obj);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Needs the ButterKnife fields, so onCreate binds views first.
     */
    public void init() {
        dataBean = SPUtils.getLogin(this).getData();
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        xListView.setRefreshTime();
        xListView.setPULL_LOAD_MORE_DELTA(50);
        xListView.setSCROLL_DURATION(400);
        xListView.setOFFSET_RADIO(3.0f);
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // Once hasMoreData is false, a load-more pull only hides the footer and sends no
                // request.
                if (hasMoreData) {
                    getData();

                } else {
                    xListView.hideFooter();
                }
            }

            @Override
            public void onRefresh() {
                // Reset before the request so the reply is page 1 and the handler replaces list
                // instead of appending.
                pageIndex = 1;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();

            }
        });

        // The adapter holds list itself, so the handler's clear and addAll show after
        // notifyDataSetChanged.
        adapter = new ShenqingAdapter(this, list);
        xListView.setAdapter(adapter);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position is shifted down by one before indexing list, so position 1 opens
                // entry 0; the apply id goes to the detail screen as a string under "id".
                bundle.putString("id",String.valueOf(list.get(position - 1).getApply_id()));
                intent.putExtras(bundle);
                intent.setClass(MySQActivity.this,SQDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sq);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this,Color.TRANSPARENT,R.color.colorWhite);
        init();
    }


    /**
     * Runs after onCreate as well, so the first page loads here, and the list reloads from page 1
     * each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        getData();
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
