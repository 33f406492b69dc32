/*
 * Drives the balance-transfer screen. Each request method reads fields from the
 * BalanceTransferView and checks them. It then encrypts a JSON body with AesCipher, pairs it with
 * a key from KeyDataEncryptor, and passes both with a request-type name to a new RequestDispatcher
 * that is given this presenter. The response methods take an encrypted string, decrypt it and send
 * the text to the view's message, result or member-list display; every one of them except
 * showDownlineResult hides the progress indicator first. validate checks member, amount and PIN in
 * that order, and only then asks the view for its confirmation.
 */
package in.rechargewallet.recharge.balanceTransfer;

import android.util.Log;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.UserInfo;
import in.rechargewallet.recharge.network.RequestDispatcher;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferPresenterImpl implements BalanceTransferPresenter {
    BalanceTransferView view;
    DebugLogger logger = new DebugLogger();
    /**
     * Shared by transfer and reverseTransfer, which reset it to null and leave it null when the
     * amount text doesn't parse; that null is how they detect a bad amount.
     */
    Double amount = null;
    Double balance = null;

    public BalanceTransferPresenterImpl(BalanceTransferView view) {
        this.view = view;
    }

    @Override
    public void transfer() {


        // The reset is needed because the field keeps the previous call's value; without it, a
        // failed parse would fall through with an old amount.
        amount = null;
        // Amount is parsed before balance, so when the opening balance is still null (no balance
        // loaded yet), the exception comes after amount is set. For example, "150" with no balance
        // gives amount 150.0 and the transfer continues; "abc" leaves amount null.
        try {
            amount = Double.parseDouble( view.getAmount() );
            balance = Double.parseDouble( view.getOpeningBalance() );
        } catch (Exception e) {

        }


        if (amount == null) {
            view.showAmountError();
            return;
        }
        // Checked against the session balance, not the parsed balance field: with currentBalance
        // 100.0, an amount of 150.0 shows the insufficient-balance message and sends nothing.
        if (amount > UserSession.currentBalance) {
            showMessage( Messages.insufficientBalanceMessage );
            return;
        }
        // A key is built for each request and sent next to the encrypted body.
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String key = keyDataEncryptor.buildEncryptedPayload();

        // encrypt request data
        AesCipher aesCipher = new AesCipher();
        String encrypted = "";
        JSONObject jsonObject = new JSONObject(  );

        try {
            jsonObject.put( "SenderID", view.getSenderId() );
            jsonObject.put( "ReceiverID", view.getMemberId() );
            // The amount goes into the JSON as the view's raw text, not as the parsed double.
            jsonObject.put( "Amount", view.getAmount() );
            jsonObject.put( "Type", view.getType() );
            jsonObject.put( "SenderOpeningBalance", view.getOpeningBalance() );
            jsonObject.put( "RechargePin", view.getPin() );
            jsonObject.put( "RequestID", "0" );

            String requestStr = jsonObject.toString();
            logger.log("Bal transfer request", requestStr );
            encrypted = aesCipher.encrypt(requestStr);
            logger.log( "encrypted String", encrypted );

            // The request is dispatched only when encryption produced non-empty text. Otherwise
            // nothing is sent and no progress is shown.
            if (!encrypted.equals( "" )) {
                // send request with key & payload (enc payload & its key), along with request type to network dispatcher
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                // The dispatcher is given this presenter as its screen before the request is sent.
                requestDispatcher.balanceTransferScreen = this;
                requestDispatcher.sendRequest(encrypted, key, "BalanceTransfer");
                // Progress is shown after sendRequest returns, and is hidden again by the response
                // methods.
                showTransferProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }





    }

    @Override
    public void showMessage(String s) {
        view.showMessage(s);

    }

    @Override
    public void reverseTransfer() {

        amount = null;
        try {
            amount = Double.parseDouble( view.getAmount() );
            balance = Double.parseDouble( view.getOpeningBalance() );
        } catch (Exception e) {

        }

        // Unlike transfer, the reverse path checks for a selected member itself, before the
        // amount.
        if (view.getMemberId().equals( "" ) || (view.getMemberId().isEmpty())) {
            view.showNoMemberSelected();
            return;

        }
        if (amount == null) {
            view.showAmountError();
            return;
        }
        if (amount > UserSession.currentBalance) {
            // Progress is hidden here even though this method has shown none yet.
            hideProgress();
            showMessage( Messages.insufficientBalanceMessage );
            return;
        }
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String key = keyDataEncryptor.buildEncryptedPayload();

        // encrypt request data
        AesCipher aesCipher = new AesCipher();
        String encrypted = "";
        JSONObject jsonObject = new JSONObject(  );

        try {
            jsonObject.put( "SenderID", view.getSenderId() );
            jsonObject.put( "ReceiverID", view.getMemberId() );
            jsonObject.put( "Amount", view.getAmount() );
            jsonObject.put( "Type", view.getType() );
            jsonObject.put( "SenderOpeningBalance", view.getOpeningBalance() );
            jsonObject.put( "RechargePin", view.getPin() );
            // The reverse request carries an extra ParentID taken from the view.
            jsonObject.put( "ParentID", view.getParentId() );
            jsonObject.put( "RequestID", "0" );

            String requestStr = jsonObject.toString();
            logger.log("Bal transfer request", requestStr );
            encrypted = aesCipher.encrypt(requestStr);
            logger.log( "encrypted String", encrypted );

            if (!encrypted.equals( "" )) {
                // send request with key & payload (enc payload & its key), along with request type to network dispatcher
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                requestDispatcher.balanceTransferScreen = this;
                requestDispatcher.sendRequest(encrypted, key, "BalanceReverse");

                showTransferProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String message) {

        // Progress is hidden before decrypting, so it is cleared even when decryption throws and
        // the swallowed exception shows nothing.
        hideProgress();
        String body = "";
        AesCipher aesCipher = new AesCipher();
        try {
            // There are three cases. "Unknown Error" in any letter case shows a fixed prompt to
            // pick a member. Text containing "Data not available" leaves body empty and shows an
            // empty message. Anything else is decrypted and shown.
            if (!message.equalsIgnoreCase("Unknown Error")) {
                if (!message.contains( "Data not available" )) {
                    body = aesCipher.decrypt( message );
                    Log.i( "body", body );
                }
            } else {
                body = "Please select member from downline.";
            }
            showMessage( body );
        } catch (Exception e) {

        }
    }

    @Override
    public void loadDownline() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String key = keyDataEncryptor.buildEncryptedPayload();

        // send request with key & payload (enc payload & its key), along with request type to network dispatcher
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        requestDispatcher.balanceTransferScreen = this;
        // The downline request sends an empty payload; only the key and the request type go out.
        requestDispatcher.sendRequest("", key, "DownLineForDropDown");

        showTransferProgress();

    }

    @Override
    public void handleTransferResponse(String message) {

        hideProgress();
        String body = "";
        AesCipher aesCipher = new AesCipher();
        try {
            // Same "Unknown Error" rule as showError, without the "Data not available" case.
            if (message.equalsIgnoreCase("Unknown Error")) {
                body = "Please select member from downline.";
            } else {
                body = aesCipher.decrypt( message );
                Log.i( "body", body );
            }
            // Results go through showTransferResult, which the view shows through a different
            // dialog call than showMessage.
            showTransferResult( body );
        } catch (Exception e) {

        }
    }

    @Override
    public void viewUser() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String key = keyDataEncryptor.buildEncryptedPayload();

        // encrypt request data
        AesCipher aesCipher = new AesCipher();
        String encrypted = "";
        JSONObject jsonObject = new JSONObject(  );

        try {
            // The lookup body holds only the mobile number typed into the view.
            jsonObject.put( "MobileNumber", view.getMobileNumber() );
            encrypted = aesCipher.encrypt(jsonObject.toString());
            logger.log( "encrypted String", encrypted );

            if (!encrypted.equals( "" )) {
            // send request with key & payload (enc payload & its key), along with request type to network dispatcher
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                requestDispatcher.balanceTransferScreen = this;
                requestDispatcher.sendRequest(encrypted, key, "ViewUser");
                showTransferProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    @Override
    public void showDownlineResult(String body) {


        AesCipher aesCipher = new AesCipher();

        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            // The reply is decrypted and then parsed by Gson as a JSON array of UserInfo. Any
            // decrypt or parse failure is swallowed and the view is left unchanged.
            body = aesCipher.decrypt( body );
            Log.i( "body", body );
            ArrayList<UserInfo> userInfo = null;


            userInfo = gson.fromJson( body, new com.google.gson.reflect.TypeToken<ArrayList<UserInfo>>() {}.getType() );
            // Gson returns null for an empty or "null" body; in that case the view is not called.
            if (userInfo != null) {

                view.showMemberDetails( userInfo );}

        } catch (Exception e) {

        }

    }

    /**
     * Neither this helper nor showTransferProgress belongs to the interface; both forward straight
     * to the view.
     */
    public void showTransferResult(String message) {

        view.showTransferResult( message );
    }


    public void showTransferProgress() {

        view.showProgress();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();

    }

    @Override
    public void showDownlineError(String message) {

        hideProgress();
        String body = "";
        try {
            AesCipher aesCipher = new AesCipher();
            // Unlike showError, every message is decrypted, including "Unknown Error".
            body = aesCipher.decrypt( message );
            Log.i( "body", body );
            showMessage( body );
        } catch (Exception e) {

        }
    }

    @Override
    public void validate() {

        // The checks stop at the first failure: member, then empty amount text, then empty PIN.
        // The amount is tested only for emptiness here; transfer parses it later.
        if (view.getMemberId().equals( "" ) || (view.getMemberId().isEmpty())) {
            view.showNoMemberSelected();
            return;

        }

        if (view.getAmount().isEmpty()) {

            view.showAmountError();
            return;
        }

        if (view.getPin().isEmpty()) {
            view.showMessage(String.format(Messages.enterFieldFormat, "PIN"));
            return;
        }

        // The confirm dialog is reached only when all three fields are present.
        view.showConfirmDialog();

    }


}
