/*
 * Screen-side contract for the purchase report: the presenter reads the dates and type through the
 * getters and drives progress, messages, date errors and the result list.
 */
package in.rechargewallet.recharge.purchaseReport;

import in.rechargewallet.recharge.model.BalanceTransferHistory;

import java.util.ArrayList;

public interface PurchaseReportView {
    void showProgress();
    void showPurchases(ArrayList<BalanceTransferHistory> data);
    void showMessage(String payload);
    void hideProgress();
    String getType();
    String getFromDate();
    String getToDate();
    void showFromDateError();
    void showToDateError();
}
