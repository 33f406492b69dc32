/*
 * Lists money-transfer records in a RecyclerView and starts refunds and receipts from each row.
 * bindViewHolder fills a row, colours its status badge and side strip from the status text, and
 * shows a refund link only for failed transfers. Tapping refund opens a yes/no warning, and "yes"
 * calls showRefundDialog. That method asks MoneyTxReportActivity to start the refund, then shows
 * an OTP dialog whose submit sends the OTP and pending id back through confirmRefund. The receipt
 * link opens ReportReceiptActivity with the row's details in a Bundle.
 */
package in.rechargewallet.recharge.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.rechargewallet.recharge.NetworkUtils;
import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.model.moneytransfer.TransferReceipt;
import in.rechargewallet.recharge.moneyTransfer.report.MoneyTxReportActivity;
import in.rechargewallet.recharge.moneyTransfer.report.ReportReceiptActivity;

import java.util.ArrayList;

public class TransactionReportAdapter extends RecyclerView.Adapter {

    Context context;
    private ArrayList<TransferReceipt> items;
    /**
     * The OTP dialog most recently opened by showRefundDialog; it is replaced on every call.
     */
    Dialog dialog;
    MoneyTxReportActivity activity;
    /**
     * Shared by all rows and reassigned from each row's view before colouring, so it only points
     * at the row being bound at that moment.
     */
    LinearLayout scrollLine;
    /**
     * Money-transfer id of the refund in progress, read by the submit handler; opening another
     * refund dialog overwrites it. Because moneyTxId is an Integer, a null id becomes the text
     * "null".
     */
    String pendingTxId;
    public TransactionReportAdapter(Context context,MoneyTxReportActivity activity, ArrayList<TransferReceipt>items)
    {
        this.activity=activity;
        this.items=items;
        this.context=context;
    }

    private void showRefundDialog(String senderNumber,String date,String accountNo,Double amount,String txId,Integer moneyTxId)
    {
        pendingTxId= String.valueOf(moneyTxId);
        // The refund request goes to the activity before the dialog is built, so it is sent even
        // if the user never submits an OTP.
        activity.requestRefund(senderNumber,txId,moneyTxId);
        dialog=new Dialog(context,R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_refund);
        // Back presses and outside taps don't close it; the submit path dismisses it once an OTP
        // is entered.
        dialog.setCancelable(false);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,R.mipmap.ic_launcher);
        dialog.setTitle("Confirm Refund");

        final TextView senderNo=(TextView)dialog.findViewById(R.id.txtSenderNo);
        final TextView accountNumber=(TextView)dialog.findViewById(R.id.txtAccNo);
        final TextView tvDate=(TextView)dialog.findViewById(R.id.txtDate);
        final TextView tvAmount=(TextView)dialog.findViewById(R.id.txtAmount);
        final EditText otp=(EditText)dialog.findViewById(R.id.editOTP);
        final Button submit=(Button)dialog.findViewById(R.id.btnSubmit);
        final Button resend=(Button)dialog.findViewById(R.id.btnResend);
        senderNo.setText(senderNumber);
        tvDate.setText(date);
        tvAmount.setText(String.valueOf(amount));
        accountNumber.setText(accountNo);

