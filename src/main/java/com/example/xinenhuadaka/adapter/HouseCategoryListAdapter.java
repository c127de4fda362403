/*
 * Renders a list of category names in which the row at index titleFlag is drawn in the selected
 * colour and every other row in the normal colour. titleFlag comes from the constructor, and
 * selectedTv holds the TextView currently drawn as selected. A tap on another row recolours both
 * views directly, updates both fields and tells the listener the new position; a tap on the row
 * already selected does nothing.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.HouseCategoryListInfo;

import java.util.ArrayList;

public class HouseCategoryListAdapter extends RecyclerView.Adapter<HouseCategoryListAdapter.MyViewHoder> {
    private Context context;
    private ArrayList<HouseCategoryListInfo.DataBean> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener listener;
    /**
     * Index of the selected row; set by the constructor and then changed only by taps on other
     * rows.
     */
    private int titleFlag = 0;
    /**
     * Stays null until the row at titleFlag is bound for the first time.
     */
    private TextView selectedTv;
    public HouseCategoryListAdapter(Context context, ArrayList<HouseCategoryListInfo.DataBean> list,int titleFlag) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        this.titleFlag = titleFlag;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHoder holder, final int position) {
        holder.tv.setText(list.get(position).getName());

        // Remembers the selected row's TextView, so the next tap can reset its colour without a
        // rebind. A recycled row may come from the selected entry, so the others are set grey.
        if(position==titleFlag){
            holder.tv.setTextColor(Color.parseColor("#E83452"));
            selectedTv =holder.tv;
        }else {
            holder.tv.setTextColor(Color.parseColor("#414141"));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Example: with row 0 selected, a tap on row 3 greys row 0's view, colours row
                    // 3's, sets titleFlag to 3 and calls listener.onClick(3); a second tap on row
                    // 3 is ignored.
                    if(titleFlag!=position) {
                        selectedTv.setTextColor(Color.parseColor("#414141"));
                        holder.tv.setTextColor(Color.parseColor("#E83452"));
                        selectedTv = holder.tv;
                        titleFlag = position;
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
            // The text view is looked up once per holder and reused on every rebind.
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    public interface OnItemClickListener {
        public void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
