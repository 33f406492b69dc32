/*
 * Sends recharge-report, complaint, dashboard, request accept/reject and IFSC lookups through
 * ApiService and routes each result to a listener field set by the caller. Every method builds a
 * service from the shared ApiService.retrofit, enqueues one call and returns at once, so results
 * arrive later in the callbacks. On HTTP 200 the reply is split on its Status string: SUCCESS with
 * a non-empty Body, FAILURE with a non-empty Body, and in some methods a fallback for anything
 * else. Exceptions inside onResponse, such as one from a null body or an unset listener, are
 * caught and only printed, so that request gives no callback.
 */
package in.rechargewallet.recharge.network;

import retrofit2.Response;

import in.rechargewallet.recharge.dashBoard.FailReportView;
import in.rechargewallet.recharge.dashBoard.PendingReportView;
import in.rechargewallet.recharge.dashBoard.ReportRequester;
import in.rechargewallet.recharge.dashBoard.SuccessReportView;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.services.electricity.ElectricityView;
import in.rechargewallet.recharge.userContent.Messages;

public class RechargeApiClient {

    /**
     * Only insertComplaint assigns this, so it holds the latest complaint call.
     */
    retrofit2.Call<ApiResponse> pendingCall;
    /**
     * Only getTodaysFailRecharge, getTodaysPendingRecharge and getTodaysSuccessRecharge read loader, on a failure or a
     * code other than 200, so it must be set before calling those three.
     */
    public ElectricityView loader = null;
    /**
     * Used only by insertComplaint. It receives every outcome there, including codes other than
     * 200 and transport failures, through onOther.
     */
    public BalanceReportCallback complaintListener = null;
    /**
     * Used only by getDashboardReport for the error paths: checkConnectionMessage on a code other
     * than 200, wrongResponseMessage on a transport failure.
     */
    public ErrorCallback dashboardErrorListener = null;
    /**
     * Used only by getRequestReport. Each path of that method ends in one of its three callbacks.
     */
    public ResultCallback requestReportListener = null;
    /**
     * Shared by acceptRequest and rejectRequest, with identical routing for both.
     */
    public TransferCallback requestActionListener = null;
    /**
     * Used only by checkDefaultIfsc, which calls only onSuccess or onFailure, so this listener
     * never hears of errors.
     */
    public SimpleCallback ifscListener = null;
    /**
     * Receives onSuccess or onFailure from getDashboardReport. A 200 reply with any other status
     * reaches neither this nor dashboardErrorListener.
     */
    public ReportRequester dashboardListener = null;
    /**
     * Receives showReport or showError from getTodaysSuccessRecharge only.
     */
    public SuccessReportView successReportListener = null;
    /**
     * Receives showReport or showError from getTodaysFailRecharge only.
     */
    public FailReportView failReportListener = null;
    /**
     * Receives showReport or showError from getTodaysPendingRecharge only.
     */
    public PendingReportView pendingReportListener = null;
    /**
     * One logger shared by all callbacks. Each response first logs its HTTP code under the tag
     * onResponseCode.
     */
    DebugLogger logger = new DebugLogger();

    /**
     * Requests getTodaysFailRecharge and hands the result to failReportListener. Only param is
     * passed to the request.
     */
    public void getTodaysFailRecharge(String method , String param) {
        // A new service proxy is created from the shared retrofit instance on each call. It is
        // used once, for this request only.
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        // enqueue runs the request asynchronously, so this method returns before
        // failReportListener or loader is called.
        apiService.getTodaysFailRecharge(param).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                // The code is logged before any body access, so it is recorded even when the
                // checks below throw.
                logger.log("onResponseCode", "" + response.code());
                try {
                    // Any value from response.code() other than 200 hides the progress and shows
                    // the check-connection message.
                    if (response.code() == 200) {
                        // Both checks are case-sensitive and need a non-empty Body. For example,
                        // Status "success", or "SUCCESS" with Body "", matches neither branch, so
                        // no listener is called and the loader's progress is left as it is.
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            failReportListener.showReport(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            failReportListener.showError(response.body().getBody());
                        }
                    } else {
                        loader.hideProgress();
                        loader.showMessage(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    // A null body, a null Status or Body, or an unset failReportListener throws
                    // inside the try. The exception is only printed, and the caller receives
                    // nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // On a transport failure such as a timeout, the progress is hidden first and then
                // noInternetMessage is shown. This path therefore differs from the
                // checkConnectionMessage path for codes other than 200.
                loader.hideProgress();
                logger.log("err", t.getMessage());
                loader.showMessage(Messages.noInternetMessage);
            }
        });
    }

