/*
 * Login screen that collects a username and password, remembers the username in the "loginPrefs"
 * preferences, and hands validation and the network call to a LoginPresenterImpl, which reports
 * back through the LoginView methods. onCreate must run first: it opens the preferences and their
 * shared editor, stores the device ANDROID_ID in UserSession, wires the buttons and creates the
 * presenter. A sign-in tap saves or clears the remembered name and then asks the presenter to
 * validate; success copies the profile into UserSession and replaces this screen with
 * MainActivity. A second dialog handles password reset by mobile number, and a double back press
 * within two seconds sends the user to the home screen.
 */
package in.rechargewallet.recharge.login;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.NetworkStatus;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.databinding.LoginBinding;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.LoginProfile;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;
import in.rechargewallet.recharge.userContent.Urls;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, LoginView {

    /**
     * Static and assigned only in onCreate; saveCredentials and clearCredentials write through
     * prefsEditor, so they fail on a null editor if called before the first onCreate.
     */
    public static SharedPreferences loginPrefs;
    public static SharedPreferences.Editor prefsEditor;
    public Boolean saveLogin = false, logoutStatus;
    Dialog forgotPasswordDialog;
    LoginBinding binding;
    LoginPresenter presenter;
    ProgressHelper progressHelper;
    DialogHelper messageHelper;

    String password;
    DebugLogger logger = new DebugLogger();
    Context context = this;
    String partnerName = "Partner";
    EditText memberIdInput, mobileInput;
    NetworkStatus networkChecker = new NetworkStatus();
    /**
     * Armed by the first back press and cleared by a delayed task 2000 ms later; see
     * onBackPressed.
     */
    Boolean backPressedOnce = false;
    private String deviceId;

    private void openUpdateUrl() {
        // If no app can open the link, ActivityNotFoundException is caught and only printed, so
        // the user sees nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.playStoreUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showError(String error) {
        // Clears the spinner before the dialog, since a failed call would otherwise leave it up
        // until ProgressHelper's timeout.
        hideProgress();
        messageHelper.showDialog(error);
    }

    @Override
    public void onLoginSuccess(ArrayList<LoginProfile> profileObject) {
        hideProgress();

        // Each profile overwrites the same static UserSession fields, so with several profiles the
        // last one wins; an empty list leaves UserSession as it was yet still opens MainActivity.
        for (LoginProfile profile : profileObject) {
            UserSession.userName = profile.getUserName();
            UserSession.userType = profile.getUserType();
            UserSession.parentName = profile.getParentName();
            UserSession.currentBalance = profile.getCurrentBalance();
            UserSession.emailId = profile.getEmailId();
            UserSession.token = profile.getToken();
            UserSession.mobileNumber = profile.getMobileNumber();
            UserSession.userId = profile.getUserId();
            UserSession.parentId = profile.getParentId();
        }

        try {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivity(intent);
            // finish() removes the login screen so Back from MainActivity does not return here.
            finish();
        } catch (Exception ex) {

        }
    }

    @Override
    public void showUpdateDialog(String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the two buttons close it; both also hide the progress spinner.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setText("Update");
        dialogButton.setBackgroundColor(Color.parseColor("#FF5BB94D"));
        Button dialogButton2 = (Button) dialog.findViewById(R.id.btnNo);
        dialogButton2.setText("Cancel");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpdateUrl();
                dialog.dismiss();
                progressHelper.hide();
            }
        });
        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                progressHelper.hide();
            }
        });
        dialog.show();
    }

    @Override
    public void showUsernameError() {
        binding.userNameEdit.setError(String.format(Messages.enterFieldFormat, "Username"));
        binding.userNameEdit.requestFocus();
    }

    @Override
    public void showErrorMessage(String message) {
        messageHelper.showDialog(message);
    }

    @Override
    public String getUsername() {
        // Trimmed, so surrounding spaces never reach the presenter.
        return binding.userNameEdit.getText().toString().trim();
    }

    @Override
    public void showPasswordError() {
        binding.passwordEdit.setError(String.format(Messages.enterFieldFormat, "Password"));
        binding.passwordEdit.requestFocus();
    }

    public void onLoginFailure(String message) {
        hideProgress();
        messageHelper.showInfoDialog(message);
    }

    @Override
    public String getPassword() {
        return binding.passwordEdit.getText().toString().trim();
    }

    @Override
    public String getMobileNumber() {
        // mobileInput is assigned only when the reset dialog is built, so this needs
        // showForgotPasswordDialog to have run first.
        return mobileInput.getText().toString().trim();
    }

    @Override
    public void onLoginSubmit() {
        // Uses the device id that onCreate stored in UserSession and the fixed partner name
        // "Partner"; the spinner is shown after the request is handed off, and the result
        // callbacks hide it.
        presenter.login(getUsername(), getPassword(), UserSession.deviceId, getPartnerName());
        showProgress();
    }

    @Override
    public void showMobileError() {
        messageHelper.showInfoDialog(String.format(Messages.enterFieldFormat, "Mobile No"));
    }

    @Override
    public void submitPasswordReset() {
        // Reads the mobile field of the reset dialog, so it must follow showForgotPasswordDialog;
        // the dialog is dismissed right after the request is passed to the presenter.
        presenter.requestPasswordReset(getMobileNumber());
        forgotPasswordDialog.dismiss();
    }

    public void showProgress() {
        progressHelper.show();
    }

    public void hideProgress() {
        progressHelper.hide();
    }

    public void saveCredentials() {
        // commit() writes synchronously; only the flag and the username as typed, untrimmed, are
        // stored.
        prefsEditor.putBoolean("saveLogin", true);
        prefsEditor.putString("username", binding.userNameEdit.getText().toString());
        // The password is not kept: plain preferences can be read from app data or backups.
        prefsEditor.remove("password");
        prefsEditor.commit();
    }

    public void clearCredentials() {
        // clear() wipes every key in loginPrefs, including saveLogin and logoutStatus, so the next
        // onCreate restores nothing.
        prefsEditor.clear();
        prefsEditor.commit();
    }


    public void showForgotPasswordDialog() {
        forgotPasswordDialog = new Dialog(context, R.style.ThemeWithCorners);
        // Window features must be requested before setContentView, and the left icon can only be
        // set once its feature is requested, hence this order.
        forgotPasswordDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        forgotPasswordDialog.setContentView(R.layout.activity_forgot_password);

        forgotPasswordDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        forgotPasswordDialog.setTitle("Reset Password");

        Button reportViewButton = (Button) forgotPasswordDialog.findViewById(R.id.btn_forget);
        Button cancelButton = (Button) forgotPasswordDialog.findViewById(R.id.btn_cancel);

        memberIdInput = (EditText) forgotPasswordDialog.findViewById(R.id.editMemberId);
        mobileInput = (EditText) forgotPasswordDialog.findViewById(R.id.editMobileNo);

        forgotPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        forgotPasswordDialog.show();

        reportViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkChecker.isConnected(context)) {
                    // Only the character count is checked: exactly 10 characters passes, so 9 or
                    // 11 digits show the error, and the connectivity check runs before it.
                    if (mobileInput.getText().toString().length() == 10) {
                        presenter.validateResetMobile();
                    } else {
                        messageHelper.showInfoDialog("Please enter valid mobile number");
                    }
                } else {
                    messageHelper.showInfoDialog(Messages.noInternetMessage);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPasswordDialog.dismiss();
            }
        });

    }

    public String getPartnerName() {
        return partnerName;
    }

    @Override
    public void onBackPressed() {
        // Exit takes two presses within 2000 ms: the first arms backPressedOnce and shows a toast;
        // the second finishes this activity and launches the home screen as a new task.
        if (backPressedOnce) {
            super.onBackPressed();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms each only
            // show the toast, because the task cleared the flag at 2000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked masks the password, unchecked shows it as plain text.
        binding.passwordEdit.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        //Show Hide Password
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        //Remember Me (the user name; the password is not kept)
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        saveLogin = loginPrefs.getBoolean("saveLogin", false);
        logoutStatus = loginPrefs.getBoolean("logoutStatus", false);
        prefsEditor = loginPrefs.edit();

        // Show keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Get Device ID
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Stored here because onLoginSubmit reads UserSession.deviceId rather than this field.
        UserSession.deviceId = deviceId;


        binding.showPasswordImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Holding the eye image shows the password as plain text; lifting the finger or a
                // cancelled gesture masks it again. Every event returns true, so the image
                // consumes all touches.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        return true;
                }
                return true;
            }
        });

        messageHelper = new DialogHelper(LoginActivity.this);
        progressHelper = new ProgressHelper(context);

        // Read straight after inflation, before any saved value is restored; the saved-login
        // branch below reads the field again.
        password = binding.passwordEdit.getText().toString();
        UserSession.password = password;

        if (saveLogin) {
            binding.userNameEdit.setText(loginPrefs.getString("username", ""));
            binding.passwordEdit.setText(loginPrefs.getString("password", ""));
            // Only staged on the shared editor; it reaches disk with the next commit(), which
            // saveCredentials or clearCredentials issues.
            prefsEditor.putBoolean("logoutStatus", true);
            binding.checkBox.setChecked(true);
            password = binding.passwordEdit.getText().toString();
            UserSession.password = password;
            // With saved credentials the keyboard is hidden, overriding the visible mode set
            // above.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        try {
            // getPackageInfo can throw for an unknown package; the catch leaves the version label
            // as laid out.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            UserSession.versionName = version;
            binding.versionCodeText.setText(String.format(Messages.appName + " Online Version: %s", version));
        } catch (Exception ex) {
            // ignored
        }

        // The presenter receives this activity as its LoginView.
        presenter = new LoginPresenterImpl(this);

        /*Sign In Button*/
        binding.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are saved or cleared before validation, so the remember-me choice
                // sticks even when validation then fails.
                if (binding.checkBox.isChecked()) {
                    saveCredentials();
                } else {
                    clearCredentials();
                }
                presenter.validateLogin();
            }
        });

        /*Show Forgot Password*/
        binding.forgotPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });

        /*Update Click For Latest APK*/
        binding.updateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same launch as openUpdateUrl; a device with no handler for the link only
                    // prints the stack trace.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.playStoreUrl));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
