/*
 * Shows a searchable, sortable and paged list of goods, with a horizontal row of categories above
 * it. On create, the loading dialog opens and the category request runs; only its success fills
 * the category row and starts the first goods request. Every filter change goes through the same
 * shared fields: search text, category id, sort name and direction, and page. Each change then
 * calls getGoodsList. Replies reach the shared list through a Handler, which clears the list for
 * page 1 and appends for later pages. The same dialog is shown before reloads and dismissed by
 * every reply.
 */
package com.example.xinenhuadaka.shop.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.HouseCategoryListAdapter;
import com.example.xinenhuadaka.adapter.ShopHouseListAdapter;
import com.example.xinenhuadaka.entity.HouseCategoryListInfo;
import com.example.xinenhuadaka.entity.HouseListInfo;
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

/**
 * 商品列表
 */
public class HouseListActivity extends AppCompatActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they stay null until then, and
     * init must not run earlier.
     */
    @BindView(R.id.et_seek)
    EditText etSeek;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.list_title)
    RecyclerView listTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.iv_sales)
    ImageView ivSales;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.list_commodity)
    XListView listCommodity;
    /**
     * Anchor view; the sort popup drops down directly below it.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    private String title;
    private int titleFlag = -1;
    private HouseCategoryListAdapter categoryListAdapter;
    private ArrayList<HouseCategoryListInfo.DataBean> categoryList = new ArrayList<>();
    /**
     * Category sent with every goods request; it starts at 0, which is also the id of the leading
     * "全部" entry, so choosing that entry goes back to the starting filter.
     */
    private int category_id;
    /**
     * search, sortName and sortType are sent as query values by getGoodsList; sortName is "all",
     * "sales" or "price" and sortType is "desc" or "asc", and each code path that changes one also
     * resets page to 1.
     */
    private String search = "";
    private String sortName = "all";
    private String sortType = "desc";
    private int list_rows = 10;
    /**
     * Next page to request; it moves forward only after a reply with code 0, so a failed load-more
     * asks for the same page again.
     */
    private int page = 1;
    /**
     * Rows shown by houseListAdapter; the adapter gets this same instance, and only the handler
     * changes it.
     */
    private ArrayList<HouseListInfo.DataBeanX.DataBean> list = new ArrayList<>();
    private Dialog dialog;
    private PopupWindow popupWindow;
    private List<HouseListInfo.DataBeanX.DataBean> data;
    private ShopHouseListAdapter houseListAdapter;
    /**
     * Set from each successful reply; onLoadMore reads it to choose between loading another page
     * and only hiding the footer.
     */
    private boolean hasMoreData = true;

    private void init() {
        // The category reply dismisses this dialog, so it covers the whole startup chain until the
        // category list arrives.
        dialog = DialogUtil.showDialog(this);
        dialog.show();
        //键盘输入监听
        etSeek.setOnEditorActionListener((v, actionId, event) -> {
            // The Go action hides the keyboard and logs the text but leaves search unchanged and
            // does not reload.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                Log.e("etSeek", etSeek.getText().toString());
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                // Send, Done, or a hardware Enter key-down all commit the search: the text
                // replaces search, paging restarts at 1 and the list reloads. The null check is
                // needed because editor-action callbacks can pass no KeyEvent.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                Log.e("etSeek", etSeek.getText().toString());
                search = etSeek.getText().toString();
                page = 1;
                getGoodsList();
                return true;
            }
            return false;
        });
        initData();
    }

    private void initData() {
        //商品列表
        listCommodity.setPullLoadEnable(true);
        listCommodity.setPullRefreshEnable(true);
        //设置下拉刷新动画资源
        listCommodity.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        //设置上次刷新时间
        listCommodity.setRefreshTime();
        //设置加载更多提示距离底部的距离
        listCommodity.setPULL_LOAD_MORE_DELTA(50);
        //设置滑动速度(越小越快)
        listCommodity.setSCROLL_DURATION(400);
        //设置滑动阻尼(越大滑动距离越小)
        listCommodity.setOFFSET_RADIO(3);
        listCommodity.setXListViewListener(new XListView.XListViewListener() {
            //加载更多
            @Override
            public void onLoadMore() {
                // getGoodsList requests the current page value, which the last successful reply
                // already advanced, so this appends the next page.
                if (hasMoreData) {
                    dialog.show();
                    getGoodsList();
                } else {
                    MyToastUtil.showToast(HouseListActivity.this, "没有更多了");
                    listCommodity.hideFooter();
                }
            }

            //下拉刷新
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes the handler clear the list before adding the fresh
                // rows.
                page = 1;
                dialog.show();
                getGoodsList();
            }
        });
        // The adapter and the handler share list, so the handler only has to call
        // notifyDataSetChanged after it changes the list.
        houseListAdapter = new ShopHouseListAdapter(HouseListActivity.this, list);
        listCommodity.setAdapter(houseListAdapter);
        listCommodity.setOnItemClickListener((parent, view, position, id) -> {
            // The list view's position runs one ahead of the index in list: position 1 opens
            // list.get(0). The id goes to the detail screen as a string extra under "id".
            Log.e("goodsid", "" + list.get(position - 1).getHouse_id());
            Intent intentList = new Intent(HouseListActivity.this, HouseDetailsActivity.class);
            intentList.putExtra("id", "" + list.get(position - 1).getHouse_id());
            startActivity(intentList);
        });
        // Goods are not requested here; getCategoryList starts the first goods load only after its
        // own success.
        getCategoryList();
    }

    /**
     * 显示PopupWindow
     */
    private void showSortPopup(String sort) {
        //引入窗口配置文件
        @SuppressLint("InflateParams") View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup_sort, null, false);
        //引入控件
        TextView textView_desc = view.findViewById(R.id.tv1);
        ImageView iv_desc = view.findViewById(R.id.iv_desc);
        TextView textView_asce = view.findViewById(R.id.tv2);
        ImageView iv_ascs = view.findViewById(R.id.iv_asc);
        // 设置选中状态
        if (sort.equals(sortName)) {
            if ("desc".equals(sortType)) {
                iv_desc.setVisibility(View.VISIBLE);
            } else {
                iv_ascs.setVisibility(View.VISIBLE);
            }
        } else {
            iv_desc.setVisibility(View.GONE);
            iv_ascs.setVisibility(View.GONE);
        }
        // 设置点击事件
        textView_desc.setOnClickListener(v -> {

            // Tapping the direction that is already active just closes the popup without
            // reloading.
            if (sort.equals(sortName)) {
                if ("desc".equals(sortType)) {
                    popupWindow.dismiss();
                } else {
                    iv_desc.setVisibility(View.VISIBLE);
                    iv_ascs.setVisibility(View.GONE);
                    sortType = "desc";
                    popupWindow.dismiss();
                    page = 1;
                    dialog.show();
                    getGoodsList();
                }
            } else {
                // A different column becomes the active sort in descending order; paging restarts
                // and the list reloads under the dialog.
                iv_desc.setVisibility(View.VISIBLE);
                sortType = "desc";
                sortName = sort;
                popupWindow.dismiss();
                page = 1;
                dialog.show();
                getGoodsList();
            }
        });
        // 设置点击事件
        textView_asce.setOnClickListener(v -> {
            // Same rules as the descending option, mirrored for ascending.
            if (sort.equals(sortName)) {
                if ("asc".equals(sortType)) {
                    popupWindow.dismiss();
                } else {
                    iv_desc.setVisibility(View.GONE);
                    iv_ascs.setVisibility(View.VISIBLE);
                    sortType = "asc";
                    popupWindow.dismiss();
                    page = 1;
                    dialog.show();
                    getGoodsList();
                }
            } else {
                iv_ascs.setVisibility(View.VISIBLE);
                sortType = "asc";
                sortName = sort;
                popupWindow.dismiss();
                page = 1;
                dialog.show();
                getGoodsList();
            }
        });
        //显示PopupWindow
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //允许点击外部消失
        popupWindow.setFocusable(true);
        //设置空白背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //在tv1的下面显示
        popupWindow.showAsDropDown(tv1, 0, 0);
        //设置半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is open; the dismiss
        // listener restores full opacity.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Outside taps, the back key and either option all dismiss the popup, so this one listener
        // restores the window and the arrow.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
            // onViewClicked turned this column's arrow up before showing, and dismissing turns it
            // back down. Any sort other than "all" or "sales" maps to the price arrow.
            ImageView iv;
            if (sort.equals("all")) {
                iv = ivAll;
            } else if (sort.equals("sales")) {
                iv = ivSales;
            } else {
                iv = ivPrice;
            }
            iv.setImageResource(R.mipmap.down);
        });
    }

    public void getCategoryList() {
        // A new Retrofit client is built on every call, with Gson for the JSON bodies; the service
        // method returns a Call, and enqueue delivers its callbacks on the main thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService infoService = retrofit.create(XEHInfoService.class);
        Call<HouseCategoryListInfo> houseCategoryList = infoService.getHouseCategoryList(Constans.access_token());
        Log.e("getCategoryList", "123456");
        houseCategoryList.enqueue(new Callback<HouseCategoryListInfo>() {

            //返回失败
            @Override
            public void onFailure(Call<HouseCategoryListInfo> call, Throwable throwable) {
                Log.e("onFailure", String.valueOf(throwable.getMessage()));
                // A failure only closes the dialog; the category row stays empty and no goods
                // request follows.
                dialog.dismiss();
            }

            //返回成功
            @Override
            public void onResponse(Call<HouseCategoryListInfo> call, Response<HouseCategoryListInfo> response) {
                dialog.dismiss();
                HouseCategoryListInfo houseCategoryListInfo = response.body();
                Log.e("json", new Gson().toJson(houseCategoryListInfo));
                // non-2xx responses carry no body
                if (houseCategoryListInfo == null) {
                    return;
                }
                switch (houseCategoryListInfo.getCode()) {
                    case 0:
                        ArrayList<HouseCategoryListInfo.DataBean> arrayList = (ArrayList<HouseCategoryListInfo.DataBean>) houseCategoryListInfo.getData();
                        // A synthetic "全部" entry with id 0 goes first, so position 0 in the row
                        // means no category filter.
                        categoryList.add(0, new HouseCategoryListInfo.DataBean(0, "全部"));
                        categoryList.addAll(arrayList);
                        listTitle.setLayoutManager(new LinearLayoutManager(HouseListActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        // The third argument 0 is passed with "全部" placed at index 0.
                        categoryListAdapter = new HouseCategoryListAdapter(HouseListActivity.this, categoryList, 0);
                        categoryListAdapter.setOnItemClickListener(new HouseCategoryListAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                // Picking a category replaces the filter and restarts at page 1,
                                // but no dialog is shown for this reload.
                                category_id = categoryList.get(position).getId();
                                page = 1;
                                getGoodsList();
                            }
                        });
                        listTitle.setAdapter(categoryListAdapter);
                        // First goods load, with category 0, empty search and sort "all"/"desc".
                        getGoodsList();
                        break;
                    case 1:
                        Toast.makeText(HouseListActivity.this, houseCategoryListInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(HouseListActivity.this, houseCategoryListInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    public void getGoodsList() {
        // Every filter travels as a string: for example category 3, page 2 and 10 rows go as "3",
        // "2" and "10".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService infoService = retrofit.create(XEHInfoService.class);
        Call<HouseListInfo> call = infoService.gethouseList(Constans.access_token(), category_id + "", search, sortName, sortType, list_rows + "", page + "");
        Log.e("getGoodsList", category_id + "" + search + "   " + sortName + "   " + sortType + "   " + list_rows + "   " + page);
        // The page this request asks for: another reload may reset page before the answer
        // arrives.
        final int pageNum = page;
        call.enqueue(new Callback<HouseListInfo>() {

            //返回失败
            @Override
            public void onFailure(Call<HouseListInfo> call, Throwable throwable) {
                // Both pull indicators are stopped whichever gesture started this request, since
                // nothing records which one did.
                dialog.dismiss();
                listCommodity.stopLoadMore();
                listCommodity.stopRefresh();
                Log.e("onFailure", String.valueOf(throwable.getMessage()));
            }

            //返回成功
            @Override
            public void onResponse(Call<HouseListInfo> call, Response<HouseListInfo> response) {
                dialog.dismiss();
                HouseListInfo houseListInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(houseListInfo));
                // non-2xx responses carry no body
                if (houseListInfo == null) {
                    listCommodity.stopLoadMore();
                    listCommodity.stopRefresh();
                    return;
                }
                switch (houseListInfo.getCode()) {
                    case 0:
                        // The nested data holds only this page's rows; an empty page shows the "no
                        // more" toast and then still passes through the normal path.
                        data = houseListInfo.getData().getData();
                        if (data.size() == 0) {
                            MyToastUtil.showToast(HouseListActivity.this, "没有更多了");
                        }
                        // Total counts every matching item, and list does not yet include this
                        // page, so this page is added to it. With 10 per page and total 25, on
                        // page 2 list holds 10; 25 > 10 + 10, so the footer stays. A single page
                        // holding all 8 of 8 gives 8 > 0 + 8, false. On page 1 the old rows are
                        // about to be replaced, so they count as none.
                        hasMoreData = houseListInfo.getData().getTotal() > (pageNum == 1 ? 0 : list.size()) + data.size();
                        if (hasMoreData) {
                            listCommodity.showFooter();
                        } else {
                            listCommodity.hideFooter();
                        }
                        listCommodity.setRefreshTime();
                        listCommodity.stopLoadMore();
                        listCommodity.stopRefresh();
                        Message msg = Message.obtain();
                        // what carries the page this response belongs to, so the handler sees 1
                        // for a first page.
                        msg.what = pageNum;
                        msg.obj = data;
                        handler.sendMessage(msg);
                        // Advancing from the captured pageNum, not from page, keeps the next
                        // request one past the page that was actually loaded.
                        page = pageNum + 1;
                        break;
                    case 1:
                        listCommodity.stopLoadMore();
                        listCommodity.stopRefresh();
                        MyToastUtil.showToast(HouseListActivity.this, houseListInfo.getMsg());
                        break;
                    default:
                        listCommodity.stopLoadMore();
                        listCommodity.stopRefresh();
                        MyToastUtil.showToast(HouseListActivity.this, houseListInfo.getMsg());
                        break;
                }
            }
        });
    }

    /**
     * Applies each received page on the main thread. Page 1 empties the list first, so a refresh,
     * search, sort or category change replaces the rows; any other page appends. A reply for page
     * 2 with 10 rows grows 10 rows to 20.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                list.clear();
            }
            list.addAll((ArrayList<HouseListInfo.DataBeanX.DataBean>) msg.obj);
            houseListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout, binding and then init must run in this order; init reads the bound etSeek and
        // listCommodity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @OnClick({R.id.tv_sales, R.id.tv_price, R.id.tv_all, R.id.iv_return})
    public void onViewClicked(View view) {
        // Each sort label flips its own arrow up before opening the popup; the popup's dismiss
        // listener flips it back down.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_all:
                ivAll.setImageResource(R.mipmap.up);
                showSortPopup("all");
                break;
            case R.id.tv_sales:
                ivSales.setImageResource(R.mipmap.up);
                showSortPopup("sales");
                break;
            case R.id.tv_price:
                ivPrice.setImageResource(R.mipmap.up);
                showSortPopup("price");
                break;
        }
    }
}
