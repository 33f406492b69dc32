/*
 * Lists a sender's saved bank beneficiaries and turns row taps into requests for the
 * SenderFragment passed in. Each row shows name, account, IFSC and bank, plus either a verify or a
 * verified icon chosen from the beneficiary's verified flag. Verify and delete first ask for
 * confirmation in a dialog. On yes, the adapter builds a JSON request, encrypts it with AesCipher
 * and hands it, with a KeyDataEncryptor payload, to the listener. Transfer skips the dialog and
 * passes the row's details to listener.openTransferActivity; in every case the adapter's own work
 * ends at the listener call.
 */
package in.rechargewallet.recharge.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.rechargewallet.recharge.R;
import in.rechargewallet.recharge.crypto.AesCipher;
import in.rechargewallet.recharge.crypto.KeyDataEncryptor;
import in.rechargewallet.recharge.fragments.SenderFragment;
import in.rechargewallet.recharge.logging.DebugLogger;
import in.rechargewallet.recharge.model.moneytransfer.BeneficiaryDetails;
import in.rechargewallet.recharge.userContent.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryHolder> {

	/**
	 * Read by position in getItemCount and bindHolder; the list is kept by reference, not copied.
	 */
	private List<BeneficiaryDetails> beneficiaries;
	Context context;
	SenderFragment listener;
	DebugLogger logger = new DebugLogger();
	/**
	 * Static, so every adapter instance shares one dialog. inflateHolder replaces it with a new
	 * one for each holder it creates, bound to that adapter's context.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * The sender's mobile number. It fills the Mobile field of verify and delete requests and is
	 * the last argument to openTransferActivity.
	 */
	String senderNumber;

	public BeneficiaryAdapter(Context context, List<BeneficiaryDetails> beneficiaries,String senderNumber, SenderFragment listener) {
		this.beneficiaries = beneficiaries;
		this.context = context;
		this.senderNumber = senderNumber;
		this.listener = listener;
	}

	/**
	 * BeneficiaryID is sent as a JSON number here, whereas verifyAccount sends it as a string. The
	 * encrypted request goes to listener.deleteBeneficiary.
	 */
	private void deleteBeneficiary(final Integer beneficiaryID,final String mobile){
		// A fresh KeyDataEncryptor payload is built for each request and passed beside the
		// encrypted body.
		KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
		String encryptedData = keyDataEncryptor.buildEncryptedPayload();
		AesCipher cipher = new AesCipher();

		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("BeneficiaryID",beneficiaryID);
			jsonObject.put("Mobile",mobile);

			String beneficiaryRequest = jsonObject.toString();
			logger.log("request", beneficiaryRequest);

			// Only the JSON text is encrypted. If encryption throws, the second handler prints it
			// and the listener is not called.
			String encryptedString = cipher.encrypt(beneficiaryRequest);
			logger.log("encrypted String", encryptedString);

			// An empty cipher result skips the listener call, and this method shows the user no
			// message.
			if (!encryptedString.equals("")) {
				listener.deleteBeneficiary(encryptedString, encryptedData);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds the verification request from a row's bank details plus the sender's mobile, encrypts
	 * it and passes it to listener.verifyAccount. BeneficiaryID goes as a string, so a null id
	 * becomes "null". The IP field is filled from UserSession.deviceId.
	 */
	private void verifyAccount(final String accountNumber, final String bankName, final Integer beneficiaryID, final String beneficiaryName
			, final String ifsc, final String mobile) {
		KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
		String encryptedData = keyDataEncryptor.buildEncryptedPayload();
		AesCipher cipher = new AesCipher();

		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("AccountNo",accountNumber);
			jsonObject.put("BankName",bankName);
			jsonObject.put("BeneficiaryID",String.valueOf(beneficiaryID));
			jsonObject.put("BeneficiaryName",beneficiaryName);
			jsonObject.put("IFSC",ifsc);
			jsonObject.put("Mobile",mobile);
			jsonObject.put("IP", UserSession.deviceId);

			String beneficiaryRequest = jsonObject.toString();
			logger.log("benificary request", beneficiaryRequest);

			String encryptedString = cipher.encrypt(beneficiaryRequest);
			logger.log("encrypted String", encryptedString);

			if (!encryptedString.equals("")) {
				listener.verifyAccount(encryptedString, encryptedData);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return beneficiaries.size();
	}

	@Override
	public BeneficiaryHolder onCreateViewHolder(ViewGroup parent, int i) {
		return inflateHolder(parent, i);
	}

	public BeneficiaryHolder inflateHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.adapter_benif_list, parent, false);
		// The shared progress dialog is rebuilt for each new holder. It is indeterminate and not
		// cancelable, so whatever shows it must also dismiss it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Please wait..");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);

		BeneficiaryHolder holder = new BeneficiaryHolder(view);

		return holder;
	}

	@Override
	public void onBindViewHolder(BeneficiaryHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(BeneficiaryHolder holder, int position) {
		final BeneficiaryDetails beneficiary = beneficiaries.get(position);
		holder.nameText.setText(beneficiary.getBeneficiaryName());
		holder.accountText.setText(beneficiary.getAccountNo());
		holder.ifscText.setText(beneficiary.getIfscCode());
		holder.bankText.setText(beneficiary.getBankName());

		// Only a flag equal to Boolean true shows the verified icon; anything else shows the
		// verify icon. Each branch makes one icon visible and hides the other, so the two never
		// appear together.
		if (beneficiary.getIsVerified().equals(true)) {
			holder.verifyImage.setVisibility(View.GONE);
			holder.verifiedImage.setVisibility(View.VISIBLE);
		} else {
			holder.verifyImage.setVisibility(View.VISIBLE);
			holder.verifiedImage.setVisibility(View.GONE);
		}

		// Listeners are set on every bind, replacing those a recycled holder had for an earlier
		// row. Each tap therefore acts on the beneficiary captured for this position.
		holder.verifyImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Because the dialog is not cancelable, it closes only through its yes or no
				// button.
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.warning_dialog);

				TextView textDialog = (TextView) dialog.findViewById(R.id.text_dialog);
				textDialog.setText("Are you sure to verify this account?");



				Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
				Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The senderNumber from the constructor fills the Mobile field of the
						// request.
						verifyAccount(beneficiary.getAccountNo(), beneficiary.getBankName(), beneficiary.getBeneficiaryId(), beneficiary.getBeneficiaryName(), beneficiary.getIfscCode(), senderNumber);
						// verifyAccount only builds and hands off the request, so the dialog
						// closes without waiting for any result.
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
		holder.verifiedImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(false);
				// Uses R.layout.dialog rather than warning_dialog, and wires only btn_dialog, to
				// dismiss this notice.
				dialog.setContentView(R.layout.dialog);

				TextView textDialog = (TextView) dialog.findViewById(R.id.text_dialog);
				textDialog.setText("Account is already verified");


				Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		holder.transferButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The beneficiary name fills both the first and the fifth argument. The ids are
				// turned into strings with String.valueOf, which gives "null" for a missing id.
				listener.openTransferActivity(beneficiary.getBeneficiaryName(),
						beneficiary.getAccountNo(), beneficiary.getIfscCode(),
						String.valueOf(beneficiary.getBeneficiaryId()),
						beneficiary.getBeneficiaryName(), beneficiary.getBankName(), String.valueOf(beneficiary.getSenderId()), senderNumber);
			}
		});

		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.warning_dialog);

				TextView textDialog = (TextView) dialog.findViewById(R.id.text_dialog);
				textDialog.setText("Are you sure to delete this beneficiary?");



				Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
				Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A delete request carries only the beneficiary id and the sender's
						// mobile.
						deleteBeneficiary(beneficiary.getBeneficiaryId(), senderNumber);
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


	}


	/**
	 * Looks up all eight views once from adapter_benif_list, so binding only sets text, visibility
	 * and listeners.
	 */
	public class BeneficiaryHolder extends RecyclerView.ViewHolder {
		public TextView nameText, accountText, ifscText, bankText;
		Button transferButton, deleteButton;
		ImageView verifyImage, verifiedImage;

		public BeneficiaryHolder(View itemView) {
			super(itemView);
			transferButton = (Button) itemView.findViewById(R.id.btnTransfer);
			deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
			nameText = (TextView) itemView.findViewById(R.id.txtBenifName);
			accountText = (TextView) itemView.findViewById(R.id.txtAccNo);
			ifscText = (TextView) itemView.findViewById(R.id.txtIFSC);
			bankText = (TextView) itemView.findViewById(R.id.txtBankName);
			verifyImage = (ImageView) itemView.findViewById(R.id.imageVerify);
			verifiedImage = (ImageView) itemView.findViewById(R.id.imageVerified);
		}
	}
}
