/*
 * Runs the login and password-reset requests and reports each outcome to a UserCallback. Both
 * methods enqueue a call on the shared Retrofit service and sort a 200 reply the same way. A
 * SUCCESS status in any case with a non-empty body is success, and FAILURE in exact case with a
 * non-empty body is failure; anything else is forwarded to onError. The two flows differ only in
 * their endpoint and in which success and failure methods they call. Each request replaces the one
 * held in call, and the listener must be set before either method runs.
 */
package in.rechargewallet.recharge.network;

import retrofit2.Response;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.userContent.Messages;

public class UserPresenter
{

    public UserCallback listener;

    DebugLogger logger = new DebugLogger();

    retrofit2.Call<ApiResponse> call;

    public UserPresenter()
    {

        listener = null;

    }

    public void resetPassword(String payload)
    {

        // The reset sends its whole payload as Request with an empty Keydata, so the server
        // receives Keydata= with no value.
        String keyData = "";

        String request = payload;

        call = ApiService.retrofit.create(ApiService.class).resetPassword(request, keyData);

        call.enqueue(new retrofit2.Callback<ApiResponse>()
        {

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response)
            {

                logger.log("onResponseCode", "" + response.code());

                try
                {

                    // Any status other than 200 goes to onError with the check-connection message.
                    if (response.code() == 200)
                    {
                        // For example, status "success" with body "ok" passes here. Status
                        // "failure", however, misses the next test, which compares
                        // case-sensitively, and falls through to onError.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase(""))
                        {
                            logger.log("onResponseBody", response.body().getBody());

                            listener.onResetSuccess(response.body().getBody());
                        }
                        else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                        {
                            listener.onResetFailure(response.body().getBody());

                        }
                        else
                        {
                            // Reached for an unknown status or an empty body; the raw body,
                            // possibly empty, is passed on as the error text.
                            listener.onError(response.body().getBody());
                        }
                    }
                    else
                    {
                        listener.onError(Messages.checkConnectionMessage);
                    }
                }

                catch (Exception e)
                {

                    // Exceptions here, including a null body, are only printed; unlike
                    // RechargeReportPresenter, no callback follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t)
            {
                listener.onError(Messages.noInternetMessage);
            }


        });
    }

    /**
     * Both arguments are passed through unchanged to selectUser.
     */
    public void loginUser(String request, String keyData)
    {

        call = ApiService.retrofit.create(ApiService.class).selectUser(request, keyData);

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
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase(""))
                        {
                            logger.log("onResponseBody", response.body().getBody());

                            listener.onLoginSuccess(response.body().getBody());
                        }
                        else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                        {
                            listener.onLoginFailure(response.body().getBody());

                        }
                        else
                        {
                            // Login shares onError with reset, so the listener cannot tell from
                            // the callback alone which flow produced the message.
                            listener.onError(response.body().getBody());
                        }
                    }
                    else
                    {
                        listener.onError(Messages.checkConnectionMessage);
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
                // A network failure in either flow reports the same no-internet message.
                listener.onError(Messages.noInternetMessage);
            }


        });
    }
}
