// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import in.rechargewallet.server.Store.Complaint;
import in.rechargewallet.server.Store.Operator;
import in.rechargewallet.server.Store.Recharge;
import in.rechargewallet.server.Store.User;

/**
 * Stand-in for the app's back-end server (which cannot be had): prepaid / postpaid / DTH
 * recharge, complaints and the commission structure. No operator is reached:
 * a recharge on an active operator succeeds, on an operator marked down it is recorded as
 * FAILURE and costs nothing.
 */
final class RechargeEndpoints {
    static final int PREPAID = 1, DTH = 2, POSTPAID = 4, ELECTRICITY = 14;
    private static final DateTimeFormatter TXN_DATE = DateTimeFormatter.ofPattern("yyMMdd", Locale.US);

    private RechargeEndpoints() {
    }

    static void register(Router r) {
        r.signedIn("AndroidRecharge.ASMX/Recharge", RechargeEndpoints::rechargeCall);
        r.signedIn("Complaint.asmx/ComplaintInsert", RechargeEndpoints::complaintCall);
        r.signedIn("CommisionStructure.asmx/SelectCommissionReport", RechargeEndpoints::commissions);
    }

    /** {OperatorId, Amount, ConsumerNo, ServiceID, DeviceId, RechargePin} -> text; RechargePin must be the caller's PIN. */
    static Reply rechargeCall(ApiCall call) {
        call.checkPin();
        int operatorId = call.integer("OperatorId", -1);
        if (operatorId <= 0) {
            return Reply.fail("Please select operator");
        }
        int serviceId = call.integer("ServiceID", 0);
        String number = call.required("ConsumerNo", "number");
        double amount = call.amount("Amount");
        Recharge r = recharge(call.store, call.caller, operatorId, serviceId, number, amount, "ANDROID", null,
                call.store.now());
        if (!r.status.equals("FAILURE")) {
            return Reply.ok(r.message);
        }
        return Reply.fail(r.message);
    }

    /**
     * Records a recharge. SUCCESS takes the amount and gives the commission back on the same
     * statement line; PENDING (seed only) takes the amount; FAILURE (operator down) takes nothing.
     */
    static Recharge recharge(Store s, User u, int operatorId, int serviceId, String number, double amount,
                             String channel, String forcedStatus, LocalDateTime when) {
        Operator op = s.operator(operatorId);
        if (op == null) {
            throw new Refusal("Please select a valid operator");
        }
        if (serviceId > 0 && serviceId != op.serviceId) {
            throw new Refusal(op.name + " is not a " + serviceName(serviceId) + " operator");
        }
        number = number.trim();
        if (op.serviceId == DTH) {
            if (!number.matches("\\d{6,16}")) {
                throw new Refusal("Please enter a valid customer ID");
            }
        } else if (!number.matches("\\d{10}")) {
            throw new Refusal("Please enter a valid 10 digit mobile number");
        }
        String status = forcedStatus != null ? forcedStatus : op.active ? "SUCCESS" : "FAILURE";
        boolean takes = !status.equals("FAILURE");
        if (takes && u.balance < amount) {
            throw new Refusal("Insufficient balance. Your balance is Rs. " + Store.money(u.balance));
        }
        Recharge r = new Recharge();
        r.id = s.nextId("recharge");
        r.userId = u.id;
        r.operatorId = op.id;
        r.serviceId = op.serviceId;
        r.number = number;
        r.amount = Store.round2(amount);
        r.status = status;
        r.channel = channel;
        r.when = when;
        r.txnId = "RW" + when.format(TXN_DATE) + r.id;
        r.discount = status.equals("SUCCESS") ? commission(op, amount) : 0;
        if (takes) {
            s.post(u, false, r.amount, r.discount, number,
                    serviceName(op.serviceId) + " recharge " + op.name + " " + number + " (" + r.txnId + ")", when);
        }
        r.closing = u.balance;
        switch (status) {
            case "SUCCESS":
                r.message = "Recharge Successful\nNumber: " + number + "\nAmount: " + Store.money(r.amount)
                        + "\nOperator: " + op.name + "\nTransaction ID: " + r.txnId
                        + "\nBalance: " + Store.money(u.balance);
                break;
            case "PENDING":
                r.message = "Recharge is pending with the operator\nNumber: " + number + "\nAmount: "
                        + Store.money(r.amount) + "\nTransaction ID: " + r.txnId;
                break;
            default:
                r.message = "Recharge Failed\n" + op.name + " is not available right now. No amount was deducted."
                        + "\nNumber: " + number + "\nAmount: " + Store.money(r.amount);
        }
        s.recharges.add(r);
        return r;
    }

