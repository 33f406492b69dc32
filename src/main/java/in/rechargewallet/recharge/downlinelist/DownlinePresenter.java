package in.rechargewallet.recharge.downlinelist;

/**
 * Reply side of the "DownLineList" request. parseDownlines and handleError receive encrypted
 * bodies; reportError receives a plain message.
 */
public interface DownlinePresenter {
    void hideProgress();

    void parseDownlines(String response);

    void reportError(String message);

    void handleError(String response);
}
