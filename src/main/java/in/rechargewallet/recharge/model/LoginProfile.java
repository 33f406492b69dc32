/*
 * Holds the account details returned at login: the user's identity, parent account, balance, user
 * type and a token string. Gson fills it field by field, and it exposes only read-only getters.
 */
package in.rechargewallet.recharge.model;

public class LoginProfile {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("UserName")
	private String userName;

	/**
	 * UserID is a primitive int, so a missing or null UserID reads as 0 rather than null. Callers
	 * cannot tell an absent id from a real 0.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("UserID")
	private int userId;

	/**
	 * ParentID follows the same primitive rule as UserID, so an absent ParentID becomes 0.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ParentID")
	private int parentId;

	/**
	 * The mobile number is held as a string, so leading zeros or a plus sign in the JSON text are
	 * kept.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("MobileNumber")
	private String mobileNumber;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("EmailID")
	private String emailId;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("CurrentBalance")
	private Double currentBalance;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("UserType")
	private String userType;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ParentName")
	private String parentName;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("Token")
	private String token;


	public String getParentName() {
		return parentName;
	}

	public String getUserName() {
		return userName;
	}

	public int getUserId() {
		return userId;
	}

	public int getParentId() {
		return parentId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getEmailId() {
		return emailId;
	}

	public Double getCurrentBalance() {
		return currentBalance;
	}

	public String getUserType() {
		return userType;
	}

	public String getToken() {
		return token;
	}

}
