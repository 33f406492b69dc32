/*
 * Fetches available balances: requestBalance sends a CheckAvailableBalance request carrying an
 * encrypted key payload. onResponse decrypts the reply, parses it as a JSON array of BalanceInfo
 * and passes the list to the BalanceView given in the constructor.
 */
package in.rechargewallet.recharge.balance;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.model.BalanceInfo;
import in.rechargewallet.recharge.network.RequestDispatcher;

import java.util.ArrayList;

public class BalancePresenterImpl implements BalancePresenter {
   BalanceView view;
    public BalancePresenterImpl(BalanceView view){
        this.view=view;
    }
    @Override
    public void requestBalance() {
        KeyDataEncryptor encryptor=new KeyDataEncryptor();
        String key=encryptor.buildEncryptedPayload();
        RequestDispatcher dispatcher=new RequestDispatcher();
        // The dispatcher is handed this presenter before sendRequest, so the back-reference is in
        // place before any reply.
        dispatcher.availableBalanceScreen=this;
        dispatcher.sendRequest("",key,"CheckAvailableBalance");
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(String failure) {

    }

    @Override
    public void onResponse(String body) {
        AesCipher cipher=new AesCipher();
        Gson gson = new Gson();
        String result="";

        try {
            result=cipher.decrypt(body);

            Log.i("body",result);
            // TypeToken keeps the generic element type, so Gson builds BalanceInfo objects rather
            // than maps; a null list from Gson is skipped.
            ArrayList<BalanceInfo> list = gson.fromJson(result,new TypeToken<ArrayList<BalanceInfo>>(){}.getType());
            if(list!=null) {
                view.showBalances(list);
            }
        }
        catch (Exception E){
            // Only a log entry is written: the decrypted text, or an empty string if decryption
            // itself threw. The view is not told.
            Log.i("Error",result);
        }

    }
}
