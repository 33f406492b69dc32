/*
 * Sends one HTTP request to the server for a screen key and routes the outcome back to the
 * presenter or view registered for that key. The caller first assigns the public screen fields it
 * needs, then calls sendRequest with a request body, an encryption key and the key string.
 * sendRequest picks the matching ApiService call, stores it in currentCall and enqueues it. The
 * callback first calls refreshScreen to clear the screen's progress state, then uses the HTTP code
 * and the ApiResponse status to pick one of the five routing switches. Every switch matches the
 * same key strings, so a key must be spelled identically in each, including
 * "CommmissionStructure".
 */
package in.rechargewallet.recharge.network;

import retrofit2.Response;

import in.rechargewallet.recharge.balance.BalancePresenter;
import in.rechargewallet.recharge.balanceTransfer.BalanceTransferPresenter;
import in.rechargewallet.recharge.changePassword.PasswordPresenter;
import in.rechargewallet.recharge.downlinelist.DownlinePresenter;
import in.rechargewallet.recharge.login.LoginPresenter;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.notification.NotificationView;
import in.rechargewallet.recharge.operator.OperatorContract;
import in.rechargewallet.recharge.services.electricity.ElectricityView;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.purchaseReport.PurchaseReportPresenter;
import in.rechargewallet.recharge.report.balanceReport.BalanceReportPresenter;
import in.rechargewallet.recharge.report.commissionStructure.CommissionStructurePresenter;
import in.rechargewallet.recharge.report.dayreport.DayReportPresenter;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionPresenter;
import in.rechargewallet.recharge.report.searchMobile.SearchNoCallback;
import in.rechargewallet.recharge.stockRequest.StockRequestPresenter;
import in.rechargewallet.recharge.userActivation.ActivationPresenter;
import in.rechargewallet.recharge.userContent.Messages;

/**
 * One dispatcher can serve many screens because each key names the field it reports to, but any
 * field a key touches must be non-null before that key is sent. Otherwise the switches below throw
 * a NullPointerException.
 */
public class RequestDispatcher {

    //Declaring  all screens
    public LoginPresenter                    loginScreen                      = null;
    /**
     * Shared by three keys: "Operator", "Recharge" and "LastTransactionInRecharge". Each arrives
     * at a different callback method on this one object.
     */
    public OperatorContract                  operatorRechargeScreen           = null;
    public PurchaseReportPresenter           purchaseReportScreen             = null;
    public ActivationPresenter               userActivationScreen             = null;
    public LastTransactionPresenter          lastTransactionScreen            = null;
    public PasswordPresenter                 changePasswordScreen             = null;
    /**
     * Unlike the other screens, this callback gets an onComplete call from refreshScreen before
     * its success, failure or error call.
     */
    public SearchNoCallback                  searchNumberScreen               = null;
    public DayReportPresenter                dayReportScreen                  = null;
    /**
     * Serves "BalanceTransfer", "BalanceReverse", "DownLineForDropDown" and "ViewUser", so one
     * presenter receives transfer results, downline lists and their errors.
     */
    public BalanceTransferPresenter          balanceTransferScreen            = null;
    public BalancePresenter                  availableBalanceScreen           = null;
    public DownlinePresenter                 downLineListScreen               = null;
    public BalanceReportPresenter            balanceReportScreen              = null;
    public StockRequestPresenter             stockRequestScreen               = null;
    /**
     * Serves both "Electricity" (bill lookup) and "ElectricityBillPay". Success goes to
     * showSuccess for the first and to showMessage for the second.
     */
    public ElectricityView                   electricityScreen                = null;
    public CommissionStructurePresenter      commissionStructureScreen        = null;
    /**
     * Used only by "GetNotification", which has no branch in refreshScreen, showConnectionError,
     * showScreenDefault or applyScreenData. This screen therefore hears only about SUCCESS or
     * FAILURE bodies.
     */
    public NotificationView                  notificationScreen               = null;

