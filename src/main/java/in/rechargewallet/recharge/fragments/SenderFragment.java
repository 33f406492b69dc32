/*
 * Lookups start from the search field: once it holds 10 or more characters, the presenter
 * validates the number and reports back through SenderView callbacks such as showBeneficiaries,
 * onBeneficiaryDeleted and onAccountVerified. Requests carry an AES-encrypted JSON string plus a
 * parameter string from KeyDataEncryptor. Replies are decrypted with AesCipher and parsed with
 * Gson before they pick a dialog. senderId and beneficiaryId are shared state: showOtpDialog fills
 * them and its submit button reads them. The add-beneficiary and transfer screens are opened for
 * results 2 and 3, and onActivityResult writes any returned sender number into the search field,
 * which starts a new lookup.
 */
package in.rechargewallet.recharge.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.rechargewallet.recharge.NetworkUtils;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.BeneficiaryAdapter;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.databinding.BeneficiaryBinding;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.moneytransfer.BeneficiaryDetails;
import in.rechargewallet.recharge.model.moneytransfer.BeneficiarySummary;
import in.rechargewallet.recharge.model.moneytransfer.TransferDetails;
import in.rechargewallet.recharge.moneyTransfer.sender.SenderActions;
import in.rechargewallet.recharge.moneyTransfer.sender.SenderPresenter;
import in.rechargewallet.recharge.moneyTransfer.sender.SenderView;
import in.rechargewallet.recharge.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import in.rechargewallet.recharge.moneyTransfer.transfer.TransferActivity;
import in.rechargewallet.recharge.network.api.ApiResponse;
import in.rechargewallet.recharge.network.api.DataListener;
import in.rechargewallet.recharge.network.api.MoneyTransferService;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that looks up a money-transfer sender by mobile number and lists their beneficiaries. It
 * also runs the verify, OTP and add-beneficiary flows. Most requests go through presenter, but
 * deleteBeneficiary and verifyAccount call the service directly.
 */
public class SenderFragment extends Fragment implements DataListener, SenderView {


    BeneficiaryBinding binding;
    View rootView;
    DialogHelper messenger;
    SenderActions presenter;
    ProgressHelper progressDialog;
    /**
     * Kept as fields so the click handlers can dismiss them. Each show call replaces the previous
     * dialog instance.
     */
    Dialog verifyDialog, otpDialog;
    DebugLogger logger = new DebugLogger();
    boolean loaded;
    /**
     * Set from TransferDetails in showOtpDialog and passed to verifyOtp when the OTP is submitted.
     */
    String senderId, beneficiaryId;

    /**
     * Builds a dialog that cannot be cancelled. Submitting a non-empty OTP sends it, together with
     * the stored ids, to the presenter and closes the dialog. The resend button stays hidden for
     * the first 30 seconds.
     */
    private void showOtpDialog(final TransferDetails details) {

        senderId = String.valueOf(details.getSenderId());
        beneficiaryId = String.valueOf(details.getBeneficiaryId());

        otpDialog = new Dialog(getContext(), R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");

        otpDialog.setCancelable(false);

        final EditText editOtp = (EditText) otpDialog.findViewById(R.id.editOTP);
        // The soft-input mode of the activity window is set again below, before show, so that
        // later value replaces this one.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final Button button = (Button) otpDialog.findViewById(R.id.btnSubmit);
        final Button btnResend = (Button) otpDialog.findViewById(R.id.btnResend);
        btnResend.setVisibility(View.GONE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is for exactly empty text, so an OTP made only of spaces passes and is
                // sent.
                if (editOtp.getText().toString().equals("")) {
                    editOtp.setError(String.format(Messages.enterFieldFormat, "OTP"));
                    editOtp.requestFocus();
                } else {
                    // Passes the ids stored at the top of this method and the fixed action string
                    // DELETEBENEFICIARY.
                    presenter.verifyOtp(getSenderNumber(), editOtp.getText().toString(), senderId, beneficiaryId, "DELETEBENEFICIARY");
                    otpDialog.dismiss();
                }
            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend only closes the dialog when a sender number is present and sends no
                // request here. With an empty number, an info dialog appears and the OTP dialog
                // stays open.
                if (!getSenderNumber().equals(""))
                    otpDialog.dismiss();
                else
                    messenger.showInfoDialog("Something Wrong");
            }
        });
        try {
            // Show the resend button after 30 seconds
            new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getActivity().getWindow().setSoftInputMode(512);

        otpDialog.show();
    }

