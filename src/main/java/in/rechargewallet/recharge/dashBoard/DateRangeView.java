/*
 * Screen contract that supplies a from and to date and receives the transaction summary list;
 * errors arrive through ErrorCallback.
 */
package in.rechargewallet.recharge.dashBoard;

import in.rechargewallet.recharge.fragments.TransactionSummary;
import in.rechargewallet.recharge.network.ErrorCallback;

import java.util.ArrayList;

public interface DateRangeView extends ErrorCallback {
    String getFromDate();
    void showStatusList(ArrayList<TransactionSummary> trancationList);
    String getToDate();
}
