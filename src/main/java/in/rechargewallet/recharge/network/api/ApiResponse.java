package in.rechargewallet.recharge.network.api;

public class ApiResponse {
    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Body")
    private String body;

    @com.c.a.a.a_2
    @com.c.a.a.c_2(a = "Status")
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }
}
