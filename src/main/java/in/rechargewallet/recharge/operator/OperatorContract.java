package in.rechargewallet.recharge.operator;

/**
 * The response methods receive the encrypted body, and implementations decrypt it themselves.
 */
public interface OperatorContract {
    void onBillResponse(String response);

    void loadOperators();

    void onConsumerNoChanged(String consumerNo);

    void onRechargeResponse(String response);

    void onOperatorsResponse(String response);

    void onCheckResponse(String response);
}
