/*
 * Signs in as the seeded retailer and runs money transfer work end to end against the StubServer:
 * looking up senders, registering senders and beneficiaries with OTPs, verifying and deleting
 * beneficiaries, IMPS and NEFT transfers with their charges, the transfer report with an OTP
 * refund, the receipt image, and a complaint on a day-report row. Most tests start with moneyTab,
 * which fills the server, main and tab fields the helpers share, so helpers must run after it.
 * Screens opened from the tab return through backTo, which hands the result captured by the
 * FinishedResult shadow back to the main screen. Every tap goes through tap, which fails when the
 * view is not shown.
 */
package in.rechargewallet.recharge.money;

import static in.rechargewallet.recharge.AppDriver.texts;
import static in.rechargewallet.recharge.AppDriver.waitDialogText;
import static in.rechargewallet.recharge.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.fragments.SenderFragment;
import in.rechargewallet.recharge.model.moneytransfer.BankDetails;
import in.rechargewallet.recharge.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportActivity;
import in.rechargewallet.recharge.moneyTransfer.report.ReportReceiptActivity;
import in.rechargewallet.recharge.moneyTransfer.transfer.TransferActivity;
import in.rechargewallet.recharge.report.dayreport.DayReportActivity;
import in.rechargewallet.recharge.widget.LoadingDialog;
import in.rechargewallet.server.StubServer;

import java.io.File;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * A Retailer's money transfer jobs, each from sign-in through the MoneyTx tab (SenderFragment) or
 * the drawer: senders, beneficiaries with their OTPs, IMPS/NEFT transfers, the report with refunds,
 * the receipt, and a complaint on a day-report row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp", shadows = MoneyTransferTest.FinishedResult.class)
public class MoneyTransferTest {

    /**
     * User id of the seeded retailer, whose balance the transfer tests read before and after each
     * transfer.
     */
    private static final int RETAILER = 6;

    /**
     * Set by moneyTab, or directly in the day-report test; JUnit makes a new instance for each
     * test, so these start null.
     */
    private StubServer server;
    private MainActivity main;
    /**
     * The MoneyTx tab's fragment once it is resumed and has a view; lookUp and list read through
     * it.
     */
    private SenderFragment tab;

    @Test
    public void lookUpSenderShowsBeneficiariesOrOpensTheAddScreen() {
        moneyTab();
        // Entering the number is enough: no search button is pressed, so the lookup is expected to
        // start from the typed text.
        lookUp("9900000001");
        waitRow("Suresh Kumar");
        // This known sender has three beneficiaries in the seed data.
        assertEquals(3, list().getAdapter().getItemCount());
        String rows = texts(list());
        assertTrue(rows, rows.contains("Anita Sharma") && rows.contains("Vijay Patil") && rows.contains("SBIN0001234")
                && rows.contains("HDFC Bank"));
        // Eleven digits are refused with the length message.
        lookUp("99000000011");
        clickOk(waitDialog("Sender mobile number must be 10 digits"));

        // A known sender with no beneficiaries goes straight to the add screen, with the sender
        // section hidden.
        lookUp("9900000002");
        AddBeneficiaryActivity add = AppDriver.waitOpened(main, AddBeneficiaryActivity.class);
        assertEquals(View.GONE, add.findViewById(R.id.LaySender).getVisibility());

        // An unknown number opens the add screen with the sender name field shown, so the sender
        // is registered too.
        lookUp("9900000099");
        add = AppDriver.waitOpened(main, AddBeneficiaryActivity.class);
        assertTrue(add.findViewById(R.id.editSenderName).isShown());
    }

