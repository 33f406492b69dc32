/*
 * Holds user-facing strings, phone numbers and the terms link as public static fields. None of
 * them is final, so any code can reassign them at runtime.
 */
package in.rechargewallet.recharge.userContent;

public class Messages {
    public static String noInternetMessage = "Internet connection is not available";
    /**
     * This is a prefix, so the amount is expected to be appended directly after "Rs.".
     */
    public static String balancePrefix = "Your current balance is Rs.";
    public static String invalidCredentialsMessage = "Please enter valid username or password";
    /**
     * The %s placeholder is meant for String.format with the field name, turning a name like
     * "mobile" into "Please enter mobile".
     */
    public static String enterFieldFormat = "Please enter %s";
    public static String checkConnectionMessage = "Please check internet connection";
    public static String responseErrorMessage = "Response error";
    public static String invalidLapuidMessage = "Please enter correct lapuid and mobile No";
    /**
     * Same placeholder form as enterFieldFormat, but worded for pickers rather than text input.
     */
    public static String selectFieldFormat = "Please select %s";
    public static String pleaseWaitMessage = "Please Wait....";
    public static String comingSoonMessage = "Coming soon....";
    public static String dataNotFoundMessage = "Data not found";
    public static String weakPasswordMessage = "Password should contains number,splchar,capslater";
    public static String insufficientBalanceMessage = "Your current balance is lower than recharge amount";
    public static String checkInternetMessage = "PLease check your internet connection";
    public static String invalidUserMessage = "Invalid user";
    public static String appName = "Recharge Wallet";
    /**
     * The link ends with "#", so anything appended to it becomes a fragment rather than part of
     * the path.
     */
    public static String termsUrl = "http://terms.example/TC.aspx#";
    public static String checkDetailsMessage = "Please check entered details";
    public static String sameUserMessage = "User should be different";
    public static String wrongResponseMessage = "Wrong Response";
    /**
     * The two support numbers are kept as strings, which preserves the leading zero of the primary
     * number.
     */
    public static String supportPhonePrimary = "02000000000";
    public static String supportPhoneSecondary = "9000000000";
}
