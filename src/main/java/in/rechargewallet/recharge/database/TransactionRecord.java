/*
 * Realm model for one saved transaction, holding number, amount, status, operator and service id
 * as strings. getNumber, getAmount and getStatus forward to getPhoneNumber, getTransactionAmount
 * and getResponseStatus, which read and write the fields, so both accessor names reach the same
 * stored value.
 */
package in.rechargewallet.recharge.database;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class TransactionRecord extends RealmObject {

    /**
     * The field name is capitalized; RealmManager queries it by the literal "Number".
     */
    private String Number;
    private String amount;


    private String status;
    private String operator;
    private String ServiceId;

    public String getStatus() {
        return getResponseStatus();
    }

    public void setStatus(String status) {
        setResponseStatus(status);
    }

    /**
     * When Realm instantiates this as a managed proxy subclass, the instanceof check lets the
     * constructor hand the proxy its Realm context; a plain new TransactionRecord() skips it.
     */
    public TransactionRecord() {
        // Realm proxy setup
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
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

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setServiceId(String serviceId) {
        this.ServiceId = serviceId;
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
