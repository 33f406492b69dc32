/*
 * Declares Retrofit GET endpoints for money transfer and electricity bills, plus the shared HTTP
 * clients behind them. Most endpoints take a Request value and a Keydata value as query parameters
 * and return a Status/Body ApiResponse. Callers build an implementation with apiRetrofit.create,
 * as AccountRequester and TransferRequester do, then enqueue the returned Call.
 */
package in.rechargewallet.recharge.network.api;

import okhttp3.OkHttpClient;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import in.rechargewallet.recharge.services.electricity.ElectricityBill;
import in.rechargewallet.recharge.userContent.Urls;

import java.util.concurrent.TimeUnit;

public interface MoneyTransferService {
    /**
     * One OkHttpClient with 50-second connect, write and read timeouts is shared by both Retrofit
     * instances. A request exceeding any of them ends in the callback's onFailure.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(50L, TimeUnit.SECONDS)
            .writeTimeout(50L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .build();

    /**
     * Interface fields are implicitly static and final, so this Retrofit instance is built once
     * and reused by every create call. Urls.baseUrl is the base URL, and Gson turns JSON replies
     * into the declared return types.
     */
    Retrofit apiRetrofit = new Retrofit.Builder()
            .baseUrl(Urls.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build();

    Retrofit betaRetrofit = new Retrofit.Builder()
            .baseUrl("http://beta.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build();

    /**
     * This takes only a Keydata value, with no Request value.
     */
    @GET("MoneyTransfer.asmx/GetBanks")
    Call<ApiResponse> getBanks(@Query("Keydata") String param);

    @GET("MoneyTransfer.asmx/GetUserDetails")
    Call<ApiResponse> getUserDetails(@Query("Request") String request, @Query("Keydata") String param);

    /**
     * Takes three named values and returns ElectricityBill rather than ApiResponse.
     */
    @GET("ViewElectricity.asmx/ViewBill")
    Call<ElectricityBill> viewBill(@Query("CustomerNumber") String customerNumber, @Query("MobileNo") String mobileNumber, @Query("cName") String cName);

    @GET("MoneyTransfer.asmx/TransactionDetails")
    Call<ApiResponse> getTransactionDetails(@Query("Request") String request, @Query("Keydata") String param);

    /**
     * Used by TransferRequester.registerSenderBeneficiary.
     */
    @GET("MoneyTransfer.asmx/SendertBeneficiaryRegistration")
    Call<ApiResponse> registerSenderBeneficiary(@Query("Request") String request, @Query("Keydata") String param);

    /**
     * Used by TransferRequester.registerBeneficiary.
     */
    @GET("MoneyTransfer.asmx/BeneficiaryRegistration")
    Call<ApiResponse> registerBeneficiary(@Query("Request") String request, @Query("Keydata") String param);

    @GET("MoneyTransfer.asmx/VerifyOTP")
    Call<ApiResponse> verifyOtp(@Query("Request") String request, @Query("Keydata") String param);

    @GET("MoneyTransfer.asmx/DeleteBeneficiary")
    Call<ApiResponse> deleteBeneficiary(@Query("Request") String request, @Query("Keydata") String param);

    /**
     * Like the other endpoints here, this is a GET, so Request and Keydata travel in the URL query
     * string.
     */
    @GET("MoneyTransfer.asmx/Transfer")
    Call<ApiResponse> transfer(@Query("Request") String request, @Query("Keydata") String param);

    @GET("MoneyTransfer.asmx/VerifyAccount")
    Call<ApiResponse> verifyAccountRequest(@Query("Request") String request, @Query("Keydata") String param);

    @GET("MoneyTransfer.asmx/UpdateVerifyFlag")
    Call<ApiResponse> updateVerifyFlag(@Query("Request") String request, @Query("Keydata") String param);

    @GET("MoneyTransfer.asmx/SendOTPRefund")
    Call<ApiResponse> sendRefundOtp(@Query("Request") String request, @Query("Keydata") String param);

    @GET("MoneyTransfer.asmx/VerifyOTPRefund")
    Call<ApiResponse> verifyRefundOtp(@Query("Request") String request, @Query("Keydata") String param);

    /**
     * Returns model.ApiResponse, unlike the network.api.ApiResponse of the other calls here.
     */
    @GET("ElectricityViewPay.asmx/PayBill")
    Call<in.rechargewallet.recharge.model.ApiResponse> payBill(@Query("Request") String request, @Query("Keydata") String param);

    /**
     * Used by TransferRequester.initialVerifyBeneficiary, which maps its results to the
     * initial-verify callbacks.
     */
    @GET("MoneyTransfer.asmx/InitialVerifyBeneficiary")
    Call<ApiResponse> initialVerifyBeneficiary(@Query("Request") String request, @Query("Keydata") String param);
}
