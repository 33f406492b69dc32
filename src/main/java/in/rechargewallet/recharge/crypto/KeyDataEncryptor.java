package in.rechargewallet.recharge.crypto;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import in.rechargewallet.recharge.userContent.UserSession;

/**
 * Builds the Keydata every signed-in request carries: the session's identity (user id, the token
 * the login reply gave, device id) and the time it was made, encrypted as the Request is.
 */
public class KeyDataEncryptor {

    public KeyDataEncryptor() {
    }

    /** A fresh payload for each request; "" when it cannot be built. */
    public String buildEncryptedPayload() {
        try {
            JSONObject key = new JSONObject();
            key.put("UserID", UserSession.userId);
            key.put("Token", UserSession.token == null ? "" : UserSession.token);
            key.put("DeviceId", UserSession.deviceId == null ? "" : UserSession.deviceId);
            key.put("Date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date()));
            return new AesCipher().encrypt(key.toString());
        } catch (Exception e) {
            return "";
        }
    }
}
