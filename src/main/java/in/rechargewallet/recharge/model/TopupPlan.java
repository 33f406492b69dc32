/*
 * Describes one plan entry in a PlanCategories list: a price, a description and a validity, all
 * kept as strings.
 */
package in.rechargewallet.recharge.model;

public class TopupPlan {


    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("rs")
    private String price;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("desc")
    private String description;

    /**
     * The validity is kept as text and is not parsed into a duration.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("validity")
    private String validity;

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getValidity() {
        return validity;
    }

}
