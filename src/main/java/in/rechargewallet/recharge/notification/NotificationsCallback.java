/*
 * Receives the notification list once NotificationPresenter has decrypted and parsed a reply.
 */
package in.rechargewallet.recharge.notification;

import in.rechargewallet.recharge.model.NotificationResponse;

import java.util.ArrayList;

public interface NotificationsCallback {
    void onNotificationsLoaded(ArrayList<NotificationResponse> notifications);
}
