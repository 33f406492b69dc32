/*
 * Sends every ElectricityView callback to the same plain display. Success, failure, error, warning
 * and plain messages all open one info dialog, so the screen shows them alike, and hideProgress
 * closes the progress indicator the caller handed in.
 */
package in.rechargewallet.recharge.dashBoard;

import android.content.Context;

import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.services.electricity.ElectricityView;
import in.rechargewallet.recharge.messages.DialogHelper;

/**
 * The RechargeApiClient loader of today's success, pending and failed recharge screens: hides the
 * screen's progress and shows each message in the app's info dialog.
 */
public class DialogLoader implements ElectricityView {

    private final ProgressHelper progress;
    private final DialogHelper messenger;

    /**
     * The progress helper belongs to the calling screen, so hideProgress closes the indicator that
     * screen showed. The dialog helper is built here on the same context.
     */
    public DialogLoader(Context context, ProgressHelper progress) {
        this.progress = progress;
        this.messenger = new DialogHelper(context);
    }

    @Override
    public void showMessage(String message) {
        messenger.showInfoDialog(message);
    }

    @Override
    public void showWarning(String message) {
        messenger.showInfoDialog(message);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showSuccess(String message) {
        messenger.showInfoDialog(message);
    }

    @Override
    public void showFailure(String message) {
        messenger.showInfoDialog(message);
    }

    @Override
    public void showError(String message) {
        messenger.showInfoDialog(message);
    }
}
