/*
 * Holds one operator choice: a label, a code string and an icon resource id, all set only by the
 * constructor.
 */
package in.rechargewallet.recharge.operator;

public class OperatorItem {
    String name;
    Integer iconRes;
    String code;

    /**
     * Parameter order is name, code, icon.
     */
    public OperatorItem(String name, String code,Integer iconRes) {
        this.name = name;
        this.iconRes= iconRes;
        this.code=code;
    }

    public String getName() {
        return name;
    }

    public Integer getIconRes() {
        return iconRes;
    }
    public String getCode() {
        return code;
    }



}
