/*
 * Drives the app's report screens and the distributor dashboard under Robolectric, signing in
 * through AppDriver against the StubServer returned by server() and checking what reaches each
 * list, label and dialog. The private helpers are shared by the tests: show and rows wait for a
 * list to receive a new adapter and lay it out so every row's text can be read, pickDate and
 * choose set a screen's inputs, and clickWithConnectionLost cancels a request while it is in
 * flight. Two tests skip the screens and exercise adapters directly, binding rows into one reused
 * holder and running filter passes out of order through reflection. Every test that signs in calls
 * server() first.
 */
package in.rechargewallet.recharge.reports;

import static in.rechargewallet.recharge.AppDriver.fromDrawer;
import static in.rechargewallet.recharge.AppDriver.loginScreen;
import static in.rechargewallet.recharge.AppDriver.server;
import static in.rechargewallet.recharge.AppDriver.signIn;
import static in.rechargewallet.recharge.AppDriver.texts;
import static in.rechargewallet.recharge.AppDriver.waitDialogText;
import static in.rechargewallet.recharge.AppDriver.waitOpened;
import static in.rechargewallet.recharge.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.AccStatementAdapter;
import in.rechargewallet.recharge.adapter.AutoCompleteAdapter;
import in.rechargewallet.recharge.adapter.AutoCompleteDetailAdapter;
import in.rechargewallet.recharge.adapter.BalanceReportAdapter;
import in.rechargewallet.recharge.adapter.LastTransactionAdapter;
import in.rechargewallet.recharge.adapter.SuggestionAdapter;
import in.rechargewallet.recharge.adapter.TransactionAdapter;
import in.rechargewallet.recharge.dashBoard.FailRechargeActivity;
import in.rechargewallet.recharge.dashBoard.PendingRechargeActivity;
import in.rechargewallet.recharge.dashBoard.SuccessRechargeActivity;
import in.rechargewallet.recharge.model.FundTransferRecord;
import in.rechargewallet.recharge.model.RechargeRecord;
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.model.SuggestionItem;
import in.rechargewallet.recharge.model.UserInfo;
import in.rechargewallet.recharge.model.moneytransfer.BankDetails;
import in.rechargewallet.recharge.network.ApiService;
import in.rechargewallet.recharge.purchaseReport.PurchaseReportActivity;
import in.rechargewallet.recharge.report.accStatement.AccountStatement;
import in.rechargewallet.recharge.report.accStatement.StatementEntry;
import in.rechargewallet.recharge.report.balanceReport.BalanceReportActivity;
import in.rechargewallet.recharge.report.commissionStructure.ComissionStructure;
import in.rechargewallet.recharge.report.dayreport.DayReportActivity;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionActivity;
import in.rechargewallet.recharge.report.saleSummaryReport.SaleSummaryActivity;
import in.rechargewallet.recharge.report.searchMobile.SearchNoActivity;
import in.rechargewallet.recharge.report.stockReport.StockReportActivity;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.widget.LoadingDialog;
import in.rechargewallet.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/** The reports and the distributor's dashboard, each from sign-in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Computed once when the class loads, so every test in a run measures its relative ranges,
     * such as six or thirty days back, from the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** Taps Show, waits for the list to get new rows and returns their texts (the list laid out tall). */
    private static String show(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // The adapter present before the tap is kept so rows can wait for a different one; a
        // screen that refilled its existing adapter instead of setting a new one would never
        // satisfy that wait.
        RecyclerView.Adapter<?> before = list.getAdapter();
        screen.findViewById(R.id.btnShow).performClick();
        return rows(list, before);
    }

    private static String rows(RecyclerView list, RecyclerView.Adapter<?> before) {
        // The wait needs a non-null adapter that is not the one passed in and has at least one
        // item; with null passed in, the first adapter holding rows is enough.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter() != before && list.getAdapter().getItemCount() > 0);
        // Layout must come before texts reads the list, since a RecyclerView creates row views
        // only while laying out.
        layOut(list);
        return texts(list);
    }

    /** Lays the list out tall, so that every row has its view. */
    private static void layOut(View list) {
        // An exact width of 1080 and height of 20000 pixels give the list far more room than a
        // screen, so rows past the first screenful still get bound views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The rows a screen loads by itself when it opens. */
    private static String rows(Activity screen, int listId) {
        // With null as the earlier adapter, this returns as soon as the screen has set any adapter
        // holding rows, which suits lists that load on opening with no tap.
        return rows((RecyclerView) screen.findViewById(listId), null);
    }

    private static int rowCount(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Reads 0 when no adapter is set, so a screen that never loaded and one that loaded
        // nothing count the same.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the date field and sets the day in the picker it opens. */
    private static void pickDate(Activity screen, int fieldId, LocalDate day) {
        screen.findViewById(fieldId).performClick();
        // The tap is expected to open a DatePickerDialog at once; the cast fails if the latest
        // dialog is of another kind.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Android date pickers count months from zero while LocalDate counts from one: a day in
        // March, month value 3, is set as month 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the positive button's handling posted, so the field
        // holds the new date before the next step submits it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows a range with no rows: the message appears and no earlier row stays on screen. */
    private static void showEmptyRange(Activity screen, int listId) {
        // The tests treat the window from thirty to twenty days back as holding no records on the
        // server.
        pickDate(screen, R.id.txtFromDate, TODAY.minusDays(30));
        pickDate(screen, R.id.txtToDate, TODAY.minusDays(20));
        screen.findViewById(R.id.btnShow).performClick();
        waitDialogText("No Record Found");
        // The count is checked after the message, so a list still holding the previous search's
        // rows fails here.
        assertEquals(0, rowCount(screen, listId));
    }

    private static void closeDialog() {
        // Dismisses the most recent dialog so that the next expected message is the one the
        // following wait sees.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void choose(Activity screen, String item) {
        Spinner spinner = screen.findViewById(R.id.spType);
        // Every item whose text matches is selected in turn, so with duplicates the last match
        // wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
            }
        }
        // If no item matches, the selection never changes and this wait is the step that fails.
        waitUntil(() -> spinner.getSelectedItem().toString().equals(item));
    }

    /** Clicks while the server holds its reply back, then the connection drops. */
    private static void clickWithConnectionLost(StubServer server, View button) {
        // Waiting for no running calls first means the cancelAll below can only cancel the request
        // this click starts, not one left over from opening the screen.
        waitUntil(() -> ApiService.httpClient.dispatcher().runningCallsCount() == 0);
        // The click and the cancellation share one synchronized block on the StubServer, so the
        // cancel is issued before that lock is released.
        synchronized (server) {
            button.performClick();
            // cancelAll drops every queued and running call of the shared OkHttp client, so the
            // request ends in failure instead of a reply.
            ApiService.httpClient.dispatcher().cancelAll();
        }
    }

    /** Binds the rows in turn into one holder, as a scrolled list reuses it, and returns the last row's texts. */
    private static String bindInTurn(RecyclerView.Adapter adapter) {
        // A FrameLayout on the login screen serves only as the parent for inflating the row; view
        // type 0 is used for every position.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(loginScreen()), 0);
        // Binding each position in order into the same holder leaves it showing the last entry, so
        // any field that entry lacks must have been reset rather than kept from an earlier one.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(holder, i);
        }
        return texts(holder.itemView);
    }

    private static <T> ArrayList<T> fromJson(String json, TypeToken<ArrayList<T>> type) {
        // The TypeToken, made by callers as an anonymous subclass, carries the element type, so
        // Gson builds StatementEntry, UserInfo and the like instead of generic maps.
        return new Gson().fromJson(json, type.getType());
    }

    /** Fast typing: the next filter pass runs on the worker before the first pass's results are shown. */
    private static String shownAfterTwoPasses(ArrayAdapter<?> adapter, String first, String second) throws Exception {
        Filter filter = adapter.getFilter();
        // performFiltering and publishResults are protected in Filter, so they are looked up there
        // and opened with setAccessible; invoking them still runs the adapter filter's own
        // overrides.
        Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        // The return type of performFiltering is FilterResults, the second parameter type
        // publishResults takes.
        Method publish = Filter.class.getDeclaredMethod("publishResults", CharSequence.class, perform.getReturnType());
        perform.setAccessible(true);
        publish.setAccessible(true);
        // The first pass's results are kept, a pass with another prefix runs, and only then are
        // the first results published, so the check passes only if the second pass leaves what the
        // first one publishes unchanged.
        Object results = perform.invoke(filter, first);
        perform.invoke(filter, second);
        publish.invoke(filter, first, results);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each shown item is turned to text by the filter and followed by a semicolon, giving
            // strings such as "retailer;retailer2;".
            shown.append(filter.convertResultToString(adapter.getItem(i))).append(';');
        }
        return shown.toString();
    }

    @Test
    public void aReusedRowShowsNoFigureOfTheEntryBoundBefore() {
        // The second statement entry has no DiscountAmount or ClosingBalance, so once it is bound
        // the row must not keep "2.50" or "4802.50", the two-decimal forms of the first entry's
        // values.
        String row = bindInTurn(new AccStatementAdapter(fromJson("[{\"OpeningBalance\":5000,\"DiscountAmount\":2.5,"
                + "\"ClosingBalance\":4802.5,\"TransactionDescription\":\"Recharge 9898989898\"},"
                + "{\"OpeningBalance\":7000,\"TransactionDescription\":\"Balance from distributor\"}]",
                new TypeToken<ArrayList<StatementEntry>>() {})));
        assertTrue(row, row.contains("Balance from distributor") && !row.contains("2.50") && !row.contains("4802.50"));

        // Likewise the second transfer has no Amount or balances, so the first transfer's 5000 and
        // 20000.00 must not remain in the row showing retailer2.
        row = bindInTurn(new BalanceReportAdapter(fromJson("[{\"SenderID\":4,\"ReceiverID\":6,\"Amount\":5000,"
                + "\"OpeningBalance\":\"25000.00\",\"ClosingBalance\":\"20000.00\",\"Receiver\":\"retailer\"},"
                + "{\"SenderID\":4,\"ReceiverID\":7,\"Receiver\":\"retailer2\"}]",
                new TypeToken<ArrayList<FundTransferRecord>>() {}), "Transfer"));
        assertTrue(row, row.contains("retailer2") && !row.contains("5000") && !row.contains("20000.00"));

        // One template serves both transaction models: %1$s becomes "STATUS" for
        // RechargeTransaction and "Status" for RechargeRecord, the key spelling each is parsed
        // with here, and each list puts a FAILED row before a SUCCESS row.
        String failedThenDone = "[{\"%1$s\":\"FAILED\",\"OperatorName\":\"JIO\"},{\"%1$s\":\"SUCCESS\",\"OperatorName\":\"JIO\"}]";
        row = bindInTurn(new LastTransactionAdapter(loginScreen(), fromJson(String.format(failedThenDone, "STATUS"),
                new TypeToken<ArrayList<RechargeTransaction>>() {})));
        // The SUCCESS row, bound after the FAILED one in the same holder, must show the Closing
        // balance label.
        assertTrue(row, row.contains("Closing balance"));
        row = bindInTurn(new TransactionAdapter(loginScreen(), fromJson(String.format(failedThenDone, "Status"),
                new TypeToken<ArrayList<RechargeRecord>>() {})));
        assertTrue(row, row.contains("Closing balance"));
    }

    @Test
    public void suggestionsOfAFilterPassStayItsOwnWhenTheNextPassOverlaps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<UserInfo> members = fromJson("[{\"UserID\":6,\"UserName\":\"retailer\",\"MobileNumber\":\"9800000006\"},"
                + "{\"UserID\":7,\"UserName\":\"retailer2\",\"MobileNumber\":\"9800000007\"},"
                + "{\"UserID\":4,\"UserName\":\"distributor\",\"MobileNumber\":\"9800000004\"}]",
                new TypeToken<ArrayList<UserInfo>>() {});
        // "retail" matches retailer and retailer2 by user name; running the "dist" pass before
        // they are published must not swap in distributor.
        assertEquals("retailer;retailer2;", shownAfterTwoPasses(
                new AutoCompleteDetailAdapter(context, R.layout.adapter_autocomplete_text, members), "retail", "dist"));
        ArrayList<BankDetails> banks = fromJson("[{\"BankName\":\"HDFC Bank\"},{\"BankName\":\"State Bank of India\"}]",
                new TypeToken<ArrayList<BankDetails>>() {});
        // The bank-name adapter gets the same check, with a second prefix that matches only the
        // other bank.
        assertEquals("HDFC Bank;", shownAfterTwoPasses(
                new AutoCompleteAdapter(context, R.layout.adapter_autocomplete_text, banks), "HDFC", "State"));
        // Suggestions are matched on their number: the 9898 pass must publish only 9898989898 even
        // after a 9812 pass has run.
        assertEquals("9898989898;", shownAfterTwoPasses(new SuggestionAdapter(context, R.layout.adapter_autocomplete_text,
                Arrays.asList(new SuggestionItem("9898989898", "JIO", "199"), new SuggestionItem("9812345678", "AIRTEL", "249"))),
                "9898", "9812"));
    }

    @Test
    public void accountStatementOfAMemberPickedFromTheDownline() {
        server();
        MainActivity main = signIn("distributor", "dist123");
        AccountStatement screen = fromDrawer(main, R.id.nav_accStatement, AccountStatement.class);
        AutoCompleteTextView member = screen.findViewById(R.id.editMemberId);
        // For a distributor sign-in the member picker is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LayMem).getVisibility());
        // Typing waits until the field has an adapter, since filtering needs one.
        waitUntil(() -> member.getAdapter() != null);
        member.requestFocus();
        member.setText("retailer2");
        // The filtered list drops down by itself only in a window with focus, which this one lacks.
        waitUntil(() -> member.getAdapter().getCount() == 1);
        member.showDropDown();
        ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
        // The drop-down's list must be laid out so that its first item has a view to click.
        layOut(dropDown.getListView());
        // Item 0 is retailer2, the only entry left after filtering on that name.
        dropDown.performItemClick(0);
        String rows = show(screen, R.id.listView);
        // The statement shown is the picked member's: its rows contain 9765432109 and none contain
        // 9898989898.
        assertTrue(rows, rows.contains("9765432109") && !rows.contains("9898989898"));
        showEmptyRange(screen, R.id.listView);
    }

    @Test
    public void balanceReportByTypeAsEachRoleMayChoose() {
        server();
        MainActivity main = signIn("distributor", "dist123");
        BalanceReportActivity screen = fromDrawer(main, R.id.nav_balancetransferreport, BalanceReportActivity.class);
        // The type spinner is visible for the distributor, while for the retailer further down it
        // is GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LaySpinner).getVisibility());
        pickDate(screen, R.id.txtFromDate, TODAY.minusDays(6));
        choose(screen, "Transfer");
        String sent = show(screen, R.id.listv);
        // "retailer\n" is matched with its newline because "retailer2" also contains "retailer";
        // the newline shows the shorter name stands as a text of its own.
        assertTrue(sent, sent.contains("retailer\n") && sent.contains("retailer2") && sent.contains("5000"));
        choose(screen, "Receive");
        String received = show(screen, R.id.listv);
        // Receive lists the 20000 from superdist and no transfer to retailer2.
        assertTrue(received, received.contains("superdist") && received.contains("20000") && !received.contains("retailer2"));

        BalanceReportActivity retailers = fromDrawer(signIn("retailer", "retail123"), R.id.nav_balancetransferreport,
                BalanceReportActivity.class);
        assertEquals(View.GONE, retailers.findViewById(R.id.LaySpinner).getVisibility());
        // Before any date is picked the default range gives the retailer nothing; the six-day
        // range then shows the 5000 received from distributor.
        retailers.findViewById(R.id.btnShow).performClick();
        waitDialogText("No Record Found");
        closeDialog();
        pickDate(retailers, R.id.txtFromDate, TODAY.minusDays(6));
        received = show(retailers, R.id.listv);
        assertTrue(received, received.contains("distributor") && received.contains("5000"));
        showEmptyRange(retailers, R.id.listv);
    }

    @Test
    public void purchaseReportDebitAndCreditFromTheDashboard() {
        server();
        MainActivity main = signIn("distributor", "dist123");
        // The dashboard's txtTrxReport opens the purchase report directly rather than through the
        // drawer.
        main.findViewById(R.id.txtTrxReport).performClick();
        PurchaseReportActivity screen = waitOpened(main, PurchaseReportActivity.class);
        screen.findViewById(R.id.btnShow).performClick();
        // Show with no dates chosen is refused with a message before any request for rows.
        waitDialogText("Please enter From Date");
        closeDialog();
        pickDate(screen, R.id.txtFromDate, TODAY);
        pickDate(screen, R.id.txtToDate, TODAY);
        choose(screen, "Debit");
        screen.findViewById(R.id.btnShow).performClick();
        // Today alone has no debit, so the from date is then moved six days back with the to date
        // left at today.
        waitDialogText("No Record Found");
        closeDialog();
        pickDate(screen, R.id.txtFromDate, TODAY.minusDays(6));
        String debit = show(screen, R.id.listv);
        // Debit lists the payment to retailer2 only, and credit below lists the 20000 from
        // superdist only.
        assertTrue(debit, debit.contains("retailer2") && debit.contains("2000") && !debit.contains("superdist"));
        choose(screen, "Credit");
        String credit = show(screen, R.id.listv);
        assertTrue(credit, credit.contains("superdist") && credit.contains("20000") && !credit.contains("retailer2"));
    }

    @Test
    public void commissionStructureShowsTheColumnOfTheRole() {
        server();
        MainActivity main = signIn("retailer", "retail123");
        ComissionStructure screen = fromDrawer(main, R.id.nav_commi, ComissionStructure.class);
        // No tap is made: the commission list loads itself when the screen opens.
        String rows = rows(screen, R.id.listView);
        // For the retailer the operator's name is followed on the next text line by 1.50, for the
        // distributor below by 0.30, so each role sees its own column.
        assertTrue(rows, rows.contains("JIO\n1.50"));

        main = signIn("distributor", "dist123");
        screen = fromDrawer(main, R.id.nav_commi, ComissionStructure.class);
        rows = rows(screen, R.id.listView);
        assertTrue(rows, rows.contains("JIO\n0.30"));
    }

    @Test
    public void dayReportFiltersByThrough() {
        server();
        MainActivity main = signIn("retailer", "retail123");
        DayReportActivity screen = fromDrawer(main, R.id.nav_dayreport, DayReportActivity.class);
        // Show with the default dates lists today's three recharges.
        String today = show(screen, R.id.listView);
        assertTrue(today, today.contains("9898989898") && today.contains("9812345678"));
        assertEquals(3, rowCount(screen, R.id.listView));

        choose(screen, "ONLINE");
        screen.findViewById(R.id.btnShow).performClick();
        waitDialogText("No Record Found");
        closeDialog();
        // With ONLINE chosen today has none, and the earlier three rows must be gone once the
        // message shows.
        assertEquals(0, rowCount(screen, R.id.listView));

        // Widening to three days back finds the single ONLINE recharge, of 249.
        pickDate(screen, R.id.txtFromDate, TODAY.minusDays(3));
        String online = show(screen, R.id.listView);
        assertTrue(online, online.contains("9812345678") && online.contains("249"));
        assertEquals(1, rowCount(screen, R.id.listView));
    }

    @Test
    public void lastTransactionsFromTheDrawer() {
        server();
        MainActivity main = signIn("retailer", "retail123");
        LastTransactionActivity screen = fromDrawer(main, R.id.nav_rechargereport, LastTransactionActivity.class);
        String rows = rows(screen, R.id.listView);
        assertTrue(rows, rows.contains("9812345678") && rows.contains("9876543210"));
    }

    @Test
    public void searchByMobileNumberWithItsShortNumberCheck() {
        server();
        MainActivity main = signIn("retailer", "retail123");
        SearchNoActivity screen = fromDrawer(main, R.id.nav_searchnumber, SearchNoActivity.class);
        EditText number = screen.findViewById(R.id.editSercheNumber);
        // Three digits are refused with a message, while five digits below are accepted.
        number.setText("981");
        screen.findViewById(R.id.btnShow).performClick();
        waitDialogText("Please enter valid number");
        closeDialog();

        number.setText("98123");
        String rows = show(screen, R.id.listView);
        assertTrue(rows, rows.contains("9812345678") && !rows.contains("9898989898"));
        // The prefix 98123 returns two rows, which contain 9812345678 but not 9898989898.
        assertEquals(2, rowCount(screen, R.id.listView));

        // A number with no match shows the message and must leave the list empty.
        number.setText("55555");
        screen.findViewById(R.id.btnShow).performClick();
        waitDialogText("No Record Found");
        assertEquals(0, rowCount(screen, R.id.listView));
    }

    @Test
    public void saleSummaryReachesTheScreen() {
        server();
        MainActivity main = signIn("distributor", "dist123");
        SaleSummaryActivity screen = fromDrawer(main, R.id.nav_sale, SaleSummaryActivity.class);
        String rows = show(screen, R.id.listView);
        assertTrue(rows, rows.contains("VODAFONE") && rows.contains("JIO") && rows.contains("299"));

        showEmptyRange(screen, R.id.listView);
    }

    @Test
    public void dashboardShowsTheDaysStatusAndOpensTodaysRecharges() {
        server();
        MainActivity main = signIn("distributor", "dist123");
        TextView success = main.findViewById(R.id.successAmt);
        // Waiting on the success amount makes sure the day's figures have arrived before the other
        // labels are read.
        waitUntil(() -> success.getText().toString().equals("448.00"));
        assertEquals("2", ((TextView) main.findViewById(R.id.txtSuccessCount)).getText().toString());
        assertEquals("99.00", ((TextView) main.findViewById(R.id.failAmt)).getText().toString());
        assertEquals("399.00", ((TextView) main.findViewById(R.id.pendingAmt)).getText().toString());

        main.findViewById(R.id.imageSuccess).performClick();
        SuccessRechargeActivity successes = waitOpened(main, SuccessRechargeActivity.class);
        // The success list is opened for today, passed as a dd/MM/yyyy string under "strDate".
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                successes.getIntent().getStringExtra("strDate"));
        String rows = rows(successes, R.id.listView);
        assertTrue(rows, rows.contains("VODAFONE") && rows.contains("JIO") && !rows.contains("IDEA"));
        // The fail and pending images open their own lists, and each must hold only recharges of
        // its own status.
        main.findViewById(R.id.imageFail).performClick();
        rows = rows(waitOpened(main, FailRechargeActivity.class), R.id.listView);
        assertTrue(rows, rows.contains("IDEA") && !rows.contains("JIO"));
        main.findViewById(R.id.imagePending).performClick();
        rows = rows(waitOpened(main, PendingRechargeActivity.class), R.id.listView);
        assertTrue(rows, rows.contains("AIRTEL") && !rows.contains("IDEA"));
    }

    @Test
    public void dashboardRangeWithNoneShowsZerosAndALostConnectionItsMessage() {
        StubServer server = server();
        MainActivity main = signIn("distributor", "dist123");
        TextView success = main.findViewById(R.id.successAmt);
        waitUntil(() -> success.getText().toString().equals("448.00"));
        // The dashboard has its own date fields and Show button, set like those of the report
        // screens.
        pickDate(main, R.id.txtFromDate, TODAY.minusDays(30));
        pickDate(main, R.id.txtToDate, TODAY.minusDays(20));
        main.findViewById(R.id.btnShow).performClick();
        // No dialog is expected here, so the test waits for the request to finish instead.
        waitUntil(() -> ApiService.httpClient.dispatcher().runningCallsCount() == 0);
        // A range with no recharges must reset the amount to 0.00 and the count to 0 rather than
        // keep today's figures.
        assertEquals("0.00", success.getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.txtTotalNoCount)).getText().toString());

        clickWithConnectionLost(server, main.findViewById(R.id.btnShow));
        // A lost connection on the dashboard shows "Wrong Response".
        waitDialogText("Wrong Response");
    }

    @Test
    public void todaysFailedRechargesOnALostConnectionOrAServerErrorSaySo() {
        StubServer server = server();
        MainActivity main = signIn("distributor", "dist123");
        // As in clickWithConnectionLost, but the block also waits for FailRechargeActivity to open
        // before cancelling, since that screen makes its request as it opens.
        waitUntil(() -> ApiService.httpClient.dispatcher().runningCallsCount() == 0);
        synchronized (server) {
            main.findViewById(R.id.imageFail).performClick();
            waitOpened(main, FailRechargeActivity.class);
            ApiService.httpClient.dispatcher().cancelAll();
        }
        // The cancelled call must yield the no-internet message.
        waitDialogText(Messages.noInternetMessage);
        closeDialog();
        // An HTTP 500 with an empty body from that endpoint must instead yield the
        // check-connection message.
        server.answer("SelectDashboard.asmx/SelectTodaysFailRecharge", 500, "");
        main.findViewById(R.id.imageFail).performClick();
        waitOpened(main, FailRechargeActivity.class);
        waitDialogText(Messages.checkConnectionMessage);
        // No LoadingDialog may still be showing after the error, so the loading dialog must also
        // close on the failure path.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
    }

    @Test
    public void accountStatementShowsAServerErrorOrAReplyWithoutStatus() {
        StubServer server = server();
        AccountStatement screen = fromDrawer(signIn("retailer", "retail123"), R.id.nav_accStatement, AccountStatement.class);
        pickDate(screen, R.id.txtFromDate, TODAY.minusDays(1));
        pickDate(screen, R.id.txtToDate, TODAY);
        // A 500 reply to the statement request must yield the check-connection message.
        server.answer("accountstatementreport.asmx/GetRechargeReport", 500, "");
        screen.findViewById(R.id.btnShow).performClick();
        waitDialogText(Messages.checkConnectionMessage);
        closeDialog();
        // A 200 reply whose JSON has no status field must yield the wrong-response message.
        server.answer("accountstatementreport.asmx/GetRechargeReport", 200, "{\"Body\": \"x\"}");
        screen.findViewById(R.id.btnShow).performClick();
        waitDialogText(Messages.wrongResponseMessage);
    }

    @Test
    public void requestReportListsOnlyRequestsMadeToTheCaller() {
        server();
        MainActivity main = signIn("distributor", "dist123");
        // btnReqReport on the dashboard opens StockReportActivity, the screen this test calls the
        // request report.
        main.findViewById(R.id.btnReqReport).performClick();
        StockReportActivity screen = waitOpened(main, StockReportActivity.class);
        pickDate(screen, R.id.txtFromDate, TODAY.minusDays(1));
        String rows = show(screen, R.id.listView);
        // Only the request from retailer-6 for 3000 is listed; the one from distributor-4 must be
        // absent, and exactly one row may remain.
        assertTrue(rows, rows.contains("retailer-6") && rows.contains("3000"));
        assertFalse(rows, rows.contains("distributor-4"));
        assertEquals(1, rowCount(screen, R.id.listView));
        // The empty range must clear that single row.
        showEmptyRange(screen, R.id.listView);
    }
}
