/*
 * Splits a plan response into two lists, add-on packs and regular plans, read from the "Add-On
 * Pack" and "Plan" arrays. Either list is null when its key is missing.
 */
package in.rechargewallet.recharge.model;

import java.util.List;

public class RechargePlanList {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Add-On Pack")
    private List<AddOnPack> addOnPacks = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Plan")
    private List<RechargePlan> plans = null;

    public List<AddOnPack> getAddOnPacks() {
        return this.addOnPacks;
    }

    public List<RechargePlan> getPlans() {
        return this.plans;
    }

}
