/*
 * Calls the stock request screen makes to submit a request and route replies back.
 */
package in.rechargewallet.recharge.stockRequest;

public interface StockRequestPresenter {
    void hideProgress();

    void showResult(String message);

    void submitRequest();

    void handleResponse(String response);

    void handleFailure(String respone);
}
