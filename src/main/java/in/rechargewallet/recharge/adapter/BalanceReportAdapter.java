/*
 * RecyclerView adapter for a fund-transfer report. Each row shows a FundTransferRecord's date,
 * sender and receiver names and ids, amount, and an opening and closing balance.
 * onCreateViewHolder and onBindViewHolder only delegate to inflateHolder and bindBalance.
 * transactionType decides which pair of balance getters fills the balance columns.
 */
package in.rechargewallet.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.model.FundTransferRecord;

import java.util.List;

public class BalanceReportAdapter extends RecyclerView.Adapter {private List<FundTransferRecord> balances;
    /**
     * Must be non-null, because bindBalance calls equals on it for every row.
     */
    String transactionType;


    public BalanceReportAdapter(List<FundTransferRecord> balances, String transactionType) {
        this.balances = balances;
        this.transactionType = transactionType;
    }

    @Override
    public int getItemCount() {
        return balances.size();
    }

    public BalanceViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_balance_report, parent, false);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBalance((BalanceViewHolder) holder, position);
    }

    /**
     * Text fields are set first and numeric fields are filled in the order they are parsed, so a
     * failure partway leaves the later fields blank.
     */
    public void bindBalance(BalanceViewHolder holder, int position) {
        FundTransferRecord fundTransferRecord = balances.get(position);

        holder.dateText.setText(fundTransferRecord.getDoc());
        holder.senderNameText.setText(fundTransferRecord.getSender());

        holder.receiverNameText.setText(fundTransferRecord.getReceiver());
        // Numeric fields are blanked before parsing, so a recycled holder never keeps the previous
        // row's values when a parse below fails.
        holder.receiverIdText.setText("");
        holder.senderIdText.setText("");
        holder.amountText.setText("");
        holder.openingBalanceText.setText("");
        holder.closingBalanceText.setText("");

        try {
            // Each value goes through String.valueOf and Float.parseFloat, so it may be a number
            // or a numeric string. A null becomes "null" and fails to parse.
            float amount = Float.parseFloat(String.valueOf(fundTransferRecord.getAmount()));

            float receiverId = Float.parseFloat(String.valueOf(fundTransferRecord.getReceiverId()));
            // "%.00f" prints no decimals with rounding, e.g. 1234.0 shows "1234" and 12.6 shows
            // "13".
            String receiver = String.format("%.00f", receiverId);
            holder.receiverIdText.setText(receiver);

            float senderId = Float.parseFloat(String.valueOf(fundTransferRecord.getSenderId()));
            String sender = String.format("%.00f", senderId);
            holder.senderIdText.setText(sender);

            // The amount is parsed first but set only after both ids, so an unparsable id leaves
            // the amount blank too.
            String amt = String.format("%.00f", amount);
            holder.amountText.setText(amt);

            // Only the exact, case-sensitive "Transfer" takes this branch; any other type uses
            // getRecOpeBal and getRecCloseBal.
            if (transactionType.equals("Transfer")) {
                float openBal = Float.parseFloat(fundTransferRecord.getOpeningBalance());
                // Balances keep two decimals, e.g. 1500.5 shows "1500.50"; a null balance string
                // throws here and is caught below.
                String oboStr = String.format("%.02f", openBal);
                holder.openingBalanceText.setText(oboStr);

                float cloBal = Float.parseFloat(fundTransferRecord.getClosingBalance());
                String cboStr = String.format("%.02f", cloBal);
                holder.closingBalanceText.setText(cboStr);
            } else {
                float openBal = Float.parseFloat(String.valueOf(fundTransferRecord.getRecOpeBal()));
                String oboStr = String.format("%.02f", openBal);
                holder.openingBalanceText.setText(oboStr);

                float cloBal = Float.parseFloat(String.valueOf(fundTransferRecord.getRecCloseBal()));
                String cboStr = String.format("%.02f", cloBal);
                holder.closingBalanceText.setText(cboStr);
            }

        }  catch (Exception e) {
            // An unparsable value leaves the remaining fields blank
        }




    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Looks up the eight TextViews of adpater_balance_report once per holder, so binding does no
     * view lookups.
     */
    public class BalanceViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView senderIdText;
        public TextView receiverIdText;
        public TextView receiverNameText;
        public TextView senderNameText;
        public TextView amountText;
        public TextView openingBalanceText;
        public TextView closingBalanceText;

        public BalanceViewHolder(View view) {
            super(view);
            this.dateText = (TextView)view.findViewById(R.id.txtdate);
            this.senderIdText = (TextView)view.findViewById(R.id.txtSenderId);
            this.receiverIdText = (TextView)view.findViewById(R.id.txtReceiverId);
            this.receiverNameText = (TextView)view.findViewById(R.id.txtReceiverName);
            this.senderNameText = (TextView)view.findViewById(R.id.txtSenderName);
            this.amountText = (TextView)view.findViewById(R.id.txtamount);
            this.openingBalanceText = (TextView)view.findViewById(R.id.txtOpBal);
            this.closingBalanceText = (TextView)view.findViewById(R.id.txtCloBal);
        }
    }}
