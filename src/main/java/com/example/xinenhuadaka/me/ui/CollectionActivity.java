/*
 * Shows the stored member's collected goods or houses in a pull-to-refresh XListView, requested
 * list_rows items at a time, and switches between the two kinds with the goods and house icons.
 * Every list fetch goes through getMycollectGoods or getMycollectHouse, chosen by flag; each sends
 * page with the member id from SPUtils.getLogin. A successful reply sets hasMoreData and the
 * footer, posts the page's items to handler and advances page. handler replaces list on page 1 and
 * appends otherwise, then redraws the adapter that shares list. Refresh, tab clicks, onRestart and
 * a successful row cancel all reset page to 1 before fetching, and every request callback
 * dismisses the shared DialogUtil dialog first.
 */
package com.example.xinenhuadaka.me.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.example.xinenhuadaka.adapter.MyCollectGoodsListAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.entity.MyCollectGoodsInfo;
import com.example.xinenhuadaka.shop.ui.CommodityDetailsActivity;
import com.example.xinenhuadaka.shop.ui.HouseDetailsActivity;
import com.example.xinenhuadaka.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CollectionActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.list_collect)
    XListView listCollect;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.tv_corporate_name)
    TextView tvCorporateName;
    private Dialog dialog;
    private MyCollectGoodsListAdapter myCollectGoodsListAdapter;
    /**
     * Page size, sent as a string with every list request.
     */
    private int list_rows=10;
    /**
     * Next page to ask for. Each successful reply except an empty first page increments it after
     * posting to handler.
     */
    private int page=1;
    /**
     * Items from the latest reply. The same list object is posted to handler, which copies its
     * contents into list.
     */
    private List<MyCollectGoodsInfo.DataBeanX.DataBean> data;
    /**
     * Gates load-more. It starts true and is recomputed only by replies that reach the paging
     * branch.
     */
    private boolean hasMoreData=true;
    /**
     * 0 sends fetches, refreshes and cancels to the goods endpoints, and any other value sends
     * them to the house ones. Only the two tab clicks change it.
     */
    private int flag = 0;
    /**
     * Read once in init. Every request takes its member id from here, so init must run before any
     * fetch.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Rows shown by the adapter, which is given this same instance. Only handler changes its
     * contents.
     */
    private ArrayList<MyCollectGoodsInfo.DataBeanX.DataBean> list=new ArrayList<>();

    @BindView(R.id.iv_default)
    ImageView ivDefault;

    /**
     * Must run after ButterKnife.bind, since initData configures the bound listCollect. The dialog
     * shown here is closed by the first goods reply.
     */
    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        dialog = DialogUtil.showDialog(this);
        dialog.show();

        initData();
    }

    private void initData() {
        listCollect.setPullLoadEnable(true);
        listCollect.setPullRefreshEnable(true);
        listCollect.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        listCollect.setRefreshTime(); // 设置刷新时间
        listCollect.setPULL_LOAD_MORE_DELTA(50);
        listCollect.setSCROLL_DURATION(400);
        listCollect.setOFFSET_RADIO(3);
        listCollect.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // hasMoreData comes from the last reply, so once paging has ended, load-more only
                // toasts and hides the footer without any request.
                if (hasMoreData) {
                    dialog.show();
                    if (flag == 0) {
                        getMycollectGoods();
                    } else {
                        getMycollectHouse();
                    }

                } else {
                    MyToastUtil.showToast(CollectionActivity.this, "没有更多了");
                    listCollect.hideFooter();
                }
            }

            @Override
            public void onRefresh() {
                // Back to the first page, so the reply's page-1 message replaces list instead of
                // appending to it.
                page = 1;
                dialog.show();
                if (flag == 0) {
                    getMycollectGoods();
                } else {
                    getMycollectHouse();
                }
            }
        });

        myCollectGoodsListAdapter = new MyCollectGoodsListAdapter(this, list);
        myCollectGoodsListAdapter.setOnCancelItemClickListener(new MyCollectGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                dialog.show();
                if (flag == 0) {
                    // The position from the adapter's cancel callback is passed on and used as a
                    // list index as it is, unlike the item click below.
                    getGoodscollectGoods(position);
                } else {
                    getHouseCollectHouse(position);
                }

            }
        });
        listCollect.setAdapter(myCollectGoodsListAdapter);

        //item的点击事件
        listCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list view's positions run one ahead of list indexes, so each lookup
                // subtracts one. Both branches pass the item's goods id as the id extra.
                Log.e("goodsid", list.get(position-1).getGoods_id()+"");
                if (flag == 0) {
                    startActivity(new Intent(CollectionActivity.this, CommodityDetailsActivity.class).putExtra("id", list.get((position - 1)).getGoods_id() + ""));
                } else {
                    startActivity(new Intent(CollectionActivity.this, HouseDetailsActivity.class).putExtra("id", list.get((position - 1)).getGoods_id() + ""));
                }
            }
        });

        // The first load is always goods, matching flag's starting value of 0.
        getMycollectGoods();
    }

    /**
     * Builds its own Retrofit instance for each call against Constans.baseUrl1, then sends the
     * token, the goods id at position and the member id. On code 0 it reloads goods from page 1;
     * otherwise it toasts the server's msg.
     */
    public void getGoodscollectGoods(int position) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        retrofit2.Call<MsgInfo> call = service.getGoodscollectGoods(Constans.access_token(), list.get(position).getGoods_id() + "", dataBean.getMember().getMember_id() + "");
        call.enqueue(new retrofit2.Callback<MsgInfo>() {
            @Override
            public void onFailure(retrofit2.Call<MsgInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(retrofit2.Call<MsgInfo> call, Response<MsgInfo> response) {
                dialog.dismiss();
                MsgInfo msgInfo = response.body();
                if (msgInfo == null) {
                    return;
                }
                if (msgInfo.getCode() == 0) {
                    // Page 1 makes the reload's handler message replace list, which drops rows
                    // from later pages as well.
                    page = 1;
                    getMycollectGoods();
                } else {
                    Toast.makeText(CollectionActivity.this, msgInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Same flow as getGoodscollectGoods, but against getHouseCollectHouse, and on success it
     * reloads houses.
     */
    public void getHouseCollectHouse(int position) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        retrofit2.Call<MsgInfo> call = service.getHouseCollectHouse(Constans.access_token(), list.get(position).getGoods_id() + "", dataBean.getMember().getMember_id() + "");
        call.enqueue(new retrofit2.Callback<MsgInfo>() {
            @Override
            public void onFailure(retrofit2.Call<MsgInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(retrofit2.Call<MsgInfo> call, Response<MsgInfo> response) {
                dialog.dismiss();
                MsgInfo msgInfo = response.body();
                if (msgInfo == null) {
                    return;
                }
                if (msgInfo.getCode() == 0) {
                    page = 1;
                    getMycollectHouse();
                } else {
                    Toast.makeText(CollectionActivity.this, msgInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    public void getMycollectGoods() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // The reply handling reads the page field again when it arrives, not the value sent here.
        retrofit2.Call<MyCollectGoodsInfo> call = service.getMycollectGoods(Constans.access_token(), list_rows+"",page+"",dataBean.getMember().getMember_id()+"");
        Log.e("getMycollectGoods",list_rows+" "+page+"   "+dataBean.getMember().getMember_id());
        call.enqueue(new retrofit2.Callback<MyCollectGoodsInfo>() {
            @Override
            public void onFailure(retrofit2.Call<MyCollectGoodsInfo> call, Throwable t) {
                // On failure only the dialog and the pull animations stop. page, hasMoreData and
                // list stay as they were, so the next load asks for the same page.
                dialog.dismiss();
                listCollect.stopLoadMore();
                listCollect.stopRefresh();
                Log.e("onFailure",String.valueOf(t.getMessage()));

            }

            @Override
            public void onResponse(retrofit2.Call<MyCollectGoodsInfo> call, Response<MyCollectGoodsInfo> response) {
                dialog.dismiss();
                MyCollectGoodsInfo collectInfo=response.body();
                Log.e("getGoodsList",new Gson().toJson(collectInfo));
                // A null body, as Retrofit gives for a non-2xx reply, stops the animations and
                // leaves the paging state unchanged.
                if (collectInfo == null) {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    return;
                }
                if(collectInfo.getCode()==0){
                    data=(ArrayList<MyCollectGoodsInfo.DataBeanX.DataBean>) collectInfo.getData().getData();

                    // An empty first page swaps the list for the ivDefault image and does nothing
                    // else. The footer is not updated, the pull animations are not stopped,
                    // handler gets no message and page stays 1.
                    if (page == 1 && data.size() == 0) {
                        listCollect.setVisibility(View.GONE);
                        ivDefault.setVisibility(View.VISIBLE);
                    } else {
                        listCollect.setVisibility(View.VISIBLE);
                        ivDefault.setVisibility(View.GONE);
                        // A later page that comes back empty still goes through the paging code
                        // below, where hasMoreData becomes false.
                        if (data.size() == 0) {
                            MyToastUtil.showToast(CollectionActivity.this, "没有更多了");
                        }
                        // list.size() still counts rows before this page is merged, since handler
                        // runs later, and page 1 replaces them. Example: total 25, list 20, data 5
                        // gives 25 > 25, false, so the last page ends paging.
                        if (collectInfo.getData().getTotal() > (page == 1 ? 0 : list.size()) + data.size()) {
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

                    // Merging is left to handler: what carries the page number, so page 1 replaces
                    // list and later pages append. page advances only after the message is built.
                    Message message = Message.obtain();
                    message.what = page;
                    message.obj = data;
                    handler.sendMessage(message);
                    page++;
                    }
                }else {
                    // A nonzero code stops the animations and toasts the server's msg, leaving
                    // page and list unchanged.
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    MyToastUtil.showToast(CollectionActivity.this,collectInfo.getMsg());
                }
            }
        });
    }

    /**
     * Same flow as getMycollectGoods, but against getMycollectHouse. The reply is parsed into the
     * same MyCollectGoodsInfo type and shown through the same adapter and list.
     */
    public void getMycollectHouse() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        retrofit2.Call<MyCollectGoodsInfo> call = service.getMycollectHouse(Constans.access_token(), list_rows+"", page+"", dataBean.getMember().getMember_id()+"");
        Log.e("getMycollectGoods",list_rows+" "+page+"   "+dataBean.getMember().getMember_id());
        call.enqueue(new retrofit2.Callback<MyCollectGoodsInfo>() {
            @Override
            public void onFailure(retrofit2.Call<MyCollectGoodsInfo> call, Throwable t) {
                dialog.dismiss();
                listCollect.stopLoadMore();
                listCollect.stopRefresh();
                Log.e("onFailure",String.valueOf(t.getMessage()));

            }

            @Override
            public void onResponse(retrofit2.Call<MyCollectGoodsInfo> call, Response<MyCollectGoodsInfo> response) {
                dialog.dismiss();
                MyCollectGoodsInfo collectInfo=response.body();
                Log.e("getGoodsList",new Gson().toJson(collectInfo));
                if (collectInfo == null) {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    return;
                }
                if(collectInfo.getCode()==0){
                    data=(ArrayList<MyCollectGoodsInfo.DataBeanX.DataBean>) collectInfo.getData().getData();

                    if (page == 1 && data.size() == 0) {
                        listCollect.setVisibility(View.GONE);
                        ivDefault.setVisibility(View.VISIBLE);
                    } else {
                        listCollect.setVisibility(View.VISIBLE);
                        ivDefault.setVisibility(View.GONE);
                        if (data.size() == 0) {
                            MyToastUtil.showToast(CollectionActivity.this, "没有更多了");
                        }
                        // First page with total 8 and 8 rows: 8 > 0 + 8 is false, so the footer
                        // hides and load-more only toasts. With total 25 and 10 rows, 25 > 10 is
                        // true.
                        if (collectInfo.getData().getTotal() > (page == 1 ? 0 : list.size()) + data.size()) {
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

                        Message message = Message.obtain();
                        message.what = page;
                        message.obj = data;
                        handler.sendMessage(message);
                        page++;
                    }
                }else {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    MyToastUtil.showToast(CollectionActivity.this,collectInfo.getMsg());
                }
            }
        });
    }

    /**
     * Built during the activity's construction, so it runs on the main looper and handles each
     * page only after the callback that posted it has returned.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Log.e("getMycollectGoods", list.size() + "");
            // Keying on what being 1, not on flag, means a page-1 reply from either tab discards
            // whatever the other tab left in list.
            if (msg.what == 1) {
                list.clear();
                list.addAll((ArrayList<MyCollectGoodsInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "11111===" + list.size());
            } else {
                list.addAll((ArrayList<MyCollectGoodsInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "00000====" + list.size());
            }
            // The adapter was built on this same list, so it is told to redraw after each change.
            myCollectGoodsListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Binding must come before init, which uses listCollect at once, and before any reply,
        // which uses ivDefault.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("CollectionActivity", "onRestart");
        // Each return from the stopped state, such as coming back from a detail screen, reloads
        // page 1 of the current tab so handler replaces list. No dialog is shown for this fetch.
        page = 1;
        if (flag == 0) {
            getMycollectGoods();
        } else {
            getMycollectHouse();
        }


    }

    /**
     * iv_default is bound here but has no case in the switch, so its clicks do nothing.
     */
    @OnClick({R.id.iv_return, R.id.iv_goods, R.id.iv_house, R.id.iv_default})
    public void onViewClicked(View view) {
        // Each tab click swaps the two icons, resets page and sets flag before fetching, so later
        // refreshes, load-mores and cancels follow the new tab.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_goods:
                ivGoods.setImageDrawable(getResources().getDrawable(R.mipmap.goodsclick));
                ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.clickproperties));
                page=1;
                flag = 0;
                getMycollectGoods();
                break;
            case R.id.iv_house:
                ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.housing));
                ivGoods.setImageDrawable(getResources().getDrawable(R.mipmap.commodity));
                page=1;
                flag = 1;
                getMycollectHouse();
                break;
        }
    }
}
