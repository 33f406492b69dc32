/*
 * Holds one recharge history row as Gson parses it: the operator and service, the consumer number,
 * the amounts, the resulting closing balance, the status and the identifiers. Money values are
 * Doubles here, unlike the string balances in the transfer models, so they can be summed directly
 * after a null check. Every field is boxed, so any missing key makes its getter return null rather
 * than zero.
 */
package in.rechargewallet.recharge.model;

public class RechargeRecord {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("OperatorID")
	private Integer operatorId;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ServiceID")
	private Integer serviceId;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("OperatorName")
	private String operatorName;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("Amount")
	private Double amount;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ClosingBalance")
	private Double closingBalance;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("UserID")
	private Integer userId;

	/**
	 * The status is free text from the server, kept exactly as sent.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("Status")
	private String status;

	/**
	 * RechargeID is an Integer while TransactionID below is a string, so the two identifiers
	 * cannot be compared directly.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("RechargeID")
	private Integer rechargeId;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ConsumerNumber")
	private String consumerNumber;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("DOC")
	private String doc;

	/**
	 * Integer here, as in RechargeTransaction. This field needs a JSON number; true or false fails
	 * to parse.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("IsDispute")
	private Integer isDispute;

	/**
	 * DiscountAmount is stored separately from Amount, and nothing here derives one from the
	 * other, so any net figure must be computed by the caller.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("DiscountAmount")
	private Double discountAmount;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("TransactionID")
	private String transactionId;

    public Integer getServiceId() {
        return serviceId;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }

    public Integer getRechargeId() {
        return rechargeId;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public Integer getIsDispute() {
        return isDispute;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

}
