/*
 * Role names as public static strings. The API user role is all uppercase while the others are in
 * mixed case, which matters for any exact string comparison.
 */
package in.rechargewallet.recharge.userContent;

public class UserRoles {
    public static String superDistributor = "SuperDistributor";
    public static String distributor = "Distributor";
    public static String retailer = "Retailer";
    public static String admin = "Admin";
    public static String apiUser = "APIUSER";
}
