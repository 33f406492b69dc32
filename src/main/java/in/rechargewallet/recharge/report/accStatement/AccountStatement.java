/*
 * Shows an account statement screen built with data binding: the user picks a date range and, for
 * distributors and admins, a member from an autocomplete list, and the matching rows are loaded
 * into a RecyclerView. The activity serves as the AccountStatementView; the Show button calls
 * presenter.submit, which validates and then calls loadStatement here, which hands control back to
 * presenter.loadStatement. Both dates start as today's date, so a statement can be requested
 * without opening a picker. userId is the only state linking the member field to the request:
 * empty means no member chosen, and "0" is set for roles that have no member field.
 */
package in.rechargewallet.recharge.report.accStatement;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Toast;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.AccStatementAdapter;
import in.rechargewallet.recharge.adapter.AutoCompleteDetailAdapter;
import in.rechargewallet.recharge.databinding.ReportBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.UserInfo;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.DateUtils;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;
import java.util.Calendar;

public class AccountStatement extends AppCompatActivity implements AccountStatementView {
    /**
     * The dates hold the dd/MM/yyyy request form; userId is set by the role check and by the
     * member autocomplete.
     */
    String fromDate = "", toDate = "", userId = "";
    AccountStatementPresenter presenter;
    Calendar calendar;
    ReportBinding binding;
    DatePickerDialog.OnDateSetListener fromDateListener, toDateListener;
    ProgressHelper progressHelper;
    DialogHelper messageHelper;

    /**
     * The title is first set as plain text and then replaced by a spannable coloured white over
     * its whole length; the up arrow uses a custom drawable.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Account Statement");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Account Statement");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Account Statement".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable actionbar = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(actionbar);
    }

    @Override
    public void showMessage(String mess) {
        messageHelper.showDialog(mess);
    }

    @Override
    public void showAccountSuggestions(ArrayList<UserInfo> suggestions) {
        // A threshold of 1 makes suggestions appear after one typed character; the adapter is
        // rebuilt each time a member list arrives.
        AutoCompleteDetailAdapter adapter = new AutoCompleteDetailAdapter(this, R.layout.adapter_autocomplete_text, suggestions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.editMemberId.setAdapter(adapter);
        binding.editMemberId.setThreshold(1);
    }

    @Override
    public void showAccountStatement(ArrayList<StatementEntry> data) {
        AccStatementAdapter accStatementAdapter = new AccStatementAdapter(data);
        binding.listView.setAdapter(accStatementAdapter);
    }

    @Override
    public String getSelectedUserId() {
        return userId;
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public void showFromDateError() {
        // Marks the field itself with an error and moves focus to it, instead of opening a dialog.
        binding.txtFromDate.setError(String.format(Messages.selectFieldFormat, " From Date"));
        binding.txtFromDate.requestFocus();
    }

    @Override
    public void showToDateError() {
        binding.txtToDate.setError(String.format(Messages.selectFieldFormat, " To Date"));
        binding.txtToDate.requestFocus();
    }

    @Override
    public void showMemberSelectError() {
        Toast.makeText(this,"Please select member",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_statement);
        // The presenter must exist before the role check below, which may call
        // presenter.loadUserInfo.
        presenter = new AccountStatementPresenterImpl(this);
        setupToolbar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        messageHelper = new DialogHelper(this);
        progressHelper = new ProgressHelper(this);

        // Both fields default to today, shown in the long form, while the request strings use the
        // short form from getCurrentDate.
        binding.txtToDate.setText(DateUtils.getCurrentDateLong());
        toDate = DateUtils.getCurrentDate();
        binding.txtFromDate.setText(DateUtils.getCurrentDateLong());
        fromDate = DateUtils.getCurrentDate();

        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(AccountStatement.this, fromDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        binding.editMemberId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo info = (UserInfo) parent.getItemAtPosition(position);
                // Only picking a suggestion sets userId; typing a name without choosing one leaves
                // it unchanged, for example still empty for a distributor.
                userId = String.valueOf(info.getUserId().toString());


            }
        });
        // If UserSession.userType is null, equals throws and the catch leaves userId as its
        // initial empty string, layMember at its layout default, and no member list requested.
        try {
            if (UserSession.userType.equals(UserRoles.distributor) || UserSession.userType.equals(UserRoles.admin)) {

                binding.layMember.setVisibility(View.VISIBLE);
                // Distributors and admins must pick a member, so userId is reset to empty until a
                // suggestion is chosen.
                presenter.loadUserInfo();
                userId = "";
            } else {
                // Other roles send "0" as UserId, which passes the member check in submit.
                userId = "0";
                binding.layMember.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(AccountStatement.this, toDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so day 5 with month index 2 becomes "0503"
                // followed by the year, then is reformatted to dd/MM/yyyy for the request and to a
                // long form for the field.
                String dat = String.format("%02d%02d%d", day, (month + 1), year);
                fromDate = DateUtils.convertDate(dat, "ddMMyyyy", "dd/MM/yyyy");
                String disp = DateUtils.convertDate(dat, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtFromDate.setText(disp);
                binding.txtFromDate.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String dat = String.format("%02d%02d%d", day, (month + 1), year);
                toDate = DateUtils.convertDate(dat, "ddMMyyyy", "dd/MM/yyyy");
                String disp = DateUtils.convertDate(dat, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtToDate.setText(disp);
                binding.txtToDate.setError(null);
            }
        };
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old list is cleared on every press, even when submit reports a missing
                // field.
                presenter.submit();
                binding.listView.setAdapter(null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by presenter.submit once validation passes, and only forwards to
     * presenter.loadStatement, which builds and sends the request.
     */
    @Override
    public void loadStatement() {
        presenter.loadStatement();
    }
}
