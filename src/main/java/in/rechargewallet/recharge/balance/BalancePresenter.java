/*
 * Operations of the balance screen's presenter: starting the balance request and handling replies.
 */
package in.rechargewallet.recharge.balance;

public interface BalancePresenter {
    void requestBalance();
    void showError(String error);
    void hideProgress();
    void onFailure(String failure);
    void onResponse(String body);
}
