/*
 * Shows the signed-in member's sales as a paged, pull-to-refresh list whose rows can be switched
 * between two types with the goods and house icons. onCreate binds the views and calls init, which
 * reads the login, creates the loading dialog and hands off to initData to set up the list, wire
 * the adapter's contact and all-bills callbacks, and request page 1. getManagerMySales sends the
 * request. Its callback updates the footer and hasMoreData, advances page and posts the rows to
 * handler, which replaces list on page 1 and appends on later pages. Pull-to-refresh, type
 * switches and onRestart all reset page to 1 and request again.
 */
package com.example.xinenhuadaka.shopping.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.example.xinenhuadaka.adapter.SalesListAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.ManagerMySalesInfo;
import com.example.xinenhuadaka.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * //我卖出的
 */
public class SellActivity extends AppCompatActivity {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.list_collect)
    XListView listCollect;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    /**
     * Login data read once in init; its member id goes into every sales request.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Loading dialog, shown before each request and dismissed in every callback path.
     */
    private Dialog dialog;
    /**
     * Page size sent to the server as a string with each request.
     */
    private int list_rows = 10;
    /**
     * Number of the next page to request. It is reset to 1 to reload and incremented only after a
     * successful response with code 0, so a failed request retries the same page.
     */
    private int page = 1;
    /**
     * Recomputed from the server's total after each successful page; only onLoadMore reads it, to
     * choose between requesting and showing a toast.
     */
    private boolean hasMoreData = true;
    private SalesListAdapter salesListAdapter;
    /**
     * Sales type sent with each request and passed to the adapter: the goods icon selects 1 and
     * the house icon selects 2.
     */
    private int type = 1;
    /**
     * Backing list shared with salesListAdapter; only handler changes it, and the click callbacks
     * index into it by position.
     */
    private ArrayList<ManagerMySalesInfo.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Most recent phone dialog, kept so its cancel button and onRestart can dismiss it.
     */
    private Dialog dialogPhone;
    /**
     * Rows of the latest successful page before handler merges them into list.
     */
    private List<ManagerMySalesInfo.DataBeanX.DataBean> data;

    /**
     * dataBean must be read before the first request, since getManagerMySales takes the member
     * id from it.
     */
    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        dialog = DialogUtil.showDialog(this);
        initData();
    }

    /**
     * Runs once, from init, after dataBean and dialog exist; it configures the pull list, attaches
     * the adapter and its callbacks, and then loads page 1.
     */
    private void initData() {
        listCollect.setPullLoadEnable(true);
        listCollect.setPullRefreshEnable(true);
        //设置刷新的动画，默认是圆圈旋转的样式
        listCollect.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        //显示刷新的时间，默认不显示
        listCollect.setRefreshTime();
        //设置上拉时的距离，当滑动距离超过这个值，就会触发加载回调
        listCollect.setPULL_LOAD_MORE_DELTA(50);
        //设置回弹的动画
        listCollect.setSCROLL_DURATION(400);
        //设置滑动时候的比例
        listCollect.setOFFSET_RADIO(3.0f);

        listCollect.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the handler clear list before adding the new rows, rather than
                // appending to them.
                page = 1;
                dialog.show();
                getManagerMySales();
            }

            @Override
            public void onLoadMore() {
                // hasMoreData starts true, so the first pull-up always sends a request; afterwards
                // it follows the last successful response.
                if (hasMoreData) {
                    dialog.show();
                    getManagerMySales();
                } else {
                    MyToastUtil.showToast(SellActivity.this, "没有更多了");
                    listCollect.hideFooter();
                }
            }
        });
        // The adapter is given the same list instance that handler later clears and fills.
        salesListAdapter = new SalesListAdapter(this, list);
        salesListAdapter.setOnItemContactClickListener(new SalesListAdapter.OnItemContactClickListener() {
            @Override
            public void onClick(int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SellActivity.this);
                View view = LayoutInflater.from(SellActivity.this).inflate(R.layout.layout_pup_phone, null, false);
                builder.setView(view);
                // Not cancelable, so back and outside taps leave it open; it closes through its
                // cancel button, or through onRestart when the user returns from the dialer.
                builder.setCancelable(false);
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText("是否拨打" + list.get(position).getCustomer_phone() + "?");
                TextView tvHujiao = view.findViewById(R.id.tv_hujiao);
                TextView tvQuxiao = view.findViewById(R.id.tv_quxiao);
                tvQuxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPhone.dismiss();
                    }
                });
                tvHujiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + list.get(position).getCustomer_phone()));
                        // Without the CALL_PHONE grant this shows a toast and returns. ACTION_CALL
                        // is started only once the grant exists, and no permission request is made
                        // here.
                        if (ActivityCompat.checkSelfPermission(SellActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            MyToastUtil.showToast(SellActivity.this, "无电话权限 请去授权");
                            return;
                        }
                        startActivity(intent);
                    }
                });
                // show() both displays the dialog and returns it; storing it lets the cancel
                // listener and onRestart dismiss it.
                dialogPhone = builder.show();

            }
        });
        salesListAdapter.setOnItemAllBillsClickListener(new SalesListAdapter.OnItemAllBillsClickListener() {
            @Override
            public void onClick(int position) {
                MyToastUtil.showToast(SellActivity.this, "全部账单");
                Intent intent = new Intent(SellActivity.this, AllBillActivity.class);
                // AllBillActivity receives the row's house order id under the key house_order_id.
                intent.putExtra("house_order_id", list.get(position).getHouse_order_id());
                startActivity(intent);

            }
        });
        listCollect.setAdapter(salesListAdapter);
        // The first request goes out right after the adapter is attached, with page 1 and type 1.
        dialog.show();
        getManagerMySales();
    }

    /**
     * Requests page number page of type type for the member, with list_rows rows per page.
     * Retrofit delivers enqueue callbacks on the main thread, so the callbacks touch views, page
     * and hasMoreData directly.
     */
    public void getManagerMySales() {

        // A new Retrofit client and service are built on every call.
        Retrofit build = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = build.create(XEHInfoService.class);
        Call<ManagerMySalesInfo> call = service.getManagerMySales(
                Constans.access_token(),
                dataBean.getMember().getMember_id() + "",
                list_rows + "",
                page + "",
                type + "");
        Log.e("getManagerMySales", list_rows + " " + page + "   1");
        call.enqueue(new Callback<ManagerMySalesInfo>() {
            @Override
            public void onFailure(Call<ManagerMySalesInfo> call, Throwable t) {
                // On failure only the dialog and both pull indicators are reset; page and list
                // stay as they were.
                dialog.dismiss();
                listCollect.stopLoadMore();
                listCollect.stopRefresh();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<ManagerMySalesInfo> call, Response<ManagerMySalesInfo> response) {
                dialog.dismiss();
                ManagerMySalesInfo body = response.body();
                Log.e("getManagerMySales", new Gson().toJson(body));
                // Retrofit returns a null body for non-success HTTP codes, so this branch also
                // covers those responses.
                if (body == null) {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    return;
                }
                // Only code 0 is handled as success; any other code stops the indicators and shows
                // the server's msg.
                if (body.getCode() == 0) {
                    data = body.getData().getData();
                    // An empty first page swaps the list for the empty-state image and returns
                    // early. This happens before the indicators stop, page advances or the handler
                    // runs, so list keeps any rows it already held and page stays 1.
                    if (page == 1 && data.size() == 0) {
                        listCollect.setVisibility(View.GONE);
                        ivDefault.setVisibility(View.VISIBLE);
                        return;

                    } else {
                        listCollect.setVisibility(View.VISIBLE);
                        ivDefault.setVisibility(View.GONE);

                    }
                    // An empty later page still goes through the handler and still advances page.
                    if (data.size() == 0) {
                        MyToastUtil.showToast(SellActivity.this, "没有更多了");
                    }
                    // list.size() still counts the rows from before this page, because the handler
                    // merges them later, and page 1 replaces them. Example: total 8 and page 1
                    // returns 8 rows, so 8 > 0 + 8 is false and there is no more. Example:
                    // total 25, list holds 10, page 2 returns 10, so 25 > 20 and there is more.
                    if (body.getData().getTotal() > (page == 1 ? 0 : list.size()) + data.size()) {
                        hasMoreData = true;
                    } else {
                        hasMoreData = false;
                    }
                    // The footer follows hasMoreData and is hidden once the total has been
                    // reached.
                    if (hasMoreData) {
                        listCollect.showFooter();
                    } else {
                        listCollect.hideFooter();

                    }
                    listCollect.setRefreshTime();
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    Message msg = Message.obtain();
                    // The page number travels in what and is read before page++, so the handler
                    // can tell page 1 (replace) from later pages (append); sendMessage only queues
                    // it, so the merge runs after this callback returns.
                    msg.what = page;
                    msg.obj = data;
                    handler.sendMessage(msg);
                    // Advanced only here, so after a success page names the next page to fetch.
                    page++;
                } else {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    MyToastUtil.showToast(SellActivity.this, body.getMsg());
                }
            }
        });
    }

    /**
     * Built without a Looper argument while the activity is constructed on the main thread, so
     * messages are handled on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Log.e("getMycollectGoods", list.size() + "");
            // Page 1 replaces the shown rows and every other page is appended. Example: page 1
            // with 10 rows leaves 10, then page 2 with 10 rows leaves 20.
            if (msg.what == 1) {
                list.clear();
                list.addAll((ArrayList<ManagerMySalesInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "11111===" + list.size());
            } else {
                list.addAll((ArrayList<ManagerMySalesInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "00000====" + list.size());

            }
            // The adapter's change receives the current type after every merge.
            salesListAdapter.change(type);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        // bind must follow setContentView, so the views exist, and precede init, because initData
        // uses listCollect at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reloads page 1 each time the activity comes back into view, for example from AllBillActivity
     * or the dialer, and closes any phone dialog left open; dialog already exists because init ran
     * in onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        dialog.show();
        getManagerMySales();
        if (dialogPhone != null) {
            dialogPhone.dismiss();
        }
    }

    /**
     * Both type icons swap their images, reset to page 1 and reload, so the handler replaces list
     * with rows of the new type; hasMoreData is not reset here and is recomputed by the next
     * successful response.
     */
    @OnClick({R.id.iv_return, R.id.iv_goods, R.id.iv_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_goods:
                ivGoods.setImageDrawable(getResources().getDrawable(R.mipmap.goodsclick));
                ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.clickproperties));
                page = 1;
                type = 1;
                dialog.show();
                getManagerMySales();
                break;
            case R.id.iv_house:
                ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.housing));
                ivGoods.setImageDrawable(getResources().getDrawable(R.mipmap.commodity));
                page = 1;
                type = 2;
                dialog.show();
                getManagerMySales();
                break;
        }
    }
}