    @Test
    public void registerSenderWithFirstBeneficiaryNeedsItsOtp() {
        moneyTab();
        lookUp("9900000099");
        AddBeneficiaryActivity add = AppDriver.waitOpened(main, AddBeneficiaryActivity.class);
        type(add, R.id.editSenderName, "Kavita Joshi");
        type(add, R.id.editBenifName, "Mohan Joshi");
        pickBank(add, "HDFC");
        type(add, R.id.editIFSC, "HDFC0000123");
        type(add, R.id.editAccNo, "50100077788899");

        tap(add.findViewById(R.id.btnAdd));
        // wrong() yields a code different from the one sent, so this OTP must be refused.
        submitOtp(waitDialog(R.id.editOTP), wrong(server.lastOtp()));
        clickOk(waitDialog("Invalid OTP"));

        // Adding again asks for an OTP once more; the right one registers both the sender and the
        // beneficiary.
        tap(add.findViewById(R.id.btnAdd));
        submitOtp(waitDialog(R.id.editOTP), server.lastOtp());
        clickOk(waitDialog("Beneficiary Register Successfully"));
        // The add screen has finished; after its result reaches the main screen the list must show
        // the new beneficiary with its IFSC.
        backTo(add);
        waitRow("Mohan Joshi");
        assertTrue(texts(list()).contains("HDFC0000123"));
    }

