package in.rechargewallet.recharge.model;

public class ApiResponse {

	/**
	 * Must be a JSON string; a nested object or array here makes Gson throw.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("body")
	private String body;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("status")
	private String status;

	public String getBody() {
		return body;
	}

	public String getStatus() {
		return status;
	}

}
