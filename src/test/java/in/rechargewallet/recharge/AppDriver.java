package in.rechargewallet.recharge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import in.rechargewallet.recharge.login.LoginActivity;
import in.rechargewallet.recharge.userContent.Urls;
import in.rechargewallet.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

/** Drives the app as a person would, against the server stand-in on this machine. */
public final class AppDriver {
    static {
        // Retrofit posts its callbacks to the main looper only on Android's VM, as the app expects.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private AppDriver() {
    }

    /** The server stand-in with its seed data, and the app pointed at it. */
    public static StubServer server() {
        StubServer server = StubServer.shared();
        server.reset();
        Urls.baseUrl = server.baseUrl();
        Urls.billingUrl = server.billingUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Opens the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity's next started activity of that type and opens it. */
    public static <T extends Activity> T waitOpened(Activity from, Class<T> type) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return opened(from, type);
    }

    /** Taps a drawer item and opens the screen it starts. */
    public static <T extends Activity> T fromDrawer(MainActivity main, int item, Class<T> type) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return waitOpened(main, type);
    }

    /** Shows and focuses the view's window, as on a device (Robolectric reports it hidden), so drop-downs open. */
    public static void onScreen(View view) {
        ViewRootImpl window = view.getRootView().getViewRootImpl();
        window.dispatchAppVisibility(true);
        waitUntil(() -> view.getWindowVisibility() == View.VISIBLE);
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
    }

    public static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Signs in through the login screen and opens the main screen it starts. */
    public static MainActivity signIn(String user, String password) {
        LoginActivity login = loginScreen();
        ((TextView) login.findViewById(R.id.editUserName)).setText(user);
        ((TextView) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        return waitOpened(login, MainActivity.class);
    }

    /** Waits for a dialog that shows the given text and returns all its texts. */
    public static String waitDialogText(String part) {
        final String[] text = new String[1];
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            text[0] = dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
            return text[0].contains(part);
        });
        return text[0];
    }

    /** Every visible text under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
