/*
 * Declares the Retrofit endpoint contract for the app's server, together with the shared client
 * objects used to build it. Callers get an implementation from retrofit.create(ApiService.class)
 * and enqueue the returned Call, as the presenters in this package do. Every method is a GET whose
 * arguments go into the query string: most take a Request payload and a Keydata value, while the
 * three SelectTodays methods send Keydata alone. Gson parses replies into the model ApiResponse
 * imported above. Interface fields are implicitly public static final, so the client and both
 * Retrofit instances are built once, when the interface is first initialized.
 */
package in.rechargewallet.recharge.network;

import okhttp3.OkHttpClient;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Retrofit;

import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.userContent.Urls;

import java.util.concurrent.TimeUnit;

public interface ApiService {

     /**
      * A single OkHttpClient shared by both Retrofit instances, so they share its connection pool.
      * Connect, write and read may each take up to 50 seconds before the call fails with a
      * timeout, which Retrofit reports through the callback's onFailure.
      */
     OkHttpClient httpClient = new OkHttpClient.Builder()
                          .connectTimeout(50L, TimeUnit.SECONDS)
                          .writeTimeout(50L, TimeUnit.SECONDS)
                          .readTimeout(50L, TimeUnit.SECONDS).build();

     /**
      * The primary instance used by the presenters. Retrofit rejects a base URL that does not end
      * in a slash, and each relative path below is resolved against it.
      */
     Retrofit retrofit = new Retrofit.Builder().baseUrl(Urls.baseUrl).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(httpClient).build();

     /**
      * Uses the same converter and client as retrofit but is rooted at Urls.billingUrl, so a
      * service created from it sends the identical relative paths to that base instead.
      */
     Retrofit backupRetrofit = new Retrofit.Builder().baseUrl(Urls.billingUrl).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(httpClient).build();

    @GET("CommisionStructure.asmx/SelectCommissionReport")
    retrofit2.Call<ApiResponse> getCommissionReport(@Query("Request") String body,
                                           @Query("Keydata") String keyData);

    @GET("Complaint.asmx/ComplaintInsert")
    retrofit2.Call<ApiResponse> insertComplaint(@Query("Request") String body,
                                       @Query("Keydata") String keyData);

    @GET("Dashboard.asmx/DashboardReport")
    retrofit2.Call<ApiResponse> getDashboardReport(@Query("Request") String body,
                                          @Query("Keydata") String keyData);
    /**
     * RequestReport, RequestAccept, RequestReject and BalRequest further down all go to
     * BalanceRequest.asmx and differ only in the method segment.
     */
    @GET("BalanceRequest.asmx/RequestReport")
    retrofit2.Call<ApiResponse> getRequestReport(@Query("Request") String body,
                                          @Query("Keydata") String keyData);

    @GET("BalanceRequest.asmx/RequestAccept")
    retrofit2.Call<ApiResponse> acceptRequest(@Query("Request") String body,
                                        @Query("Keydata") String keyData);


    @GET("BalanceRequest.asmx/RequestReject")
    retrofit2.Call<ApiResponse> rejectRequest(@Query("Request") String body,
                                     @Query("Keydata") String keyData);

    /**
     * This is the only endpoint here that returns network.ApiResponse instead of model.ApiResponse.
     */
    @GET("MoneyTransfer.asmx/CheckDefaultIFSC")
    retrofit2.Call<in.rechargewallet.recharge.network.ApiResponse> checkDefaultIfsc(@Query("Request") String body,
                                  @Query("Keydata") String keyData);

    /**
     * Used by RechargeReportPresenter. The path is sent with exactly the letter case written here.
     */
    @GET("accountstatementreport.asmx/GetRechargeReport")
    retrofit2.Call<ApiResponse> getRechargeReport(@Query("Request") String body,
                                          @Query("Keydata") String keyData);

    /**
     * Takes only Keydata, so no Request parameter appears in its URL; the pending and fail
     * variants below work the same way.
     */
    @GET("SelectDashboard.asmx/SelectTodaysSuccessRecharge")
    retrofit2.Call<ApiResponse> getTodaysSuccessRecharge(@Query("Keydata") String keyData);


    /**
     * Called by UserPresenter.loginUser with the caller's request and key data passed through
     * unchanged.
     */
    @GET("LoginUser.asmx/SelectUser")
     retrofit2.Call<ApiResponse> selectUser(@Query("Request") String body,
                                          @Query("Keydata") String keyData);


    @GET("SelectDashboard.asmx/SelectTodaysPendingRecharge")
    retrofit2.Call<ApiResponse> getTodaysPendingRecharge(@Query("Keydata") String keyData);


    @GET("androidrecharge.asmx/AllOperator")
    retrofit2.Call<ApiResponse> getAllOperators(@Query("Request") String body,
                                       @Query("Keydata") String keyData);

    @GET("SelectDashboard.asmx/SelectTodaysFailRecharge")
    retrofit2.Call<ApiResponse> getTodaysFailRecharge(@Query("Keydata") String keyData);

    @GET("LoginUser.asmx/SelectBalance")
    retrofit2.Call<ApiResponse> selectBalance(@Query("Request") String body,
                                     @Query("Keydata") String keyData);

    /**
     * Path segments keep the case written here, so AndroidRecharge.ASMX and androidrecharge.asmx
     * above are distinct strings to Retrofit; only the server decides whether they match.
     */
    @GET("AndroidRecharge.ASMX/Recharge")
    retrofit2.Call<ApiResponse> recharge(@Query("Request") String body,
                                @Query("Keydata") String keyData);


