package in.rechargewallet.recharge.report.dayreport;

import in.rechargewallet.recharge.model.RechargeRecord;

import java.util.ArrayList;

/**
 * Screen side of the day report: the chosen range and channel, the records, errors and loading.
 */
public interface DayReportView {
    void showError(String message);
    void showReport(ArrayList<RechargeRecord> recents);
    void hideLoading();
    void showLoading();
    String getFromDate();
    String getToDate();
    String getThrough();
    void showFromDateError();
    void showToDateError();
    void showSelectThroughError();
}
