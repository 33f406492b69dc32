package in.rechargewallet.recharge.database;

import io.realm.internal.m;
import io.realm.u;

public class TransactionRecord extends u {

    private String Number;
    private String amount;


    private String status;

    public String getStatus() {
        return getResponseStatus();
    }

    public void setStatus(String status) {
        setResponseStatus(status);
    }

    public TransactionRecord() {
        // Realm proxy setup
        if (this instanceof m) {
            ((m) this).o_();
        }
    }

    public String getNumber() {
        return getPhoneNumber();
    }

    public void setNumber(String number) {
        setPhoneNumber(number);
    }


    public String getAmount() {
        return getTransactionAmount();
    }

    public void setAmount(String amount) {
        setTransactionAmount(amount);
    }

    public String getPhoneNumber() {
        return Number;
    }

    public void setPhoneNumber(String number) {
        this.Number = number;
    }

    public String getTransactionAmount() {
        return amount;
    }

    public void setTransactionAmount(String amount) {
        this.amount = amount;
    }

    public String getResponseStatus() {
        return status;
    }

    public void setResponseStatus(String status) {
        this.status = status;
    }
}
