package in.rechargewallet.recharge.userContent;

/**
 * The signed-in user's session, filled from the login reply (LoginActivity.onLoginSuccess) and
 * read by every screen. One value, one field: callers that named a value otherwise point here.
 */
public class UserSession {
    public static int userId;
    public static int parentId;
    public static String userName;
    public static String userType;
    public static String parentName;
    public static String mobileNumber;
    public static String emailId;
    public static String token;
    public static Double currentBalance;
    public static String deviceId;
    public static String password;
    public static String versionName;
    public static String androidToken;
}
