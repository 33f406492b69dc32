/*
 * What the report presenter shows: an error text, or the loaded transfers.
 */
package in.rechargewallet.recharge.moneyTransfer.report;

import in.rechargewallet.recharge.model.moneytransfer.TransferReceipt;

import java.util.ArrayList;

public interface MoneyTxReportView {

    public void showMessage(String message);

    public void showTransactions(ArrayList<TransferReceipt> transfers);
}