    /**
     * Overwritten by every sendRequest, so it holds only the most recent call. Each enqueued
     * callback captures its own screen key, so results of overlapping requests still route by
     * their own key.
     */
    retrofit2.Call<ApiResponse> currentCall;
    /**
     * Retrofit proxy built once in the constructor and reused for every request.
     */
    ApiService apiService;
    /**
     * Logs the HTTP code of every response, each successful body and each transport failure.
     */
    DebugLogger requestLogger = new DebugLogger();

    public RequestDispatcher() {
        // Instantiating the API interface
        apiService = ApiService.retrofit.create(ApiService.class);
        notificationScreen = null;
    }

    /**
     * Runs first in both callbacks, before any data or message is delivered, so a screen's
     * progress indicator is cleared whatever the outcome. Keys without a case here, such as
     * "Login", "ChangePassword", "ChangePin", "GetNotification", "LastTransactionInRecharge" and
     * "FreeUserRegistration", get no refresh.
     */
    private void refreshScreen(String screen){
        switch (screen){

            // For "Operator" and "Recharge", refreshing means calling loadOperators, not hiding
            // progress. A completed operator fetch therefore calls loadOperators just before
            // onOperatorsResponse receives the body.
            case "Operator":
            case "Recharge":
                operatorRechargeScreen.loadOperators();
                break;
            case "Login":
                break;

            case "UserActivation":
                userActivationScreen.hideProgress();
                break;
            case "LastTransaction":
                lastTransactionScreen.onRefresh();
                break;
            case "DayReport":
                dayReportScreen.hideLoading();
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.hideProgress();
                break;
            // Empty cases, so the password screen gets no refresh call and only sees the later
            // success or error call.
            case "ChangePassword":
            case "ChangePin":
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
            case "DownLineForDropDown":
                balanceTransferScreen.hideProgress();
                break;
            // "ViewUser" does the same as the three cases above it but is kept as a separate case.
            case "ViewUser":
                balanceTransferScreen.hideProgress();
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.hideProgress();
                break;
            case "DownLineList":
                downLineListScreen.hideProgress();
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.hideProgress();
                break;
            case "StockRequest":
                stockRequestScreen.hideProgress();
                break;
            case "SearchNumber":
                searchNumberScreen.onComplete();
                break;
            case "Electricity":
            case "ElectricityBillPay":
                electricityScreen.hideProgress();
                break;
            case "CommmissionStructure":
                commissionStructureScreen.hideProgress();
                break;
        }
    }

    /**
     * Called only when the HTTP code is 200, the status equals "SUCCESS" ignoring case, and the
     * body is non-empty. It passes the raw body string to the screen, which parses it. For
     * example, {status:"success", body:"..."} lands here, and {status:"SUCCESS", body:""} does
     * not.
     */
    private void  applyResponseData(String responseData, String screen){

        switch (screen){
            case "Operator":
                operatorRechargeScreen.onOperatorsResponse(responseData);
                break;
            case "Login":
                loginScreen.onLoginResponse(responseData);
                break;
            case "UserActivation":
                userActivationScreen.handleResponse(responseData);
                break;
            case "LastTransaction":
                lastTransactionScreen.onResponse(responseData);
                break;
            case "DayReport":
                dayReportScreen.parseReport(responseData);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.onReportBodyResponse(responseData);
                break;
            // "Operator" and "Recharge" share the operator screen but reach different methods:
            // operator lists go to onOperatorsResponse and recharge results to onRechargeResponse.
            case "Recharge":
                operatorRechargeScreen.onRechargeResponse(responseData);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.onChangeResponse(responseData);
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
                balanceTransferScreen.handleTransferResponse(responseData);
                break;
            // "DownLineForDropDown" and "ViewUser" both feed showDownlineResult, so both produce
            // the same downline display on the transfer screen.
            case "DownLineForDropDown":
                balanceTransferScreen.showDownlineResult(responseData);
                break;
            case "ViewUser":
                balanceTransferScreen.showDownlineResult(responseData);
                break;
            case "CheckAvailableBalance":
               availableBalanceScreen.onResponse(responseData);
               break;
            case "DownLineList":
                downLineListScreen.parseDownlines(responseData);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.onReportBodyResponse(responseData);
                break;
            case "StockRequest":
                stockRequestScreen.handleResponse(responseData);
                break;
            // Reuses the last-ten-recharges endpoint ("LastTransaction" calls the same API
            // method). Its result goes to the operator screen's onBillResponse instead of the
            // last-transaction screen.
            case "LastTransactionInRecharge":
                operatorRechargeScreen.onBillResponse(responseData);
                break;
            case "GetNotification":
                notificationScreen.onResponse(responseData);
                break;
            case "SearchNumber":
                searchNumberScreen.onSuccess(responseData);
                break;

            // The bill lookup shows its body with showSuccess, while the payment key below shows
            // it with showMessage.
            case "Electricity":
                electricityScreen.showSuccess(responseData);
                break;

            case "ElectricityBillPay":
                electricityScreen.showMessage(responseData);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.parseCommissions(responseData);
                break;
        }
    }

