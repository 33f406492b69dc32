/*
 * Holds one stock request row as Gson parses it from the report reply, exposed through read-only
 * getters.
 */
package in.rechargewallet.recharge.report.stockReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockRequest {


    @Expose
    @SerializedName("RequestID")
    private Integer requestId;
    @Expose
    @SerializedName("UserID")
    private Integer userId;
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("PayMode")
    private String payMode;
    /**
     * This key is the lowercase "status", unlike the capitalised keys around it, so a reply that
     * uses "Status" would leave this field null.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("RequestFrom")
    private String requestFrom;
    @Expose
    @SerializedName("RequestTo")
    private String requestTo;
    @Expose
    @SerializedName("DOC")
    private String doc;
    @Expose
    @SerializedName("Remark")
    private String remark;


    public Integer getRequestId() {
        return requestId;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Returns null when the reply has no Amount, so unboxing the result to double would throw a
     * NullPointerException.
     */
    public Double getAmount() {
        return amount;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public String getRequestTo() {
        return requestTo;
    }

    public String getDoc() {
        return doc;
    }

    public String getRemark() {
        return remark;
    }



}
