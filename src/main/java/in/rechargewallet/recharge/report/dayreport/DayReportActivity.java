/*
 * Runs the day report screen. The user picks a from date and a to date, which both start at today,
 * and a "through" channel, then presses show. The presenter reads these values through the
 * getters, checks them and sends the request. It reports back through showLoading, showReport,
 * showError or a field-specific error. Each date picker keeps two forms of the date: the
 * dd/MM/yyyy string in fromDate or toDate, which is sent, and a long label shown in the text view.
 */
package in.rechargewallet.recharge.report.dayreport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.TransactionAdapter;
import in.rechargewallet.recharge.databinding.DateRangeListBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.RechargeRecord;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.DateUtils;
import in.rechargewallet.recharge.userContent.Messages;

import java.util.ArrayList;
import java.util.Calendar;

public class DayReportActivity extends AppCompatActivity implements DayReportView {
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;
    Spinner throughSpinner;
    /**
     * The same activity serves as the context for the adapter and the toast.
     */
    Context context = this;
    /**
     * fromDate and toDate hold the date in the form the presenter sends, and an empty string
     * counts as not chosen. onCreate fills both with today's date so that a report can be
     * requested without opening a picker.
     */
    String fromDate = "";
    String toDate = "";
    Calendar calendar;
    ProgressHelper progressHelper;
    TransactionAdapter adapter;
    DialogHelper messageHelper;
    DayReportPresenterImpl presenter;
    DateRangeListBinding binding;
    /**
     * The order here is the spinner order. getThrough returns the selected text exactly as shown,
     * and it is sent as the Through value.
     */
    public static String[] throughOptions = {"ALL", "ONLINE", "ANDROID"};

    @Override
    public void showError(String message) {

        messageHelper.showInfoDialog(message);
    }

    @Override
    public void showReport(ArrayList<RechargeRecord> recents) {
        // Each report builds a new adapter, so the list is replaced and not extended.
        adapter = new TransactionAdapter(context,recents);

        binding.listView.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        progressHelper.hide();
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public String getThrough() {
        // Because the spinner is given three fixed options, it starts on the first one, so this
        // returns "ALL" until the user picks another.
        return throughSpinner.getSelectedItem().toString();
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public void showFromDateError() {
        // selectFieldFormat is filled with " From Date", and focus moves to the field so that the
        // error is visible.
        binding.fromDateText.setError(String.format(Messages.selectFieldFormat," From Date"));
        binding.fromDateText.requestFocus();
    }

    @Override
    public void showToDateError() {
        binding.toDateText.setError(String.format(Messages.selectFieldFormat," To Date"));
        binding.toDateText.requestFocus();
    }

    @Override
    public void showSelectThroughError() {
        // The through choice is a spinner, which cannot show an inline error, so a toast is used
        // instead.
        Toast.makeText(context,"Please select through",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_day_report);
        progressHelper = new ProgressHelper(this);

        presenter = new DayReportPresenterImpl(this);
        throughSpinner = (Spinner) findViewById(R.id.spType);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Day Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Day Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, throughOptions);

        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);

        throughSpinner.setAdapter(dataAdapter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(mLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        messageHelper = new DialogHelper(this);
        // The text field shows the long form of the date, while toDate keeps the short form that
        // the presenter sends.
        binding.toDateText.setText(DateUtils.getCurrentDateLong());
        toDate = DateUtils.getCurrentDate();
        binding.fromDateText.setText(DateUtils.getCurrentDateLong());
        fromDate = DateUtils.getCurrentDate();
        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the date chosen before.
                calendar = Calendar.getInstance();
                // fromDateListener is read when the click happens, so it is already assigned
                // further down, even though it is still null when this handler is registered.
                new DatePickerDialog(DayReportActivity.this, fromDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE)).show();
            }
        });

        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(DayReportActivity.this, toDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE)).show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months count from zero, hence the +1. For example, dayOfMonth 5 and
                // monthOfYear 2 give "0503" followed by the year, which the "ddMMyyyy" pattern
                // then parses.
                String dateString = String.format("%02d%02d%d", dayOfMonth, (monthOfYear + 1), year);

                fromDate = DateUtils.convertDate(dateString, "ddMMyyyy", "dd/MM/yyyy");
                String tempCustom = DateUtils.convertDate(dateString, "ddMMyyyy", "dd MMMM yyyy");

                binding.fromDateText.setText(tempCustom);
                // This clears any error that showFromDateError set on this field.
                binding.fromDateText.setError(null);

            }
        };
        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String dateString = String.format("%02d%02d%d", dayOfMonth, (monthOfYear + 1), year);

                toDate = DateUtils.convertDate(dateString, "ddMMyyyy", "dd/MM/yyyy");
                String tempCustom = DateUtils.convertDate(dateString, "ddMMyyyy", "dd MMMM yyyy");
                // Only the label gets the long form, and toDate gets dd/MM/yyyy as in the
                // from-date listener.
                binding.toDateText.setText(tempCustom);
                binding.toDateText.setError(null);

            }
        };

        binding.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared after requestReport returns. Old rows therefore disappear
                // even when validation fails and nothing is sent.
                presenter.requestReport();
                binding.listView.setAdapter(null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        progressHelper.show();


    }
}
