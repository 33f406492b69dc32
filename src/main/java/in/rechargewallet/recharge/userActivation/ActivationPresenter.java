package in.rechargewallet.recharge.userActivation;

/**
 * Validates and sends the activation form. handleResponse receives the encrypted reply body.
 */
public interface ActivationPresenter {
    public void submitIfValid();
    public void showError(String error);
    public void registerUser(String name, String shopname, String mobile, String address, String emailid, String panno, String parentId, String userServices, String userName, String dob);
    public void hideProgress();
    public void handleResponse(String bodyStr);
}
