package in.rechargewallet.recharge.network.api;

import c.p;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.moneyTransfer.sender.SenderResponses;
import in.rechargewallet.recharge.userContent.Messages;

/**
 * Assign listener before fetchBeneficiaries. Otherwise the response handler's exception is
 * swallowed and the failure handler throws.
 */
public class AccountRequester {

    c.c_2<MoneyTransferResponse> pendingCall;
    public SenderResponses listener = null;
    DebugLogger logger = new DebugLogger();

    /**
     * Calls getUserDetails. Other statuses reach onRequestError with the status text, and
     * transport failures reach it with wrongResponseMessage. Non-200 gives no callback.
     */
    public void fetchBeneficiaries(String method, String param) {
        MoneyTransferService optionsService =
                MoneyTransferService.apiRetrofit.a(MoneyTransferService.class);
        pendingCall = optionsService.getUserDetails(method, param);
        pendingCall.a(new c.e<MoneyTransferResponse>() {
            @Override
            public void a(c.c_2<MoneyTransferResponse> call, p<MoneyTransferResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            listener.onUserDetailsLoaded(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            listener.onUserDetailsFailed(response.b().getBody());
                        } else {
                            listener.onRequestError(response.b().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<MoneyTransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onRequestError(Messages.wrongResponseMessage);
            }
        });
    }
}
