/*
 * Receives a balance report outcome as success text, failure text, or another message.
 */
package in.rechargewallet.recharge.network;

public interface BalanceReportCallback
{

    void onSuccess(String body);

    void onFailure(String body);

    void onOther(String otherMessage);

}
