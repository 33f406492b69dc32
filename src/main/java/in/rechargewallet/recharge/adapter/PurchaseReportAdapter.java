/*
 * Shows balance-transfer records in a RecyclerView, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates the row layout through inflateViewHolder, and the
 * holder looks up its nine TextViews once. onBindViewHolder passes each row to bindViewHolder,
 * which copies the record's fields into those views.
 */
package in.rechargewallet.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.model.BalanceTransferHistory;

import java.util.List;

public class PurchaseReportAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied. The row count follows this list, so the owner must notify the
     * adapter after changing it.
     */
    private List<BalanceTransferHistory> purchases;


    public PurchaseReportAdapter(List<BalanceTransferHistory> p) {
        this.purchases = p;
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    public PurchaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchase_list_report, parent, false);
        return new PurchaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PurchaseViewHolder
        // instances.
        bindViewHolder((PurchaseViewHolder) holder, position);
    }

    public void bindViewHolder(PurchaseViewHolder holder, int position) {
        BalanceTransferHistory ch = purchases.get(position);
        holder.dateText.setText(ch.getDoc());
        holder.senderNameText.setText(ch.getSenderName());
        holder.receiverNameText.setText(ch.getReceiverName());
        // setText(int) would read an int as a string resource id, so numeric values go through
        // String.valueOf first.
        holder.receiverIdText.setText(String.valueOf(ch.getReceiverId()));
        holder.senderIdText.setText(String.valueOf(ch.getSenderId()));
        holder.amountText.setText(String.valueOf(ch.getAmount()));
        holder.transactionIdText.setText(String.valueOf(ch.getBalanceTransferId()));
        holder.openingBalanceText.setText(String.valueOf(ch.getOpeningBalance()));
        holder.closingBalanceText.setText(String.valueOf(ch.getClosingBalance()));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, transactionIdText, receiverNameText, receiverIdText, senderNameText, senderIdText, amountText, openingBalanceText, closingBalanceText;


        /**
         * Each lookup runs once per holder rather than on every bind. An id missing from
         * purchase_list_report gives null here, and the failure only shows when bindViewHolder
         * sets text on it.
         */
        public PurchaseViewHolder(View view) {
            super(view);

            dateText = (TextView) view.findViewById(R.id.txtdate);
            receiverNameText = (TextView) view.findViewById(R.id.txtReceiverName);
            receiverIdText = (TextView) view.findViewById(R.id.txtReceiverID);
            senderNameText = (TextView) view.findViewById(R.id.txtsenderName);
            senderIdText = (TextView) view.findViewById(R.id.txtSenderId);

            amountText = (TextView) view.findViewById(R.id.txtAmount);
            openingBalanceText = (TextView) view.findViewById(R.id.txtOpeningBalance);
            closingBalanceText = (TextView) view.findViewById(R.id.txtClosingBalance);
            transactionIdText = (TextView) view.findViewById(R.id.txtTransactionId);
        }
    }
}
