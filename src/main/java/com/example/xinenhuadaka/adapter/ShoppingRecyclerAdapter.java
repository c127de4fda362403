/*
 * Turns a list of ranking beans into RecyclerView rows. onCreateViewHolder inflates one row layout
 * per holder, and the holder looks up its four text views once. onBindViewHolder then copies the
 * entry at the bound position into those views on every bind or rebind. The adapter keeps the
 * caller's list by reference, so the caller changes that list and notifies the adapter to show new
 * data.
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
import com.example.xinenhuadaka.entity.ManagerHomeInfo;

import java.util.List;

/**
 * Sales ranking rows of the manager dashboard: rank, name, order count and amount, in the order
 * the server sent them.
 */
public class ShoppingRecyclerAdapter extends RecyclerView.Adapter<ShoppingRecyclerAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Rows follow this list's order, because binding indexes the list directly by adapter
     * position.
     */
    private List<ManagerHomeInfo.DataBean.RankingBean> list;

    public ShoppingRecyclerAdapter(Context context, List<ManagerHomeInfo.DataBean.RankingBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The server may send no ranking at all, which shows as an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each field is read from the list again for the bound position, and the holder keeps no
        // copy of the data, so a rebind always shows the list's current entry.
        holder.tv_nomber.setText(list.get(position).getNomber());
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_order_num.setText(list.get(position).getTotal_order_num());
        // The amount gets a yuan sign in front, so a total of 1200 shows as "￥1200".
        holder.tv_money.setText("￥" + list.get(position).getTotal_money());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the row
        // still gets layout params from the parent.
        View view = layoutInflater.inflate(R.layout.layout_ranking_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Caches the row's views so that a recycled row is rebound without calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_nomber;
        private TextView tv_name;
        private TextView tv_order_num;
        private TextView tv_money;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_nomber = itemView.findViewById(R.id.tv_nomber);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_order_num = itemView.findViewById(R.id.tv_order_num);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }

}
