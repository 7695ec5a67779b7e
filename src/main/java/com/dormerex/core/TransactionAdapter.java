package com.dormerex.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The credit history list: one row per transaction with its date, description and amount. A tap
 * on a row is handed to the listener with its position.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position, TransactionItem obj);
    }

    private final Context context;
    private final ArrayList<TransactionItem> items;
    private final OnItemClickListener listener;

    public TransactionAdapter(Context context, ArrayList<TransactionItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        TextView date = new TextView(context);
        TextView desc = new TextView(context);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        left.addView(desc);
        left.addView(date);
        row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView amount = new TextView(context);
        amount.setGravity(Gravity.END);
        amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(amount);
        return new Holder(row, date, desc, amount);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TransactionItem item = items.get(position);
        holder.date.setText(item.transactionDate);
        holder.desc.setText(item.transactionDesc);
        holder.amount.setText(item.transactionAmount);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(index, items.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView desc;
        final TextView amount;

        Holder(LinearLayout row, TextView date, TextView desc, TextView amount) {
            super(row);
            this.date = date;
            this.desc = desc;
            this.amount = amount;
        }
    }
}
