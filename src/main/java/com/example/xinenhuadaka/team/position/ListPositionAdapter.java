/*
 * Feeds a list of PositionInfo to a ListView, showing each item's name and address in a
 * layout_position_item row and reusing rows through a tagged ViewHolder.
 */
package com.example.xinenhuadaka.team.position;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xinenhuadaka.R;

import java.util.List;

/**
 * Attendance places of the rules screen (name and address). It is built in a field initializer of
 * AttendanceRulesActivity, before onCreate, so the inflater is only taken in getView.
 */
public class ListPositionAdapter extends BaseAdapter {
    private Context context;
    private List<PositionInfo> list;

    public ListPositionAdapter(Context context, List<PositionInfo> list) {
        this.context = context;
        // The list is stored by reference, not copied, so items the caller adds appear once the
        // adapter is told the data changed.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its two TextViews are cached in the tag once. Recycled rows
        // reuse the cached views, so findViewById runs only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_position_item, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.addr = convertView.findViewById(R.id.tv_addr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PositionInfo info = list.get(position);
        holder.name.setText(info.getName());
        holder.addr.setText(info.getAddr());
        return convertView;
    }

    static class ViewHolder {
        TextView name, addr;
    }
}
