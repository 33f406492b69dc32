/*
 * Contract through which the transfer presenter reads the form's values and reports IFSC-check
 * replies and transfer outcomes as decrypted text.
 */
package in.rechargewallet.recharge.moneyTransfer.transfer;

public interface TransferView {
    String getAmount();

    String getAccountNo();

    String getSenderNumber();

    String getBeneficiaryId();

    String getBeneficiaryName();

    String getTransferType();

    void onIfscChecked(String response);

    void onTransferSuccess(String s);

    void onTransferFailed(String s);

    String getBankName();

    String getIfsc();

}
