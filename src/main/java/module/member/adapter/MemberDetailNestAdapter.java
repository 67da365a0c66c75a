/*
 * Lists the records of one member-detail section, choosing the row layout from the section title
 * it is given. getItemViewType maps the title to one of four view types, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then casts each list element to the
 * bean that holder's type expects and writes its values into the views. Every row in one adapter
 * gets the same type, since the type depends only on the title and not on the position. The list
 * elements must therefore be of the bean class that the title selects.
 */
package module.member.adapter;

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

import java.util.List;

import module.homepage.enumvalue.Classification;
import module.member.bean.MemberDetailBean;

/**
 * 功能：会员详情嵌套适配器
 *
 */
public class MemberDetailNestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Selects the layout for every row; it must equal one of the four titles in getItemViewType
     * character for character, including the full-width spaces in the history title.
     */
    public String type;
    /**
     * Elements are read by position and cast in onBindViewHolder, so for the title "短信记录" each one
     * must be a SmsRecBean or binding throws ClassCastException. A null or empty list gives zero
     * rows.
     */
    public List<?> data;
    /**
     * Overwritten by every onCreateViewHolder call and returned from there, so it refers to the
     * holder created most recently.
     */
    public RecyclerView.ViewHolder viewHolder;

    /**
     * These values serve both as view types and as the cases in onCreateViewHolder.
     */
    private static final int TYPE_CALL_RECORD = 0;
    private static final int TYPE_SMS_RECORD = 1;
    private static final int TYPE_MEDICAL_HISTORY = 2;
    private static final int TYPE_CONSUMPTION_DETAIL = 3;
    /**
     * Marks a title that matched none of the four cases; getItemViewType never returns it.
     */
    private static final int TYPE_NO = -1;

    public MemberDetailNestAdapter(Context context, String type, List<?> data) {
        this.context = context;
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so no holder is created or bound.
        if (data == null || data.size() == 0) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int holderType = TYPE_NO;
        // Switching on a String dereferences it, so type must be non-null; a null type throws
        // NullPointerException.
        switch (type) {
            case "通话记录":
                holderType = TYPE_CALL_RECORD;
                break;
            case "短信记录":
                holderType = TYPE_SMS_RECORD;
                break;
            case "病　　史":
                holderType = TYPE_MEDICAL_HISTORY;
                break;
            case "消费明细":
                holderType = TYPE_CONSUMPTION_DETAIL;
                break;
            default:
                break;
        }
        // The second mapping keeps each known type, and TYPE_NO becomes TYPE_CALL_RECORD,
        // so an unknown title gets the call-record layout and cast.

        //未知类型按通话记录处理
        switch (holderType) {
            case TYPE_NO:
                holderType = TYPE_CALL_RECORD;
                break;
            case TYPE_CALL_RECORD:
                holderType = TYPE_CALL_RECORD;
                break;
            case TYPE_SMS_RECORD:
                holderType = TYPE_SMS_RECORD;
                break;
            case TYPE_MEDICAL_HISTORY:
                holderType = TYPE_MEDICAL_HISTORY;
                break;
            case TYPE_CONSUMPTION_DETAIL:
                holderType = TYPE_CONSUMPTION_DETAIL;
                break;
            default:
                break;
        }

        return holderType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by the holder's class, which onCreateViewHolder chose from getItemViewType,
        // so the cast of data.get(position) below relies on the list matching the title.
        if (holder instanceof CallRecordViewHolder) {
            CallRecordViewHolder viewHolder = (CallRecordViewHolder) holder;
            MemberDetailBean.DataBean.CallRecBean callRecBean = (MemberDetailBean.DataBean.CallRecBean) data.get(position);

            // The kind code becomes display text through Classification.getDescription; the
            // duration and start time are shown as the bean returns them.
            viewHolder.memberDetailNestCallRecordItemTvClassification.setText(Classification.getDescription(callRecBean.getKind()));
            viewHolder.memberDetailNestCallRecordItemTvDuration.setText(callRecBean.getLongtime());
            viewHolder.memberDetailNestCallRecordItemTvStartTime.setText(callRecBean.getStartTime());
        } else if (holder instanceof SmsRecordViewHolder) {
            SmsRecordViewHolder viewHolder = (SmsRecordViewHolder) holder;
            MemberDetailBean.DataBean.SmsRecBean smsRecBean = (MemberDetailBean.DataBean.SmsRecBean) data.get(position);
            // SMS rows show only the kind and the send time; there is no duration view for them.
            viewHolder.memberDetailNestSmsRecordItemTvClassification.setText(Classification.getDescription(smsRecBean.getKind()));
            viewHolder.memberDetailNestSmsRecordItemTvStartTime.setText(smsRecBean.getSmsTime());
        } else if (holder instanceof MedicalHistoryViewHolder) {
            MedicalHistoryViewHolder viewHolder = (MedicalHistoryViewHolder) holder;
            MemberDetailBean.DataBean.HistoryBean historyBean = (MemberDetailBean.DataBean.HistoryBean) data.get(position);
            viewHolder.memberDetailNestMedicalHistoryItemTvTime.setText(historyBean.getIllDate());
            // Each line fills a string resource template through String.format with one argument,
            // the field passed through StringUtils.emptyToDefault; the date line above is set as
            // is.
            viewHolder.memberDetailNestMedicalHistoryItemTvStateOfIllness.setText(String.format(context.getString(R.string.stateOfIllnessTwo), StringUtils.emptyToDefault(historyBean.getIllness())));
            viewHolder.memberDetailNestMedicalHistoryItemTvVisitingHospital.setText(String.format(context.getString(R.string.visitingHospital), StringUtils.emptyToDefault(historyBean.getHospital())));
            viewHolder.memberDetailNestMedicalHistoryItemTvPharmacy.setText(String.format(context.getString(R.string.pharmacyTwo), StringUtils.emptyToDefault(historyBean.getDrug())));
        } else if (holder instanceof ConsumptionDetailViewHolder) {
            ConsumptionDetailViewHolder viewHolder = (ConsumptionDetailViewHolder) holder;
            MemberDetailBean.DataBean.ShopBean shopBean = (MemberDetailBean.DataBean.ShopBean) data.get(position);
            // The time is set as is; the other five lines use the same template-and-emptyToDefault
            // pattern as the history rows, with one resource per field.
            viewHolder.memberDetailNestConsumptionDetailItemTvTime.setText(shopBean.getDateTime());
            viewHolder.memberDetailNestConsumptionDetailItemTvDescriptionOfTheCondition.setText(String.format(context.getString(R.string.descriptionOfTheCondition), StringUtils.emptyToDefault(shopBean.getStatusDesc())));
            viewHolder.memberDetailNestConsumptionDetailItemTvNp.setText(String.format(context.getString(R.string.np), StringUtils.emptyToDefault(shopBean.getDrug())));
            viewHolder.memberDetailNestConsumptionDetailItemTvNumber.setText(String.format(context.getString(R.string.number), StringUtils.emptyToDefault(shopBean.getQuantity())));
            viewHolder.memberDetailNestConsumptionDetailItemTvTotalPrice.setText(String.format(context.getString(R.string.totalPrice), StringUtils.emptyToDefault(shopBean.getPrice())));
            viewHolder.memberDetailNestConsumptionDetailItemTvIntegration.setText(String.format(context.getString(R.string.integrationTwo), StringUtils.emptyToDefault(shopBean.getPoints())));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates its own row layout into parent without attaching it, because
        // RecyclerView attaches the view itself; the cases use the values that getItemViewType
        // returns.
        switch (viewType) {
            case TYPE_CALL_RECORD:
                View viewCallRecord = LayoutInflater.from(context).inflate(R.layout.member_detail_nest_call_record_item, parent, false);
                viewHolder = new CallRecordViewHolder(viewCallRecord);
                break;
            case TYPE_SMS_RECORD:
                View viewSmsRecord = LayoutInflater.from(context).inflate(R.layout.member_detail_nest_sms_record_item, parent, false);
                viewHolder = new SmsRecordViewHolder(viewSmsRecord);
                break;
            case TYPE_MEDICAL_HISTORY:
                View viewMedicalHistory = LayoutInflater.from(context).inflate(R.layout.member_detail_nest_medical_history_item, parent, false);
                viewHolder = new MedicalHistoryViewHolder(viewMedicalHistory);
                break;
            case TYPE_CONSUMPTION_DETAIL:
                View viewConsumptionDetail = LayoutInflater.from(context).inflate(R.layout.member_detail_nest_consumption_detail_item, parent, false);
                viewHolder = new ConsumptionDetailViewHolder(viewConsumptionDetail);
                break;
            // getItemViewType only yields 0 to 3, so this branch is not reached through it.
            default:
                break;

        }
        return viewHolder;
    }

    /**
     * Row holder for call records; ButterKnife.bind fills its three fields through the matching
     * _ViewBinding class.
     */
    public class CallRecordViewHolder extends RecyclerView.ViewHolder {

        public TextView memberDetailNestCallRecordItemTvClassification;
        public TextView memberDetailNestCallRecordItemTvDuration;
        public DrawableCenterTextView memberDetailNestCallRecordItemTvStartTime;

        public CallRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means the view fields are set before onBindViewHolder
            // first reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the two SMS row views; unlike the call-record holder, it has no duration field.
     */
    public class SmsRecordViewHolder extends RecyclerView.ViewHolder {

        public TextView memberDetailNestSmsRecordItemTvClassification;
        public TextView memberDetailNestSmsRecordItemTvStartTime;

        public SmsRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the date view and the three templated lines of a history row.
     */
    public class MedicalHistoryViewHolder extends RecyclerView.ViewHolder {

        public DrawableCenterTextView memberDetailNestMedicalHistoryItemTvTime;
        public TextView memberDetailNestMedicalHistoryItemTvStateOfIllness;
        public TextView memberDetailNestMedicalHistoryItemTvVisitingHospital;
        public TextView memberDetailNestMedicalHistoryItemTvPharmacy;

        public MedicalHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the six views of a purchase row, each filled from one ShopBean.
     */
    public class ConsumptionDetailViewHolder extends RecyclerView.ViewHolder {

        public DrawableCenterTextView memberDetailNestConsumptionDetailItemTvTime;
        public TextView memberDetailNestConsumptionDetailItemTvDescriptionOfTheCondition;
        public TextView memberDetailNestConsumptionDetailItemTvNp;
        public TextView memberDetailNestConsumptionDetailItemTvNumber;
        public TextView memberDetailNestConsumptionDetailItemTvTotalPrice;
        public TextView memberDetailNestConsumptionDetailItemTvIntegration;

        public ConsumptionDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
