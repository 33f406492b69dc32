package in.rechargewallet.recharge.login;

public interface LoginPresenter {
    void showError(String message);

    void fetchLatestVersion();

    void showUpdateMessage(String message);

    void onError(String message);

    void login(String username, String password, String deviceId, String partnerName);

    void sendResetPassword();

    boolean isValidMobile(String number);
}
