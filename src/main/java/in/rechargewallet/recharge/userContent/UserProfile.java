/*
 * Displays the signed-in user's profile. onCreate binds the views, creates a BalancePresenterImpl
 * with this activity as its BalanceView and asks it for the balance. It then fills the name,
 * mobile, role and balance from the static UserSession fields. showBalances is the callback
 * through which the presenter can later replace the displayed balance. The toolbar gets a white
 * "Profile" title and a custom up arrow that closes the screen.
 */
package in.rechargewallet.recharge.userContent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.balance.BalancePresenter;
import in.rechargewallet.recharge.balance.BalancePresenterImpl;
import in.rechargewallet.recharge.balance.BalanceView;
import in.rechargewallet.recharge.model.BalanceInfo;

import java.util.ArrayList;

public class UserProfile extends android.support.v7.app.AppCompatActivity implements BalanceView {
    TextView balanceView, nameView, mobileView, roleView;
    Context context = this;
    BalancePresenter presenter;

    @Override
    public void showBalances(ArrayList<BalanceInfo> balances) {
        // Every entry writes to the same TextView, so only the last balance in the list stays
        // visible. Exceptions per entry are swallowed, which leaves the previous text in place.
        for (BalanceInfo balance : balances) {
            try {
                Double currentBalance = balance.getCurrentBalance();
                balanceView.setText(String.valueOf(currentBalance));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_user_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        roleView = findViewById(R.id.txtRole);
        nameView = findViewById(R.id.txtUName);
        mobileView = findViewById(R.id.txtMobile);
        balanceView = findViewById(R.id.txtBal);
        // requestBalance is called before the session values are written below. The balance text
        // at the end of onCreate therefore replaces whatever the view held at that moment.
        presenter = new BalancePresenterImpl(this);
        presenter.requestBalance();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Profile");
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);
            // The title is set a second time as a span so it can be coloured. The span runs from
            // index 0 to 7, covering the whole word.
            SpannableString s = new SpannableString("Profile");
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Profile".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(d);
        }
        mobileView.setText(UserSession.mobileNumber);
        nameView.setText(UserSession.userName);
        roleView.setText(UserSession.userType);
        // UserSession.currentBalance is converted with String.valueOf, so an unset balance shows
        // in its default textual form.
        balanceView.setText(String.valueOf(UserSession.currentBalance));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping the home arrow finishes the activity, and the event is still passed to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
