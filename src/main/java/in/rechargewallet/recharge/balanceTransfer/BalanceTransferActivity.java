/*
 * Screen titled Balance Transfer that sends balance from the session user to a picked downline
 * member. It works as the view for a transfer presenter and a balance presenter. On start it
 * requests the balance and the downline list. Picking a suggestion stores the member's userId, the
 * Transfer button hands validation to the presenter, and Yes in the confirm dialog calls transfer.
 * On a result it hides progress, clears the form and the pick, asks for the balance again and
 * shows the message. The sender always comes from the session, and the type is fixed to "T".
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
import in.rechargewallet.recharge.databinding.FundTransferBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.BalanceInfo;
import in.rechargewallet.recharge.model.UserInfo;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;

public class BalanceTransferActivity  extends AppCompatActivity implements BalanceTransferView, BalanceView {

    FundTransferBinding binding;

    ProgressHelper progress;
    DialogHelper dialogHelper;

    BalanceTransferPresenter presenter;
    BalancePresenter balancePresenter;

    /**
     * Holds the picked member's userId. It is "" when nothing has been picked and again after
     * clearFields.
     */
    String selectedMemberId = "";
    /**
     * Null until the first showBalances; the presenter reads it through getOpeningBalance.
     */
    String openingBalance ;
    Context context = this;

    /**
     * Clears the text fields and the picked member, so the next transfer needs a new pick.
     */
    private void clearFields() {
        binding.memberIdEdit.setText("");
        binding.amountEdit.setText("");
        ((EditText) findViewById(R.id.editPin)).setText("");
        selectedMemberId = "";
    }

    @Override
    public void showMessage(String message) {
        // Progress is hidden first so the spinner doesn't stay behind the message.
        hideProgress();
        dialogHelper.showInfoDialog(message);
    }

    @Override
    public void showMemberDetails(ArrayList<UserInfo> members) {
        AutoCompleteDetailAdapter adapter = new AutoCompleteDetailAdapter
                (context, R.layout.adapter_autocomplete_text, members);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.memberIdEdit.setAdapter(adapter);
        // Suggestions appear after one typed character, and each call installs a new adapter.
        binding.memberIdEdit.setThreshold(1);
    }

    @Override
    public void showTransferResult(String message) {
        hideProgress();
        // Clearing also resets selectedMemberId, so another transfer needs a new pick. The new
        // balance request comes back through showBalances and updates openingBalance.
        clearFields();
        balancePresenter.requestBalance();
        dialogHelper.showDialog(message);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balances) {
        for(BalanceInfo info : balances){
            try {
                // openingBalance takes the balance as text, and the last entry wins. Both values are
                // stored before the refresh, so they are kept even if the refresh throws.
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

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        // Text is built from the current getters, e.g. "Member ID : 42\nAmount : 100".
        text_dialog.setText(String.format("Member ID : %s\nAmount : %s",getMemberId(),getAmount()));

        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton  = (Button) dialog.findViewById(R.id.btnNo);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes right after the transfer starts; the outcome comes back
                // through showTransferResult or showMessage.
                presenter.transfer();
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
        // The session user is always the sender, read again on each call.
        return String.valueOf(UserSession.userId);
    }

    @Override
    public String getMemberId() {
        return selectedMemberId;
    }

    @Override
    public String getAmount() {
        // Returned untrimmed, as typed.
        return binding.amountEdit.getText().toString();
    }

    /**
     * binding and the helpers are set before the presenters start, because the callbacks those
     * presenters trigger use these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_transfer);
        progress = new ProgressHelper(context);
        dialogHelper = new DialogHelper(context);
        presenter = new BalanceTransferPresenterImpl(this);
        balancePresenter = new BalancePresenterImpl(this);
        balancePresenter.requestBalance();
        presenter.loadDownline();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Transfer");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Balance Transfer");
        s.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.white)), 0,
                "Balance Transfer".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);


       getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Each loadDownline result goes through showMemberDetails, which builds a fresh
        // autocomplete adapter.
        presenter.loadDownline();
        binding.memberIdEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                UserInfo mMember = (UserInfo) parent.getItemAtPosition(position);


                // Only the userId is kept. No parent id is recorded here, so getParentId returns
                // "".
                selectedMemberId = String.valueOf(mMember.getUserId().toString());

            }
        });

        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.validate();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getType() {
        return  "T";
    }

    @Override
    public String getOpeningBalance() {
        return openingBalance;
    }

    @Override
    public String getParentId() {
        return "";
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
