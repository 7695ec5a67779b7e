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
 * Rows of the cardless-withdrawal history (WithdrawFragment): date and time, bank, amount and
 * status text of each transaction.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    private final Context context;
    private final ArrayList<TransactionCardLessDao> items;

    public HistoryAdapter(Context context, ArrayList<TransactionCardLessDao> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_history_cardless, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TransactionCardLessDao item = items.get(position);
        holder.date.setText(item.getTransactionCreateDate() + " " + item.getTransactionCreateTime());
        holder.bank.setText(item.getBankName());
        holder.amount.setText(item.getTransactionAmount() + " บาท");
        holder.status.setText(item.getTransactionStatusDesc());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView date, bank, amount, status;

        Holder(View view) {
            super(view);
            date = view.findViewById(R.id.textDate);
            bank = view.findViewById(R.id.textBankName);
            amount = view.findViewById(R.id.textAmount);
            status = view.findViewById(R.id.textStatus);
        }
    }
}
