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
 * Document rows of EStatementFragment's two lists: an e-Statement row shows its contract number
 * and cut-off date, an e-NCB row its year-month and document type and number. A tap hands the
 * row's position and statement to the listener.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    public interface ItemListener<T> {
        void onItemClick(int position, T obj);
    }

    private final Context context;
    private final ArrayList<Statement> items;
    private final ItemListener<Statement> listener;

    public ItemAdapter(Context context, ArrayList<Statement> items, ItemListener<Statement> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_statement, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Statement item = items.get(position);
        boolean ncb = item.getContractNo() == null || item.getContractNo().isEmpty();
        holder.textTitle.setText(ncb ? item.getYearMonth() : item.getContractNo());
        holder.textDetail.setText(ncb ? item.getDocType() + " " + item.getDocNo() : item.getCutOffDate());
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
        final TextView textTitle, textDetail;

        Holder(View view) {
            super(view);
            textTitle = (TextView) view.findViewById(R.id.textTitle);
            textDetail = (TextView) view.findViewById(R.id.textDetail);
        }
    }
}
