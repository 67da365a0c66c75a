/*
 * Shows a list of point records in a RecyclerView, one row per record, with the points, a category
 * label and an update time. setItems replaces the backing list, and getItemCount reads it.
 * onCreateViewHolder inflates a row whose holder has ButterKnife fill its text views, and
 * onBindViewHolder copies one record into them. kindLabel turns the record's numeric kind into a
 * fixed label.
 */
package module.mine.myintegration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

import java.util.ArrayList;
import java.util.List;

import module.mine.myintegration.bean.MonthlyLivingIntegrationListBean;

public class MonthlyLivingIntegrationListAdapter extends RecyclerView.Adapter<MonthlyLivingIntegrationListAdapter.ViewHolder> {
    public Context context;
    /**
     * Starts as an empty list, so counting and binding work before setItems is ever called.
     */
    public List<MonthlyLivingIntegrationListBean.DataBean.ListBean> items;

    public MonthlyLivingIntegrationListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Only the reference is kept and no change notification is sent from here, so redrawing the
     * list is up to the caller.
     */
    public void setItems(List<MonthlyLivingIntegrationListBean.DataBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView never asks to bind from it.
        if (items != null && items.size() != 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row view carries its adapter position as a tag at the time of binding.
        holder.itemView.setTag(position);
        MonthlyLivingIntegrationListBean.DataBean.ListBean listBean = items.get(position);
        // The point value is turned to text (5 becomes "5") and fills the placeholder of the
        // format string resource.
        holder.monthlyLivingIntegrationListItemTvIntegration.setText(String.format(context.getString(R.string.monthlyLivingIntegration), String.valueOf(listBean.getPoint())));
        // kindLabel returns null for any kind outside 1 to 13.
        holder.monthlyLivingIntegrationListItemTvClassification.setText(kindLabel(listBean.getKind()));
        holder.monthlyLivingIntegrationListItemTvDateTime.setText(listBean.getUpdateTime());


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, while attachToRoot is false
        // because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.monthly_living_integration_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView monthlyLivingIntegrationListItemTvIntegration;
        public TextView monthlyLivingIntegrationListItemTvClassification;
        public TextView monthlyLivingIntegrationListItemTvDateTime;
        public ViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife.bind runs the matching ViewHolder binding class, which fills the three
            // TextView fields from this row view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps kinds 1 to 13 to fixed labels; for example kind 6 gives 短信节日回访. Any other value leaves
     * result null, which is returned as is.
     */
    public final String kindLabel(int kind) {
        String result = null;
        switch (kind) {
            case 1:
                result =  "电话沉睡唤醒";
                break;
            case 2:
                result =  "电话节日回访";
                break;
            case 3:
                result =  "电话生日回访";
                break;
            case 4:
                result =  "电话活动回访";
                break;
            case 5:
                result =  "电话用药回访";
                break;
            case 6:
                result =  "短信节日回访";
                break;
            case 7:
                result =  "短信生日回访";
                break;
            case 8:
                result =  "短信活动通知";
                break;
            case 9:
                result =  "短信用药提醒";
                break;
            case 10:
                result =  "登记会员基本信息和病史";
                break;
            case 11:
                result =  "修改会员基本信息";
                break;
            case 12:
                result =  "修改病史";
                break;
            case 13:
                result =  "新增病史";
                break;

        }
        return result;

    }
}
