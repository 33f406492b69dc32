package in.rechargewallet.recharge.model.moneytransfer;

/**
 * Unlike BeneficiaryStatus, getStatus here returns the raw value, untrimmed and possibly null.
 */
public class BeneficiarySummary {

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BeneficiaryName")
    private String beneficiaryName;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Status")
    private String status;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BeneficiaryID")
    private Integer beneficiaryId;

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

    public String getStatus()
    {
        return status;
    }

    public Integer getBeneficiaryId()
    {
        return beneficiaryId;
    }
}
