package in.rechargewallet.recharge.wallet;

import static in.rechargewallet.recharge.AppDriver.onScreen;
import static in.rechargewallet.recharge.AppDriver.waitDialogText;
import static in.rechargewallet.recharge.AppDriver.waitOpened;
import static in.rechargewallet.recharge.AppDriver.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;

import org.robolectric.shadows.ShadowDialog;

/** How a person reaches and works the wallet screens (the tests of this package share it). */
final class WalletDriver {
    private WalletDriver() {
    }

    /** The Options Menu tab of a distributor's main screen, then one of its buttons. */
    static <T extends Activity> T fromOptionsMenu(MainActivity main, int button, Class<T> screen) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        waitUntil(() -> main.findViewById(button) != null);
        main.findViewById(button).performClick();
        return waitOpened(main, screen);
    }

    /** Types into the member field and picks the first suggestion, as a person would. */
    static void pickMember(AutoCompleteTextView field, String typed) {
        waitUntil(() -> field.getAdapter() != null);
        onScreen(field);
        field.requestFocus();
        field.setText(typed);
        waitUntil(field::isPopupShowing);
        field.setListSelection(0);
        field.performCompletion();
    }

    /** Presses the Yes/OK button of the dialog on top (the confirm dialogs). */
    static void confirm(String text) {
        waitDialogText(text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog).performClick();
    }

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }
}