    /**
     * Same flow as getTodaysFailRecharge, but it calls getTodaysPendingRecharge and reports to
     * pendingReportListener.
     */
    public void getTodaysPendingRecharge(String method, String param) {
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        // Only param reaches the request; method is not passed to getTodaysPendingRecharge.
        apiService.getTodaysPendingRecharge(param).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.log("onResponseCode", "" + response.code());
                try {
                    if (response.code() == 200) {
                        // Exact, case-sensitive SUCCESS and FAILURE matching with a non-empty
                        // Body, as in getTodaysFailRecharge. Any other status calls nothing.
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            pendingReportListener.showReport(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            pendingReportListener.showError(response.body().getBody());
                        }
                    } else {
                        // Codes other than 200 use loader, not pendingReportListener, so loader
                        // must be assigned too.
                        loader.hideProgress();
                        loader.showMessage(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                loader.hideProgress();
                logger.log("err", t.getMessage());
                loader.showMessage(Messages.noInternetMessage);
            }
        });
    }

    /**
     * Same flow as getTodaysFailRecharge, but it calls getTodaysSuccessRecharge and reports to
     * successReportListener.
     */
    public void getTodaysSuccessRecharge(String method, String param) {
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        // Only param reaches getTodaysSuccessRecharge; the method argument is not sent.
        apiService.getTodaysSuccessRecharge(param).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.log("onResponseCode", "" + response.code());
                try {
                    if (response.code() == 200) {
                        // For example, Status "SUCCESS" with Body "[]" calls showReport("[]"),
                        // while Status "ERROR" calls nothing and leaves the progress showing.
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            successReportListener.showReport(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            successReportListener.showError(response.body().getBody());
                        }
                    } else {
                        loader.hideProgress();
                        loader.showMessage(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                loader.hideProgress();
                logger.log("err", t.getMessage());
                loader.showMessage(Messages.noInternetMessage);
            }
        });
    }

