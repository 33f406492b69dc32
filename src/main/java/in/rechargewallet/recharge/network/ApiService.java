package in.rechargewallet.recharge.network;

import a.w;

import c.b.f;
import c.b.s;
import c.q;

import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.userContent.Urls;

import java.util.concurrent.TimeUnit;

public interface ApiService {

     /**
      * The same 50-second value is passed to all three chained settings. Both instances below
      * share this client, so changing it affects every endpoint.
      */
     w httpClient = new w.a_2()
                          .a(50L, TimeUnit.SECONDS)
                          .c(50L, TimeUnit.SECONDS)
                          .b(50L, TimeUnit.SECONDS).a();

     /**
      * retrofit and backupRetrofit differ only in base URL. The same interface works against
      * either, so each path resolves against whichever base the caller picks.
      */
     q retrofit = new q.a_2().a(Urls.baseUrl).a(c.a.a.a_2.a()).a(httpClient).a();

     q backupRetrofit = new q.a_2().a(Urls.billingUrl).a(c.a.a.a_2.a()).a(httpClient).a();

    /**
     * Path strings mix spellings and case, such as "CommisionStructure", "AndroidRecharge.ASMX"
     * and "androidrecharge.asmx". Keep each exactly as written rather than normalising it.
     */
    @f(a = "CommisionStructure.asmx/SelectCommissionReport")
    c.c_2<ApiResponse> getCommissionReport(@s(a = "Request") String body,
                                           @s(a = "Keydata") String keyData);

    @f(a = "Complaint.asmx/ComplaintInsert")
    c.c_2<ApiResponse> insertComplaint(@s(a = "Request") String body,
                                       @s(a = "Keydata") String keyData);

    @f(a = "Dashboard.asmx/DashboardReport")
    c.c_2<ApiResponse> getDashboardReport(@s(a = "Request") String body,
                                          @s(a = "Keydata") String keyData);
    @f(a = "BalanceRequest.asmx/RequestReport")
    c.c_2<ApiResponse> getRequestReport(@s(a = "Request") String body,
                                          @s(a = "Keydata") String keyData);

    @f(a = "BalanceRequest.asmx/RequestAccept")
    c.c_2<ApiResponse> acceptRequest(@s(a = "Request") String body,
                                        @s(a = "Keydata") String keyData);


    @f(a = "BalanceRequest.asmx/RequestReject")
    c.c_2<ApiResponse> rejectRequest(@s(a = "Request") String body,
                                     @s(a = "Keydata") String keyData);

    /**
     * This is the only endpoint here that returns IfscCheckResponse instead of ApiResponse.
     */
    @f(a = "MoneyTransfer.asmx/CheckDefaultIFSC")
    c.c_2<IfscCheckResponse> checkDefaultIfsc(@s(a = "Request") String body,
                                  @s(a = "Keydata") String keyData);

    @f(a = "accountstatementreport.asmx/GetRechargeReport")
    c.c_2<ApiResponse> getRechargeReport(@s(a = "Request") String body,
                                          @s(a = "Keydata") String keyData);

    /**
     * The three today's-recharge calls take only Keydata, with no Request value.
     */
    @f(a = "SelectDashboard.asmx/SelectTodaysSuccessRecharge")
    c.c_2<ApiResponse> getTodaysSuccessRecharge(@s(a = "Keydata") String keyData);


    @f(a = "LoginUser.asmx/SelectUser")
     c.c_2<ApiResponse> selectUser(@s(a = "Request") String body,
                                          @s(a = "Keydata") String keyData);


    @f(a = "SelectDashboard.asmx/SelectTodaysPendingRecharge")
    c.c_2<ApiResponse> getTodaysPendingRecharge(@s(a = "Keydata") String keyData);


    @f(a = "androidrecharge.asmx/AllOperator")
    c.c_2<ApiResponse> getAllOperators(@s(a = "Request") String body,
                                       @s(a = "Keydata") String keyData);

    @f(a = "SelectDashboard.asmx/SelectTodaysFailRecharge")
    c.c_2<ApiResponse> getTodaysFailRecharge(@s(a = "Keydata") String keyData);

    @f(a = "LoginUser.asmx/SelectBalance")
    c.c_2<ApiResponse> selectBalance(@s(a = "Request") String body,
                                     @s(a = "Keydata") String keyData);

    @f(a = "AndroidRecharge.ASMX/Recharge")
    c.c_2<ApiResponse> recharge(@s(a = "Request") String body,
                                @s(a = "Keydata") String keyData);


    @f(a = "FreeUserRegistration.asmx/UserRegistration")
    c.c_2<ApiResponse> registerFreeUser(@s(a = "Request") String body,
                                        @s(a = "Keydata") String keyData);

