/*
 * Loads the recharge report with request and key data supplied by the caller, and routes the
 * outcome to a RechargeReportCallback. The call is enqueued on the shared Retrofit service, and
 * its response handler sorts a 200 reply by status into success, failure or other. Transport
 * failures go to onOther with the no-internet message. The listener starts null and must be
 * assigned before loadRechargeReport runs.
 */
package in.rechargewallet.recharge.network;

import retrofit2.Response;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.userContent.Messages;

public class RechargeReportPresenter {

    public RechargeReportCallback listener;

    DebugLogger logger = new DebugLogger();

    retrofit2.Call<ApiResponse> call;

    public RechargeReportPresenter() {

        listener = null;

    }

    /**
     * Both arguments are passed through unchanged; unlike DownlineReportPresenter, the caller
     * builds the key data here.
     */
    public void loadRechargeReport(String request, String keyData) {

        call = ApiService.retrofit.create(ApiService.class).getRechargeReport(request, keyData);

        call.enqueue(new retrofit2.Callback<ApiResponse>() {

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {

                logger.log("onResponseCode", "" + response.code());

                try {
                    // Other HTTP codes get the check-connection message. SUCCESS ignores case,
                    // while FAILURE must match exactly.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.body().getBody());

                            listener.onReportSuccess(response.body().getBody());
                        }
                        else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            listener.onFailure(response.body().getBody());

                        } else {
                            // Reached for an unknown status or an empty body, and the body is
                            // forwarded as is; for example, SUCCESS with "" lands here and passes
                            // "".
                            listener.onOther(response.body().getBody());
                        }
                    } else {
                        listener.onOther(Messages.checkConnectionMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a NullPointerException from a null body, becomes the
                    // wrong-response message. An exception thrown inside a listener method is
                    // caught here too, and then leads to a second callback, onOther.
                    listener.onOther(Messages.wrongResponseMessage);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                listener.onOther(Messages.noInternetMessage);
            }


        });
    }
}
