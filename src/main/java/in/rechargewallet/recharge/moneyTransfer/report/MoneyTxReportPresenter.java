package in.rechargewallet.recharge.moneyTransfer.report;

/**
 * Operations the report screen asks of its presenter. Dates are passed as the text the activity
 * holds.
 */
public interface MoneyTxReportPresenter {

    void fetchTransactions(String fromDate, String toDate);

    void searchTransactions(String query);

    void fetchTransactionsByDate(String fromDate, String toDate);

    void fetchTransactionsByDatePage(String fromDate, String toDate, Integer PageNoo);

    void loadTransactionDetails(String txId);

    void cancelTransaction(String txId);

    void exportTransaction(String txId);

    void refreshTransaction(String txId);

}
