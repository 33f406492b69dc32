/*
 * Base addresses for the web services and the app's store listing, held in mutable public static
 * fields.
 */
package in.rechargewallet.recharge.userContent;

public class Urls {
    public static String baseUrl = "http://api.example/webservices/";
    public static String billingUrl = "http://billing.example/";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=in.rechargewallet.recharge";
}
