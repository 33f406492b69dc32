package in.rechargewallet.recharge.model.moneytransfer;

/**
 * getMessage may return null, since nothing here sets the field.
 */
public class MessageResponse {

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Message")
    private String message;

    public String getMessage()
    {
        return message;
    }
}
