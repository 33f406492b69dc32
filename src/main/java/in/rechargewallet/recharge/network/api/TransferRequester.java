/*
 * Runs beneficiary registration and initial verification through MoneyTransferService and reports
 * to the TransferCallback held in callback. Each method builds a service from apiRetrofit, keeps
 * the call in pendingCall and enqueues it, returning before any callback runs. On HTTP 200 the
 * Status is matched ignoring case, and SUCCESS or FAILURE need a non-empty Body; any other status
 * goes to onUnknown with the status text. Exceptions in the handler and transport failures both
 * end in onUnknown with wrongResponseMessage, so callback must be assigned before any method is
 * called.
 */
package in.rechargewallet.recharge.network.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.userContent.Messages;

public class TransferRequester {

    /**
     * Shared by all three methods, so it holds only the latest call started by any of them.
     */
    Call<ApiResponse> pendingCall;
    /**
     * Receives every outcome of the three methods, except for codes other than 200, which call
     * nothing.
     */
    public TransferCallback callback = null;
    public DataListener dataListener = null;
    /**
     * Logs the body on success and the throwable's message on transport failure.
     */
    DebugLogger logger = new DebugLogger();

    public void registerSenderBeneficiary(String method, String param) {
        MoneyTransferService optionsService =
                MoneyTransferService.apiRetrofit.create(MoneyTransferService.class);
        // Stored before enqueue, replacing any earlier call from this requester without stopping
        // it.
        pendingCall = optionsService.registerSenderBeneficiary(method, param);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // There is no else branch, so a code other than 200, such as 503, gives no
                    // callback.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            callback.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            callback.onFailure(response.body().getBody());
                        } else {
                            // The Status text is passed, not the Body. For example, Status
                            // "SUCCESS" with Body "" gives onUnknown("SUCCESS").
                            callback.onUnknown(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // For example, a null body throws when getStatus is read and ends here, so the
                    // caller still gets onUnknown(wrongResponseMessage).
                    callback.onUnknown(Messages.wrongResponseMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // A transport failure gives the same message as a handler exception, so onUnknown
                // alone cannot tell them apart.
                callback.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    public void registerBeneficiary(String method, String param) {
        MoneyTransferService optionsService =
                MoneyTransferService.apiRetrofit.create(MoneyTransferService.class);
        // Same routing as registerSenderBeneficiary, against the BeneficiaryRegistration endpoint.
        pendingCall = optionsService.registerBeneficiary(method, param);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            callback.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            callback.onFailure(response.body().getBody());
                        } else {
                            // An unexpected status passes its own text to onUnknown, as in
                            // registerSenderBeneficiary.
                            callback.onUnknown(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions, such as one from a null body, still end in
                    // onUnknown(wrongResponseMessage).
                    callback.onUnknown(Messages.wrongResponseMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls initialVerifyBeneficiary. SUCCESS maps to onInitialVerifySuccess and FAILURE to
     * onInitialVerifyFailure, not onSuccess or onFailure.
     */
    public void initialVerifyBeneficiary(String method, String param) {
        MoneyTransferService optionsService =
                MoneyTransferService.apiRetrofit.create(MoneyTransferService.class);
        // Shares pendingCall with the registration methods, so this call replaces their reference.
        pendingCall = optionsService.initialVerifyBeneficiary(method, param);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            // Success goes to onInitialVerifySuccess, so a caller handling only
                            // onSuccess would miss this result.
                            callback.onInitialVerifySuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            callback.onInitialVerifyFailure(response.body().getBody());
                        } else {
                            // For example, Status "PENDING" gives onUnknown("PENDING").
                            callback.onUnknown(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onUnknown(Messages.wrongResponseMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // A transport failure gives onUnknown(wrongResponseMessage), as in the
                // registration methods.
                callback.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }
}
