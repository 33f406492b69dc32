/*
 * Screen-side contract for the account statement; loadStatement lets the presenter's submit hand
 * control back through the view once validation passes.
 */
package in.rechargewallet.recharge.report.accStatement;

import in.rechargewallet.recharge.model.UserInfo;

import java.util.ArrayList;

public interface AccountStatementView {
    void showMessage(String mess);
    void showAccountSuggestions(ArrayList<UserInfo> suggestions);
    void showAccountStatement(ArrayList<StatementEntry> data);
    String getSelectedUserId();
    String getFromDate();
    String getToDate();
    void showFromDateError();
    void showToDateError();
    void showMemberSelectError();
    void loadStatement();
}
