// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import in.rechargewallet.server.Store.BalanceTransfer;
import in.rechargewallet.server.Store.LedgerEntry;
import in.rechargewallet.server.Store.Operator;
import in.rechargewallet.server.Store.Recharge;
import in.rechargewallet.server.Store.StockRequest;
import in.rechargewallet.server.Store.User;

/**
 * Stand-in for the app's back-end server (which cannot be had): reports, answered from what the
 * store holds. Dates come as dd/MM/yyyy (both ends inclusive, "" = open). Recharge reports cover
 * the caller and every member below; lists come newest first (the statement oldest first). An
 * empty result is a FAILURE "No Record Found".
 */
final class ReportEndpoints {
    static final String NO_RECORD = "No Record Found";

    private ReportEndpoints() {
    }

    static void register(Router r) {
        r.signedIn("LastTenRechargeDetails.asmx/LastTenRechargeReport", ReportEndpoints::lastTen);
        r.signedIn("DateWiseReport.asmx/RechargeReport", ReportEndpoints::dayReport);
        r.signedIn("QuickSearch.asmx/SelectRechargeReport", ReportEndpoints::search);
        r.signedIn("BalanceTransferReport.asmx/BalanceTransfer", c -> transfers(c, true));
        r.signedIn("BalanceTransferReport.asmx/BalanceReceive", c -> transfers(c, false));
        r.signedIn("BalanceRequest.asmx/RequestReport", ReportEndpoints::requestReport);
        r.signedIn("Dashboard.asmx/DashboardReport", ReportEndpoints::saleSummary);
        r.signedIn("SelectDashboard.asmx/SelectTodaysSuccessRecharge", c -> today(c, "SUCCESS"));
        r.signedIn("SelectDashboard.asmx/SelectTodaysPendingRecharge", c -> today(c, "PENDING"));
        r.signedIn("SelectDashboard.asmx/SelectTodaysFailRecharge", c -> today(c, "FAILURE"));
        r.signedIn("accountstatementreport.asmx/GetRechargeReport", ReportEndpoints::statement);
    }

    private static List<Recharge> recharges(Store s, Predicate<Recharge> keep) {
        List<Recharge> out = new ArrayList<>();
        for (Recharge r : s.recharges) {
            if (keep.test(r)) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((Recharge r) -> r.when).thenComparingInt(r -> r.id).reversed());
        return out;
    }

    /** Request "" -> the caller's last ten recharges as [RechargeTransaction]. */
    static Reply lastTen(ApiCall call) {
        List<Recharge> mine = recharges(call.store, r -> r.userId == call.caller.id);
        List<Object> rows = new ArrayList<>();
        for (Recharge r : mine.subList(0, Math.min(10, mine.size()))) {
            rows.add(transactionRow(call.store, r));
        }
        return rows.isEmpty() ? Reply.fail(NO_RECORD) : Reply.json(rows);
    }

    /** {Date, ToDate, Through: ALL|ONLINE|ANDROID} -> [RechargeRecord]. */
    static Reply dayReport(ApiCall call) {
        LocalDate from = Store.parseDate(call.text("Date"));
        LocalDate to = Store.parseDate(call.text("ToDate"));
        Store.checkRange(from, to);
        String through = call.text("Through");
        Set<Integer> scope = call.store.scope(call.caller);
        List<Object> rows = new ArrayList<>();
        for (Recharge r : recharges(call.store, r -> scope.contains(r.userId) && Store.within(r.when, from, to)
                && (through.isEmpty() || through.equalsIgnoreCase("ALL") || through.equalsIgnoreCase(r.channel)))) {
            rows.add(recordRow(call.store, r));
        }
        return rows.isEmpty() ? Reply.fail(NO_RECORD) : Reply.json(rows);
    }

    /** {ConsumerNo} (part of a number) -> [RechargeTransaction]. */
    static Reply search(ApiCall call) {
        String number = call.required("ConsumerNo", "number");
        Set<Integer> scope = call.store.scope(call.caller);
        List<Object> rows = new ArrayList<>();
        for (Recharge r : recharges(call.store, r -> scope.contains(r.userId) && r.number.contains(number))) {
            rows.add(transactionRow(call.store, r));
        }
        return rows.isEmpty() ? Reply.fail(NO_RECORD) : Reply.json(rows);
    }

