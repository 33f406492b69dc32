package in.rechargewallet.recharge.dashBoard;

import in.rechargewallet.recharge.fragments.TransactionSummary;

import java.util.ArrayList;

/**
 * Supplies the date range for a status request and receives the parsed summaries.
 */
public interface DateRangeView {
    String getFromDate();
    void showStatusList(ArrayList<TransactionSummary> trancationList);
    String getToDate();
}
