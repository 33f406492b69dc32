package in.rechargewallet.recharge.moneyTransfer.sender;

import in.rechargewallet.recharge.model.moneytransfer.BeneficiaryDetails;

import java.util.ArrayList;

/**
 * What the sender presenter reads from and calls on the sender screen.
 */
public interface SenderView {

    String getSenderNumber();

    void onSubmitSender();

    void showSenderNumberError();

    void showBeneficiaries(ArrayList<BeneficiaryDetails> beneficiaryDetails);

    void openAddBeneficiary();

    void openAddSenderBeneficiary();

    void onAccountVerified();

    void onBeneficiaryDeleted();

    void showError(String error);
}
