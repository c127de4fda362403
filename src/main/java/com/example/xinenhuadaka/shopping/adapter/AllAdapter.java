/*
 * RecyclerView adapter whose row count is the size of the string list it was given, with each row
 * inflated from layout_fragment_all_item. The list is kept by reference, so after the caller
 * changes it, dataChange redraws the rows.
 */
package com.example.xinenhuadaka.shopping.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.R;

import java.util.ArrayList;

public class AllAdapter extends RecyclerView.Adapter<AllAdapter.ViewHolder> {
    /**
     * Only the size of this list is read, and a null list passed to the constructor throws
     * NullPointerException in getItemCount.
     */
    private ArrayList<String> moreList;

    public AllAdapter(ArrayList<String> moreList) {
        this.moreList = moreList;
    }

    /**
     * Call this after changing the constructor's list, because the adapter keeps no copy and is
     * not told otherwise.
     */
    public void dataChange() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are honoured.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fragment_all_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return moreList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

        }
    }
}
