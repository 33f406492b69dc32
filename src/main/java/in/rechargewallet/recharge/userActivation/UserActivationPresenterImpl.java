/*
 * Runs the user-activation form. submitIfValid checks the form fields and the PAN read from the
 * view, and only asks the view for a confirmation dialog when every check passes. registerUser
 * builds a JSON request from its arguments and from values it reads directly from the view. It
 * encrypts that request and sends it with a separately built key payload through a
 * RequestDispatcher tagged "UserActivation". handleResponse decrypts a reply body and shows the
 * text as a success message. Each request and each reply gets its own AesCipher instance.
 */
package in.rechargewallet.recharge.userActivation;

import android.util.Log;
import android.util.Patterns;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.network.RequestDispatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivationPresenterImpl implements ActivationPresenter {

    ActivationView view;
    DebugLogger logger = new DebugLogger();

    public UserActivationPresenterImpl(ActivationView view) {
        this.view = view;
    }

    @Override
    public void submitIfValid() {
        // The && short-circuits, so the PAN is checked and its error shown only after every other
        // field passes, and the user sees at most one error per attempt.
        if (validateFields() && isValidPan(view.getPan())) {
            view.showConfirmDialog();
        }
    }

    @Override
    public void showError(String error) {
        view.showMessage(error);
    }

    @Override
    public void registerUser(String name, String shopname, String mobile, String address, String emailid, String panno, String parentId, String userServices, String userName, String dob) {
        // The key payload is built fresh on every call and does not depend on any form value.
        String encrptedKeyData = new KeyDataEncryptor().buildEncryptedPayload();
        Log.i("keyData", encrptedKeyData);
        String encryptedPayload = "";
        String jsonRequest = "";

        AesCipher aesCipher = new AesCipher();
        try {
            JSONObject jsonObject = new JSONObject();
            // The Aadhaar number, recharge pin and user type are read from the view here rather
            // than passed in, so the view must still hold the submitted form when this runs.
            String aadhar = view.getAadhaarNumber();

            jsonObject.put("Name", name);
            jsonObject.put("ShopeName", shopname);
            jsonObject.put("MobileNo", mobile);
            jsonObject.put("Address", address);
            jsonObject.put("EmailId", emailid);
            jsonObject.put("PanNo", panno);
            jsonObject.put("Adhar", aadhar);
            jsonObject.put("Gst", "0000");
            jsonObject.put("ParentID", parentId);
            jsonObject.put("Services", userServices);
            jsonObject.put("UserName", userName);
            jsonObject.put("DateOfBirth", dob);
            jsonObject.put("RechargePin", view.getPin());
            jsonObject.put("UserTypeID", view.getActivationType());

            // Any JSONException or encryption failure in this block is only printed, so nothing is
            // sent, no progress is shown and the caller gets no signal.
            jsonRequest = jsonObject.toString();
            encryptedPayload = aesCipher.encrypt(jsonRequest);
            logger.log("jsonrequest", jsonRequest);
            // An empty result from encrypt means no request is dispatched and no progress
            // indicator appears.
            if (!encryptedPayload.equals("")) {
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                // The dispatcher is given a reference to this presenter before the request is
                // sent.
                requestDispatcher.userActivationScreen = this;
                requestDispatcher.sendRequest(encryptedPayload, encrptedKeyData, "UserActivation");
                // The progress indicator is shown only after sendRequest has returned.
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        view.showProgress();
    }

    /**
     * A null email gives false. Otherwise the whole string must match Android's built-in email
     * pattern.
     */
    boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * The checks run in a fixed order: name, address, mobile, email, pin. The first one that fails
     * shows its own error and stops the rest.
     */
    public boolean validateFields() {
        // validate input fields
        if (view.getName().isEmpty()) {
            view.showNameError();
            return false;
        } else if (view.getAddress().isEmpty()) {
            view.showAddressError();
            return false;
        } else if (view.getMobile().isEmpty()) {
            view.showMobileError();
            return false;
        } else if (!isValidEmail(view.getEmail())) {
            view.showEmailError();
            return false;
        } else if (view.getPin().isEmpty()) {
            view.showPinError();
            return false;
        } else {
            return true;
        }
    }

    boolean isValidPan(String panNumber) {
        // The pattern needs exactly five uppercase letters, four digits and one uppercase letter.
        // matches() tests the whole string, so "ABCDE1234F" passes, while "abcde1234f" and any
        // string longer than ten characters fail.
        String regex = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(panNumber);
        boolean valid = matcher.matches();
        if (!valid) {
            view.showPanError();
        }
        return valid;
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void handleResponse(String bodyStr) {
        AesCipher aesCipher = new AesCipher();
        logger.log("bodyText : ", bodyStr);
        try {
            // A failed decrypt is caught and printed, and the view is not told anything.
            String decryptedBodyText = aesCipher.decrypt(bodyStr);
            logger.log("Decrypted body", decryptedBodyText);
            view.showSuccessMessage(decryptedBodyText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
