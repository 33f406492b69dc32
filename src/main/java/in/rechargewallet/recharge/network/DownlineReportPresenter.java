package in.rechargewallet.recharge.network;

import c.p;

import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.userContent.Messages;

/**
 * listener starts null. Assign it before calling loadDownlineReport, because both reply paths call
 * it.
 */
public class DownlineReportPresenter
{

    public DownlineMemberCallback listener;

    DebugLogger logger = new DebugLogger();

    c.c_2<ApiResponse> call;

    public DownlineReportPresenter()
    {

        listener = null;

    }

    public void loadDownlineReport()
    {

        KeyDataEncryptor keyDataHandler = new KeyDataEncryptor();

        String keyData = keyDataHandler.buildEncryptedPayload();

        String request = "";

        // An empty Request is always sent; only keyData changes between calls.
        call = ApiService.retrofit.a(ApiService.class).getDownlineMembers(request, keyData);

        call.a(new c.e<ApiResponse>()
        {

            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response)
            {

                logger.log("onResponseCode", "" + response.a());

                try
                {

                    // Only HTTP 200 with status SUCCESS (any case) and a non-empty body reaches
                    // the listener. Every other reply is only logged.
                    if (response.a() == 200)
                    {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase(""))
                        {
                            logger.log("onResponseBody", response.b().getBody());

                            listener.onSuccess(response.b().getBody());
                        }

                    }
                }

                catch (Exception e)
                {

                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t)
            {
                listener.onOther(Messages.noInternetMessage);
            }


        });
    }
}
