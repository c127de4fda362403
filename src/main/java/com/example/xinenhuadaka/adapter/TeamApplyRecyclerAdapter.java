/*
 * Shows a fixed grid built from two parallel arrays, with one icon and one label per index, and
 * reports taps as that index. getItemCount takes its value from the label array, and setData reads
 * both arrays at the same position, so the two arrays must keep the same length and order. Taps go
 * to the one listener stored on the adapter, and that listener is looked up only when a tap
 * happens.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.R;

/**
 * Fixed six-entry grid of the team console; taps are reported by position through
 * OnItemClickListener: 0 打卡, 1 审批, 2 请假, 3 考勤统计, 4 通讯录, 5 我的申请.
 */
public class TeamApplyRecyclerAdapter extends RecyclerView.Adapter<TeamApplyRecyclerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Icons match the names array index for index, so adding an entry means inserting into both
     * arrays at the same position.
     */
    private int[] images = {R.mipmap.card, R.mipmap.executed_pitch, R.mipmap.came_pick,
            R.mipmap.effective_pick, R.mipmap.avatar, R.mipmap.collect1};
    private String[] names = {"打卡", "审批", "请假", "考勤统计", "通讯录", "我的申请"};

    public TeamApplyRecyclerAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count comes from names alone, so images must be at least as long or setData throws
        // ArrayIndexOutOfBoundsException.
        return names.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_team_apply_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView name;
        private LinearLayout ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.tv_name);
            ll = itemView.findViewById(R.id.ll);
        }

        /**
         * A new click listener goes on the row container at every bind, so a recycled holder
         * reports the position it now shows and not the one it was created for.
         */
        public void setData(final int pos) {
            imageView.setImageResource(images[pos]);
            name.setText(names[pos]);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after the grid
                    // appears still receives taps.
                    listener.onClick(pos);
                }
            });
        }
    }

    /**
     * One listener for the whole adapter, shared by every holder through the outer instance.
     */
    private OnItemClickListener listener;

    /**
     * Replaces any earlier listener; only the latest one is called.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }

}
