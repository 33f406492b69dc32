package in.rechargewallet.recharge.model.moneytransfer;

/**
 * There are no setters; both getters return null when a field was never filled.
 */
public class BankDetails {

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BankName")
    private String bankName;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "IFSCCode")
    private String ifscCode;

    public String getBankName()
    {
        return bankName;
    }

    public String getIfscCode()
    {
        return ifscCode;
    }
}
