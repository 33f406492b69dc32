/*
 * Lists stock requests and lets the user accept or reject the pending ones. Each bound row takes
 * its text from a StockRequest, colours the status badge by the first letter of the status, and
 * wires accept and reject buttons that open confirmation dialogs. A confirmed action builds a JSON
 * body and encrypts it with AesCipher. It sends the body through a new RechargeApiClient with this
 * adapter as the listener, so the reply arrives in onSuccess, onFailure or onOther. Success and
 * failure both decrypt the reply and show it in a dialog, and pressing OK asks the activity to
 * reset and fetch the list again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.messages.DialogHelper;
import in.rechargewallet.recharge.network.RechargeApiClient;
import in.rechargewallet.recharge.network.TransferCallback;
import in.rechargewallet.recharge.report.stockReport.StockReportActivity;
import in.rechargewallet.recharge.report.stockReport.StockRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StockReportAdapter extends RecyclerView.Adapter implements TransferCallback {


    DebugLogger logger = new DebugLogger();
    private List<StockRequest> items;
    StockReportActivity activity;
    /**
     * Set only in createItemViewHolder, so onOther needs at least one row to have been created
     * before a reply arrives.
     */
    DialogHelper dialogHelper;

    /**
     * Every dialog this adapter opens is built on this context, including the helper's.
     */
    Context context;

    /**
     * The list is kept by reference, not copied. getItemCount and binding read it directly, so the
     * caller's later changes show up after a notify call.
     */
    public StockReportAdapter(Context context, List<StockRequest> item, StockReportActivity activity) {

        items = item;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Each new holder also replaces dialogHelper with a new helper built on the same context.
     */
    public StockReportAdapter.StockReportViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.balance_req_report, parent, false);
        dialogHelper = new DialogHelper(context);
        return new StockReportAdapter.StockReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((StockReportAdapter.StockReportViewHolder) holder, position);
    }

    /**
     * Every bind sets new click listeners, so each button acts on the request at the row's current
     * position.
     */
    public void bindItemViewHolder(final StockReportAdapter.StockReportViewHolder holder, int position) {
        final StockRequest request = items.get(position);
        holder.dateText.setText(request.getDoc());
        // The sender label joins requestFrom and userId with a dash, e.g. "Shop" and 12 give
        // "Shop-12".
        holder.senderNameText.setText(request.getRequestFrom() + "-" + request.getUserId());
        holder.amountText.setText(String.valueOf(request.getAmount()));
        holder.payModeText.setText(request.getPayMode());
        holder.statusText.setText(request.getStatus());
        // The buttons are hidden first because holders are reused. Without this, a row that once
        // showed a pending request would keep its buttons.
        holder.buttonLayout.setVisibility(View.GONE);
        holder.remarkText.setText(request.getRemark());


        // Status colour; only pending requests show the accept/reject buttons
        try {

            // Only the first letter decides, so "Accepted" and "A" get the same colour. A status
            // starting with P is the only case that shows the buttons. A null status throws here
            // and the catch swallows it, so the buttons stay hidden and the badge keeps its
            // earlier colour.
            if (request.getStatus().startsWith("A")) {
                holder.statusBackground.setColor(Color.parseColor("#FF5BB94D"));
            } else if (request.getStatus().startsWith("R")) {
                holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
            } else if (request.getStatus().startsWith("P")) {
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.statusBackground.setColor(Color.parseColor("#FFFF8401"));
            } else {
                holder.statusBackground.setColor(Color.parseColor("#39becf"));
            }
        } catch (Exception e) {

        }
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog can't be closed by back or outside taps; only Submit with a remark,
                // or Cancel, dismisses it.
                final Dialog acceptDialog = new Dialog(context);

                acceptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                acceptDialog.setCancelable(false);
                acceptDialog.setContentView(R.layout.request_dialog);
                TextView text_dialog = (TextView) acceptDialog.findViewById(R.id.txtState);
                EditText remark = (EditText) acceptDialog.findViewById(R.id.editDesc);
                text_dialog.setText("Are you sure to Accept this Request?");

                Button dialogButton = (Button) acceptDialog.findViewById(R.id.btnSubmit);
                Button no = (Button) acceptDialog.findViewById(R.id.btnCancel);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty remark keeps the dialog open and shows an error. The text isn't
                        // trimmed, so a remark of only spaces counts as filled.
                        if (remark.getText().toString().equals("")) {

                            remark.setError("Please enter Remark");
                            remark.requestFocus();
                        } else {
                            // getRequestTo() must hold an integer string, or parseInt throws
                            // before anything is sent. The dialog closes as soon as the call
                            // starts, not when the reply comes back.
                            sendAcceptRequest(request.getUserId(), Integer.parseInt(request.getRequestTo()),
                                    request.getAmount(),
                                    request.getRequestId(), remark.getText().toString());
                            acceptDialog.dismiss();
                        }
                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acceptDialog.dismiss();

                    }
                });
                acceptDialog.show();
            }
        });
        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog rejectDialog = new Dialog(context);

                rejectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rejectDialog.setCancelable(false);
                rejectDialog.setContentView(R.layout.warning_dialog);
                TextView text_dialog = (TextView) rejectDialog.findViewById(R.id.text_dialog);
                text_dialog.setText("Are you sure to Reject this Request?");

                Button dialogButton = (Button) rejectDialog.findViewById(R.id.btn_dialog);
                Button no = (Button) rejectDialog.findViewById(R.id.btnNo);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reject needs no remark; only the request id is passed on.
                        sendRejectRequest(request.getRequestId());
                        rejectDialog.dismiss();
                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rejectDialog.dismiss();

                    }
                });
                rejectDialog.show();
            }
        });


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The decrypted reply is shown as it is. If decryption or the dialog setup throws, the
     * exception is swallowed and nothing is shown. Pressing OK reloads the list through the
     * activity and then closes the dialog.
     */
    @Override
    public void onSuccess(String data) {


        logger.log("getStockReqRes", data);
        AesCipher aesCipher = new AesCipher();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            String value = aesCipher.decrypt(data);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);
            TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
            text_dialog.setText(value);


            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.resetAndFetch();
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception ignore) {
        }
    }

    /**
     * Works like onSuccess: the failure message is decrypted the same way, and OK reloads the list
     * in either case.
     */
    @Override
    public void onFailure(String message) {

        logger.log("getStockReqResFail", message);
        AesCipher aesCipher = new AesCipher();
        try {
            String value = aesCipher.decrypt(message);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);
            TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
            text_dialog.setText(value);


            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.resetAndFetch();
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the message without decrypting it, and relies on dialogHelper already being set.
     */
    @Override
    public void onOther(String message) {
        dialogHelper.showInfoDialog(message);
    }

    /**
     * Sends {"RequestID":"57"} for id 57, with the id as a string. The key data is built on each
     * call and sent with the encrypted body. A JSON or encryption error is printed, and then
     * nothing is sent.
     */
    private void sendRejectRequest(Integer requestId) {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {

            object.put("RequestID", String.valueOf(requestId));
            String jsonString = object.toString();

            String encrypted = aesCipher.encrypt(jsonString);

            logger.log("encrypted String", encrypted);
            logger.log("Recharge Request", jsonString);

            RechargeApiClient rechargeApiClient = new RechargeApiClient();
            rechargeApiClient.requestActionListener = this;
            rechargeApiClient.rejectRequest(encrypted, keyData);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The requester's userId goes in as ReceiverID and the requestTo id goes in as SenderID. The
     * amount is truncated, not rounded, so 250.75 is sent as 250. Type is fixed to "T", the same
     * code BalanceTransferActivity.getType returns. Errors are printed and nothing is sent.
     */
    private void sendAcceptRequest(Integer sender, Integer reciever, Double amount, Integer id, String remark) {

        Integer amountInt = amount.intValue();
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("ReceiverID", sender);
            object.put("SenderID", reciever);
            object.put("Amount", amountInt);
            object.put("Type", "T");
            object.put("RequestID", String.valueOf(id));
            object.put("Remark", remark);
            String jsonString = object.toString();

            String encrypted = aesCipher.encrypt(jsonString);

            logger.log("encrypted String", encrypted);
            logger.log("Recharge Request", jsonString);

            RechargeApiClient rechargeApiClient = new RechargeApiClient();
            rechargeApiClient.requestActionListener = this;
            rechargeApiClient.acceptRequest(encrypted, keyData);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding doesn't repeat findViewById.
     */
    public class StockReportViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView senderNameText;
        public TextView amountText;
        public TextView statusText;
        GradientDrawable statusBackground;
        public TextView payModeText;
        Button acceptButton, rejectButton;
        public TextView remarkText;
        LinearLayout buttonLayout;

        public StockReportViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.txtDate);
            senderNameText = (TextView) itemView.findViewById(R.id.txtSenderName);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            statusText = (TextView) itemView.findViewById(R.id.txtStatus);
            payModeText = (TextView) itemView.findViewById(R.id.txtPayMode);
            remarkText = (TextView) itemView.findViewById(R.id.txtRemark);
            // mutate() gives this row its own background state, so setting its colour doesn't
            // change other rows that share the drawable. The status view's background must be a
            // GradientDrawable, or the cast throws.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            acceptButton = (Button) itemView.findViewById(R.id.btnAccept);
            rejectButton = (Button) itemView.findViewById(R.id.btnReject);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.LayBtn);
        }
    }

}
