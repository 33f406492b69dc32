/*
 * Activity for wallet-to-wallet transfers, acting as both the transfer view and the balance view
 * for its two presenters. On create it requests the sender's balance, which arrives through
 * showBalances and is kept as the opening balance; it also hides the amount and button layouts.
 * The user types a contact number and taps View. The lookup result comes back through
 * showMemberDetails, which stores the member id, locks the number field and reveals the amount
 * section. Transfer checks the amount and PIN and shows a confirmation dialog; only that dialog's
 * yes button calls presenter.transfer.
 */
package in.rechargewallet.recharge.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.balance.BalancePresenter;
import in.rechargewallet.recharge.balance.BalancePresenterImpl;
import in.rechargewallet.recharge.balance.BalanceView;
import in.rechargewallet.recharge.databinding.BalanceTransferBinding;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.BalanceInfo;
import in.rechargewallet.recharge.model.UserInfo;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;

public class WalletToWalletTransferActivity extends AppCompatActivity implements BalanceTransferView, BalanceView {
    BalanceTransferBinding binding;
    DialogHelper dialogHelper;
    ProgressHelper progress;
    /**
     * Empty until showMemberDetails stores a looked-up id; getMemberId returns it as the
     * ReceiverID.
     */
    String memberId = "";
    String contactNo = "";
    /**
     * Null until showBalances runs, so getOpeningBalance returns null before the balance reply
     * arrives.
     */
    String senderBalance;
    Context context = this;
    BalanceTransferPresenter presenter;
    BalancePresenter balancePresenter;


    @Override
    public void showMessage(String message) {

        dialogHelper.showInfoDialog(message);
    }

    @Override
    public void showMemberDetails(ArrayList<UserInfo> userInfos) {

        // Every entry is applied in turn, so the last entry whose number differs from the
        // session's decides the member shown. An entry matching the logged-in number only shows
        // the same-user message.
        for (UserInfo info : userInfos) {
            if (!UserSession.mobileNumber.equals(info.getMobileNumber())) {
                binding.editContactNo.setText(info.getMobileNumber());
                memberId = String.valueOf(info.getUserId() );
                binding.editContactNo.setEnabled( false );

                // Shows the name with the id in brackets; for example, name X and id 42 give
                // "X-(42)".
                binding.txtUsername.setText( info.getUserName() + "-(" + info.getUserId() + ")" );

                binding.layAmount.setVisibility( View.VISIBLE );
                binding.layButton.setVisibility( View.VISIBLE );
                binding.layViewButton.setVisibility( View.GONE );
            } else {
                showMessage(Messages.sameUserMessage);
            }


        }

    }

    @Override
    public void showTransferResult(String message) {

        dialogHelper.showDialog(message);
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balanceInfos) {
        // Each entry overwrites the previous one, so the last entry's current balance is kept and
        // displayed.
        for (BalanceInfo info : balanceInfos) {
            try {
                senderBalance = String.valueOf( info.getCurrentBalance() );
                binding.txtBalance.setText( String.valueOf( info.getCurrentBalance() ) );
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void showNoMemberSelected() {

    }

    @Override
    public void showAmountError() {
        binding.editAmount.setError(String.format(Messages.enterFieldFormat, "Amount"));
        binding.editAmount.requestFocus();

    }

    @Override
    public void showConfirmDialog() {

        // The dialog can't be cancelled by back or an outside tap; only its two buttons close it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);

        // For example, member 42 and amount 150 show "MemberId: 42" and "Amount: 150" on two
        // lines.
        text_dialog.setText(String.format("MemberId: %s\nAmount: %s", getMemberId(), getAmount()));
        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transfer starts before the dialog is dismissed. The presenter then re-reads
                // the amount and PIN fields, which the dialog does not change.
                presenter.transfer();
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    @Override
    public String getSenderId() {
        return String.valueOf(UserSession.userId);
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getAmount() {
        return binding.editAmount.getText().toString();
    }

    @Override
    public String getType() {
        // A fixed type code that the presenter sends as the request's Type field.
        return "W";
    }

    @Override
    public String getOpeningBalance() {
        return senderBalance;
    }

    @Override
    public String getParentId() {
        // This screen supplies no parent id, so reverseTransfer would put a null ParentID.
        return null;
    }

    @Override
    public String getMobileNumber() {
        return binding.editContactNo.getText().toString();
    }

    @Override
    public String getPin() {
        // The PIN field is read through findViewById, not through the binding used for the other
        // fields.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // The binding must exist before the balance request below, because showBalances writes
        // into it.
        binding = DataBindingUtil.setContentView( this, R.layout.activity_wallet_to_wallet_transfer );

        dialogHelper = new DialogHelper( this );
        progress = new ProgressHelper( this );


        // The dialog and progress helpers are created before the balance is requested, so the
        // reply can already use them.
        balancePresenter = new BalancePresenterImpl( this );
        balancePresenter.requestBalance();


        presenter = new BalanceTransferPresenterImpl( this );

        Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setDisplayShowHomeEnabled( true );
        getSupportActionBar().setTitle( "Wallet Transfer" );

        // The coloured span replaces the plain title set just above, making the text white across
        // its full length.
        SpannableString s = new SpannableString( "Wallet Transfer" );
        s.setSpan( new ForegroundColorSpan( getResources().getColor( R.color.white ) ), 0, "Wallet Transfer".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        getSupportActionBar().setTitle( s );


        // Amount entry and the transfer button stay hidden until a member lookup succeeds.
        binding.layAmount.setVisibility( View.GONE );
        binding.layButton.setVisibility( View.GONE );


        binding.btnView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A lookup needs at least 10 characters; for example, "12345" gets an error on the
                // field and sends no request.
                if (!binding.editContactNo.getText().toString().equals( "" ) && binding.editContactNo.getText().toString().length() >= 10) {

                    presenter.viewUser();
                } else {
                    binding.editContactNo.setError( String.format( Messages.enterFieldFormat, "Contact No" ) );
                }


            }
        } );

        binding.btnTransfer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeats the amount and PIN checks of the presenter's validate, but not its
                // member check.
                if (getAmount().isEmpty()) {

                    showAmountError();
                    return;
                }
                if (getPin().isEmpty()) {
                    showMessage(String.format(Messages.enterFieldFormat, "PIN"));
                    return;
                }
                showConfirmDialog();


            }
        } );


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The activity finishes and the item is still passed on to the superclass.
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected( item );
    }
}
