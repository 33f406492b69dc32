/*
 * Presenter shared by the password and pin screens: it validates form values read from the
 * PasswordView, builds an encrypted JSON request and hands it to RequestDispatcher. For passwords
 * the order is submitChange, then the view's confirmation prompt, then changePassword; the pin
 * screen validates on its own and calls changePin directly. onChangeResponse and onFailure decrypt
 * a reply before showing it, and onSuccess moves the view to login.
 */
package in.rechargewallet.recharge.changePassword;

import com.google.gson.Gson;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.network.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordPresenterImpl implements PasswordPresenter {
    PasswordView view;
    public PasswordPresenterImpl(PasswordView view) {
        this.view = view;
    }
    DebugLogger logger=new DebugLogger();
    /**
     * Checks run in order and return at the first problem: empty old, empty new, empty confirm,
     * then confirm differing from new. Only when all pass does the view show its confirmation
     * prompt; e.g. old "a", new "b", confirm "c" ends at the mismatch error.
     */
    @Override
    public void submitChange() {
        if (view.getOldPassword().isEmpty()) {
            view.showOldPasswordError();
            return;
        }
        else if (view.getNewPassword().isEmpty()) {
            view.showNewPasswordError();
            return;
        }
        else if (view.getConfirmPassword().isEmpty()) {
            view.showConfirmPasswordError();
            return;
        }
        else if(!view.getConfirmPassword().equals(view.getNewPassword())){
            view.showError("New Password And Confirm Password Should be Same");
            return;
        }
        else{
            view.showConfirmDialog();
        }


    }

    @Override
    public void onError(String error) {
        view.showError(error);
    }

    @Override
    public void changePassword() {
        // Each call builds a fresh key payload and cipher; the JSON body with OldPassword and
        // Password is encrypted as a whole.
        KeyDataEncryptor encryptor=new KeyDataEncryptor();
        String key=encryptor.buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("OldPassword", view.getOldPassword());
            object.put("Password", view.getNewPassword());
            String body = cipher.encrypt(object.toString());
            logger.log("encrypted String",body);
            // An empty encryption result means no request is sent.
            if(!body.equals("")){
                RequestDispatcher dispatcher=new RequestDispatcher();
                // The dispatcher gets this presenter through its changePasswordScreen field before
                // sending.
                dispatcher.changePasswordScreen=this;
                dispatcher.sendRequest(body,key,"ChangePassword");
            }

        } catch (JSONException e) {
            // Failures are only printed; the view gets no error.
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onChangeResponse(String body) {
        AesCipher cipher=new AesCipher();
        Gson gson = new Gson();
        String result="";
        try {
            // On success the decrypted text is shown as the result message; if decryption throws,
            // result is still empty and that is what showError receives.
            result=cipher.decrypt(body);
            view.showMessage(result);
        }
        catch (Exception E){
            view.showError(result);
        }
    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void onFailure(String response) {
        AesCipher cipher=new AesCipher();
        String result="";
        try {
            // Same decryption as onChangeResponse, but the text goes to showError whether
            // decryption succeeded or not.
            result=cipher.decrypt(response);
            logger.log("ChangePasswordFailureResponse",result);
            view.showError(result);
        }
        catch (Exception E){
            view.showError(result);
        }
    }

    @Override
    public void onSuccess() {
        view.navigateToLogin();
    }

    @Override
    public void requestPinReset(String mobileNumber) {
        KeyDataEncryptor encryptor=new KeyDataEncryptor();
        String key=encryptor.buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("MobileNumber", mobileNumber);
            String encrypted = cipher.encrypt(object.toString());
            logger.log("encrypted String",encrypted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void changePin() {
        KeyDataEncryptor encryptor=new KeyDataEncryptor();
        String key=encryptor.buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        JSONObject object = new JSONObject();
        try {
            // Same JSON keys as changePassword, with the pins as values; only the operation name
            // ChangePin differs, and the same changePasswordScreen field is set.
            object.put("OldPassword", view.getOldPassword());
            object.put("Password", view.getNewPassword());
            String body = cipher.encrypt(object.toString());
            logger.log("encrypted String",body);
            if(!body.equals("")){
                RequestDispatcher dispatcher=new RequestDispatcher();
                dispatcher.changePasswordScreen=this;
                dispatcher.sendRequest(body,key,"ChangePin");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
