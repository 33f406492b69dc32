// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import in.rechargewallet.server.Store.Bank;
import in.rechargewallet.server.Store.BankAccount;
import in.rechargewallet.server.Store.Beneficiary;
import in.rechargewallet.server.Store.MoneyTransfer;
import in.rechargewallet.server.Store.Sender;
import in.rechargewallet.server.Store.User;

/**
 * Stand-in for the app's back-end server (which cannot be had): money transfer to bank accounts.
 * Senders (by mobile) and their beneficiaries; a new sender / beneficiary becomes active when the
 * registration OTP is verified, a delete needs its own OTP, a refund its own OTP (each OTP is
 * issued per action, checked once, written to the log and never sent). IMPS/NEFT transfers take
 * amount + charge (1%, at least Rs. 10) from the caller's balance; the bank side is the store's
 * account list: a closed account makes the transfer FAILED, and a FAILED transfer can be refunded.
 */
final class MoneyTransferEndpoints {
    static final String REGISTRATION = "REGISTRATION";
    static final String DELETE = "DELETEBENEFICIARY";
    static final String REFUND = "REFUND";
    static final double MAX_TRANSFER = 25000;
    private static final DateTimeFormatter RRN_DATE = DateTimeFormatter.ofPattern("yyMMdd", Locale.US);

    private MoneyTransferEndpoints() {
    }

    static void register(Router r) {
        String m = "MoneyTransfer.asmx/";
        r.signedIn(m + "GetBanks", MoneyTransferEndpoints::banks);
        r.signedIn(m + "CheckDefaultIFSC", MoneyTransferEndpoints::checkDefaultIfsc);
        r.signedIn(m + "GetUserDetails", MoneyTransferEndpoints::senderDetails);
        r.signedIn(m + "SendertBeneficiaryRegistration", c -> registerBeneficiary(c, "Name"));
        r.signedIn(m + "BeneficiaryRegistration", c -> registerBeneficiary(c, "SenderName"));
        r.signedIn(m + "VerifyOTP", MoneyTransferEndpoints::verifyOtp);
        r.signedIn(m + "DeleteBeneficiary", MoneyTransferEndpoints::deleteBeneficiary);
        r.signedIn(m + "InitialVerifyBeneficiary", MoneyTransferEndpoints::lookUpAccount);
        r.signedIn(m + "VerifyAccount", MoneyTransferEndpoints::verifyAccount);
        r.signedIn(m + "UpdateVerifyFlag", MoneyTransferEndpoints::updateVerifyFlag);
        r.signedIn(m + "Transfer", MoneyTransferEndpoints::transferCall);
        r.signedIn(m + "TransactionDetails", MoneyTransferEndpoints::transactions);
        r.signedIn(m + "SendOTPRefund", MoneyTransferEndpoints::sendRefundOtp);
        r.signedIn(m + "VerifyOTPRefund", MoneyTransferEndpoints::verifyRefundOtp);
    }

    /** Keydata only -> [BankDetails {BankName, IFSCCode}]. */
    static Reply banks(ApiCall call) {
        List<Object> rows = new ArrayList<>();
        for (Bank b : call.store.banks) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("BankName", b.name);
            row.put("IFSCCode", b.ifsc);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /** {IFSCCode} -> text "Found" when it is a bank's default IFSC, else "Not Found". */
    static Reply checkDefaultIfsc(ApiCall call) {
        String ifsc = call.text("IFSCCode");
        for (Bank b : call.store.banks) {
            if (b.ifsc.equalsIgnoreCase(ifsc)) {
                return Reply.ok("Found");
            }
        }
        return Reply.ok("Not Found");
    }

    /**
     * {MobileNo (10 digits)} -> "No Sender Found", or [BeneficiaryDetails] of the sender's active
     * beneficiaries, or one row with BeneficiaryID 0 when the sender has none.
     */
    static Reply senderDetails(ApiCall call) {
        String mobile = call.required("MobileNo", "sender mobile number");
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Sender mobile number must be 10 digits");
        }
        Sender sender = call.store.senderByMobile(mobile);
        if (sender == null || !sender.active) {
            return Reply.ok("No Sender Found");
        }
        List<Object> rows = new ArrayList<>();
        for (Beneficiary b : call.store.beneficiariesOf(sender)) {
            if (b.active) {
                rows.add(beneficiaryRow(sender, b));
            }
        }
        if (rows.isEmpty()) {
            Beneficiary none = new Beneficiary();
            none.name = "";
            none.accountNo = "";
            none.ifsc = "";
            none.bankName = "";
            rows.add(beneficiaryRow(sender, none));
        }
        return Reply.json(rows);
    }

