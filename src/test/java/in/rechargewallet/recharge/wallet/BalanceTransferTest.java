/*
 * Covers moving balance between members at the StubServer: a transfer down to a downline member, a
 * reverse from one, a wallet-to-wallet transfer to a user found by mobile number, and the downline
 * list. Each test reads the balances it will check from server.balanceOf before acting, so its
 * expectations are relative and not fixed amounts. Members are picked with WalletDriver.pickMember
 * on the editMemberId field or looked up by mobile, and a transfer goes through only after confirm
 * accepts a prompt quoting member id and amount. Refusals come as dialogs awaited with
 * waitDialogText or as inline field errors. Where a transfer is refused after confirmation, the
 * test also checks that the balance did not move.
 */
package in.rechargewallet.recharge.wallet;

import static in.rechargewallet.recharge.AppDriver.signIn;
import static in.rechargewallet.recharge.AppDriver.texts;
import static in.rechargewallet.recharge.AppDriver.waitDialogText;
import static in.rechargewallet.recharge.AppDriver.waitUntil;
import static in.rechargewallet.recharge.wallet.WalletDriver.confirm;
import static in.rechargewallet.recharge.AppDriver.fromDrawer;
import static in.rechargewallet.recharge.wallet.WalletDriver.fromOptionsMenu;
import static in.rechargewallet.recharge.wallet.WalletDriver.pickMember;
import static in.rechargewallet.recharge.wallet.WalletDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.balanceTransfer.BalanceReverseActivity;
import in.rechargewallet.recharge.balanceTransfer.BalanceTransferActivity;
import in.rechargewallet.recharge.balanceTransfer.WalletToWalletTransferActivity;
import in.rechargewallet.recharge.downlinelist.DownlineListActivity;
import in.rechargewallet.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Balance transfer, reverse and wallet transfer, and the downline list. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTransferTest {

    @Test
    public void distributorTransfersBalanceToARetailerBelowIt() {
        StubServer server = AppDriver.server();
        // The distributor is member 4 and the retailer member 6, as the prompt and success texts
        // below show.
        double mine = server.balanceOf(4);
        double theirs = server.balanceOf(6);
        BalanceTransferActivity screen = fromOptionsMenu(signIn("distributor", "dist123"),
                R.id.btnBalanceTransfer, BalanceTransferActivity.class);

        // pickMember chooses the retailer through the member id field.
        pickMember(screen.findViewById(R.id.editMemberId), "retailer");
        type(screen, R.id.editAmount, "700");
        type(screen, R.id.editPin, "1234");
        screen.findViewById(R.id.btnTransfer).performClick();
        confirm("Member ID : 6\nAmount : 700");

        String shown = waitDialogText("Balance transfer successful");
        assertTrue(shown, shown.contains("To: retailer (6)"));
        // The full 700 leaves the distributor and arrives whole at the retailer, with nothing kept
        // back on either side.
        assertEquals(mine - 700, server.balanceOf(4), 0.001);
        assertEquals(theirs + 700, server.balanceOf(6), 0.001);

        // The next transfer needs a new pick; the last one is not used again.
        type(screen, R.id.editAmount, "50");
        screen.findViewById(R.id.btnTransfer).performClick();
        waitDialogText("Please select member from downline");
    }

    @Test
    public void transferAboveTheBalanceOrWithoutAMemberIsRefusedOnTheScreen() {
        StubServer server = AppDriver.server();
        double mine = server.balanceOf(4);
        BalanceTransferActivity screen = fromOptionsMenu(signIn("distributor", "dist123"),
                R.id.btnBalanceTransfer, BalanceTransferActivity.class);

        type(screen, R.id.editAmount, "100");
        screen.findViewById(R.id.btnTransfer).performClick();
        // Without a picked member the screen refuses before any confirmation prompt.
        waitDialogText("Please select member from downline");

        pickMember(screen.findViewById(R.id.editMemberId), "retailer2");
        type(screen, R.id.editPin, "1234");
        type(screen, R.id.editAmount, ".");
        screen.findViewById(R.id.btnTransfer).performClick();
        // A lone dot reaches the confirmation prompt and is refused as no amount only after it.
        confirm("Amount : .");
        waitDialogText("Please enter amount");
        // Whole part of the balance plus one is always above the balance: a balance of 12000.50
        // types 12001. The refusal must leave the balance unchanged.
        type(screen, R.id.editAmount, String.valueOf((long) mine + 1));
        screen.findViewById(R.id.btnTransfer).performClick();
        confirm("Amount : " + ((long) mine + 1));
        waitDialogText("Your current balance is lower");
        assertEquals(mine, server.balanceOf(4), 0.001);
    }

    @Test
    public void superDistributorReversesBalanceFromADistributorBelowIt() {
        StubServer server = AppDriver.server();
        double mine = server.balanceOf(2);
        double theirs = server.balanceOf(4);
        // The super distributor, member 2, reaches the reverse screen through the drawer's balance
        // transfer entry.
        BalanceReverseActivity screen = fromDrawer(signIn("superdist", "super123"),
                R.id.nav_balancetransfer, BalanceReverseActivity.class);

        pickMember(screen.findViewById(R.id.editMemberId), "distributor");
        type(screen, R.id.editAmount, "1500");
        type(screen, R.id.editPin, "4321");
        screen.findViewById(R.id.btnReverse).performClick();
        confirm("Amount: 1500");
        // PIN 4321 is refused after confirmation and moves nothing; 1234 then goes through.
        waitDialogText("Invalid recharge PIN");
        assertEquals(mine, server.balanceOf(2), 0.001);
        type(screen, R.id.editPin, "1234");
        screen.findViewById(R.id.btnReverse).performClick();
        confirm("Amount: 1500");

        String shown = waitDialogText("Balance reversed successfully");
        assertTrue(shown, shown.contains("From: distributor (4)"));
        // A reverse moves the amount upward: the super distributor gains 1500 and the distributor
        // loses it.
        assertEquals(mine + 1500, server.balanceOf(2), 0.001);
        assertEquals(theirs - 1500, server.balanceOf(4), 0.001);
    }

    @Test
    public void aUserWithNoDownlineIsToldSoOnTheReverseScreen() {
        AppDriver.server();
        fromDrawer(signIn("apiuser", "api123"), R.id.nav_balancetransfer, BalanceReverseActivity.class);
        // The refusal shows as soon as the screen opens, before any input.
        waitDialogText("No downline member found");
    }

    @Test
    public void retailerFindsAUserByMobileAndSendsAWalletTransfer() {
        StubServer server = AppDriver.server();
        double mine = server.balanceOf(6);
        double theirs = server.balanceOf(8);
        WalletToWalletTransferActivity screen = fromDrawer(signIn("retailer", "retail123"),
                R.id.nav_wallettransfer, WalletToWalletTransferActivity.class);
        // Waits until the balance text is non-empty before typing anything.
        waitUntil(() -> !((TextView) screen.findViewById(R.id.txtBalance)).getText().toString().isEmpty());

        type(screen, R.id.editContactNo, "9800000008");
        screen.findViewById(R.id.btnView).performClick();
        // The lookup shows the found user as name-(id); the test goes on only once it reads
        // retailer3-(8).
        waitUntil(() -> ((TextView) screen.findViewById(R.id.txtUsername)).getText().toString().equals("retailer3-(8)"));
        type(screen, R.id.editAmount, "250");
        type(screen, R.id.editPin, "1234");
        screen.findViewById(R.id.btnTransfer).performClick();
        confirm("MemberId: 8\nAmount: 250");

        String shown = waitDialogText("Wallet transfer successful");
        assertTrue(shown, shown.contains("To: retailer3 (8)"));
        assertEquals(mine - 250, server.balanceOf(6), 0.001);
        assertEquals(theirs + 250, server.balanceOf(8), 0.001);
    }

    @Test
    public void walletTransferNeedsAnotherRegisteredMobile() {
        AppDriver.server();
        WalletToWalletTransferActivity screen = fromDrawer(signIn("retailer", "retail123"),
                R.id.nav_wallettransfer, WalletToWalletTransferActivity.class);
        TextView mobile = screen.findViewById(R.id.editContactNo);

        // A five-digit number gets an inline error, the retailer's own number 9800000006 is
        // refused as the same user, and an unregistered number gets a dialog naming it.
        type(screen, R.id.editContactNo, "98000");
        screen.findViewById(R.id.btnView).performClick();
        assertEquals("Please enter Contact No", mobile.getError().toString());
        type(screen, R.id.editContactNo, "9800000006");
        screen.findViewById(R.id.btnView).performClick();
        waitDialogText("User should be different");
        type(screen, R.id.editContactNo, "9811111111");
        screen.findViewById(R.id.btnView).performClick();
        waitDialogText("No user found with mobile number 9811111111");
        // After a failed lookup the amount layout stays gone.
        assertEquals(View.GONE, screen.findViewById(R.id.layAmount).getVisibility());
    }

    @Test
    public void distributorSeesItsDownlineWithBalances() {
        StubServer server = AppDriver.server();
        DownlineListActivity screen = fromDrawer(signIn("distributor", "dist123"),
                R.id.nav_downline, DownlineListActivity.class);

        RecyclerView list = screen.findViewById(R.id.listView);
        // Waits for the adapter and exactly two rows, the distributor's two retailers, members 6
        // and 7.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        String rows = texts(list);
        // Each expected row ends with the balance formatted to two decimals, so 5000.0 must appear
        // as 5000.00.
        assertTrue(rows, rows.contains("retailer\nID: \n6\n9800000006\nBalance: Rs. \n" + String.format("%.02f", server.balanceOf(6))));
        assertTrue(rows, rows.contains("retailer2\nID: \n7\n9800000007\nBalance: Rs. \n" + String.format("%.02f", server.balanceOf(7))));
    }
}
