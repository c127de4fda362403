/*
 * Binds the user's lease orders to list-view rows and reuses inflated rows through a MyHolder tag.
 * Each row shows the order number, shop, title and monthly rent. When contract_life is nonzero it
 * also shows the deposit, term, payment cycle and start date. A flag set by refresh shows the
 * delete icon only when it is 0, while the bills and customer-service icons are always shown. Taps
 * on these three icons pass the row position to the listeners set through the setters.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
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
import com.example.xinenhuadaka.entity.HouseMyOrderInfo;

import java.util.ArrayList;

public class OrderHouseListAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, and every position handed to a listener indexes into
     * it.
     */
    private ArrayList<HouseMyOrderInfo.DataBeanX.DataBean> list;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This is 0 until refresh is called, so the delete icon is shown from the start.
     */
    private int flag;

    public OrderHouseListAdapter(Context context, ArrayList<HouseMyOrderInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the order-status flag and rebinds the visible rows, so the delete icon's visibility
     * follows the new flag.
     */
    public void refresh(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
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
        MyHolder myHolder = null;
        if (view == null) {
            // The row is inflated against the parent with attachToRoot false, and its holder is
            // cached in the tag so later binds skip findViewById.
            view = layoutInflater.inflate(R.layout.layout_order_house_item, viewGroup, false);
            myHolder = new MyHolder();
            myHolder.ivCommodity = view.findViewById(R.id.iv_commodity);
            myHolder.ivDelete = view.findViewById(R.id.iv_delete);
            myHolder.ivAllBills = view.findViewById(R.id.iv_all_bills);
            myHolder.ivCustomerService = view.findViewById(R.id.iv_customer_service);
            myHolder.tvTitle = view.findViewById(R.id.tv_title);
            myHolder.tvShopName = view.findViewById(R.id.tv_shop_name);
            myHolder.tvCommodityName = view.findViewById(R.id.tv_commodity_name);
            myHolder.tvTotal = view.findViewById(R.id.tv_total);
            myHolder.tvType1 = view.findViewById(R.id.tv_type1);
            myHolder.tvType2 = view.findViewById(R.id.tv_type2);
            myHolder.tvType3 = view.findViewById(R.id.tv_type3);
            myHolder.tvType4 = view.findViewById(R.id.tv_type4);
            view.setTag(myHolder);
        } else {
            myHolder = (MyHolder) view.getTag();
        }

        final HouseMyOrderInfo.DataBeanX.DataBean dataBean = list.get(position);
        // Deleting is offered only when the flag is 0. Both branches set visibility, because a
        // recycled row keeps its previous state otherwise.
        if (flag == 0) {
            myHolder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            myHolder.ivDelete.setVisibility(View.GONE);
        }
        // These two icons are made visible on every bind, whatever the flag, so no recycled row
        // can leave them hidden.
        myHolder.ivAllBills.setVisibility(View.VISIBLE);
        myHolder.ivCustomerService.setVisibility(View.VISIBLE);

        // The lease texts are cleared first, because a recycled row still shows those of its
        // previous order.
        myHolder.tvType1.setText("");
        myHolder.tvType2.setText("");
        myHolder.tvType3.setText("");
        myHolder.tvType4.setText("");
        // Contract life is in months: 6, 12 and 24 give half a year, one year and two years. Any
        // other nonzero value leaves tvType2 empty.
        if (dataBean.getContract_life() != 0) {
            // For example, a deposit of 3000 shows as "押金：3000元".
            myHolder.tvType1.setText("押金：" + dataBean.getDeposit() + "元");
            if (dataBean.getContract_life() == 6) {
                myHolder.tvType2.setText("半年");
            } else if (dataBean.getContract_life() == 12) {
                myHolder.tvType2.setText("一年");
            } else if (dataBean.getContract_life() == 24) {
                myHolder.tvType2.setText("两年");
            }
            // Payment types 1, 2 and 3 show as quarterly, half-yearly and yearly. Any other value
            // leaves tvType3 empty after the clearing above.
            if (dataBean.getHouse_order_pay_type() == 1) {
                myHolder.tvType3.setText("季付");
            } else if (dataBean.getHouse_order_pay_type() == 2) {
                myHolder.tvType3.setText("半年付");
            } else if (dataBean.getHouse_order_pay_type() == 3) {
                myHolder.tvType3.setText("年付");
            }
            // The start date is shown exactly as the entity returns it.
            myHolder.tvType4.setText(dataBean.getBegin_date());
        }
        myHolder.tvTitle.setText(dataBean.getOrder_no());
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // The image corners are rounded by 10 pixels. Calling into on a reused ImageView makes
        // Glide drop that view's earlier request, so the previous order's image is not shown.
        Glide.with(context).load(dataBean.getImg()).apply(options).into(myHolder.ivCommodity);
        myHolder.tvShopName.setText(dataBean.getMall_name());
        myHolder.tvCommodityName.setText(dataBean.getTitle());
        // The rent is shown per month. For example, a price of 1500 gives "1500元/月".
        myHolder.tvTotal.setText(dataBean.getPrice() + "元/月");


        //删除订单
        myHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemDeleteClickListener.onClick(position);

            }
        });
        //查看账单
        myHolder.ivAllBills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemAllBillsClickListener.onClick(position);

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
        ImageView ivCommodity, ivDelete, ivAllBills, ivCustomerService;
        TextView tvTitle, tvShopName, tvCommodityName, tvTotal, tvType1, tvType2, tvType3, tvType4;
    }

    /**
     * These interfaces pass only the row position, and the host resolves the entry from its own
     * list.
     */
    public interface OnItemDeleteClickListener {
        void onClick(int position);
    }


    public interface OnItemAllBillsClickListener {
        void onClick(int position);
    }

    /**
     * OrderGoodsListAdapter also types its customer-service listener with this interface, so one
     * implementation can be passed to both adapters.
     */
    public interface OnItemCustomerServiceClickListener {
        void onClick(int position);
    }

    //定义成员变量
    private OnItemDeleteClickListener itemDeleteClickListener;
    private OnItemAllBillsClickListener itemAllBillsClickListener;
    private OnItemCustomerServiceClickListener itemCustomerServiceClickListener;

    //定义set方法
    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.itemDeleteClickListener = listener;
    }

    public void setOnItemAllBillsClickListener(OnItemAllBillsClickListener listener) {
        this.itemAllBillsClickListener = listener;
    }

    public void setOnItemCustomerServiceClickListener(OnItemCustomerServiceClickListener listener) {
        this.itemCustomerServiceClickListener = listener;
    }


}