    /**
     * Uses the same method name as registerFreeUser, but on the UserActivation service.
     */
    @f(a = "UserActivation.asmx/UserRegistration")
    c.c_2<ApiResponse> activateUser(@s(a = "Request") String body,
                                    @s(a = "Keydata") String keyData);

    @f(a = "LastTenRechargeDetails.asmx/LastTenRechargeReport")
    c.c_2<ApiResponse> getLastTenRecharges(@s(a = "Request") String body,
                                           @s(a = "Keydata") String keyData);

    @f(a = "DateWiseReport.asmx/RechargeReport")
    c.c_2<ApiResponse> getDateWiseRechargeReport(@s(a = "Request") String body,
                                           @s(a = "Keydata") String keyData);

    @f(a = "ChangePassword.asmx/UpdatePassword")
    c.c_2<ApiResponse> updatePassword(@s(a = "Request") String body,
                                      @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransfer.asmx/BalTransfer")
    c.c_2<ApiResponse> transferBalance(@s(a = "Request") String body,
                                       @s(a = "Keydata") String keyData);

    /**
     * getDownlineMembers and getDownlineMemberReport hit the same path and differ only by name.
     */
    @f(a = "DownlineReport.asmx/DownlineMember")
    c.c_2<ApiResponse> getDownlineMembers(@s(a = "Request") String body,
                                         @s(a = "Keydata") String keyData);

    @f(a = "DownlineReport.asmx/DownlineMember")
    c.c_2<ApiResponse> getDownlineMemberReport(@s(a = "Request") String body,
                                          @s(a = "Keydata") String keyData);

    /**
     * Same path as getBalanceTransferReport below; the two methods are interchangeable.
     */
    @f(a = "BalanceTransferReport.asmx/BalanceTransfer")
    c.c_2<ApiResponse> getBalanceTransfers(@s(a = "Request") String body,
                                           @s(a = "Keydata") String keyData);

    /**
     * Same path as getBalanceReceiveReport below.
     */
    @f(a = "BalanceTransferReport.asmx/BalanceReceive")
    c.c_2<ApiResponse> getBalanceReceives(@s(a = "Request") String body,
                                          @s(a = "Keydata") String keyData);

    @f(a = "BalanceRequest.asmx/BalRequest")
    c.c_2<ApiResponse> requestBalance(@s(a = "Request") String body,
                                      @s(a = "Keydata") String keyData);


    /**
     * Shares its method name with getWalletReceiverReport, but the service differs:
     * BalanceTransfer versus Balancetransferreport.
     */
    @f(a = "BalanceTransfer.asmx/WalletReceiver")
    c.c_2<ApiResponse> getWalletReceiver(@s(a = "Request") String body,
                                        @s(a = "Keydata") String keyData);


    @f(a = "update.asmx/UpdatePin")
    c.c_2<ApiResponse> updatePin(@s(a = "Request") String body,
                                 @s(a = "Keydata") String keyData);

    @f(a = "BalanceReverse.asmx/BalReverse")
     c.c_2<ApiResponse> reverseBalance(@s(a = "Request") String body,
                                      @s(a = "Keydata") String keyData);

    @f(a = "Balancetransferreport.asmx/WalletReceiver")
     c.c_2<ApiResponse> getWalletReceiverReport(@s(a = "Request") String body,
                                  @s(a = "Keydata") String keyData);

    @f(a = "selectNotification.asmx/selectNotification")
    c.c_2<ApiResponse> selectNotifications(@s(a = "Request") String body,
                                         @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransferReport.asmx/BalanceTransfer")
    c.c_2<ApiResponse> getBalanceTransferReport(@s(a = "Request") String body,
                                                    @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransferReport.asmx/BalanceReceive")
    c.c_2<ApiResponse> getBalanceReceiveReport(@s(a = "Request") String body,
                                                    @s(a = "Keydata") String keyData);

    /**
     * UserPresenter calls this with an empty Keydata; the Request payload carries everything.
     */
    @f(a = "ForgotPassword.asmx/ResetPassword")
     c.c_2<ApiResponse> resetPassword(@s(a = "Request") String body,
                                      @s(a = "Keydata") String keyData);

    @f(a = "QuickSearch.asmx/SelectRechargeReport")
    c.c_2<ApiResponse> quickSearch(@s(a = "Request") String body,
                                     @s(a = "Keydata") String keyData);


    @f(a = "ElectricityViewPay.asmx/ViewBill")
    c.c_2<ApiResponse> viewElectricityBill(@s(a = "Request") String body,
                                        @s(a = "Keydata") String keyData);

    @f(a = "ElectricityViewPay.asmx/PayBill")
    c.c_2<ApiResponse> payElectricityBill(@s(a = "Request") String body,
                                @s(a = "Keydata") String keyData);



}
