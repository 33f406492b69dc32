/*
 * Lets the user choose a from-date and a to-date, both defaulting to today, and fetches the sale
 * summary for that range. requestSaleSummary puts both dates in a JSON object, encrypts it and
 * sends it with a key payload through RechargeApiClient, registering this activity for the
 * replies. onSuccess parses the decrypted reply into TransactionSummary rows for a
 * SaleSummaryAdapter. The fromDate and toDate fields are shared by the date listeners, the Show
 * button and the request.
 */
package in.rechargewallet.recharge.report.saleSummaryReport;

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
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.dashBoard.ReportRequester;
import in.rechargewallet.recharge.databinding.CommissionReportBinding;
import in.rechargewallet.recharge.fragments.TransactionSummary;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.network.ErrorCallback;
import in.rechargewallet.recharge.network.RechargeApiClient;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sale report screen. The user picks a date range, and the range is sent to the server encrypted.
 * The report arrives through onSuccess, server errors through onFailure and onError.
 */
public class SaleSummaryActivity extends AppCompatActivity implements ErrorCallback, ReportRequester {

    CommissionReportBinding binding;
    RecyclerView recyclerView;

    Calendar calendar;
    DatePickerDialog.OnDateSetListener toDateListener;
    DatePickerDialog.OnDateSetListener fromDateListener;
    /**
     * An empty string means the date is unset, and the Show button checks for it. The date
     * listeners store the date in dd/MM/yyyy form.
     */
    String fromDate = "";
    String toDate = "";
    DebugLogger logger = new DebugLogger();
    DialogHelper messageHelper;
    ProgressHelper loadingHelper;

    /**
     * The request body has the shape {"FromDate":fromDate,"ToDate":toDate}, built from the current
     * field values, so it uses whatever dates the listeners last stored.
     */
    private void requestSaleSummary(){
        KeyDataEncryptor encrypt = new KeyDataEncryptor();
        String finalData = encrypt.buildEncryptedPayload();

        AesCipher cipher = new AesCipher();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", toDate);

            String json = jsonObject.toString();

            logger.log("Report Request", json);
            String encrypted = cipher.encrypt(json);
            logger.log("encrypted String", encrypted);
            // If encryption yields an empty string, nothing is sent and the spinner is never
            // shown.
            if (!encrypted.equals("")) {
                RechargeApiClient apiClient = new RechargeApiClient();
                // Both listeners are set before the call, so either reply path, success or error,
                // lands back in this activity.
                apiClient.dashboardErrorListener = this;
                apiClient.dashboardListener = this;
                apiClient.getDashboardReport(encrypted, finalData);
                // The spinner is shown after submitting. The reply callbacks hide it.
                loadingHelper.show();
            }
        } catch (JSONException e) {
            // JSONException is caught before the general Exception. Both handlers only print the
            // stack trace, so the user sees no message and no spinner is left open.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        loadingHelper.hide();
        messageHelper.showInfoDialog(error);
    }

    @Override
    public void requestReport() {
        requestSaleSummary();
    }

    @Override
    public void onSuccess(String rawData) {
        // The spinner is hidden before decrypting, so it closes even if decryption or parsing
        // throws.
        loadingHelper.hide();
        AesCipher cipher = new AesCipher();
        try {
            String responseData = cipher.decrypt(rawData);
            logger.log("getSaleReport", responseData);
            ArrayList<TransactionSummary> summaries = new Gson().fromJson(responseData, new TypeToken<ArrayList<TransactionSummary>>() {
            }.getType());
            // A null result comes from an empty reply. The list then stays as the Show button left
            // it, with no adapter.
            if (summaries != null) {
                binding.listView.setAdapter(new SaleSummaryAdapter(summaries));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String rawData) {
        loadingHelper.hide();
        AesCipher cipher = new AesCipher();
        try {
            // Failure bodies are encrypted too, and the decrypted text is shown to the user
            // exactly as received.
            messageHelper.showInfoDialog(cipher.decrypt(rawData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and returns its binding. The later findViewById
        // looks up the same listView id that binding.listView wraps.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_sale_summury);
        recyclerView = (RecyclerView) findViewById(R.id.listView);

        messageHelper = new DialogHelper(this);
        loadingHelper = new ProgressHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Sale Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Sale Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Sale Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable myDrawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(myDrawable);

        // Hides the column header view of this layout.
        binding.ColumbName.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(mLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        messageHelper = new DialogHelper(this);

        // The text boxes show today in long form, while the fields get today from
        // DateUtils.getCurrentDate for the request.
        binding.txtToDate.setText(DateUtils.getCurrentDateLong());
        toDate = DateUtils.getCurrentDate();
        binding.txtFromDate.setText(DateUtils.getCurrentDateLong());
        fromDate = DateUtils.getCurrentDate();

        // The listener field is read when the box is clicked, so fromDateListener being assigned
        // further down in onCreate is enough.
        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                // The picker always opens at today's date, not at the previously chosen one.
                DatePickerDialog dialog = new DatePickerDialog(SaleSummaryActivity.this, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(SaleSummaryActivity.this, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month from DatePicker counts from 0, so one is added. %02d pads the day and
                // month to two digits, so day 5 with month index 0 gives "0501" followed by the
                // four-digit year, which then matches the "ddMMyyyy" input pattern.
                String monString = String.format("%02d%02d%d", day, (month + 1), year);
                fromDate = DateUtils.convertDate(monString, "ddMMyyyy", "dd/MM/yyyy");

                String monString2 = DateUtils.convertDate(monString, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtFromDate.setText(monString2);
                // Clears any error the Show button placed on this box.
                binding.txtFromDate.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                String monString = String.format("%02d%02d%d", day, (month + 1), year);
                toDate = DateUtils.convertDate(monString, "ddMMyyyy", "dd/MM/yyyy");

                String monString2 = DateUtils.convertDate(monString, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtToDate.setText(monString2);
                binding.txtToDate.setError(null);
            }
        };

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The from-date is checked first, so only one error is shown and focused per tap.
                if (fromDate.equals("")){
                    binding.txtFromDate.setError("Please select From Date");
                    binding.txtFromDate.requestFocus();
                } else if (toDate.equals("")){
                    binding.txtToDate.setError("Please select To Date");
                    binding.txtToDate.requestFocus();
                } else {
                    requestSaleSummary();
                }

                // The adapter is cleared on every tap, whether or not validation passed, so old
                // rows vanish. New rows appear only when onSuccess installs an adapter.
                binding.listView.setAdapter(null);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen, and the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
