/*
 * Shows the signed-in member's product orders in a pull-to-refresh list split into two tabs,
 * pay_status 10 and 20. Every fetch goes through getGoodsMyOrder, which asks for page `page` of
 * list_rows rows for the current pay_status and posts the rows to handler with the page number as
 * msg.what. The handler replaces list on page 1 and appends otherwise, then refreshes the adapter.
 * page, pay_status, hasMoreData and list are shared state: tab taps, pull refresh, restart and a
 * successful delete reset page to 1 first, load-more reuses it, and only a successful answer
 * advances it. Row buttons open payment, a call dialog or a delete confirmation.
 */
package com.example.xinenhuadaka.order.ui;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import com.example.xinenhuadaka.adapter.OrderGoodsListAdapter;
import com.example.xinenhuadaka.adapter.OrderHouseListAdapter;
import com.example.xinenhuadaka.entity.GoodsMyOrderInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.shop.ui.CommodityDetailsActivity;
import com.example.xinenhuadaka.shop.ui.HouseDetailsActivity;
import com.example.xinenhuadaka.shop.ui.PaymentModeActivity;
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

public class OrderGoodsActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_corporate_name)
    TextView tvCorporateName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_weifu)
    ImageView ivWeifu;
    @BindView(R.id.iv_yifu)
    ImageView ivYifu;
    @BindView(R.id.list_collect)
    XListView listCollect;
    @BindView(R.id.iv_default)
    ImageView ivDefault;

    /**
     * Rows of the last successful answer, kept until the next one.
     */
    private List<GoodsMyOrderInfo.DataBeanX.DataBean> data;
    private LoginInfo.DataBean dataBean;
    /**
     * dialog is the shared loading indicator, shown before each request and dismissed in its
     * callbacks; dialogPhone is the current call-confirmation dialog, kept so its buttons and
     * onRestart can close it.
     */
    private Dialog dialog, dialogPhone;

    /**
     * Rows per page, sent with each order request.
     */
    private int list_rows = 10;
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    /**
     * Set from the total reported by the last answer and checked by load-more before it sends a
     * request.
     */
    private boolean hasMoreData = true;
    /**
     * Payment filter sent to the server: 10 for the iv_weifu tab, 20 for the iv_yifu tab.
     */
    private int pay_status = 10;
    /**
     * Only read, by the row click: 0 opens commodity details, anything else house details.
     */
    private int flag = 0;
    /**
     * Backing list of the adapter; the handler and the row callbacks index into it.
     */
    private ArrayList<GoodsMyOrderInfo.DataBeanX.DataBean> list = new ArrayList<>();
    private OrderGoodsListAdapter orderGoodsListAdapter;

    /**
     * "1" marks arrival after a successful payment, which starts on the 20 tab and makes back open
     * MainActivity.
     */
    private String flagStr = "";//是否是付款成功后过来的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        // Binding must come before init, which uses listCollect and calls performClick on ivYifu.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        flagStr = this.getIntent().getStringExtra("flag");
        dataBean = SPUtils.getLogin(this).getData();
        // Created once and reused by every request in this activity.
        dialog = DialogUtil.showDialog(this);
        Log.e("flagStr", "flag====" + flagStr);
        initData();
    }

    private void initData() {
        listCollect.setPullLoadEnable(true);
        listCollect.setPullRefreshEnable(true);
        listCollect.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        listCollect.setRefreshTime();
        listCollect.setPULL_LOAD_MORE_DELTA(50);//拉起偏差大小
        listCollect.setSCROLL_DURATION(400);
        listCollect.setOFFSET_RADIO(3.0f);
        listCollect.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // hasMoreData is false until an answer reports more rows than are loaded, so
                // load-more only sends a request when the server said another page exists.
                if (hasMoreData) {
                    Log.e("getGoodsList", "onLoadMore");
                    dialog.show();
                    getGoodsMyOrder();
                } else {
                    MyToastUtil.showToast(OrderGoodsActivity.this, "没有更多了");
                    listCollect.hideFooter();
                }
            }

            @Override
            public void onRefresh() {
                Log.e("getGoodsList", "onRefresh");
                // Refresh restarts at page 1 so the answer replaces list instead of appending to
                // it.
                page = 1;
                dialog.show();
                getGoodsMyOrder();
            }
        });

        orderGoodsListAdapter = new OrderGoodsListAdapter(OrderGoodsActivity.this, list);
        orderGoodsListAdapter.setOnItemDeleteClickListener(new OrderGoodsListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("itemclick", "暂无删除订单功能");
                showTCDialog(position);
            }
        });
        orderGoodsListAdapter.setOnItemPaymentClickListener(new OrderGoodsListAdapter.OnItemPaymentClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("itemclick", "暂无付款功能");

                Intent intent = new Intent(OrderGoodsActivity.this, PaymentModeActivity.class);
                // The order number travels under the key "order_sn", with the order total under
                // "price".
                intent.putExtra("order_sn", list.get(position).getOrder_no());
                intent.putExtra("price", list.get(position).getTotal_price());//订单金额
                startActivity(intent);
            }
        });
        orderGoodsListAdapter.setOnItemCustomerServiceClickListener(new OrderHouseListAdapter.OnItemCustomerServiceClickListener() {
            @Override
            public void onClick(int position) {
                Log.e("itemclick", "暂无联系客服功能");

                AlertDialog.Builder builder = new AlertDialog.Builder(OrderGoodsActivity.this);
                View dialogView = LayoutInflater.from(OrderGoodsActivity.this).inflate(R.layout.layout_pup_phone, null, false);
                builder.setView(dialogView);
                builder.setCancelable(false);

                TextView tv_title = dialogView.findViewById(R.id.tv_title);//标题
                tv_title.setText("联系客服");

                TextView tv_content = dialogView.findViewById(R.id.tv_content);//内容
                // The number shown is the one dialed on confirm.
                tv_content.setText("是否拨打" + list.get(position).getLink_phone() + "?");

                //拨打电话
                TextView tv_hujiao = dialogView.findViewById(R.id.tv_hujiao);
                //取消
                TextView tv_quxiao = dialogView.findViewById(R.id.tv_quxiao);
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialogPhone is the dialog returned by builder.show() further down, so it
                        // is set by the time this button can be tapped.
                        dialogPhone.dismiss();
                    }
                });

                tv_hujiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent dialIntent = new Intent(Intent.ACTION_CALL);//意图直接拨打电话
                        dialIntent.setData(Uri.parse("tel:" + list.get(position).getLink_phone()));//赋值
                        // Without the CALL_PHONE grant, starting ACTION_CALL throws a
                        // SecurityException, so a toast is shown and nothing else happens; no
                        // permission request is made here.
                        if (ActivityCompat.checkSelfPermission(OrderGoodsActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            //先判断有没有权限
                            MyToastUtil.showToast(OrderGoodsActivity.this, "无电话权限 请去授权");
                            return;
                        } else {
                            startActivity(dialIntent);
                        }

                    }
                });
                dialogPhone = builder.show();
            }
        });

        listCollect.setAdapter(orderGoodsListAdapter);
        listCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions are shifted by one before indexing list, so position 3 reads
                // list.get(2); this relies on exactly one row ahead of the data.
                Log.e("goodsid", list.get(position - 1).getGoods_id() + "");

                Intent intent;
                if (flag == 0) {//商品
                    intent = new Intent(OrderGoodsActivity.this, CommodityDetailsActivity.class);
                } else {//民宿
                    intent = new Intent(OrderGoodsActivity.this, HouseDetailsActivity.class);
                }
                intent.putExtra("id", list.get(position - 1).getGoods_id() + "");
                startActivity(intent);

            }
        });

        if ("1".equals(flagStr)) {//付款成功
            pay_status = 20;
            // performClick runs onViewClicked for iv_yifu, which swaps the tab images, resets
            // page, sets pay_status 20 again and fetches, so this branch needs no fetch of its
            // own.
            ivYifu.performClick();
        } else {
            dialog.show();
            getGoodsMyOrder();
        }
    }


    /**
     * Builds a Retrofit service on each call and enqueues the request; Retrofit runs the callbacks
     * on the Android main thread, so they can touch views and shared fields directly.
     */
    public void getGoodsMyOrder() {
        XEHInfoService service = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(XEHInfoService.class);

        Call<GoodsMyOrderInfo> call = service.getGoodsMyOrder(Constans.access_token(), list_rows + "", page + "", dataBean.getMember().getMember_id() + "", pay_status);
        Log.e("getGoodsMyOrder", list_rows + " " + page + "   " + dataBean.getMember().getMember_id() + "  =====  " + 10);
        // The page this request asks for: a tab switch or refresh may reset page before the
        // answer arrives.
        final int pageNum = page;
        // Each outcome dismisses the loading dialog and stops the list's refresh and load-more
        // animations, except that an empty first page stops neither animation.
        call.enqueue(new Callback<GoodsMyOrderInfo>() {
            @Override
            public void onFailure(Call<GoodsMyOrderInfo> call, Throwable t) {
                dialog.dismiss();
                listCollect.stopLoadMore();
                listCollect.stopRefresh();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<GoodsMyOrderInfo> call, Response<GoodsMyOrderInfo> response) {
                dialog.dismiss();
                GoodsMyOrderInfo info = response.body();
                Log.e("getGoodsList", new Gson().toJson(info));
                // non-2xx responses carry no body
                if (info == null) {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    return;
                }
                if (info.getCode() == 0) {
                    data = info.getData().getData();
                    // An empty first page means no orders at all, so the list is hidden and the
                    // placeholder image shown; the handler is not reached, so list keeps its
                    // previous rows.
                    if (pageNum == 1 && data.size() == 0) {//暂无数据
                        listCollect.setVisibility(View.GONE);
                        ivDefault.setVisibility(View.VISIBLE);
                    } else {
                        listCollect.setVisibility(View.VISIBLE);
                        ivDefault.setVisibility(View.GONE);
                        if (data.size() == 0) {
                            // A later page that comes back empty still goes through the handler,
                            // which appends nothing.
                            MyToastUtil.showToast(OrderGoodsActivity.this, "没有更多了");
                        }


                        //判断是否有更多数据
                        // list does not hold this page yet; on page 1 the old rows are about to be
                        // replaced, so they count as none.
                        if (info.getData().getTotal() > (pageNum == 1 ? 0 : list.size()) + data.size()) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }


                        //显示是否到底
                        if (hasMoreData) {
                            listCollect.showFooter();
                        } else {
                            listCollect.hideFooter();
                        }
                        listCollect.setRefreshTime();
                        listCollect.stopLoadMore();
                        listCollect.stopRefresh();

                        // msg.what carries the page this answer belongs to, which is how the
                        // handler tells page 1 from later pages.
                        Message msg = Message.obtain();
                        msg.what = pageNum;
                        msg.obj = data;
                        handler.sendMessage(msg);

                        // Advances from the page this answer belongs to, so an answer for page 1
                        // sets page to 2 for the next load-more.
                        page = pageNum + 1;
                    }
                } else {//提示消息
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    // A non-zero code shows the server's message and leaves list and page
                    // unchanged.
                    MyToastUtil.showToast(OrderGoodsActivity.this, info.getMsg());
                }
            }
        });
    }


    /**
     * Deletes the order at position in list by its goods_order_id. The loading dialog is shown by
     * the caller; on success it stays up through the reload of page 1, whose callbacks dismiss it,
     * and every other outcome dismisses it here.
     */
    public void getGoodsDelOrder(int position) {
        XEHInfoService service = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(XEHInfoService.class);

        Call<MsgInfo> call = service.getGoodsDelOrder(Constans.access_token(), list.get(position).getGoods_order_id() + "", dataBean.getMember().getMember_id() + "");
        Log.e("getMycollectGoods", list_rows + " " + page + "   " + 1);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                Log.e("getGoodsList", new Gson().toJson(info));
                // non-2xx responses carry no body
                if (info == null) {
                    dialog.dismiss();
                    return;
                }
                if (info.getCode() == 0) {
                    // Reloading from page 1 replaces list, so the deleted row disappears and
                    // positions line up with the server again.
                    page = 1;
                    getGoodsMyOrder();
                } else {//提示消息
                    dialog.dismiss();
                    MyToastUtil.showToast(OrderGoodsActivity.this, info.getMsg());
                }
            }
        });
    }


    /**
     * Created on the main thread in a field initializer, so it is tied to the main looper and runs
     * messages after the current callback returns.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Log.e("getMycollectGoods", "" + list.size());
            //第一页时替换原有数据，否则追加
            if (msg.what == 1) {
                list.clear();
                list.addAll((ArrayList<GoodsMyOrderInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "11111===" + list.size() + "   flag==" + pay_status);
            } else {
                list.addAll((ArrayList<GoodsMyOrderInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "00000====" + list.size() + "    flag===" + pay_status);
            }

            // The adapter is told the current tab so it can render rows for that payment status.
            orderGoodsListAdapter.refresh(pay_status);
        }
    };

    @OnClick({R.id.iv_return, R.id.iv_weifu, R.id.iv_yifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // After a payment the back arrow opens MainActivity rather than finishing.
                if ("1".equals(flagStr)) {//付款成功
                    this.startActivity(new Intent(this, MainActivity.class));
                } else {
                    finish();
                }
                break;
            // Each tab tap marks itself selected, resets page to 1 so the answer replaces list,
            // sets its pay_status and fetches.
            case R.id.iv_weifu:
                dialog.show();
                ivWeifu.setImageDrawable(this.getResources().getDrawable(R.mipmap.daifukkedianji));
                ivYifu.setImageDrawable(this.getResources().getDrawable(R.mipmap.yifukbukedianj));
                page = 1;
                pay_status = 10;
                getGoodsMyOrder();
                break;
            case R.id.iv_yifu:
                dialog.show();
                ivYifu.setImageDrawable(this.getResources().getDrawable(R.mipmap.yifukkedianji));
                ivWeifu.setImageDrawable(this.getResources().getDrawable(R.mipmap.bukedianji));
                page = 1;
                pay_status = 20;
                getGoodsMyOrder();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if ("1".equals(flagStr)) {//付款成功
            this.startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }

    /**
     * Coming back from another screen, such as payment or the dialer, reloads page 1 of the
     * current tab and closes any call dialog left open.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        dialog.show();
        getGoodsMyOrder();
        if (dialogPhone != null) {
            dialogPhone.dismiss();
        }
    }

    /**
     * Asks for confirmation before deleting the order at position; confirm closes this dialog,
     * shows the loading dialog and calls getGoodsDelOrder with the same position.
     */
    public void showTCDialog(final int position) {
        final Dialog dialogTC = new Dialog(this);
//去掉标题栏
        dialogTC.requestWindowFeature(Window.FEATURE_NO_TITLE);
//设置触摸屏幕处不销毁
        dialogTC.setCanceledOnTouchOutside(false);

        // A transparent window background lets the custom layout draw its own shape.
        dialogTC.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogTC.show();
//设置window内容
        Window window = dialogTC.getWindow();
        // The content view and size are set on the window after show(), which replaces the
        // dialog's default content with the confirmation layout.
        window.setContentView(R.layout.layout_dialog_tuichu);
//设置窗口宽高
        window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tv1 = (TextView) window.findViewById(R.id.tv1);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) window.findViewById(R.id.tv_define);
        tv1.setText("是否删除此订单！！");
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTC.dismiss();
            }
        });
        //确定
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTC.dismiss();
                dialog.show();
                getGoodsDelOrder(position);

            }
        });


    }
}
