/*
 * Gson model of the server envelope: the JSON keys "Body" and "Status" fill the two read-only
 * strings that ApiRequestHandler dispatches on.
 */
package in.rechargewallet.recharge.network.api;

public class ApiResponse {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Body")
    private String body;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }
}
