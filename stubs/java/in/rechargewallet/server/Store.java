// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/*
 * Stand-in for the app's back-end server (which cannot be had): everything the server keeps, in
 * memory, loaded from the seed on the class path ("/seed.json", stubs/resources/seed.json).
 * StubServer.reset() throws it away and loads the seed again.
 *
 * Seeded sign-ins (password is what LoginUser.asmx/SelectUser checks; every PIN is 1234):
 *   ID user name     password   role              parent            mobile      opening balance
 *    1 admin         admin123   Admin             -                 9800000001  1000000
 *    2 superdist     super123   SuperDistributor  1 admin           9800000002   200000
 *    3 superdist2    super223   SuperDistributor  1 admin           9800000003   100000
 *    4 distributor   dist123    Distributor       2 superdist       9800000004    50000
 *    5 distributor2  dist223    Distributor       3 superdist2      9800000005    30000
 *    6 retailer      retail123  Retailer          4 distributor     9800000006    10000
 *    7 retailer2     retail223  Retailer          4 distributor     9800000007     5000
 *    8 retailer3     retail323  Retailer          5 distributor2    9800000008     2000
 *    9 apiuser       api123     APIUSER           1 admin           9800000009    20000
 * The seed's "history" (transfers, recharges, requests, a complaint, money transfers, a paid
 * bill) is replayed through the same operations the endpoints use, so the balances at start are
 * the opening balances above minus/plus that history. Sign in with the user name or the mobile.
 * Money transfer: sender 9900000001 (Ramesh Kumar) has beneficiaries 1-3 (3 is a closed account,
 * transfers to it fail and can be refunded); sender 9900000002 has none. Electricity consumer
 * numbers (MSEB): 170000000001 (450), 170000000002 (1250) are due, 170000000003 is paid.
 */
final class Store {
    static final DateTimeFormatter DOC = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss", Locale.US);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US);
    /** The app's own versionName (AndroidManifest.xml), so the app as built is accepted. */
    static final String DEFAULT_MINIMUM_VERSION = "1.0";

    String minimumVersion = DEFAULT_MINIMUM_VERSION;
    /** Texts the server "sent" by SMS (OTPs, passwords); written to the log, never sent. */
    final List<String> outbox = new ArrayList<>();
    String lastOtp;
    String lastSms;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Operator> operators = new LinkedHashMap<>();
    final List<String> notifications = new ArrayList<>();
    final List<Bank> banks = new ArrayList<>();
    final List<BankAccount> bankAccounts = new ArrayList<>();
    final Map<Integer, Sender> senders = new LinkedHashMap<>();
    final Map<Integer, Beneficiary> beneficiaries = new LinkedHashMap<>();
    final Map<String, Bill> bills = new LinkedHashMap<>();
    final List<LedgerEntry> ledger = new ArrayList<>();
    final List<Recharge> recharges = new ArrayList<>();
    final List<BalanceTransfer> transfers = new ArrayList<>();
    final List<StockRequest> stockRequests = new ArrayList<>();
    final List<Complaint> complaints = new ArrayList<>();
    final List<MoneyTransfer> moneyTransfers = new ArrayList<>();
    /** Open OTPs by action + ":" + reference (e.g. "REGISTRATION:1:4"). */
    final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Random random = new Random();

    // ---- what the store keeps (seeded ones are read from seed.json by these field names) ----

    static final class User {
        int id;
        String userName, password, pin, role;
        int parentId;
        String mobile, email = "", shopName = "", address = "", pan = "", aadhaar = "", dateOfBirth = "";
        double balance;
        boolean active = true;
        /** Tokens handed out by sign-ins; Keydata must carry one of them. */
        transient Set<String> tokens = new HashSet<>();
    }

    static final class Operator {
        int id;
        String name;
        int serviceId;
        String serviceName;
        /** An operator that is down: its recharges are recorded as FAILURE and cost nothing. */
        boolean active = true;
        String retailerCommission = "0", distCommission = "0", totalCommission = "0";
    }

    static final class Bank {
        String name, ifsc;
    }