    private static Map<String, Object> beneficiaryRow(Sender s, Beneficiary b) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("BeneficiaryName", b.name);
        row.put("IsVerified", b.verified);
        row.put("AccountNo", b.accountNo);
        row.put("IFSCCode", b.ifsc);
        row.put("BankName", b.bankName);
        row.put("BeneficiaryID", b.id);
        row.put("SenderID", s.id);
        return row;
    }

    /**
     * {Name|SenderName, MobileNo, BeneficiaryName, BeneficiaryType, AccountNo, AccountType, IFSC,
     * BankName} -> TransferDetails {SenderID, BeneficiaryID, Message:"SUCCESS"}; the sender (new
     * ones are made here) and the beneficiary wait for the REGISTRATION OTP.
     */
    static Reply registerBeneficiary(ApiCall call, String senderNameKey) {
        String mobile = call.required("MobileNo", "sender mobile number");
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Sender mobile number must be 10 digits");
        }
        String beneficiaryName = call.required("BeneficiaryName", "beneficiary name");
        String accountNo = call.required("AccountNo", "account number");
        if (!accountNo.matches("\\d{6,20}")) {
            return Reply.fail("Please enter a valid account number");
        }
        String ifsc = call.required("IFSC", "IFSC code").toUpperCase(Locale.ROOT);
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return Reply.fail("Please enter a valid IFSC code");
        }
        String bankName = call.text("BankName");
        if (bankName.isEmpty()) {
            Bank bank = call.store.bankForIfsc(ifsc);
            bankName = bank == null ? "" : bank.name;
        }
        Sender sender = call.store.senderByMobile(mobile);
        String senderName = call.text(senderNameKey);
        if (sender == null) {
            if (senderName.isEmpty()) {
                return Reply.fail("Please enter sender name");
            }
            sender = new Sender();
            sender.id = call.store.nextId("sender");
            sender.name = senderName;
            sender.mobile = mobile;
            sender.active = false;
            sender.beneficiaries = null;
            call.store.senders.put(sender.id, sender);
        } else if (!sender.active && !senderName.isEmpty()) {
            sender.name = senderName;
        }
        for (Beneficiary b : call.store.beneficiariesOf(sender)) {
            if (b.accountNo.equals(accountNo)) {
                if (b.active) {
                    return Reply.fail("Beneficiary with account " + accountNo + " is already registered");
                }
                b.deleted = true; // an unverified earlier try is replaced
            }
        }
        Beneficiary b = new Beneficiary();
        b.id = call.store.nextId("beneficiary");
        b.senderId = sender.id;
        b.name = beneficiaryName;
        b.accountNo = accountNo;
        b.ifsc = ifsc;
        b.bankName = bankName;
        b.active = false;
        call.store.beneficiaries.put(b.id, b);
        call.store.issueOtp(REGISTRATION, sender.id + ":" + b.id, sender.mobile,
                "registering beneficiary " + b.name + " (A/c " + b.accountNo + ")");
        return Reply.json(transferDetails(sender.id, b.id));
    }

    private static Map<String, Object> transferDetails(int senderId, int beneficiaryId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("SenderID", senderId);
        row.put("BeneficiaryID", beneficiaryId);
        row.put("Message", "SUCCESS");
        return row;
    }

    /**
     * {MobileNo, Otp, Actiontype: REGISTRATION|DELETEBENEFICIARY, SenderID, BeneficiaryID} ->
     * MessageResponse {Message:"Verified"}; a wrong OTP is a FAILURE "Invalid OTP".
     */
    static Reply verifyOtp(ApiCall call) {
        String action = call.text("Actiontype").toUpperCase(Locale.ROOT);
        int senderId = call.integer("SenderID", 0);
        int beneficiaryId = call.integer("BeneficiaryID", 0);
        String otp = call.required("Otp", "OTP");
        if (!action.equals(REGISTRATION) && !action.equals(DELETE)) {
            return Reply.fail("Invalid action type");
        }
        Beneficiary b = call.store.beneficiaries.get(beneficiaryId);
        Sender sender = call.store.senders.get(senderId);
        if (b == null || sender == null || b.senderId != sender.id || b.deleted) {
            return Reply.fail("No beneficiary found with ID " + beneficiaryId);
        }
        if (!call.store.useOtp(action, sender.id + ":" + b.id, otp)) {
            return Reply.fail("Invalid OTP");
        }
        if (action.equals(REGISTRATION)) {
            b.active = true;
            sender.active = true;
        } else {
            b.deleted = true;
            b.active = false;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Message", "Verified");
        return Reply.json(row);
    }

    /** {BeneficiaryID, Mobile} -> TransferDetails {Message:"SUCCESS", SenderID, BeneficiaryID}; OTP to the sender. */
    static Reply deleteBeneficiary(ApiCall call) {
        int id = call.integer("BeneficiaryID", 0);
        Beneficiary b = call.store.beneficiaries.get(id);
        if (b == null || b.deleted || !b.active) {
            return Reply.fail("No beneficiary found with ID " + id);
        }
        Sender sender = call.store.senders.get(b.senderId);
        String mobile = call.text("Mobile");
        if (!mobile.isEmpty() && !mobile.equals(sender.mobile)) {
            return Reply.fail("Beneficiary " + id + " does not belong to sender " + mobile);
        }
        call.store.issueOtp(DELETE, sender.id + ":" + b.id, sender.mobile,
                "deleting beneficiary " + b.name + " (A/c " + b.accountNo + ")");
        return Reply.json(transferDetails(sender.id, b.id));
    }

    /** {AccountNo, IFSCCode, Mobile, BankName, IPAddress} -> BeneficiaryStatus {Status:"SUCCESS", BeneficiaryName}. */
    static Reply lookUpAccount(ApiCall call) {
        String accountNo = call.required("AccountNo", "account number");
        BankAccount a = call.store.bankAccount(accountNo);
        if (a == null) {
            return Reply.fail("Account " + accountNo + " not found at the bank");
        }
        if (a.closed) {
            return Reply.fail("Account " + accountNo + " is closed");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Status", "SUCCESS");
        row.put("BeneficiaryName", a.holderName);
        return Reply.json(row);
    }

    /**
     * {AccountNo, BankName, BeneficiaryID, BeneficiaryName, IFSC, Mobile, IP} ->
     * BeneficiarySummary {BeneficiaryName (the bank's), Status: SUCCESS|FAILED, BeneficiaryID}.
     */
    static Reply verifyAccount(ApiCall call) {
        int id = call.integer("BeneficiaryID", 0);
        Beneficiary b = call.store.beneficiaries.get(id);
        if (b == null || b.deleted || !b.active) {
            return Reply.fail("No beneficiary found with ID " + id);
        }
        BankAccount a = call.store.bankAccount(b.accountNo);
        boolean ok = a != null && !a.closed;
        if (ok) {
            b.bankChecked = true;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("BeneficiaryName", a == null ? null : a.holderName);
        row.put("Status", ok ? "SUCCESS" : "FAILED");
        row.put("BeneficiaryID", b.id);
        return Reply.json(row);
    }

    /** {BeneficiaryID, BeneficiaryName}: marks a bank-checked beneficiary as verified. */
    static Reply updateVerifyFlag(ApiCall call) {
        int id = call.integer("BeneficiaryID", 0);
        Beneficiary b = call.store.beneficiaries.get(id);
        if (b == null || b.deleted || !b.active) {
            return Reply.fail("No beneficiary found with ID " + id);
        }
        if (!b.bankChecked) {
            return Reply.fail("Please verify the account with the bank first");
        }
        b.verified = true;
        return Reply.ok("Beneficiary " + b.name + " verified successfully");
    }

    /**
     * {BeneficiaryID, BeneficiaryName, Mobile, AccountNo, BankName, IFSCCode, Amount, TransferType,
     * AccountType, IPAddress} -> SUCCESS text, or FAILURE text when the bank refused (amount kept
     * until refunded).
     */
    static Reply transferCall(ApiCall call) {
        int beneficiaryId = call.integer("BeneficiaryID", 0);
        double amount = call.amount("Amount");
        MoneyTransfer t = transfer(call.store, call.caller, call.text("Mobile"), beneficiaryId, amount,
                call.text("TransferType"), call.text("IFSCCode"), call.store.now());
        String text = "\nTransaction ID: " + t.txnId + "\nBeneficiary: " + t.beneficiaryName + " (A/c " + t.accountNo
                + ")\nAmount: " + Store.money(t.amount) + "\nCharge: " + Store.money(t.charge)
                + "\nYour balance: " + Store.money(call.caller.balance);
        if (t.status.equals("SUCCESS")) {
            return Reply.ok("Money Transfer Successful" + text);
        }
        return Reply.fail("Money Transfer Failed: the bank refused the credit. Refund it from the money transfer report."
                + text);
    }

    static MoneyTransfer transfer(Store s, User u, String senderMobile, int beneficiaryId, double amount,
                                  String transferType, String ifsc, LocalDateTime when) {
        String type = transferType == null ? "" : transferType.trim().toUpperCase(Locale.ROOT);
        if (!type.equals("IMPS") && !type.equals("NEFT")) {
            throw new Refusal("Please select transfer type IMPS or NEFT");
        }
        Beneficiary b = s.beneficiaries.get(beneficiaryId);
        if (b == null || b.deleted || !b.active) {
            throw new Refusal("No beneficiary found with ID " + beneficiaryId);
        }
        Sender sender = s.senders.get(b.senderId);
        if (senderMobile != null && !senderMobile.isEmpty() && !senderMobile.equals(sender.mobile)) {
            throw new Refusal("Beneficiary " + beneficiaryId + " does not belong to sender " + senderMobile);
        }
        if (amount > MAX_TRANSFER) {
            throw new Refusal("Maximum amount per transfer is Rs. " + Store.money(MAX_TRANSFER));
        }
        double charge = charge(amount);
        if (u.balance < amount + charge) {
            throw new Refusal("Insufficient balance. Rs. " + Store.money(amount + charge)
                    + " needed (charge Rs. " + Store.money(charge) + "), your balance is Rs. " + Store.money(u.balance));
        }
        String useIfsc = ifsc != null && ifsc.toUpperCase(Locale.ROOT).matches("[A-Z]{4}0[A-Z0-9]{6}")
                ? ifsc.toUpperCase(Locale.ROOT) : b.ifsc;
        MoneyTransfer t = new MoneyTransfer();
        t.id = s.nextId("moneyTransfer");
        t.userId = u.id;
        t.senderId = sender.id;
        t.senderMobile = sender.mobile;
        t.beneficiaryId = b.id;
        t.beneficiaryName = b.name;
        t.accountNo = b.accountNo;
        t.ifsc = useIfsc;
        t.transferType = type;
        t.amount = amount;
        t.charge = charge;
        t.when = when;
        t.txnId = "8" + when.format(RRN_DATE) + String.format(Locale.US, "%05d", t.id);
        BankAccount a = s.bankAccount(b.accountNo);
        t.status = a != null && a.closed ? "FAILED" : "SUCCESS";
        s.post(u, false, amount + charge, 0, sender.mobile, type + " money transfer to " + b.name + " A/c "
                + b.accountNo + " (" + t.txnId + ", charge " + Store.money(charge) + ")", when);
        t.closing = u.balance;
        s.moneyTransfers.add(t);
        return t;
    }

    static double charge(double amount) {
        return Math.max(10.0, Store.round2(amount * 0.01));
    }

    /** {FromDate, ToDate} -> the caller's transfers in the range, newest first: [TransferReceipt]. */
    static Reply transactions(ApiCall call) {
        LocalDate from = Store.parseDate(call.text("FromDate"));
        LocalDate to = Store.parseDate(call.text("ToDate"));
        Store.checkRange(from, to);
        List<MoneyTransfer> mine = new ArrayList<>();
        for (MoneyTransfer t : call.store.moneyTransfers) {
            if (t.userId == call.caller.id && Store.within(t.when, from, to)) {
                mine.add(t);
            }
        }
        mine.sort(Comparator.comparing((MoneyTransfer t) -> t.when).thenComparingInt(t -> t.id).reversed());
        List<Object> rows = new ArrayList<>();
        for (MoneyTransfer t : mine) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("MoneyTransferID", t.id);
            row.put("SenderNumber", t.senderMobile);
            row.put("BeneficiaryAccountNo", t.accountNo);
            row.put("BeneficiaryIFSCCode", t.ifsc);
            row.put("ClosingBal", t.closing);
            row.put("Amount", t.amount);
            row.put("DeductAmount", Store.round2(t.amount + t.charge));
            row.put("TransferType", t.transferType);
            row.put("TransactionID", t.txnId);
            row.put("Date", t.when.format(Store.DATE));
            row.put("Time", t.when.format(Store.TIME));
            row.put("Status", t.status);
            rows.add(row);
        }
        return rows.isEmpty() ? Reply.fail(ReportEndpoints.NO_RECORD) : Reply.json(rows);
    }

    /** {SenderNumber, TransactionID, MoneyTransferID} -> OTP to the sender for refunding a FAILED transfer. */
    static Reply sendRefundOtp(ApiCall call) {
        MoneyTransfer t = refundable(call, call.integer("MoneyTransferID", 0));
        call.store.issueOtp(REFUND, String.valueOf(t.id), t.senderMobile,
                "refund of transfer " + t.txnId + " (Rs. " + Store.money(t.amount) + ")");
        return Reply.ok("OTP sent to sender mobile number " + t.senderMobile);
    }

    /** {OTP, MoneyTransferID, IP} -> amount + charge back to the caller, transfer REFUNDED. */
    static Reply verifyRefundOtp(ApiCall call) {
        MoneyTransfer t = refundable(call, call.integer("MoneyTransferID", 0));
        if (!call.store.useOtp(REFUND, String.valueOf(t.id), call.required("OTP", "OTP"))) {
            return Reply.fail("Invalid OTP");
        }
        double back = Store.round2(t.amount + t.charge);
        call.store.post(call.caller, true, back, 0, t.senderMobile,
                "Refund of money transfer " + t.txnId + " (A/c " + t.accountNo + ")", call.store.now());
        t.status = "REFUNDED";
        return Reply.ok("Refund successful\nRs. " + Store.money(back) + " credited\nYour balance: "
                + Store.money(call.caller.balance));
    }

    private static MoneyTransfer refundable(ApiCall call, int id) {
        for (MoneyTransfer t : call.store.moneyTransfers) {
            if (t.id == id && t.userId == call.caller.id) {
                if (!t.status.equals("FAILED")) {
                    throw new Refusal("Transfer " + t.txnId + " is " + t.status + " and cannot be refunded");
                }
                return t;
            }
        }
        throw new Refusal("No money transfer found with ID " + id);
    }
}
