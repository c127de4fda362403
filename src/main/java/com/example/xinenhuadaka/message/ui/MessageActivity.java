/*
 * Shows a paged list of push messages for the signed-in member, loaded from the server with
 * pull-to-refresh and load-more. The member comes from stored login data, or from a sign-in
 * request when none is stored, after which init and getData run. Each successful getData response
 * updates the footer, the state view and pageIndex, then posts the page to handler. Later, on the
 * main thread, the handler clears the list for page 1 and appends the page to tuiItems, the list
 * MessageAdapter draws. pageIndex and hasMoreData are shared by the pull listener, the response
 * callback and onResume.
 */
package com.example.xinenhuadaka.message.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.xinenhuadaka.adapter.MessageAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.TuilistInfo;
import com.example.xinenhuadaka.view.XListView;
import com.example.xinenhuadaka.work.ui.MySQActivity;
import com.example.xinenhuadaka.work.ui.SPActivity;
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

public class MessageActivity extends Activity {


    @BindView(R.id.xlist_campaign)
    XListView xListView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    /**
     * Decides whether onLoadMore requests another page. Each code-0 response resets it by
     * comparing the server total with the merged count.
     */
    private boolean hasMoreData = true;
    /**
     * Next page to request. Refresh and onResume reset it to 1, and each code-0 response sets it
     * to the server's current page plus one.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with MessageAdapter. It is changed only in handleMessage, so it changes
     * on the main thread after the response callback has finished.
     */
    ArrayList<TuilistInfo.DataBeanX.DataBean> tuiItems = new ArrayList<>();
    MessageAdapter adapter;
    /**
     * Login data whose member id is sent with every list request and added to opened URLs. It
     * stays null until a login is known.
     */
    private LoginInfo.DataBean dataBean;

    /**
     * Requests page pageIndex with a page size of "10", sending every parameter as a string.
     * dataBean must be non-null here. The Retrofit callbacks below run on the main thread, so they
     * can touch views directly.
     */
    public void getData() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<TuilistInfo> call = service.getTuilist(Constans.access_token(), "10", "" + pageIndex, "" + dataBean.getMember().getMember_id());
        Log.e("canshu", pageIndex + "  " + dataBean.getMember().getMember_id());
        call.enqueue(new Callback<TuilistInfo>() {
            @Override
            public void onFailure(Call<TuilistInfo> call, Throwable t) {

                Log.e("shibai", String.valueOf(t.getLocalizedMessage()));
                Log.e("shibai", String.valueOf(t.getMessage()));
                // On failure pageIndex and hasMoreData are left alone, so the next load-more asks
                // for the same page again.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                xListView.stopLoadMore();
                xListView.stopRefresh();

            }

            @Override
            public void onResponse(Call<TuilistInfo> call, Response<TuilistInfo> response) {
                // Any response first leaves the loading state, and the code-0 branch may then
                // switch to content or empty. A null body shows a "no data" toast and returns,
                // leaving the list, footer and pageIndex unchanged.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);

                TuilistInfo info = response.body();
                if (null == info) {
                    MyToastUtil.showToast(MessageActivity.this, "暂无数据");

                    return;

                }
                TuilistInfo.DataBeanX data = info.getData();
                // items is null when the response has no data object.
                List<TuilistInfo.DataBeanX.DataBean> items = data == null ? null : data.getData();
                Log.e("body", new Gson().toJson(info));


                // Code 0 is the only branch that updates the list. Any other code shows the
                // server's msg as a toast and leaves the list and pageIndex untouched.
                if (info.getCode() == 0) {

                    // An empty page shows a "no more" toast but still runs the footer check and
                    // posts the empty page. For page 1, that clears the list.
                    if (items.size() == 0) {

                        MyToastUtil.showToast(MessageActivity.this, "没有更多了");


                    }
                    multiStateView.setVisibility(View.VISIBLE);
                    llDefault.setVisibility(View.GONE);
                    // Content is shown only when the server reports page 1. The empty check below
                    // runs afterwards, so page 1 with total 0 ends in the empty state.
                    if (Integer.parseInt(data.getCurrent_page()) == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    int total = data.getTotal();

                    if (total == 0) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                    Log.e("getData", "total " + data.getTotal());
                    // The handler appends this page after this callback returns, and page 1 replaces
                    // the list, so the count after the merge is the old list (none for page 1) plus
                    // this page. With total 25, the page-3 response makes 25, so the footer hides.
                    if (data.getTotal() <= (pageIndex == 1 ? 0 : tuiItems.size()) + items.size()) {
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

                    // what carries the page that was requested, read before pageIndex is advanced
                    // below, so the handler knows whether to clear the list first.
                    Message msg = Message.obtain();
                    msg.what = pageIndex;
                    msg.obj = items;
                    handler.sendMessage(msg);

                    // Derived from the server's page number, not by incrementing. A response with
                    // current_page "2" makes the next request ask for page 3. parseInt throws if
                    // the value is not an integer.
                    pageIndex = Integer.parseInt(data.getCurrent_page()) + 1;


                } else {
                    Toast.makeText(MessageActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();

                }


            }
        });


    }


    /**
     * Created on the thread that builds the activity, so it handles messages on the main looper.
     * msg.obj is always the page list posted by getData.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {

            if (msg.what == 1) {
                //非加载更多的情况，比如刷新
                //请空数据
                tuiItems.clear();
            }
            //把获取到的数据放在listviews里面
            tuiItems.addAll((List<TuilistInfo.DataBeanX.DataBean>) msg.obj);

            //通知适配器改变
            adapter.notifyDataSetChanged();

        }
    };


    /**
     * Configures the pull list and its listeners and creates the adapter. It runs once, from
     * onCreate or after sign-in, and must run before any getData response reaches handler, which
     * calls the adapter. It fetches nothing itself.
     */
    public void init() {
        llDefault.setVisibility(View.GONE);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);

        xListView.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));

