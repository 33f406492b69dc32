/*
 * Declares one callback that receives a single message string.
 */
package in.rechargewallet.recharge.network.api;

public interface StatusListener {

    void onLoaded(String message);
}
