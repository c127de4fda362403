/*
 * Fills a ListView with push-message rows showing a title, a time and a description, plus a
 * thumbnail that is shown or hidden by message type. getView reuses convertView and its tagged
 * ViewHolder when one is given, so child views are looked up only when a row is first inflated.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.TuilistInfo;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TuilistInfo.DataBeanX.DataBean> list;
    private LayoutInflater layoutInflater;
    /**
     * Caches the four child views of one row and is stored as that row's tag.
     */
    static class ViewHolder{
        ImageView thumbImage;//缩略图
        TextView titleText;//标题
        TextView timeText;//时间
        TextView detailText;//内容
    }
    public MessageAdapter(Context context, ArrayList<TuilistInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // views are found once and cached in the tag.
        if (convertView==null) {
            convertView = layoutInflater.inflate(R.layout.message_item, parent, false);
            holder=new ViewHolder();
            holder.titleText= convertView.findViewById(R.id.title);
            holder.timeText= convertView.findViewById(R.id.time);
            holder.detailText= convertView.findViewById(R.id.detail);
            holder.thumbImage= convertView.findViewById(R.id.imageView8);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        // The entry is read straight from the list, so position must lie between 0 and getCount()
        // minus 1.
        TuilistInfo.DataBeanX.DataBean dataBean = list.get(position);

        // Entries with tuitype 2 hide the thumbnail; the others show it, also on a recycled row.
        if(dataBean.getTuitype()==2){
            holder.thumbImage.setVisibility(View.GONE);
        }else {
            holder.thumbImage.setVisibility(View.VISIBLE);
        }

        // All three texts are set on every call, overwriting whatever a recycled row showed
        // before.
        holder.titleText.setText(dataBean.getTitle());
        holder.timeText.setText(dataBean.getTime());
        holder.detailText.setText(dataBean.getDes());
        return convertView;
    }

}
