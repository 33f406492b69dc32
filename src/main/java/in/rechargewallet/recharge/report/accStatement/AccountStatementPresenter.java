/*
 * Actions the account statement screen asks of its presenter.
 */
package in.rechargewallet.recharge.report.accStatement;

public interface AccountStatementPresenter {
    void loadUserInfo();
    void submit();
    void loadStatement();
}
