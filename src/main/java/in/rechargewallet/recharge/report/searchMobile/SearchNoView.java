/*
 * Display operations the presenter calls on the search screen, plus getMobileNumber, its only way
 * to read user input.
 */
package in.rechargewallet.recharge.report.searchMobile;

import in.rechargewallet.recharge.model.RechargeTransaction;

import java.util.ArrayList;

public interface SearchNoView {
    void showMessage(String message);
    void showResults(ArrayList<RechargeTransaction> transactionObjects);
    String getMobileNumber();
    void showInvalidNumber();
    void showProgress();
    void hideProgress();

}
