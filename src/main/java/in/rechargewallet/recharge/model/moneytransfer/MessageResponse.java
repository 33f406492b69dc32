/*
 * Wraps a single Message string from a JSON reply; the getter returns null when the key is absent.
 */
package in.rechargewallet.recharge.model.moneytransfer;

public class MessageResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Message")
    private String message;

    public String getMessage()
    {
        return message;
    }
}
