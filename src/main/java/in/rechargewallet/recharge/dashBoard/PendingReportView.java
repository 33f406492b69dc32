/*
 * Callbacks that take the raw pending-recharge response or error body.
 */
package in.rechargewallet.recharge.dashBoard;

public interface PendingReportView {
    void showReport(String rawData);
    void showError(String rawData);
}
