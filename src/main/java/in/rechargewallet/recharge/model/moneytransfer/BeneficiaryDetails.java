package in.rechargewallet.recharge.model.moneytransfer;

/**
 * Every field is boxed and nothing here sets it, so any getter may return null.
 */
public class BeneficiaryDetails {

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BeneficiaryName")
    private String beneficiaryName;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "IsVerified")
    private Boolean isVerified;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "AccountNo")
    private String accountNo;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "IFSCCode")
    private String ifscCode;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BankName")
    private String bankName;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BeneficiaryID")
    private Integer beneficiaryId;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "SenderID")
    private Integer senderId;

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

    /**
     * This is a Boolean, not a boolean. Check it for null before using it in a condition, since
     * unboxing null throws.
     */
    public Boolean getIsVerified()
    {
        return isVerified;
    }

    public String getAccountNo()
    {
        return accountNo;
    }

    public String getIfscCode()
    {
        return ifscCode;
    }

    public String getBankName()
    {
        return bankName;
    }

    public Integer getBeneficiaryId()
    {
        return beneficiaryId;
    }

    public Integer getSenderId()
    {
        return senderId;
    }
}
