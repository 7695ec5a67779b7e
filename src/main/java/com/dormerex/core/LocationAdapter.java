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
 * Branch rows of the location list (LocationListFragment): the branch name; a tap hands the row's
 * position and branch to the listener.
 */
public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, LocationItem item);
    }

    private final Context context;
    private final ArrayList<LocationItem> items;
    private OnItemClickListener listener;

    public LocationAdapter(Context context, ArrayList<LocationItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.textName.setText(items.get(position).getName());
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
        final TextView textName;

        Holder(View view) {
            super(view);
            textName = (TextView) view.findViewById(R.id.textName);
        }
    }
}
