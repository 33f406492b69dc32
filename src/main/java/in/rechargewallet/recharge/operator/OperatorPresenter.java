/*
 * Presenter for a recharge screen: it validates the form read from OperatorView, builds and
 * encrypts the recharge request, and sends it through a RequestDispatcher that holds this
 * presenter. Server replies arrive as encrypted strings in the OperatorContract methods; each
 * decrypts with AesCipher and then shows the text, parsed operators or parsed transactions on the
 * view. Submission takes two steps: validateAmount checks the fields and balance and then asks the
 * view to submit, and sendRecharge builds and sends the request. Exceptions in the response
 * handlers are caught and never reach the caller.
 */
package in.rechargewallet.recharge.operator;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.network.RequestDispatcher;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatorPresenter implements OperatorContract {
    /**
     * Set by validateAmount when parsing succeeds; sendRecharge sends the view's raw amount
     * string, not this value.
     */
    Double amount;
    DebugLogger logger = new DebugLogger();
    Double lastAmount=null;
    OperatorView view;


    public OperatorPresenter(OperatorView view) {
        this.view = view;
    }

    /**
     * Only shows the progress indicator; no request is made here.
     */
    @Override
    public void loadOperators() {
        view.showProgress();

    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * The emptiness checks run first, so parseDouble never sees an empty string. A non-numeric
     * amount shows the amount error. Example: with currentBalance 500, "500" passes and
     * "500.01" shows the insufficient-balance message.
     */
    public void validateAmount() {
        if(!validateInputs())
            return;
        try {
            amount = Double.parseDouble(view.getAmount());
        } catch (NumberFormatException e) {
            view.showAmountError();
            return;
        }
        if (amount > UserSession.currentBalance) {
            showMessage(Messages.insufficientBalanceMessage);
            return;
        }
        view.submitRecharge();
    }

    @Override
    public void onRechargeResponse(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decryptionString = cipher.decrypt(response);
            logger.log("decryptRechargeResponse", decryptionString);

            // The decrypted text goes to the view unparsed.
            view.showRechargeResult(decryptionString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOperatorsResponse(String response) {
        logger.log("OperatorResponse", response);
        AesCipher cipher = new AesCipher();
        try {
            String decryptionString = cipher.decrypt(response);
            Log.i("Decrypted body", decryptionString);
            Gson gson = new Gson();
            // Parsed as ArrayList<Object>, so Gson yields generic elements such as maps for JSON
            // objects and Double for numbers, not OperatorItem objects.
            ArrayList<Object> operators = gson.fromJson(decryptionString,
                    new TypeToken<ArrayList<Object>>() {
                    }.getType());
            view.showOperators(operators);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

      /**
       * Checks category, consumer number, amount and PIN in that order and stops at the first
       * failure, so only one message appears; a category id of 0 counts as none selected.
       */
      public boolean validateInputs() {
        if (view.getCategoryId()==0) {
            view.showCategoryError();
            return false;
        }

        if (view.getConsumerNo().isEmpty()) {
            view.showConsumerNoError();
            return false;
        }

        if (view.getAmount().isEmpty()) {
            view.showAmountError();
            return false;
        }

        if (view.getPin().isEmpty()) {
            // The PIN error goes through showMessage with Messages.enterFieldFormat filled in,
            // because OperatorView has no dedicated PIN error method.
            view.showMessage(String.format(Messages.enterFieldFormat, "recharge PIN"));
            return false;
        }

        return true;
    }

    /**
     * Sends whatever the view currently holds and runs no checks of its own, so validation has to
     * happen before this is called.
     */
    public void sendRecharge() {
        String encryptionString;
        // The key payload is built separately and passed to sendRequest as its own argument next
        // to the encrypted body.
        String keyDataString = new KeyDataEncryptor().buildEncryptedPayload();
        AesCipher encryptCipher = new AesCipher();
        JSONObject root = new JSONObject();
        try {

            root.put("OperatorId", view.getOperatorId());
            // The amount goes out as the view's string, so "100.50" is sent as a JSON string, not
            // a number.
            root.put("Amount",view.getAmount());
            root.put("ConsumerNo", view.getConsumerNo());
            root.put("ServiceID",  view.getServiceId());
            root.put("DeviceId", UserSession.deviceId);
            root.put("RechargePin", view.getPin());

            String jsonString = root.toString();
            encryptionString = encryptCipher.encrypt(jsonString);
            logger.log("encrypted String", encryptionString);

            logger.log("Recharge Request", jsonString);
            RequestDispatcher requestDispatcher = new RequestDispatcher();
            // Assigns this presenter to the dispatcher's operatorRechargeScreen field before the
            // request is sent.
            requestDispatcher.operatorRechargeScreen = this;
            requestDispatcher.sendRequest(encryptionString, keyDataString, "Recharge");

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillResponse(String response) {
        AesCipher cipher = new AesCipher();
        String decryptionString;
        Gson gson = new Gson();
        try {
            decryptionString = cipher.decrypt(response);
            ArrayList<RechargeTransaction> transactionList = gson.fromJson(decryptionString,//DECRYPTED STRING
                    new TypeToken<ArrayList<RechargeTransaction>>() {
                    }.getType());
            // A null list, which Gson returns for an empty body, is not passed to the view.
            if (transactionList != null) {
                view.showTransactions(transactionList);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCheckResponse(String response) {
        String decryptionString;
        AesCipher cipher = new AesCipher();
        try {
            decryptionString = cipher.decrypt(response);
            // The decrypted text is shown as a plain message.
            showMessage(decryptionString);
        } catch (Exception e) {

        }

    }

}
