/*
 * Loads the bills of one order from the server and shows them in a list, where each row offers a
 * payment action. onCreate calls init, which reads the stored login, the house_order_id and flag
 * extras, shows the shared loading dialog and requests the bills. A successful response stores the
 * bills in data and calls initData to build the adapter. A row's payment click either opens
 * PaymentModeActivity (flag 0) or, for flag 1, asks for confirmation and sends a pay request whose
 * success fetches the list again. Every response or failure path ends with the loading dialog
 * dismissed.
 */
package com.example.xinenhuadaka.shopping.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.example.xinenhuadaka.adapter.AllBillRecyclerAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.ManagerAllBillInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.shop.ui.PaymentModeActivity;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AllBillActivity extends AppCompatActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    /**
     * Defaults to -1 when the extra is missing, and is still sent as "-1" in the bill request.
     */
    private int house_order_id;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Both requests send the member id from this, so init must set it before the first request.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * A value of 0 opens the payment screen and 1 asks for confirmation. Any other value,
     * including the -1 default, makes row clicks do nothing.
     */
    private int flag;
    /**
     * One loading dialog is created in init and shared by both requests; each request's callbacks
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Set only when a bill response arrives with code 0. Row indices from the adapter index
     * straight into it.
     */
    private List<ManagerAllBillInfo.DataBean> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bill);
        // Binding must follow setContentView so that the layout's views exist to be found.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    private void init() {
        // Read before any request, because both requests need the member id.
        dataBean = SPUtils.getLogin(this).getData();
        Intent intent = getIntent();
        house_order_id = intent.getIntExtra("house_order_id", -1);
        flag = intent.getIntExtra("flag", -1);
        dialog = DialogUtil.showDialog(AllBillActivity.this);
        dialog.show();
        getManagerAllBill();
    }


    /**
     * Runs after every successful fetch and builds a new adapter from the current data, so the
     * reload after a payment replaces the list shown.
     */
    private void initData() {

        LinearLayoutManager manager = new LinearLayoutManager(AllBillActivity.this, OrientationHelper.VERTICAL, false);
        AllBillRecyclerAdapter adapter = new AllBillRecyclerAdapter(AllBillActivity.this, data);
        adapter.setOnItemPaymentClickListener(new AllBillRecyclerAdapter.OnItemPaymentClickListener() {
            @Override
            public void onClick(int i) {
                // i is the clicked row's index, so data.get(i) is that row's bill.
                if (flag == 0) {
                    Intent intent = new Intent(AllBillActivity.this, PaymentModeActivity.class);
                    intent.putExtra("order_sn", data.get(i).getOrder_no());
                    intent.putExtra("price", data.get(i).getMoney());
                    startActivity(intent);
                } else if (flag == 1) {
                    //代付款
                    showTCDialog(i);
                }


            }
        });
        list.setLayoutManager(manager);
        list.setAdapter(adapter);

    }

    /**
     * Asks the server to pay bill i, sending its bill id and order number with the member id and
     * token. The caller shows the loading dialog first. Because a fresh Retrofit instance is built
     * on each call, requests share no client state.
     */
    public void getManagerAdminPayBill(int i) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = service.getManagerAdminPayBill(Constans.access_token(), dataBean.getMember().getMember_id() + "", data.get(i).getBill_id() + "", data.get(i).getOrder_no());
        // The log shows house_order_id, not the id of the bill being paid.
        Log.e("getManagerAdminPayBill", "订单id" + house_order_id);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                Log.e("getManagerAdminPayBill", new Gson().toJson(body));
                // Retrofit gives a null body for a non-successful HTTP response, and then only the
                // dialog is closed.
                if (body == null) {
                    dialog.dismiss();
                    return;
                }
                // On code 0 the dialog stays up, because the reload's callback dismisses it once
                // the new list arrives.
                if (body.getCode() == 0) {
                   getManagerAllBill();
                } else {
                    dialog.dismiss();
                    MyToastUtil.showToast(AllBillActivity.this, body.getMsg());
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
     * Called from init and again after each successful payment, each time for the same
     * house_order_id.
     */
    public void getManagerAllBill() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<ManagerAllBillInfo> call = service.getManagerAllBill(Constans.access_token(), dataBean.getMember().getMember_id() + "", house_order_id + "");
        Log.e("getManagerAllBill", "订单id" + house_order_id);
        call.enqueue(new Callback<ManagerAllBillInfo>() {
            @Override
            public void onResponse(Call<ManagerAllBillInfo> call, Response<ManagerAllBillInfo> response) {
                // Dismissing before any branch closes the dialog on every response, whatever its
                // body holds.
                dialog.dismiss();
                ManagerAllBillInfo body = response.body();
                Log.e("getManagerAllBill", new Gson().toJson(body));
                // A missing body or a non-zero code closes the screen, while a network failure
                // leaves it open with no list.
                if (body == null) {
                    finish();
                    return;
                }
                if (body.getCode() == 0) {
                    // data must be set before initData, since the adapter and click handler read
                    // it.
                    data = body.getData();

                    initData();
                } else {
                    Toast.makeText(AllBillActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ManagerAllBillInfo> call, Throwable t) {
                dialog.dismiss();
                // Failure only logs, so the screen keeps whatever list it showed before.
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }


    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * position is passed unchanged to getManagerAdminPayBill when the user confirms.
     */
    public void showTCDialog(int position) {
        final Dialog tcDialog = new Dialog(this);
        tcDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside cannot close the dialog, so only the cancel or confirm button does.
        tcDialog.setCanceledOnTouchOutside(false);
        tcDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tcDialog.show();
        Window window = tcDialog.getWindow();
        window.setContentView(R.layout.layout_dialog_tuichu);
        // The dialog wraps its content and is centred on the screen.
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tv1 = (TextView) window.findViewById(R.id.tv1);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) window.findViewById(R.id.tv_define);
        tv1.setText("是否进行代付款操作！！");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcDialog.dismiss();
            }
        });

        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcDialog.dismiss();
                // The loading dialog is shown again here because the pay request's callbacks are
                // what dismiss it.
                dialog.show();
                getManagerAdminPayBill(position);
            }
        });

    }

}
