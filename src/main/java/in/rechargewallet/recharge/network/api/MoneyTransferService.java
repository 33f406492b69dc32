package in.rechargewallet.recharge.network.api;

import a.w;

import c.b.f;
import c.b.s;
import c.c_2;
import c.q;

import in.rechargewallet.recharge.model.ServerResponse;
import in.rechargewallet.recharge.services.electricity.ElectricityBill;
import in.rechargewallet.recharge.userContent.Urls;

import java.util.concurrent.TimeUnit;

/**
 * Interface fields are implicitly static and final. These builders run once, when the interface is
 * first initialised, and every caller shares them.
 */
public interface MoneyTransferService {
    /**
     * Three settings of 50 seconds each, on one client shared by apiRetrofit and betaRetrofit.
     */
    w okHttpClient = new w.a_2()
            .a(50L, TimeUnit.SECONDS)
            .c(50L, TimeUnit.SECONDS)
            .b(50L, TimeUnit.SECONDS)
            .a();

    q apiRetrofit = new q.a_2()
            .a(Urls.baseUrl)
            .a(c.a.a.a_2.a())
            .a(okHttpClient)
            .a();

    /**
     * Differs from apiRetrofit only in its base string, and uses the same client.
     */
    q betaRetrofit = new q.a_2()
            .a("http://beta.example")
            .a(c.a.a.a_2.a())
            .a(okHttpClient)
            .a();

    /**
     * This and getTransactionDetails take only a Keydata value, with no Request value.
     */
    @f(a = "MoneyTransfer.asmx/GetBanks")
    c_2<MoneyTransferResponse> getBanks(@s(a = "Keydata") String param);

    /**
     * Argument order matters. Callers pass (method, param), so method goes under "Request" and
     * param under "Keydata".
     */
    @f(a = "MoneyTransfer.asmx/GetUserDetails")
    c_2<MoneyTransferResponse> getUserDetails(@s(a = "Request") String request, @s(a = "Keydata") String param);

    /**
     * Takes three named values and returns ElectricityBill rather than MoneyTransferResponse.
     */
    @f(a = "ViewElectricity.asmx/ViewBill")
    c_2<ElectricityBill> viewBill(@s(a = "CustomerNumber") String customerNumber, @s(a = "MobileNo") String mobileNumber, @s(a = "cName") String cName);

    @f(a = "MoneyTransfer.asmx/TransactionDetails")
    c_2<MoneyTransferResponse> getTransactionDetails(@s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/SendertBeneficiaryRegistration")
    c_2<MoneyTransferResponse> registerSenderBeneficiary(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/BeneficiaryRegistration")
    c_2<MoneyTransferResponse> registerBeneficiary(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/VerifyOTP")
    c_2<MoneyTransferResponse> verifyOtp(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/DeleteBeneficiary")
    c_2<MoneyTransferResponse> deleteBeneficiary(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/Transfer")
    c_2<MoneyTransferResponse> transfer(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/VerifyAccount")
    c_2<MoneyTransferResponse> verifyAccountRequest(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/UpdateVerifyFlag")
    c_2<MoneyTransferResponse> updateVerifyFlag(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/SendOTPRefund")
    c_2<MoneyTransferResponse> sendRefundOtp(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/VerifyOTPRefund")
    c_2<MoneyTransferResponse> verifyRefundOtp(@s(a = "Request") String request, @s(a = "Keydata") String param);

    /**
     * Returns ServerResponse, unlike the MoneyTransferResponse of the other calls here.
     */
    @f(a = "ElectricityViewPay.asmx/PayBill")
    c_2<ServerResponse> payBill(@s(a = "Request") String request, @s(a = "Keydata") String param);

    @f(a = "MoneyTransfer.asmx/InitialVerifyBeneficiary")
    c_2<MoneyTransferResponse> initialVerifyBeneficiary(@s(a = "Request") String request, @s(a = "Keydata") String param);
}
