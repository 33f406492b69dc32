package in.rechargewallet.recharge.network;

/**
 * No constructor or setter assigns these fields, so both default to null.
 */
public class ApiResponse {

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Status")
    private String status;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Body")
    private String body;

    //Return Response Body
    public String getBody() {
        return body;
    }

    //Returns Response Status
    public String getStatus() {
        return status;
    }
}
