/*
 * Shows the members under the signed-in user together with their balances. onCreate prepares the
 * list and toolbar, then calls loadDownlines, which sends a request with only the key data and
 * shows progress. The RequestDispatcher holds this activity as its screen and answers through the
 * DownlinePresenter methods. Encrypted replies are decrypted with AesCipher and read by Gson into
 * UserBalance rows, which become the list's adapter.
 */
package in.rechargewallet.recharge.downlinelist;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.DownlineAdapter;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.UserBalance;
import in.rechargewallet.recharge.network.RequestDispatcher;
import in.rechargewallet.recharge.progress.ProgressHelper;

import java.util.ArrayList;

/**
 * Lists the members under the session user with their current balances. The screen is its own
 * DownlinePresenter, so the dispatcher's replies for "DownLineList" come back here.
 */
public class DownlineListActivity extends AppCompatActivity implements DownlinePresenter {
    RecyclerView recyclerView;
    DownlineAdapter adapter;
    DialogHelper dialogHelper;
    ProgressHelper progressHelper;
    DebugLogger logger = new DebugLogger();

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    /**
     * Decrypts the reply and reads it as a JSON array of UserBalance. If Gson returns null, for
     * example for a body that is JSON null, the current list stays as it is. A decryption or parse
     * failure is only printed, so the screen shows no message for it.
     */
    @Override
    public void parseDownlines(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decrypted = cipher.decrypt(response);
            logger.log("Decrypted body", decrypted);
            ArrayList<UserBalance> downlines = gson.fromJson(decrypted, new TypeToken<ArrayList<UserBalance>>() {}.getType());
            if (downlines != null) {
                // A new adapter is built for each reply, so each successful reply replaces the
                // whole list.
                adapter = new DownlineAdapter(downlines);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportError(String message) {
        dialogHelper.showInfoDialog(message);
    }

    /**
     * The error body arrives encrypted like a normal reply, so it is decrypted before it is shown.
     * A body that fails to decrypt shows no dialog.
     */
    @Override
    public void handleError(String response) {
        AesCipher cipher = new AesCipher();
        try {
            dialogHelper.showInfoDialog(cipher.decrypt(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the key data is sent; the request body is empty.
     */
    private void loadDownlines() {
        String key = new KeyDataEncryptor().buildEncryptedPayload();
        RequestDispatcher requestDispatcher = new RequestDispatcher();
        // The dispatcher is pointed at this screen before the request goes out, so its reply
        // callbacks reach this activity.
        requestDispatcher.downLineListScreen = this;
        requestDispatcher.sendRequest("", key, "DownLineList");
        progressHelper.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);
        dialogHelper = new DialogHelper(this);
        progressHelper = new ProgressHelper(this);

        // The list must be set up before loadDownlines runs at the end of onCreate, because
        // parseDownlines sets its adapter.
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The span runs from 0 to s.length(), so the whole title is white.
        SpannableString s = new SpannableString("Downline List");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);

        loadDownlines();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the activity, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
