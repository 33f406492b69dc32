/*
 * Screen where a user sends money to one beneficiary whose details arrive as intent extras,
 * picking a transfer mode from a spinner and typing an amount. TransferPresenterImpl reads the
 * form through the TransferView getters and reports back through onIfscChecked, onTransferSuccess
 * and onTransferFailed. Pressing Transfer hides the button and checks the fields. It may open an
 * IFSC dialog, then compares the amount with UserSession.currentBalance and asks for confirmation
 * before submitting; the paths that stop without submitting show the button again. The ifsc field
 * is shared state: the intent sets it, getIfscInput overwrites it from the form, and the presenter
 * reads it when submitting.
 */
package in.rechargewallet.recharge.moneyTransfer.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.rechargewallet.recharge.NetworkUtils;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.databinding.BankTransferBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportActivity;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.Options;
import in.rechargewallet.recharge.userContent.UserSession;

public class TransferActivity extends AppCompatActivity implements TransferView {

    BankTransferBinding binding;
    TransferPresenter presenter;
    /**
     * Copied from intent extras in onCreate. transferType is set only by the spinner listener, and
     * ifsc is also rewritten by getIfscInput.
     */
    String name, accountNo, ifsc, bankName, senderNumber, senderId, beneficiaryId, beneficiaryName, transferType, beneficiaryCode;
    DialogHelper alerts;
    /**
     * True only after the latest IFSC check replied with exactly "Found". It starts false and
     * keeps its last value when a later check gives no reply or the mode changes.
     */
    boolean ifscFound;
    /**
     * Last amount parsed by confirmTransfer, used only to compare with the balance.
     */
    Double amount = 0.0;
    Context context = this;

    ProgressHelper loader;
    ArrayAdapter<String> transferTypeAdapter;

