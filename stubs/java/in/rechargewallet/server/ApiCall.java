// Stand-in for the app's back-end server (which cannot be had); package in.rechargewallet.server, see StubServer.
package in.rechargewallet.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.rechargewallet.server.Store.User;

/**
 * Stand-in for the app's back-end server (which cannot be had): one request as an endpoint sees
 * it, i.e. the store, the signed-in caller (from Keydata) and the decrypted Request JSON.
 */
final class ApiCall {
    final Store store;
    /** The user named by a valid Keydata; null on endpoints used before sign-in. */
    final User caller;
    private final String requestText;
    private JsonObject json;

    ApiCall(Store store, User caller, String requestText) {
        this.store = store;
        this.caller = caller;
        this.requestText = requestText;
    }

    /** The Request JSON object; refuses the call when the endpoint needs one and none came. */
    JsonObject body() {
        if (json == null) {
            if (requestText == null || requestText.trim().isEmpty()) {
                throw new Refusal("Invalid request: Request is missing");
            }
            try {
                JsonElement parsed = new JsonParser().parse(requestText);
                if (!parsed.isJsonObject()) {
                    throw new Refusal("Invalid request: Request is not a JSON object");
                }
                json = parsed.getAsJsonObject();
            } catch (Refusal r) {
                throw r;
            } catch (RuntimeException e) {
                throw new Refusal("Invalid request: Request is not valid JSON");
            }
        }
        return json;
    }

    boolean hasBody() {
        return requestText != null && !requestText.trim().isEmpty();
    }

    /** A field as text ("" when absent or null); numbers come back in their JSON spelling. */
    String text(String key) {
        JsonElement e = body().get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A field that must be present and not blank. */
    String required(String key, String label) {
        String value = text(key);
        if (value.isEmpty()) {
            throw new Refusal("Please enter " + label);
        }
        return value;
    }

    /** A whole number sent as a JSON number or as text; fallback when absent or blank. */
    int integer(String key, int fallback) {
        String value = text(key);
        if (value.isEmpty() || value.equals("null")) {
            return fallback;
        }
        try {
            return (int) Math.round(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            throw new Refusal("Invalid " + key + ": " + value);
        }
    }

    /** An amount sent as a JSON number or text; must be a positive number. */
    double amount(String key) {
        String value = text(key).replace(",", "");
        if (value.isEmpty()) {
            throw new Refusal("Please enter amount");
        }
        double amount;
        try {
            amount = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Refusal("Invalid amount: " + value);
        }
        if (!(amount > 0) || Double.isInfinite(amount)) {
            throw new Refusal("Amount must be greater than zero");
        }
        return Store.round2(amount);
    }

    /** RechargePin must be the caller's own PIN. */
    void checkPin() {
        if (!caller.pin.equals(text("RechargePin"))) {
            throw new Refusal("Invalid recharge PIN");
        }
    }

    User caller() {
        return caller;
    }
}
