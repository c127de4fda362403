package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.GoodsCategoryListInfo;

import java.util.ArrayList;

/**
 * Category list where exactly one entry is drawn red (#E83452) and the others grey (#414141).
 * selectedTv points at the TextView that is red now.
 */
public class ShopCategoryListAdapter extends RecyclerView.Adapter<ShopCategoryListAdapter.MyViewHoder> {
    private Context context;
    private ArrayList<GoodsCategoryListInfo.DataBean> list;
    private LayoutInflater layoutInflater;
    private TextView selectedTv;
    private OnItemClickListener listener;

    public ShopCategoryListAdapter(Context context, ArrayList<GoodsCategoryListInfo.DataBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHoder holder, int position) {
        Log.e("getCategoryList", position + "");
        holder.tv.setText(list.get(position).getName());
        // The select flag in the data sets the highlight. The previous red entry is turned grey
        // first so only one stays red, and a recycled row bound to another entry turns grey.
        if (list.get(position).getSelect()) {
            if (selectedTv != null) {
                selectedTv.setTextColor(Color.parseColor("#414141"));
            }
            holder.tv.setTextColor(Color.parseColor("#E83452"));
            selectedTv = holder.tv;
            Log.e("getCategoryList", "title===" + list.get(position).getName() + "================      ===========" + position + "===================" + holder.tv.getText().toString());
        } else {
            holder.tv.setTextColor(Color.parseColor("#414141"));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the entry that is already red does nothing and does not notify the
                // listener.
                if (!list.get(position).getSelect()) {
                    // nothing may be highlighted yet when no category is pre-selected
                    if (selectedTv != null) {
                        selectedTv.setTextColor(Color.parseColor("#414141"));
                    }
                    holder.tv.setTextColor(Color.parseColor("#E83452"));
                    selectedTv = holder.tv;
                    // The select flags follow the tap, so a rebind draws this entry red.
                    for (GoodsCategoryListInfo.DataBean bean : list) {
                        bean.setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    // Passes the position captured at bind time. listener is called without a null
                    // check, so it must be set before any tap.
                    listener.onClick(position);
                }


            }
        });

    }


    @NonNull
    @Override
    public MyViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHoder(layoutInflater.inflate(R.layout.layout_categorylist_item, parent, false));
    }

    public class MyViewHoder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHoder(@NonNull View itemView) {
            super(itemView);

            this.tv = itemView.findViewById(R.id.tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
