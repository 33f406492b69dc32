/*
 * Callback the presenter uses to hand the loaded transaction list back to the screen.
 */
package in.rechargewallet.recharge.report.lasttransaction;

import in.rechargewallet.recharge.model.RechargeTransaction;

import java.util.ArrayList;

public interface LastTransactionView {

    /**
     * show the loaded transaction list
     */
    public void showTransactions(ArrayList<RechargeTransaction> userTranList);

}
