/*
 * Shows drug entries as RecyclerView rows, each with an image, name, specification, manufacturer
 * and a favourite button, and sends add or remove favourite requests to the server.
 * onBindViewHolder fills a row from dataList and wires the button to addToCollect or
 * cancelCollect, depending on the bean's fav flag. Each request shows a loading dialog. On success
 * it flips the button and the bean, and in every case it updates the dialog with the outcome. Row
 * clicks reach the OnItemClickListener through the position tag set during binding. The
 * loadingDialog field is shared by both requests and read by onDialogResult.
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

import application.App;

import app.net.ApiUrls;
import app.net.ResponseParser;
import net.BaseUrlHolder;

import app.text.StringUtils;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.koushikdutta.ion.Ion;
import com.lalala.lalala.R;

import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import module.study.pharmaceuticalknowledge.bean.ListAndSearchBean;

/**
 * Item adapter for drug list and search results. It passes itself as the dialog callback, so the
 * loading dialog reports back through onDialogResult.
 */
public class ListAndSearchAdapter extends RecyclerView.Adapter<ListAndSearchAdapter.ViewHolder> implements FragmentCallback {
    /**
     * Caller-supplied list, held by reference. null is allowed and counts as empty.
     */
    public List<ListAndSearchBean.DataBean> dataList;
    public OnItemClickListener itemClickListener;
    public FragmentActivity activity;
    public ConfirmDialog loadingDialog; // 用于显示添加和取消收藏时的加载对话框

    // 构造函数
    public ListAndSearchAdapter(FragmentActivity activity) {
        this.activity = activity; // 构造函数中获取上下文
        dataList = new ArrayList<>(); // 构造函数中初始化数据列表
    }

    // 外界设置数据列表
    public void setDataList(List<ListAndSearchBean.DataBean> dataList) {
        // Stores the reference without notifying observers, so the caller must refresh the list
        // after setting it.
        this.dataList = dataList;
    }

