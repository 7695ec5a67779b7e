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
 * Privilege rows of the lucky-draw list (LuckyDrawListFragment): picture, title and expiry; a tap
 * hands the row's position and item to the listener.
 */
public final class LuckyDrawAdapter extends RecyclerView.Adapter<LuckyDrawAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, LuckyDrawItem item);
    }

    private final Context context;
    private final ArrayList<LuckyDrawItem> items;
    private OnItemClickListener listener;

    public LuckyDrawAdapter(Context context, ArrayList<LuckyDrawItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_lucky_draw, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LuckyDrawItem item = items.get(position);
        holder.textTitle.setText(item.getTitle());
        holder.textExpire.setText(item.getExpire());
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            Glide.with(context).load(item.getImageUrl()).into(holder.imageReward);
        } else {
            holder.imageReward.setImageDrawable(null);
        }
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
        final TextView textTitle, textExpire;
        final ImageView imageReward;

        Holder(View view) {
            super(view);
            textTitle = (TextView) view.findViewById(R.id.textTitle);
            textExpire = (TextView) view.findViewById(R.id.textExpire);
            imageReward = (ImageView) view.findViewById(R.id.imageReward);
        }
    }
}
