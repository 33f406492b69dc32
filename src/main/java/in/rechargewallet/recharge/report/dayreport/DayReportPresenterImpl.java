/*
 * Builds and sends the day report request and handles its encrypted replies. requestReport checks
 * the from date, then the to date, then the through value read from the view. It wraps them as
 * JSON under Date, ToDate and Through, AES-encrypts the JSON and sends it as "DayReport" along
 * with a key payload, using a dispatcher that holds this presenter as its callback. parseReport
 * decrypts a reply into a list of RechargeRecord for the view. showDecryptedError decrypts a reply
 * and shows the resulting text as an error.
 */
package in.rechargewallet.recharge.report.dayreport;

import android.util.Log;

import com.google.gson.Gson;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.RechargeRecord;
import in.rechargewallet.recharge.network.RequestDispatcher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DayReportPresenterImpl implements DayReportPresenter {
    DayReportView view;
    DebugLogger logger = new DebugLogger();
    public DayReportPresenterImpl(DayReportView view){
        this.view = view;
    }
    public void requestReport(){
        // Checks run in order, and only the first empty value is reported; for example, an empty
        // from date hides any problem with the to date.
        if(!view.getFromDate().equals("") && !view.getFromDate().isEmpty()){
            if(!view.getToDate().equals("") && !view.getToDate().isEmpty()){
                if(!view.getThrough().equals("") && !view.getToDate().isEmpty()){
                    KeyDataEncryptor encryptor = new KeyDataEncryptor();
                    String keyData = encryptor.buildEncryptedPayload();
                    AesCipher aesCipher = new AesCipher();
                    JSONObject report_request = new JSONObject();
                    try {
                        report_request.put("Date", view.getFromDate());
                        report_request.put("ToDate", view.getToDate());
                        report_request.put("Through", view.getThrough());
                        String request = report_request.toString();
                        logger.log("Report Request",request);
                        String encrypted_request = aesCipher.encrypt(request);
                        logger.log("encrypted String",encrypted_request);
                        // The request is sent and loading is shown only when encryption returns a
                        // non-empty string. Otherwise the user sees nothing happen.
                        if(!encrypted_request.equals("")){

                            RequestDispatcher dispatcher = new RequestDispatcher();
                            // The callback must be set before sendRequest so that the reply can
                            // reach this presenter.
                            dispatcher.dayReportScreen = this;
                            dispatcher.sendRequest(encrypted_request,keyData,"DayReport");
                            showLoading();

                        }
                    } catch (JSONException e) {
                        // Any failure while building or sending is only printed, and the view gets
                        // neither progress nor an error.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    view.showSelectThroughError();
                }
            }else{
                view.showToDateError();
            }
        }else{
            view.showFromDateError();
        }
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    public void showLoading(){
        view.showLoading();
    }

    @Override
    public void parseReport(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decrpted = cipher.decrypt(response);
            Log.i("Decrept response",decrpted.toString());
            // A TypeToken is needed so that Gson builds RechargeRecord objects from the array
            // instead of generic maps.
            ArrayList<RechargeRecord> reports = gson.fromJson (decrpted,new com.google.gson.reflect.TypeToken<ArrayList<RechargeRecord>>() {}.getType() );
            // A null parse result leaves the current list unchanged.
            if(reports != null) {
                view.showReport(reports);
            }
        } catch (Exception e) {
            // Decrypt and parse failures are only printed. The user sees no message, and loading
            // is not hidden here.
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showDecryptedError(String response) {
        AesCipher cipher = new AesCipher();
        try {
            // The error reply arrives encrypted, so it is decrypted and its plain text is shown as
            // the dialog message. If decryption fails, nothing is shown.
            String decrpted = cipher.decrypt(response);
            Log.i("Decrept response",decrpted.toString());
            showError(decrpted);
        } catch (Exception e) {

        }
    }
}
