/*
 * Reports one user's id, name, mobile number and current balance as Gson reads them. Every field
 * is boxed and is null when its key is missing.
 */
package in.rechargewallet.recharge.model;

public class UserBalance {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserID")
    private Integer userId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserName")
    private String userName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MobileNumber")
    private String mobileNumber;

    /**
     * The same CurrentBalance key appears in BalanceInfo and LoginProfile, and Gson by default
     * skips keys a class lacks, so one JSON object can fill any of these classes.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("CurrentBalance")
    private Double currentBalance;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

}
