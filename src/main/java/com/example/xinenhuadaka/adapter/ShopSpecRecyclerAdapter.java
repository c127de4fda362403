/*
 * Shows the spec groups of a product in a RecyclerView. Each row's value views are rebuilt on
 * every bind from the spec item objects. The selection state lives on those objects, which are
 * shared with the caller's list, so selecting here also changes the caller's data. A tap updates
 * the objects, rebinds the row to repaint it, and then tells the listener.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.GoodDetailInfo;

import java.util.List;

/**
 * One row per spec attribute: the group name and its values, of which exactly one is selected.
 * The first value of every group starts selected. A tap marks the tapped value selected (and its
 * siblings not) before the listener gets the group and value positions.
 */
public class ShopSpecRecyclerAdapter extends RecyclerView.Adapter<ShopSpecRecyclerAdapter.MyViewHoder> {
    private Context context;
    private List<GoodDetailInfo.DataBean.InfoBean.SpecDataBean.SpecAttrBean> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener listener;

    public ShopSpecRecyclerAdapter(Context context, List<GoodDetailInfo.DataBean.InfoBean.SpecDataBean.SpecAttrBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        // Overwrites any earlier selection each time an adapter is built; a group with no values
        // simply has nothing selected.
        for (GoodDetailInfo.DataBean.InfoBean.SpecDataBean.SpecAttrBean attr : list) {
            for (int i = 0; i < attr.getSpec_items().size(); i++) {
                attr.getSpec_items().get(i).setSelect(i == 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHoder holder, final int position) {
        final List<GoodDetailInfo.DataBean.InfoBean.SpecDataBean.SpecAttrBean.SpecItemsBean> items = list.get(position).getSpec_items();
        holder.tvGroupName.setText(list.get(position).getGroup_name());
        // The holder may be reused from another group, so its old value views are removed before
        // new ones are added.
        holder.llItems.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int itemPosition = i;
            TextView tv = (TextView) layoutInflater.inflate(R.layout.layout_spec_value_item, holder.llItems, false);
            tv.setText(items.get(i).getSpec_value());
            // The colors come only from the item's select flag, so a repaint after a tap reflects
            // the new choice.
            if (items.get(i).getSelect()) {
                tv.setTextColor(Color.parseColor("#E83452"));
                tv.setBackgroundColor(Color.parseColor("#FDECEF"));
            } else {
                tv.setTextColor(Color.parseColor("#414141"));
                tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the tapped value the only selected one. For example, tapping value 2
                    // of group 1 sets items 0 and 1 to false and item 2 to true, then the listener
                    // gets (1, 2).
                    for (int j = 0; j < items.size(); j++) {
                        items.get(j).setSelect(j == itemPosition);
                    }
                    // Rebinds only this row, which rebuilds its value views with the updated
                    // colors.
                    notifyItemChanged(position);
                    // listener must be set before the first tap; position is the one captured when
                    // the row was bound.
                    listener.onClick(position, itemPosition);
                }
            });
            holder.llItems.addView(tv);
        }
    }

    @NonNull
    @Override
    public MyViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHoder(layoutInflater.inflate(R.layout.layout_spec_item, parent, false));
    }

    public class MyViewHoder extends RecyclerView.ViewHolder {
        private TextView tvGroupName;
        private LinearLayout llItems;

        public MyViewHoder(@NonNull View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            llItems = itemView.findViewById(R.id.ll_items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int groupPosition, int valuePosition);
    }
}
