// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import in.rechargewallet.server.Store.User;

/**
 * Stand-in for the app's back-end server (which cannot be had): sign-in, password reset,
 * balance, notifications, password and PIN change, user activation (new members).
 */
final class LoginEndpoints {
    private LoginEndpoints() {
    }

    static void register(Router r) {
        r.open("LoginUser.asmx/SelectUser", LoginEndpoints::login);
        r.open("ForgotPassword.asmx/ResetPassword", LoginEndpoints::resetPassword);
        r.signedIn("LoginUser.asmx/SelectBalance", LoginEndpoints::balance);
        r.signedIn("selectNotification.asmx/selectNotification", LoginEndpoints::notifications);
        r.signedIn("ChangePassword.asmx/UpdatePassword", LoginEndpoints::changePassword);
        r.signedIn("update.asmx/UpdatePin", LoginEndpoints::changePin);
        r.signedIn("UserActivation.asmx/UserRegistration", LoginEndpoints::activateUser);
    }

    /** {UserName, Password, IpAddress, UserType, AndroidToken, AndroidVersion} -> [LoginProfile]. */
    static Reply login(ApiCall call) {
        String version = call.text("AndroidVersion");
        if (!version.isEmpty() && !version.equals("null")
                && compareVersions(version, call.store.minimumVersion) < 0) {
            return Reply.fail("Please update android version. Your version " + version
                    + " is no longer supported; version " + call.store.minimumVersion + " or later is required.");
        }
        String name = call.text("UserName");
        String password = call.text("Password");
        User user = name.isEmpty() ? null : call.store.userByLogin(name);
        if (user == null || !user.password.equals(password)) {
            return Reply.fail("Invalid user name or password");
        }
        if (!user.active) {
            return Reply.fail("Your account is not active. Please contact your distributor");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        user.tokens.add(token);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("UserName", user.userName);
        row.put("UserID", user.id);
        row.put("ParentID", user.parentId);
        row.put("MobileNumber", user.mobile);
        row.put("EmailID", user.email);
        row.put("CurrentBalance", user.balance);
        row.put("UserType", user.role);
        row.put("ParentName", call.store.userName(user.parentId));
        row.put("Token", token);
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        return Reply.json(rows);
    }

    /** {MobileNo}: a new password goes to the registered mobile (the log). */
    static Reply resetPassword(ApiCall call) {
        String mobile = call.required("MobileNo", "mobile number");
        List<User> found = call.store.usersByMobile(mobile);
        if (found.isEmpty()) {
            return Reply.fail("Mobile number " + mobile + " is not registered");
        }
        User user = found.get(0);
        user.password = String.format(Locale.US, "%06d", (int) (Math.random() * 1_000_000));
        call.store.sms(user.mobile, "Your new password for " + user.userName + " is " + user.password);
        return Reply.ok("Your new password has been sent to your registered mobile number");
    }

    /** -> [BalanceInfo {CurrentBalance}]. */
    static Reply balance(ApiCall call) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CurrentBalance", call.caller.balance);
        List<Object> rows = new ArrayList<>();
        rows.add(row);
        return Reply.json(rows);
    }

    /** -> [NotificationResponse {NotificationText}], oldest first (the app shows the last). */
    static Reply notifications(ApiCall call) {
        List<Object> rows = new ArrayList<>();
        for (String text : call.store.notifications) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("NotificationText", text);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /** {OldPassword, Password}. */
    static Reply changePassword(ApiCall call) {
        String old = call.text("OldPassword");
        String fresh = call.required("Password", "new password");
        if (!call.caller.password.equals(old)) {
            return Reply.fail("Old password is wrong");
        }
        call.caller.password = fresh;
        return Reply.ok("Password changed successfully. Please login with your new password");
    }

    /** {OldPassword, Password}, here the old and the new PIN. */
    static Reply changePin(ApiCall call) {
        String old = call.text("OldPassword");
        String fresh = call.required("Password", "new PIN");
        if (!call.caller.pin.equals(old)) {
            return Reply.fail("Old PIN is wrong");
        }
        if (!fresh.matches("\\d{4}")) {
            return Reply.fail("PIN must be 4 digits");
        }
        call.caller.pin = fresh;
        return Reply.ok("PIN changed successfully");
    }

    /**
     * {Name, ShopeName, MobileNo, Address, EmailId, PanNo, Adhar, Gst, ParentID, Services,
     * UserName, DateOfBirth, RechargePin, UserTypeID}: a new member under the caller.
     * UserTypeID 1 SuperDistributor, 2 Distributor, 3 Retailer, 4 APIUSER; only below the caller.
     */
    static Reply activateUser(ApiCall call) {
        String role = roleOfTypeId(call.text("UserTypeID"));
        if (role == null) {
            return Reply.fail("Invalid user type");
        }
        if (rank(role) >= rank(call.caller.role)) {
            return Reply.fail("A " + call.caller.role + " cannot activate a " + role);
        }
        User user = newUser(call, role, call.caller);
        return Reply.ok("User activated successfully\nUser ID: " + user.id + "\nUser Name: " + user.userName
                + "\nPassword: " + user.password + "\nType: " + user.role);
    }

    private static User newUser(ApiCall call, String role, User parent) {
        String userName = call.text("UserName");
        if (userName.isEmpty()) {
            userName = call.required("Name", "name");
        }
        String mobile = call.required("MobileNo", "mobile number");
        if (!mobile.matches("\\d{10}")) {
            throw new Refusal("Mobile number must be 10 digits");
        }
        if (!call.store.usersByMobile(mobile).isEmpty()) {
            throw new Refusal("Mobile number " + mobile + " is already registered");
        }
        if (call.store.userByLogin(userName) != null) {
            throw new Refusal("User name " + userName + " is already taken");
        }
        String pin = call.text("RechargePin");
        if (!pin.matches("\\d{4}")) {
            throw new Refusal("PIN must be 4 digits");
        }
        User u = new User();
        u.id = call.store.nextId("user");
        u.userName = userName;
        u.password = mobile;
        u.pin = pin;
        u.role = role;
        u.parentId = parent.id;
        u.mobile = mobile;
        u.email = call.text("EmailId");
        String shop = call.text("ShopeName");
        u.shopName = shop.isEmpty() ? call.text("Name") : shop;
        u.address = call.text("Address");
        u.pan = call.text("PanNo");
        u.aadhaar = call.text("Adhar");
        u.dateOfBirth = call.text("DateOfBirth");
        u.balance = 0;
        u.active = true;
        call.store.users.put(u.id, u);
        call.store.sms(mobile, "Welcome " + userName + ". Your user name is " + userName
                + ", password " + u.password + ", PIN " + u.pin);
        return u;
    }

    static String roleOfTypeId(String typeId) {
        switch (typeId) {
            case "1":
                return "SuperDistributor";
            case "2":
                return "Distributor";
            case "3":
                return "Retailer";
            case "4":
                return "APIUSER";
            default:
                return null;
        }
    }

    static int rank(String role) {
        switch (role) {
            case "Admin":
                return 4;
            case "SuperDistributor":
                return 3;
            case "Distributor":
                return 2;
            default:
                return 1; // Retailer, APIUSER
        }
    }

    /** Dotted numeric versions: "1.0" < "1.0.1" < "1.2" < "10.0"; other characters split parts. */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("[^0-9]+");
        String[] pb = b.trim().split("[^0-9]+");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            String x = i < pa.length ? pa[i].replaceFirst("^0+", "") : "";
            String y = i < pb.length ? pb[i].replaceFirst("^0+", "") : "";
            int c = x.length() != y.length() ? Integer.compare(x.length(), y.length()) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
