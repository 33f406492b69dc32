// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import in.rechargewallet.server.Store.BalanceTransfer;
import in.rechargewallet.server.Store.StockRequest;
import in.rechargewallet.server.Store.User;

/**
 * Stand-in for the app's back-end server (which cannot be had): balance moves between members.
 * Transfer (Type "T") goes down the chain to any member below the caller, wallet transfer
 * (Type "W") to any member found by mobile, reverse (Type "RE") takes balance back from a member
 * below, each only with the caller's recharge PIN; stock requests go to the requester's parent,
 * who accepts (the balance moves from the acceptor to the requester) or rejects them. Amounts are
 * whole rupees.
 */
final class WalletEndpoints {
    private WalletEndpoints() {
    }

    static void register(Router r) {
        r.signedIn("BalanceTransfer.asmx/BalTransfer", WalletEndpoints::transferCall);
        r.signedIn("BalanceReverse.asmx/BalReverse", WalletEndpoints::reverseCall);
        r.signedIn("BalanceTransfer.asmx/WalletReceiver", WalletEndpoints::findByMobile);
        r.signedIn("DownlineReport.asmx/DownlineMember", WalletEndpoints::downline);
        r.signedIn("BalanceRequest.asmx/BalRequest", WalletEndpoints::requestCall);
        r.signedIn("BalanceRequest.asmx/RequestAccept", WalletEndpoints::acceptCall);
        r.signedIn("BalanceRequest.asmx/RequestReject", WalletEndpoints::rejectCall);
    }

    /** {SenderID, ReceiverID, Amount, Type, SenderOpeningBalance, RechargePin, RequestID}. */
    static Reply transferCall(ApiCall call) {
        call.checkPin();
        String type = call.text("Type").isEmpty() ? "T" : call.text("Type").toUpperCase();
        int receiverId = call.integer("ReceiverID", 0);
        if (receiverId <= 0) {
            return Reply.fail("Please select member");
        }
        double amount = call.amount("Amount");
        User receiver = call.store.findUser(receiverId);
        if (receiver == null || !receiver.active) {
            return Reply.fail("No member found with ID " + receiverId);
        }
        if (!type.equals("W") && !call.store.isBelow(call.caller, receiver)) {
            return Reply.fail(receiver.userName + " (" + receiver.id + ") is not in your downline");
        }
        move(call.store, call.caller, receiver, amount, type.equals("W") ? "W" : "T", "", call.store.now());
        return Reply.ok((type.equals("W") ? "Wallet transfer" : "Balance transfer") + " successful\nTo: "
                + receiver.userName + " (" + receiver.id + ")\nAmount: " + Store.money(amount)
                + "\nYour balance: " + Store.money(call.caller.balance));
    }

    /** {SenderID, ReceiverID, Amount, Type:"RE", SenderOpeningBalance, RechargePin, ParentID, ...}. */
    static Reply reverseCall(ApiCall call) {
        call.checkPin();
        double amount = call.amount("Amount");
        User member = null;
        for (String key : new String[]{"SenderID", "ReceiverID", "ParentID"}) {
            User u = call.store.findUser(call.integer(key, 0));
            if (u != null && call.store.isBelow(call.caller, u)) {
                member = u;
                break;
            }
        }
        if (member == null) {
            return Reply.fail("Please select member from downline");
        }
        if (member.balance < amount) {
            return Reply.fail(member.userName + " (" + member.id + ") has only Rs. " + Store.money(member.balance));
        }
        move(call.store, member, call.caller, amount, "RE", "", call.store.now());
        return Reply.ok("Balance reversed successfully\nFrom: " + member.userName + " (" + member.id
                + ")\nAmount: " + Store.money(amount) + "\nYour balance: " + Store.money(call.caller.balance));
    }

    /** Moves whole rupees from one member to another and writes both statement lines. */
    static BalanceTransfer move(Store s, User from, User to, double amount, String type, String remark,
                                LocalDateTime when) {
        if (from.id == to.id) {
            throw new Refusal("You cannot transfer to yourself");
        }
        if (amount != Math.floor(amount)) {
            throw new Refusal("Please enter the amount in whole rupees");
        }
        if (from.balance < amount) {
            throw new Refusal("Insufficient balance. Your balance is Rs. " + Store.money(from.balance));
        }
        String what = type.equals("W") ? "Wallet transfer" : type.equals("RE") ? "Balance reverse" : "Balance transfer";
        if (!remark.isEmpty()) {
            what = what + " (" + remark + ")";
        }
        BalanceTransfer t = new BalanceTransfer();
        t.id = s.nextId("transfer");
        t.senderId = from.id;
        t.receiverId = to.id;
        t.amount = amount;
        t.type = type;
        t.remark = remark;
        t.when = when;
        t.senderOpening = from.balance;
        t.receiverOpening = to.balance;
        s.post(from, false, amount, 0, to.mobile, what + " to " + to.userName + " (" + to.id + ")", when);
        s.post(to, true, amount, 0, from.mobile, what + " from " + from.userName + " (" + from.id + ")", when);
        t.senderClosing = from.balance;
        t.receiverClosing = to.balance;
        s.transfers.add(t);
        return t;
    }