    /**
     * Hides the spinner, then shows the payee name and status. A status of exactly SUCCESS shows
     * only the complaint button; any other status shows only the close button.
     * handleVerifyResponse calls this only on SUCCESS, so on that path the user always sees the
     * complaint button.
     */
    private void showVerifyDialog(final BeneficiarySummary summary) {
        progressDialog.hide();
        verifyDialog = new Dialog(getContext(), R.style.ThemeWithCorners);
        verifyDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        verifyDialog.setContentView(R.layout.dialog_verify_acc);
        verifyDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        verifyDialog.setTitle("Confirm Verify");

        final TextView status = (TextView) verifyDialog.findViewById(R.id.txtTrnsStatus);
        final TextView payeeName = (TextView) verifyDialog.findViewById(R.id.txtName);
        final Button btnClose = (Button) verifyDialog.findViewById(R.id.btnClose);
        final Button btnComplaint=(Button)verifyDialog.findViewById(R.id.btnComplaint);

        payeeName.setText(summary.getBeneficiaryName());
        status.setText(summary.getStatus());

      if(summary.getStatus().equals("SUCCESS")){
          btnClose.setVisibility(View.GONE);
          btnComplaint.setVisibility(View.VISIBLE);
      }else {
          btnClose.setVisibility(View.VISIBLE);
          btnComplaint.setVisibility(View.GONE);
      }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list and re-runs validation for the current number. Rows return when
                // the presenter calls showBeneficiaries.
                presenter.validateMobile();
                binding.listView.setAdapter(null);
                verifyDialog.dismiss();
            }
        });

        btnComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, nothing happens and the dialog stays open.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    verifyDialog.dismiss();
                    KeyDataEncryptor KDE = new KeyDataEncryptor();
                    // The parameter string travels next to the encrypted JSON. Both are handed to
                    // updateVerifyFlag.
                    String encryptionParameters = KDE.buildEncryptedPayload();
                    AesCipher cipher = new AesCipher();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The request JSON holds just two fields: the beneficiary id as a string
                        // and the beneficiary name.
                        jsonObject.put("BeneficiaryID", String.valueOf(summary.getBeneficiaryId()));
                        jsonObject.put("BeneficiaryName", summary.getBeneficiaryName());

                        String json = jsonObject.toString();
                        logger.log("request", json);
                        String encrypted = cipher.encrypt(json);
                        logger.log("encrypted String", encrypted);

                        // The request is sent only when encryption produced a non-empty
                        // string. The spinner is shown only in that case.
                        if (!encrypted.equals("")){
                            presenter.updateVerifyFlag(encrypted, encryptionParameters);
                            progressDialog.show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        verifyDialog.show();
    }

    /**
     * Decrypts the body, parses it into a BeneficiarySummary and opens the verify dialog only for
     * SUCCESS. Any exception, such as a decrypt error or a null status, is swallowed with no
     * message, and the caller has already hidden the spinner.
     */
    private void handleVerifyResponse(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypted = cipher.decrypt(response);
            logger.log("verrifyAccountResponse",decrypted);
            BeneficiarySummary beneficiarySummary = new com.google.gson.Gson()
                    .fromJson(decrypted, new com.google.gson.reflect.TypeToken<BeneficiarySummary>() {
                    }.getType());
            if (beneficiarySummary.getStatus().equals("SUCCESS")) {
                showVerifyDialog(beneficiarySummary);
            } else {
                messenger.showInfoDialog("Unable to verify account please check A/c No");
            }
        } catch (Exception e) {

        }
    }

    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leading and trailing spaces are removed. This value is both the lookup key and the
     * SenderMobileNo extra passed to other screens.
     */
    @Override
    public String getSenderNumber() {
        return binding.editSercheNumber.getText().toString().trim();
    }

    @Override
    public void showError(String error) {
        // Hides the spinner first, so each error path that goes through here ends with no spinner
        // showing.
        progressDialog.hide();
        messenger.showInfoDialog(error);
    }

    /**
     * Shows the spinner, sends encrypted and keyData to deleteBeneficiary, and routes the reply. A
     * SUCCESS reply with a body leads to the OTP dialog.
     */
    public void deleteBeneficiary(String encrypted, String keyData) {

        // The spinner stays up until onResponse or onFailure hides it.
        progressDialog.show();
        final DebugLogger logger = new DebugLogger();
        // A new service proxy is created from the shared Retrofit instance on each call.
        final MoneyTransferService apiService =
                MoneyTransferService.apiRetrofit.create(MoneyTransferService.class);

        Call<ApiResponse> call;
        call = apiService.deleteBeneficiary(encrypted, keyData);

        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                progressDialog.hide();
                try {
                    // Only code() == 200 is handled. Any other value leaves the screen with the
                    // spinner hidden and no message.
                    if (response.code() == 200) {

                        // Status is compared ignoring case, and the body must be non-empty.
                        // SUCCESS with a body goes to handleDeleteResponse, and FAILURE with a
                        // body goes to handleAddSenderFailure. Anything else shows the raw status,
                        // so SUCCESS with an empty body shows the word SUCCESS.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            handleDeleteResponse(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            handleAddSenderFailure(response.body().getBody());
                        } else {
                            showError(response.body().getStatus());
                        }

                    }

                } catch (Exception e) {
                    // A null body or null status throws and ends up here, where it is only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Transport or conversion failures show the generic wrong-response message.
                progressDialog.hide();
                showError(Messages.wrongResponseMessage);
            }
        });
    }

    /**
     * Packs eight strings under fixed keys and opens the transfer screen with request code 3,
     * which onActivityResult handles even when the result is not OK.
     */
    public void openTransferActivity(String payeeName, String accountNumber, String IFSC, String payeeId, String benfName, String bankName, String senderId, String senderNumber) {
        Intent intent = new Intent(getContext(), TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Name", payeeName);
        bundle.putString("AccNo", accountNumber);
        bundle.putString("IFSC", IFSC);
        bundle.putString("BenifId", payeeId);
        bundle.putString("BenifName", benfName);
        bundle.putString("BankName", bankName);
        bundle.putString("SenderId", senderId);
        bundle.putString("SenderNumber", senderNumber);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    @Override
    public void showBeneficiaries(ArrayList<BeneficiaryDetails> beneficiaryDetails) {

        // The add-beneficiary link becomes visible only once a list has loaded. Each call replaces
        // the adapter and hands it this fragment and the current number.
        progressDialog.hide();
        hideKeyboard();
        binding.txtAddBeneficiary.setVisibility(View.VISIBLE);
        BeneficiaryAdapter adapter = new BeneficiaryAdapter(getContext(), beneficiaryDetails, getSenderNumber(),this);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void showSenderNumberError() {
        binding.editSercheNumber.setError("Please Enter Sender Number");
        binding.editSercheNumber.requestFocus();
    }

    /**
     * Decrypts a deleteBeneficiary body. Only an exact "SUCCESS" message opens the OTP dialog,
     * unlike the case-insensitive status check in the callbacks.
     */
    public void handleDeleteResponse(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypted = cipher.decrypt(response);
            logger.log("addSenderBenifResponse",decrypted);
            TransferDetails beneficiarySummary = new com.google.gson.Gson()
                    .fromJson(decrypted, new com.google.gson.reflect.TypeToken<TransferDetails>() {
                    }.getType());
            // Compares getMessage, not a status. A null message throws and is caught below; any
            // other text shows the beneficiary-details error.
            if (beneficiarySummary.getMessage().equals("SUCCESS")) {
                showOtpDialog(beneficiarySummary);
            } else {
                showError("Please check Beneficiary Details");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same response routing as deleteBeneficiary, but success goes to handleVerifyResponse.
     */
    public void verifyAccount(String encrypted, String EncryptionParameters) {
        progressDialog.show();
        final DebugLogger logger = new DebugLogger();
        final MoneyTransferService apiService =
                MoneyTransferService.apiRetrofit.create(MoneyTransferService.class);
        Call<ApiResponse> call;
        call = apiService.verifyAccountRequest(encrypted, EncryptionParameters);
        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                progressDialog.hide();
                try {
                    // Routes exactly as deleteBeneficiary does, including the empty-body case that
                    // shows the raw status.
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {

                            logger.log("onResponseBody", response.body().getBody());
                            handleVerifyResponse(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            handleAddSenderFailure(response.body().getBody());
                        } else {
                            showError(response.body().getStatus());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                progressDialog.hide();
                showError(Messages.wrongResponseMessage);
            }
        });
    }

    @Override
    public void onSubmitSender() {
        // On a network, the spinner is shown after the fetch starts. Otherwise showError displays
        // the no-internet message, with the spinner hidden.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            presenter.fetchSenderDetails();
            progressDialog.show();
        } else {
            showError(Messages.noInternetMessage);
        }

    }

    /**
     * The decrypted text is only logged; when decryption succeeds, the user sees the generic
     * wrong-response message. If decryption throws, no dialog appears at all.
     */
    public void handleAddSenderFailure(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypted = cipher.decrypt(response);
            logger.log("addSenderBenifFailResponse", decrypted);
            messenger.showDialog(Messages.wrongResponseMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openAddSenderBeneficiary() {
        progressDialog.hide();
        binding.listView.setAdapter(null);
        Intent intent = new Intent(getContext(), AddBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNo", getSenderNumber());
        bundle.putString("Type", "SenderBenif");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);

    }

    @Override
    public void openAddBeneficiary() {
        progressDialog.hide();
        binding.listView.setAdapter(null);
        Intent intent = new Intent(getContext(), AddBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNo", getSenderNumber());
        bundle.putString("Type", "Benif");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onBeneficiaryDeleted() {
        progressDialog.hide();
        binding.listView.setAdapter(null);
        presenter.fetchSenderDetails();
        messenger.showInfoDialog("Beneficiary Deleted Successfully");
    }

    @Override
    public void onAccountVerified() {
        progressDialog.hide();
        binding.listView.setAdapter(null);
        presenter.fetchSenderDetails();
        messenger.showInfoDialog("Account Verified Successfully");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Because this is an OR, request code 3 reads the extra whatever the result code is,
            // while code 2 needs RESULT_OK. A null data intent throws and is caught below, leaving
            // the field unchanged.
            if ((resultCode == Activity.RESULT_OK) || (requestCode == 3)) {
                String onId = data.getStringExtra("SenderNo");

                if (onId != null) {
                    // Setting the text fires the TextWatcher, so a returned number of 10 or more
                    // characters starts a new lookup.
                    binding.editSercheNumber.setText(onId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.get_sender_detail, container, false);
        rootView = binding.getRoot();
        // The watcher is added further down, so this reset never triggers a lookup.
        binding.editSercheNumber.setText("");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.listView.setLayoutManager(manager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        messenger = new DialogHelper(getActivity());
        progressDialog = new ProgressHelper(getActivity());
        // Presenter callbacks use messenger and progressDialog, which are created before it.
        presenter = new SenderPresenter(this);
        binding.txtAddBeneficiary.setVisibility(View.GONE);
        binding.editSercheNumber.requestFocus();

        binding.editSercheNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (loaded) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Look up the sender once a full mobile number has been entered
                if (s.length() > 9) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        presenter.validateMobile();
                    } else {
                        Toast.makeText(getContext(), Messages.noInternetMessage, Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        binding.txtAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen as openAddBeneficiary but keeps the current list and
                // leaves the spinner as it is.
                Intent intent = new Intent(getContext(), AddBeneficiaryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SenderMobileNo", getSenderNumber());
                bundle.putString("Type", "Benif");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detach and re-attach this fragment so its view is rebuilt
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();

            // setUserVisibleHint can run before onCreateView, when binding is still null. The try
            // keeps that case from crashing, and the field is cleared when binding exists.
            try {
                binding.editSercheNumber.setText("");
                binding.editSercheNumber.requestFocus();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