    /**
     * Handles a transport-level failure (onFailure), when no HTTP response arrived. It shows one
     * of two fixed texts. "LastTransaction", "DayReport", "ChangePin", "BalanceTransfer" and the
     * three balance-report keys get noInternetMessage. The other listed keys get
     * checkConnectionMessage.
     */
    private void showConnectionError(String screen){
        switch (screen){

            case "Operator":
            case "Recharge":
                operatorRechargeScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "Login":
                loginScreen.onError(Messages.checkConnectionMessage);
                break;
            case "UserActivation":
                userActivationScreen.showError(Messages.checkConnectionMessage);
                break;
            case "LastTransaction":
                lastTransactionScreen.onError(Messages.noInternetMessage);
                break;
            case "DayReport":
                dayReportScreen.showError(Messages.noInternetMessage);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.showMessage(Messages.checkConnectionMessage);
                break;
            // The two password keys share one screen but get different texts here:
            // "ChangePassword" gets checkConnectionMessage and "ChangePin" gets noInternetMessage.
            case "ChangePassword":
                changePasswordScreen.onError(Messages.checkConnectionMessage);
                break;
            case "ChangePin":
                changePasswordScreen.onError(Messages.noInternetMessage);
                break;
            // "BalanceTransfer" gets noInternetMessage, while its neighbours "BalanceReverse",
            // "DownLineForDropDown" and "ViewUser" on the same screen get checkConnectionMessage.
            case "BalanceTransfer":
                balanceTransferScreen.showMessage(Messages.noInternetMessage);
                break;
            case "BalanceReverse":
                balanceTransferScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "DownLineForDropDown":
                balanceTransferScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.showError(Messages.checkConnectionMessage);
                break;
            case "DownLineList":
                downLineListScreen.reportError(Messages.checkConnectionMessage);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.showMessage(Messages.noInternetMessage);
                break;
            case "StockRequest":
                stockRequestScreen.showResult(Messages.checkConnectionMessage);
                break;
            case "ViewUser":
                balanceTransferScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "SearchNumber":
                searchNumberScreen.onError(Messages.checkConnectionMessage);
                break;
            case "Electricity":
            case "ElectricityBillPay":
                electricityScreen.showError(Messages.checkConnectionMessage);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.showError(Messages.checkConnectionMessage);
                break;
        }
    }