        xListView.setRefreshTime();

        xListView.setPULL_LOAD_MORE_DELTA(50);
        xListView.setSCROLL_DURATION(400);
        xListView.setOFFSET_RADIO(3f);
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so that its response replaces the list. The loading
                // state stays shown until the response arrives.
                pageIndex = 1;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();

            }


            @Override
            public void onLoadMore() {
                // Fetches pageIndex, which the previous response has already advanced. When
                // nothing is left it only hides the footer.
                if (hasMoreData) {

                    getData();

                } else {
                    xListView.hideFooter();
                }

            }

        });
        adapter = new MessageAdapter(MessageActivity.this, tuiItems);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list header takes position 0
                TuilistInfo.DataBeanX.DataBean item = tuiItems.get(position - 1);
                if (item.getTuitype() == 1) {

                    Intent intent = new Intent(MessageActivity.this, WebBrowserActivity.class);
                    String url = item.getUrl() + "&member_id=" + dataBean.getMember().getMember_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (item.getTuitype() == 4) {
                    Intent intent = new Intent(MessageActivity.this, SPActivity.class);
                    startActivity(intent);
                }


                if (item.getTuitype() == 6) {
                    Intent intent = new Intent(MessageActivity.this, MySQActivity.class);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this);
        // When no stored login data exists, the list is loaded only after sign-in succeeds, using
        // the stored phone and paw. "?" is sent when either is absent.
        dataBean = SPUtils.getLogin(this).getData();
        if (dataBean != null) {
            init();
        } else {
            // Reads the phone and paw saved under the "xinenhua" preferences.
            SharedPreferences preferences = getSharedPreferences("xinenhua", Context.MODE_PRIVATE);

            String account = preferences.getString("phone", "?");

            String paw = preferences.getString("paw", "?");
            signin(account, paw);

        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Every return to the foreground reloads page 1, which replaces the whole list. Without a
        // login yet, signin loads it once it has one.
        if (dataBean != null) {
            // onResume also follows onCreate, so this is where the first page is loaded when login
            // data is already stored.
            pageIndex = 1;
            getData();
        }
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // The back icon simply closes the screen.
                finish();
                break;
        }
    }

    //登录
    public void signin(String phone, String psw) {


        // Logs in with the given phone and password and stores the result in dataBean. A failed
        // request is only logged, so init never runs and the list stays unconfigured.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<LoginInfo> call = service.getLoginInfo(Constans.access_token(), phone, psw);
        Log.e("denglu", phone);
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {

                Log.e("denglu", String.valueOf(t.getMessage()));


            }

            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {

                LoginInfo body = response.body();

                dataBean = body == null ? null : body.getData();
                // init runs even without login data, so the list and adapter are set up in both
                // cases.
                init();
                if (dataBean != null) {
                    getData();
                } else {
                    // Without a login there is no member to load for, so refresh and load-more
                    // are turned off.
                    xListView.setPullRefreshEnable(false);
                    xListView.setPullLoadEnable(false);
                }


            }
        });


    }
}
