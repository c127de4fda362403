/*
 * Fills the rows of a list with goods from the layout_commodity_item layout, showing an image, a
 * title, a price and a mall name. The image view is clipped to a rounded outline, and Glide loads
 * into it with a rounded-corner transform. An entry with no image address gets a bundled picture
 * instead. The layout's area line is hidden on every bind, and the adapter only reads the caller's
 * list.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.GoodsListInfo;

import java.util.ArrayList;

public class ShopGoodsListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference; getCount and getView read it at each call, so the caller's changes show
     * after a data-set change notice.
     */
    private ArrayList<GoodsListInfo.DataBeanX.DataBean> list;

    public ShopGoodsListAdapter(Context context, ArrayList<GoodsListInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
        Log.e("ShopGoodsListAdapter", position + "");
        MyHolder holder = null;
        // A new row looks up its views once and stores them in a holder set as the tag; a recycled
        // row reads the holder back.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_commodity_item, parent, false);
            holder = new MyHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_commodity);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.shop = (TextView) convertView.findViewById(R.id.tv_shop);
            holder.square = (TextView) convertView.findViewById(R.id.tv_square);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        // The outline is built from the view's size when it is drawn, so the 10-pixel radius fits
        // any row size; provider and clipping are set on every bind, including recycled rows.
        holder.image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        holder.image.setClipToOutline(true);

        GoodsListInfo.DataBeanX.DataBean deal = list.get(position);


        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // A null or empty image address loads the bundled R.mipmap.map picture, so each bind
        // starts a new load and a recycled row does not keep the previous entry's image.
        if (deal.getImg() == null || "".equals(deal.getImg())) {
            Glide.with(context).load(R.mipmap.map).apply(options).into(holder.image);
        } else {
            Glide.with(context).load(deal.getImg()).apply(options).into(holder.image);
        }
        // Goods have no area line, so the shared layout's square view is hidden on each bind.
        holder.square.setVisibility(View.GONE);
        // The price follows the ￥ sign and a space, so a price of 25 shows ￥ 25.
        holder.price.setText("￥ " + deal.getPrice());
        holder.title.setText(deal.getTitle());
        holder.shop.setText(deal.getMall_name());
        return convertView;
    }

   /**
    * Caches the one image view and four text views of a row so that recycled rows skip
    * findViewById.
    */
   class MyHolder {
        ImageView image;
        TextView title, square, shop, price;
    }
}
