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
 * The payment-check list of CheckPaymentFragment: one row per contract (kind, number, due date,
 * minimum payment); a tap hands the row's position and contract to the listener.
 */
public final class CheckPaymentAdapter extends RecyclerView.Adapter<CheckPaymentAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, CheckPaymentDao data);
    }

    private final Context context;
    private final ArrayList<CheckPaymentDao> items;
    private OnItemClickListener listener;

    public CheckPaymentAdapter(Context context, ArrayList<CheckPaymentDao> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_check_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CheckPaymentDao item = items.get(position);
        // Type 0 marks a cash contract (number starting "39"), as CheckPaymentFragment sets it.
        holder.textTitle.setText(item.getType() == 0 ? "สัญญาเงินสด" : "สัญญาผ่อนสินค้า");
        holder.textContractNumber.setText(item.getContractNumber());
        holder.textDueDate.setText(item.getDueDate());
        holder.textDueAmount.setText(item.getDueAmount() + " บาท");
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(pos, items.get(pos));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView textTitle, textContractNumber, textDueDate, textDueAmount;

        Holder(View view) {
            super(view);
            textTitle = (TextView) view.findViewById(R.id.textTitle);
            textContractNumber = (TextView) view.findViewById(R.id.textContractNumber);
            textDueDate = (TextView) view.findViewById(R.id.textDueDate);
            textDueAmount = (TextView) view.findViewById(R.id.textDueAmount);
        }
    }
}
