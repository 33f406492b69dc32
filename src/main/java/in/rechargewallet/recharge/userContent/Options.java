/*
 * Supplies fixed label arrays for lists and spinners. Several arrays begin with a prompt entry
 * such as "Select Operator" or "Subject", so index 0 is not a real choice.
 */
package in.rechargewallet.recharge.userContent;

public class Options {

    public static String[] transactionTypes =
            new String[]{"Debit", "Credit"};

    public static String[] requestStatuses =
            new String[]{"Pending", "Accepted", "Rejected"};

    public static String[] transferTypes =
            new String[]{"Transfer", "Receive"};

    public static String[] operatorNames =
            new String[]{"Select Operator", "MSEB"};

    public static String[] paymentModes =
            new String[]{"Cash", "Bank Transfer", "Cash Deposit in Bank", "Credit"};

    /**
     * dayOptions and dayCodes are parallel by index: "Select Day" pairs with "-1", "Today" with
     * "0" and "Ten Days" with "9". Both arrays must keep the same length and order.
     */
    public static String[] dayOptions =
            new String[]{"Select Day", "Today", "Two Days", "Five Days", "Ten Days"};

    public static String[] dayCodes =
            new String[]{"-1", "0", "1", "5", "9"};

    public static String[] complaintSubjects =
            new String[]{"Subject", "Prepaid Complaint", "Postpaid Complaint", "DTH Complaint", "Other Complaint"};

    public static String[] transferModes =
            new String[]{"IMPS", "NEFT"};
}
