/*
 * Collects a complaint through a form and submits it through ComplaintPresenter. Picking a subject
 * in the type spinner sets the subject field and swaps the operator spinner's list, and for the
 * three recharge subjects it shows the details section. The submit button runs validateForm and
 * then a confirmation dialog whose Yes button calls presenter.submit(). The reply arrives in
 * onComplaintResult, which hides the progress, shows the text and resets the form.
 */
package in.rechargewallet.recharge.complaint;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.ImageTextAdapter;
import in.rechargewallet.recharge.databinding.ComplaintBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.operator.OperatorItem;
import in.rechargewallet.recharge.operator.OperatorLists;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Options;

import java.util.ArrayList;

public class AddComplaintActivity extends AppCompatActivity implements ComplaintView {

    /**
     * Set in onCreate by DataBindingUtil; every form field is read and written through it, so
     * nothing here can run before onCreate.
     */
    ComplaintBinding mBinding;
    ComplaintSender presenter;
    ArrayAdapter<String> subjectAdapter;
    /**
     * Text of the chosen entry of Options.complaintSubjects, written only by the type spinner
     * listener and sent as it stands through getSubject.
     */
    String subject = "";

    /**
     * Replaced with a fresh operator list on every recognised subject change; the operator
     * spinner's adapter wraps the current list.
     */
    ArrayList<OperatorItem> items = new ArrayList<>();
    Context context = this;

    DialogHelper dialogHelper;
    ProgressHelper progress;

    /**
     * Checks run in order and stop at the first failure, which shows a toast or an error on the
     * field. Number, operator and amount are required only for the prepaid, postpaid and DTH
     * subjects, while a description is required for every subject. For example, "Other Complaint"
     * with a remark passes even when the number and amount are empty.
     */
    private boolean validateForm() {
        if (subject.equals("Subject")) {
            Toast.makeText(context, "Please select the subject", Toast.LENGTH_SHORT).show();
            return false;
        } else if (subject.equals("Prepaid Complaint") || subject.equals("Postpaid Complaint") || subject.equals("DTH Complaint")) {
            if (mBinding.mobileNoEdit.getText().toString().equals("")) {
                mBinding.mobileNoEdit.setError("Please Enter Mobile No");
                mBinding.mobileNoEdit.requestFocus();
                return false;
            } else if (getOperatorId().equals("0")) {
                Toast.makeText(context, "Please select the operator", Toast.LENGTH_SHORT).show();
                return false;
            } else if (mBinding.amountEdit.getText().toString().equals("")) {
                mBinding.amountEdit.setError("Please Enter Amount");
                mBinding.amountEdit.requestFocus();
                return false;
            }
        }

        if (mBinding.descEdit.getText().toString().equals("")) {
            mBinding.descEdit.setError("Please Enter Remark");
            mBinding.descEdit.requestFocus();
            return false;
        }

        return true;
    }

    private void showConfirmDialog() {
        // Not cancelable, so the dialog closes only through one of its two buttons.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView dialogText = (TextView) dialog.findViewById(R.id.text_dialog);
        dialogText.setText("Are you sure to raise this compliant?");

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter pulls field values through the view getters, so the form must
                // still be filled here. progress is hidden in onComplaintResult.
                presenter.submit();
                dialog.dismiss();
                progress.show();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called after every reply, success or not, so a submitted form is not left filled in.
     */
    private void clearForm() {
        mBinding.mobileNoEdit.setText("");
        mBinding.amountEdit.setText("");
        mBinding.txIdEdit.setText("");
        mBinding.descEdit.setText("");

        mBinding.operatorSpinner.setSelection(0);
        mBinding.typeSpinner.setSelection(0);
    }

    /**
     * Receives the text from every presenter callback: decrypted for success and failure, raw for
     * onOther. The same info dialog therefore shows any outcome.
     */
    @Override
    public void onComplaintResult(final String response) {
        // Hides the progress that was shown when Yes was pressed, before the reply text appears.
        progress.hide();
        dialogHelper.showInfoDialog(response);
        clearForm();
    }

    @Override
    public String getOperatorId() {
        // The cast holds because the operator spinner's adapter is only built from OperatorItem
        // lists in the type listener, which must have set an adapter before this is read.
        OperatorItem operatorItem = (OperatorItem) mBinding.operatorSpinner.getSelectedItem();
        // The "-1" placeholder entry is sent as "0"
        return operatorItem.getCode().equals("-1") ? "0" : operatorItem.getCode();

    }

    @Override
    public String getMobileNumber() {
        return mBinding.mobileNoEdit.getText().toString();
    }

    /**
     * An empty field gives 0, so "" gives 0 and "250" gives 250. Any other text must be digits, or
     * Integer.parseInt throws NumberFormatException.
     */
    @Override
    public Integer getAmount() {
        return (mBinding.amountEdit.getText().toString().length() > 0) ? Integer.parseInt(mBinding.amountEdit.getText().toString()) : 0;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public String getDescription() {
        return mBinding.descEdit.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_complaint);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Complaint");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        // Replaces the plain title set above with one coloured white over its whole length,
        // characters 0 to 9.
        SpannableString s = new SpannableString("Complaint");
        s.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, "Complaint".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The presenter keeps this activity as its ComplaintView, reading the fields and sending
        // results back to it.
        presenter = new ComplaintPresenter(this);

        // The listener below indexes Options.complaintSubjects with the spinner position, so this
        // adapter must wrap that same array in the same order.
        subjectAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Options.complaintSubjects);
        subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.typeSpinner.setAdapter(subjectAdapter);
        dialogHelper = new DialogHelper(this);
        progress = new ProgressHelper(this);

        mBinding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                subject = Options.complaintSubjects[i];

                ImageTextAdapter adapter;

                // Prepaid, postpaid and DTH each show the details section and load their own
                // operator list.
                if (Options.complaintSubjects[i].equals("Prepaid Complaint")) {
                    mBinding.complaintDetailsLayout.setVisibility(View.VISIBLE);
                    items = new OperatorLists().getMobileOperators();
                    adapter = new ImageTextAdapter(AddComplaintActivity.this, R.layout.spinner_layout, R.id.txt, items);
                } else if (Options.complaintSubjects[i].equals("Postpaid Complaint")) {
                    mBinding.complaintDetailsLayout.setVisibility(View.VISIBLE);
                    items = new OperatorLists().getPostpaidOperators();
                    adapter = new ImageTextAdapter(AddComplaintActivity.this, R.layout.spinner_layout, R.id.txt, items);
                } else if (Options.complaintSubjects[i].equals("DTH Complaint")) {
                    mBinding.complaintDetailsLayout.setVisibility(View.VISIBLE);
                    items = new OperatorLists().getDthOperators();
                    adapter = new ImageTextAdapter(AddComplaintActivity.this, R.layout.spinner_layout, R.id.txt, items);
                } else if (Options.complaintSubjects[i].equals("Other Complaint")) {
                    // "Other Complaint" hides the details section but still loads the default
                    // operator list, so the operator spinner keeps an adapter for getOperatorId to
                    // read.
                    mBinding.complaintDetailsLayout.setVisibility(View.GONE);
                    items = new OperatorLists().getDefaultOperators();
                    adapter = new ImageTextAdapter(AddComplaintActivity.this, R.layout.spinner_layout, R.id.txt, items);
                } else {
                    // Any other entry updates subject but leaves the previous operator adapter and
                    // details visibility as they were.
                    return;
                }

                mBinding.operatorSpinner.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Nothing reaches the presenter unless validation passes and the user then confirms.
        mBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()) {
                    showConfirmDialog();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen, and the event still goes on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
