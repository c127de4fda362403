/*
 * RecyclerView adapter that shows one row per bill instalment from a ManagerAllBillInfo.DataBean
 * list. Each row shows the instalment number, payment state, period, due text and amount. A pay
 * icon appears only on unpaid, activated rows. Taps on that icon are passed by position to the
 * listener registered through setOnItemPaymentClickListener.
 */
package com.example.xinenhuadaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.ManagerAllBillInfo;

import java.util.List;

public class AllBillRecyclerAdapter extends RecyclerView.Adapter<AllBillRecyclerAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the caller's own list reference, so changes the caller makes show up once the adapter
     * is notified.
     */
    private List<ManagerAllBillInfo.DataBean> list;

    public AllBillRecyclerAdapter(Context context, List<ManagerAllBillInfo.DataBean> list) {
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
        holder.tv_position.setText("第" + list.get(position).getNumber() + "期");

        // A pay_status of 10 shows "未付款" and any other value shows "已付款". The pay icon is visible
        // only when the row is unpaid and is_jihuo equals 1. Every other case sets it to GONE,
        // which also resets rows that RecyclerView reuses.
        if (list.get(position).getPay_status()==10){
            if (list.get(position).getIs_jihuo()==1){
                holder.tv_payment.setText("未付款");
                holder.iv_payment.setVisibility(View.VISIBLE);
            }else {
                holder.tv_payment.setText("未付款");
                holder.iv_payment.setVisibility(View.GONE);
            }
        }else {
            holder.tv_payment.setText("已付款");
            holder.iv_payment.setVisibility(View.GONE);
        }
        holder.tv_bill_time.setText(list.get(position).getStart() + "-" + list.get(position).getEnd());
        holder.tv_payment_time.setText(list.get(position).getCuijiao());
        holder.tv_cost_num.setText(list.get(position).getMoney());
        holder.iv_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. The listener must be set before any
                // tap reaches the icon, because it is called without a null check.
                itemClickPaymentListener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_all_bills, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_position;
        private TextView tv_payment;
        private TextView tv_bill_time;
        private TextView tv_payment_time;
        private TextView tv_cost_num;
        private ImageView iv_payment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_payment = itemView.findViewById(R.id.tv_payment);
            tv_bill_time = itemView.findViewById(R.id.tv_bill_time);
            tv_payment_time = itemView.findViewById(R.id.tv_payment_time);
            tv_cost_num = itemView.findViewById(R.id.tv_cost_num);
            iv_payment = itemView.findViewById(R.id.iv_payment);
        }
    }

    private OnItemPaymentClickListener itemClickPaymentListener;

    public void setOnItemPaymentClickListener(OnItemPaymentClickListener listener) {
        itemClickPaymentListener = listener;
    }

    public interface OnItemPaymentClickListener {
        void onClick(int position);
    }

}
