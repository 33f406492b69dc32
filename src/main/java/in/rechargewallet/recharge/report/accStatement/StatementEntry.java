/*
 * Holds one account-statement row as parsed from the server's JSON by Gson, which fills the
 * private fields by reflection under the keys named in @SerializedName. The class has getters
 * only, so a row is read-only once parsed and is built by Gson rather than by hand.
 */
package in.rechargewallet.recharge.report.accStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatementEntry {

    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("TransactionNumberID")
    @Expose
    private Integer transactionNumberId;
    /**
     * Amounts and the ID are boxed types, so a key absent from the JSON yields null rather than
     * zero, and callers must check before unboxing.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    @SerializedName("TransactionAmount")
    @Expose
    private Double transactionAmount;
    @SerializedName("DiscountAmount")
    @Expose
    private Double discountAmount;
    @SerializedName("AmountCreditDebit")
    @Expose
    private String amountCreditDebit;
    @SerializedName("TransactionDescription")
    @Expose
    private String transactionDescription;
    /**
     * Kept as the raw string sent, with no parsing here.
     */
    @SerializedName("DOC")
    @Expose
    private String doc;

    /**
     * 
     * @return
     *     The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * 
     * @return
     *     The transactionNumberId
     */
    public Integer getTransactionNumberId() {
        return transactionNumberId;
    }

    /**
     * 
     * @return
     *     The openingBalance
     */
    public Double getOpeningBalance() {
        return openingBalance;
    }

    /**
     * 
     * @return
     *     The closingBalance
     */
    public Double getClosingBalance() {
        return closingBalance;
    }

    /**
     * 
     * @return
     *     The transactionAmount
     */
    public Double getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * 
     * @return
     *     The discountAmount
     */
    public Double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * 
     * @return
     *     The amountCreditDebit
     */
    public String getAmountCreditDebit() {
        return amountCreditDebit;
    }

    /**
     * 
     * @return
     *     The transactionDescription
     */
    public String getTransactionDescription() {
        return transactionDescription;
    }

    /**
     * 
     * @return
     *     The doc
     */
    public String getDoc() {
        return doc;
    }

}
