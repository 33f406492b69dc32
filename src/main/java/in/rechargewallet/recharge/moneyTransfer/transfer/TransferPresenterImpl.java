/*
 * Presenter behind the transfer screen that turns the view's form into encrypted requests and
 * relays decrypted replies back. submitTransfer reads every field through the TransferView getters
 * at call time and sends it through an ApiRequestHandler with this object as transferListener, so
 * results return through onTransferSuccess or onTransferFailure. requestIfscDetails sends a single
 * IFSC through RechargeApiClient in the same way, with replies in onSuccess and onFailure. Each
 * request is sent only if encryption returns non-empty text.
 */
package in.rechargewallet.recharge.moneyTransfer.transfer;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.network.RechargeApiClient;
import in.rechargewallet.recharge.network.SimpleCallback;
import in.rechargewallet.recharge.network.api.ApiRequestHandler;
import in.rechargewallet.recharge.network.api.VerifyListener;
import in.rechargewallet.recharge.userContent.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPresenterImpl implements VerifyListener, SimpleCallback, TransferPresenter {

    /**
     * The screen this presenter reads from and reports to; set in the constructor.
     */
    TransferView view;
    DebugLogger logger = new DebugLogger();

    public TransferPresenterImpl(TransferView view) {
        this.view = view;
    }

    @Override
    public void submitTransfer() {
        // Built per request and sent beside the encrypted body.
        String payload = new KeyDataEncryptor().buildEncryptedPayload();

        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BeneficiaryID", view.getBeneficiaryId());
            jsonObject.put("BeneficiaryName", view.getBeneficiaryName());
            jsonObject.put("Mobile", view.getSenderNumber());
            jsonObject.put("AccountNo", view.getAccountNo());
            jsonObject.put("BankName", view.getBankName());
            // getIfsc returns what the activity's getIfscInput last stored, which is the form's
            // IFSC once the confirm dialog has been built.
            jsonObject.put("IFSCCode", view.getIfsc());
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("TransferType", view.getTransferType());
            // The account type is a fixed value, not read from the view.
            jsonObject.put("AccountType", "Savings");
            jsonObject.put("IPAddress", UserSession.deviceId);
            String inputStrig = jsonObject.toString();
            logger.log("request",inputStrig);
            String encryptedString = aesCipher.encrypt(inputStrig);
            logger.log("encrypted String",encryptedString);
            // If encryption yields empty text, nothing is sent and no callback fires.
            if (!encryptedString.equals("")) {
                ApiRequestHandler apiRequestHandler = new ApiRequestHandler();
                apiRequestHandler.transferListener = this;
                apiRequestHandler.transfer(encryptedString, payload);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }

    /**
     * Reply to the IFSC check: the decrypted text goes to onIfscChecked, where only "Found" counts
     * as a match. If decryption throws, the view keeps its previous result.
     */
    @Override
    public void onSuccess(String response) {
        AesCipher aesCipher = new AesCipher();

        try {
            String decryptedData = aesCipher.decrypt(response);
            logger.log("ifscResponse", decryptedData);
            view.onIfscChecked(decryptedData);
        } catch (Exception e) {

        }
    }

    /**
     * The reply is decrypted and logged only, so the view's ifscFound keeps its previous value.
     */
    @Override
    public void onFailure(String response) {
        AesCipher aesCipher = new AesCipher();

        try {
            String decryptedData = aesCipher.decrypt(response);
            logger.log("ifscFailResponse", decryptedData);
        } catch (Exception e) {
        }
    }

    /**
     * This callback forwards the decrypted text to the view's onTransferFailed, and
     * onTransferSuccess forwards it to the view's onTransferSuccess.
     */
    @Override
    public void onTransferFailure(String response) {
        AesCipher aesCipher = new AesCipher();
        // If decryption throws, the stack trace is printed and the view is not told.
        try {
            String decryptedData=aesCipher.decrypt(response);
            logger.log("getTransferresponseFail",decryptedData);

            view.onTransferFailed(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTransferSuccess(String response) {
        AesCipher aesCipher = new AesCipher();
        // As in onTransferFailure, a decryption error is printed and the view's loader is left as
        // is.
        try {
            String decryptedData=aesCipher.decrypt(response);
            logger.log("getTransferresponse",decryptedData);

            view.onTransferSuccess(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A transfer request that fails to connect is ignored.
     */
    @Override
    public void onConnectionFailure(String message) {

    }

    /**
     * Sent through RechargeApiClient.checkDefaultIfsc with this object as listener, so the
     * reply arrives in onSuccess or onFailure above.
     */
    @Override
    public void requestIfscDetails(String ifsc) {
        String payload = new KeyDataEncryptor().buildEncryptedPayload();

        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IFSCCode", ifsc);
            String inputStrig = jsonObject.toString();
            logger.log("request",inputStrig);
            String encryptedString = aesCipher.encrypt(inputStrig);
            logger.log("encrypted String",encryptedString);
            if (!encryptedString.equals("")) {
                RechargeApiClient rechargeApiClient = new RechargeApiClient();
                rechargeApiClient.ifscListener = this;
                rechargeApiClient.checkDefaultIfsc(encryptedString, payload);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }
}