    /**
     * Unlike the report methods, a 200 here always reaches complaintListener: onSuccess, onFailure, or
     * onOther for anything else.
     */
    public void insertComplaint(String method, String param) {
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        // The call is kept in pendingCall before it is enqueued. A second insertComplaint replaces
        // this reference but does not stop the earlier call.
        pendingCall = apiService.insertComplaint(method,param);
        pendingCall.enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.log("onResponseCode", "" + response.code());
                try {
                    if (response.code() == 200) {
                        // The SUCCESS check ignores case but the FAILURE check below does not. A
                        // lowercase "failure" therefore ends in onOther.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            // Only the success branch logs the body. The failure and fallback
                            // branches pass it on without logging.
                            logger.log("onResponseBody", response.body().getBody());
                            complaintListener.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            complaintListener.onFailure(response.body().getBody());
                        } else {
                            // This passes the raw body rather than a message, so onOther may
                            // receive an empty or null string.
                            complaintListener.onOther(response.body().getBody());
                        }

                    } else {
                        // For example, a 500 reply gives onOther(checkConnectionMessage), without
                        // reading the body.
                        complaintListener.onOther(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // Transport failures also go to onOther, with the no-internet message. The
                // listener cannot tell these apart from an unexpected status by callback alone.
                complaintListener.onOther(Messages.noInternetMessage);
            }
        });
    }

    /**
     * Calls getDashboardReport. Results go to dashboardListener, but transport failures and codes
     * other than 200 go to dashboardErrorListener, so both must be set.
     */
    public void getDashboardReport(String method, String param) {
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        // Both method and param are passed to getDashboardReport, unlike the today's-report
        // methods.
        apiService.getDashboardReport(method,param).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.log("onResponseCode", "" + response.code());
                try {
                    if (response.code() == 200) {
                        // SUCCESS matches in any case, but FAILURE must be exact. There is no else
                        // branch, so for example Status "PENDING" calls no listener at all.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            dashboardListener.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            dashboardListener.onFailure(response.body().getBody());
                        }
                    } else {
                        // Codes other than 200 go to the separate dashboardErrorListener, not to
                        // dashboardListener.
                        dashboardErrorListener.onError(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // Transport failures send wrongResponseMessage here, where the report methods show
                // noInternetMessage.
                dashboardErrorListener.onError(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls getRequestReport. An unexpected status and a transport failure both give onOther with
     * wrongResponseMessage.
     */
    public void getRequestReport(String method, String param) {
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        apiService.getRequestReport(method,param).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.log("onResponseCode", "" + response.code());
                try {
                    if (response.code() == 200) {
                        // SUCCESS matches in any case with a non-empty Body; FAILURE must be
                        // exact.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            requestReportListener.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            requestReportListener.onFailure(response.body().getBody());
                        } else {
                            // The fallback sends the fixed wrongResponseMessage rather than the
                            // raw body, so onOther receives that text on this path. For example,
                            // Status "failure" lands here.
                            requestReportListener.onOther(Messages.wrongResponseMessage);
                        }
                    } else {
                        // For example, a 404 reply gives onOther(checkConnectionMessage).
                        requestReportListener.onOther(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // A transport failure also gives wrongResponseMessage, the same text as an
                // unexpected status, so onOther alone cannot tell the two apart.
                requestReportListener.onOther(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls acceptRequest and reports through requestActionListener, the same listener rejectRequest
     * uses.
     */
    public void acceptRequest(String method, String param) {
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        apiService.acceptRequest(method,param).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.log("onResponseCode", "" + response.code());
                try {
                    if (response.code() == 200) {
                        // Same routing as getRequestReport: case-insensitive SUCCESS, exact
                        // FAILURE, and a wrongResponseMessage fallback.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            requestActionListener.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            requestActionListener.onFailure(response.body().getBody());
                        } else {
                            requestActionListener.onOther(Messages.wrongResponseMessage);
                        }
                    } else {
                        // Codes other than 200 reach onOther with checkConnectionMessage.
                        requestActionListener.onOther(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                requestActionListener.onOther(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls rejectRequest with the same callbacks as acceptRequest. If both run, the callback
     * alone does not show which request answered.
     */
    public void rejectRequest(String method, String param) {
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        apiService.rejectRequest(method, param).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.log("onResponseCode", "" + response.code());
                try {
                    if (response.code() == 200) {
                        // The checks and messages are identical to acceptRequest, so
                        // requestActionListener receives the same three callbacks from either
                        // method.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            requestActionListener.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            requestActionListener.onFailure(response.body().getBody());
                        } else {
                            requestActionListener.onOther(Messages.wrongResponseMessage);
                        }
                    } else {
                        requestActionListener.onOther(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // A transport failure gives onOther(wrongResponseMessage), as in acceptRequest.
                requestActionListener.onOther(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * The result type is network.ApiResponse, not model.ApiResponse. Both status checks ignore case, and any
     * other status or an empty body gives no callback.
     */
    public void checkDefaultIfsc(String method, String param) {
        ApiService apiService =
                ApiService.retrofit.create(ApiService.class);
        apiService.checkDefaultIfsc(method,param).enqueue(new retrofit2.Callback<in.rechargewallet.recharge.network.ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<in.rechargewallet.recharge.network.ApiResponse> call, Response<in.rechargewallet.recharge.network.ApiResponse> response) {
                // The code is logged under the tag "re" rather than onResponseCode.
                logger.log("re", "" + response.code());
                try {
                    // There is no else branch, so a code other than 200, such as 500, gives no
                    // callback.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            ifscListener.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            ifscListener.onFailure(response.body().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<in.rechargewallet.recharge.network.ApiResponse> call, Throwable t) {
                // Network failures are ignored here.
            }
        });
    }
}
