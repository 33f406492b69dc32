/*
 * Defines what the presenter needs from the screen: reading the chosen dates and report type, and
 * showing records, messages, progress and required-date prompts.
 */
package in.rechargewallet.recharge.report.balanceReport;

import in.rechargewallet.recharge.model.FundTransferRecord;

import java.util.ArrayList;

public interface BalanceReportView {
    void showMessage(String message);
    void showStatement(ArrayList<FundTransferRecord> statement);
    void showProgress();
    void hideProgress();
    String getReportType();
    String getFromDate();
    String getToDate();
    void showFromDateRequired();
    void showToDateRequired();
}
