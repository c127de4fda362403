/*
 * Binds the manager's published listings to list-view rows and reuses inflated rows through a
 * MyHolder tag. Each row shows the listing's image with rounded corners, the shop name, the title
 * and the price. Taps on a row's delete and modify icons pass the row position to the two
 * listeners set through the setters. Callers then look the entry up in the list they passed in,
 * because getItem returns no entry.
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
import com.example.xinenhuadaka.entity.ManagerMyPublishInfo;

import java.util.ArrayList;

public class PublishListAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, so it has to be the same list the host indexes when
     * a listener reports a position.
     */
    private ArrayList<ManagerMyPublishInfo.DataBeanX.DataBean> list;
    private Context context;
    private LayoutInflater layoutInflater;
    private int type;

    public PublishListAdapter(Context context, ArrayList<ManagerMyPublishInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        // The list must be non-null here, because size is read on it immediately.
        Log.e("getGoodsList", list.size() + "");
    }

    /**
     * Stores the value and rebinds every visible row through notifyDataSetChanged.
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
            view = layoutInflater.inflate(R.layout.layout_publish_item, viewGroup, false);
            myHolder = new MyHolder();
            myHolder.ivCommodity = view.findViewById(R.id.iv_commodity);
            myHolder.ivDelete = view.findViewById(R.id.iv_delete);
            myHolder.ivModify = view.findViewById(R.id.iv_modify);
            myHolder.tvShopName = view.findViewById(R.id.tv_shop_name);
            myHolder.tvCommodityName = view.findViewById(R.id.tv_commodity_name);
            myHolder.tvPrice = view.findViewById(R.id.tv_price);
            view.setTag(myHolder);
        } else {
            myHolder = (MyHolder) view.getTag();
        }
        final ManagerMyPublishInfo.DataBeanX.DataBean dataBean = list.get(position);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // The image corners are rounded by 10 pixels. Calling into on a reused ImageView makes
        // Glide drop that view's earlier request.
        Glide.with(context).load(dataBean.getImg()).apply(options).into(myHolder.ivCommodity);
        myHolder.tvShopName.setText(dataBean.getMall_name());
        myHolder.tvCommodityName.setText(dataBean.getTitle());
        // The price is shown exactly as the entity returns it, with no currency sign or unit
        // added.
        myHolder.tvPrice.setText(dataBean.getPrice());
        //删除信息
        myHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemDeleteClickListener.onClick(position);

            }
        });
        //修改信息
        myHolder.ivModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemModifyClickListener.onClick(position);

            }
        });


        return view;
    }

    /**
     * Caches one inflated row's child views, and it is created only when a new row is inflated.
     */
    class MyHolder {
        ImageView ivCommodity, ivDelete, ivModify;
        TextView tvShopName, tvCommodityName, tvPrice;
    }

    public interface OnItemDeleteClickListener {
        void onClick(int position);
    }


    public interface OnItemModifyClickListener {
        void onClick(int position);
    }

    //定义成员变量
    private OnItemDeleteClickListener itemDeleteClickListener;
    private OnItemModifyClickListener itemModifyClickListener;

    //定义set方法
    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.itemDeleteClickListener = listener;
    }

    public void setOnItemModifyClickListener(OnItemModifyClickListener listener) {
        this.itemModifyClickListener = listener;
    }
}
