/*
 * Builds the fixed operator choices for each service category as lists of OperatorItem. Each list
 * starts with a "Select Operator" placeholder at index 0, so index 0 never names a real operator
 * and real choices begin at index 1. Every call allocates a new list, so a caller may change what
 * it gets without affecting later calls. The mobile list comes from a static method, while the
 * other lists need an OperatorLists instance even though they read no instance state. Codes are
 * kept as strings and several entries reuse one icon, so the code, not the icon, is what tells two
 * entries apart.
 */
package in.rechargewallet.recharge.operator;

import in.rechargewallet.recharge.R;

import java.util.ArrayList;

public class OperatorLists {

    /**
     * Static and mutable, so its contents are shared by every caller for as long as the class is
     * loaded; elements are untyped Object.
     */
    public static ArrayList<Object> operatorCache = new ArrayList<>();

    public static ArrayList<OperatorItem> getMobileOperators() {
        ArrayList<OperatorItem> operatorItems = new ArrayList<>();
        // The placeholder carries code "-1", which no real entry uses.
        operatorItems.add(new OperatorItem("Select Operator","-1", R.mipmap.operater));
        operatorItems.add(new OperatorItem("JIO","15",R.mipmap.jio));
        operatorItems.add(new OperatorItem("AIRTEL","2",R.mipmap.airtel));
        operatorItems.add(new OperatorItem("IDEA","6",R.mipmap.idea));
        operatorItems.add(new OperatorItem("VODAFONE","21",R.mipmap.vodafone));
        // These two entries share one icon but differ in code.
        operatorItems.add(new OperatorItem("BSNL STV","37",R.mipmap.bsnl));
        operatorItems.add(new OperatorItem("BSNL TOPUP","7",R.mipmap.bsnl));
        operatorItems.add(new OperatorItem("DOCOMO","1",R.mipmap.docomo));
        operatorItems.add(new OperatorItem("DOCOMO SPECIAL","39",R.mipmap.docomo));
        operatorItems.add(new OperatorItem("TELENOR TOPUP","3",R.mipmap.uninor));
        operatorItems.add(new OperatorItem("TELENOR STV","20",R.mipmap.uninor));
        return operatorItems;
    }

    /**
     * Instance method, unlike getMobileOperators, so callers need an OperatorLists object.
     */
    public ArrayList<OperatorItem> getDthOperators() {
        ArrayList<OperatorItem> operatorItems = new ArrayList<>();
        operatorItems.add(new OperatorItem("Select Operator","-1", R.mipmap.operater));
        operatorItems.add(new OperatorItem("AIRTEL DTH","4", R.mipmap.airtel));
        operatorItems.add(new OperatorItem("DISH TV","28",R.mipmap.dishtv));
        operatorItems.add(new OperatorItem("SUN TV","30",R.mipmap.sundirect));
        operatorItems.add(new OperatorItem("BIG TV","29",R.mipmap.big));
        operatorItems.add(new OperatorItem("TATA SKY","5",R.mipmap.tatasky));
        operatorItems.add(new OperatorItem("Videocon D2H","8",R.mipmap.videocondth));
        return operatorItems;
    }

    public ArrayList<OperatorItem> getPostpaidOperators() {
        ArrayList<OperatorItem> operatorItems = new ArrayList<>();
        operatorItems.add(new OperatorItem("Select Operator","-1", R.mipmap.operater));
        operatorItems.add(new OperatorItem("AIRCEL POSTPAID","33", R.mipmap.aircel));
        operatorItems.add(new OperatorItem("AIRTEL POSTPAID","34",R.mipmap.airtel));
        operatorItems.add(new OperatorItem("IDEA POSTPAID","32",R.mipmap.idea));
        operatorItems.add(new OperatorItem("RELIANCE POSTPAID","35",R.mipmap.reliance));
        operatorItems.add(new OperatorItem("VODAFONE POSTPAID","27",R.mipmap.vodafone));
        operatorItems.add(new OperatorItem("DOCOMO POSTPAID","31",R.mipmap.docomo));
        operatorItems.add(new OperatorItem("BSNL POSTPAID","19",R.mipmap.bsnl));
        return operatorItems;
    }

    /**
     * Holds a single real entry, so the returned list has size 2.
     */
    public ArrayList<OperatorItem> getElectricityOperators() {
        ArrayList<OperatorItem> operatorItems = new ArrayList<>();
        operatorItems.add(new OperatorItem("Select Operator","-1", R.mipmap.operater));
        operatorItems.add(new OperatorItem("MSEB","10",R.mipmap.mahavitaran));
        return operatorItems;
    }



    public ArrayList<OperatorItem> getDefaultOperators() {
        ArrayList<OperatorItem> operatorItems = new ArrayList<>();
        // Unlike the other lists, this placeholder has code "0" rather than "-1", and it is the
        // only entry.
        operatorItems.add(new OperatorItem("Select Operator","0", R.mipmap.operater));
        return operatorItems;
    }
}
