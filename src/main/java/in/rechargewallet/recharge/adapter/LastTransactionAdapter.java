/*
 * Lists recent recharge transactions and lets the user file a complaint on one whose status starts
 * with S. Binding fills each row's text, colours the status badge, shows or hides the complaint
 * button and the commission block by status prefix, then picks an operator logo by matching the
 * operator name. A complaint goes through a dialog whose description feeds raiseComplaint.
 * raiseComplaint encrypts a JSON request and sends it with RechargeApiClient, registering this
 * adapter as the callback. Replies are shown through alertHelper, which only inflateHolder
 * creates, so a holder must exist before a reply arrives.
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
import in.rechargewallet.recharge.model.RechargeTransaction;
import in.rechargewallet.recharge.network.BalanceReportCallback;
import in.rechargewallet.recharge.network.RechargeApiClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LastTransactionAdapter extends RecyclerView.Adapter<LastTransactionAdapter.TransactionHolder> implements BalanceReportCallback {
	private ArrayList<RechargeTransaction> items;
	Context context;
	/**
	 * Created in inflateHolder, not in the constructor, and replaced for every new holder; the
	 * dialogs and callbacks use whichever was made last.
	 */
	DialogHelper alertHelper;
	/**
	 * Assigned inside each TransactionHolder constructor, so it refers to the scroll line of the
	 * most recently created holder.
	 */
	LinearLayout scrollLayout;
	DebugLogger logger = new DebugLogger();

	public LastTransactionAdapter(Context context , ArrayList<RechargeTransaction> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Builds an automatic complaint for one recharge, encrypts it and posts it through a new
	 * RechargeApiClient. This adapter is set as complaintListener, so the reply reaches onSuccess,
	 * onFailure or onOther. Numeric ids go as strings, so a null id is sent as "null". serviceID
	 * must be non-null for the subject checks below.
	 */
	private void raiseComplaint(final Integer userID, final Integer operatorID, final String consumerNumber, final String rechargeAmount, final Integer rechargeId, final Integer serviceID, final String description){

		logger.log("String.valueOf(serviceID)", String.valueOf(serviceID));
		// Complaint subject depends on the service of the recharge
		String subject = "Other";
		// Example: serviceID 4 gives "Postpaid Complaint", while an id other than 1, 2 or 4, such
		// as 3, keeps "Other".
		if(serviceID.equals(1)) {
			subject = "Prepaid Complaint";
		}
		else if(serviceID.equals(4)) {
			subject = "Postpaid Complaint";
		}
		else if(serviceID.equals(2))
		{
			subject = "DTH Complaint";
		}
		KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
		// This payload is sent alongside the encrypted body as the second argument of
		// insertComplaint.
		final String keyData = keyDataEncryptor.buildEncryptedPayload();
		AesCipher aesCipher = new AesCipher();

		JSONObject object = new JSONObject();
		try {
			object.put("UserID",String.valueOf(userID));
			object.put("OperatorID",String.valueOf(operatorID));
			object.put("Amount",rechargeAmount);
			object.put("RechargeID",String.valueOf(rechargeId));
			object.put("Subject",subject);
			object.put("Description",description);
			object.put("CustomerNumber",consumerNumber);
			// ComplaintType is fixed to "Auto" for every complaint sent from this adapter.
			object.put("ComplaintType","Auto");

			String jsonString = object.toString();

			String encrypt = aesCipher.encrypt(jsonString);

			logger.log("encrypted String",encrypt+ serviceID);
			logger.log("Recharge Request",jsonString);

			RechargeApiClient client = new RechargeApiClient();
			// The listener must be set before insertComplaint for the reply to reach this adapter.
			client.complaintListener = this;
			client.insertComplaint(encrypt, keyData);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		catch (Exception e){
			e.printStackTrace();
		}

	}
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public TransactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	public TransactionHolder inflateHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.adapter_lasttransaction, parent, false);
		alertHelper = new DialogHelper(context);
		TransactionHolder holder = new TransactionHolder(view);

		return holder;
	}

	@Override
	public void onBindViewHolder(TransactionHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(final TransactionHolder holder, int position) {

		final RechargeTransaction transaction = items.get(position);
		holder.dateText.setText(transaction.getDoc());
		holder.statusText.setText(transaction.getStatus());
		holder.mobileText.setText(transaction.getConsumerNumber());
		holder.amountText.setText(String.valueOf(transaction.getAmount()));
		holder.txIdText.setText(transaction.getTransactionId());
		holder.operatorNameText.setText(transaction.getOperatorName());
		// The complaint button is hidden first and shown again below only for an S status. A
		// recycled row therefore starts without a button left over from an earlier transaction.
		holder.complaintButton.setVisibility(View.GONE);

		// openingBalanceText shows the discount amount here. If either value fails to parse, for
		// example a null turned into "null", it is set to "0.00". closingBalanceText is then left
		// as the holder last had it.
		try {
			float closingBalance = Float.parseFloat(String.valueOf(transaction.getClosingBalance()));
			holder.closingBalanceText.setText(String.format("%.02f", closingBalance));

			float discount = Float.parseFloat(String.valueOf(transaction.getDiscountAmount()));
			holder.openingBalanceText.setText(String.format("%.02f", discount));

		} catch (Exception e) {
			holder.openingBalanceText.setText("0.00");
		}

		try {
			// The commission block is made visible first and hidden only for F or R statuses,
			// because a recycled row may have hidden it.
			holder.commissionLayout.setVisibility(View.VISIBLE);
			// Matching is by first letter and is case-sensitive. A status such as "Success" shows
			// the complaint button, "Failed" or "Refund" hides the commission block, and "Pending"
			// or exactly "WAITING" gets the third colour. Any other status keeps the badge's
			// earlier colour, and a null status lands in the empty catch.
			if (transaction.getStatus().startsWith("S")) {
				holder.complaintButton.setVisibility(View.VISIBLE);
				holder.statusBackground.setColor(Color.parseColor("#FF5BB94D"));

			} else if (transaction.getStatus().startsWith("F") || transaction.getStatus().startsWith("R")) {
				holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
				holder.commissionLayout.setVisibility(View.GONE);

			} else if (transaction.getStatus().startsWith("P") || transaction.getStatus().equals("WAITING")) {
				holder.statusBackground.setColor(Color.parseColor("#FFFF8401"));
			}
		} catch (Exception e) {
		}

		holder.complaintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// An isDispute of 0 only shows the "already raised" notice; any other value opens
				// the complaint form.
				if (transaction.getIsDispute().equals(0)){
					alertHelper.showInfoDialog("Complaint already raised");
				}
				else {

					final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
					dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
					dialog.setContentView(R.layout.complaint_dialog);
					dialog.setCancelable(false);
					dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
					dialog.setTitle("Complaint");
					TextView txtSenderNo = (TextView) dialog.findViewById(R.id.txtSenderNo);
					TextView txtDateComplaint = (TextView) dialog.findViewById(R.id.txtDate);
					TextView txtAmountComplaint = (TextView) dialog.findViewById(R.id.txtAmount);
					final EditText editDescription = (EditText) dialog.findViewById(R.id.editDesc);
					txtSenderNo.setText(transaction.getConsumerNumber());
					txtDateComplaint.setText(transaction.getDoc());
					// intValue drops the fraction, so 199.75 becomes 199. That whole number is
					// both shown and sent as Amount.
					final Integer amountValue = transaction.getAmount().intValue();
					txtAmountComplaint.setText(String.valueOf(amountValue));


					Button addBtn = (Button) dialog.findViewById(R.id.btnSubmit);
					Button canelBtn = (Button) dialog.findViewById(R.id.btnCancel);
					addBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {


							// An empty description keeps the dialog open with an error. A
							// description of only spaces passes this check and is sent trimmed to
							// an empty string.
							if (editDescription.getText().toString().equals("")) {
								editDescription.setError("Please enter Description");
								editDescription.requestFocus();
							} else {
								raiseComplaint(transaction.getUserId(),transaction.getOperatorId(),transaction.getConsumerNumber(),String.valueOf(amountValue),transaction.getRechargeId(),transaction.getServiceId(),editDescription.getText().toString().trim());
								dialog.dismiss();
								// Hiding the button stops another complaint from this row until it
								// is bound again; rebinding shows it again for an S status.
								holder.complaintButton.setVisibility(View.GONE);
							}
						}
					});
					canelBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});


					dialog.show();
				}
			}
		});

		// Pick the operator logo by matching the operator name
		if (!transaction.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())) {

			// AIRTELDTH is tested before AIRTEL, and both give the same logo. Example: "Airtel
			// DTH" lowercases to "airtel dth", which lacks "airteldth" but contains "airtel", so
			// it gets the airtel logo from the next branch.
			if (transaction.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.airtel);

			} else if (transaction.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.airtel);

			} else if (transaction.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.bsnl);

			} else if (transaction.getOperatorName().toLowerCase().contains("DOCOMO".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.docomo);

			} else if (transaction.getOperatorName().toLowerCase().contains("RELIANCE".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.reliance);

			} else if (transaction.getOperatorName().toLowerCase().contains("UNINOR".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.uninor);

			} else if (transaction.getOperatorName().toLowerCase().contains("JIO".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.jio);

			} else if (transaction.getOperatorName().toLowerCase().contains("IDEA".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.idea);

			} else if (transaction.getOperatorName().startsWith("MT")) {
				holder.operatorImage.setImageResource(R.mipmap.mtnl);

			} else if (transaction.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.vodafone);

			} else if (transaction.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
				// BIG shares the reliance logo, and TELENOR below shares the uninor logo.
				holder.operatorImage.setImageResource(R.mipmap.reliance);

			} else if (transaction.getOperatorName().toLowerCase().contains("LOOP".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.loop);

			} else if (transaction.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.dishtv);

			} else if (transaction.getOperatorName().toLowerCase().contains("Sun Direct".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.sundirect);

			} else if (transaction.getOperatorName().toLowerCase().contains("Videocon D2H".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.videocondth);
			} else if (transaction.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.tatasky);
			} else if (transaction.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.uninor);

			} else if (transaction.getOperatorName().toLowerCase().contains("Tata Indicom".toLowerCase())) {
				holder.operatorImage.setImageResource(R.mipmap.indicom);

			} else {
				// Any name that matches nothing above gets the generic operater logo.
				holder.operatorImage.setImageResource(R.mipmap.operater);

			}
		} else {
			holder.operatorImage.setImageResource(R.mipmap.aircel);
		}
	}

	/**
	 * The reply is decrypted with a new AesCipher before it is shown. If decryption throws, the
	 * error is printed and no dialog appears.
	 */
	@Override
	public void onSuccess(String result) {
		AesCipher aesCipher = new AesCipher();
		String decryptResult;
		try {
			decryptResult = aesCipher.decrypt(result);
			logger.log("getCompaintResponse", decryptResult);
			alertHelper.showInfoDialog(decryptResult);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOther(String result) {
		// The text is shown as received, without decrypting.
		alertHelper.showInfoDialog(result);
	}

	@Override
	public void onFailure(String error) {
		// Failure text is decrypted and shown the same way as a success reply.
		AesCipher aesCipher = new AesCipher();
		String decryptResult;
		try {
			decryptResult = aesCipher.decrypt(error);
			logger.log("getCompaintResponseFail", decryptResult);
			alertHelper.showInfoDialog(decryptResult);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * complaintButton is a TextView that is tapped like a button. closingBalanceLabel and
	 * closingBalanceText are both looked up by R.id.txtClosingBalance.
	 */
	public class TransactionHolder extends RecyclerView.ViewHolder {
		public TextView txIdText, dateText, statusText, operatorText, amountText, mobileText, commissionText, operatorNameText, closingBalanceText ,
				closingBalanceLabel ,openingBalanceText ,complaintButton;
		ImageView operatorImage;
		GradientDrawable statusBackground;
		LinearLayout commissionLayout;


		public TransactionHolder(View itemView) {
			super(itemView);
			dateText = (TextView) itemView.findViewById(R.id.txtdate);
			statusText = (TextView) itemView.findViewById(R.id.txtStatus);
			operatorText = (TextView) itemView.findViewById(R.id.txtoperator);
			amountText = (TextView) itemView.findViewById(R.id.txtAmount);
			txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
			closingBalanceLabel = (TextView) itemView.findViewById(R.id.txtClosingBalance);
			mobileText = (TextView) itemView.findViewById(R.id.txtMobileNo);
			operatorImage = (ImageView) itemView.findViewById(R.id.imageView);
			commissionText = (TextView) itemView.findViewById(R.id.txtCommi);
			// mutate() gives this row its own copy of the badge background, so setting one row's
			// status colour leaves other rows unchanged. The cast requires the txtStatus
			// background to be a GradientDrawable.
			statusBackground = (GradientDrawable) statusText.getBackground().mutate();
			operatorNameText = (TextView) itemView.findViewById(R.id.txtOperatorName);
			scrollLayout = (LinearLayout)itemView.findViewById(R.id.Layscrollline);
			closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
			openingBalanceText = (TextView)itemView.findViewById(R.id.txtOpeningBalance);
			complaintButton = (TextView)itemView.findViewById(R.id.txtComplaint);
			commissionLayout = (LinearLayout) itemView.findViewById(R.id.CommiLay);

		}
	}
}
