/*
 * Shows the logged-in member's house orders as a paged list with three status tabs, loaded through
 * a Retrofit endpoint. A fetch sends page, list_rows and order_status and captures the page it
 * asked for. On success it posts the rows to handler, which replaces list for page 1 or appends
 * otherwise and then asks the adapter to redraw; page then moves to the next number. Tab clicks,
 * pull-to-refresh and a confirmed delete each reset page to 1 before fetching, while load-more
 * fetches only while hasMoreData holds. The shared loading dialog is shown before each request and
 * dismissed in its callbacks.
 */
package com.example.xinenhuadaka.order.ui;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.OrderHouseListAdapter;
import com.example.xinenhuadaka.entity.HouseMyOrderInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.shop.ui.HouseDetailsActivity;
import com.example.xinenhuadaka.shopping.ui.AllBillActivity;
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

public class OrderHouseActivity extends AppCompatActivity {

    /**
     * The request asks for list_rows items of page number page; page starts at 1 and goes up by
     * one after each successful response that is not an empty first page.
     */
    private int list_rows = 10;// 每页数据的数量
    private int page = 1;//当前页
    /**
     * Status sent with each fetch. The tab clicks set it to 1, 0 or 2, and its start value of 1 is
     * the value the iv_yishengxiao tab sets.
     */
    private int order_status = 1;
    private int flag = 1;
    /**
     * Read from the launching intent's "flag" extra; "1" opens on the status-0 tab instead of the
     * default.
     */
    private String flagStr = "";
    /**
     * Login data read from SPUtils; its member id is sent with every list and delete request.
     */
    private LoginInfo.DataBean dataBean;

