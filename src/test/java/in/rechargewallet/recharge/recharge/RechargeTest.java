/*
 * Tests the recharge forms end to end against the stub server: each test starts the server, signs
 * in, finds the shown form page and fills operator, number, amount and PIN. The recharge path then
 * goes through fixed steps: fill, then recharge, which clicks through the confirmation and waits
 * for the reply dialog, then ok to close that dialog before anything else. The server's balance
 * before and after is compared with the amount less the operator's cashback, and the header and
 * recent list are polled until they reload. Other tests cover the form checks, saved-number
 * suggestions, status colours of past transactions, complaints, and picking a number through a
 * fake contacts provider.
 */
package in.rechargewallet.recharge.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.fragments.HomeFragment;
import in.rechargewallet.recharge.model.SuggestionItem;
import in.rechargewallet.recharge.operator.fragment.DthFragment;
import in.rechargewallet.recharge.operator.fragment.PostpaidFragment;
import in.rechargewallet.recharge.operator.fragment.PrepaidFragment;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.server.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Prepaid, postpaid and DTH recharge from the Retailer's tabs, their checks, history and recent list (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Depth-first search of the fragment tree, returning the first fragment of the type that has a
     * view and a true user-visible hint, which for pager pages marks the one shown. Only added
     * fragments are descended into.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        // null means nothing matched yet, which page treats as not ready and keeps polling.
        return null;
    }

    /** The shown page of that type under the main screen's tabs. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Tabs and pagers attach their fragments after a click, so the page is polled for. The
        // lambda can only return a boolean, so the hit is kept in found.
        AppDriver.waitUntil(() -> {
            found.clear();
            T f = find(main.getSupportFragmentManager(), type);
            // ArrayList.add always returns true, so the condition holds exactly when a page was
            // found.
            return f != null && found.add(f);
        });
        return found.get(0);
    }

    static <V extends View> V view(Fragment page, int id) {
        // Throws a NullPointerException if the page has no view; page only returns fragments that
        // have one.
        return page.getView().findViewById(id);
    }

    /**
     * operator is a spinner position, not an id; the callers' comments name the operator each
     * position shows.
     */
    static void fill(Fragment page, int operator, String number, String amount) {
        ((Spinner) view(page, R.id.spOperator)).setSelection(operator);
        ((EditText) view(page, R.id.editNumber)).setText(number);
        ((EditText) view(page, R.id.editAmonut)).setText(amount);
        ((EditText) view(page, R.id.editPin)).setText("1234"); // the seeded PIN
    }

    /** Recharge, confirm, and return the result dialog's text (the dialog stays open). */
    static String recharge(Fragment page, String expected) {
        // The confirmation dialog is recognised by this text, built from what the fields hold now,
        // so fill must run before recharge.
        String confirm = "Number: " + ((EditText) view(page, R.id.editNumber)).getText()
                + "\nAmount: " + ((EditText) view(page, R.id.editAmonut)).getText();
        view(page, R.id.btnRecharge).performClick();
        AppDriver.waitDialogText(confirm);
        // The confirmation's btn_dialog goes ahead with the recharge; the server's reply then
        // opens a new dialog, which is matched against expected.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        return AppDriver.waitDialogText(expected);
    }

    static void ok() {
        // Clicks btn_dialog on whichever dialog opened last; if no dialog was ever shown,
        // getLatestDialog gives null and this fails.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    /** Each row of the list as its texts, laid out as a person would see it. */
    static List<String> rows(RecyclerView list) {
        // A RecyclerView creates no child rows until it is measured and laid out, so it is forced
        // to a fixed 1080 by 4000 pixel size first. Rows that fall past 4000 pixels are not
        // created and so are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(AppDriver.texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The first row of the form's recent transactions, or "". */
    static String firstRow(Fragment page) {
        List<String> rows = rows(view(page, R.id.listViewInPrepaid));
        // An empty list gives "", so callers polling with contains simply keep waiting.
        return rows.isEmpty() ? "" : rows.get(0);
    }

    static String header(MainActivity main) {
        // Callers compare this against String.valueOf of a double, so the header must show the
        // balance in exactly that form.
        return ((TextView) main.findViewById(R.id.txtDashBal)).getText().toString();
    }

    @Test
    public void prepaidRechargeTakesTheAmountAndReloadsBalanceAndList() {
        StubServer server = AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        PrepaidFragment prepaid = page(main, PrepaidFragment.class);
        // Read from the stub server rather than the screen, so the check does not depend on the
        // header reloading.
        double before = server.balanceOf(6);
        fill(prepaid, 2, "9876500001", "100"); // AIRTEL
        String reply = recharge(prepaid, "Recharge Successful");
        assertTrue(reply, reply.contains("Number: 9876500001") && reply.contains("Operator: AIRTEL"));
        // For example, 100 spent with 2.5 back leaves the balance 97.5 lower.
        double after = before - 100 + 2.5; // AIRTEL gives 2.5 % back
        assertEquals(after, server.balanceOf(6), 0.001);
        ok();
        // The header reloads on its own schedule, so it is polled until it shows the exact new
        // value.
        AppDriver.waitUntil(() -> header(main).equals(String.valueOf(after)));
        AppDriver.waitUntil(() -> firstRow(prepaid).contains("9876500001"));
        assertTrue(firstRow(prepaid).contains("SUCCESS"));
    }

    @Test
    public void postpaidBillFromTheMobileTabsSecondPage() {
        StubServer server = AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        double before = server.balanceOf(6);
        ((TabLayout) main.findViewById(R.id.mobileTabs)).getTabAt(1).select();
        PostpaidFragment postpaid = page(main, PostpaidFragment.class);
        fill(postpaid, 2, "9876500003", "500"); // AIRTEL POSTPAID
        String reply = recharge(postpaid, "Recharge Successful");
        assertTrue(reply, reply.contains("Operator: AIRTEL POSTPAID") && reply.contains("Number: 9876500003"));
        // 500 at 1 % back is 5, so the balance drops by 495.
        double after = before - 500 + 5; // 1 % back
        assertEquals(after, server.balanceOf(6), 0.001);
        ok();
        AppDriver.waitUntil(() -> header(main).equals(String.valueOf(after)));
        AppDriver.waitUntil(() -> firstRow(postpaid).contains("9876500003"));
    }

    @Test
    public void dthRechargeFromTheDthTab() {
        StubServer server = AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        double before = server.balanceOf(6);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        DthFragment dth = page(main, DthFragment.class);
        fill(dth, 5, "300100200", "300"); // TATA SKY
        String reply = recharge(dth, "Recharge Successful");
        assertTrue(reply, reply.contains("Operator: TATA SKY") && reply.contains("Number: 300100200"));
        // 300 at 3 % back is 9, a drop of 291.
        double after = before - 300 + 9; // 3 % back
        assertEquals(after, server.balanceOf(6), 0.001);
        ok();
        AppDriver.waitUntil(() -> header(main).equals(String.valueOf(after)));
        AppDriver.waitUntil(() -> firstRow(dth).contains("300100200"));
    }

    @Test
    public void theChecksAndAFailedReplyGiveTheirMessages() {
        StubServer server = AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        double before = server.balanceOf(6);
        PrepaidFragment prepaid = page(main, PrepaidFragment.class);
        // Each row holds the spinner position, number, amount and expected message. Position 0
        // counts as no operator, a five-digit number is refused, and both an empty amount and a
        // lone dot count as no amount; 99999 is over the balance.
        String[][] cases = {
            {"0", "9876500004", "10", "Please select operator"},
            {"2", "98765", "10", "Please enter mobile number"},
            {"2", "9876500004", "", "Please enter amount"},
            {"2", "9876500004", ".", "Please enter amount"},
            {"2", "9876500004", "99999", Messages.insufficientBalanceMessage},
        };
        // Each check must stop before the confirmation, which is why the message is closed with ok
        // and no reply is awaited.
        for (String[] c : cases) {
            fill(prepaid, Integer.parseInt(c[0]), c[1], c[2]);
            view(prepaid, R.id.btnRecharge).performClick();
            AppDriver.waitDialogText(c[3]);
            ok();
        }
        fill(prepaid, 2, "9876500004", "10");
        ((EditText) view(prepaid, R.id.editPin)).setText("");
        view(prepaid, R.id.btnRecharge).performClick();
        AppDriver.waitDialogText("Please enter recharge PIN");
        ok();
        fill(prepaid, 2, "9876500004", "10");
        ((EditText) view(prepaid, R.id.editPin)).setText("4321");
        // A wrong PIN passes the local checks and reaches confirmation; the refusal comes back as
        // the server's reply.
        recharge(prepaid, "Invalid recharge PIN");
        ok();
        fill(prepaid, 10, "9876500004", "10"); // TELENOR STV, down at the server
        String reply = recharge(prepaid, "Recharge Failed");
        assertTrue(reply, reply.contains("No amount was deducted"));
        // None of the refused or failed attempts changed the server's balance.
        assertEquals(before, server.balanceOf(6), 0.001);
    }

    /** The window shown and focused, as on a device (Robolectric reports it hidden), so drop-downs open. */
    private static void onScreen(MainActivity main) {
        AppDriver.onScreen(main.getWindow().getDecorView());
        // Running the main looper 100 ms forward lets the work posted by that window change run
        // before the field takes focus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Types the start of a saved number into the page's field on screen, until the drop-down shows. */
    private static AutoCompleteTextView typeStart(MainActivity main, Fragment page, String start) {
        AutoCompleteTextView number = view(page, R.id.editNumber);
        onScreen(main);
        // Focus comes before the text, since an AutoCompleteTextView shows its drop-down only
        // while focused.
        number.requestFocus();
        number.setText(start);
        // Filtering runs asynchronously, so the test waits for the pop-up to show.
        AppDriver.waitUntil(number::isPopupShowing);
        return number;
    }

    @Test
    public void numbersRechargedBeforeAreOfferedAgainInThatService() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        DthFragment dth = page(main, DthFragment.class);
        // The recharge saves the number together with its operator, which later suggestions offer.
        fill(dth, 4, "300100201", "150"); // BIG TV
        recharge(dth, "Recharge Successful");
        ok();
        AutoCompleteTextView number = typeStart(main, dth, "3001");
        // Each suggestion reads as number-operator; the adapter builds the row into a throwaway
        // FrameLayout parent.
        assertEquals("300100201-BIG TV", AppDriver.texts(number.getAdapter().getView(0, null, new FrameLayout(main))).trim());
        number.setListSelection(0);
        // Completing with the selected suggestion should also set the operator spinner back to
        // position 4.
        number.performCompletion();
        assertEquals("300100201", number.getText().toString());
        assertEquals(4, ((Spinner) view(dth, R.id.spOperator)).getSelectedItemPosition());

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        AutoCompleteTextView prepaidNumber = view(page(main, PrepaidFragment.class), R.id.editNumber);
        // The prepaid field may have no adapter yet, in which case the loop does nothing; any
        // suggestions it has must not include the DTH number.
        for (int i = 0; prepaidNumber.getAdapter() != null && i < prepaidNumber.getAdapter().getCount(); i++) {
            assertFalse(((SuggestionItem) prepaidNumber.getAdapter().getItem(i)).getNumber().equals("300100201"));
        }
    }

    @Test
    public void aSavedPostpaidNumberTappedInTheDropDownFillsNumberAndOperator() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        ((TabLayout) main.findViewById(R.id.mobileTabs)).getTabAt(1).select();
        PostpaidFragment postpaid = page(main, PostpaidFragment.class);
        fill(postpaid, 2, "9876500003", "500"); // AIRTEL POSTPAID
        recharge(postpaid, "Recharge Successful");
        ok();
        ((Spinner) view(postpaid, R.id.spOperator)).setSelection(0);
        AutoCompleteTextView number = typeStart(main, postpaid, "98765");
        // mPopup is the field's private ListPopupWindow, read by reflection so a row can be
        // clicked as a touch would, through the item click listener rather than performCompletion.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(number, "mPopup")).getListView();
        list.performItemClick(number.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("9876500003", number.getText().toString());
        assertEquals(2, ((Spinner) view(postpaid, R.id.spOperator)).getSelectedItemPosition());
    }

    private static int statusColour(View row) {
        // The status label's background is a GradientDrawable whose fill colour marks the status;
        // getColor returns a ColorStateList, so its default colour is taken.
        GradientDrawable shape = (GradientDrawable) row.findViewById(R.id.txtStatus).getBackground();
        return shape.getColor().getDefaultColor();
    }

    private static void idle(long millis) {
        // Runs the main looper again and again for the given wall time, sleeping 20 ms between
        // runs so replies from background threads can post their callbacks. An interrupt is
        // restored and the loop keeps going until the time is up.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void recentTransactionsShowWithStatusColoursAndLoadOnce() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        PrepaidFragment prepaid = page(main, PrepaidFragment.class);
        // The seeded history has at least three rows, and the first three are checked in order.
        AppDriver.waitUntil(() -> rows(view(prepaid, R.id.listViewInPrepaid)).size() >= 3);
        // One more second gives a repeated load, if any, time to replace the adapter before it is
        // captured.
        idle(1000);
        RecyclerView list = view(prepaid, R.id.listViewInPrepaid);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        List<String> rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).contains("9812345678") && rows.get(0).contains("PENDING"));
        assertTrue(rows.get(1), rows.get(1).contains("9797979797") && rows.get(1).contains("FAILURE"));
        assertTrue(rows.get(2), rows.get(2).contains("9898989898") && rows.get(2).contains("SUCCESS"));
        // Each status gets its own colour: rows 0, 1 and 2 are PENDING, FAILURE and SUCCESS.
        assertEquals(0xFFFF8401, statusColour(list.getChildAt(0)));
        assertEquals(0xFFE63C46, statusColour(list.getChildAt(1)));
        assertEquals(0xFF5BB94D, statusColour(list.getChildAt(2)));
        // A complaint is offered on the successful row but not on the pending one.
        assertFalse(rows.get(0).contains("Complaint"));
        assertTrue(rows.get(2).contains("Complaint"));
        // A later reload would set a new adapter, so finding the same instance after another 1.5 s
        // shows the list loaded once.
        idle(1500);
        assertSame(shown, list.getAdapter()); // no new request after the reply

        // A second account sees its own history, in the home page's list rather than a recharge
        // form.
        MainActivity api = AppDriver.signIn("apiuser", "api123");
        HomeFragment home = page(api, HomeFragment.class);
        AppDriver.waitUntil(() -> !rows(view(home, R.id.listView)).isEmpty());
        List<String> homeRows = rows(view(home, R.id.listView));
        assertTrue(homeRows.get(0), homeRows.get(0).contains("9543210987") && homeRows.get(0).contains("SUCCESS"));
    }

    /**
     * Polls the form's recent list until some row holds the number and returns that row's view.
     * Index i of the texts matches child i because rows reads the children in order after the same
     * layout.
     */
    private static View row(Fragment page, String number) {
        List<View> found = new ArrayList<>();
        AppDriver.waitUntil(() -> {
            RecyclerView list = view(page, R.id.listViewInPrepaid);
            List<String> rows = rows(list);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).contains(number)) {
                    return found.add(list.getChildAt(i));
                }
            }
            return false;
        });
        return found.get(0);
    }

    @Test
    public void aComplaintOnASuccessfulRowIsRecorded() {
        AppDriver.server();
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        View row = row(page(main, PrepaidFragment.class), "9898989898");
        row.findViewById(R.id.txtComplaint).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(form.getWindow().getDecorView()).contains("9898989898\n"));
        // The complaint form is filled in from the row; 149 is the seeded amount of that
        // transaction.
        assertEquals("149", ((TextView) form.findViewById(R.id.txtAmount)).getText().toString());
        form.findViewById(R.id.btnSubmit).performClick();
        // Submitting without a description only sets a field error, and the form stays open.
        assertEquals("Please enter Description", ((EditText) form.findViewById(R.id.editDesc)).getError().toString());
        ((EditText) form.findViewById(R.id.editDesc)).setText("Talk time not credited");
        form.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitDialogText("Complaint registered successfully");

        // A fresh sign-in reloads the list, so the second attempt is refused because of the
        // complaint just recorded.
        MainActivity again = AppDriver.signIn("retailer", "retail123");
        row(page(again, PrepaidFragment.class), "9898989898").findViewById(R.id.txtComplaint).performClick();
        AppDriver.waitDialogText("Complaint already raised");
    }

    /** The device's contacts, for the test only: one phone number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same single row, whatever the uri or selection, with the number
            // written with country code, spaces, brackets and a dash.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {"+91 (987) 650-0005"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickingAContactFillsTheNumber() {
        AppDriver.server();
        // Registers the fake under the contacts authority, so the app's query on the chosen
        // contact URI lands in it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = AppDriver.signIn("retailer", "retail123");
        PrepaidFragment prepaid = page(main, PrepaidFragment.class);
        view(prepaid, R.id.phnBook).performClick();
        // The picker is never run; its intent is read and a result is handed back directly.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        // Any id would do, since the fake answers every query the same way.
        Uri contact = ContentUris.withAppendedId(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 1);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // The form should strip the +91 prefix and the formatting, leaving ten digits.
        assertEquals("9876500005", ((EditText) view(prepaid, R.id.editNumber)).getText().toString());
    }
}
