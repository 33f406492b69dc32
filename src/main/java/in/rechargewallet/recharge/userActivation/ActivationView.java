package in.rechargewallet.recharge.userActivation;

/**
 * The activation form as the presenter sees it: field getters, per-field errors, confirmation,
 * progress and result messages.
 */
public interface ActivationView {
    public String getAadhaarNumber();
    public void showMessage(String message);
    public void showNameError();
    public void showSuccessMessage(String message);
    public void showAddressError();
    public void showMobileError();
    public void showEmailError();
    public void showPanError();
    public void showPinError();
    public String getEmail();
    public String getActivationType();
    public String getPan();
    public String getName();
    public String getAddress();
    public String getMobile();
    public String getPin();
    public void showConfirmDialog();
    public void showProgress();
    public void hideProgress();
}
