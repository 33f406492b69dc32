package in.rechargewallet.recharge.report.commissionStructure;

/**
 * One row of the commission table. Amounts are held as strings exactly as received, and nothing
 * here parses or checks them.
 */
public class CommissionItem {
    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "RetailerCommission")
    private String retailerCommission;
    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "DistCommission")
    private String distCommission;
    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "TotalCommission")
    private String totalCommission;
    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "ServiceName")
    private String serviceName;
    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "OperatorName")
    private String operatorName;

    public String getRetailerCommission() {
        return retailerCommission;
    }

    public String getDistCommission() {
        return distCommission;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
