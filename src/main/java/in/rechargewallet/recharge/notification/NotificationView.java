/*
 * The contract NotificationPresenter implements: start a load, then accept either the raw reply or
 * an error.
 */
package in.rechargewallet.recharge.notification;

public interface NotificationView {
    void loadNotifications();
    void onResponse(String output);
    void onError(String error);
}