    @Test
    public void addBeneficiaryFillsBankIfscAndCheckedHolderName() {
        moneyTab();
        lookUp("9900000002");
        AddBeneficiaryActivity add = AppDriver.waitOpened(main, AddBeneficiaryActivity.class);
        // Picking the bank fills its full name and its default IFSC.
        pickBank(add, "State");
        assertEquals("State Bank of India", text(add, R.id.editBankName));
        assertEquals("SBIN0000001", text(add, R.id.editIFSC));

        type(add, R.id.editAccNo, "123456789012");
        // Verifying the account fills the holder name from the bank's reply and shows the verified
        // mark.
        tap(add.findViewById(R.id.txtVerify));
        clickOk(waitDialog("A/C Verified successfully"));
        assertEquals("Suresh Kumar", text(add, R.id.editBenifName));
        assertTrue(add.findViewById(R.id.txtVerified).isShown());

        tap(add.findViewById(R.id.btnAdd));
        submitOtp(waitDialog(R.id.editOTP), server.lastOtp());
        clickOk(waitDialog("Beneficiary Register Successfully"));
        backTo(add);
        waitRow("Suresh Kumar");
        // The sender had no beneficiaries before, so the list now holds exactly this one.
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void addScreenChecksItsFieldsAndTheBanksAnswer() {
        moneyTab();
        lookUp("9900000099");
        AddBeneficiaryActivity add = AppDriver.waitOpened(main, AddBeneficiaryActivity.class);
        // The form checks its fields in order, one error per tap: sender name, then beneficiary
        // name, then account number.
        tap(add.findViewById(R.id.btnAdd));
        assertEquals("Please enter Sender Name", error(add, R.id.editSenderName));
        type(add, R.id.editSenderName, "Kavita Joshi");
        tap(add.findViewById(R.id.btnAdd));
        assertEquals("Please enter Beneficiary Name", error(add, R.id.editBenifName));
        type(add, R.id.editBenifName, "Mohan Joshi");
        tap(add.findViewById(R.id.btnAdd));
        assertEquals("Please enter Account Number", error(add, R.id.editAccNo));
        // No OTP was ever sent, so failed field checks stop before any request that sends one.
        assertNull(server.lastOtp());

        pickBank(add, "Axis");
        type(add, R.id.editAccNo, "999888777666");
        tap(add.findViewById(R.id.txtVerify));
        // The bank does not know this account: the typed name stays and no verified mark is shown.
        clickOk(waitDialog("Account 999888777666 not found at the bank"));
        assertEquals("Mohan Joshi", text(add, R.id.editBenifName));
        assertFalse(add.findViewById(R.id.txtVerified).isShown());
    }

    @Test
    public void verifyAndDeleteListedBeneficiaries() {
        moneyTab();
        lookUp("9900000001");
        View anita = waitRow("Anita Sharma");
        // Anita Sharma starts unverified in the seed data.
        assertFalse(anita.findViewById(R.id.imageVerified).isShown());
        tap(anita.findViewById(R.id.imageVerify));
        clickOk(waitDialog("Are you sure to verify this account?"));
        // The verification result dialog uses the btnComplaint id for its confirm button and shows
        // the name and SUCCESS.
        Dialog confirm = waitDialog(R.id.btnComplaint);
        String shown = texts(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Anita Sharma") && shown.contains("SUCCESS"));
        tap(confirm.findViewById(R.id.btnComplaint));
        clickOk(waitDialog("Account Verified Successfully"));
        // The row is looked up again inside the wait because the list may be rebuilt after
        // verifying.
        waitUntil(() -> row("Anita Sharma") != null && row("Anita Sharma").findViewById(R.id.imageVerified).isShown());

        // Deleting needs a confirmation and then the OTP the server sent for it.
        tap(row("Vijay Patil").findViewById(R.id.btnDelete));
        clickOk(waitDialog("Are you sure to delete this beneficiary?"));
        submitOtp(waitDialog(R.id.editOTP), server.lastOtp());
        clickOk(waitDialog("Beneficiary Deleted Successfully"));
        // Three beneficiaries less Vijay Patil leaves two.
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 2);
        assertNull(row("Vijay Patil"));
    }

    @Test
    public void transferImpsAndNeftTakeAmountAndCharge() {
        moneyTab();
        lookUp("9900000001");
        TransferActivity transfer = openTransfer("Suresh Kumar");
        // Balance before the transfers; each transfer also costs a charge, 10 on 1000 here.
        double before = server.balanceOf(RETAILER);
        type(transfer, R.id.edtAmount, "1000");
        tap(transfer.findViewById(R.id.btnTransfer));
        // The confirm dialog names the transfer type, IMPS by default.
        Dialog confirm = waitDialog(R.id.btnYes);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("IMPS"));
        tap(confirm.findViewById(R.id.btnYes));
        clickOk(waitDialog("Money Transfer Successfully Completed."));
        // 1000 plus a charge of 10 is taken: before minus 1010.
        assertEquals(before - 1010, server.balanceOf(RETAILER), 0.001);

        transfer.onBackPressed();
        transfer = openTransfer("Suresh Kumar");
        ((Spinner) transfer.findViewById(R.id.spAccountType)).setSelection(1);
        // A separate final local, because transfer is reassigned and so cannot be used inside the
        // lambda.
        TransferActivity neft = transfer;
        waitUntil(() -> text(neft, R.id.txtIFSC).isEmpty());
        type(transfer, R.id.edtAmount, "2000");
        tap(transfer.findViewById(R.id.btnTransfer));
        // NEFT needs an IFSC, so the empty field blocks the transfer.
        assertEquals("Please enter IFSC Code", error(transfer, R.id.txtIFSC));
        type(transfer, R.id.txtIFSC, "SBIN0001234");
        tap(transfer.findViewById(R.id.btnTransfer));
        confirm = waitDialog(R.id.btnYes);
        String shown = texts(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("NEFT") && shown.contains("SBIN0001234"));
        tap(confirm.findViewById(R.id.btnYes));
        waitDialog("Money Transfer Successfully Completed.");
        // 2000 costs 2020 in all, taken on top of the first transfer's 1010.
        assertEquals(before - 1010 - 2020, server.balanceOf(RETAILER), 0.001);
    }

    @Test
    public void backFromTheRegistrationScreenStartsNothing() {
        moneyTab();
        lookUp("9900000099");
        AddBeneficiaryActivity add = AppDriver.waitOpened(main, AddBeneficiaryActivity.class);
        // Leaves the registration screen with back, without adding anything.
        add.onBackPressed();
        backTo(add);
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog stays up, nothing new is started and the pager stays on the MoneyTx tab, index
        // 2.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void verifyingAnAccountTheBankLacksIsRefused() {
        moneyTab();
        addRaviKale();
        // Ravi Kale's account is one the bank does not hold, so verifying it is refused and no
        // verified mark appears.
        tap(waitRow("Ravi Kale").findViewById(R.id.imageVerify));
        clickOk(waitDialog("Are you sure to verify this account?"));
        clickOk(waitDialog("Unable to verify account please check A/c No"));
        assertFalse(row("Ravi Kale").findViewById(R.id.imageVerified).isShown());
    }

