/*
 * Presenter contract for the operator screen: start loading, show a message, and four handlers for
 * raw server responses.
 */
package in.rechargewallet.recharge.operator;

public interface OperatorContract {
    void onBillResponse(String response);

    void loadOperators();

    void showMessage(String message);

    void onRechargeResponse(String response);

    void onOperatorsResponse(String response);

    void onCheckResponse(String response);
}
