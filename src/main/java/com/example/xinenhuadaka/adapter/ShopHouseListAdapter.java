/*
 * Fills the rows of a list with house listings using the same layout_commodity_item layout as the
 * goods list. The layout shows an image, a title, a price, a mall name and an area-and-floor line.
 * The image is clipped to a rounded outline and loaded through Glide with a rounded-corner
 * transform, and a bundled picture replaces a missing image address. The adapter only reads the
 * caller's list and sets no listeners.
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
import com.example.xinenhuadaka.entity.HouseListInfo;

import java.util.ArrayList;

public class ShopHouseListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference, so getCount and getView always see the caller's current list.
     */
    private ArrayList<HouseListInfo.DataBeanX.DataBean> list;

    public ShopHouseListAdapter(Context context, ArrayList<HouseListInfo.DataBeanX.DataBean> list) {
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
        Log.e("ShopGoodsListAdapter", position+"");
        MyHolder holder = null;
        // A new row looks up its views once and keeps them in the tag; recycled rows reuse that
        // holder.
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_commodity_item,parent,false);
            holder = new MyHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.iv_commodity);
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.price = (TextView)convertView.findViewById(R.id.tv_price);
            holder.shop = (TextView)convertView.findViewById(R.id.tv_shop);
            holder.square = (TextView)convertView.findViewById(R.id.tv_square);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder)convertView.getTag();
        }

        // The rounded outline is computed from the view's size at draw time with a 10-pixel
        // radius; it is set on every bind, so recycled rows are clipped too.
        holder.image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),10);
            }
        });
        holder.image.setClipToOutline(true);

        HouseListInfo.DataBeanX.DataBean deal = list.get(position);


        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // A null or empty address falls back to the bundled R.mipmap.map picture, so each bind
        // starts a load and no row keeps an earlier listing's image.
        if(deal.getImg() == null || "".equals(deal.getImg())) {
            Glide.with(context).load(R.mipmap.map).apply(options).into(holder.image);
        } else {
            Glide.with(context).load(deal.getImg()).apply(options).into(holder.image);
        }
        // Joins area, floor and floor count into one line; square 80, floor 3 and total_floor 6
        // show 80㎡|3/6层.
        holder.square.setText(deal.getSquare()+"㎡|"+deal.getFloor()+"/"+deal.getTotal_floor()+"层");
        // The price follows the ￥ sign and a space, so 2500 shows ￥ 2500.
        holder.price.setText("￥ " + deal.getPrice());
        holder.title.setText(deal.getTitle());
        holder.shop.setText(deal.getMall_name());
        return convertView;
    }

    /**
     * Caches the views of one row so that a recycled row skips the findViewById lookups.
     */
    class MyHolder {
        ImageView image;
        TextView title,square,shop,price;
    }
}
