/*
 * Holds the sender id, beneficiary id and message text from a transfer reply, mapped by Gson from
 * SenderID, BeneficiaryID and Message.
 */
package in.rechargewallet.recharge.model.moneytransfer;

public class TransferDetails {

    /**
     * Both ids are boxed Integers, so an absent key gives null rather than 0.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SenderID")
    private Integer senderId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BeneficiaryID")
    private Integer beneficiaryId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Message")
    private String message;

    public String getMessage()
    {
        return message;
    }

    public Integer getBeneficiaryId()
    {
        return beneficiaryId;
    }

    public Integer getSenderId()
    {
        return senderId;
    }
}
