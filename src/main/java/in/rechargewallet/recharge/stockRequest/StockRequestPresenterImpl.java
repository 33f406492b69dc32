/*
 * Turns the stock request form into an encrypted network call and routes the server's replies back
 * to the screen. submitRequest pulls every value through the StockRequestView getters and
 * serialises them as JSON. It encrypts that text with AesCipher and hands it, with a key payload
 * from KeyDataEncryptor, to a RequestDispatcher under the name "StockRequest". Replies come in
 * through handleResponse or handleFailure, which decrypt them and pass the text to the view's
 * success dialog or info dialog.
 */
package in.rechargewallet.recharge.stockRequest;

import com.google.gson.Gson;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.network.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class StockRequestPresenterImpl implements StockRequestPresenter {
    StockRequestView view;
    DebugLogger logger = new DebugLogger();

    public StockRequestPresenterImpl(StockRequestView view) {
        this.view = view;
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showResult(String message) {
        view.showResult(message);
    }

    @Override
    public void submitRequest() {
        String encryptedKey;
        String encrypted = "";
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        encryptedKey = keyDataEncryptor.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject object = new JSONObject();
        // The seven JSON keys are read from the view at call time. A JSONException or any other
        // exception is only printed, so the request is not sent and nothing is shown to the user.
        try {
            object.put("Amount", view.getAmount());
            object.put("PayMode", view.getPaymentMode());
            object.put("BankName", view.getBankName());
            object.put("ParentID", view.getParentId());
            object.put("Remark", view.getRemark());
            object.put("UTRNo", view.getUtrNumber());
            object.put("Type", view.getType());
            String bodyLog = object.toString();
            logger.log("Stock Request", bodyLog);
            encrypted = aesCipher.encrypt(bodyLog);
            logger.log("encrypted String", encrypted);
            // An empty cipher result skips dispatch; otherwise the dispatcher is given this
            // presenter in stockRequestScreen before the send.
            if (!encrypted.equals("")) {
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                requestDispatcher.stockRequestScreen = this;
                requestDispatcher.sendRequest(encrypted, encryptedKey, "StockRequest");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A decrypted success reply is shown through showSuccessMessage. If decryption throws, nothing is
     * shown.
     */
    @Override
    public void handleResponse(String encryptedResponse) {
        logger.log("encryptedResponse", encryptedResponse);
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedString = aesCipher.decrypt(encryptedResponse);
            logger.log("Decrypted body", decryptedString);
            deliverResponse(decryptedString);


        } catch (Exception e) {

        }

    }

    /**
     * Failure bodies are decrypted and passed to showResult, which shows an info dialog and clears
     * the form; a decryption exception shows nothing.
     */
    @Override
    public void handleFailure(String responeMessage) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedString = aesCipher.decrypt(responeMessage);
            logger.log("Decrypted body", decryptedString);
            showResult(decryptedString);


        } catch (Exception e) {

        }
    }

    public void deliverResponse(String response) {
        view.showSuccessMessage(response);
    }
}
