/*
 * Shows a list of TransactionSummary rows, one per operator, in rows inflated from
 * adapter_sale_summary. onCreateViewHolder inflates a row, and SummaryHolder looks up its four
 * TextViews once. onBindViewHolder then copies the operator name, total amount, total count and
 * commission into them as the strings they arrived as. The status amounts and counts are not
 * shown. The list is stored as passed in, not copied.
 */
package in.rechargewallet.recharge.report.saleSummaryReport;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.fragments.TransactionSummary;

import java.util.List;

/**
 * One row per operator of the sale report: total amount, number of recharges and commission.
 */
public class SaleSummaryAdapter extends RecyclerView.Adapter<SaleSummaryAdapter.SummaryHolder> {
    private List<TransactionSummary> summaries;

    public SaleSummaryAdapter(List<TransactionSummary> summaries) {
        this.summaries = summaries;
    }

    @Override
    public int getItemCount() {
        // The size is read from the stored list on every call, so the list must be non-null when
        // the adapter is attached.
        return summaries.size();
    }

    @Override
    public SummaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false: the parent supplies layout params, and
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_sale_summary, parent, false);
        return new SummaryHolder(view);
    }

    @Override
    public void onBindViewHolder(SummaryHolder holder, int position) {
        // No parsing or formatting happens here, so an amount such as "1500.00" shows exactly as
        // received.
        TransactionSummary current = summaries.get(position);
        holder.operatorNameText.setText(current.getOperatorName());
        holder.amountText.setText(current.getTotalAmount());
        holder.countText.setText(current.getTotalCount());
        holder.commissionText.setText(current.getCommission());
    }

    public class SummaryHolder extends RecyclerView.ViewHolder {
        public TextView operatorNameText;
        public TextView amountText;
        public TextView countText;
        public TextView commissionText;

        public SummaryHolder(View itemView) {
            super(itemView);
            operatorNameText = (TextView) itemView.findViewById(R.id.txtOperatorName);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            countText = (TextView) itemView.findViewById(R.id.txtCount);
            commissionText = (TextView) itemView.findViewById(R.id.txtCommi);
        }
    }
}
