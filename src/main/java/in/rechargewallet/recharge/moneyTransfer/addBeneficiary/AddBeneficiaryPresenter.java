/*
 * Drives the add-beneficiary screen. It reads inputs from an AddBeneficiaryView, checks them, and
 * sends each request as a JSON body encrypted by AesCipher, together with a key payload from
 * KeyDataEncryptor. Every outgoing call registers this same object as its listener, so the
 * server's answers come back through its callback methods. Each answer is decrypted, logged
 * through the shared DebugLogger, parsed with Gson and turned into a view call. Validation sends
 * nothing itself; it hands control back through view.sendAddRequest. A request whose ciphertext is
 * empty is not sent.
 */
package in.rechargewallet.recharge.moneyTransfer.addBeneficiary;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.moneytransfer.BankDetails;
import in.rechargewallet.recharge.model.moneytransfer.BeneficiaryStatus;
import in.rechargewallet.recharge.model.moneytransfer.MessageResponse;
import in.rechargewallet.recharge.model.moneytransfer.TransferDetails;
import in.rechargewallet.recharge.network.api.ApiRequestHandler;
import in.rechargewallet.recharge.network.api.StatusListener;
import in.rechargewallet.recharge.network.api.TransactionListener;
import in.rechargewallet.recharge.network.api.TransferCallback;
import in.rechargewallet.recharge.network.api.TransferRequester;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBeneficiaryPresenter implements TransferCallback, StatusListener, TransactionListener, AddBeneficiaryActions {

    /**
     * The screen this presenter reads inputs from and reports to; it is set once, in the
     * constructor.
     */
    AddBeneficiaryView view;

    /**
     * One logger is shared by all response handlers; each handler tags the decrypted body with the
     * name of the call it answers.
     */
    DebugLogger apiLogger =new DebugLogger();

    public AddBeneficiaryPresenter(AddBeneficiaryView view) {
        this.view = view;
    }

    @Override
    public void validateAndSendOtp() {
        // Only validates; the view sends the add request.
        if (validateFields()) {
            view.sendAddRequest();
        }
    }

    /**
     * Handles a registration answer. The body is decrypted and parsed as TransferDetails, and only
     * a message equal to "SUCCESS", in that exact case, counts as added. Any other message shows
     * the whole decrypted JSON as text. A decryption or parse failure, or a null message, is
     * caught here and only printed, so the view gets nothing.
     */
    @Override
    public void onSuccess(String response) {
        AesCipher cipher = new AesCipher();

        try {

            String json = cipher.decrypt(response);


            apiLogger.log("addSenderBenifResponse",json);

            Type listType = new TypeToken<TransferDetails>() {
            }.getType();
            TransferDetails receipt = new Gson().fromJson(json, listType);

            if (receipt.getMessage().equals("SUCCESS")) {

                view.onBeneficiaryAdded(receipt);
            } else {
                view.showMessage(json);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the decrypted failure body to the user as it is. If decryption throws, the error is
     * only printed and nothing is shown.
     */
    @Override
    public void onFailure(String response) {
        AesCipher cipher = new AesCipher();

        try {

            String json = cipher.decrypt(response);


            apiLogger.log("addSenderBenifFailResponse",json);

            view.showMessage(json);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the given text without decrypting it, unlike the other handlers; onVerifyOtpSuccess
     * also routes its fallback message through here.
     */
    @Override
    public void onUnknown(String message) {

        view.showMessage(message);
    }

    @Override
    public void onIdsReceived(String myID, String senderId, String beneficiaryID) {

    }

    /**
     * Checks the beneficiary name, then the account number, and stops at the first empty one, so
     * only one error shows at a time. Text made only of spaces passes. This method is public and
     * is reused by submitIfValid.
     */
    public boolean validateFields() {
        if (view.getBeneficiaryName().isEmpty()) {
            view.showBeneficiaryNameError();
            return false;
        }
        if (view.getAccountNo().isEmpty()) {
            view.showAccountNoError();
            return false;
        }
        return true;
    }

    /**
     * Builds the registration body from the view with beneficiary type fixed at IMPS and account
     * type at Savings, and sends it through registerBeneficiary. The answer comes back through the
     * callback set below.
     */
    @Override
    public void addSenderBeneficiary() {
        // A fresh key payload is built for each request and passed as the second argument,
        // alongside the encrypted body.
        String hashKey = new KeyDataEncryptor().buildEncryptedPayload();

        AesCipher cipher = new AesCipher();

        JSONObject requestObject = new JSONObject();
        try {

            requestObject.put("SenderName", view.getSenderName());
            requestObject.put("MobileNo", view.getMobileNo());
            requestObject.put("BeneficiaryName", view.getBeneficiaryName());
            requestObject.put("BeneficiaryType", "IMPS");
            requestObject.put("AccountNo",view.getAccountNo());
            requestObject.put("AccountType", "Savings");
            requestObject.put("IFSC",view.getIfscCode());
            requestObject.put("BankName", view.getBankName());

            String msg = requestObject.toString();

            String encrypted = cipher.encrypt(msg);
            Log.i("encrypted String", encrypted);

            // When encrypt returns an empty string, nothing is sent and no callback fires, so the
            // view hears nothing back.
            if (!encrypted.equals("")) {
                TransferRequester transferRequester = new TransferRequester();
                transferRequester.callback = this;
                transferRequester.registerBeneficiary(encrypted, hashKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Every id comes from the caller rather than from the view. myID goes under "MobileNo", and
     * actionType is sent as given.
     */
    @Override
    public void verifyOtp(String myID, String otp, String senderId, String beneficiaryId, String actionType) {
        String hashKey = new KeyDataEncryptor().buildEncryptedPayload();

        AesCipher cipher = new AesCipher();

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("MobileNo", myID);
            requestObject.put("Otp", otp);
            requestObject.put("Actiontype", actionType);
            requestObject.put("SenderID", senderId);
            requestObject.put("BeneficiaryID",beneficiaryId);

            String msg = requestObject.toString();

            String encrypted = cipher.encrypt(msg);
            Log.i("encrypted String", encrypted);

            if (!encrypted.equals("")) {
                ApiRequestHandler requestHandler = new ApiRequestHandler();
                requestHandler.otpListener = this;
                requestHandler.verifyOtp(encrypted, hashKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Only a message exactly equal to "Verified" moves the view on. Any other message shows the
     * connection-check text from Messages, not the server's message. Decryption and parse errors
     * are swallowed with no trace and no message.
     */
    @Override
    public void onVerifyOtpSuccess(String response) {
        AesCipher cipher = new AesCipher();

        try {


            String json = cipher.decrypt(response);
            apiLogger.log("getVerifyOTPResponse",json);

            Type type = new TypeToken<MessageResponse>() {
            }.getType();


            MessageResponse serverResponse = new Gson().fromJson(json, type);

            if (serverResponse.getMessage().equals("Verified")) {
                view.onOtpVerified();
            } else {
                onUnknown(Messages.checkConnectionMessage);
            }

        }catch (Exception e){
        }
    }

    /**
     * Shows the decrypted failure body as it is. Decryption errors are dropped silently.
     */
    @Override
    public void onVerifyOtpFailure(String response) {
        AesCipher cipher = new AesCipher();

        try {


            String json = cipher.decrypt(response);
            apiLogger.log("getVerifyOTPFailResponse",json);
            view.showMessage(json);

        }catch (Exception e){
        }
    }

    /**
     * Expects the decrypted body to be a JSON array of BankDetails. If the body cannot be
     * decrypted or parsed, the error is swallowed and showBankNames is not called.
     */
    @Override
    public void onLoaded(String response) {
        AesCipher cipher = new AesCipher();

        try {


            String json = cipher.decrypt(response);
            apiLogger.log("getBanksNames",json);

            Type listType = new TypeToken<ArrayList<BankDetails>>() {
            }.getType();
            ArrayList<BankDetails> banks = new Gson().fromJson(json, listType);
            view.showBankNames(banks);
        }catch (Exception e){

        }
    }

    /**
     * Sends no body, only the key payload. The bank list is parsed in onLoaded.
     */
    @Override
    public void fetchBankNames() {
        String hashKey = new KeyDataEncryptor().buildEncryptedPayload();
        ApiRequestHandler requestHandler = new ApiRequestHandler();
        requestHandler.responseHandler = this;
        requestHandler.getBanks(hashKey);
    }

    /**
     * Builds the same body as addSenderBeneficiary, except that the sender name goes under "Name"
     * instead of "SenderName". It is sent through registerSenderBeneficiary.
     */
    @Override
    public void addBeneficiary() {
        String hashKey = new KeyDataEncryptor().buildEncryptedPayload();

        AesCipher cipher = new AesCipher();

        JSONObject requestObject = new JSONObject();
        try {

            requestObject.put("Name", view.getSenderName());
            requestObject.put("MobileNo", view.getMobileNo());
            requestObject.put("BeneficiaryName", view.getBeneficiaryName());
            requestObject.put("BeneficiaryType", "IMPS");
            requestObject.put("AccountNo",view.getAccountNo());
            requestObject.put("AccountType", "Savings");
            requestObject.put("IFSC",view.getIfscCode());
            requestObject.put("BankName", view.getBankName());

            String msg = requestObject.toString();

            String encrypted = cipher.encrypt(msg);
            Log.i("encrypted String", encrypted);

            if (!encrypted.equals("")) {
                TransferRequester transferRequester = new TransferRequester();
                transferRequester.callback = this;
                transferRequester.registerSenderBeneficiary(encrypted, hashKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Sends the account number, IFSC, mobile number and bank name from the view; the "IPAddress"
     * field is filled with UserSession.deviceId. The log tags in onInitialVerifySuccess and
     * onInitialVerifyFailure name this call.
     */
    @Override
    public void verifyAccount() {
        String hashKey = new KeyDataEncryptor().buildEncryptedPayload();

        AesCipher cipher = new AesCipher();

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("AccountNo", view.getAccountNo());
            requestObject.put("IFSCCode", view.getIfscCode());
            requestObject.put("Mobile", view.getMobileNo());
            requestObject.put("BankName", view.getBankName());
            requestObject.put("IPAddress", UserSession.deviceId);


            String msg = requestObject.toString();

            String encrypted = cipher.encrypt(msg);
            Log.i("encrypted String", encrypted);

            if (!encrypted.equals("")) {
                TransferRequester transferRequester = new TransferRequester();
                transferRequester.callback = this;
                transferRequester.initialVerifyBeneficiary(encrypted, hashKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Applies the same rule as the empty checks in validateFields: a length of zero fails and
     * shows the sender-name error.
     */
    private boolean hasSenderName() {
        if (view.getSenderName().length() <= 0) {
            view.showSenderNameError();
            return false;
        }
        return true;
    }

    /**
     * Unlike validateAndSendOtp, this also requires a sender name. Because of the short-circuit, a
     * missing sender name is the only error shown, and the name and account checks run only once a
     * sender name is present.
     */
    @Override
    public void submitIfValid() {
        if (hasSenderName() && validateFields()) {
            view.sendAddRequest();
        }
    }

    /**
     * Shows the decrypted failure body as it is; a decryption error is only printed.
     */
    @Override
    public void onInitialVerifyFailure(String response) {
        AesCipher cipher = new AesCipher();

        try {

            String json = cipher.decrypt(response);

            apiLogger.log("initialVerifyResponseFail",json);


            view.showMessage(json);


        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Uses two levels of catch. A decryption failure is only printed. A parse failure or a null
     * status shows the same account-number prompt as a status other than "SUCCESS". On success,
     * the view gets the beneficiary name from the response.
     */
    @Override
    public void onInitialVerifySuccess(String response) {
        AesCipher cipher = new AesCipher();

        try {
            String json = cipher.decrypt(response);

            Gson gson = new Gson();
            // The response carries its JSON body as an escaped string; unwrap it before parsing
            String mJson =json.replace("\\", "");
            mJson = mJson.replace("\"{", "{");
            mJson = mJson.replace("}\"", "}");

            apiLogger.log("initialVerifyResponse",mJson);


            try {
                Type listType = new TypeToken<BeneficiaryStatus>() {
                }.getType();
                BeneficiaryStatus beneficiaryStatus = gson.fromJson(mJson, listType);

                if (beneficiaryStatus.getStatus().equals("SUCCESS")) {

                    view.showVerifyData(beneficiaryStatus.getBeneficiaryName());

                }else{
                    view.showMessage("Please check a/c no");
                }
            }catch (Exception exx){
                exx.printStackTrace();
                view.showMessage("Please check a/c no");
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
