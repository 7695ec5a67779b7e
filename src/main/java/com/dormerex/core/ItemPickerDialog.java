package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A titled list to pick one item from, with a search field that narrows the list to the items
 * whose title contains the text typed. A tap hands the dialog, the item and its position in the
 * list shown to the listener, which dismisses the dialog when it is done.
 */
public class ItemPickerDialog<T extends Titled> extends Dialog {
    public interface OnItemSelectedListener<T extends Titled> {
        void onSelected(ItemPickerDialog<T> dialog, T item, int position);
    }

    private final List<T> items;
    private final List<T> shown = new ArrayList<>();
    private final OnItemSelectedListener<T> listener;
    private final RecyclerView recyclerView;

    /** filter is not used: the list is always narrowed by title. */
    public ItemPickerDialog(Context context, String title, String searchHint, Filter filter, List<T> items,
                            OnItemSelectedListener<T> listener) {
        super(context);
        this.items = new ArrayList<>(items);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView);
        EditText search = new EditText(context);
        search.setHint(searchHint);
        search.setSingleLine(true);
        root.addView(search);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ItemAdapter());
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)));
        setContentView(root);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyFilter(s.toString());
            }
        });
        applyFilter("");
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void applyFilter(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (T item : items) {
            String itemTitle = item.getTitle();
            if (query.isEmpty() || (itemTitle != null && itemTitle.toLowerCase(Locale.ROOT).contains(query))) {
                shown.add(item);
            }
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    private final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPadding(0, dp(12), 0, dp(12));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            T item = shown.get(position);
            ((TextView) holder.itemView).setText(item.getTitle());
            holder.itemView.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && listener != null) {
                    listener.onSelected(ItemPickerDialog.this, shown.get(index), index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
