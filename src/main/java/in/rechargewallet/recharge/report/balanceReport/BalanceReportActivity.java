/*
 * Runs the balance report screen: the user picks a from date, a to date and, for some roles, a
 * transfer type, then the show button asks the presenter to load the report. The activity
 * implements the view interface, so the presenter pulls the dates and type back through the
 * getters and pushes results through showStatement, showMessage and the progress calls. Dates live
 * in two forms: the text fields show a long readable form, while fromDate and toDate hold the form
 * sent in the request. The user's role decides in onCreate whether the type row is shown and which
 * type starts selected.
 */
package in.rechargewallet.recharge.report.balanceReport;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.BalanceReportAdapter;
import in.rechargewallet.recharge.databinding.ReceiveReportBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.FundTransferRecord;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.DateUtils;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.Options;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;
import java.util.Calendar;

public class BalanceReportActivity extends AppCompatActivity implements BalanceReportView {
    RecyclerView statementList;
    BalanceReportAdapter statementAdapter;
    BalanceReportPresenter presenter;
    Calendar calendar;
    /**
     * Hold the dates sent in the request; onCreate seeds both with today's date from DateUtils,
     * and each date picker overwrites its own in dd/MM/yyyy form.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Report type read by the presenter to choose the request; it starts as "Receive", admins
     * switch it to "Transfer", and the spinner listener overwrites it with the selected entry of
     * Options.transferTypes.
     */
    String reportType = "Receive";
    ReceiveReportBinding binding;
    ArrayAdapter<String> typeAdapter;
    DialogHelper messageHelper;
    ProgressHelper progressHelper;
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;

    @Override
    public void showMessage(String message) {
        messageHelper.showInfoDialog(message);
    }

    @Override
    public void showStatement(ArrayList<FundTransferRecord> statement) {
        // A new adapter is built for every result and is handed the report type current at display
        // time along with the rows.
        statementAdapter = new BalanceReportAdapter(statement, getReportType());
        statementList.setAdapter(statementAdapter);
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
    public String getReportType() {
        return reportType;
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
    public void showFromDateRequired() {
        // Fills the shared field-format message with the field's label, so both required-date
        // prompts read the same apart from the name.
        messageHelper.showInfoDialog(String.format(Messages.selectFieldFormat, "From Date"));
    }

    @Override
    public void showToDateRequired() {
        messageHelper.showInfoDialog(String.format(Messages.selectFieldFormat, "To Date"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // The title is set again below as this span coloured white, replacing the plain title set
        // above.
        SpannableString s = new SpannableString("Balance Report");

        Drawable arrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        statementList = (RecyclerView) findViewById(R.id.listv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        statementList.setLayoutManager(mLayoutManager);
        statementList.setItemAnimator(new DefaultItemAnimator());
        // The list starts with no adapter, so it stays blank until a report arrives.
        statementList.setAdapter(null);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Options.transferTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(typeAdapter);
        binding.receiveTextLayout.setVisibility(View.GONE);

        messageHelper = new DialogHelper(this);
        progressHelper = new ProgressHelper(this);
        presenter = new BalanceReportPresenterImpl(this);

        // Both dates default to today, so the report can be loaded at once without opening a
        // picker.
        binding.toDateText.setText(DateUtils.getCurrentDateLong());
        toDate = DateUtils.getCurrentDate();
        binding.fromDateText.setText(DateUtils.getCurrentDateLong());
        fromDate = DateUtils.getCurrentDate();

        // UserSession.userType must be set before this screen opens, or this comparison throws. Roles
        // other than retailer and admin keep the type row visible and can choose.
        if (UserSession.userType.equals(UserRoles.retailer)) {
            // Positions 1 and 0 index Options.transferTypes, the same array the spinner listener
            // reads, so the order of that array decides which type each role gets.
            binding.typeSpinner.setSelection(1);
            binding.spinnerLayout.setVisibility(View.GONE);
        }
        if (UserSession.userType.equals(UserRoles.admin)) {
            binding.typeSpinner.setSelection(0);
            binding.spinnerLayout.setVisibility(View.GONE);
            reportType = "Transfer";
        }

        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today each time, not on the previously chosen date. The
                // listener field is read when the click happens, after onCreate has assigned it
                // further down.
                calendar = Calendar.getInstance();
                DatePickerDialog dpd = new DatePickerDialog(BalanceReportActivity.this, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();
            }
        });

        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                DatePickerDialog dpd = new DatePickerDialog(BalanceReportActivity.this, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1: day 5 with monthOfYear 2 gives "0503"
                // followed by the year, which becomes "05/03/" plus the year for the request and
                // "05 March" plus the year on screen.
                String mReceivedDate = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);
                fromDate = DateUtils.convertDate(mReceivedDate, "ddMMyyyy", "dd/MM/yyyy");
                String screenDate = DateUtils.convertDate(mReceivedDate, "ddMMyyyy", "dd MMMM yyyy");
                binding.fromDateText.setText(screenDate);
                // Clears any error marker left on the field.
                binding.fromDateText.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String mReceivedDate = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);
                toDate = DateUtils.convertDate(mReceivedDate, "ddMMyyyy", "dd/MM/yyyy");
                String screenDate = DateUtils.convertDate(mReceivedDate, "ddMMyyyy", "dd MMMM yyyy");
                binding.toDateText.setText(screenDate);
                binding.toDateText.setError(null);
            }
        };

        binding.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old rows before loading, so they vanish even if validation fails or
                // the report type sends no request.
                statementList.setAdapter(null);
                presenter.loadReport();
            }
        });

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes Options.transferTypes directly, so the spinner's
                // adapter and this lookup must use the same array.
                reportType = Options.transferTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
