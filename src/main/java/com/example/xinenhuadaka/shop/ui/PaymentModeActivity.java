/*
 * Lets the user choose a payment channel for an order that already exists, then asks the server to
 * create the payment for it. onCreate binds the views and then calls init, which reads order_sn
 * and price from the launching Intent and shows them. The flag field holds the selected channel.
 * The two channel clicks change flag, and the confirm click shows the dialog and sends order_sn
 * and flag through Retrofit. When the server returns code 0, its payment parameters, order_sn and
 * price go to PaymentActivity; any other code shows the server message in a toast.
 */
package com.example.xinenhuadaka.shop.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.GoodsBuyInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaymentModeActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.tv_define)
    TextView tvDefine;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_zhifu)
    ImageView ivZhifu;
    // payment channel sent to the server: 10 = WeChat Pay, 20 = Alipay
    private int flag = 10;
    private String order_sn;
    private String price;
    private Dialog dialog;

    /**
     * Creates the loading dialog that the confirm click shows and both callbacks dismiss, so it
     * must run before any click can happen. The price is shown exactly as received: the extra
     * "12.50" displays as "¥ 12.50". A missing extra reads as null and is displayed as "null".
     */
    private void init() {
        dialog = DialogUtil.showDialog(this);


        Intent intent = getIntent();
        order_sn = intent.getStringExtra("order_sn");
        price = intent.getStringExtra("price");


        tvPrice.setText("¥ " + price);

        // The starting label matches the initial flag value of 10, so the screen and the request
        // agree before the user picks anything.
        tvDefine.setText("微信支付 ¥ " + price);


    }

    /**
     * Builds a new Retrofit client on every call, using Constans.baseUrl1. The flag is sent as a
     * string, so 20 becomes "20". The callbacks arrive on the main thread, so they can update the
     * UI and start an activity directly.
     */
    public void getGoodsBuy() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<GoodsBuyInfo> call = service.getGoodsBuy(Constans.access_token(), order_sn, flag + "");
        call.enqueue(new Callback<GoodsBuyInfo>() {
            @Override
            public void onResponse(Call<GoodsBuyInfo> call, Response<GoodsBuyInfo> response) {

                dialog.dismiss();
                GoodsBuyInfo goodsBuyInfo = response.body();
                // non-2xx responses carry no body
                if (goodsBuyInfo == null) {
                    return;
                }
                // Code 0 is the only success path. Any other code shows the server's msg text and
                // leaves the user on this screen so they can try again.
                if (goodsBuyInfo.getCode() == 0) {

                    Intent intent = new Intent(PaymentModeActivity.this,PaymentActivity.class);
                    intent.putExtra("noncestr",goodsBuyInfo.getData().getNoncestr());
                    intent.putExtra("prepayid",goodsBuyInfo.getData().getPrepayid());
                    intent.putExtra("appid",goodsBuyInfo.getData().getAppid());
                    intent.putExtra("package",goodsBuyInfo.getData().getPackageX());
                    intent.putExtra("partnerid",goodsBuyInfo.getData().getPartnerid());
                    intent.putExtra("timestamp",goodsBuyInfo.getData().getTimestamp());
                    intent.putExtra("sign",goodsBuyInfo.getData().getSign());
                    // The order number and price are passed along with the payment parameters, so
                    // the next screen gets the same order context.
                    intent.putExtra("order_sn",order_sn);
                    intent.putExtra("price",price);
                    startActivity(intent);


                } else {
                    Toast.makeText(PaymentModeActivity.this, goodsBuyInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GoodsBuyInfo> call, Throwable t) {
                // A failure only logs and closes the dialog, so the user sees no message.
                // String.valueOf logs "null" when the throwable has no message.
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_mode);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);

        init();

    }

    /**
     * Only the two channel items change flag. Each one also swaps both icons and the confirm
     * label, so the three always show the same channel.
     */
    @OnClick({R.id.iv_return, R.id.tv_define, R.id.tv_weixin, R.id.tv_zhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_weixin:
                flag = 10;
                ivWeixin.setImageDrawable(getResources().getDrawable(R.mipmap.on));
                ivZhifu.setImageDrawable(getResources().getDrawable(R.mipmap.no));

                tvDefine.setText("微信支付 ¥ " + price);




                break;
            case R.id.tv_zhifu:
                flag = 20;
                ivZhifu.setImageDrawable(getResources().getDrawable(R.mipmap.on));
                ivWeixin.setImageDrawable(getResources().getDrawable(R.mipmap.no));

                tvDefine.setText("支付宝支付 ¥ " + price);
                break;
            case R.id.tv_define:
                // The dialog is shown before the request starts. Both the response path and the
                // failure path dismiss it.
                dialog.show();
                getGoodsBuy();
                break;



        }


    }
}
