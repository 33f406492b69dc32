/*
 * Holds one server reply: Gson fills status and body from the JSON keys Status and Body. Callers
 * branch on the status and read the body.
 */
package in.rechargewallet.recharge.network;

public class ApiResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Body")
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
