package in.rechargewallet.recharge;

import android.app.Activity;

import in.rechargewallet.recharge.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from its launcher as Android would from the
 * manifest and prints what each screen shows. With -Dstart.user and -Dstart.password it also
 * starts the server stand-in and signs in. Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        String user = System.getProperty("start.user", "");
        String password = System.getProperty("start.password", "");
        if (!user.isEmpty()) {
            System.out.println("Server stand-in at " + AppDriver.server().baseUrl());
        }
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show(splash);
        LoginActivity login = AppDriver.waitOpened(splash, LoginActivity.class);
        show(login);
        if (user.isEmpty()) {
            return;
        }
        show(AppDriver.signIn(user, password));
    }

    private static void show(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        System.out.print(AppDriver.texts(activity.getWindow().getDecorView()));
    }
}
