/*
 * Fetches user details through MoneyTransferService.getUserDetails and reports the outcome to a
 * SenderResponses listener. getUserDetails builds the service from the shared apiRetrofit, keeps
 * the call in pendingCall and enqueues it, returning before any callback. On HTTP 200 the reply is
 * split on Status, ignoring case: SUCCESS or FAILURE with a non-empty Body go to their own
 * callbacks, and anything else goes to onError.
 */
package in.rechargewallet.recharge.network.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.moneyTransfer.sender.SenderResponses;
import in.rechargewallet.recharge.userContent.Messages;

/**
 * Assign listener before getUserDetails. Otherwise the response handler's exception is
 * swallowed and the failure handler throws.
 */
public class AccountRequester {

    /**
     * Holds only the most recent getUserDetails call; a new call replaces the reference.
     */
    Call<ApiResponse> pendingCall;
    public SenderResponses listener = null;
    DebugLogger logger = new DebugLogger();

    /**
     * Calls getUserDetails. Other statuses reach onError with the status text, and
     * transport failures reach it with wrongResponseMessage. Non-200 gives no callback.
     */
    public void getUserDetails(String method, String param) {
        MoneyTransferService optionsService =
                MoneyTransferService.apiRetrofit.create(MoneyTransferService.class);
        pendingCall = optionsService.getUserDetails(method, param);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // For example, a 404 reply reaches no listener method at all.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            listener.onSenderDetails(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            listener.onSenderDetailsFailed(response.body().getBody());
                        } else {
                            // The Status text is passed, not the Body. For example, Status
                            // "PENDING" gives onError("PENDING"), and Status "SUCCESS" with an
                            // empty Body gives onError("SUCCESS").
                            listener.onError(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions, such as one from a null body, are only printed here, and no
                    // listener method runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onError(Messages.wrongResponseMessage);
            }
        });
    }
}
