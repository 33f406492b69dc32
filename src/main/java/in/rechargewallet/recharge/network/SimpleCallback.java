/*
 * A two-way result listener that receives either a success body or a failure body.
 */
package in.rechargewallet.recharge.network;

public interface SimpleCallback {

    void onSuccess(String body);

    void onFailure(String body);

}
