/*
 * Collects a new beneficiary's bank details and runs the add-and-confirm flow through a presenter,
 * which calls back into the view methods here. The launching intent supplies the sender's mobile
 * number and a Type of "Benif" or "SenderBenif". Type decides both which form fields show and
 * which presenter calls run. The bank list loads at start into an autocomplete box, and account
 * verification fills in the holder's name. onBeneficiaryAdded opens an OTP dialog, and
 * onOtpVerified shows a success dialog whose button returns the sender number to the caller.
 * loader is shown before network calls and hidden in the callbacks.
 */
package in.rechargewallet.recharge.moneyTransfer.addBeneficiary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.AutoCompleteAdapter;
import in.rechargewallet.recharge.databinding.BankAccountBinding;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.moneytransfer.BankDetails;
import in.rechargewallet.recharge.model.moneytransfer.TransferDetails;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;

import java.util.ArrayList;

public class AddBeneficiaryActivity extends AppCompatActivity implements AddBeneficiaryView {
    /**
     * Bound to the activity_add_benefiary layout; every form view is reached through it.
     */
    BankAccountBinding binding;

    Context context = this;
    AddBeneficiaryActions presenter;
    ProgressHelper loader;
    /**
     * beneficiaryName and bankName keep the last value longer than one character, so the getters
     * can return an earlier entry. senderId and beneficiaryId are set only by showOtpDialog.
     */
    String beneficiaryName = "", senderMobileNo = "", selectedIfsc = "", bankName = "", type, senderId, beneficiaryId;
    DebugLogger logger = new DebugLogger();
    DialogHelper messenger;
    Dialog otpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_benefiary);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add Beneficiary");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Add Beneficiary");
        // The white span covers the whole title, from 0 to its length, and replaces the plain
        // title set just above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);


        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // This must run before the type checks below, since type is null until the extras are
        // read.
        readIntentExtras();

        messenger = new DialogHelper(this);
        loader = new ProgressHelper(this);

        presenter = new AddBeneficiaryPresenter(this);
        // Only "Benif" hides the sender fields; with "SenderBenif" the sender name stays visible
        // for showSenderNameError.
        if (type.equals("Benif")) {
            binding.senderLayout.setVisibility(View.GONE);
        }
        binding.bankNameText.setVisibility(View.GONE);
        binding.detailLayout.setVisibility(View.GONE);
        binding.verifiedText.setVisibility(View.GONE);
        // verifyText stays hidden until the account number is longer than five characters;
        // verifiedText appears only after showVerifyData.
        binding.verifyText.setVisibility(View.GONE);
        // The list comes back through showBankNames, which fills the bank autocomplete.
        presenter.fetchBankNames();

        binding.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A Type other than the two handled values makes the button only log the click.
                if (type.equals("SenderBenif")) {
                    presenter.submitIfValid();
                } else if (type.equals("Benif")) {
                    presenter.validateAndSendOtp();
                }
                logger.log("cc", "click");
            }
        });
        // Picking a bank is the only place selectedIfsc is set. The IFSC field shows it, and
        // getIfscCode reads that field, so a code typed or corrected by hand is the one sent.
        binding.bankNameEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                BankDetails bankDetails = (BankDetails) adapterView.getItemAtPosition(pos);

                selectedIfsc = bankDetails.getIfscCode();

                binding.ifscEdit.setText(selectedIfsc);
            }
        });
        // Edits typed into the IFSC field are not copied back to selectedIfsc; getIfscCode reads
        // the field itself.
        binding.ifscEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.accountNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more characters show Verify and an empty field hides it. Lengths 1 to 5
                // leave it as it was, so deleting from 7 characters down to 3 keeps it visible.
                if (s.length() > 5) {
                    binding.verifyText.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    binding.verifyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.verifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account number is checked before the bank name. getBankName can still return
                // an earlier name such as "SBI" after the field is cleared, and then verification
                // goes ahead.
                if (getAccountNo().isEmpty()) {
                    showAccountNoError();
                } else if (getBankName().equals("")) {
                    showBankNameError();
                } else {
                    presenter.verifyAccount();
                    // The spinner is hidden again by showVerifyData or showMessage.
                    loader.show();
                }
            }
        });
    }

    private void showOtpDialog(final TransferDetails transferDetails) {
        // The ids are kept in fields so that the OTP and resend listeners send the ones from this
        // add response.
        senderId = String.valueOf(transferDetails.getSenderId());
        beneficiaryId = String.valueOf(transferDetails.getBeneficiaryId());
        otpDialog = new Dialog(context,R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        otpDialog.setCancelable(false);
        final EditText otpEdit = (EditText) otpDialog.findViewById(R.id.editOTP);
        // Keeps the soft keyboard up while the OTP is entered.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final Button okBUtton = (Button) otpDialog.findViewById(R.id.btnSubmit);
        final Button resendButton = (Button) otpDialog.findViewById(R.id.btnResend);
        // Resend stays hidden until the countdown below finishes.
        resendButton.setVisibility(View.GONE);

        okBUtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP keeps the dialog open with an error. Otherwise the OTP goes out
                // with the stored ids and action "REGISTRATION", and the dialog closes without
                // showing the loader.
                if (otpEdit.getText().toString().equals("")) {
                    otpEdit.setError(String.format(Messages.enterFieldFormat, "OTP"));
                    otpEdit.requestFocus();
                } else {
                    presenter.verifyOtp(senderMobileNo, otpEdit.getText().toString(), senderId, beneficiaryId, "REGISTRATION");
                    otpDialog.dismiss();
                }


            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend needs the sender number from the intent. It calls onIdsReceived with the
                // beneficiary id and closes this dialog; an empty number shows an info dialog
                // instead.
                if (!senderMobileNo.equals("")) {
                    presenter.onIdsReceived(senderMobileNo, beneficiaryId, "REGISTRATION");
                    resendButton.setVisibility(View.GONE);
                    otpDialog.dismiss();
                } else {
                    messenger.showInfoDialog("Something Wrong");
                }


            }
        });
        try {
            // The resend button appears once the 30 second countdown has finished
            new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    resendButton.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.getWindow().setSoftInputMode(512);
        otpDialog.show();

    }

    private void readIntentExtras() {
        // Requires extras on the intent; "SenderMobileNo" and "Type" are read without defaults.
        Bundle extras = getIntent().getExtras();

        senderMobileNo = extras.getString("SenderMobileNo");
        type = extras.getString("Type");
    }

    private void returnResult() {
        // Reuses the launching intent, so its original extras return along with SenderNo.
        Intent returnIntent = getIntent();
        returnIntent.putExtra("SenderNo", senderMobileNo);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void showBeneficiaryNameError() {
        binding.beneficiaryNameEdit.setError(String.format(Messages.enterFieldFormat, "Beneficiary Name"));
        binding.beneficiaryNameEdit.requestFocus();
    }

    @Override
    public void showAccountNoError() {
        binding.accountNoEdit.setError(String.format(Messages.enterFieldFormat, "Account Number"));
        binding.accountNoEdit.requestFocus();
    }

    @Override
    public void sendAddRequest() {
        // "SenderBenif" calls addBeneficiary and "Benif" calls addSenderBeneficiary. Any other
        // type only shows the loader.
        if (type.equals("SenderBenif")) {
            presenter.addBeneficiary();
        } else if (type.equals("Benif")) {
            presenter.addSenderBeneficiary();
        }
        // Hidden again in onBeneficiaryAdded or showMessage.
        loader.show();
    }

    @Override
    public void showSenderNameError() {
        binding.senderNameEdit.setError(String.format(Messages.enterFieldFormat, "Sender Name"));
        binding.senderNameEdit.requestFocus();
    }

    /**
     * Not part of the overridden view methods; the Verify click calls it directly.
     */
    public void showBankNameError() {
        binding.bankNameEdit.setError(String.format(Messages.enterFieldFormat, "Bank Name"));
        binding.bankNameEdit.requestFocus();
    }

    @Override
    public void onBeneficiaryAdded(TransferDetails transferDetails) {
        loader.hide();
        // The ids from this response go into the OTP request.
        showOtpDialog(transferDetails);
    }

    @Override
    public void onOtpVerified() {
        loader.hide();
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        // set the custom dialog components - text and button
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Beneficiary Register Successfully");
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnResult finishes the activity with RESULT_OK before the dialog is
                // dismissed.
                returnResult();
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    @Override
    public void showBankNames(ArrayList<BankDetails> result) {
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(context,
                R.layout.adapter_autocomplete_text, result);
        // Suggestions start after a single typed character.
        binding.bankNameEdit.setThreshold(1);
        binding.bankNameEdit.setAdapter(autoCompleteAdapter);

    }

    @Override
    public void showVerifyData(String result) {
        loader.hide();
        // The name is trimmed both for the dialog and for the beneficiary name field.
        messenger.showDialog("Status: A/C Verified successfully \n" +
                "Name: " + result.trim());
        binding.beneficiaryNameEdit.setText(result.trim());
        binding.verifyText.setVisibility(View.GONE);
        // Verify swaps for the Verified label, and focus moves to the add button before the
        // keyboard is hidden.
        binding.verifiedText.setVisibility(View.VISIBLE);
        binding.addButton.requestFocus();
        hideKeyboard();

    }

    @Override
    public String getBeneficiaryName() {
        // Text must be longer than one character to replace the stored name. A single "A" returns
        // the previous value, which is "" at first.
        if (binding.beneficiaryNameEdit.getText().toString().length() > 1)
            beneficiaryName = binding.beneficiaryNameEdit.getText().toString();
        return beneficiaryName;
    }

    @Override
    public String getMobileNo() {
        return senderMobileNo;
    }

    @Override
    public String getAccountNo() {
        return binding.accountNoEdit.getText().toString();
    }

    @Override
    public String getIfscCode() {
        // Leading and trailing spaces are dropped, whether the code came from a bank pick or was
        // typed.
        return binding.ifscEdit.getText().toString().trim();
    }

    @Override
    public String getBankName() {
        if (binding.bankNameEdit.getText().toString().length() > 1)
            bankName = binding.bankNameEdit.getText().toString();
        return bankName;
    }

    @Override
    public String getSenderName() {
        return binding.senderNameEdit.getText().toString();
    }

    /**
     * Back closes the screen first, so the result set afterwards is lost and the caller gets
     * RESULT_CANCELED with no data.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnResult();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without setResult, so the caller gets RESULT_CANCELED, as with back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item, home included, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(String result) {
        // Used for presenter messages, so it also ends any loading spinner.
        loader.hide();
        messenger.showDialog(result);
    }

    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
