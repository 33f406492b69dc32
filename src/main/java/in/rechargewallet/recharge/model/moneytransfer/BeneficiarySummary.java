package in.rechargewallet.recharge.model.moneytransfer;

/**
 * Holds a short beneficiary entry (name, status and id) parsed by Gson from the BeneficiaryName,
 * Status and BeneficiaryID keys.
 */
public class BeneficiarySummary {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BeneficiaryID")
    private Integer beneficiaryId;

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

    /**
     * Unlike BeneficiaryStatus, these getters return raw values, so null and untrimmed text pass
     * straight through.
     */
    public String getStatus()
    {
        return status;
    }

    public Integer getBeneficiaryId()
    {
        return beneficiaryId;
    }
}
