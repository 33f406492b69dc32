/*
 * Collects details for registering a new user and passes them, with the session user's id, to
 * presenter.registerUser. The form takes name, address, mobile, email, the adharNoEdit number,
 * PAN, PIN and a date of birth split across day, month and year fields; the date parts and the PAN
 * are checked as they are typed. The submit button hands control to presenter.submitIfValid, while
 * the activity exposes its getters, error methods, dialogs and progress through ActivationView.
 * Confirming the dialog sends the values and then clears the form. Check boxes record codes in
 * selectedCodes.
 */
package in.rechargewallet.recharge.userActivation;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.databinding.RegistrationFormBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class UserActivationActivity extends AppCompatActivity implements ActivationView {
    RegistrationFormBinding binding;
    ActivationPresenter presenter;
    ProgressHelper progressHelper;
    DialogHelper messageHelper;
    /**
     * pan is refreshed by the PAN watcher when the field reaches ten characters; activationType is
     * fixed in onCreate from the session role.
     */
    String pan, activationType;
    Context context = this;
    /**
     * Codes added by the check boxes; only the all box can remove its code.
     */
    List<String> selectedCodes;
    Calendar calendar = Calendar.getInstance();
    String dateOfBirth = "";
    /**
     * Result of the latest ten-character PAN check; it starts false.
     */
    boolean panValid = false;


    @Override
    public String getAadhaarNumber() {
        return binding.adharNoEdit.getText().toString();
    }

    /**
     * showMessage uses the info dialog and showSuccessMessage uses the plain dialog of the same
     * DialogHelper.
     */
    @Override
    public void showMessage(String message) {
        messageHelper.showInfoDialog(message);

    }

    @Override
    public void showNameError() {
        binding.nameEdit.setError(String.format(Messages.enterFieldFormat, "name"));
        binding.nameEdit.requestFocus();
    }

    @Override
    public void showSuccessMessage(String message) {
        messageHelper.showDialog(message);
    }

    @Override
    public void showAddressError() {
        binding.addressEdit.setError(String.format(Messages.enterFieldFormat, "address"));
        binding.addressEdit.requestFocus();
    }

    @Override
    public void showMobileError() {
        binding.mobileNoEdit.setError(String.format(Messages.enterFieldFormat, "mobile no"));
        binding.mobileNoEdit.requestFocus();
    }

    @Override
    public void showEmailError() {
        binding.emailEdit.setError(String.format(Messages.enterFieldFormat, "email ID"));
        binding.emailEdit.requestFocus();
    }

    @Override
    public void showPanError() {
        binding.panNumberEdit.setError(String.format(Messages.enterFieldFormat, "pan number"));
        binding.panNumberEdit.requestFocus();
    }

    /**
     * The PIN field is looked up by id rather than through the binding, here and in getPin and
     * clearFields, so the view with R.id.editPin must be an EditText or the cast fails.
     */
    @Override
    public void showPinError() {
        ((EditText) findViewById(R.id.editPin)).setError(String.format(Messages.enterFieldFormat, "PIN"));
        findViewById(R.id.editPin).requestFocus();
    }

    @Override
    public String getPin() {
        return ((EditText) findViewById(R.id.editPin)).getText().toString();
    }

    @Override
    public String getEmail() {
        return binding.emailEdit.getText().toString();
    }

    @Override
    public String getActivationType() {
        return activationType;
    }

    @Override
    public String getPan() {
        return binding.panNumberEdit.getText().toString();
    }

    /**
     * getName, getAddress and getMobile trim their text, while getUserName and getFullName read
     * the same name field untrimmed.
     */
    @Override
    public String getName() {
        return binding.nameEdit.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        return binding.addressEdit.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        return binding.mobileNoEdit.getText().toString().trim();
    }

    /**
     * Shows name, address and mobile for a last check; the dialog cannot be cancelled, so only its
     * two buttons close it.
     */
    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView message = (TextView) dialog.findViewById(R.id.text_dialog);
        message.setText(String.format("Name: %s\nAddress: %s\nMobile No: %s", getName(), getAddress(), getMobile()));
        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnNo);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // registerUser receives the name three ways (untrimmed twice, and trimmed as the
                // ninth argument), the session user id as text and the date from getDateOfBirth.
                // The call reads the fields before clearFields empties them on the next line.
                presenter.registerUser(getUserName(), getFullName(), getMobile(), getAddress(), getEmail(), getPan(), String.valueOf(UserSession.userId), "0", getName(), getDateOfBirth());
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
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation);
        // The helpers and the presenter are created before the listeners below, which call into
        // them.
        progressHelper = new ProgressHelper(context);
        presenter = new UserActivationPresenterImpl(this);
        messageHelper = new DialogHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("User Activation");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString spannableString = new SpannableString("User Activation");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "User Activation".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Only super distributor and admin yield "2"; distributor and every other role yield "3".
        // For example, an admin session gives "2" and a retailer session gives "3".
        activationType = UserSession.userType.equals(UserRoles.distributor) ? "3" : UserSession.userType.equals(UserRoles.superDistributor) || UserSession.userType.equals(UserRoles.admin) ? "2" : "3";
        Calendar myCalendar = Calendar.getInstance();
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity does no checking here; submitIfValid decides what happens next.
                presenter.submitIfValid();
            }
        });
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFields();
            }
        });
        binding.dateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks start at two characters, so a single digit waits. "07" parses to 7, lies
                // in the range 1 to 31 and moves focus to the month field. "45" is out of range,
                // so a toast shows and the field is emptied. Emptying re-enters this watcher with
                // length 0, which the length test ignores, so the watcher does not loop.
                if (charSequence.length() > 1) {

                    String dt = binding.dateEdit.getText().toString();
                    int k = Integer.parseInt(dt);
                    if (k >= 0 && k <= 31 && k != 0) {
                        if (charSequence.length() == 2) {
                            binding.monthEdit.requestFocus();
                        }
                    } else {
                        Toast.makeText(UserActivationActivity.this, "Please Enter Valid Date", Toast.LENGTH_SHORT).show();
                        binding.dateEdit.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.monthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The same rule applies to the month in the range 1 to 12: "12" is accepted and
                // focus moves to the year, while "13" is rejected with a toast and the field is
                // cleared.
                if (charSequence.length() > 1) {

                    String dt = binding.monthEdit.getText().toString();
                    int k = Integer.parseInt(dt);
                    if (k >= 0 && k <= 12 && k != 0) {
                        if (charSequence.length() == 2) {
                            binding.yearEdit.requestFocus();
                        }
                    } else {
                        Toast.makeText(UserActivationActivity.this, "Please Enter Valid Month", Toast.LENGTH_SHORT).show();
                        binding.monthEdit.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.yearEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 3) {
                    String dt = binding.yearEdit.getText().toString();
                    int k = Integer.parseInt(dt);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The list is created here, before any check box listener can add to it.
        selectedCodes = new ArrayList<>();
        binding.allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The all box uses a checked-state listener: checking adds "0", and unchecking
                // removes one "0".
                if (b)
                    selectedCodes.add("0");
                else selectedCodes.remove("0");

            }
        });
        // The remaining boxes use click listeners, so each click appends the box's code whether
        // the box ends up checked or not, and the list can hold repeats.
        binding.mobileNewCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCodes.add("15");

            }
        });
        binding.mobileCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                selectedCodes.add("1");


            }
        });
        binding.dthCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                selectedCodes.add("2");


            }
        });
        binding.datacardCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                selectedCodes.add("3");


            }
        });
        binding.postpaidCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                selectedCodes.add("4");


            }
        });
        binding.insuranceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                selectedCodes.add("16");


            }
        });
        binding.electricityCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedCodes.add("14");

            }
        });
        binding.panNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i2 is the number of characters just inserted, so this branch runs when ten
                // arrive in one change, such as a paste. afterTextChanged below checks the total
                // length, which covers typing.
                if (i2 == 10) {
                    pan = binding.panNumberEdit.getText().toString().trim();
                    // The pattern is five capital letters, four digits, then one capital letter:
                    // "ABCDE1234F" passes, while "abcde1234f" fails because the pattern allows no
                    // lowercase.
                    if (Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(pan).matches()) {

                        panValid = true;
                    } else {
                        // A mismatch marks the field with an error, pulls focus back to it and
                        // sets panValid to false.
                        binding.panNumberEdit.setError(String.format(Messages.enterFieldFormat, " Valid Pan number"));
                        binding.panNumberEdit.requestFocus();
                        panValid = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs the same check whenever the field's whole text is ten characters long, for
                // example right after the tenth typed character.
                if (editable.length() == 10) {
                    pan = binding.panNumberEdit.getText().toString().trim();
                    if (Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(pan).matches()) {

                        panValid = true;
                    } else {
                        binding.panNumberEdit.setError(String.format(Messages.enterFieldFormat, " Valid Pan number"));
                        binding.panNumberEdit.requestFocus();
                        panValid = false;
                    }
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow ends this activity, and the item still goes on to the superclass
            // handler.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties every input and removes the errors on name, address, mobile, email, PAN and PIN; the
     * adharNoEdit field and the date parts get no error reset. Emptying the date and PAN fields
     * re-fires their watchers with length 0, which their length checks skip. panValid,
     * selectedCodes and the check boxes are left as they are.
     */
    public void clearFields() {
        binding.nameEdit.setText("");
        binding.nameEdit.setError(null);
        binding.addressEdit.setText("");
        binding.addressEdit.setError(null);
        binding.mobileNoEdit.setText("");
        binding.adharNoEdit.setText("");
        binding.mobileNoEdit.setError(null);
        binding.emailEdit.setText("");
        binding.emailEdit.setError(null);
        binding.dateEdit.setText("");
        binding.monthEdit.setText("");
        binding.yearEdit.setText("");
        binding.panNumberEdit.setText("");
        binding.panNumberEdit.setError(null);
        ((EditText) findViewById(R.id.editPin)).setText("");
        ((EditText) findViewById(R.id.editPin)).setError(null);
    }

    public String getUserName() {
        return binding.nameEdit.getText().toString();
    }

    /**
     * Joins the parts as day/month/year only when all three are non-empty, e.g. "07", "03", "1990"
     * gives "07/03/1990". Otherwise it returns "".
     */
    public String getDateOfBirth() {
        // The value is reset first, so a call with a missing part returns "" rather than an older
        // date.
        dateOfBirth = "";
        if (binding.dateEdit.getText().toString().length() != 0 && binding.monthEdit.getText().toString().length() != 0 && binding.yearEdit.getText().toString().length() != 0) {

            dateOfBirth = binding.dateEdit.getText().toString() + "/" + binding.monthEdit.getText().toString() + "/" + binding.yearEdit.getText().toString();
        }
        return dateOfBirth;
    }

    public String getFullName() {
        return binding.nameEdit.getText().toString();
    }

}
