/*
 * Lists the presenter calls made by the balance report screen and the network layer: loading,
 * responses, progress and messages.
 */
package in.rechargewallet.recharge.report.balanceReport;

public interface BalanceReportPresenter {
    void showMessage(String message);
    void hideProgress();
    void onBalanceReportResponse(String jsonString);
    void loadReport();
    void onReportBodyResponse(String jsonString);
}
