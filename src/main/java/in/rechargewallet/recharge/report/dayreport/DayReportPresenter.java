/*
 * The day report presenter accepts these calls for parsed replies, errors and hiding progress.
 */
package in.rechargewallet.recharge.report.dayreport;

public interface DayReportPresenter {
    void showError(String message);
    void parseReport(String response);
    void hideLoading();
    void showDecryptedError(String response);
}
