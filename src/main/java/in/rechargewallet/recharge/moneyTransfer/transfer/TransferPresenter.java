/*
 * Actions a transfer screen asks of its presenter: send a transfer, check an IFSC.
 */
package in.rechargewallet.recharge.moneyTransfer.transfer;

public interface TransferPresenter {
    void submitTransfer();

    void requestIfscDetails(String ifscCode);
}
