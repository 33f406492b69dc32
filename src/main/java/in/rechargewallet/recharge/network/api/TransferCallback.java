package in.rechargewallet.recharge.network.api;

/**
 * onRetry and onPartial receive the SUCCESS and FAILURE bodies from initiateRefund.
 */
public interface TransferCallback {
    void onSuccess(String response);

    void onFailure(String message);

    void onUnknown(String message);

    void onRetry(String response);

    void onPartial(String response);
}