    @Override
    public String getIfsc() {
        return ifsc;
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public String getSenderNumber() {
        return senderNumber;
    }

    @Override
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    @Override
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    @Override
    public String getTransferType() {
        return transferType;
    }

    /**
     * Read fresh from the amount field on each call, so submitTransfer sends whatever the field
     * holds when Yes is pressed.
     */
    @Override
    public String getAmount() {
        return binding.edtAmount.getText().toString().trim();
    }

    @Override
    public String getAccountNo() {
        return accountNo;
    }

    /**
     * Any other reply, such as "found" or "Not Found", leaves ifscFound false.
     */
    @Override
    public void onIfscChecked(String response) {
        ifscFound = response.equals("Found");
    }

    /**
     * Hides the progress shown at submission. The non-cancelable dialog offers OK, which only
     * closes it, and a report button that opens MoneyTxReportActivity and finishes this screen.
     */
    @Override
    public void onTransferSuccess(String s) {
        loader.hide();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText("Money Transfer Successfully Completed.");
        ((Button) dialog.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        ((Button) dialog.findViewById(R.id.btnReport)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,MoneyTxReportActivity.class);
                startActivity(intent);
                TransferActivity.this.finish();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    @Override
    public void onTransferFailed(String s) {
        loader.hide();
        showMessageDialog(s);
    }

    /**
     * Lets the user edit the IFSC before confirming; the dialog opens prefilled from the form
     * field. Yes writes the trimmed text back to the form, while No keeps the form value
     * unchanged. Both then continue to confirmTransfer.
     */
    private void showIfscDialog() {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_ifsc);
        dialog.setCancelable(false);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("IFSC");
        final EditText ifscEdit = (EditText) dialog.findViewById(R.id.editIFSC);
        ifscEdit.setText(getIfscInput());

        Button yesButton = (Button) dialog.findViewById(R.id.btnYes);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length is counted before trimming; for example "ABCD012345" has 10
                // characters and is refused, keeping the dialog open for another try.
                if (ifscEdit.getText().toString().length() < 11) {
                    ifscEdit.setError("Please Enter Correct IFSC");
                    ifscEdit.requestFocus();
                    return;
                } else {
                    binding.txtIFSC.setText(ifscEdit.getText().toString().trim());
                    // The field is set before confirmTransfer so that its getIfscInput picks up
                    // the edited code.
                    confirmTransfer();
                    dialog.dismiss();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTransfer();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The amount must not exceed UserSession.currentBalance. If it does, only an info dialog
     * appears. getIfscInput below copies the IFSC field into ifsc, so the IFSC shown here is the
     * one submitted.
     */
    public void confirmTransfer() {

        // The trimmed amount "600" becomes 600.0; with a balance of 500.0 it is refused, while
        // exactly 500 passes because the test is strictly greater.
        amount = Double.parseDouble(getAmount());
        if (amount > UserSession.currentBalance) {
            alerts.showInfoDialog(Messages.insufficientBalanceMessage);
            // The Transfer button was hidden on click and is shown again so the user can retry.
            binding.btnTransfer.setVisibility(View.VISIBLE);
        } else {
            final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
            dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            dialog.setContentView(R.layout.dialog_confirmtrans);
            dialog.setCancelable(false);

            dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
            dialog.setTitle("Confirm Transfer");

            TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
            TextView txtAmount = (TextView) dialog.findViewById(R.id.txtAmount);
            TextView txtAccNo = (TextView) dialog.findViewById(R.id.txtAccNo);
            TextView txtType = (TextView) dialog.findViewById(R.id.txtType);
            TextView txtBank = (TextView) dialog.findViewById(R.id.txtBank);
            TextView txtIFSC = (TextView) dialog.findViewById(R.id.txtIFSC);

            Button yesButton = (Button) dialog.findViewById(R.id.btnYes);
            Button noButton = (Button) dialog.findViewById(R.id.btnNo);

            txtName.setText(beneficiaryName);
            txtAmount.setText(getAmount());
            txtAccNo.setText(getAccountNo());
            txtType.setText(getTransferType());
            txtBank.setText(bankName);
            txtIFSC.setText(getIfscInput());

            yesButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Without a network the dialog stays open and only a toast and the button
                    // appear, so Yes can be pressed again.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // The loader shown next is hidden in onTransferSuccess or
                        // onTransferFailed.
                        presenter.submitTransfer();
                        loader.show();
                        dialog.dismiss();
                    } else {
                        showNoInternet();
                    }


                }
            });

            noButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    binding.btnTransfer.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    public void showNoInternet() {
        binding.btnTransfer.setVisibility(View.VISIBLE);
        Toast.makeText(context, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Used for failed transfers. Its button puts the sender number under "SenderNo" in the
     * launching intent, sets result code 3 and finishes the screen.
     */
    private void showMessageDialog(String msg) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(msg);
        ((Button) dialog.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("SenderNo", senderNumber);
                setResult(3, intent);
                TransferActivity.this.finish();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);
        presenter = new TransferPresenterImpl(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Transfer");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // The title is replaced by a span that colors the whole text, index 0 to its length, with
        // R.color.white.
        SpannableString s = new SpannableString("Transfer");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Every detail comes from the launching intent's extras; a missing key leaves its field
        // null.
        Bundle extras = getIntent().getExtras();
        name = extras.getString("Name");
        accountNo = extras.getString("AccNo");
        ifsc = extras.getString("IFSC");
        beneficiaryCode = extras.getString("BenifCode");
        beneficiaryId = extras.getString("BenifId");
        bankName = extras.getString("BankName");
        senderId = extras.getString("SenderId");
        senderNumber = extras.getString("SenderNumber");
        beneficiaryName = extras.getString("BenifName");

        alerts = new DialogHelper(this);
        loader = new ProgressHelper(this);


        binding.txtSenderName.setText(name);
        binding.txtAccNumber.setText(accountNo);
        binding.txtBankName.setText(bankName);
        binding.txtIFSC.setText(ifsc);


        // The listener below maps the chosen position back into Options.transferModes, so adapter
        // and lookup rely on the same array order.
        transferTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Options.transferModes);
        transferTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spAccountType.setAdapter(transferTypeAdapter);


        binding.edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An amount of zero is cleared
                if (charSequence.length() > 0) {
                    // The whole field is parsed, not just the typed characters: "000" gives 0 and
                    // is cleared, while "05" gives 5 and stays. Clearing calls this listener again
                    // with empty text, which the length check skips.
                    int ab = Integer.parseInt(binding.edtAmount.getText().toString());
                    if (ab == 0) {
                        Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                        binding.edtAmount.setText("");
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Requires a non-empty amount and IFSC, then hides the button while the dialogs are open.
        binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getAmount().trim().isEmpty() && getAmount().trim().length() > 0) {
                    if (!binding.txtIFSC.getText().toString().trim().isEmpty()) {
                        binding.btnTransfer.setVisibility(View.INVISIBLE);
                        // Only NEFT with a found IFSC goes through the IFSC dialog; NEFT without a
                        // match and every other mode go straight to confirmTransfer.
                        if (transferType.equals("NEFT") && ifscFound) {
                            showIfscDialog();
                        } else if (transferType.equals("NEFT") && !ifscFound) {
                            confirmTransfer();
                        } else {
                            confirmTransfer();
                        }
                    } else
                        showIfscError();
                } else {
                    showAmountError();
                }
            }
        });
        binding.spAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // transferType takes the mode's text, which the click handler compares with
                // "NEFT".
                String transferMode = Options.transferModes[i];
                transferType = transferMode;
                // The mode at position 1 empties the IFSC field and rechecks the current ifsc
                // value with the server, whose reply sets ifscFound. Any other mode puts ifsc back
                // into the field.
                if (i == 1) {
                    binding.txtIFSC.setEnabled(true);
                    binding.txtIFSC.setText("");
                    presenter.requestIfscDetails(ifsc);
                } else {
                    binding.txtIFSC.setEnabled(true);
                    binding.txtIFSC.setText(getIfsc());
                    binding.ifscLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Reads the trimmed IFSC field and also stores it in ifsc, so later calls to getIfsc and the
     * submitted request use this value.
     */
    public String getIfscInput() {
        ifsc = binding.txtIFSC.getText().toString().trim();
        return ifsc;
    }

    /**
     * Both error helpers mark the field, focus it and restore the hidden Transfer button.
     */
    public void showIfscError() {
        binding.txtIFSC.setError(String.format(Messages.enterFieldFormat, "IFSC Code"));
        binding.txtIFSC.requestFocus();
        binding.btnTransfer.setVisibility(View.VISIBLE);
    }

    public void showAmountError() {
        binding.edtAmount.setError(String.format(Messages.enterFieldFormat, "Amount"));
        binding.edtAmount.requestFocus();
        binding.btnTransfer.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
