/*
 * Carries one beneficiary record from a JSON reply: name, account number, IFSC code, bank name,
 * verification flag, and the beneficiary and sender ids. Gson sets the fields by reflection, and
 * each getter returns its value unchanged. A key that is absent from the reply leaves its field
 * null, with no default or trimming.
 */
package in.rechargewallet.recharge.model.moneytransfer;

public class BeneficiaryDetails {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("IsVerified")
    private Boolean isVerified;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("AccountNo")
    private String accountNo;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("IFSCCode")
    private String ifscCode;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BankName")
    private String bankName;

    /**
     * The ids are boxed Integers for the same reason: an absent key stays null, and assigning it
     * to an int throws.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BeneficiaryID")
    private Integer beneficiaryId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SenderID")
    private Integer senderId;

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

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
