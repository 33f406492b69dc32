/*
 * Loads the notification list by sending an empty body with encrypted key data through
 * RequestDispatcher under the name GetNotification. onResponse takes an encrypted reply string,
 * decrypts it with AesCipher and parses it with Gson into a list of NotificationResponse. A
 * non-null list is then passed to the callback supplied at construction. The presenter registers
 * itself on the dispatcher before the request is sent.
 */
package in.rechargewallet.recharge.notification;

import android.util.Log;

import com.google.gson.Gson;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.model.NotificationResponse;
import in.rechargewallet.recharge.network.RequestDispatcher;

import java.util.ArrayList;

public class NotificationPresenter implements NotificationView {

    NotificationsCallback callback;

    public NotificationPresenter(NotificationsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadNotifications() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildEncryptedPayload();
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        // Set before sendRequest, so the dispatcher already holds this presenter when the request
        // starts.
        requestDispatcher.notificationScreen = this;
        String body = "";
        requestDispatcher.sendRequest(body, keyData, "GetNotification");
    }

    @Override
    public void onResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            // The reply is decrypted before parsing, and the decrypted text must be a JSON array
            // to match the list type below.
            String notificationResponse = aesCipher.decrypt(response);
            Log.i("Body", notificationResponse.toString());
            ArrayList<NotificationResponse> notificationResponseArrayList =  gson.fromJson(notificationResponse, new com.google.gson.reflect.TypeToken<ArrayList<NotificationResponse>>() {}.getType());
            // Gson returns null for empty input, so the callback is skipped; a decryption or parse
            // exception is caught and also leaves the callback unfired.
            if (notificationResponseArrayList != null) {
                 callback.onNotificationsLoaded(notificationResponseArrayList);
                 Log.i("Notificatin", notificationResponseArrayList.toString());
            }
        } catch (Exception e)
        {
        }
    }

    @Override
    public void onError(String error) {

    }
}
