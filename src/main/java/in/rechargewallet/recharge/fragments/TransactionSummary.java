package in.rechargewallet.recharge.fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of the dashboard report: the recharges of one operator in the chosen
 * range, with their total amount, count and commission. Values are kept as strings, as received.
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
}
