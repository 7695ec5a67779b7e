package com.dormerex.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the notification list (NotificationFragment): title, text and date of each notification.
 * Tapping a row hands its position and notification to the listener.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position, NotificationDao item);
    }

    private final Context context;
    private final ArrayList<NotificationDao> items;
    private OnItemSelectedListener listener;

    public NotificationAdapter(Context context, ArrayList<NotificationDao> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NotificationDao item = items.get(position);
        holder.title.setText(item.title);
        holder.description.setText(item.getDescription());
        // created_at_1970 is in seconds since 1970.
        holder.date.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(item.getCreatedAt() * 1000L)));
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onItemSelected(at, items.get(at));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title, description, date;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.textTitle);
            description = view.findViewById(R.id.textDescription);
            date = view.findViewById(R.id.textDate);
        }
    }
}
