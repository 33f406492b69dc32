/*
 * Signs in as each seeded role through AppDriver and checks what the main screen then shows and
 * does: tabs per role, the user name and balance in the header, the notification marquee, which
 * drawer items are visible and what they open, the back key with the drawer open, the logout
 * prompt, the help screen's call, mail and link actions, and the profile screen. Every test begins
 * with AppDriver.server(), which resets the StubServer's seed data and points the app at it, so no
 * test depends on another's changes. Replies arrive on other threads, so values loaded from the
 * server are checked with waitUntil rather than read once.
 */
package in.rechargewallet.recharge.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.HelpActivity;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.balanceTransfer.BalanceReverseActivity;
import in.rechargewallet.recharge.changePassword.ChangePasswordActivity;
import in.rechargewallet.recharge.complaint.AddComplaintActivity;
import in.rechargewallet.recharge.downlinelist.DownlineListActivity;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportActivity;
import in.rechargewallet.recharge.report.accStatement.AccountStatement;
import in.rechargewallet.recharge.report.balanceReport.BalanceReportActivity;
import in.rechargewallet.recharge.report.commissionStructure.ComissionStructure;
import in.rechargewallet.recharge.report.dayreport.DayReportActivity;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionActivity;
import in.rechargewallet.recharge.report.saleSummaryReport.SaleSummaryActivity;
import in.rechargewallet.recharge.report.searchMobile.SearchNoActivity;
import in.rechargewallet.recharge.stockRequest.StockRequestActivity;
import in.rechargewallet.recharge.userContent.UserProfile;
import in.rechargewallet.server.StubServer;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen after sign-in: tabs, balance, notifications, drawer, logout, help, profile (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Reads the label of each tab from its custom view, in tab order; a tab whose custom view is
     * not a TextView would fail the cast.
     */
    private static List<String> tabs(MainActivity main) {
        TabLayout tabLayout = main.findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            out.add(((TextView) tabLayout.getTabAt(i).getCustomView()).getText().toString());
        }
        return out;
    }

    private static Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRoleGetsItsTabsAndTheHeaderNamesTheUser() {
        // The returned server is not needed here, but the call still resets the seed data and sets
        // the app's URLs, which signIn relies on.
        AppDriver.server();
        MainActivity retailer = AppDriver.signIn("retailer", "retail123");
        assertEquals(Arrays.asList("Mobile", "DTH", "MoneyTx", "Bill Payment"), tabs(retailer));
        // The header joins the user id and name with a hyphen: seeded user 6 named retailer gives
        // 6-retailer.
        assertEquals("6-retailer", text(retailer, R.id.txtUserName));
        MainActivity distributor = AppDriver.signIn("distributor", "dist123");
        assertEquals(Arrays.asList("DashBoard", "Options Menu"), tabs(distributor));
        assertEquals("4-distributor", text(distributor, R.id.txtUserName));
        assertEquals(Arrays.asList("DashBoard", "Options Menu"), tabs(AppDriver.signIn("superdist", "super123")));
        assertEquals(Arrays.asList("Home"), tabs(AppDriver.signIn("apiuser", "api123")));
    }

    @Test
    public void theBalanceShowsInTheHeaderAfterRefreshAndOnTheHomeTab() {
        StubServer server = AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        // User 6 is the seeded retailer; the header must hold the balance exactly as
        // String.valueOf renders the double, for example 5000.0 rather than 5000.
        String balance = String.valueOf(server.balanceOf(6));
        AppDriver.waitUntil(() -> text(main, R.id.txtDashBal).equals(balance));
        ((TextView) main.findViewById(R.id.txtDashBal)).setText("");
        main.findViewById(R.id.btnAutoRefresh).performClick();
        // Advances the main looper's clock by two seconds so delayed work posted by the refresh
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.waitUntil(() -> text(main, R.id.txtDashBal).equals(balance));

        MainActivity api = AppDriver.signIn("apiuser", "api123");
        // The API user has only a Home tab, which shows user 9's balance after the rupee sign and
        // a space.
        AppDriver.waitUntil(() -> text(api, R.id.txtAccountBalance).equals("\u20B9 " + server.balanceOf(9)));
    }

    @Test
    public void theMarqueeShowsTheLatestNotification() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        AppDriver.waitUntil(() -> text(main, R.id.txtNotification).startsWith("Stock requests are processed"));
        // A TextView scrolls as a marquee only while selected, so the view must have been
        // selected.
        assertTrue(main.findViewById(R.id.txtNotification).isSelected());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndHideByRole() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        Menu menu = drawer(main);
        // These items must already be hidden for a retailer before anything is tapped.
        for (int id : new int[] {R.id.nav_downline, R.id.nav_complaintreport, R.id.nav_dash, R.id.nav_balancetransfer}) {
            assertFalse(menu.findItem(id).isVisible());
        }
        // Drawer ids mapped to the screens they must open; visible items missing from the map only
        // have to start some activity.
        Map<Integer, Class<?>> screens = new HashMap<>();
        screens.put(R.id.nav_dayreport, DayReportActivity.class);
        screens.put(R.id.nav_accStatement, AccountStatement.class);
        screens.put(R.id.nav_moneytransfer_report, MoneyTxReportActivity.class);
        screens.put(R.id.nav_searchnumber, SearchNoActivity.class);
        screens.put(R.id.nav_rechargereport, LastTransactionActivity.class);
        screens.put(R.id.nav_balancetransferreport, BalanceReportActivity.class);
        screens.put(R.id.nav_complaint, AddComplaintActivity.class);
        screens.put(R.id.nav_stockreq, StockRequestActivity.class);
        screens.put(R.id.nav_commi, ComissionStructure.class);
        screens.put(R.id.nav_sale, SaleSummaryActivity.class);
        screens.put(R.id.nav_changepass, ChangePasswordActivity.class);
        screens.put(R.id.nav_help, HelpActivity.class);
        screens.put(R.id.nav_userprofile, UserProfile.class);
        List<MenuItem> shown = new ArrayList<>();
        // Flattens the menu one level: an item with a submenu contributes its children, any other
        // item contributes itself.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            for (int j = 0; item.hasSubMenu() && j < item.getSubMenu().size(); j++) {
                shown.add(item.getSubMenu().getItem(j));
            }
            if (!item.hasSubMenu()) {
                shown.add(item);
            }
        }
        Set<Integer> opened = new HashSet<>();
        for (MenuItem item : shown) {
            // Hidden items cannot be tapped, and logout shows a confirmation dialog instead of
            // starting a screen.
            if (!item.isVisible() || item.getItemId() == R.id.nav_logout) {
                continue;
            }
            menu.performIdentifierAction(item.getItemId(), 0);
            // Peeks without consuming, so the class can be compared before waitOpened takes the
            // same intent off the queue.
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertNotNull(item.getTitle() + " opens nothing", next);
            if (screens.containsKey(item.getItemId())) {
                assertEquals(screens.get(item.getItemId()).getName(), next.getComponent().getClassName());
            }
            // Opening each screen consumes its intent, so the next tap's peek sees only that tap's
            // start.
            AppDriver.waitOpened(main, screenClass(next));
            opened.add(item.getItemId());
        }
        // Every mapped item must have been visible and opened, so a mapped item hidden for
        // retailers fails here.
        assertTrue(opened.containsAll(screens.keySet()));

        MainActivity distributor = AppDriver.signIn("distributor", "dist123");
        menu = drawer(distributor);
        for (int id : new int[] {R.id.nav_complaintreport, R.id.nav_searchnumber, R.id.nav_dayreport,
                R.id.nav_rechargereport, R.id.nav_dash, R.id.nav_moneytransfer_report, R.id.nav_balancetransfer}) {
            assertFalse(menu.findItem(id).isVisible());
        }
        // For a distributor the downline item is visible and opens the downline list.
        menu.performIdentifierAction(R.id.nav_downline, 0);
        AppDriver.waitOpened(distributor, DownlineListActivity.class);

        MainActivity superDistributor = AppDriver.signIn("superdist", "super123");
        menu = drawer(superDistributor);
        for (int id : new int[] {R.id.nav_searchnumber, R.id.nav_dayreport, R.id.nav_complaintreport,
                R.id.nav_rechargereport, R.id.nav_moneytransfer_report}) {
            assertFalse(menu.findItem(id).isVisible());
        }
        // The balance transfer item, hidden for retailers and distributors, is shown for a super
        // distributor and opens the balance reverse screen.
        assertTrue(menu.findItem(R.id.nav_balancetransfer).isVisible());
        menu.performIdentifierAction(R.id.nav_balancetransfer, 0);
        AppDriver.waitOpened(superDistributor, BalanceReverseActivity.class);
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is fully open at once.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // No toast and no finish show that back only closed the drawer.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutAsksThenEndsTheApp() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        main.findViewById(R.id.btnLogout).performClick();
        // The same prompt is reached from the header button here and from the drawer's logout item
        // below.
        assertTrue(AppDriver.waitDialogText("Are you sure to logout?").contains("Are you sure to logout?"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answering no dismisses the prompt and keeps the main screen running.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        drawer(main).performIdentifierAction(R.id.nav_logout, 0);
        AppDriver.waitDialogText("Are you sure to logout?");
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException that carries the status; checkPermission is
        // overridden to allow everything else, so installing this manager restricts nothing but
        // exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Confirming logout is expected to exit with status 0; reaching the next line means no
            // exit happened.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the earlier manager even when an assertion fails, so other tests run
            // without this one.
            System.setSecurityManager(previous);
        }
        // The activity must also have been finished before the exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpCallsWritesAndOpensTheLink() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        drawer(main).performIdentifierAction(R.id.nav_help, 0);
        HelpActivity help = AppDriver.waitOpened(main, HelpActivity.class);

        // Without CALL_PHONE the tap must not start a call but request that permission instead.
        help.findViewById(R.id.landlineNumber).performClick();
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(help).getNextStartedActivity().getAction()));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(help).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        help.findViewById(R.id.landlineNumber).performClick();
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02000000000", call.getDataString());
        help.findViewById(R.id.txtContactNumber).performClick();
        assertEquals("tel:9000000000", shadowOf(help).getNextStartedActivity().getDataString());

        help.findViewById(R.id.txtEmail).performClick();
        // The email tap starts a chooser; the send intent it wraps is read from EXTRA_INTENT.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The address is the mailto URI's scheme-specific part and must equal the address shown on
        // screen.
        assertEquals(text(help, R.id.txtEmail), mail.getData().getSchemeSpecificPart());

        help.findViewById(R.id.txtLink).performClick();
        Intent link = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(text(help, R.id.txtLink), link.getDataString());
    }

    @Test
    public void userProfileShowsTheSession() {
        StubServer server = AppDriver.server();
        MainActivity main = AppDriver.signIn("distributor", "dist123");
        drawer(main).performIdentifierAction(R.id.nav_userprofile, 0);
        UserProfile profile = AppDriver.waitOpened(main, UserProfile.class);
        // Name, mobile and role come from the signed-in distributor's session, while the balance
        // arrives from the server later.
        assertEquals("distributor", text(profile, R.id.txtUName));
        assertEquals("9800000004", text(profile, R.id.txtMobile));
        assertEquals("Distributor", text(profile, R.id.txtRole));
        AppDriver.waitUntil(() -> text(profile, R.id.txtBal).equals(String.valueOf(server.balanceOf(4))));
    }
}
