/*
 * Reads a single string stored under the JSON key "1 MONTHS", whose name contains a space.
 */
package in.rechargewallet.recharge.model;

public class MonthlyPlan {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("1 MONTHS")
    private String label;

    public String getLabel() {
        return label;
    }
}
