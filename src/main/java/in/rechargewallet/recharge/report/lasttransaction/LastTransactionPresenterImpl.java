/*
 * Sends the last-transaction request and turns the reply into a list for the view.
 * loadTransactions builds an encrypted key payload, registers itself on a new RequestDispatcher,
 * and sends the payload under the name "LastTransaction". The reply comes back through onResponse,
 * which decrypts it with AesCipher and parses it with Gson as a JSON array of RechargeTransaction.
 * A non-null result is passed to view.showTransactions.
 */
package in.rechargewallet.recharge.report.lasttransaction;

import android.util.Log;

import com.google.gson.Gson;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.network.RequestDispatcher;

import java.util.ArrayList;

public class LastTransactionPresenterImpl implements LastTransactionPresenter {

    LastTransactionView view ;

    public LastTransactionPresenterImpl(LastTransactionView view){
        this.view=view;

    }

    @Override
    public void loadTransactions() {
        KeyDataEncryptor encrypt = new KeyDataEncryptor();
        String finalData = encrypt.buildEncryptedPayload();
        RequestDispatcher dispatcher = new RequestDispatcher();
        // The dispatcher must hold this presenter before sendRequest runs, so the reply has
        // somewhere to be delivered.
        dispatcher.lastTransactionScreen = this;
        dispatcher.sendRequest("",finalData,"LastTransaction");
        afterRequest();
    }
    public void  afterRequest(){

    }
    @Override
    public void onRefresh() {

    }

    @Override
    public void onError(String error) {


    }


    @Override
    public void onResponse(String response) {

        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptResponse;
            decryptResponse = aesCipher.decrypt(response);
            Log.i("Last 10 Report", decryptResponse);
            // The anonymous TypeToken subclass keeps the generic type
            // ArrayList<RechargeTransaction> available at runtime, which a plain class literal
            // would lose. Without it, Gson could not build typed elements.
            ArrayList<RechargeTransaction> transactions = gson.fromJson(decryptResponse, new com.google.gson.reflect.TypeToken<ArrayList<RechargeTransaction>>(){}.getType());
            // Gson returns null for empty input, so an empty decrypted reply never reaches the
            // view. Any exception from decrypt or parsing is caught below, and the view is not
            // called in that case either.
            if (transactions != null ){
                view.showTransactions(transactions);
            }
        }catch (Exception e){

        }
    }

        @Override
    public void decryptResponse(String response) {

        AesCipher aesCipher = new AesCipher();
        try {
            String decryptResponse;
            decryptResponse = aesCipher.decrypt(response);
        }catch (Exception e){

        }

    }
}
