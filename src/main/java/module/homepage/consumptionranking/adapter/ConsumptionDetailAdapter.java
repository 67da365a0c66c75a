/*
 * Shows a member's consumption records as a RecyclerView list, one row per
 * ConsumptionDetailBean.DataBean. The owning fragment passes the parsed records to setDataList and
 * then attaches the adapter. getItemCount reports the list size, and onCreateViewHolder inflates a
 * row whose views ViewHolder binds through ButterKnife. onBindViewHolder fills those views by
 * inserting each record field into a string resource pattern.
 */
package module.homepage.consumptionranking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;
import com.tortetix.library.textview.DrawableCenterTextView;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import module.homepage.consumptionranking.bean.ConsumptionDetailBean;

public class ConsumptionDetailAdapter extends RecyclerView.Adapter<ConsumptionDetailAdapter.ViewHolder> {

    public Context context;

    /**
     * Starts as an empty list so getItemCount works before any data arrives. setDataList swaps in
     * the caller's list by reference and calls no notify method itself.
     */
    public List<ConsumptionDetailBean.DataBean> dataList;

    public ConsumptionDetailAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public void setDataList(List<ConsumptionDetailBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list, which setDataList(null) would leave, counts as zero rows.
        if (dataList == null||dataList.size()==0) {
            return 0;
        }
        return dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false: the parent only supplies layout parameters, and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.consumption_detail_item
                        , viewGroup
                        , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.itemView.setTag(i);
        ConsumptionDetailBean.DataBean dataBean = dataList.get(i);
        holder.consumptionDetailItemTvTime.setText(StringUtils.withPlaceholder(dataBean.getDateTime(), "时间"));
        // Each pattern takes one argument. The record value goes through
        // StringUtils.emptyToDefault before formatting, and the pattern is fetched with getString
        // again on every bind.
        holder.consumptionDetailItemTvDescriptionOfTheCondition.setText(String.format(context.getString(R.string.descriptionOfTheCondition), StringUtils.emptyToDefault(dataBean.getStatusDesc())));
        holder.consumptionDetailItemTvNp.setText(String.format(context.getString(R.string.np), StringUtils.emptyToDefault(dataBean.getDrug())));
        holder.consumptionDetailItemTvNumber.setText(String.format(context.getString(R.string.number), StringUtils.emptyToDefault(dataBean.getQuantity())));
        holder.consumptionDetailItemTvTotalPrice.setText(String.format(context.getString(R.string.totalPrice), StringUtils.emptyToDefault(dataBean.getPrice())));
        holder.consumptionDetailItemTvIntegration.setText(String.format(context.getString(R.string.integrationTwo), StringUtils.emptyToDefault(dataBean.getPoints())));
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public DrawableCenterTextView consumptionDetailItemTvTime;
        public TextView consumptionDetailItemTvDescriptionOfTheCondition;
        public TextView consumptionDetailItemTvNp;
        public TextView consumptionDetailItemTvNumber;
        public TextView consumptionDetailItemTvTotalPrice;
        public TextView consumptionDetailItemTvIntegration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
