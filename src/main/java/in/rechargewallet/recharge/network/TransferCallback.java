/*
 * Receives a transfer outcome as success text, failure text, or another message.
 */
package in.rechargewallet.recharge.network;

public interface TransferCallback
{

    void onSuccess(String body);

    void onFailure(String body);

    void onOther(String otherMessage);

}
