/*
 * Actions the purchase report screen asks of its presenter, plus handlers for the report replies.
 */
package in.rechargewallet.recharge.purchaseReport;

public interface PurchaseReportPresenter {
    void submit();
    void showMessage(String payload);
    void hideProgress();
    void onReportResponse(String response);
    void onReportBodyResponse(String response);
}