    /** {MobileNumber} -> [UserInfo {UserID, UserName, MobileNumber, ParentID}]. */
    static Reply findByMobile(ApiCall call) {
        String mobile = call.required("MobileNumber", "mobile number");
        List<Object> rows = new ArrayList<>();
        for (User u : call.store.usersByMobile(mobile)) {
            if (u.active) {
                rows.add(userRow(call.store, u));
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("No user found with mobile number " + mobile);
        }
        return Reply.json(rows);
    }

    /** -> every member below the caller: [UserInfo / UserBalance rows]. */
    static Reply downline(ApiCall call) {
        List<Object> rows = new ArrayList<>();
        for (User u : call.store.descendants(call.caller)) {
            rows.add(userRow(call.store, u));
        }
        if (rows.isEmpty()) {
            return Reply.fail("No downline member found");
        }
        return Reply.json(rows);
    }

    static Map<String, Object> userRow(Store s, User u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserID", u.id);
        row.put("UserName", u.userName);
        row.put("MobileNumber", u.mobile);
        row.put("ParentID", u.parentId);
        row.put("CurrentBalance", u.balance);
        return row;
    }

    /** {Amount, PayMode, BankName, ParentID, Remark, UTRNo, Type}: a request to the caller's parent. */
    static Reply requestCall(ApiCall call) {
        double amount = call.amount("Amount");
        StockRequest r = request(call.store, call.caller, amount, call.text("PayMode"), call.text("BankName"),
                call.text("UTRNo"), call.text("Remark"), call.text("Type"), call.store.now());
        User parent = call.store.user(r.toUserId);
        return Reply.ok("Request sent to " + parent.userName + " (" + parent.id + ")\nAmount: "
                + Store.money(amount) + "\nRequest ID: " + r.id);
    }

    static StockRequest request(Store s, User u, double amount, String payMode, String bankName, String utrNo,
                                String remark, String type, LocalDateTime when) {
        User parent = s.findUser(u.parentId);
        if (parent == null) {
            throw new Refusal("You have no parent to request balance from");
        }
        if (amount != Math.floor(amount)) {
            throw new Refusal("Please enter the amount in whole rupees");
        }
        if (payMode == null || payMode.trim().isEmpty()) {
            throw new Refusal("Please select payment mode");
        }
        StockRequest r = new StockRequest();
        r.id = s.nextId("stockRequest");
        r.userId = u.id;
        r.toUserId = parent.id;
        r.amount = amount;
        r.payMode = payMode.trim();
        r.bankName = bankName == null ? "" : bankName;
        r.utrNo = utrNo == null ? "" : utrNo;
        r.remark = remark == null ? "" : remark;
        r.type = type == null ? "" : type;
        r.status = "Pending";
        r.when = when;
        s.stockRequests.add(r);
        return r;
    }

    /** {ReceiverID, SenderID, Amount, Type:"T", RequestID, Remark}. */
    static Reply acceptCall(ApiCall call) {
        StockRequest r = find(call);
        User requester = call.store.user(r.userId);
        accept(call.store, call.caller, r, call.text("Remark"), call.store.now());
        return Reply.ok("Request accepted\nRs. " + Store.money(r.amount) + " transferred to " + requester.userName
                + " (" + requester.id + ")\nYour balance: " + Store.money(call.caller.balance));
    }

    /** {RequestID}. */
    static Reply rejectCall(ApiCall call) {
        StockRequest r = find(call);
        reject(call.store, call.caller, r, call.store.now());
        return Reply.ok("Request " + r.id + " rejected");
    }

    private static StockRequest find(ApiCall call) {
        int id = call.integer("RequestID", 0);
        for (StockRequest r : call.store.stockRequests) {
            if (r.id == id) {
                return r;
            }
        }
        throw new Refusal("No request found with ID " + id);
    }

    static void accept(Store s, User acceptor, StockRequest r, String remark, LocalDateTime when) {
        answerable(s, acceptor, r);
        move(s, acceptor, s.user(r.userId), r.amount, "T", "stock request " + r.id, when);
        r.status = "Accepted";
        r.answerRemark = remark == null ? "" : remark;
    }

    static void reject(Store s, User acceptor, StockRequest r, LocalDateTime when) {
        answerable(s, acceptor, r);
        r.status = "Rejected";
    }

    private static void answerable(Store s, User acceptor, StockRequest r) {
        if (!r.status.equals("Pending")) {
            throw new Refusal("Request " + r.id + " is already " + r.status);
        }
        if (r.toUserId != acceptor.id) {
            throw new Refusal("Only " + s.userName(r.toUserId) + " (" + r.toUserId + ") can answer request " + r.id);
        }
    }
}
