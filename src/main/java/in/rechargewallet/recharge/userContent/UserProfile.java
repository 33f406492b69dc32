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

public class UserProfile extends android.support.v7.app.e implements BalanceView {
    TextView balanceView, nameView, mobileView, roleView;
    Context context = this;
    BalancePresenter presenter;

    @Override
    public void showBalances(ArrayList<BalanceInfo> balances) {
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
        a(toolbar);
        roleView = findViewById(R.id.txtRole);
        nameView = findViewById(R.id.txtUName);
        mobileView = findViewById(R.id.txtMobile);
        balanceView = findViewById(R.id.txtBal);
        presenter = new BalancePresenterImpl(this);
        presenter.requestBalance();

        if (f_() != null) {
            f_().b(true);
            f_().a(true);
            f_().a("Profile");
            f_().a(R.mipmap.ic_launcher);
            SpannableString s = new SpannableString("Profile");
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Profile".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            f_().a(s);
            Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
            f_().a(d);
        }
        mobileView.setText(UserSession.mobile);
        nameView.setText(UserSession.name);
        roleView.setText(UserSession.role);
        balanceView.setText(String.valueOf(UserSession.balance));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
