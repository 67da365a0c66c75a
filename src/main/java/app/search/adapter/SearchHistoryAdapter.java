/*
 * Shows search history strings in a RecyclerView, one row per entry of the list it was given. A
 * tap on a row's name or delete icon is reported to a HistoryListener. The adapter keeps the
 * caller's list itself, so the caller changes rows by editing that list and notifying the adapter.
 */
package app.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.search.listener.HistoryListener;
import com.lalala.lalala.R;

import java.util.ArrayList;

/**
 * 搜索历史的记录适配器
 *
 */
@SuppressWarnings("WeakerAccess")
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> {

    public Context context;
    public ArrayList<String> history;
    public HistoryListener listener;

    public SearchHistoryAdapter(Context context, ArrayList<String> history) {
        // The application context is kept and used for inflation in onCreateViewHolder.
        this.context = context.getApplicationContext();
        this.history = history;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final String name = history.get(position);
        holder.getNameView().setText(name);
        // Click handlers are set again on every bind and call listener without a null check, so
        // setOnHistoryListener must come before any tap.
        holder.getNameView().setOnClickListener(v -> listener.onHistorySearched(name));
        // Reports the position as of this bind, together with the name shown in the row.
        holder.getDeleteView().setOnClickListener(v -> listener.onHistoryItemRemoved(position, name));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new HistoryViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.search_history_item, parent, false));
    }

    public void setOnHistoryListener(HistoryListener listener) {
        this.listener = listener;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ImageView deleteView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.searchHistoryItemTvName);
            deleteView = itemView.findViewById(R.id.searchHistoryItemIvDelete);
        }

        public TextView getNameView() {
            return nameView;
        }

        public ImageView getDeleteView() {
            return deleteView;
        }
    }
}
