/*
 * Contract for loading the transaction list, with methods that start a request and methods that
 * receive its encrypted reply.
 */
package in.rechargewallet.recharge.report.lasttransaction;

public interface LastTransactionPresenter {

    /**
     * Load transaction details
     */
    void loadTransactions();

    void onRefresh ();

    void onError(String error);

    void onResponse(String response);

    void decryptResponse(String response);
}
