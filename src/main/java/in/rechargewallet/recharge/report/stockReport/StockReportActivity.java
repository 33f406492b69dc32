/*
 * Shows stock requests filtered by a from date, a to date and a status, fetched from the server
 * when the user taps the show button. Date pickers and a status spinner write into fromDate,
 * toDate and status, and fetchReport reads those fields to build an encrypted JSON request for
 * RechargeApiClient. The activity is that client's ResultCallback. onSuccess decrypts and parses
 * the reply into StockRequest rows for a StockReportAdapter, onFailure decrypts and shows an
 * error, and onOther shows the text as received. Each of the three outcomes first hides the
 * progress dialog that is shown after sending.
 */
package in.rechargewallet.recharge.report.stockReport;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.StockReportAdapter;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.databinding.StockReportBinding;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.network.RechargeApiClient;
import in.rechargewallet.recharge.network.ResultCallback;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.DateUtils;
import in.rechargewallet.recharge.userContent.Options;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class StockReportActivity extends AppCompatActivity implements ResultCallback {

    StockReportBinding binding;
    Calendar calendar;

    /**
     * Both fields are set to the current date in onCreate. A date picked later replaces them with
     * a dd/MM/yyyy string, and that string is what the request sends.
     */
    String  fromDate = "",toDate="";

    /**
     * These are assigned in onCreate after the click listeners that use them. This works because
     * they are read only when a date field is tapped, and by then onCreate has finished.
     */
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;
    ProgressHelper loader;
    DialogHelper messenger;
    ArrayAdapter<String> statusAdapter;

    /**
     * Builds a JSON request from the current filter fields, for example
     * {"Date":from,"ToDate":to,"Status":"Pending"}, encrypts it with AES and sends it with a
     * freshly built key. If the cipher returns an empty string, nothing is sent and no loader is
     * shown.
     */
    private void fetchReport() {
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        String key = encryptor.buildEncryptedPayload();

        String encrypted;
        AesCipher cipher = new AesCipher();
        JSONObject request = new JSONObject();
        try {
            request.put("Date", fromDate);
            request.put("ToDate", toDate);
            request.put("Status", status);


            String payload = request.toString();
            logger.log("Report Request", payload);
            encrypted = cipher.encrypt(payload);
            logger.log("encrypted String", encrypted);

            if (!encrypted.equals("")) {
                RechargeApiClient client = new RechargeApiClient();
                // This activity is assigned as the client's report listener before the request is
                // made.
                client.requestReportListener = this;
                client.getRequestReport(encrypted, key);
                loader.show();

            }

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        // The loader is hidden before decrypting, so the dialog is dismissed even if decryption
        // throws; the error text is decrypted the same way as a successful reply.
        loader.hide();
        AesCipher cipher = new AesCipher();
        try {
            String res = cipher.decrypt(message);

            logger.log("getStockReqReportResFail",res);

            messenger.showInfoDialog(res);

        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(String message) {
        // The loader is hidden first here too. The reply is decrypted and parsed as a JSON array
        // of StockRequest; an empty array leaves the list blank, because resetAndFetch cleared the
        // adapter before the request.
        loader.hide();

        AesCipher cipher = new AesCipher();
        try {
            String res = cipher.decrypt(message);
            Gson gson = new Gson();

            logger.log("getStockReqReportRes",res);

            ArrayList<StockRequest> userList = gson.fromJson(res, new TypeToken<ArrayList<StockRequest>>() {
            }.getType());

            if (!userList.isEmpty()) {
               StockReportAdapter adapter = new StockReportAdapter(context, userList,this);
                binding.listView.setAdapter(adapter);

            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onOther(String message) {
        // Unlike onFailure, this message is shown as received, without decryption.
        loader.hide();

        messenger.showInfoDialog(message);

    }

    /**
     * Clearing the adapter first means rows from an earlier filter do not stay visible when the
     * new result is empty or the request fails.
     */
    public void resetAndFetch() {

            binding.listView.setAdapter(null);
            fetchReport();

    }


    /**
     * Holds "Pending" until the spinner reports a selection, and then the entry of
     * Options.requestStatuses at the chosen position.
     */
    String status="Pending";

    DebugLogger logger = new DebugLogger();

    /**
     * Captured at construction so the anonymous listeners in onCreate can pass the activity, since
     * this inside them refers to the listener.
     */
    Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Stock Request");

        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        SpannableString s = new SpannableString("Stock Request");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Stock Request".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(s);

        Drawable d =getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);

        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(llm);
        binding.listView.setItemAnimator(new DefaultItemAnimator());


        messenger = new DialogHelper(this);
        loader= new ProgressHelper(this);

        // The spinner rows come from Options.requestStatuses, the same array onItemSelected
        // indexes, so a position maps straight back to its status string.
        statusAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Options.requestStatuses);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spType.setAdapter(statusAdapter);

        // Both dates start on the current date: the text view gets the long display form and the
        // request field gets the DateUtils.getCurrentDate form.
        binding.txtToDate.setText(DateUtils.getCurrentDateLong());
        toDate = DateUtils.getCurrentDate();

        binding.txtFromDate.setText(DateUtils.getCurrentDateLong());
        fromDate = DateUtils.getCurrentDate();

        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Calendar on each tap opens the picker on today's date, not on the date
                // already chosen.
                calendar = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added. For example, day 5 with
                // monthOfYear 2 gives "0503" followed by the four-digit year, which matches the
                // ddMMyyyy pattern parsed next.
                String date = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);

                // The picked date is stored as dd/MM/yyyy for the request and shown as dd MMMM
                // yyyy with the month spelled out; setError(null) clears any error marker on the
                // field.
                fromDate = DateUtils.convertDate(date, "ddMMyyyy", "dd/MM/yyyy");
                String currentDate = DateUtils.convertDate(date, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtFromDate.setText(currentDate);
                binding.txtFromDate.setError(null);


            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String date = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);

                // Uses the same conversion as the from date, but writes toDate and the to-date
                // field.
                toDate = DateUtils.convertDate(date, "ddMMyyyy", "dd/MM/yyyy");
                String currentDate = DateUtils.convertDate(date, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtToDate.setText(currentDate);
                binding.txtToDate.setError(null);


            }
        };


        binding.spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                status = Options.requestStatuses[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetAndFetch();

            }
        });
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow set in onCreate closes this screen; the call still falls through to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
