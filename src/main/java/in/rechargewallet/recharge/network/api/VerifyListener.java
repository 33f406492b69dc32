package in.rechargewallet.recharge.network.api;

/**
 * The transfer-specific names let one class implement this alongside other listeners without clashes.
 */
public interface VerifyListener {
    void onTransferFailure(String message);

    void onTransferSuccess(String response);

    void onConnectionFailure(String message);
}
