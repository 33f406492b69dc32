/*
 * DownlineReportPresenter calls onSuccess with the report body, and calls onOther when the request
 * fails.
 */
package in.rechargewallet.recharge.network;

public interface DownlineMemberCallback
{

    void onSuccess(String body);

    void onOther(String otherMessage);


}
