/*
 * Covers stock requests: a member asks its parent for an amount from the stock request screen, and
 * the parent answers from the request report. pendingRequests signs the parent in, opens the
 * report from the options menu, clicks Show and waits for rows; row then finds the row whose text
 * names the requester as username-id. Accepting needs a remark in the accept dialog and moves the
 * amount from parent to child at the server, while rejecting leaves the parent's balance as it
 * was. After either answer's result dialog is dismissed, the request leaves the list.
 */
package in.rechargewallet.recharge.wallet;

import static in.rechargewallet.recharge.AppDriver.signIn;
import static in.rechargewallet.recharge.AppDriver.texts;
import static in.rechargewallet.recharge.AppDriver.waitDialogText;
import static in.rechargewallet.recharge.AppDriver.waitUntil;
import static in.rechargewallet.recharge.wallet.WalletDriver.confirm;
import static in.rechargewallet.recharge.AppDriver.fromDrawer;
import static in.rechargewallet.recharge.wallet.WalletDriver.fromOptionsMenu;
import static in.rechargewallet.recharge.wallet.WalletDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.AppDriver;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.report.stockReport.StockReportActivity;
import in.rechargewallet.recharge.stockRequest.StockRequestActivity;
import in.rechargewallet.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Stock requests to the parent, and the parent accepting or rejecting them. */
@RunWith(RobolectricTestRunner.class)
public class StockRequestTest {

    /** The parent's pending requests of today, as the request report shows them after Show. */
    private static RecyclerView pendingRequests(String user, String password) {
        // Signs in as the given user, so a test calls this after any steps it takes as the
        // requester.
        StockReportActivity report = fromOptionsMenu(signIn(user, password), R.id.btnReqReport,
                StockReportActivity.class);
        report.findViewById(R.id.btnShow).performClick();
        RecyclerView list = report.findViewById(R.id.listView);
        // Returns only once at least one row is laid out.
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Searches only the rows the RecyclerView has laid out as children and returns the first whose
     * text contains the given string; if none does, it fails the test and shows the list's text.
     */
    private static View row(RecyclerView list, String from) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(from)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row from " + from + " in\n" + texts(list));
    }

    /**
     * Clicks Request without confirming, so each caller either confirms or expects a refusal.
     */
    private static void request(StockRequestActivity screen, String amount, String remark) {
        type(screen, R.id.editAmonut, amount);
        type(screen, R.id.editRemark, remark);
        screen.findViewById(R.id.btnRequest).performClick();
    }

    @Test
    public void retailerRequestsStockAndItsDistributorAcceptsIt() {
        StubServer server = AppDriver.server();
        StockRequestActivity screen = fromDrawer(signIn("retailer", "retail123"), R.id.nav_stockreq,
                StockRequestActivity.class);
        // Before anything is typed, the screen names the retailer's parent as (4) -distributor.
        assertEquals("(4) -distributor", ((TextView) screen.findViewById(R.id.txtRequestTo)).getText().toString());
        request(screen, "2500", "Paid in cash");
        confirm("Request To: 4\nAmount: 2500");
        waitDialogText("Request sent to distributor (4)");

        // Balances are read after the request is sent, so the checks below measure only the
        // accept.
        double parent = server.balanceOf(4);
        double child = server.balanceOf(6);
        RecyclerView list = pendingRequests("distributor", "dist123");
        View row = row(list, "retailer-6");
        String shown = texts(row);
        // The row shows the amount as 2500.0, while the result dialog later shows 2500.00.
        assertTrue(shown, shown.contains("2500.0\n") && shown.contains("Paid in cash\n") && shown.contains("Pending\n"));
        row.findViewById(R.id.btnAccept).performClick();
        Dialog accept = ShadowDialog.getLatestDialog();
        accept.findViewById(R.id.btnSubmit).performClick();
        // Submitting the accept dialog with no remark is refused with an inline error in the
        // dialog.
        assertEquals("Please enter Remark", ((TextView) accept.findViewById(R.id.editDesc)).getError().toString());
        ((TextView) accept.findViewById(R.id.editDesc)).setText("Cash received");
        accept.findViewById(R.id.btnSubmit).performClick();

        waitDialogText("Request accepted\nRs. 2500.00 transferred to retailer (6)");
        assertEquals(parent - 2500, server.balanceOf(4), 0.001);
        assertEquals(child + 2500, server.balanceOf(6), 0.001);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // The list drops the accepted row once the result dialog is dismissed.
        waitUntil(() -> !texts(list).contains("retailer-6"));
    }

    @Test
    public void superDistributorRejectsADistributorsRequest() {
        StubServer server = AppDriver.server();
        // The distributor-4 request is already pending when the test starts; this test sends none.
        double parent = server.balanceOf(2);
        RecyclerView list = pendingRequests("superdist", "super123");
        View row = row(list, "distributor-4");
        row.findViewById(R.id.btnReject).performClick();
        confirm("Are you sure to Reject this Request?");

        waitDialogText("rejected");
        assertEquals(parent, server.balanceOf(2), 0.001);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // The rejected request was the list's last, so it shows No Record Found and no rows.
        waitDialogText("No Record Found");
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void requestFormNamesWhatIsMissingForThePayMode() {
        AppDriver.server();
        StockRequestActivity screen = fromDrawer(signIn("retailer", "retail123"), R.id.nav_stockreq,
                StockRequestActivity.class);
        // Each empty field gets its own inline error: amount first, then remark.
        request(screen, "", "x");
        assertEquals("Please enter amount", ((TextView) screen.findViewById(R.id.editAmonut)).getError().toString());
        request(screen, "2500", "");
        assertEquals("Please enter remark", ((TextView) screen.findViewById(R.id.editRemark)).getError().toString());

        ((Spinner) screen.findViewById(R.id.spPayMode)).setSelection(1);
        // Pay mode index 1 shows the UTR field, and bank name alone does not satisfy it.
        waitUntil(() -> screen.findViewById(R.id.editUTRNumber).getVisibility() == View.VISIBLE);
        type(screen, R.id.editBankName, "HDFC Bank");
        request(screen, "2500", "NEFT");
        assertEquals("Please enter UTR number", ((TextView) screen.findViewById(R.id.editUTRNumber)).getError().toString());
        // No dialog shown in this test carries the Request To prompt, so each refusal came before
        // confirmation.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(shown.getWindow().getDecorView()).contains("Request To"));
        }
    }
}
