package in.rechargewallet.recharge.network;

import c.p;

import in.rechargewallet.recharge.dashBoard.FailReportView;
import in.rechargewallet.recharge.dashBoard.PendingReportView;
import in.rechargewallet.recharge.dashBoard.ReportRequester;
import in.rechargewallet.recharge.dashBoard.SuccessReportView;
import in.rechargewallet.recharge.model.ServerResponse;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.services.electricity.ElectricityView;
import in.rechargewallet.recharge.userContent.Messages;

/**
 * Each public method starts one asynchronous request and reports to its own listener field.
 * Listeners stay null until assigned. A null listener in a response handler throws, and the catch
 * prints it. The failure handlers have no such catch.
 */
public class RechargeApiClient {

    /**
     * Only submitBillPayment assigns this, so it holds the latest bill-payment call.
     */
    c.c_2<ServerResponse> pendingCall;
    /**
     * Only the failure handlers of checkTransferStatus, checkBillStatus and fetchUserDetails read
     * loader, so it must be set before calling those three.
     */
    public ElectricityView loader = null;
    public BalanceReportCallback billListener = null;
    public ErrorCallback recordListener = null;
    public ResultCallback transferListener = null;
    public RefundCallback refundListener = null;
    public SimpleCallback electricityListener = null;
    public ReportRequester walletListener = null;
    public SuccessReportView accountListener = null;
    public FailReportView beneficiaryListener = null;
    public PendingReportView verifyListener = null;
    DebugLogger logger = new DebugLogger();