    /**
     * Called when the HTTP code is 200, the status equals "FAILURE" exactly (case-sensitive) and
     * the body is non-empty. Several screens receive the failure body through the same method they
     * use for success, such as onOperatorsResponse, handleResponse and onRechargeResponse. Those
     * screens must tell the two cases apart from the body itself.
     */
    private void  applyFailureData(String apiResponse, String screen){

        switch (screen){
            case "Operator":
                operatorRechargeScreen.onOperatorsResponse(apiResponse);
                break;
            case "Login":
                loginScreen.onLoginFailureResponse(apiResponse);
                break;
            case "UserActivation":
                userActivationScreen.handleResponse(apiResponse);
                break;
            case "LastTransaction":
                // The last-transaction screen gets the failure body through decryptResponse, not
                // its onError. The body is handed over for the screen to decode rather than shown
                // directly.
                lastTransactionScreen.decryptResponse(apiResponse);
                break;
            case "DayReport":
                dayReportScreen.showDecryptedError(apiResponse);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.onReportResponse(apiResponse);
                break;
            case "Recharge":
                operatorRechargeScreen.onRechargeResponse(apiResponse);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.onFailure(apiResponse);
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
                balanceTransferScreen.showError(apiResponse);
                break;
            case "ViewUser":
                balanceTransferScreen.showError(apiResponse);
                break;
            // Unlike "ViewUser" above, a failure for the dropdown goes to showDownlineError
            // instead of showError.
            case "DownLineForDropDown":
                balanceTransferScreen.showDownlineError(apiResponse);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.onFailure(apiResponse);
                break;
            case "DownLineList":
                downLineListScreen.handleError(apiResponse);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.onBalanceReportResponse(apiResponse);
                break;
            case "StockRequest":
                stockRequestScreen.handleFailure(apiResponse);
                break;
            // Passes an empty string, not apiResponse, so the operator screen's onCheckResponse
            // never sees the server's failure body for this key.
            case "LastTransactionInRecharge":
                operatorRechargeScreen.onCheckResponse("");
                break;
            case "GetNotification":
                notificationScreen.onError(apiResponse);
                break;
            case "SearchNumber":
                searchNumberScreen.onFailure(apiResponse);
                break;
            case "Electricity":
                electricityScreen.showFailure(apiResponse);
                break;
            case "ElectricityBillPay":
                electricityScreen.showWarning(apiResponse);
                break;
            // The commission screen gets failure bodies through onResponse, while its success
            // bodies go to parseCommissions.
            case "CommmissionStructure":
                commissionStructureScreen.onResponse(apiResponse);
                break;

        }
    }

    /**
     * Called when the response value is not 200. Unlike showConnectionError, every key here gets
     * checkConnectionMessage.
     */
    private void showScreenDefault(String screen){

        // Reached for any HTTP code other than 200, for example 404 or 500, when a response did
        // arrive. The response body is never read on this path.
        switch (screen){
            case "Operator":
            case "Recharge":
                operatorRechargeScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "Login":
                loginScreen.onError(Messages.checkConnectionMessage);
                break;
            case "UserActivation":
                userActivationScreen.showError(Messages.checkConnectionMessage);
                break;
            case "LastTransaction":
                lastTransactionScreen.onError(Messages.checkConnectionMessage);
                break;
            case "DayReport":
                dayReportScreen.showError(Messages.checkConnectionMessage);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "ChangePassword":
                changePasswordScreen.onError(Messages.checkConnectionMessage);
                break;
            case "ChangePin":
                changePasswordScreen.onError(Messages.checkConnectionMessage);
                break;
            case "BalanceTransfer":
                balanceTransferScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "BalanceReverse":
                balanceTransferScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "ViewUser":
                balanceTransferScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "DownLineForDropDown":
                balanceTransferScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.showError(Messages.checkConnectionMessage);
                break;
            case "DownLineList":
                downLineListScreen.reportError(Messages.checkConnectionMessage);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.showMessage(Messages.checkConnectionMessage);
                break;
            case "StockRequest":
                stockRequestScreen.showResult(Messages.checkConnectionMessage);
                break;
            case "SearchNumber":
                searchNumberScreen.onError(Messages.checkConnectionMessage);
                break;
            case "Electricity":
            case "ElectricityBillPay":
                electricityScreen.showError(Messages.checkConnectionMessage);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.showError(Messages.checkConnectionMessage);
                break;
        }

    }


