/*
 * Represents one fund transfer row as Gson parses it, naming both parties by id and name and
 * recording the balances around the transfer. The sender's balances are kept as strings, while the
 * receiver's are separate Double fields. The two sides therefore need different handling before
 * they can be compared or summed.
 */
package in.rechargewallet.recharge.model;

public class FundTransferRecord {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("SenderID")
	private Integer senderId;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ReceiverID")
	private Integer receiverId;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("Amount")
	private Integer amount;

	/**
	 * The closing and opening balances arrive as text, and a JSON number is stored as its decimal
	 * string.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ClosingBalance")
	private String closingBalance;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("OpeningBalance")
	private String openingBalance;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("DOC")
	private String doc;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("Receiver")
	private String receiver;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("Sender")
	private String sender;

	/**
	 * The receiver's balances are numeric, unlike the string balances above, and they stay null
	 * when their keys are missing.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("RecCloseBal")
	private Double recCloseBal;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("RecOpeBal")
	private Double recOpeBal;


	public String getClosingBalance() {
		return closingBalance;
	}

	public String getOpeningBalance() {
		return openingBalance;
	}

	public Double getRecCloseBal() {
		return recCloseBal;
	}

	public Double getRecOpeBal() {
		return recOpeBal;
	}

	public Integer getSenderId() {
		return senderId;
	}

	public Integer getReceiverId() {
		return receiverId;
	}

	public Integer getAmount() {
		return amount;
	}

	public String getDoc() {
		return doc;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getSender(){
		return sender;
	}
}
