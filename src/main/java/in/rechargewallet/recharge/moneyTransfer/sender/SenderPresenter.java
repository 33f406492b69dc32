/*
 * Presenter for the sender screen. It checks the sender number, sends AES-encrypted JSON requests
 * with a freshly built key, and routes the decrypted replies to SenderView. Each request creates
 * its own handler and registers this object as that handler's listener, so replies come back
 * through the callback methods here. Most callbacks decrypt first, log the text and then update
 * the view. If decryption throws, the exception is printed and the view gets nothing. Raw error
 * text goes to showError without decryption.
 */
package in.rechargewallet.recharge.moneyTransfer.sender;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.moneytransfer.BeneficiaryDetails;
import in.rechargewallet.recharge.model.moneytransfer.MessageResponse;
import in.rechargewallet.recharge.network.api.AccountRequester;
import in.rechargewallet.recharge.network.api.ApiRequestHandler;
import in.rechargewallet.recharge.network.api.ResultListener;
import in.rechargewallet.recharge.network.api.TransactionListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as actions, response target and listener for both request types.
 */
public class SenderPresenter implements TransactionListener, ResultListener, SenderActions, SenderResponses {
    SenderView view;
    DebugLogger logger = new DebugLogger();
    public SenderPresenter(SenderView view) {
        this.view = view;
    }



    @Override
    public void validateMobile() {
        // Ten or more characters pass, so "98765432" (8 characters) shows the number error and an
        // 11-character entry goes on to onSubmitSender.
        if (!view.getSenderNumber().isEmpty() && view.getSenderNumber().length() >= 10) {
            view.onSubmitSender();
        } else {
            view.showSenderNumberError();
        }
    }

    @Override
    public void onSuccess(String result) {
        AesCipher aesCipher = new AesCipher();
        String responseString;
        try {
            // The decrypted text is only logged; any reply that decrypts counts as verified.
            responseString = aesCipher.decrypt(result);
            logger.log("updateVerifyFlagResponse",responseString);
            view.onAccountVerified();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike verifyOtp, the request and key go out as given. No JSON, AES payload or key is built
     * here.
     */
    @Override
    public void updateVerifyFlag(String encrypted,String keyData) {
        ApiRequestHandler requestHandler = new ApiRequestHandler();
        // Replies to this request come back to this presenter.
        requestHandler.verifyFlagListener = this;
        requestHandler.updateVerifyFlag(encrypted,keyData);
    }



    @Override
    public void verifyOtp(String mobileNumber, String otp, String senderID, String BenificiaryID, String type) {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        // A new key is built for each request and sent alongside the ciphertext.
        String key = keyDataEncryptor.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNo", mobileNumber);
            jsonObject.put("Otp", otp);
            // type comes from the caller, for example "REGISTRATION" from the add-beneficiary
            // screen.
            jsonObject.put("Actiontype", type);
            jsonObject.put("SenderID", senderID);
            jsonObject.put("BeneficiaryID", BenificiaryID);
            String jsonString = jsonObject.toString();
            logger.log("request",jsonString);
            String encrypt = aesCipher.encrypt(jsonString);
            Log.i("encrypted String",encrypt);

            // An empty ciphertext sends nothing and leaves the view without a callback.
            if (!encrypt.equals("")) {
                ApiRequestHandler requestHandler = new ApiRequestHandler();
                requestHandler.otpListener = this;
                requestHandler.verifyOtp(encrypt,key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void fetchSenderDetails() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String key = keyDataEncryptor.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            // The sender number is the only field of the lookup.
            jsonObject.put("MobileNo", view.getSenderNumber());
            String jsonString = jsonObject.toString();
            logger.log("request",jsonString);
            String encrypt = aesCipher.encrypt(jsonString);
            logger.log("encrypted String",encrypt);
            if (!encrypt.equals("")) {
                AccountRequester acc = new AccountRequester();
                // The lookup reply arrives in onSenderDetails or onSenderDetailsFailed.
                acc.listener = this;
                acc.getUserDetails(encrypt, key);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String result) {

        AesCipher aesCipher = new AesCipher();
        String responseString;
        try {

            // If decryption fails, the failure is not shown to the user.
            responseString = aesCipher.decrypt(result);
            logger.log("updateVerifyFailResponse",responseString);
            view.showError(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text without decrypting it. onVerifyOtpSuccess and onVerifyOtpFailure also pass plain strings
     * here.
     */
    @Override
    public void onUnknown(String result) {
        view.showError(result);
    }

    @Override
    public void onSenderDetails(String response) {

        AesCipher aesCipher = new AesCipher();
        String responseString;
        try {
            responseString = aesCipher.decrypt(response);
            logger.log("senderDetailsResponse",responseString);
            // If the list is empty, this stays "" and the empty list goes to showBeneficiaries.
            String status = "";
            // Any reply containing "No Sender Found" opens the sender-plus-beneficiary form
            // without parsing.
            if (!responseString.contains("No Sender Found")) {
                Gson gson = new Gson();
                ArrayList<BeneficiaryDetails> sender =
                        gson.fromJson(responseString, new TypeToken<ArrayList<BeneficiaryDetails>>() {
                        }.getType());

                // only the id of the last entry decides; "0" means no beneficiary yet
                for (BeneficiaryDetails key : sender) {
                    // For ids [12, 0] the status ends as "0" and the add form opens; for [0, 12]
                    // the list is shown.
                    status = String.valueOf(key.getBeneficiaryId());
                }

                if (status.equals("0")) {
                    view.openAddBeneficiary();
                } else {
                    view.showBeneficiaries(sender);
                }
            } else {
                view.openAddSenderBeneficiary();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decrypted failure text is shown to the user, which also hides the spinner.
     */
    @Override
    public void onSenderDetailsFailed(String result) {


        AesCipher aesCipher = new AesCipher();
        String responseString;
        try {
            responseString = aesCipher.decrypt(result);
            logger.log("senderDetailsFailResponse",responseString);
            view.showError(responseString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String result) {
        // Passed on as given, without decryption.
        logger.log("errorAlert",result);
        view.showError(result);
    }

    @Override
    public void onVerifyOtpSuccess(String result) {

        AesCipher aesCipher = new AesCipher();
        String responseString;

        try {
            responseString = aesCipher.decrypt(result);
            logger.log("getVerifyOTPResponse",responseString);
            Gson gson = new Gson();
            MessageResponse status = gson.fromJson(responseString,
                    new TypeToken<MessageResponse>() {
                    }.getType());

            // Any message other than exactly "Not Verified" counts as success. A reply without a
            // message throws, and the view gets nothing.
            if (!status.getMessage().equals("Not Verified")) {
                view.onBeneficiaryDeleted();
            } else {
                onUnknown("Not Verified");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyOtpFailure(String result) {

        AesCipher aesCipher = new AesCipher();
        String responseString;
        try {
            responseString = aesCipher.decrypt(result);
            logger.log("getVerifyOTPFailResponse",responseString);
            // Routed through onUnknown so the decrypted text reaches showError.
            onUnknown(responseString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
