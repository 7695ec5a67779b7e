package com.dormerex.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormerex.android.umay.R;

import java.util.ArrayList;

/**
 * Rows of the cardless-withdrawal banks (WithdrawFragment): logo and name of each bank; a tap hands
 * the row's position and bank to the listener.
 */
public final class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, BankCardLessDao item);
    }

    private final Context context;
    private final ArrayList<BankCardLessDao> items;
    private OnItemClickListener listener;

    public BankListAdapter(Context context, ArrayList<BankCardLessDao> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bank_cardless, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BankCardLessDao bank = items.get(position);
        holder.name.setText(bank.getBankName());
        Glide.with(context).load(bank.getBankLogo()).into(holder.logo);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onItemClick(at, items.get(at));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        Holder(View view) {
            super(view);
            logo = view.findViewById(R.id.imageLogo);
            name = view.findViewById(R.id.textBankName);
        }
    }
}
