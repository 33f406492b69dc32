/*
 * Shows account statement entries in a RecyclerView, one row per StatementEntry from the list
 * passed to the constructor. onCreateViewHolder and onBindViewHolder hand off to the public
 * inflateHolder and bindHolder, so those steps can also be called directly. Each holder looks up
 * its nine text views once. Binding copies an entry's fields into them and shows the three
 * balance-type amounts with two decimals.
 */
package in.rechargewallet.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.report.accStatement.StatementEntry;

import java.util.ArrayList;

public class AccStatementAdapter extends RecyclerView.Adapter<AccStatementAdapter.StatementHolder> {
	/**
	 * The list is kept by reference. getItemCount reads its size on each call, so a later change
	 * by the caller becomes the row count.
	 */
	private ArrayList<StatementEntry> items;

	public AccStatementAdapter(ArrayList<StatementEntry> items) {
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public StatementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	public StatementHolder inflateHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.adapter_acc_statement, parent, false);
		StatementHolder holder = new StatementHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(StatementHolder holder, int position) {
		bindHolder(holder, position);
	}

	/**
	 * A single try covers the number fields. The first failure, such as a null balance becoming
	 * "null" and failing parseFloat, leaves it and the number fields after it blank for that row.
	 */
	public void bindHolder(final StatementHolder holder, int position) {

		final StatementEntry statementEntry = items.get(position);
		// These three formatted fields are blanked first. If parsing stops early in the try below,
		// a recycled row then shows nothing there instead of an earlier entry's numbers.
		holder.openingBalanceText.setText("");
		holder.commissionText.setText("");
		holder.closingBalanceText.setText("");
		holder.statusText.setText(statementEntry.getAmountCreditDebit());
		holder.descriptionText.setText(statementEntry.getTransactionDescription());
		try {
			// String.valueOf turns a null field into the text "null" instead of throwing, so these
			// four plain fields show "null" for missing values.
			holder.txIdText.setText(String.valueOf(statementEntry.getTransactionNumberId()));
			holder.dateText.setText(String.valueOf(statementEntry.getDoc()));
			holder.mobileText.setText(String.valueOf(statementEntry.getMobileNumber()));
			holder.amountText.setText(String.valueOf(statementEntry.getTransactionAmount()));
			// Converting to text and parsing back gives a float whatever the field's type. "%.02f"
			// then shows two decimals, so 1234.5 becomes "1234.50".
			float opBal = Float.parseFloat(String.valueOf(statementEntry.getOpeningBalance()));
			holder.openingBalanceText.setText(String.format("%.02f", opBal));

				float comAmount = Float.parseFloat(String.valueOf(statementEntry.getDiscountAmount()));
				holder.commissionText.setText(String.format("%.02f", comAmount));

			float clBal = Float.parseFloat(String.valueOf(statementEntry.getClosingBalance()));
			holder.closingBalanceText.setText(String.format("%.02f",clBal));
		} catch (Exception e) {
		}
	}

	/**
	 * Inner, non-static holder whose views come from R.layout.adapter_acc_statement. An id missing
	 * from that layout leaves its field null.
	 */
	public class StatementHolder extends RecyclerView.ViewHolder {
		public TextView txIdText, dateText, mobileText, descriptionText, amountText,
				statusText, openingBalanceText, closingBalanceText,commissionText;


		public StatementHolder(View itemView) {
			super(itemView);
			txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
			dateText = (TextView) itemView.findViewById(R.id.txtdate);
			commissionText = (TextView) itemView.findViewById(R.id.txtCommi);
			mobileText = (TextView) itemView.findViewById(R.id.txtMobileNo);
			openingBalanceText = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
			closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
			descriptionText = (TextView) itemView.findViewById(R.id.txtDes);
			amountText = (TextView) itemView.findViewById(R.id.txtAmount);
			statusText = (TextView) itemView.findViewById(R.id.txtStatus);

		}
	}
}
