/*
 * Operations a sender screen asks of its presenter: number check, verify flag, OTP check, sender
 * lookup.
 */
package in.rechargewallet.recharge.moneyTransfer.sender;

public interface SenderActions {

    void validateMobile();

    void updateVerifyFlag(String encrypted,String keyData);

    void verifyOtp(String mobileNumber, String otp, String senderID, String BenificiaryID, String type);

    void fetchSenderDetails();
}
