package in.rechargewallet.recharge.fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of the dashboard report: the recharges of one operator in the chosen
 * range, with their total amount, count and commission, and the amount and count of each status.
 * Values are kept as strings, as received.
 */
public class TransactionSummary {

    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("TotalCount")
    @Expose
    private String totalCount;
    @SerializedName("Commission")
    @Expose
    private String commission;
    @SerializedName("SuccessAmount")
    @Expose
    private String successAmount;
    @SerializedName("SuccessCount")
    @Expose
    private String successCount;
    @SerializedName("FailAmount")
    @Expose
    private String failAmount;
    @SerializedName("FailCount")
    @Expose
    private String failCount;
    @SerializedName("PendingAmount")
    @Expose
    private String pendingAmount;
    @SerializedName("PendingCount")
    @Expose
    private String pendingCount;

    public String getOperatorName() {
        return operatorName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getCommission() {
        return commission;
    }

    public String getSuccessAmount() {
        return successAmount;
    }

    public String getSuccessCount() {
        return successCount;
    }

    public String getFailAmount() {
        return failAmount;
    }

    public String getFailCount() {
        return failCount;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public String getPendingCount() {
        return pendingCount;
    }
}
