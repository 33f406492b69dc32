/*
 * Operations the operator presenter needs from its screen: getters for the form fields, methods
 * that show errors and results, and submitRecharge to start sending.
 */
package in.rechargewallet.recharge.operator;

import in.rechargewallet.recharge.model.RechargeTransaction;

import java.util.ArrayList;

public interface OperatorView {

    String getConsumerNo();

    void showMessage(String message);

    String getAmount();

    String getPin();

    void showRechargeResult(String response);

    void showOperators(ArrayList<Object> response);

    void showCategoryError();

    void showConsumerNoError();

    void showAmountError();

    void submitRecharge();

    /**
     * Boxed Integer; the presenter treats 0 as no category selected.
     */
    Integer getCategoryId();

    String getOperatorId();

    String getServiceId();

    void showProgress();

    void showTransactions(ArrayList<RechargeTransaction> response);
}
