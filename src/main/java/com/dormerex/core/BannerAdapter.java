package com.dormerex.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The DREAMwallet card modules of WelcomeDreamPlusActivity: one picture per "cardmodule" config.
 * A tap on a card is handed to the listener with its position and config.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position, DreamPlusConfig obj);
    }

    private final Context context;
    private final ArrayList<DreamPlusConfig> items;
    private OnItemClickListener listener;

    public BannerAdapter(Context context, ArrayList<DreamPlusConfig> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setPadding(pad, pad, pad, pad);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DreamPlusConfig item = items.get(position);
        Glide.with(context).load(item.getImageUrl()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(at, items.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
