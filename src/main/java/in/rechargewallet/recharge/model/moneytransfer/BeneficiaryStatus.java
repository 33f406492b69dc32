package in.rechargewallet.recharge.model.moneytransfer;

public class BeneficiaryStatus {

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Status")
    private String status;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BeneficiaryName")
    private String beneficiaryName;

    /**
     * Never returns null: a missing value becomes "" and surrounding whitespace is removed.
     * getBeneficiaryName follows the same rule.
     */
    public String getStatus()
    {
        return status != null ? status.trim() : "";
    }

    public String getBeneficiaryName()
    {
        return beneficiaryName != null ? beneficiaryName.trim() : "";
    }
}
