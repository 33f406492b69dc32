/*
 * A single-method listener that receives an error message as a string.
 */
package in.rechargewallet.recharge.network;

public interface ErrorCallback {

    void onError(String errorMessage);

}
