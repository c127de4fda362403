/*
 * Shows a paged, pull-to-refresh list of one member's orders, either goods orders (type 1) or
 * house orders (type 2), and lets the user pay an order on the customer's behalf, change its
 * price, change a house order's deposit, payment way, term and start date, or phone the customer.
 * getManagerAccountList asks for one page and posts the rows to handler, which replaces or appends
 * the shared list and tells the adapter to redraw. Every edit or payment request, on a success
 * code, sets page back to 1 and reloads, so the list always reflects the server. The shared
 * progress dialog is shown before each request and dismissed by whichever callback ends the chain.
 */
package com.example.xinenhuadaka.shopping.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.ObligationGoodsListAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.ManagerAccountListInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.view.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ObligationActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.list_collect)
    XListView listCollect;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    private LoginInfo.DataBean dataBean;
    /**
     * Page size sent as the rows parameter of every list request.
     */
    private int list_rows = 10;
    /**
     * Next page to ask for, 1-based; it only advances after a successful list response, and any
     * reset to 1 makes the next result replace the list rather than extend it.
     */
    private int page = 1;
    /**
     * Set from each list response and checked by onLoadMore; it starts true so the first load-more
     * can go to the server.
     */
    private boolean hasMoreData = true;
    /**
     * Shared progress dialog built in init; every request path shows it first and relies on a
     * callback to dismiss it.
     */
    private Dialog dialog;
    /**
     * 1 for goods orders and 2 for house orders; it picks the list filter, the adapter mode, which
     * price field is shown, which edit endpoint runs and what an item click does.
     */
    private int type = 1;
    private AlertDialog.Builder builder;
    private AlertDialog.Builder builderWay;
    /**
     * Holds whichever edit dialog was shown last, price or payment way, so cancel buttons and
     * success callbacks can close it without knowing which one is open.
     */
    private AlertDialog dialog_price;
    private TextView tv_cancel;
    private TextView tv_define;
    private TextView tv_price;
    private EditText et_price;
    private TextView tv_cancel_way;
    private TextView tv_define_way;
    private TextView tv_payment1, tv_term2, tv_payment2, tv_payment3, tv_term1;
    private TextView tv_term3;
    private TextView tv4;
    private TextView tv_date;
    /**
     * Payment way picked in the way dialog, 1 to 3, sent as a string.
     */
    private int payment;
    private EditText et_price_way;
    /**
     * Term picked in the way dialog, 6, 12 or 24, sent as contract_life.
     */
    private int term;
    /**
     * Last call-confirmation dialog; kept so its cancel button and onRestart can dismiss it.
     */
    private Dialog dialogPhone;
    private ObligationGoodsListAdapter obligationGoodsListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obligation);
        // Binding must happen before init, because initData configures listCollect and the adapter
        // callbacks use the bound views.
        ButterKnife.bind(this);

        //透明状态栏并将状态栏置白
        MyStatusBarUtil.setChangeStatusBarColor(this, Color.TRANSPARENT, R.color.colorWhite);
        init();
    }

    /**
     * Runs when the user comes back, for example from the dialer or the bill screen, and reloads
     * page 1 of the current type so the list replaces what was shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        dialog.show();
        getManagerAccountList();
        //tel,返回重置状态值
        if (null != dialogPhone) {
            dialogPhone.dismiss();
        }
    }

    private void init() {
        // The stored login supplies the member id that every request sends, so this screen expects
        // a saved login to exist.
        dataBean = SPUtils.getLogin(this).getData();
        // The progress dialog has to exist before initData, which shows it for the first load.
        dialog = DialogUtil.showDialog(this);
        initData();
    }

    /**
     * Rows from the most recent successful list response; they are handed to handler as the
     * message object.
     */
    private List<ManagerAccountListInfo.DataBeanX.DataBean> data;

    /**
     * Configures the pull-to-refresh list, wires the adapter's four item callbacks, then starts
     * the first load of page 1.
     */
    private void initData() {
        listCollect.setPullLoadEnable(true);
        listCollect.setPullRefreshEnable(true);
        listCollect.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        listCollect.setRefreshTime();
        listCollect.setPULL_LOAD_MORE_DELTA(50);
        listCollect.setSCROLL_DURATION(400);
        listCollect.setOFFSET_RADIO(3.0f);
        listCollect.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // page already points one past the last page loaded, so this call fetches the next
                // page and handler appends it.
                if (hasMoreData) {
                    dialog.show();
                    getManagerAccountList();
                } else {
                    MyToastUtil.showToast(ObligationActivity.this, "没有更多了");
                    listCollect.hideFooter();
                }
            }

            @Override
            public void onRefresh() {
                // Resetting page to 1 makes handler clear the list and refill it from the
                // response.
                page = 1;
                dialog.show();
                getManagerAccountList();
            }
        });
        // The adapter gets the same list field that handler clears and refills, so change(type) is
        // what makes new rows appear.
        obligationGoodsListAdapter = new ObligationGoodsListAdapter(ObligationActivity.this, list);
        obligationGoodsListAdapter.setOnItemObligationClickListener(new ObligationGoodsListAdapter.OnItemObligationClickListener() {
            @Override
            public void onClick(int pos) {
                // For goods the click asks to confirm paying on the customer's behalf; for house
                // orders it opens the bill screen for that row's house order id.
                if (type == 1) {
                    //对商品订单进行代付款操作
                    showTCDialog(pos);
                } else {
                    //对房屋订单付款详情进行查看
                    Intent intent = new Intent(ObligationActivity.this, AllBillActivity.class);
                    intent.putExtra("house_order_id", list.get(pos).getHouse_order_id());
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            }
        });

        //订单价格修改
        obligationGoodsListAdapter.setOnItemModifyClickListener(new ObligationGoodsListAdapter.OnItemModifyClickListener() {
            @Override
            public void onClick(int pos) {
                dialogueBox(pos);
            }
        });

        //订单联系
        obligationGoodsListAdapter.setOnItemContactClickListener(new ObligationGoodsListAdapter.OnItemContactClickListener() {
            @Override
            public void onClick(int pos) {
                //对订单进行联系
                AlertDialog.Builder builder = new AlertDialog.Builder(ObligationActivity.this);
                View view = LayoutInflater.from(ObligationActivity.this).inflate(R.layout.layout_pup_phone, null, false);
                builder.setView(view);
                builder.setCancelable(false);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                textView.setText("是否拨打" + list.get(pos).getCustomer_phone() + "?");
                TextView tvHujiao = (TextView) view.findViewById(R.id.tv_hujiao);
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_quxiao);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPhone.dismiss();
                    }
                });
                tvHujiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data_uri = Uri.parse("tel:" + list.get(pos).getCustomer_phone());
                        intent.setData(data_uri);
                        // The permission is only checked here, not requested; without CALL_PHONE
                        // the user sees a toast and no call starts.
                        if (ActivityCompat.checkSelfPermission(ObligationActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            MyToastUtil.showToast(ObligationActivity.this, "无电话权限 请去授权");
                            return;
                        }
                        startActivity(intent);
                    }
                });
                // show() creates and displays the dialog in one step; the result is stored before
                // any button in it can be tapped, which the cancel handler depends on.
                dialogPhone = builder.show();
            }
        });
        obligationGoodsListAdapter.setOnItemWayClickListener(new ObligationGoodsListAdapter.OnItemWayClickListener() {
            @Override
            public void onClick(int pos) {
                dialogueWay(pos);
            }
        });

        listCollect.setAdapter(obligationGoodsListAdapter);
        dialog.show();
        // First load; page is still 1, so the response fills an empty list.
        getManagerAccountList();
    }

    //弹出框
    public void dialogueBox(int pos) {
        builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.layout_pup_price_revision, null, false);
        builder.setView(view);
        builder.setCancelable(false);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_define = (TextView) view.findViewById(R.id.tv_define);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        et_price = (EditText) view.findViewById(R.id.et_price);
        if (type == 1) {
            tv_price.setText("￥" + list.get(pos).getTotal_price());
        } else {
            tv_price.setText("￥" + list.get(pos).getPrice());
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_price.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(et_price.getText().toString()) || et_price.getText() == null) {
                    Toast.makeText(ObligationActivity.this, "请输入价格", Toast.LENGTH_SHORT).show();
                } else {
                    // The current type picks the goods or house price endpoint; this dialog stays
                    // open and is only closed by the success callback through dialog_price.
                    if (type == 1) {
                        //商品
                        dialog.show();
                        getManagerEditGoodsOrderInfo(pos, et_price.getText().toString());
                    } else {
                        //房屋
                        dialog.show();
                        getManagerEditHouseOrderInfo(pos, et_price.getText().toString());
                    }
                }
            }
        });
        // Stored in dialog_price so the cancel button and the request callbacks can close it.
        dialog_price = builder.show();

    }

    //弹出框
    public void dialogueWay(int pos) {
        builderWay = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.layout_pup_mode_revision, null, false);
        builderWay.setView(view);
        builderWay.setCancelable(false);
        tv_cancel_way = (TextView) view.findViewById(R.id.tv_cancel);
        tv_payment1 = (TextView) view.findViewById(R.id.tv_payment1);
        tv_payment2 = (TextView) view.findViewById(R.id.tv_payment2);
        tv_payment3 = (TextView) view.findViewById(R.id.tv_payment3);
        tv_cancel_way = (TextView) view.findViewById(R.id.tv_cancel);
        tv_term1 = (TextView) view.findViewById(R.id.tv_term1);
        tv_term2 = (TextView) view.findViewById(R.id.tv_term2);
        tv_term3 = (TextView) view.findViewById(R.id.tv_term3);
        tv4 = view.findViewById(R.id.tv4);
        tv_date = view.findViewById(R.id.tv_date);
        et_price_way = view.findViewById(R.id.et_price);
        tv_define_way = (TextView) view.findViewById(R.id.tv_define);
        //合同周期为0时选中默认项，否则回显订单已有的押金、日期、周期和支付方式
        if (list.get(pos).getContract_life() == 0) {
            tv_payment1.setSelected(true);
            tv_term1.setSelected(true);
            payment = 1;
            term = 6;
        } else {
            // Existing orders are prefilled so that confirming without changes sends back the
            // stored deposit and begin date.
            et_price_way.setText(list.get(pos).getDeposit());
            tv_date.setText(list.get(pos).getBegin_date());
            if (list.get(pos).getContract_life() == 6) {
                tv_term1.setSelected(true);
                term = 6;
            } else if (list.get(pos).getContract_life() == 12) {
                tv_term2.setSelected(true);
                term = 12;
            } else if (list.get(pos).getContract_life() == 24) {
                tv_term3.setSelected(true);
                term = 24;
            }

            if (list.get(pos).getHouse_order_pay_type() == 1) {
                tv_payment1.setSelected(true);
                payment = 1;
            } else if (list.get(pos).getHouse_order_pay_type() == 2) {
                tv_payment2.setSelected(true);
                payment = 2;
            } else if (list.get(pos).getHouse_order_pay_type() == 3) {
                tv_payment3.setSelected(true);
                payment = 3;
            }
        }
        // The three payment views behave like a radio group: each click selects itself, clears the
        // other two and records its value in payment.
        tv_payment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_payment1.setSelected(true);
                tv_payment2.setSelected(false);
                tv_payment3.setSelected(false);
                payment = 1;
            }
        });
        tv_payment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_payment1.setSelected(false);
                tv_payment2.setSelected(true);
                tv_payment3.setSelected(false);
                payment = 2;
            }
        });
        tv_payment3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_payment1.setSelected(false);
                tv_payment2.setSelected(false);
                tv_payment3.setSelected(true);
                payment = 3;
            }
        });
        // Same radio-group pattern for the term, recording 6, 12 or 24 in term.
        tv_term1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_term1.setSelected(true);
                tv_term2.setSelected(false);
                tv_term3.setSelected(false);
                term = 6;
            }
        });
        tv_term2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_term1.setSelected(false);
                tv_term2.setSelected(true);
                tv_term3.setSelected(false);
                term = 12;
            }
        });
        tv_term3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_term1.setSelected(false);
                tv_term2.setSelected(false);
                tv_term3.setSelected(true);
                term = 24;
            }
        });
        tv_cancel_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_price.dismiss();
            }
        });
        // Opens a date picker with only year, month and day columns, starting at today; the chosen
        // date is formatted by getTime and written into tv_date, which confirm sends as
        // begin_date.
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("begin", "onTimeSelect  ");
                TimePickerView pvTime = new TimePickerBuilder(ObligationActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Log.e("begin", "onTimeSelect  " + getTime(date));
                        tv_date.setText(getTime(date));
                    }
                }).isDialog(true).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Confirm needs a non-empty deposit and a date that no longer equals the placeholder
        // literal checked below; payment and term go as decimal strings, so payment 2 and term 12
        // are sent as "2" and "12".
        tv_define_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(et_price_way.getText().toString()) || et_price_way.getText() == null) {
                    Toast.makeText(ObligationActivity.this, "请输入价格", Toast.LENGTH_SHORT).show();
                } else {
                    if ("请选择".equals(tv_date.getText().toString())) {
                        Toast.makeText(ObligationActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.show();
                        getManagerEditHouseOrderInfo(pos, et_price_way.getText().toString(), payment + "", term + "",
                                tv_date.getText().toString());
                    }

                }

            }
        });
        // Shares dialog_price with the price dialog, so the success callback of the house edit
        // closes this one.
        dialog_price = builderWay.show();
        dialog_price.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    //格式化时间
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Back closes the screen; the two tabs swap their icons, set type and reload from page 1 so
     * handler replaces the list with the other order kind.
     */
    @OnClick({R.id.iv_return, R.id.iv_goods, R.id.iv_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();

                break;
            case R.id.iv_goods:
                //商品
                ivGoods.setImageDrawable(getResources().getDrawable(R.mipmap.goodsclick));
                ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.clickproperties));
                page = 1;
                type = 1;
                dialog.show();
                getManagerAccountList();
                break;
            case R.id.iv_house:
                //房屋
                ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.housing));
                ivGoods.setImageDrawable(getResources().getDrawable(R.mipmap.commodity));
                page = 1;
                type = 2;
                dialog.show();
                getManagerAccountList();
                break;
        }
    }

    private ArrayList<ManagerAccountListInfo.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Created on the main thread, so handleMessage runs there and can touch the list and adapter.
     * msg.what is the page number at send time: 1 clears and refills the list, any other page
     * appends. Example: page 1 with 10 rows leaves 10, then page 2 with 10 rows leaves 20.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            //msg.what  主要为page
            Log.e("getMycollectGoods", list.size() + "");
            if (msg.what == 1) {
                list.clear();
                list.addAll((ArrayList<ManagerAccountListInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "11111===" + list.size());
            } else {
                list.addAll((ArrayList<ManagerAccountListInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "00000====" + list.size());
            }
            // change(type) is called for every message, so the adapter always learns the current
            // type together with the new rows.
            obligationGoodsListAdapter.change(type);
        }
    };

    //获取待付款列表
    public void getManagerAccountList() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<ManagerAccountListInfo> accountList = service.getManagerAccountList(Constans.access_token(), "" + dataBean.getMember().getMember_id(), "" + list_rows, "" + page, "" + type);
        Log.e("getMycollectGoods", list_rows + " " + page + "   1");
        accountList.enqueue(new Callback<ManagerAccountListInfo>() {
            @Override
            public void onResponse(Call<ManagerAccountListInfo> call, Response<ManagerAccountListInfo> response) {

                dialog.dismiss();
                // Retrofit gives a null body for non-success HTTP responses; then only the list
                // indicators are stopped and page stays where it was.
                ManagerAccountListInfo accountListInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(accountListInfo));
                if (accountListInfo == null) {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    return;
                }
                // Code 0 is success; any other code shows the server's message instead of changing
                // the list.
                if (accountListInfo.getCode() == 0) {
                    data = accountListInfo.getData().getData();

                    // An empty first page swaps the list for the default image and returns before
                    // the indicators are stopped, before the handler message and before page
                    // advances, so list keeps its earlier rows and page stays 1.
                    if (page == 1 && data.size() == 0) {
                        //暂无数据
                        listCollect.setVisibility(View.GONE);
                        ivDefault.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        listCollect.setVisibility(View.VISIBLE);
                        ivDefault.setVisibility(View.GONE);
                    }
                    // An empty later page still goes on: the toast shows, an empty list is
                    // appended and page advances.
                    if (data.size() == 0) {
                        MyToastUtil.showToast(ObligationActivity.this, "没有更多了");
                    }
                    /*总数大于已有列表数据*/
                    if (accountListInfo.getData().getTotal() > (page == 1 ? 0 : list.size()) + data.size()) {
                        hasMoreData = true;

                    } else {
                        hasMoreData = false;
                    }
                    // The flag set above compares against the rows held once this page is merged
                    // (page 1 replaces the list). Example with total 25: page 2 returns 10 while
                    // list holds 10, so 25 > 20 and it stays true. If total is 8 and page 1
                    // returns all 8, 8 > 0 + 8 is false and the footer is hidden.
                    if (hasMoreData) {
                        listCollect.showFooter();
                    } else {
                        listCollect.hideFooter();
                    }
                    listCollect.setRefreshTime();
                    listCollect.stopLoadMore();
                    //关闭进度条
                    listCollect.stopRefresh();
                    // what carries page before the increment below, which is how handler tells a
                    // first page from a later one.
                    Message message = Message.obtain();
                    message.what = page;
                    message.obj = data;
                    handler.sendMessage(message);
                    // The only place page advances, after the rows have been posted.
                    page++;
                } else {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    // A non-zero code stops the indicators and shows the server's message; the
                    // list is left as it was.
                    MyToastUtil.showToast(ObligationActivity.this, accountListInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ManagerAccountListInfo> call, Throwable throwable) {
                dialog.dismiss();
                listCollect.stopLoadMore();
                listCollect.stopRefresh();
                // On failure the progress dialog and the refresh and load-more indicators are
                // closed. page does not advance, so the next load asks for the same page again.
                Log.e("onFailure", String.valueOf(throwable.getMessage()));
            }
        });
    }

    //代付款点击事件，需要刷新页面
    public void getManagerAdminPayOrder(int pos) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = service.getManagerAdminPayOrder(Constans.access_token(), "" + dataBean.getMember().getMember_id(), "" + list.get(pos).getGoods_order_id(), list.get(pos).getOrder_no());
        Log.e("getMycollectGoods", list_rows + " " + page + "   1");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {

                MsgInfo msgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    dialog.dismiss();
                    return;
                }
                if (msgInfo.getCode() == 0) {
                    //成功后刷新界面
                    page = 1;
                    // The progress dialog is not dismissed here because getManagerAccountList
                    // dismisses it when its own response arrives.
                    getManagerAccountList();
                } else {
                    //关闭进度条
                    dialog.dismiss();
                    MyToastUtil.showToast(ObligationActivity.this, msgInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable throwable) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(throwable.getMessage()));
            }
        });
    }

    //修改房屋订单价格
    public void getManagerEditHouseOrderInfo(int pos, String ed_price) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = service.getManagerEditHouseOrderInfo(Constans.access_token(),
                "" + dataBean.getMember().getMember_id(), "" + list.get(pos).getHouse_order_id(), ed_price);
        Log.e("getMycollectGoods", list.get(pos).getHouse_order_id() + " " + ed_price + "   1       ");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {

                MsgInfo msgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    dialog.dismiss();
                    return;
                }
                if (msgInfo.getCode() == 0) {
                    //成功后关闭弹框并刷新界面
                    dialog_price.dismiss();
                    page = 1;
                    getManagerAccountList();
                } else {
                    //关闭进度条
                    dialog.dismiss();
                    MyToastUtil.showToast(ObligationActivity.this, msgInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable throwable) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(throwable.getMessage()));
            }
        });
    }

    //修改房屋订单：
    public void getManagerEditHouseOrderInfo(int pos, String deposit, String house_order_pay_type, String contract_life, String begin_date) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = service.getManagerEditHouseOrderInfo(Constans.access_token(),
                "" + dataBean.getMember().getMember_id(), "" + list.get(pos).getHouse_order_id(),
                deposit, house_order_pay_type, contract_life, begin_date);
        Log.e("getMycollectGoods", "订单id" + list.get(pos).getHouse_order_id() + "      deposit= " + deposit + "      house_order_pay_type=" + house_order_pay_type + "          contract_life=" + contract_life + "          begin_date=" + begin_date);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {

                MsgInfo msgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    dialog.dismiss();
                    return;
                }
                if (msgInfo.getCode() == 0) {
                    //成功后关闭弹框并刷新界面
                    dialog_price.dismiss();
                    page = 1;
                    getManagerAccountList();
                } else {
                    //关闭进度条
                    dialog.dismiss();
                    MyToastUtil.showToast(ObligationActivity.this, msgInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable throwable) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(throwable.getMessage()));
            }
        });
    }

    //修改商品订单接口
    public void getManagerEditGoodsOrderInfo(int pos, String ed_price) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = service.getManagerEditGoodsOrderInfo(Constans.access_token(), "" + dataBean.getMember().getMember_id(),
                "" + list.get(pos).getGoods_order_id(), ed_price);
        Log.e("getMycollectGoods", list_rows + " " + page + "   1");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    dialog.dismiss();
                    return;
                }
                if (msgInfo.getCode() == 0) {
                    //成功后关闭弹框并刷新界面
                    dialog_price.dismiss();
                    page = 1;
                    getManagerAccountList();
                } else {
                    //关闭进度条
                    dialog.dismiss();
                    MyToastUtil.showToast(ObligationActivity.this, msgInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable throwable) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(throwable.getMessage()));
            }
        });
    }

    /**
     * Confirmation before paying the goods order at pos on the customer's behalf; the layout is
     * set on the window after show(), and the three text views are looked up from that window.
     */
    public void showTCDialog(int pos) {
        final Dialog tcDialog = new Dialog(this); //得到 Dialog
        tcDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题

        tcDialog.setCanceledOnTouchOutside(false); // 设置点击窗体之外的地方不可以退出 Dialog

        tcDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 设置背景显示透明色
        tcDialog.show(); // 显示 Dialog
        Window window = tcDialog.getWindow();
        window.setContentView(R.layout.layout_dialog_tuichu);

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER); // 此处可以设置 Dialog 显示的位置为居中，也可以不设置显示默认是居中的

        final TextView tv1 = window.findViewById(R.id.tv1);
        final TextView tvCancel = window.findViewById(R.id.tv_cancel);
        final TextView tvDefine = window.findViewById(R.id.tv_define);

        tv1.setText("是否进行代付款操作！！");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcDialog.dismiss();
            }
        });

        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the confirmation first, then shows the progress dialog that the
                // payment request or the reload after it will dismiss.
                tcDialog.dismiss();
                dialog.show();
                getManagerAdminPayOrder(pos);
            }
        });
    }

}
