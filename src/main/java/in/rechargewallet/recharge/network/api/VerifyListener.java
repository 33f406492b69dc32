package in.rechargewallet.recharge.network.api;

/**
 * The suffixed names let one class implement this alongside other listeners without clashes.
 */
public interface VerifyListener {
    void onSuccess3(String response);

    void onFailure3(String message);

    void onPending(String message);
}