    /** What the bank side knows of an account (holder name; a closed one refuses credits). */
    static final class BankAccount {
        String accountNo, ifsc, holderName;
        boolean closed;
    }

    static final class Sender {
        int id;
        String name, mobile;
        /** A new sender becomes active when its registration OTP is verified. */
        boolean active = true;
        List<Beneficiary> beneficiaries = new ArrayList<>();
    }

    static final class Beneficiary {
        int id, senderId;
        String name, accountNo, ifsc, bankName;
        boolean active = true, verified, bankChecked, deleted;
    }

    static final class Bill {
        String consumerNumber, consumerName, billingUnit, processingCycle, amount, dueDate;
        int operatorId, dueInDays;
        boolean paid;
    }

    static final class LedgerEntry {
        int id, userId;
        LocalDateTime when;
        String number, description;
        double amount, discount, opening, closing;
        boolean credit;
    }

    static final class Recharge {
        int id, userId, operatorId, serviceId;
        String txnId, number, status, channel, message;
        double amount, discount, closing;
        LocalDateTime when;
        boolean disputed;
    }

    static final class BalanceTransfer {
        int id, senderId, receiverId;
        double amount, senderOpening, senderClosing, receiverOpening, receiverClosing;
        String type, remark;
        LocalDateTime when;
    }

    static final class StockRequest {
        int id, userId, toUserId;
        double amount;
        String payMode, bankName, utrNo, remark, type, status, answerRemark = "";
        LocalDateTime when;
    }

    static final class Complaint {
        int id, userId, rechargeId;
        String operatorId, subject, description, customerNumber, type, status;
        double amount;
        LocalDateTime when;
    }

    static final class MoneyTransfer {
        int id, userId, senderId, beneficiaryId;
        String senderMobile, beneficiaryName, accountNo, ifsc, transferType, txnId, status;
        double amount, charge, closing;
        LocalDateTime when;
    }

    static final class Otp {
        String code, mobile;
        int tries;
    }

    /** One replayed event of the seed's "history". */
    static final class HistoryItem {
        String op, time = "10:00:00";
        int daysAgo, userId, toUserId, operatorId, beneficiaryId, rechargeId;
        double amount;
        String number, type, channel, status, payMode, bankName, utrNo, remark, senderMobile,
                transferType, consumerNumber, subject, description;
    }

    private static final class Seed {
        List<User> users = new ArrayList<>();
        List<Operator> operators = new ArrayList<>();
        List<String> notifications = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<BankAccount> bankAccounts = new ArrayList<>();
        List<Sender> senders = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<HistoryItem> history = new ArrayList<>();
    }

    // ---- loading ----

    static Store load() {
        Seed seed;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        Store store = new Store();
        for (User u : seed.users) {
            store.users.put(u.id, u);
        }
        for (Operator o : seed.operators) {
            store.operators.put(o.id, o);
        }
        store.notifications.addAll(seed.notifications);
        store.banks.addAll(seed.banks);
        store.bankAccounts.addAll(seed.bankAccounts);
        for (Sender s : seed.senders) {
            store.senders.put(s.id, s);
            for (Beneficiary b : s.beneficiaries) {
                b.senderId = s.id;
                store.beneficiaries.put(b.id, b);
            }
            s.beneficiaries = null;
        }
        for (Bill b : seed.bills) {
            b.dueDate = LocalDate.now().plusDays(b.dueInDays).format(DATE);
            store.bills.put(b.consumerNumber, b);
        }
        store.counters.put("user", store.users.keySet().stream().max(Integer::compare).orElse(0));
        store.counters.put("sender", store.senders.keySet().stream().max(Integer::compare).orElse(0));
        store.counters.put("beneficiary", store.beneficiaries.keySet().stream().max(Integer::compare).orElse(0));
        store.counters.put("recharge", 1000);
        store.counters.put("moneyTransfer", 5000);
        store.replay(seed.history);
        store.outbox.clear();
        store.otps.clear();
        store.lastOtp = null;
        store.lastSms = null;
        return store;
    }

