/*
 * Holds one recharge transaction as Gson parses it, with much the same data as RechargeRecord but
 * under partly different JSON keys. The service id is read from "serviceID" and the status from
 * "STATUS", where RechargeRecord uses "ServiceID" and "Status". Gson matches keys exactly, so the
 * two classes cannot stand in for each other on the same JSON. All fields are boxed and read as
 * null when absent.
 */
package in.rechargewallet.recharge.model;

public class RechargeTransaction {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserID")
    private Integer userId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("TransactionID")
    private String transactionId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("RechargeID")
    private Integer rechargeId;

    /**
     * The key is the lower-case "serviceID", so JSON spelling it "ServiceID" leaves this field
     * null, since no alternate names are listed here.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("serviceID")
    private Integer serviceId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ConsumerNumber")
    private String consumerNumber;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ClosingBalance")
    private Double closingBalance;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Amount")
    private Double amount;

    /**
     * Amount and DiscountAmount are both Doubles passed through unchanged, so an amount of 100.0
     * with a discount of 2.5 stays as those two values and no netting is done here.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DiscountAmount")
    private Double discountAmount;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DOC")
    private String doc;

    /**
     * A JSON number, read the same way as in RechargeRecord; 0 means a complaint was raised.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("IsDispute")
    private Integer isDispute;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("OperatorID")
    private Integer operatorId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("OperatorName")
    private String operatorName;

    /**
     * The key is the upper-case "STATUS", so a reply using "Status" leaves this field null, unlike
     * ApiResponse, which lists an alternate name.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("STATUS")
    private String status;

    public Integer getUserId() {
        return userId;
    }


    public String getTransactionId() {
        return transactionId;
    }


    public Integer getRechargeId() {
        return rechargeId;
    }


    public Integer getServiceId() {
        return serviceId;
    }


    public String getConsumerNumber() {
        return consumerNumber;
    }


    public Double getClosingBalance() {
        return closingBalance;
    }

    public Double getAmount() {
        return amount;
    }


    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getDoc() {
        return doc;
    }

    public Integer getIsDispute() {
        return isDispute;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }


    public String getStatus() {
        return status;
    }

}