    /** The caller's commission: the operator's retailer percentage of the amount. */
    static double commission(Operator op, double amount) {
        try {
            return Store.round2(amount * Double.parseDouble(op.retailerCommission) / 100.0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String serviceName(int serviceId) {
        switch (serviceId) {
            case PREPAID:
                return "Prepaid";
            case DTH:
                return "DTH";
            case POSTPAID:
                return "Postpaid";
            case ELECTRICITY:
                return "Electricity";
            default:
                return "Service " + serviceId;
        }
    }

    /** {UserID, OperatorID, Amount, RechargeID, Subject, Description, CustomerNumber, ComplaintType}. */
    static Reply complaintCall(ApiCall call) {
        int rechargeId = call.integer("RechargeID", 0);
        String amountText = call.text("Amount").replace(",", "");
        double amount = 0;
        try {
            amount = amountText.isEmpty() ? 0 : Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            return Reply.fail("Invalid amount: " + amountText);
        }
        String type = call.text("ComplaintType");
        Complaint c = complaint(call.store, call.caller, rechargeId, call.text("OperatorID"), amount,
                call.text("Subject"), call.text("Description"), call.text("CustomerNumber"),
                type.isEmpty() ? "Manual" : type, call.store.now());
        return Reply.ok("Complaint registered successfully\nComplaint No: " + c.id
                + (c.rechargeId > 0 ? "\nRecharge ID: " + c.rechargeId : ""));
    }

    static Complaint complaint(Store s, User u, int rechargeId, String operatorId, double amount, String subject,
                               String description, String number, String type, LocalDateTime when) {
        if (description == null || description.trim().isEmpty()) {
            throw new Refusal("Please enter description");
        }
        Complaint c = new Complaint();
        if (rechargeId > 0) {
            Recharge r = null;
            for (Recharge x : s.recharges) {
                if (x.id == rechargeId) {
                    r = x;
                }
            }
            if (r == null || !s.scope(u).contains(r.userId)) {
                throw new Refusal("No recharge found with ID " + rechargeId);
            }
            if (r.disputed) {
                throw new Refusal("Complaint already raised for this recharge");
            }
            r.disputed = true;
            operatorId = String.valueOf(r.operatorId);
            amount = r.amount;
            number = r.number;
            if (subject == null || subject.isEmpty()) {
                subject = serviceName(r.serviceId) + " Complaint";
            }
        }
        c.id = s.nextId("complaint");
        c.userId = u.id;
        c.rechargeId = Math.max(rechargeId, 0);
        c.operatorId = operatorId == null ? "0" : operatorId;
        c.amount = amount;
        c.subject = subject == null ? "" : subject;
        c.description = description.trim();
        c.customerNumber = number == null ? "" : number;
        c.type = type;
        c.status = "Open";
        c.when = when;
        s.complaints.add(c);
        return c;
    }

    /** -> [CommissionItem {RetailerCommission, DistCommission, TotalCommission, ServiceName, OperatorName}]. */
    static Reply commissions(ApiCall call) {
        List<Object> rows = new ArrayList<>();
        for (Operator op : call.store.operators.values()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ServiceName", op.serviceName);
            row.put("OperatorName", op.name);
            row.put("RetailerCommission", op.retailerCommission);
            row.put("DistCommission", op.distCommission);
            row.put("TotalCommission", op.totalCommission);
            rows.add(row);
        }
        return Reply.json(rows);
    }
}
