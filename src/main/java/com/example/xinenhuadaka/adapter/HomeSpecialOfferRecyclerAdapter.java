/*
 * Shows hot-list entries as a grid of cells, each with an image loaded by Glide and a price label,
 * and reports taps on a cell by its position. The list given to the constructor is held as is and
 * read on every count and bind, and the whole list is logged as JSON when the adapter is created.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.SilderShowInfo;
import com.google.gson.Gson;

import java.util.List;

public class HomeSpecialOfferRecyclerAdapter extends RecyclerView.Adapter<HomeSpecialOfferRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<SilderShowInfo.DataBean.HotListBean> list;
    private LayoutInflater layoutInflater;
    private OnSpecialItemClickListener specialItemClickListener;

    public HomeSpecialOfferRecyclerAdapter(Context context, List<SilderShowInfo.DataBean.HotListBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        Log.e("hot_position",new Gson().toJson(list));
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null; an empty list gives an empty grid.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.layout_specialoffer_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView name;
        private LinearLayout ll;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

        }

        public void setData(final int position) {
            Log.e("hot_position",position + "");
            // Image and price both come from the entry at this position; the label is a fixed
            // prefix followed by getPrice(), so a price of 9.9 shows the prefix and then 9.9.
            Glide.with(context).load(list.get(position).getImg()).into(imageView);
            name.setText("特价  ¥ " + list.get(position).getPrice());
            // The click target is the whole cell layout, not only the image, and the captured
            // final position is what the listener receives.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    specialItemClickListener.onClick(position);
                }
            });
        }
    }

    public interface OnSpecialItemClickListener {
        public void onClick(int position);
    }

    /**
     * Should be set before any cell is tapped, because the cell click handler calls it directly.
     */
    public void setOnSpecialItemClickListener(OnSpecialItemClickListener specialItemClickListener) {
        this.specialItemClickListener = specialItemClickListener;
    }

}
