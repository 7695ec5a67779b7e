package com.dormerex.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.R;

import java.util.ArrayList;

/**
 * Rows of the EMC transfer channels (PaymentMethodFragment), one name each; a tap hands the row's
 * position and channel to the listener.
 */
public final class PaymentChannelAdapter extends RecyclerView.Adapter<PaymentChannelAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, PaymentChannel item);
    }

    private final Context context;
    private final ArrayList<PaymentChannel> items;
    private final OnItemClickListener listener;

    public PaymentChannelAdapter(Context context, ArrayList<PaymentChannel> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_payment_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) listener.onItemClick(at, items.get(at));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.textName);
        }
    }
}
