/*
 * Covers the report screen's work: fetching transfers for a date range and the two refund steps,
 * plus handlers that receive each raw server answer or an error message.
 */
package in.rechargewallet.recharge.moneyTransfer.report;

public interface MoneyTxReportPresenter {

    void fetchTransactions(String fromDate, String toDate);

    void onTransactionsLoaded(String response);

    void confirmRefund(String moneyTransferId, String otp);

    void requestRefund(String senderNumber, String transactionId, Integer moneyTransferId);

    void onRefundRequested(String response);

    void onRequestFailed(String response);

    void onError(String message);

    void onRefundConfirmed(String response);

}
