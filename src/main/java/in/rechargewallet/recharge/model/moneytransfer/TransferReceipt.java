/*
 * Holds the receipt of one money transfer as parsed by Gson. It covers the transfer and
 * transaction ids, sender number, beneficiary account and IFSC code, amounts, transfer type,
 * status, and the date and time. Each field is filled from the JSON key named in its
 * SerializedName, and each getter returns the stored value unchanged. No getter computes, formats
 * or defaults anything, so absent keys surface as null to callers.
 */
package in.rechargewallet.recharge.model.moneytransfer;

public class TransferReceipt {

    /**
     * MoneyTransferID is numeric while TransactionID is kept as text, so the two ids are not
     * interchangeable.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MoneyTransferID")
    private Integer moneyTransferId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SenderNumber")
    private String senderNumber;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BeneficiaryAccountNo")
    private String beneficiaryAccountNo;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BeneficiaryIFSCCode")
    private String beneficiaryIfscCode;

    /**
     * The JSON key ClosingBal maps to this longer field name; renaming the Java field is harmless,
     * but changing the SerializedName value stops the balance from being read.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ClosingBal")
    private Double closingBalance;

    /**
     * Amount and DeductAmount are separate keys, and nothing here derives one from the other.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Amount")
    private Double amount;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DeductAmount")
    private Double deductAmount;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("TransferType")
    private String transferType;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("TransactionID")
    private String transactionId;

    /**
     * Date and Time arrive as separate strings and are kept unparsed.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Date")
    private String date;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Time")
    private String time;

    public Integer getMoneyTransferId()
    {
        return moneyTransferId;
    }

    public String getSenderNumber()
    {
        return senderNumber;
    }

    public String getBeneficiaryAccountNo()
    {
        return beneficiaryAccountNo;
    }

    public String getBeneficiaryIfscCode()
    {
        return beneficiaryIfscCode;
    }

    public Double getDeductAmount()
    {
        return deductAmount;
    }

    public Double getClosingBalance()
    {
        return closingBalance;
    }

    public Double getAmount()
    {
        return amount;
    }

    public String getTransferType()
    {
        return transferType;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public String getDate()
    {
        return date;
    }

    public String getStatus()
    {
        return status;
    }

    public String getTime()
    {
        return time;
    }
}
