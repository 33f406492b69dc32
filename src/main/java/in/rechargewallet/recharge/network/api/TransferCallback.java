package in.rechargewallet.recharge.network.api;

/**
 * onInitialVerifySuccess and onInitialVerifyFailure receive the SUCCESS and FAILURE bodies from
 * initialVerifyBeneficiary.
 */
public interface TransferCallback {
    void onSuccess(String response);

    void onFailure(String message);

    void onUnknown(String message);

    void onInitialVerifySuccess(String response);

    void onInitialVerifyFailure(String response);
}
