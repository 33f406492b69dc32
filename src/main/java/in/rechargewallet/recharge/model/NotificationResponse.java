/*
 * Carries one notification message string, and the getter returns null when NotificationText is
 * absent.
 */
package in.rechargewallet.recharge.model;

public class NotificationResponse {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("NotificationText")
	private String notificationText;

    public String getNotificationText() {
        return notificationText;
    }
}
