/*
 * The commission screen's presenter offers these operations for loading, parsing and relaying
 * progress and errors.
 */
package in.rechargewallet.recharge.report.commissionStructure;

public interface CommissionStructurePresenter {

    void loadCommissions();
    void parseCommissions(String response);
    void hideProgress();
    void onResponse(String response);
    void showError(String message);
}
