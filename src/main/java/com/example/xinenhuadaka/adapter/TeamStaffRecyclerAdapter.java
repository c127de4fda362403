/*
 * Shows staff beans as rows with an avatar text, a name and a position title, and reports a tap as
 * the row's position. The adapter keeps the caller's list by reference, and both getItemCount and
 * binding read it. setData derives the avatar text from the name, writes the three views, and sets
 * a new row click listener. That listener forwards the position to the adapter-wide listener.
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
 * Staff rows (avatar text = last two characters of the name, name, position); taps are reported
 * by position.
 */
public class TeamStaffRecyclerAdapter extends RecyclerView.Adapter<TeamStaffRecyclerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference; the positions reported on tap index into this list.
     */
    private List<TeamStaffListInfo.DataBean.ListBean> list;

    public TeamStaffRecyclerAdapter(Context context, List<TeamStaffListInfo.DataBean.ListBean> list) {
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
        // The position goes to the holder so that the click listener can report it.
        holder.setData(list.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_team_staff_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView head;
        private TextView name;
        private TextView position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.tv_head);
            name = itemView.findViewById(R.id.tv_name);
            position = itemView.findViewById(R.id.tv_position);
        }

        public void setData(TeamStaffListInfo.DataBean.ListBean info, final int pos) {
            // A null name becomes the empty string, so the length check and substring below always
            // get a string.
            String staffName = info.getName() == null ? "" : info.getName();
            // Names longer than two characters keep their last two, so "王小明" shows "小明"; "李四" and
            // "" are shown as they are.
            head.setText(staffName.length() > 2 ? staffName.substring(staffName.length() - 2) : staffName);
            name.setText(staffName);
            position.setText(info.getPosition());
            // A new listener is set at every bind, because recycled holders change position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, not at bind time.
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
