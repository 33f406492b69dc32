// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import in.rechargewallet.server.Store.Bill;
import in.rechargewallet.server.Store.Operator;
import in.rechargewallet.server.Store.Recharge;
import in.rechargewallet.server.Store.User;

/**
 * Stand-in for the app's back-end server (which cannot be had): electricity bills. The bill
 * service (under /billing/) is plain: query values in, an unencrypted ElectricityBill out, with
 * Status "fail" when no bill is due. PayBill pays the bill's amount from the caller's balance
 * (recorded like a recharge, service 14) and the bill is no longer due.
 */
final class BillEndpoints {
    private static final DateTimeFormatter TXN_DATE = DateTimeFormatter.ofPattern("yyMMdd", Locale.US);

    private BillEndpoints() {
    }

    static void register(Router r) {
        r.billing("ViewElectricity.asmx/ViewBill", BillEndpoints::viewBillPlain);
        r.signedIn("ElectricityViewPay.asmx/PayBill", BillEndpoints::payCall);
    }

    /** ?CustomerNumber=&MobileNo=&cName= -> {Status, consumerNumber, ConsumerName, billingUnit, processiongCycle, billDueDate, billAmounts}. */
    static String viewBillPlain(Store store, Map<String, String> query) {
        String number = query.getOrDefault("CustomerNumber", "").trim();
        Bill b = store.bills.get(number);
        Map<String, Object> out = new LinkedHashMap<>();
        if (b == null || b.paid) {
            out.put("Status", "fail");
            return Reply.GSON.toJson(out);
        }
        out.put("Status", "SUCCESS");
        out.put("consumerNumber", b.consumerNumber);
        out.put("ConsumerName", b.consumerName);
        out.put("billingUnit", b.billingUnit);
        out.put("processiongCycle", b.processingCycle);
        out.put("billDueDate", b.dueDate);
        out.put("billAmounts", b.amount);
        return Reply.GSON.toJson(out);
    }

    /**
     * {ConsumerNo, ConsumerName, Amount, BillingUnit, ProcessingCycle, OperatorId, ServiceId,
     * RechargePin, IPAddress, Optional1..7} -> text; RechargePin must be the caller's PIN.
     */
    static Reply payCall(ApiCall call) {
        call.checkPin();
        String number = call.required("ConsumerNo", "consumer number");
        double amount = call.amount("Amount");
        Bill b = call.store.bills.get(number);
        int operatorId = call.integer("OperatorId", 0);
        if (b != null && operatorId > 0 && operatorId != b.operatorId) {
            return Reply.fail("Consumer number " + number + " is not a " + call.store.operatorName(operatorId)
                    + " consumer");
        }
        Recharge r = pay(call.store, call.caller, number, amount, call.store.now());
        return Reply.ok("Bill Payment Successful\nConsumer No: " + number + "\nName: " + b.consumerName
                + "\nAmount: " + Store.money(r.amount) + "\nTransaction ID: " + r.txnId
                + "\nBalance: " + Store.money(call.caller.balance));
    }

    /** Pays a due bill; amount < 0 means "the bill's amount" (seed history). */
    static Recharge pay(Store s, User u, String consumerNo, double amount, LocalDateTime when) {
        Bill b = s.bills.get(consumerNo);
        if (b == null) {
            throw new Refusal("No bill found for consumer number " + consumerNo);
        }
        if (b.paid) {
            throw new Refusal("The bill for consumer number " + consumerNo + " is already paid");
        }
        double due = Double.parseDouble(b.amount.replace(",", ""));
        if (amount >= 0 && Math.abs(amount - due) > 0.005) {
            throw new Refusal("Amount Rs. " + Store.money(amount) + " does not match the bill amount Rs. "
                    + Store.money(due));
        }
        if (u.balance < due) {
            throw new Refusal("Insufficient balance. Your balance is Rs. " + Store.money(u.balance));
        }
        Operator op = s.operator(b.operatorId);
        Recharge r = new Recharge();
        r.id = s.nextId("recharge");
        r.userId = u.id;
        r.operatorId = b.operatorId;
        r.serviceId = RechargeEndpoints.ELECTRICITY;
        r.number = consumerNo;
        r.amount = due;
        r.status = "SUCCESS";
        r.channel = "ANDROID";
        r.when = when;
        r.txnId = "RW" + when.format(TXN_DATE) + r.id;
        r.discount = 0; // a bill earns no commission: the balance falls by the bill's amount
        s.post(u, false, due, r.discount, consumerNo, "Electricity bill " + (op == null ? "" : op.name) + " "
                + consumerNo + " " + b.consumerName + " (" + r.txnId + ")", when);
        r.closing = u.balance;
        r.message = "Bill paid";
        s.recharges.add(r);
        b.paid = true;
        return r;
    }
}
