/*
 * Holds one operator entry read from JSON by Gson, mapping the keys "Amount", "Providers" and
 * "OperatorName" to string fields. With no setters, these fields are filled only through
 * reflection, and RechargeAdapter reads them through the getters.
 */
package in.rechargewallet.recharge.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorItem {

    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Providers")
    @Expose
    private String providers;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;


    /**
     *
     * @return
     * The operator name
     */
    public String getOperatorName() {
        return operatorName;
    }

    /**
     *
     * @return
     * The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     *
     * @return
     * The providers
     */
    public String getProviders() {
        return providers;
    }

}
