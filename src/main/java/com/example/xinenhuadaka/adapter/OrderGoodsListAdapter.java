/*
 * Binds the user's goods orders to list-view rows and reuses inflated rows through a MyHolder tag.
 * A flag set by refresh decides whether the pay and delete icons appear: only 10 shows them. Taps
 * on the delete, pay and customer-service icons pass the row position to three listeners. The
 * customer-service listener uses the interface declared in OrderHouseListAdapter, so a single
 * implementation can serve both order lists.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.GoodsMyOrderInfo;

import java.util.ArrayList;

public class OrderGoodsListAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, and every position handed to a listener indexes into
     * it.
     */
    private ArrayList<GoodsMyOrderInfo.DataBeanX.DataBean> list;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This is 0 until refresh is called, which means the pay and delete icons start out hidden.
     */
    private int flag;

    public OrderGoodsListAdapter(Context context, ArrayList<GoodsMyOrderInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        Log.e("getGoodsList", list.size() + "");
    }

    /**
     * Stores the order-status flag and rebinds the visible rows, so the icon visibility updates
     * without recreating the adapter.
     */
    public void refresh(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // This logs on every call, and ListView calls getCount often during layout.
        Log.e("getGoodsList", "getCount==" + list.size());
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Log.e("getGoodsList", position + "    flag==" + flag);
        MyHolder myHolder = null;
        if (view == null) {
            // The row is inflated against the parent with attachToRoot false, and its holder is
            // cached in the tag so later binds skip findViewById.
            view = layoutInflater.inflate(R.layout.layout_order_item, viewGroup, false);
            myHolder = new MyHolder();
            myHolder.ivCommodity = view.findViewById(R.id.iv_commodity);
            myHolder.ivDelete = view.findViewById(R.id.iv_delete);
            myHolder.ivPayment = view.findViewById(R.id.iv_payment);
            myHolder.ivCustomerService = view.findViewById(R.id.iv_customer_service);
            myHolder.tvTitle = view.findViewById(R.id.tv_title);
            myHolder.tvShopName = view.findViewById(R.id.tv_shop_name);
            myHolder.tvCommodityName = view.findViewById(R.id.tv_commodity_name);
            myHolder.tvPrice = view.findViewById(R.id.tv_price);
            myHolder.tvNum = view.findViewById(R.id.tv_num);
            myHolder.tvTotal = view.findViewById(R.id.tv_total);
            view.setTag(myHolder);
        } else {
            myHolder = (MyHolder) view.getTag();
        }

        final GoodsMyOrderInfo.DataBeanX.DataBean dataBean = list.get(position);
        // Paying and deleting are offered only when the flag equals 10. Both branches set
        // visibility explicitly, because recycled rows keep whatever state the previous flag left.
        if (flag == 10) {
            myHolder.ivPayment.setVisibility(View.VISIBLE);
            myHolder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            myHolder.ivPayment.setVisibility(View.GONE);
            myHolder.ivDelete.setVisibility(View.GONE);
        }
        myHolder.tvTitle.setText(dataBean.getOrder_no());
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(dataBean.getImg()).apply(options).into(myHolder.ivCommodity);
        myHolder.tvShopName.setText(dataBean.getMall_name());
        myHolder.tvCommodityName.setText(dataBean.getTitle());
        // The unit price and the order total come from different fields. For example, price 40,
        // total_num 3 and total_price 120 give "￥ 40", "x3" and "共3件商品  合计：￥120".
        myHolder.tvPrice.setText("￥ " + dataBean.getPrice());
        myHolder.tvNum.setText("x" + dataBean.getTotal_num());
        myHolder.tvTotal.setText("共" + dataBean.getTotal_num() + "件商品  合计：￥" + dataBean.getTotal_price());
        //删除订单
        myHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemDeleteClickListener.onClick(position);

            }
        });
        //支付订单
        myHolder.ivPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemPaymentClickListener.onClick(position);

            }
        });
        //联系客服
        myHolder.ivCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCustomerServiceClickListener.onClick(position);

            }
        });


        return view;
    }

    /**
     * Caches one inflated row's child views, and it is created only when a new row is inflated.
     */
    class MyHolder {
        ImageView ivCommodity, ivDelete, ivPayment, ivCustomerService;
        TextView tvTitle, tvShopName, tvCommodityName, tvPrice, tvNum, tvTotal;
    }

    /**
     * These interfaces pass only the row position, and the host resolves the entry from its own
     * list.
     */
    public interface OnItemDeleteClickListener {
        void onClick(int position);
    }


    public interface OnItemPaymentClickListener {
        void onClick(int position);
    }

    public interface OnItemCustomerServiceClickListener {
        void onClick(int position);
    }

    //定义成员变量
    private OnItemDeleteClickListener itemDeleteClickListener;
    private OnItemPaymentClickListener itemPaymentClickListener;
    /**
     * This field is typed with OrderHouseListAdapter's interface, not one declared in this class,
     * so the setter below accepts that type as well.
     */
    private OrderHouseListAdapter.OnItemCustomerServiceClickListener itemCustomerServiceClickListener;

    //定义set方法
    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.itemDeleteClickListener = listener;
    }

    public void setOnItemPaymentClickListener(OnItemPaymentClickListener listener) {
        this.itemPaymentClickListener = listener;
    }

    public void setOnItemCustomerServiceClickListener(OrderHouseListAdapter.OnItemCustomerServiceClickListener listener) {
        this.itemCustomerServiceClickListener = listener;
    }


}
