/*
 * Drives the account screens through Robolectric against the StubServer that AppDriver.server()
 * returns, which every test calls first. Each test then signs in, opens a screen from the drawer
 * or the options menu, types into its fields and clicks a button. Outcomes are read from a field's
 * inline error, the latest toast, or dialog text awaited with waitDialogText after confirm accepts
 * the confirmation prompt. Where a change must hold at the server, the test goes on to use it: it
 * signs in with a new password, reuses a changed PIN, or signs in as a newly added user with the
 * password the success dialog showed.
 */
package in.rechargewallet.recharge.wallet;

import static in.rechargewallet.recharge.AppDriver.signIn;
import static in.rechargewallet.recharge.AppDriver.waitDialogText;
import static in.rechargewallet.recharge.AppDriver.waitOpened;
import static in.rechargewallet.recharge.AppDriver.waitUntil;
import static in.rechargewallet.recharge.wallet.WalletDriver.confirm;
import static in.rechargewallet.recharge.AppDriver.fromDrawer;
import static in.rechargewallet.recharge.wallet.WalletDriver.fromOptionsMenu;
import static in.rechargewallet.recharge.wallet.WalletDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.changePassword.ChangePasswordActivity;
import in.rechargewallet.recharge.changePassword.ChangePinActivity;
import in.rechargewallet.recharge.complaint.AddComplaintActivity;
import in.rechargewallet.recharge.login.LoginActivity;
import in.rechargewallet.recharge.userActivation.UserActivationActivity;
import in.rechargewallet.server.StubServer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Change password and PIN, complaints and adding a user. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Fills the login form's user and password and clicks Sign In, then waits for MainActivity to
     * open from the given login screen; it is used where the test already stands on a
     * LoginActivity instead of going through signIn.
     */
    private static MainActivity signInOn(LoginActivity login, String user, String password) {
        type(login, R.id.editUserName, user);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.btnSignIn).performClick();
        return waitOpened(login, MainActivity.class);
    }

    /**
     * Shared by the password and PIN screens, which both use the editOldPassword, editNewPassword
     * and editConfirmPassword ids and a btnChange button; each call types into all three fields
     * before clicking.
     */
    private static void fillPasswords(Activity screen, String old, String fresh, String again) {
        type(screen, R.id.editOldPassword, old);
        type(screen, R.id.editNewPassword, fresh);
        type(screen, R.id.editConfirmPassword, again);
        screen.findViewById(R.id.btnChange).performClick();
    }

    /**
     * Returns the inline error set on the field; callers call toString() on it, so an unset error
     * throws a NullPointerException, which also fails the test.
     */
    private static CharSequence error(Activity screen, int field) {
        return ((TextView) screen.findViewById(field)).getError();
    }

    @Test
    public void changedPasswordSignsInFromTheLoginScreen() {
        AppDriver.server();
        // signIn returns the MainActivity, and fromDrawer opens the change password entry from its
        // navigation drawer and hands back the started screen.
        ChangePasswordActivity screen = fromDrawer(signIn("retailer", "retail123"),
                R.id.nav_changepass, ChangePasswordActivity.class);

        fillPasswords(screen, "retail123", "newpass9", "newpass9");
        confirm("Please confirm you want\nto change password");
        waitDialogText("Password changed successfully");
        // Dismissing the success dialog through btn_dialog is followed by the login screen, which
        // the next step waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();

        LoginActivity login = waitOpened(screen, LoginActivity.class);
        MainActivity main = signInOn(login, "retailer", "newpass9");
        // The header joins the member id and the username with a dash; the retailer is member 6,
        // as in the transfer tests.
        assertEquals("6-retailer", ((TextView) main.findViewById(R.id.txtUserName)).getText().toString());
    }

    @Test
    public void passwordScreenChecksItsFieldsAndShowsAWrongOldPassword() {
        AppDriver.server();
        ChangePasswordActivity screen = fromDrawer(signIn("retailer", "retail123"),
                R.id.nav_changepass, ChangePasswordActivity.class);

        // An empty old password and mismatched new passwords are refused without a confirm step,
        // while a wrong old password passes these checks and is refused only after confirmation.
        fillPasswords(screen, "", "newpass9", "newpass9");
        waitDialogText("Please enter old password");
        fillPasswords(screen, "retail123", "newpass9", "newpass8");
        waitDialogText("New Password And Confirm Password Should be Same");
        fillPasswords(screen, "wrong", "newpass9", "newpass9");
        // confirm gets only the start of the prompt here, where the first test passes it in full,
        // line break included.
        confirm("Please confirm you want");
        waitDialogText("Old password is wrong");
    }

    @Test
    public void changedPinHoldsAtTheServer() {
        AppDriver.server();
        ChangePinActivity screen = fromDrawer(signIn("distributor", "dist123"),
                R.id.nav_changepin, ChangePinActivity.class);

        fillPasswords(screen, "", "4321", "4321");
        // The PIN screen reports an empty old PIN as an inline error on the field, not as a
        // dialog.
        assertEquals("Please enter Old Pin", error(screen, R.id.editOldPassword).toString());

        fillPasswords(screen, "1234", "4321", "4321");
        waitDialogText("PIN changed successfully");
        // After success the new PIN field reads empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.editNewPassword)).getText().toString());

        // The old PIN no longer matches what the server holds; the new one does.
        fillPasswords(screen, "1234", "5678", "5678");
        // The 4321 set in the step before is the old PIN here, so only the second attempt
        // succeeds.
        waitDialogText("Old PIN is wrong");
        fillPasswords(screen, "4321", "5678", "5678");
        waitDialogText("PIN changed successfully");
    }

    @Test
    public void retailerRaisesAPrepaidComplaint() {
        AppDriver.server();
        AddComplaintActivity screen = fromDrawer(signIn("retailer", "retail123"),
                R.id.nav_complaint, AddComplaintActivity.class);

        ((Spinner) screen.findViewById(R.id.spType)).setSelection(1);
        // Picking a subject fills the operator spinner; waiting for more than one entry lets
        // setSelection(1) pick an entry beyond the first.
        waitUntil(() -> ((Spinner) screen.findViewById(R.id.spOperator)).getCount() > 1);
        type(screen, R.id.editMobileNo, "9876543210");
        ((Spinner) screen.findViewById(R.id.spOperator)).setSelection(1);
        type(screen, R.id.editAmount, "199");
        type(screen, R.id.editDesc, "Talk time not credited");
        screen.findViewById(R.id.btnSubmit).performClick();
        confirm("Are you sure to raise this");

        String shown = waitDialogText("Complaint registered successfully");
        // The success dialog must carry complaint number 2, and the description field must be
        // emptied afterwards.
        assertTrue(shown, shown.contains("Complaint No: 2"));
        assertEquals("", ((TextView) screen.findViewById(R.id.editDesc)).getText().toString());
    }

    @Test
    public void complaintFormNamesWhatIsMissing() {
        AppDriver.server();
        AddComplaintActivity screen = fromDrawer(signIn("retailer", "retail123"),
                R.id.nav_complaint, AddComplaintActivity.class);

        screen.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no subject chosen is refused with a toast, not a field error.
        assertEquals("Please select the subject", ShadowToast.getTextOfLatestToast());

        ((Spinner) screen.findViewById(R.id.spType)).setSelection(1);
        waitUntil(() -> ((Spinner) screen.findViewById(R.id.spOperator)).getCount() > 1);
        type(screen, R.id.editMobileNo, "9876543210");
        screen.findViewById(R.id.btnSubmit).performClick();
        // With subject and mobile set but the operator spinner still on its first entry, the
        // refusal names the operator.
        assertEquals("Please select the operator", ShadowToast.getTextOfLatestToast());

        ((Spinner) screen.findViewById(R.id.spType)).setSelection(4);
        // Subject index 4 hides the complaint details layout; the refusal then comes as an inline
        // error on editDesc.
        waitUntil(() -> screen.findViewById(R.id.LayComplaintDetails).getVisibility() != View.VISIBLE);
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Remark", error(screen, R.id.editDesc).toString());
    }

    @Test
    public void distributorAddsAUserWhoCanSignIn() {
        // The StubServer handle is kept to read the new user's balance and the last SMS it
        // recorded.
        StubServer server = AppDriver.server();
        UserActivationActivity screen = fromOptionsMenu(signIn("distributor", "dist123"),
                R.id.btnAddUser, UserActivationActivity.class);

        type(screen, R.id.editName, "sunilshop");
        type(screen, R.id.editAddress, "Nashik");
        type(screen, R.id.editMobileNo, "9811112222");
        type(screen, R.id.editEmail, "sunil@shop.example");
        type(screen, R.id.editPanNumber, "ABCDE1234F");
        // Date of birth is typed as separate day, month and year fields.
        type(screen, R.id.dateEdit, "07");
        type(screen, R.id.editMonth, "03");
        type(screen, R.id.editYear, "1990");
        type(screen, R.id.editPin, "4826");
        screen.findViewById(R.id.btnSubmit).performClick();
        confirm("Name: sunilshop\nAddress: Nashik\nMobile No: 9811112222");

        String shown = waitDialogText("User activated successfully");
        // The success dialog carries the new user's numeric id and generated password, with line
        // breaks between them that [\s\S]* lets the match span; group 1 is the id and group 2 the
        // password.
        Matcher m = Pattern.compile("User ID: (\\d+)[\\s\\S]*Password: (\\S+)").matcher(shown);
        assertTrue(shown, m.find());
        // A new user starts with a zero balance, and the last SMS must end with the PIN typed
        // above.
        assertEquals(0, server.balanceOf(Integer.parseInt(m.group(1))), 0.001);
        assertTrue(server.lastSms(), server.lastSms().endsWith("PIN 4826"));

        // The next user, left without a date of birth, is sent none.
        type(screen, R.id.editName, "ravishop");
        type(screen, R.id.editAddress, "Pune");
        type(screen, R.id.editMobileNo, "9811113333");
        type(screen, R.id.editEmail, "ravi@shop.example");
        type(screen, R.id.editPanNumber, "ABCDE1234F");
        type(screen, R.id.editPin, "5937");
        screen.findViewById(R.id.btnSubmit).performClick();
        confirm("Name: ravishop");
        // Robolectric's ShadowLog keeps log lines by tag; the last line under jsonrequest must
        // carry DateOfBirth as an empty string, since no date fields were typed for this user.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("jsonrequest");
        assertTrue(sent.get(sent.size() - 1).msg.contains("\"DateOfBirth\":\"\""));

        // Signing in with the password parsed from the dialog shows the account exists at the
        // server, and the header pairs the parsed id with the username.
        MainActivity main = signIn("sunilshop", m.group(2));
        assertEquals(m.group(1) + "-sunilshop", ((TextView) main.findViewById(R.id.txtUserName)).getText().toString());
    }

    @Test
    public void userFormRefusesABadEmailOrPan() {
        AppDriver.server();
        UserActivationActivity screen = fromOptionsMenu(signIn("distributor", "dist123"),
                R.id.btnAddUser, UserActivationActivity.class);

        type(screen, R.id.editName, "sunilshop");
        type(screen, R.id.editAddress, "Nashik");
        type(screen, R.id.editMobileNo, "9811112222");
        type(screen, R.id.editEmail, "sunil.shop");
        type(screen, R.id.editPanNumber, "ABCDE1234F");
        screen.findViewById(R.id.btnSubmit).performClick();
        // An email without an @ is flagged while the PIN is also empty, so email is checked before
        // PIN.
        assertEquals("Please enter email ID", error(screen, R.id.editEmail).toString());

        type(screen, R.id.editEmail, "sunil@shop.example");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter PIN", error(screen, R.id.editPin).toString());
        type(screen, R.id.editPin, "4826");
        // A lower-case PAN is refused where the upper-case ABCDE1234F passed, so the PAN check is
        // case sensitive.
        type(screen, R.id.editPanNumber, "abcde1234f");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter pan number", error(screen, R.id.editPanNumber).toString());
    }
}