    /**
     * Rows of the most recent successful page, before handler merges them into list.
     */
    private List<HouseMyOrderInfo.DataBeanX.DataBean> data;
    /**
     * dialog is the loading indicator shared by every request; dialogPhone holds the most recently
     * shown call dialog so its cancel button and onRestart can dismiss it.
     */
    private Dialog dialog, dialogPhone;
    /**
     * Rows the adapter was constructed with and that row clicks index into; in this class only
     * handler changes its contents.
     */
    private ArrayList<HouseMyOrderInfo.DataBeanX.DataBean> list = new ArrayList<>();

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_corporate_name)
    TextView tvCorporateName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_yishengxiao)
    ImageView ivYishengxiao;
    @BindView(R.id.iv_daishengxiao)
    ImageView ivDaishengxiao;
    @BindView(R.id.iv_yishixiao)
    ImageView ivYishixiao;
    @BindView(R.id.list_collect)
    XListView listCollect;
    @BindView(R.id.iv_default)
    ImageView ivDefault;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_house);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        // Binding must come before init, because initData uses listCollect and may call
        // performClick, which needs the bound click listener.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Starts true so the first load-more is allowed, then is recomputed from each successful
     * response that is not an empty first page by comparing the server total with the rows held.
     */
    private boolean hasMoreData = true;

    /**
     * dialog is created before initData because initData can start a fetch at once and shows it.
     */
    private void init() {
        flagStr = getIntent().getStringExtra("flag");
        dataBean = SPUtils.getLogin(this).getData();
        dialog = DialogUtil.showDialog(this);
        initData();
    }

    private void initData() {
        listCollect.setPullLoadEnable(true);
        listCollect.setPullRefreshEnable(true);
        listCollect.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        listCollect.setRefreshTime();
        listCollect.setPULL_LOAD_MORE_DELTA(50);
        listCollect.setSCROLL_DURATION(400);
        listCollect.setOFFSET_RADIO(3.0f);
        // Refresh forces page 1 so handler replaces list; load-more keeps the current page, which
        // the last success already advanced.
        listCollect.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {//刷新
                page = 1;
                dialog.show();
                getHouseMyOrder();
            }

            @Override
            public void onLoadMore() {//加载更多
                if (hasMoreData) {
                    dialog.show();
                    getHouseMyOrder();
                } else {
                    MyToastUtil.showToast(OrderHouseActivity.this, "没有更多了");
                    // No request is made here, so the footer is hidden directly rather than by a
                    // response callback.
                    listCollect.hideFooter();
                }
            }
        });
        // The adapter's three row buttons report the row position, which each listener uses
        // directly as an index into list.
        orderHouseListAdapter = new OrderHouseListAdapter(this, list);
        orderHouseListAdapter.setOnItemDeleteClickListener(new OrderHouseListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("setOnItemDeleteClick", "暂无删除订单功能");
                showTCDialog(position);
            }
        });
        orderHouseListAdapter.setOnItemAllBillsClickListener(new OrderHouseListAdapter.OnItemAllBillsClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("setOnItemDeleteClick", "暂无全部账单功能");
                Intent intent = new Intent(OrderHouseActivity.this, AllBillActivity.class);
                // The bill screen gets the row's house_order_id and a flag of 0 as extras.
                intent.putExtra("house_order_id", list.get(position).getHouse_order_id());
                intent.putExtra("flag", 0);
                startActivity(intent);
            }
        });
        orderHouseListAdapter.setOnItemCustomerServiceClickListener(new OrderHouseListAdapter.OnItemCustomerServiceClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("setOnItemDeleteClick", "暂无联系客服功能");
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(OrderHouseActivity.this);
                View inflate = LayoutInflater.from(OrderHouseActivity.this).inflate(R.layout.layout_pup_phone, null, false);
                alertDialog.setView(inflate);
                // Not cancelable, so it closes only through its cancel button or onRestart.
                alertDialog.setCancelable(false);
                TextView tvTitle = inflate.findViewById(R.id.tv_title);
                tvTitle.setText("联系客服");
                TextView tvContent = inflate.findViewById(R.id.tv_content);
                tvContent.setText("是否拨打" + list.get(position).getLink_phone() + "?");
                TextView tvHuJiao = inflate.findViewById(R.id.tv_hujiao);
                TextView tvQuXiao = inflate.findViewById(R.id.tv_quxiao);
                tvQuXiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at click time, and the field holds this dialog because
                        // it was the latest one shown.
                        dialogPhone.dismiss();
                    }
                });
                tvHuJiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_CALL needs the CALL_PHONE permission, and startActivity would
                        // throw SecurityException without it, so the permission is checked first;
                        // if it is missing the user gets a toast and the dialog stays open.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        //url:统一资源定位符
                        //uri:统一资源标示符（更广）
                        intent.setData(Uri.parse("tel:" + list.get(position).getLink_phone()));
                        //检查是否赋予权限
                        if (ActivityCompat.checkSelfPermission(OrderHouseActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //检查结果：未赋予权限
                            MyToastUtil.showToast(OrderHouseActivity.this, "无电话权限 请去授权");
                            return;
                        }
                        startActivity(intent);
                    }
                });
                // show() both displays and returns the dialog, which is kept so the cancel button
                // and onRestart can close it.
                dialogPhone = alertDialog.show();
            }
        });
        listCollect.setAdapter(orderHouseListAdapter);
        listCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions here run one ahead of indices in list, so the row at position 1 reads
                // list.get(0).
                Log.e("goodsid", "" + list.get(position - 1).getHouse_id());//房源id
                Intent intent = new Intent(OrderHouseActivity.this, HouseDetailsActivity.class);
                intent.putExtra("id", "" + list.get(position - 1).getHouse_id());
                startActivity(intent);
            }
        });

        Log.e("flagStr", "flag====" + flagStr);
        // performClick runs the bound onViewClicked for the status-0 tab, which sets the tab
        // images, page and order_status and then fetches. Otherwise the default status 1 is
        // fetched and the tab images are left unchanged.
        if ("1".equals(flagStr)) {//跳转过来 只显示带生效状态的订单
            order_status = 0;
            ivDaishengxiao.performClick();
        } else {
            dialog.show();
            getHouseMyOrder();
        }
    }

    /**
     * Confirmation dialog for deleting the order at position. Only the confirm button goes on, and
     * it leaves the loading dialog shown for both the delete and the reload that follows it.
     */
    public void showTCDialog(int position) {
        final Dialog dialogTC = new Dialog(OrderHouseActivity.this);
        dialogTC.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTC.setCanceledOnTouchOutside(false);
        // The transparent background lets only the custom layout show.
        dialogTC.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogTC.show();
        final Window window = dialogTC.getWindow();
        // The content view is set after show(), and the window is then sized to wrap its content
        // and centered.
        window.setContentView(R.layout.layout_dialog_tuichu);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tv1 = (TextView) window.findViewById(R.id.tv1);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) window.findViewById(R.id.tv_define);
        tv1.setText("是否删除此订单！！");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTC.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTC.dismiss();
                dialog.show();
                getHouseDelOrder(position);
            }
        });
    }

    private OrderHouseListAdapter orderHouseListAdapter;

    /**
     * Deletes the order at index i of list and, on success, reloads page 1 of the current status.
     * On code 0 the loading dialog stays up until the reload's response dismisses it; on any other
     * code, a null body or a failure it is dismissed here.
     */
    public void getHouseDelOrder(int i) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The order id is read from list when the call is built, before any reload can change
        // list.
        Call<MsgInfo> call = retrofit.create(XEHInfoService.class)
                .getHouseDelOrder(Constans.access_token(), "" + list.get(i).getHouse_order_id(), "" + dataBean.getMember().getMember_id());
        Log.e("getMycollectGoods", list_rows + " " + page + "   " + "1");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                Log.e("getGoodsList", new Gson().toJson(info));
                // non-2xx responses carry no body
                if (info == null) {
                    dialog.dismiss();
                    return;
                }
                // Code 0 is success. page is reset so the reload replaces list rather than
                // appending to it.
                if (info.getCode() == 0) {
                    page = 1;
                    getHouseMyOrder();
                } else {
                    dialog.dismiss();
                    MyToastUtil.showToast(OrderHouseActivity.this, info.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Fetches one page of orders for order_status and the member in dataBean, with list_rows and
     * page sent as strings. order_status is read when the call is built, so a later tab switch
     * affects only later requests.
     */
    public void getHouseMyOrder() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Call<HouseMyOrderInfo> call = retrofit.create(XEHInfoService.class)
                .getHouseMyOrder(Constans.access_token(), "" + list_rows, "" + page, "" + dataBean.getMember().getMember_id(), order_status);
        Log.e("getGoodsMyOrder", list_rows + " " + page + "   " + dataBean.getMember().getMember_id() + "  =====  10");
        // The page this request asks for: a tab switch or refresh may reset page before the
        // answer arrives.
        final int pageNum = page;
        call.enqueue(new Callback<HouseMyOrderInfo>() {
            @Override
            public void onResponse(Call<HouseMyOrderInfo> call, Response<HouseMyOrderInfo> response) {
                // The loading dialog is dismissed for every response, before the body is checked.
                dialog.dismiss();
                HouseMyOrderInfo info = response.body();
                Log.e("getGoodsList", new Gson().toJson(info));
                // non-2xx responses carry no body
                if (info == null) {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    return;
                }
                if (info.getCode() == 0) {
                    data = info.getData().getData();
                    // An empty first page swaps the list view for the ivDefault placeholder. This
                    // branch neither posts to handler nor advances page.
                    if (pageNum == 1 && data.size() == 0) {
                        listCollect.setVisibility(View.GONE);
                        ivDefault.setVisibility(View.VISIBLE);
                    } else {
                        listCollect.setVisibility(View.VISIBLE);
                        ivDefault.setVisibility(View.GONE);
                        // A later page that comes back empty still goes through the merge below
                        // and adds nothing.
                        if (data.size() == 0) {
                            MyToastUtil.showToast(OrderHouseActivity.this, "没有更多了");
                        }
                        // list.size() still holds the count before this page is merged, so this
                        // page is added to it. For example, with total 25 and 10 items held before
                        // the second page: 25 > 10 + 10, so more remains; the third page of 5
                        // gives 25 > 20 + 5, false, so there is no more. On page 1 the old rows
                        // are about to be replaced, so they count as none.
                        if (info.getData().getTotal() > (pageNum == 1 ? 0 : list.size()) + data.size()) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }
                        if (hasMoreData) {
                            listCollect.showFooter();
                        } else {
                            listCollect.hideFooter();
                        }
                        listCollect.setRefreshTime();
                        listCollect.stopLoadMore();
                        listCollect.stopRefresh();
                        // msg.what carries the page this answer belongs to, so the handler can
                        // tell the first page from later ones.
                        Message msg = Message.obtain();
                        msg.what = pageNum;
                        msg.obj = data;
                        handler.sendMessage(msg);
                        page = pageNum + 1;

                    }
                } else {
                    // A non-zero code stops both loading indicators and shows the server's
                    // message, leaving page and list unchanged.
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    MyToastUtil.showToast(OrderHouseActivity.this, info.getMsg());
                }
            }

            @Override
            public void onFailure(Call<HouseMyOrderInfo> call, Throwable t) {
                dialog.dismiss();
                listCollect.stopLoadMore();
                listCollect.stopRefresh();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Created on the main thread with that thread's looper, so list and the adapter are changed
     * there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Log.e("getMycollectGoods", list.size() + "");
            // Page 1 replaces list, so a refresh, a tab switch or a delete reload drops the old
            // rows; later pages are appended.
            if (msg.what == 1) {
                list.clear();
                list.addAll((ArrayList<HouseMyOrderInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "11111===" + list.size() + "   flag==" + order_status);
            } else {
                list.addAll((ArrayList<HouseMyOrderInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "00000====" + list.size() + "    flag===" + order_status);
            }
            // The current order_status is handed to the adapter along with the redraw.
            orderHouseListAdapter.refresh(order_status);
        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen; back then leads to MainActivity rather than
        // to whatever launched this one.
        super.onBackPressed();
        Log.e("intent", "首页");
        Intent intent = new Intent(OrderHouseActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back after being stopped, for example after the
        // call screen, so a call dialog left open is closed.
        if (dialogPhone != null)
            dialogPhone.dismiss();
    }

    /**
     * Each tab click marks one of the three images as selected. It resets page to 1 so handler
     * replaces list, sets order_status to 1, 0 or 2, and fetches.
     */
    @OnClick({R.id.iv_return, R.id.iv_yishengxiao, R.id.iv_daishengxiao, R.id.iv_yishixiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Behaves the same as back: it opens MainActivity and finishes this screen.
            case R.id.iv_return:
                Log.e("intent", "首页");
                Intent intent = new Intent(OrderHouseActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_yishengxiao:
                dialog.show();
                ivYishengxiao.setImageDrawable(getResources().getDrawable(R.mipmap.executed_pitch));
                ivDaishengxiao.setImageDrawable(getResources().getDrawable(R.mipmap.effective_unselected));
                ivYishixiao.setImageDrawable(getResources().getDrawable(R.mipmap.came_unselected));
                page = 1;
                order_status = 1;
                getHouseMyOrder();
                break;
            case R.id.iv_daishengxiao:
                dialog.show();
                ivYishengxiao.setImageDrawable(getResources().getDrawable(R.mipmap.executed_unselected));
                ivDaishengxiao.setImageDrawable(getResources().getDrawable(R.mipmap.effective_pick));
                ivYishixiao.setImageDrawable(getResources().getDrawable(R.mipmap.came_unselected));
                page = 1;
                order_status = 0;
                getHouseMyOrder();
                break;
            case R.id.iv_yishixiao:
                dialog.show();
                ivYishengxiao.setImageDrawable(getResources().getDrawable(R.mipmap.executed_unselected));
                ivDaishengxiao.setImageDrawable(getResources().getDrawable(R.mipmap.effective_unselected));
                ivYishixiao.setImageDrawable(getResources().getDrawable(R.mipmap.came_pick));
                page = 1;
                order_status = 2;
                getHouseMyOrder();
                break;
        }
    }
}
