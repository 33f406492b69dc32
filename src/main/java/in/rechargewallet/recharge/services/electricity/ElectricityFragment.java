/*
 * Pays an electricity bill in two requests. Fetch needs a 12-character consumer number and calls
 * viewBill; showBill then fills and locks the details, keeps name, billing unit, cycle and due
 * date in fields, and swaps Fetch for Pay. Pay validates the form and asks for confirmation.
 * submitPayment then builds a JSON body from the fields and the kept bill details, encrypts it
 * with AesCipher, and sends it with key data through payBill. The encrypted reply is decrypted and
 * shown, and on success clearForm readies the screen for the next bill.
 */
package in.rechargewallet.recharge.services.electricity;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.adapter.ImageTextAdapter;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.databinding.BillPaymentBinding;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.ApiResponse;
import in.rechargewallet.recharge.operator.OperatorItem;
import in.rechargewallet.recharge.operator.OperatorLists;
import in.rechargewallet.recharge.network.api.MoneyTransferService;
import in.rechargewallet.recharge.progress.ProgressHelper;
import in.rechargewallet.recharge.userContent.Messages;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityFragment extends Fragment {

    BillPaymentBinding binding;
    ArrayList<OperatorItem> operators = new ArrayList<>();
    ProgressHelper loadingDialog;
    DialogHelper messageHelper;
    DebugLogger logger = new DebugLogger();
    /**
     * These bill details are kept from the last showBill and sent with the payment; they start
     * empty, so a payment made before any fetch sends empty values.
     */
    String consumerName = "";
    String billingUnit = "";
    String processingCycle = "";
    String billDueDate = "";
    View rootView;

    private void showBill(ElectricityBill bill) {

        Log.e("electricityView", String.valueOf(bill));

        // Any status other than exactly "fail" (case-sensitive) counts as a found bill. Number and
        // amount are then locked, so the amount paid is the fetched one.
        if (!bill.getStatus().equals("fail")) {
            binding.viewButton.setVisibility(View.GONE);
            binding.payButton.setVisibility(View.VISIBLE);
            binding.layViewDetails.setVisibility(View.VISIBLE);

            binding.nameText.setText(bill.getConsumerName().trim());
            binding.consumerNoField.setText(bill.getConsumerNumber());
            binding.dueDateText.setText(bill.getBillDueDate());
            binding.billingUnitText.setText(bill.getBillingUnit());
            binding.amountField.setVisibility(View.VISIBLE);
            binding.consumerNoField.setFocusable(false);
            consumerName = bill.getConsumerName().trim();
            processingCycle = bill.getProcessingCycle();
            billingUnit = bill.getBillingUnit();
            billDueDate = bill.getBillDueDate();
            binding.consumerNoField.setClickable(false);
            binding.amountField.setFocusable(false);
            binding.amountField.setClickable(false);
            try {
                // The second setText wins. It removes commas and keeps only the part before the
                // first dot, so "1,234.50" becomes "1234". The dot is escaped because split takes
                // a regex. This keeps the amount parseable by Integer.parseInt in submitPayment.
                // Any exception, such as one from a null amount, is ignored and leaves the field
                // as it was.
                binding.amountField.setText(bill.getBillAmount().replace(",", "").trim());
                binding.amountField.setText(bill.getBillAmount().replace(",", "").trim().split("\\.")[0]);
            } catch (Exception e) {
            }
        } else {
            messageHelper.showDialog("Please check consumer Number");
        }

    }

    /**
     * Decrypts the reply, shows it and clears the form for the next bill; if decryption throws,
     * nothing is shown and the form keeps its values.
     */
    private void showPaymentSuccess(String s) {
        AesCipher cipher = new AesCipher();
        try {
            String body = cipher.decrypt(s);
            messageHelper.showDialog(body);
            clearForm();
            binding.operatorSpinner.setSelection(0);
            logger.log("Decrypted body", body);
        } catch (Exception e) {

        }

    }

    /**
     * Decrypts the reply in the same way as on success, but leaves the form filled.
     */
    private void showPaymentFailure(String s) {
        AesCipher cipher = new AesCipher();
        try {
            String body = cipher.decrypt(s);
            messageHelper.showDialog(body);
            logger.log("Decrypted body", body);
        } catch (Exception e) {

        }

    }

    /**
     * Checks in a fixed order and stops at the first problem: operator code "-1", then an empty
     * number, amount and PIN. The emptiness checks do not trim, so a field holding only spaces
     * passes.
     */
    private boolean validateInput() {
        if (getOperatorId().equals("-1")) {
            Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (binding.consumerNoField.getText().toString().equals("")) {
            binding.consumerNoField.setError(":Please Enter No");
            return false;
        }
        if (binding.amountField.getText().toString().equals("")) {
            binding.amountField.setError(":Please Enter Amount");
            return false;
        }
        if (binding.pinField.getText().toString().equals("")) {
            binding.pinField.setError(String.format(Messages.enterFieldFormat, "recharge PIN"));
            return false;
        }

        return true;
    }

    private void hideKeyboard() {
        // Uses the window token of whichever view has focus; does nothing when no view is focused.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void submitPayment() {
        // Key data is built separately from the body and passed with it to sendPayment.
        String keyData = new KeyDataEncryptor().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("ConsumerNo", binding.consumerNoField.getText().toString());
            object.put("ConsumerName", consumerName.trim());
            // Amount must be a whole number: "1234" goes through, but "12.5" throws
            // NumberFormatException. The generic catch prints it and no request is sent.
            object.put("Amount", Integer.parseInt(binding.amountField.getText().toString().trim()));
            object.put("BillingUnit", billingUnit);
            object.put("ProcessingCycle", processingCycle);
            object.put("OperatorId", getOperatorId());
            object.put("ServiceId", getServiceId());
            object.put("RechargePin", binding.pinField.getText().toString());
            // The session's device id goes under the IPAddress key.
            object.put("IPAddress", UserSession.deviceId);
            // Optional1 repeats the billing unit and Optional7 carries the due date; the other
            // optional keys are sent empty.
            object.put("Optional1", billingUnit);
            object.put("Optional2", "");
            object.put("Optional3", "");
            object.put("Optional4", "");
            object.put("Optional5", "");
            object.put("Optional6", "");
            object.put("Optional7", billDueDate);
            String rawBody = object.toString();
            logger.log("Pay Request", rawBody);
            String encryptedBody = aesCipher.encrypt(rawBody);
            logger.log("encryptedPay String", encryptedBody);
            // The request is sent only when encryption returns a non-empty string.
            if (!encryptedBody.equals("")) {
                sendPayment(encryptedBody, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * consumerName, billingUnit, processingCycle and billDueDate are not reset here. They keep
     * their values until the next bill is shown. The number and amount become editable again and
     * Fetch shows, so the next bill can be fetched.
     */
    private void clearForm() {
        binding.consumerNoField.setText("");
        binding.amountField.setText("");
        binding.pinField.setText("");
        binding.consumerNoField.setFocusableInTouchMode(true);
        binding.consumerNoField.setClickable(true);
        binding.amountField.setFocusableInTouchMode(true);
        binding.amountField.setClickable(true);
        binding.viewButton.setVisibility(View.VISIBLE);
        binding.dueDateText.setText("");
        binding.billingUnitText.setText("");
        binding.operatorSpinner.setSelection(0);
    }

    public String getOperatorId() {
        return ((OperatorItem) binding.operatorSpinner.getSelectedItem()).getCode();

    }

    public void fetchBill(String consumerNumber) {
        // Uses the backup Retrofit client, passing the user id as text and the session token. The
        // progress dialog is hidden on every path.
        loadingDialog.show();
        in.rechargewallet.recharge.network.ApiService.backupRetrofit
                .create(MoneyTransferService.class)
                .viewBill(consumerNumber, String.valueOf(UserSession.userId), UserSession.token)
                .enqueue(new Callback<ElectricityBill>() {
                    @Override
                    public void onResponse(Call<ElectricityBill> call, Response<ElectricityBill> response) {
                        loadingDialog.hide();
                        // Code 200 hands the body to showBill; other codes show the wrong-response
                        // message, and a transport failure shows "Connection Timeout".
                        if (response.code() == 200) {
                            showBill(response.body());
                        } else {
                            messageHelper.showDialog(Messages.wrongResponseMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ElectricityBill> call, Throwable t) {
                        loadingDialog.hide();
                        messageHelper.showDialog("Connection Timeout");
                    }
                });

    }

    public void sendPayment(String body, String keyData) {
        //sending payment to backend server
        loadingDialog.show();
        // Uses the main Retrofit client with the encrypted body and key data.
        MoneyTransferService.apiRetrofit
                .create(MoneyTransferService.class)
                .payBill(body, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        loadingDialog.hide();
                        if (response.code() == 200) {
                            // Status is compared ignoring case. SUCCESS or FAILURE with a
                            // non-empty body goes to decryption, while any other case, such as
                            // SUCCESS with an empty body, shows the raw status. A non-200 code
                            // only hides the progress dialog.
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                                logger.log("onResponseBody", response.body().getBody());
                                showPaymentSuccess(response.body().getBody());
                            } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                                showPaymentFailure(response.body().getBody());
                            } else {
                                messageHelper.showDialog(response.body().getStatus());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        loadingDialog.hide();
                        messageHelper.showDialog("Connection Timeout");

                    }
                });
    }

    public String getServiceId() {
        // Fixed service id sent under the ServiceId key of the payment JSON.
        return "14";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_electricty, container, false);
        rootView = binding.getRoot();
        // The details panel stays hidden until showBill reveals it.
        binding.layViewDetails.setVisibility(View.GONE);
        operators = new OperatorLists().getElectricityOperators();
        messageHelper = new DialogHelper(getActivity());
        loadingDialog = new ProgressHelper(getActivity());
        ImageTextAdapter adapter = new ImageTextAdapter(
                getActivity(), R.layout.spinner_layout,
                R.id.txt, operators);
        binding.operatorSpinner.setAdapter(adapter);

        hideKeyboard();

        binding.operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // For operator code "10" the amount field and Pay button are hidden until a bill
                // is fetched; any other operator hides the details panel.
                if (((OperatorItem) binding.operatorSpinner.getSelectedItem()).getCode().equals("10")) {
                    binding.amountField.setVisibility(View.GONE);
                    binding.payButton.setVisibility(View.GONE);
                } else {
                    binding.layViewDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.consumerNoField.getText().toString().equals("")) {
                    binding.consumerNoField.setError("Please enter consumer number");
                    binding.consumerNoField.requestFocus();
                } else if (binding.consumerNoField.getText().toString().length() == 12) {
                    hideKeyboard();
                    fetchBill(binding.consumerNoField.getText().toString().trim());
                } else {
                    binding.consumerNoField.setError("Please enter valid consumer number");
                    binding.consumerNoField.requestFocus();
                }

            }
        });
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput runs first. The confirm dialog cannot be cancelled and shows
                // number and amount; Yes submits and closes, No only closes.
                if (validateInput()) {
                    final Dialog dialog = new Dialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.warning_dialog);
                    TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                    text.setText(String.format("Number: %s\nAmount: %s", binding.consumerNoField.getText().toString(), binding.amountField.getText().toString()));
                    final Button yes = (Button) dialog.findViewById(R.id.btn_dialog);
                    Button no = (Button) dialog.findViewById(R.id.btnNo);
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitPayment();
                            dialog.dismiss();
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
            }
        });
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and reattaching rebuilds the view, so onCreateView runs again: the spinner
        // adapter is set anew and the details panel is hidden.
        if (isVisibleToUser) {
            // reload the fragment when it becomes visible
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }


}
