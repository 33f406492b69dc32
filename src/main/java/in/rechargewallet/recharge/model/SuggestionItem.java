package in.rechargewallet.recharge.model;

/**
 * One saved recharge offered as a number suggestion: the number, its operator and its amount.
 */
public class SuggestionItem {

    private String number;
    private String operator;
    private String amount;

    public SuggestionItem(String number, String operator, String amount) {
        this.number = number;
        this.operator = operator;
        this.amount = amount;
    }

    public String getNumber() {
        return number;
    }

    public String getOperator() {
        return operator;
    }

    public String getName() {
        return number;
    }

    public String getDetail() {
        return operator;
    }
}
