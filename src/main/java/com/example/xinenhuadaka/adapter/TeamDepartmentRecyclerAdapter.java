/*
 * Lists department beans as RecyclerView rows and reports a tap as the row's position in the list.
 * The adapter keeps the caller's list by reference, and getItemCount and binding both read that
 * list, so the caller changes it and then notifies the adapter. Each bind writes the department
 * name and sets a new row click listener. That listener hands the position to the adapter-wide
 * listener set through setOnItemClickListener.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.TeamStaffListInfo;

import java.util.List;

/**
 * Department rows of the organisation screen; taps are reported by position.
 */
public class TeamDepartmentRecyclerAdapter extends RecyclerView.Adapter<TeamDepartmentRecyclerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The caller's list is kept as is; the positions reported on tap index into this same list.
     */
    private List<TeamStaffListInfo.DataBean.DepartmentBean> list;

    public TeamDepartmentRecyclerAdapter(Context context, List<TeamStaffListInfo.DataBean.DepartmentBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is passed along so the click handler can report it; the caller maps it back
        // to a department through its own list.
        holder.setData(list.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_team_department_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }

        /**
         * The listener is set again on the whole row at every bind, because recycled holders move
         * to other positions.
         */
        public void setData(TeamStaffListInfo.DataBean.DepartmentBean info, final int pos) {
            name.setText(info.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up when the tap happens, not when the row is bound.
                    listener.onClick(pos);
                }
            });
        }
    }

    private OnItemClickListener listener;

    /**
     * Only the most recently set listener receives taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }

}
