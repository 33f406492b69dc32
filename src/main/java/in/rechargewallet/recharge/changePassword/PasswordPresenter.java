/*
 * Actions a password or pin screen hands to its presenter, from form submission and confirmed
 * requests to handling server replies.
 */
package in.rechargewallet.recharge.changePassword;

public interface PasswordPresenter {
    public void submitChange();
    public void onError(String error);
    public void changePassword();
    public void onChangeResponse(String response);
    public void showProgress();
    public void onFailure(String failureResponse);
    public void onSuccess();
    public void requestPinReset(String phoneNo);
    public void changePin();
}
