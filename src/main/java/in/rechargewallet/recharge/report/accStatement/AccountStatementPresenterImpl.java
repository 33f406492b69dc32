/*
 * Presenter for the account statement screen that also acts as the callback for two network
 * helpers, DownlineReportPresenter for the member list and RechargeReportPresenter for the
 * statement. submit validates the dates and member through the view, and loadStatement then
 * encrypts a JSON request and starts the statement load. Parsed replies reach the view as UserInfo
 * or StatementEntry lists. Failure replies are decrypted as well, while onOther passes its message
 * through unchanged.
 */
package in.rechargewallet.recharge.report.accStatement;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.UserInfo;
import in.rechargewallet.recharge.network.DownlineMemberCallback;
import in.rechargewallet.recharge.network.DownlineReportPresenter;
import in.rechargewallet.recharge.network.RechargeReportCallback;
import in.rechargewallet.recharge.network.RechargeReportPresenter;
import in.rechargewallet.recharge.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the member list in onSuccess and the statement in onReportSuccess, both as encrypted strings
 * that are decrypted before parsing.
 */
public class AccountStatementPresenterImpl implements RechargeReportCallback,DownlineMemberCallback,AccountStatementPresenter {
    AccountStatementView view;
    DebugLogger logger;

    public AccountStatementPresenterImpl(AccountStatementView view) {
        this.logger = new DebugLogger();
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        DownlineReportPresenter downlineReportPresenter = new DownlineReportPresenter();
        // Only the member list is requested here; the statement itself goes through loadStatement.
        downlineReportPresenter.listener = this;
        downlineReportPresenter.loadDownlineReport();
    }

    @Override
    public void onFailure(final String response) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        String failResponse = "";
        try {
            failResponse = aesCipher.decrypt(response);

            Log.i("getAccFailResponse", failResponse);
            // Single quotes are stripped before display, so a reply of 'No record' is shown as No
            // record.
            view.showMessage(failResponse.replace("'",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submit() {
        // Checks run from date, to date, then member, and only the first failure is reported; an
        // empty userId means a distributor or admin has not picked a suggestion.
        if (view.getFromDate().equals("") || view.getFromDate().isEmpty()) {
            view.showFromDateError();
        } else if (view.getToDate().equals("") || view.getToDate().isEmpty()) {
            view.showToDateError();
        } else if (view.getSelectedUserId().equals("")) {
            view.showMemberSelectError();
        } else {
            // Goes through the view instead of calling loadStatement directly; the view forwards
            // straight back to this presenter.
            view.loadStatement();
        }
    }

    @Override
    public void onReportSuccess(String body) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        String response = "";
        try {
            response = aesCipher.decrypt(body);

            Log.i("getAccResponse", response);
            ArrayList<StatementEntry> statements = gson.fromJson(response, new TypeToken<ArrayList<StatementEntry>>() {
            }.getType());
            // Gson returns null for an empty body, which leaves the current list untouched;
            // decryption or parse errors are only logged.
            if (statements != null) {
                view.showAccountStatement(statements);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadStatement() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String encryptedPayload = keyDataEncryptor.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();

        String encrypted = "";
        JSONObject param = new JSONObject();
        try {

            // The keys here are FromDate, ToDate and UserId, with UserId "0" for roles that have
            // no member field.
            param.put("FromDate", view.getFromDate());
            param.put("ToDate", view.getToDate());
            param.put("UserId", view.getSelectedUserId());
            String request = param.toString();
            logger.log("Report Request", request);

            encrypted = aesCipher.encrypt(request);
            logger.log("encrypted String", encrypted);

            // Nothing is sent when encryption yields an empty string.
            if (!encrypted.equals("")) {
                RechargeReportPresenter statementPresenter = new RechargeReportPresenter();
                // The listener is set before loading so the statement arrives in onReportSuccess.
                statementPresenter.listener = this;
                statementPresenter.loadRechargeReport(encrypted, encryptedPayload);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike onFailure, this message is shown without being decrypted.
     */
    @Override
    public void onOther(String mess) {
        view.showMessage(mess);
    }

    @Override
    public void onSuccess(String response) {

        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        String responseStr = "";
        try {
            responseStr = aesCipher.decrypt(response);

            Log.i("body", responseStr);
            ArrayList<UserInfo> agentList = gson.fromJson(responseStr, new TypeToken<ArrayList<UserInfo>>() {
            }.getType());
            if (agentList != null) {
                view.showAccountSuggestions(agentList);
            }
        } catch (Exception e) {
            // A bad member-list reply shows a generic message, whereas a bad statement reply in
            // onReportSuccess shows nothing.
            view.showMessage(Messages.wrongResponseMessage);
        }
    }
}
