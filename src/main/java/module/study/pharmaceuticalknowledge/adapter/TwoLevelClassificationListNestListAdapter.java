/*
 * Shows a flat list of third-level items (C3Bean), each row an image loaded with Ion plus a name
 * label. setData swaps in a new list and does not notify the RecyclerView itself. Each row's
 * position is stored as its view tag in onBindViewHolder. The click handler set once in
 * onCreateViewHolder reads that tag back to find the tapped bean and hands it to the registered
 * OnItemClickListener.
 */
package module.study.pharmaceuticalknowledge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lalala.lalala.R;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import module.study.pharmaceuticalknowledge.bean.TwoLevelClassificationListBean;

import net.BaseUrlHolder;

public class TwoLevelClassificationListNestListAdapter extends RecyclerView.Adapter<TwoLevelClassificationListNestListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * 监听事件
         *
         * @param view item视图
         * @param bean 监听事件时点击的Bean
         */
        void onItemClick(View view, TwoLevelClassificationListBean.DataBean.C3Bean bean);
    }

    /**
     * Starts as an empty list, but setData can replace it with null; getItemCount reports zero
     * rows in that case.
     */
    private List<TwoLevelClassificationListBean.DataBean.C3Bean> data;
    private FragmentActivity activity;
    private OnItemClickListener onItemClickListener;

    public TwoLevelClassificationListNestListAdapter(FragmentActivity activity) {

        this.activity = activity;
        this.data = new ArrayList<>();
    }

    public void setData(List<TwoLevelClassificationListBean.DataBean.C3Bean> data) {
        this.data = data;

    }

    @Override
    public int getItemCount() {
        if (data == null || data.size() == 0) {
            return 0;
        }
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The bean's id is the row id; RecyclerView uses it only when the owner turns on stable
        // ids.
        return data.get(position).getId();
    }

    /**
     * 设置监听事件
     *
     * @param onItemClickListener 监听事件回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.two_level_classification_nest_list_item, parent, false);
        // Attached once per created view, so the handler cannot capture a position; it reads the
        // tag instead. A recycled view then resolves to the item it shows now. A listener has to
        // be set before the first click, because the field is called without a null check.
        view.setOnClickListener(v -> onItemClickListener.onItemClick(v, data.get((Integer) v.getTag())));
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, binding row 3 sets the tag to 3, so a later click on this view passes
        // data.get(3) to the listener.
        holder.itemView.setTag(position);

        TwoLevelClassificationListBean.DataBean.C3Bean bean = data.get(position);

        // The address is the shared base URL followed by the bean's relative url. The placeholder
        // shows while loading and the error drawable if the load fails.
        Ion.with(activity)
                .load(BaseUrlHolder.baseUrl + bean.getUrl())
                .withBitmap().placeholder(R.drawable.picture_placeholder).error(R.drawable.picture_error).intoImageView(holder.twoLevelClassificationListItemIv);

        holder.twoLevelClassificationListItemTv.setText(bean.getName());
    }

    /**
     * Its two view fields are filled by ButterKnife.bind through the generated binding class,
     * which throws if either id is missing from the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.twoLevelClassificationListItemIv)
        ImageView twoLevelClassificationListItemIv;
        @BindView(R.id.twoLevelClassificationListItemTv)
        TextView twoLevelClassificationListItemTv;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
