/*
 * Fetches the downline member report asynchronously and hands the raw body string to a listener.
 * loadDownlineReport builds encrypted key data, sends an empty Request through the shared Retrofit
 * service and enqueues the call. Retrofit later invokes the anonymous callback, which on Android
 * runs on the main thread. The public listener starts null, so the caller assigns it between
 * construction and loading.
 */
package in.rechargewallet.recharge.network;

import retrofit2.Response;

import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.userContent.Messages;

public class DownlineReportPresenter
{

    public DownlineMemberCallback listener;

    DebugLogger logger = new DebugLogger();

    retrofit2.Call<ApiResponse> call;

    public DownlineReportPresenter()
    {

        // Must be set before loadDownlineReport runs, because both response paths dereference it.
        listener = null;

    }

    public void loadDownlineReport()
    {

        KeyDataEncryptor keyDataHandler = new KeyDataEncryptor();

        String keyData = keyDataHandler.buildEncryptedPayload();

        // An empty string, not null, so the URL still carries Request with no value.
        String request = "";

        // A new service proxy is created on each load and stored in call, replacing any earlier
        // one; the Retrofit instance behind it is the shared static one.
        call = ApiService.retrofit.create(ApiService.class).getDownlineMembers(request, keyData);

        call.enqueue(new retrofit2.Callback<ApiResponse>()
        {

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response)
            {

                logger.log("onResponseCode", "" + response.code());

                try
                {

                    if (response.code() == 200)
                    {
                        // onSuccess fires only for status SUCCESS in any letter case with a
                        // non-empty body. Any other 200 reply and any non-200 code produce no
                        // callback, and exceptions such as a null body are caught and printed
                        // only.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase(""))
                        {
                            logger.log("onResponseBody", response.body().getBody());

                            listener.onSuccess(response.body().getBody());
                        }

                    }
                }

                catch (Exception e)
                {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t)
            {
                listener.onOther(Messages.noInternetMessage);
            }


        });
    }
}
