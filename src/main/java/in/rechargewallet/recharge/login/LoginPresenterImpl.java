/*
 * Drives the login and password-reset screens: it checks the fields the view supplies, builds a
 * JSON request, encrypts it with AesCipher and hands it to a UserPresenter, registering itself as
 * that presenter's listener. Replies come back through the UserCallback methods; the response
 * handlers decrypt the body and either turn it into LoginProfile objects for the view or show a
 * message. validateLogin and validateResetMobile only check input and tell the view to submit,
 * while the requests themselves are sent from login and requestPasswordReset. Decryption, JSON and
 * parse failures are caught inside each of these methods, so none propagates to the caller.
 */
package in.rechargewallet.recharge.login;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.LoginProfile;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.network.UserCallback;
import in.rechargewallet.recharge.network.UserPresenter;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements UserCallback, LoginPresenter {
    /**
     * Filled by validateLogin from the view; login takes its credentials as parameters and does
     * not read these fields.
     */
    String username,password;
    DebugLogger logger = new DebugLogger();
    LoginView view;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }



    /**
     * Routes reset-failure text to view.showErrorMessage, a different view method from the
     * showError used by onError and onResetSuccess.
     */
    private void showForgotError(String message) {
        view.showErrorMessage(message);
    }

    @Override
    public void validateLogin() {
        // Both fields are read before any check, so the stored values reflect the latest input
        // even when validation stops early.
        username = view.getUsername();
        password = view.getPassword();
        // Checks stop at the first empty field, so only one error shows at a time; a value of only
        // spaces such as " " is not empty and passes.
        if(username.isEmpty()) {
            view.showUsernameError();
            return;
        }
        if(password.isEmpty()) {
            view.showPasswordError();
            return;
        }
        // Only signals the view to submit; no request is sent here.
        view.onLoginSubmit();

    }


    @Override
    public void onError(String message) {
        view.showError(message);
    }

    /**
     * The request combines the caller's credentials and user type with the push token and app
     * version held statically in UserSession.
     */
    @Override
    public void login(String userName, String password, String ipAddress,
                      String userType) {
        String encryptionString;
        AesCipher cipher = new AesCipher();

        JSONObject root = new JSONObject();
        try {
            root.put("UserName", userName);
            root.put("Password", password);
            root.put("IpAddress", ipAddress);
            root.put("UserType", userType);
            root.put("AndroidToken", UserSession.androidToken);
            root.put("AndroidVersion", UserSession.versionName);
            String jsonString = root.toString();
            // The whole JSON object is encrypted as one string; if the result is empty nothing is
            // sent, no UserPresenter exists and so no callback reaches the view.
            encryptionString = cipher.encrypt(jsonString);
            logger.log("encrypted String", encryptionString);
            if (!(encryptionString.equals(""))) {
                UserPresenter presenter = new UserPresenter();
                // Registers this object as the UserPresenter's listener before the request starts.
                presenter.listener = this;
                presenter.loginUser(encryptionString, "");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the parsed list straight to the view, null included.
     */
    public void deliverLoginItems(ArrayList<LoginProfile> list) {

        view.onLoginSuccess(list);
    }

    @Override
    public void validateResetMobile() {

        // Same pattern as validateLogin: an empty number shows the mobile error, otherwise the
        // view is told to submit.
        String mn = view.getMobileNumber();
        if(mn.isEmpty()) {
            view.showMobileError();
            return;
        }
        view.submitPasswordReset();

    }

    /**
     * Sends the encrypted {"MobileNo": number} request and returns false on every path, so the
     * return value carries no outcome.
     */
    @Override
    public boolean requestPasswordReset(String number) {
        String encryptionString;
        AesCipher cipher = new AesCipher();
        String jsonString="";
        JSONObject root = new JSONObject();
        try {

            root.put("MobileNo", number);
            jsonString = root.toString();
            Log.i("MobileNo", jsonString);
            encryptionString = cipher.encrypt(jsonString);

            logger.log("encrypted String", encryptionString);

                // Unlike login, this also guards against a null cipher result before sending.
                if(encryptionString!=null && !(encryptionString.equals(""))){

                    UserPresenter presenter = new UserPresenter();
                    presenter.listener = this;
                    presenter.resetPassword(encryptionString);
                }

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {

        }
      return false;
    }

    /**
     * Decrypts the body and parses it as a JSON array of LoginProfile. Gson returns null for an
     * empty body, and that null still reaches the view. Decrypt or parse errors are dropped
     * silently.
     */
    @Override
    public void onLoginResponse(String response) {
        String decryptionString = null;
        AesCipher cipher = new AesCipher();


        try {

            // Decrypting comes first; if it throws, the log, the parse and the delivery to the
            // view are all skipped.
            decryptionString = cipher.decrypt(response);

            Gson gson = new Gson();
            logger.log("Decrypted body", decryptionString);

            // The anonymous TypeToken subclass keeps the generic ArrayList<LoginProfile> type at
            // runtime, so Gson builds LoginProfile elements instead of maps.
            ArrayList<LoginProfile> loginResModel = gson.fromJson(decryptionString,
                    new TypeToken<ArrayList<LoginProfile>>() {
                    }.getType());
            deliverLoginItems(loginResModel);


        } catch (Exception e) {

        }

    }

    /**
     * Failure text is matched by substring: a body containing "Please update android version"
     * opens the update dialog with the full decrypted text; any other body shows the fixed
     * invalid-credentials message, dropping the server's wording.
     */
    @Override
    public void onLoginFailureResponse(String response) {
        String decryptionString;
        AesCipher cipher = new AesCipher();
        try {

            decryptionString = cipher.decrypt(response);
            logger.log("LoginFailureResponse", decryptionString);
            if (decryptionString.contains("Please update android version")) {
                view.showUpdateDialog(decryptionString);
                return;
            }
            else {
                onError(Messages.invalidCredentialsMessage);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Same handling as onLoginResponse.
     */
    @Override
    public void onLoginSuccess(String response) {

        String decryptionString;
        AesCipher cipher = new AesCipher();
        try {

            decryptionString = cipher.decrypt(response);

            Gson gson = new Gson();
            logger.log("getLoginResponse", decryptionString);

            ArrayList<LoginProfile> loginResModel = gson.fromJson(decryptionString,
                    new TypeToken<ArrayList<LoginProfile>>() {
                    }.getType());
            deliverLoginItems(loginResModel);


        } catch (Exception e) {

        }

    }

    /**
     * Identical in behaviour to onLoginFailureResponse.
     */
    @Override
    public void onLoginFailure(String response) {
        String decryptionString;
        AesCipher cipher = new AesCipher();


        try {

            decryptionString = cipher.decrypt(response);
            logger.log("LoginFailureResponse", decryptionString);
            if (decryptionString.contains("Please update android version")) {
                view.showUpdateDialog(decryptionString);
                return;
            }
            else {
                onError(Messages.invalidCredentialsMessage);
            }

        } catch (Exception e) {

        }
    }

    /**
     * The decrypted server text is shown as-is through showError, the same view method used for
     * login errors.
     */
    @Override
    public void onResetSuccess(String response) {
        String decryptionString;
        AesCipher cipher = new AesCipher();
        try {

            decryptionString = cipher.decrypt(response);

            logger.log("forgotPasswordResponseDe", decryptionString);
            view.showError(decryptionString);
        } catch (Exception e) {

        }


    }

    /**
     * A decrypt exception here leaves the view with no message at all.
     */
    @Override
    public void onResetFailure(String response) {
        String decryptionString;
        AesCipher cipher = new AesCipher();
        try {

            decryptionString = cipher.decrypt(response);

            logger.log("ForgotFailureResponse", decryptionString);
            showForgotError(decryptionString);
        } catch (Exception e) {

        }
    }


}
