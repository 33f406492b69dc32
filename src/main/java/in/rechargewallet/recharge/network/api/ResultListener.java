/*
 * Declares success, failure and unknown callbacks, each taking one string.
 */
package in.rechargewallet.recharge.network.api;

public interface ResultListener {
    void onSuccess(String response);

    void onFailure(String message);

    void onUnknown(String message);
}
