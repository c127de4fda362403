/*
 * Backs a ListView with one row per search result, showing avatar text, name and phone. getView
 * reuses the convertView the list passes back and finds the three text views through a holder
 * stored in the view's tag. It then fills the views from the bean at the given position. The row
 * count follows the list given to the constructor.
 */
package com.example.xinenhuadaka.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.SearchPhoneInfo;

import java.util.ArrayList;

/**
 * Address book rows: avatar text, name and phone of each team member found by the search.
 */
public class TxlAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<SearchPhoneInfo.DataBean> list;

    /**
     * The list is kept by reference; the caller refreshes through notifyDataSetChanged.
     */
    public TxlAdapter(Activity context, ArrayList<SearchPhoneInfo.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is read from the shared list on every call, so changes the caller makes show
        // up after notifyDataSetChanged.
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
        ViewHolder holder = null;
        // A row is inflated and its holder stored as the tag only when the ListView has no row to
        // recycle.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.txl_item, parent, false);
            holder = new ViewHolder();
            holder.profileImage = convertView.findViewById(R.id.profile_image);
            holder.name = convertView.findViewById(R.id.name);
            holder.phone = convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its holder in the tag, so the views are not looked up
            // again.
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is read by position each time, and every field is rewritten so that a recycled
        // row loses its previous data.
        SearchPhoneInfo.DataBean dataBean = list.get(position);
        String name = dataBean.getName();
        // Avatar text is the last two characters of the name, as on the approval screens.
        if (name.length() > 2) {
            // For example, "张三丰" keeps "三丰" as avatar text.
            holder.profileImage.setText(name.substring(name.length() - 2, name.length()));
        } else {
            holder.profileImage.setText(name);
        }
        holder.name.setText(name);
        holder.phone.setText(dataBean.getPhone());
        return convertView;
    }

    static class ViewHolder {
        TextView profileImage, name, phone;
    }
}
