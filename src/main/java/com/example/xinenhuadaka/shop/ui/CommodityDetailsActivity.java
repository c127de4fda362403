/*
 * Shows one shop product's detail page. init reads the saved login member and the product id from
 * the launching intent, sets up the WebView and asks the server for the detail. A code-0 reply is
 * kept in data and its static page is loaded into the WebView. The header and bottom buttons then
 * open a share sheet, toggle the product's collected state on the server, offer to call the shop's
 * phone, or open a purchase popup where quantity and spec are chosen before Order1Activity is
 * started. Both popups share the popupWindow field and dim the window while shown.
 */
package com.example.xinenhuadaka.shop.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.Util.WxShareUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.ShopSpecRecyclerAdapter;
import com.example.xinenhuadaka.entity.GoodDetailInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommodityDetailsActivity extends AppCompatActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.webview1)
    WebView webView;

    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    /**
     * Stays null until getCategoryDetail gets a response with code 0. The share, collect, contact
     * and purchase handlers all read it, so until then onViewClicked ignores their taps.
     */
    private GoodDetailInfo.DataBean data;
    /**
     * Logged-in member data read once in init; its member id is sent with the detail and collect
     * requests.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Product id from the launching intent's "id" extra; getStringExtra gives null when the extra
     * is absent, and the value goes unchanged into the detail request.
     */
    private String goodsid;
    /**
     * Shared by the purchase popup and the share sheet; each show replaces it, and every close
     * button calls dismiss on this field, so it always acts on the most recently built popup.
     */
    private PopupWindow popupWindow;
    /**
     * Rebound to the views of each new purchase popup, so listeners built for an earlier popup
     * write to the current popup's views through these fields.
     */
    private TextView tv_price;
    private EditText et_num;
    /**
     * Set from builder.show() in the contact case so the dialog's cancel button can dismiss it.
     */
    private Dialog dialogPhone;

    //购买数量
    private int number = 1;
    /**
     * One chosen value index per spec group, in group order; every entry starts at 0 when a
     * multi-spec popup opens.
     */
    private ArrayList<Integer> tempPosition;
    /**
     * SKU id of the current choice: the first spec_list entry's id by default, and after a tap the
     * chosen item ids joined by "_", so ids 12 and 35 give "12_35"; it is matched against
     * spec_list entries.
     */
    private String spec_sku_id;
    /**
     * Stock and unit price of the current SKU, set only by the multi-spec branch of
     * showPurchasePopup; the add, reduce, watcher and pay handlers of that branch read them.
     */
    private int stock_num;
    private double price;
    /**
     * Readable spec text sent to the order page: the first value of each group joined by "_" by
     * default, for example "Red_L"; after a tap it is rebuilt from selected items, each followed
     * by "_".
     */
    private String spec;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        // Binding has to come before init, because init reads the webView field right away.
        ButterKnife.bind(this);
        // Colours the status bar white before the detail request starts.
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    /**
     * Builds and shows the purchase popup. The view is inflated fresh on every call, so tv_price,
     * et_num and all listeners are rebound to the new popup, and number starts again at the 1 the
     * new et_num shows. Spec_type 10 takes price and stock from spec.get(0). Any other type goes
     * through the spec selection list.
     */
    private void showPurchasePopup() {
        number = 1;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_pup_definite_purchase, null, false);
        tv_price = contentView.findViewById(R.id.tv_price);
        final TextView tv1 = contentView.findViewById(R.id.tv1);
        final TextView tv_kucun = contentView.findViewById(R.id.tv2);
        final ImageView iv_close = contentView.findViewById(R.id.iv_close);
        final RecyclerView mRecylerView = (RecyclerView) contentView.findViewById(R.id.list);
        final TextView tv_add = contentView.findViewById(R.id.tv_add);
        final TextView tv_reduce = contentView.findViewById(R.id.tv_reduce);
        et_num = contentView.findViewById(R.id.et_num);
        final ImageView iv_pay = contentView.findViewById(R.id.iv_pay);
        final ImageView iv_shangpin = contentView.findViewById(R.id.iv_shangpin);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // With no product image nothing is loaded, as in the share buttons' empty-list branch.
        Glide.with(this).load(data.getInfo().getImgs_array().size() == 0 ? null : data.getInfo().getImgs_array().get(0)).into(iv_shangpin);


        //判断是否多规格
        if (data.getInfo().getSpec_type() == 10) {

            // Single-spec product: price and stock come straight from spec.get(0), and the price,
            // stock_num and spec fields are not touched in this branch.
            tv_price.setText("￥ " + data.getInfo().getSpec().get(0).getGoods_price());
            tv1.setText("库存" + data.getInfo().getSpec().get(0).getStock_num() + "件");
            mRecylerView.setVisibility(View.GONE);

            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity is read back from the text; the watcher below keeps the text
                    // non-empty. With stock 5, text "5" only toasts; text "3" becomes 4 and shows
                    // goods_price × 4.
                    int num = Integer.parseInt(et_num.getText().toString());
                    if (num >= data.getInfo().getSpec().get(0).getStock_num()) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "超出库存");
                        return;
                    }
                    num++;
                    number = num;
                    Log.e("num", num + "    " + data.getInfo().getSpec().get(0).getGoods_price() * num);
                    et_num.setText(Integer.toString(num));
                    // The label shows the total, not the unit price: a goods_price of 2.5 and num
                    // 4 give "￥ 10.0".
                    tv_price.setText("￥ " + data.getInfo().getSpec().get(0).getGoods_price() * num);
                }
            });

            tv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reduce stops at 1; at text "1" it toasts and leaves the quantity unchanged.
                    int num = Integer.parseInt(et_num.getText().toString());
                    if (num <= 1) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "购买数量不得为0");
                        return;
                    }
                    num--;
                    number = num;
                    et_num.setText(Integer.toString(num));
                    tv_price.setText("￥ " + data.getInfo().getSpec().get(0).getGoods_price() * num);
                }
            });
            // setText from the add and reduce buttons also triggers this watcher, which then
            // accepts the same value and refreshes the price again.
            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Cleared text is replaced by "1"; that setText re-enters this watcher, which
                    // then accepts 1, stores it in number and shows the one-item price.
                    if (TextUtils.isEmpty(et_num.getText())) {
                        et_num.setText("1");
                        return;
                    }
                    int num = Integer.parseInt(s.toString());
                    // With stock 5 and number 3, typing "8" toasts and restores "3"; the
                    // re-entered watcher accepts 3, so the price label stays consistent.
                    if (num > data.getInfo().getSpec().get(0).getStock_num()) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "超出库存");
                        //防止出现超过库存数依然显示超过的数量
                        et_num.setText(Integer.toString(number));
                    } else if (num <= 0) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "购买数量不得为0");
                        //防止出现0量时依然显示它
                        et_num.setText(Integer.toString(number));
                    } else {
                        number = num;
                        tv_price.setText("￥ " + data.getInfo().getSpec().get(0).getGoods_price() * num);
                    }
                }
            });

            iv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checkout is refused when the single spec's stock is 0 or less, whatever
                    // quantity is shown.
                    if (data.getInfo().getSpec().get(0).getStock_num() <= 0) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "库存不足");
                        return;
                    }
                    // Order1Activity gets the quantity, unit price, product id, first image or
                    // null, empty spec extras and a flag of 1, and the popup closes after the
                    // launch.
                    Intent intent = new Intent(CommodityDetailsActivity.this, Order1Activity.class);
                    intent.putExtra("mall_name", data.getInfo().getMall_name());
                    intent.putExtra("title", data.getInfo().getTitle());
                    intent.putExtra("num", number);
                    intent.putExtra("price", data.getInfo().getSpec().get(0).getGoods_price());
                    intent.putExtra("id", data.getInfo().getId());
                    intent.putExtra("img", data.getInfo().getImgs_array().size() == 0 ? null : data.getInfo().getImgs_array().get(0));
                    intent.putExtra("spec", "");
                    intent.putExtra("spec_sku_id", "");
                    intent.putExtra("flag", 1);
                    // spec_sku_id is not set in this branch, so the log shows null or a value from
                    // an earlier multi-spec popup.
                    Log.e("getGoodsPrebuy", data.getInfo().getId() + "===========" + dataBean.getMember().getMember_id() + "-====================" + number + "============" + spec_sku_id);
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            });

        } else {

            // Multi-spec defaults: the SKU id comes from the first spec_list entry, while the spec
            // text takes the first value of every attribute group.
            spec_sku_id = data.getInfo().getSpecData().getSpec_list().get(0).getSpec_sku_id();
            //默认规格
            spec = data.getInfo().getSpecData().getSpec_attr().get(0).getSpec_items().get(0).getSpec_value();
            // The loop starts at 1 because group 0 already seeded spec; each further group adds
            // "_" and its first value.
            for (int i = 1; i < data.getInfo().getSpecData().getSpec_attr().size(); i++) {

                spec = spec + "_" + data.getInfo().getSpecData().getSpec_attr().get(i).getSpec_items().get(0).getSpec_value();
            }
            // The price field comes from the first spec_list entry's form, while stock_num and the
            // two labels come from spec.get(0).
            price = data.getInfo().getSpecData().getSpec_list().get(0).getForm().getGoods_price();
            stock_num = data.getInfo().getSpec().get(0).getStock_num();
            tv_price.setText("￥ " + data.getInfo().getSpec().get(0).getGoods_price());
            tv1.setText("库存" + data.getInfo().getSpec().get(0).getStock_num() + "件");

            // Kept in final locals so the adapter's click listener can read both lists.
            final List<GoodDetailInfo.DataBean.InfoBean.SpecDataBean.SpecAttrBean> spec_attr = data.getInfo().getSpecData().getSpec_attr();
            final List<GoodDetailInfo.DataBean.InfoBean.SpecDataBean.SpecListBean> spec_list = data.getInfo().getSpecData().getSpec_list();
            Log.e("spec_data", "position  === " + spec_attr.size());

            //存放item选中那个的position
            tempPosition = new ArrayList<>();
            // One zero per group, so tempPosition.get(i) is valid for every group before any tap.
            for (int i = 0; i < spec_attr.size(); i++) {
                tempPosition.add(0);
            }

            mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ShopSpecRecyclerAdapter mAdapter = new ShopSpecRecyclerAdapter(this, spec_attr);
            mAdapter.setOnItemClickListener(new ShopSpecRecyclerAdapter.OnItemClickListener() {
                // groupPosition picks the attribute group and valuePosition the item inside it;
                // only that group's slot in tempPosition changes, the others keep their earlier
                // choice.
                @Override
                public void onClick(int groupPosition, int valuePosition) {

                    Log.e("spec_data", spec_attr.get(groupPosition).getSpec_items().get(valuePosition).getSpec_value());

                    tempPosition.set(groupPosition, valuePosition);
                    // Rebuilds the SKU id from the chosen item of every group in group order:
                    // group 0 on id 12 and group 1 on id 35 give "12_35".
                    spec_sku_id = spec_attr.get(0).getSpec_items().get(tempPosition.get(0)).getItem_id() + "";

                    for (int i = 1; i < spec_attr.size(); i++) {
                        spec_sku_id += "_" + spec_attr.get(i).getSpec_items().get(tempPosition.get(i)).getItem_id();
                    }
                    // The spec text is rebuilt from whichever items report getSelect() true,
                    // scanning all groups, so two selected values "Red" and "L" give "Red_L_".
                    spec = "";
                    for (int i = 0; i < data.getInfo().getSpecData().getSpec_attr().size(); i++) {
                        for (int j = 0; j < data.getInfo().getSpecData().getSpec_attr().get(i).getSpec_items().size(); j++) {
                            if (data.getInfo().getSpecData().getSpec_attr().get(i).getSpec_items().get(j).getSelect()) {
                                spec +=  data.getInfo().getSpecData().getSpec_attr().get(i).getSpec_items().get(j).getSpec_value() +"_";
                            }
                        }
                    }
                    Log.e("spec_data", spec_sku_id);
                    // Linear search for the matching SKU; when none matches, the labels, price and
                    // stock_num keep their previous values.
                    for (GoodDetailInfo.DataBean.InfoBean.SpecDataBean.SpecListBean specListBean : spec_list) {
                        if (specListBean.getSpec_sku_id().equals(spec_sku_id)) {
                            // Shows the new unit price times the current quantity, so 2.5 with
                            // number 3 shows "￥ 7.5", and stores price and stock for the handlers
                            // below.
                            tv_price.setText("￥ " + specListBean.getForm().getGoods_price()*number);
                            tv1.setText("库存" + specListBean.getForm().getStock_num() + "件");
                            price=specListBean.getForm().getGoods_price();
                            stock_num = specListBean.getForm().getStock_num();
                        }
                    }
                }
            });
            mRecylerView.setAdapter(mAdapter);


            // From here on add, reduce and the watcher use the price and stock_num fields, so they
            // follow the last matched SKU rather than spec.get(0).
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(et_num.getText().toString());
                    // With stock_num 4 and text "4" the tap toasts; with text "2" it goes to 3 and
                    // shows price × 3.
                    if (num >= stock_num) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "超出库存");
                        return;
                    }
                    num++;
                    number = num;
                    et_num.setText(Integer.toString(num));
                    tv_price.setText("￥ " + price * num);
                }
            });

            tv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(et_num.getText().toString());
                    if (num <= 1) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "购买数量不得为0");
                        return;
                    }
                    num--;
                    number = num;
                    et_num.setText(Integer.toString(num));
                    tv_price.setText("￥ " + price * num);
                }
            });
            // Same validation as the single-spec watcher, but against stock_num and price, so a
            // SKU change alters both the limit and the total.
            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(et_num.getText())) {
                        et_num.setText("1");
                        return;
                    }
                    int num = Integer.parseInt(s.toString());
                    if (num > stock_num) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "超出库存");
                        //防止出现超过库存数依然显示超过的数量
                        et_num.setText(Integer.toString(number));
                    } else if (num <= 0) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "购买数量不得为0");
                        //防止出现0量时依然显示它
                        et_num.setText(Integer.toString(number));
                    } else {
                        number = num;
                        tv_price.setText("￥ " + price * num);
                    }
                }
            });

            iv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Checkout sends the current number, price, spec and spec_sku_id fields; this branch
            // adds no flag extra, unlike the single-spec one.
            iv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stock_num <= 0) {
                        MyToastUtil.showToast(CommodityDetailsActivity.this, "库存不足");
                        return;
                    }
                    Intent intent = new Intent(CommodityDetailsActivity.this, Order1Activity.class);
                    intent.putExtra("mall_name", data.getInfo().getMall_name());
                    intent.putExtra("title", data.getInfo().getTitle());
                    intent.putExtra("num", number);
                    intent.putExtra("price", price);
                    intent.putExtra("id", data.getInfo().getId());
                    intent.putExtra("img", data.getInfo().getImgs_array().size() == 0 ? null : data.getInfo().getImgs_array().get(0));
                    intent.putExtra("spec", spec);
                    intent.putExtra("spec_sku_id", spec_sku_id);
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            });
        }
        //声明一个PopupWindow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Focusable plus a background drawable let outside taps and the Back key close the popup,
        // which runs the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        // The window is dimmed to 0.7 alpha while the popup shows; the dismiss listener puts it
        // back to 1 whatever way the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Builds the share sheet. Its three share buttons differ only in the last number passed to
     * WxShareUtils.shareWeb (1, 2 or 3), and copy link puts the page URL on the clipboard; every
     * action dismisses the sheet.
     */
    private void showShare() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_pup_wx, null, false);
        final ImageView iv_wechat = contentView.findViewById(R.id.iv_wechat);
        final ImageView iv_friends = contentView.findViewById(R.id.iv_friends);
        final ImageView iv_collect = contentView.findViewById(R.id.iv_collect);
        final ImageView iv_copylink = contentView.findViewById(R.id.iv_copylink);
        final TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);

        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no product image the share goes out at once, without a thumbnail and with
                // the plain static_url.
                if (data.getInfo().getImgs_array().size() == 0) {
                    WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle(), data.getInfo().getShare_msg(), null, 1);
                    popupWindow.dismiss();
                    return;
                }

                // The first image is loaded as a Bitmap. If loading fails, the share is sent
                // without a thumbnail using the plain URL. If it succeeds, the share is sent with
                // a thumbnail made by bmpToByteArray(resource, 32) and with Constans.FROM appended
                // to the URL.
                Glide.with(CommodityDetailsActivity.this)
                        .asBitmap()
                        .load(data.getInfo().getImgs_array().get(0))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle(), data.getInfo().getShare_msg(), null, 1);
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url() + Constans.FROM, data.getInfo().getTitle(), data.getInfo().getShare_msg(), WxShareUtils.bmpToByteArray(resource, 32), 1);
                                popupWindow.dismiss();
                            }
                        });
            }
        });
        // Same flow as the button above, with 2 as the last shareWeb argument.
        iv_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getInfo().getImgs_array().size() == 0) {
                    WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle(), data.getInfo().getShare_msg(), null, 2);
                    popupWindow.dismiss();
                    return;
                }

                Glide.with(CommodityDetailsActivity.this)
                        .asBitmap()
                        .load(data.getInfo().getImgs_array().get(0))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle(), data.getInfo().getShare_msg(), null, 2);
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url() + Constans.FROM, data.getInfo().getTitle(), data.getInfo().getShare_msg(), WxShareUtils.bmpToByteArray(resource, 32), 2);
                                popupWindow.dismiss();
                            }
                        });
            }
        });
        // Same flow again, with 3 as the last shareWeb argument.
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getInfo().getImgs_array().size() == 0) {
                    WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle(), data.getInfo().getShare_msg(), null, 3);
                    popupWindow.dismiss();
                    return;
                }

                Glide.with(CommodityDetailsActivity.this)
                        .asBitmap()
                        .load(data.getInfo().getImgs_array().get(0))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle(), data.getInfo().getShare_msg(), null, 3);
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                WxShareUtils.shareWeb(CommodityDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url() + Constans.FROM, data.getInfo().getTitle(), data.getInfo().getShare_msg(), WxShareUtils.bmpToByteArray(resource, 32), 3);
                                popupWindow.dismiss();
                            }
                        });
            }
        });
        // Copies the same URL the thumbnail shares use, static_url plus Constans.FROM, as plain
        // text, then toasts and closes the sheet.
        iv_copylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("simple text copy", data.getInfo().getStatic_url() + Constans.FROM);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(CommodityDetailsActivity.this, "链接已复制", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Replaces the shared popupWindow field, so any earlier popup's close buttons now act on
        // this sheet; the dim and restore steps match the purchase popup.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /*
     *
     * 商品详情
     * */
    public void getCategoryDetail() {
        // A new Retrofit client is built on every call; the service method returns a plain Call
        // that is enqueued, and Retrofit on Android delivers its callbacks on the main thread, so
        // the views can be updated there.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Needs goodsid and dataBean from init; the member id is turned into a string by
        // concatenating it with "".
        Call<GoodDetailInfo> call = service.getGoodsDetail(Constans.access_token(), goodsid, dataBean.getMember().getMember_id() + "");
        //异步网络请求
        call.enqueue(new Callback<GoodDetailInfo>() {

            @Override
            public void onFailure(Call<GoodDetailInfo> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                // On failure only a toast appears and data stays null, so all buttons but return
                // keep ignoring taps.
                MyToastUtil.showToast(CommodityDetailsActivity.this, "加载失败:请检测您的网络后再试");
            }

            @Override
            public void onResponse(Call<GoodDetailInfo> call, Response<GoodDetailInfo> response) {
                GoodDetailInfo info = response.body();
                // non-2xx responses carry no body
                if (info == null) {
                    return;
                }
                // Code 0 means success; any other code toasts the server message and leaves data
                // as it was.
                if (info.getCode() == 0) {
                    data = info.getData();
                    // if_collect 0 shows the uncollected icon; any other value shows the collected
                    // one.
                    if (data.getInfo().getIf_collect() == 0) {
                        ivCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collect1));

                    } else {
                        ivCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
                    }
                    // The page shown is the product's static URL; the purchase and share popups
                    // read their fields from data instead.
                    webView.loadUrl(data.getInfo().getStatic_url());
                    //设置可以按返回键goback

                    webView.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Back steps through the WebView's history first, only on key-down and
                            // only while it can go back; returning false otherwise lets the
                            // activity handle Back and finish.
                            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {     //表示按返回键
                                webView.goBack();
                                return true;
                            }
                            return false;
                        }
                    });

                } else {
                    Toast.makeText(CommodityDetailsActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 收藏或取消收藏商品
     */
    public void getGoodscollectGoods() {
        // One request covers both directions; the server is not told which way to go, and on code
        // 0 the local if_collect flag and icon are flipped instead of fetching the detail again.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = service.getGoodscollectGoods(Constans.access_token(), data.getInfo().getId() + "", dataBean.getMember().getMember_id() + "");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                // A network failure is only logged, so the icon and flag stay as they were.
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                // non-2xx responses carry no body
                if (info == null) {
                    return;
                }
                if (info.getCode() == 0) {
                    // Example: if_collect 0 becomes 1 with the collected icon; a second successful
                    // tap makes it 0 again with the uncollected icon.
                    if (data.getInfo().getIf_collect() == 0) {
                        data.getInfo().setIf_collect(1);
                        ivCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
                    } else {
                        data.getInfo().setIf_collect(0);
                        ivCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collect1));
                    }
                } else {
                    Toast.makeText(CommodityDetailsActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void init() {
        // Both values are read before getCategoryDetail because the request sends the member id
        // and goodsid.
        dataBean = SPUtils.getLogin(this).getData();
        goodsid = getIntent().getStringExtra("id");
        // JavaScript, wide viewport, overview mode and zoom are set before any page loads; the
        // page itself is loaded only once the detail reply arrives.
        WebSettings settings = webView.getSettings();
        //设置是否支持js
        settings.setJavaScriptEnabled(true);
        //设置是否使用viewport宽度
        settings.setUseWideViewPort(true);
        //设置网页大小自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //设置显示缩放按钮
        settings.setBuiltInZoomControls(true);
        //设置可以支持缩放
        settings.setSupportZoom(true);
        getCategoryDetail();

    }

    @OnClick({R.id.iv_return, R.id.iv_share, R.id.iv_collect, R.id.tv_contact, R.id.tv_purchase})
    public void onViewClicked(View view) {
        // Before the detail has loaded, only the return button works.
        if (data == null && view.getId() != R.id.iv_return) {
            return;
        }
        // Each case relies on data being set, except return, which closes the activity right away.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_share:
                showShare();
                break;
            case R.id.iv_collect:
                getGoodscollectGoods();
                break;
            case R.id.tv_contact:
                // setCancelable(false) means Back and outside taps do not close this dialog;
                // tv_quxiao dismisses it, while the call button starts the call and leaves the
                // dialog shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View phoneView = LayoutInflater.from(this).inflate(R.layout.layout_pup_phone, null, false);
                builder.setView(phoneView);
                builder.setCancelable(false);
                final TextView tv_content = phoneView.findViewById(R.id.tv_content);
                tv_content.setText("是否拨打" + data.getInfo().getLink_phone() + "?");
                final TextView tv_quxiao = phoneView.findViewById(R.id.tv_quxiao);
                final TextView tv_hujiao = phoneView.findViewById(R.id.tv_hujiao);
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPhone.dismiss();
                    }
                });
                tv_hujiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //直接拨打号码
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL dials directly and needs CALL_PHONE; without that permission
                        // the code only toasts and returns, and no permission request is made.
                        intent.setData(Uri.parse("tel:" + data.getInfo().getLink_phone()));
                        if (ActivityCompat.checkSelfPermission(CommodityDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            MyToastUtil.showToast(CommodityDetailsActivity.this, "无电话权限 请去授权");
                            return;
                        }
                        CommodityDetailsActivity.this.startActivity(intent);

                    }
                });
                // show() returns the created dialog, which is kept so tv_quxiao can dismiss it.
                dialogPhone = builder.show();
                break;
            case R.id.tv_purchase:
                // Each tap builds a fresh purchase popup, so the quantity and spec choices start
                // from their defaults again.
                showPurchasePopup();
                break;
        }
    }

}
