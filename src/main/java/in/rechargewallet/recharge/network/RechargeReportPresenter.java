package in.rechargewallet.recharge.network;

import c.p;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.userContent.Messages;

/**
 * listener starts null. Assign it before calling loadRechargeReport, because all reply paths call
 * it.
 */
public class RechargeReportPresenter {

    public RechargeReportCallback listener;

    DebugLogger logger = new DebugLogger();

    c.c_2<ApiResponse> call;

    public RechargeReportPresenter() {

        listener = null;

    }

    public void loadRechargeReport(String request, String keyData) {

        call = ApiService.retrofit.a(ApiService.class).getRechargeReport(request, keyData);

        call.a(new c.e<ApiResponse>() {

            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response) {

                logger.log("onResponseCode", "" + response.a());

                try {
                    // Only HTTP 200 goes further; other codes are logged and dropped. SUCCESS
                    // ignores case, while FAILURE must match exactly.
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase("")) {
                            logger.log("onResponseBody", response.b().getBody());

                            listener.onSuccess4(response.b().getBody());
                        }
                        else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals("")) {
                            listener.onFailure(response.b().getBody());

                        } else {
                            // Here onOther receives the server body, but on transport failure it
                            // receives the no-internet message instead.
                            listener.onOther(response.b().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t) {
                listener.onOther(Messages.noInternetMessage);
            }


        });
    }
}