    /**
     * Shows a plain message for any response at HTTP 200 whose status and body did not match the
     * SUCCESS or FAILURE branches. The message is the status string itself. For example, status
     * "failure" with a body fails the case-sensitive "FAILURE" test and lands here with "failure"
     * as the text. Status "SUCCESS" with an empty body shows "SUCCESS".
     */
    private void applyScreenData(String screen, String message){

        // Unlike the two fixed-text switches above, this one passes the server's own status text
        // through. "ChangePassword" and "ChangePin" share a case here.
        switch (screen){

            case "Operator":
            case "Recharge":
                operatorRechargeScreen.showMessage(message);
                break;
            case "Login":
                loginScreen.onError(message);
                break;

            case "UserActivation":
                userActivationScreen.showError(message);
                break;
            case "LastTransaction":
                lastTransactionScreen.onError(message);
                break;
            case "DayReport":
                dayReportScreen.showError(message);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.showMessage(message);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.onError(message);
                break;
            case "BalanceTransfer":
                balanceTransferScreen.showMessage(message);
                break;
            case "BalanceReverse":
                balanceTransferScreen.showMessage(message);
                break;
            case "ViewUser":
                balanceTransferScreen.showMessage(message);
                break;
            case "DownLineForDropDown":
                balanceTransferScreen.showMessage(message);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.showError(message);
                break;
            case "DownLineList":
                downLineListScreen.reportError(message);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.showMessage(message);
                break;
            case "StockRequest":
                stockRequestScreen.showResult(message);
                break;
            case "SearchNumber":
                searchNumberScreen.onError(message);
                break;
            case "Electricity":
            case "ElectricityBillPay":
                electricityScreen.showError(message);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.showError(message);
                break;
        }

    }

