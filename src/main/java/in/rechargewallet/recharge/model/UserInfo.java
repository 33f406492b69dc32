/*
 * Gives the basic identity of a user, namely id, name, mobile number and parent id, with no
 * balance.
 */
package in.rechargewallet.recharge.model;

public class UserInfo {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserID")
    private Integer userId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserName")
    private String userName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MobileNumber")
    private String mobileNumber;

    /**
     * ParentID is an Integer here, so a missing key reads as null, whereas LoginProfile stores it
     * as a primitive int that reads as 0.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ParentID")
    private Integer parentId;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getParentId() {
        return parentId;
    }

}
