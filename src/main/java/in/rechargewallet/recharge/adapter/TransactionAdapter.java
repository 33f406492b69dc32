/*
 * Lists RechargeRecord transactions in a RecyclerView, showing each record's details, balances, a
 * status badge colored by the first letter of its status, and an operator logo. Successful records
 * get a complaint link that opens a dialog for a description. Submitting that dialog calls
 * submitComplaint, which builds a JSON request, encrypts it with AesCipher and sends it through
 * RechargeApiClient, with this adapter registered as the callback. onSuccess and onFailure decrypt
 * the reply and show it with notifier, while onOther shows its text as-is. notifier is only
 * created in createHolder, so the callbacks need at least one row holder to have been created
 * first.
 */
package in.rechargewallet.recharge.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.model.RechargeRecord;
import in.rechargewallet.recharge.network.BalanceReportCallback;
import in.rechargewallet.recharge.network.RechargeApiClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BalanceReportCallback {

    /**
     * This context builds both the DialogHelper and the complaint Dialog, and showing a dialog
     * needs an Activity context.
     */
    Context context;
    private ArrayList<RechargeRecord> transactions;
    /**
     * Replaced by a new DialogHelper each time a holder is created, and null until the first one
     * is.
     */
    DialogHelper notifier;
    /**
     * Each TransactionHolder constructor overwrites this field, so it refers to the layout of the
     * most recently created row.
     */
    LinearLayout scrollLayout;
    DebugLogger logger = new DebugLogger();

    public TransactionAdapter(Context context, ArrayList<RechargeRecord> transactions) {
        this.context = context;
        this.transactions = transactions;


    }

    /**
     * Picks the complaint subject from serviceId: 1 gives "Prepaid Complaint", 4 gives "Postpaid
     * Complaint", 2 gives "DTH Complaint", and any other value gives "Other" (3, for example).
     * serviceId must not be null, since equals is called on it outside the try block.
     */
    private void submitComplaint(Integer userId, Integer operatorId, String consumerNo, String amount, Integer rechargeId, Integer serviceId, String description) {
        logger.log("String.valueOf(serviceID)", String.valueOf(serviceId));
        String subject;

        if (serviceId.equals(1)) {
            subject = "Prepaid Complaint";
        } else if (serviceId.equals(4)) {
            subject = "Postpaid Complaint";
        } else if (serviceId.equals(2)) {
            subject = "DTH Complaint";
        } else {
            subject = "Other";
        }
        // The auth string is built separately from the body and passed to insertComplaint along
        // with the encrypted request.
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        String auth = encryptor.buildEncryptedPayload();
        AesCipher encryptionEngine = new AesCipher();
        JSONObject request = new JSONObject();


        try {
            // Every value is sent as a string, and String.valueOf turns a null id into the text
            // "null".
            request.put("UserID", String.valueOf(userId));
            request.put("OperatorID", String.valueOf(operatorId));
            request.put("Amount", amount);
            request.put("RechargeID", String.valueOf(rechargeId));
            request.put("Subject", subject);
            request.put("Description", description);
            request.put("CustomerNumber", consumerNo);
            request.put("ComplaintType", "Auto");

            String str = request.toString();

            String encStr = encryptionEngine.encrypt(str);

            logger.log("encrypted String", encStr + serviceId);
            logger.log("Recharge Request", str);
            RechargeApiClient networkClient = new RechargeApiClient();
            // The listener must be set before insertComplaint, because the client reports its
            // result through this reference to onSuccess, onFailure or onOther.
            networkClient.complaintListener = TransactionAdapter.this;
            networkClient.insertComplaint(encStr, auth);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }


    public TransactionHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction, parent, false);
        notifier = new DialogHelper(context);
        return new TransactionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TransactionHolder) holder, position);
    }

    public void bindHolder(final TransactionHolder holder, int position) {
        final RechargeRecord record = transactions.get(position);
        holder.dateText.setText(record.getDoc());
        holder.statusText.setText(record.getStatus());
        holder.mobileNoText.setText(record.getConsumerNumber());
        holder.amountText.setText(String.valueOf(record.getAmount()));
        holder.txIdText.setText(record.getTransactionId());
        holder.operatorNameText.setText(record.getOperatorName());
        // The complaint link starts hidden on every bind and is shown again only for S statuses
        // below, so a reused row does not keep a link from its previous record.
        holder.complaintText.setVisibility(View.GONE);
        try {
            // Two decimals are shown, e.g. 105.5 becomes "105.50". openingBalanceText receives the
            // discount amount, not an opening balance. If the closing balance fails to parse, the
            // opening view gets "0.00" and the closing view keeps its previous text.
            holder.closingBalanceText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(record.getClosingBalance()))));
            holder.openingBalanceText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(record.getDiscountAmount()))));
        } catch (Exception e) {
            holder.openingBalanceText.setText("0.00");
        }

        try {
            // The commission layout is reset to visible before the status checks, so only F and R
            // statuses hide it on a reused row.
            holder.commissionLayout.setVisibility(View.VISIBLE);
            // A status starting with S colors the badge green and shows the complaint link. F or R
            // colors it red, P or exactly "WAITING" colors it orange, and any other status keeps
            // the badge's previous color. A null status throws inside the try, leaving the badge
            // color unchanged and the commission layout visible.
            if (record.getStatus().startsWith("S")) {

                holder.complaintText.setVisibility(View.VISIBLE);
                holder.statusBackground.setColor(Color.parseColor("#FF5BB94D"));
            } else if (record.getStatus().startsWith("F") || record.getStatus().startsWith("R")) {
                holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
                holder.commissionLayout.setVisibility(View.GONE);


            } else if (record.getStatus().startsWith("P") || record.getStatus().equals("WAITING")) {
                holder.statusBackground.setColor(Color.parseColor("#FFFF8401"));
            }
        } catch (Exception e) {
        }

        // The listener is replaced on every bind so that it always acts on this row's current
        // record.
        holder.complaintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An IsDispute value of 0 shows "Complaint already raised" instead of opening the
                // form. A null value throws here.
                if (record.getIsDispute().equals(0)) {
                    notifier.showInfoDialog("Complaint already raised");
                } else {
                    final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
                    // requestWindowFeature has to run before setContentView, or Android throws.
                    // Because the dialog is not cancelable, only Submit or Cancel can close it.
                    dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                    dialog.setContentView(R.layout.complaint_dialog);
                    dialog.setCancelable(false);
                    dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                            R.mipmap.ic_launcher);
                    dialog.setTitle("Complaint");
                    TextView senderNo = (TextView) dialog.findViewById(R.id.txtSenderNo);
                    TextView date = (TextView) dialog.findViewById(R.id.txtDate);
                    TextView amount = (TextView) dialog.findViewById(R.id.txtAmount);
                    final EditText descEdit = (EditText) dialog.findViewById(R.id.editDesc);
                    senderNo.setText(record.getConsumerNumber());
                    date.setText(record.getDoc());
                    // intValue drops the fraction, so an amount of 199.75 is shown and sent as
                    // 199.
                    final Integer amountValue = record.getAmount().intValue();
                    amount.setText(String.valueOf(amountValue));
                    final Button submitButton = (Button) dialog.findViewById(R.id.btnSubmit);
                    Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The emptiness check uses the untrimmed text, while submitComplaint
                            // receives the trimmed text.
                            if (descEdit.getText().toString().equals("")) {
                                descEdit.setError("Please enter Description");
                                descEdit.requestFocus();
                            } else {
                                submitComplaint(record.getUserId(), record.getOperatorId(), record.getConsumerNumber(), String.valueOf(amountValue),
                                        record.getRechargeId(), record.getServiceId(), descEdit.getText().toString().trim());
                                dialog.dismiss();
                                // Hiding the link affects only this row as currently bound; the
                                // next bind decides again from the record's status.
                                holder.complaintText.setVisibility(View.GONE);
                            }
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // The tests run in order, lower-case both sides and match the word anywhere in the name,
        // and the first match wins. A null operator name throws here, because this chain is
        // outside any try. "Tata Docomo", for example, gets the docomo logo before the "tata
        // indicom" test is reached.
        if (record.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.aircel);
        } else if (record.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase()) ||
                record.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.airtel);
        } else if (record.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.bsnl);
        } else if (record.getOperatorName().toLowerCase().contains("DOCOMO".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.docomo);
        } else if (record.getOperatorName().toLowerCase().contains("RELIANCE".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.reliance);
        } else if (record.getOperatorName().toLowerCase().contains("UNINOR".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.uninor);
        } else if (record.getOperatorName().toLowerCase().contains("JIO".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.jio);
        } else if (record.getOperatorName().toLowerCase().contains("IDEA".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.idea);
        } else if (record.getOperatorName().startsWith("MT")) {
            holder.logo.setImageResource(R.mipmap.mtnl);
        } else if (record.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.vodafone);
        } else if (record.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.reliance);
        } else if (record.getOperatorName().toLowerCase().contains("LOOP".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.loop);
        } else if (record.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.dishtv);
        } else if (record.getOperatorName().toLowerCase().contains("Sun Direct".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.sundirect);
        } else if (record.getOperatorName().toLowerCase().contains("Videocon D2H".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.videocondth);
        } else if (record.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.tatasky);
        } else if (record.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.uninor);
        }  else if (record.getOperatorName().toLowerCase().contains("Tata Indicom".toLowerCase())) {
            holder.logo.setImageResource(R.mipmap.indicom);
        }
        else {
            holder.logo.setImageResource(R.mipmap.operater);
        }
    }


    /**
     * Decrypts the reply and shows it in a dialog; a decryption failure is only printed. notifier
     * must already exist, which means a holder has been created.
     */
    @Override
    public void onFailure(String s) {
        AesCipher encryptionEngine = new AesCipher();
        try {
            String res = encryptionEngine.decrypt(s);
            logger.log("getCompaintResponse", res);
            notifier.showInfoDialog(res);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Handled the same way as onFailure: the reply is decrypted, logged and shown, and any
     * exception is only printed.
     */
    @Override
    public void onSuccess(String s) {
        AesCipher encryptionEngine = new AesCipher();
        try {
            String res = encryptionEngine.decrypt(s);
            logger.log("getCompaintResponseFail", res);
            notifier.showInfoDialog(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOther(String s) {
        // The text is shown without decrypting, unlike in onSuccess and onFailure.
        notifier.showInfoDialog(s);
    }

    public class TransactionHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView statusText;
        public TextView operatorText;
        public TextView amountText;
        public TextView txIdText;
        public TextView balanceText;
        public TextView mobileNoText;
        ImageView logo;
        public TextView commissionText;
        GradientDrawable statusBackground;
        public TextView operatorNameText,closingBalanceText,openingBalanceText,complaintText;
        LinearLayout commissionLayout;

        public TransactionHolder(View itemView) {
            super(itemView);

            dateText = (TextView) itemView.findViewById(R.id.txtdate);
            statusText = (TextView) itemView.findViewById(R.id.txtStatus);
            operatorText = (TextView) itemView.findViewById(R.id.txtoperator);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
            // balanceText and closingBalanceText both point to the same txtClosingBalance view, so
            // setting either one changes what the row shows.
            balanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            mobileNoText = (TextView) itemView.findViewById(R.id.txtMobileNo);
            logo = (ImageView) itemView.findViewById(R.id.imageView);
            commissionText = (TextView) itemView.findViewById(R.id.txtCommi);
            // mutate gives this row's badge its own drawable state, so a setColor call during bind
            // recolors only this row and not every view sharing that background.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            operatorNameText = (TextView) itemView.findViewById(R.id.txtOperatorName);
            // This writes the adapter-level scrollLayout field, not a holder field, so each new
            // holder replaces the previous value.
            scrollLayout = (LinearLayout) itemView.findViewById(R.id.Layscrollline);
            closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            openingBalanceText = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            complaintText = (TextView) itemView.findViewById(R.id.txtComplaint);
            commissionLayout =(LinearLayout)itemView.findViewById(R.id.CommiLay);

        }
    }
}
