/*
 * Groups plans by category, with each category being a JSON array of TopupPlan stored under its
 * category key. Every list starts null and stays null when its key is missing, so callers must
 * check for null before iterating. An empty array yields an empty list instead.
 */
package in.rechargewallet.recharge.model;

import java.util.List;

public class PlanCategories {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("FULLTT")
    private List<TopupPlan> fullTt = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("TOPUP")
    private List<TopupPlan> topup = null;

    /**
     * Keys such as "3G/4G", "2G" and "RATE CUTTER" are not valid Java names, so SerializedName
     * maps them onto these fields.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("3G/4G")
    private List<TopupPlan> threeG4g = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("RATE CUTTER")
    private List<TopupPlan> rateCutter = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("2G")
    private List<TopupPlan> twoG = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SMS")
    private List<TopupPlan> sms = null;

    /**
     * Only the exact key "Romaing" fills this list, because Gson matches key names character for
     * character.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Romaing")
    private List<TopupPlan> roaming = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("COMBO")
    private List<TopupPlan> combo = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("FRC")
    private List<TopupPlan> frc = null;

    public List<TopupPlan> getFullTt() {
        return fullTt;
    }

    public List<TopupPlan> getTopup() {
        return topup;
    }

    public List<TopupPlan> getThreeG4g() {
        return threeG4g;
    }

    public List<TopupPlan> getRateCutter() {
        return rateCutter;
    }

    public List<TopupPlan> getTwoG() {
        return twoG;
    }

    public List<TopupPlan> getSms() {
        return sms;
    }

    public List<TopupPlan> getRoaming() {
        return roaming;
    }

    public List<TopupPlan> getCombo() {
        return combo;
    }

    public List<TopupPlan> getFrc() {
        return frc;
    }

}
