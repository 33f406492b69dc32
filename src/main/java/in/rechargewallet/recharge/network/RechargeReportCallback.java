package in.rechargewallet.recharge.network;

/**
 * The recharge report presenter calls onReportSuccess for SUCCESS, onFailure for FAILURE, and onOther
 * for anything else or no connection.
 */
public interface RechargeReportCallback
{

    void onReportSuccess(String body);

    void onFailure(String body);

    void onOther(String otherMessage);

}
