package in.rechargewallet.recharge.model.moneytransfer;

/**
 * Nothing here sets these fields, so each getter returns null until filled; unboxing an unset
 * Integer throws.
 */
public class TransferDetails {

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "SenderID")
    private Integer senderId;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "BeneficiaryID")
    private Integer beneficiaryId;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Message")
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
