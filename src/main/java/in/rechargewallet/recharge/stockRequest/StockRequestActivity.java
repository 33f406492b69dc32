/*
 * Collects a stock request addressed to the session's parent account: an amount, a payment mode, a
 * bank name, a UTR number and a remark. The payment-mode spinner decides which bank fields are
 * shown and which ones validate() requires. The request button validates the form and then opens a
 * confirm dialog. Confirming calls presenter.submitRequest, which reads the values back through
 * the StockRequestView getters, and the form is then cleared. Replies from the presenter come back
 * through showSuccessMessage or showResult.
 */
package in.rechargewallet.recharge.stockRequest;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.databinding.BalanceRequestBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.Options;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

public class StockRequestActivity extends AppCompatActivity implements StockRequestView {
    BalanceRequestBinding binding;
    Context context = this;
    /**
     * paymentMode holds the spinner's current entry and is set only by the spinner's selection
     * listener; validate() and getPaymentMode() both read it.
     */
    String parentId, parentName, type, paymentMode;

    StockRequestPresenter presenter;
    ProgressHelper progressHelper;
    ArrayAdapter<String> spinnerAdapter;
    DialogHelper messageHelper;

    /**
     * Stops at the first empty field, which gets an error and focus, so only one error shows at a
     * time. Amount and remark are required in every mode. Bank Transfer also needs a bank name and
     * a UTR number, Cash Deposit in Bank needs only a bank name, and other modes add nothing.
     * Values are compared untrimmed, so a field holding only spaces passes.
     */
    private boolean validate() {
        if (binding.editAmount.getText().toString().equals("")) {
            showAmountError();
            return false;
        } else {
            if (paymentMode.equals("Bank Transfer")) {
                if (binding.editBankName.getText().toString().equals("")) {
                    showBankNameError();
                    return false;
                }
                if (binding.editUtrNumber.getText().toString().equals("")) {
                    showUtrError();
                    return false;
                }
            } else if (paymentMode.equals("Cash Deposit in Bank")) {
                if (binding.editBankName.getText().toString().equals("")) {
                    showBankNameError();
                    return false;
                }

            }

            if (binding.editRemark.getText().toString().equals("")) {
                showRemarkError();
                return false;
            }

        }
        return true;
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    /**
     * Reached through the presenter's showResult, which handleFailure uses for a decrypted failure
     * reply; the fields are cleared after the info dialog opens.
     */
    @Override
    public void showResult(String message) {
        messageHelper.showInfoDialog(message);
        clearFields();
    }

    @Override
    public String getAmount() {
        return binding.editAmount.getText().toString();
    }

    /**
     * Success replies arrive here through the presenter's deliverResponse; unlike showResult, this
     * does not clear the form.
     */
    @Override
    public void showSuccessMessage(String message) {
        messageHelper.showDialog(message);
    }

    @Override
    public String getUtrNumber() {
        return binding.editUtrNumber.getText().toString();
    }

    @Override
    public String getRemark() {
        return binding.editRemark.getText().toString();
    }

    @Override
    public String getBankName() {
        return binding.editBankName.getText().toString();
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * The value is recomputed from UserSession.userType on each call. A role matching neither branch
     * returns whatever type last held, or null if it was never set.
     */
    @Override
    public String getType() {
        // Retailer, distributor and super distributor map to "1"; admin maps to "3".
        if (UserSession.userType.equals(UserRoles.retailer) || UserSession.userType.equals(UserRoles.distributor) || UserSession.userType.equals(UserRoles.superDistributor)) {
            type = "1";
        } else if (UserSession.userType.equals(UserRoles.admin)) {
            type = "3";
        }
        return type;
    }

    /**
     * Each show*Error method formats Messages.enterFieldFormat with its field's label, such as
     * "amount", sets that as the field's error and moves focus to the field.
     */
    public void showAmountError() {
        binding.editAmount.setError(String.format(Messages.enterFieldFormat, "amount"));
        binding.editAmount.requestFocus();
    }

    public void showRemarkError() {
        binding.editRemark.setError(String.format(Messages.enterFieldFormat, "remark"));
        binding.editRemark.requestFocus();

    }

    public void showBankNameError() {
        binding.editBankName.setError(String.format(Messages.enterFieldFormat, "bank name"));
        binding.editBankName.requestFocus();

    }

    public void showUtrError() {
        binding.editUtrNumber.setError(String.format(Messages.enterFieldFormat, "UTR number"));
        binding.editUtrNumber.requestFocus();

    }

    /**
     * Empties all four inputs but leaves the payment mode selection as it is.
     */
    public void clearFields() {
        binding.editUtrNumber.setText("");
        binding.editRemark.setText("");
        binding.editAmount.setText("");
        binding.editBankName.setText("");
    }

    /**
     * Shows the parent id and the amount for confirmation; setCancelable(false) means only the
     * dialog's two buttons close it.
     */
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView message = (TextView) dialog.findViewById(R.id.text_dialog);
        message.setText(String.format("Request To: %s\nAmount: %s", parentId, getAmount()));
        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnNo);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // submitRequest reads every field back through this view's getters while it builds
                // its JSON, so it must run before clearFields empties them.
                presenter.submitRequest();
                clearFields();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_stock_request);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Stock Request");
        // The second title call replaces the plain title with the same text, coloured white across
        // its full length.
        SpannableString spannableString = new SpannableString("Stock Request");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Stock Request".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        messageHelper = new DialogHelper(this);
        progressHelper = new ProgressHelper(this);
        // String.valueOf turns the session parent id into the text that getParentId returns and
        // the confirm dialog shows; for example, id 12 with the name "North Hub" labels the field
        // "(12) -North Hub".
        parentId = String.valueOf(UserSession.parentId);
        parentName = UserSession.parentName;
        binding.txtRequestTo.setText("(" + parentId + ") -" + parentName);
        presenter = new StockRequestPresenterImpl(this);
        // The adapter and the selection listener both index Options.paymentModes, so a spinner
        // position maps straight to its mode string.
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Options.paymentModes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spPayMode.setAdapter(spinnerAdapter);
        binding.spPayMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                paymentMode = Options.paymentModes[position];
                // Switching mode empties every field, so values typed under one mode do not carry
                // over to another.
                clearFields();
                // Each branch adjusts only the fields it names. For Credit, the UTR field keeps
                // whatever visibility the previous mode left, and modes outside these four change
                // no visibility.
                if (binding.spPayMode.getSelectedItem().equals("Cash")) {
                    binding.editRemark.setVisibility(View.VISIBLE);
                    binding.editBankName.setVisibility(View.GONE);
                    binding.editBankName.setText("");
                    binding.editUtrNumber.setText("");
                    binding.editUtrNumber.setVisibility(View.GONE);
                } else if (binding.spPayMode.getSelectedItem().equals("Bank Transfer")) {
                    binding.editBankName.setVisibility(View.VISIBLE);
                    binding.editUtrNumber.setVisibility(View.VISIBLE);

                } else if (binding.spPayMode.getSelectedItem().equals("Cash Deposit in Bank")) {
                    binding.editUtrNumber.setVisibility(View.GONE);
                    binding.editUtrNumber.setText("");
                    binding.editBankName.setVisibility(View.VISIBLE);

                } else if (binding.spPayMode.getSelectedItem().equals("Credit")) {

                    binding.editBankName.setVisibility(View.GONE);
                    binding.editBankName.setText("");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog opens from this button only after validate passes.
                if (validate()) {
                    showConfirmDialog();
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow closes the screen, and the call still falls through to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