    /**
     * registerFreeUser and activateUser both call a method named UserRegistration but on different
     * services, so the path prefix alone decides which one handles the call.
     */
    @GET("FreeUserRegistration.asmx/UserRegistration")
    retrofit2.Call<ApiResponse> registerFreeUser(@Query("Request") String body,
                                        @Query("Keydata") String keyData);

    @GET("UserActivation.asmx/UserRegistration")
    retrofit2.Call<ApiResponse> activateUser(@Query("Request") String body,
                                    @Query("Keydata") String keyData);

    @GET("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    retrofit2.Call<ApiResponse> getLastTenRecharges(@Query("Request") String body,
                                           @Query("Keydata") String keyData);

    @GET("DateWiseReport.asmx/RechargeReport")
    retrofit2.Call<ApiResponse> getDateWiseRechargeReport(@Query("Request") String body,
                                           @Query("Keydata") String keyData);

    @GET("ChangePassword.asmx/UpdatePassword")
    retrofit2.Call<ApiResponse> updatePassword(@Query("Request") String body,
                                      @Query("Keydata") String keyData);

    @GET("BalanceTransfer.asmx/BalTransfer")
    retrofit2.Call<ApiResponse> transferBalance(@Query("Request") String body,
                                       @Query("Keydata") String keyData);

    /**
     * getDownlineMembers and getDownlineMemberReport map to the same path and build identical
     * requests for the same arguments; DownlineReportPresenter uses the first.
     */
    @GET("DownlineReport.asmx/DownlineMember")
    retrofit2.Call<ApiResponse> getDownlineMembers(@Query("Request") String body,
                                         @Query("Keydata") String keyData);

    @GET("DownlineReport.asmx/DownlineMember")
    retrofit2.Call<ApiResponse> getDownlineMemberReport(@Query("Request") String body,
                                          @Query("Keydata") String keyData);

    /**
     * Shares its path with getBalanceTransferReport below, just as getBalanceReceives shares one
     * with getBalanceReceiveReport; each pair builds identical requests.
     */
    @GET("BalanceTransferReport.asmx/BalanceTransfer")
    retrofit2.Call<ApiResponse> getBalanceTransfers(@Query("Request") String body,
                                           @Query("Keydata") String keyData);

    @GET("BalanceTransferReport.asmx/BalanceReceive")
    retrofit2.Call<ApiResponse> getBalanceReceives(@Query("Request") String body,
                                          @Query("Keydata") String keyData);

    @GET("BalanceRequest.asmx/BalRequest")
    retrofit2.Call<ApiResponse> requestBalance(@Query("Request") String body,
                                      @Query("Keydata") String keyData);


    /**
     * WalletReceiver also exists under Balancetransferreport.asmx below; despite the shared method
     * name, the two are different service paths.
     */
    @GET("BalanceTransfer.asmx/WalletReceiver")
    retrofit2.Call<ApiResponse> getWalletReceiver(@Query("Request") String body,
                                        @Query("Keydata") String keyData);


    @GET("update.asmx/UpdatePin")
    retrofit2.Call<ApiResponse> updatePin(@Query("Request") String body,
                                 @Query("Keydata") String keyData);

    @GET("BalanceReverse.asmx/BalReverse")
     retrofit2.Call<ApiResponse> reverseBalance(@Query("Request") String body,
                                      @Query("Keydata") String keyData);

    @GET("Balancetransferreport.asmx/WalletReceiver")
     retrofit2.Call<ApiResponse> getWalletReceiverReport(@Query("Request") String body,
                                  @Query("Keydata") String keyData);

    @GET("selectNotification.asmx/selectNotification")
    retrofit2.Call<ApiResponse> selectNotifications(@Query("Request") String body,
                                         @Query("Keydata") String keyData);

    @GET("BalanceTransferReport.asmx/BalanceTransfer")
    retrofit2.Call<ApiResponse> getBalanceTransferReport(@Query("Request") String body,
                                                    @Query("Keydata") String keyData);

    @GET("BalanceTransferReport.asmx/BalanceReceive")
    retrofit2.Call<ApiResponse> getBalanceReceiveReport(@Query("Request") String body,
                                                    @Query("Keydata") String keyData);

    /**
     * Called by UserPresenter.resetPassword, which sends its payload as Request and an empty
     * Keydata.
     */
    @GET("ForgotPassword.asmx/ResetPassword")
     retrofit2.Call<ApiResponse> resetPassword(@Query("Request") String body,
                                      @Query("Keydata") String keyData);

    @GET("QuickSearch.asmx/SelectRechargeReport")
    retrofit2.Call<ApiResponse> quickSearch(@Query("Request") String body,
                                     @Query("Keydata") String keyData);


    /**
     * ViewBill and PayBill share ElectricityViewPay.asmx and take the same two query parameters.
     */
    @GET("ElectricityViewPay.asmx/ViewBill")
    retrofit2.Call<ApiResponse> viewElectricityBill(@Query("Request") String body,
                                        @Query("Keydata") String keyData);

    @GET("ElectricityViewPay.asmx/PayBill")
    retrofit2.Call<ApiResponse> payElectricityBill(@Query("Request") String body,
                                @Query("Keydata") String keyData);



}
