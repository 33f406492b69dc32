/*
 * Declares OTP-verification success, failure and unknown-outcome callbacks.
 */
package in.rechargewallet.recharge.network.api;

public interface TransactionListener {
        void onVerifyOtpSuccess(String response);

        void onVerifyOtpFailure(String message);

        void onUnknown(String message);

}