    /**
     * model.RechargeTransaction. IsDispute is a number: 1 while a complaint can still be raised,
     * 0 once one was (the app's adapters read 0 as "Complaint already raised").
     */
    static Map<String, Object> transactionRow(Store s, Recharge r) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", r.userId);
        row.put("TransactionID", r.txnId);
        row.put("RechargeID", r.id);
        row.put("serviceID", r.serviceId);
        row.put("ConsumerNumber", r.number);
        row.put("ClosingBalance", r.closing);
        row.put("Amount", r.amount);
        row.put("DiscountAmount", r.discount);
        row.put("DOC", Store.doc(r.when));
        row.put("IsDispute", r.disputed ? 0 : 1);
        row.put("OperatorID", r.operatorId);
        row.put("OperatorName", s.operatorName(r.operatorId));
        row.put("STATUS", r.status);
        return row;
    }

    /** model.RechargeRecord. IsDispute is a number: 1 while a complaint can be raised, 0 after. */
    static Map<String, Object> recordRow(Store s, Recharge r) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("OperatorID", r.operatorId);
        row.put("ServiceID", r.serviceId);
        row.put("OperatorName", s.operatorName(r.operatorId));
        row.put("Amount", r.amount);
        row.put("ClosingBalance", r.closing);
        row.put("UserID", r.userId);
        row.put("Status", r.status);
        row.put("RechargeID", r.id);
        row.put("ConsumerNumber", r.number);
        row.put("DOC", Store.doc(r.when));
        row.put("IsDispute", r.disputed ? 0 : 1);
        row.put("DiscountAmount", r.discount);
        row.put("TransactionID", r.txnId);
        return row;
    }

    /**
     * {Date, ToDate} -> balance moves the caller sent (sent=true) or received, as rows carrying
     * both FundTransferRecord and BalanceTransferHistory keys. OpeningBalance / ClosingBalance
     * are the caller's own balance around the move; RecOpeBal / RecCloseBal the receiver's.
     */
    static Reply transfers(ApiCall call, boolean sent) {
        LocalDate from = null;
        LocalDate to = null;
        if (call.hasBody()) {
            from = Store.parseDate(call.text("Date"));
            to = Store.parseDate(call.text("ToDate"));
        }
        Store.checkRange(from, to);
        int me = call.caller.id;
        List<BalanceTransfer> found = new ArrayList<>();
        for (BalanceTransfer t : call.store.transfers) {
            boolean mine = sent ? t.senderId == me : t.receiverId == me;
            if (mine && Store.within(t.when, from, to)) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparing((BalanceTransfer t) -> t.when).thenComparingInt(t -> t.id).reversed());
        List<Object> rows = new ArrayList<>();
        for (BalanceTransfer t : found) {
            boolean asSender = t.senderId == me;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("BalanceTransferID", t.id);
            row.put("SenderID", t.senderId);
            row.put("ReceiverID", t.receiverId);
            row.put("Amount", (long) t.amount);
            row.put("Sender", call.store.userName(t.senderId));
            row.put("SenderName", call.store.userName(t.senderId));
            row.put("Receiver", call.store.userName(t.receiverId));
            row.put("ReceiverName", call.store.userName(t.receiverId));
            row.put("OpeningBalance", Store.money(asSender ? t.senderOpening : t.receiverOpening));
            row.put("ClosingBalance", Store.money(asSender ? t.senderClosing : t.receiverClosing));
            row.put("RecOpeBal", t.receiverOpening);
            row.put("RecCloseBal", t.receiverClosing);
            row.put("DOC", Store.doc(t.when));
            rows.add(row);
        }
        return rows.isEmpty() ? Reply.fail(NO_RECORD) : Reply.json(rows);
    }

    /**
     * {Date, ToDate, Status: Pending|Accepted|Rejected} -> [StockRequest] made to the caller, the
     * one who accepts or rejects them (the app's rows offer Accept / Reject, and Accept sends the
     * caller's balance to the requester).
     */
    static Reply requestReport(ApiCall call) {
        LocalDate from = Store.parseDate(call.text("Date"));
        LocalDate to = Store.parseDate(call.text("ToDate"));
        Store.checkRange(from, to);
        String status = call.text("Status");
        boolean any = status.isEmpty() || status.equalsIgnoreCase("All");
        int me = call.caller.id;
        List<StockRequest> found = new ArrayList<>();
        for (StockRequest r : call.store.stockRequests) {
            if (r.toUserId == me && Store.within(r.when, from, to)
                    && (any || r.status.equalsIgnoreCase(status))) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((StockRequest r) -> r.when).thenComparingInt(r -> r.id).reversed());
        List<Object> rows = new ArrayList<>();
        for (StockRequest r : found) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("RequestID", r.id);
            row.put("UserID", r.userId);
            row.put("Amount", r.amount);
            row.put("PayMode", r.payMode);
            row.put("status", r.status);
            row.put("RequestFrom", call.store.userName(r.userId));
            row.put("RequestTo", String.valueOf(r.toUserId));
            row.put("DOC", Store.doc(r.when));
            row.put("Remark", r.remark);
            rows.add(row);
        }
        return rows.isEmpty() ? Reply.fail(NO_RECORD) : Reply.json(rows);
    }

    /**
     * {FromDate, ToDate} (no Request: today) -> one row per operator with recharges in the range
     * (fragments.TransactionSummary): TotalAmount / TotalCount / Commission are the sale, i.e. the
     * SUCCESS recharges; Success/Pending/Fail amounts and counts come beside them.
     */
    static Reply saleSummary(ApiCall call) {
        LocalDate from = LocalDate.now();
        LocalDate to = LocalDate.now();
        if (call.hasBody()) {
            from = Store.parseDate(call.text("FromDate"));
            to = Store.parseDate(call.text("ToDate"));
        }
        Store.checkRange(from, to);
        LocalDate f = from;
        LocalDate t = to;
        Set<Integer> scope = call.store.scope(call.caller);
        Map<Integer, double[]> sums = new LinkedHashMap<>(); // operator -> s amt, s n, p amt, p n, f amt, f n, comm
        for (Recharge r : recharges(call.store, r -> scope.contains(r.userId) && Store.within(r.when, f, t))) {
            double[] v = sums.computeIfAbsent(r.operatorId, k -> new double[7]);
            int at = r.status.equals("SUCCESS") ? 0 : r.status.equals("PENDING") ? 2 : 4;
            v[at] += r.amount;
            v[at + 1]++;
            v[6] += r.discount;
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, double[]> e : sums.entrySet()) {
            Operator op = call.store.operator(e.getKey());
            double[] v = e.getValue();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("OperatorName", op == null ? "" : op.name);
            row.put("SuccessAmount", Store.round2(v[0]));
            row.put("SuccessCount", (int) v[1]);
            row.put("PendingAmount", Store.round2(v[2]));
            row.put("PendingCount", (int) v[3]);
            row.put("FailAmount", Store.round2(v[4]));
            row.put("FailCount", (int) v[5]);
            row.put("TotalAmount", Store.money(v[0]));
            row.put("TotalCount", String.valueOf((int) v[1]));
            row.put("Commission", Store.money(v[6]));
            rows.add(row);
        }
        return rows.isEmpty() ? Reply.fail(NO_RECORD) : Reply.json(rows);
    }

    /** Keydata only -> today's recharges of one status, per operator: [OperatorItem {Amount, Providers, OperatorName}]. */
    static Reply today(ApiCall call, String status) {
        LocalDate today = LocalDate.now();
        Set<Integer> scope = call.store.scope(call.caller);
        Map<Integer, double[]> sums = new LinkedHashMap<>();
        for (Recharge r : recharges(call.store, r -> scope.contains(r.userId) && r.status.equals(status)
                && Store.within(r.when, today, today))) {
            double[] v = sums.computeIfAbsent(r.operatorId, k -> new double[2]);
            v[0] += r.amount;
            v[1]++;
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, double[]> e : sums.entrySet()) {
            Operator op = call.store.operator(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("OperatorName", op == null ? "" : op.name);
            row.put("Amount", Store.money(e.getValue()[0]));
            row.put("Providers", String.valueOf((int) e.getValue()[1]));
            rows.add(row);
        }
        return rows.isEmpty() ? Reply.fail(NO_RECORD) : Reply.json(rows);
    }

    /** {FromDate, ToDate, UserId ("0" or "" = the caller; else a member below)} -> [StatementEntry]. */
    static Reply statement(ApiCall call) {
        LocalDate from = Store.parseDate(call.text("FromDate"));
        LocalDate to = Store.parseDate(call.text("ToDate"));
        Store.checkRange(from, to);
        int userId = call.integer("UserId", 0);
        User member = call.caller;
        if (userId > 0 && userId != call.caller.id) {
            member = call.store.findUser(userId);
            if (member == null || !call.store.isBelow(call.caller, member)) {
                return Reply.fail("Member " + userId + " is not in your downline");
            }
        }
        List<Object> rows = new ArrayList<>();
        for (LedgerEntry e : call.store.ledger) {
            if (e.userId == member.id && Store.within(e.when, from, to)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("TransactionNumberID", e.id);
                row.put("MobileNumber", e.number);
                row.put("OpeningBalance", e.opening);
                row.put("ClosingBalance", e.closing);
                row.put("TransactionAmount", e.amount);
                row.put("DiscountAmount", e.discount);
                row.put("AmountCreditDebit", e.credit ? "Credit" : "Debit");
                row.put("TransactionDescription", e.description);
                row.put("DOC", Store.doc(e.when));
                rows.add(row);
            }
        }
        return rows.isEmpty() ? Reply.fail(NO_RECORD) : Reply.json(rows);
    }
}
