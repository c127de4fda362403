/*
 * Shows a paged list of approval items for the logged-in staff member and team, fetched from the
 * server ten per request through Retrofit. getData requests page pageIndex, and its callback
 * updates the state view, stops the list spinners and works out whether more pages remain. It then
 * posts the items to handler, which clears dataList on page 1 and otherwise appends before
 * notifying the adapter. onResume and pull-to-refresh restart at page 1, while load-more fetches
 * the next page only while hasMoreData is true. Tapping an item opens SPDetailActivity with that
 * item's apply id.
 */
package com.example.xinenhuadaka.work.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.example.xinenhuadaka.adapter.ShenpiAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MyManageInfo;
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

public class SPActivity extends Activity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.xlist_campaign)
    XListView xListView;
    ShenpiAdapter adapter;
    /**
     * Backing list shared with ShenpiAdapter; the adapter must be notified after every change.
     */
    ArrayList<MyManageInfo.DataBeanX.DataBean> dataList = new ArrayList<>();
    /**
     * Starts true so the first load-more is allowed before any response arrives.
     */
    private boolean hasMoreData = true;
    /**
     * One-based number of the page to request next; after each successful response it becomes the
     * server's current page plus one.
     */
    private int pageIndex = 1;
    private LoginInfo.DataBean dataBean;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Created during activity construction, so it runs on the main thread; msg.what carries the
     * requested page, where 1 replaces the list and any other value appends.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                dataList.clear();
            }
            dataList.addAll((List<MyManageInfo.DataBeanX.DataBean>) msg.obj);
            adapter.notifyDataSetChanged();
        }
    };

    public void getData() {

        Call<MyManageInfo> call;

        // A new Retrofit instance and service are built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        final XEHInfoService service = retrofit.create(XEHInfoService.class);

        // Arguments are the token, page size "10", page number, staff id and team id, all as
        // strings; dataBean must already be set by init.
        call = service.getApplyMyManage(Constans.access_token(), "10", "" + pageIndex
                + "", "" + dataBean.getStaff().getStaff_id(), "" + dataBean.getTeam().getTeam_id());
        Log.e("qingjia", dataBean.getTeam().getTeam_id() + "  " + dataBean.getStaff().getStaff_id() + "    " + pageIndex + " ");
        // Runs asynchronously; on Android, Retrofit delivers the callbacks on the main thread, so
        // the views can be touched directly.
        call.enqueue(new Callback<MyManageInfo>() {

            @Override
            public void onFailure(@NonNull Call<MyManageInfo> call, @NonNull Throwable t) {
                // On failure the loading state is left and both spinners stop, while dataList and
                // pageIndex keep their values.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                xListView.stopLoadMore();
                xListView.stopRefresh();
                Log.e("qingjia", String.valueOf(t.getLocalizedMessage()));
                Log.e("qingjia", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(SPActivity.this, "加载失败:请检测您的网络后再试");
            }

            @Override
            public void onResponse(Call<MyManageInfo> call, Response<MyManageInfo> response) {
                // The state is reset before the null check, so an empty body also leaves the
                // loading view.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                final MyManageInfo body = response.body();
                Log.e("qingjiabody", new Gson().toJson(body));
                // Retrofit gives a null body for a non-successful HTTP response.
                if (body == null) {
                    MyToastUtil.showToast(SPActivity.this, "暂无数据");
                    return;
                }
                if (body.getCode() == 0) {
                    Log.e("MySQ", "listSize " + body.getData().getData().size());
                    // Content is shown only when the first page arrives; later pages leave the
                    // state as it is.
                    if (Integer.parseInt(body.getData().getCurrent_page()) == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    // Checked after the content switch, so a total of zero overrides it with the
                    // empty view.
                    if (body.getData().getTotal() == 0) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                    Log.e("MySQ", "total " + body.getData().getTotal());
                    // dataList has not yet received this response's items, because the handler
                    // adds them later, so the count after it is this page's items plus, past page
                    // 1 (which replaces the list), dataList.size().
                    if (body.getData().getTotal() <= (pageIndex == 1 ? 0 : dataList.size()) + body.getData().getData().size()) {
                        // Example: total 25, page 3 brings 5 items while dataList holds 20, and 25
                        // <= 25, so no more pages remain.
                        hasMoreData = false;
                    } else {
                        hasMoreData = true;
                    }
                    if (hasMoreData) {
                        // The footer is visible only while more pages remain.
                        xListView.showFooter();
                    } else {
                        xListView.hideFooter();
                    }
                    xListView.setRefreshTime();
                    xListView.stopLoadMore();
                    xListView.stopRefresh();
                    // page 1 replaces the list, later pages append to it
                    Message msg = Message.obtain();
                    // Uses the page just requested, so the later change to pageIndex cannot alter
                    // whether this batch replaces or appends.
                    msg.what = pageIndex;
                    msg.obj = body.getData().getData();
                    handler.sendMessage(msg);
                    // Example: current_page "2" gives pageIndex 3 for the next load-more.
                    pageIndex = Integer.parseInt(body.getData().getCurrent_page()) + 1;
                } else {
                    // A non-zero code shows the server message and leaves the list and pageIndex
                    // unchanged.
                    Toast.makeText(SPActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void init() {
        // Reads the stored login; getData dereferences dataBean, so this must run before any
        // request.
        dataBean = SPUtils.getLogin(this).getData();//得到dataBean
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        xListView.setRefreshTime();
        xListView.setPULL_LOAD_MORE_DELTA(60);
        xListView.setSCROLL_DURATION(400);
        xListView.setOFFSET_RADIO(3.0f);
        xListView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onLoadMore() {
                // Without more pages the footer is hidden and no request is made.
                if (hasMoreData) {
                    Log.e("load", "load");
                    getData();
                } else {
                    xListView.hideFooter();
                }
            }

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                pageIndex = 1;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                Log.e("onRefresh", "onRefresh");
                getData();
            }
        });
        adapter = new ShenpiAdapter(this, dataList);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position is offset by the list header
                bundle.putString("id", String.valueOf(dataList.get(position - 1).getApply_id()));
                intent.putExtras(bundle);
                intent.setClass(SPActivity.this, SPDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("spOnresume", "onResume");
        // Reloads from page 1 each time the activity comes to the front, which includes the first
        // start after onCreate and every return from SPDetailActivity.
        pageIndex = 1;
        getData();
    }

    /**
     * Wired through SPActivity_ViewBinding to the return icon.
     */
    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    public void updateList(List<MyManageInfo.DataBeanX.DataBean> list) {
        // Appends without clearing and must be called on the main thread, because it notifies the
        // adapter directly.
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
