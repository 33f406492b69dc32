/*
 * Starts the launcher activity as Android would and checks that it goes on to open the login
 * screen. The login screen's user name, password and sign-in views must all exist.
 */
package in.rechargewallet.recharge;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import in.rechargewallet.recharge.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheLoginScreen() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash screen starts the login screen by itself; waitOpened runs the main looper
        // until that start is recorded.
        LoginActivity login = AppDriver.waitOpened(splash, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.editUserName));
        assertNotNull(login.findViewById(R.id.editPassword));
        assertNotNull(login.findViewById(R.id.btnSignIn));
    }
}
