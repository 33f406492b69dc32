/*
 * Receives the decoded balance list from the presenter for display.
 */
package in.rechargewallet.recharge.balance;

import in.rechargewallet.recharge.model.BalanceInfo;

import java.util.ArrayList;

public interface BalanceView {
 void showBalances(ArrayList<BalanceInfo> balanceInfoList);
}
