package in.rechargewallet.recharge.network.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportPresenter;
import in.rechargewallet.recharge.userContent.Messages;

public class ApiRequestHandler {
    Call<ApiResponse> pendingCall;

    public StatusListener responseHandler = null;
    public TransactionListener transferHandler = null;
    public VerifyListener rechargeHandler = null;
    public MoneyTxReportPresenter reportHandler = null;
    public ResultListener walletHandler = null;
    DebugLogger logger = new DebugLogger();

    public void fetchBalance(String providerId) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).getBanks(providerId);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            responseHandler.onLoaded(response.body().getBody());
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

    public void requestTransaction(String username, String pass) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).verifyOtp(username, pass);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            transferHandler.onVerifyOtpSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            transferHandler.onVerifyOtpFailure(response.body().getBody());
                        } else {
                            transferHandler.onUnknown(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                transferHandler.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    public void fetchReport(String range, String type) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).getTransactionDetails(range, type);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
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

    public void submitRecharge(String number, String refNo) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).transfer(number, refNo);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            rechargeHandler.onTransferSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            rechargeHandler.onTransferFailure(response.body().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                rechargeHandler.onPending(Messages.wrongResponseMessage);
            }
        });
    }

    public void submitBillPayment(String mobile, String message) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).updateVerifyFlag(mobile, message);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            walletHandler.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            walletHandler.onFailure(response.body().getBody());
                        } else {
                            walletHandler.onUnknown(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                walletHandler.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    public void requestRefund(String id, String mobile) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).sendRefundOtp(id, mobile);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            reportHandler.onRefundRequested(response.body().getBody());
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

    public void requestStatement(String id, String pass) {
        pendingCall = MoneyTransferService.apiRetrofit.create(MoneyTransferService.class).verifyRefundOtp(id, pass);
        pendingCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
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
