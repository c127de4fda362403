/*
 * RecyclerView adapter for a home-screen grid of channel entries, each with an icon and a label.
 * The no-list constructor builds eight default entries, and the item count is fixed at eight. Taps
 * on an item's layout are passed by index to the listener set with setOnItemClickListener.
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
import com.example.xinenhuadaka.entity.HomeChanelInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeChanelRecyclerAdapter extends RecyclerView.Adapter<HomeChanelRecyclerAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater layoutInflater;
    private List<HomeChanelInfo> list;

    public HomeChanelRecyclerAdapter(Context context) {
        this.context = context;
        // The order here sets the index that a click reports: 0 is "租办公间", 4 is "工作打卡" and 7 is
        // "营销推广".
        list = new ArrayList<>();
        list.add(new HomeChanelInfo(R.mipmap.office, "租办公间"));
        list.add(new HomeChanelInfo(R.mipmap.meeting, "租会议室"));
        list.add(new HomeChanelInfo(R.mipmap.station, "公章刻制"));
        list.add(new HomeChanelInfo(R.mipmap.duty, "工商财税"));
        list.add(new HomeChanelInfo(R.mipmap.card, "工作打卡"));
        list.add(new HomeChanelInfo(R.mipmap.equity, "知识产权"));
        list.add(new HomeChanelInfo(R.mipmap.brand, "政府政策"));
        list.add(new HomeChanelInfo(R.mipmap.marketing, "营销推广"));
        layoutInflater = LayoutInflater.from(context);
    }

    public HomeChanelRecyclerAdapter(Context context, List<HomeChanelInfo> list) {
        this.context = context;
        // The given list is used as it is and must hold at least eight entries, because
        // getItemCount returns 8 and onBindViewHolder reads every index up to 7.
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Fixed at 8 whatever the list size, so entries past index 7 are never shown.
        return 8;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(list.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_chanel_item, parent, false);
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

        public void setData(HomeChanelInfo info, int pos) {
            imageView.setImageResource(info.getImage());
            name.setText(info.getName());
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the bound index, not the entry. The listener must be registered
                    // before any tap, because it is called without a null check.
                    listener.onClick(pos);
                }
            });
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int num);
    }

}
