/*
 * Binds a list of account entries to list-view rows in one of two modes chosen by change. Mode 1
 * shows a goods order with its price, quantity and amount received; any other value shows a lease
 * with its monthly rent, deposit, term, payment cycle and start date. getView reuses inflated rows
 * through a MyHolder tag, so every view whose content differs between entries is reset on each
 * call. Taps on a row's icons reach the four listeners set through the setters, and each listener
 * is given only the row position.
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
import com.example.xinenhuadaka.entity.ManagerAccountListInfo;

import java.util.ArrayList;

public class ObligationGoodsListAdapter extends BaseAdapter {
    /**
     * The adapter holds the caller's list itself rather than a copy, so entries the caller adds or
     * removes show up once notifyDataSetChanged runs.
     */
    private ArrayList<ManagerAccountListInfo.DataBeanX.DataBean> list;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the display mode. It is 0 until change is called, so rows start in the lease layout.
     */
    private int type;

    public ObligationGoodsListAdapter(Context context, ArrayList<ManagerAccountListInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        // The list must be non-null here, because size is read on it immediately.
        Log.e("getGoodsList", list.size() + "");
    }

    /**
     * Switches the mode and rebinds every visible row, so a single adapter can swap between goods
     * and lease layouts without being recreated.
     */
    public void change(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // No entry is returned for any position, so callers must index their own list with the
        // position their listener receives.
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
            // The parent is passed so the row gets the parent's layout parameters, and
            // attachToRoot is false because the ListView adds the row itself.
            view = layoutInflater.inflate(R.layout.layout_obligation_house_item, viewGroup, false);
            myHolder = new MyHolder();
            myHolder.ivCommodity = view.findViewById(R.id.iv_commodity);
            myHolder.ivObligation = view.findViewById(R.id.iv_obligation);
            myHolder.ivModify = view.findViewById(R.id.iv_modify);
            myHolder.ivContact = view.findViewById(R.id.iv_contact);
            myHolder.ivWay = view.findViewById(R.id.iv_way);
            myHolder.tvShopName = view.findViewById(R.id.tv_shop_name);
            myHolder.tvOrderNo = view.findViewById(R.id.tv_order_no);
            myHolder.tvCommodityName = view.findViewById(R.id.tv_commodity_name);
            myHolder.tvCommodityName1 = view.findViewById(R.id.tv_commodity_name1);
            myHolder.tvPrice = view.findViewById(R.id.tv_price);
            myHolder.tvNum = view.findViewById(R.id.tv_num);
            myHolder.tvTotal = view.findViewById(R.id.tv_total);
            myHolder.tvType1 = view.findViewById(R.id.tv_type1);
            myHolder.tvType2 = view.findViewById(R.id.tv_type2);
            myHolder.tvType3 = view.findViewById(R.id.tv_type3);
            myHolder.tvType4 = view.findViewById(R.id.tv_type4);
            // The holder is stored as the view's tag, so a recycled row can skip the findViewById
            // lookups.
            view.setTag(myHolder);
        } else {
            myHolder = (MyHolder) view.getTag();
        }
        final ManagerAccountListInfo.DataBeanX.DataBean dataBean = list.get(position);
        // Corners are rounded by 10 pixels. Calling into on a reused ImageView makes Glide drop
        // that view's earlier request, so a recycled row does not end up showing the previous
        // order's image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(dataBean.getImg()).apply(options).into(myHolder.ivCommodity);
        myHolder.tvShopName.setText(dataBean.getMall_name());
        myHolder.tvOrderNo.setText(dataBean.getOrder_no());
        // Once an order has bills, neither its price nor its lease terms can be changed.
        if (dataBean.getIf_has_bill() == 1) {
            myHolder.ivModify.setVisibility(View.GONE);
            myHolder.ivWay.setVisibility(View.GONE);
        } else {
            myHolder.ivModify.setVisibility(View.VISIBLE);
            myHolder.ivWay.setVisibility(View.VISIBLE);
        }

        // The lease texts are cleared first, because a recycled row still shows those of its
        // previous order.
        myHolder.tvType1.setText("");
        myHolder.tvType2.setText("");
        myHolder.tvType3.setText("");
        myHolder.tvType4.setText("");

        // In goods mode the price and the received amount both come from total_price. For example,
        // total_price 120 and total_num 3 give "￥120", "x3" and "实收款：￥120".
        if (type == 1) {
            myHolder.tvCommodityName.setVisibility(View.VISIBLE);
            myHolder.tvCommodityName1.setVisibility(View.GONE);
            myHolder.tvCommodityName.setText(dataBean.getTitle());
            myHolder.tvPrice.setVisibility(View.VISIBLE);
            myHolder.tvNum.setVisibility(View.VISIBLE);

            myHolder.tvPrice.setText("￥" + dataBean.getTotal_price());
            myHolder.tvNum.setText("x" + dataBean.getTotal_num());
            myHolder.tvTotal.setText("实收款：￥" + dataBean.getTotal_price());
            // The lease-terms icon is hidden in goods mode even for orders without bills, which
            // overrides the visibility that the bill check set above.
            myHolder.ivWay.setVisibility(View.GONE);

        } else {
            // In lease mode the second title view is used and the price and quantity views are
            // hidden. For example, a price of 1500 shows as "1500元/月".
            myHolder.tvCommodityName.setVisibility(View.GONE);
            myHolder.tvCommodityName1.setVisibility(View.VISIBLE);
            myHolder.tvCommodityName1.setText(dataBean.getTitle());
            myHolder.tvPrice.setVisibility(View.GONE);
            myHolder.tvNum.setVisibility(View.GONE);

            myHolder.tvTotal.setText(dataBean.getPrice() + "元/月");
            // Contract life is in months: 6, 12 and 24 give half a year, one year and two years.
            // Any other nonzero value leaves tvType2 empty.
            if (dataBean.getContract_life()!= 0) {
                myHolder.tvType1.setText("押金：" + dataBean.getDeposit() + "元");
                if (dataBean.getContract_life() == 6) {
                    myHolder.tvType2.setText("半年");
                } else if (dataBean.getContract_life() == 12) {
                    myHolder.tvType2.setText("一年");
                } else if (dataBean.getContract_life() == 24) {
                    myHolder.tvType2.setText("两年");
                }
                // Payment types 1, 2 and 3 show as quarterly, half-yearly and yearly. Any other
                // value leaves tvType3 empty.
                if (dataBean.getHouse_order_pay_type() == 1) {
                    myHolder.tvType3.setText("季付");
                } else if (dataBean.getHouse_order_pay_type() == 2) {
                    myHolder.tvType3.setText("半年付");
                } else if (dataBean.getHouse_order_pay_type() == 3) {
                    myHolder.tvType3.setText("年付");
                }
                myHolder.tvType4.setText(dataBean.getBegin_date());
            }

            // This handler is bound only in lease mode. In goods mode the icon is hidden, so a
            // handler left over from an earlier lease row stays attached but cannot be tapped.
            myHolder.ivWay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemWayClickListener.onClick(position);
                }
            });
            //添加账单
        }

        //查看账单
        myHolder.ivObligation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemObligationClickListener.onClick(position);

            }
        });
        //修改账单
        myHolder.ivModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemModifyClickListener.onClick(position);

            }
        });
        //联系买家
        myHolder.ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemContactClickListener.onClick(position);

            }
        });


        return view;
    }

    /**
     * Caches one inflated row's child views. An instance is created only when a new row is
     * inflated, and it is shared by every later bind of that row.
     */
    class MyHolder {
        ImageView ivCommodity, ivObligation, ivModify, ivContact, ivWay;
        TextView tvShopName, tvOrderNo, tvCommodityName, tvCommodityName1, tvPrice, tvNum, tvTotal, tvType1, tvType2, tvType3, tvType4;
    }

    /**
     * Every click interface in this adapter passes only the position, and the host resolves the
     * entry from its own list.
     */
    public interface OnItemObligationClickListener {
        void onClick(int position);
    }


    public interface OnItemModifyClickListener {
        void onClick(int position);
    }

    public interface OnItemContactClickListener {
        void onClick(int position);
    }

    public interface OnItemWayClickListener {
        void onClick(int position);
    }

    //定义成员变量
    private OnItemObligationClickListener itemObligationClickListener;
    private OnItemModifyClickListener itemModifyClickListener;
    private OnItemContactClickListener itemContactClickListener;
    private OnItemWayClickListener itemWayClickListener;

    //定义set方法
    public void setOnItemObligationClickListener(OnItemObligationClickListener listener) {
        this.itemObligationClickListener = listener;
    }

    public void setOnItemModifyClickListener(OnItemModifyClickListener listener) {
        this.itemModifyClickListener = listener;
    }

    public void setOnItemContactClickListener(OnItemContactClickListener listener) {
        this.itemContactClickListener = listener;
    }

    public void setOnItemWayClickListener(OnItemWayClickListener listener) {
        this.itemWayClickListener = listener;
    }
}
