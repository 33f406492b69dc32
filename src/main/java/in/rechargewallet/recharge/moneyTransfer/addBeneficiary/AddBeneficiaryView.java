/*
 * Holds the getters and callbacks the presenter uses to talk to the add-beneficiary screen. It
 * reads every input through the get methods and reports results through the show and on methods.
 * sendAddRequest is how validation passes control back to the screen to start a request.
 */
package in.rechargewallet.recharge.moneyTransfer.addBeneficiary;

import in.rechargewallet.recharge.model.moneytransfer.BankDetails;
import in.rechargewallet.recharge.model.moneytransfer.TransferDetails;

import java.util.ArrayList;

public interface AddBeneficiaryView {

    public void showVerifyData(String mBenificiaryName);

    public void showBeneficiaryNameError();

    public void showAccountNoError();

    public void sendAddRequest();

    public void showSenderNameError();

    public String getBeneficiaryName();

    public String getSenderName();

    public String getMobileNo();

    public String getIfscCode();
    public String getBankName();

    public void onOtpVerified();

    public void showMessage(String message);

    public void showBankNames(ArrayList<BankDetails> banks);

    public String getAccountNo();

    void onBeneficiaryAdded(TransferDetails transferDetails);
}
