/*
 * Describes one subscription plan with a name, a description and a price for each of four terms:
 * one month, three months, six months and one year.
 */
package in.rechargewallet.recharge.model;

public class RechargePlan {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("desc")
    private String description;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("plan_name")
    private String planName;

    /**
     * Each term price is a string that stays null when its key is absent, so callers should not
     * assume all four terms are set.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("1Month")
    private String oneMonth;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("3Month")
    private String threeMonth;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("6Month")
    private String sixMonth;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("1Year")
    private String oneYear;

    public String getDescription() {
        return description;
    }

    public String getPlanName() {
        return planName;
    }

    public String getOneMonth() {
        return oneMonth;
    }

    public String getThreeMonth() {
        return threeMonth;
    }

    public String getSixMonth() {
        return sixMonth;
    }

    public String getOneYear() {
        return oneYear;
    }

}
