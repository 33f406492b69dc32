/*
 * Starts a report request and takes the raw success or failure body that comes back.
 */
package in.rechargewallet.recharge.dashBoard;

public interface ReportRequester {
    void requestReport();
    void onSuccess(String rawData);
    void onFailure(String rawData);
}
