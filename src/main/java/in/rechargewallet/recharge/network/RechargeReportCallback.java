package in.rechargewallet.recharge.network;

/**
 * The recharge report presenter calls onSuccess4 for SUCCESS, onFailure for FAILURE, and onOther
 * for anything else or no connection.
 */
public interface RechargeReportCallback
{

    void onSuccess4(String body);

    void onFailure(String body);

    void onOther(String otherMessage);

}
