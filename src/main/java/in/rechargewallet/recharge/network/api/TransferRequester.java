package in.rechargewallet.recharge.network.api;

import c.p;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.userContent.Messages;

/**
 * All three methods reuse pendingCall, so it only refers to the most recently started call.
 */
public class TransferRequester {

    c.c_2<MoneyTransferResponse> pendingCall;
    public TransferCallback callback = null;
    public DataListener dataListener = null;
    DebugLogger logger = new DebugLogger();

    /**
     * On 200 the callback always fires: onSuccess, onFailure, or onUnknown. Both status checks
     * ignore case. Other response codes produce no callback.
     */
    public void registerSenderBeneficiary(String method, String param) {
        MoneyTransferService optionsService =
                MoneyTransferService.apiRetrofit.a(MoneyTransferService.class);
        pendingCall = optionsService.registerSenderBeneficiary(method, param);
        pendingCall.a(new c.e<MoneyTransferResponse>() {
            @Override
            public void a(c.c_2<MoneyTransferResponse> call, p<MoneyTransferResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            callback.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            callback.onFailure(response.b().getBody());
                        } else {
                            // This passes the unrecognised status text itself, not the body.
                            callback.onUnknown(response.b().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<MoneyTransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // onUnknown therefore carries either a raw status or wrongResponseMessage,
                // depending on the path.
                callback.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls registerBeneficiary with the same status-to-callback mapping as
     * registerSenderBeneficiary.
     */
    public void verifyAccount(String method, String param) {
        MoneyTransferService optionsService =
                MoneyTransferService.apiRetrofit.a(MoneyTransferService.class);
        pendingCall = optionsService.registerBeneficiary(method, param);
        pendingCall.a(new c.e<MoneyTransferResponse>() {
            @Override
            public void a(c.c_2<MoneyTransferResponse> call, p<MoneyTransferResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            callback.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            callback.onFailure(response.b().getBody());
                        } else {
                            callback.onUnknown(response.b().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<MoneyTransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Calls initialVerifyBeneficiary. SUCCESS maps to onRetry and FAILURE to onPartial, not
     * onSuccess or onFailure.
     */
    public void initiateRefund(String method, String param) {
        MoneyTransferService optionsService =
                MoneyTransferService.apiRetrofit.a(MoneyTransferService.class);
        pendingCall = optionsService.initialVerifyBeneficiary(method, param);
        pendingCall.a(new c.e<MoneyTransferResponse>() {
            @Override
            public void a(c.c_2<MoneyTransferResponse> call, p<MoneyTransferResponse> response) {
                try {
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            logger.log("onResponseBody", response.b().getBody());
                            callback.onRetry(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            callback.onPartial(response.b().getBody());
                        } else {
                            callback.onUnknown(response.b().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<MoneyTransferResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onUnknown(Messages.wrongResponseMessage);
            }
        });
    }
}
