/*
 * Shows a list of CodeLabel entries, each row an icon plus a label, and reports a tap to one
 * listener together with the tapped entry. Binding stores the row's adapter position as the view's
 * tag; the click handler reads that tag back to find the entry. A row therefore has to be bound
 * before a tap on it can be resolved.
 */
package module.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

import homepage.main.model.CodeLabel;

import java.util.ArrayList;
import java.util.List;

public class HomepageChildAdapter extends RecyclerView.Adapter<HomepageChildAdapter.ViewHolder> {

    public Context context;
    public List<CodeLabel> items;
    public OnItemClickListener listener;

    public HomepageChildAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Only swaps the list reference and sends no change notification, so the caller must trigger a
     * refresh for rows to update.
     */
    public void setItems(List<CodeLabel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setItems(null) shows nothing instead of failing
        // here.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HomepageChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_child_item, parent, false);
        // The listener is read at tap time, so it must be set before any row is tapped; the tag is
        // the position written in onBindViewHolder.
        view.setOnClickListener(view1 -> listener.onItemClick(view1, items.get((Integer) view1.getTag())));
        return new HomepageChildAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomepageChildAdapter.ViewHolder viewHolder, int i) {
        // Rebinding a recycled view overwrites the tag, so a tap always resolves to the row
        // currently shown.
        viewHolder.itemView.setTag(i);

        CodeLabel codeLabel = items.get(i);

        viewHolder.homepageChildItemIvPicture.setImageResource(codeLabel.getIconId());
        viewHolder.homepageChildItemTv.setText(codeLabel.getLabel());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView homepageChildItemIvPicture;
        public TextView homepageChildItemTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the two view fields through the matching ViewBinding class before
            // the holder is used.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CodeLabel codeLabel);
    }
}
