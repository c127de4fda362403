/*
 * Fills the rows of a list view with sales deals and draws each row in one of two modes, chosen by
 * the type field. Mode 1 shows a unit price, a quantity, a received total and one contact button.
 * Any other value, including the default 0 before change is called, shows a monthly price, the
 * lease terms, a second contact button and an all-bills button. getView reads the caller's list at
 * each bind, and button taps return the row position through the two listener interfaces. Calling
 * change switches every row to the new mode and redraws the visible ones.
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
import com.example.xinenhuadaka.entity.ManagerMySalesInfo;

import java.util.ArrayList;

public class SalesListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show after
     * notifyDataSetChanged; getCount and getView both index into it.
     */
    private ArrayList<ManagerMySalesInfo.DataBeanX.DataBean> list;
    /**
     * Row mode: 1 picks the sales layout and every other value the lease layout; the field starts
     * at 0, so rows draw in lease mode until change(1) runs.
     */
    private int type;
    private OnItemContactClickListener itemContactClickListener;
    private OnItemAllBillsClickListener itemAllBillsClickListener;

    public SalesListAdapter(Context context, ArrayList<ManagerMySalesInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        Log.e("getGoodsList", list.size()+"");
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows, so no row keeps the layout of
     * the old mode.
     */
    public void change(int type) {
        this.type = type;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows the current list size, so an empty list draws no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        // A new row looks up its views once and stores them in a holder set as the view's tag;
        // later binds of the same view read the holder back instead of searching again.
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_sales_item,parent,false);
            holder = new MyHolder();
            holder.commodityImage = (ImageView)convertView.findViewById(R.id.iv_commodity);
            holder.contactImage = (ImageView)convertView.findViewById(R.id.iv_contact);
            holder.contact1Image = (ImageView)convertView.findViewById(R.id.iv_contact1);
            holder.allBillsImage = (ImageView)convertView.findViewById(R.id.iv_all_bills);

            holder.orderNo = (TextView)convertView.findViewById(R.id.tv_order_no);
            holder.price = (TextView)convertView.findViewById(R.id.tv_price);
            holder.num = (TextView)convertView.findViewById(R.id.tv_num);
            holder.type1 = (TextView)convertView.findViewById(R.id.tv_type1);
            holder.type2 = (TextView)convertView.findViewById(R.id.tv_type2);
            holder.type3 = (TextView)convertView.findViewById(R.id.tv_type3);
            holder.type4 = (TextView)convertView.findViewById(R.id.tv_type4);
            holder.total = (TextView)convertView.findViewById(R.id.tv_total);
            holder.shopName = (TextView)convertView.findViewById(R.id.tv_shop_name);
            holder.commodityName = (TextView)convertView.findViewById(R.id.tv_commodity_name);
            holder.commodityName1 = (TextView)convertView.findViewById(R.id.tv_commodity_name1);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder)convertView.getTag();
        }
        ManagerMySalesInfo.DataBeanX.DataBean deal = list.get(position);


        // Each bind starts a Glide load of the deal's image with corners rounded by 10 pixels; a
        // new load into the same view replaces the earlier request, so a recycled row does not end
        // up with the previous deal's picture.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(deal.getImg()).apply(options).into(holder.commodityImage);

        holder.shopName.setText(deal.getMall_name());
        holder.orderNo.setText(deal.getOrder_no());
        // The lease texts are cleared first, because a recycled row still shows those of its
        // previous deal, also one of the other mode.
        holder.type1.setText("");
        holder.type2.setText("");
        holder.type3.setText("");
        holder.type4.setText("");
        // Visibility is set in both branches because a recycled row may last have been drawn in
        // the other mode. Example in mode 1: price 5 and total_num 2 show ￥5 and x2.
        if(type == 1) {
            holder.commodityName.setVisibility(View.VISIBLE);
            holder.commodityName1.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
            holder.num.setVisibility(View.VISIBLE);
            holder.contactImage.setVisibility(View.VISIBLE);
            holder.contact1Image.setVisibility(View.GONE);
            holder.allBillsImage.setVisibility(View.GONE);
            holder.price.setText("￥" + deal.getPrice());
            holder.num.setText("x"+deal.getTotal_num());
            holder.total.setText("实收款：￥"+deal.getTotal_price());
            holder.commodityName.setText(deal.getTitle());
        } else {
            holder.commodityName.setVisibility(View.GONE);
            holder.commodityName1.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.GONE);
            holder.num.setVisibility(View.GONE);
            holder.contactImage.setVisibility(View.GONE);
            holder.contact1Image.setVisibility(View.VISIBLE);
            holder.allBillsImage.setVisibility(View.VISIBLE);
            // Lease mode puts the price per month into the total field, which mode 1 uses for the
            // received amount; a price of 3000 shows 3000元/月.
            holder.total.setText(deal.getPrice()+"元/月");
            holder.commodityName1.setText(deal.getTitle());
            // Contract details are filled in only for a nonzero contract life. Only 6, 12 and 24
            // months and pay types 1 to 3 have labels; other codes leave type2 or type3 empty.
            if(deal.getContract_life() != 0) {
                holder.type1.setText("押金："+deal.getDeposit() + "元");
                // Example: contract life 12 with pay type 2 gives 一年 and 半年付, while life 18 still
                // fills the deposit, pay type and start date but leaves type2 empty.
                if(deal.getContract_life() ==6) {
                    holder.type2.setText("半年");
                } else if (deal.getContract_life() ==12) {
                    holder.type2.setText("一年");
                } else if (deal.getContract_life() ==24) {
                    holder.type2.setText("两年");
                }
                if(deal.getHouse_order_pay_type() == 1) {
                    holder.type3.setText("季付");
                } else if (deal.getHouse_order_pay_type() == 2) {
                    holder.type3.setText("半年付");
                } else if (deal.getHouse_order_pay_type() == 3) {
                    holder.type3.setText("年付");
                }
                holder.type4.setText(deal.getBegin_date());
            }

        }

        // Listeners are set again on every bind, so the captured position belongs to the row now
        // shown, not the one it was inflated for. Both contact buttons report through
        // itemContactClickListener, which is called without a null check and must be set before
        // a tap.
        holder.contactImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemContactClickListener.onClick(position);
            }
        });
        holder.contact1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemContactClickListener.onClick(position);
            }
        });

        // The all-bills button shows only in lease mode, and its handler calls
        // itemAllBillsClickListener without a null check, so setOnItemAllBillsClickListener must
        // run before the button can be tapped.
        holder.allBillsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemAllBillsClickListener.onClick(position);
            }
        });
        return convertView;
    }

    /**
     * Rows read this field when tapped, not when bound, so a listener set after the rows are drawn
     * still receives the taps.
     */
    public void setOnItemAllBillsClickListener(OnItemAllBillsClickListener itemAllBillsClickListener) {
        this.itemAllBillsClickListener = itemAllBillsClickListener;
    }

    /**
     * Serves both contact buttons. The field is read at tap time, so replacing the listener needs
     * no redraw.
     */
    public void setOnItemContactClickListener(OnItemContactClickListener itemContactClickListener) {
        this.itemContactClickListener = itemContactClickListener;
    }
    /**
     * Receives the position of the tapped row, which indexes the same list the adapter holds.
     */
    public interface OnItemAllBillsClickListener {
        void onClick(int pos);
    }
    public interface OnItemContactClickListener {
        void onClick(int pos);
    }
    /**
     * Caches the views of one inflated row, including those of both modes, because the same row
     * can be rebound in either mode.
     */
    class MyHolder {
        ImageView commodityImage,contactImage,allBillsImage,contact1Image;
        TextView orderNo,price,num,commodityName,commodityName1,total,
        type1,type2,type3,type4,shopName;
    }
}
