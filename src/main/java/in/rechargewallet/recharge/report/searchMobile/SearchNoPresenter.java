/*
 * Runs the number search for a SearchNoView. It validates the entered number, encrypts a JSON
 * request and hands it to a RequestDispatcher. As a SearchNoCallback it receives the outcome:
 * onSuccess decrypts the reply and parses it into RechargeTransaction objects for the view,
 * onFailure decrypts the error text and shows it, and onComplete hides the progress indicator.
 */
package in.rechargewallet.recharge.report.searchMobile;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.network.RequestDispatcher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchNoPresenter implements SearchNoCallback{

    SearchNoView view;

    public SearchNoPresenter(SearchNoView view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        view.hideProgress();

    }

    @Override
    public void onError(String error) {
        view.showMessage(error);

    }

    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void onSuccess(String message) {
        // The reply is AES-decrypted and then read by Gson as a JSON array of RechargeTransaction;
        // a null parse result, which Gson gives for empty input, leaves the current list
        // untouched.
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String res = cipher.decrypt(message);
            ArrayList<RechargeTransaction> transactionObjects = gson.fromJson(res, new TypeToken<ArrayList<RechargeTransaction>>() {
            }.getType());

            if (transactionObjects!=null)
                view.showResults(transactionObjects);

        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(String error) {
        AesCipher cipher = new AesCipher();
        try {
            // Failure text also arrives encrypted, so it is decrypted before onError shows it.
            String res = cipher.decrypt(error);
            Log.i("failure response", res);
            onError(res);
        } catch (Exception e) {

        }
    }

    /**
     * Only an empty entry is rejected here; any non-empty text, even a single character, is sent.
     */
    public void search(){
        if(view.getMobileNumber().isEmpty()){
            view.showInvalidNumber();
        } else {
            sendRequest();
        }
    }

    public void sendRequest() {
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        // A new key payload is built for each request and sent alongside the encrypted body.
        String key = encryptor.buildEncryptedPayload();

        String encrypted;
        AesCipher cipher = new AesCipher();
        JSONObject request = new JSONObject();
        try {
            // The body is a JSON object with one field; for example, the entry 1234 gives
            // {"ConsumerNo":"1234"} before encryption.
            request.put("ConsumerNo", view.getMobileNumber());


            String payload = request.toString();
            Log.i("Report Request", payload);
            encrypted = cipher.encrypt(payload);
            Log.i("encrypted String", encrypted);

            // When the cipher returns an empty string, nothing is sent and no progress is shown.
            if (!encrypted.equals("")) {
                RequestDispatcher dispatcher = new RequestDispatcher();
                // The presenter is assigned to the dispatcher before the send, so it is already in
                // place when the request goes out.
                dispatcher.searchNumberScreen = this;
                dispatcher.sendRequest(encrypted, key, "SearchNumber");
                showProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
