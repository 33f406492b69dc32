/*
 * Hooks through which a search request reports its outcome.
 */
package in.rechargewallet.recharge.report.searchMobile;

public interface SearchNoCallback {
    void onComplete();
    void onError(String error);
    void onSuccess(String message);
    void onFailure(String error);

}
