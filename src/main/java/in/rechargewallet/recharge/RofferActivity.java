/*
 * Lists the offer plans handed over by the screen that starts it. The caller puts a JSON array
 * under the extra rofferPojos; onCreate parses it with Gson into PlanDetail objects and gives them
 * to a RofferAdapter on a RecyclerView. An empty string leaves the list without an adapter, so
 * nothing is shown. The toolbar's up arrow finishes the activity.
 */
package in.rechargewallet.recharge;

import android.content.Context;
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

import in.rechargewallet.recharge.adapter.RofferAdapter;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.PlanDetail;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RofferActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    String rofferJson = "";
    Context context = this;
    DebugLogger logger = new DebugLogger();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("R-Offers");
        SpannableString s = new SpannableString("R-Offers");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "R-Offers".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        recyclerView = (RecyclerView) findViewById(R.id.listView);


        // LinearLayoutManager lays the items out as a vertical list by default.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // getExtras and getString are used directly, so the starting intent must carry the
        // rofferPojos extra.
        rofferJson = getIntent().getExtras().getString("rofferPojos");

        if (!rofferJson.equals("")) {

            // The anonymous TypeToken subclass keeps the full generic type ArrayList<PlanDetail>,
            // which a plain class literal would lose to erasure. Gson needs that type to build
            // PlanDetail items instead of generic maps.
            Type collecionType = new TypeToken<ArrayList<PlanDetail>>() {
            }.getType();
            ArrayList<PlanDetail> offerDetails = new Gson().fromJson(rofferJson, collecionType);

            RofferAdapter adapter = new RofferAdapter(context, offerDetails);

            recyclerView.setAdapter(adapter);


        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }
}
