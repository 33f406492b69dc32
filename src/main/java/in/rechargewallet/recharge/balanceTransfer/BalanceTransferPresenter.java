/*
 * Declares what a balance-transfer presenter offers: sending transfer, reverse and lookup
 * requests, and turning the encrypted replies from the server into updates on the view.
 */
package in.rechargewallet.recharge.balanceTransfer;

public interface BalanceTransferPresenter {

    public void transfer();
    public void showMessage(String s);
    public void reverseTransfer();
    public void showError(String message);
    public void loadDownline();
    public void handleTransferResponse(String message);
    public void viewUser();
    public void showDownlineResult(String body);
    public void hideProgress();
    public void showDownlineError(String message);
    public void validate();
}
