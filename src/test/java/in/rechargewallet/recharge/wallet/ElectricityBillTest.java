/*
 * Exercises the retailer's Bill Payment tab, the fourth tab of MainActivity, against the
 * StubServer. A test looks up a consumer number for the operator at spinner index 1, checks the
 * fetched bill and pays it with the recharge PIN. viewBill holds the steps both tests share and
 * returns the root view of the consumer number field, and the tests search that view for the
 * bill's fields. After a payment, looking the same number up again brings the not-found dialog,
 * which is how the first test shows the bill is no longer due.
 */
package in.rechargewallet.recharge.wallet;

import static in.rechargewallet.recharge.AppDriver.signIn;
import static in.rechargewallet.recharge.AppDriver.texts;
import static in.rechargewallet.recharge.AppDriver.waitDialogText;
import static in.rechargewallet.recharge.AppDriver.waitUntil;
import static in.rechargewallet.recharge.wallet.WalletDriver.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Retailer's Bill Payment tab: view an electricity bill, then pay it. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityBillTest {

    /** The Bill Payment tab with MSEB picked and the consumer number looked up. */
    private static View viewBill(MainActivity main, String consumerNo) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // The tab's views appear only after the tab is selected, so the field is polled until it
        // exists and is shown.
        waitUntil(() -> main.findViewById(R.id.editConsumerNo) != null && main.findViewById(R.id.editConsumerNo).isShown());
        // Later lookups start from this root view, which holds other tabs' views as well.
        View tab = main.findViewById(R.id.editConsumerNo).getRootView();
        // A fresh or cleared form takes a number and can fetch.
        assertTrue(tab.findViewById(R.id.editConsumerNo).isFocusableInTouchMode() && tab.findViewById(R.id.btnView).isShown());
        ((Spinner) tab.findViewById(R.id.spSelectOp)).setSelection(1);
        // MSEB bills are paid as fetched: the amount and Pay wait for the bill.
        waitUntil(() -> !tab.findViewById(R.id.edtAmount).isShown() && !tab.findViewById(R.id.btnPay).isShown());
        ((TextView) tab.findViewById(R.id.editConsumerNo)).setText(consumerNo);
        // An 11-digit number sets an inline error on the field instead of fetching, as the second
        // test shows.
        tab.findViewById(R.id.btnView).performClick();
        return tab;
    }

    @Test
    public void retailerPaysTheDueBillAndItIsNoLongerDue() {
        StubServer server = AppDriver.server();
        double before = server.balanceOf(6);
        MainActivity main = signIn("retailer", "retail123");
        View tab = viewBill(main, "170000000001");

        // Pay appearing marks the bill as fetched.
        waitUntil(() -> tab.findViewById(R.id.btnPay).isShown());
        String bill = texts(tab.findViewById(R.id.LayViewdetails));
        // The details and the amount field are filled from the fetched bill, 450 for this number.
        assertTrue(bill, bill.contains("Prakash Jadhav") && bill.contains("4637"));
        assertEquals("450", ((TextView) tab.findViewById(R.id.edtAmount)).getText().toString());
        TextView pin = tab.findViewById(R.id.LayViewdetails).findViewById(R.id.editPin); // not the Mobile tab's
        pin.setText("4321");
        tab.findViewById(R.id.btnPay).performClick();
        confirm("Number: 170000000001\nAmount: 450");
        // A wrong PIN is refused only after confirmation, and its dialog is dismissed before the
        // second try.
        waitDialogText("Invalid recharge PIN");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        pin.setText("1234"); // the seeded PIN
        tab.findViewById(R.id.btnPay).performClick();
        confirm("Number: 170000000001\nAmount: 450");

        String paid = waitDialogText("Bill Payment Successful");
        // The success text shows the amount with two decimals, 450.00.
        assertTrue(paid, paid.contains("Amount: 450.00"));
        // The bill's whole 450 is debited: a bill payment earns no commission.
        assertEquals(before - 450, server.balanceOf(6), 0.001);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // Dismissing the success dialog and viewing the same number again brings the not-found
        // dialog.
        viewBill(main, "170000000001");
        waitDialogText("Please check consumer Number");
    }

    @Test
    public void consumerNumberMustHaveTwelveDigitsAndAPaidBillIsNotShown() {
        AppDriver.server();
        // Eleven digits, one short of the twelve the field needs.
        View tab = viewBill(signIn("retailer", "retail123"), "17000000000");
        assertEquals("Please enter valid consumer number",
                ((TextView) tab.findViewById(R.id.editConsumerNo)).getError().toString());

        ((TextView) tab.findViewById(R.id.editConsumerNo)).setText("170000000003");
        tab.findViewById(R.id.btnView).performClick();
        // 170000000003 has twelve digits but gets the not-found dialog, and Pay stays hidden.
        waitDialogText("Please check consumer Number");
        assertFalse(tab.findViewById(R.id.btnPay).isShown());
    }
}
