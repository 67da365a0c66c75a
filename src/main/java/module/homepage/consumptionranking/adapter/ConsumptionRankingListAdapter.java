/*
 * Lists members in ranking order, one row per ConsumptionRankingListBean.DataBean, and reports a
 * tapped row's item id to an OnItemClickListener. onBindViewHolder stores each row's position as
 * its view tag. The click handler installed in onCreateViewHolder reads that tag back to find the
 * item, so a click resolves against the row's current binding rather than the position it had when
 * inflated.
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

import java.util.ArrayList;
import java.util.List;

import module.homepage.consumptionranking.bean.ConsumptionRankingListBean;

public class ConsumptionRankingListAdapter extends RecyclerView.Adapter<ConsumptionRankingListAdapter.ViewHolder> {

    public Context context;

    /**
     * Empty until setDataList replaces it by reference; a null list yields zero rows.
     */
    public List<ConsumptionRankingListBean.DataBean> dataList;

    public OnItemClickListener itemClickListener;

    public ConsumptionRankingListAdapter(Context context) {
        this.context = context;
        dataList= new ArrayList<>();
    }

    public void setDataList(List<ConsumptionRankingListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        if(dataList==null||dataList.size()==0){
            return 0;
        }
        return dataList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.consumption_ranking_list_item
                        , viewGroup
                        , false);
        // setItemClickListener must be called before any row is tapped, since the listener is
        // invoked without a null check.
        view.setOnClickListener(v -> itemClickListener.onItemClick(v, dataList.get((Integer) v.getTag()).getId()));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.itemView.setTag(i);
        ConsumptionRankingListBean.DataBean dataBean = dataList.get(i);
        // The rank is the position plus one, so the first item shows 1. The list order from the
        // caller is taken as the ranking.
        holder.consumptionRankingListItemTvOrderNumber.setText(String.valueOf(i+1));
        holder.consumptionRankingListItemTvName.setText(dataBean.getName());
        holder.consumptionRankingListItemTvNumberOfConsumption.setText(String.format(context.getString(R.string.numberOfConsumption),String.valueOf(dataBean.getCount())));
        // count and sumPrice are turned into text with String.valueOf before being inserted into
        // their patterns.
        holder.consumptionRankingListItemTvExpenditure.setText(String.format(context.getString(R.string.money),String.valueOf(dataBean.getSumPrice())));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView consumptionRankingListItemTvOrderNumber;
        public TextView consumptionRankingListItemTvName;
        public TextView consumptionRankingListItemTvNumberOfConsumption;
        public TextView consumptionRankingListItemTvExpenditure;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        /**
         * id is the tapped item's getId value, not its list position.
         */
        void onItemClick(View view,int id);
    }

}
