/*
 * Gson model for one row of the commission reply, mapping five JSON keys to read-only string
 * fields. Amounts are kept as text and never parsed as numbers. The presenter builds a plain Gson,
 * which ignores @Expose, so the field names come only from @SerializedName.
 */
package in.rechargewallet.recharge.report.commissionStructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionItem {
    @Expose
    @SerializedName("RetailerCommission")
    private String retailerCommission;
    @Expose
    @SerializedName("DistCommission")
    private String distCommission;
    @Expose
    @SerializedName("TotalCommission")
    private String totalCommission;
    @Expose
    @SerializedName("ServiceName")
    private String serviceName;
    @Expose
    @SerializedName("OperatorName")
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
