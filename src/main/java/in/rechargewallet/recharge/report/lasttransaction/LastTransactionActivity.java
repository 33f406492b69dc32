/*
 * Shows recharge transactions in a RecyclerView and reloads them on a pull-to-refresh. onCreate
 * builds the views and helpers, creates LastTransactionPresenterImpl with this activity as its
 * view, and starts a load. The presenter answers through showTransactions, which hides the
 * progress indicator and swaps in a new adapter for the whole list. A SearchNoPresenter is also
 * built with this activity, which serves it through the SearchNoView methods showResults,
 * getMobileNumber and showInvalidNumber.
 */
package in.rechargewallet.recharge.report.lasttransaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.EditText;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.LastTransactionAdapter;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.report.searchMobile.SearchNoPresenter;
import in.rechargewallet.recharge.report.searchMobile.SearchNoView;
import in.rechargewallet.recharge.userContent.Messages;

import java.util.ArrayList;

public class LastTransactionActivity extends AppCompatActivity implements LastTransactionView,SearchNoView {

    /**
     * Set to the instance itself when it is constructed, so the adapters built in showTransactions
     * and showResults get a valid context without looking one up.
     */
    Context context = this;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    DialogHelper messageHelper;
    ProgressHelper loadingHelper;
    LastTransactionPresenter presenter;
    SearchNoPresenter mobileSearchPresenter;
    EditText mobileInput;
    LastTransactionAdapter transactionAdapter;

    /**
     * Show the alert message
     * @param message message to show
     */
    @Override
    public void showMessage(String message) {
        messageHelper.showInfoDialog(message);
    }

    @Override
    public void showTransactions(ArrayList<RechargeTransaction> transactionList) {
        hideProgress();
        // A new adapter is built on every call, so each response replaces the previous list
        // instead of being merged into it.
        transactionAdapter = new LastTransactionAdapter(context, transactionList);
        recyclerView.setAdapter(transactionAdapter);
    }


    @Override
    public void showResults(ArrayList<RechargeTransaction> searchList) {
        // Search results replace the whole list the same way. Unlike showTransactions, this does
        // not hide the progress indicator.
        transactionAdapter = new LastTransactionAdapter(context,searchList);
        recyclerView.setAdapter(transactionAdapter);
    }

    @Override
    public String getMobileNumber() {
        return mobileInput.getText().toString();
    }

    @Override
    public void showInvalidNumber() {
        // Fills Messages.enterFieldFormat with the field name "Number" and shows the result in the
        // same info dialog as showMessage.
        messageHelper.showInfoDialog(String.format(Messages.enterFieldFormat,"Number"));
    }

    @Override
    public void showProgress() {
        loadingHelper.show();
    }

    @Override
    public void hideProgress() {
        loadingHelper.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_transaction);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.listView);

        messageHelper = new DialogHelper(this);
        loadingHelper = new ProgressHelper(this);

        // Both presenters are built after the views and helpers because their replies call back
        // into recyclerView and loadingHelper.
        presenter = new LastTransactionPresenterImpl(this);
        mobileSearchPresenter = new SearchNoPresenter(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // This starts the load. The list stays empty until showTransactions installs an adapter.
        presenter.loadTransactions();

        // Leaves the list with no adapter at this point, so rows appear only when a later
        // showTransactions call installs one.
        recyclerView.setAdapter(null);

        // The refresh spinner cycles through these three colour resources while it is visible.
        refreshLayout.setColorScheme(R.color.orangenew, R.color.colorPrimaryDark, R.color.red);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stays on for 3000 ms, then is turned off just before the
                // reload starts. The reload does not call showProgress, so only showTransactions
                // touches the progress dialog here.
                refreshLayout.setRefreshing(true);
                // A Handler built with no arguments posts to the looper of the thread that runs
                // onRefresh, which is the UI thread, so the Runnable may touch views.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        presenter.loadTransactions();
                    }
                },3000);
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This plain title is replaced a few lines down by the coloured version.
        getSupportActionBar().setTitle("Last Transaction");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Last Transaction");
        // The span runs from 0 to the full title length, so every character is white.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end from taking the colour.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Last Transaction".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable myDrawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(myDrawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
           finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