    private void replay(List<HistoryItem> history) {
        List<HistoryItem> ordered = new ArrayList<>(history);
        ordered.sort(Comparator.comparing(this::when)); // stable: equal times keep file order
        for (HistoryItem h : ordered) {
            LocalDateTime when = when(h);
            try {
                switch (h.op) {
                    case "Recharge":
                        RechargeEndpoints.recharge(this, user(h.userId), h.operatorId, 0, h.number,
                                h.amount, h.channel == null ? "ANDROID" : h.channel, h.status, when);
                        break;
                    case "BalanceTransfer":
                        WalletEndpoints.move(this, user(h.userId), user(h.toUserId), h.amount,
                                h.type == null ? "T" : h.type, h.remark == null ? "" : h.remark, when);
                        break;
                    case "StockRequest": {
                        StockRequest r = WalletEndpoints.request(this, user(h.userId), h.amount, h.payMode,
                                h.bankName, h.utrNo, h.remark, "1", when);
                        if ("Accepted".equals(h.status)) {
                            WalletEndpoints.accept(this, user(r.toUserId), r, "Received", when.plusMinutes(30));
                        } else if ("Rejected".equals(h.status)) {
                            WalletEndpoints.reject(this, user(r.toUserId), r, when.plusMinutes(30));
                        }
                        break;
                    }
                    case "Complaint":
                        RechargeEndpoints.complaint(this, user(h.userId), h.rechargeId, null, 0,
                                h.subject, h.description, h.number, "Auto", when);
                        break;
                    case "MoneyTransfer":
                        MoneyTransferEndpoints.transfer(this, user(h.userId), h.senderMobile, h.beneficiaryId,
                                h.amount, h.transferType, null, when);
                        break;
                    case "BillPay":
                        BillEndpoints.pay(this, user(h.userId), h.consumerNumber, -1, when);
                        break;
                    default:
                        throw new IllegalStateException("unknown history op " + h.op);
                }
            } catch (Refusal r) {
                throw new IllegalStateException("seed history " + h.op + " at " + when + ": " + r.getMessage());
            }
        }
    }

    private LocalDateTime when(HistoryItem h) {
        return LocalDate.now().minusDays(h.daysAgo).atTime(LocalTime.parse(h.time));
    }

    // ---- lookups ----

    LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    int nextId(String kind) {
        int id = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, id);
        return id;
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null) {
            throw new Refusal("No user found with ID " + id);
        }
        return u;
    }

    User findUser(int id) {
        return users.get(id);
    }

    /** Sign-in name: the user name (any case) or the mobile number. */
    User userByLogin(String login) {
        for (User u : users.values()) {
            if (u.userName.equalsIgnoreCase(login) || u.mobile.equals(login)) {
                return u;
            }
        }
        return null;
    }

    List<User> usersByMobile(String mobile) {
        List<User> found = new ArrayList<>();
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                found.add(u);
            }
        }
        return found;
    }

    String userName(int id) {
        User u = users.get(id);
        return u == null ? "" : u.userName;
    }

    /** Every user below u in the chain, depth first (children in ID order), u itself excluded. */
    List<User> descendants(User u) {
        List<User> out = new ArrayList<>();
        for (User child : users.values()) {
            if (child.parentId == u.id && child.id != u.id) {
                out.add(child);
                out.addAll(descendants(child));
            }
        }
        return out;
    }

    boolean isBelow(User ancestor, User u) {
        Set<Integer> seen = new HashSet<>();
        User p = users.get(u.parentId);
        while (p != null && seen.add(p.id)) {
            if (p.id == ancestor.id) {
                return true;
            }
            p = users.get(p.parentId);
        }
        return false;
    }

    /** IDs whose recharges a user's reports show: the user and everyone below. */
    Set<Integer> scope(User u) {
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(u.id);
        for (User d : descendants(u)) {
            ids.add(d.id);
        }
        return ids;
    }

    Operator operator(int id) {
        return operators.get(id);
    }

    String operatorName(int id) {
        Operator o = operators.get(id);
        return o == null ? "" : o.name;
    }

    Bank bankForIfsc(String ifsc) {
        if (ifsc == null || ifsc.length() < 4) {
            return null;
        }
        for (Bank b : banks) {
            if (b.ifsc.regionMatches(true, 0, ifsc, 0, 4)) {
                return b;
            }
        }
        return null;
    }

    BankAccount bankAccount(String accountNo) {
        for (BankAccount a : bankAccounts) {
            if (a.accountNo.equals(accountNo)) {
                return a;
            }
        }
        return null;
    }

    Sender senderByMobile(String mobile) {
        for (Sender s : senders.values()) {
            if (s.mobile.equals(mobile)) {
                return s;
            }
        }
        return null;
    }

    List<Beneficiary> beneficiariesOf(Sender s) {
        List<Beneficiary> out = new ArrayList<>();
        for (Beneficiary b : beneficiaries.values()) {
            if (b.senderId == s.id && !b.deleted) {
                out.add(b);
            }
        }
        return out;
    }

    // ---- balance and ledger ----

    /**
     * Moves a user's balance and writes the statement line. A debit takes amount and gives back
     * the discount (commission) on the same line; a credit adds amount.
     */
    LedgerEntry post(User u, boolean credit, double amount, double discount, String number,
                     String description, LocalDateTime when) {
        LedgerEntry e = new LedgerEntry();
        e.id = nextId("ledger");
        e.userId = u.id;
        e.when = when;
        e.number = number == null ? "" : number;
        e.description = description;
        e.amount = round2(amount);
        e.discount = round2(discount);
        e.credit = credit;
        e.opening = round2(u.balance);
        u.balance = round2(credit ? u.balance + amount : u.balance - amount + discount);
        e.closing = u.balance;
        ledger.add(e);
        return e;
    }

    // ---- OTP and SMS (logged, never sent) ----

    String issueOtp(String action, String reference, String mobile, String purpose) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        Otp otp = new Otp();
        otp.code = code;
        otp.mobile = mobile;
        otps.put(action + ":" + reference, otp);
        lastOtp = code;
        sms(mobile, "OTP " + code + " for " + purpose);
        return code;
    }

    /** True once for the right code; three wrong tries throw the OTP away. */
    boolean useOtp(String action, String reference, String code) {
        String key = action + ":" + reference;
        Otp otp = otps.get(key);
        if (otp == null) {
            return false;
        }
        if (otp.code.equals(code == null ? "" : code.trim())) {
            otps.remove(key);
            return true;
        }
        if (++otp.tries >= 3) {
            otps.remove(key);
        }
        return false;
    }

    void sms(String mobile, String text) {
        String line = "SMS to " + mobile + ": " + text;
        outbox.add(line);
        lastSms = text;
        System.out.println("[stub-server] " + line);
    }

    // ---- formats ----

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String doc(LocalDateTime t) {
        return t.format(DOC);
    }

    private static final DateTimeFormatter[] DATE_INPUTS = {
            DateTimeFormatter.ofPattern("d/M/yyyy", Locale.US),
            DateTimeFormatter.ofPattern("d-M-yyyy", Locale.US),
            DateTimeFormatter.ofPattern("yyyy-M-d", Locale.US),
            DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US),
            DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.US),
    };

    /** A report date as the app sends it (dd/MM/yyyy); null for "" (no bound). */
    static LocalDate parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        if (t.length() > 10 && t.charAt(2) == '/') {
            t = t.substring(0, 10); // "dd/MM/yyyy HH:mm:ss"
        }
        for (DateTimeFormatter f : DATE_INPUTS) {
            try {
                return LocalDate.parse(t, f);
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        throw new Refusal("Invalid date: " + text);
    }

    /** Inclusive date range check; a null bound is open. */
    static boolean within(LocalDateTime t, LocalDate from, LocalDate to) {
        LocalDate d = t.toLocalDate();
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    static void checkRange(LocalDate from, LocalDate to) {
        if (from != null && to != null && from.isAfter(to)) {
            throw new Refusal("From date must not be after To date");
        }
    }
}
