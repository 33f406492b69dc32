package in.rechargewallet.recharge.network.api;

import c.p;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportPresenter;
import in.rechargewallet.recharge.userContent.Messages;

public class ApiRequestHandler {
    c.c_2<ApiResponse> pendingCall;

    public StatusListener responseHandler = null;
    public TransactionListener transferHandler = null;
    public VerifyListener rechargeHandler = null;
    public MoneyTxReportPresenter reportHandler = null;
    public ResultListener walletHandler = null;
    DebugLogger logger = new DebugLogger();

    public void fetchBalance(String providerId) {
        pendingCall = MoneyTransferService.apiRetrofit.a(MoneyTransferService.class).getBanks(providerId);
        pendingCall.a(new c.e<ApiResponse>() {
            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            responseHandler.onLoaded(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
            }
        });
    }

    public void requestTransaction(String username, String pass) {
        pendingCall = MoneyTransferService.apiRetrofit.a(MoneyTransferService.class).verifyOtp(username, pass);
        pendingCall.a(new c.e<ApiResponse>() {
            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            transferHandler.onSuccess2(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            transferHandler.onFailure2(response.b().getBody());
                        } else {
                            transferHandler.onUnknown(response.b().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                transferHandler.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    public void fetchReport(String type) {
        pendingCall = MoneyTransferService.apiRetrofit.a(MoneyTransferService.class).getTransactionDetails(type);
        pendingCall.a(new c.e<ApiResponse>() {
            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            reportHandler.searchTransactions(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
            }
        });
    }

    public void submitRecharge(String number, String refNo) {
        pendingCall = MoneyTransferService.apiRetrofit.a(MoneyTransferService.class).transfer(number, refNo);
        pendingCall.a(new c.e<ApiResponse>() {
            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            rechargeHandler.onFailure3(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            rechargeHandler.onSuccess3(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                rechargeHandler.onPending(Messages.wrongResponseMessage);
            }
        });
    }

    public void submitBillPayment(String mobile, String message) {
        pendingCall = MoneyTransferService.apiRetrofit.a(MoneyTransferService.class).updateVerifyFlag(mobile, message);
        pendingCall.a(new c.e<ApiResponse>() {
            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            walletHandler.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            walletHandler.onFailure(response.b().getBody());
                        } else {
                            walletHandler.onUnknown(response.b().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                walletHandler.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    public void requestRefund(String id, String mobile) {
        pendingCall = MoneyTransferService.apiRetrofit.a(MoneyTransferService.class).sendRefundOtp(id, mobile);
        pendingCall.a(new c.e<ApiResponse>() {
            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            reportHandler.loadTransactionDetails(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            reportHandler.cancelTransaction(response.b().getBody());
                        } else {
                            reportHandler.exportTransaction(response.b().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportHandler.exportTransaction(Messages.wrongResponseMessage);
            }
        });
    }

    public void requestStatement(String id, String pass) {
        pendingCall = MoneyTransferService.apiRetrofit.a(MoneyTransferService.class).verifyRefundOtp(id, id);
        pendingCall.a(new c.e<ApiResponse>() {
            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            reportHandler.refreshTransaction(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            reportHandler.cancelTransaction(response.b().getBody());
                        } else {
                            reportHandler.exportTransaction(response.b().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportHandler.exportTransaction(Messages.wrongResponseMessage);
            }
        });
    }
}
