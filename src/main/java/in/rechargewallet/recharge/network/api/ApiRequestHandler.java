/*
 * Sends money-transfer requests through a Retrofit service built from
 * MoneyTransferService.apiRetrofit and routes each reply to a listener field that the caller sets
 * beforehand. Every method enqueues its call asynchronously and keeps it in pendingCall, replacing
 * the previous one. In onResponse only HTTP 200 is examined: a Status of SUCCESS or FAILURE,
 * compared case-insensitively and with a non-empty Body, picks the success or failure callback,
 * and some methods add an onUnknown or onError fallback. Exceptions thrown there, such as from a
 * null body or an unset listener, are caught and printed, so the caller then hears nothing.
 */
package in.rechargewallet.recharge.network.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportPresenter;
import in.rechargewallet.recharge.userContent.Messages;

public class ApiRequestHandler {
    /**
     * Holds only the most recent call; starting another request overwrites it without cancelling
     * the earlier one.
     */
    Call<ApiResponse> pendingCall;

    /**
     * Listener fields are public and null by default; each request method uses one of them, so it
     * must be assigned before that request starts.
     */
    public StatusListener responseHandler = null;
    public TransactionListener otpListener = null;
    public VerifyListener transferListener = null;
    /**
     * Shared by getTransactionDetails, sendRefundOtp and verifyRefundOtp, so onRequestFailed alone
     * does not say which of the three failed.
     */
    public MoneyTxReportPresenter reportHandler = null;
    public ResultListener verifyFlagListener = null;
    DebugLogger logger = new DebugLogger();

    public void getBanks(String keyData) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).getBanks(keyData);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // Any other HTTP code, a FAILURE status or an empty Body reaches no callback
                    // here; responseHandler hears only of success.
                    if (response.code() == 200) {
                        // A reply missing Status or Body makes these calls throw, and the catch
                        // below swallows it.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            responseHandler.onLoaded(response.body().getBody());
                        }
                    }
                } catch (Exception e) {
                    // The swallowed exceptions include one from a null responseHandler, so an
                    // unset listener fails silently here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A network failure is only logged, so the bank-list caller is never notified.
                logger.log("onFailure", t.getMessage());
            }
        });
    }

    public void verifyOtp(String request, String keyData) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).verifyOtp(request, keyData);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Example: Status "success" with a data Body goes to onVerifyOtpSuccess;
                        // Status "SUCCESS" with Body "" fails both tests and lands in
                        // onUnknown("SUCCESS").
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            otpListener.onVerifyOtpSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            otpListener.onVerifyOtpFailure(response.body().getBody());
                        } else {
                            // A null Status makes the comparisons above throw, which the catch
                            // absorbs, so onUnknown is not reached for it.
                            otpListener.onUnknown(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Runs outside any try block, so otpListener must be non-null here.
                otpListener.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    public void getTransactionDetails(String request, String keyData) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).getTransactionDetails(request, keyData);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // No fallback branch: an unrecognised status or an empty Body is dropped, and
                    // a network failure below is only logged.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            reportHandler.onTransactionsLoaded(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            reportHandler.onRequestFailed(response.body().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
            }
        });
    }

    public void transfer(String request, String keyData) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).transfer(request, keyData);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Unlike verifyOtp there is no else branch, so SUCCESS with an empty Body
                        // calls neither transfer callback.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            transferListener.onTransferSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            transferListener.onTransferFailure(response.body().getBody());
                        }
                    }
                } catch (Exception e) {
                    // Listener errors thrown inside onResponse are printed here instead of
                    // escaping the callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Connection errors get their own callback, separate from the server's FAILURE
                // reply.
                transferListener.onConnectionFailure(Messages.wrongResponseMessage);
            }
        });
    }

    public void updateVerifyFlag(String request, String keyData) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).updateVerifyFlag(request, keyData);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Same three-way dispatch as verifyOtp: success, failure, or onUnknown
                        // with the raw status.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            verifyFlagListener.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            verifyFlagListener.onFailure(response.body().getBody());
                        } else {
                            // Also reached for SUCCESS or FAILURE with an empty Body, passing that
                            // status text.
                            verifyFlagListener.onUnknown(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // A network failure reuses onUnknown with a fixed message, so the listener can
                // tell it from an unknown status only by its text.
                verifyFlagListener.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    public void sendRefundOtp(String request, String keyData) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).sendRefundOtp(request, keyData);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        // SUCCESS with a Body reaches onRefundRequested; FAILURE goes to the same
                        // onRequestFailed that transaction lookups use.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            reportHandler.onRefundRequested(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            reportHandler.onRequestFailed(response.body().getBody());
                        } else {
                            // Other statuses are passed through as the error text.
                            reportHandler.onError(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Unlike getTransactionDetails, refund requests report network failures through
                // onError.
                reportHandler.onError(Messages.wrongResponseMessage);
            }
        });
    }

    public void verifyRefundOtp(String request, String keyData) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).verifyRefundOtp(request, keyData);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            // Replies map as in sendRefundOtp, except that success calls
                            // onRefundConfirmed.
                            reportHandler.onRefundConfirmed(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            reportHandler.onRequestFailed(response.body().getBody());
                        } else {
                            reportHandler.onError(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportHandler.onError(Messages.wrongResponseMessage);
            }
        });
    }
}
