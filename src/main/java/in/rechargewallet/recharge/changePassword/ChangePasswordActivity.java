/*
 * Screen for changing the account password: it reads the old, new and confirm fields, hands
 * validation to PasswordPresenterImpl, and shows the presenter's errors, confirmation prompt and
 * result in dialogs. Pressing Change calls submitChange, which either reports a missing or
 * mismatched field or opens the confirmation dialog; confirming there calls changePassword.
 * Dismissing the result dialog calls onSuccess on the presenter, which leads to navigateToLogin,
 * opening LoginActivity and closing this screen. Holding an eye button shows its field's text in
 * plain form until release.
 */
package in.rechargewallet.recharge.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.databinding.ChangePasswordBinding;
import in.rechargewallet.recharge.login.LoginActivity;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;

public class ChangePasswordActivity extends AppCompatActivity implements PasswordView {
    /**
     * Generated binding for activity_change_password; used for the eye buttons, their edit fields,
     * the old password text and the Change button.
     */
    ChangePasswordBinding binding;
      PasswordPresenter presenter;
    /**
     * Set at construction to the activity itself, so anonymous listeners can build dialogs with
     * it.
     */
    Context context=this;
     DialogHelper messages;
    ProgressHelper progress;
    /**
     * Looked up by id in onCreate; the new and confirm getters read these, while the old password
     * getter reads through the binding.
     */
    EditText newPasswordField,oldPasswordField,confirmPasswordField;



    @Override
    public void showError(String error) {
        // Used by the presenter for mismatched passwords and for decrypted failure replies.
        messages.showInfoDialog(error);
    }

    @Override
    public void showMessage(String message) {
        // Result dialog: it cannot be cancelled, so the OK button is the only way out, and that
        // button leads on to login.
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text_dialog=(TextView)dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(message);
        Button btn_dialog=(Button)dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismiss first, then onSuccess, which ends in navigateToLogin and finishes this
                // activity.
                presenter.onSuccess();
            }
        });
        dialog.show();


    }

    @Override
    public void showOldPasswordError() {
        // Messages.enterFieldFormat is a format string; the field name fills its single argument.
        messages.showInfoDialog(String.format(Messages.enterFieldFormat,"old password"));
    }

    @Override
    public String getOldPassword() {
        return binding.oldPasswordEdit.getText().toString();
    }

    @Override
    public String getNewPassword() {
        // Trimmed of surrounding whitespace; the old and confirm getters return their text as
        // typed.
        return newPasswordField.getText().toString().trim();
      }

    @Override
    public String getConfirmPassword() {
        return confirmPasswordField.getText().toString();
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void navigateToLogin() {
        // LoginActivity is started before finish(), so this screen leaves the back stack and Back
        // does not return here.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        progress=new ProgressHelper(this);
        presenter = new PasswordPresenterImpl(this);
        messages=new DialogHelper(this);
        newPasswordField=(EditText)findViewById(R.id.editNewPassword);
        oldPasswordField=(EditText)findViewById(R.id.editOldPassword);
        confirmPasswordField=(EditText)findViewById(R.id.editConfirmPassword);
        // While the finger is down the field switches to plain text; on release or cancel the
        // password variation is restored, hiding the text again. Returning true for ACTION_DOWN is
        // what lets the view receive the later UP or CANCEL event.
        binding.showOldButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        binding.oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        return true;
                }
                return true;
            }
        });
        // Same press-to-reveal handling, for the new password field.
        binding.showNewButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        binding.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        return true;
                }
                return true;
            }
        });
        // Same press-to-reveal handling, for the confirm password field.
        binding.showConfirmButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        binding.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        return true;
                }
                return true;
            }
        });
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The action bar exists only once the toolbar is installed; the whole block is skipped if
        // it is null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Change Password");

            // The plain title set above is replaced by a span that colours its whole length white;
            // the end index is the title's length, 15.
            SpannableString s = new SpannableString("Change Password");
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Change Password".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            // A custom drawable replaces the default Up arrow; tapping it reaches
            // onOptionsItemSelected as android.R.id.home.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation runs in the presenter; nothing is sent from here.
                presenter.submitChange();
            }
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen; every item still falls through to the default handling.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNewPasswordError() {
        messages.showInfoDialog(String.format(Messages.enterFieldFormat,"New password"));
    }

    @Override
    public void showConfirmPasswordError() {
        messages.showInfoDialog(String.format(Messages.enterFieldFormat,"Confirm password"));
    }

    @Override
    public void showConfirmDialog() {
        // The keyboard is hidden while the prompt is up; the No button makes it visible again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The prompt cannot be cancelled, so only Yes or No closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text=(TextView)dialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change password...");
        Button btn_dialog=(Button)dialog.findViewById(R.id.btn_dialog);
        Button btnNo=(Button)dialog.findViewById(R.id.btnNo);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Yes sends the change request before closing the prompt; the presenter reports the
               // outcome through showMessage or showError.
               presenter.changePassword();
                dialog.dismiss();

            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
