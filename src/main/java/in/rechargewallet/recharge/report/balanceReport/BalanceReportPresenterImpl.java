/*
 * Presents the balance report: loadReport checks the view's dates and, by report type, sends an
 * encrypted date-range request, and the response callbacks decrypt what comes back and hand it to
 * the view. Each send wraps the two dates in JSON, encrypts it with AesCipher, pairs it with a key
 * payload from KeyDataEncryptor and passes both to a RequestDispatcher that holds a reference to
 * this presenter. The view is the only shared state; the presenter reads dates and type from it at
 * call time rather than storing them.
 */
package in.rechargewallet.recharge.report.balanceReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.FundTransferRecord;
import in.rechargewallet.recharge.network.RequestDispatcher;
import in.rechargewallet.recharge.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceReportPresenterImpl implements BalanceReportPresenter {
    BalanceReportView view;
    DebugLogger logger;

    public BalanceReportPresenterImpl(BalanceReportView viewRef) {
        this.view = viewRef;
        logger = new DebugLogger();
    }

    /**
     * Not part of the presenter interface; the send methods call it once a request has been handed
     * off.
     */
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void showMessage(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void hideProgress() {
        this.view.hideProgress();
    }

    @Override
    public void onBalanceReportResponse(String jsonString) {
        // If decryption throws, a wrong-response message is shown instead.
        logger.log("Report response", jsonString);
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            // The decrypted body is shown as a dialog message as it stands, not parsed.
            String decryptedJson = cipher.decrypt(jsonString);
            this.showMessage(decryptedJson);
        } catch (Exception ex) {
            this.showMessage(Messages.wrongResponseMessage);
        }
    }

    @Override
    public void loadReport() {
        // An empty from date stops here before the to date or type is looked at, so only one
        // prompt shows at a time.
        if (view.getFromDate().isEmpty() || view.getFromDate().equals("")) {
            view.showFromDateRequired();
            return;
        }
        if (view.getToDate().isEmpty() || view.getToDate().equals("")) {
            view.showToDateRequired();
            return;
        }
        // Type strings must match exactly; a type other than "Transfer" or "Receive" sends nothing
        // and shows no message.
        if (view.getReportType().equals("Transfer")) {
            sendTransferRequest();
            return;
        }
        if (view.getReportType().equals("Receive")) {
            sendReceiveRequest();
            return;
        }
        // no request is sent for a wallet report
        if (view.getReportType().equals("Wallet Report")) {
            return;
        }
    }

    @Override
    public void onReportBodyResponse(String jsonString) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedJson = cipher.decrypt(jsonString);
            logger.log("Report body response", decryptedJson);
            // The decrypted body is expected to be a JSON array of records; Gson returns null for
            // an empty body, and any decrypt or parse failure is swallowed below, so either case
            // leaves the list as the show button cleared it.
            ArrayList<FundTransferRecord> topUpList = gson.fromJson(decryptedJson, new TypeToken<ArrayList<FundTransferRecord>>() {
            }.getType());
            if (topUpList != null) {
                view.showStatement(topUpList);
            }
        } catch (Exception ex) {

        }
    }

    public void sendTransferRequest() {
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        String encryptionKey = encryptor.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject json = new JSONObject();
        try {

            json.put("Date", view.getFromDate());
            json.put("ToDate", view.getToDate());

            String requestString = json.toString();
            logger.log("Report Request", requestString);
            // An empty ciphertext means nothing is sent and the progress indicator never appears.
            String encryptedString = cipher.encrypt(requestString);
            logger.log("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                RequestDispatcher dispatcher = new RequestDispatcher();
                // Set before sendRequest, so the dispatcher already holds this presenter when the
                // request goes out.
                dispatcher.balanceReportScreen = this;
                // The action name "BalanceTransReport" is the only difference from
                // sendReceiveRequest.
                dispatcher.sendRequest(encryptedString, encryptionKey, "BalanceTransReport");
                this.showProgress();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendReceiveRequest() {
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        String encryptionKey = encryptor.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject json = new JSONObject();
        try {

            json.put("Date", view.getFromDate());
            json.put("ToDate", view.getToDate());

            String requestString = json.toString();
            logger.log("Report Request", requestString);
            String encryptedString = cipher.encrypt(requestString);
            logger.log("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                RequestDispatcher dispatcher = new RequestDispatcher();
                dispatcher.balanceReportScreen = this;
                // Same request as sendTransferRequest, sent under the "BalanceReceiveReport"
                // action.
                dispatcher.sendRequest(encryptedString, encryptionKey, "BalanceReceiveReport");
                this.showProgress();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
