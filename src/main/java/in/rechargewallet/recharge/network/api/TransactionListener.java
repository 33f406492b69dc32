package in.rechargewallet.recharge.network.api;

/**
 * A class implementing both this and ResultListener shares one onUnknown(String).
 */
public interface TransactionListener {
        void onSuccess2(String response);

        void onFailure2(String message);

        void onUnknown(String message);

}
