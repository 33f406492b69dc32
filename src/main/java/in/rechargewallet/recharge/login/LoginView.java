/*
 * Callbacks and input getters that a login presenter uses to talk to the screen, implemented by
 * LoginActivity. There the getters return trimmed field text, and getMobileNumber reads the reset
 * dialog's field.
 */
package in.rechargewallet.recharge.login;

import in.rechargewallet.recharge.model.LoginProfile;

import java.util.ArrayList;

public interface LoginView {
    void showError(String message);

    void onLoginSuccess(ArrayList<LoginProfile> profileObject);

    void showUpdateDialog(String message);

    void showUsernameError();

    void showErrorMessage(String message);

    String getUsername();

    void showPasswordError();

    String getPassword();

    String getMobileNumber();

    void onLoginSubmit();

    void showMobileError();

    void submitPasswordReset();
}
