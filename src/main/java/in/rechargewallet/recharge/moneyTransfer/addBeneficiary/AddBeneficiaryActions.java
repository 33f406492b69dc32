/*
 * Lists the calls a screen makes on AddBeneficiaryPresenter, which implements all of them: loading
 * bank names, checking inputs, registering a beneficiary, verifying an account and confirming an
 * OTP.
 */
package in.rechargewallet.recharge.moneyTransfer.addBeneficiary;

public interface AddBeneficiaryActions {

    public void fetchBankNames();

    public void validateAndSendOtp();

    public void submitIfValid();

    public void addBeneficiary();

    public void addSenderBeneficiary();

    void verifyOtp(String myId, String otp, String senderId, String beneficiaryId, String actionType);

    void verifyAccount();

    void onIdsReceived(String oldMobile, String oldBenifID, String accountNo);
}
