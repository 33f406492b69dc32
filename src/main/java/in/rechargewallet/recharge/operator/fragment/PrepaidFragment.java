/*
 * A mobile top-up form that acts as the view for OperatorPresenter, BalancePresenterImpl and
 * LastTransactionPresenterImpl. The presenters read inputs through the getters here and push back
 * errors, results, balances and recent transactions. When Yes is confirmed in submitRecharge, the
 * recharge is sent and the entry is saved in Realm under service id "1", with the operator name
 * shortened by getOperatorName. Those records drive the number field's autocomplete, which fills
 * the number and reselects the operator. The balance and transactions are requested when the view
 * is built, and again when the result dialog is closed.
 */
package in.rechargewallet.recharge.operator.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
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
import android.widget.Toast;

import in.rechargewallet.recharge.MainActivity;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.ImageTextAdapter;
import in.rechargewallet.recharge.adapter.LastTransactionAdapter;
import in.rechargewallet.recharge.adapter.SuggestionAdapter;
import in.rechargewallet.recharge.balance.BalancePresenter;
import in.rechargewallet.recharge.balance.BalancePresenterImpl;
import in.rechargewallet.recharge.balance.BalanceView;
import in.rechargewallet.recharge.database.RealmManager;
import in.rechargewallet.recharge.database.TransactionRecord;
import in.rechargewallet.recharge.databinding.PrepaidBinding;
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
import in.rechargewallet.recharge.logging.DebugLogger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class PrepaidFragment extends Fragment implements BalanceView, OperatorView, LastTransactionView {
    /**
     * Realm that loadSuggestions queries. It is assigned in onCreateView before the first query,
     * and onResume runs only after that.
     */
    private Realm realm;
    PrepaidBinding binding;
    View rootView;
    /**
     * Spinner items. selectOperator picks an index in this list, so it must be the list given to
     * the spinner adapter.
     */
    ArrayList<OperatorItem> operators = new ArrayList<>();
    OperatorLists operatorRepository = new OperatorLists();
    DialogHelper messageHelper;
    OperatorPresenter rechargePresenter;
    BalancePresenter controller;
    Double amount;
    LastTransactionAdapter transactionAdapter;
    /**
     * Holds the value last computed by getOperatorName and is overwritten on every call.
     */
    String operatorName = "";
    ProgressHelper progressHelper;
    LastTransactionPresenterImpl lastTransactionLoader;
    /**
     * Used only in the suggestion click handler, which logs the chosen number under the tag
     * "model".
     */
    DebugLogger logger = new DebugLogger();


    @Override
    public String getConsumerNo() {
        // Trimmed here, and read again when the record is saved after confirmation.
        return binding.editNumber.getText().toString().trim();
    }

    @Override
    public void showMessage(String message) {
        showProgress();
        messageHelper.showInfoDialog(message);
    }

    @Override
    public void showTransactions(ArrayList<RechargeTransaction> data) {
        transactionAdapter = new LastTransactionAdapter(getActivity(), data);
        binding.listViewInPrepaid.setAdapter(transactionAdapter);

    }

    @Override
    public String getAmount() {
        return binding.editAmonut.getText().toString().trim();
    }

    @Override
    public String getPin() {
        // Returned untrimmed, unlike the number and amount.
        return binding.editPin.getText().toString();
    }

    /**
     * Clears the form, then shows the result message in a dialog whose only button refreshes
     * balance, recent transactions and suggestions before closing.
     */
    @Override
    public void showRechargeResult(String message) {
        showProgress();
        clearFields();
        logRecharge(getAmount(), getOperatorName());
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancellable, so the refresh in the button handler cannot be bypassed with back or an
        // outside tap.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        ((Button) dialog.findViewById(R.id.btn_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.requestBalance();
                lastTransactionLoader.loadTransactions();
                loadSuggestions();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each entry overwrites the stored and session balance, so the last one wins and an empty list
     * changes nothing. An exception for an entry, for example from the MainActivity cast, is
     * caught and ignored.
     */
    @Override
    public void showBalances(ArrayList<BalanceInfo> balances) {
        for (BalanceInfo balance : balances)
            try {
                amount = balance.getCurrentBalance();
                UserSession.currentBalance = balance.getCurrentBalance();
                ((MainActivity) getActivity()).updateBalanceView();
            } catch (Exception e) {
            }
    }

    @Override
    public void showConsumerNoError() {
        messageHelper.showInfoDialog(String.format(Messages.enterFieldFormat, "mobile number"));
    }


    @Override
    public void showOperators(ArrayList<Object> operators) {
        // Stores the list in the static operatorCache field on OperatorLists, not on this
        // fragment.
        OperatorLists.operatorCache = operators;
        onServiceSelected("Mobile");
    }

    public void onServiceSelected(String service) {
    }


    @Override
    public void showAmountError() {
        messageHelper.showInfoDialog(String.format(Messages.enterFieldFormat, "amount"));

    }


    @Override
    public Integer getCategoryId() {
        // Spinner position of the selected operator, 0 for the first entry.
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public void showCategoryError() {
        messageHelper.showInfoDialog(String.format("Please select operator"));

    }


    @Override
    public String getServiceId() {
        // Fixed service id that tags records saved after confirmation and filters them in
        // loadSuggestions. It keeps these suggestions apart from records saved under other ids.
        return "1";
    }

    /**
     * Confirmation dialog. Yes sends the recharge and saves a record, while No only closes the
     * dialog.
     */
    @Override
    public void submitRecharge() {
        final Dialog dialog = new Dialog(this.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        // Example: number 1234567890 and amount 100 produce "Number: 1234567890" and "Amount: 100"
        // on two lines.
        String message = String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount());
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        Button yes = (Button) dialog.findViewById(R.id.btn_dialog);
        Button no = (Button) dialog.findViewById(R.id.btnNo);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargePresenter.sendRecharge();
                // The values are read from the inputs when Yes is pressed. The record holds the
                // confirmed number, the shortened operator name from getOperatorName, service id
                // "1" and the amount.
                RealmManager.getInstanceFromActivity(getActivity())
                        .saveTransaction(getConsumerNo(), getOperatorName(), getServiceId(), getAmount());
                dialog.dismiss();
                hideProgress();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getOperatorId() {
        // The cast holds because the spinner adapter is built from OperatorItem objects.
        return ((OperatorItem) binding.spOperator.getSelectedItem()).getCode();
    }

    @Override
    public void showProgress() {
        progressHelper.hide();

    }

    /**
     * Collapses spinner variants into one name: "BSNL TOPUP" and "BSNL STV" both give "BSNL", and
     * "DOCOMO SPECIAL" gives "Tata Docomo". Any name not listed is returned unchanged. The result
     * is stored with saved records and is what selectOperator later matches.
     */
    public String getOperatorName() {
        OperatorItem item = ((OperatorItem) binding.spOperator.getSelectedItem());
        if (item.getName().equals("BSNL TOPUP") || item.getName().equals("BSNL STV"))
            operatorName = "BSNL";
        else if (item.getName().equals("DOCOMO") || item.getName().equals("DOCOMO SPECIAL"))
            operatorName = "Tata Docomo";
        else if (item.getName().equals("TELENOR TOPUP") || item.getName().equals("TELENOR STV"))
            operatorName = "Telenor";
        else if (item.getName().equals("MTNL TOPUP") || item.getName().equals("MTNL MUMBAI"))
            operatorName = "MTNL";
        else if (item.getName().equals("VODAFONE")) operatorName = "Vodafone";
        else if (item.getName().equals("AIRTEL")) operatorName = "Airtel";
        else if (item.getName().equals("IDEA")) operatorName = "Idea";
        else operatorName = item.getName();
        return operatorName;
    }

    /**
     * Empties the three inputs and resets the spinner to the first operator.
     */
    public void clearFields() {
        binding.editNumber.setText("");
        binding.editAmonut.setText("");
        binding.editPin.setText("");
        binding.spOperator.setSelection(0);
    }

    public void hideProgress() {
        progressHelper.show();

    }

    /**
     * Grab data and handle it
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, from the contact picker or any other screen, returns before the data
        // is touched.
        if (resultCode == Activity.RESULT_CANCELED) return;
        // Request code 1 is the contact pick started by phnBook.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                // Only the first row of the picked contact's cursor is read.
                if (c.moveToFirst()) {

                    String num = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    num = normalizeNumber(num);
                    int length = num.length();
                    // Keeps the last 10 characters. Example: "+1 (234) 567-8901" becomes
                    // "12345678901", and substring(1) gives "2345678901"; shorter numbers are kept
                    // whole.
                    String mobile = length > 10 ? num.substring(length - 10) : num;
                    binding.editNumber.setText(mobile);
                }
            }
        } else if (resultCode == Activity.RESULT_OK) if (data != null) {
            // Any other request code with RESULT_OK and non-null data fills the amount field from
            // the "amount" string extra, trimmed.
            String amount = data.getStringExtra("amount");
            amount.replace(".", "");
            binding.editAmonut.setText(amount.trim());
        }

    }

    /**
     * Builds the view, creates the presenters, starts the balance and transaction loads, then
     * wires the spinner, buttons, autocomplete, phone book and pull-to-refresh. Because
     * setUserVisibleHint forces the view to be rebuilt, this runs again each time the fragment
     * becomes visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        rootView = binding.getRoot();
        rechargePresenter = new OperatorPresenter(this);
        lastTransactionLoader = new LastTransactionPresenterImpl(this);
        messageHelper = new DialogHelper(this.getContext());
        controller = new BalancePresenterImpl(this);
        // The balance is requested immediately; it comes back through showBalances, which updates
        // the session balance and MainActivity's display.
        controller.requestBalance();
        lastTransactionLoader.loadTransactions();
        RealmManager.getInstanceFromFragment(this).close();
        // Assigned before loadSuggestions below, which queries this Realm.
        realm = RealmManager.getInstance().getRealm();
        progressHelper = new ProgressHelper(getActivity());
        // Last Recharge item data
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.listViewInPrepaid.setLayoutManager(llm);
        binding.listViewInPrepaid.setItemAnimator(new DefaultItemAnimator());
        loadSuggestions();
        // Taken from a static method on OperatorLists; this same list backs the spinner adapter
        // below.
        operators = OperatorLists.getMobileOperators();
        binding.txtPlans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ImageTextAdapter operatorAdapter = new ImageTextAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        binding.spOperator.setAdapter(operatorAdapter);
        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the raw length. Example: "123456789" (9 characters) shows the mobile
                // number error, while exactly 10 characters go on to the presenter's amount check.
                if (binding.editNumber.getText().toString().length() == 10) rechargePresenter.validateAmount();
                else showConsumerNoError();
            }
        });
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as after a successful result, available on demand.
                clearFields();
            }
        });
        //Auto Complete Area
        binding.editNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item read from the clicked AdapterView at the tapped position, then used to fill
                // the number and pick the matching operator.
                SuggestionItem data = (SuggestionItem) parent.getItemAtPosition(position);
                logger.log("model", data.getNumber());
                binding.editNumber.setText(data.getNumber());
                selectOperator(data.getOperator());
                binding.editAmonut.requestFocus();
            }
        });
        /**
         * Phone Book Listener
         */
        binding.phnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Request code 1 routes the result to the contact branch of onActivityResult.
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    // Shows a short toast with the exception message if the picker cannot be
                    // started.
                    Toast.makeText(getActivity(), "Number is not format" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Refresh Result
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swipeRefresh.setRefreshing(true);
                // Keeps the refresh spinner up for 3000 ms, then reloads transactions. The Handler
                // is bound to the main thread, so the runnable runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeRefresh.setRefreshing(false);
                        lastTransactionLoader.loadTransactions();
                    }
                }, 3000);
            }
        });
        return rootView;
    }

    /**
     * Helpers
     */
    private void loadSuggestions() {
        // A new list is made on each call, so each adapter gets its own data instead of sharing a
        // field.
        ArrayList<SuggestionItem> suggestions = new ArrayList<>();
        RealmResults<TransactionRecord> results = realm.where(TransactionRecord.class).equalTo("ServiceId", getServiceId()).findAll();
        // Emptiness is tested through the string form of the results. With no records under this
        // service id, the field keeps whatever adapter it already had.
        if (!results.toString().equals("[]")) {
            suggestions.clear();
            for (TransactionRecord rs : results) { //Adding Data to Suggession model Object
                suggestions.add(new SuggestionItem(rs.getNumber(), rs.getOperator(), rs.getAmount()));
            }
            SuggestionAdapter adapter = new SuggestionAdapter(getActivity(), R.layout.adapter_autocomplete_text, suggestions);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.editNumber.setAdapter(adapter);
            // The drop-down opens after 4 typed characters.
            binding.editNumber.setThreshold(4);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the first operator whose name appears inside the saved string or equals it ignoring
     * case, defaulting to position 0. Example: saved "Idea" and list name "IDEA" fail contains but
     * match case-insensitively.
     */
    private void selectOperator(String operator) {
        int position = 0;
        for (int i = 0; i < operators.size(); i++)
            if (operator.contains(operators.get(i).getName()) || operator.equalsIgnoreCase(operators.get(i).getName())) {
                position = i;
                break;
            }
        binding.spOperator.setSelection(position);
    }


    private void logRecharge(String Amount, String Operator) {
    }

    /**
     * Strips parentheses, hyphens, spaces and plus signs, leaving other characters. If a replace
     * throws, the input is returned unchanged.
     */
    private String normalizeNumber(String num) {
        try {
            String s = num;
            s = s.replace("(", "");
            s = s.replace(")", "");
            s = s.replace("-", "");
            s = s.replace(" ", "");
            s = s.replace("+", "");

            return s;

        } catch (Exception e) {

            return num;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds suggestions on every resume so records saved in the meantime are offered.
        loadSuggestions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and reattaching recreates the view, which reruns onCreateView and repeats
            // the balance, transaction and suggestion loads whenever the fragment becomes visible.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }
}
