package in.rechargewallet.recharge.network;

import c.p;

import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.userContent.Messages;

/**
 * listener starts null. Assign it before calling resetPassword or loginUser, because every reply
 * path calls it.
 */
public class UserPresenter
{

    public UserCallback listener;

    DebugLogger logger = new DebugLogger();

    c.c_2<ApiResponse> call;

    public UserPresenter()
    {

        listener = null;

    }

    public void resetPassword(String payload)
    {

        // Reset is always sent with an empty keyData; only the caller's payload varies.
        String keyData = "";

        String request = payload;

        call = ApiService.retrofit.a(ApiService.class).resetPassword(request, keyData);

        call.a(new c.e<ApiResponse>()
        {

            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response)
            {

                logger.log("onResponseCode", "" + response.a());

                try
                {

                    // Non-200 responses are only logged; no listener method is called for them.
                    if (response.a() == 200)
                    {
                        // SUCCESS is matched ignoring case, but FAILURE must match exactly. A
                        // lowercase "failure" therefore goes to onError with its body.
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase(""))
                        {
                            logger.log("onResponseBody", response.b().getBody());

                            listener.onResetSuccess(response.b().getBody());
                        }
                        else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals(""))
                        {
                            listener.onResetFailure(response.b().getBody());

                        }
                        else
                        {
                            // Also reached when SUCCESS or FAILURE arrives with an empty body.
                            listener.onError(response.b().getBody());
                        }
                    }
                }

                catch (Exception e)
                {

                    // A null status or body, or an exception from the listener, ends up here, and
                    // no further callback is made.
                    e.printStackTrace();
                }
            }

            @Override
            public void a(c.c_2<ApiResponse> call, Throwable t)
            {
                // Any transport failure is reported as the no-internet message.
                listener.onError(Messages.noInternetMessage);
            }


        });
    }

    /**
     * Same branching as resetPassword, but routed to the login callbacks and using the caller's
     * keyData.
     */
    public void loginUser(String request, String keyData)
    {

        call = ApiService.retrofit.a(ApiService.class).selectUser(request, keyData);

        call.a(new c.e<ApiResponse>()
        {

            @Override
            public void a(c.c_2<ApiResponse> call, p<ApiResponse> response)
            {

                logger.log("onResponseCode", "" + response.a());

                try
                {

                    if (response.a() == 200)
                    {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equalsIgnoreCase(""))
                        {
                            logger.log("onResponseBody", response.b().getBody());

                            listener.onLoginSuccess(response.b().getBody());
                        }
                        else if (response.b().getStatus().equals("FAILURE") && !response.b().getBody().equals(""))
                        {
                            listener.onLoginFailure(response.b().getBody());

                        }
                        else
                        {
                            listener.onError(response.b().getBody());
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
                listener.onError(Messages.noInternetMessage);
            }


        });
    }
}
