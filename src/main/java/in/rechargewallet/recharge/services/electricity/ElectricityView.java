/*
 * Callbacks for a screen that shows messages, warnings, success, failure and errors and hides
 * progress.
 */
package in.rechargewallet.recharge.services.electricity;

public interface ElectricityView {

    void showMessage(String message);

    void showWarning(String message);

    void hideProgress();

    void showSuccess(String message);

    void showFailure(String message);

    void showError(String message);

}
