/*
 * Requests the commission list and turns the reply into rows for the view. loadCommissions builds
 * an encrypted key payload and gives a new RequestDispatcher this presenter as its callback. It
 * sends a "CommmissionStructure" request with an empty body and then shows progress.
 * parseCommissions decrypts a reply, parses it as a JSON array of CommissionItem and hands the
 * list to the view.
 */
package in.rechargewallet.recharge.report.commissionStructure;

import android.util.Log;

import com.google.gson.Gson;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.network.RequestDispatcher;
import in.rechargewallet.recharge.userContent.Messages;

import java.util.ArrayList;

public class CommissionStructurePresenterImpl implements CommissionStructurePresenter {
    CommissionStructureView view;
    public CommissionStructurePresenterImpl(CommissionStructureView view){
        this.view = view;
    }

    private void showLoading(){
        view.showProgress();
    }

    @Override
    public void loadCommissions() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildEncryptedPayload();
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        // The dispatcher needs a reference back to this presenter before sendRequest so that the
        // reply can reach it.
        requestDispatcher.commissionStructureScreen = this;
        requestDispatcher.sendRequest("",keyData, "CommmissionStructure");
        // Progress is shown only after sendRequest has returned.
        showLoading();
    }

    @Override
    public void parseCommissions(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decrpted = cipher.decrypt(response);
            Log.i("Commission Structure",decrpted);
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build CommissionItem objects instead of maps.
            ArrayList<CommissionItem> commissions = gson.fromJson(decrpted,new com.google.gson.reflect.TypeToken<ArrayList<CommissionItem>>(){}.getType());
            // A null result leaves the current list as it is. A failure while decrypting or
            // parsing shows a wrong-response message.
            if (commissions != null){
                view.showCommissions(commissions);
            }
        } catch (Exception e) {
            view.showError(Messages.wrongResponseMessage);
        }
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }
}
