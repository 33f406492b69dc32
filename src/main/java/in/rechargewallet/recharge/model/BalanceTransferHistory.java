/*
 * Describes one balance transfer between two users, naming each side by id and name and giving the
 * amount and the balances before and after. Gson fills the fields by reflection, and they are read
 * only through getters, since there are no setters.
 */
package in.rechargewallet.recharge.model;

public class BalanceTransferHistory {

	/**
	 * The amount is an Integer, so a fractional value such as 10.5 fails to parse, whereas
	 * RechargeRecord uses Double for amounts.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("Amount")
	private Integer amount;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("SenderName")
	private String senderName;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("BalanceTransferID")
	private Integer balanceTransferId;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("SenderID")
	private Integer senderId;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ReceiverName")
	private String receiverName;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ReceiverID")
	private Integer receiverId;

	/**
	 * DOC is kept as the raw string from the server, and no date parsing happens here.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("DOC")
	private String doc;

	/**
	 * Both balances are strings, so a JSON number such as 250.5 arrives as the text "250.5" and
	 * callers must parse it themselves.
	 */
	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("ClosingBalance")
	private String closingBalance;

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("OpeningBalance")
	private String openingBalance;

	public Integer getAmount() {
		return amount;
	}

	public String getSenderName() {
		return senderName;
	}

	public Integer getBalanceTransferId() {
		return balanceTransferId;
	}

	public Integer getSenderId() {
		return senderId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public Integer getReceiverId() {
		return receiverId;
	}

	public String getDoc() {
		return doc;
	}

	public String getClosingBalance() {
		return closingBalance;
	}

	public String getOpeningBalance() {
		return openingBalance;
	}

}
