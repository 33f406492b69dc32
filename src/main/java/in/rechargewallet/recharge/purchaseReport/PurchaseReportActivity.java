/*
 * Shows a purchase report screen where the user picks a from date, a to date and, for some roles,
 * a transaction type, then asks PurchaseReportPresenterImpl to fetch matching
 * BalanceTransferHistory rows into a RecyclerView. The activity serves as the PurchaseReportView:
 * the presenter reads fromDate, toDate and selectedType through the getters and calls back into
 * showProgress, showMessage, showPurchases and the two date-error methods. Each date is kept in
 * two forms, a dd/MM/yyyy string for the request and a long form shown in its text view. The user
 * role in UserSession decides which of the type spinner and the sender and receiver rows stay
 * visible.
 */
package in.rechargewallet.recharge.purchaseReport;

import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.PurchaseReportAdapter;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.BalanceTransferHistory;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.DateUtils;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.Options;
import in.rechargewallet.recharge.userContent.UserRoles;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseReportActivity extends AppCompatActivity implements PurchaseReportView {

    LinearLayout  spinnerLayout, dateLayout , receiveLayout , senderLayout;
    TextView fromDateText, toDateText;
    Button showButton;
    PurchaseReportPresenter presenter;

    /**
     * Shared by both date fields and replaced on every click, so each picker opens on the current
     * day rather than on a date chosen earlier.
     */
    Calendar calendar;
    /**
     * Assigned in onCreate after the click handlers that pass them to the pickers; that order
     * works because a handler only runs on a click, which comes after onCreate has returned.
     */
    DatePickerDialog.OnDateSetListener fromDateListener, toDateListener;
    /**
     * Both dates start empty, which the presenter treats as not yet chosen; selectedType starts as
     * "Credit" until the spinner listener overwrites it.
     */
    String fromDate = "", toDate = "" , selectedType = "Credit", debitType ="Debit";


    ProgressHelper progressHelper;
    Spinner typeSpinner;
    DialogHelper messageHelper;
    ArrayAdapter<String> typeAdapter;


    RecyclerView recyclerView;
    PurchaseReportAdapter adapter;


    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void showMessage(String message) {
        messageHelper.showInfoDialog(message);
    }

    @Override
    public void showPurchases(ArrayList<BalanceTransferHistory> data) {
        // A new adapter is built for every result, replacing whatever list was shown before.
        adapter = new PurchaseReportAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    @Override
    public String getType() {
        return selectedType;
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
        // Date errors appear as an info dialog, whereas the account statement screen marks the
        // text field itself.
        messageHelper.showInfoDialog(String.format(Messages.enterFieldFormat, "From Date"));
    }

    @Override
    public void showToDateError() {
        messageHelper.showInfoDialog(String.format(Messages.enterFieldFormat, "To Date"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_report);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Purchase Report");

        // This spannable later replaces the plain title once setSpan has coloured its full length
        // white.
        SpannableString s = new SpannableString("Purchase Report");
        Drawable actionbar = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(actionbar);
    recyclerView = (RecyclerView) findViewById(R.id.listv);

        /* Set up RecyclerView */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starting with no adapter keeps the list empty until a report arrives.
        recyclerView.setAdapter(null);
        typeSpinner = (Spinner) findViewById(R.id.spType);
        spinnerLayout = (LinearLayout) findViewById(R.id.LaySpinner);
        receiveLayout = (LinearLayout) findViewById(R.id.LayReceiveText);
        senderLayout = (LinearLayout) findViewById(R.id.LaySenderText);
        dateLayout = (LinearLayout) findViewById(R.id.dateFieldBackground);
        fromDateText = (TextView) findViewById(R.id.txtFromDate);
        toDateText = (TextView) findViewById(R.id.txtToDate);
        showButton = (Button) findViewById(R.id.btnShow);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Purchase Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        // The spinner lists Options.transactionTypes, and the selection listener below indexes
        // that same array, so position and string stay aligned.
        typeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Options.transactionTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        messageHelper = new DialogHelper(this);
        progressHelper = new ProgressHelper(this);
        presenter = new PurchaseReportPresenterImpl(this);

        // Retailers get index 1 of Options.transactionTypes preselected and cannot change it
        // because the spinner row is hidden; admins see neither the spinner nor the sender and
        // receiver rows; every other role keeps the spinner and loses both rows.
        if (UserSession.userType.equals(UserRoles.retailer)) {
            typeSpinner.setSelection(1);
            spinnerLayout.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
        }
        else if (UserSession.userType.equals(UserRoles.admin)) {
            spinnerLayout.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
            receiveLayout.setVisibility(View.GONE);

        } else {
            receiveLayout.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
        }

        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(PurchaseReportActivity.this, fromDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(PurchaseReportActivity.this, toDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1; day 5 with month index 2
                // gives "0503" followed by the four-digit year, which convertDate parses as
                // ddMMyyyy.
                String dat = String.format("%02d%02d%d", dayOfMonth, (month + 1), year);
                // This dd/MM/yyyy form is what the presenter sends; the long form on the next line
                // is only for display.
                fromDate = DateUtils.convertDate(dat, "ddMMyyyy", "dd/MM/yyyy");
                String disp = DateUtils.convertDate(dat, "ddMMyyyy", "dd MMMM yyyy");
                fromDateText.setText(disp);
                // Clears any error marker left on the field once a date has been chosen.
                fromDateText.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String dat = String.format("%02d%02d%d", dayOfMonth, (month + 1), year);
                toDate = DateUtils.convertDate(dat, "ddMMyyyy", "dd/MM/yyyy");
                String disp = DateUtils.convertDate(dat, "ddMMyyyy", "dd MMMM yyyy");
                toDateText.setText(disp);
                toDateText.setError(null);
            }
        };

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the adapter first removes the previous report before the new request is
                // made.
                recyclerView.setAdapter(null);
                presenter.submit();
            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the adapter was built from, so selectedType
                // holds exactly the string the user sees.
                selectedType = Options.transactionTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home, and finishing the activity closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
