/*
 * Shows an order confirmation screen for one product and submits a pre-purchase request for it.
 * All product data arrives as Intent extras, which init reads into fields and shows in the bound
 * views. The int extra "flag" chooses the path: 0 takes the house path, and any other value takes
 * the goods path, including -1 when the extra is absent. On submit, onViewClicked shows the shared
 * loading dialog and calls getHousePrebuy or getGoodsPrebuy, and both dismiss it in each callback.
 * A goods success opens PaymentModeActivity, while a house success opens a confirmation dialog
 * that can lead to OrderHouseActivity.
 */
package com.example.xinenhuadaka.shop.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.order.ui.OrderHouseActivity;
import com.example.xinenhuadaka.shop.entity.PrebuyInfo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Order1Activity extends AppCompatActivity {

    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_commodity)
    ImageView ivCommodity;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Confirmation dialog for the house path; showOrderDialog creates a new one each time it runs.
     */
    private Dialog dialog_order;
    /**
     * Loading dialog created once in init, shown before each request and dismissed in both
     * onResponse and onFailure.
     */
    private Dialog dialog;
    /**
     * Logged-in member data read once in init; both request methods send its member id.
     */
    private LoginInfo.DataBean dataBean;
    private String mall_name;
    private String title;
    /**
     * Unit price; goods totals multiply it by number, so price 12.5 with num 3 shows "x3" and
     * 37.5.
     */
    private double price;
    private int id;
    private String img;
    private String spec_sku_id;
    private int number;
    private String spec;
    /**
     * Path selector read in init and checked again on submit; -1 when the extra is missing, which
     * falls to the goods path.
     */
    private int flag;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order1);
        // Binding must come before init, because init writes text into the bound views, which are
        // null until bound.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        dialog = DialogUtil.showDialog(this);
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", -1);
        // The house path never sets tvType1 and leaves spec and spec_sku_id null. It shows a fixed
        // count of one and the unit price as the total.
        if (flag == 0) {
            mall_name = intent.getStringExtra("mall_name");
            title = intent.getStringExtra("title");
            number = intent.getIntExtra("num", 1);
            price = intent.getDoubleExtra("price", 0);
            id = intent.getIntExtra("id", 0);
            img = intent.getStringExtra("img");

            tvShopName.setText(mall_name);
            Glide.with(this).load(img).into(ivCommodity);
            tvCommodityName.setText(title);
            tvPrice.setText("" + price);
            tvNum.setText("x1");
            tvTotal.setText("共1件商品  合计：￥" + price);
            tvPriceTotal.setText("￥" + price);
        } else {
            mall_name = intent.getStringExtra("mall_name");
            title = intent.getStringExtra("title");
            number = intent.getIntExtra("num", 1);
            price = intent.getDoubleExtra("price", 0);
            id = intent.getIntExtra("id", 0);
            img = intent.getStringExtra("img");
            spec = intent.getStringExtra("spec");
            spec_sku_id = intent.getStringExtra("spec_sku_id");

            tvShopName.setText(mall_name);
            Glide.with(this).load(img).into(ivCommodity);
            tvCommodityName.setText(title);
            tvType1.setText(spec);
            tvPrice.setText("" + price);
            tvNum.setText("x" + number);
            tvTotal.setText("共" + number + "件商品  合计：￥" + price*number);
            tvPriceTotal.setText("￥" + price*number);
        }


    }

    @OnClick({R.id.tv_return, R.id.iv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                finish();
                break;
            case R.id.iv_submit:
                // The dialog is shown before dispatch because only the request callbacks dismiss
                // it.
                dialog.show();
                if (flag == 0) {
                    getHousePrebuy();//房屋商品预购
                } else {
                    getGoodsPrebuy(); //普通商品预购
                }

                break;
        }
    }

    /**
     * Inflates the confirmation layout. Its cancel button only dismisses the dialog, and its order
     * button opens OrderHouseActivity with the string extra "flag" set to "1" and then dismisses.
     */
    private void showOrderDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_pup_order, null, false);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_order = view.findViewById(R.id.tv_order);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_order.dismiss();
            }
        });
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Order1Activity.this, OrderHouseActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                dialog_order.dismiss();
            }
        });

        // The listeners above read dialog_order only when clicked, and by then it has been
        // assigned here.
        dialog_order = new Dialog(this);
        dialog_order.setContentView(view);
        // A transparent window background leaves only the inflated layout's own shape visible.
        dialog_order.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_order.show();
    }

    //商品订单生成
    public void getGoodsPrebuy() {
        // A new Retrofit client is built per call. Its Gson converter parses the reply into
        // PrebuyInfo.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        final XEHInfoService service = retrofit.create(XEHInfoService.class);

        // Sends the token, product id, member id and quantity as strings, plus the spec SKU id
        // taken from the extras.
        Call<PrebuyInfo> call = service.getGoodsPrebuy(Constans.access_token(), id + "", dataBean.getMember().getMember_id() + "", number + "", spec_sku_id);
        Log.e("getGoodsPrebuy", id + "===========" + dataBean.getMember().getMember_id() + "-====================" + number + "============" + spec_sku_id);
        // The call runs asynchronously, and Retrofit on Android delivers the callbacks on the main
        // thread, so they can touch views and show toasts.
        call.enqueue(new Callback<PrebuyInfo>() {
            @Override
            public void onResponse(Call<PrebuyInfo> call, Response<PrebuyInfo> response) {
                dialog.dismiss();
                PrebuyInfo body = response.body();
                Log.e("getGoodsPrebuy", new Gson().toJson(body));
                // non-2xx responses carry no body
                if (body == null) {
                    return;
                }
                // Code 0 means the order was created. Any other code shows the server's msg as a
                // toast and stays on this screen.
                if (body.getCode() == 0) {
                    PrebuyInfo.DataBean data = body.getData();
                    Intent intent = new Intent(Order1Activity.this, PaymentModeActivity.class);
                    intent.putExtra("order_sn", data.getOrder_sn());
                    // Passes the same total shown on screen, as a string.
                    intent.putExtra("price", price*number + "");
                    startActivity(intent);
                } else {
                    Toast.makeText(Order1Activity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PrebuyInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }
    //房屋订单生成
    public void getHousePrebuy() {
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        final XEHInfoService service = retrofit.create(XEHInfoService.class);

        Call<PrebuyInfo> call = service.getHousePrebuy(Constans.access_token(), id + "", dataBean.getMember().getMember_id() + "");
        Log.e("getHousePrebuy", id + "===========" + dataBean.getMember().getMember_id() + "-====================" + number + "============" + spec_sku_id);
        call.enqueue(new Callback<PrebuyInfo>() {
            @Override
            public void onResponse(Call<PrebuyInfo> call, Response<PrebuyInfo> response) {
                dialog.dismiss();
                PrebuyInfo body = response.body();
                Log.e("getHousePrebuy", new Gson().toJson(body));
                // non-2xx responses carry no body
                if (body == null) {
                    return;
                }
                // On success the toast shows first and then the confirmation dialog, whose order
                // button leads to the house order list.
                if (body.getCode() == 0) {
                    Toast.makeText(Order1Activity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    showOrderDialog();
                } else {
                    Toast.makeText(Order1Activity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PrebuyInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }

}
