/*
 * Turns each list entry into a row from layout_policy_item, filling three text views held by the
 * view holder. Row taps are reported by position to one OnItemClickListener. Callers change the
 * list they passed in and then call dataChange(), which redraws every row.
 */
package com.example.xinenhuadaka.policy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.R;

import java.util.List;

/**
 * Policy rows (title, author, time) over the list it is given; the list is held by reference, so
 * dataChange() shows whatever the caller has put in it since.
 */
public class PolicyListAdapter extends RecyclerView.Adapter<PolicyListAdapter.MyViewHoder> {
    private Context context;
    private List<PolicyPolicyListInfo.DataBeanX.DataBean> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener listener;

    /**
     * list must not be null, because getItemCount reads its size directly.
     */
    public PolicyListAdapter(Context context, List<PolicyPolicyListInfo.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void dataChange() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and no binding calls.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHoder holder, final int position) {
        PolicyPolicyListInfo.DataBeanX.DataBean dataBean = list.get(position);
        holder.tvTitle.setText(dataBean.getTitle());
        holder.tvName.setText(dataBean.getAuthor());
        holder.tvTime.setText(dataBean.getCreate_time());
        // A new listener is set on each bind, replacing the one from the holder's previous entry
        // when a row is reused. The captured position is the one at bind time: a row bound at 3
        // keeps reporting 3 until it is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before any row is tapped, since
                // listener is used here without a check.
                listener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the parent
        // still supplies the layout params.
        return new MyViewHoder(layoutInflater.inflate(R.layout.layout_policy_item, parent, false));
    }

    public class MyViewHoder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvTime;

        /**
         * The three text views are looked up once here, not on every bind.
         */
        public MyViewHoder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
