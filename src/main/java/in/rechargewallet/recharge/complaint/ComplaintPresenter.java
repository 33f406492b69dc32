/*
 * Turns the form read from a ComplaintView into an encrypted complaint request and relays the
 * server's reply back to that view. submit() builds a JSON object from the view's getters, the
 * session user id and fixed values. It encrypts that text with AesCipher and hands it to
 * RechargeApiClient with a key payload from KeyDataEncryptor, registering itself as the listener.
 * Each of the three callbacks ends in view.onComplaintResult; an exception in submit or in
 * decryption is only printed, and the view then gets no call.
 */
package in.rechargewallet.recharge.complaint;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.network.BalanceReportCallback;
import in.rechargewallet.recharge.network.RechargeApiClient;
import in.rechargewallet.recharge.userContent.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintPresenter implements ComplaintSender, BalanceReportCallback {

    DebugLogger logger = new DebugLogger();
    ComplaintView view;

    public ComplaintPresenter(ComplaintView view) {
        this.view = view;
    }

    @Override
    public void submit() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        // Built once per submission and sent alongside the encrypted request rather than inside
        // it.
        String encryptedPayload = keyDataEncryptor.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("UserID", String.valueOf(UserSession.userId));
            jsonObject.put("OperatorID", view.getOperatorId());
            // Amount goes in as a number; an empty amount field arrives as 0.
            jsonObject.put("Amount", view.getAmount());
            // RechargeID is always "0" and ComplaintType always "Manual" for requests built here.
            jsonObject.put("RechargeID", "0");
            jsonObject.put("Subject", view.getSubject());
            jsonObject.put("Description", view.getDescription());
            jsonObject.put("CustomerNumber", view.getMobileNumber());
            jsonObject.put("ComplaintType", "Manual");


            String requestString = jsonObject.toString();

            String request = cipher.encrypt(requestString);

            logger.log("encrypted String", request);
            logger.log("Recharge Request", requestString);

            RechargeApiClient backgroundTask = new RechargeApiClient();
            // Set before insertComplaint so that the reply's callback reaches this presenter.
            backgroundTask.complaintListener = this;
            backgroundTask.insertComplaint(request, encryptedPayload);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts exactly as onSuccess does, so the view receives both outcomes in the same form.
     */
    @Override
    public void onFailure(String response) {
        AesCipher cipher = new AesCipher();
        try {

            String jsonResponse = cipher.decrypt(response);
            logger.log("getCompaintResponse", jsonResponse);
            view.onComplaintResult(jsonResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String jsonResponse = cipher.decrypt(response);
            logger.log("getCompaintResponse", jsonResponse);
            view.onComplaintResult(jsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOther(String response) {
        // Passed on to the view without decryption.
        view.onComplaintResult(response);
    }
}
