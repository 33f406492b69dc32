/*
 * Holds a bank's name and IFSC code, read from the JSON keys BankName and IFSCCode. Gson fills the
 * private fields by reflection, and the getters are the only way to read them.
 */
package in.rechargewallet.recharge.model.moneytransfer;

public class BankDetails {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BankName")
    private String bankName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("IFSCCode")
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
