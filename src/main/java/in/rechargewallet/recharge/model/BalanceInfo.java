/*
 * Carries only the current balance, and the boxed Double stays null when its key is absent.
 */
package in.rechargewallet.recharge.model;

public class BalanceInfo {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("CurrentBalance")
    private Double currentBalance;

    public Double getCurrentBalance() {
        return currentBalance;
    }

}
