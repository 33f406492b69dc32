/*
 * Shows a screen where the user types a number and sees the matching recharge transactions in a
 * list. The activity implements SearchNoView and hands each search to a SearchNoPresenter. The
 * presenter reads the number back through getMobileNumber and later calls showProgress,
 * showResults, showMessage, showInvalidNumber or hideProgress on this activity. A search starts
 * from the show button or from a swipe-to-refresh, and both paths go through startSearch, which
 * clears the list before asking the presenter.
 */
package in.rechargewallet.recharge.report.searchMobile;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.LastTransactionAdapter;
import in.rechargewallet.recharge.databinding.NumberSearchBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SearchNoActivity extends AppCompatActivity implements SearchNoView {

    /**
     * binding, presenter, loader and messenger are set in onCreate, so the listeners and view
     * callbacks that read them must not run before onCreate.
     */
    NumberSearchBinding binding;
    /**
     * A new adapter is made for each result set in showResults; it is never updated in place.
     */
    LastTransactionAdapter adapter;
    SearchNoPresenter presenter;
    ProgressHelper loader;
    DialogHelper messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_number);

        presenter = new SearchNoPresenter(this);
        loader = new ProgressHelper(this);
        messenger = new DialogHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Search Number");


        // The span runs from 0 to the title's length, so every character is drawn white; this
        // second setTitle replaces the plain title set just above.
        SpannableString s = new SpannableString("Search Number");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Search Number".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(s);


        Drawable d =getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);

        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(llm);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        binding.swipeRefresh.setColorScheme(R.color.orangenew,R.color.colorPrimaryDark,R.color.red);



        // The spinner is shown for a fixed 3000 ms and hidden before the search runs, so it only
        // tracks that wait and not the request; the presenter's progress dialog covers the request
        // itself.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                binding.swipeRefresh.setRefreshing(true);

                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeRefresh.setRefreshing(false);

                        // A screen left meanwhile runs no search.
                        if (!isFinishing()) {
                            startSearch();
                        }

                    }
                }, 3000);

            }
        });


        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry must be longer than 3 characters, so 4 characters is the shortest
                // accepted here and shorter input shows the invalid-number dialog. The swipe path
                // skips this length check and relies only on the presenter's empty check.
                if(binding.editSearchNumber.getText().toString().length() >3 )
                startSearch();
                else
                    showInvalidNumber();

            }
        });

    }


    /**
     * Hides the soft keyboard of the view that holds focus; with no focused view there is no
     * window token to pass, so it returns early.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View v = this.getCurrentFocus();
            if (v == null)
                return;
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        } catch (Exception e) {

        }
    }

    @Override
    public void showMessage(String message) {
        messenger.showInfoDialog(message);
    }

    @Override
    public void showResults(ArrayList<RechargeTransaction> transactionObjects) {
        hideKeyboard();
        // A fresh adapter per result set means a second search fully replaces the rows of the
        // first.
        adapter = new LastTransactionAdapter(this, transactionObjects);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public String getMobileNumber() {
        return binding.editSearchNumber.getText().toString();
    }

    @Override
    public void showInvalidNumber() {
        // The shared format string from Messages is filled with "valid number" as its argument.
        messenger.showInfoDialog(String.format(Messages.enterFieldFormat, "valid number"));

    }

    @Override
    public void showProgress() {
        loader.show();
    }

    @Override
    public void hideProgress() {
        loader.hide();
    }

    /**
     * Clearing the adapter first keeps old rows from showing while the new request is pending or
     * when it returns nothing.
     */
    public void startSearch() {
        binding.listView.setAdapter(null);

    presenter.search();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow set in onCreate arrives as android.R.id.home; it closes this screen, and
        // the call still falls through to the superclass.
        if (id == android.R.id.home) {
            hideKeyboard();
            finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
