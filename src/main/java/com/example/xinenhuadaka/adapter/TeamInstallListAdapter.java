/*
 * Backs a ListView with one name row per staff bean. getView reuses the convertView the list hands
 * back and keeps the looked-up TextView in the view's tag. Only newly inflated rows pay for
 * inflate and findViewById. getItem returns the bean itself, so a click handler can cast it back.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.TeamStaffListInfo;

import java.util.List;

/**
 * Names of a department's staff, listed in the supervisor popup of DepartmentInstallActivity.
 */
public class TeamInstallListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TeamStaffListInfo.DataBean.ListBean> list;

    public TeamInstallListAdapter(Context context, List<TeamStaffListInfo.DataBean.ListBean> list) {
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
        // Returns the staff bean at this position, so an item-click handler can cast it to
        // ListBean.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means the ListView has no row to recycle, so one is inflated and its
        // holder is stored as the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_team_install_item, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was stored as its tag when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Every call rewrites the name, because a recycled row still shows its previous occupant.
        holder.name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
