/*
 * Reads a beneficiary's status and name from JSON, and hands both back trimmed and never null.
 */
package in.rechargewallet.recharge.model.moneytransfer;

public class BeneficiaryStatus {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BeneficiaryName")
    private String beneficiaryName;

    public String getStatus()
    {
        // Null becomes an empty string and surrounding spaces are dropped, so " Active " returns
        // "Active" and a missing key returns "".
        return status != null ? status.trim() : "";
    }

    public String getBeneficiaryName()
    {
        return beneficiaryName != null ? beneficiaryName.trim() : "";
    }
}
