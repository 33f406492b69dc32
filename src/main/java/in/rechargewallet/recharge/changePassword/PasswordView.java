/*
 * Contract a change-password or change-pin screen fulfils for its presenter: supplying the three
 * entered values and showing errors, progress, messages, confirmation and login navigation.
 */
package in.rechargewallet.recharge.changePassword;

public interface PasswordView {
    public void showError(String error);
    public void showMessage(String message);
    void showOldPasswordError();
    public String getOldPassword();
    public String getNewPassword();
    public String getConfirmPassword();
    public void showProgress();
    public void navigateToLogin();
    public void showNewPasswordError();
    public void showConfirmPasswordError();
    public void showConfirmDialog();
}
