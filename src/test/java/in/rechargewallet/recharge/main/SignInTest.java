/*
 * Drives the login screen against the StubServer: a seeded user's sign-in fills UserSession, wrong
 * or empty input is refused, Remember me keeps only the user name, server errors on sign-in and
 * password reset show the connection message, forgot password shows the server's answers, and a
 * minimum app version above the app's own brings up the update prompt. Each test resets the server
 * with AppDriver.server() before building a login screen. Replies come on other threads, so
 * results are awaited with AppDriver.waitDialogText or waitOpened.
 */
package in.rechargewallet.recharge.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.login.LoginActivity;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.Urls;
import in.rechargewallet.recharge.userContent.UserSession;
import in.rechargewallet.recharge.widget.LoadingDialog;
import in.rechargewallet.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in, its errors, Remember me, forgot password and the update prompt (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Fills both fields without pressing sign-in.
     */
    private static void type(LoginActivity login, String user, String password) {
        ((TextView) login.findViewById(R.id.editUserName)).setText(user);
        ((TextView) login.findViewById(R.id.editPassword)).setText(password);
    }

    @Test
    public void seededUserSignsIn() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        // The session holds the seeded retailer: user 6, whose parent is user 4, the distributor.
        assertEquals(6, UserSession.userId);
        assertEquals(4, UserSession.parentId);
        assertEquals("retailer", UserSession.userName);
        assertEquals("Retailer", UserSession.userType);
        assertEquals("distributor", UserSession.parentName);
        // Only the token's presence is checked, not its value.
        assertTrue(UserSession.token != null && !UserSession.token.isEmpty());
        assertEquals("6-retailer", ((TextView) main.findViewById(R.id.txtUserName)).getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        AppDriver.server();
        LoginActivity login = AppDriver.loginScreen();
        type(login, "retailer", "wrong");
        login.findViewById(R.id.btnSignIn).performClick();
        AppDriver.waitDialogText(Messages.invalidCredentialsMessage);
        // A refused sign-in starts no activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // Clears the recorded dialogs so the last assertion sees only dialogs shown for the empty
        // fields.
        ShadowDialog.reset();
        type(login, "", "retail123");
        login.findViewById(R.id.btnSignIn).performClick();
        // An empty field is flagged with an EditText error on the form and, as the last check
        // shows, without any dialog.
        assertEquals("Please enter Username", ((EditText) login.findViewById(R.id.editUserName)).getError().toString());
        type(login, "retailer", "");
        login.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Please enter Password", ((EditText) login.findViewById(R.id.editPassword)).getError().toString());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rememberMeFillsTheUserNameAndKeepsNoPassword() {
        AppDriver.server();
        LoginActivity login = AppDriver.loginScreen();
        type(login, "distributor", "dist123");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btnSignIn).performClick();
        AppDriver.waitOpened(login, MainActivity.class);
        // The saved preferences may hold the user name but no value equal to the password.
        assertFalse(login.getSharedPreferences("loginPrefs", 0).getAll().containsValue("dist123"));

        // A new login screen reads those preferences: user name filled, password empty, box still
        // ticked.
        LoginActivity next = AppDriver.loginScreen();
        assertEquals("distributor", ((TextView) next.findViewById(R.id.editUserName)).getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.editPassword)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void serverErrorOnSignInOrResetIsShown() {
        StubServer server = AppDriver.server();
        // Both endpoints answer HTTP 500 with an empty body.
        server.answer("LoginUser.asmx/SelectUser", 500, "");
        server.answer("ForgotPassword.asmx/ResetPassword", 500, "");
        LoginActivity login = AppDriver.loginScreen();
        type(login, "retailer", "retail123");
        login.findViewById(R.id.btnSignIn).performClick();
        AppDriver.waitDialogText(Messages.checkConnectionMessage);
        // The loading dialog must be closed once the error is shown, not left open behind it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }

        // Dismisses the error so the next getLatestDialog returns the forgot password form.
        ShadowDialog.getLatestDialog().dismiss();
        login.findViewById(R.id.txtForgotPass).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.editMobileNo)).setText("9800000006");
        form.findViewById(R.id.btn_forget).performClick();
        AppDriver.waitDialogText(Messages.checkConnectionMessage);
    }

    @Test
    public void forgotPasswordShowsTheServersReply() {
        StubServer server = AppDriver.server();
        LoginActivity login = AppDriver.loginScreen();
        login.findViewById(R.id.txtForgotPass).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.editMobileNo)).setText("98000");
        form.findViewById(R.id.btn_forget).performClick();
        AppDriver.waitDialogText("Please enter valid mobile number");
        // Closing the message leaves the form dialog open, so the same form is reused with a valid
        // number.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        ((EditText) form.findViewById(R.id.editMobileNo)).setText("9800000006");
        form.findViewById(R.id.btn_forget).performClick();
        AppDriver.waitDialogText("Your new password has been sent to your registered mobile number");
        // The reset sends an SMS, which the StubServer records together with the number.
        assertTrue(server.smsLog().toString().contains("9800000006"));

        login.findViewById(R.id.txtForgotPass).performClick();
        form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.editMobileNo)).setText("9111111111");
        form.findViewById(R.id.btn_forget).performClick();
        AppDriver.waitDialogText("Mobile number 9111111111 is not registered");
    }

    @Test
    public void tooOldAVersionGetsTheUpdatePrompt() {
        StubServer server = AppDriver.server();
        // A minimum of 2.0, above the app's own version, makes sign-in demand an update instead of
        // opening the main screen.
        server.setMinimumAppVersion("2.0");
        LoginActivity login = AppDriver.loginScreen();
        type(login, "retailer", "retail123");
        login.findViewById(R.id.btnSignIn).performClick();
        AppDriver.waitDialogText("Please update android version");
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's button reads Update and opens the store page through a view intent.
        assertEquals("Update", ((TextView) prompt.findViewById(R.id.btn_dialog)).getText().toString());
        prompt.findViewById(R.id.btn_dialog).performClick();
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Urls.playStoreUrl, store.getDataString());
    }
}
