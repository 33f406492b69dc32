/*
 * Callbacks for a sender lookup's reply, its failure, or a raw error.
 */
package in.rechargewallet.recharge.moneyTransfer.sender;

public interface SenderResponses {
    void onSenderDetails(String response);

    void onSenderDetailsFailed(String result);

    void onError(String result);
}
