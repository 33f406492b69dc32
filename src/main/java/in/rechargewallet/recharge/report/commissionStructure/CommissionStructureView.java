/*
 * The commission presenter uses these callbacks to drive the screen's list, error dialogs and
 * progress indicator.
 */
package in.rechargewallet.recharge.report.commissionStructure;

import java.util.ArrayList;

public interface CommissionStructureView {
    void showError(String error);
    void showCommissions(ArrayList<CommissionItem> commissons);
    void hideProgress();
    void showProgress();
}
