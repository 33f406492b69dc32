/*
 * Holds one add-on pack entry that Gson reads from JSON, and RechargePlanList collects these
 * entries.
 */
package in.rechargewallet.recharge.model;

public class AddOnPack {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("desc")
    private String description;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("plan_name")
    private String planName;

    /**
     * The "rs" value must be a JSON object, because a bare string or number cannot be parsed into
     * MonthlyPlan.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("rs")
    private MonthlyPlan pricing;

    public String getDescription() {
        return description;
    }

    public String getPlanName() {
        return planName;
    }

    public MonthlyPlan getPricing() {
        return pricing;
    }

}