    /**
     * Requests getTodaysFailRecharge and hands the result to beneficiaryListener. Only param is
     * passed to the request.
     */
    public void checkTransferStatus(String method , String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        apiService.getTodaysFailRecharge(param).a(new c.e<ServerResponse>() {
            @Override
            public void a(c.c_2<ServerResponse> call, p<ServerResponse> response) {
                logger.log("onResponseCode", "" + response.a());
                try {
                    // Only 200 is handled here. Any other value from response.a() produces no
                    // listener call at all.
                    if (response.a() == 200) {
                        // Status must equal "SUCCESS" exactly, case included, and the body must be
                        // non-empty. An empty body, or any other status, falls through with no
                        // callback.
                        if (response.b().getStatus().equals("SUCCESS") && !response.b().getBody().equals("")) {
                            beneficiaryListener.showReport(response.b().getBody());
                        } else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            beneficiaryListener.showError(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading the response or from a listener call are printed and
                    // swallowed, so the caller hears nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ServerResponse> call, Throwable t) {
                // Progress is hidden before the no-internet message is shown, so the message does
                // not appear under a spinner.
                loader.hideProgress();
                logger.log("err", t.getMessage());
                loader.showMessage(Messages.noInternetMessage);
            }
        });
    }

    /**
     * Same flow as checkTransferStatus, but it calls getTodaysPendingRecharge and reports to
     * verifyListener.
     */
    public void checkBillStatus(String method, String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        apiService.getTodaysPendingRecharge(param).a(new c.e<ServerResponse>() {
            @Override
            public void a(c.c_2<ServerResponse> call, p<ServerResponse> response) {
                logger.log("onResponseCode", "" + response.a());
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equals("SUCCESS") && !response.b().getBody().equals("")) {
                            verifyListener.showReport(response.b().getBody());
                        } else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            verifyListener.showError(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ServerResponse> call, Throwable t) {
                loader.hideProgress();
                logger.log("err", t.getMessage());
                loader.showMessage(Messages.noInternetMessage);
            }
        });
    }

    /**
     * Same flow as checkTransferStatus, but it calls getTodaysSuccessRecharge and reports to
     * accountListener.
     */
    public void fetchUserDetails(String method, String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        apiService.getTodaysSuccessRecharge(param).a(new c.e<ServerResponse>() {
            @Override
            public void a(c.c_2<ServerResponse> call, p<ServerResponse> response) {
                logger.log("onResponseCode", "" + response.a());
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equals("SUCCESS") && !response.b().getBody().equals("")) {
                            accountListener.showReport(response.b().getBody());
                        } else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            accountListener.showError(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ServerResponse> call, Throwable t) {
                loader.hideProgress();
                logger.log("err", t.getMessage());
                loader.showMessage(Messages.noInternetMessage);
            }
        });
    }

    /**
     * Unlike the report methods, a 200 here always reaches billListener: onSuccess, onFailure, or
     * onError for anything else.
     */
    public void submitBillPayment(String method, String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        pendingCall = apiService.insertComplaint(method,param);
        pendingCall.a(new c.e<ServerResponse>() {
            @Override
            public void a(c.c_2<ServerResponse> call, p<ServerResponse> response) {
                logger.log("onResponseCode", "" + response.a());
                try {
                    if (response.a() == 200) {
                        // The SUCCESS check ignores case but the FAILURE check below does not. A
                        // lowercase "failure" therefore ends in onError.
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            billListener.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            billListener.onFailure(response.b().getBody());
                        } else {
                            // This passes the raw body rather than a message, so onError may
                            // receive an empty or null string.
                            billListener.onError(response.b().getBody());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ServerResponse> call, Throwable t) {
                // Transport failures also go to onError, with the no-internet message. The
                // listener cannot tell these apart from an unexpected status by callback alone.
                billListener.onError(Messages.noInternetMessage);
            }
        });
    }

    /**
     * Calls getDashboardReport. Results go to walletListener, but transport failures go to
     * recordListener, so both must be set.
     */
    public void submitRefund(String method, String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        apiService.getDashboardReport(method,param).a(new c.e<ServerResponse>() {
            @Override
            public void a(c.c_2<ServerResponse> call, p<ServerResponse> response) {
                logger.log("onResponseCode", "" + response.a());
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            walletListener.showReport(response.b().getBody());
                        } else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            walletListener.showError(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ServerResponse> call, Throwable t) {
                recordListener.onError(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls getRequestReport. An unexpected status and a transport failure both give onError with
     * wrongResponseMessage.
     */
    public void submitTransfer(String method, String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        apiService.getRequestReport(method,param).a(new c.e<ServerResponse>() {
            @Override
            public void a(c.c_2<ServerResponse> call, p<ServerResponse> response) {
                logger.log("onResponseCode", "" + response.a());
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            transferListener.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            transferListener.onFailure(response.b().getBody());
                        } else {
                            transferListener.onError(Messages.wrongResponseMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ServerResponse> call, Throwable t) {
                transferListener.onError(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls acceptRequest and reports through refundListener, the same listener submitVerification
     * uses.
     */
    public void submitRecharge(String method, String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        apiService.acceptRequest(method,param).a(new c.e<ServerResponse>() {
            @Override
            public void a(c.c_2<ServerResponse> call, p<ServerResponse> response) {
                logger.log("onResponseCode", "" + response.a());
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            refundListener.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            refundListener.onFailure(response.b().getBody());
                        } else {
                            refundListener.onError(Messages.wrongResponseMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ServerResponse> call, Throwable t) {
                refundListener.onError(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls rejectRequest with the same callbacks as submitRecharge. If both run, the callback
     * alone does not show which request answered.
     */
    public void submitVerification(String method, String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        apiService.rejectRequest(method, param).a(new c.e<ServerResponse>() {
            @Override
            public void a(c.c_2<ServerResponse> call, p<ServerResponse> response) {
                logger.log("onResponseCode", "" + response.a());
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            refundListener.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            refundListener.onFailure(response.b().getBody());
                        } else {
                            refundListener.onError(Messages.wrongResponseMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ServerResponse> call, Throwable t) {
                refundListener.onError(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * The result type is ApiResponse, not ServerResponse. Both status checks ignore case, and any
     * other status or an empty body gives no callback.
     */
    public void viewElectricityBill(String method, String param) {
        ApiService apiService =
                ApiService.apiRetrofit.a(ApiService.class);
        apiService.checkDefaultIfsc(method,param).a(new c.e<in.rechargewallet.recharge.network.ApiResponse>() {
            @Override
            public void a(c.c_2<in.rechargewallet.recharge.network.ApiResponse> call, p<in.rechargewallet.recharge.network.ApiResponse> response) {
                logger.log("re", "" + response.a());
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            electricityListener.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            electricityListener.onFailure(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<in.rechargewallet.recharge.network.ApiResponse> call, Throwable t) {
                // Network failures are ignored here.
            }
        });
    }
}