    // 当用户点击取消收藏时,删除收藏
    public final void cancelCollect(final MaterialButton button, final ListAndSearchBean.DataBean bean) {
        // Replaces the shared loadingDialog, so a later onDialogResult acts on the dialog of the
        // most recent request. For id 42 the DELETE goes to COLLECT_DELETE followed by "42/", with
        // a 5000 ms timeout and the auth header from App.
        loadingDialog = LoadingDialogs.show(activity, 5, activity.getString(R.string.deleting), false, this);
        loadingDialog.show(); // 显示加载对话框

        // 使用Ion发送DELETE请求完成删除收藏，药品ID附在URL中
        Ion
                .with(activity).load("DELETE", ApiUrls.COLLECT_DELETE + bean.getId() + "/")
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader()) // 请求头
                .asString()
                .setCallback((e, response) -> {
                    // e is non-null when the request itself fails, for example on a timeout. The
                    // dialog then gets the serverException text and status 1, and the button and
                    // bean stay as they were.
                    if (e == null) {
                        // 根据响应判断是否成功，并修改收藏图标的状态
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            // Only a success code clears the selected state, the button text and
                            // the bean's fav flag. A rejected response, reported with status 3,
                            // leaves the row shown as a favourite, so the next click tries the
                            // removal again.
                            button.setSelected(false);
                            button.setText(activity.getString(R.string.collect));
                            bean.setFav(false);
                            LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 2);
                        } else {
                            LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 3);
                        }
                    } else {
                        LoadingDialogs.update(loadingDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so no row is bound before data is set.
        if (dataList == null || dataList.size() == 0) {
            return 0;
        }
        return dataList.size();
    }

    // 用于外界设置监听器
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 自定义监听器
    public interface OnItemClickListener {
        /**
         * position is the value tagged at bind time, and bean is dataList.get(position).
         */
        void onItemClick(View view, int position, ListAndSearchBean.DataBean bean);
    }

    @NonNull
    @Override
    public ListAndSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.list_and_search_item, parent, false);

        // Attached once per created view. It reads the position from the tag that onBindViewHolder
        // sets, so a recycled view reports the row it currently shows rather than the one it was
        // created for.
        convertView.setOnClickListener(v -> {
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position, dataList.get(position));
        });

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read by the row click listener from onCreateViewHolder. It must be reset on every bind
        // because views are reused across positions.
        holder.itemView.setTag(position);
        // defaultUrl is appended straight to BaseUrlHolder.baseUrl, so it must be a path relative to that
        // base. The bitmap is decoded at 450 x 450 px.
        ListAndSearchBean.DataBean bean = dataList.get(position);

        // 加载图片
        Ion
                .with(activity) // 当前页面的上下文
                .load(BaseUrlHolder.baseUrl + bean.getDefaultUrl())
                .withBitmap()
                .placeholder(R.drawable.picture_placeholder)
                .error(R.drawable.picture_error)
                .resize(450, 450)
                .intoImageView(holder.listAndSearchItemIv);

        // 药品通用名
        holder.listAndSearchItemTvNp.setText(String.format(activity.getString(R.string.np), bean.getName()));
        // 规格
        holder.listAndSearchItemTvSpecifications.setText(String.format(activity.getString(R.string.specifications), StringUtils.emptyToDefault(bean.getSpecifications())));
        // 生产厂商
        holder.listAndSearchItemTvManufacturer.setText(String.format(activity.getString(R.string.manufacturer), StringUtils.emptyToDefault(bean.getCompany())));
        // 收藏图标的选中状态
        holder.listAndSearchItemMbCollect.setSelected(bean.isFav());
        // 根据收藏状态显示文本
        holder.listAndSearchItemMbCollect.setText(bean.isFav() ? activity.getString(R.string.collected) : activity.getString(R.string.collect));
        // 更新收藏状态
        bean.setFav(bean.isFav());

        // Replaced on every bind so the click acts on this row's bean. isFav is read at click
        // time, so after a successful add the next click removes the favourite.
        holder.listAndSearchItemMbCollect.setOnClickListener(v -> {
            if (bean.isFav()) {
                cancelCollect(holder.listAndSearchItemMbCollect, bean); // 取消收藏
            } else {
                addToCollect(holder.listAndSearchItemMbCollect, bean); // 添加收藏
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView listAndSearchItemIv;  // 药品图片
        public TextView listAndSearchItemTvNp; // 药品通用名
        public TextView listAndSearchItemTvSpecifications; // 规格
        public TextView listAndSearchItemTvManufacturer;   // 生产厂商
        public MaterialButton listAndSearchItemMbCollect;  // 收藏按钮

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five view fields through the matching ViewHolder_ViewBinding. This throws
            // if any required view is absent from list_and_search_item.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 用户点击收藏按钮时，向服务器发送添加收藏的请求
     */
    public final void addToCollect(final MaterialButton button, final ListAndSearchBean.DataBean bean) {
        // Mirrors cancelCollect: same dialog setup, timeout, header and result handling. It POSTs
        // the bean id as the itemCode form parameter instead, and on success marks the button
        // selected, shows the collected text and sets fav to true.
        loadingDialog = LoadingDialogs.show(activity, 5, activity.getString(R.string.collecting), false, this);
        loadingDialog.show(); // 显示加载对话框

        // 使用Ion发送POST请求，完成添加收藏的操作
        Ion
                .with(activity) // 当前页面的上下文
                .load("POST", ApiUrls.COLLECT_ADD)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader()) // 请求头
                .setBodyParameter("itemCode", String.valueOf(bean.getId())) // 药品ID
                .asString()
                .setCallback((e, response) -> {
                    if (e == null) {
                        // 根据响应判断是否成功，并修改收藏图标的状态
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            button.setSelected(true);
                            button.setText(activity.getString(R.string.collected));
                            bean.setFav(true);
                            LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 2);
                        } else {
                            LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 3);
                        }
                    } else {
                        LoadingDialogs.update(loadingDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                    }
                });
    }

    @Override
    public void onDialogResult(int status) {
        // Only status 1 dismisses the dialog here; any other status leaves it as it is.
        if (status == 1) {
            LoadingDialogs.dismiss(loadingDialog);
        }
    }
}