    @Test
    public void neftToABankDefaultIfscAsksForTheBranchIfsc() {
        moneyTab();
        addRaviKale();

        TransferActivity transfer = openTransfer("Ravi Kale");
        ((Spinner) transfer.findViewById(R.id.spAccountType)).setSelection(1);
        type(transfer, R.id.edtAmount, "500");
        // Waits until the app has logged the IFSC lookup reply, so the IFSC typed next comes after
        // that reply.
        waitUntil(() -> ShadowLog.getLogsForTag("ifscResponse").size() > 0);
        type(transfer, R.id.txtIFSC, "PUNB0000001");
        // The typed IFSC is the bank's default one, so the app asks for the branch IFSC in its own
        // dialog.
        tap(transfer.findViewById(R.id.btnTransfer));
        Dialog ifsc = waitDialog(R.id.editIFSC);
        // Eight characters are rejected with an error; the eleven-character code below is
        // accepted.
        type(ifsc, R.id.editIFSC, "PUNB0123");
        tap(ifsc.findViewById(R.id.btnYes));
        assertEquals("Please Enter Correct IFSC", ((EditText) ifsc.findViewById(R.id.editIFSC)).getError().toString());
        type(ifsc, R.id.editIFSC, "PUNB0123456");
        tap(ifsc.findViewById(R.id.btnYes));
        Dialog confirm = waitDialog(R.id.btnYes);
        // The confirm dialog shows the branch IFSC that was entered.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("PUNB0123456"));
        double before = server.balanceOf(RETAILER);
        tap(confirm.findViewById(R.id.btnYes));
        waitDialog("Money Transfer Successfully Completed.");
        // 500 plus a charge of 10 is taken.
        assertEquals(before - 510, server.balanceOf(RETAILER), 0.001);
    }

    @Test
    public void transferAboveTheBalanceIsRefusedAndTheFormStaysUsable() {
        moneyTab();
        lookUp("9900000001");
        TransferActivity transfer = openTransfer("Suresh Kumar");
        double before = server.balanceOf(RETAILER);
        // 20000 is above the retailer's balance, so the transfer is refused and nothing is taken.
        type(transfer, R.id.edtAmount, "20000");
        tap(transfer.findViewById(R.id.btnTransfer));
        clickOk(waitDialog("Your current balance is lower than recharge amount"));
        assertEquals(before, server.balanceOf(RETAILER), 0.001);

        // The same form still works afterwards: 100 costs 110.
        type(transfer, R.id.edtAmount, "100");
        tap(transfer.findViewById(R.id.btnTransfer));
        tap(waitDialog(R.id.btnYes).findViewById(R.id.btnYes));
        waitDialog("Money Transfer Successfully Completed.");
        assertEquals(before - 110, server.balanceOf(RETAILER), 0.001);
    }

    @Test
    public void transferToAClosedAccountFailsAndReturnsToTheList() {
        moneyTab();
        lookUp("9900000001");
        TransferActivity transfer = openTransfer("Vijay Patil");
        double before = server.balanceOf(RETAILER);
        type(transfer, R.id.edtAmount, "300");
        tap(transfer.findViewById(R.id.btnTransfer));
        tap(waitDialog(R.id.btnYes).findViewById(R.id.btnYes));
        // The transfer to this closed account fails, yet the test expects 300 plus the charge of
        // 10 to be taken.
        clickOk(waitDialog("Money Transfer Failed"));
        assertEquals(before - 310, server.balanceOf(RETAILER), 0.001);
        // Keeps the current adapter so the wait below can tell when the list is replaced.
        RecyclerView.Adapter<?> shownBefore = list().getAdapter();
        backTo(transfer);
        // Returning from the transfer screen reloads the list for the same sender, whose number
        // stays in the search field.
        waitUntil(() -> list().getAdapter() != shownBefore && row("Vijay Patil") != null);
        assertEquals("9900000001", text(tab, R.id.editSercheNumber));
    }

