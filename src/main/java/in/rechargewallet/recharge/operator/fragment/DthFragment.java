/*
 * Drives the DTH recharge screen. It fills an operator spinner and a number field whose
 * suggestions come from past records saved in Realm, and it supplies number, amount and PIN to the
 * operator presenter. Balance and recent transactions come from their own presenters. The fragment
 * implements three view interfaces and hands itself to each presenter, which calls back into it
 * with results and errors. submitRecharge shows a confirm dialog whose Yes calls
 * presenter.sendRecharge, and showRechargeResult reports the outcome; its OK button refreshes
 * balance, transactions and suggestions.
 */
package in.rechargewallet.recharge.operator.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.ImageTextAdapter;
import in.rechargewallet.recharge.adapter.LastTransactionAdapter;
import in.rechargewallet.recharge.adapter.SuggestionAdapter;
import in.rechargewallet.recharge.balance.BalancePresenter;
import in.rechargewallet.recharge.balance.BalancePresenterImpl;
import in.rechargewallet.recharge.balance.BalanceView;
import in.rechargewallet.recharge.databinding.DthBinding;
import in.rechargewallet.recharge.database.RealmManager;
import in.rechargewallet.recharge.database.TransactionRecord;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.BalanceInfo;
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.model.SuggestionItem;
import in.rechargewallet.recharge.operator.OperatorItem;
import in.rechargewallet.recharge.operator.OperatorLists;
import in.rechargewallet.recharge.operator.OperatorPresenter;
import in.rechargewallet.recharge.operator.OperatorView;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionPresenterImpl;
import in.rechargewallet.recharge.report.lasttransaction.LastTransactionView;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DthFragment extends Fragment implements BalanceView, OperatorView, LastTransactionView {

    View rootView;
    OperatorPresenter presenter;
    DialogHelper messageHelper;
    ProgressHelper loadingDialog;
    LastTransactionPresenterImpl lastTransactionPresenter;
    DthBinding binding;
    BalancePresenter balancePresenter;
    /**
     * Operator list built in onCreateView; its order is the spinner's order, so an index found by
     * selectOperator selects the same operator in the spinner.
     */
    ArrayList<OperatorItem> operators = new ArrayList<>();
    OperatorLists operatorRepository = new OperatorLists();
    /**
     * Reused across loads; loadSuggestions clears it first, so repeated loads do not duplicate
     * entries.
     */
    ArrayList<SuggestionItem> suggestions = new ArrayList<>();
    DebugLogger logger = new DebugLogger();
    /**
     * Set from showBalances to the current balance of the last entry received.
     */
    Double balance;
    LastTransactionAdapter transactionAdapter;
    /**
     * Realm instance from RealmManager, set in onCreateView before loadSuggestions first queries
     * it.
     */
    private Realm realm;

    private void logPayment(String amount, String operator) {
    }

    /**
     * Selects the first operator whose name is contained in the given text or equals it ignoring
     * case; with no match the spinner goes to position 0. The containment check is case-sensitive
     * but partial, so a stored "ABC Digital" matches a list entry named "ABC".
     */
    private void selectOperator(String operator) {
        int selected = 0;
        for (int i = 0; i < operators.size(); i++) {
            if (operator.contains(operators.get(i).getName()) || operator.equalsIgnoreCase(operators.get(i).getName())) {
                selected = i;
                break;
            }
        }
        binding.operatorSpinner.setSelection(selected);

    }

    /**
     * Rebuilds the number field's dropdown from every saved TransactionRecord with this screen's
     * service id, keeping number, operator and amount together so that a pick can fill the form.
     */
    private void loadSuggestions() {
        suggestions.clear();
        RealmResults<TransactionRecord> recentRecords = realm.where(TransactionRecord.class)
                .equalTo("ServiceId", getServiceId())
                .findAll();

        // Only a non-empty result, whose string form is other than "[]", builds a new adapter;
        // with no records the adapter is not replaced.
        if (!recentRecords.toString().equals("[]")) {
            for (TransactionRecord record : recentRecords) {
                suggestions.add(new SuggestionItem(record.getNumber(), record.getOperator(), record.getAmount()));
            }

            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(getActivity(),
                    R.layout.adapter_autocomplete_text, suggestions);
            suggestionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.numberField.setAdapter(suggestionAdapter);
            // The dropdown appears only after four characters have been typed.
            binding.numberField.setThreshold(4);
        }
    }


    @Override
    public String getConsumerNo() {
        // Trimmed, so leading or trailing spaces do not reach the presenter or the record saved in
        // submitRecharge.
        return binding.numberField.getText().toString().trim();
    }

    @Override
    public void showMessage(String message) {
        // Hides the progress dialog first, so a message that arrives during a request is not left
        // under the loading spinner.
        hideProgress();
        messageHelper.showInfoDialog(message);
    }

    @Override
    public void showTransactions(ArrayList<RechargeTransaction> transactions) {
        // Each call builds a new adapter from the given list rather than updating the old one.
        transactionAdapter = new LastTransactionAdapter(getActivity(), transactions);
        binding.prepaidList.setAdapter(transactionAdapter);

    }

    @Override
    public String getAmount() {
        return binding.amountField.getText().toString().trim();
    }

    @Override
    public String getPin() {
        // Unlike number and amount, the PIN is not trimmed.
        return binding.pinField.getText().toString();
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK. OK refreshes balance, recent
     * transactions and suggestions before dismissing, and the suggestions reload picks up the
     * record saved in submitRecharge.
     */
    @Override
    public void showRechargeResult(final String message) {
        hideProgress();
        // The form is cleared before the dialog appears, so the fields are already empty while the
        // result is shown.
        resetForm();
        logPayment(getAmount(), getOperatorName());
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);
        textView.setText(message);
        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancePresenter.requestBalance();
                lastTransactionPresenter.loadTransactions();
                loadSuggestions();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showBalances(ArrayList<BalanceInfo> balances) {
        // Each entry overwrites both the local and the session balance, so with several entries
        // the last one wins. An exception in one entry is caught and the loop moves on, for
        // example when the host activity is not a MainActivity and the cast fails.
        for (BalanceInfo info : balances) {
            try {
                balance = info.getCurrentBalance();
                UserSession.currentBalance = info.getCurrentBalance();
                ((MainActivity) getActivity()).updateBalanceView();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showConsumerNoError() {
        messageHelper.showInfoDialog(String.format(Messages.enterFieldFormat, "DTH number"));
    }

    public void refreshOperators(String message) {

    }


    @Override
    public void showOperators(ArrayList<Object> operators) {
        // Stores the list in a static cache shared through OperatorLists.
        OperatorLists.operatorCache = operators;
        refreshOperators("Dth");
    }

    @Override
    public void showAmountError() {
        messageHelper.showInfoDialog(String.format(Messages.enterFieldFormat, "amount"));
    }

    @Override
    public Integer getCategoryId() {
        // Returns the spinner position, not an operator code; the first entry gives 0.
        return binding.operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void showCategoryError() {
        messageHelper.showInfoDialog(String.format("Please select operator"));
    }

    @Override
    public String getServiceId() {
        // Fixed id for this screen, used both to filter saved records in loadSuggestions and when
        // a confirmed recharge is saved.
        return "2";
    }

    @Override
    public void submitRecharge() {
        // Asks for confirmation, showing number and amount. Yes calls sendRecharge, closes the
        // dialog, saves the number, operator name, service id and amount to Realm with the current
        // field values, then shows progress; No only closes the dialog.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount()));
        final Button yes = (Button) dialog.findViewById(R.id.btn_dialog);
        Button no = (Button) dialog.findViewById(R.id.btnNo);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sendRecharge();
                dialog.dismiss();
                RealmManager.getInstanceFromActivity(getActivity()).saveTransaction(getConsumerNo(), getOperatorName(), getServiceId(), getAmount());
                showProgress();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getOperatorId() {
        // Casts the selected spinner item to OperatorItem, which holds because the spinner adapter
        // is built from OperatorItem entries in onCreateView.
        return ((OperatorItem) binding.operatorSpinner.getSelectedItem()).getCode();
    }

    public void hideProgress() {
        loadingDialog.hide();
    }

    public String getOperatorName() {
        return ((OperatorItem) binding.operatorSpinner.getSelectedItem()).getName();
    }

    public void resetForm() {
        // Clears number, amount and PIN and puts the spinner back on its first entry.
        binding.numberField.setText("");
        binding.amountField.setText("");
        binding.pinField.setText("");
        binding.operatorSpinner.setSelection(0);
    }

    public void showProgress() {
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only on RESULT_OK is the "amount" string extra copied into the amount field; any other
        // result code leaves the field as it is.
        if (resultCode != Activity.RESULT_CANCELED && resultCode == Activity.RESULT_OK && !data.equals(null)) {
            String amount = data.getStringExtra("amount");
            binding.amountField.setText(amount);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: realm must be set before loadSuggestions runs, and operators must be
        // filled before the spinner adapter is built from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dth, container, false);
        rootView = binding.getRoot();
        presenter = new OperatorPresenter(this);
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        // Transactions are requested right away; showTransactions fills the list when they arrive.
        lastTransactionPresenter.loadTransactions();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.prepaidList.setLayoutManager(linearLayoutManager);
        binding.prepaidList.setItemAnimator(new DefaultItemAnimator());
        messageHelper = new DialogHelper(getContext());
        loadingDialog = new ProgressHelper(getContext());
        // getInstanceFromFragment runs first with this fragment; the Realm it returns is dropped,
        // and the one kept comes from getInstance().
        RealmManager.getInstanceFromFragment(this).getRealm();
        realm = RealmManager.getInstance().getRealm();
        balancePresenter = new BalancePresenterImpl(this);
        balancePresenter.requestBalance();
        operators = new OperatorLists().getDthOperators();
        loadSuggestions();
        ImageTextAdapter adapter = new ImageTextAdapter(
                getActivity(), R.layout.spinner_layout,
                R.id.txt, operators);
        binding.operatorSpinner.setAdapter(adapter);
        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.validateAmount();
            }
        });
        // A pull keeps the refresh indicator on for 3000 ms, then hides it and reloads
        // transactions; the reload starts only after that delay.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swipeRefresh.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeRefresh.setRefreshing(false);
                        lastTransactionPresenter.loadTransactions();
                    }
                }, 3000);
            }
        });
        // Picking a suggestion fills the number, selects the matching operator through
        // selectOperator and moves focus to the amount field, which the suggestion does not fill.
        binding.numberField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.log("parent", parent.toString());
                SuggestionItem item = (SuggestionItem) parent.getItemAtPosition(position);
                binding.numberField.setText(item.getNumber());
                selectOperator(item.getOperator());
                binding.amountField.requestFocus();
            }
        });
        binding.btnPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads suggestions each time the fragment resumes, so records saved since the last load
        // show up.
        loadSuggestions();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and reattaching rebuilds the view, so onCreateView runs again and balance,
        // transactions and suggestions are requested anew.
        if (isVisibleToUser) {
            // reload the fragment when it becomes visible
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }
}
