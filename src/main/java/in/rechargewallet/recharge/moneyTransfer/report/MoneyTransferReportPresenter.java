/*
 * Presenter for the money-transfer report screen. It builds small JSON requests, encrypts them
 * with AesCipher and sends them through a new ApiRequestHandler whose reportHandler is this
 * presenter, so the server's replies come back into the callbacks here. It has three requests:
 * fetching transactions for a date range, requesting a refund, and confirming a refund with an
 * OTP. Every reply is decrypted before use. Only the transaction list, failure text and error
 * messages reach the view; refund replies are only logged.
 */
package in.rechargewallet.recharge.moneyTransfer.report;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.moneytransfer.TransferReceipt;
import in.rechargewallet.recharge.network.api.ApiRequestHandler;
import in.rechargewallet.recharge.userContent.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferReportPresenter implements MoneyTxReportPresenter{

    /**
     * Screen that receives the transaction list and messages; set once in the constructor.
     */
    MoneyTxReportView view;
    DebugLogger logger = new DebugLogger();

    public MoneyTransferReportPresenter(MoneyTxReportView view){
        this.view = view;
    }

    /**
     * Decrypts the reply and parses it with Gson as a JSON array of TransferReceipt. If decryption
     * or parsing throws, the exception is dropped and the view is not called.
     */
    @Override
    public void onTransactionsLoaded(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decryptedData = aesCipher.decrypt(response);
            logger.log("getVerifyOTPFailResponse", decryptedData);
            // The anonymous TypeToken subclass keeps the generic type ArrayList<TransferReceipt>,
            // so Gson builds an ArrayList and the cast below holds.
            Type type = new TypeToken<ArrayList<TransferReceipt>>() {
            }.getType();
            Gson gson = new Gson();
            // A decrypted body that is empty makes Gson return null, which is then passed on to
            // showTransactions.
            List<TransferReceipt> transferReceiptList = gson.fromJson(decryptedData, type);
            view.showTransactions((ArrayList<TransferReceipt>) transferReceiptList);

        }catch (Exception e){

        }
    }

    /**
     * The OTP goes under "OTP" and the transfer id under "MoneyTransferID".
     */
    @Override
    public void confirmRefund(String moneyTransferId, String otp) {
        // Built fresh for each request and passed to ApiRequestHandler with the encrypted body.
        String payload = new KeyDataEncryptor().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OTP", otp);
            jsonObject.put("MoneyTransferID", moneyTransferId);
            jsonObject.put("IP", UserSession.deviceId);
            String inputStrig = jsonObject.toString();
            logger.log("request",inputStrig);
            String encryptedString = aesCipher.encrypt(inputStrig);
            Log.i("encrypted String",encryptedString);
            // An empty cipher result means nothing is sent and no callback will fire.
            if (!encryptedString.equals("")) {
                ApiRequestHandler apiRequestHandler = new ApiRequestHandler();
                // Registering this presenter as reportHandler routes the server reply to the
                // callbacks below.
                apiRequestHandler.reportHandler = this;
                apiRequestHandler.verifyRefundOtp(encryptedString, payload);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception ec) {
            ec.printStackTrace();
        }

    }

    /**
     * moneyTransferId is sent as text under "MoneyTransferID", so id 2 goes out as "2". The request
     * goes through ApiRequestHandler.sendRefundOtp.
     */
    @Override
    public void requestRefund(String senderNumber, String transactionId, Integer moneyTransferId) {
        String payload = new KeyDataEncryptor().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderNumber", senderNumber);
            jsonObject.put("TransactionID", transactionId);
            // String.valueOf on an Integer resolves to valueOf(Object), so a null id is sent as
            // the text "null" rather than throwing.
            jsonObject.put("MoneyTransferID", String.valueOf(moneyTransferId));
            String inputStrig = jsonObject.toString();
            logger.log("request",inputStrig);
            String encryptedString = aesCipher.encrypt(inputStrig);
            Log.i("encrypted String",encryptedString);
            if (!encryptedString.equals("")) {
                ApiRequestHandler apiRequestHandler = new ApiRequestHandler();
                apiRequestHandler.reportHandler = this;
                apiRequestHandler.sendRefundOtp(encryptedString, payload);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception ec) {
            ec.printStackTrace();
        }

    }

    /**
     * The range goes as "dd/MM/yyyy" text under "FromDate" and "ToDate".
     */
    @Override
    public void fetchTransactions(String fromDate, String toDate) {
        String payload = new KeyDataEncryptor().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", toDate);
            // Unlike the refund requests, there is no empty-result check and no logging here; the
            // request is sent whatever encrypt returns.
            String encryptedString = aesCipher.encrypt(jsonObject.toString());
            ApiRequestHandler apiRequestHandler = new ApiRequestHandler();
            apiRequestHandler.reportHandler = this;
            apiRequestHandler.getTransactionDetails(encryptedString, payload);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    /**
     * The reply is decrypted and logged only; the view is not updated.
     */
    @Override
    public void onRefundRequested(String response) {
        AesCipher aesCipher = new AesCipher();

        try {
            String decryptedData = aesCipher.decrypt(response);
            logger.log("getRefundResponse", decryptedData);
        } catch (Exception ec) {

        }
    }

    /**
     * The decrypted failure text is shown to the user as is; if decryption throws, nothing is
     * shown.
     */
    @Override
    public void onRequestFailed(String response) {
        AesCipher aesCipher = new AesCipher();

        try {
            String decryptedData = aesCipher.decrypt(response);
            logger.log("getRefundResponseFail", decryptedData);
            view.showMessage(decryptedData);
        }catch (Exception e){

        }
    }

    /**
     * Unlike onRequestFailed, the message is shown without decryption.
     */
    @Override
    public void onError(String message) {
        view.showMessage(message);
    }

    /**
     * As with onRefundRequested, the reply is only decrypted and logged.
     */
    @Override
    public void onRefundConfirmed(String response) {
        AesCipher aesCipher = new AesCipher();

        try {
            String decryptedData = aesCipher.decrypt(response);
            logger.log("getVerifyOTPResponse", decryptedData);
        }catch (Exception e){

        }
    }
}