    /* Actual method to hit the server  */
    public void sendRequest(String body, String encKey, final String screen) {
        // Chooses the endpoint by key and stores the call in currentCall. The call is then
        // enqueued, so the request runs asynchronously and sendRequest returns at once. A key
        // present here but absent from the routing switches, such as "FreeUserRegistration", sends
        // a request whose outcome reaches no screen.
        switch (screen){
            case "Operator":
                currentCall = apiService.getAllOperators(body, encKey);
                break;
            case "Recharge":
                currentCall = apiService.recharge(body, encKey);
                break;
            case "Login":
                // Login and free registration pass an empty string as the key argument instead of
                // encKey, so encKey is ignored for these two keys.
                currentCall = apiService.selectUser(body,"");
                break;
            case "FreeUserRegistration":
                currentCall = apiService.registerFreeUser(body, "");
                break;
            case "UserActivation":
                currentCall = apiService.activateUser(body, encKey);
                break;
            case "LastTransaction":
                currentCall = apiService.getLastTenRecharges(body, encKey);
                break;
            case "DayReport":
                currentCall = apiService.getDateWiseRechargeReport(body, encKey);
                break;
            case "PurchaseReport":
                currentCall = apiService.getBalanceTransfers(body, encKey);
                break;
            case "PurchaseReportCredit":
                currentCall = apiService.getBalanceReceives(body, encKey);
                break;
            case "ChangePassword":
                currentCall = apiService.updatePassword(body, encKey);
                break;
            case "BalanceTransfer":
                currentCall = apiService.transferBalance(body, encKey);
                break;
            case "BalanceReverse":
                currentCall = apiService.reverseBalance(body, encKey);
                break;
            case "CheckAvailableBalance":
                currentCall = apiService.selectBalance(body, encKey);
                break;
            case "DownLineForDropDown":
                currentCall = apiService.getDownlineMembers(body, encKey);
                break;
            case "DownLineList":
                // This key and "GetNotification" and "CommmissionStructure" below pass an empty
                // string as the body, so only encKey reaches the server and the caller's body is
                // dropped.
                currentCall = apiService.getDownlineMemberReport("", encKey);
                break;
            case "BalanceTransReport":
                currentCall = apiService.getBalanceTransferReport(body, encKey);
                break;
            case "BalanceReceiveReport":
                currentCall = apiService.getBalanceReceiveReport(body, encKey);
                break;
            case "WalletTranReport":
                currentCall = apiService.getWalletReceiverReport(body, encKey);
                break;
            case "StockRequest":
                currentCall = apiService.requestBalance(body, encKey);
                break;
            case "ViewUser":
                currentCall = apiService.getWalletReceiver(body, encKey);
                break;
            case "ChangePin":
                currentCall = apiService.updatePin(body, encKey);
                break;
            // Same endpoint as "LastTransaction". Only the key differs, and that sends the result
            // to the operator screen.
            case "LastTransactionInRecharge":
                currentCall = apiService.getLastTenRecharges(body, encKey);
                break;
            case "GetNotification":
                currentCall = apiService.selectNotifications("", encKey);
                break;
            case "SearchNumber":
                currentCall = apiService.quickSearch(body, encKey);
                break;
            case "Electricity":
                currentCall = apiService.viewElectricityBill(body, encKey);
                break;
            case "ElectricityBillPay":
                currentCall = apiService.payElectricityBill(body, encKey);
                break;
            case "CommmissionStructure":
                currentCall = apiService.getCommissionReport("", encKey);
                break;
        }

        // enqueue runs the request asynchronously and later calls exactly one of onResponse or
        // onFailure. The key is captured as the final parameter screen, so each request's callback
        // routes by its own key.
        currentCall.enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                // Called outside the try block, so a null screen field for this key throws before
                // any logging or routing.
                refreshScreen(screen);
              requestLogger.log("onResponseCode", response.code() + "");
                try {
                    // Only code 200 reads the body. For other codes Retrofit leaves body() null
                    // and puts the payload in the error body, so this branch guards the getStatus
                    // calls below.
                    if (response.code() == 200) {
                        ApiResponse apiResponse = response.body();
                        // The SUCCESS test ignores case but the FAILURE test below does not. Both
                        // also require a non-empty body. A null body, status or body string throws
                        // here and ends in the catch below.
                        if (apiResponse.getStatus().equalsIgnoreCase("SUCCESS") && !apiResponse.getBody().equalsIgnoreCase("")) {
                            requestLogger.log("onResponseBody", apiResponse.getBody());
                            applyResponseData(apiResponse.getBody(), screen);
                        } else if (apiResponse.getStatus().equals("FAILURE") && !apiResponse.getBody().equals("")) {
                            applyFailureData(apiResponse.getBody(), screen);
                        } else {
                            // Catch-all for 200 responses that are neither a non-empty SUCCESS nor
                            // a non-empty exact FAILURE. The status string becomes the message.
                            applyScreenData(screen, apiResponse.getStatus());
                        }

                    } else {
                        showScreenDefault(screen);
                    }

                } catch (Exception ex) {
                    // Any exception in routing, including one thrown inside a screen's handler, is
                    // only printed. The screen gets no error call after its refresh.
                    ex.printStackTrace();
                }
            }

            // This overload receives a Throwable instead of a response. The screen gets its
            // connection message through showConnectionError, not showScreenDefault.
            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // Refresh comes before the message here too, so progress is hidden before the
                // connection error is shown.
                refreshScreen(screen);
                requestLogger.log("onFailure", t.toString());
                // Keys missing from showConnectionError, such as "GetNotification" and
                // "LastTransactionInRecharge", get only the refresh call (if any) and no message
                // on a transport failure.
                showConnectionError(screen);

            }
        });
    }


}
