package in.rechargewallet.recharge.stockRequest;

/**
 * The stock request form as the presenter sees it: field getters, progress and result messages.
 */
public interface StockRequestView {
    void hideProgress();

    void showResult(String message);

    String getAmount();

    void showSuccessMessage(String message);

    String getUtrNumber();

    String getRemark();

    String getBankName();

    String getParentId();

    String getPaymentMode();

    String getType();
}
