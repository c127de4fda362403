/*
 * Shows an order number and price and starts an in-app payment from prepay parameters, all
 * received as Intent extras. The pay button copies the stored parameters into a PayReq and sends
 * it through an API handle registered under Constans.APPID. The activity also listens for a sticky
 * FirstEvent on EventBus, registering in onStart and unregistering in onStop. Receiving one opens
 * a result dialog whose buttons and dismissal lead to PriceListActivity or OrderGoodsActivity.
 */
package com.example.xinenhuadaka.shop.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.eventbus.FirstEvent;
import com.example.xinenhuadaka.order.ui.OrderGoodsActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends AppCompatActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.tv_lijizhifu)
    TextView tvLijizhifu;
    private ImageView iv_check;
    private ImageView iv_close;
    private String noncestr;
    private String prepayid;
    private String appid;
    private String packageX;
    private String partnerid;
    /**
     * Read as an int extra, -1 when absent; converted to a string when the request is built.
     */
    private int timestamp;
    private String sign;
    private String order_sn;
    private AlertDialog.Builder builder;
    /**
     * Holds the most recent result dialog shown by dialogueBox.
     */
    private AlertDialog dialog;
    private String price;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        noncestr = intent.getStringExtra("noncestr");
        prepayid = intent.getStringExtra("prepayid");
        appid = intent.getStringExtra("appid");
        packageX = intent.getStringExtra("package");
        partnerid = intent.getStringExtra("partnerid");
        timestamp = intent.getIntExtra("timestamp", -1);
        sign = intent.getStringExtra("sign");
        order_sn = intent.getStringExtra("order_sn");
        // The price arrives as a ready-made string and is shown as is.
        price = intent.getStringExtra("price");
        tvNum.setText("示例商家-订单编号" + order_sn);
        tvPrice.setText("￥ " + price);
        Log.e("timestamp",""+timestamp);

    }

    @OnClick({R.id.tv_cancel, R.id.tv_lijizhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_lijizhifu:
                wxZhiFu();
                break;
        }
    }

    private void wxZhiFu() {
        // The handle is created and registered with Constans.APPID before any request is sent.
        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(this, Constans.APPID, true);
        mIWXAPI.registerApp(Constans.APPID);

        PayReq request = new PayReq();
        // Every request field comes from the extras read in init; any string extra that was not
        // supplied is null here.
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId= prepayid;
        request.nonceStr = noncestr;
        request.timeStamp=timestamp + "";//这里要传字符串
        request.packageValue = packageX;
        request.sign= sign;
        // sendReq only hands the request to the payment app; no result comes back through this
        // method.
        mIWXAPI.sendReq(request);
    }


    //对话框
    public void dialogueBox() {
        // Builds the result dialog from layout_pup_zhifu and wires its two image buttons.
        builder = new AlertDialog.Builder(PaymentActivity.this);
        LayoutInflater inflater = LayoutInflater.from(this.getBaseContext());
        View view = inflater.inflate(R.layout.layout_pup_zhifu,null,false);
        builder.setView(view);
        iv_close = view.findViewById(R.id.iv_close);
        iv_check = view.findViewById(R.id.iv_check);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentActivity.this, PriceListActivity.class);
                startActivity(intent);
            }
        });
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentActivity.this, OrderGoodsActivity.class);
                intent.putExtra("flag","1");
                startActivity(intent);
            }
        });
        // Dismissing the dialog in any way, including back, opens PriceListActivity.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(PaymentActivity.this, PriceListActivity.class);
                startActivity(intent);
            }
        });
        // show() both creates and displays the dialog; the returned instance is kept in dialog.
        dialog = builder.show();
    }

    /**
     * This subscription is sticky, so an event posted while the screen was stopped is delivered on
     * the next register. The event is removed once shown, so a later onStart or the next payment
     * does not show the dialog again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(FirstEvent event){
        EventBus.getDefault().removeStickyEvent(event);
        String msg = "onEventMainThread收到了消息：" + event.getMsg();

        dialogueBox();
        Log.d("PaymentEvent", msg);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any pending sticky FirstEvent straight away on the main thread.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Unregistering means events posted while the screen is stopped wait as sticky events
        // until the next onStart.
        EventBus.getDefault().unregister(this);
    }
}
