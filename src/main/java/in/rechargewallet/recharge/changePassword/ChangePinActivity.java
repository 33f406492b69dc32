/*
 * Screen for changing the pin, sharing the PasswordView contract and PasswordPresenterImpl with
 * the password screen. Empty fields are checked here, not in the presenter: Change runs
 * validateInputs and, if all three fields hold text, calls changePin, which reads the old and new
 * pin back through the getters. The forgot-pin link opens a dialog that collects a registered
 * mobile number and passes it to requestPinReset. A result message clears the form.
 */
package in.rechargewallet.recharge.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.rengwuxian.materialedittext.MaterialEditText;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.databinding.ChangePinBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;

public class ChangePinActivity extends AppCompatActivity implements PasswordView {
    ChangePinBinding binding;
    ProgressHelper progress;
    Context context=this;
    DialogHelper messages;
    PasswordPresenter presenter;
    Dialog resetDialog;

    /**
     * Checks old, new and confirm in that order and stops at the first empty one, so at most one
     * field gets an error; e.g. old filled, new and confirm empty flags only New Pin. It tests
     * only for empty text, not whether new and confirm match.
     */
    private boolean validateInputs() {
        MaterialEditText invalidField=null;
        boolean status=true;
        if(binding.oldPinEdit.getText().toString().equals("")){
            invalidField=binding.oldPinEdit;
            binding.oldPinEdit.setError(String.format(Messages.enterFieldFormat,"Old Pin"));
            status=false;
        }
        else if(binding.newPinEdit.getText().toString().equals("")){
            invalidField=binding.newPinEdit;
            binding.newPinEdit.setError(String.format(Messages.enterFieldFormat,"New Pin"));
            status=false;
        }
        else if(binding.confirmPinEdit.getText().toString().equals("")){
            invalidField=binding.confirmPinEdit;
            status=false;
            binding.confirmPinEdit.setError(String.format(Messages.enterFieldFormat,"Confirm Pin"));
        }
        // Focus moves to the flagged field so the user lands where the error is shown.
        if(!status&&invalidField!=null){
            invalidField.requestFocus();
        }
        return status;
    }

    @Override
    public void showError(String error) {
        messages.showInfoDialog(error);
    }

    @Override
    public void showMessage(String message) {
      // The fields are cleared after the message so the next attempt starts blank.
      messages.showDialog(message);
        binding.oldPinEdit.setText("");
        binding.newPinEdit.setText("");
        binding.confirmPinEdit.setText("");
    }

    @Override
    public void showOldPasswordError() {

    }

    @Override
    public String getOldPassword() { return binding.oldPinEdit.getText().toString();
    }

    @Override
    public String getNewPassword() {  return binding.newPinEdit.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return binding.confirmPinEdit.getText().toString();
    }

    @Override
    public void showProgress() {
        progress.show();

    }

    @Override
    public void navigateToLogin() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_change_pin);
        progress=new ProgressHelper(this);
        messages=new DialogHelper(this);
        presenter=new PasswordPresenterImpl(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Change Pin");
        // A white span over all 10 characters of "Change Pin" replaces the plain title set above.
        SpannableString s = new SpannableString("Change Pin");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Change Pin".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changePin runs only after validation passes.
                if(validateInputs())
                presenter.changePin();
            }
        });
        binding.forgotPinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and kept in resetDialog.
                resetDialog=new Dialog(context,R.style.ThemeWithCorners);
                // FEATURE_LEFT_ICON has to be requested before setContentView; the icon drawable
                // is assigned once the content exists.
                resetDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                resetDialog.setContentView(R.layout.dialog_forgot_pin);
                resetDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                resetDialog.setTitle("Reset Pin");
                final Button button=(Button)resetDialog.findViewById(R.id.btn_forget);
                final EditText edit=(EditText)resetDialog.findViewById(R.id.editMobileNo);
                getWindow().setSoftInputMode(512);
                resetDialog.show();
                // The listener is attached after show; nothing here dismisses the dialog once a
                // request is made.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // An empty number sets an inline error and focuses the field instead of
                      // calling the presenter.
                      if(edit.getText().toString().equals(""))
                      {edit.setError("Please Enter Register No");
                          edit.requestFocus();
                          return;
                      }
                        // The number is trimmed before it goes to the presenter.
                        presenter.requestPinReset(edit.getText().toString().trim());
                    }
                });
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNewPasswordError() {

    }

    @Override
    public void showConfirmPasswordError() {

    }

    @Override
    public void showConfirmDialog() {

    }
}
