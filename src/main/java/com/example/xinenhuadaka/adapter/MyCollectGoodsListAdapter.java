/*
 * Shows a ListView of collected goods, each row with a rounded image, a title, a shop name, a
 * price and a cancel icon, and reports taps on the cancel icon by position to a listener. Rows are
 * recycled through convertView, with their views cached in a MyHolder tag. The list size and each
 * bound position are written to the log.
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
import com.example.xinenhuadaka.entity.MyCollectGoodsInfo;

import java.util.ArrayList;

public class MyCollectGoodsListAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<MyCollectGoodsInfo.DataBeanX.DataBean> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener itemClickListener;
    public MyCollectGoodsListAdapter(Context context,ArrayList<MyCollectGoodsInfo.DataBeanX.DataBean> list){
        this.context=context;
        this.list=list;
        this.layoutInflater=LayoutInflater.from(context);
        Log.e("getGoodsList",""+list.size());
    }
    @Override
    public int getCount() {
        Log.e("getGoodsList","getCount=="+list.size());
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
        MyHolder holder=null;
        Log.e("getGoodsList",String.valueOf(position));
        // Views are found only when a new row is inflated; a recycled row brings back its MyHolder
        // through getTag.
        if(convertView==null){
            convertView=layoutInflater.inflate(R.layout.layout_collection_item,parent,false);
            holder=new MyHolder();
            holder.mapImage=convertView.findViewById(R.id.iv_map);
            holder.cancelImage=convertView.findViewById(R.id.iv_cancel);
            holder.titleText=convertView.findViewById(R.id.title);
            holder.addressText=convertView.findViewById(R.id.tv_address);
            holder.priceText=convertView.findViewById(R.id.tv_rmb);
            convertView.setTag(holder);
        }
        else{
            holder=(MyHolder)convertView.getTag();
        }

        MyCollectGoodsInfo.DataBeanX.DataBean dataBean =list.get(position);
        //自定义圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(dataBean.getImg()).apply(options).into(holder.mapImage);
        holder.addressText.setText(dataBean.getMall_name());
        holder.titleText.setText(dataBean.getTitle());
        // The price shows as a currency sign, a space and getPrice(), so 25 becomes ￥ 25.
        holder.priceText.setText("￥ " + dataBean.getPrice());
        // The cancel listener is replaced on every bind, so a recycled row reports its newest
        // position rather than the one it was first built for.
        holder.cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter only reports the position here; it does not change its list itself.
                itemClickListener.onClick(position);
            }
        });
        return convertView;
    }
    /**
     * Holds the five child views of one row, so getView finds them only once per inflated row.
     */
    class MyHolder{
        ImageView mapImage;//缩略图
        ImageView cancelImage;//删除按钮
        TextView titleText;//标题
        TextView addressText;//购物平台
        TextView priceText;//价格
    }
    public interface OnItemClickListener {
        public void onClick(int position);
    }

    /**
     * Should be set before a cancel icon is tapped, since the cancel click handler calls this
     * listener directly.
     */
    public void setOnCancelItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
