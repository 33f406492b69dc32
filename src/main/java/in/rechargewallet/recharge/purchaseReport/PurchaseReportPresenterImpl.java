/*
 * Validates the chosen dates and type taken from a PurchaseReportView, sends an encrypted
 * date-range request, and turns decrypted replies into a message or a purchase list. submit picks
 * one of two request methods, which differ only in the request name given to RequestDispatcher.
 * The reply side is split: onReportResponse shows the decrypted text as a message, while
 * onReportBodyResponse parses it into BalanceTransferHistory rows. A decryption or parse failure
 * in either handler is dropped without any message to the user.
 */
package in.rechargewallet.recharge.purchaseReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.BalanceTransferHistory;
import in.rechargewallet.recharge.network.RequestDispatcher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseReportPresenterImpl implements PurchaseReportPresenter {

    PurchaseReportView view;
    DebugLogger logger;

    public PurchaseReportPresenterImpl(PurchaseReportView view) {
        this.logger = new DebugLogger();
        this.view = view;
    }

    @Override
    public void submit() {

        // Checks run in order, so only the first missing field is reported: the from date, then
        // the to date.
        if (view.getFromDate().isEmpty() || view.getFromDate().equals("")) {
            view.showFromDateError();
        } else if (view.getToDate().isEmpty() || view.getToDate().equals("")) {
            view.showToDateError();
        } else if (view.getType().equals("Debit") || !view.getType().equals("Credit")) {
            requestPurchaseReport();
        } else {
            requestPurchaseReportCredit();
        }
    }

    @Override
    public void showMessage(String payload) {
        view.showMessage(payload);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void onReportResponse(String response) {
        logger.log("Report response", response);
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        String value = "";
        try {
            // The decrypted text goes to the dialog unchanged; if decryption throws, no message is
            // shown.
            value = aesCipher.decrypt(response);
            showMessage(value);
        } catch (Exception e) {
        }

    }
    public void showProgress() {
        view.showProgress();
    }
    @Override
    public void onReportBodyResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        String report = "";
        try {

            report = aesCipher.decrypt(response);
            logger.log("Report body response", report);
            // Gson returns null for an empty body, hence the null check; otherwise the parsed list
            // replaces whatever the view was showing.
            ArrayList<BalanceTransferHistory> statements = gson.fromJson(report, new TypeToken<ArrayList<BalanceTransferHistory>>() {
            }.getType());
            if (statements != null) {
                view.showPurchases(statements);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Sends {"Date": from, "ToDate": to} encrypted, with the KeyDataEncryptor payload as the
     * second argument, under the PurchaseReport request name.
     */
    public void requestPurchaseReport() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String encryptedPayload = keyDataEncryptor.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();

        String encrypted = "";
        JSONObject param = new JSONObject();
        try {

            param.put("Date", view.getFromDate());
            param.put("ToDate", view.getToDate());
            String request = param.toString();
            logger.log("Report Request", request);

            encrypted = aesCipher.encrypt(request);
            logger.log("encrypted String", encrypted);

            // An empty ciphertext means nothing is sent, and the progress indicator is shown only
            // after a request has gone out.
            if (!encrypted.equals("")) {

                RequestDispatcher dispatcher = new RequestDispatcher();
                dispatcher.purchaseReportScreen = this;
                dispatcher.sendRequest(encrypted, encryptedPayload,"PurchaseReport");
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as requestPurchaseReport except that the request name is PurchaseReportCredit.
     */
    public void requestPurchaseReportCredit() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String encryptedPayload = keyDataEncryptor.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();

        String encrypted = "";
        JSONObject param = new JSONObject();
        try {

            param.put("Date", view.getFromDate());
            param.put("ToDate", view.getToDate());
            String request = param.toString();
            logger.log("Report Request", request);

            encrypted = aesCipher.encrypt(request);
            logger.log("encrypted String", encrypted);

            if (!encrypted.equals("")) {

                RequestDispatcher dispatcher = new RequestDispatcher();
                dispatcher.purchaseReportScreen = this;
                dispatcher.sendRequest(encrypted, encryptedPayload,"PurchaseReportCredit");
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
