/*
 * Screen that lists money transfers between two chosen dates. Both dates start as today. Tapping
 * either date opens a picker, whose listener stores the date in the short form sent to the
 * presenter and shows a longer form in the text view. The show button hands the range to the
 * presenter, and results come back through the MoneyTxReportView methods. The list adapter is
 * given this activity, and requestRefund and confirmRefund forward the refund steps to the
 * presenter.
 */
package in.rechargewallet.recharge.moneyTransfer.report;

import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.DatePicker;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.TransactionReportAdapter;
import in.rechargewallet.recharge.databinding.ReportListBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.moneytransfer.TransferReceipt;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MoneyTxReportActivity extends AppCompatActivity implements MoneyTxReportView {

    /**
     * Created in onCreate, with this activity as its view.
     */
    MoneyTxReportPresenter presenter;
    ReportListBinding binding;
    DialogHelper dialogHelper;
    ProgressHelper reportLoader;
    /**
     * The range sent by the show button. Both dates are set to today in onCreate, then replaced in
     * dd/MM/yyyy form each time a date is picked.
     */
    String fromDate = "";
    String toDate = "";

    /**
     * The same object as this, kept for handing to the adapter.
     */
    Context context = this;

    /**
     * Built at the end of onCreate, after the click handlers that use them. This works because a
     * handler reads the field only when it is tapped.
     */
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;
    /**
     * Reset to now on each tap, so the picker always opens on the current date rather than on the
     * last date chosen.
     */
    Calendar calendar;

    /**
     * Hides the loader first, so a failed fetch does not leave it running behind the dialog.
     */
    @Override
    public void showMessage(String message) {
        reportLoader.hide();
        dialogHelper.showDialog(message);
    }

    /**
     * Replaces the list with a new adapter over the given rows.
     */
    @Override
    public void showTransactions(ArrayList<TransferReceipt> transactions) {
        reportLoader.hide();
        TransactionReportAdapter adapter = new TransactionReportAdapter(context, this, transactions);
        binding.listView.setAdapter(adapter);
    }

    /**
     * These pass straight through to the presenter.
     */
    public void confirmRefund(String moneyTransferId, String otp) {
        presenter.confirmRefund(moneyTransferId, otp);
    }

    public void requestRefund(String senderNumber, String transactionId, Integer moneyTransferId) {
        presenter.requestRefund(senderNumber, transactionId, moneyTransferId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report);
        presenter = new MoneyTransferReportPresenter(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Report");
        // The title is rebuilt as a span so it draws in white; this replaces the plain title set
        // above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable yourdrawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(yourdrawable);


        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(manager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        dialogHelper = new DialogHelper(this);
        reportLoader = new ProgressHelper(this);

        // Both ends of the range default to today, so a fetch made without picking covers today to
        // today.
        binding.toDateText.setText(DateUtils.getCurrentDateLong());
        this.toDate = DateUtils.getCurrentDate();

        binding.fromDateText.setText(DateUtils.getCurrentDateLong());
        this.fromDate = DateUtils.getCurrentDate();

        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(MoneyTxReportActivity.this, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(MoneyTxReportActivity.this, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // Builds ddMMyyyy from the picker, adding one to the month because the picker
                // counts months from zero. For example, day 5 and month index 2 give "0503"
                // followed by the four-digit year.
                String dateInput = String.format("%02d%02d%d",
                        dayOfMonth,
                        month + 1,
                        year);

                // Stores the short form for the request and shows the long form, then clears any
                // error shown on the field.
                MoneyTxReportActivity.this.fromDate = DateUtils.convertDate(dateInput, "ddMMyyyy", "dd/MM/yyyy");
                String dateInputLong = DateUtils.convertDate(dateInput, "ddMMyyyy", "dd MMMM yyyy");
                binding.fromDateText.setText(dateInputLong);
                binding.fromDateText.setError(null);

            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // Same steps as the from-date listener, applied to the end of the range.
                String dateInput = String.format("%02d%02d%d",
                        dayOfMonth,
                        month + 1,
                        year);

                MoneyTxReportActivity.this.toDate = DateUtils.convertDate(dateInput, "ddMMyyyy", "dd/MM/yyyy");
                String dateInputLong = DateUtils.convertDate(dateInput, "ddMMyyyy", "dd MMMM yyyy");
                binding.toDateText.setText(dateInputLong);
                binding.toDateText.setError(null);

            }
        };

        binding.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked range goes with the request. The list is cleared and the loader
                // shown after the request is sent; showTransactions and showMessage hide it.
                presenter.fetchTransactions(fromDate, toDate);
                binding.listView.setAdapter(null);
                reportLoader.show();
            }
        });
    }

    /**
     * The toolbar back arrow closes the screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