        resend.setVisibility(View.GONE);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no network the tap does nothing and no message is shown.
                if(NetworkUtils.isNetworkAvailable(context))
                {
                    if(otp.getText().toString().equals(""))
                    {
                        otp.setError("Please Enter OTP");
                        otp.requestFocus();
                    }
                    else
                    {
                        // Sends pendingTxId, the id stored when this dialog opened, rather than
                        // the transaction id string passed in as txId.
                        activity.confirmRefund(pendingTxId,otp.getText().toString());
                        dialog.dismiss();
                        submit.setVisibility(View.GONE);

                    }


                }
            }
        });

        // Reveal the resend button once 30 seconds have passed
        try {
            // Runs 30000 ms with 1000 ms ticks. onTick does nothing, so only onFinish has an
            // effect.
            new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    resend.setVisibility(View.VISIBLE);
                }
            }.start();
        }
        catch (Exception e)
        {

        }
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public TransactionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_txreport, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TransactionViewHolder) holder, position);
    }

    public void bindViewHolder(TransactionViewHolder holder, final int position) {
        final TransferReceipt tr = items.get(position);
        try {
            // Points the shared scrollLine field at this row's strip. Without it, the colour below
            // would land on whichever row was bound or created last.
            scrollLine = (LinearLayout) holder.itemView.findViewById(R.id.Layscrollline);
            // The amount goes through text and back to float to print two decimals: 1500.0 becomes
            // "1500.00" and 99.999 becomes "100.00". A value that doesn't parse throws and skips
            // the rest of this block.
            holder.amountText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(tr.getAmount()))));
            holder.commissionText.setText(String.valueOf(tr.getClosingBalance()));
            holder.deductText.setText(String.valueOf(tr.getDeductAmount()));
            holder.dateText.setText(tr.getDate()+","+tr.getTime());
            holder.statusText.setText(tr.getStatus());
            holder.senderNoText.setText(tr.getSenderNumber());
            holder.accountText.setText(String.valueOf(tr.getBeneficiaryAccountNo()));
            holder.ifscText.setText(tr.getBeneficiaryIfscCode());
            holder.txTypeText.setText(tr.getTransferType());
            holder.txIdText.setText(tr.getTransactionId());
            holder.receiptText.setVisibility(View.GONE);
            holder.bankNameText.setText(tr.getBeneficiaryIfscCode());
            // Refund is offered only for the exact statuses "FAILED" and "FAIL"; any other status,
            // such as "REFUNDED", hides it.
            if(tr.getStatus().equals("FAILED")||tr.getStatus().equals("FAIL"))
            holder.refundText.setVisibility(View.VISIBLE);
            else
                holder.refundText.setVisibility(View.GONE);


            // The checks run in this order: a status starting with "S" is green, "F" or "R" red,
            // and "P" or exactly "WAITING" orange. Any other status sets no colour, so a recycled
            // row keeps its earlier colour.
            if (tr.getStatus().startsWith("S")) {

                holder.statusBackground.setColor(Color.parseColor("#FF5BB94D"));
                scrollLine.setBackgroundColor(Color.parseColor("#FF5BB94D"));
            } else if (tr.getStatus().startsWith("F")  || tr.getStatus().startsWith("R")) {
                holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
                scrollLine.setBackgroundColor(Color.parseColor("#FFE63C46"));
            } else if (tr.getStatus().startsWith("P") || tr.getStatus().equals("WAITING")) {
                holder.statusBackground.setColor(Color.parseColor("#FFFF8401"));
                scrollLine.setBackgroundColor(Color.parseColor("#FFFF8401"));
            }
        } catch (Exception e) {
            // A null status or any other failure is only printed, and the listeners below are
            // still attached.
            e.printStackTrace();
        }

        // The handler captures this row's record, so the refund uses the data of the row that was
        // tapped.
        holder.refundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local dialog is the yes/no prompt, separate from the dialog field, which
                // holds the OTP dialog.
                final Dialog dialog=new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                final TextView txtVerify=(TextView)dialog.findViewById(R.id.text_dialog);
                txtVerify.setText("Are you sure to refund this Transaction?");
                final Button btnYes=(Button)dialog.findViewById(R.id.btn_dialog);
                final Button btnNo=(Button)dialog.findViewById(R.id.btnNo);

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    // Date and time are joined with a comma, as in the row text.
                    showRefundDialog(tr.getSenderNumber(),tr.getDate()+","+tr.getTime(),tr.getBeneficiaryAccountNo(),tr.getAmount(),tr.getTransactionId(),tr.getMoneyTransferId());
                        // The warning closes only after showRefundDialog has already shown the OTP
                        // dialog.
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
        });

        holder.receiptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ReportReceiptActivity.class);
                Bundle b = new Bundle();
                // The transfer type is fixed as "IMPS" for every row, and BankName and BenifName
                // are sent blank. SenderName carries the sender's number.
                b.putString("TransType", "IMPS");
                b.putString("TxId", tr.getTransactionId());
                b.putString("AccountNo", tr.getBeneficiaryAccountNo());
                b.putString("Amount", String.valueOf(tr.getAmount()));
                b.putString("BankName", "");
                b.putString("BenifName", "");
                b.putString("PayDate", tr.getDate()+","+tr.getTime());
                b.putString("SenderName", tr.getSenderNumber());
                i.putExtras(b);
                context.startActivity(i);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {


        public TextView dateText, txIdText, statusText, senderNoText, accountText;
        public TextView ifscText, txTypeText, amountText,receiptText,bankNameText,refundText,deductText,commissionText;

        GradientDrawable statusBackground;

        public TransactionViewHolder(View view) {
            super(view);

            dateText = (TextView) view.findViewById(R.id.txtdate);
            txIdText = (TextView) view.findViewById(R.id.txtTxId);
            statusText = (TextView) view.findViewById(R.id.txtStatu);

            senderNoText = (TextView) view.findViewById(R.id.txtSenderNo);
            accountText = (TextView) view.findViewById(R.id.txtAcNo);
            ifscText = (TextView) view.findViewById(R.id.txtIFSC);
            txTypeText = (TextView) view.findViewById(R.id.txtTxType);

            // mutate() gives this row its own copy of the badge drawable, so setColor in
            // bindViewHolder changes only this row's badge and not every view sharing the
            // resource.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            amountText = (TextView) view.findViewById(R.id.txtAmount);

            // Also sets the adapter's shared scrollLine field, which bindViewHolder reassigns
            // anyway.
            scrollLine=(LinearLayout)view.findViewById(R.id.Layscrollline);
            refundText=(TextView)view.findViewById(R.id.txtRefund);
            deductText=(TextView)view.findViewById(R.id.txtDeduct);
            commissionText=(TextView)view.findViewById(R.id.txtCommi);
            receiptText=(TextView)view.findViewById(R.id.txtReceipt);
            bankNameText=(TextView)view.findViewById(R.id.txtBankName);

        }
    }
}
