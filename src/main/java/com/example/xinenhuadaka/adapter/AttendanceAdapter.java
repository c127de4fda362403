/*
 * Fills a ListView with attendance strings, one inflated row per entry, and reuses rows through a
 * view holder.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xinenhuadaka.R;

import java.util.ArrayList;

/**
 * One attendance record per row, each string shown as the server sent it.
 */
public class AttendanceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference, so the caller's later changes show after notifyDataSetChanged.
     */
    private ArrayList<String> list;

    public AttendanceAdapter(Context context, ArrayList<String> list) {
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
        // Always returns null (and getItemId always returns 0), so click handlers must read the
        // row from their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored in the tag only when nothing is offered for
        // reuse; reused rows skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.attendance_item, parent, false);
            holder = new ViewHolder();
            holder.content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, because a reused row still shows the text of its previous position.
        holder.content.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView content;
    }
}
