/*
 * Runs the commission-structure screen as the view half of a presenter pair. onCreate sets up the
 * list, toolbar and helpers, builds a CommissionStructurePresenterImpl with this activity as its
 * view, and starts the first load at once. The presenter drives the screen back through
 * showProgress, showCommissions and showError. A swipe-to-refresh waits three seconds, stops its
 * own spinner and then starts the same load again.
 */
package in.rechargewallet.recharge.report.commissionStructure;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.CommissionStructureAdapter;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.progress.ProgressHelper;

import java.util.ArrayList;

public class ComissionStructure extends AppCompatActivity implements CommissionStructureView {
    CommissionStructurePresenter presenter;
    RecyclerView recyclerView;
    in.rechargewallet.recharge.adapter.CommissionStructureAdapter adapter;
    DialogHelper messageHelper;
    ProgressHelper progressHelper;
    SwipeRefreshLayout refreshLayout;

    @Override
    public void showError(String messsage) {
        messageHelper.showInfoDialog(messsage);
    }

    @Override
    public void showCommissions(ArrayList<CommissionItem> commissons) {
        // A new adapter is built for every result, so each load replaces the whole list instead of
        // adding to it.
        adapter = new in.rechargewallet.recharge.adapter.CommissionStructureAdapter(commissons);
        recyclerView.setAdapter(adapter);
        Log.i("Comision",commissons.toString());
    }

    @Override
    public void hideProgress() {

        // The guard keeps a callback that arrives before onCreate has created the helper from
        // throwing.
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    @Override
    public void showProgress() {
        if (progressHelper != null) {
            progressHelper.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comission_structure);
        // The presenter must exist before loadCommissions runs further down, and the helpers below
        // must exist before it calls back into showProgress.
        presenter = new CommissionStructurePresenterImpl(this);

        messageHelper = new DialogHelper(this);

        progressHelper = new ProgressHelper(this);

        // UI Associating
        recyclerView = (RecyclerView) findViewById(R.id.listView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list stays empty until the first result reaches showCommissions.
        recyclerView.setAdapter(null);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Commission Structure");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Commission Structure");
        // The span covers the whole title, from 0 to its length, to draw it in white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        // The first load starts here, before the refresh listener is attached. loadCommissions
        // calls showProgress, which relies on progressHelper created above.
        presenter.loadCommissions();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        // The refresh spinner cycles through these three colours while it is shown.
        refreshLayout.setColorScheme(R.color.orangenew, R.color.colorPrimaryDark, R.color.red);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);

                android.os.Handler handler = new android.os.Handler();
                // After 3000 ms the swipe spinner is turned off and a fresh load starts. During
                // the load, progress is shown through the presenter's showProgress call.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        presenter.loadCommissions();
                    }
                }, 3000);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the event still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
