/*
 * Screen titled Balance Reverse that works as the view for both a transfer presenter and a balance
 * presenter. On start it asks for the downline list, which comes back in showMemberDetails to fill
 * the member autocomplete, and for the balance, which comes back in showBalances. Picking a
 * suggestion records the member's userId and parentId. The Reverse button hands validation to the
 * presenter, and Yes in the confirm dialog starts reverseTransfer. The presenter reads the form
 * through the getters, and the type is fixed to "RE".
 */
package in.rechargewallet.recharge.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.AutoCompleteDetailAdapter;
import in.rechargewallet.recharge.balance.BalancePresenter;
import in.rechargewallet.recharge.balance.BalancePresenterImpl;
import in.rechargewallet.recharge.balance.BalanceView;
import in.rechargewallet.recharge.databinding.BalanceReverseBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.BalanceInfo;
import in.rechargewallet.recharge.model.UserInfo;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;

public class BalanceReverseActivity extends AppCompatActivity implements BalanceTransferView,BalanceView {

    /**
     * Stays "" until a suggestion is picked. It holds the member's parentId, not its userId.
     */
    String selectedMemberId = "";
    /**
     * Null until showBalances runs, and getOpeningBalance returns it as it is.
     */
    String openingBalance ;
    Context context = this;
    /**
     * Holds the picked member's userId. getSenderId returns it, so on this screen the picked
     * member is passed as the sender.
     */
    String selectedUserId = "";
    BalanceReverseBinding binding;
    ProgressHelper progress;
    DialogHelper dialogHelper;
    BalanceTransferPresenter presenter;
    BalancePresenter balancePresenter;
    @Override
    public void showMessage(String message) {
        dialogHelper.showInfoDialog(message);
    }

    @Override
    public void showMemberDetails(ArrayList<UserInfo> members) {
        AutoCompleteDetailAdapter adapter = new AutoCompleteDetailAdapter
                (context, R.layout.adapter_autocomplete_text, members);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.editMemberId.setAdapter(adapter);
        // Suggestions appear after one typed character. Each call replaces the adapter with a new
        // one.
        binding.editMemberId.setThreshold(1);
    }

    @Override
    public void showTransferResult(String message) {
        // Shows the result and leaves the form and the picked member as they are.
        dialogHelper.showDialog(message);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balances) {
        for(BalanceInfo info : balances){
            try {
                // openingBalance takes the balance as text, e.g. 250.5 gives "250.5", and the last
                // entry wins. Both values are stored before the refresh, so they are kept even if
                // the refresh throws.
                openingBalance =String.valueOf(info.getCurrentBalance());
                UserSession.currentBalance = info.getCurrentBalance();
                ((MainActivity)context).updateBalanceView();
            } catch (Exception ignored){

            }

        }
    }

    @Override
    public void showNoMemberSelected() {
        dialogHelper.showInfoDialog(String.format("Please select member from downline"));
    }

    @Override
    public void showAmountError() {
        dialogHelper.showInfoDialog(String.format(Messages.enterFieldFormat, "amount"));
    }

    /**
     * MemberId in the text is getMemberId(), which is the picked member's parentId. The dialog
     * can't be cancelled by back or outside taps. Yes starts the reversal and closes the dialog at
     * once.
     */
    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(String.format("MemberId: %s\nAmount: %s", getMemberId(), getAmount()));

        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton  = (Button) dialog.findViewById(R.id.btnNo);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reverseTransfer();
                dialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public String getSenderId() {
        return selectedUserId;
    }

    @Override
    public String getMemberId() {
        return selectedMemberId;
    }

    @Override
    public String getAmount() {
        // Trimmed, so " 100 " is passed as "100".
        return binding.editAmount.getText().toString().trim();
    }

    /**
     * binding, progress and dialogHelper are set before the presenters start loading, because the
     * view callbacks they trigger use these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reverse);

        progress = new ProgressHelper(BalanceReverseActivity.this);
        dialogHelper = new DialogHelper(this);
        presenter = new BalanceTransferPresenterImpl(this);
        presenter.loadDownline();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse");
        getSupportActionBar().setIcon(R.drawable.logo);
        // This replaces the plain title with a span that gives all of the title text the white
        // colour resource.
        SpannableString s = new SpannableString("Balance Reverse");
        s.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.white)), 0,
                "Balance Reverse".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        balancePresenter = new BalancePresenterImpl(this);
        balancePresenter.requestBalance();
        // Asks for the soft keyboard to show when the window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.editMemberId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                UserInfo mMember = (UserInfo) parent.getItemAtPosition(position);

                // Both ids come from the same pick, so they stay in step. Typing without picking
                // leaves them at their earlier values, or "".
                selectedUserId = String.valueOf(mMember.getUserId().toString());
                selectedMemberId = String.valueOf(mMember.getParentId());

            }
        });

        binding.btnReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and any dialog that follows are left to the presenter.
                presenter.validate();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes the screen, and the item is still passed on to super.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getType() {
        return  "RE";
    }

    @Override
    public String getOpeningBalance() {
        return openingBalance;
    }

    @Override
    public String getParentId() {
        // Same value as getMemberId: the picked member's parentId.
        return selectedMemberId;
    }

    @Override
    public String getMobileNumber() {
        // This screen has no mobile number field.
        return null;
    }

    @Override
    public String getPin() {
        // Looked up by id on each call, not through the binding.
        return ((EditText) findViewById(R.id.editPin)).getText().toString();
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }
}
