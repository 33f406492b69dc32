/*
 * Wraps a server reply as two strings, a status and a body, which Gson fills from JSON.
 */
package in.rechargewallet.recharge.model;

public class ApiResponse {

	/**
	 * Reading accepts either "body" or "Body", but writing back out always uses "body".
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName(value = "body", alternate = {"Body"})
	private String body;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName(value = "status", alternate = {"Status"})
	private String status;

	public String getBody() {
		return body;
	}

	public String getStatus() {
		return status;
	}

}
