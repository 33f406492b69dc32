package in.rechargewallet.recharge.model.moneytransfer;

/**
 * The ids are Integer and the amounts are Double, so any getter may return null; unboxing an unset
 * value throws.
 */
public class TransferReceipt {

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "MoneyTransferID")
    private Integer moneyTransferId;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "SenderNumber")
    private String senderNumber;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BeneficiaryAccountNo")
    private String beneficiaryAccountNo;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BeneficiaryIFSCCode")
    private String beneficiaryIfscCode;

    /**
     * closingBalance, amount and deductAmount are separate values as received. Nothing here
     * computes one from the others.
     */
    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "ClosingBal")
    private Double closingBalance;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Amount")
    private Double amount;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "DeductAmount")
    private Double deductAmount;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "TransferType")
    private String transferType;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "TransactionID")
    private String transactionId;

    /**
     * Date and time are kept as two separate strings; nothing here parses or combines them.
     */
    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Date")
    private String date;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Status")
    private String status;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Time")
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
