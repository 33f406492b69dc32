/*
 * Contract for the login presenter. The view drives validateLogin, login, validateResetMobile and
 * requestPasswordReset; LoginActivity ignores the boolean from requestPasswordReset.
 */
package in.rechargewallet.recharge.login;

public interface LoginPresenter {
    void onLoginResponse(String message);

    void validateLogin();

    void onLoginFailureResponse(String message);

    void onError(String message);

    void login(String username, String password, String deviceId, String partnerName);

    void validateResetMobile();

    boolean requestPasswordReset(String number);
}
