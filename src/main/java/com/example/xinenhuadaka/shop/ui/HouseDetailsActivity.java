/*
 * Shows one property listing. On creation it reads the logged-in member from SPUtils and the
 * listing id from the launching intent, sets up the WebView, then requests the listing detail over
 * Retrofit. A response with code 0 fills the data field, sets the collect icon from if_collect and
 * loads the listing's static_url into the WebView. Taps on the five bound controls all go to
 * onViewClicked, which ignores every one but return until data is set. After that they open the
 * order screen, show a share sheet (WeChat targets or clipboard), send a collect request, or show
 * a call dialog.
 */
package com.example.xinenhuadaka.shop.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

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
import com.example.xinenhuadaka.entity.HouseDetailInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 商品详情
 */


public class HouseDetailsActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these view fields when onCreate calls ButterKnife.bind, so they are null
     * before that point and must not be touched earlier.
     */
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
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    /**
     * Read from the "id" intent extra in init and sent to the detail request by string
     * concatenation, so a missing extra is sent as the text "null".
     */
    private String houseId;
    /**
     * Kept so the cancel button's listener can dismiss the dialog. Each tap on the contact button
     * replaces it with the newly shown dialog.
     */
    private Dialog dialogPhone;//拨打电话
    /**
     * Logged-in member taken from SPUtils in init. Its member id goes with both server requests
     * and into the purchase log line.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Stays null until a detail response with code 0 arrives. Every handler except return reads
     * it.
     */
    private HouseDetailInfo.DataBean data;
    /**
     * The share sheet currently on screen. The share handlers dismiss it through this field, and
     * each dismissal runs the listener that restores the window alpha.
     */
    private PopupWindow popupWindow;

    //购买
    private void startPurchase() {
        // Needs data from a successful detail response; with no image, no image is passed on.
        Intent intent = new Intent(this, Order1Activity.class);
        intent.putExtra("mall_name", data.getInfo().getMall_name());
        intent.putExtra("title", data.getInfo().getTitle());
        intent.putExtra("price", data.getInfo().getPrice());
        intent.putExtra("id", data.getInfo().getId());
        intent.putExtra("img", data.getInfo().getImgs_array().size() == 0 ? null : data.getInfo().getImgs_array().get(0));
        intent.putExtra("flag", 0);
        Log.e("showNoneEffect", data.getInfo().getId() + "===========" + dataBean.getMember().getMember_id() + "-========="
                + data.getInfo().getPrice() + "===========");
        startActivity(intent);
    }


    /**
     * Builds the share sheet from layout_pup_wx, wires its five controls, shows it full width at
     * the bottom and dims the activity window. The three WeChat buttons run the same flow and
     * differ only in the last shareWeb argument: 1, 2 or 3.
     */
    private void showShare() {
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pup_wx, null, false);
        ImageView iv_wechat = inflate.findViewById(R.id.iv_wechat);
        ImageView iv_friends = inflate.findViewById(R.id.iv_friends);
        ImageView iv_collect = inflate.findViewById(R.id.iv_collect);
        ImageView iv_copylink = inflate.findViewById(R.id.iv_copylink);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        //我的微信
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no images the share goes out at once with a null thumbnail. Otherwise the
                // first image loads as a bitmap and the share is sent from the Glide callback, so
                // the sheet stays open until the load succeeds or fails.
                if (data.getInfo().getImgs_array().size() == 0) {
                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle()
                            , data.getInfo().getShare_msg(), null, 1);
                    popupWindow.dismiss();
                } else {
                    Glide.with(HouseDetailsActivity.this)
                            .asBitmap()
                            .load(data.getInfo().getImgs_array().get(0))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle()
                                            , data.getInfo().getShare_msg(), null, 1);
                                    popupWindow.dismiss();
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Only this success path appends Constans.FROM to the URL. It
                                    // also passes the bitmap through bmpToByteArray with 32 as the
                                    // thumbnail bytes.
                                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url() + Constans.FROM, data.getInfo().getTitle()
                                            , data.getInfo().getShare_msg(), WxShareUtils.bmpToByteArray(resource, 32), 1);
                                    popupWindow.dismiss();
                                }
                            });
                }
            }
        });
        //朋友圈
        iv_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-way flow as the WeChat button above, with target value 2.
                if (data.getInfo().getImgs_array().size() == 0) {
                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url()
                            , data.getInfo().getTitle(), data.getInfo().getShare_msg(), null, 2);
                    popupWindow.dismiss();
                } else {
                    //朋友圈
                    Glide.with(HouseDetailsActivity.this)
                            .asBitmap()
                            .load(data.getInfo().getImgs_array().get(0))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle()
                                            , data.getInfo().getShare_msg(), null, 2);
                                    popupWindow.dismiss();
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url() + Constans.FROM, data.getInfo().getTitle()
                                            , data.getInfo().getShare_msg(), WxShareUtils.bmpToByteArray(resource, 32), 2);
                                    popupWindow.dismiss();
                                }
                            });
                }
            }
        });
        //收藏
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-way flow again, with target value 3.
                if (data.getInfo().getImgs_array().size() == 0) {
                    //收藏
                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle()
                            , data.getInfo().getShare_msg(), null, 3);
                    popupWindow.dismiss();
                } else {
                    //收藏
                    Glide.with(HouseDetailsActivity.this)
                            .asBitmap()
                            .load(data.getInfo().getImgs_array().get(0))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url(), data.getInfo().getTitle()
                                            , data.getInfo().getShare_msg(), null, 3);
                                    popupWindow.dismiss();
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    WxShareUtils.shareWeb(HouseDetailsActivity.this, Constans.APPID, data.getInfo().getStatic_url() + Constans.FROM, data.getInfo().getTitle()
                                            , data.getInfo().getShare_msg(), WxShareUtils.bmpToByteArray(resource, 32), 3);
                                    popupWindow.dismiss();
                                }
                            });
                }
            }
        });
        //复制链接
        iv_copylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies static_url plus Constans.FROM as plain text. This is the same link that
                // the image-success share paths send.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("simple text copy", data.getInfo().getStatic_url() + Constans.FROM);
                cmb.setPrimaryClip(mClipData);
                Toast.makeText(HouseDetailsActivity.this, "链接已复制", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Created after the listeners are attached. The handlers read the popupWindow field only
        // when a click happens, so by then it already refers to this window.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);//底部显示

        //设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;//产生一个半透明的效果。
        getWindow().setAttributes(lp);

        //弹窗关闭时恢复背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    //房产详情
    public void getCategoryDetail() {
        // Builds a fresh Retrofit client on each call and enqueues getHouseDetail with the access
        // token, houseId and member id. The request is asynchronous, and on Android Retrofit
        // delivers the callbacks on the main thread, which lets them update views directly.
        new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XEHInfoService.class)
                .getHouseDetail(Constans.access_token(), "" + houseId, "" + dataBean.getMember().getMember_id())
                .enqueue(new Callback<HouseDetailInfo>() {
                    @Override
                    public void onFailure(Call<HouseDetailInfo> call, Throwable t) {
                        // On network failure the user gets a toast and data stays null, so only
                        // the return button keeps working.
                        Log.e("onFailure", String.valueOf(t.getMessage()));
                        MyToastUtil.showToast(HouseDetailsActivity.this, "加载失败:请检测您的网络后再试");
                    }

                    @Override
                    public void onResponse(Call<HouseDetailInfo> call, Response<HouseDetailInfo> response) {
                        HouseDetailInfo houseDetailInfo = response.body();
                        // Retrofit gives a null body for unsuccessful HTTP statuses. That case is
                        // dropped without any message.
                        if (houseDetailInfo == null) {
                            return;
                        }
                        // Code 0 means success. Any other code shows the server's msg text and
                        // leaves data null.
                        if (houseDetailInfo.getCode() == 0) {
                            // This is the only place data is assigned. Purchase, share, collect
                            // and call all depend on it, so onViewClicked ignores them until then.
                            data = houseDetailInfo.getData();
                            // An if_collect of 0 shows the collect1 icon, and any other value
                            // shows collected.
                            if (data.getInfo().getIf_collect() == 0) {
                                ivCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collect1));
                            } else {
                                ivCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
                            }
                            webView.loadUrl(data.getInfo().getStatic_url());
                            //设置Webview支持返回键
                            webView.setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View view, int keyCode, KeyEvent event) {
                                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                                            webView.goBack(); //goBack()表示返回WebView的上一页面
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            });
                        } else {
                            Toast.makeText(HouseDetailsActivity.this, houseDetailInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //房产收藏，取消收藏
    public void getHouseCollectHouse() {
        // Sends the same request whether the listing is being collected or uncollected. On code 0
        // the client flips if_collect locally rather than reloading the detail.
        new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XEHInfoService.class)
                .getHouseCollectHouse(Constans.access_token(), "" + data.getInfo().getId(), "" + dataBean.getMember().getMember_id())
                .enqueue(new Callback<MsgInfo>() {
                    @Override
                    public void onFailure(Call<MsgInfo> call, Throwable t) {
                        // A failure is only logged, so the icon and if_collect keep their old
                        // values.
                        Log.e("onFailure", String.valueOf(t.getMessage()));
                    }

                    @Override
                    public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                        MsgInfo msgInfo = response.body();
                        if (msgInfo == null) {
                            return;
                        }
                        if (msgInfo.getCode() == 0) {
                            Log.e("getHouseCollectHouse", new Gson().toJson(msgInfo));
                            // Example: if if_collect is 1, it becomes 0 and the icon changes to
                            // collect1. A second success would flip it back to 1 and collected.
                            if (data.getInfo().getIf_collect() == 0) {
                                data.getInfo().setIf_collect(1);
                                ivCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
                            } else {
                                data.getInfo().setIf_collect(0);
                                ivCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collect1));
                            }
                        } else {
                            Toast.makeText(HouseDetailsActivity.this, msgInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Must run after ButterKnife.bind, because it reads webView. It sets dataBean and houseId
     * before getCategoryDetail, which sends both.
     */
    public void init() {
        dataBean = SPUtils.getLogin(this).getData();
        houseId = getIntent().getStringExtra("id");
        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode fits the page's layout width to the screen.
        webSettings.setUseWideViewPort(true);
        // 设置WebView推荐使用的窗口，使html界面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true); //启用内置缩放
        webSettings.setSupportZoom(true);

        // Called last so the page loads with the settings above already applied.
        getCategoryDetail();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bind can find the views, and init depends on the
        // bound views.
        setContentView(R.layout.activity_commodity_details);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }


    @OnClick({R.id.iv_return, R.id.iv_share, R.id.tv_contact, R.id.tv_purchase, R.id.iv_collect})
    public void onViewClicked(View view) {
        // Before the detail has loaded, only the return button works.
        if (data == null && view.getId() != R.id.iv_return) {
            return;
        }
        // Reached only once data is set, except for iv_return.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_share:
                Log.e("iv_share", "1111");
                showShare();
                break;
            case R.id.iv_collect:
                // Each tap sends one request, and the icon changes only when that request's
                // response arrives.
                getHouseCollectHouse();
                break;
            case R.id.tv_purchase:
                startPurchase();
                break;
            // The dialog is not cancelable, so back and outside taps do not close it. tv_quxiao
            // closes it through dialogPhone, and tv_hujiao tries to place the call.
            case R.id.tv_contact:
                //拨打电话
                AlertDialog.Builder builder = new AlertDialog.Builder(HouseDetailsActivity.this);
                View inflates = LayoutInflater.from(HouseDetailsActivity.this)
                        .inflate(R.layout.layout_pup_phone, null, false);
                builder.setView(inflates);
                builder.setCancelable(false);
                TextView tvContent = inflates.findViewById(R.id.tv_content);
                tvContent.setText("是否拨打" + data.getInfo().getLink_phone() + "?");
                TextView tvHuJiao = inflates.findViewById(R.id.tv_hujiao);
                TextView tvQuXiao = inflates.findViewById(R.id.tv_quxiao);

                tvQuXiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPhone.dismiss();
                    }
                });
                tvHuJiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The number is taken from link_phone when the button is tapped, so it
                        // always matches the loaded detail.
                        intent.setData(Uri.parse("tel:" + data.getInfo().getLink_phone()));
                        // ACTION_CALL needs CALL_PHONE. Without that grant startActivity would
                        // throw, so the code shows a toast and stops here. No permission request
                        // is made.
                        int hasCallPerSion = ActivityCompat.checkSelfPermission(HouseDetailsActivity.this
                                , Manifest.permission.CALL_PHONE);
                        if (hasCallPerSion != PackageManager.PERMISSION_GRANTED) {
                            MyToastUtil.showToast(HouseDetailsActivity.this, "无电话权限 请去授权");
                            return;
                        }
                        startActivity(intent);
                    }
                });
                // The listeners above use dialogPhone only when clicked, and that happens after
                // this assignment.
                dialogPhone = builder.show();
                break;
        }
    }

}
