/*
 * Shows one day's successful recharges in a list. onCreate sets up the list, toolbar and progress
 * helper, takes the date from the "strDate" intent extra and calls sendReportRequest. That method
 * encrypts the date as JSON and sends it, with an encrypted key payload, through a
 * RechargeApiClient that has this activity as its success-report listener. showReport decrypts the
 * reply, parses it into OperatorItem entries and installs a RechargeAdapter, while showError only
 * logs. Each callback hides the progress helper the request showed, which is why onCreate creates
 * it before sending.
 */
package in.rechargewallet.recharge.dashBoard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.OperatorItem;
import in.rechargewallet.recharge.adapter.RechargeAdapter;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.network.RechargeApiClient;
import in.rechargewallet.recharge.progress.ProgressHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessRechargeActivity extends android.support.v7.app.AppCompatActivity implements SuccessReportView {

    RecyclerView reportList;
    /**
     * Built in onCreate, shown when the request goes out and hidden by either callback.
     */
    ProgressHelper progressHelper;
    /**
     * Date from the "strDate" extra, sent as the request's Date field.
     */
    String reportDate;

    DebugLogger logger = new DebugLogger();

    /**
     * Builds {"Date": reportDate}, logs and encrypts it, then sends it with the encrypted key
     * text. Any exception is printed and no request is made.
     */
    private void sendReportRequest(){
        KeyDataEncryptor keyText = new KeyDataEncryptor();
        // A new key payload is produced per request and travels beside the encrypted body.
        String encryptedKeyText = keyText.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();

        JSONObject jsonRequestData = new JSONObject();
        try {
            jsonRequestData.put("Date", reportDate);
            String jsonString = jsonRequestData.toString();

            logger.log("Report Request", jsonString);

            String dataToSend = cipher.encrypt(jsonString);

            logger.log("encrypted String", dataToSend);

            // The request is made only for a non-empty encrypted string; otherwise no progress is
            // shown.
            if(!dataToSend.equals("")) {

                RechargeApiClient client = new RechargeApiClient();
                // The listener and a DialogLoader wrapping the same progressHelper are set on the
                // client before the call.
                client.successReportListener = this;
                client.loader = new DialogLoader(this, progressHelper);
                client.getTodaysSuccessRecharge(dataToSend, encryptedKeyText);
                // progressHelper is created in onCreate before this method runs, so show works
                // here.
                this.progressHelper.show();

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void showReport(String rawData) {
        // Progress is hidden first, so it clears even when decryption or parsing throws.
        this.progressHelper.hide();
        AesCipher cipher = new AesCipher();
        com.google.gson.Gson recharge = new com.google.gson.Gson();

        try {
            // A decryption or parse exception is swallowed below, leaving the list with the null
            // adapter set in onCreate.
            String responseData = cipher.decrypt(rawData);
            logger.log("getTodaysSuccessRecharge", responseData);

            // The anonymous TypeToken subclass keeps the generic type, so Gson returns
            // OperatorItem elements rather than maps.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<OperatorItem>>(){}.getType();
            ArrayList<OperatorItem> successReportTrans = recharge.fromJson(responseData, listType);

            // Every reply swaps in a new adapter, so only the latest report is listed.
            RechargeAdapter mAdapter = new RechargeAdapter(successReportTrans);
            reportList.setAdapter(mAdapter);

        } catch (Exception ex) {

        }
    }

    @Override
    public void showError(String rawData) {
        // Hides progress, then decrypts and logs the body. Nothing is shown to the user, and a
        // decryption error is ignored.
        this.progressHelper.hide();

        AesCipher cipher = new AesCipher();

        try
        {
            String responseData = cipher.decrypt(rawData);
            logger.log("getTodaysSuccessRecharge", responseData);
        }
        catch (Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_recharge);

        reportList = (RecyclerView) findViewById(R.id.listView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // A layout manager is required before rows can be drawn. No adapter is set until a report
        // arrives.
        reportList.setLayoutManager(mLayoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        reportList.setAdapter(null);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This plain title is then replaced by a white span version of the same text.
        getSupportActionBar().setTitle("Success Recharge");

        // change action bar title text color
        SpannableString s = new SpannableString("Success Recharge");
        // The span covers the full title text.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // Must be created before sendReportRequest, which shows it and passes it to the loader.
        progressHelper = new ProgressHelper(this);

        Bundle arguments = getIntent().getExtras();
        // Requires intent extras with a "strDate" string; a missing key leaves the date null.
        reportDate = arguments.getString("strDate");
        // Runs on each creation, so a recreated activity sends the request again.
        sendReportRequest();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            // The up arrow closes the screen, and the event still reaches the superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
