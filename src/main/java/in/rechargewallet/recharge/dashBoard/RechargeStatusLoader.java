/*
 * Fetches recharge status counts for a date range on behalf of a DateRangeView. requestReport
 * reads the view's from and to dates, encrypts them as JSON and sends them with an encrypted key
 * payload. The RechargeApiClient has this loader as its dashboard listener and the view as its
 * dashboard error listener. onSuccess decrypts the reply, parses it into TransactionSummary
 * entries and hands them to the view, reporting any failure through the view's onError. onFailure
 * only logs.
 */
package in.rechargewallet.recharge.dashBoard;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.fragments.TransactionSummary;
import in.rechargewallet.recharge.network.RechargeApiClient;
import in.rechargewallet.recharge.userContent.Messages;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeStatusLoader implements ReportRequester {

    /**
     * Supplies the dates and receives both results and errors; set once by the constructor.
     */
    DateRangeView view;

    public RechargeStatusLoader(DateRangeView v) {

        this.view = v;
    }


    DebugLogger logger = new DebugLogger();

    @Override
    public void requestReport() {
        KeyDataEncryptor keyText = new KeyDataEncryptor();
        String encryptedKeyText = keyText.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();

        JSONObject jsonRequestData = new JSONObject();
        try {
            // Dates are read from the view at request time, so each call uses the view's current
            // values.
            jsonRequestData.put("FromDate", view.getFromDate());
            jsonRequestData.put("ToDate", view.getToDate());

            String jsonString = jsonRequestData.toString();

            logger.log("Report Request", jsonString);

            String dataToSend = cipher.encrypt(jsonString);

            logger.log("encrypted String", dataToSend);

            // Nothing is sent when encryption returned an empty string.
            if(!dataToSend.equals("")) {

                RechargeApiClient client = new RechargeApiClient();
                client.dashboardListener = this;
                // A failed connection goes to the view's onError.
                client.dashboardErrorListener = view;

                client.getDashboardReport(dataToSend, encryptedKeyText);

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String rawData) {
        AesCipher cipher = new AesCipher();
        com.google.gson.Gson recharge = new com.google.gson.Gson();

        try {
            String responseData = cipher.decrypt(rawData);
            logger.log("getRechargeStatusCount", responseData);

            // The anonymous TypeToken subclass keeps the element type, so Gson yields
            // TransactionSummary objects.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<TransactionSummary>>(){}.getType();
            ArrayList<TransactionSummary> rechargeReportData = recharge.fromJson(responseData, listType);

            view.showStatusList(rechargeReportData);

        } catch (Exception ex) {
            // An exception from decryption, parsing or showStatusList itself reaches the view as
            // the generic wrong-response message.
            view.onError(Messages.wrongResponseMessage);
        }
    }

    @Override
    public void onFailure(String rawData) {

        // Only decrypts and logs the failure body. The view is not told, and a decryption error is
        // ignored.
        AesCipher cipher = new AesCipher();

        try {
            String responseData = cipher.decrypt(rawData);
            logger.log("getSaleReportFailResponse", responseData);

        } catch (Exception ex) {

        }
    }
}
