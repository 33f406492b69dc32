/*
 * UserPresenter reports login and reset outcomes through separate methods, with onError shared by
 * both flows.
 */
package in.rechargewallet.recharge.network;

public interface UserCallback
{

    void onLoginSuccess(String body);

    void onResetSuccess(String body);

    void onLoginFailure(String body);

    void onResetFailure(String body);

    void onError(String error);

}