    @Test
    public void reportListsTransfersAndRefundsAFailedOneWithItsOtp() {
        moneyTab();
        MoneyTxReportActivity report = AppDriver.fromDrawer(main, R.id.nav_moneytransfer_report, MoneyTxReportActivity.class);
        RecyclerView rows = (RecyclerView) report.findViewById(R.id.listView);
        // A range from 30 to 20 days ago holds no transfers, and the loading dialog must be gone
        // after the message.
        pickDate(report, R.id.txtFromDate, LocalDate.now().minusDays(30));
        pickDate(report, R.id.txtToDate, LocalDate.now().minusDays(20));
        tap(report.findViewById(R.id.btnShow));
        clickOk(waitDialog("No Record Found"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        pickDate(report, R.id.txtToDate, LocalDate.now());
        tap(report.findViewById(R.id.btnShow));
        // Up to today the report has two rows, one SUCCESS and one FAILED.
        waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        String shown = texts(rows);
        assertTrue(shown, shown.contains("SUCCESS") && shown.contains("FAILED") && shown.contains("000111222333"));
        // Only a failed transfer gets a refund link.
        assertFalse(rowOf(rows, "SUCCESS").findViewById(R.id.txtRefund).isShown());

        double before = server.balanceOf(RETAILER);
        // A wrong OTP is refused and the balance is unchanged.
        refund(rowOf(rows, "FAILED"), false);
        clickOk(waitDialog("Invalid OTP"));
        assertEquals(before, server.balanceOf(RETAILER), 0.001);

        refund(rowOf(rows, "FAILED"), true);
        // The right OTP refunds the failed transfer: the balance rises by 510.
        waitUntil(() -> Math.abs(server.balanceOf(RETAILER) - (before + 510)) < 0.001);
        tap(report.findViewById(R.id.btnShow));
        // Showing the report again lists that row as REFUNDED.
        waitUntil(() -> rows.getAdapter() != null && texts(rows).contains("REFUNDED"));
    }

    @Test
    public void receiptShowsTheTransferAndSavesItAsAnImage() {
        // The receipt screen is built straight from these extras, without signing in.
        Bundle extras = new Bundle();
        extras.putString("TransType", "IMPS");
        extras.putString("TxId", "826121600002");
        extras.putString("AccountNo", "123456789012");
        extras.putString("Amount", "1000.0");
        extras.putString("BankName", "");
        extras.putString("BenifName", "");
        extras.putString("PayDate", "15/12/2026,15:30:00");
        extras.putString("SenderName", "9900000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportReceiptActivity.class).putExtras(extras);
        ReportReceiptActivity receipt = Robolectric.buildActivity(ReportReceiptActivity.class, intent).setup().get();
        // On start the receipt asks for storage read and write permission.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(receipt).getLastRequestedPermission().requestedPermissions);
        String shown = texts(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Funds Transfer Through –: IMPS") && shown.contains("826121600002")
                && shown.contains("123456789012") && shown.contains("1000.0") && shown.contains("15/12/2026,15:30:00")
                && shown.contains("9900000001"));

        // Deleting the external storage directory makes the first save fail with the error dialog;
        // recreating it lets the second save write the file.
        File storage = Environment.getExternalStorageDirectory();
        assertTrue(storage.delete());
        tap(receipt.findViewById(R.id.btnSavePdf));
        clickOk(waitDialog("Unable to save or open the receipt"));
        assertTrue(storage.mkdirs());
        tap(receipt.findViewById(R.id.btnSavePdf));
        // The file name starts with Money Transfer Receipt( and ends with ) .jpg; exactly one such
        // file must exist and decode as a bitmap.
        File[] saved = Environment.getExternalStorageDirectory().listFiles(
                (dir, name) -> name.startsWith("Money Transfer Receipt(") && name.endsWith(") .jpg"));
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        // After saving, the receipt opens that file through a view intent.
        Intent view = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(saved[0]), view.getData());
    }

    @Test
    public void complaintOnADayReportRowIsRegisteredOnce() {
        // Signs in without moneyTab because the day report is opened from the drawer rather than
        // the MoneyTx tab.
        server = AppDriver.server();
        main = AppDriver.signIn("retailer", "retail123");
        DayReportActivity report = AppDriver.fromDrawer(main, R.id.nav_dayreport, DayReportActivity.class);
        RecyclerView rows = (RecyclerView) report.findViewById(R.id.listView);
        tap(report.findViewById(R.id.btnShow));
        waitUntil(() -> rowOf(rows, "9898989898") != null);
        // Tapping the complaint link of this number's row opens a dialog whose text includes 149.
        tap(rowOf(rows, "9898989898").findViewById(R.id.txtComplaint));
        Dialog complaint = waitDialog(R.id.editDesc);
        assertTrue(texts(complaint.getWindow().getDecorView()).contains("149"));
        type(complaint, R.id.editDesc, "Talktime not received");
        tap(complaint.findViewById(R.id.btnSubmit));
        clickOk(waitDialog("Complaint registered successfully"));

        // Reloading the report and complaining on the same row again gets the already-raised
        // message.
        tap(report.findViewById(R.id.btnShow));
        waitUntil(() -> rows.getAdapter() != null && rowOf(rows, "9898989898") != null);
        tap(rowOf(rows, "9898989898").findViewById(R.id.txtComplaint));
        waitDialog("Complaint already raised");
    }

    // ---- helpers ----

    /** Signs in as the seeded retailer and opens the MoneyTx tab. */
    private void moneyTab() {
        // Resets the server so each test starts from the seed data.
        server = AppDriver.server();
        main = AppDriver.signIn("retailer", "retail123");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The pager creates the fragment later, so the wait stores it in tab only once it is
        // resumed and has a view.
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof SenderFragment && f.isResumed() && f.getView() != null) {
                    tab = (SenderFragment) f;
                    return true;
                }
            }
            return false;
        });
    }

    /** Registers a beneficiary at a bank's default IFSC, on an account the bank does not hold. */
    private void addRaviKale() {
        // This sender has no beneficiaries yet, so the add screen opens with the sender section
        // hidden.
        lookUp("9900000002");
        AddBeneficiaryActivity add = AppDriver.waitOpened(main, AddBeneficiaryActivity.class);
        type(add, R.id.editBenifName, "Ravi Kale");
        // Picking the bank fills in its default IFSC, which the NEFT test later has to replace
        // with a branch IFSC.
        pickBank(add, "Punjab");
        type(add, R.id.editAccNo, "4455667788");
        tap(add.findViewById(R.id.btnAdd));
        submitOtp(waitDialog(R.id.editOTP), server.lastOtp());
        clickOk(waitDialog("Beneficiary Register Successfully"));
        backTo(add);
    }

    /**
     * Setting the text alone starts the lookup, as the first test shows.
     */
    private void lookUp(String mobile) {
        ((EditText) tab.getView().findViewById(R.id.editSercheNumber)).setText(mobile);
    }

    private RecyclerView list() {
        return (RecyclerView) tab.getView().findViewById(R.id.listView);
    }

    private View row(String text) {
        return rowOf(list(), text);
    }

    /**
     * Scans only the rows the RecyclerView has laid out as children, which is why the class runs
     * on a tall screen; returns null when no row's text contains the given text.
     */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private View waitRow(String text) {
        // Looks the row up again after the wait rather than keeping the one found inside the
        // lambda.
        waitUntil(() -> row(text) != null);
        return row(text);
    }

    private TransferActivity openTransfer(String beneficiary) {
        tap(waitRow(beneficiary).findViewById(R.id.btnTransfer));
        return AppDriver.waitOpened(main, TransferActivity.class);
    }

    /** Refund link, yes, then the OTP the server sent for it, or a wrong one. */
    private void refund(View row, boolean rightOtp) {
        // Counts SMS before the refund so the wait can tell when the refund's own OTP has been
        // sent and lastOtp is that one.
        int sent = server.smsLog().size();
        tap(row.findViewById(R.id.txtRefund));
        clickOk(waitDialog("Are you sure to refund this Transaction?"));
        Dialog dialog = waitDialog(R.id.editOTP);
        waitUntil(() -> server.smsLog().size() > sent);
        type(dialog, R.id.editOTP, rightOtp ? server.lastOtp() : wrong(server.lastOtp()));
        tap(dialog.findViewById(R.id.btnSubmit));
    }

    private static String wrong(String otp) {
        // Returns a six-digit code unequal to otp: 000000, or 111111 when otp is 000000; a null
        // otp gives 000000.
        return "000000".equals(otp) ? "111111" : "000000";
    }

    /** A person can only press what is on screen. */
    private static void tap(View view) {
        // isShown is true only if the view and every ancestor are visible and attached.
        assertTrue("not on screen: " + view, view.isShown());
        view.performClick();
    }

    /** Hands a finished screen's result back to the main screen, as Android would. */
    private void backTo(Activity done) {
        // Only a finished screen hands back a result.
        assertTrue(done.isFinishing());
        FinishedResult result = Shadow.extract(done);
        // Passes the screen's own intent as the request so Robolectric can match it to the request
        // code it was started with.
        shadowOf(main).receiveResult(done.getIntent(), result.code, result.data);
    }

    /** Android hands back the result an activity holds when it first finishes; a later setResult is lost. */
    @Implements(Activity.class)
    public static class FinishedResult extends ShadowActivity {
        /**
         * Result code and data as they stood when finish was first called.
         */
        int code;
        Intent data;

        @Implementation
        protected void finish() {
            // Later finish calls keep the first result, so a setResult after finishing does not
            // reach backTo.
            if (!isFinishing()) {
                code = getResultCode();
                data = getResultIntent();
            }
            super.finish();
        }
    }

    /** Taps the date field and sets the day in the picker it opens. */
    private static void pickDate(Activity screen, int fieldId, LocalDate day) {
        tap(screen.findViewById(fieldId));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based while LocalDate's is one-based, so March, month 3,
        // becomes 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the date listener run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the bank field and picks the first suggestion once the list is filtered. */
    private static void pickBank(Activity add, String typed) {
        AutoCompleteTextView bank = (AutoCompleteTextView) add.findViewById(R.id.editBankName);
        // The bank list loads from the server, so the adapter appears later.
        waitUntil(() -> bank.getAdapter() != null);
        bank.requestFocus();
        bank.setText(typed);
        // Filtering runs in the background; this waits until every remaining item's bank name
        // contains the typed text and at least one is left.
        waitUntil(() -> {
            for (int i = 0; i < bank.getAdapter().getCount(); i++) {
                if (!((BankDetails) bank.getAdapter().getItem(i)).getBankName().contains(typed)) {
                    return false;
                }
            }
            return bank.getAdapter().getCount() > 0;
        });
        // Shows the filtered list so its first row can be selected and completed into the field.
        bank.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        bank.setListSelection(0);
        bank.performCompletion();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static Dialog waitDialog(String part) {
        try {
            // On a timeout the error is rethrown with the latest dialog, whether it is showing,
            // and its texts, to make failures readable.
            waitDialogText(part);
        } catch (AssertionError e) {
            Dialog d = ShadowDialog.getLatestDialog();
            throw new AssertionError("no dialog with " + part + "; latest: " + d + " "
                    + (d == null ? "" : d.isShowing() + " " + texts(d.getWindow().getDecorView())));
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog that holds the view (dialogs with a title bar keep their title out of texts). */
    private static Dialog waitDialog(int viewId) {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog must be the latest one, still showing, and contain the view.
            return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void clickOk(Dialog dialog) {
        tap(dialog.findViewById(R.id.btn_dialog));
        // The OK button must close its dialog.
        assertFalse(dialog.isShowing());
    }

    private static void submitOtp(Dialog dialog, String otp) {
        type(dialog, R.id.editOTP, otp);
        tap(dialog.findViewById(R.id.btnSubmit));
    }
}
