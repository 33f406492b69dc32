/*
 * Pairs a price with its description, both read as strings from "rs" and "desc". A numeric price
 * such as 199 arrives as "199".
 */
package in.rechargewallet.recharge.model;

public class PlanDetail {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("rs")
    private String price;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("desc")
    private String description;

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

}
