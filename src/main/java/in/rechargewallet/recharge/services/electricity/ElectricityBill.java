/*
 * Gson model for the bill lookup reply. Each field is filled from the JSON key named in its
 * SerializedName, and Expose marks it for serializers set to honour only exposed fields; all
 * values, amount and due date included, arrive as text.
 */
package in.rechargewallet.recharge.services.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElectricityBill {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("consumerNumber")
    @Expose
    private String consumerNumber;

    @SerializedName("ConsumerName")
    @Expose
    private String consumerName;

    @SerializedName("billingUnit")
    @Expose
    private String billingUnit;

    /**
     * Gson matches on the key string, not the field name, so the key must keep the server's exact
     * spelling.
     */
    @SerializedName("processiongCycle")
    @Expose
    private String processingCycle;

    @SerializedName("billDueDate")
    @Expose
    private String billDueDate;

    /**
     * The amount may contain commas and a decimal part; ElectricityFragment strips them before
     * using it.
     */
    @SerializedName("billAmounts")
    @Expose
    private String billAmount;

    public String getStatus() {
        return this.status;
    }

    public String getConsumerNumber() {
        return this.consumerNumber;
    }

    public String getConsumerName() {
        return this.consumerName;
    }

    public String getBillingUnit() {
        return this.billingUnit;
    }

    public String getProcessingCycle() {
        return this.processingCycle;
    }

    public String getBillDueDate() {
        return this.billDueDate;
    }

    public String getBillAmount() {
        return this.billAmount;
    }

}
