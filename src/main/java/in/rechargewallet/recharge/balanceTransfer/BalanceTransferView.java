package in.rechargewallet.recharge.balanceTransfer;

import in.rechargewallet.recharge.model.UserInfo;

import java.util.ArrayList;

/**
 * Implemented by the transfer, reverse and wallet-to-wallet screens. The presenter reads the form
 * through the getters and reports back through the show methods.
 */
public interface BalanceTransferView {
    public String getAmount();
    public String getOpeningBalance();
    public String getSenderId();
    public String getMemberId();
    public String getType();
    public String getParentId();
    public String getMobileNumber();
    public String getPin();
    public void showNoMemberSelected();
    public void showAmountError();
    public void showConfirmDialog();
    public void showMemberDetails(ArrayList<UserInfo> userInfos);
    public void showTransferResult(String message);
    public void showMessage(String message);
    public void showProgress();
    public void hideProgress();
}
